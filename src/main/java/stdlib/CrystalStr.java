/*
 * Holds only an empty main that does nothing when run.
 */
package stdlib;

public class CrystalStr {
    public static void main(String[] args) {
    }
}

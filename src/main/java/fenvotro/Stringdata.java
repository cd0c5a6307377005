/*
 * Holds only an empty main method, which does nothing when run.
 */
package fenvotro;

public class Stringdata {
	
	public static void main(String[] args) {
	}
}

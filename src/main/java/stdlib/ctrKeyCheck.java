/*
 * main sets a PFRad object's programId to the keyValue field and calls verifyKey. It then prints
 * ready=true or ready=false with the result.
 */
package stdlib;

import java.io.PrintStream;

public class ctrKeyCheck {

    int keyValue = 70;

    public ctrKeyCheck() {
    }

    public static void main(String[] args) {
        ctrKeyCheck c = new ctrKeyCheck();
        PrintStream out = System.out;
        Home home = new Home();
        String basePath = home.getHomePath();

        String keyFile = basePath + "\\CTR\\mkey";
        PFRad key = new PFRad();
        key.programId = c.keyValue;
        boolean b = key.verifyKey();
        out.println("ready=" + b);
    }
}

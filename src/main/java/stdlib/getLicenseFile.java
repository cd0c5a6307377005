/*
 * main reads Labstatu.bin from the fixed folder F:laboTex2 with a blank separator and prints each
 * token on its own line. It returns silently when the file is missing.
 */
package stdlib;

import java.io.File;

public class getLicenseFile {

    public static void main(String args[]) {
        String fn2 = "F:laboTex2";
        String fn2n = "Labstatu.bin";
        String s = fn2 + "\\" + fn2n;
        File f = new File(s);
        if (!f.exists()) {
            return;
        }

        FileRead fr = new FileRead(fn2, fn2n);
        fr.separator = " ";
        String[] toks = fr.readTokens();
        for (int i = 0; i < toks.length; i++) {
            System.out.println(toks[i]);
        }
    }

}

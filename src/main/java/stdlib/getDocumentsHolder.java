/*
 * Reads the USERPROFILE environment value. getUserProfile runs "cmd /C set" with its output
 * redirected to 111.txt under CTR\work\ODFPoleFigure and waits for the command to finish.
 * parseUserProfile then reads that file back and returns the value, or null when no USERPROFILE=
 * entry is found.
 */
package stdlib;

import java.util.StringTokenizer;

public class getDocumentsHolder {

    private Home home = new Home();
    private String basePath = home.getHomePath();

    public getDocumentsHolder() {
    }

    public final String getUserProfile() {
        String name = null;

        // dump the environment to a file and read USERPROFILE from it
        String se1 = basePath + "\\CTR\\work\\ODFPoleFigure\\111.txt";
        String c[] = {"cmd", "/C", "set", ">", se1};
        AppsExec process = new AppsExec(c);

        Process pr = process.process;
        try {
            // Waiting ensures the redirected file is fully written before parseUserProfile reads
            // it. An interrupt is ignored, and parsing goes on anyway.
            pr.waitFor();
        } catch (InterruptedException ex) {}

        name = parseUserProfile();
        return name;
    }

    private String parseUserProfile() {
        String name = null;

        String fName = basePath + "\\CTR\\work\\ODFPoleFigure\\111.txt";
        FileRead fr = new FileRead(fName);

        String[] sArray = fr.readTokens();
        for (int i = 0; i < sArray.length; i++) {
            if (sArray[i].startsWith("USERPROFILE=")) {
                StringTokenizer st = new StringTokenizer(sArray[i], "=");
                // A value that itself contains "=" splits into more than two tokens and is
                // skipped. If several entries match, the last one wins.
                if (st.countTokens() == 2) {
                    st.nextToken();
                    name = st.nextToken();
                }
            }
        }

        return name;
    }

    public static void main(String[] args) {
        getDocumentsHolder getDoc = new getDocumentsHolder();
        System.out.println(getDoc.getUserProfile());

    }
}

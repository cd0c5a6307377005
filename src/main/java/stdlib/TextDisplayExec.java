/*
 * Starts an external viewer for a text file and returns its Process, or null when the object is
 * disabled. openFile builds a command array and hands it to AppsExecList, which starts the
 * program. With useJava false it tries WordPad at its fixed Windows path first and falls back to
 * TextDisplay.jar under the home path. With useJava true it tries the jar first and falls back to
 * WordPad.
 */
package stdlib;

import java.io.File;

public class TextDisplayExec {
    private Home home = new Home();
    private String basePath = home.getHomePath();

    /**
     * When false, openFile wraps the file name in double quotes unless the name already ends with
     * one; the constructor sets it to true.
     */
    private boolean useQuotedPath;
    private boolean enabled;

    public TextDisplayExec() {
        String textDisplayJar = basePath + "\\CTR\\bin\\TextDisplay.jar";
        useQuotedPath = true;
        enabled = true;
    }

    public Process openFile(String fileName, boolean useJava) {
        // Callers must handle a null result; the constructor sets enabled to true.
        if (!enabled) return null;

        String[] command = null;
        int nChar = fileName.length();
        // The charAt call runs only when useQuotedPath is false, and in that case an empty file
        // name throws StringIndexOutOfBoundsException.
        if (!useQuotedPath && fileName.charAt(nChar - 1) != '"') {
            fileName = '"' + fileName + '"';
        }

        AppsExecList apps = null;
        if (!useJava) {
            // prefer WordPad, fall back to the bundled text viewer
            String wordPad = "C:\\Program Files\\Windows NT\\Accessories\\wordpad.exe";
            File wordPadExe = new File(wordPad);
            if (wordPadExe.exists()) {
                command = new String[]{wordPad, fileName};
            } else {
                String textDisplayJar = "java -jar " + basePath + "\\CTR\\bin\\TextDisplay.jar";
                command = new String[]{textDisplayJar, "-txtfile", fileName};
            }
        } else {
            // prefer the bundled text viewer, fall back to WordPad
            String textDisplayJar = basePath + "\\CTR\\bin\\TextDisplay.jar";
            File textDisplayExe = new File(textDisplayJar);
            if (textDisplayExe.exists()) {
                command = new String[]{"java", "-jar",
                        basePath + "\\CTR\\bin\\TextDisplay.jar", "-txtfile", fileName};
            } else {
                String wordPad = "C:\\Program Files\\Windows NT\\Accessories\\wordpad.exe";
                command = new String[]{wordPad, fileName};
            }
        }

        apps = new AppsExecList(command);
        // Returns the Process held by AppsExecList, so the caller can wait on the viewer or stop
        // it.
        return apps.process;
    }

    /**
     * Opens CTR\Version.TXT under the home path with the jar viewer preferred.
     */
    public static void main(String[] args) {
        Home home = new Home();
        String basePath = home.getHomePath();

        TextDisplayExec te = new TextDisplayExec();
        te.openFile(basePath + "\\CTR\\Version.TXT", true);
    }
}

/*
 * main runs java -jar on CTR\bin\PoleFigureContourDisplay.jar under the home path with the
 * -version flag, passing the command array to AppsExecList to start it.
 */
package stdlib;

public class VersionCheck {

    private Home home = new Home();
    private String basePath = home.getHomePath();

    public VersionCheck() {
        String version = basePath + "\\CTR\\work\\version\\V.txt";
        String lock = basePath + "\\CTR\\work\\version\\lock";
    }

    public static void main(String[] args) {
        Home home = new Home();
        String basePath = home.getHomePath();
        String jar = basePath + "\\CTR\\bin\\PoleFigureContourDisplay.jar";
        String command[] = {"java", "-jar", jar, "-version"};
        AppsExecList apps = new AppsExecList(command);

    }
}

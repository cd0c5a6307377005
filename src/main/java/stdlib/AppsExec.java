/*
 * Starts an external program with Runtime.exec and keeps the resulting Process for getProcess. If
 * exec throws an IOException, the exception is ignored and getProcess returns null.
 */
package stdlib;

import java.io.IOException;

public class AppsExec
{
    Process process = null;

    public final Process getProcess()
    {
        return process;
    }

    /**
     * Runtime.exec splits this single string on whitespace, while the array constructor passes
     * each element through as one argument.
     */
    public AppsExec(String command)
    {
        try {
            process = Runtime.getRuntime().exec(command);
        } catch (IOException ioe) {
        }
    }

    public AppsExec(String commands[])
    {
        try {
            process = Runtime.getRuntime().exec(commands);
        } catch (IOException ioe) {
        }
    }

    public static void main(String args[])
    {
        Home home =new Home();
        
        String homepath =home.getHomePath();
        
        String c[] =new String[3];
        
        c[0] ="java";
        c[1] ="-jar";
        c[2] =homepath+"\\CTR\\bin\\InverseDisplay.jar";
        AppsExec exec = new AppsExec(c);
    }
}

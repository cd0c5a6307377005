/*
 * Launches a program the same way as AppsExec's array constructor, but has no getter. The Process
 * sits in a package-visible field and stays null when exec throws an IOException.
 */
package stdlib;

import java.io.IOException;

public class AppsExecList
{
    Process process = null;

    public AppsExecList(String commands[])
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
        
        // One array element an argument, as AppsExec.main gives them.
        c[0] ="java";
        c[1] ="-jar";
        c[2] =homepath+"\\CTR\\bin\\InverseDisplay.jar";
        
        // The process is not waited for, so main returns right after starting the jar.
        AppsExecList exec = new AppsExecList(c);
    }
}

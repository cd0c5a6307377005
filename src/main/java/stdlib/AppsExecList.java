package stdlib;

import java.io.IOException;

public class AppsExecList
{
    Process process = null;

    /**
     * If the launch fails the exception is swallowed and process stays null.
     */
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
        
        String c[] =new String[1];
        
        // The whole command line is a single array element, so it is taken as one program name
        // rather than being split into arguments.
        c[0] ="java "+"-jar "+homepath+"\\CTR\\bin\\InverseDisplay.jar";
        
        AppsExecList exec = new AppsExecList(c);
    }
}

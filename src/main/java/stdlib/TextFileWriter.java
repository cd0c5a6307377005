/*
 * Writes an array of strings as CRLF-terminated lines to one file. Both constructors call
 * createFolder, so the file's directory exists before writeLines opens the file. Each writeLines
 * call replaces the file's previous content.
 */
package stdlib;

import java.io.File;
import java.io.FileWriter;
import java.util.StringTokenizer;

public final class TextFileWriter {

    private Home home = new Home();

    private String basePath = Home.getHomePath();

    private String filePath;


    public TextFileWriter( String dirPath, String name ) {
        createFolder( dirPath );

        filePath = dirPath + "\\" + name;
    }


    public TextFileWriter( String filePath ) {
        // directory part up to the last backslash
        int len = filePath.lastIndexOf( "\\" );
        String dir = ( new StringBuffer() ).toString();
        for( int i = 0; i < len; i++ ) {
            dir += filePath.charAt( i );
        }
        createFolder( dir );

        this.filePath = filePath;
    }


    /**
     * Returns false, after printing the error, when the file cannot be opened or written.
     */
    public final boolean writeLines( String strings[] ) {
        FileWriter writer = null;
        try {
            // Opening truncates any existing content, so the file holds only this call's lines. A
            // null array fails at strings.length and also returns false.
            writer = new FileWriter( filePath );
            for( int i = 0; i < strings.length; i++ ) {
                String str = strings[ i ] + "\r\n";
                writer.write( str );
            }
            writer.close();
            return true;
        } catch( Exception e ) {
            System.err.println( e );
            return false;
        } finally {
            try {
                if( writer != null )
                    writer.close();
            } catch( Exception e ) {
            }
        }
    }


    private void createFolder( String dirPath ) {
        File f = new File( dirPath );
        // a plain file name has no folder to create
        if( dirPath.length() > 0 && !f.exists() ) {
            // A first token containing a colon is taken as a drive, and folders are created from
            // it one level per mkdir, since mkdir makes only one level. For "work\tmp" no colon is
            // found, so the walk restarts from basePath and creates basePath\work, then
            // basePath\work\tmp.
            StringTokenizer tk = new StringTokenizer( dirPath, "\\" );
            String top = tk.nextToken();

            boolean checked = false;
            int len = top.length(); //C:
            for( int i = 0; i < len; i++ ) {
                char c = top.charAt( i );
                if( c == ':' )
                    checked = true;
            }

            // a relative path is made below the home path, its first folder too
            if( !checked ) {
                top = basePath;
                tk = new StringTokenizer( dirPath, "\\" );
            }

            String branch = top;
            while( tk.hasMoreTokens() ) {
                branch = tk.nextToken();
                top = top + "\\" + branch;
                f = new File( top );
                if( !f.exists() )
                    f.mkdir();
            }
        }
    }
}

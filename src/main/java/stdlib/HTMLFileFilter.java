/*
 * A Swing file-chooser filter that shows every folder and any file whose name ends with .HTML,
 * .Html, .htm or .html. Matching is case-sensitive, so a name like page.HTM is rejected.
 */
package stdlib;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public class HTMLFileFilter extends FileFilter{

    public boolean accept(File f) {
        if (f.isDirectory()) {
            return true;
        }

        String s = f.getName();
        if (  (s.endsWith(".HTML")) || 
	      (s.endsWith(".Html")) || 
	      (s.endsWith(".htm"))  || 
                     (s.endsWith(".html"))  
        		) {
	    return true;
        }else{
	     return false;
        }
    }

    public String getDescription() {
      return "*.HTML,*.Html,*.htm,*.html";

    }


    public static void main(String[] v){
    	HTMLFileFilter HF = new HTMLFileFilter();
    }
}

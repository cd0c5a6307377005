/*
 * Reads text files whose path is fixed at construction. Both constructors call readFileNameHeader,
 * which may replace the path with one named in the file's first line. Each public read opens a
 * fresh FileInputStream and BufferedReader into the shared fields, reads, then closes them, so
 * calls can be repeated in any order. readAllLines sizes its array from a separate counting pass,
 * and readTokens joins all lines with the separator before splitting them. For a missing file,
 * each public read method returns null.
 */
package stdlib;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.StringTokenizer;

//-----------------
//  File Reader
//-----------------

public class FileRead {

  private  FileInputStream InputFile;
  private BufferedReader reader ;

  private String path="";
  String separator = ",";

  public FileRead(String parent,String child){

  	   // Joins parent and child with a backslash: for example, "L:" and "111_chB0DS_2.TXT" give
  	   // "L:\111_chB0DS_2.TXT".
  	   path = parent + "\\" + child;

	   readFileNameHeader();
  }
  public FileRead(String path){

  	   this.path = path;
	   readFileNameHeader();

  }

  // 先頭行が #FILENAME# で始まる場合、その後ろをパスとして使います。
  private void readFileNameHeader(){

  	 String line = readFirstLine();
	 if(line!=null){
	     if(line.startsWith("#FILENAME#")){
	     	path = "";
	          // Index 10 is the length of "#FILENAME#", so the rest of the line becomes the path.
	          // A header with nothing after it leaves path empty.
	          for(int i=10;i < line.length() ; i++){
		     path = path + line.charAt(i);
		  }
	      }
	 }
  }



  //  最初の行だけ読み取ります。
  public final String  readFirstLine(){

  	String line   = null;

  	if( fileExists()==false){
	  	return null;
  	}

  	try{
	      InputFile = new FileInputStream(path);
              reader = new BufferedReader (new InputStreamReader( InputFile ));

	      line = reader.readLine();

	   	 reader.close();
	   	 InputFile.close();

	}
  	catch (Exception e) {
          System.err.println("Error!!");
        }



	return line;
  }

  /**
   * The result has exactly top slots. Slots past the end of the file stay null, because readLine
   * returns null there.
   */
  public final String[]  readLines(int top){
        String Line[]  = new String[top];

  	if( fileExists()==false){
	  	return null;
  	}

  	try{
	      InputFile = new FileInputStream(path);
              reader = new BufferedReader (new InputStreamReader( InputFile ));

              for(int i=0;i<top;i++){
        	 Line[i] = reader.readLine();
              }

	   	 reader.close();
	   	 InputFile.close();

	}
  	catch (Exception e) {
        }
	return Line;
   }

  /**
   * Counts lines in a full pass. It returns 0 when the file can't be opened, because the exception
   * is swallowed.
   */
  private int countLines(){

	 int count  = 0;

  	try{
	      InputFile = new FileInputStream(path);
              reader = new BufferedReader (new InputStreamReader( InputFile ));

	      while( reader.readLine() !=null ){
                        count++;
		}

	   	 reader.close();
	   	 InputFile.close();

	}
  	catch (Exception e) {
        }
	return count;
   }

  public final String[] readAllLines(){
        // The array length comes from countLines, which opens the same path in its own pass before
        // this one.
        String Line[]  = new String[ countLines()];

  	try{
	      InputFile = new FileInputStream(path);
              reader = new BufferedReader (new InputStreamReader( InputFile ));

              for(int i=0;i<Line.length;i++){
		Line[i] =reader.readLine();
              }

   	 reader.close();
	   	 InputFile.close();

  	int len =Line.length;
	if(len>0){
	    // Removes the last element when it is an empty line. For example, lines "a" and "" give
	    // {"a"}; only that one element is dropped.
	    if(Line[len-1].length()==0){
	        String[] Line2  = new String[ len-1];
	        for(int i=0;i<len-1;i++){
	           Line2[i] =Line[i];
		}
		return Line2;
	    }
	}
	return Line;

	}
  	catch (Exception e) {
          System.err.println("Error!!");
          return null;
        }
  }

 public final String[] readTokens(){

 	String table[] =null;

 	if( fileExists()==false){
	  	return null;
 	}

 	try{

	     InputFile = new FileInputStream(path);
             reader = new BufferedReader (new InputStreamReader( InputFile ));
	     String line=null;

	     String txt="";
	     while( (line = reader.readLine()) !=null ){
		  // A separator follows every line, so line ends also split tokens. For example, lines
		  // "1,2" and "3" make txt "1,2,3,".
		  txt = txt + line + separator ;
	     }

	     reader.close();
	   	InputFile.close();

	   	// StringTokenizer skips empty tokens, so doubled commas and the trailing one add no
	   	// entries. The first tokenizer only counts tokens to size the array, and the second fills
	   	// it.
	   	StringTokenizer  st = new StringTokenizer(txt,separator);
		StringTokenizer st2 = new StringTokenizer(txt,separator);

		int count=0;
	  	while(st.hasMoreElements() == true){
		     st.nextToken();
		     count++;
		}

		table = new String[count];
		int item=0;
	    	 while(st2.hasMoreElements() == true){
		    table[item]= st2.nextToken();
		     item++;
		}

 	}catch (Exception e) {
        }

	if(table!=null && table.length>0){
  	    int len =table.length;
	    if(table[len-1].length()==0){
	        String[] Table_2  = new String[ len-1];
	        for(int i=0;i<len-1;i++){
	           Table_2[i] =table[i];
		}
		return Table_2;
	    }
	}

 	return table;
 }


   private boolean fileExists(){
  	File file = new File(path);

  	if(file.exists()){
		return true;
  	}
  	else{
		return false;
  	}

  }


 /**
  * Reads every line of the file and prints each in brackets with its length. It prints "read
  * error" when readAllLines returns null.
  */
 public static void main(String[] args) {

 	 Home h= new Home();
  	String  name = h.getHomePath();
   	name = name +"L:";

 		FileRead FR ;

 		FR = new FileRead("L:","111_chB0DS_2.TXT");

 		String[]  tokens = FR.readAllLines();


 		if(tokens!=null){
			System.out.println("Main() "+tokens.length);

			for(int i=0;i<tokens.length;i++){
			System.out.println("["+tokens[i]+"]"+ tokens[i].length());
			}
	}else{
	  System.out.println("read error");
	}

}



}

package stdlib;

import java.io.File;

public class GetHomeDir {

 private Home h= new Home();
  private String homeDir = h.getHomePath();

   private String ctrHomePath = homeDir + "\\CTR\\Home";

   private String dirFileName = "dirfile" ;

    public final String getDirectory(){

	    // Falls back to the home path plus a backslash when no saved directory file exists or the
	    // stored folder is gone.
	    String dir = homeDir + "\\" ;

    	File f;

	   //自分の home/CTR/Home 内の dirfile を探します。
    	   f = new File(ctrHomePath,dirFileName);
           	   if(f.exists()){
		    FileRead FR = new FileRead(ctrHomePath,dirFileName);
   		    // An empty dirfile gives null here, which falls back as a missing folder does.
   		    dir =FR.readFirstLine();

   		    if(dir == null || new File(dir).exists() == false){
		        dir = homeDir +"\\";
		    }
    	    }

    	   return dir;
    }


   public final void saveDirectory(String dir){
   	File f;
   	TextFileWriter TFW;


   	//自分の home/CTR/Home 内の dirfile を作成する前に中間の CTR フォルダを作成します。
   	f = new File(homeDir + "\\CTR" );
   	// CTR and CTR\Home are created one level at a time because mkdir does not create missing
   	// parents.
   	if(f.exists()==false){
  		f.mkdir();
   	}

   	f = new File(homeDir + "\\CTR\\Home" );
	if(f.exists()==false){
  		f.mkdir();
   	}

    	   //自分の home/CTR/Home 内の dirfile を作成
    	   TFW = new TextFileWriter(ctrHomePath,dirFileName);
    	   String[] line = new String[1];
    	   line[0] = dir;
    	   TFW.writeLines(line);
     }

     public static void main(String[] args){

     	Home h= new Home();
    	String name = h.getHomePath();

     	new GetHomeDir().saveDirectory(name+"\\CTR");
     }


}

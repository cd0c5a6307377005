/*
 * Finds the home path and scans Java sources for drive paths. getHomePath reads the first line of
 * C:\CTR\home.TXT and uses it only when that names an existing file or folder; otherwise it
 * returns "C:". main walks each project folder under a fixed directory, looks inside every
 * subfolder of its src, and passes each file ending in java to scanPath. Files whose names start
 * with Application are flagged. scanPath splits a file into tokens with FileRead.readTokens and
 * prints those containing "C:" or "c:". It also reports when a Home construction appears without
 * the matching import.
 */
package stdlib;

import java.io.File;

public class Home {

	/**
	 *
	 *C:\CTR\home.TXT を読み込んでホームのパスを取得します。
	 */

	private boolean enabled =false;

	private int counter= 0;

	private boolean verbose=false;

	
       //HOME path をファイルから取得します。	
       public static String getHomePath(){
       	    String homePath="C:";

       	    String s="C:\\CTR\\";
             String homeFile = s+"home.TXT";


       	    File f = new File(homeFile);
       	    if(f.exists()){
     		        FileRead FR = new FileRead(homeFile);
       		    String s2 =FR.readFirstLine();

       		    // An empty home.TXT gives null from readFirstLine, which keeps the default.
       		    if( s2 != null && new File(s2).exists()){
       		    	   homePath = s2;
       		    }
       	    }

       	    return homePath;    	    
       }

	/**
	 * In the folder branch, list() gives bare names, so path plus a backslash is prepended before
	 * reading. Printed numbers count comma- or line-separated tokens from 1, not source lines.
	 */
	private void scanPath(String path,boolean Application){

		File f = new File(path);
		if(f.isDirectory() == true){
	     		String []files = null;


	          	File fixfile =  new File(path);
				files = fixfile.list();

				System.out.println(files[0]);

				for(int i=0;i<files.length;i++){

				   File file = new File(files[i]);
				   if(files[i].endsWith(".java") == true){
					FileRead FR = new FileRead(path+"\\"+files[i]);
					String[] lines =FR.readTokens();
					for(int j=0;j< lines.length;j++ ){

					    if(lines[j].indexOf("C:")>=0||lines[j].indexOf("c:")>=0
												){
						System.out.println(path +"\\"+ files[i]+ " :  "  +(j+1) + " "+lines[j] );
					    }
					}
				   }
			         }
		}else{
			//-----------------------------------------
		    	if(path.endsWith(".java") == true){

				FileRead FR = new FileRead(path);
				String[] lines =FR.readTokens();


				boolean ImportHome = false;
				boolean HomeConstructor= false;

					// Tokens ending in MAIN, COMMENT or SYSTEM are left out of this first report.
					for(int j=0;j< lines.length;j++ ){

					//C: の記述があれば表示する。
					    if((lines[j].indexOf("C:")>=0||lines[j].indexOf("c:")>=0)
					     	&&   lines[j].endsWith("MAIN")==false
					    	&&   lines[j].endsWith("COMMENT")==false
					        &&   lines[j].endsWith("SYSTEM")==false	
					    	){
							System.out.println(path +  " :  "  +(j+1) + " "+lines[j] +"  cccccccccccc " );
						}					
				
				//Application クラスでは COMMENT 以外の C: の記述を表示する。---------
    				if( (lines[j].indexOf("C:")>=0||lines[j].indexOf("c:")>=0)
            			&& lines[j].endsWith("COMMENT")==false
       				&&	Application==true
        			){

		           	   System.out.println("----------------------"+path +  " :  "  +(j+1) + " "+lines[j] +"   ****Application C: ***" );

        			}

				    //--- Home のインポートとコンストラクタの確認------------		
				    if(lines[j].startsWith("import stdlib.Home")==true){
				    	ImportHome = true;
				    }
				    if(lines[j].startsWith("Home H=new Home()")==true){
						HomeConstructor = true;
					}

				}
				// The check waits until every token is seen, because the import and the
				// construction may come in either order.
				if(HomeConstructor==true && ImportHome==false){
					System.out.println("ERROR Home() " + path + "       Error Error");
				}

		    }
		  //-------------------------------------------
		}
	}

        //******************************************************************************* 
	public static void main(String[] args){
		Home h = new Home();

		String path = "C:\\tmp\\一般";



		
		File f = new File(path);
		if(f.isDirectory() == true){
	     		String []files = null;

	           	File fixfile =  new File(path);
			files = fixfile.list();

			for(int i=0;i<files.length;i++){

			    System.out.print("********** " +i+"  ");
			    System.out.println(i+" "+files[i]);

			    f = new File(path +"\\"+ files[i]);
			    if(f.isDirectory() == true){
				f = new File(path +"\\"+ files[i] + "\\src");
				if(f.exists()==true){
			    	String []lists = null;
				    fixfile = new File(path +"\\"+ files[i] + "\\src");
				    lists = fixfile.list();
				    for(int j=0;j<lists.length;j++){
				    	f = new File(path +"\\"+ files[i] +  "\\src\\"+lists[j]);

				    	if(f.exists()==true && f.isDirectory() ==true){
				    		File fix = new File(path +"\\"+ files[i] +  "\\src\\"+lists[j]);
				    		String []cpp_file = fix.list();


				    		for(int k=0;k<cpp_file.length;k++){
							    if(cpp_file[k].endsWith("java") == true){
								    if(cpp_file[k].startsWith("Home")==true){
											System.out.println("----------------------"+path +"\\" + cpp_file[k] +"-------------------------------");
									}


						     	  // IF is true for file names starting with Application, which
						     	  // turns on the extra report in scanPath.
						     	  boolean IF = false;
								  if(cpp_file[k].startsWith("Application")){
									    IF =true;
								  }

							  h.scanPath( path +  "\\"  +files[i]  +  "\\src\\"+lists[j] +"\\"+ cpp_file[k] , IF);

						    }
				    	    }
				       }
				   }
				}
			    }
			 }
		}
	}
}

/*
 * Copies one file to another byte by byte. Before copying, it creates the destination's folders,
 * taken from the part of the target path before its last backslash. Any failure during the copy is
 * ignored, and both streams are closed afterwards.
 */
package stdlib;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileCopy {

	private FileInputStream InputFile=null;
	private FileOutputStream OutputFile=null;

	public final void copyFile(String fromPath , String toPath){

		//--- 出力ファイルの指定されたフォルダが存在しない場合に備え、
		//フォルダを作成します
		String fname ="";

		// The folder path is the characters before the last backslash. When toPath has no
		// backslash, lastIndexOf gives -1, the loop never runs and fname stays empty.
		for(int i=0;i<toPath.lastIndexOf("\\");i++){
			fname = fname + toPath.charAt(i);
		}

		File file = new File(fname);
		if(file.exists() == false){
			file.mkdirs();
		}

		try{
			int data = -1;

			InputFile = new FileInputStream(fromPath);
			OutputFile = new FileOutputStream(toPath);

			// read returns one byte as 0–255, or -1 at end of stream, so -1 ends the loop.
			while( (data = InputFile.read()) !=-1){

				OutputFile.write(data);
			}
		}catch(Exception e){
			// コピーの失敗は無視します
		}finally{

			// Each stream is closed in its own try, so a failure closing the input still lets the
			// output be closed.
			try{
				if(InputFile!=null){
					InputFile.close();
				}
			}catch(IOException e1){

			}

			try{
				if(OutputFile!=null){
					OutputFile.close();
				}
			}catch(IOException e1){

			}
		}

	}

	public static void main(String[] args) {

		new FileCopy().copyFile("C:\\CTR\\DATA\\MTEX\\F1","C:\\CTR\\DATA\\MTEX\\F12");
	}

}

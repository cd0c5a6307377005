package fenvotro;

import java.io.File;

import stdlib.FileRead;

/**
 * The header must equal a whole line exactly, and only the first 100 lines are read (null past
 * the end of a shorter file).
 */
public class HKLCheck{

  /**
  * Checks whether the file contains the HKL header line.
  */
  static boolean isHklFile(String hklpath){    
  File hfile =new File(hklpath);
    if(hfile.exists()){
    	;
    }else{
      return false;
   }
   String header ="#Index\tPhase\tx(Px)\ty(Px)\tx(μm)\ty(μm)\tphi1\tPHI\tphi2\tBands\tBC\tGrainIndex";
   FileRead hread =new FileRead(hklpath);
   String[] hline =hread.readLines(100);
      for(int i=0;i<hline.length;i++){
       if(header.equals(hline[i])){
         return true;
       }
     }
   return false;
  }

  public static void main(String[] args){
    String path="";
    HKLCheck.isHklFile(path);
  }
}

package fenvotro;

import java.io.File;
import java.util.StringTokenizer;

import stdlib.DelmCheck;
import stdlib.FileRead;
import stdlib.SpaceG;

public class OIMAngdataRead {

  ODFStructure odf =null;
  PositionStructure    position =null;
	private String[] lines =null;

  /** Returns the last space-separated word of a line.
  * @param line line text
  * @return last word, or an empty string if the line has fewer than two words.
  */
  private static String lastWord(String line){
     String coord="";
     int counter=0;
     StringTokenizer st=new StringTokenizer(line," ");
      while(st.hasMoreTokens()){
          coord=st.nextToken();
          counter++;
      }
      if(counter>=2) return coord;
    return "";
  }

  /** Splits a line by its detected delimiter.
  * @param line line text
  * @return tokens, or null if there are not more than six.
  */
  private static String[] splitTokens(String line){
      String delm=DelmCheck.detectDelimiter(line);
      StringTokenizer st=new StringTokenizer(line,delm);
      String[] str=new String[st.countTokens()];
      for(int i=0;i<str.length;i++) str[i]=st.nextToken();
      if(str.length>6) return str;
      else               return null;
  }

  /** Join String concat words
  * @param line line text
  * @return words after the second one, joined without spaces or tabs
  */
  private static String joinMaterialName(String line){
     String str="";
     StringTokenizer st=new StringTokenizer(line," ");
      String[] name =new String[st.countTokens()];
      for(int i=0;i<name.length;i++) {
          String nam=st.nextToken();
          String na="";
          for(int j=0; j<nam.length();j++){
              char ch=nam.charAt(j);
              if((ch!=' ') && (ch!='\t') ) na=na+ch;
         }
          name[i]=na;
      }
      // Skips the first two words, normally "#" and "MaterialName"; example "# MaterialName Iron
      // Alpha" gives "IronAlpha".
      for(int i=2;i<name.length;i++) str=str+name[i];
      return str;
  }


  /** Read file. Stores the phase headers including unit cell data and the data column layout.
  * @param filePath file path
  * @return true if the data lines were found.
  */
  public final boolean load(String filePath){
     File file =new File(filePath);
     if(file.exists()){
     	;
     }else{
      return false;
     }
     FileRead readFile=new FileRead(filePath);
     // Reads all lines, unlike the other readers, because data starts after a variable-length
     // header.
     lines=readFile.readAllLines();
     int phases=0;
     // One phase is counted per lattice constant line, so the arrays are sized before the header
     // is parsed.
     for(int k=0;k<lines.length;k++){
        if(lines[k].startsWith("# LatticeConstants")) phases++;
      }

      position=new PositionStructure();
      odf=new ODFStructure();
      odf.allocate(phases);

     position.phaseColumn=8;
     position.xColumn=4;
     position.yColumn=5;

     position.ext1Column=6;
     position.ext2Column=7;
     position.euler1Column=1;
     position.euler2Column=2;
     position.euler3Column=3;
     position.intColumn=9;
     position.ext3Column=10;

//extract odf data input Members
     int counter  =0;
     String symbol=null;
     for(int l=0; l<lines.length; l++){
           // Phase no
           if(lines[l].startsWith("# Phase")){
               odf.rowIds[counter]=lastWord(lines[l]);
            }
           // MaterialName
           if(lines[l].startsWith("# MaterialName")){
               odf.phaseNames[counter]=joinMaterialName(lines[l]);
            }
            // Formula
           if(lines[l].startsWith("# Formula")){
               odf.formulas[counter]=lastWord(lines[l]);
            }
            // Symmetry
           if(lines[l].startsWith("# Symmetry")){
               symbol=lastWord(lines[l]);
               odf.oimNumbers[counter]=Integer.valueOf(symbol);
            }
           // Lattice constants
           if(lines[l].startsWith("# LatticeConstants")){
               String[] str=splitTokens(lines[l]);//StringToken
               double[] dval=new double[6];
                  for(int i=0;i<6;i++){
                     // Takes the last six tokens, read backwards, so any words before the numbers
                     // are ignored; splitTokens returns null for six or fewer tokens.
                     dval[i]=Double.valueOf(str[str.length-1-i]).doubleValue();
                  }
               odf.latticeA[counter]=dval[5];
               odf.latticeB[counter]=dval[4];
               odf.latticeC[counter]=dval[3];
               odf.angleAlpha[counter]=dval[2];
               odf.angleBeta[counter]=dval[1];
               odf.angleGamma[counter]=dval[0];
               odf.spaceGroupSymbols[counter]="";
               odf.spaceGroups[counter]=0;
               odf.laboNumbers[counter]=SpaceG.toLaboTexCode(odf.oimNumbers[counter]);
               odf.oxfordNumbers[counter]=SpaceG.toOxfordNumber(odf.oimNumbers[counter]);
               counter++;
           }
         if(counter==phases) break;  //Phase count break
       }
//Start line search
      boolean searching=true;
     for(int l=0; l<lines.length; l++){
         // The first line starting with a space and over 50 characters is taken as data; dataStartLine
         // points one past it.
         if(lines[l].startsWith(" ") && lines[l].length()>50 && searching==true){
              position.dataStartLine=l+1;
              searching=false;
              position.delimiter=DelmCheck.detectDelimiter(lines[l]);
          }
      }

       // Zero means no data line was found.
       if(position.dataStartLine==0){
         return false;
       }
       boolean bigFound=false;
       String  lastPhase="";
       boolean gridPhase=true;
       StringTokenizer st=new StringTokenizer(lines[position.dataStartLine-1],position.delimiter);
       odf.stepCount =st.countTokens();

       // Needs at least 20 lines past dataStartLine before sampling the ten lines below.
       if(lines.length< position.dataStartLine+20){
             return false;
       }

       for(int l=position.dataStartLine; l<position.dataStartLine+10; l++){
					//Grain ID read condition
		      st =new StringTokenizer(lines[l],position.delimiter);
		      int c=0;
           while(st.hasMoreTokens()){
               String str=st.nextToken();
         //Euler big value check
              if(  c ==position.euler1Column-1 ||
                   c ==position.euler2Column-1 ||
                   c ==position.euler3Column-1){
		             double  d=Double.valueOf(str).doubleValue();

		             if(d > 7.000){   //Big value flag
                   bigFound =true;
		             }
              }
              if(c==position.phaseColumn-1){
		       	 if(l>position.dataStartLine+2){
                  if(!lastPhase.equals(str)){
                  	gridPhase=false;
                  }
		          }
		          lastPhase=str;
		       }
           c++;
		      }//while
        }
        if(gridPhase){
           odf.gridId=Integer.valueOf(lastPhase).intValue();
        }

   odf.fillMissingNames();
   position.inDegrees =bigFound;
   // Reversal happens after fillMissingNames, so generated names keep their original indexes.
   this.odf =ODFStructure.reversedOrder(this.odf);
   return true;
  }

  public static void main(String[] args){
    OIMAngdataRead reader =new OIMAngdataRead();
    String path ="V:\\EBSD\\ACOM.ang";
    boolean found=reader.load(path);
    if(found){
       ODFStructure odf =reader.odf;
       odf.printSummary(0);
    }
  }
}

/*
 * Finds which of seven known header layouts appears in the first 100 lines of a text file and
 * records that layout's data column positions in a PositionStructure. load scans the lines for the
 * first header match and either fills the structure inline or stores dataStart and calls one of
 * the private parse methods. Each parse method locates the first data line, sets 1-based column
 * numbers and a delimiter, then calls countPhases, which reads those fields back from position.
 * load returns false when the file does not exist or no header line is found.
 */
package fenvotro;

import java.io.File;
import java.util.StringTokenizer;

import stdlib.FileRead;

public class FreeFileRead {

// Read Structure Data
// from Unknown Format File //

	         PositionStructure  position =null;
  /**
   * Each header is tested with both equals and startsWith, so a line that begins with the header
   * text matches even if more columns follow it.
   */
  private String headerCsv       =     "Index,Phase,Xpos,Ypos,Euler1(ｰ),Euler2(ｰ),Euler3(ｰ),MAD(ｰ),AFI,BC,BS,Status";
  private String headerTab       =     "Index\tPhase\tXpos\tYpos\tEuler1(ｰ)\tEuler2(ｰ)\tEuler3(ｰ)\tMAD(ｰ)\tAFI\tBC\tBS\tStatus";
  private String headerCrystal   =     "ポイント,x,y,Crystal ID,h,k,l,u,v,w,Phi1,Phi2,Phi,パターン クオリティ,誤差角度";
  private String headerReliability =   "Index\tPhase\tX\tY\tEuler1\tEuler2\tEuler3\tMAD\tBC\tBS\tBands\tError\tReliabilityIndex";
  /**
   * These padded headers only match if the leading spaces in the file are exactly the same.
   */
  private String headerSemSignal =     "    phi1        Phi       phi2      phase         ci         iq sem_signal          x          y    grainId" ;
  private String headerPhaseXy =       "Phase\t         x\t         y\t    Euler1\t  Euler2\t  Euler3" ;
  private String headerPhi       =     "   phi1     Phi    phi2   phase       x       y" ;
  /**
   * Every loop over these lines stops at the end of the array or at the first null entry.
   */
  private String[] lines =null;

  /**
   * 0-based index of the line after the header, set by load just before it calls a parse method,
   * which starts its data search there.
   */
  private int dataStart=0;

  public final boolean load(String filePath){
    File file =new File(filePath);
    if(file.exists()){
    	;
    }else{
    	return false;
    }
    // Resetting position here means a file with no matching header leaves an empty structure
    // rather than the previous file's layout.
    position =new PositionStructure();
    FileRead readFile=new FileRead(filePath);
    // Only the first 100 lines are read, so the header must lie within them and countPhases sees
    // no lines beyond them.
    lines=readFile.readLines(100);

    boolean headerFound=false;
//Format Search

    for(int l=0;l<lines.length && lines[l]!=null;l++){
//Format-A Index,Phase,Xpos,Ypos,Euler1(ｰ),Euler2(ｰ),Euler3(ｰ),MAD(ｰ),AFI,BC,BS,Status
      if(lines[l].equals(headerCsv) || lines[l].startsWith(headerCsv)){
        // Column numbers are 1-based; countPhases skips phaseColumn-1 tokens before reading the
        // phase.
        position= new PositionStructure();
        // 1-based: the line after the header.
        position.dataStartLine=l+2;
        // For a data line such as "1,2,...", phaseColumn 2 selects the second token.
        position.phaseColumn=2;
        position.xColumn=3;
        position.yColumn=4;
        position.ext1Column=0;
        position.ext2Column=0;
        position.euler1Column=5;
        position.euler2Column=6;
        position.euler3Column=7;
        position.intColumn=0;
        position.ext3Column=0;
        position.delimiter=",";
        // Must run after delimiter, phaseColumn and dataStartLine are set, since countPhases reads all
        // three.
        position.phaseCount= countPhases();
        headerFound=true;
        break;
      }else
//Format-B Index\tPhase\tXpos\tYpos\tEuler1(ｰ)\tEuler2(ｰ)\tEuler3(ｰ)\tMAD(ｰ)\tAFI\tBC\tBS\tStatus
      if(lines[l].equals(headerTab) || lines[l].startsWith(headerTab)){
        // Same layout as the comma format; only the delimiter differs.
        position=new PositionStructure();
        position.dataStartLine=l+2;
        position.phaseColumn=2;
        position.xColumn=3;
        position.yColumn=4;
        position.ext1Column=0;
        position.ext2Column=0;
        position.euler1Column=5;
        position.euler2Column=6;
        position.euler3Column=7;
        position.intColumn=0;
        position.ext3Column=0;
        position.delimiter="\t";
        position.phaseCount=countPhases();
        headerFound=true;
        break;
      }else 
// Crystal ID header format
      if(lines[l].equals(headerCrystal) || lines[l].startsWith(headerCrystal)){
        // Formats are tested in this order on each line, and break stops at the first header line
        // that matches.
        dataStart=l+1;
        parsePointFormat();
        headerFound=true;
        break;
      }else
// Bands/Error/ReliabilityIndex header format
    if(lines[l].equals(headerReliability) || lines[l].startsWith(headerReliability)){
        dataStart=l+1;
        parseBandsFormat();
        headerFound=true;
        break;
      }else
// sem_signal header format
      if(lines[l].startsWith(headerSemSignal) || lines[l].equals(headerSemSignal)){
        dataStart=l+1;
        parseSemFormat();
        headerFound=true;
        break;
      }else
// Phase/x/y header format
      if(lines[l].equals(headerPhaseXy) || lines[l].startsWith(headerPhaseXy)){
        dataStart=l+1;
        parsePhaseXyFormat();
        headerFound=true;
        break;
      }else
// phi1/Phi/phi2 header format
      if(lines[l].equals(headerPhi) || lines[l].startsWith(headerPhi)){
         dataStart=l+1;
         parsePhiFormat();
         headerFound=true;
         break;
      }else
        continue;
////////////////////
    }//for
    // Still false here only if none of the scanned lines matched any header.
    return headerFound;
  }

  /**
   * Unlike the other parse methods, this search starts one line after dataStart. For example, a
   * header at index 3 gives dataStart 4, and the search starts at index 5; if that line is longer
   * than 20 characters, dataStartLine becomes 6.
   */
  private void parsePointFormat(){
    position=new PositionStructure();
    // Default kept when no line longer than 20 characters follows the header.
    position.dataStartLine=7;
// find data start line
    for(int l=dataStart+1; l<lines.length && lines[l]!=null;l++){
      // Lines of 20 characters or fewer are treated as non-data; dataStartLine becomes the 1-based
      // number of the first long line.
      if(lines[l].length()>20){
        position.dataStartLine = l+1;
        break;
      }
    }
    // Coordinates are in columns 2 and 3, the phase in column 4 and the three Euler angles in
    // columns 11 to 13.
    position.phaseColumn=4;
    position.xColumn=2;
    position.yColumn=3;
    position.ext1Column=0;
    position.ext2Column=0;
    position.euler1Column=11;
    position.euler2Column=12;
    position.euler3Column=13;
    position.intColumn=0;
    position.ext3Column=0;
    position.delimiter="," ;
    position.phaseCount=countPhases();
  }

  /**
   * The search starts at dataStart itself. If no long line is found, dataStartLine stays 2.
   */
  private void parseBandsFormat(){
    position=new PositionStructure();
    position.dataStartLine=2;
// find data start line
    for(int l=dataStart; l<lines.length && lines[l]!=null;l++) {
      if(lines[l].length()>20){
          position.dataStartLine = l+1;
          break;
        }
      }
      position.phaseColumn=2;
      position.xColumn=3;
      position.yColumn=4;
      position.ext1Column=0;
      position.ext2Column=0;
      position.euler1Column=5;
      position.euler2Column=6;
      position.euler3Column=7;
      position.intColumn=0;
      position.ext3Column=0;
      position.delimiter="\t" ;
      position.phaseCount=countPhases();
  }

  /**
   * StringTokenizer treats a run of spaces as a single separator, so space-padded columns split
   * cleanly. Euler angles are in columns 1 to 3, the phase in 4 and x, y in 8 and 9.
   */
  private void parseSemFormat(){
    position=new PositionStructure();
    position.dataStartLine=2;
// find data start line
    for(int l=dataStart; l<lines.length && lines[l]!=null; l++){
      if(lines[l].length()>20) {
          position.dataStartLine = l+1;
          break;
        }
      }
      position.phaseColumn=4;
      position.xColumn=8;
      position.yColumn=9;
      position.ext1Column=0;
      position.ext2Column=0;
      position.euler1Column=1;
      position.euler2Column=2;
      position.euler3Column=3;
      position.intColumn=0;
      position.ext3Column=0;
      position.delimiter=" " ;
      position.phaseCount=countPhases();    
  }

  /**
   * The phase is in column 1, x and y in columns 2 and 3, and the Euler angles in columns 4 to 6.
   */
  private void parsePhaseXyFormat(){
    position=new PositionStructure();
    position.dataStartLine=2;
// find data start line
    for(int l=this.dataStart; l<lines.length && lines[l]!=null; l++){
      if(lines[l].length()>20) {
          position.dataStartLine = l+1;
          break;
        }
      }
      position.phaseColumn=1;
      position.xColumn=2;
      position.yColumn=3;
      position.ext1Column=0;
      position.ext2Column=0;
      position.euler1Column=4;
      position.euler2Column=5;
      position.euler3Column=6;
      position.intColumn=0;
      position.ext3Column=0;
      position.delimiter=" " ;
      position.phaseCount=countPhases();
    }

   /**
    * The Euler angles come first (columns 1 to 3), then the phase (4) and x, y (5 and 6).
    */
   private void parsePhiFormat() {
     position=new PositionStructure();
     position.dataStartLine=2;
// find data start line
    for(int l=this.dataStart; l<lines.length && lines[l]!=null; l++){
        if(lines[l].length()>20) {
          position.dataStartLine = l+1;
          break;
        }
      }
    position.phaseColumn=4;
    position.xColumn=5;
    position.yColumn=6;
    position.ext1Column=0;
    position.ext2Column=0;
    position.euler1Column=1;
    position.euler2Column=2;
    position.euler3Column=3;
    position.intColumn=0;
    position.ext3Column=0;
    position.delimiter=" " ;
    position.phaseCount=countPhases();
  }

  /**
   * Counts distinct phase values among the data lines read, from dataStartLine (1-based) to the end
   * of the file. Phase values must be integers 0 to 9; a larger value throws
   * ArrayIndexOutOfBoundsException. A line with fewer than phaseColumn tokens, a blank one
   * among them, is passed over.
   */
  private int countPhases(){
    int phase=0;

    int[] phases =new int[10];
    for(int i=0; i<10;i++) phases[i]=0;
    String str;
    // Subtracting 1 turns the 1-based dataStartLine into an array index.
    for(int l=position.dataStartLine-1;l<lines.length && lines[l]!=null;l++){
      StringTokenizer st=new StringTokenizer(lines[l], position.delimiter);
      if(st.countTokens()<position.phaseColumn) continue;
      // Discards the phaseColumn-1 tokens that come before the phase token.
      for(int i=0;i<position.phaseColumn-1;i++) str=st.nextToken();//dummy
      str=st.nextToken();
      phases[Integer.valueOf(cutsptab.stripWhitespace(str)).intValue()]++;
    }
    phase=0;
    // Counts the slots that were hit at least once. For example, data lines with phases 1, 1 and 2
    // give a count of 2.
    for(int i=0;i<phases.length;i++) if(phases[i]>0) phase++;
    return phase;
  }

  /**
   * Loads a fixed sample path, then prints whether a header was found and the first Euler column.
   */
  public static void main(String[] args){
    FreeFileRead reader=new FreeFileRead();
    String path=null;
    String dir= "V:\\EBSD\\";
    String filename ="CSL.txt";
    File fe =new File(dir+filename);
    if(fe.exists()){
      System.out.println("fileopen");
      path=dir+filename;
      System.out.println(reader.load(path));
      System.out.println(reader.position.euler1Column);
    }else{
      System.out.println("not exists");
    }
  }
}

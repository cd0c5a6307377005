/*
 * Parses a text export whose header holds "#Phase" blocks, filling an ODFStructure with one entry
 * per phase and a PositionStructure describing the data rows. read first sizes a line window from
 * the file's total length and counts the "#Phase" lines to allocate the phase arrays. It then
 * parses each block and maps its symbol to space group and code numbers. The first line not
 * starting with "#" fixes the data start and delimiter. Finally the data rows are sampled to
 * decide whether the angles are in degrees. The odf and position fields are set only by a read
 * call that finds the file.
 */
package fenvotro;

import java.io.File;
import java.util.StringTokenizer;

import stdlib.DelmCheck;
import stdlib.FileRead;
import stdlib.SpaceG;

public class BrukerTXTRead {
  ODFStructure odf = null;
  PositionStructure position= null;
  private int lineLimit = 200;
  private String[] lines = null;
  int stopLine = 200;

  public final boolean read(String fileName) {
    File file = new File(fileName);
    if (!file.exists()) {
      return false;
    }
    FileRead readFile= new FileRead(fileName);
    String[] allLines = readFile.readAllLines();

    // The window grows in steps with file size. For example, 6000 lines gives lineLimit 5000. The
    // same limit also bounds the angle scan below.
    if(allLines.length > 500) lineLimit = 500;
    if(allLines.length > 1000) lineLimit = 1000;
    if(allLines.length > 5000) lineLimit = 5000;
    if(allLines.length > 7000) lineLimit = 7000;

    this.lines = readFile.readLines(lineLimit);
    int phasenumber = 0;
    for(int i = 0; i < lines.length; i++) {
      if(lines[i].startsWith("#Phase")) { phasenumber++; }
    }
    position = new PositionStructure();
    odf = new ODFStructure();
    odf.allocate(phasenumber);
    int phno = 0;
    boolean set= false;
    boolean degrees = false;
    // Column numbers are fixed and 1-based, so the writers subtract 1 before indexing a row.
    position.phaseColumn = 2;
    position.xColumn = 3;
    position.yColumn = 4;
    position.ext1Column = 5;
    position.ext2Column = 6;
    position.euler1Column = 7;
    position.euler2Column = 8;
    position.euler3Column = 9;
    position.intColumn = 10;
    position.ext3Column = 11;
    for(int i = 0; i < lines.length; i++) {
      if(lines[i].startsWith("#Phase")) {
        // A block is read as nine consecutive lines: #Phase, name, symbol, a, b, c, alpha, beta,
        // gamma. Each value is taken after its colon, and i ends on the gamma line.
        i++;
        odf.phaseNames[phno] = Stringchange.valueAfterColon(lines[i++]);
        odf.formulas[phno] = "";
        odf.spaceGroupSymbols[phno] = Stringchange.valueAfterColon(lines[i++]);
        odf.latticeA[phno] = Double.valueOf(Stringchange.valueAfterColon(lines[i++])).doubleValue() ;
        odf.latticeB[phno] = Double.valueOf(Stringchange.valueAfterColon(lines[i++])).doubleValue();
        odf.latticeC[phno] = Double.valueOf(Stringchange.valueAfterColon(lines[i++])).doubleValue();
        odf.angleAlpha[phno] = Double.valueOf(Stringchange.valueAfterColon(lines[i++])).doubleValue();
        odf.angleBeta[phno] = Double.valueOf(Stringchange.valueAfterColon(lines[i++])).doubleValue();
        odf.angleGamma[phno] = Double.valueOf(Stringchange.valueAfterColon(lines[i])).doubleValue();
        // cleanName returns an empty string for any symbol without "#ovl" after its first
        // character.
        odf.spaceGroupSymbols[phno] = cleanName(odf.spaceGroupSymbols[phno]);
        SpaceG space = new SpaceG();
        odf.spaceGroups[phno] = space.getIdByName(odf.spaceGroupSymbols[phno],null);
        odf.oimNumbers[phno]  = space.getOimCodeByItNumber(String.valueOf(odf.spaceGroups[phno]),null);
        odf.laboNumbers[phno] = SpaceG.toLaboTexCode(odf.oimNumbers[phno]);
        odf.oxfordNumbers[phno] = SpaceG.toOxfordNumber(odf.oimNumbers[phno]);
        phno++;
      }

      if(!lines[i].startsWith("#") && !set) {
        // i is a 0-based index, so a first data line at index 12 gives dataStartLine 13.
        position.dataStartLine = i+1;
        set=true;
        position.delimiter =  DelmCheck.detectDelimiter(lines[i]);
      }
    }
    int positiveAngles=0;
    double value;
    // Euler angles above 7 can only be degrees, not radians
    outer:for(int i = position.dataStartLine; i < position.dataStartLine + (lineLimit - 100); i++) {
      int colcount=0;
      StringTokenizer st = new StringTokenizer(lines[i], position.delimiter);
      while (st.hasMoreTokens() ){
        String data=st.nextToken();
        // colcount is 0-based, while the column fields are 1-based.
        if(colcount + 1 == position.euler1Column || colcount + 1 == position.euler2Column || colcount + 1 == position.euler3Column) {
          value = Double.valueOf(data).doubleValue();
          if(value > 0) { positiveAngles++; }
          // 7 exceeds 2π (about 6.28), which is the largest angle in radians.
          if(value > 7) degrees = true;
        }
        colcount++;
      }

      if(positiveAngles > 10) {
        stopLine = i;
        break outer;
      }
    }
    position.inDegrees = degrees;

    return true;
  }

  /**
   * Keeps the first two characters without spaces, then the text after the last "#ovl" without
   * spaces, parentheses or asterisks. For example, "Fm#ovl3m" gives "Fm" + "3m" = "Fm3m".
   */
  private static String cleanName(String input) {
    String temp="";
    if(input.lastIndexOf("#ovl") > 0) {
      int index = input.lastIndexOf("#ovl");
      for(int i = 0; i < 2; i++) {
        char ch = input.charAt(i);
        if(ch!= ' ') {
          temp=temp+ch;
        }
      }
      for(int i=index+4;i<input.length();i++){
                char ch=input.charAt(i);
                if( (ch==' ') || (ch=='(')|| (ch=='*') || (ch==')') ){
                     // skip spaces, brackets and asterisks
                }else {
                  temp=temp+ch;
                }
      }
    }
    return temp;
  }



  public static void main (String[] args){

    BrukerTXTRead br=new BrukerTXTRead();
    if(br.read("C:\\tmp\\Bruker.txt")) {
      ODFStructure odf=br.odf;
      // printSummary is called with the first phase index, 0.
      odf.printSummary(0);
    }
  }

}

package fenvotro;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.util.StringTokenizer;

import stdlib.Marume;

/**
 * Title:        FenvoTro<br>
 */

public class CtfFilemake {
  private FileInputStream inputStream = null;
  private BufferedReader reader = null;
  private FileWriter writer = null;
  private String[] tokens = null;
  /**
   * Rounds to 3 decimals, for example 3.14159 becomes "3.142".
   */
  private static String formatDouble(double rvalue) {
          return String.valueOf(Marume.round(rvalue, 3));
  }
  /**
   * Writes a tab-separated text file: a 3-line preamble, one line per phase, a column header, then
   * the rows that pass the filter. Any exception stops the conversion, closes the files and returns
   * false.
   */
  public final boolean writeCtf(PositionStructure position, ODFStructure odf, String angfile,String oimfile) {
    int phase = odf.count;
    int ii = 0;
    int keepPhaseCount=1;
    int length=1;
    boolean allPhase=false;
    // Selecting all phases writes one lattice line per phase. header gets 4 extra slots for
    // the fixed lines around them.
    if(phase == odf.phaseNames.length) {
      allPhase=true;
      length = 1*odf.phaseNames.length;
      phase=0;
      keepPhaseCount = odf.phaseNames.length;
    }
    String[] header = new String[length+4];
    //File Prj Phases
    header[ii++]="Channel Text File";
    header[ii++]="Prj\t"+oimfile;
    header[ii++]="Phases\t"+keepPhaseCount;
    for(int iii = 0; iii < keepPhaseCount; iii++) {
      String a = formatDouble(odf.latticeA[phase]);
      String b = formatDouble(odf.latticeB[phase]);
      String c = formatDouble(odf.latticeC[phase]);
      String alpha = formatDouble(odf.angleAlpha[phase]);
      String beta = formatDouble(odf.angleBeta[phase]);
      String gamma = formatDouble(odf.angleGamma[phase]);
      String line = a+";"+b+";"+c+"\t"+alpha+";"+beta+";"+gamma+"\t"+odf.phaseNames[phase]+"\t"+String.valueOf(odf.oxfordNumbers[phase]);
      header[ii++]=line;
      phase++;
    }
    header[ii]="Phase\tX\tY\tBands\tError\tEuler1\tEuler2\tEuler3\tMAD\tBC\tBS";
    try {
      inputStream = new FileInputStream(angfile);
      reader = new BufferedReader(new InputStreamReader(inputStream));
      writer = new FileWriter(oimfile);
      String line = null;
      ii=0;
      // for Files & header part
      for(int iii = 0; iii < header.length; iii++) {
        writer.write(header[iii]+"\n");
      }
      while ((line = reader.readLine()) != null) {
        ii++;
        if(ii == position.dataStartLine-1) {
          break;
        }
      }
      // Dividing radians by π/180 converts them to degrees. Input already in degrees is left as
      // it is, so the output is always in degrees.
      double conversion = Math.PI / 180;
      if(position.inDegrees)
        conversion = 1;
      tokens = null;
      while ((line = reader.readLine()) != null) {
        String[] strings = split(line,position.delimiter);
        boolean check = true;
        // Rows with an empty or blank field are dropped.
        for(int iii = 0; iii < strings.length; iii++) {
          if(strings[iii].equals("")) check = false;
        }
        // Same row filter as the ang writer: the phase equals count+1 or gridId, or all phases are
        // written.
        if ((strings[position.phaseColumn-1].equals(String.valueOf(odf.count+1)) || strings[position.phaseColumn-1].equals(String.valueOf(odf.gridId)) || allPhase) && check) {
          double ang1 = Marume.round(Double.valueOf(strings[position.euler1Column-1]).doubleValue() / conversion, 5);
          String phi1 = padLeft(String.valueOf(ang1), 8);
          if(ang1 == 0) {phi1 = "  0.00000"; }
          double ang2 = Marume.round(Double.valueOf(strings[position.euler2Column-1]).doubleValue() / conversion, 5);
          String capitalPhi = padLeft(String.valueOf(ang2), 8);
          if(ang2 == 0) {capitalPhi = "  0.00000"; }
          double ang3 = Marume.round(Double.valueOf(strings[position.euler3Column-1]).doubleValue() / conversion, 5);
          String phi2  = padLeft(String.valueOf(ang3), 8);
          if(ang3 == 0) {phi2 = "  0.00000"; }
          double xvalue = Marume.round(Double.valueOf(strings[position.xColumn-1]).doubleValue(), 5);
          String omx = formatField(String.valueOf(xvalue), 13 ,5);
          double yvalue = Marume.round(Double.valueOf(strings[position.yColumn-1]).doubleValue(), 5);
          String omy = formatField(String.valueOf(yvalue), 13 ,5);
          String pc = strings[position.phaseColumn-1];
          pc=removeSpaces(pc);
          // With a single phase, every row is written as phase 1.
          if(keepPhaseCount == 1) pc = "1";
          //arangement
          //Phase X Y Bands Error Euler1 Euler2 Euler3 MAD BC BS
          line = pc+"\t"+removeSpaces(omx)+"\t"+removeSpaces(omy)+"\t1\t0\t"+removeSpaces(phi1)+"\t"+removeSpaces(capitalPhi)+"\t"+removeSpaces(phi2)+"\t1.0\t1\t1";
          writer.write(line+"\n");
        }
      }
      writer.close();
      reader.close();
      inputStream.close();
      return true;
    } catch(Exception ex) {
      System.err.println("Error0!!!! " + ex);
      return false;
    } finally {
      try {
        if(writer != null) writer.close();
        if(reader != null) reader.close();
        if(inputStream != null) inputStream.close();
      } catch(Exception ex) {
      }
    }
  }

  private static String removeSpaces(String str){
    String temp="";
    for(int i=0;i<str.length();i++){
      char ch=str.charAt(i);
      if(ch!=' '){
        temp=temp+ch;
      }
    }
    return temp;
  }
  private static String padLeft(String aVal, int aFieldLen)
  {
    // The width is fixed at 8 whatever aFieldLen is. Spaces are stripped anyway when the line is
    // built.
    int remainingPlaces = 8 - aVal.length();
    String result = "";
    for(int iii = 0; iii < remainingPlaces; iii++) {
      result = result + " ";
    }
    return result + aVal;
  }
  private static String formatField(String aVal, int  aFieldLen, int decimalRequired) {
    int decpoint = aVal.lastIndexOf(".");
    int strfrac =  aVal.length() - decpoint;
    // decimalRequired and aFieldLen are ignored, and 5 and 13 are used instead. "2.5" has a
    // fraction length of 2, so it becomes "2.5000".
    for(int iii = strfrac; iii < 5; iii++) {
      aVal = aVal + "0";
    }
    int remainingPlaces = 13 - aVal.length();
    String result = "";
    for(int ii = 0; ii < remainingPlaces; ii++) {
      result = result + " ";
    }
    return result + aVal;
  }
  private String[] split(String target,String separator ){
    StringTokenizer st=new StringTokenizer(target,separator);
    int token_max= st.countTokens();
    // Every row is split into as many fields as the first row has: the fields a shorter row lacks
    // are empty, and those past them in a longer row are dropped.
    if(tokens==null){ tokens=new String[token_max]; }
    String[] row=new String[tokens.length];
    int iii=0;
    while (st.hasMoreTokens() && iii<row.length) {
      row[iii]=st.nextToken() ;
      iii++;
    }
    for(iii=0;iii<row.length;iii++){
      row[iii]=row[iii]==null ? "" : cutsptab.stripWhitespace(row[iii]);
    }
    return row;
  }
  public static void main (String[] arguments) {
      CtfFilemake fileMake = new CtfFilemake();
  }

}

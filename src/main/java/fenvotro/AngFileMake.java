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

public class AngFileMake {
  private FileInputStream inputStream = null;
  private BufferedReader reader = null;
  private FileWriter writer = null;
  private String[] tokens = null;
  /**
   * Writes one phase, or every phase when odf.count equals the number of phase names, as a header
   * plus one line per matching data row. Any exception stops the conversion, closes the files and
   * returns false.
   */
  public final boolean writeAng(PositionStructure position, ODFStructure odf, String angfile,String oimfile) {
    int phase = odf.count;
    int ii = 0;
    int keepPhaseCount=1;
    int length=8;
    boolean allPhase=false;
    // odf.count equal to phaseNames.length selects all phases. The header then holds 8 lines per
    // phase and the loop starts from phase 0.
    if(phase == odf.phaseNames.length) {
      allPhase=true;
      length = 8*odf.phaseNames.length;
      phase=0;
      keepPhaseCount = odf.phaseNames.length;
    }
    String[] header = new String[length];
    // Each pass fills exactly 8 slots, so header.length must stay 8 times keepPhaseCount.
    for(int iii = 0; iii < keepPhaseCount; iii++) {
      header[ii++]="#";
      header[ii++]="# Phase "+(iii+1);
      header[ii++]="# MaterialName  \t"+odf.phaseNames[phase];
      header[ii++]="# Formula           "+odf.formulas[phase];
      header[ii++]="# Info    ";
      header[ii++]="# Symmetry          "+odf.oimNumbers[phase];
      header[ii++]="# LatticeConstants  "+odf.latticeA[phase]+"   "+odf.latticeB[phase]+"   "+odf.latticeC[phase]+"   "+odf.angleAlpha[phase]+"   "+odf.angleBeta[phase]+"   "+odf.angleGamma[phase];
      header[ii++]="#";
      phase++;
    }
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
      // Skips input lines up to dataStartLine-1. With dataStartLine 5, four lines are read and
      // dropped, and the next read returns line 5.
      while ((line = reader.readLine()) != null) {
        ii++;
        if(ii == position.dataStartLine-1) {
          break;
        }
      }
      double conversion = 1;
      // Dividing degrees by this factor gives radians. With inDegrees true it is the factor,
      // otherwise 1, so the written angles come out in radians.
      if(position.inDegrees)
        conversion = 180 / Math.PI;
      tokens = null;
      String ext1Value = "1.000";
      String ext2Value = "1.000";
      String intColumnValue = "1";
      String ext3Value = "1.000";
      boolean tenColumnOim = false;
      // Only this exact column layout, with stepCount 10, counts as the ten-column OIM layout and
      // fills the four extra columns from the row. Any other layout writes the fixed defaults below.
      if(position.euler1Column == 1 && position.euler2Column == 2 && position.euler3Column == 3
          && position.phaseColumn == 8 && odf.stepCount == 10) {
        tenColumnOim = true;
      }
      while ((line = reader.readLine()) != null) {
        String[] strings = split(line,position.delimiter);
        boolean check = true;
        // An empty or blank field marks the row incomplete, and the row is skipped.
        for(int iii = 0; iii < strings.length; iii++) {
          if(strings[iii].equals("")) check = false;
        }
        // A row is kept when its phase field equals count+1 or gridId, or when all phases are
        // written.
        if ((strings[position.phaseColumn-1].equals(String.valueOf(odf.count+1)) || strings[position.phaseColumn-1].equals(String.valueOf(odf.gridId)) || allPhase) && check) {

          double ang1 = Marume.truncateDecimals(Double.valueOf(strings[position.euler1Column-1]).doubleValue() / conversion, 5);
          String phi1 = padLeft(String.valueOf(ang1), 9);

          // Zero is written as a fixed 9-wide literal instead of the value's string form.
          if(ang1 == 0) {phi1 = "  0.00000"; }
          double ang2 = Marume.truncateDecimals(Double.valueOf(strings[position.euler2Column-1]).doubleValue() / conversion, 5);
          String capitalPhi = padLeft(String.valueOf(ang2), 9);
          if(ang2 == 0) {capitalPhi = "  0.00000"; }
          double ang3 = Marume.truncateDecimals(Double.valueOf(strings[position.euler3Column-1]).doubleValue() / conversion, 5);
          String phi2  = padLeft(String.valueOf(ang3), 9);
          if(ang3 == 0) {phi2 = "  0.00000"; }
          double xvalue = Marume.truncateDecimals(Double.valueOf(strings[position.xColumn-1]).doubleValue(), 5);
          String omx = formatField(String.valueOf(xvalue), 13 ,5);
          double yvalue = Marume.truncateDecimals(Double.valueOf(strings[position.yColumn-1]).doubleValue(), 5);
          String omy = formatField(String.valueOf(yvalue), 13 ,5);
          String pc = strings[position.phaseColumn-1];
          // With a single phase written, every row is labelled phase 1.
          if(keepPhaseCount == 1) pc = "1";
          if(tenColumnOim){

            double pack1 = Marume.round(Double.valueOf(strings[position.ext1Column-1]).doubleValue(), 3);
            ext1Value = formatField(String.valueOf(pack1), 8 ,5);

            double pack2 = Marume.round(Double.valueOf(strings[position.ext2Column-1]).doubleValue(), 3);
            ext2Value = formatField(String.valueOf(pack2), 8 ,5);

            int pack3 = Integer.valueOf(strings[position.intColumn-1]).intValue();
            intColumnValue = String.valueOf(pack3);

            double dist = Marume.round(Double.valueOf(strings[position.ext3Column-1]).doubleValue(), 3);
            ext3Value = formatField(String.valueOf(dist), 8 ,3);

          }
          line = phi1+"  "+capitalPhi+"  "+phi2+"  "+omx+"   "+omy
          +"   "+ext1Value+"   "+ext2Value+"   ";
          line=line+pc+"   ";
          line=line+intColumnValue+"    "+ext3Value;
          if(line != null || !line.equals("")) {
            writer.write(line+"\n");
          }
        }
      }
      writer.close();
      reader.close();
      inputStream.close();
      return true;
    } catch(Exception ex) {
      System.err.println("Error0!! " + ex);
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

  private static String padLeft(String aVal, int aFieldLen)
  {
    // aFieldLen is ignored and the width is fixed at 9. A string longer than 9 gets no padding.
    int remainingPlaces = 9 - aVal.length();
    String result = "";
    for(int iii = 0; iii < remainingPlaces; iii++) {
      result = result + " ";
    }
    return result + aVal;
  }
  private static String formatField(String aVal, int  aFieldLen, int decimalRequired) {
    int decpoint = aVal.lastIndexOf(".");
    // Counts the point as well as the digits after it. For "1.5" this gives 2, so decimalRequired
    // 5 appends three zeros: "1.5000".
    int strfrac =  aVal.length() - decpoint;
    for(int iii = strfrac; iii < decimalRequired; iii++) {
      aVal = aVal + "0";
    }
    // The result is padded on the left to aFieldLen. Longer strings are returned unpadded.
    int remainingPlaces = aFieldLen - aVal.length();
    String result = "";
    for(int ii = 0; ii < remainingPlaces; ii++) {
      result = result + " ";
    }
    return result + aVal;
  }
  /**
   * Every row is split into as many fields as the first row has: the fields a shorter row lacks
   * are empty, and those past them in a longer row are dropped.
   */
  private String[] split(String target,String separator ){
    StringTokenizer st=new StringTokenizer(target,separator);
    int token_max= st.countTokens();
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
      AngFileMake fileMake = new AngFileMake();
  }

}

/*
 * Reads a tab-separated phase block and EBSD point data layout from the first 300 lines of a file.
 * When load finds a "Phases" line it allocates an ODFStructure and parses one line per phase
 * through getPhaseData, which returns the lattice numbers and leaves the name and ids in fields
 * for load to copy. After the phase block it expects a column header, then fixes a 1-based column
 * layout and samples ten data lines. The sampled Euler values decide whether angles are in
 * degrees, and an unchanging phase value sets gridId.
 */
package fenvotro;

import java.io.File;
import java.util.StringTokenizer;

import stdlib.DelmCheck;
import stdlib.FileRead;
import stdlib.SpaceG;

public class HKLCtfdataRead {

    /**
     * Both are rebuilt on every load.
     */
    ODFStructure       odf   =null;
    PositionStructure position=null;

    /**
     * These are scratch outputs of getPhaseData, valid only until its next call; load copies them
     * into row k right after each call.
     */
    private String phaseName ="";
    private int phaseId      =0;
    private int phaseIndex   =0;
    private String[] lines   =null;

	public final boolean load(String filePath){
		File file =new File(filePath);
		if(file.exists()){
			;
		}else{
			return false;
		}
		FileRead readFile=new FileRead(filePath);
		lines=readFile.readLines(300);

      odf   =new ODFStructure();
      position=new PositionStructure();

      // read ODF Structure
      for(int l=0;l<lines.length && lines[l]!=null;l++){
           // For example, "Phases\t2" allocates two rows and reads the next two lines as phase
           // lines.
           if(lines[l].startsWith("Phases")){
              StringTokenizer st=new StringTokenizer(lines[l],"\t");
              String str =st.nextToken();
              int phases =Integer.valueOf(st.nextToken());
              odf.allocate(phases);

              // Include Lattice Constants
              double [] doub =null;
              // Advancing l here consumes the phase lines, so the outer loop resumes after the
              // block.
              for(int k=0;k<phases;k++){
                 l++;
                 doub=getPhaseData(lines[l]);
                 // Row ids are 1-based strings: "1", "2" and so on.
                 odf.rowIds[k]       =String.valueOf(k+1);
                 odf.latticeA[k]     =doub[0];
                 odf.latticeB[k]     =doub[1];
                 odf.latticeC[k]     =doub[2];
                 odf.angleAlpha[k]   =doub[3];
                 odf.angleBeta[k]    =doub[4];
                 odf.angleGamma[k]   =doub[5];
                 odf.phaseNames[k]   =phaseName;
                 // spaceGroups takes the optional fifth token (0 when it is absent); oxfordNumbers
                 // takes the fourth.
                 odf.spaceGroups[k]  =phaseIndex;
                 odf.spaceGroupSymbols[k]="";
                 odf.oxfordNumbers[k]=phaseId;
                 odf.formulas[k]="";
                 odf.oimNumbers[k]   =SpaceG.oimCodeByOxfordNumber(phaseId);
                 odf.laboNumbers[k]  =SpaceG.laboTexCodeByOxfordNumber(phaseId);
              }
              // Expects the column header right after the last phase line; if absent, dataStartLine
              // and delimiter stay at their defaults.
              l++;
              if(lines[l].startsWith("Phase\tX\tY")){
                  l++;
                  // dataStartLine points one past the first data line, and the delimiter is detected
                  // from that line.
                  position.dataStartLine=l+1;
                  position.delimiter=DelmCheck.detectDelimiter(lines[position.dataStartLine]);
              }
           }//if
       }//for

/////
       //EBSD data read
       position.phaseColumn =1;
       position.xColumn     =2;
       position.yColumn     =3;
       position.ext1Column =0;
       position.ext2Column   =0;
       position.euler1Column =6;
       position.euler2Column =7;
       position.euler3Column =8;
       position.intColumn     =4;
       position.ext3Column =10;

	   boolean bigFound =false;
	   String  lastPhase ="";
	   boolean gridPhase =true;

       // Samples only ten data lines; the file must have at least dataStartLine+10 lines or indexing
       // fails.
       for(int l=position.dataStartLine;l<position.dataStartLine+10;l++){
           //Grain ID read condition
		    StringTokenizer st=new StringTokenizer(lines[l],position.delimiter);
		    // c is the 0-based token index, so it is compared against each column number minus 1.
		    int c=0;
		    while(st.hasMoreTokens()){
             String str =st.nextToken();
              int phase  =position.phaseColumn-1;
             //Euler big value check
              if(c==position.euler1Column-1 || c==position.euler2Column-1 || c==position.euler3Column-1){
		             double  d=Double.valueOf(str);
		             // A radian angle cannot exceed 2π (about 6.28), so any single sampled Euler
		             // value above 7 marks the whole file as degrees.
		             if(d>7.000){
                   bigFound=true;
		              }
              }
            if(c==phase){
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
           // gridId takes the phase of the last sampled line; if the phase changed, it keeps its
           // default of 100.
           odf.gridId=Integer.valueOf(lastPhase);
        }
        position.inDegrees =bigFound;

   return true;
  }

  // Parses a phase line: lattice lengths, lattice angles, name, id and an optional index
  private double[] getPhaseData(String line){
    double[] doub=new double[6];
    StringTokenizer st=new StringTokenizer(line,"\t");
    StringTokenizer lengths=new StringTokenizer(st.nextToken(),";");
    doub[0]=Double.valueOf(lengths.nextToken());
    doub[1]=Double.valueOf(lengths.nextToken());
    doub[2]=Double.valueOf(lengths.nextToken());
    StringTokenizer angles=new StringTokenizer(st.nextToken(),";");
    doub[3]=Double.valueOf(angles.nextToken());
    doub[4]=Double.valueOf(angles.nextToken());
    doub[5]=Double.valueOf(angles.nextToken());
    phaseName=st.nextToken();
    phaseId=Integer.valueOf(st.nextToken());
    if(st.hasMoreTokens()){
      phaseIndex=Integer.valueOf(st.nextToken());
    }else{
      phaseIndex=0;
    }
    return doub;
  }

  /**
   * Loads a fixed sample file and prints the first phase's summary.
   */
  public static void main(String[] args){
    HKLCtfdataRead reader =new HKLCtfdataRead();
    String file="eclogite.ctf";

    String path="V:\\EBSD\\"+file;
    reader.load(path);
    ODFStructure odf = reader.odf;
    odf.printSummary(0);
  }
}

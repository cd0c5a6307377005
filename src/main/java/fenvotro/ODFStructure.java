/*
 * Holds per-phase crystal data as parallel arrays, where index k in every array describes the same
 * phase. allocate must be called before the readers fill rows by index. reversedOrder returns the
 * rows ascending when ids run downward, fillMissingNames gives unnamed phases a name, and
 * printSummary prints row 0.
 */
package fenvotro;

public class ODFStructure {

	/**
	 * Reset by allocate and copied by reversedOrder; nothing here increments it.
	 */
	int count=0;
	/**
	 * Defaults to 100; a reader overwrites it only when the sampled data lines all share one
	 * phase.
	 */
	int gridId=100;
	int stepCount=100;

   /**
    * After allocate, all arrays have the same length, and row k across them is one phase.
    */
   String[]   rowIds =null;
   String[]   phaseNames =null;
   int[]      spaceGroups=null;
   String[]   spaceGroupSymbols=null;
   int[]      oimNumbers=null;
   int[]      laboNumbers=null;
   int[]      oxfordNumbers=null;
   String[]   formulas=null;

   double[]   latticeA =null;
   double[]   latticeB =null;
   double[]   latticeC =null;

   double[]   angleAlpha =null;
   double[]   angleBeta =null;
   double[]   angleGamma =null;
 //
   public final void allocate(int alloc) {
        count=0;
        rowIds             =new String[alloc];
        phaseNames         =new String[alloc];
        spaceGroups        =new int[alloc];
        spaceGroupSymbols  =new String[alloc];
        oimNumbers         =new int[alloc];
        laboNumbers        =new int[alloc];
        oxfordNumbers      =new int[alloc];
        formulas           =new String[alloc];
        latticeA           =new double[alloc];
        latticeB           =new double[alloc];
        latticeC           =new double[alloc];
        angleAlpha         =new double[alloc];
        angleBeta          =new double[alloc];
        angleGamma         =new double[alloc];
   }

   /**
    * When the first id is larger than the last, copies the rows in reverse. For example, ids
    * "3","2","1" give topId 3, so k starts at index 2 and the output ids are "1","2","3".
    */
   public static ODFStructure reversedOrder(ODFStructure inOdf) {
        int alloc=inOdf.rowIds.length;
        ODFStructure oOdf=new ODFStructure();
        oOdf.allocate(alloc);

        oOdf.count=inOdf.count;

        int topId=Integer.valueOf(inOdf.rowIds[0]);
        int lastId=Integer.valueOf(inOdf.rowIds[alloc-1]);
        if(topId > lastId){
           // Starting at topId-1 assumes the ids run from the row count down to 1.
           int k=topId-1;
           for(int i=0;i<alloc;i++){
             oOdf.rowIds[i] =inOdf.rowIds[k];
             oOdf.phaseNames[i] =inOdf.phaseNames[k];
             oOdf.spaceGroups[i] =inOdf.spaceGroups[k];
             oOdf.spaceGroupSymbols[i] =inOdf.spaceGroupSymbols[k];
             oOdf.oimNumbers[i] =inOdf.oimNumbers[k];
             oOdf.laboNumbers[i] =inOdf.laboNumbers[k];
             oOdf.oxfordNumbers[i] =inOdf.oxfordNumbers[k];
             oOdf.formulas[i] =inOdf.formulas[k];
             oOdf.latticeA[i] =inOdf.latticeA[k];
             oOdf.latticeB[i] =inOdf.latticeB[k];
             oOdf.latticeC[i] =inOdf.latticeC[k];
             oOdf.angleAlpha[i] =inOdf.angleAlpha[k];
             oOdf.angleBeta[i] =inOdf.angleBeta[k];
             oOdf.angleGamma[i] =inOdf.angleGamma[k];
             k--;
           }
       }else{
         // Ascending or equal ids return the same object, not a copy.
         return inOdf;
       }
      return oOdf;
  }

  /**
   * Prints the fields of row 0 only, so at least one row must be allocated and filled.
   */
  public final void printSummary(int infoLevel){
     System.out.println("Name : "+phaseNames[0]);
     System.out.println("SGnumber : "+spaceGroups[0]);
  	 System.out.println("SPGroup : "+spaceGroupSymbols[0]);
  	 System.out.println("OIMnumber : "+oimNumbers[0]);
  	 System.out.println("Labonumber : "+laboNumbers[0]);
  	 System.out.println("Oxfordnumber : "+oxfordNumbers[0]);
  	 System.out.println(latticeA[0]);
  	 System.out.println(latticeB[0]);
  	 System.out.println(latticeC[0]);
  	 System.out.println(angleAlpha[0]);
  	 System.out.println(angleBeta[0]);
  	 System.out.println(angleGamma[0]);
 //
  }

  /**
   * Names use the array index p, so the first unnamed phase becomes Phase0 even when its row id is
   * "1".
   */
  public final void fillMissingNames(){
      // A phase with no or an empty material name is named Phase0, Phase1, ... by its index.
      for(int p=0; p<phaseNames.length; p++){
          if(phaseNames[p] == null || phaseNames[p].equals("")){
          	phaseNames[p] ="Phase"+p;
           }
       }//for
  }

  /**
   * Allocates three empty rows and prints nothing.
   */
  public static void main(String[] args){
    ODFStructure odf =new ODFStructure();
    odf.allocate(3);
  }
}

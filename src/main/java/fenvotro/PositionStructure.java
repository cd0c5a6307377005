package fenvotro;

/**
 * Where the values of one data row stand in an input file: filled by the readers (and by the
 * frame for free-format input), read by the frame and the writers. Column numbers are 1-based,
 * since every writer subtracts 1; 0 means the file has no such column.
 */
public class PositionStructure {

   // 1-based line of the first data row
   int dataStartLine=0;

   /**
    * Every column stays 0 until a reader sets it, so a column never set reads as absent, never as
    * the first one.
    */
   int phaseColumn=0;
   int xColumn=0;
   int yColumn=0;

   int euler1Column=0;
   int euler2Column=0;
   int euler3Column=0;

   // extra columns that the .ang writer copies for the ten-column OIM layout
   int ext1Column=0;
   int ext2Column=0;
   int intColumn=0;
   int ext3Column=0;

   int phaseCount=0;
   String delimiter=null;

   // an Euler angle above 7 was seen, so the angles are in degrees
   boolean inDegrees=false;
}

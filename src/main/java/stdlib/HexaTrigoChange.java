/*
 * Prints two values derived from lattice constants a=3.6291 and c=26.203. The first is
 * sqrt(3a²+c²)/3. The second is an angle in degrees, 2·asin(3/(2·sqrt(3+(c/a)²))).
 */
package stdlib;

public class HexaTrigoChange {

    private double LatticeA = 0 ;
    private double LatticeC = 0;
 
    public static void main(String[] args){
 
        HexaTrigoChange HTC = new HexaTrigoChange();

        double A = 3.6291;
        double C = 26.203;
 
        HTC.LatticeA =A  ;
        HTC.LatticeC =C ;
 
        System.out.println(Math.sqrt(3  *  HTC.LatticeA * HTC.LatticeA 
                        + HTC.LatticeC * HTC.LatticeC ) / 3 +" "+
            Math.asin( 3/ (2* Math.sqrt( 3 + Math.pow((HTC.LatticeC /HTC.LatticeA), 2) )))*2*180 /Math.PI);
 
   }
}

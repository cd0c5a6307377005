package fenvotro;

/** Gauss distribution around a center point, normalized to 1 at the center */
public class odfGaussVariance {
	
	/** Coordinates of center*/
    private double[] center         = null;
    /** Full width at half maximum */
    private double fwhm             = 25;
    
   
    /** Sets the center coordinates and the FWHM */
    final public void setParameters(double center[],double fwhm){
        this.center =center;
        this.fwhm     =fwhm;
    }
    
    /** Evaluates the gauss distribution function at the given coordinates,
        divided by its value at the center */
    final public double evaluate(double x[],boolean flgn) {
        // Euclidean distance from the center over the first three coordinates; x and center must
        // each hold at least three values.
        double omega =0;
        
        
        
        omega =Math.sqrt(
        (center[0]-x[0])*(center[0]-x[0])+
        (center[1]-x[1])*(center[1]-x[1])+
        (center[2]-x[2])*(center[2]-x[2])
        );
        
        double sigma =0;
        // Converts FWHM to the standard deviation: sigma = fwhm / 2.3548, so fwhm 25 gives sigma
        // of about 10.62.
        sigma = fwhm/(2*Math.sqrt(2*Math.log(2)));
        double y_value=1/(Math.sqrt(2*Math.PI)*sigma)*Math.exp(-omega*omega/(2*sigma*sigma));
        
        
        //What is a value at the center of a gaussian ?
        double g_at_coef=1/(Math.sqrt(2*Math.PI)*sigma)*Math.exp(0/(2*sigma*sigma));
        // Dividing by the center value cancels the prefactor, so the result is exp(-omega^2 / (2
        // sigma^2)), always in (0, 1] and exactly 1 at the center. The flgn argument is not used.
        y_value = y_value/g_at_coef;
        return y_value;
    }
    
    
    public static void main(String[] args){
        odfGaussVariance gauss =new odfGaussVariance();
        double x[]  =new double[3];
        double center[] =new double[3];
        
        double fwhm =25;
        center[0] =5;
        center[1] =5;
        center[2] =5;
        
        gauss.setParameters(center,fwhm);
        
        x[0] =5;
        x[1] =30;
        x[2] =5;
        
        // Distance 25 with fwhm 25 gives about 0.0625; at half the FWHM (distance 12.5) the result
        // would be 0.5.
        double y= gauss.evaluate(x,true);
        System.out.println(y);
    }
    
}

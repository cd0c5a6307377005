/*
 * Computes the interplanar spacing d for Miller indices h,k,l from six cell parameters: three
 * lengths and three angles in degrees. It also computes the Bragg diffraction angle 2θ for a given
 * wavelength. setCell must be called first, because dSpacing reads the fields it sets.
 */
package stdlib;

public class Lattice {

    private double a;
    private double b;
    private double c;
    private double alpha;
    private double beta;
    private double gamma;

    
    private void setCell(double aPjector,double bPjector,double cPjector,
                         double alphaPjector,double betaPjector,double gammaPjector){
    
	a=aPjector;
	b=bPjector;
	c=cPjector;

	alpha = alphaPjector;
	beta  = betaPjector;
	gamma = gammaPjector;

    }
    
    private double twoTheta( int h,int k,int l,double lambda){

	double dd= dSpacing(h,k,l);

	// When λ/(2d) exceeds 1, asin has no real value, so 180 is returned instead. For example,
	// λ=1.54056 requires d ≥ 0.77028.
	if(lambda/2/dd > 1){
	   return 180;
	}
	double twoThetaDegrees =  Math.asin(lambda/2/dd)*180/Math.PI*2;
	return  twoThetaDegrees;
    }
    
    private double dSpacing(int h,int k,int l){
	
	double ca = Math.cos(alpha*Math.PI/180);
	double cb = Math.cos(beta *Math.PI/180);
	double cy = Math.cos(gamma*Math.PI/180);
	
	double sa = Math.sin(alpha*Math.PI/180);
	double sb = Math.sin(beta *Math.PI/180);
	double sy = Math.sin(gamma*Math.PI/180);
	
	
	// det is the cell volume V = abc·sqrt(1−cos²α−cos²β−cos²γ+2cosαcosβcosγ). The spacing is then
	// d = sqrt(V²/Area2), the general triclinic formula.
	double det = a*b*c*Math.sqrt(1-ca*ca-cb*cb-cy*cy+2*ca*cb*cy);
	
	double Area1= det*det;
	
	double Area2= b*b*c*c*sa*sa*h*h + 
	              a*a*c*c*sb*sb*k*k + 
		      a*a*b*b*sy*sy*l*l +
		      2*a*b*c*c*(ca*cb-cy)*h*k +
		      2*a*a*b*c*(cb*cy-ca)*k*l +
		      2*a*b*b*c*(cy*ca-cb)*l*h;
	
	double dd=Math.sqrt(Area1/Area2);
	 return dd;
    }



    public static void main(String[] args) {
	Lattice La = new Lattice();
	double a = 4.0494;
	double b = 90.;
	double c = 90.;
	
	// This is a cubic cell with a=4.0494 and all angles 90, where d = a/sqrt(h²+k²+l²). So (1,3,2)
	// gives 4.0494/sqrt(14) ≈ 1.0822.
	La.setCell(a,a,a,b,c,b);
	System.out.println("132 d="+La.dSpacing(1,3,2));
	System.out.println("132 twotheta="+La.twoTheta(1,1,4,1.54056));
	
	La.setCell(6.5,6.63,20.78,90,90,80.5);
	System.out.println("111= "+La.dSpacing(1,1,1));
	System.out.println("111= "+La.twoTheta(1,1,1,1.54056));

    }

}

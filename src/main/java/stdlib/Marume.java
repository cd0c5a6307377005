/*
 * Rounds doubles to a given number of decimals, with halves going away from zero. It also shortens
 * a number by cutting its decimal text.
 */
package stdlib;

public class Marume {


   public static double round(double doubleNum, int index) {
      double scale = 0.1;
      for (int i = 0; i < index; i++) {
          scale *= 0.1;
      }

      if (Math.abs(doubleNum) < 0.00001) {
        doubleNum=0.;
      }
      // scale is 10^-(index+1), so smaller magnitudes return 0. For example, index 3 gives 0.0001.
      if (Math. abs(doubleNum) < scale) {
        return 0.;
      } else {
        double rounded = 0.;
        double factor = Math.pow(10, index);
        // Adds half, then truncates toward zero through the long cast. For negatives, the next
        // line subtracts half instead. For example, round(0.0016,3) is (long)2.1/1000 = 0.002, and
        // round(0.00014,3) is (long)0.64/1000 = 0.0.
        rounded = (long) (doubleNum * factor + 0.5) / factor;
        if (doubleNum < 0.) {
            rounded = (long) (doubleNum * factor - 0.5) / factor;
        }
        return rounded;
      }
   }


	/**
	* 小数点以下5桁より後を切り落とします。
	*/
	public static double truncateDecimals(double Number,int num){

	    double dd=0.;
	    // A number whose String form uses exponent notation is returned unchanged. Double.toString
	    // uses that form below 10^-3 and from 10^7 upward.
	    if(String.valueOf(Number).lastIndexOf("E")>0 || String.valueOf(Number).lastIndexOf("e")>0){
	    	return Number;
	    }

	    int period = String.valueOf(Number).lastIndexOf(".");
            int lens = String.valueOf(Number).length();


            // Keeps characters up to index period+5. For example, 3.14159265 gives "3.14159";
            // shorter text is copied whole.
            String CC ="";
	    
	    //小数点以下5桁まで
	    for(int i=0;i<=period+5;i++){
	    	if(i<lens){
				CC =CC +String.valueOf(Number).charAt(i);
	    	}
	    }
	
	    dd = Double.valueOf(CC).doubleValue();

	    return dd;
	}


		public static void main(String[] args){
				System.out.println(round(123456789.1234, 4));
				
				System.out.println(round(0.0016, 3));
				System.out.println(round(0.00014, 3));
		}
}

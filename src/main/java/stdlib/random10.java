/*
 * Prints five random ten-digit strings.
 */
package stdlib;

public class random10 {

	public static void main(String[] args) {

		for (int i = 0; i < 5; i++) {
			int number = 0;
			String str = "";
			for (int j = 0; j < 10; j++) {
				// digits 1-9, a zero becomes 1
				number = ( int ) ( Math.random() * 10 );
				// A drawn 0 becomes 1, so 1 appears with probability 2/10 and each other digit
				// with 1/10.
				if (number == 0)
					number = 1;

				str = str + String.valueOf( number );
			}
			System.out.println( str );
		}
	}
}

/*
 * Removes every space and tab from a string, keeping all other characters; main shows a tab, two
 * spaces and 4 becoming 4.
 */
package fenvotro;

public class cutsptab {
	
	/**
	 * 文字列からスペースとタブを取り除く.
	 */
	public static String stripWhitespace(String str) {
		String out = "";
		for (int i = 0; i < str.length(); i++) {
			char a = str.charAt(i);
			if (a != ' ' && a != '\t') {
				out = out + a;
			}						
		}
		return out;
	}
	
	
	
	public static void main(String[] args) {
		String str = "\t  4";
		String out = cutsptab.stripWhitespace(str);
		System.out.println(out);
	}
}

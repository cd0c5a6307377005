/*
 * Returns the text after the first colon with spaces removed, so "#  Name: Aluminum" gives
 * "Aluminum".
 */
package fenvotro;

public class Stringchange {
			
	/**
	 * : 構文があったとき、:以降の値を空白を除いて出力する。
	 * @param str: 対象文字列.
	 * @return : 値文字列. :がなければ、文字列全体をかえす.
	 */
		public static String valueAfterColon(String str) {
			String val = "";
			// No colon makes start 0, so the whole string comes back without spaces; tabs are
			// kept.
			int start = str.indexOf(":") + 1;
			for (int i = start; i < str.length(); i++) {
				char c = str.charAt(i);
				if (c!= ' ') {
					val = val + c;
				}
			}
			return val;
		}
		
	
	public static void main(String[] args) {
		String a = "#  Name: Aluminum";
		System.out.println("[" + valueAfterColon(a) + "]");	
	}
}

/*
 * Maps between space-group and point-group codes using the tab-separated table SpaceG.TXT under
 * the home path, plus two fixed switch tables. Each lookup reads the whole file again, splits each
 * entry on tabs, and returns a number from one column when another column matches the key. Going
 * by the lookups, column 1 is an item number, column 2 a symbol, column 3 an OIM code, column 4 a
 * LaboTex code and column 5 an Oxford number.
 */
package stdlib;

import java.io.File;
import java.util.StringTokenizer;

public class SpaceG{

    public SpaceG(){}

	public static String[] loadNames(){
    String baseDir = Home.getHomePath();
	String fname = baseDir + "\\CTR\\DATA\\EBSDtolaboTex\\SpaceG.TXT";
	File f = new File( fname );
	// Expects at least 230 entries and takes the second tab field of each; returns null when the
	// file is missing.
	String[] items = new String[ 230 ];
	if( !f.exists() ){ return null; }
	FileRead fr = new FileRead( fname );
	String[] data = fr.readTokens();
	for( int i=0; i<items.length; i++ ){
		StringTokenizer stk = new StringTokenizer( data[i], "\t" );
		String dmy = stk.nextToken();
		items[i] = stk.nextToken();
	}
	return items;
	}

	public static int toLaboTexCode( int symm ){ int id = 0;

		// Codes not listed give 0; for example, 3 and 32 both map to 9.
		switch( symm ){
			case 1:
				id = 1;
				break;
			case 2:
				id = 2;
				break;
			case 3: case 32:
				id = 9;
				break;
			case 4: case 42:
				id = 5;
				break;
			case 6: case 62:
				id = 11;
				break;
			case 21: case 22:
				id = 3;
				break;
			case 23: id = 6;
				break;
			case 43: id = 7;
				break;
		}
	return id; }


	/**
	 * Finds the first entry whose fifth field equals code and returns its third field. Entries
	 * with fewer than five fields are skipped, and 0 means the file is missing or nothing matched.
	 */
	public static int oimCodeByOxfordNumber( int code ){ int id = 0;
    String baseDir = Home.getHomePath();
	String fname = baseDir + "\\CTR\\DATA\\EBSDtolaboTex\\SpaceG.TXT";
	File f = new File( fname );
	if( !f.exists() ){ return 0; }
	FileRead fr = new FileRead( fname );
	String[] data = fr.readTokens();
	for( int i=0; i<data.length; i++ ){
		StringTokenizer stk = new StringTokenizer( data[i], "\t" );
		if( stk.countTokens() < 5 ){ continue; }
		String item = stk.nextToken();
		String dum = stk.nextToken();
		String s = stk.nextToken();
		String t = stk.nextToken();
		String u = stk.nextToken();
		int value = Integer.valueOf( u ).intValue();
		if( value != code ){ continue; }
		else {
			id = Integer.valueOf( s );
			break;
		}
	}
	return id;
	}

	/**
	 * Same scan as oimCodeByOxfordNumber, but returns the fourth field instead of the third.
	 */
	public static int laboTexCodeByOxfordNumber( int cnt ){ int id = 0;
    String baseDir = Home.getHomePath();
	String fname = baseDir + "\\CTR\\DATA\\EBSDtolaboTex\\SpaceG.TXT";
	File f = new File( fname );
	if( !f.exists() ){ return 0; }
	FileRead fr = new FileRead( fname );
	String[] data = fr.readTokens();
	for( int i=0; i<data.length; i++ ){
		StringTokenizer stk = new StringTokenizer( data[i], "\t" );
		if( stk.countTokens() < 5 ){ continue; }
		String item = stk.nextToken();
		String dum = stk.nextToken();
		String pg = stk.nextToken();
		String s = stk.nextToken();
		String t = stk.nextToken();
		int id_n = Integer.valueOf( t ).intValue();
		if( id_n == cnt ){
			id = Integer.valueOf( s );
			break;
		}
	}
	return id;
	}

	/**
	 * Differs from toLaboTexCode for some codes: 6 gives 7 here but 11 there, and 62 gives 9 here.
	 */
	public static int toOxfordNumber( int symm ){ int id = 0;
		switch( symm ){
			case 1:
				id = 1;
				break;
			case 2:
				id = 2;
				break;
			case 3: case 32:
				id = 9;
				break;
			case 4: case 42:
				id = 5;
				break;
			case 6:
				id = 7;
				break;
			case 21: case 22:
				id = 3;
				break;
			case 23:
				id = 10;
				break;
			case 43:
				id = 11;
				break;
			case 62:
				id = 9;
				break;
		}
	return id; }

	public final int getIdByName( String pg, String path ){    
    String baseDir = Home.getHomePath();
	String fname = baseDir + "\\CTR\\DATA\\EBSDtolaboTex\\SpaceG.TXT";
	int id = searchIdByName( pg, fname );
	return id;
	}

	/**
	 * Returns the first field of the first entry whose second field equals pg exactly, -1 if the
	 * file is missing, and 0 if nothing matches. An entry with fewer than three fields makes
	 * nextToken throw NoSuchElementException.
	 */
	private static int searchIdByName( String pg, String fname ){
	File f = new File( fname );
	if( !f.exists() ){ return -1; }
	FileRead fr = new FileRead( fname );
	String[] data = fr.readTokens();
	for( int i=0; i<data.length; i++ ){
		StringTokenizer stk = new StringTokenizer( data[i], "\t" );
		String item = stk.nextToken();
		String s = stk.nextToken();
		String sym = stk.nextToken();
		if( !pg.equals( s ) ){ continue; }
		else {
			int id = Integer.valueOf( item );
			return id;
		}
	}
	return 0;
	}

	public final int getOimCodeByItNumber( String key, String path ){    
    String baseDir = Home.getHomePath();
	String fname = baseDir + "\\CTR\\DATA\\EBSDtolaboTex\\SpaceG.TXT";
	int itm = searchOimCodeByItNumber( key, fname );
	return itm;
	}

	/**
	 * Matches on the first field and returns the third; gives -1 for a missing file and 0 for no
	 * match.
	 */
	private static int searchOimCodeByItNumber( String key, String fname ){
	File f = new File( fname );
	if( !f.exists() ){ return -1; }
	FileRead fr = new FileRead( fname );
	String[] data = fr.readTokens();
	for( int i=0; i<data.length; i++ ){
		StringTokenizer stk = new StringTokenizer( data[i], "\t" );
		String s = stk.nextToken();
		String t = stk.nextToken();
		String u = stk.nextToken();
		if( key.equals( s ) ){
			int itm = Integer.valueOf( u );
			return itm;
		}
	}
	return 0;
	}

	public final int getOimCodeBySymbol( String val, String path ){
    String baseDir = Home.getHomePath();
	String fname = baseDir + "\\CTR\\DATA\\EBSDtolaboTex\\SpaceG.TXT";
	int itm = searchOimCodeBySymbol( val, fname );
	return itm;
	}

	/**
	 * Matches on the third field and returns the fourth, skipping entries with fewer than four
	 * fields; 0 means no match.
	 */
	private static int searchLaboTexCodeByOimCode( String val, String fname ){
	FileRead fr = new FileRead( fname );
	String[] data = fr.readTokens();
	for( int i=0; i<data.length; i++ ){
		StringTokenizer stk = new StringTokenizer( data[i], "\t" );
		if( stk.countTokens() < 4 ){ continue; }
		String item = stk.nextToken();
		String label = null;
		String name = stk.nextToken();
		String code = stk.nextToken();
		String value = stk.nextToken();
		if( val.equals( code ) ){
			int itm = Integer.valueOf( value );
			return itm;
		}
	}
	return 0;
	}

	public final int getOxfordNumberByItNumber( String space, String path ){    
    String baseDir = Home.getHomePath();
	String fname = baseDir + "\\CTR\\DATA\\EBSDtolaboTex\\SpaceG.TXT";
	int flag = searchOxfordNumberByItNumber( space, fname );
	return flag;
	}

	/**
	 * Matches on the first field and returns the fifth, so "197" gives the Oxford number of that
	 * entry; 0 means no match.
	 */
	private static int searchOxfordNumberByItNumber( String space, String fname ){
	FileRead fr = new FileRead( fname );
	String[] data = fr.readTokens();
	for( int i=0; i<data.length; i++ ){
		StringTokenizer stk = new StringTokenizer( data[i], "\t" );
		if( stk.countTokens() < 5 ){ continue; }
		String value = stk.nextToken();
		String dmy = stk.nextToken();
		dmy = stk.nextToken();
		dmy = stk.nextToken();
		String nam = stk.nextToken();
		if( space.equals( value ) ){
			int flag = Integer.valueOf( nam );
			return flag;
		}
	}
	return 0;
	}

	/**
	 * An exact match on the second field is tried over all entries before a second pass that
	 * strips hyphens from that field. So an "Im-3m" entry matches the key "Im3m" only when no
	 * entry holds "Im3m" itself.
	 */
	private int searchOimCodeBySymbol( String val, String fname ){
	File f = new File( fname );
	if( !f.exists() ){ return -1; }
	FileRead fr = new FileRead( fname );
	String[] data = fr.readTokens();
	for( int i=0; i<data.length; i++ ){
		StringTokenizer stk = new StringTokenizer( data[i], "\t" );
		String item = stk.nextToken();
		String label = null;
		label = stk.nextToken();
		String name = stk.nextToken();
		if( val.equals( label ) ){
			int itm = Integer.valueOf( name );
			return itm;
		}
	}
	for( int i=0; i<data.length; i++ ){
		StringTokenizer stk = new StringTokenizer( data[i], "\t" );
		String item = stk.nextToken();
		String label = null;
		label = stk.nextToken();
		String name = stk.nextToken();
		String dum = stripHyphens( label );
		if( val.equals( dum ) ){
			int itm = Integer.valueOf( name );
			return itm;
		}
	}
	return 0;
	}

	private static String stripHyphens( String space ){ String s = "";
		int l = space.length();
		for( int i=0; i<l; i++ ){
			char c = space.charAt(i);
			if( c != '-' ){ s += String.valueOf( c ); }
		}
	return s; }

	public static void main( String args[] ){
		SpaceG sg = new SpaceG();
		String space = "Im3m";
		int val = sg.getIdByName( space, null );
		System.out.println( val );

String bdir = Home.getHomePath();
		space = "229";
		String path = bdir + "\\CTR\\DATA\\EBSDtolaboTex\\SpaceG.TXT";
		val = searchLaboTexCodeByOimCode( space, path );
		System.out.println( val );
		val = laboTexCodeByOxfordNumber( 11 );
		System.out.println( val );
space = "197";
val = sg.getOxfordNumberByItNumber( space, null );
System.out.println( val );
	}

}

/*
 * Reads crystallographic text files. readSpaceGroup scans a file for space-group entries and
 * returns the name, table number and symmetry value as three strings. main parses one fixed file
 * into a label, six cell values and symmetry operator lines, then builds a summary string from the
 * file's last lines. While doing so, main fills an instance's fields in read order and advances a
 * count pointer, which later decides whether there are trailing lines beyond the parsed header.
 */
package stdlib;

import java.io.File;
import java.util.StringTokenizer;

public class MyICDD {
    private Home home = new Home();
    private String baseDir = Home.getHomePath();
    private String label;
    private double[] cell;
    private int nSymOp;
    private String[] lines;
    private String[] syms;
    private String result;

    public MyICDD(){
	String dir = baseDir + "\\CTR\\work\\MYICDD";
	label = null;
	cell = null;
	nSymOp = 0;
	lines = null;
	syms = null;
	result = "";
    }

    /**
     * For a disp.txt path, the first token of that file names the data file to read: its last four
     * characters are dropped and ".TXT" is appended, so "GRAPHITE.DAT" becomes "GRAPHITE.TXT".
     */
    public static String[] readSpaceGroup( String file ){
        if( file.endsWith("disp.txt") ){
            FileRead fr = new FileRead( file );
            String[] tokens = fr.readTokens();
            String p = "";
            for( int i=0; i<tokens[0].length()-4; i++ ){ p += tokens[0].charAt(i); }
            file = p + ".TXT";
        }

        // These defaults are returned as they are when the file is missing or lacks the keys: an
        // empty name, and "0" for both number and symmetry.
        String fx0 = "";
        String fx1 = "0";
        String fx2 = "0";
        String[] data = new String[3];
        data[0] = fx0;
        data[1] = fx1;
        data[2] = fx2;
        File f = new File( file );
        if( f.exists() ){
            FileRead fr = new FileRead(file);
            String toks[] = fr.readTokens();
            for( int i=0; i<toks.length; i++ ){
                // Each matching entry is split on spaces and its second word is kept; for the
                // name, single quotes are removed, so 'P63/mmc' becomes P63/mmc. A later match
                // overwrites an earlier one.
                if( toks[i].startsWith("_symmetry_space_group_name_H-M") ){
                    StringTokenizer stk = new StringTokenizer(toks[i], " ");
                    String dmy = stk.nextToken();
                    dmy = stk.nextToken();
                    for( int j=0; j<dmy.length(); j++ ){
                        char c = dmy.charAt(j);
                        if( c != '\'' ){ fx0 += c; }
                    }
                    data[0] = fx0;
                }
                if( toks[i].startsWith("_symmetry_Int_Tables_number") ){
                    StringTokenizer stk = new StringTokenizer(toks[i], " ");
                    String dmy = stk.nextToken();
                    dmy = stk.nextToken();
                    fx1 = dmy;
                    data[1] = fx1;
                }
                if( toks[i].startsWith("_Symmetry") ){
                    StringTokenizer stk = new StringTokenizer(toks[i], " ");
                    String dmy = stk.nextToken();
                    dmy = stk.nextToken();
                    fx2 = dmy;
                    data[2] = fx2;
                }
            }
        }
        return data;
    }

    private static boolean isNonNumeric( String str ){
        // Null counts as not non-numeric.
        if( str == null ){ return false; }
        boolean result = true;
        for( int i=0; i<str.length(); i++ ){
            char c = str.charAt(i);
            if( c == '0' && c == '1' && c == '2' && c == '3' && c == '4'
                    && c == '5' && c == '6' && c == '7' && c == '8' && c == '9'
                    && c == '.' ){ result = false; }
        }
        return result;
    }

	public static void main( String args[] ){
	MyICDD ic = new MyICDD();
	String fn = "C:\\CTR\\work\\MYICDD\\Graphite-C-D6.TXT";
ic.lines = new FileRead( fn ).readAllLines();

	int npair = Integer.valueOf( ic.lines[9] ).intValue();
	if( npair <= ( ic.lines.length - 10 ) ){
	int count = 0; // read pointer
	count ++;

	ic.label = ic.lines[1];
	count ++;

	ic.cell = new double[6];
	for( int l=2; l<=7; l++ ){ ic.cell[l-2] = Double.valueOf( ic.lines[l] ).doubleValue(); count ++; }
	count ++;

	if( ic.lines.length > 7 && isNonNumeric( ic.lines[8] ) ){
		count ++;
	}
	if( ic.lines.length > 8 && isNonNumeric( ic.lines[9] ) ){

		ic.nSymOp = (Integer.valueOf( ic.lines[9]) ).intValue();
		ic.syms = new String[ ic.nSymOp ];
		for( int s=0; s<ic.nSymOp; s++ ){ ic.syms[s] = ic.lines[ s+10 ]; count ++; }
	}

	if( ic.lines.length > count ){
		// When the last line starts with "_Symmetry", the result is the fourth-from-last line
		// followed by the last three lines, each padded with spaces to 53 characters: a
		// 40-character line gets 13 spaces, and a line of 53 or more gets none.
		if( ic.lines[ic.lines.length-1].startsWith("_Symmetry") ){
			ic.result = ic.lines[ic.lines.length-4];
			for( int t=0; t<3; t++ ){
				int u = ic.lines[ic.lines.length-3+t].length();
				String s = ic.lines[ic.lines.length-3+t];
					for( int v=0; v<(53-u); v++ ){ s += " "; }
				ic.result += s;
			}
		} else { ic.result = ic.lines[ic.lines.length-1]; }
	}else{ ic.result = ""; }
	}

	System.out.println( ic.result );

	}

}

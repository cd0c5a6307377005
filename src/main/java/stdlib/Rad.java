/*
 * Resolves a serial string to a record of name, organization and serial. lookup first tries the
 * built-in users table, then a record derived from the mkey file for the current program id.
 * Failing both, if RadFile.jar exists it builds a command for that jar and exchanges data over
 * local ports 4568 and 4567. Call setProgramId before lookup, because both the derived record and
 * the key directory depend on the id.
 */
package stdlib;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.StringTokenizer;

public class Rad{
    private Home home = new Home();
    private String baseDir = Home.getHomePath();
    private boolean enabled = false;
    private int id = 0;
    /**
     * Each row is name, organization, serial; only the third column is matched.
     */
    private String[][] users = {
        { "sample_user","Example Corporation","0000000000" },
    };
    private String keyDir = null;
    private String jarNam = baseDir + "\\CTR\\bin\\RadFile.jar";
    private long offset_a = 13579; // offsets and divisors for the key derivation
    private long offset_b = 86420;
    private long offset_c = 53712;
    private long offset_d = 95142;
    private long offset_e = 75364;
    private long divide_a = 65485;
    private long divide_b = 47837;
    private long divide_c = 72373;
    private long divide_d = 88515;
    private long divide_e = 39596;
    private long divide_f = 65456;

    private String keydir = baseDir + "\\CTR\\mkey";
    private String keydtl = baseDir + "\\CTR\\work\\PoleToLabotex\\key";
    private String prefix = "mkey";

    public Rad(){}

    public Rad( String dirName ){
        keyDir = dirName;
        this.keydir = keyDir;
    }

    public final void setProgramId( int id ){
        this.id = id;
        // Program 522 always reads keys from keydtl, even when a directory was passed to the
        // constructor.
        if( this.id == 522 ){
            this.keydir = keydtl;
        }
    }

    public final String[] lookup( String ser ){
        String[] data = findUserInTable( ser );
        if( data != null ){
            return data;
        }
        String key = ser;
        File jarx = new File( jarNam );
        if( jarx.exists() ){
            String[] cmd = new String[3];
            cmd[0] = "java";
            cmd[1] = "-jar";
            cmd[2] = jarNam;
            AppsExecList exec = new AppsExecList( cmd );
            // Whatever arrives on port 4568 is read until the stream ends and then discarded,
            // before the query is sent.
            drainSocket();
            data = queryServer( key );
        } else {
            data = findUserInTable( key );
        }
        return data;
    }

    private void drainSocket(){
        // Any IOException here ends the whole process with exit status 0.
        try {
            Socket sock = new Socket( "localhost", 4568 );
            InputStream is = sock.getInputStream();
            String line = "";
            int c = 0;
            while( ( c=is.read() ) != -1 ){
                char cx = (char) c;
                line += cx;
            }
            is.close();
            sock.close();
        } catch ( IOException e ){ System.exit(0); }
    }

    private String[] queryServer( String line ){
        Socket s = null;
        OutputStream os = null;
        InputStream is = null;
        IOException ioe = null;
        String msg = "";
        String[] dmy = null;
        try {
            // The key goes out on port 4567 one character per write, which keeps only the low byte
            // of each char. The reply is then read from port 4568 until end of stream.
            s = new Socket( "localhost", 4567 );
            os = s.getOutputStream();
            int len = line.length();
            for( int i=0; i<len; i++ ){
                os.write( line.charAt(i) );
            }
            os.close();
            s.close();
            s = new Socket( "localhost", 4568 );
            is = s.getInputStream();
            int k = 0;
            while( ( k = is.read() ) != -1 ){
                msg += (char)k;
            }
            is.close();
            s.close();
        } catch( IOException e ){ System.exit(0); }
        // A reply other than "ERROR" is split on commas into up to three fields. Missing fields
        // stay empty, and any field shorter than two characters turns the whole result into null,
        // so "A,Lab,123" gives null.
        if( !msg.equals( "ERROR" ) ){
            StringTokenizer stk = new StringTokenizer( msg, "," );
            dmy = new String[3];
            dmy[0] = "";
            dmy[1] = "";
            dmy[2] = "";
            for( int i=0; i<3; i++ ){
                if( stk.hasMoreElements() ){
                    dmy[i] = stk.nextToken();
                    int lx = dmy[i].length();
                    if( lx < 2 ){ dmy = null; break; }
                }
            }
        }
        return dmy;
    }

    private String[] findUserInTable( String ser ){
        String[] data = null;
        for( int i=0; i<users.length; i++ ){
            if( ser.equals( users[i][2] ) ){
                data = new String[3];
                data[0] = users[i][0];
                data[1] = users[i][1];
                data[2] = users[i][2];
                break;
            }
        }
        // Without a table match, the record derived from the mkey file is accepted when its third
        // element equals ser. Because readLicenseFile returns four elements, the fourth must also
        // equal the program id as text.
        if( data == null ){
            String[] mydat = readLicenseFile( id );
            if( mydat != null ){
                if( ser.equals( mydat[2] ) ){
                    String pre = String.valueOf( id );
                    if( mydat.length > 3 && pre.equals( mydat[3] ) ){ data = mydat; }
                    if( mydat.length == 3 ){ data = mydat; }
                }
            }
        }
        return data;
    }

	private static String longToString( long t ){ String r = "";
		// Zero becomes an empty string, so it vanishes from the concatenated key.
		if( t != 0 ){ r = String.valueOf( t ); }
	return r; }

	/**
	 * Sums the character codes, so "ab" gives 97 + 98 = 195.
	 */
	private static long checksum( String str ){ long sum = 0;
		int l = str.length();
		for( int i=0; i<l; i++ ){
			char chr = str.charAt( i );
			long ul = chr;
			sum += ul;
		}
	return sum; }

    /**
     * Reads tokens from mkey<id> in keydir. Fields 0 and 1 become name and organization, and
     * fields 2 to 7 must parse as longs.
     */
    private String[] readLicenseFile( int id ){ String[] data = null;
        String pre = this.prefix;
        String key = this.keydir;
        String name = pre + String.valueOf( id );
        FileRead f = new FileRead( key, name );
        String[] fdata = f.readTokens();
        if( fdata != null ){
            long a = Long.valueOf( fdata[2] ).longValue();
            long b = Long.valueOf( fdata[3] ).longValue();
            long c = Long.valueOf( fdata[4] ).longValue();
            long d = Long.valueOf( fdata[5] ).longValue();
            long e = Long.valueOf( fdata[6] ).longValue();
            long g = Long.valueOf( fdata[7] ).longValue();
            // Each number is offset and then integer-divided; the sixth reuses offset_e but
            // divides by divide_f.
            long r1 = ( a + this.offset_a ) / this.divide_a;
            long r2 = ( b + this.offset_b ) / this.divide_b;
            long r3 = ( c + this.offset_c ) / this.divide_c;
            long r4 = ( d + this.offset_d ) / this.divide_d;
            long r5 = ( e + this.offset_e ) / this.divide_e;
            long r6 = ( g + this.offset_e ) / this.divide_f;
            // The digits join in the order r2, r1, r5, r4, r3 with zeros dropped: r2=1, r1=0,
            // r5=2, r4=3, r3=4 gives "1234". If all five are zero the string is empty and
            // Long.valueOf throws NumberFormatException.
            String str = longToString( r2 ) + longToString( r1 )
            + longToString( r5 ) + longToString( r4 ) + longToString( r3 );
            long cks = checksum( fdata[0] );
            long ckb = checksum( fdata[1] );
            // The serial is that number plus the checksum of field 0, minus the checksum of field
            // 1, plus the program id.
            long ckt = ( Long.valueOf( str ).longValue() + ( cks - ckb + this.id ) );
            String cket = String.valueOf( ckt );
            data = new String[4];
            data[0] = fdata[0];
            data[1] = fdata[1];
            data[2] = cket;
            // The fourth element is r6 minus one, which findUserInTable compares with the program
            // id.
            data[3] = String.valueOf( r6 - 1 );
        }
        return data;
    }

	public static void main( String args[] ){
		Rad rad = new Rad();
		String[] data = rad.readLicenseFile( 0 );
		for( int i=0; i<data.length; i++ ){ System.out.println( data[i] ); }
	boolean check = false;
	Rad r = new Rad();

	String[] d = r.readLicenseFile( 0 );
	int id = 0;
	// Compares the derived serial for program 0 with the first line of keydir\Program0 and prints
	// whether they match.
	String name = rad.keydir + "\\" + "Program" + String.valueOf( id );
	File f = new File( name );
	if( f.exists() ){
		FileRead fr = new FileRead( name );
		String[] s = fr.readAllLines();
		if( d[2].equals( s[0] ) ){ check = true; }
	}
System.out.println( check );
return;
	}

}

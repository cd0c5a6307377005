/*
 * Checks a serial through Rad.lookup for program 521, using the PoleToLabotex key directory. It
 * returns name, organization and serial only when the returned record carries the same serial.
 */
package stdlib;

public class SuperUser0{

public SuperUser0(){}

	public static String[] authenticateSerial( String serial ){
	Home h = new Home();
	String bdir = Home.getHomePath();
	String[] dmy = null;
	String path = bdir + "\\CTR\\work\\PoleToLabotex\\key";
	Rad r = new Rad( path );
	int id = 521;
	r.setProgramId( id );
	String[] data = r.lookup( serial );
	if( data != null ){
		// lookup may return a table, file or server record; the copy is made only when its third
		// field equals the input.
		if( serial.equals( data[2] ) ){
			dmy = new String[3];
			dmy[0] = data[0];
			dmy[1] = data[1];
			dmy[2] = data[2];
		}
	}
	return dmy;
	}

	public static void main( String args[] ){

		String serial = "1234567891";
		String[] data = authenticateSerial( serial );
		if( data != null ){
			for( int i=0; i<3; i++ ){ System.out.println( data[i] );}
		}

getDiskInfo info = new getDiskInfo();
boolean matched = false;
// matchesVolume is called only when readSerialFromFile returns non-null.
if( info.readSerialFromFile() != null ){ matched = info.matchesVolume(); }
System.out.println( matched );
	}




}

/*
 * Checks the registration for one program id. verifyKey picks a key directory, requires both an
 * mkey file and a Program file there, and passes the first line of the Program file to Rad.lookup.
 * A successful lookup fills the owner and organization that getUserInfo returns. Set programId
 * first, then call verifyKey before getUserInfo.
 */
package stdlib;

import java.io.File;

public class PFRad{
    private Home home = new Home();
    private String baseDir = Home.getHomePath();
    int programId = 0;
    private String keyDir = baseDir + "\\CTR\\work\\PoletoLaboTex\\key";
    private String keyFileName = "registrationkey.txt";
    private String ownerName = "";
    private String organization = "";

    public final String getUserInfo(){
        // Before a successful verifyKey both parts are empty, so the result is a single space.
        return ownerName + " " + organization; }

    public final boolean verifyKey(){
        boolean result = false;
        keyDir = baseDir + "\\CTR\\mkey";
        keyFileName = "Program" + String.valueOf(programId);
        // Program 522 uses its own key directory, and verifyKey returns true at once when mkey522
        // is absent there.
        if( programId == 522 ){
            keyDir = baseDir + "\\CTR\\work\\PoletoLaboTex\\key";
            String line = keyDir + "\\mkey522";
            File lf = new File( line );
            if( !lf.exists() ){ return true; }
        }

        String path = keyDir + "\\" + "mkey" + String.valueOf( programId );
        File fx = new File( path );
        String p1 = keyDir + "\\" + keyFileName;
        File fx1 = new File( p1 );
        // If either file is missing, result stays false; a null from lookup also gives false.
        if( fx.exists() && fx1.exists() ){
            FileRead fr = new FileRead( keyDir, keyFileName );
            String reginfo = fr.readFirstLine();
            Rad radd = new Rad();
            radd.setProgramId( programId );
            String[] datas = radd.lookup( reginfo );
            if( datas != null ){
                ownerName = datas[0];
                organization = datas[1];
                result = true;
            } else {
                result = false;
            }
        }
        return result;
    }

    public static void main(String args[]){
        PFRad lr = new PFRad();

	int id = 522;
	lr.programId = id;
	boolean ok = lr.verifyKey();
	System.out.println( ok );
	String str = "[" + lr.getUserInfo() + "]";
	System.out.println( str );
    }

}

/*
 * Decides whether a program is licensed by running ctrPoleFigure.jar as a separate checker process
 * and mapping its exit value, then builds a label showing the license type and user.
 * runLicenseCheck must run before buildLicenseLabel, because the label is chosen from the exitCode
 * it stores; both read programCode, which setProgramCode sets. licenseId and licenseUser are
 * shared state filled by loadSuperLicense from a registration key file or by loadProgramLicense
 * from PFRad user info, and the label reads them. main is a console driver that prints the result
 * of each check.
 */
package stdlib;

import java.io.File;
import java.util.StringTokenizer;

public class newLisence {

    private boolean checked = false;

    private Home home = new Home();

    private String installDir = Home.getHomePath();

    /**
     * Filled by loadSuperLicense or loadProgramLicense and appended to the label, so it is empty
     * until one of them has read user data.
     */
    private String licenseUser = "";

    private String licenseId = "";

    private boolean valid = false;

    private int programCode = 0;

    /**
     * Exit value of the last completed checker run. It is 0 before any run, which makes
     * buildLicenseLabel return an empty string unless programCode is 88.
     */
    private int exitCode = 0;

    /**
     * Kept so that the next runLicenseCheck can destroy the earlier checker process before
     * starting another.
     */
    private Process process = null;


    /**
     * Verifies the PFRad key for program pc, then expects user info of exactly two space-separated
     * tokens, id first: "A123 Smith" sets licenseId to A123 and licenseUser to Smith. Any other
     * token count is accepted only if hasDiskLicense passes, and an unverified key gives false.
     */
    private boolean loadProgramLicense( int pc ) {
        PFRad info = new PFRad();
        info.programId = pc;

        //鍵名があっているかチェック
        if( info.verifyKey() ) {
            String user = info.getUserInfo();
            StringTokenizer tokens = new StringTokenizer( user, " " );
            if( tokens.countTokens() == 2 ) {
                licenseId = tokens.nextToken();
                licenseUser = tokens.nextToken();
                return true;
            } else {

                //ディスク情報ＩＤチェック
                if( hasDiskLicense() ) {
                    licenseId = tokens.nextToken();
                    licenseUser = tokens.nextToken();
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Reads the serial on the first line of registrationkey.txt, and SuperUser0.authenticateSerial
     * turns it into an id and a user; both are cleared when it returns null. The result comes only
     * from verifying the PFRad key for program 522, so it can be true with an empty id and user. A
     * missing key file gives false and leaves both fields as they were.
     */
    private boolean loadSuperLicense() {
        String key = "registrationkey.txt";
        String userFileStr = installDir + "\\CTR\\work\\system\\user";

        String keyDir = installDir + "\\CTR\\work\\PoleToLabotex\\key";

        String keyPath = keyDir + "\\" + key;
        File f = new File( keyPath );
        if( f.exists() ) {
            FileRead fr = new FileRead( keyPath );
            String userId = fr.readFirstLine();
            String nam[] = SuperUser0.authenticateSerial( userId );
            if( nam != null ) {
                licenseId = nam[ 0 ];
                licenseUser = nam[ 1 ];
            } else {
                licenseId = "";
                licenseUser = "";
            }
            PFRad info = new PFRad();
            info.programId = 522;

            //鍵名があっているかチェック
            return info.verifyKey();
        }
        return false;
    }


    /**
     * True only when the Program521 file exists and its first token equals the fixed value
     * compared below.
     */
    private boolean hasProgramKeyFile() {
        String keyStr = installDir + "\\CTR\\work\\PoletoLaboTex\\key\\Program521";
        File f = new File( keyStr );
        boolean check = false;
        if( f.exists() ) {
            FileRead fr = new FileRead( keyStr );
            String strArray[] = fr.readTokens();
            if( strArray[ 0 ].equals( "1597535411" ) ) {
                check = true;
            }
        }
        if( check )
            return true;
        return false;
    }


    // true if the program key file or the disk information matches
    private boolean hasDiskLicense() {

        if( hasProgramKeyFile() )
            return true;

        getDiskInfo di = new getDiskInfo();
        boolean check = false;

        //ライセンス情報との一致
        check = di.matchesVolume();

        if( check )
            return true;
        return false;
    }


    public final void setProgramCode( int num ) {
        programCode = num;
    }


    // runs ctrPoleFigure.jar as a checker and evaluates its exit value
    public final boolean runLicenseCheck() {

        int exitNumber = 0;

        // A missing checker jar returns false at once and leaves exitCode from any earlier run
        // unchanged.
        String jarPath = installDir + "\\CTR\\bin\\ctrPoleFigure.jar";
        File jar = new File( jarPath );
        if( !jar.exists() )
            return false;

        //絶対パスで指定する。
        String comArray = "java -jar " + jarPath + " -CTR ";
        // With programCode 12 the command is "java -jar <jar> -CTR 12"; with 0 the code is left
        // off.
        if( programCode != 0 ) {
            comArray = "java -jar " + jarPath + " -CTR " + programCode;
        }

        if( process != null )
            process.destroy();

        AppsExec exec = new AppsExec( comArray );
        process = exec.process;
        try {
            // wait for the checker and read its exit value
            process.waitFor();
        } catch( Exception e ) {
        }
        // Read after waitFor so that the mapping below sees the finished checker's status; it is
        // also kept in exitCode for buildLicenseLabel.
        exitNumber = process.exitValue();
        exitCode = exitNumber;
        // Exit values 1000, 2000, 5000 and 7000 return true, and 3000, 6000 or any other value
        // return false. For 1000 and 7000, licenseId and licenseUser are first refreshed through
        // loadSuperLicense, whose result does not change the return.
        switch( exitNumber ) {
            case 1000:
                //ユーザ名取得
                loadSuperLicense();
                if( ( licenseId.length() > 0 ) && ( licenseUser.length() > 0 ) ) {
                    return true;
                } else {
                    return true;
                }
            case 2000:
                return true;
            case 3000:
                return false;
            case 5000:
                return true;
            case 6000:
                return false;
            case 7000:
                //ユーザ名取得
                loadSuperLicense();
                return true;
            default:
                return false;
        }
    }


    /**
     * Membership test over the fixed set of program codes listed below. main uses it to decide
     * whether a code needs its own PFRad key check: 88 is in the set, while 1 and 1000 are not.
     */
    private static boolean isSpecialCode( int number ) {
        boolean check = false;
        if( number == 2 ) {
            check = true;
        } else if( number == 8 ) {
            check = true;
        } else if( number == 14 ) {
            check = true;
        } else if( number == 17 ) {
            check = true;
        } else if( number == 23 ) {
            check = true;
        } else if( number == 28 ) {
            check = true;
        } else if( number == 29 ) {
            check = true;
        } else if( number == 35 ) {
            check = true;
        } else if( number == 36 ) {
            check = true;
        } else if( number == 38 ) {
            check = true;
        } else if( number == 48 ) {
            check = true;
        } else if( number == 49 ) {
            check = true;
        } else if( number == 51 ) {
            check = true;
        } else if( number == 58 ) {
            check = true;
        } else if( number == 59 ) {
            check = true;
        } else if( number == 60 ) {
            check = true;
        } else if( number == 61 ) {
            check = true;
        } else if( number == 62 ) {
            check = true;
        } else if( number == 63 ) {
            check = true;
        } else if( number == 66 ) {
            check = true;
        } else if( number == 67 ) {
            check = true;
        } else if( number == 68 ) {
            check = true;
        } else if( number == 69 ) {
            check = true;
        } else if( number == 75 ) {
            check = true;
        } else if( number == 76 ) {
            check = true;
        } else if( number == 78 ) {
            check = true;
        } else if( number == 81 ) {
            check = true;
        } else if( number == 82 ) {
            check = true;
        } else if( number == 84 ) {
            check = true;
        } else if( number == 88 ) {
            check = true;
        } else if( number == 90 ) {
            check = true;
        } else if( number == 91 ) {
            check = true;
        } else if( number == 92 ) {
            check = true;
        } else if( number == 93 ) {
            check = true;
        } else if( number == 94 ) {
            check = true;
        } else if( number == 95 ) {
            check = true;
        } else if( number == 96 ) {
            check = true;
        } else if( number == 98 ) {
            check = true;
        } else if( number == 99 ) {
            check = true;
        } else if( number == 100 ) {
            check = true;
        } else if( number == 101 ) {
            check = true;
        } else if( number == 102 ) {
            check = true;
        } else if( number == 103 ) {
            check = true;
        } else if( number == 104 ) {
            check = true;
        } else if( number == 105 ) {
            check = true;
        } else if( number == 106 ) {
            check = true;
        } else if( number == 107 ) {
            check = true;
        } else if( number == 108 ) {
            check = true;
        } else if( number == 112 ) {
            check = true;
        } else if( number == 113 ) {
            check = true;
        } else if( number == 114 ) {
            check = true;
        }
        return check;
    }


    // builds the version and license text for the given title from the last checker exit value
    public final String buildLicenseLabel( String title ) {
        gl iddate = new gl();
        iddate.getDate();
        String lisenceNameToShow = "PD";
        String by = " by CTR ";
        String userIdShow = "user ";

        // Program code 88 always gets formatWithDate(title) plus " by CTR " with no license part,
        // whatever the checker returned.
        if ( programCode == 88 ) {

            String version = iddate.formatWithDate( title );

            return version + by;
        }
        // For exit value 5000 and title "1.111" the result is withSuffix("1.111") + " by CTR
        // SPuser " + licenseUser + " " + licenseId, because the type tag and "user " are joined
        // without a space. Exit value 1000 uses PD after reloading the program license, 7000 uses
        // ID, and 6000 uses SP with formatWithDate. Exit values 2000 and 3000 add no license part,
        // and any other value gives an empty string.
        switch( exitCode ) {
            case 1000:
                //ユーザ情報の取得
                loadProgramLicense( programCode );
                String vdate = iddate.withSuffix( title );

                return vdate + by + lisenceNameToShow + userIdShow + licenseUser + " " + licenseId;
            case 2000:
                return iddate.formatWithDate( title ) + by;
            case 3000:
                return iddate.formatWithDate( title ) + by;
            case 5000:
                vdate = iddate.withSuffix( title );

                lisenceNameToShow = "SP";
                return vdate + by + lisenceNameToShow + userIdShow + licenseUser + " " + licenseId;
            case 6000:
                lisenceNameToShow = "SP";
                return iddate.formatWithDate( title ) + by + lisenceNameToShow + userIdShow + licenseUser + " " + licenseId;
            case 7000:
                vdate = iddate.withSuffix( title );

                lisenceNameToShow = "ID";
                return vdate + by + lisenceNameToShow + userIdShow + licenseUser + " " + licenseId;
        }
        return "";
    }


    /**
     * Runs each check for program code 1 and prints every result, then prints the label for
     * version 1.111 appended to ValueODF.
     */
    public static void main( String[] args ) {
        String latter = "1.111";
        String former = "ValueODF";
        newLisence NL = new newLisence();
        NL.setProgramCode( 1 );

        System.out.println( "main() NL.getDiskLisence()" + NL.hasDiskLicense() );
        System.out.println( "main() NL.allLisence()" + NL.runLicenseCheck() );
        System.out.println( "main() NL.timeLimitPOK()" + ( new DateCheck() ).isWithinLimit( ( new gl() ).getDate() ) );

        if( isSpecialCode( 1 ) )
            System.out.println( "main() NL.getProgramLisence()" + NL.loadProgramLicense( 1 ) );
        else
            System.out.println( "main() NL.getProgramLisence() true" );
        System.out.println( "main() NL.getSuperLisence()" + NL.loadSuperLicense() );
        System.out.println( "main() NL.invaridDiskLisence()" + NL.hasProgramKeyFile() );

        NL.setProgramCode( 1 );
        NL.runLicenseCheck();
        String pLisence = NL.buildLicenseLabel( latter );
        former += " " + pLisence;
        System.out.println( "main() " + former );

        int code = 1000;
        boolean check = true;
        int number = 0;
        // 1000 is not in isSpecialCode's set, so this block is skipped and check stays true unless
        // the mkey50 file exists.
        if( isSpecialCode( code ) ) {
            NL.loadProgramLicense( code );
            ctrKeyCheck ctrkc = new ctrKeyCheck();
            number = ctrkc.keyValue;

            PFRad info = new PFRad();
            info.programId = number;
            //鍵名があっているかチェック
            check = info.verifyKey();
        }

        String keyDir = NL.installDir + "\\CTR\\work\\PoleToLabotex\\key";

        String keyFile = keyDir + "\\" + "mkey50";
        File key = new File( keyFile );
        boolean mkeyCheck = false;
        if( key.exists() ) {
            mkeyCheck = true;
        }
        // An mkey50 file in the key folder forces the printed result to false.
        if( mkeyCheck )
            check = false;

        System.out.println( check );
    }
}

/*
 * Decides whether a date limit has passed and, once it has, writes marker files. checkLimit first
 * creates working folders, then looks for any marker and for a CTR folder in any profile under
 * C:\Users; it compares today with the limit only when none is found and otherwise returns false.
 * isWithinLimit compares the dates alone. Both call cleanupFlags when the date test fails; it
 * writes an empty file at each marker path whose folder exists and adds CTR folders to the
 * profiles. Dates go through formatDate into year/month/day text, and parseDate turns that text
 * into numbers.
 */
package stdlib;

import java.io.File;
import java.text.DateFormat;
import java.util.Date;
import java.util.StringTokenizer;

public class DateCheck {
    private boolean limitReached = false;
    private boolean valid = true;
    private boolean pending = true;

    private Home home = new Home();

    /**
     * Field initializers run in order, so home is ready here, and every path built from baseDir
     * below depends on this value.
     */
    private String baseDir = home.getHomePath();

    /**
     * Marker paths. checkLimit returns false if any one of them exists, and cleanupFlags writes
     * all of them except the three under C:\WINDOWS, which are only ever read.
     */
    private String systemLogFile = baseDir + "\\CTR\\work\\systemlog\\.a";
    private String workFlagFile = baseDir + "\\CTR\\work\\.b";
    private String windowsFlagFile = "C:\\WINDOWS\\.c";
    private String defocusFlagFile = baseDir + "\\CTR\\work\\DefocusCalc\\.d";
    private String fontsFile = "C:\\WINDOWS\\Fonts\\e";
    private String fontsLockFile = "C:\\WINDOWS\\Fonts\\.x12";
    private String runWriteFlag = baseDir + "\\CTRODF\\RUN\\flagw";
    
    private String labStatusFile ="C:\\LaboTex2\\HLP\\.Labstatu2.bin";
    private String sampleDataFile= "C:\\ODF\\PFDATA\\111-Al.TXT";
    private String sampleUxdFile ="C:\\Sample\\TEST\\04-2000.uxd";
    private String tiltExeFile ="C:\\X\\EXE\\TILT2.EXE";

    private String runVersionFlag = baseDir + "\\CTRODF\\RUN\\flagv";
    private String runStatusFlag = baseDir + "\\CTRODF\\RUN\\flags";

    /**
     * cleanupFlags creates this folder first so that systemLogFile has a parent and is not skipped
     * by removeIfStale.
     */
    private String systemLogDir = baseDir + "\\CTR\\work\\systemlog";
    /// last found CTR directory below C:\Users
    private String ctrPath = "";

    /**
     * Taken once at construction, so every check on this instance compares against the creation
     * date.
     */
    private Date currentDate = new Date();
    /**
     * The SHORT format follows the default locale; formatDate reshapes its text before any
     * comparison.
     */
    private DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.SHORT);

    /**
     * checkLimit leaves "2" here for a limit too far ahead, the braced CTR path, or the profile
     * marker path; otherwise it is empty.
     */
    private String statusMessage = "";

    
    /**
     * For each directory directly under C:\Users, creates a CTR subfolder when one is missing; the
     * mkdir result is not checked.
     */
    private static void createUserCtrDirs() {
        //
        File users = null ;
        users = new File("C:\\Users");
        File[] files ;
        if ( users.exists() ) {
            files = users.listFiles();
            for ( int i = 0 ; i < files.length ; i++ ) {
                if ( files[i].isDirectory() ) {
                    String path = files[i].getAbsolutePath();
                    String rootPath = path + "\\CTR";
                    File root = new File( rootPath );
                    if ( !root.exists() ) {
                        root.mkdir();
                    }
                }
            }
        }
        //
    }// end of createUserCtrDirs

    
    /**
     * Returns the bare name, not the path, of the first directory in the C: listing whose name
     * starts with mtex, or null if none does.
     */
    private static String findMtexDrive() {
        //
        File cdir = new File("C:");
        File[] files = cdir.listFiles() ;
        String mtexDir = null;
        for ( int i = 0 ; i < files.length ; i++ ) {
            if ( files[i].isDirectory() ) {
                String name = files[i].getName();
                if ( name.startsWith("mtex") ) {
                    mtexDir = name ;
                    break ;
                }
            }
        }
        return mtexDir ;
        //
    }// end of findMtexDrive


    /**
     * The loop does not stop at the first hit, so ctrPath ends up as the last CTR folder in
     * listing order. Every call rewrites ctrPath.
     */
    private boolean hasUserCtrDir() {
        //
        boolean flag = false ;
        File users = null ;
        users = new File("C:\\Users");
        File[] files ;
        if ( users.exists() ) {
            files = users.listFiles();
            for ( int i = 0 ; i < files.length ; i++ ) {
                if ( files[i].isDirectory() ) {
                    String path = files[i].getAbsolutePath();
                    path = path + "\\CTR" ;
                    File file = new File( path );
                    if ( file.exists() ) {
                        flag = true ;
                        this.ctrPath = path ;
                    }
                }
            }
        }
        //
        return flag ;
        //
    }// end of hasUserCtrDir

    
    /**
     * Returns true only when no marker exists, today is on or before the limit, and the limit lies
     * no more than twelve months ahead. Any other date outcome goes through cleanupFlags.
     */
    public final boolean checkLimit(String dateLimit) {
        boolean result ;
        //
        // ensure that the working directories exist
        File dir = new File("C:\\X");
        // C:\X is made here so that C:\X\EXE can be made below as the parent of tiltExeFile;
        // removeIfStale skips paths whose parent folder is missing.
        if ( !dir.exists() ) {
            dir.mkdir();
        }
        if ( findMtexDrive() != null ) {
            // findMtexDrive gives only a folder name, so this exe path resolves against the
            // working directory. The drive is scanned a second time for it.
            String m = findMtexDrive() + "\\exe";
            File exeDir = new File( m );
            if ( !exeDir.exists() ) {
                exeDir.mkdir();
            }
        }
        File ctrDir = new File( this.baseDir + "\\CTRODF" );
        if ( !ctrDir.exists() ) {
            ctrDir.mkdir();
        }
        // RUN is the parent folder of flagw, flagv and flags; it needs CTRODF, which is made just
        // before.
        File runDir = new File( this.baseDir + "\\CTRODF\\RUN" );
        if ( !runDir.exists() ) {
            runDir.mkdir();
        }
        //
        File cx = new File("C:\\X");
        if ( cx.exists() ) {
            File exe = new File("C:\\X\\EXE");
            if ( !exe.exists() ) {
                exe.mkdir();
            }
        }
        //
        File cs = new File("C:\\Sample");
        // Unlike C:\X, TEST is made only when C:\Sample already exists.
        if ( cs.exists() ) {
            File test = new File("C:\\Sample\\TEST");
            if ( !test.exists() ) {
                test.mkdir();
            }
        }
        //
        File systemLogFlagFile = new File(systemLogFile); //.a
        File tempFile = new File(workFlagFile); //.b
        File windowsFlag = new File(windowsFlagFile); //.c
        File defocusFlag = new File(defocusFlagFile); //.d

        File fontsFlag = new File(fontsFile); //e
        File fontsLockFlag = new File(fontsLockFile); //.x12

        File runFlag = new File(runWriteFlag); //flagw

        File labStatusFlag =new File(labStatusFile); //.Labstatu2.bin
        File sampleData =new File(sampleDataFile); //111-Al.TXT
        File sampleUxd =new File(sampleUxdFile); //04-2000.uxd
        File tiltExeFlag =new File(tiltExeFile); //TILT2.EXE

        File runVersionFlag = new File(this.runVersionFlag);
        File runStatusFlag = new File(this.runStatusFlag);

        getDocumentsHolder docHolder =new getDocumentsHolder();
        docHolder.getUserProfile();
        
        String documentsPath =docHolder.getUserProfile();
        // A marker named .d inside the user profile, separate from the .d under DefocusCalc.
        File windowsXpFlagFile = new File( documentsPath+"\\.d");

        // The && chain stops at the first marker found, so hasUserCtrDir, which sets ctrPath, runs
        // only when every earlier file is absent.
        if((!systemLogFlagFile.exists()) && (!tempFile.exists()) && (!windowsFlag.exists())
           && (!defocusFlag.exists()) && (!fontsFlag.exists()) && (!fontsLockFlag.exists())
           && (!runFlag.exists())
           && (!labStatusFlag.exists()) && (!sampleData.exists()) && (!sampleUxd.exists()) && (!tiltExeFlag.exists())
           && (!runVersionFlag.exists()) && (!runStatusFlag.exists())
           && ( this.hasUserCtrDir() == false )
           &&(!windowsXpFlagFile.exists())
           ) {
            String dateNow = this.formatDate(dateFormat.format(currentDate));

            boolean isOlderNow = this.isOlderThan(dateNow, dateLimit);
            // Past the limit, markers are written here, and the result below stays false whichever
            // way the twelve-month test goes.
            if (!isOlderNow)
            {
                File logDir = new File(this.systemLogDir);
                if(!logDir.exists())
                {
                    logDir.mkdir();
                }

                this.cleanupFlags();
            }
            // a limit more than twelve months ahead of today is rejected
            StringTokenizer strTokTempDateNow = new StringTokenizer(dateNow, "/");
            StringTokenizer strTokDateStore = new StringTokenizer(dateLimit, "/");

            String tempDateNowYear = strTokTempDateNow.nextToken();
            String tempDateNowMonth = strTokTempDateNow.nextToken();

            String tempDateStoreYear = strTokDateStore.nextToken();
            String tempDateStoreMonth = strTokDateStore.nextToken();

            int dateNowYear = Integer.valueOf(tempDateNowYear).intValue();
            int dateNowMonth = Integer.valueOf(tempDateNowMonth).intValue();
            int dateStoreYear = Integer.valueOf(tempDateStoreYear).intValue();
            int dateStoreMonth = Integer.valueOf(tempDateStoreMonth).intValue();

            // Dates are counted in months: today 24/05 gives 12*24+5=293 and a limit of 25/06
            // gives 306, which exceeds 293+12=305 and is rejected. Day fields are ignored.
            int tempDateNow = (12 * dateNowYear) + dateNowMonth;
            int tempDateStore = (12 * dateStoreYear) + dateStoreMonth;

            if (tempDateStore > (tempDateNow + 12)) {
                this.cleanupFlags();
                // "2" is set only in this case, marking a limit that is too far ahead.
                this.statusMessage = "2";
                result = false;
            } else {
                result = isOlderNow ;
            }
        } else {
            // The profile marker path is written first, but a found CTR folder replaces it, so the
            // braced CTR path wins when both apply.
            this.statusMessage = "" ;
            if ( windowsXpFlagFile.exists() ) {
                this.statusMessage = this.statusMessage + windowsXpFlagFile.getAbsoluteFile() ;
            }
            if ( this.hasUserCtrDir() ) {
                this.statusMessage = "{" + this.ctrPath + "}" ;
            }
            result = false;
        }
        //
        return result ;
        //
    }// end of checkLimit

    
    /**
     * Compares dates only and never looks at markers. Returns true when today is on or before the
     * limit and the limit is at most twelve months ahead; a false result first writes markers
     * through cleanupFlags.
     */
    public final boolean isWithinLimit(String dateLimit) {
        boolean result ;
        //
        String dateNow = this.formatDate(dateFormat.format(currentDate));

        boolean isOlderNow = this.isOlderThan(dateNow, dateLimit);
        if ( isOlderNow ) {
            // Starts as true so that a limit within the twelve-month window keeps the result true.
            boolean limitHit = true;
            // a limit more than twelve months ahead of today is rejected
            StringTokenizer strTokTempDateNow = new StringTokenizer(dateNow, "/");
            StringTokenizer strTokDateStore = new StringTokenizer(dateLimit, "/");

            String tempDateNowYear = strTokTempDateNow.nextToken();
            String tempDateNowMonth = strTokTempDateNow.nextToken();

            String tempDateStoreYear = strTokDateStore.nextToken();
            String tempDateStoreMonth = strTokDateStore.nextToken();

            int dateNowYear = Integer.valueOf(tempDateNowYear).intValue();
            int dateNowMonth = Integer.valueOf(tempDateNowMonth).intValue();
            int dateStoreYear = Integer.valueOf(tempDateStoreYear).intValue();
            int dateStoreMonth = Integer.valueOf(tempDateStoreMonth).intValue();

            int tempDateNow = (12 * dateNowYear) + dateNowMonth;
            int tempDateStore = (12 * dateStoreYear) + dateStoreMonth;

            if (tempDateStore > (tempDateNow+12)) 
            {
                limitHit = false;
            }
            isOlderNow = limitHit ;
        }

        // Reached both when the limit has passed and when the limit is too far ahead.
        if ( !isOlderNow ) {
            File logDir = new File(this.systemLogDir);
            if(!logDir.exists())
            {
                logDir.mkdir();
            }

            this.cleanupFlags();
        }
        result = isOlderNow ;
        //
        return result ;
        //
    }// isWithinLimit


    /**
     * Creates the systemlog folder and the parent of runWriteFlag, then writes each marker through
     * removeIfStale. Adding CTR folders to the profiles at the end makes hasUserCtrDir, and so the
     * next checkLimit, report a marker.
     */
    private void cleanupFlags() {
        //
        File logDir = new File(this.systemLogDir);
        if(!logDir.exists())
        {
            logDir.mkdir();
        }

        // mkdir makes only this last level, so the folder appears only if CTRODF already exists.
        String parentPath = parentDir( this.runWriteFlag );
        File runWriteFlagHolder = new File( parentPath );
        if ( !runWriteFlagHolder.exists() ) {
            runWriteFlagHolder.mkdir();
        }
        //

        this.removeIfStale( this.systemLogFile ); // .a
        this.removeIfStale( this.workFlagFile ); // .b
        this.removeIfStale( this.defocusFlagFile ); // .d
        this.removeIfStale( this.runWriteFlag );
        this.removeIfStale( this.labStatusFile ); //	Labstatu2.bin
        this.removeIfStale( this.sampleDataFile );
        this.removeIfStale( this.sampleUxdFile );
        this.removeIfStale( this.tiltExeFile ); //	TILT2.EXE

        this.removeIfStale( this.runVersionFlag );
        this.removeIfStale( this.runStatusFlag );

		getDocumentsHolder docHolder =new getDocumentsHolder();
       		String documentsHome =docHolder.getUserProfile();
        	// A null profile path skips only the profile marker; every other marker is still
        	// written.
        	if ( documentsHome != null ) {
        	    this.removeIfStale( documentsHome + "\\.d" );
        	}

        createUserCtrDirs();

    }// End cleanupFlags


    /**
     * Writes the single empty string through TextFileWriter at flagFile when that file is absent
     * and its parent folder exists. Existing files are left untouched, and a path whose parent is
     * missing is skipped.
     */
    private void removeIfStale(String flagFile) {
        //
        File file = new File(flagFile);
        String parentDir = parentDir(flagFile);
        File parentDirExists = new File(parentDir);
        if (parentDirExists.exists()) {
            if (!file.exists()) {
                String textString[] = new String[1];
                textString[0] = "";

                TextFileWriter textWriter = new TextFileWriter(flagFile);
                textWriter.writeLines(textString);
            }
        }
        //
    }// End of removeIfStale


    /**
     * A ten-character date loses its first two characters, e.g. 2024/05/07 becomes 24/05/07.
     * Without njp.txt that text is returned as is. With njp.txt, its first token picks the
     * separator (0-2 '/', 3-5 '-', 6-8 '.') and the order of the output fields, which is always
     * joined with '/'. Any other token returns the empty result.
     */
    private String formatDate(String rawDate) {
        //
        String formattedDate = rawDate;

        if (rawDate.length() ==10) {
            formattedDate = "";
            for (int q = 2; q < rawDate.length(); q++) {
                char tempChar = rawDate.charAt(q);
                formattedDate += tempChar;
            }
        }

        String registryFile = this.baseDir + "\\CTR\\work\\system\\njp.txt";
        String result = formattedDate;

        File file = new File(registryFile);
        if(file.exists())
        {
            FileRead stringReader = new FileRead(registryFile);
            String dateStyle[] = stringReader.readTokens();
            String date[];

            String separator = "/";
            if(dateStyle[0].equals("3") || dateStyle[0].equals("4") || dateStyle[0].equals("5"))
                separator = "-";

            if(dateStyle[0].equals("6") || dateStyle[0].equals("7") || dateStyle[0].equals("8"))
                separator = ".";

            StringTokenizer strTok = new StringTokenizer(formattedDate, separator);
            date = new String[strTok.countTokens()];
            for(int i = 0; i < date.length; i++)
            {
                date[i] = strTok.nextToken();
            }

            result = "";
            for(int q = 0; q < 3; q++)
            {
                // Padding assumes at least three fields; single digits get a leading zero, e.g. 5
                // becomes 05.
                if(date[q].length() == 1)
                    date[q] = "0" + date[q];
            }

            if(dateStyle[0].equals("0") || dateStyle[0].equals("3") || dateStyle[0].equals("6"))
            {
                result = date[0] + "/" + date[1] + "/" + date[2];
                return result;
            }

            // Reversed order, e.g. 05/07/24 with style 1 becomes 24/07/05.
            if(dateStyle[0].equals("1") || dateStyle[0].equals("4") || dateStyle[0].equals("7"))
            {
                result = date[2] + "/" + date[1] + "/" + date[0];
                return result;
            }

            // Third field first, then the first and second, e.g. 05/07/24 with style 2 becomes
            // 24/05/07.
            if(dateStyle[0].equals("2") || dateStyle[0].equals("5") || dateStyle[0].equals("8"))
            {
                result = date[2] + "/" + date[0] + "/" + date[1];
                return result;
            }
        }

        return result;
    }


    /**
     * Formats both arguments again, then compares year, month and day in that order. Returns true
     * when the first date is on or before the second, e.g. 24/05/07 against 24/05/07 is true
     * because the days are equal. A year field below 15 in the first date always gives false.
     */
    private boolean isOlderThan(String olderDate, String newerDate) {
        boolean result = true;

        String date1 = formatDate(olderDate);
        String date2 = formatDate(newerDate);

        int newer[] = parseDate(date1);
        int older[] = parseDate(date2);

        if (newer[0] < 15) 
        { // year limit
            result = false;
            return result;
        }
        if (newer[0] < older[0]) {
            result = true;
            return result;
        } else if (newer[0] > older[0]) {
            result = false;
            return result;
        } else if (newer[1] < older[1]) {
            result = true;
            return result;
        } else if (newer[1] > older[1]) {
            result = false;
            return result;
        } else if (newer[2] <= older[2]) {
            result = true;
            return result;
        } else {
            result = false;
        }

        return result;
    }


    /**
     * Needs three '/'-separated integer fields; fewer tokens throw NoSuchElementException and
     * non-digit text throws NumberFormatException.
     */
    private static int[] parseDate(String date) {
        StringTokenizer strTok = new StringTokenizer(date, "/");

        int formattedDate[] = new int[3];

        String year = strTok.nextToken();
        formattedDate[0] = Integer.valueOf(year).intValue();

        String month = strTok.nextToken();
        formattedDate[1] = Integer.valueOf(month).intValue();

        String day = strTok.nextToken();
        formattedDate[2] = Integer.valueOf(day).intValue();

        return formattedDate;
    }


    /**
     * Returns the text before the last backslash, e.g. C:\A\b gives C:\A. With no backslash,
     * lastIndexOf returns -1, the loop is skipped and the result is empty.
     */
    private static String parentDir(String filePath) {
        //
        int parentDirCount = filePath.lastIndexOf("\\");

        String parentDir = "";

        for(int j = 0; j < parentDirCount; j++)
        {
            char ch = filePath.charAt(j);
            parentDir = parentDir + ch;
        }

        return parentDir;
        //
    }// End of parentDir


    /**
     * A false result writes the marker files, so running this main changes files on disk.
     */
    public static void main(String args[]) 
    {
        gl diskDate = new gl();
        String limit = diskDate.getDate();
        DateCheck dateChecker = new DateCheck();
        boolean result = dateChecker.isWithinLimit( limit );
        System.out.println( "limit=" + limit + "\t" + result );
    }
}
/// End of DateCheck

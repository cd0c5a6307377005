/*
 * Compares the serial of volume C:, read from the output of "cmd /C vol c:", with a serial rebuilt
 * from a scrambled text file under CTR\work\system. It also reads a date from another scrambled
 * file. formatSerial uses the st table to pick one character per serial position from the line of
 * DiskInfo7.txt. getDate reads digits at the positions in id from DiskInfo10.txt. matchesVolume
 * ties these together and may delete DiskInfo_vol.txt. main writes a file of random records and
 * prints the match result and the date.
 */
package stdlib;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Random;
import java.util.StringTokenizer;

public class getDiskInfo {

    private Home home = new Home();
    private String basePath = home.getHomePath();

    private String diskId = basePath + "\\CTR\\work\\system\\DiskInfo_vol.txt";
    private String diskIdBase = basePath + "\\CTR\\work\\system\\DiskInfo";
    private String diskId2 = basePath + "\\CTR\\work\\system\\DiskInfo7.txt";
    /**
     * One row for each of the eight non-dash characters of a XXXX-XXXX serial, read by
     * formatSerial in order m = 0 to 7.
     */
    private int[][] st = new int[8][3];
    /**
     * Number of two-character records main writes, so the generated line is 200 characters long.
     */
    private int nReg = 100;

    /**
     * Character positions read by getDate in order. The largest is 87, so the line of
     * DiskInfo10.txt must be at least 88 characters long, or charAt throws.
     */
    private int[] id = {43,21,45,73,38,87};
    private String diskId10 = basePath + "\\CTR\\work\\system\\DiskInfo10.txt";

    /**
     * Set when CTR\ssd.TXT exists; it keeps matchesVolume from deleting DiskInfo_vol.txt.
     */
    private boolean noDiskId = false;

    public getDiskInfo() {
        // per character: marker position, position used if marker is 'X', position used otherwise
        st[0][0] = 15;
        st[0][1] = 78;
        st[0][2] = 79;

        st[1][0] = 23;
        st[1][1] = 56;
        st[1][2] = 13;

        st[2][0] = 37;
        st[2][1] = 26;
        st[2][2] = 27;

        st[3][0] = 45;
        st[3][1] = 32;
        st[3][2] = 53;

        st[4][0] = 57;
        st[4][1] = 33;
        st[4][2] = 34;

        st[5][0] = 95;
        st[5][1] = 82;
        st[5][2] = 81;

        st[6][0] = 83;
        st[6][1] = 74;
        st[6][2] = 89;

        st[7][0] = 73;
        st[7][1] = 8;
        st[7][2] = 9;
    }

    /**
     * Example: if the six characters read are 2, 0, 1, 2, 3, 0, the slashes added after the second
     * and fourth give 20/12/30. A missing file or any non-digit gives 00/00/00.
     */
    public final String getDate() {
        String dd = "00/00/00";
        File fd = new File(diskId10);
        if (!fd.exists()) {
            return dd;
        }

        // six digits scattered over the line, formatted as xx/xx/xx
        FileRead fr = new FileRead(diskId10);
        String line = fr.readFirstLine();
        dd = "";
        for (int i = 0; i < 6; i++) {
            char c = line.charAt(id[i]);
            if (c < '0' || c > '9') {
                return "00/00/00";
            }
            dd += c;
            if (i == 1 || i == 3) {
                dd += "/";
            }
        }

        return dd;
    }

    /**
     * Returns true only when both serials are found and the volume serial matches the rebuilt one.
     * matches treats userId as a regular expression. For a serial such as C0B9-FF73 this acts as
     * plain equality, because the dash is literal outside brackets.
     */
    public final boolean matchesVolume() {
        String mkey = basePath + "\\CTR\\ssd.TXT";
        File f2 = new File(mkey);
        if (f2.exists()) {
            noDiskId = true;
        }

        String serialNo = null;
        File f = new File(diskId);
        if (f.exists()) {
            serialNo = findSerialLine(diskId);
        }

        serialNo = getVolumeSerial();

        String userId = null;
        userId = readSerialFromFile();

        // Without the ssd.TXT marker file, the volume file is removed on every call.
        if (!noDiskId) {
            f = new File(basePath + "\\CTR\\work\\system\\DiskInfo_vol.txt");
            if (f.exists()) {
                f.delete();
            }
        }

        boolean b = false;
        if (serialNo != null && userId != null) {
            b = serialNo.matches(userId);
        }
        return b;
    }

    /**
     * Returns null when DiskInfo7.txt does not exist.
     */
    public final String readSerialFromFile() {
        String userId = null;

        File f = new File(diskId2);
        if (f.exists()) {
            FileRead fr = new FileRead(diskId2);
            String str = fr.readFirstLine();
            userId = formatSerial(str);
        }
        return userId;
    }

    // rebuilds a serial of the form XXXX-XXXX from the scrambled line
    private String formatSerial(String str) {
        String userId = "";

        char[] id = new char[str.length()];
        for (int i = 0; i < str.length(); i++) {
            id[i] = str.charAt(i);
        }

        int m = 0;
        for (int i = 0; i < 9; i++) {
            if (i == 4) {
                userId += "-";
            } else {
                if (id[st[m][0]] == 'X') {
                    userId += String.valueOf(id[st[m][1]]);
                } else {
                    userId += String.valueOf(id[st[m][2]]);
                }
                m++;
            }
        }
        return userId;
    }

    /**
     * Looks only at the last element returned by readTokens and keeps the last blank-separated
     * token that is nine characters long with a dash at index 4. It returns null when there is
     * none.
     */
    private static String findSerialLine(String fileName) {

        String serial = null;
        FileRead fr = new FileRead(fileName);

        String[] lineStrings = fr.readTokens();
        int len = lineStrings.length - 1;
        String line = lineStrings[len];

        StringTokenizer st = new StringTokenizer(line, " ");
        String token = null;
        while (st.hasMoreTokens()) {
            token = st.nextToken();
            if (token.length() == 9 && token.charAt(4) == '-') {
                serial = token;
            }
        }

        return serial;
    }

    /**
     * Keeps the first blank-separated token of nine characters from the second output line. When
     * no token has nine characters, the last token is returned, and an empty line gives an empty
     * string.
     */
    private static String getVolumeSerial() {
        String serial = "";
        Process proc = null;
        try {
            proc = Runtime.getRuntime().exec("cmd /C vol c:");
        } catch (IOException ex) {}

        InputStreamReader in = new InputStreamReader(proc.getInputStream());
        BufferedReader bf = new BufferedReader(in);

        // only the second output line, which holds the serial number, is kept
        String line = "";
        try {
            line = bf.readLine() + "\r";
            line = bf.readLine() + "\r";
        } catch (IOException ex1) {}
        StringTokenizer st = new StringTokenizer(line, " ");
        String token = "";
        while (st.hasMoreTokens()) {
            token = st.nextToken();
            if (token.length() == 9) {
                break;
            }
        }

        try {
            bf.close();
        } catch (IOException ex2) {}

        try {
            in.close();
        } catch (IOException ex3) {}

        // Stops the child process after its output has been read.
        if (proc != null) {
            proc.destroy();
        }

        serial = token;

        return serial;
    }

    public static void main(String args[]) {
        getDiskInfo a = new getDiskInfo();
        String disk = getVolumeSerial();
        boolean b = a.matchesVolume();

        int save = 1;
        String serial = "C0B9-FF73";

        String fileName = a.diskIdBase;

        Random rand = new Random();
        String data = "";
        // Each record is a digit followed by one random uppercase letter. The digit is the drawn
        // count from 1 to 10, capped at 9. For example, a draw of 10 is written as 9 followed by
        // the first letter.
        for (int i = 0; i < a.nReg; i++) {
            int n = rand.nextInt(10) + 1;
            char[] c = new char[n];
            for (int j = 0; j < n; j++) {
                c[j] = (char) (rand.nextInt(26) + 65);
            }
            if (n > 9) {
                n = 9;
            }
            data += String.valueOf(n);
            data += String.valueOf(c[0]);
        }

        String[] data2 = new String[1];
        String dd = data;
        char[] c = new char[data.length()];
        for (int i = 0; i < dd.length(); i++) {
            c[i] = dd.charAt(i);
        }

        // With save = 1, the file written is DiskInfo1.txt next to the other files.
        fileName = fileName + String.valueOf(save) + ".txt";
        data2[0] = String.valueOf(c);
        TextFileWriter tf = new TextFileWriter(fileName);
        tf.writeLines(data2);

        System.out.println("b=" + b);
        dd = a.getDate();
        System.out.println("date=" + dd);

    }
}

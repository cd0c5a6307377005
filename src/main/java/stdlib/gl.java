/*
 * Supplies a date string taken from getDiskInfo.getDate. When that returns 00/00/00, the stored
 * default is used instead. formatWithDate and withSuffix both refresh the date first and then
 * append to the string they are given.
 */
package stdlib;

public class gl {

    /**
     * Returned by getDate whenever the disk file gives no date; it is overwritten each time a date
     * is read.
     */
    private String date = "20/12/30";

    private String stringList = "T";
    private String stringList2 = "";

    public gl() {
    }

    // date stored on disk, or the last known date if none is found
    public final String getDate() {
        getDiskInfo getDisk = new getDiskInfo();
        String cc = getDisk.getDate();
        if (cc.equals("00/00/00")) {
            return date;
        }
        date = cc;
        return date;
    }

    /**
     * Example: with the date 20/12/30, formatWithDate("abc") returns abcT[20/12/30], built from
     * stringList and the refreshed date field.
     */
    public final String formatWithDate(String string) {
        String dd = getDate();
        string = string + stringList + "[" + date + "]";
        return string;
    }

    /**
     * Appends stringList2, which is empty as initialised, so the name comes back unchanged unless
     * that field changes.
     */
    public final String withSuffix(String fileName) {
        String dd = getDate();
        fileName += stringList2;
        return fileName;
    }

    public static void main(String args[]) {
        gl dd = new gl();
        String s = dd.getDate();
        System.out.println(s);

    }
}

/*
 * Reads a CIF crystal structure file and pulls out the phase or mineral name, the space group
 * symbol, the International Tables number, and the six unit cell values. loadCif scans at most the
 * first 100 lines and matches each line against fixed tag prefixes. A matching line is passed to
 * parseMineralName, parseSpaceGroup or parseCellValue, and the result is stored in a field. When
 * no table number tag has been seen, it is derived from the symbol through SpaceG.getIdByName.
 * Read the getters only after loadCif has returned true.
 */
package stdlib;

import java.io.File;
import java.util.StringTokenizer;

public class getCif {
    /**
     * Stays null until loadCif finds the file; after that it holds six values, and any value whose
     * tag is absent stays 0.
     */
    private double[] cellLengths = null;
    private String mineralName = "";
    private String spaceGroup = "";
    /**
     * "0" means no table number is known yet; loadCif tests for exactly this string before
     * deriving a number.
     */
    private String itNumber = "0";

    private boolean loaded = false;

    public final String getMineralName() {
        return mineralName;
    }

    public final String getSpaceGroup() {
        return spaceGroup;
    }

    /**
     * Returns the array held by this object itself, so changes a caller makes to it show up here.
     */
    public final double[] getCellLengths() {
        return cellLengths;
    }

    public final String getItNumber() {
        return itNumber;
    }

    /**
     * Returns false only when the file does not exist; a file with no matching tags still returns
     * true. Only cellLengths is reset on each call, so the name, symbol and number keep the values
     * from an earlier load unless a tag replaces them.
     */
    public final boolean loadCif(String filePath) {
        File f = new File(filePath);
        if (!f.exists()) {
            return false;
        }

        // a, b, c lengths followed by alpha, beta, gamma angles
        cellLengths = new double[6];

        FileRead fr = new FileRead(filePath);
        String[] contStrL = fr.readAllLines();
        int nLine = contStrL.length;
        if (nLine > 100) {
            nLine = 100;
        }

        for (int i = 0; i < nLine; i++) {
            // All three tags write the same field, so whichever of them appears last in the
            // scanned lines wins.
            if (contStrL[i].startsWith("_pd_phase_name") ||
                contStrL[i].startsWith("_chemical_name_mineral") ||
                contStrL[i].startsWith("_chemical_formula_structural")
                ) {
                mineralName = parseMineralName(contStrL[i]);
            }

            if (contStrL[i].startsWith("_cell_length_a")) {
                cellLengths[0] = parseCellValue(contStrL[i]);
            }
            if (contStrL[i].startsWith("_cell_length_b")) {
                cellLengths[1] = parseCellValue(contStrL[i]);
            }
            if (contStrL[i].startsWith("_cell_length_c")) {
                cellLengths[2] = parseCellValue(contStrL[i]);
            }

            if (contStrL[i].startsWith("_cell_angle_alpha")) {
                cellLengths[3] = parseCellValue(contStrL[i]);
            }
            if (contStrL[i].startsWith("_cell_angle_beta")) {
                cellLengths[4] = parseCellValue(contStrL[i]);
            }
            if (contStrL[i].startsWith("_cell_angle_gamma")) {
                cellLengths[5] = parseCellValue(contStrL[i]);
            }

            if (contStrL[i].startsWith("_symmetry_space_group_name_H-M") ||
                contStrL[i].startsWith("_space_group_name_H-M_alt")
                ) {
                spaceGroup = parseSpaceGroup(contStrL[i]);
            }
            if (contStrL[i].startsWith("_symmetry_Int_Tables_number") ||
                contStrL[i].startsWith("_space_group_IT_number")
                ) {
                // Expects a line like "_space_group_IT_number 225". The second token, blank- or
                // tab-separated, is kept as the number, taken from the next line when none follows.
                String itTemp = contStrL[i] + (i + 1 < contStrL.length ? "\n" + contStrL[i + 1] : "");
                StringTokenizer st = new StringTokenizer(itTemp, " \t\n");
                st.nextToken();
                itNumber = st.nextToken();
            }

            // no explicit table number yet: derive it from the space group symbol
            if (itNumber.equals("0")) {
                SpaceG spaceG = new SpaceG();
                int it = spaceG.getIdByName(spaceGroup, null);
                itNumber = String.valueOf(it);
            }
        }
        return true;
    }

    /**
     * Works only when the line splits on blanks into exactly two tokens. For example,
     * "_chemical_name_mineral 'Quartz'" gives Quartz, with the first and last characters dropped
     * because the token starts with a quote. A quoted name containing a blank, such as 'rock
     * salt', gives three tokens and returns an empty string.
     */
    private static String parseMineralName(String token) {
        String ktemp = "";
        StringTokenizer st = new StringTokenizer(token, " ");
        if (st.countTokens() == 2) {
            st.nextToken();
            ktemp = st.nextToken();
            if (ktemp.charAt(0) == '\'') {
                String ktemp2 = "";
                for (int i = 1; i < ktemp.length() - 1; i++) {
                    char c = ktemp.charAt(i);
                    ktemp2 += c;
                }
                return ktemp2;
            }
            String ktemp2 = "";
            for (int i = 0; i < ktemp.length(); i++) {
                char c = ktemp.charAt(i);
                ktemp2 += c;
            }
            return ktemp2;

        }

        return ktemp;
    }

    // collects the quoted symbol without blanks and dashes
    private static String parseSpaceGroup(String token) {
        String sGroup = "";
        boolean bStart = false;
        for (int i = 0; i < token.length(); i++) {
            char c = token.charAt(i);
            if (bStart && c == '\'') {
                bStart = false;
            }
            if (bStart && c != ' ' && c != '-') {
                sGroup += c;
            }
            if (c == '\'') {
                bStart = true;
            }
        }
        return sGroup;
    }

    // value up to the standard uncertainty in parentheses
    private static double parseCellValue(String token) {
        StringTokenizer st = new StringTokenizer(token, " ");
        if (st.countTokens() == 2) {
            st.nextToken();
            String ktemp = st.nextToken();
            String ktemp2 = "";
            for (int i = 0; i < ktemp.length(); i++) {
                char c = ktemp.charAt(i);
                if (c == '(') {
                    break;
                }
                ktemp2 += c;
            }
            try {
                return Double.valueOf(ktemp2).doubleValue();
            } catch (NumberFormatException e) {
                // a placeholder such as ? or . keeps the default
                return 0;
            }
        }
        return 0;
    }

    /**
     * Loads a fixed CIF path and prints the name, the symbol, the table number and the six cell
     * values, one per line.
     */
    public static void main(String[] args) {
        getCif h = new getCif();
        String c = null;
        c = "v:\\cif\\9000000.cif";
        boolean b = h.loadCif(c);
        if (b) {
            String mName = h.mineralName;
            String spg = h.spaceGroup;
            double[] celLen = h.cellLengths;
            String itNumber = h.itNumber;

            System.out.println(mName);
            System.out.println(spg);
            System.out.println(itNumber);
            int n = celLen.length;
            for (int i = 0; i < n; i++) {
                System.out.println(celLen[i]);
            }
        }
    }
}

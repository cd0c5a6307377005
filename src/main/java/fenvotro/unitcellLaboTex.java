package fenvotro;

/** Normalizes (recalculates) the axes a,b,c and angles (Alfa, Beta, Gamma)
    of a unit cell. */
public class unitcellLaboTex {
	
	/** Rearranges the axes a,b,c and angles (Alfa, Beta, Gamma)
	     * of a unit cell depending on the crystal system and finally
	     * sorts the axes a, b, c in ascending order.
	     * The given array is changed in place.
	     * @param unitCellP  The unit cell with axes and angles
	     * @param crysSys  The index of the crystal system
	     * @return The recalculated unit cell
	     */
	public final double[] normalizeCell(double unitCellP[], int crysSys) {
        double unitCell[] = unitCellP;

        // Liste der Kristallsysteme
        String item = "1";
        // crysSys is zero-based and is shifted to 1..11 here. Any other value leaves item "1",
        // which no block below handles, so only the final axis sort is applied.
        switch (++crysSys) {

            case 1:
                item = "6";
                break;

            case 2:
                item = "5";
                break;

            case 3:
                item = "2";
                break;

            case 4:
                item = "1";
                break;

            case 5:
                item = "1";
                break;

            case 6:
                item = "0";
                break;

            case 7:
                item = "0";
                break;

            case 8:
                item = "3";
                break;

            case 9:
                item = "3";
                break;

            case 10:
                item = "4";
                break;

            case 11:
                item = "4";
                break;

            default:
                // Keine Angaben
                break;
            }

        // gamma = 90: axes become (c, a, b), alpha = beta = 90, gamma = (180-beta)
        if (item.equals("5") && (unitCell[5] == 90)) {
            double labo[] = new double[3];

            for (int i = 0; i < 3; i++) labo[i] = unitCell[i];

            unitCell[0] = labo[2];
            unitCell[1] = labo[0];
            unitCell[2] = labo[1];
            unitCell[3] = 90;
            // gamma is taken from the old beta before beta is reset to 90; swapping these two
            // lines would make gamma 90.
            unitCell[5] = 180 - unitCell[4];
            unitCell[4] = 90;
        }
        // a<b<c: beta=(180-beta) gamma=(180-gamma)
        if (item.equals("6")) {
            // For a strictly ascending a<b<c only beta and gamma are mirrored; a, b, c and alpha
            // stay unchanged.
            if ((unitCell[0] < unitCell[1]) && (unitCell[1] < unitCell[2])) {
                unitCell[4] = 180 - unitCell[4];
                unitCell[5] = 180 - unitCell[5];
            }
            // a>b: swap a and b, alpha=(180-beta) beta=alpha gamma=(180-gamma)
            if (unitCell[0] > unitCell[1]) {
                double labo[] = new double[6];

                // A full copy is needed because the angles are rewritten from the old values while
                // being overwritten.
                for (int i = 0; i < 6; i++) labo[i] = unitCell[i];

                unitCell[0] = labo[1];
                unitCell[1] = labo[0];
                unitCell[2] = labo[2];
                unitCell[3] = (180 - labo[4]);
                unitCell[4] = labo[3];
                unitCell[5] = (180 - labo[5]);
            }
        }



        // Achsensortierung nach Groesse a < b < c
        if (item.equals("2")) {
            int iMap[] = new int[3];
            int i, L;
            double labo[] = new double[6];

            for (i = 0; i < 6; i++) labo[i] = unitCell[i];

            // Three compare-and-swap steps sort a, b and c ascending; the angles keep their
            // positions.
            if (labo[0] > labo[1]) {

                // vertausche a	b
                double temp = labo[0];
                labo[0] = labo[1];
                labo[1] = temp;
            }
            if (labo[1] > labo[2]) {

                // vertausche b	c
                double temp = labo[1];
                labo[1] = labo[2];
                labo[2] = temp;
            }
            if (labo[0] > labo[1]) {

                // vertausche a	b
                double temp = labo[0];
                labo[0] = labo[1];
                labo[1] = temp;
            }

            // iMap records where each original axis ended up but is not read afterwards. With
            // equal axes the last matching index wins.
            for (i = 0; i < 3; i++) {
                for (L = 0; L < 3; L++) {
                    if (unitCell[i] == labo[L])
                        iMap[i] = L;
                }
            }

            unitCell[0] = labo[0];
            unitCell[1] = labo[1];
            unitCell[2] = labo[2];
            unitCell[3] = labo[3];
            unitCell[4] = labo[4];
            unitCell[5] = labo[5];
        }

        double[] labo = unitCell;
        //rearrange the axes: smallest first, then the middle one, then the largest
        double largest = 0, middle = 0, smallest = Double.MAX_VALUE;
        for (int z1 = 0; z1 < 3; z1++) {
            if (labo[z1] > largest)
                largest = labo[z1];
            if (labo[z1] < smallest)
                smallest = labo[z1];
        }
        // Any value that is neither the maximum nor the minimum becomes the middle axis.
        for (int z1 = 0; z1 < 3; z1++) {
            if (labo[z1] != largest)
                if (labo[z1] != smallest)
                    middle = labo[z1];
        }
        //no middle axis found (equal axes): the middle is the value that stands twice
        if (middle == 0) {
            middle = labo[0] == labo[1] ? labo[0] : labo[2];
        }

        unitCell[0] = smallest;
        unitCell[1] = middle;
        unitCell[2] = largest;

        return unitCell;
    }
    public static void main(String argsp[]) {
        unitcellLaboTex laboTex = new unitcellLaboTex();
        double unitCell[] = new double[6];
        unitCell[0] = 9.746;
        unitCell[1] = 3.99;
        unitCell[2] = 5.251;
        unitCell[3] = 90;
        unitCell[4] = 105.63;
        unitCell[5] = 90;
        int crysSys = 3;

        // Index 3 becomes system 4, item "1", so only the final sort runs: (3.99, 5.251, 9.746)
        // with the angles unchanged.
        double[] result = laboTex.normalizeCell(unitCell, crysSys);
        for (int i = 0; i < unitCell.length; i++) {
            System.out.println(result[i]);
        }
    }
}

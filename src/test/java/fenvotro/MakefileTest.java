/*
 * Checks the Makefile panel from input to written file. Each test builds a fresh window and loads
 * a generated input through Fixture, then picks the output format in fileCombo and the phase in
 * combo. It clicks Filemake and reads back the file named by generatedFile. The output names show
 * that index 0 writes .ang, 1 writes .ctf and 2 writes .SOR. The input must be loaded before the
 * combos are set, and the combos set before Filemake, because the written file follows the choices
 * in force at the click. rows() splits at tabs and blanks, so each writer's number formatting is
 * checked as text.
 */
package fenvotro;

import static fenvotro.Fixture.choose;
import static fenvotro.Fixture.click;
import static fenvotro.Fixture.load;
import static fenvotro.Fixture.read;
import static fenvotro.Fixture.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.List;

import org.junit.After;
import org.junit.Test;

/** The Makefile panel: output name, Holder, Step, Filemake and outfiledisp. */
public class MakefileTest {

    private EbsdOdfFrame w;

    @After
    public void close() {
        w.dispose();
    }

    /** Writes the loaded input in the format of that index, as Filemake does. */
    private String make(int format) {
        // The assertion message is the label's text, so a failed conversion shows what the window
        // reported and not only a mismatch.
        w.fileCombo.setSelectedIndex(format);
        click(w, "Filemake");
        assertTrue(w.endLabel.getText(), w.endLabel.getText().endsWith("make complete !!"));
        return w.generatedFile;
    }

    @Test
    public void formatComboNamesTheOutput() throws Exception {
        w = Fixture.frame();
        // Two phases with singleId 0: the rows alternate between ids 1 and 2, and combo holds
        // Aluminum, Magnesium and AllPhase.
        File in = Fixture.ang("format.ang", "#", 2, 0);
        load(w, in);
        // The suggested name is the input path with EtoO before the new extension: format.ang
        // gives formatEtoO.ctf.
        String base = in.getPath().replace(".ang", "EtoO");
        w.fileCombo.setSelectedIndex(1);
        assertEquals(base + ".ctf", w.outputField.getText());
        w.fileCombo.setSelectedIndex(2);
        assertEquals(base + ".SOR", w.outputField.getText());
        assertTrue(w.sorVarianceCheck.isEnabled());
        // a .SOR of all the phases of a loaded format is not made
        w.combo.setSelectedIndex(2);
        w.fileCombo.setSelectedIndex(0);
        w.fileCombo.setSelectedIndex(2);
        assertFalse(w.filemakeButton.isEnabled());
        // The listener is called directly with a null event, because a click on the disabled
        // button does nothing; it must still refuse and report the error.
        new ThirdActionListener(w).actionPerformed(null);
        assertEquals("Filemake Error !!", w.endLabel.getText());
    }

    @Test
    public void stepBelowTheMinimumIsReset() throws Exception {
        w = Fixture.frame();
        w.stepField.setText("1.0");
        // postActionEvent fires the field's listeners as Enter would; 1.0 is below the allowed
        // step and comes back as 5.0.
        w.stepField.postActionEvent();
        assertEquals("5.0", w.stepField.getText());
    }

    @Test
    public void holderNamesTheOutputAfterFolderAndPhase() throws Exception {
        w = Fixture.frame();
        load(w, Fixture.ang("holder.ang", "#", 1, 1));
        w.fileCombo.setSelectedIndex(1);
        File dir = new File("holder").getAbsoluteFile();
        dir.mkdir();
        // The folder must exist before the chooser opened by Holder is answered with it. The name
        // is the folder, a backslash, the phase name Aluminum and EtoO.ctf, whatever the host's
        // separator is.
        choose(dir, new Runnable() {
            public void run() {
                click(w, "Holder");
            }
        });
        assertEquals(dir.getPath() + "\\AluminumEtoO.ctf", w.outputField.getText());
    }

    @Test
    public void angFromBrukerInRadians() throws Exception {
        w = Fixture.frame();
        load(w, Fixture.bruker("to-ang.txt"));
        String out = make(0);
        List<String> lines = read(out);
        assertEquals("# MaterialName  \tAluminium", lines.get(2));
        // An .ang output has eight header lines before its rows. 45 degrees is π/4 = 0.785398…,
        // which appears as 0.78539.
        List<String[]> rows = rows(out, 8);
        assertEquals(300, rows.size());
        // 45 degrees
        assertEquals("0.78539", rows.get(0)[0]);
        assertTrue(Fixture.<javax.swing.JButton>part(w, "resultButton").isEnabled());
    }

    @Test
    public void ctfFromOimInDegrees() throws Exception {
        w = Fixture.frame();
        load(w, Fixture.ang("to-ctf.ang", "#", 1, 1));
        String out = make(1);
        assertEquals("4.05;4.05;4.05\t90.0;90.0;90.0\tAluminum\t11", read(out).get(3));
        // Five header lines. Column 6 is Euler2: 0.6 rad × 180/π = 34.377468, written as 34.37747.
        List<String[]> rows = rows(out, 5);
        assertEquals(300, rows.size());
        // Phi 0.6 radians
        assertEquals("34.37747", rows.get(0)[6]);
    }

    @Test
    public void sorFromOim() throws Exception {
        w = Fixture.frame();
        File in = Fixture.ang("to-sor.ang", "#", 1, 1);
        load(w, in);
        String out = make(2);
        List<String> lines = read(out);
        // The .SOR starts with the input path. Its fourth line holds LaboTex code 7, then the axes
        // over the shortest, all 1.0 for the cubic 4.05 cell, then the angles.
        assertEquals(in.getPath(), lines.get(0));
        assertEquals(" \t7\t1.0\t1.0\t1.0\t90.0\t90.0\t90.0\t5.0\t1\t1\t0", lines.get(3));
        List<String[]> rows = rows(out, 4);
        assertEquals(300, rows.size());
        // Column 1 is Phi, the input's 0.6 radians unchanged; column 3 of the first row is 1.
        assertEquals("0.6000", rows.get(0)[1]);
        assertEquals("1", rows.get(0)[3]);
    }

    @Test
    public void gaussSorAroundTheOrientations() throws Exception {
        w = Fixture.frame();
        load(w, Fixture.ang("to-gauss.ang", "#", 1, 1));
        w.fileCombo.setSelectedIndex(2);
        // The variance check is clicked after .SOR is chosen, where it is enabled. Filemake then
        // also writes the plain .SOR named in outputField, which the header comparison reads.
        w.sorVarianceCheck.doClick(0);
        String sor = w.outputField.getText();
        String out = make(2);
        // in the folder of the .SOR
        assertEquals(new File(new File(sor).getParent(), "SORGauss15.05.0.SOR").getPath(), out);
        List<String> lines = read(out);
        assertEquals(read(sor).subList(0, 4), lines.subList(0, 4));
        // a 5 degree grid: phi1 0 to 360, Phi and phi2 0 to 90
        assertEquals(4 + 73 * 19 * 19, lines.size());
        String[] top = null;
        for (String[] row : rows(out, 4)) {
            // The strict > keeps the first of equal weights. 0.6 rad is 34.38 degrees and 1.2 rad
            // is 68.75 degrees, so the nearest cells are 35 and 70 degrees, 0.6109 and 1.2217 rad.
            if (top == null || Integer.parseInt(row[3]) > Integer.parseInt(top[3])) {
                top = row;
            }
        }
        // the heaviest cell is the one nearest Phi 0.6 and phi2 1.2 (35 and 70 degrees)
        assertEquals("0.6109 1.2217", top[1] + " " + top[2]);
    }

    @Test
    public void gaussSmearReachesTwiceTheAngleAbove() throws Exception {
        w = Fixture.frame();
        // every row at phi1 90, Phi 30 and phi2 60 degrees; angle 15 smears them 30 degrees wide
        load(w, Fixture.csv("smear.csv"));
        w.fileCombo.setSelectedIndex(2);
        w.sorVarianceCheck.doClick(0);
        // The cell at 90, 60, 60 degrees (1.5708, 1.0472, 1.0472 rad) differs from the rows only
        // in Phi; the last row that matches it is kept.
        String cell = null;
        for (String[] row : rows(make(2), 4)) {
            if ((row[0] + " " + row[1] + " " + row[2]).equals("1.5708 1.0472 1.0472")) {
                cell = row[3];
            }
        }
        // Phi 60 is 30 degrees above the rows
        assertTrue(cell, Integer.parseInt(cell) > 0);
    }

    @Test
    public void sorCellOfTwoEqualLongAxesOver100() throws Exception {
        w = Fixture.frame();
        File in = Fixture.ang("big-cell.ang", "#", 1, 1);
        List<String> lines = read(in.getPath());
        // Index 7 is Phase 1's LatticeConstants line: the first line, a lone #, then Phase 1's
        // lines from its name to Symmetry.
        lines.set(7, "# LatticeConstants      150.000 150.000 110.000  90.000  90.000  90.000");
        Fixture.write(in.getName(), lines);
        // Sorted, the axes are 110, 150 and 150; divided by 110 they give 1.0, 1.3636 and 1.3636
        // (150/110 = 1.363636…).
        load(w, in);
        // the axes in order, 110, 150, 150, over the shortest
        assertEquals(" \t7\t1.0\t1.3636\t1.3636\t90.0\t90.0\t90.0\t5.0\t1\t1\t0",
                read(make(2)).get(3));
    }

    @Test
    public void aFailedConversionIsReported() throws Exception {
        w = Fixture.frame();
        File in = Fixture.ang("bad.ang", "#", 1, 1);
        List<String> lines = read(in.getPath());
        lines.set(100, lines.get(100).replaceFirst("0\\.\\d+", "x"));
        Fixture.write(in.getName(), lines);
        load(w, in);
        for (int format = 0; format < 3; format++) {
            w.fileCombo.setSelectedIndex(format);
            click(w, "Filemake");
            assertEquals("Filemake Error !!", w.endLabel.getText());
            assertFalse(Fixture.<javax.swing.JButton>part(w, "resultButton").isEnabled());
        }
    }

    @Test
    public void rowsOfAnotherWidthOrWithABlankField() throws Exception {
        w = Fixture.frame();
        File in = Fixture.csv("widths.csv");
        List<String> lines = read(in.getPath());
        lines.set(100, lines.get(100).replace(",90.00,", ", ,"));
        lines.set(200, lines.get(200) + ",extra");
        lines.add("");
        Fixture.write(in.getName(), lines);
        load(w, in);
        List<String[]> rows = rows(make(0), 8);
        // the row of a blank field and the blank last line are left out, the longer row is kept
        assertEquals(299, rows.size());
        // With row 99 gone, output row 198 is input row 199: x = 199 % 20 = 19 and y = 199 / 20 =
        // 9. Output row 298 is input row 299, with y = 14.
        assertEquals("19.0000 9.0000", rows.get(198)[3] + " " + rows.get(198)[4]);
        assertEquals("19.0000 14.0000", rows.get(298)[3] + " " + rows.get(298)[4]);
    }

    @Test
    public void freeFileOfNoPhaseIsNotMade() throws Exception {
        w = Fixture.frame();
        // 150 lines of five numbers and no header: no phase is found, so Filemake reports the
        // error.
        load(w, Fixture.write("nophase.csv", java.util.Collections.nCopies(150, "0.1,0.2,0.3,1,0")));
        click(w, "Filemake");
        assertEquals("Filemake Error !!", w.endLabel.getText());
    }

    @Test
    public void outfiledispShowsTheWrittenFile() throws Exception {
        w = Fixture.frame();
        load(w, Fixture.ang("shown.ang", "#", 1, 1));
        String out = make(0);
        // The viewer is given the path of the file just written.
        assertEquals(out, Fixture.viewed(w, "outfiledisp"));
    }

    @Test
    public void rowFilter() throws Exception {
        w = Fixture.frame();
        load(w, Fixture.ang("filter.ang", "#", 2, 0));
        // the selected phase's rows, written as phase 1
        w.combo.setSelectedIndex(1);
        List<String[]> rows = rows(make(0), 8);
        assertEquals(150, rows.size());
        assertEquals("1", rows.get(0)[7]);
        assertEquals("0.6", rows.get(0)[0]);
        // all phases, with their own ids and a header for each
        w.combo.setSelectedIndex(2);
        // AllPhase writes 16 header lines, eight per phase, and keeps the alternating ids, so row
        // 1 has id 2.
        rows = rows(make(0), 16);
        assertEquals(300, rows.size());
        assertEquals("2", rows.get(1)[7]);
        // one phase with id 0, as OIM writes it: the rows are kept by the grid id
        load(w, Fixture.ang("single0.ang", "#", 1, 0));
        assertEquals(300, rows(make(1), 5).size());
    }

    @Test
    public void tenColumnOimKeepsItsExtraColumnsInAng() throws Exception {
        w = Fixture.frame();
        load(w, Fixture.ang("ten.ang", "#", 1, 1));
        // The input row's last five values are copied into output columns 5 to 9, with 850.0 and
        // 0.95 written to four decimals and 0.5 to two.
        String[] row = rows(make(0), 8).get(0);
        // IQ, CI, phase, SEM signal and fit of the input row
        assertEquals("850.0000 0.9500 1 1200 0.50", row[5] + " " + row[6] + " " + row[7] + " "
                + row[8] + " " + row[9]);
    }

    @Test
    public void degreesAgainstRadians() throws Exception {
        w = Fixture.frame();
        // radians stay radians in .ang and .SOR
        load(w, Fixture.ang("rad.ang", "#", 1, 1));
        assertEquals("0.6", rows(make(0), 8).get(0)[1]);
        // degrees stay degrees in .ctf, and become radians in .SOR of free-format input
        load(w, Fixture.ctf("deg.ctf"));
        // Column 6 of .ctf is Euler2, the .ctf input's 30 degrees unchanged.
        assertEquals("30.0", rows(make(1), 5).get(0)[6]);
        load(w, Fixture.csv("deg.csv"));
        // Column 0 of .SOR is phi1: 90 degrees × π/180 = 1.5708.
        assertEquals("1.5708", rows(make(2), 4).get(0)[0]);
        // a Bruker file in radians, its Bands above 7, stays in radians
        File bruker = Fixture.bruker("rad.txt");
        List<String> lines = read(bruker.getPath());
        // The ten lines before index 10 are the Bruker header, nine phase lines and the column
        // line. The replacement writes the same three angles in radians.
        for (int i = 10; i < lines.size(); i++) {
            lines.set(i, lines.get(i).replace("45.00\t30.00\t60.00", "0.7854\t0.5236\t1.0472"));
        }
        Fixture.write(bruker.getName(), lines);
        load(w, bruker);
        assertEquals("0.7854", rows(make(0), 8).get(0)[0]);
    }

    @Test
    public void ebsdDataMakerInputGetsPhaseNumbersInSor() throws Exception {
        w = Fixture.frame();
        // With this first line and phase 2 selected, the .SOR writes the phase's own number 2 in
        // column 3. In rowFilter, .ang writes the chosen phase as 1.
        load(w, Fixture.ang("maker.ang", "# written by EBSDdataMaker", 2, 0));
        w.combo.setSelectedIndex(1);
        assertEquals("2", rows(make(2), 4).get(0)[3]);
    }
}

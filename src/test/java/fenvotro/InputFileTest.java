package fenvotro;

import static fenvotro.Fixture.items;
import static fenvotro.Fixture.load;
import static fenvotro.Fixture.part;
import static fenvotro.Fixture.selected;
import static fenvotro.Fixture.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.swing.JButton;

import org.junit.After;
import org.junit.Test;

/** The InputFile button: each input kind fills the phases, the material and the columns. */
public class InputFileTest {

    private EbsdOdfFrame w;

    @After
    public void close() {
        // A disposed window no longer shows, so a later choose() cannot answer one of its
        // choosers.
        w.dispose();
    }

    /** DataStartline, PhasePotision, f1, F, f2, X, Y as the window shows them. */
    private String columns() {
        return text(w, "linesField") + " " + text(w, "phaseField") + " " + text(w, "orientField1")
                + " " + text(w, "orientField2") + " " + text(w, "orientField3") + " "
                + text(w, "xField") + " " + text(w, "yField");
    }

    /** Group, OIM symmetry, LaboTex code, Oxford code and the cell's a, c and gamma. */
    private String material() {
        return selected(w, "groupCombo") + " " + text(w, "oimfield") + " "
                + selected(w, "spacegCombo") + " " + text(w, "oxfordfield") + " "
                + text(w, "aField") + " " + text(w, "cField") + " " + text(w, "gammaField");
    }

    @Test
    public void oimAng() throws Exception {
        w = Fixture.frame();
        File in = Fixture.ang("oim.ang", "# TEM_PIXperUM          1.000000", 1, 1);
        load(w, in);
        assertEquals(Arrays.asList("Aluminum", "AllPhase"), items(w.combo));
        assertEquals("null 43 7 - O (cubic) 11 4.05 4.05 90.0", material());
        assertEquals("12 8 1 2 3 4 5", columns());
        assertTrue(w.filemakeButton.isEnabled());
        assertEquals(in.getPath().replace(".ang", "EtoO.ang"), w.outputField.getText());
    }

    @Test
    public void hklCtf() throws Exception {
        w = Fixture.frame();
        load(w, Fixture.ctf("hkl.ctf"));
        assertEquals(Arrays.asList("Aluminium", "AllPhase"), items(w.combo));
        assertEquals("Fm3m 43 7 - O (cubic) 11 4.05 4.05 90.0", material());
        assertEquals("16 1 6 7 8 2 3", columns());
    }

    @Test
    public void brukerTxt() throws Exception {
        w = Fixture.frame();
        load(w, Fixture.bruker("bruker.txt"));
        assertEquals(Arrays.asList("Aluminium", "AllPhase"), items(w.combo));
        // the group is the one of the file's IT number, 225, not the next one
        assertEquals("Fm3m 43 7 - O (cubic) 11 4.05 4.05 90.0", material());
        assertEquals("11 2 7 8 9 3 4", columns());
    }

    @Test
    public void freeFormatCsv() throws Exception {
        w = Fixture.frame();
        load(w, Fixture.csv("free.csv"));
        assertEquals(Arrays.asList("Phase0", "AllPhase"), items(w.combo));
        assertEquals("2 2 5 6 7 3 4", columns());
        // the material is still to be set: editable fields, red buttons
        assertTrue(Fixture.<javax.swing.JTextField>part(w, "aField").isEnabled());
        assertEquals(Color.red, Fixture.<JButton>part(w, "cifButton").getForeground());
        assertTrue(w.filemakeButton.isEnabled());
    }

    @Test
    public void detectionOrder() throws Exception {
        w = Fixture.frame();
        // "# Phase" makes any of the extensions an OIM file
        load(w, Fixture.ang("oim-as.txt", "# exported", 1, 1));
        // The text of the first line does not matter: still 11 header lines.
        assertEquals("12 8 1 2 3 4 5", columns());
        // a .txt that passes HKLCheck is Bruker, though its first line is not "#Phase0:"
        load(w, Fixture.bruker("bruker-late.txt", "#exported"));
        // One line more before the phase block moves the start from 11 to 12.
        assertEquals("12 2 7 8 9 3 4", columns());
        // a .txt of no known layout is free format, with the default columns
        load(w, Fixture.write("plain.txt", Collections.nCopies(150, "0.1 0.2 0.3 1 0 0")));
        assertEquals("2 4 1 2 3 4 5", columns());
        // No header, so no phase names at all.
        assertEquals(Arrays.asList(), items(w.combo));
    }

    @Test
    public void shortFiles() throws Exception {
        w = Fixture.frame();
        // a free-format file of 30 rows, its header after a first line, ending in a blank line
        List<String> lines = Fixture.read(Fixture.csv("short.csv").getPath()).subList(0, 31);
        lines.add(0, "Project: sample");
        lines.add("");
        load(w, Fixture.write("short.txt", lines));
        assertEquals(Arrays.asList("Phase0", "AllPhase"), items(w.combo));
        assertEquals("3 2 5 6 7 3 4", columns());
        // an HKL .ctf of 30 rows
        lines = Fixture.read(Fixture.ctf("short.ctf").getPath()).subList(0, 45);
        load(w, Fixture.write("short.ctf", lines));
        assertEquals(Arrays.asList("Aluminium", "AllPhase"), items(w.combo));
    }

    @Test
    public void oimPhaseWithoutAMaterialNameIsNamedByItsIndex() throws Exception {
        w = Fixture.frame();
        File in = Fixture.ang("unnamed.ang", "#", 1, 1);
        List<String> lines = Fixture.read(in.getPath());
        // Index 3 is the "# MaterialName" line of phase 1.
        lines.remove(3);
        load(w, Fixture.write(in.getName(), lines));
        assertEquals(Arrays.asList("Phase0", "AllPhase"), items(w.combo));
    }

    @Test
    public void cancelledChooserLeavesFilemakeOff() throws Exception {
        w = Fixture.frame();
        // Cancels the chooser.
        load(w, null);
        assertFalse(w.filemakeButton.isEnabled());
        assertEquals("", w.outputField.getText());
    }
}

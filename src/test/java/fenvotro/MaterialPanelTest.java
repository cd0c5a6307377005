/*
 * Checks how a phase gets its material: from a .cif picked through the cif button, from the
 * MaterialData jar run by the Material button, or by choice in the phase and LaboTexCode combos.
 * Each test builds a fresh window and usually loads an input first, so there are phases to fill.
 * It reads the outcome through material(), which joins the fields into one string. cif() writes
 * the file and answers the chooser that the button opens, so a test supplies only the lines.
 */
package fenvotro;

import static fenvotro.Fixture.choose;
import static fenvotro.Fixture.click;
import static fenvotro.Fixture.items;
import static fenvotro.Fixture.load;
import static fenvotro.Fixture.part;
import static fenvotro.Fixture.selected;
import static fenvotro.Fixture.text;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.jar.Attributes;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import javax.swing.JComboBox;

import org.junit.After;
import org.junit.Test;

/** The MaterialData panel: cif, Material, the phase combo and the LaboTexCode combo. */
public class MaterialPanelTest {

    private EbsdOdfFrame w;

    @After
    public void close() {
        w.dispose();
    }

    /** Group, OIM symmetry, LaboTex code index, Oxford code and the cell's a, b, c and beta. */
    private String material() {
        // spacegCombo is reported by index, not by item. Index 6 is the item that InputFileTest
        // sees as 7 - O (cubic), and laboTexCodeComboSetsTheCodeWritten shows that the code
        // written to .SOR is the index + 1.
        return selected(w, "groupCombo") + " " + text(w, "oimfield") + " "
                + Fixture.<JComboBox<?>>part(w, "spacegCombo").getSelectedIndex() + " "
                + text(w, "oxfordfield") + " " + text(w, "aField") + " " + text(w, "bField") + " "
                + text(w, "cField") + " " + text(w, "betaField");
    }

    private void cif(String name, String... lines) throws Exception {
        final File cif = Fixture.write(name, Arrays.asList(lines));
        choose(cif, new Runnable() {
            public void run() {
                click(w, "cif");
            }
        });
    }

    @Test
    public void cifSetsThePhaseMaterial() throws Exception {
        w = Fixture.frame();
        load(w, Fixture.csv("cif-free.csv"));
        // The quoted mineral name replaces Phase0 in combo, and the lengths lose their (2). 'F m
        // -3 m' appears as Fm3m with OIM 43, index 6 and Oxford 11.
        cif("al.cif", "data_al", "_chemical_name_mineral 'Aluminum'", "_cell_length_a 4.0495(2)",
                "_cell_length_b 4.0495(2)", "_cell_length_c 4.0495(2)", "_cell_angle_alpha 90",
                "_cell_angle_beta 90", "_cell_angle_gamma 90",
                "_symmetry_space_group_name_H-M 'F m -3 m'", "_symmetry_Int_Tables_number 225");
        assertEquals(Arrays.asList("Aluminum", "AllPhase"), items(w.combo));
        assertEquals("Fm3m 43 6 11 4.0495 4.0495 4.0495 90.0", material());
    }

    @Test
    public void cifOfASymbolNotInTheTableTakesItsNumber() throws Exception {
        w = Fixture.frame();
        load(w, Fixture.csv("cif-free2.csv"));
        // 'P 1 21/c 1' appears as P21/c. With number 14 the fields become OIM 2, index 1 and
        // Oxford 2, and beta keeps 100.5.
        cif("mono.cif", "data_mono", "_chemical_name_mineral Mono", "_cell_length_a 5.1",
                "_cell_length_b 6.2", "_cell_length_c 7.3", "_cell_angle_alpha 90",
                "_cell_angle_beta 100.5", "_cell_angle_gamma 90",
                "_symmetry_space_group_name_H-M 'P 1 21/c 1'", "_symmetry_Int_Tables_number 14");
        assertEquals("P21/c 2 1 2 5.1 6.2 7.3 100.5", material());
    }

    @Test
    public void cifWithNoPhaseToSave() throws Exception {
        w = Fixture.frame();
        // cancelled, then chosen, before any input: a table number after a tab, an unknown angle
        choose(null, new Runnable() {
            public void run() {
                click(w, "cif");
            }
        });
        cif("tab.cif", "data_al", "_chemical_name_mineral Al", "_cell_length_a 4.0495",
                "_cell_length_b 4.0495", "_cell_length_c 4.0495", "_cell_angle_alpha ?",
                "_cell_angle_beta 90", "_cell_angle_gamma 90",
                "_symmetry_space_group_name_H-M 'F m -3 m'", "_space_group_IT_number\t225");
        // With no input loaded the fields still fill, and the ? given for alpha becomes 0.0.
        assertEquals("Fm3m 43 6 11 4.0495 4.0495 4.0495 90.0", material());
        assertEquals("0.0", text(w, "alphaField"));
        // AllPhase of a loaded file, the table number on the next line
        load(w, Fixture.ang("all.ang", "#", 2, 0));
        // Index 2 is AllPhase of the two-phase file. The number 14, alone on the line after its
        // tag, is still taken.
        w.combo.setSelectedIndex(2);
        cif("next.cif", "data_mono", "_chemical_name_mineral Mono", "_cell_length_a 5.1",
                "_cell_length_b 6.2", "_cell_length_c 7.3", "_cell_angle_alpha 90",
                "_cell_angle_beta 100.5", "_cell_angle_gamma 90",
                "_symmetry_space_group_name_H-M 'P 1 21/c 1'", "_symmetry_Int_Tables_number",
                "14");
        assertEquals("P21/c 2 1 2 5.1 6.2 7.3 100.5", material());
    }

    @Test
    public void cifAfterAFreeFileKeepsTheLoadedPhases() throws Exception {
        w = Fixture.frame();
        load(w, Fixture.csv("before.csv"));
        // Here, unlike after a free-format input, the cif leaves the names of the .ang phases in
        // combo.
        load(w, Fixture.ang("after.ang", "#", 2, 0));
        cif("al2.cif", "data_al", "_chemical_name_mineral Al", "_cell_length_a 4.0495",
                "_cell_length_b 4.0495", "_cell_length_c 4.0495", "_cell_angle_alpha 90",
                "_cell_angle_beta 90", "_cell_angle_gamma 90",
                "_symmetry_space_group_name_H-M 'F m -3 m'", "_symmetry_Int_Tables_number 225");
        assertEquals(Arrays.asList("Aluminum", "Magnesium", "AllPhase"), items(w.combo));
    }

    @Test
    public void phaseComboShowsThatPhase() throws Exception {
        w = Fixture.frame();
        load(w, Fixture.ang("two.ang", "#", 2, 0));
        // Index 1 is Magnesium: OIM 62 and the lattice come from the file, the group stays null,
        // and selectField shows phase number 2.
        w.combo.setSelectedIndex(1);
        assertEquals("null 62 10 9 3.209 3.209 5.211 90.0", material());
        assertEquals("2", text(w, "selectField"));
        // AllPhase leaves the fields as they are
        w.combo.setSelectedIndex(2);
        assertEquals("null 62 10 9 3.209 3.209 5.211 90.0", material());
    }

    @Test
    public void laboTexCodeComboSetsTheCodeWritten() throws Exception {
        w = Fixture.frame();
        File in = Fixture.ang("labo.ang", "#", 1, 1);
        load(w, in);
        // Index 4 is stored for phase 0. Index 2, chosen while AllPhase (index 1 here) is shown,
        // is stored for no phase, so back on phase 0 the .SOR line carries 4 + 1 = 5.
        Fixture.<JComboBox<?>>part(w, "spacegCombo").setSelectedIndex(4);
        // on AllPhase it stores no phase's code
        w.combo.setSelectedIndex(1);
        Fixture.<JComboBox<?>>part(w, "spacegCombo").setSelectedIndex(2);
        w.combo.setSelectedIndex(0);
        w.fileCombo.setSelectedIndex(2);
        // Filemake writes to the path in outputField, so the assertion reads that file.
        click(w, "Filemake");
        assertEquals(" \t5\t1.0\t1.0\t1.0\t90.0\t90.0\t90.0\t5.0\t1\t1\t0",
                Fixture.read(w.outputField.getText()).get(3));
    }

    /** What MaterialData.jar ends with when the user has picked a material. */
    public static final class Picked {
        /**
         * The manifest's Main-Class names this class, so running the jar exits at once with status
         * 10.
         */
        public static void main(String[] args) {
            System.exit(10);
        }
    }

    @Test
    public void materialButtonReadsWhatMaterialDataWrote() throws Exception {
        w = Fixture.frame();
        load(w, Fixture.csv("material-free.csv"));
        // The material file takes the material's name under the MYICDD path; disp.txt starts with
        // that name followed by DISP.
        Fixture.write("C:\\CTR\\work\\MYICDD\\Aluminium.txt", Arrays.asList("Aluminium",
                "Al fcc", "4.0495", "4.0495", "4.0495", "90", "90", "90", "x,y,z", "1", "x,y,z",
                "_symmetry_space_group_name_H-M 'F m -3 m'", "_symmetry_Int_Tables_number 225",
                "_Symmetry 43"));
        // the material that the stand-in writes for that pick, and a jar that ends as it does
        Fixture.write("C:\\CTR\\work\\MYICDD\\DISP\\disp.txt", Arrays.asList("AluminiumDISP",
                "Al fcc", "4.0495", "4.0495", "4.0495", "90", "90", "90"));
        // java -jar splits C:\CTR\bin\MaterialData.jar at the colon: the classes stand in C
        Manifest manifest = new Manifest();
        manifest.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
        manifest.getMainAttributes().put(Attributes.Name.MAIN_CLASS, Picked.class.getName());
        new JarOutputStream(new FileOutputStream("C:\\CTR\\bin\\MaterialData.jar"), manifest)
                .close();
        // Picked.class is copied under C by its package path, replacing any earlier copy, so the
        // class path entry C finds it.
        String entry = Picked.class.getName().replace('.', '/') + ".class";
        Path copy = Paths.get("C", entry);
        Files.createDirectories(copy.getParent());
        Files.copy(Picked.class.getResourceAsStream("/" + entry), copy,
                StandardCopyOption.REPLACE_EXISTING);

        // After the jar exits, the phase is renamed Aluminium and cifLabel shows that name. The
        // cell angles keep the text 90, not 90.0 as a cif gives.
        click(w, "Material");
        assertEquals(Arrays.asList("Aluminium", "AllPhase"), items(w.combo));
        assertEquals("Fm3m 43 6 11 4.0495 4.0495 4.0495 90", material());
        assertEquals("Aluminium", Fixture.<javax.swing.JLabel>part(w, "cifLabel").getText());
        // a material of no table number: no group, the Oxford code of its symmetry
        Fixture.write("C:\\CTR\\work\\MYICDD\\Copper.txt", Arrays.asList("Copper", "Cu fcc",
                "3.615", "3.615", "3.615", "90", "90", "90", "x,y,z", "1", "x,y,z",
                "_symmetry_space_group_name_H-M 'F m -3 m'", "_Symmetry 43"));
        Fixture.write("C:\\CTR\\work\\MYICDD\\DISP\\disp.txt", Arrays.asList("CopperDISP",
                "Cu fcc", "3.615", "3.615", "3.615", "90", "90", "90"));
        // disp.txt now holds the Copper lines. The fields take 3.615 with OIM 43, index 6 and
        // Oxford 11.
        click(w, "Material");
        assertEquals("null 43 6 11 3.615 3.615 3.615 90", material());
    }
}

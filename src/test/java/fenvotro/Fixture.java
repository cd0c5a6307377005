package fenvotro;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/**
 * Drives an EbsdOdfFrame as a user does, in the tests' working folder target/test-run, which
 * stands for the drive C: (each Windows path the code names is one file name there), and
 * writes the input files the tests load.
 */
final class Fixture {

    /** The tests run with -Dfile.encoding=MS932, as the start does. */
    static final Charset HOST = Charset.defaultCharset();

    private Fixture() {
    }

    /** A new window, with SpaceG.TXT laid where the code reads it. */
    static EbsdOdfFrame frame() throws IOException {
        // The backslashes make this whole path one file name in the working folder; once copied,
        // it stays for the later tests.
        File table = new File("C:\\CTR\\DATA\\EBSDtolaboTex\\SpaceG.TXT");
        if (!table.exists()) {
            // Relative to target/test-run, two levels up is the project root.
            Files.copy(Paths.get("../../CTR/DATA/EBSDtolaboTex/SpaceG.TXT"), table.toPath());
        }
        return new EbsdOdfFrame();
    }

    /** A package-private or private component of the window. */
    @SuppressWarnings("unchecked")
    static <T> T part(EbsdOdfFrame w, String name) {
        try {
            Field f = EbsdOdfFrame.class.getDeclaredField(name);
            // Needed for the private fields as well as the package-private ones.
            f.setAccessible(true);
            return (T) f.get(w);
        } catch (ReflectiveOperationException e) {
            // A wrong name fails the test, and no caller has to handle a checked exception.
            throw new AssertionError(e);
        }
    }

    static String text(EbsdOdfFrame w, String name) {
        return Fixture.<JTextComponent>part(w, name).getText();
    }

    static Object selected(EbsdOdfFrame w, String combo) {
        return Fixture.<JComboBox<?>>part(w, combo).getSelectedItem();
    }

    static List<Object> items(JComboBox<?> combo) {
        List<Object> items = new ArrayList<Object>();
        for (int i = 0; i < combo.getItemCount(); i++) {
            items.add(combo.getItemAt(i));
        }
        return items;
    }

    /** Clicks the button or menu item of that label. */
    static void click(Container root, String label) {
        // doClick(0) runs the listeners at once on this thread, with no pressed-look pause.
        find(root, AbstractButton.class, label).doClick(0);
    }

    /** Runs the action and answers the file chooser that it opens with the file. */
    static void choose(final File file, Runnable action) throws InterruptedException {
        // The chooser is modal, so action.run() blocks until it closes; only a second thread can
        // answer it.
        Thread answer = new Thread(new Runnable() {
            public void run() {
                // Looks for 400 × 50 ms = 20 s at most; if no chooser shows by then, the thread
                // ends without answering.
                for (int i = 0; i < 400; i++) {
                    for (Window w : Window.getWindows()) {
                        // Windows of earlier frames stay in getWindows() after dispose, so only
                        // the showing ones are searched.
                        final JFileChooser chooser = w.isShowing()
                                ? find(w, JFileChooser.class, null) : null;
                        if (chooser != null) {
                            // The answer runs on the event thread, where Swing components are to
                            // be touched.
                            SwingUtilities.invokeLater(new Runnable() {
                                public void run() {
                                    // A null file answers with Cancel.
                                    if (file == null) {
                                        chooser.cancelSelection();
                                    } else {
                                        chooser.setSelectedFile(file);
                                        chooser.approveSelection();
                                    }
                                }
                            });
                            // Only the first chooser found is answered, and only once.
                            return;
                        }
                    }
                    pause(50);
                }
            }
        });
        answer.start();
        action.run();
        // The caller goes on only after the answer is posted or the 20 s have run out.
        answer.join();
    }

    /** Loads the file through the InputFile button. */
    static void load(final EbsdOdfFrame w, File file) throws InterruptedException {
        choose(file, new Runnable() {
            public void run() {
                click(w, "InputFile");
            }
        });
    }

    /**
     * Clicks the button or menu item, and returns the file that it shows in the viewer: a
     * script laid where the WordPad stand-in stands, recording what it is given.
     */
    static String viewed(Container root, String label) throws IOException {
        File viewer = new File("C:\\Program Files\\Windows NT\\Accessories\\wordpad.exe");
        Files.write(viewer.toPath(),
                Arrays.asList("#!/bin/sh", "printf '%s' \"$1\" > viewed.tmp && mv viewed.tmp viewed"));
        // Without the execute bit the click could not start it.
        viewer.setExecutable(true);
        File viewed = new File("viewed");
        // A file left by an earlier click would end the wait at once.
        viewed.delete();
        click(root, label);
        // Waits up to 200 × 50 ms = 10 s; if nothing came, the read below throws
        // NoSuchFileException.
        for (int i = 0; i < 200 && !viewed.exists(); i++) {
            pause(50);
        }
        return new String(Files.readAllBytes(viewed.toPath()), HOST);
    }

    static <T> T find(Component c, Class<T> type, String label) {
        // JMenu is itself an AbstractButton and is passed over, so a label reaches the menu item
        // and not the menu. A non-null label casts c to AbstractButton, so it needs a button type.
        if (type.isInstance(c) && !(c instanceof JMenu)
                && (label == null || label.equals(((AbstractButton) c).getText()))) {
            return type.cast(c);
        }
        List<Component> children = new ArrayList<Component>();
        if (c instanceof Container) {
            children.addAll(Arrays.asList(((Container) c).getComponents()));
        }
        // A menu's items sit in its popup, not among its components.
        if (c instanceof JMenu) {
            children.addAll(Arrays.asList(((JMenu) c).getMenuComponents()));
        }
        // Depth first in component order: of two equal labels, the first one wins.
        for (Component child : children) {
            T found = find(child, type, label);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // An interrupt fails the test rather than being lost.
            throw new AssertionError(e);
        }
    }

    static File write(String name, List<String> lines) throws IOException {
        // Absolute, so getPath() matches the full paths that the window shows.
        File file = new File(name).getAbsoluteFile();
        // In the host charset, the one the window reads and writes with.
        Files.write(file.toPath(), lines, HOST);
        return file;
    }

    static List<String> read(String path) throws IOException {
        return Files.readAllLines(Paths.get(path), HOST);
    }

    /** The data rows of an output file, split at tabs and runs of blanks. */
    static List<String[]> rows(String path, int headerLines) throws IOException {
        List<String[]> rows = new ArrayList<String[]>();
        List<String> lines = read(path);
        // A blank line still gives a row, of one empty field.
        for (String line : lines.subList(headerLines, lines.size())) {
            // Trimming first keeps leading blanks from making an empty first field.
            rows.add(line.trim().split("[\t ]+"));
        }
        return rows;
    }

    /**
     * An OIM .ang of 300 ten-column rows, angles in radians (phi1 0.5 to 0.9, Phi 0.6, phi2
     * 1.2); with two phases the rows alternate between ids 1 and 2, with one every row has the
     * id given.
     */
    static File ang(String name, String firstLine, int phases, int singleId) throws IOException {
        // Indexed by phase, so phases can only be 1 or 2.
        String[][] material = { { "Aluminum", "43", "4.050 4.050 4.050  90.000  90.000  90.000" },
                { "Magnesium", "62", "3.209 3.209 5.211  90.000  90.000 120.000" } };
        List<String> lines = new ArrayList<String>();
        lines.add(firstLine);
        for (int p = 0; p < phases; p++) {
            lines.addAll(Arrays.asList("#", "# Phase " + (p + 1),
                    "# MaterialName  \t" + material[p][0], "# Formula     \tX", "# Info \t",
                    "# Symmetry              " + material[p][1],
                    "# LatticeConstants      " + material[p][2]));
        }
        lines.addAll(Arrays.asList("#", "# GRID: SqrGrid", "#"));
        for (int r = 0; r < 300; r++) {
            // With two phases r = 0 gets id 1 and r = 1 gets id 2, so each phase has 150 rows.
            int id = phases == 2 ? 1 + r % 2 : singleId;
            // Locale.ROOT keeps the decimal point a dot in any default locale.
            lines.add(String.format(Locale.ROOT,
                    "  %.5f  %.5f  %.5f  %11.5f  %11.5f  %6.1f  %5.3f  %d  %d  %5.3f",
                    0.5 + r % 5 * 0.1, 0.6, 1.2, r % 20 * 1.0, r / 20 * 1.0, 850.0, 0.95, id,
                    1200, 0.5));
        }
        return write(name, lines);
    }

    /** An HKL .ctf of one phase, Aluminium (Laue group 11, space group 225), in degrees. */
    static File ctf(String name) throws IOException {
        List<String> lines = new ArrayList<String>(Arrays.asList("Channel Text File",
                "Prj\tsample", "Author\t[Unknown]", "JobMode\tGrid", "XCells\t20", "YCells\t15",
                "XStep\t1", "YStep\t1", "AcqE1\t0", "AcqE2\t0", "AcqE3\t0",
                "Euler angles refer to Sample Coordinate system (CS0)!\tMag\t100\tKV\t20",
                "Phases\t1", "4.05;4.05;4.05\t90;90;90\tAluminium\t11\t225",
                "Phase\tX\tY\tBands\tError\tEuler1\tEuler2\tEuler3\tMAD\tBC\tBS"));
        for (int r = 0; r < 300; r++) {
            lines.add(String.format(Locale.ROOT,
                    "1\t%.4f\t%.4f\t8\t0\t45.000\t30.000\t60.000\t0.5000\t150\t160", r % 20 * 1.0,
                    r / 20 * 1.0));
        }
        return write(name, lines);
    }

    /** A Bruker .txt of one phase, Aluminium (Fm-3m), in degrees, after the given lines. */
    static File bruker(String name, String... before) throws IOException {
        List<String> lines = new ArrayList<String>(Arrays.asList(before));
        lines.addAll(Arrays.asList("#Phase0:", "#  Name: Aluminium", "#  Symmetry: Fm#ovl3m",
                "#  a: 4.0500", "#  b: 4.0500", "#  c: 4.0500", "#  alpha: 90.00",
                "#  beta: 90.00", "#  gamma: 90.00",
                "#Index\tPhase\tx(Px)\ty(Px)\tx(\u03bcm)\ty(\u03bcm)\tphi1\tPHI\tphi2\tBands\tBC\tGrainIndex"));
        for (int r = 0; r < 300; r++) {
            // Pixel x and y on the 20 × 15 grid, and the micron values at a 0.5 step.
            lines.add(String.format(Locale.ROOT, "%d\t1\t%d\t%d\t%.3f\t%.3f\t45.00\t30.00\t60.00\t9\t150\t1",
                    r + 1, r % 20, r / 20, r % 20 * 0.5, r / 20 * 0.5));
        }
        return write(name, lines);
    }

    /** A free-format .csv (the Format-A header) of one phase, id 1, in degrees. */
    static File csv(String name) throws IOException {
        List<String> lines = new ArrayList<String>();
        lines.add("Index,Phase,Xpos,Ypos,Euler1(\uff70),Euler2(\uff70),Euler3(\uff70),MAD(\uff70),AFI,BC,BS,Status");
        for (int r = 0; r < 300; r++) {
            lines.add(String.format(Locale.ROOT, "%d,1,%.2f,%.2f,90.00,30.00,60.00,0.50,1,150,160,0",
                    r + 1, r % 20 * 1.0, r / 20 * 1.0));
        }
        return write(name, lines);
    }
}

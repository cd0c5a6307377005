/*
 * Stand-in for the companion program MaterialData.jar (C:\CTR\bin\MaterialData.jar), which
 * EbsdOdfFrame's Material button starts as "java -jar ...MaterialData.jar -GETM". It offers
 * the materials of the MYICDD folder (on this host the files of the working folder named
 * C:\CTR\work\MYICDD\<name>.txt) in a selection dialog, writes the chosen one to
 * C:\CTR\work\MYICDD\DISP\disp.txt (line 1 "<name>DISP", then the material file's lines 2 to
 * 8: its label, a, b, c, alpha, beta, gamma) and exits 10; a cancel exits 0.
 */
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JOptionPane;

public class MaterialData {

    private static final String MYICDD = "C:\\CTR\\work\\MYICDD\\";

    public static void main(String[] args) throws IOException {
        if (args.length != 1 || !args[0].equals("-GETM")) {
            System.err.println("usage: java -jar MaterialData.jar -GETM");
            System.exit(1);
        }
        List<String> names = new ArrayList<String>();
        for (String file : new File(".").list()) {
            if (file.startsWith(MYICDD) && file.endsWith(".txt")
                    && file.indexOf('\\', MYICDD.length()) < 0) {
                names.add(file.substring(MYICDD.length(), file.length() - 4));
            }
        }
        if (names.isEmpty()) {
            JOptionPane.showMessageDialog(null, "No material in " + MYICDD, "MaterialData",
                    JOptionPane.WARNING_MESSAGE);
            System.exit(0);
        }
        Collections.sort(names);
        Object name = JOptionPane.showInputDialog(null, "Material", "MaterialData",
                JOptionPane.PLAIN_MESSAGE, null, names.toArray(), names.get(0));
        if (name == null) {
            System.exit(0);
        }
        // byte for byte: the lines are handed on, not read
        List<String> lines = Files.readAllLines(Paths.get(MYICDD + name + ".txt"),
                StandardCharsets.ISO_8859_1);
        List<String> disp = new ArrayList<String>();
        disp.add(name + "DISP");
        disp.addAll(lines.subList(1, 8));
        Files.write(Paths.get(MYICDD + "DISP\\disp.txt"), disp, StandardCharsets.ISO_8859_1);
        System.exit(10);
    }
}

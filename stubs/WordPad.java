/*
 * Stand-in for WordPad, the viewer that TextDisplayExec starts: shows the text file that it is
 * given in a plain read-only window. Started through stubs/wordpad.
 */
import java.awt.Dimension;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class WordPad {

    public static void main(String[] args) throws IOException {
        // the program writes its files in the host's charset, MS932
        String text = new String(Files.readAllBytes(Paths.get(args[0])), "MS932");
        JTextArea area = new JTextArea(text);
        // Read-only in this stub, unlike WordPad, which lets the text be edited.
        area.setEditable(false);
        JFrame frame = new JFrame(args[0] + " - WordPad");
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.getContentPane().add(new JScrollPane(area));
        frame.setSize(new Dimension(700, 500));
        frame.setVisible(true);
    }
}

/*
 * Lets the user pick a PDF reader executable, stores its path in a one-line file under the home
 * path, and uses that path to open PDF manuals. The select button (BrowseListener) puts an
 * existing chosen file into pathLabel and selectedPath. Register (RegisterListener) writes
 * selectedPath to the Reader file that readReaderPath reads back, and Exits (DisposeListener)
 * closes the dialog. The listeners reach basePath, pathLabel and selectedPath directly through
 * package access, so these fields must not become private.
 */
package stdlib;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Rectangle;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

public final class AcrobatReaderDialog extends JDialog {

    private Home home = new Home();

    /**
     * Root of every path built by this dialog and its listeners, joined with backslash separators.
     */
    String basePath = Home.getHomePath();
    
    private JPanel contentPanel = new JPanel();

    private BorderLayout layout = new BorderLayout();

    private JPanel buttonPanel = new JPanel();

    private JButton selectButton = new JButton();
    
    JLabel pathLabel = new JLabel();
    
    private JButton registerButton = new JButton();
    
    private JButton exitButton = new JButton();

    /**
     * Stays empty until BrowseListener stores an existing file, and RegisterListener writes
     * nothing unless this names an existing file.
     */
    String selectedPath = "";


    private AcrobatReaderDialog( Frame owner, String title, boolean modal ) {
        super( ( Frame ) null, title, false );

        try {
            jbInit();
            pack();
            // Runs after jbInit so the label is already placed, and shows the registered reader or
            // nothing when none is stored; any exception is only printed.
            pathLabel.setText( readReaderPath() );
        } catch( Exception e ) {
            e.printStackTrace();
        }

    }


    public AcrobatReaderDialog() {
        this( null, "", false );
    }


    /**
     * Returns the first line of the Reader file, or an empty string when that file does not exist;
     * openManual calls this on every open, so a path saved by Register is used without reopening
     * the dialog.
     */
    public final String readReaderPath() {
        String path = "";
        File file = new File( basePath + "\\CTR\\work\\AcroBat\\Reader" );
        if( file.exists() ) {
            FileRead fr = new FileRead( basePath + "\\CTR\\work\\AcroBat\\Reader" );
            path = fr.readFirstLine();
        }
        return path;
    }


    private void jbInit() throws Exception {

        contentPanel.setLayout( layout );
        buttonPanel.setBackground( Color.white );
        this.setTitle( "Acrobat reader select" );
        // With a null layout, each component below is positioned only by the absolute bounds set
        // on it.
        buttonPanel.setLayout( null );
        selectButton.setBounds( new Rectangle( 25, 18, 209, 29 ) );
        selectButton.setFont( new java.awt.Font( "Dialog", Font.PLAIN, 14 ) );
        selectButton.setText( "Acrobat reader select" );
        selectButton.addActionListener( new BrowseListener( this ) );

        pathLabel.setFont( new java.awt.Font( "Dialog", Font.PLAIN, 14 ) );
        pathLabel.setToolTipText( "" );
        pathLabel.setBounds( new Rectangle( 28, 54, 613, 28 ) );

        registerButton.setBounds( new Rectangle( 211, 101, 92, 29 ) );
        registerButton.setFont( new java.awt.Font( "Dialog", Font.PLAIN, 14 ) );
        registerButton.setToolTipText( "" );
        registerButton.setText( "Register" );
        registerButton.addActionListener( new RegisterListener( this ) );

        exitButton.setBounds( new Rectangle( 315, 100, 79, 31 ) );
        exitButton.setFont( new java.awt.Font( "Dialog", Font.PLAIN, 14 ) );
        exitButton.setText( "Exits" );
        exitButton.addActionListener( new DisposeListener( this ) );

        this.getContentPane().add( contentPanel );
        contentPanel.add( buttonPanel, BorderLayout.CENTER );
        
        buttonPanel.add( selectButton, null);
        buttonPanel.add( pathLabel, null);
        buttonPanel.add( registerButton, null);
        buttonPanel.add( exitButton, null);
    }


    public final void openManual( String fileName ) {
        // A name not ending in pdf is treated as a manual name and expanded: "Tool" becomes
        // <dir>\Soft\Tool\Tool.pdf, where <dir> is the first manual folder under CTR if it exists,
        // else CTR\Manual. A name that already ends in pdf is used as given.
        if( !fileName.endsWith( "pdf" ) ) {
            String dirPath = basePath + "\\CTR\\説明書";
            File dir = new File( dirPath );
            if( !dir.exists() )
                dirPath = basePath + "\\CTR\\Manual";
            fileName = dirPath + "\\Soft\\" + fileName + "\\" + fileName + ".pdf";
        }
        File f = new File( fileName );
        if( f.exists() ) {
            String reader = readReaderPath();
            // Launches the stored reader with the manual path as its only argument.
            String command[] = new String[2];
            command[0] = reader;
            command[1] = fileName;
            AppsExec exec = new AppsExec( command );
            exec = null;
        } else {
            // A missing manual is reported by writing the message to CTR\tmpfile and opening that
            // file with TextDisplayExec.
            String message[] = new String[1];
            message[0] = "The instruction manual isn't found.";
            
            TextFileWriter writer = new TextFileWriter(basePath + "\\CTR\\tmpfile" );
            writer.writeLines(message);
            TextDisplayExec textDisplayExec = new TextDisplayExec();
            textDisplayExec.openFile(basePath + "\\CTR\\tmpfile", false);
        }
    }
}

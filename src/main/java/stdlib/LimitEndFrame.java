/*
 * Builds a fixed 600×200 white notice window. It holds two italic message lines, an OK button, and
 * a third label whose text setStatusText replaces. Components are placed by absolute bounds,
 * because the content panel has a null layout. Closing the window exits the program, and the OK
 * button gets a LimitEndExitListener that is given this frame.
 */
package stdlib;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

public class LimitEndFrame extends JFrame {

    private JPanel contentPanel = new JPanel();
    private JLabel jLabel1 = new JLabel();
    private JLabel jLabel2 = new JLabel();
    private JButton jButton1 = new JButton();
    private JLabel jLabel3 = new JLabel();

    private String pathahead=null;
    /**Construct the frame*/
    public LimitEndFrame(){

        // Any exception from jbInit is printed, and construction carries on with whatever
        // components were already set up.
        try{
            jbInit();
        }catch(Exception e){
            e.printStackTrace();
        }

    }

    /**Component initialization*/
    private void jbInit() throws Exception{

        getContentPane().setBackground(Color.white);

        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        setResizable(false);
        setSize(new Dimension(600, 200));
        setTitle("Attention");

	contentPanel.setBackground(Color.white);
        contentPanel.setOpaque(true);

        // With a null layout, each component appears only at the rectangle given to setBounds. The
        // preferred size set on jLabel3 does not affect its placement.
        contentPanel.setLayout(null);

        // Font style 2 is Font.ITALIC. Style 3, used on jLabel3, is bold plus italic.
        jLabel1.setFont(new java.awt.Font("Dialog", 2, 12));
        // The text colour comes from the current look-and-feel's "textHighlight" entry.
        jLabel1.setForeground(UIManager.getColor("textHighlight"));
        jLabel1.setText("It passed a dealine for evaluation.");
        jLabel1.setBounds(new Rectangle(36, 20, 530, 27));

        jLabel2.setFont(new java.awt.Font("Dialog", 2, 12));
        jLabel2.setForeground(UIManager.getColor("textHighlight"));
        jLabel2.setText("Download the latest edition from SampleSoft, and use it.  Mail:support@sample.example");
        jLabel2.setBounds(new Rectangle(37, 47, 495, 26));

        jButton1.setBounds(new Rectangle(221, 127, 115, 26));
        jButton1.setText("OK");

	 jButton1.addActionListener(new LimitEndExitListener(this));

        jLabel3.setFont(new java.awt.Font("Dialog", 3, 12));
        jLabel3.setForeground(UIManager.getColor("textHighlight"));
        jLabel3.setPreferredSize(new Dimension(310, 19));
        jLabel3.setToolTipText("");
        jLabel3.setVerifyInputWhenFocusTarget(true);
        jLabel3.setText("");
        jLabel3.setBounds(new Rectangle(36, 73, 472, 35));

	// The panel fills the CENTER region of the content pane's BorderLayout.
	this.getContentPane().add(contentPanel, BorderLayout.CENTER);
	
	contentPanel.add(jLabel1, null);
        contentPanel.add(jLabel2, null);
        contentPanel.add(jButton1, null);
        contentPanel.add(jLabel3 , null);
    }

    /**
     *  ラベルにメッセージを表示する。
     */
    public final void setStatusText(String msg){
    	// Fills the third line, which starts empty. Its bounds are 472 pixels wide, so longer text
    	// is cut short by the label.
    	jLabel3.setText(msg);
    }
    
    public static void main(String[] v){
    	// Only constructs the frame. It stays hidden until setVisible(true) is called.
    	LimitEndFrame L =new LimitEndFrame();
    }

}

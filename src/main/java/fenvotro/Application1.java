/*
 * Starts the GUI. main sets the system look and feel, then builds the application with 0 to open
 * the main frame, or with 1 when the first argument is "-version", which prints the version label
 * and builds no frame. The constructor always runs the license check and builds printVersion
 * first. With isPrint 0 it centres the frame on the screen. A licensed run simply shows the frame.
 * An unlicensed run shows it only if the date check passes; otherwise it shows a limit message and
 * disposes of the frame.
 */
package fenvotro;

import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.ImageIcon;
import javax.swing.UIManager;

import stdlib.DateCheck;
import stdlib.gl;
import stdlib.LimitEndFrame;
import stdlib.VersionCheck;
import stdlib.newLisence;

public class Application1 {
  private String version = "1.05";
  private String appName = "FenvoTro";
  private int licenseLevel = 3;
  private boolean licensed = false;
  private gl diskdate = new gl();
  private String ld = diskdate.getDate();
  private boolean cv=false;
  private String printVersion="";

  /**Construct the application*/
  private Application1(int isPrint) {
    newLisence lic = new newLisence();
    lic.setProgramCode(licenseLevel);
    // licensed stays false unless the check passes, and it decides below whether the frame is
    // shown without the date check.
    if(lic.runLicenseCheck()) licensed = true;
    printVersion = lic.buildLicenseLabel(version);
    String programVersion = appName+" "+printVersion;
    if(isPrint == 0) {
      EbsdOdfFrame frame = new EbsdOdfFrame();
      frame.setIconImage(new ImageIcon(EbsdOdfFrame.class.getResource("HTO-org-36.png")).getImage());
      frame.validate();

      Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
      Dimension frameSize = frame.getSize();
      // Clamping keeps the centring offsets non-negative: a frame 1200 wide on a 1024-wide screen
      // is treated as 1024 wide, so x becomes 0.
      if(frameSize.height > screenSize.height) frameSize.height = screenSize.height;
      if(frameSize.width > screenSize.width) frameSize.width = screenSize.width;
      frame.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
      String label = "Program: "+appName;
      if(licensed) {
        frame.setTitle(programVersion);
        frame.setVisible(true);
      } else {
        DateCheck datecheck = new DateCheck();
        if (datecheck.checkLimit(ld) ) {
          programVersion = appName+" "+diskdate.formatWithDate(version)+" by ACME";
          frame.setTitle(programVersion);
          frame.setVisible(true);
        }
        else{
            LimitEndFrame msgFrame = new LimitEndFrame();
            msgFrame.setStatusText(label+" "+diskdate.formatWithDate(version)+" "+"  by copyright ACME");
            // The main frame is shown, and then disposed once the message frame is up, so only the
            // message frame stays open.
            frame.setVisible(true);
            msgFrame.setLocation(300,300);
            msgFrame.show();
            frame.dispose();
        }
      }
    }
  }


  /**Main method*/
  public static void main(String[] args) {
    try {
      javax.swing.UIManager.setLookAndFeel(javax.swing.UIManager.getSystemLookAndFeelClassName());
    } catch (Exception e) {
      e.printStackTrace();
    }

    VersionCheck checkTemp = new VersionCheck();
    // command line handling

    boolean print=false;
    if (args.length>0){
            if (args[0].equals("-version")){ print=true; }
    }

    if(print){
            // printVersion is filled by the constructor's license call even when no frame is
            // built.
            Application1 app = new Application1(1); 
            System.out.println("V2 "+app.printVersion);
    } else {
      Application1 app = new Application1(0);
    }
  }
  // Loads a class by name; its getResource can read files packed in the jar.
  private static Class loadClass(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException classnotfoundexception) {
      throw new NoClassDefFoundError(classnotfoundexception.getMessage());
    }
  }
}

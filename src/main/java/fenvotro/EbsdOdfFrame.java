/*
 * Builds a fixed-layout Swing window that converts an orientation map file (.txt, .ang, .ctf or
 * delimited text) into an .ang, .ctf or .SOR file, optionally followed by a Gauss file.
 * loadInputFile picks the input and decides its type from the extension and leading lines. It
 * hands the file to a type-specific reader and copies the resulting odfStructure (per-phase
 * lattice and symmetry arrays) and positionStructure (column layout) into the form. loadCifFile
 * and runMaterialDataExe overwrite the material fields for the phase selected in combo and write
 * them back through savePhase, while displayPhase copies in the other direction. generateFile then
 * reads the form, chooses a writer by fileCombo's index and shows the written file in infoArea. A
 * file must be loaded first, because Filemake starts disabled and the result button is enabled
 * only after a successful write.
 */
package fenvotro;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.StringTokenizer;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import stdlib.AppsExec;
import stdlib.DelmCheck;
import stdlib.DirSelect;
import stdlib.FileCopy;
import stdlib.FileRead;
import stdlib.GetHomeDir;
import stdlib.Home;
import stdlib.MyICDD;
import stdlib.SpaceG;
import stdlib.getCif;

/**
 * Every component is placed with absolute bounds on a null layout, so moving or resizing one
 * control means editing its Rectangle by hand. Window events are enabled in the constructor so
 * that closing the frame ends the JVM.
 */
public class EbsdOdfFrame extends JFrame {
    // ファイルパス管理
    private String homeDir = Home.getHomePath();

    private JPanel contentPane;

    private JMenuBar menuBar = new JMenuBar();

    private JMenu fileMenu = new JMenu();

    private JMenuItem exitItem = new JMenuItem();

    private JMenu helpMenu = new JMenu();

    private JMenuItem versionItem = new JMenuItem();

    private JPanel materialPanel = new JPanel();

    private TitledBorder titledBorder1;

    private JButton dataButton = new JButton();

    private JLabel cifLabel = new JLabel();

    private JLabel groupLabel = new JLabel();

    private JComboBox groupCombo = new JComboBox();

    private JLabel oimLabel = new JLabel();

    private JTextField oimfield = new JTextField();

    private JLabel hklCodeLabel = new JLabel();

    private JLabel laboTexCodeLabel = new JLabel();

    private JButton cifButton = new JButton();

    private Border border1;

    private JComboBox spacegCombo = new JComboBox();

    private JPanel inputPanel = new JPanel();

    private Border border2;

    private TitledBorder titledBorder2;

    private JButton inputButton = new JButton();

    private JLabel inputLabel = new JLabel();

    private Border border3;

    private JScrollPane infoScroll = new JScrollPane();

    /**
     * Output format selector, filled in the constructor in a fixed order: index 0 writes .ang, 1
     * writes .ctf and 2 writes .SOR. updateOutputName and generateFile both switch on this index,
     * so the three lists must stay in step.
     */
    JComboBox fileCombo = new JComboBox();

    private JButton browseButton = new JButton();

    /**
     * Full path of the file generateFile writes; filled by updateOutputName but editable by hand
     * before Filemake is pressed.
     */
    JTextField outputField = new JTextField();

    /**
     * Stays disabled until an input file has been chosen or the material data has been updated
     * through resetButtonColors.
     */
    JButton filemakeButton = new JButton();

    private JTextArea infoArea = new JTextArea();

    /**
     * Status line of generateFile: "Start" while writing, then either the output path with "make
     * complete !!" or "Filemake Error !!".
     */
    JLabel endLabel = new JLabel();

    private Border border8;

    private JPanel makefilePanel = new JPanel();

    private Border border;

    private JLabel linesLabel = new JLabel();

    private JTextField linesField = new JTextField();

    private JLabel phaseLabel = new JLabel();

    private JTextField phaseField = new JTextField();

    private JLabel selectLabel = new JLabel();

    private JTextField selectField = new JTextField();

    private JLabel orientLabel1 = new JLabel();

    private JTextField orientField1 = new JTextField();

    private JLabel orientLabel2 = new JLabel();

    private JTextField orientField2 = new JTextField();

    private JLabel orientLabel3 = new JLabel();

    private JTextField orientField3 = new JTextField();

    private JLabel aLabel = new JLabel();

    private JTextField aField = new JTextField();

    private JLabel bLabel = new JLabel();

    private JTextField bField = new JTextField();

    private JLabel cLabel = new JLabel();

    private JTextField cField = new JTextField();

    private JLabel alphaLabel = new JLabel();

    private JTextField alphaField = new JTextField();

    private JLabel betaLabel = new JLabel();

    private JTextField betaField = new JTextField();

    private JLabel gammaLabel = new JLabel();

    private JTextField gammaField = new JTextField();

    private JTextField oxfordfield = new JTextField();

    /**
     * Phase selector: the phase names of the loaded file followed by one extra "AllPhase" item
     * added by fillPhaseCombo, so index i below the last one is phase i of odfStructure and the
     * last index means all phases.
     */
    JComboBox combo = new JComboBox();

    /**
     * Holds the parent folder of the last input file chosen; it starts at "C:" until a file is
     * picked.
     */
    String currentDir = "C:";

    // ディレクトリ記憶用
    private GetHomeDir dialog = null;

    /**
     * Folder the input dialog opens in; read once from the GetHomeDir helper when dialog is first
     * created, then replaced and saved after every dialog.
     */
    private String selectDir = null;

    /**
     * True when the input file matched no known layout. generateFile then builds positionStructure
     * from the form fields instead of using the reader's result.
     */
    private boolean freeFormat = false;

    // ODF定数ファイルの配列
    private ODFStructure odfStructure = null;

    // ポジションファイルのデータ格納構造体
    private PositionStructure positionStructure = null;

    private JLabel xLabel = new JLabel();

    private JTextField xField = new JTextField();

    private JLabel yLabel = new JLabel();

    private JTextField yField = new JTextField();

    private JMenu manualMenu = new JMenu();

    private JMenuItem acrobatItem = new JMenuItem();

    private JMenuItem manualItem = new JMenuItem();

    /**
     * Generated names "Phase0", "Phase1", ... set only by the free-format branch of loadInputFile.
     * loadCifFile and loadDispFile rename the selected entry, and runMaterialDataExe does nothing
     * while this is null.
     */
    private String[] phaseNames = null;

    /**
     * Number of lines showFileContent reads for display; the .txt reader replaces it with its
     * stopLine, and the value then applies to every later display, including output files.
     */
    private int maxLines = 200;

    /**
     * Path of the last file written successfully; cleared at the start of each generateFile call,
     * so it is null after a failed write.
     */
    String generatedFile = null;

    /**
     * Child process of the last MaterialData run; kept so that a new run can destroy the previous
     * one first.
     */
    private Process process = null;

    /**
     * Local copy of the MaterialData result that loadDispFile reads; runMaterialDataExe copies the
     * tool's output here before loading it.
     */
    private String dispPath = homeDir + "\\CTR\\work\\OrientationDisplay\\disp.txt";

    private JPanel sorVariancePanel = new JPanel();

    private Border border4;

    private TitledBorder sorVarianceBorder;

    /**
     * Created disabled and empty-labelled; when ticked, a successful .SOR write is followed by the
     * Gauss conversion that uses angleField and stepField.
     */
    JCheckBox sorVarianceCheck = new JCheckBox();

    /**
     * Angle limit for the Gauss conversion; generateFile raises it to the step value when it is
     * smaller.
     */
    private JTextField angleField = new JTextField();

    private JLabel angleLabel = new JLabel();

    private JLabel stepLabel = new JLabel();

    /**
     * Step for the Gauss conversion; generateFile raises anything below 2.5 to 2.5 and writes the
     * new value back.
     */
    JTextField stepField = new JTextField();

    private JButton resultButton = new JButton();

    /**
     * Builds and places all widgets, then fills the group, symmetry and format combos. Every
     * control here must exist before any action method runs, since those methods read the fields
     * directly.
     */
    public EbsdOdfFrame() {
        // Needed so processWindowEvent receives window events without a separate listener; without
        // it the close button would not reach System.exit.
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        // Any exception during setup is only printed, so a failure partway leaves a frame with
        // some widgets unplaced or combos empty.
        try {
            // GUIの初期化
            contentPane = (JPanel) this.getContentPane();
            titledBorder1 = new TitledBorder(new EtchedBorder(
                    EtchedBorder.RAISED, Color.white, new Color(165, 163, 151)),
                    "MaterialData");
            border1 = new EtchedBorder(EtchedBorder.RAISED, Color.white,
                    new Color(165, 163, 151));
            border2 = new EtchedBorder(EtchedBorder.RAISED, Color.white,
                    new Color(165, 163, 151));
            titledBorder2 = new TitledBorder(border2, "InputData");
            border3 = new EtchedBorder(EtchedBorder.RAISED, Color.white,
                    new Color(165, 163, 151));
            border8 = new EtchedBorder(EtchedBorder.RAISED, Color.white,
                    new Color(165, 163, 151));
            border = new TitledBorder(new EtchedBorder(EtchedBorder.RAISED,
                    Color.white, new Color(165, 163, 151)), "Makefile");
            border4 = new EtchedBorder(EtchedBorder.RAISED, Color.white,
                    new Color(165, 163, 151));
            sorVarianceBorder = new TitledBorder(border4, "SOR Variance");
            // With a null layout the setBounds calls below are the only positioning, and the fixed
            // 885 by 785 frame size must contain them all.
            contentPane.setLayout(null);
            this.setSize(new Dimension(885, 785));
            this.setTitle("フレーム タイトル");
            fileMenu.setBackground(Color.cyan);
            fileMenu.setFont(new java.awt.Font("Dialog", Font.PLAIN, 14));
            fileMenu.setToolTipText("");
            fileMenu.setText("File");
            exitItem.setBackground(Color.cyan);
            exitItem.setFont(new java.awt.Font("Dialog", Font.PLAIN, 14));
            exitItem.setText("Exit");
            exitItem
                    .addActionListener(new ExitListener(
                            this));
            helpMenu.setBackground(Color.cyan);
            helpMenu.setFont(new java.awt.Font("Dialog", Font.PLAIN, 14));
            helpMenu.setSelectedIcon(null);
            helpMenu.setText("Help");
            versionItem.setBackground(Color.cyan);
            versionItem.setFont(new java.awt.Font("Dialog", Font.PLAIN, 14));
            versionItem.setText("Version");
            versionItem
                    .addActionListener(new NoOpListener(
                            this));
            materialPanel.setBorder(titledBorder1);
            materialPanel.setBounds(new Rectangle(12, 74, 851, 143));
            materialPanel.setLayout(null);
            dataButton.setBounds(new Rectangle(10, 20, 100, 30));
            dataButton.setFont(new java.awt.Font("Dialog", Font.PLAIN, 14));
            dataButton.setText("Material");
            dataButton
                    .addActionListener(new SecondaryActionListener(
                            this));
            cifLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 14));
            cifLabel.setBorder(border1);
            cifLabel.setText(".TXT .cif file");
            cifLabel.setBounds(new Rectangle(190, 20, 647, 30));
            groupLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 14));
            groupLabel.setText("Group");
            groupLabel.setBounds(new Rectangle(12, 65, 57, 35));
            groupCombo.setFont(new java.awt.Font("Dialog", Font.PLAIN, 14));
            groupCombo.setBounds(new Rectangle(81, 64, 93, 30));
            oimLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 14));
            oimLabel.setText("Symmetry(OIM)");
            oimLabel.setBounds(new Rectangle(200, 65, 114, 30));
            oimfield.setFont(new java.awt.Font("Dialog", Font.PLAIN, 14));
            oimfield.setText("1");
            oimfield.setBounds(new Rectangle(310, 65, 60, 30));
            hklCodeLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 14));
            hklCodeLabel.setText("HKLCode");
            hklCodeLabel.setBounds(new Rectangle(385, 65, 75, 30));
            laboTexCodeLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 14));
            laboTexCodeLabel.setText("LaboTexCode");
            laboTexCodeLabel.setBounds(new Rectangle(550, 65, 100, 30));
            cifButton.setBounds(new Rectangle(115, 20, 70, 30));
            cifButton.setFont(new java.awt.Font("Dialog", Font.PLAIN, 14));
            cifButton.setText("cif");
            cifButton
                    .addActionListener(new SixthActionListener(
                            this));
            spacegCombo.setFont(new java.awt.Font("Dialog", Font.PLAIN, 14));
            spacegCombo.setBounds(new Rectangle(657, 65, 182, 30));
            spacegCombo
                    .addActionListener(new FourthActionListener(
                            this));
            inputPanel.setBorder(titledBorder2);
            inputPanel.setBounds(new Rectangle(10, 8, 850, 63));
            inputPanel.setLayout(null);
            inputButton.setBounds(new Rectangle(17, 20, 100, 30));
            inputButton.setFont(new java.awt.Font("Dialog", Font.PLAIN, 14));
            inputButton.setText("InputFile");
            inputButton
                    .addActionListener(new FirstActionListener(
                            this));
            inputLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 14));
            inputLabel.setBorder(border3);
            inputLabel.setRequestFocusEnabled(true);
            inputLabel.setText(".txt .ang .ctf file");
            inputLabel.setVerticalTextPosition(SwingConstants.CENTER);
            inputLabel.setBounds(new Rectangle(127, 18, 474, 35));
            infoScroll.setBounds(new Rectangle(15, 241, 845, 287));
            fileCombo.setFont(new java.awt.Font("Dialog", Font.PLAIN, 14));
            fileCombo.setBounds(new Rectangle(10, 56, 140, 30));
            fileCombo
                    .addActionListener(new FileNameUpdateListener(
                            this));
            browseButton.setBounds(new Rectangle(156, 55, 127, 30));
            browseButton.setFont(new java.awt.Font("Dialog", Font.PLAIN, 14));
            browseButton.setMargin(new Insets(2, 14, 2, 14));
            browseButton.setText("Holder");
            browseButton
                    .addActionListener(new BrowseListener(
                            this));
            outputField.setFont(new java.awt.Font("Dialog", Font.PLAIN, 14));
            outputField.setBounds(new Rectangle(285, 57, 552, 30));
            filemakeButton.setBounds(new Rectangle(250, 100, 124, 31));
            // Filemake starts disabled because generateFile needs an input path and, outside free
            // format, a reader's odfStructure.
            filemakeButton.setEnabled(false);
            filemakeButton.setFont(new java.awt.Font("Dialog", Font.PLAIN, 14));
            filemakeButton.setText("Filemake");
            filemakeButton
                    .addActionListener(new ThirdActionListener(this));
            infoArea.setFont(new java.awt.Font("Dialog", Font.PLAIN, 11));
            endLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
            endLabel.setBorder(border8);
            endLabel.setBounds(new Rectangle(380, 98, 454, 32));
            makefilePanel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 18));
            makefilePanel.setBorder(border);
            makefilePanel.setBounds(new Rectangle(20, 564, 843, 144));
            makefilePanel.setLayout(null);
            linesLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 14));
            linesLabel.setText("DataStartline");
            linesLabel.setBounds(new Rectangle(12, 20, 96, 30));
            linesField.setFont(new java.awt.Font("Dialog", Font.PLAIN, 14));
            linesField.setText("0");
            linesField.setBounds(new Rectangle(105, 20, 30, 30));
            phaseLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 14));
            phaseLabel.setText("PhasePotision");
            phaseLabel.setBounds(new Rectangle(143, 20, 103, 29));
            phaseField.setFont(new java.awt.Font("Dialog", Font.PLAIN, 14));
            phaseField.setText("0");
            phaseField.setBounds(new Rectangle(244, 20, 30, 30));
            selectLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 14));
            selectLabel.setText("Selectphase");
            selectLabel.setBounds(new Rectangle(281, 20, 95, 30));
            selectField.setFont(new java.awt.Font("Dialog", Font.PLAIN, 14));
            selectField.setText("0");
            selectField.setBounds(new Rectangle(367, 20, 38, 30));
            orientLabel1.setFont(new java.awt.Font("Dialog", Font.PLAIN, 18));
            orientLabel1.setText("f1");
            orientLabel1.setBounds(new Rectangle(422, 20, 33, 30));
            orientField1.setFont(new java.awt.Font("Dialog", Font.PLAIN, 14));
            orientField1.setText("1");
            orientField1.setBounds(new Rectangle(453, 20, 30, 30));
            orientLabel2.setFont(new java.awt.Font("Dialog", Font.PLAIN, 18));
            orientLabel2.setText("F");
            orientLabel2.setBounds(new Rectangle(496, 20, 29, 30));
            orientField2.setFont(new java.awt.Font("Dialog", Font.PLAIN, 14));
            orientField2.setText("2");
            orientField2.setBounds(new Rectangle(528, 20, 38, 30));
            orientLabel3.setFont(new java.awt.Font("Dialog", Font.PLAIN, 18));
            orientLabel3.setOpaque(false);
            orientLabel3.setText("f2");
            orientLabel3.setBounds(new Rectangle(588, 20, 30, 30));
            orientField3.setFont(new java.awt.Font("Dialog", Font.PLAIN, 14));
            orientField3.setText("3");
            orientField3.setBounds(new Rectangle(622, 20, 38, 30));
            aLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 14));
            aLabel.setText("Aaxis");
            aLabel.setBounds(new Rectangle(15, 105, 45, 30));
            aField.setFont(new java.awt.Font("DialogInput", Font.PLAIN, 14));
            aField.setText("1");
            aField.setBounds(new Rectangle(60, 105, 70, 30));
            bLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 14));
            bLabel.setText("Baxis");
            bLabel.setBounds(new Rectangle(140, 105, 45, 30));
            bField.setFont(new java.awt.Font("Dialog", Font.PLAIN, 14));
            bField.setText("1");
            bField.setBounds(new Rectangle(185, 105, 70, 30));
            cLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 14));
            cLabel.setText("Caxis");
            cLabel.setBounds(new Rectangle(265, 105, 45, 30));
            cField.setFont(new java.awt.Font("Dialog", Font.PLAIN, 14));
            cField.setText("1");
            cField.setBounds(new Rectangle(310, 105, 70, 30));
            alphaLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 14));
            alphaLabel.setText("alpha");
            alphaLabel.setBounds(new Rectangle(410, 105, 45, 30));
            alphaField.setFont(new java.awt.Font("Dialog", Font.PLAIN, 14));
            alphaField.setText("90");
            alphaField.setBounds(new Rectangle(455, 105, 70, 30));
            betaLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 14));
            betaLabel.setText("beta");
            betaLabel.setBounds(new Rectangle(540, 105, 45, 30));
            betaField.setFont(new java.awt.Font("Dialog", Font.PLAIN, 14));
            betaField.setText("90");
            betaField.setBounds(new Rectangle(580, 105, 70, 30));
            gammaLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 14));
            gammaLabel.setText("gamma");
            gammaLabel.setBounds(new Rectangle(670, 105, 65, 30));
            gammaField.setFont(new java.awt.Font("Dialog", Font.PLAIN, 14));
            gammaField.setText("90");
            gammaField.setBounds(new Rectangle(735, 105, 70, 30));
            oxfordfield.setFont(new java.awt.Font("Dialog", Font.PLAIN, 14));
            oxfordfield.setText("1");
            oxfordfield.setBounds(new Rectangle(463, 67, 63, 30));
            combo.setFont(new java.awt.Font("Dialog", Font.PLAIN, 14));
            combo.setBounds(new Rectangle(612, 23, 223, 26));
            combo.addActionListener(new FifthActionListener(this));
            xLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 18));
            xLabel.setToolTipText("");
            xLabel.setText("X");
            xLabel.setBounds(new Rectangle(677, 20, 34, 30));
            xField.setFont(new java.awt.Font("Dialog", Font.PLAIN, 14));
            xField.setText("4");
            xField.setBounds(new Rectangle(716, 20, 32, 30));
            yLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 18));
            yLabel.setText("Y");
            yLabel.setBounds(new Rectangle(767, 20, 24, 30));
            yField.setFont(new java.awt.Font("Dialog", Font.PLAIN, 14));
            yField.setText("5");
            yField.setBounds(new Rectangle(802, 20, 29, 30));
            manualMenu.setBackground(Color.cyan);
            manualMenu.setFont(new java.awt.Font("Dialog", Font.PLAIN, 14));
            manualMenu.setText("Manual");
            acrobatItem.setBackground(Color.cyan);
            acrobatItem.setEnabled(true);
            acrobatItem.setFont(new java.awt.Font("Dialog", Font.PLAIN, 14));
            acrobatItem.setText("Acrobat");
            acrobatItem
                    .addActionListener(new ShowWindowListener(
                            this));
            manualItem.setBackground(Color.cyan);
            manualItem.setFont(new java.awt.Font("Dialog", Font.PLAIN, 14));
            manualItem.setText("Manual");
            manualItem
                    .addActionListener(new AboutListener(
                            this));
            menuBar.setBackground(Color.cyan);
            sorVariancePanel.setBorder(sorVarianceBorder);
            sorVariancePanel.setBounds(new Rectangle(10, 90, 232, 44));
            sorVariancePanel.setLayout(null);
            // The Gauss option starts unavailable; nothing in this class enables it.
            sorVarianceCheck.setEnabled(false);
            sorVarianceCheck.setText("");
            sorVarianceCheck.setBounds(new Rectangle(9, 16, 30, 23));
            angleField.setFont(new java.awt.Font("Dialog", Font.PLAIN, 14));
            angleField.setText("15");
            angleField.setBounds(new Rectangle(37, 15, 37, 23));
            angleLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 14));
            angleLabel.setRequestFocusEnabled(true);
            angleLabel.setText("deg.>=");
            angleLabel.setBounds(new Rectangle(78, 14, 55, 20));
            stepLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 14));
            stepLabel.setText("Step");
            stepLabel.setBounds(new Rectangle(140, 14, 40, 22));
            stepField.setEnabled(true);
            stepField.setFont(new java.awt.Font("Dialog", Font.PLAIN, 14));
            stepField.setText("5.0");
            stepField.setBounds(new Rectangle(178, 12, 41, 24));
            stepField
                    .addActionListener(new MinimumValueListener(
                            this));
            resultButton.setBounds(new Rectangle(706, 538, 143, 27));
            // Enabled only by a successful generateFile, which also sets generatedFile for the
            // display action.
            resultButton.setEnabled(false);
            resultButton.setFont(new java.awt.Font("Dialog", Font.PLAIN, 14));
            resultButton.setText("outfiledisp");
            resultButton
                    .addActionListener(new DisplayAction(
                            this));
            fileMenu.add(exitItem);
            helpMenu.add(versionItem);
            helpMenu.addSeparator();
            helpMenu.add(manualMenu);
            menuBar.add(fileMenu);
            menuBar.add(helpMenu);
            materialPanel.add(cifLabel, null);
            materialPanel.add(groupLabel, null);
            materialPanel.add(oimLabel, null);
            materialPanel.add(oimfield, null);
            materialPanel.add(hklCodeLabel, null);
            materialPanel.add(laboTexCodeLabel, null);
            materialPanel.add(dataButton, null);
            materialPanel.add(cifButton, null);
            materialPanel.add(spacegCombo, null);
            materialPanel.add(groupCombo, null);
            materialPanel.add(aLabel, null);
            materialPanel.add(bLabel, null);
            materialPanel.add(bField, null);
            materialPanel.add(cLabel, null);
            materialPanel.add(cField, null);
            materialPanel.add(alphaField, null);
            materialPanel.add(betaLabel, null);
            materialPanel.add(betaField, null);
            materialPanel.add(gammaLabel, null);
            materialPanel.add(gammaField, null);
            materialPanel.add(aField, null);
            materialPanel.add(alphaLabel, null);
            makefilePanel.add(linesLabel, null);
            makefilePanel.add(fileCombo, null);
            makefilePanel.add(browseButton, null);
            makefilePanel.add(outputField, null);
            makefilePanel.add(endLabel, null);
            makefilePanel.add(linesField, null);
            makefilePanel.add(phaseLabel, null);
            makefilePanel.add(phaseField, null);
            makefilePanel.add(selectLabel, null);
            makefilePanel.add(selectField, null);
            makefilePanel.add(orientLabel1, null);
            makefilePanel.add(yField, null);
            makefilePanel.add(yLabel, null);
            makefilePanel.add(xField, null);
            makefilePanel.add(xLabel, null);
            makefilePanel.add(orientField3, null);
            makefilePanel.add(orientLabel3, null);
            makefilePanel.add(orientField2, null);
            makefilePanel.add(orientLabel2, null);
            makefilePanel.add(orientField1, null);
            makefilePanel.add(sorVariancePanel, null);
            sorVariancePanel.add(sorVarianceCheck, null);
            sorVariancePanel.add(stepField, null);
            sorVariancePanel.add(stepLabel, null);
            sorVariancePanel.add(angleField, null);
            sorVariancePanel.add(angleLabel, null);
            makefilePanel.add(filemakeButton, null);
            contentPane.add(resultButton, null);
            contentPane.add(infoScroll, null);
            // Adding the text area to the viewport makes it the scrolled view; showFileContent
            // replaces its text wholesale.
            infoScroll.getViewport().add(infoArea, null);
            contentPane.add(inputPanel, null);
            inputPanel.add(inputButton, null);
            inputPanel.add(inputLabel, null);
            inputPanel.add(combo, null);
            contentPane.add(materialPanel, null);
            materialPanel.add(oxfordfield, null);
            contentPane.add(makefilePanel, null);
            manualMenu.add(acrobatItem);
            manualMenu.addSeparator();
            manualMenu.add(manualItem);
            this.setJMenuBar(menuBar);

            // 初期設定
            String[] group = SpaceG.loadNames();
            // The group names are placed so that index n-1 holds number n: displayPhase selects
            // spaceGroups[num] - 1 and loadCifFile selects the international number minus 1, so
            // the list must start at 1 and have no gaps.
            this.fillGroupCombo(group);
            // Item k stands for the 1-based code k+1 kept in odfStructure.laboNumbers;
            // displayPhase subtracts 1 and savePhase and updateSpaceGroup add 1, so the order here
            // must not change. For example, code 7 selects "7 - O (cubic)" at index 6.
            String[] spacegroup = { "1 - C1 (triclinic)", "2 - C2 (monoclinic)",
                    "3 - D2 (orthorhombic)", "4 - C4 (tetragonal)",
                    "5 - D4 (teragonal)", "6 - T (cubic)",
                    "7 - O (cubic)", "8 - C3 (trigonal)", "9 - D3 (trigonal)",
                    "10 - C6 (hexagonal)", "11 - D6 (hexagonal)" };
            this.fillSpaceGroupCombo(spacegroup);

            // Order matches the format switches in updateOutputName and generateFile: index 0
            // gives .ang, 1 gives .ctf and 2 gives .SOR.
            String[] files = { "OIM-Ang", "HKL-ctf", "LaboTex-SOR" };
            this.fillFormatCombo(files);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Replaces all items of groupCombo and selects the first one; an empty array makes
     * setSelectedIndex(0) throw IllegalArgumentException.
     */
    private void fillGroupCombo(String[] groups) {
        // 既存を消去
        int count = groupCombo.getItemCount();
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                // Items are removed from the last index down so each index stays valid: with three
                // items it removes 2, then 1, then 0.
                groupCombo.removeItemAt(count - 1 - i);
            }
        }
        // 追加
        for (int i = 0; i < groups.length; i++) {
            groupCombo.addItem(groups[i]);
        }
        // 初期設定（一番初めのものを選択状態にする）
        groupCombo.setSelectedIndex(0);
    }

    /**
     * Same pattern as fillGroupCombo; it runs once from the constructor while spacegCombo is still
     * empty, so only the adding loop does work there.
     */
    private void fillSpaceGroupCombo(String[] groups) {
        // 既存を消去
        int count = spacegCombo.getItemCount();
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                fileCombo.removeItemAt(count - 1 - i);
            }
        }
        // 追加
        for (int i = 0; i < groups.length; i++) {
            spacegCombo.addItem(groups[i]);
        }
        // 初期設定（一番初めのものを選択状態にする）
        spacegCombo.setSelectedIndex(0);
    }

    // 出力ファイルコンボボックスの選択肢設定と状態設定
    private void fillFormatCombo(String[] formats) {
        // 既存を消去
        int count = fileCombo.getItemCount();
        // Clears old entries from the end down, like the other fill methods, before adding the
        // format names.
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                fileCombo.removeItemAt(count - 1 - i);
            }
        }
        // 追加
        for (int i = 0; i < formats.length; i++) {
            // Formats are appended in array order, so the array index becomes the combo index the
            // format switches test.
            fileCombo.addItem(formats[i]);
        }
        // 初期設定（一番初めのものを選択状態にする）
        fileCombo.setSelectedIndex(0);
    }

    /**
     * ウィンドウが閉じられたらアプリケーションを終了する
     */
    protected void processWindowEvent(WindowEvent e) {
        // The superclass handles the event first, so the normal close still runs before
        // WINDOW_CLOSING ends the whole JVM with status 0.
        super.processWindowEvent(e);
        if (e.getID() == WindowEvent.WINDOW_CLOSING)
            System.exit(0);
    }

    // 解析したいデータファイルの選択ボタンがクリックされた時のアクション
    final void loadInputFile() {
        // Shared loop counter for the combo reset, the header scan and the free-format phase
        // names.
        int i;
        // Both output actions are turned off until the new file has been read, so a failed read
        // cannot write from stale data.
        resultButton.setEnabled(false);
        filemakeButton.setEnabled(false);

        // データ格納クラスを初期化
        odfStructure = null;
        // Clearing the structures together with odfStructure means a reader that fails leaves
        // nothing from the previous file for generateFile to use.
        positionStructure = null;
        phaseNames = null;
        // 記憶ディレクトリの取得
        if (dialog == null) {
            // The remembered folder is fetched only the first time; later dialogs start in the
            // parent of the file picked last.
            dialog = new GetHomeDir();
            selectDir = dialog.getDirectory();
        }

        // 表示エリアを初期化
        orientField1.setText("");
        outputField.setText("");
        endLabel.setText("");
        // ダイアログを表示
        DirSelect chooser = new DirSelect();
        // The dialog opens in the remembered folder and filters to the data file types before a
        // single file is chosen.
        chooser.setDirectory(selectDir); // フォルダ
        chooser.useEbsdFilter(); // 表示フィルタ
        chooser.showDialog(JFileChooser.FILES_ONLY);
        // Null when no file was chosen; everything after the directory save is skipped in that
        // case and Filemake stays disabled.
        String infileName = chooser.getSelectedPath();

        // ディレクトリの記憶
        selectDir = chooser.getSelectedParent();
        // The selected parent is saved before the null check, so it is stored even when the dialog
        // returns no file.
        dialog.saveDirectory(selectDir); // 記憶
        // Type codes for the detected layout: 0 none, 1 the "#Phase0:" .txt header, 2 .ang, 3 free
        // format and 4 .ctf; fileType and datatype both hold these values.
        final int NO_FILE = 0;
        final int BRUKER_TXT = 1;
        final int OIM_ANG = 2;
        final int NONE_TYPE = 3;
        final int HKL_CTF = 4;
        // Stays 0 when the extension is not in the list below, and then no reader runs while
        // Filemake is still enabled.
        int datatype = 0;
        // Everything from here on needs a chosen path: phase combo reset, display, type detection,
        // reading and output naming.
        if (infileName != null) {
            //          Combo のリセット
            int count = combo.getItemCount();
            // Empties the phase combo so phases of the previous file do not remain selectable when
            // the new reader fills fewer or none.
            if (count > 0) {
                for (i = 0; i < count; i++) {
                    combo.removeItemAt(count - 1 - i);
                }
            }
            // currentDir is refreshed only when a file was actually chosen.
            currentDir = chooser.getSelectedParent();

            // ファイルパスを設定
            inputLabel.setText(infileName);
            // The first display uses the current maxLines; the .txt branch shows the file again
            // after its reader changes that limit.
            showFileContent(infileName);
            freeFormat = false;
            // Only these extensions go through detection; both lower- and upper-case forms are
            // listed for each.
            if (infileName.endsWith(".txt") || infileName.endsWith(".TXT")
                    || infileName.endsWith(".ang")
                    || infileName.endsWith(".ANG")
                    || infileName.endsWith(".ctf")
                    || infileName.endsWith(".CTF")
                    || infileName.endsWith(".csv")
                    || infileName.endsWith(".CSV")) {
                // The path is copied here under the name inputFile, which the detection and the
                // free-format reader use.
                String inputFile = infileName;
                // 先頭行からファイル形式を判定
                FileRead reader = new FileRead(inputFile);
                // Up to 100 lines are read for detection, null past the end of a shorter file. The
                // checks below index head[0] and head[1].
                String[] head = reader.readLines(100);
                // Ends as one of 1 to 4 inside this block: the header check and the chain of
                // fallbacks below leave no path that keeps 0.
                int fileType;
                // A first line starting "#Phase0:" and a second starting "#  Name:" select type 1
                // immediately. If either line differs, the scan below runs.
                if (!head[0].startsWith("#Phase0:")
                        || !head[1].startsWith("#  Name:")) {
                    fileType = NO_FILE;
                    // Type 2 is chosen when any of the read lines starts with "# Phase". Because
                    // || binds looser than &&, a name ending in lower-case ".ang" also matches on
                    // the first pass, while ".ANG" needs the header line.
                    for (i = 0; i < head.length; i++) {
                        if (head[i] != null && head[i].startsWith("# Phase")
                                || inputFile.endsWith(".ang")) {
                            fileType = OIM_ANG;
                            break;
                        }
                    }
                    // Fallbacks when no "# Phase" line was found: a .txt or .TXT name that
                    // HKLCheck accepts becomes type 1, .ctf or .CTF becomes type 4, and anything
                    // else, for example "map.csv" or an ".ANG" without a phase line, becomes free
                    // type 3.
                    if (fileType == NO_FILE) {
                        if ((inputFile.endsWith(".txt") || inputFile.endsWith(".TXT"))
                                && HKLCheck.isHklFile(inputFile)) {
                            fileType = BRUKER_TXT;
                        } else if (inputFile.endsWith(".ctf")
                                || inputFile.endsWith(".CTF")) {
                            fileType = HKL_CTF;
                        } else {
                            fileType = NONE_TYPE;
                        }
                    }
                } else {
                    fileType = BRUKER_TXT;
                }
                // Copies fileType into datatype; the free type also sets freeFormat here, and the
                // reading switch sets it again.
                switch (fileType) {
                case BRUKER_TXT:
                    datatype = BRUKER_TXT;
                    break;
                case OIM_ANG:
                    datatype = OIM_ANG;
                    break;
                case NONE_TYPE:
                    freeFormat = true;
                    datatype = NONE_TYPE;
                    break;
                case HKL_CTF:
                    datatype = HKL_CTF;
                    break;
                default:
                    break;
                }
                // Each known type has its own reader that yields odfStructure and
                // positionStructure. The form fields are then filled from the reader's column
                // numbers and editing is locked; free format unlocks editing instead.
                switch (datatype) {
                    case NO_FILE :
                        break;
                    case BRUKER_TXT :
                        // The .txt reader also reports stopLine, which becomes the display limit;
                        // phases are shown only when both structures came back.
                        BrukerTXTRead txt = new BrukerTXTRead();
                        if (txt.read(infileName) == true) {
                            odfStructure = txt.odf;
                            positionStructure = txt.position;
                            // From this point every showFileContent call, including the one for a
                            // written output file, reads at most this many lines.
                            maxLines = txt.stopLine;
                            if (odfStructure != null && positionStructure != null) {
                                fillPhaseCombo(odfStructure.phaseNames);
                                displayPhase(0);
                            }
                            // 読み込み行数を反映してファイルの中身を再表示
                            showFileContent(infileName);
                            // パラメータ表示
                            linesField.setText(String
                                    .valueOf(positionStructure.dataStartLine));
                            phaseField.setText(String
                                    .valueOf(positionStructure.phaseColumn));
                            orientField1.setText(String
                                    .valueOf(positionStructure.euler1Column));
                            orientField2.setText(String
                                    .valueOf(positionStructure.euler2Column));
                            orientField3.setText(String
                                    .valueOf(positionStructure.euler3Column));
                            xField.setText(String.valueOf(positionStructure.xColumn));
                            yField.setText(String.valueOf(positionStructure.yColumn));
                        }
                        // Locking and resetButtonColors run even when read returned false, so
                        // Filemake is enabled with the structures still null.
                        setFieldsEnabled(false);
                        resetButtonColors();
                        break;
                    case OIM_ANG :
                        // Same handling as the .txt branch, except that the display limit is kept
                        // and the phase combo needs only odfStructure.
                        OIMAngdataRead ang = new OIMAngdataRead();
                        if (ang.load(infileName) == true) {
                            odfStructure = ang.odf;
                            positionStructure = ang.position;
                            if (odfStructure != null) {
                                fillPhaseCombo(odfStructure.phaseNames);
                                displayPhase(0);
                            }
                            // パラメータ表示
                            linesField.setText(String
                                    .valueOf(positionStructure.dataStartLine));
                            phaseField.setText(String
                                    .valueOf(positionStructure.phaseColumn));
                            orientField1.setText(String
                                    .valueOf(positionStructure.euler1Column));
                            orientField2.setText(String
                                    .valueOf(positionStructure.euler2Column));
                            orientField3.setText(String
                                    .valueOf(positionStructure.euler3Column));
                            xField.setText(String.valueOf(positionStructure.xColumn));
                            yField.setText(String.valueOf(positionStructure.yColumn));
                        }
                        setFieldsEnabled(false);
                        resetButtonColors();
                        break;

                    case NONE_TYPE :
                        // ユーザーが自由に指定する
                        freeFormat = true;
                        // The free reader guesses the column layout; its positionStructure is kept
                        // for display even though generateFile rebuilds one from the fields.
                        FreeFileRead fileread = new FreeFileRead();
                        fileread.load(inputFile);
                        positionStructure = fileread.position;
                        // With at least one detected phase, the form shows the guessed columns and
                        // odfStructure gets phaseCount slots holding whatever allocate sets. For
                        // example, a phaseCount of 2 gives Phase0, Phase1 and AllPhase in the
                        // combo.
                        if (positionStructure != null
                                && positionStructure.phaseCount > 0) {
                            linesField.setText(String
                                    .valueOf(positionStructure.dataStartLine));
                            phaseField.setText(String
                                    .valueOf(positionStructure.phaseColumn));
                            orientField1.setText(String
                                    .valueOf(positionStructure.euler1Column));
                            orientField2.setText(String
                                    .valueOf(positionStructure.euler2Column));
                            orientField3.setText(String
                                    .valueOf(positionStructure.euler3Column));
                            xField.setText(String.valueOf(positionStructure.xColumn));
                            yField.setText(String.valueOf(positionStructure.yColumn));
                            // phaseNames is what enables loadCifFile's renaming and
                            // runMaterialDataExe for this file.
                            phaseNames = new String[positionStructure.phaseCount];
                            for (i = 0; i < phaseNames.length; i++) {
                                phaseNames[i] = "Phase" + String.valueOf(i);
                            }
                            fillPhaseCombo(phaseNames);
                            odfStructure = new ODFStructure();
                            odfStructure.allocate(positionStructure.phaseCount);
                        } else {
                            // デフォルト値をセット
                            linesField.setText(String.valueOf(2));
                            // With no phases detected the form gets fixed column defaults,
                            // odfStructure stays null and the phase combo stays empty, a case
                            // generateFile answers with "Filemake Error !!".
                            phaseField.setText(String.valueOf(4));
                            orientField1.setText(String.valueOf(1));
                            orientField2.setText(String.valueOf(2));
                            orientField3.setText(String.valueOf(3));
                            xField.setText(String.valueOf(4));
                            yField.setText(String.valueOf(5));
                        }
                        // Unlike the known types, every field stays editable because generateFile
                        // will read the layout and material data from them.
                        setFieldsEnabled(true);
                        // FM ボタンを Disableに
                        dataButton.setForeground(Color.red);
                        cifButton.setForeground(Color.red);
                        filemakeButton.setEnabled(false);
                        break;
                    case HKL_CTF :
                        // Same handling as the .ang branch, using the .ctf reader's structures.
                        HKLCtfdataRead hkl = new HKLCtfdataRead();
                        if (hkl.load(infileName) == true) {
                            odfStructure = hkl.odf;
                            positionStructure = hkl.position;
                            if (odfStructure != null) {
                                fillPhaseCombo(odfStructure.phaseNames);
                                displayPhase(0);
                            }
                            // パラメータ表示
                            linesField.setText(String
                                    .valueOf(positionStructure.dataStartLine));
                            phaseField
                                    .setText(String.valueOf(positionStructure.phaseColumn));
                            orientField1.setText(String.valueOf(positionStructure.euler1Column));
                            orientField2.setText(String.valueOf(positionStructure.euler2Column));
                            orientField3.setText(String.valueOf(positionStructure.euler3Column));
                            xField.setText(String.valueOf(positionStructure.xColumn));
                            yField.setText(String.valueOf(positionStructure.yColumn));
                        }
                        setFieldsEnabled(false);
                        resetButtonColors();
                        break;
                    default :
                        System.out.println("default");
                        break;
                }
            }
            // Filemake is enabled for any chosen file, including free format, where its branch
            // disabled it. Cancelling the dialog leaves it disabled.
            filemakeButton.setEnabled(true);
            // The output path is rebuilt from the new input path and the current format choice.
            updateOutputName();
        }
    }

    /**
     * true unlocks the material and column fields for free format; false locks them for files
     * whose reader supplied the values. selectField stays enabled in both cases.
     */
    private void setFieldsEnabled(boolean b) {
        if (b) {
            groupCombo.setEnabled(true);
            oimfield.setEnabled(true);
            oxfordfield.setEnabled(true);
            spacegCombo.setEnabled(true);
            aField.setEnabled(true);
            bField.setEnabled(true);
            cField.setEnabled(true);
            alphaField.setEnabled(true);
            betaField.setEnabled(true);
            gammaField.setEnabled(true);
            linesField.setEnabled(true);
            phaseField.setEnabled(true);
            selectField.setEnabled(true);
            orientField1.setEnabled(true);
            orientField2.setEnabled(true);
            orientField3.setEnabled(true);
            xField.setEnabled(true);
            yField.setEnabled(true);
        } else {
            groupCombo.setEnabled(false);
            oimfield.setEnabled(false);
            oxfordfield.setEnabled(false);
            aField.setEnabled(false);
            bField.setEnabled(false);
            cField.setEnabled(false);
            alphaField.setEnabled(false);
            betaField.setEnabled(false);
            gammaField.setEnabled(false);
            linesField.setEnabled(false);
            phaseField.setEnabled(false);
            // selectField is left enabled when the others are locked.
            selectField.setEnabled(true);
            orientField1.setEnabled(false);
            orientField2.setEnabled(false);
            orientField3.setEnabled(false);
            xField.setEnabled(false);
            yField.setEnabled(false);
        }
    }

    /**
     * Copies phase num (0-based) of odfStructure into the form; selectField shows it 1-based, so
     * phase 0 appears as "1". Does nothing before a structure exists.
     */
    private void displayPhase(int num) {
        if (odfStructure != null) {
            // フェーズ値を表示
            selectField.setText(String.valueOf(num + 1));

            // グループコンボボックスを選択
            groupCombo.setSelectedIndex(odfStructure.spaceGroups[num] - 1);

            // シンメトリーコードフィールドを設定
            oimfield.setText(String.valueOf(odfStructure.oimNumbers[num]));
            // The two combos are indexed by stored number minus 1. For example, spaceGroups[num] =
            // 225 selects group index 224, and a stored 0 gives index -1, which clears the
            // selection; a number past the list makes setSelectedIndex throw
            // IllegalArgumentException.
            oxfordfield
                    .setText(String.valueOf(odfStructure.oxfordNumbers[num]));

            // 空間群名コンボボックスを選択
            spacegCombo.setSelectedIndex(odfStructure.laboNumbers[num] - 1);
            // The lattice lengths and angles are shown with String.valueOf, so they appear in
            // Java's double format, for example "90.0".
            aField.setText(String.valueOf(odfStructure.latticeA[num]));
            bField.setText(String.valueOf(odfStructure.latticeB[num]));
            cField.setText(String.valueOf(odfStructure.latticeC[num]));
            alphaField.setText(String.valueOf(odfStructure.angleAlpha[num]));
            betaField.setText(String.valueOf(odfStructure.angleBeta[num]));
            gammaField.setText(String.valueOf(odfStructure.angleGamma[num]));
        }
    }

    /**
     * Rebuilds combo from pnames and always appends "AllPhase", so the item count is pnames.length
     * + 1. Adding to an emptied combo selects its first item, which is why callers that rename a
     * phase restore their index afterwards.
     */
    private void fillPhaseCombo(String[] pnames) {
        // 既存を消去
        int count = combo.getItemCount();
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                combo.removeItemAt(count - 1 - i);
            }
        }
        // 追加
        for (int i = 0; i < pnames.length; i++) {
            // Phase names keep their array order, which makes combo index i match phase i in
            // odfStructure.
            combo.addItem(pnames[i]);
        }
        // 最後に全フェーズを追加
        combo.addItem("AllPhase");
    }

    // ファイルの中身を表示する
    private void showFileContent(String path) {
        // Shows a file in infoArea with each line prefixed by its 1-based number, reading at most
        // maxLines lines.
        FileRead file = new FileRead(path);

        // GUI表示コンポーネントにデータを表示
        String[] stringArray = file.readLines(maxLines);
        // The text is built in full and set once, so infoArea is replaced, not appended to.
        String newLine = "";
        int count = stringArray.length;
        // Entries past the end of a shorter file are null and are skipped.
        for (int i = 0; i < count; i++) {
            if (stringArray[i] != null) {
                newLine = newLine + padLeft(String.valueOf(i + 1), 5) + " :\t"
                        + stringArray[i] + "\n";
            }
        }
        infoArea.setText(newLine);
    }

    /**
     * Right-aligns s to width 5 with leading spaces: "7" becomes four spaces then "7", and "123"
     * becomes "  123".
     */
    private static String padLeft(String s, int num) {
        String padding = "";
        // The width is fixed at 5 here.
        int length = 5 - s.length();
        if (length > 0) {
            for (int i = 0; i < length; i++) {
                padding = padding + " ";
            }
        } else {
            return padding;
        }
        return padding + s;
    }

    // フォームの値を指定フェーズのODFデータオブジェクトに入力
    private void savePhase(int num) {
        // フェーズコンボボックスの取得
        odfStructure.phaseNames[num] = combo.getSelectedItem().toString();
        // ラティスパラメータを入力
        odfStructure.latticeA[num] = Double.valueOf(aField.getText())
                .doubleValue();
        // savePhase copies the whole form into slot num of each odfStructure array; the phase name
        // comes from combo's selected item, so callers pass the selected index. Text that is not a
        // number throws NumberFormatException from valueOf and stops the copy partway.
        odfStructure.latticeB[num] = Double.valueOf(bField.getText())
                .doubleValue();
        odfStructure.latticeC[num] = Double.valueOf(cField.getText())
                .doubleValue();
        odfStructure.angleAlpha[num] = Double.valueOf(alphaField.getText())
                .doubleValue();
        odfStructure.angleBeta[num] = Double.valueOf(betaField.getText())
                .doubleValue();
        odfStructure.angleGamma[num] = Double.valueOf(gammaField.getText())
                .doubleValue();
        // 各種ナンバーを入力
        odfStructure.oimNumbers[num] = Integer
                .valueOf(oimfield.getText()).intValue();
        // oxfordfield must hold an integer; Integer.valueOf rejects text such as "1.0".
        odfStructure.oxfordNumbers[num] = Integer
                .valueOf(oxfordfield.getText()).intValue();
        // Stored 1-based, the inverse of the minus 1 in displayPhase.
        odfStructure.laboNumbers[num] = spacegCombo.getSelectedIndex() + 1;
    }

    // CIF ボタン押下のアクション
    final void loadCifFile() {
        // Loads a CIF file and writes its phase name, symmetry codes and cell into the form for
        // the selected phase, then stores them with savePhase when a real phase of the loaded file
        // is selected.
        String indicatePath;
        int index;
        // フェーズコンボボックスの値が不正なら初期化する
        if (phaseNames != null) {
            // When "AllPhase" (an index at or past phaseNames.length) is selected, the first phase
            // is selected instead so the CIF data has a single phase to rename.
            if (combo.getSelectedIndex() >= phaseNames.length)
                combo.setSelectedIndex(0);
        }
        // ファイル選択ダイアログの表示
        DirSelect chooser = new DirSelect();
        // The dialog always starts in the CIF folder below homeDir, independent of the input
        // folder.
        chooser.setDirectory(homeDir + "\\CTR\\cif"); // フォルダ
        chooser.showDialog(JFileChooser.FILES_ONLY);
        indicatePath = chooser.getSelectedPath();

        // Cancelling the dialog leaves the form and odfStructure unchanged.
        if (indicatePath != null) {
            // One parse of the chosen file supplies the mineral name, space group symbol,
            // international number and cell values used below.
            getCif cif = new getCif();
            cif.loadCif(indicatePath);
            SpaceG spaceG = new SpaceG();
            // フェーズ名を更新
            String phasename = cif.getMineralName();
            // Only free-format files have phaseNames, so only they get the mineral name; the combo
            // is rebuilt and its index restored because rebuilding resets the selection.
            if (phaseNames != null) {
                index = combo.getSelectedIndex();
                phaseNames[index] = phasename;
                fillPhaseCombo(phaseNames);
                combo.setSelectedIndex(index);
            }
            // 結晶系を更新
            String spaceGroup = cif.getSpaceGroup();

            // セル長さを更新
            double[] length = cif.getCellLengths();
            // 国際番号を更新
            int ctalSpaceG = spaceG.getOimCodeBySymbol(spaceGroup, null);
            // The international number must parse as an integer, since both the group index and
            // the table row use it.
            String itNumber = cif.getItNumber();
            // The group combo index is the international number minus 1.
            int group = Integer.valueOf(itNumber).intValue() - 1;
            // The code comes from SpaceG when the symbol lookup succeeds. A symbol lookup result
            // of 0 sends the code to the SpaceG.TXT table instead.
            int oimSymmetrycode;
            // A nonzero symbol lookup is used only as a test; the code itself is then taken by
            // international number.
            if (ctalSpaceG != 0) {
                oimSymmetrycode = spaceG.getOimCodeByItNumber(itNumber, null);
            } else { // CTALスペースグループがなかった場合

                // テキストファイルから数値を変換
                String homeDir = Home.getHomePath();
                // The table is read from the DATA folder below homeDir, with one line per
                // international number in order.
                String spaceGtext = homeDir
                        + "\\CTR\\DATA\\EBSDtolaboTex\\SpaceG.TXT";
                FileRead file = new FileRead(spaceGtext);
                // readTokens is used here as returning one string per line, since the line is
                // indexed by number and split on tabs below.
                String[] lines = file.readTokens();

                // 目的のスペースグループの行を切り出し
                int num = Integer.valueOf(itNumber).intValue() - 1;
                StringTokenizer tokens = new StringTokenizer(lines[num], "\t");
                // The first two fields of the row are skipped so that nextToken below reads the
                // third.
                tokens.nextToken(); // 1番目のトークンを読み飛ばし
                tokens.nextToken(); // 2番目のトークンを読み飛ばし
                oimSymmetrycode = Integer.valueOf(tokens.nextToken())
                        .intValue();
            }
            // Both the LaboTex code and the Oxford code are derived from the OIM code. The LaboTex
            // code is 1-based, which is why 1 is subtracted for the combo index.
            int laboTexCode = SpaceG.toLaboTexCode(oimSymmetrycode);
            // oxfordcode comes from the same OIM code and goes into oxfordfield below.
            int oxfordcode = SpaceG.toOxfordNumber(oimSymmetrycode);
            // Applies the derived values to the form: the group combo index, the code fields and
            // the symmetry combo, which is 1-based and therefore takes laboTexCode minus 1.
            groupCombo.setSelectedIndex(group);
            oimfield.setText(String.valueOf(oimSymmetrycode));
            spacegCombo.setSelectedIndex(laboTexCode - 1);
            oxfordfield.setText(String.valueOf(oxfordcode));
            cifLabel.setText(indicatePath);
            // ラティスパラメータを更新
            aField.setText(String.valueOf(length[0]));
            // The cell array holds the three lengths at indexes 0 to 2 and the three angles at 3
            // to 5.
            bField.setText(String.valueOf(length[1]));
            cField.setText(String.valueOf(length[2]));
            alphaField.setText(String.valueOf(length[3]));
            betaField.setText(String.valueOf(length[4]));
            gammaField.setText(String.valueOf(length[5]));
            // Marks the material data as supplied: both buttons turn black and Filemake is
            // enabled.
            resetButtonColors();
            // 一度ODFデータを更新: a loaded file's phase, not AllPhase
            if (odfStructure != null && combo.getSelectedIndex() >= 0
                    && combo.getSelectedIndex() < odfStructure.phaseNames.length)
                savePhase(combo.getSelectedIndex());
        }
    }

    /**
     * Shows the stored data of the newly selected phase, leaving the form as it is for "AllPhase"
     * and for no selection.
     */
    final void onPhaseSelected() {
        int num = combo.getSelectedIndex();
        // The last index belongs to "AllPhase", so only indexes 0 to itemCount - 2 are shown; with
        // Phase0, Phase1 and AllPhase, only 0 and 1 pass.
        if (num <= combo.getItemCount() - 2 && num >= 0) {
            displayPhase(num);
        }
    }

    // 出力ファイル名をインプットファイル名と形式からつくる
    private void updateOutputName() {
        // 拡張子を除いた入力ファイル名に EtoO と出力形式の拡張子を付ける
        String infileName = "";
        // Builds the output path from inputLabel's text without its last four characters, then
        // "EtoO" and the extension of the chosen format.
        String extension = "";
        String label = "EtoO";
        // Index -1 (no selection) and any index above 2 fall to the default case, leaving the
        // stripped name with no tag or extension.
        int format = fileCombo.getSelectedIndex();
        String name = inputLabel.getText();
        // Drops the last four characters, which assumes a dot and three-letter extension; a name
        // of four characters or fewer becomes empty.
        for (int i = 0; i < name.length() - 4; i++) {
            char c = name.charAt(i);
            infileName = infileName + c;
        }
        // The tag is not added twice, so converting "scanEtoO.ang" to .ctf gives "scanEtoO.ctf",
        // while "scan.ang" to .SOR gives "scanEtoO.SOR".
        if (infileName.endsWith(label)) {
            label = "";
        }
        switch (format) {
            case 0 : //oim ang
                extension = ".ang";
                infileName = infileName + label + extension;
                break;
            case 1 : //hkl ctf
                extension = ".ctf";
                infileName = infileName + label + extension;
                break;
            case 2 : //labo SOR
                extension = ".SOR";
                infileName = infileName + label + extension;
                break;
            default :
                break;

        }
        // The field is overwritten each time, which replaces any path typed by hand.
        outputField.setText(infileName);
    }

    // makefileを作成する
    final void generateFile() {
        // Writes the output file chosen in fileCombo. Free format first rebuilds positionStructure
        // from the fields, checks the angle range of the data and, when needed, creates a
        // one-phase odfStructure. The status line and result button report the outcome.
        resultButton.setEnabled(false);
        // Cleared before anything can fail, so a failed run never leaves an older path for the
        // display action.
        generatedFile = null; // 初期化
        // 表示をクリアする
        endLabel.setText("");
        // フォームの状態からODFデータを生成する
        if (freeFormat) {
            // ポジションファイルデータを格納
            positionStructure = new PositionStructure();
            // The column fields must hold integers; a non-number throws NumberFormatException
            // before anything is written.
            positionStructure.dataStartLine = Integer.valueOf(
                    linesField.getText()).intValue();
            positionStructure.phaseColumn = Integer.valueOf(
                    phaseField.getText()).intValue();
            positionStructure.euler1Column = Integer.valueOf(orientField1.getText())
                    .intValue();
            positionStructure.euler2Column = Integer.valueOf(orientField2.getText())
                    .intValue();
            positionStructure.euler3Column = Integer.valueOf(orientField3.getText())
                    .intValue();
            positionStructure.xColumn = Integer.valueOf(xField.getText())
                    .intValue();
            positionStructure.yColumn = Integer.valueOf(yField.getText())
                    .intValue();

            // デリミタをセット
            FileRead file = new FileRead(inputLabel.getText());
            // The delimiter is guessed from the eleventh line read (index 10), so the file needs
            // at least eleven lines; for a shorter file that entry is null.
            String[] tmp = file.readLines(100);
            String oneLine = tmp[10];

            // デリミタを決定
            String delimiter = DelmCheck.detectDelimiter(oneLine);
            // Every later split of the data rows, here and in the writers, uses this delimiter
            // through positionStructure.
            positionStructure.delimiter = delimiter;
            // 座標の最大値をチェック

            file = new FileRead(inputLabel.getText());
            // Only the first 200 lines are read, so the start line plus the ten rows checked below
            // must lie within them.
            String[] lines = file.readLines(200);
            int startline = positionStructure.dataStartLine;
            boolean outOfRange = false;
            int col1 = positionStructure.euler1Column;
            int col2 = positionStructure.euler2Column;
            int col3 = positionStructure.euler3Column;
            // Checks ten rows starting at the 0-based dataStartLine, stopping at the first one
            // with a large value.
            for (int i = startline; i < startline + 10; i++) {
                // データ開始行から10行分をトークンに分割
                StringTokenizer tokens = new StringTokenizer(lines[i],
                        delimiter);
                // Columns in the fields are 1-based, so column 1 is words[0]; a column beyond the
                // row's token count throws ArrayIndexOutOfBoundsException.
                String[] words = new String[tokens.countTokens()];
                int count = 0;
                while (tokens.hasMoreTokens()) {
                    words[count++] = tokens.nextToken();
                }
                // For example, a row whose three orientation values are 0.52, 1.10 and 3.05
                // passes, while one with 45.0 in any of the three columns sets the flag.
                double a = Double.valueOf(words[col1 - 1]).doubleValue();
                double b = Double.valueOf(words[col2 - 1]).doubleValue();
                double c = Double.valueOf(words[col3 - 1]).doubleValue();
                // A single orientation value above 7.0 in any of the ten rows sets the flag for
                // the whole file. The flag reaches the writers through
                // positionStructure.inDegrees.
                if (a > 7.0 || b > 7.0 || c > 7.0) {
                    outOfRange = true;
                    break;
                }
            }
            // Set on every free-format run, so the flag never keeps a value from an earlier file.
            positionStructure.inDegrees = outOfRange;

            // ODF　データオブジェクトのセットアップ
            if (odfStructure == null) {
                // a free file of no known layout has no phase in the combo to write
                if (combo.getSelectedIndex() < 0) {
                    // This is the error already shown for a free file with no phases, where the
                    // phase combo is empty.
                    endLabel.setText("Filemake Error !!");
                    return;
                }
                // A single phase is built from the form when the free reader produced no
                // structure; a structure from the reader is kept with the values already stored in
                // it.
                odfStructure = new ODFStructure();
                odfStructure.allocate(1); // フェーズは１つ分のみ確保
                // count is overwritten a few statements later with the same selected index.
                odfStructure.count = combo.getSelectedIndex();
                odfStructure.phaseNames[0] = combo.getSelectedItem().toString();
                odfStructure.latticeA[0] = Double.valueOf(aField.getText())
                        .doubleValue();
                odfStructure.latticeB[0] = Double.valueOf(bField.getText())
                        .doubleValue();
                odfStructure.latticeC[0] = Double.valueOf(cField.getText())
                        .doubleValue();
                odfStructure.angleAlpha[0] = Double.valueOf(alphaField
                        .getText()).doubleValue();
                odfStructure.angleBeta[0] = Double.valueOf(betaField.getText())
                        .doubleValue();
                odfStructure.angleGamma[0] = Double.valueOf(gammaField
                        .getText()).doubleValue();
                odfStructure.oimNumbers[0] = Integer.valueOf(oimfield.getText())
                        .intValue();
                odfStructure.oxfordNumbers[0] = Integer.valueOf(
                        oxfordfield.getText()).intValue();
                odfStructure.laboNumbers[0] = spacegCombo.getSelectedIndex() + 1;
            }
        }
        // The format index, input path and output path are read from the form, so edits made after
        // loading are used.
        int format = fileCombo.getSelectedIndex();
        String inputFile = inputLabel.getText();
        String outputFile = outputField.getText();
        boolean success = false;
        // The selected combo index goes to the writers as odfStructure.count; with AllPhase
        // selected it equals the number of phases, the last index.
        int count = combo.getSelectedIndex();
        // odfStructure must be set here: free format has just ensured that, while the other types
        // rely on their reader having returned one.
        odfStructure.count = count;
        boolean mtexStudio = false;
        endLabel.setText("Start");

        FileRead file = new FileRead(inputFile);
        String firstLine = file.readFirstLine();
        // A first line ending in "EBSDdataMaker" makes the SOR writer end each row with the row's
        // phase number instead of 1. Any other first line leaves viewPhase false.
        if (firstLine.endsWith("EBSDdataMaker")) {
            mtexStudio = true;
        }
        // Each case sets success only from the writer's own result; a case that does not write
        // leaves it false, which ends in the error message.
        switch (format) {
            case 0 : //AngFile make
                AngFileMake ang = new AngFileMake();
                success = ang.writeAng(positionStructure, odfStructure, inputFile,
                        outputFile);
                break;
            case 1 : //HklFile make
                CtfFilemake ctf = new CtfFilemake();

                success = ctf.writeCtf(positionStructure, odfStructure, inputFile,
                        outputFile);
                break;
            case 2 : //SOR make
                // For files of a known layout, .SOR output needs a single phase: with AllPhase
                // (the last item) selected the case ends with success false. For example, with
                // Phase0 and AllPhase, index 1 is refused.
                if (((combo.getItemCount() - 1) <= combo.getSelectedIndex())
                        && !freeFormat)
                    break;
                SORFileMake sor = new SORFileMake();
                sor.viewPhase = mtexStudio;
                success = sor.writeStructureFile(positionStructure, odfStructure,
                        inputFile, outputFile);
                if (success && sorVarianceCheck.isSelected()) {
                    // The two Gauss parameters must parse as doubles; non-numeric text throws
                    // before the Gauss file is written, while the .SOR file already exists.
                    double angle = Double.valueOf(angleField.getText())
                            .doubleValue();
                    double step = Double.valueOf(stepField.getText())
                            .doubleValue();
                    // Steps below 2.5 are raised to 2.5 and the field shows the new value; for
                    // example, step 1.0 becomes 2.5.
                    double min = 2.5;
                    if (step < min) {
                        step = min;
                        stepField.setText("2.5");
                    }

                    // The angle is raised to at least the step: with step 5.0 and angle 3, the
                    // angle becomes 5.0 and the field shows "5.0".
                    if (angle < step) {
                        angle = step;
                        angleField.setText(String.valueOf(angle));
                        repaint();
                    }
                    // The Gauss file is built from the SOR name in the output field. Its returned
                    // path replaces outputFile, so that file is the one displayed and recorded
                    // below; null when it could not be written.
                    SORtoGauss conv = new SORtoGauss();
                    outputFile = conv.buildGaussFile(outputField.getText(),
                            angle, step);
                    success = outputFile != null;
                }
                break;
            case 3 :
                success = false;
                break;
            default :
                break;
        }
        // On success the written file replaces the input in infoArea, limited to maxLines lines,
        // and becomes the path kept for the result display.
        if (success) {
            // outputFile is the Gauss file when the conversion ran, otherwise the file the chosen
            // writer produced.
            showFileContent(outputFile);
            generatedFile = outputFile;
            resultButton.setEnabled(true);
            endLabel.setText(outputFile + " " + "make complete !!");
        } else {
            endLabel.setText("Filemake Error !!");
        }
    }

    /**
     * Returns both material buttons to black and enables Filemake, after loading a file of known
     * type or after new material data.
     */
    private void resetButtonColors() {
        dataButton.setForeground(Color.black);
        cifButton.setForeground(Color.black);
        filemakeButton.setEnabled(true);
    }

    /**
     * Runs the external MaterialData tool for the selected phase of a free-format file and loads
     * the data it writes into the form.
     */
    final void runMaterialDataExe() {
        // Works only when phaseNames exists and a real phase, not AllPhase, is selected; otherwise
        // nothing runs and the button colors stay unchanged.
        if (phaseNames == null || combo.getSelectedIndex() >= phaseNames.length)
            return;
        // MaterialData.jar を起動して物質データを取得する
        int normalCode = 10;
        // The tool runs as a separate JVM with the -GETM argument, using the jar under homeDir's
        // bin folder.
        String jar = homeDir + "\\CTR\\bin\\MaterialData.jar -GETM";
        String jarCall = "java -jar " + jar;
        // Any process kept from an earlier run is destroyed before a new one is started.
        if (process != null) {
            process.destroy();
        }
        // AppsExec starts the command line, and its process is kept so a later call can stop it.
        AppsExec exec = new AppsExec(jarCall);
        process = exec.getProcess();
        try {
            // waitFor blocks the calling thread until the tool exits; an interruption is swallowed
            // and the exit code is checked right after.
            process.waitFor();
        } catch (Exception e) {
        }
        // 正常終了
        if (process.exitValue() == normalCode) {
            // outputファイルをコピーする
            String source = homeDir + "\\CTR\\work\\MYICDD\\DISP\\disp.txt";
            // Only exit code 10 counts as success; the tool's output is then copied to dispPath
            // and read from there.
            FileCopy copy = new FileCopy();
            copy.copyFile(source, dispPath);
            // 読み込み
            loadDispFile(dispPath);
        }
        // The button colors are reset and Filemake enabled whatever exit code the tool returned.
        resetButtonColors();
    }

    // disp.txt ファイルから読み込み
    private void loadDispFile(String path) {
        // A null path falls back to dispPath; a missing file or a null token array leaves the form
        // unchanged.
        if (path == null)
            path = dispPath;
        File file = new File(path);
        FileRead rd = null;
        String[] disp;
        // disp is used as one entry per line: the first holds the phase name followed by "DISP",
        // the next entries used hold the cell lengths, and the three after those hold the angles.
        if (file.exists() == true) {
            rd = new FileRead(path);
            disp = rd.readTokens();
            // Everything below needs at least eight entries, indexes 0 to 7.
            if (disp != null) {
                // フェーズを更新
                String phaseName = "";
                // The last four characters are removed, so "QuartzDISP" gives the name "Quartz". A
                // first line not ending in "DISP" leaves the name empty.
                if (disp[0].endsWith("DISP")) {
                    for (int i = 0; i < disp[0].length() - 4; i++) {
                        char c = disp[0].charAt(i);
                        phaseName = phaseName + c;
                    }
                }
                // The one-element array is used only when there are no phase names, so the combo
                // shows just the new name and AllPhase.
                String[] phaseItem = new String[1];
                phaseItem[0] = phaseName;
                // フェーズ名の配列がなければ読み込んだフェーズ名のみを表示する
                if (phaseNames == null) {
                    fillPhaseCombo(phaseItem);
                } else {
                    // Otherwise the selected phase is renamed, the combo rebuilt and the selection
                    // restored.
                    int num = combo.getSelectedIndex();
                    phaseNames[num] = phaseName;
                    fillPhaseCombo(phaseNames);
                    combo.setSelectedIndex(num);
                }
                // セル長さを更新
                aField.setText(firstToken(disp[2]));
                // Only the first tab-separated token of each length line is used; the angle lines
                // below go into the fields unchanged.
                bField.setText(firstToken(disp[3]));
                cField.setText(firstToken(disp[4]));
                // ラティスパラメータを更新
                alphaField.setText(disp[5]);
                // The angle entries are used as they are read, without any parsing.
                betaField.setText(disp[6]);
                gammaField.setText(disp[7]);
                // 結晶系、空間群を更新
                MyICDD hklicdd = new MyICDD();
                // The phase name replaces the CIF path shown in cifLabel.
                cifLabel.setText(phaseName);
                // The symmetry data is looked up in a per-phase text file named after the phase in
                // the MYICDD work folder.
                String materialFile = homeDir + "\\CTR\\work\\MYICDD\\" + phaseName
                        + ".txt";
                // icdd[1] holds the international number and icdd[2] the symmetry code; "0" in
                // either means absent, and the matching fields then keep their values.
                String[] icdd = hklicdd.readSpaceGroup(materialFile);
                
                SpaceG space = new SpaceG();
               
                // The group combo index is the international number minus 1, as in loadCifFile.
                if (!icdd[1].equals("0")) {
                    int group = Integer.valueOf(icdd[1]).intValue() - 1;

                    groupCombo.setSelectedIndex(group);
                }
                if (!icdd[2].equals("0")) {
                    // The code must parse as an integer; it drives oimfield, the Oxford number and
                    // the symmetry combo.
                    int oimSymmetrycode = Integer.valueOf(icdd[2]).intValue();
                    
                    oimfield.setText(icdd[2]);
                    // オックスフォード空間群番号を取得
                    int oxfordNumber = SpaceG.toOxfordNumber(oimSymmetrycode);
                    
                    // A group number, when present, replaces the Oxford number obtained from the OIM
                    // code just above.
                    if (!icdd[1].equals("0")) {
                        oxfordNumber = space.getOxfordNumberByItNumber(icdd[1],null);
                    }
                    // The number shown is the one found by international number when icdd[1] is
                    // present, otherwise the one derived from the symmetry code.
                    oxfordfield.setText(String.valueOf(oxfordNumber)); 
                    // The symmetry combo is 1-based like the other uses of this code, so the index
                    // is laboTexCode minus 1.
                    int laboTexCode = SpaceG.toLaboTexCode(oimSymmetrycode);
                    spacegCombo.setSelectedIndex(laboTexCode - 1);
                }
                // ODFを一度更新
                savePhase(combo.getSelectedIndex());
            }
        }
    }

    /**
     * Returns the text before the first tab, or the whole string when it has none; a string that
     * is empty or only tabs makes nextToken throw NoSuchElementException.
     */
    private static String firstToken(String s) {
        // Tab is the only delimiter here, so spaces inside the first field are kept.
        StringTokenizer tokens = new StringTokenizer(s, "\t");
        return tokens.nextToken();
    }

    /**
     * Stores only the symmetry choice of spacegCombo into the selected phase, leaving the other
     * fields of odfStructure as they are. Nothing is stored before a structure exists.
     */
    final void updateSpaceGroup() {
        // 選択されたフェーズの空間群番号のみを更新する
        if (odfStructure != null) {
            // The stored value is the combo index plus 1; for example, index 5 ("6 - T (cubic)")
            // stores 6.
            int num = spacegCombo.getSelectedIndex();
            int i = combo.getSelectedIndex();
            // Stores the number for the phase selected in the phase combo, using the same 1-based
            // offset as savePhase; AllPhase stores none.
            if (i < odfStructure.laboNumbers.length)
                odfStructure.laboNumbers[i] = num + 1;
        }
    }

}

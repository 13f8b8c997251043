/*
 * A modal Swing dialog with two tabs that shows and edits a format job's printer settings for page
 * setup and graphics. show() makes sure a job exists, then calls updateProperties(false) to copy
 * the job's device values into the public m_* fields. It then calls initialize_weiter to set the
 * controls from those fields and picks a preview picture. OK runs get_variab to turn the controls
 * back into numeric codes, updateProperties(true) to write them to the job, and then disposes the
 * dialog; Cancel only disposes it. Controls come from a named resource dialog and sit in null
 * layouts, so every position is absolute. Changing the orientation, quality, colour or rotation
 * re-runs image(), which shows one preview GIF on both tabs.
 */
package com.torlalor.tools.print;

import com.torlalor.comod.jobs.ICibFormatJob;
import com.torlalor.comod.jobs.JCibFormatJob;
import com.torlalor.tools.resource.ResourceDialog;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

/**
 * Dialog for changing print settings.
 *
 */
public class PrintPropertyDialog
    extends JDialog
{
  //~ Instance fields --------------------------------------------------------

  protected ICibFormatJob m_PrintJob = null;

  // Variablen
  public String m_str_papiergroesse;
  /**
   * These int fields carry the raw device codes between the job and the controls: updateProperties
   * fills or writes them, initialize_weiter maps them onto controls, and get_variab maps the
   * controls back. Callers can read them because they are public.
   */
  public int m_int_papierquelle;
  public int m_int_farben;
  public int m_int_hoch_quer_format;
  public int m_int_papierart;
  public int m_int_aufloesung;
  public int m_int_helligkeit;
  public int m_int_kontrast;
  /**
   * Also an index into updateProperties' duplex name list, so it must stay within 0..3: 0 is the
   * default, and get_variab stores 1 (none), 2 (long edge) or 3 (short edge).
   */
  public int m_int_duplex = 0; // Standard
  public int m_int_skalierung;

  /**
   * Placed at 0,0 with size 355x350 in initialize_dialog; the logo and buttons are placed in the
   * content pane below that height.
   */
  public JTabbedPane m_TabbedPane = new JTabbedPane();
  public JPanel m_dlgSeiteEinrichten = new JPanel();
  public JPanel m_dlgGraphik = new JPanel();
  public JPanel m_dlgVorschau1 = new JPanel();
  public JPanel m_dlgVorschau2 = new JPanel();
  public JPanel m_dlgAusrichtung = new JPanel();
  public JPanel m_dlgDuplexDruck = new JPanel();
  public JPanel m_dlgDruckQualitaet = new JPanel();
  public JPanel m_dlgFarbSchein = new JPanel();

  /**
   * m_lblImage1 and m_lblImage2 are the preview labels for the two tabs; image() gives both the
   * same icon.
   */
  public JLabel m_lblImage1 = new JLabel();
  public JLabel m_lblImage2 = new JLabel();
  public JLabel m_lblImageKurz = new JLabel();
  public JLabel m_lblImageLang = new JLabel();
  public JLabel m_lblImageCib = new JLabel();
  public JLabel m_lblImageMono = new JLabel();
  public JLabel m_lblImageFarbe = new JLabel();
  /**
   * Each border is built once in initialize_dialog and assigned to exactly one sub-panel.
   */
  public TitledBorder m_titledBorder_vorschau1;
  public TitledBorder m_titledBorder_vorschau2;
  public TitledBorder m_titledBorder_ausrichtung;
  public TitledBorder m_titledBorder_duplex_druck;
  public TitledBorder m_titledBorder_druck_qualitaet;
  public TitledBorder m_titledBorder_farb_schein;

  public JLabel m_lblPapiergroesse;
  public JLabel m_lblPapierquelle;
  public JLabel m_lblPapierart;
  public JLabel m_lblAufloesung;
  public JLabel m_lblHelligkeit;
  public JLabel m_lblKontrast;
  public JLabel m_lblSkalierung;
  public JLabel m_lblPerzent;
  public JLabel m_lblEinsBisTausend;
  public JLabel m_lblDruckgeschwindigkeit;

  public JButton m_btnOK;
  public JButton m_btnAbbrechen;

  public JComboBox m_cboPapiergroesse;
  public JComboBox m_cboPapierquelle;
  public JComboBox m_cboPapierart;
  public JComboBox m_cboAufloesung;
  public JComboBox m_cboHelligkeit;
  public JComboBox m_cboKontrast;

  public JCheckBox m_chkLetzteSeite;
  public JCheckBox m_chkGedreht;

  /**
   * Each ButtonGroup lets at most one of its radio buttons be selected, which is what the
   * if-chains in get_variab and image() rely on.
   */
  public ButtonGroup m_groupAusrichtung = new ButtonGroup();
  public JRadioButton m_radHochformat;
  public JRadioButton m_radQuerformat;

  public ButtonGroup m_groupDuplex = new ButtonGroup();
  public JRadioButton m_radKein;
  public JRadioButton m_radKurz;
  public JRadioButton m_radLang;

  public ButtonGroup m_groupDruckqualitaet = new ButtonGroup();
  public JRadioButton m_radBeste;
  public JRadioButton m_radHohe;
  public JRadioButton m_radEconom;

  public ButtonGroup m_groupFarberscheinung = new ButtonGroup();
  public JRadioButton m_radSchwarzWeiss;
  public JRadioButton m_radFarbe;

  public JTextField m_txtSkalierung;
  /**
   * Kept only as the owner of the info dialog opened by clicking the logo; it may be null.
   */
  private Frame m_frame;

  //~ Constructors -----------------------------------------------------------

  /**
   * Creates a new PrintPropertyDialog object.
   */
  public PrintPropertyDialog(
      ICibFormatJob   theJob
    , Frame           owner
    , String          title
    , boolean         modal
  )
  {
    // Owner, title and modality go to JDialog before any control exists, because jbInit below adds
    // components to this dialog's content pane.
    super(owner, title, modal);

    m_frame    = owner;
    m_PrintJob = theJob;

    try
    {
      // If jbInit throws, pack and setSize are skipped and the exception is only printed, so the
      // constructor still returns a partly built dialog.
      jbInit();
      pack();
      // The null layout packs to nothing, so the size is set here. The 420 height leaves room
      // for the logo and buttons under the 350-high tabbed pane.
      setSize( 364, 420 );
    }
    catch (Exception exception)
    {
      // A missing or mistyped resource control fails inside jbInit and ends up here instead of
      // propagating to the caller.
      exception.printStackTrace();
    }
  }

  /**
   * Creates a new PrintPropertyDialog object.
   */
  public PrintPropertyDialog( ICibFormatJob  theJob )
  {
    // Builds a modal dialog with no owner frame for an existing job; it is centred on the screen
    // because there is no owner to centre on.
    this(theJob, null, "Eigenschaften CIB JprintDialog", true);
  }

  /**
   * Creates a new PrintPropertyDialog object.
   */
  public PrintPropertyDialog( Frame  owner )
  {
    // Starts with no job, so show() either receives one through setFormatJob beforehand or tries
    // to create its own.
    this(
        null // theJob
      , owner
      , "Eigenschaften CIB JprintDialog"
      , true // modal
    );

    // Runs after the full construction chain, so the finished dialog is raised; it is not yet
    // visible at this point.
    toFront();
  }

  /**
   * Creates a new PrintPropertyDialog object without owner and job, as
   * ResourceManager.createDialog does by its class name.
   */
  public PrintPropertyDialog()
  {
    // The cast picks the Frame overload; a bare null would match both the Frame and the job
    // constructor.
    this( (Frame) null );
  }

  //~ Methods ----------------------------------------------------------------

  void jbInit()
    throws java.lang.Exception
  {
    // With the null layout below, pack cannot size the dialog, which is why the constructor sets a
    // fixed size afterwards.
    setResizable(false);
    getContentPane().setLayout(null);
    getContentPane().add(m_TabbedPane, null);

    initialize_dialog();
  }

  /**
   * Setzt nachträglich einen FormatJob, wenn der Konstruktor mit 'null'
   * aufgerufen wurde.
   */
  public void setFormatJob( ICibFormatJob theJob )
  {
    // Must be called before show(), because show() only creates a default job when this field is
    // still null and reads its settings right away.
    m_PrintJob = theJob;
  }

  /**
   * Component.setVisible(true) also reaches this override, so every route to display the dialog
   * reloads the settings from the job.
   */
  public void show()
  {
    if (m_PrintJob == null)
    {
      JCibFormatJob theJob = new JCibFormatJob();
      // If initialize() fails, the field stays null and updateProperties returns at once. The
      // controls are then set from the field defaults: for example, a source of 0 selects
      // "Manual", a colour of 0 selects Farbe, and a resolution of 0 selects Hohe.
      if (theJob.initialize())
      m_PrintJob = theJob;
    }

    // updateProperties(false) runs before initialize_weiter so that the m_* fields are filled
    // from the job before the controls are set from them.
    updateProperties( false );
    initialize_weiter();
    // For this modal dialog the call blocks until OK, Cancel or closing disposes the dialog.
    super.show();
  }

  private ICibFormatJob getFormatJob()
  {
    return m_PrintJob;
  }


  private void initialize_dialog()
  {
    // The dialog ends up modal whatever was passed to the constructor, because this runs after
    // super().
    this.setModal(true);
    // center the dialog
    this.setLocationRelativeTo( getOwner() );
    // At this point the dialog still has size 0x0, so setLocationRelativeTo puts its corner at the
    // owner's centre, or at the screen centre without an owner.
    Point p = this.getLocation();
    // The offset is half the fixed size set later: 364/2 = 182 and 420/2 = 210, so the final
    // 364x420 dialog ends up centred on that point.
    this.setLocation(p.x - 182, p.y - 210);
    m_TabbedPane.setBounds(new Rectangle(0, 0, 355, 350));
    m_TabbedPane.add(m_dlgSeiteEinrichten, "Seite einrichten");
    m_TabbedPane.add(m_dlgGraphik, "Graphik");
    m_dlgSeiteEinrichten.setLayout(null);
    m_dlgGraphik.setLayout(null);

    // All labels, combo boxes, check boxes, text field, radio buttons and buttons below are
    // created from named controls of this resource dialog. Each cast must match the kind of
    // component the resource builds for that name.
    ResourceDialog ld =
      PrintResources.getResourceManager().getDialog("EigenschaftenPrintDialog");

    // Vorschau Seite Einrichten
    m_titledBorder_vorschau1 =
      new TitledBorder(
          BorderFactory.createEtchedBorder(Color.white
          , new Color(134, 134, 134) )
          , "Vorschau" );

    // Vorschau Graphik
    m_titledBorder_vorschau2 =
      new TitledBorder(
          BorderFactory.createEtchedBorder(Color.white
          , new Color(134, 134, 134) )
          , "Vorschau" );

    // Ausrichtung
    m_titledBorder_ausrichtung =
      new TitledBorder(
          BorderFactory.createEtchedBorder(Color.white
          , new Color(134, 134, 134) )
          , "Ausrichtung" );

    // Duplex-Druck
    m_titledBorder_duplex_druck =
      new TitledBorder(
          BorderFactory.createEtchedBorder(Color.white
          , new Color(134, 134, 134) )
          , "Beidseitiger Druck" );

    // Druck-Qualität
    m_titledBorder_druck_qualitaet =
      new TitledBorder(
          BorderFactory.createEtchedBorder(Color.white
          , new Color(134, 134, 134) )
          , "Druckqualit\u0434t" );

    // Farberscheinung für Graphik
    m_titledBorder_farb_schein =
      new TitledBorder(
          BorderFactory.createEtchedBorder(Color.white
          , new Color(134, 134, 134) )
          , "Farberscheinung" );

    // Vorschau für Seite einrichten
    m_dlgVorschau1.setFont( new Font("DialogInput", Font.BOLD, 14) );
    m_dlgVorschau1.setBorder( m_titledBorder_vorschau1 );
    m_dlgVorschau1.setMaximumSize( new Dimension(405, 120) );
    m_dlgVorschau1.setMinimumSize( new Dimension(405, 120) );
    m_dlgVorschau1.setPreferredSize( new Dimension(405, 120) );
    m_dlgVorschau1.setLayout( null );
    m_dlgVorschau1.setVisible( true );
    // The preview box sits in the top right of its tab; m_dlgVorschau2 gets the same bounds on the
    // Graphik tab.
    m_dlgVorschau1.setBounds( new Rectangle(223, 6, 122, 125) );

    // Vorschau für Graphik
    m_dlgVorschau2.setFont( new Font("DialogInput", Font.BOLD, 14) );
    m_dlgVorschau2.setBorder( m_titledBorder_vorschau2 );
    m_dlgVorschau2.setMaximumSize( new Dimension(405, 120) );
    m_dlgVorschau2.setMinimumSize( new Dimension(405, 120) );
    m_dlgVorschau2.setPreferredSize( new Dimension(405, 120) );
    m_dlgVorschau2.setLayout( null );
    m_dlgVorschau2.setVisible( true );
    m_dlgVorschau2.setBounds( new Rectangle(223, 6, 122, 125) );

    // Ausrichtung
    m_dlgAusrichtung.setFont( new Font("DialogInput", Font.BOLD, 14) );
    m_dlgAusrichtung.setBorder( m_titledBorder_ausrichtung );
    m_dlgAusrichtung.setMaximumSize( new Dimension(405, 120) );
    m_dlgAusrichtung.setMinimumSize( new Dimension(405, 120) );
    m_dlgAusrichtung.setPreferredSize( new Dimension(405, 120) );
    m_dlgAusrichtung.setLayout( null );
    m_dlgAusrichtung.setVisible( true );
    // The orientation and quality frames share the bounds 8,150 and the duplex and colour frames
    // share 8,230, but each pair sits on a different tab, so they do not overlap.
    m_dlgAusrichtung.setBounds( new Rectangle(8, 150, 337, 80) );

    // Duplex-Druck
    m_dlgDuplexDruck.setFont( new Font("DialogInput", Font.BOLD, 14) );
    m_dlgDuplexDruck.setBorder( m_titledBorder_duplex_druck );
    m_dlgDuplexDruck.setMaximumSize( new Dimension(405, 120) );
    m_dlgDuplexDruck.setMinimumSize( new Dimension(405, 120) );
    m_dlgDuplexDruck.setPreferredSize( new Dimension(405, 120) );
    m_dlgDuplexDruck.setLayout( null );
    m_dlgDuplexDruck.setVisible( true );
    m_dlgDuplexDruck.setBounds( new Rectangle(8, 230, 337, 80) );

    // Qualität des Drucks
    m_dlgDruckQualitaet.setFont( new Font("DialogInput", Font.BOLD, 14) );
    m_dlgDruckQualitaet.setBorder( m_titledBorder_druck_qualitaet );
    m_dlgDruckQualitaet.setMaximumSize( new Dimension(405, 120) );
    m_dlgDruckQualitaet.setMinimumSize( new Dimension(405, 120) );
    m_dlgDruckQualitaet.setPreferredSize( new Dimension(405, 120) );
    m_dlgDruckQualitaet.setLayout( null );
    m_dlgDruckQualitaet.setVisible( true );
    m_dlgDruckQualitaet.setBounds( new Rectangle(8, 150, 337, 80) );

    // Farb-Scheinung
    m_dlgFarbSchein.setFont( new Font("DialogInput", Font.BOLD, 14) );
    m_dlgFarbSchein.setBorder( m_titledBorder_farb_schein );
    m_dlgFarbSchein.setMaximumSize( new Dimension(405, 120) );
    m_dlgFarbSchein.setMinimumSize( new Dimension(405, 120) );
    m_dlgFarbSchein.setPreferredSize( new Dimension(405, 120) );
    m_dlgFarbSchein.setLayout( null );
    m_dlgFarbSchein.setVisible( true );
    m_dlgFarbSchein.setBounds( new Rectangle(8, 230, 337, 80) );

    // The frames are placed inside the tab panels; individual controls are then added to either a
    // tab panel or a frame, which decides where they appear.
    m_dlgSeiteEinrichten.add( m_dlgVorschau1, null );
    m_dlgSeiteEinrichten.add( m_dlgAusrichtung, null );
    m_dlgSeiteEinrichten.add( m_dlgDuplexDruck, null );
    m_dlgGraphik.add( m_dlgVorschau2, null );
    m_dlgGraphik.add( m_dlgDruckQualitaet, null );
    m_dlgGraphik.add( m_dlgFarbSchein, null );

    // Controls aus der Dialog-Resource erzeugen
    m_dlgSeiteEinrichten.add(
        m_lblPapiergroesse = (JLabel)
        ld.getControl("LabelPapiergroesse").createComponent() );

    m_dlgSeiteEinrichten.add(
        m_lblPapierquelle = (JLabel)
        ld.getControl("LabelPapierquelle").createComponent() );

    m_dlgSeiteEinrichten.add(
        m_lblPapierart = (JLabel)
        ld.getControl("LabelPapierart").createComponent() );

    m_dlgGraphik.add(
        m_lblAufloesung = (JLabel)
        ld.getControl("LabelAufloesung").createComponent() );

    m_dlgGraphik.add(
        m_lblHelligkeit = (JLabel)
        ld.getControl("LabelHelligkeit").createComponent() );

    m_dlgGraphik.add(
        m_lblKontrast = (JLabel)
        ld.getControl("LabelKontrast").createComponent() );

    m_dlgGraphik.add(
        m_lblSkalierung = (JLabel)
        ld.getControl("LabelSkalierung").createComponent() );

    m_dlgGraphik.add(
        m_lblPerzent = (JLabel)
        ld.getControl("LabelPerzent").createComponent() );

    // The resource key is spelled exactly as the resource dialog defines it; a different spelling
    // would make the lookup fail.
    m_dlgGraphik.add(
        m_lblEinsBisTausend = (JLabel)
        ld.getControl("LabelEinsBisTausen").createComponent() );

    m_dlgSeiteEinrichten.add(
        m_chkLetzteSeite = (JCheckBox)
        ld.getControl("CheckBoxLetzteSeite").createComponent() );

    m_dlgAusrichtung.add(
        m_chkGedreht = (JCheckBox)
        ld.getControl("CheckBoxGedreht").createComponent() );

    m_dlgGraphik.add(
        m_txtSkalierung = (JTextField)
        ld.getControl("TextFieldSkalierung").createComponent() );

    // Both buttons go straight onto the content pane rather than a tab, so they stay visible
    // whichever tab is showing.
    getContentPane().add(
        m_btnAbbrechen = (JButton)
        ld.getControl("ButtonAbbrechen").createComponent()
    );

    getContentPane().add(
        m_btnOK = (JButton)
        ld.getControl("ButtonOK").createComponent()
    );

    m_dlgSeiteEinrichten.add(
        m_cboPapiergroesse = (JComboBox)
        ld.getControl("ComboBoxPapiergroesse").createComponent() );

    m_dlgSeiteEinrichten.add(
        m_cboPapierquelle = (JComboBox)
        ld.getControl("ComboBoxPapierquelle").createComponent() );

    m_dlgSeiteEinrichten.add(
        m_cboPapierart = (JComboBox)
        ld.getControl("ComboBoxPapierart").createComponent() );

    m_dlgGraphik.add(
        m_cboAufloesung = (JComboBox)
        ld.getControl("ComboBoxAufloesung").createComponent() );

    m_dlgGraphik.add(
        m_cboHelligkeit = (JComboBox)
        ld.getControl("ComboBoxHelligkeit").createComponent() );

    m_dlgGraphik.add(
        m_cboKontrast = (JComboBox)
        ld.getControl("ComboBoxKontrast").createComponent() );

    m_dlgAusrichtung.add(
        m_radHochformat = (JRadioButton)
        ld.getControl("RadioButtonHochformat").createComponent() );

    m_dlgAusrichtung.add(
        m_radQuerformat = (JRadioButton)
        ld.getControl("RadioButtonQuerformat").createComponent() );

    // Grouping is what makes the two orientation buttons mutually exclusive; the duplex, quality
    // and colour groups below do the same for their buttons.
    m_groupAusrichtung.add( m_radHochformat );
    m_groupAusrichtung.add( m_radQuerformat );

    m_dlgDuplexDruck.add(
        m_radKein = (JRadioButton)
        ld.getControl("RadioButtonKein").createComponent() );

    m_dlgDuplexDruck.add(
        m_radKurz = (JRadioButton)
        ld.getControl("RadioButtonKurz").createComponent() );

    m_dlgDuplexDruck.add(
        m_radLang = (JRadioButton)
        ld.getControl("RadioButtonLang").createComponent() );

    m_groupDuplex.add( m_radKein );
    m_groupDuplex.add( m_radKurz );
    m_groupDuplex.add( m_radLang );

    m_dlgDruckQualitaet.add(
        m_radBeste = (JRadioButton)
        ld.getControl("RadioButtonBeste").createComponent() );

    m_dlgDruckQualitaet.add(
        m_radHohe = (JRadioButton)
        ld.getControl("RadioButtonHohe").createComponent() );

    m_dlgDruckQualitaet.add(
        m_radEconom = (JRadioButton)
        ld.getControl("RadioButtonEconom").createComponent() );

    m_dlgDruckQualitaet.add(
        m_lblDruckgeschwindigkeit = (JLabel)
        ld.getControl("LabelDruckgeschwindigkeit").createComponent() );

    m_groupDruckqualitaet.add( m_radBeste );
    m_groupDruckqualitaet.add( m_radHohe );
    m_groupDruckqualitaet.add( m_radEconom );

    m_dlgFarbSchein.add(
        m_radSchwarzWeiss = (JRadioButton)
        ld.getControl("RadioButtonSchwarzWeiss").createComponent() );

    m_dlgFarbSchein.add(
        m_radFarbe = (JRadioButton)
        ld.getControl("RadioButtonFarbe").createComponent() );

    m_groupFarberscheinung.add( m_radSchwarzWeiss );
    m_groupFarberscheinung.add( m_radFarbe );

    // The tooltip texts are kept exactly as written, escapes included.
    m_btnOK.setToolTipText( "Schliesst Maske mit ver\u0434nderten Einstellungen" );
    m_btnAbbrechen.setToolTipText( "Schliesst Maske ohne ver\u0434nderte Einstellungen" );
    m_radSchwarzWeiss.setToolTipText( "Druckt das Dokument in Schwarz / Weiss" );
    m_radFarbe.setToolTipText( "Druckt das Dokument in Farbe" );
    m_radKein.setToolTipText( "kein Duplex-Druck" );
    m_radKurz.setToolTipText( "Seite entlang der kurzen Seite wenden" );
    m_radLang.setToolTipText( "Seite entlang der langen Seite wenden" );
    m_radHochformat.setToolTipText( "Papierausrichtung: Hochformat" );
    m_radQuerformat.setToolTipText( "Papierausrichtung: Querformat" );
    m_radBeste.setToolTipText( "Druckt Dokumente mit der optimalen Aufl\u0446sung des Druckers" );
    m_radHohe.setToolTipText( "Druckt schneller als 'Beste Qualit\u0434t', jedoch mit etwas verringerter Qualit\u0434t" );
    m_radEconom.setToolTipText( "Es wird weniger Toner verwendet" );
    m_chkGedreht.setToolTipText( "Druckbild auf dem Papier wird um 180\u00b0 gedreht" );

    // The combo boxes must be filled before show() runs initialize_weiter, which selects entries
    // by index and by text.
    combobox_set_items();
    // This first call uses whatever selection the resource controls start with; if a group has
    // nothing selected yet, no preview is set until initialize_weiter calls image() again.
    image();

    // These two fixed pictures illustrate the short-edge and long-edge duplex choices and never
    // change.
    ImageIcon imageKurz  = new ImageIcon( getClass().getResource("/com/torlalor/tools/print/resource/Kurze.gif") );
    ImageIcon imageLang  = new ImageIcon( getClass().getResource("/com/torlalor/tools/print/resource/Lange.gif") );

    m_lblImageKurz.setBounds( new Rectangle(85, 25, 40, 40) );
    m_lblImageLang.setBounds( new Rectangle(205, 25, 40, 40) );

    m_lblImageKurz.setIcon(imageKurz);
    m_lblImageLang.setIcon(imageLang);

    m_dlgDuplexDruck.add(m_lblImageKurz, null);
    m_dlgDuplexDruck.add(m_lblImageLang, null);

    ImageIcon imageMono  = new ImageIcon( getClass().getResource("/com/torlalor/tools/print/resource/Mono.gif") );
    ImageIcon imageFarbe = new ImageIcon( getClass().getResource("/com/torlalor/tools/print/resource/Farbe.gif") );

    m_lblImageMono.setBounds(new Rectangle(30, 25, 40, 40));
    m_lblImageFarbe.setBounds(new Rectangle(190, 25, 40, 40));

    m_lblImageMono.setIcon(imageMono);
    m_lblImageFarbe.setIcon(imageFarbe);

    m_dlgFarbSchein.add(m_lblImageMono, null);
    m_dlgFarbSchein.add(m_lblImageFarbe, null);

    ImageIcon imageCib = new ImageIcon( getClass().getResource("/com/torlalor/tools/print/resource/Cib.gif") );

    // The logo is placed at y = 350, directly below the 350-high tabbed pane, in the extra space
    // the 420 height leaves.
    m_lblImageCib.setBounds(new Rectangle(12, 350, 60, 40));
    m_lblImageCib.setIcon(imageCib);
    getContentPane().add(m_lblImageCib, null);

    // Alt+O triggers OK and Alt+A triggers Cancel.
    m_btnOK.setMnemonic('O');
    m_btnAbbrechen.setMnemonic('A');

    // Every orientation, duplex, quality, colour and rotation control calls image() after its
    // state has changed, so the preview always reflects the current selection. The duplex buttons
    // also call it even though image() ignores the duplex choice.
    m_btnAbbrechen.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          m_button_abbrechen_actionPerformed(e);
        }
      });
    m_btnOK.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          m_button_ok_actionPerformed(e);
        }
      });
    m_radHochformat.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          m_radiobutton_hochformat_actionPerformed(e);
        }
      });
    m_radQuerformat.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          m_radiobutton_querformat_actionPerformed(e);
        }
      });
    m_radKein.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          m_radiobutton_kein_actionPerformed(e);
        }
      });
    m_radKurz.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          m_radiobutton_kurz_actionPerformed(e);
        }
      });
    m_radLang.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          m_radiobutton_lang_actionPerformed(e);
        }
      });
    m_radBeste.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          m_radiobutton_best_actionPerformed(e);
        }
      });
    m_radHohe.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          m_radiobutton_hohe_actionPerformed(e);
        }
      });
    m_radEconom.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          m_radiobutton_econom_actionPerformed(e);
        }
      });
    m_radSchwarzWeiss.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          m_radiobutton_monochrom_actionPerformed(e);
        }
      });
    m_radFarbe.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          m_radiobutton_farbe_actionPerformed(e);
        }
      });
    m_chkGedreht.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          m_checkbox_gedreht_actionPerformed(e);
        }
      });
    // Clicking the logo opens the version information; this is the only mouse handler in the
    // dialog.
    m_lblImageCib.addMouseListener(new MouseAdapter()
      {
        public void mouseClicked(MouseEvent e)
        {
          m_label_image_cib_mouseClicked(e);
        }
      });
  } // Ende Methode Initialisieren

  void m_button_abbrechen_actionPerformed(ActionEvent e)
  {
    // Cancel discards every change made in the controls; the m_* fields keep the values show()
    // read from the job.
    dispose();
  } // Ende Button Abbrechen

  void m_button_ok_actionPerformed(ActionEvent e)
  {
    // The order matters: get_variab has to turn the controls into codes before
    // updateProperties(true) writes those fields to the job. If the scale text is not a number,
    // get_variab throws here, so nothing is written and the dialog stays open.
    get_variab();
    updateProperties( true );
    dispose();
  } // Ende Button Ok

  void m_radiobutton_hochformat_actionPerformed(ActionEvent e)
  {
    image();
  } // Ende Button Hochformat

  void m_radiobutton_querformat_actionPerformed(ActionEvent e)
  {
    image();
  } // Ende Button Querformat

  void m_radiobutton_kein_actionPerformed(ActionEvent e)
  {
    image();
  } // Ende Button kein Duplex

  void m_radiobutton_kurz_actionPerformed(ActionEvent e)
  {
    image();
  } // Ende Button kurze Duplex

  void m_radiobutton_lang_actionPerformed(ActionEvent e)
  {
    image();
  } // Ende Button lange Duplex

  void m_radiobutton_best_actionPerformed(ActionEvent e)
  {
    image();
  } // Ende Button Beste

  void m_radiobutton_hohe_actionPerformed(ActionEvent e)
  {
    image();
  } // Ende Button Hohe

  void m_radiobutton_econom_actionPerformed(ActionEvent e)
  {
    image();
  } // Ende Button Economy

  void m_radiobutton_monochrom_actionPerformed(ActionEvent e)
  {
    image();
  } // Ende Mono

  void m_radiobutton_farbe_actionPerformed(ActionEvent e)
  {
    image();
  } // Ende Farbe

  void m_checkbox_gedreht_actionPerformed(ActionEvent e)
  {
    image();
  }

  /**
   * Zeigt den Info-Dialog mit der Version des FormatJobs.
   */
  void m_label_image_cib_mouseClicked(MouseEvent e)
  {
    // Reads the version from the current job, so the dialog needs a job assigned by the time the
    // logo is clicked.
    String s_version =
      (String)m_PrintJob.getProperty( "VERSIONSTRING" );

    // The info dialog gets this dialog's owner frame, not the dialog itself, as its owner.
    PrintInfoDialog d = new PrintInfoDialog( m_frame, s_version );

    d.show();
  }

  private void combobox_set_items()
  {
    // These texts are written unchanged as the form name, and initialize_weiter selects an entry
    // by comparing against them. Its loop expects exactly nine entries.
    String[] s_Papiergroesse = {
      "A4",
      "A4 Klein",
      "A5",
      "Briefumschlag",
      "Letter",
      "Letter Small",
      "A3",
      "Folio",
      "Statement"
    };

    for (int I = 0; I < s_Papiergroesse.length; I++)
    {
      m_cboPapiergroesse.addItem(s_Papiergroesse[I]);
    } // Ende for I

    // Index 0 ("Automatisch") corresponds to source code 7 and any other index to code 4, both
    // when reading and when saving.
    String[] s_Papierquelle = {
      "Automatisch",
      "Manual"
    };

    for (int I = 0; I < s_Papierquelle.length; I++)
    {
      m_cboPapierquelle.addItem(s_Papierquelle[I]);
    } // Ende for I

    // Entries 0..2 correspond to media types 1..3: initialize_weiter subtracts one and get_variab
    // adds one back.
    String[] s_Papierart = {
      "Normalpapier",
      "Schweres Papier",
      "Folie"
    };

    for (int I = 0; I < s_Papierart.length; I++)
    {
      m_cboPapierart.addItem(s_Papierart[I]);
    } // Ende for I

    String[] s_Aufloesung = {
      "300 dpi",
      "600 dpi",
      "1200 dpi"
    };

    for (int I = 0; I < s_Aufloesung.length; I++)
    {
      m_cboAufloesung.addItem(s_Aufloesung[I]);
    } // Ende for I

    // The selected index itself (0..2) is stored as m_int_helligkeit; the contrast box below works
    // the same way.
    String[] s_Helligkeit = {
      "Hohe",
      "Normal",
      "Niedrig"
    };

    for (int I = 0; I < s_Helligkeit.length; I++)
    {
      m_cboHelligkeit.addItem(s_Helligkeit[I]);
    } // Ende for I

    String[] s_Kontrast = {
      "Hohe",
      "Normal",
      "Niedrig"
    };

    for (int I = 0; I < s_Kontrast.length; I++)
    {
      m_cboKontrast.addItem(s_Kontrast[I]);
    } // Ende for I
  } // Ende combobox_set_items

  /*
   * Ruft bei Seite einrichten(orientation abhängig) und Graphik(Qualität und Drehung)
   * die entsprechende Graphik auf.
   */
  private void image()
  {
    // Both previews use the same bounds inside their 122x125 frames, leaving room below the titled
    // border.
    m_lblImage1.setBounds( new Rectangle(10, 17, 100, 100) );
    m_lblImage2.setBounds( new Rectangle(10, 17, 100, 100) );

    // Exactly one branch applies when orientation, quality and colour each have a selection: 2 x 3
    // x 2 = 12 cases. If any of the three groups has nothing selected, no branch matches and both
    // previews keep their current icon.
    if ( m_radHochformat.isSelected() && m_radBeste.isSelected() && m_radSchwarzWeiss.isSelected() )
    {
      ImageIcon imageHochBestMon = null;

      // The rotation check box only chooses between the plain and the rotated GIF of the same
      // combination.
      if ( m_chkGedreht.isSelected() )
        imageHochBestMon = new ImageIcon( getClass().getResource("/com/torlalor/tools/print/resource/HochKeinBestMonGED.gif") );
      else
        imageHochBestMon = new ImageIcon( getClass().getResource("/com/torlalor/tools/print/resource/HochKeinBestMon.gif") );

      m_lblImage1.setIcon(imageHochBestMon);
      m_lblImage2.setIcon(imageHochBestMon);
      // Adding a label to the panel it already sits in only moves it there again, so calling
      // image() repeatedly never creates duplicate labels.
      m_dlgVorschau1.add(m_lblImage1, null);
      m_dlgVorschau2.add(m_lblImage2, null);
    } // Ende if Hoch & Beste & Monochrom
    else if ( m_radHochformat.isSelected() && m_radHohe.isSelected() && m_radSchwarzWeiss.isSelected() )
    {
      ImageIcon imageHochHoheMon = null;

      if ( m_chkGedreht.isSelected() )
        imageHochHoheMon = new ImageIcon( getClass().getResource("/com/torlalor/tools/print/resource/HochKeinHoheMonGED.gif") );
      else
        imageHochHoheMon = new ImageIcon( getClass().getResource("/com/torlalor/tools/print/resource/HochKeinHoheMon.gif") );

      m_lblImage1.setIcon(imageHochHoheMon);
      m_lblImage2.setIcon(imageHochHoheMon);
      m_dlgVorschau1.add(m_lblImage1, null);
      m_dlgVorschau2.add(m_lblImage2, null);
    } // Ende if Hoch & Hohe & Monochrom
    else if ( m_radHochformat.isSelected() && m_radEconom.isSelected() && m_radSchwarzWeiss.isSelected() )
    {
      ImageIcon imageHochEconMon = null;

      if ( m_chkGedreht.isSelected() )
        imageHochEconMon = new ImageIcon( getClass().getResource("/com/torlalor/tools/print/resource/HochKeinEconMonGED.gif") );
      else
        imageHochEconMon = new ImageIcon( getClass().getResource("/com/torlalor/tools/print/resource/HochKeinEconMon.gif") );

      m_lblImage1.setIcon(imageHochEconMon);
      m_lblImage2.setIcon(imageHochEconMon);
      m_dlgVorschau1.add(m_lblImage1, null);
      m_dlgVorschau2.add(m_lblImage2, null);
    } // Ende if Hoch & Economy & Monochrom
    else if ( m_radHochformat.isSelected() && m_radBeste.isSelected() && m_radFarbe.isSelected() )
    {
      ImageIcon imageHochBestFarb = null;

      if ( m_chkGedreht.isSelected() )
        imageHochBestFarb = new ImageIcon( getClass().getResource("/com/torlalor/tools/print/resource/HochKeinBestFarbGED.gif") );
      else
        imageHochBestFarb = new ImageIcon( getClass().getResource("/com/torlalor/tools/print/resource/HochKeinBestFarb.gif") );

      m_lblImage1.setIcon(imageHochBestFarb);
      m_lblImage2.setIcon(imageHochBestFarb);
      m_dlgVorschau1.add(m_lblImage1, null);
      m_dlgVorschau2.add(m_lblImage2, null);
    } // Ende if Hoch & Beste & Farbe
    else if ( m_radHochformat.isSelected() && m_radEconom.isSelected() && m_radFarbe.isSelected() )
    {
      ImageIcon imageHochEconFarb = null;

      if ( m_chkGedreht.isSelected() )
        imageHochEconFarb = new ImageIcon( getClass().getResource("/com/torlalor/tools/print/resource/HochKeinEconFarbGED.gif"));
      else
        imageHochEconFarb = new ImageIcon( getClass().getResource("/com/torlalor/tools/print/resource/HochKeinEconFarb.gif"));

      m_lblImage1.setIcon(imageHochEconFarb);
      m_lblImage2.setIcon(imageHochEconFarb);
      m_dlgVorschau1.add(m_lblImage1, null);
      m_dlgVorschau2.add(m_lblImage2, null);
    } // Ende if Hoch & Economy & Farbe
    else if ( m_radHochformat.isSelected() && m_radHohe.isSelected() && m_radFarbe.isSelected() )
    {
      ImageIcon imageHochHoheFarb = null;

      if ( m_chkGedreht.isSelected() )
        imageHochHoheFarb = new ImageIcon( getClass().getResource("/com/torlalor/tools/print/resource/HochKeinHoheFarbGED.gif") );
      else
        imageHochHoheFarb = new ImageIcon( getClass().getResource("/com/torlalor/tools/print/resource/HochKeinHoheFarb.gif") );

      m_lblImage1.setIcon(imageHochHoheFarb);
      m_lblImage2.setIcon(imageHochHoheFarb);
      m_dlgVorschau1.add(m_lblImage1, null);
      m_dlgVorschau2.add(m_lblImage2, null);
    } // Ende if Hoch & Hohe & Farbe
    else if ( m_radQuerformat.isSelected() && m_radBeste.isSelected() && m_radSchwarzWeiss.isSelected() )
    {
      // The six landscape cases repeat the portrait logic with the landscape GIF names.
      ImageIcon imageQuerBestMono = null;

      if ( m_chkGedreht.isSelected() )
        imageQuerBestMono = new ImageIcon( getClass().getResource("/com/torlalor/tools/print/resource/QuerKeinBestMonGED.gif") );
      else
        imageQuerBestMono = new ImageIcon( getClass().getResource("/com/torlalor/tools/print/resource/QuerKeinBestMon.gif") );

      m_lblImage1.setIcon(imageQuerBestMono);
      m_lblImage2.setIcon(imageQuerBestMono);
      m_dlgVorschau1.add(m_lblImage1, null);
      m_dlgVorschau2.add(m_lblImage2, null);
    } // Ende if Quer & Beste & Monochrom
    else if ( m_radQuerformat.isSelected() && m_radHohe.isSelected() && m_radSchwarzWeiss.isSelected() )
    {
      ImageIcon imageQuerHoheMono = null;

      if ( m_chkGedreht.isSelected() )
        imageQuerHoheMono = new ImageIcon( getClass().getResource("/com/torlalor/tools/print/resource/QuerKeinHoheMonGED.gif"));
      else
        imageQuerHoheMono = new ImageIcon( getClass().getResource("/com/torlalor/tools/print/resource/QuerKeinHoheMon.gif"));

      m_lblImage1.setIcon(imageQuerHoheMono);
      m_lblImage2.setIcon(imageQuerHoheMono);
      m_dlgVorschau1.add(m_lblImage1, null);
      m_dlgVorschau2.add(m_lblImage2, null);
    } // Ende if Quer & Hohe & Monochrom
    else if ( m_radQuerformat.isSelected() && m_radEconom.isSelected() && m_radSchwarzWeiss.isSelected() )
    {
      ImageIcon imageQuerEconMono = null;

      if ( m_chkGedreht.isSelected() )
        imageQuerEconMono = new ImageIcon( getClass().getResource("/com/torlalor/tools/print/resource/QuerKeinEconMonGED.gif") );
      else
        imageQuerEconMono = new ImageIcon( getClass().getResource("/com/torlalor/tools/print/resource/QuerKeinEconMon.gif") );

      m_lblImage1.setIcon(imageQuerEconMono);
      m_lblImage2.setIcon(imageQuerEconMono);
      m_dlgVorschau1.add(m_lblImage1, null);
      m_dlgVorschau2.add(m_lblImage2, null);
    } // Ende if Quer & Economy & Monochrom
    else if ( m_radQuerformat.isSelected() && m_radBeste.isSelected() && m_radFarbe.isSelected() )
    {
      ImageIcon imageQuerBestFarb = null;

      if ( m_chkGedreht.isSelected() )
        imageQuerBestFarb = new ImageIcon( getClass().getResource("/com/torlalor/tools/print/resource/QuerKeinBestFarbGED.gif") );
      else
        imageQuerBestFarb = new ImageIcon( getClass().getResource("/com/torlalor/tools/print/resource/QuerKeinBestFarb.gif") );

      m_lblImage1.setIcon(imageQuerBestFarb);
      m_lblImage2.setIcon(imageQuerBestFarb);
      m_dlgVorschau1.add(m_lblImage1, null);
      m_dlgVorschau2.add(m_lblImage2, null);
    } // Ende if Quer & Beste & Farbe
    else if ( m_radQuerformat.isSelected() && m_radEconom.isSelected() && m_radFarbe.isSelected() )
    {
      ImageIcon imageQuerEconFarb = null;

      if ( m_chkGedreht.isSelected() )
        imageQuerEconFarb = new ImageIcon( getClass().getResource("/com/torlalor/tools/print/resource/QuerKeinEconFarbGED.gif"));
      else
        imageQuerEconFarb = new ImageIcon( getClass().getResource("/com/torlalor/tools/print/resource/QuerKeinEconFarb.gif"));

      m_lblImage1.setIcon(imageQuerEconFarb);
      m_lblImage2.setIcon(imageQuerEconFarb);
      m_dlgVorschau1.add(m_lblImage1, null);
      m_dlgVorschau2.add(m_lblImage2, null);
    } // Ende if Quer & Economy & Farbe
    else if ( m_radQuerformat.isSelected() && m_radHohe.isSelected() && m_radFarbe.isSelected() )
    {
      ImageIcon imageQuerHoheFarb = null;

      if ( m_chkGedreht.isSelected() )
        imageQuerHoheFarb = new ImageIcon( getClass().getResource("/com/torlalor/tools/print/resource/QuerKeinHoheFarbGED.gif"));
      else
        imageQuerHoheFarb = new ImageIcon( getClass().getResource("/com/torlalor/tools/print/resource/QuerKeinHoheFarb.gif"));

      m_lblImage1.setIcon(imageQuerHoheFarb);
      m_lblImage2.setIcon(imageQuerHoheFarb);
      m_dlgVorschau1.add(m_lblImage1, null);
      m_dlgVorschau2.add(m_lblImage2, null);
    } // Ende if Quer & Hohe & Farbe
  } // Ende Methode image

  /**
   * Liest die Einstellungen aus dem FormatJob (save == false) oder schreibt sie zurück (save ==
   * true): Duplex über DUPLEXPRINT2, den Druck ab der letzten Seite über REVERSEORDER, die
   * übrigen Werte als Gerätedaten (die Felder der Windows-DEVMODE, deren Codes get_variab
   * liefert) über GETDEVICEDATAVALUE / SETDEVICEDATAVALUE.
   * Ein Wert, den der Job nicht als Zahl liefert, lässt das Feld unverändert.
   */
  public void updateProperties( boolean save )
  {
    // The cast means the job must be a JCibFormatJob or null; any other ICibFormatJob
    // implementation fails here.
    JCibFormatJob job = (JCibFormatJob) getFormatJob();
    // The position in this list is the duplex code: index 1 is none, 2 is long edge and 3 is short
    // edge, matching what get_variab stores.
    String[] s_Duplex = { "DuplexDefault", "SimplexPrint", "DuplexPrintLong", "DuplexPrintShort" };
    String[] s_Felder = { "dmDefaultSource", "dmMediaType", "dmColor", "dmOrientation", "dmPrintQuality", "dmScale" };
    // The three arrays must stay in the same order: s_Felder[i] names the device field for
    // werte[i], and the assignments at the end copy werte back in that order. When saving, werte
    // holds the values get_variab has just set; when reading, it holds the values to keep if
    // parsing fails.
    int[] werte = { m_int_papierquelle, m_int_papierart, m_int_farben, m_int_hoch_quer_format, m_int_aufloesung, m_int_skalierung };

    if (job == null)
      return;
    if (save)
    {
      // m_int_duplex picks the name, for example 3 after choosing short-edge gives
      // "DuplexPrintShort"; a value outside 0..3 would throw ArrayIndexOutOfBoundsException.
      job.setProperty( "DUPLEXPRINT2", s_Duplex[m_int_duplex] );
      job.setProperty( "REVERSEORDER", new Boolean(m_chkLetzteSeite.isSelected()) );
      // The form name is sent as the text of the selected paper-size entry, separately from the
      // numeric fields in the loop.
      job.executeFunction( "SETDEVICEDATAVALUE", "dmFormName", m_str_papiergroesse );
      for (int I = 0; I < s_Felder.length; I++)
        job.executeFunction( "SETDEVICEDATAVALUE", s_Felder[I], String.valueOf(werte[I]) );
      return;
    }

    // indexOf returns -1 for an unknown or missing value, and max turns that into 0. For example,
    // "DuplexPrintLong" gives 2 and selects the long-edge radio, while null gives 0 and selects
    // none.
    m_int_duplex = Math.max( java.util.Arrays.asList(s_Duplex).indexOf(job.getProperty("DUPLEXPRINT2")), 0 );
    m_chkLetzteSeite.setSelected( Boolean.TRUE.equals(job.getProperty("REVERSEORDER")) );
    // The form name is only matched against the combo box text later; if the job returns no
    // matching name, the size selection stays unchanged.
    m_str_papiergroesse = (String) job.executeFunction( "GETDEVICEDATAVALUE", "dmFormName" );
    for (int I = 0; I < s_Felder.length; I++)
    {
      try
      {
        // Integer.parseInt throws NumberFormatException for null, an empty string or non-digits,
        // so the previous value in werte stays in place.
        werte[I] = Integer.parseInt( (String) job.executeFunction("GETDEVICEDATAVALUE", s_Felder[I]) );
      }
      catch (NumberFormatException keinWert)
      {
      }
    }
    // Brightness and contrast are not part of this exchange, so they stay at whatever the dialog
    // fields hold.
    m_int_papierquelle = werte[0];
    m_int_papierart = werte[1];
    m_int_farben = werte[2];
    m_int_hoch_quer_format = werte[3];
    m_int_aufloesung = werte[4];
    m_int_skalierung = werte[5];
  }

  protected void initialize_weiter()
  {
    // Papiergröße ermitteln: Bei Seite einrichten
    for (int I = 0; I < 9; I++)
    {
      // The loop bound 9 is the count of sizes added in combobox_set_items; a null paper size
      // never matches, so nothing is selected by this loop.
      if (m_cboPapiergroesse.getItemAt(I).toString().equals(m_str_papiergroesse))
      {
        m_cboPapiergroesse.setSelectedIndex(I);

        break;
      }
    } // Ende for

    // Papierquelle(manual oder automatisch) bei Seite einrichten
    if (m_int_papierquelle == 7)
    {
      // Only code 7 shows "Automatisch"; any other source, for example 15, shows "Manual" and is
      // saved as 4 after OK.
      m_cboPapierquelle.setSelectedIndex(0);
    }
    else
    {
      m_cboPapierquelle.setSelectedIndex(1);
    }

    // Farbe bei Graphik
    if (m_int_farben == 1)
    {
      // Only colour code 1 selects black and white; any other value, including 0, selects colour.
      m_radSchwarzWeiss.setSelected(true);
    }
    else
    {
      m_radFarbe.setSelected(true);
    }

    // Papierformat bei Seite einrichten
    if (m_int_hoch_quer_format != 2)
    {
      // Only code 2 selects landscape, so an unread value of 0 shows portrait.
      m_radHochformat.setSelected(true);
    }
    else
    {
      m_radQuerformat.setSelected(true);
    }

    // JComboBox.setSelectedIndex throws IllegalArgumentException outside -1..size-1. A paper
    // type beyond the list (printer-specific codes are 256 and up) selects no entry, and
    // get_variab then keeps it. m_int_helligkeit and m_int_kontrast must each be 0..2 when this
    // runs.
    m_cboPapierart.setSelectedIndex( m_int_papierart > m_cboPapierart.getItemCount() ? -1 : Math.max(m_int_papierart - 1, 0) );
    // Both indices are never read from the job, so they show entry 0 unless a caller sets the
    // public fields first; a value outside 0..2 throws here.
    m_cboHelligkeit.setSelectedIndex( m_int_helligkeit );
    m_cboKontrast.setSelectedIndex( m_int_kontrast );
    // The scale code is shown as plain digits, for example 100, and get_variab parses the text
    // back the same way.
    m_txtSkalierung.setText(new Integer(m_int_skalierung).toString());

    // Duplex: die Codes von get_variab (1 kein, 3 kurz, 2 lang), 0 ist der Standard
    if (m_int_duplex <= 1)
    {
      // Codes 0 (default, also used for unknown values) and 1 both show "none"; saving then writes
      // code 1.
      m_radKein.setSelected(true);
    }
    else if (m_int_duplex == 3)
    {
      m_radKurz.setSelected(true);
    }
    else
    {
      m_radLang.setSelected(true);
    }
    // Ende Duplex

    // Aufloesung
    if (m_int_aufloesung == -4)
    {
      // Codes other than -4, -2 and -1 fall through to Hohe, so a job value of -3 is shown as Hohe
      // and written back as -2 after OK.
      m_radBeste.setSelected(true);
    }
    else if (m_int_aufloesung == -2)
    {
      m_radHohe.setSelected(true);
    }
    else if (m_int_aufloesung == -1)
    {
      m_radEconom.setSelected(true);
    }
    else
    {
      m_radHohe.setSelected(true);
    }
    // Ende Auflösung

    image();
  }

  /*
   * Holt die Variablen für den PrinterJob
   */
  protected void get_variab()
  {
    // The selected entry's text becomes the form name; it is null when nothing is selected.
    m_str_papiergroesse = (String) m_cboPapiergroesse.getSelectedItem();

    if (m_radBeste.isSelected())
    {
      // If no quality radio is selected, none of these branches runs and the value read from the
      // job is kept.
      m_int_aufloesung = -4;
    }
    else if (m_radHohe.isSelected())
    {
      m_int_aufloesung = -2;
    }
    else if (m_radEconom.isSelected())
    {
      m_int_aufloesung = -1;
    }

    // The reverse of initialize_weiter's mapping, so code 7 survives a round trip while any other
    // code comes back as 4.
    if (m_cboPapierquelle.getSelectedIndex() == 0)
    {
      m_int_papierquelle = 7;
    }
    else
    {
      m_int_papierquelle = 4;
    }

    if (m_radSchwarzWeiss.isSelected())
    {
      m_int_farben = 1;
    }
    else
    {
      m_int_farben = 2;
    }

    if (m_radHochformat.isSelected())
    {
      m_int_hoch_quer_format = 1;
    }
    else
    {
      m_int_hoch_quer_format = 2;
    }

    // Empty or non-numeric text throws NumberFormatException, which stops get_variab before the
    // duplex, brightness, contrast and media-type fields are updated.
    m_int_skalierung = new Integer( m_txtSkalierung.getText() ).intValue();

    if (m_radKein.isSelected())
    {
      // The duplex codes 1, 3 and 2 are also the indices updateProperties uses to pick the duplex
      // property name.
      m_int_duplex = 1;
    }
    else if (m_radKurz.isSelected())
    {
      m_int_duplex = 3;
    }
    else
    {
      m_int_duplex = 2;
    }

    // getSelectedIndex returns -1 when nothing is selected; these two values are not sent to the
    // job.
    m_int_helligkeit = m_cboHelligkeit.getSelectedIndex();
    m_int_kontrast = m_cboKontrast.getSelectedIndex();

    // With selected index -1 (set by initialize_weiter for codes above the list), none of the
    // branches runs and the job's original media-type code is saved back unchanged.
    if (m_cboPapierart.getSelectedIndex() == 0)
    {
      m_int_papierart = 1;
    }
    else if (m_cboPapierart.getSelectedIndex() == 1)
    {
      m_int_papierart = 2;
    }
    else if (m_cboPapierart.getSelectedIndex() == 2)
    {
      m_int_papierart = 3;
    }
  } // get_variab
}

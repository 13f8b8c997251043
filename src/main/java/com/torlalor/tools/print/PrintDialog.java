/*
 * Builds a modal Swing print dialog that edits the printer, page range, copy count, even/odd
 * choice and named copy sets of a format job, then tells its caller how it was closed. Control
 * layout comes from a resource dialog, and the buttons, the printer combo, Escape and the window's
 * close box all run JCibAction objects, each bound by name to one of its own methods. show() reads
 * the job into the controls through updateProperties(false), then initialize_weiter and
 * initialize_printers, and disableControls applies the job's PRINTDLG_* flags last. OK, a printer
 * change, and Cancel after a change write the controls back through updateProperties(true).
 * m_pageSelection is shared scratch state: it holds the job's bookmark list while reading, and the
 * page or copy-set string while writing.
 */
package com.torlalor.tools.print;

import com.torlalor.comod.jobs.ICibFormatJob;
import com.torlalor.comod.jobs.IComodJob;
import com.torlalor.comod.jobs.JCibFormatJob;
import com.torlalor.comod.jobs.JCibViewPureJavaJob;
import com.torlalor.comod.jobs.JNativeException;
import com.torlalor.tools.resource.ResourceDialog;

import de.torlalor.jcomod.util.trace.Trace;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.lang.reflect.InvocationTargetException;
import java.util.EventObject;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ButtonModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.LookAndFeel;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Print dialog for an ICibFormatJob. show() reads the job's settings into the controls; OK and
 * a printer change write them back, and so do Cancel, Escape and closing the window after a
 * printer change. getButtonStatus() then reports CANCEL_OPTION, 1 after OK, or 3 after a
 * printer change.
 */
public class PrintDialog extends JDialog implements CaretListener, FocusListener
{
	/**
	 * Separates printer entries in the list string built in initialize_printers; each entry may
	 * further be "logical|physical", split with PRINTERNAMES_DELIMITER. Both are public and not
	 * final, so changing them changes the parsing for every dialog.
	 */
	public static String PRINTER_DELIMITER = ";";
	public static String PRINTERNAMES_DELIMITER = "|";
	/**
	 * The one fixed size used by configureDialog, getPreferredSize, getSize and onViewerExit.
	 */
	private static final int WIDTHFORRESOURCE = 415;
	private static final int HEIGHTFORRESOURCE = 530;

	/**
	 * An empty listener, but a glass pane that has a mouse listener takes the mouse events itself,
	 * so while showProperty makes the glass pane visible, clicks do not reach the controls below.
	 */
	private final MouseAdapter m_LeerMouseAdap = new MouseAdapter(){};

	/**
	 * Runs the native print setup dialog started by showProperty; windowClosing refuses to close
	 * the dialog while this thread is alive.
	 */
	public java.lang.Thread showNativePropertyDialog = null;

	/**
	 * PRINTERNAME as the job reports it; initialize_printers derives the logical name below from
	 * it, and printerChange compares the combo selection with that logical name.
	 */
	private String m_StandardPrinterPhysicalName = "";
	private String m_StandardPrinterLogicalName = "";

	protected ICibFormatJob m_PrintJob = null;
	/**
	 * Holds the job's bookmark list after updateProperties(false) until OK. During
	 * updateProperties(true) it briefly holds the typed pages or the built copy-set string.
	 * setzeAusfertigungsFelder treats non-empty text as "the job has copy sets".
	 */
	private String m_pageSelection = "";
	/**
	 * One of "EvenAndOdd", "EvenOnly" or "OddOnly" once the combo has fired; it is read from the
	 * job's EVENODD and written back to it unchanged.
	 */
	private String m_drucken_even_odd = "";
	/**
	 * Starts as CANCEL_OPTION, so any way of closing that neither prints nor changes the printer
	 * reports a cancel.
	 */
	private int m_btnStatus = JOptionPane.CANCEL_OPTION;
	/**
	 * Number of filled rows in m_PrintersArray; einfueg_textfield_typ loops only this far, so
	 * before any printers are loaded it does nothing.
	 */
	private int m_index_print_name = 0;
	private int m_PageCount = 0;

	private static final int PRINT_VERSION_5_2_x = 0x502;

	/**
	 * One row per printer entry: [0] is the logical name shown in the combo, [1] the physical name
	 * or "" when the entry had none.
	 */
	private String[][] m_PrintersArray;

	/**
	 * Cleared when the job reports no PRINTERNAME; print then refuses to print and close does not
	 * write settings back.
	 */
	private boolean isAPrinterAvailable = true;
	/**
	 * The preview button is hidden by disableControls unless this was set through
	 * setPreviewEnabled before show().
	 */
	private boolean m_isPreviewEnabled = false;
	
	/**
	 * Maps each logical combo entry to its physical name, or to "" when it has none. For a
	 * repeated logical name the later entry wins. updateProperties uses it to choose the
	 * PRINTERNAME it writes.
	 */
	private Hashtable m_Logical2PhysicalNamesHash = new Hashtable();

	private String m_aktuelleSeite;
	/**
	 * Set by printerChange and showProperty; while true, Cancel writes the settings to the job and
	 * printerChange keeps status 3.
	 */
	private boolean m_isPrinterChanged = false;

	private int m_PrintVersion;

	/**
	 * Four titled panels with null layouts; each is placed by absolute bounds in its create*Panel
	 * method and added to the content pane in createDialogPanel.
	 */
	public JPanel m_dlgDrucker = new JPanel();
	public JPanel m_dlgSeitenbereich = new JPanel();
	public JPanel m_dlgExemplare = new JPanel();
	public JPanel m_dlgAusfertigung = new JPanel();

	/**
	 * These initial controls are replaced by components from the resource dialog during
	 * configureDialog, so only the fields' values after construction are on screen.
	 */
	public JLabel m_lblName = new JLabel();
	public JLabel m_lblTyp = new JLabel();
	public JLabel m_lblAusgabeIn = new JLabel();
	public JLabel m_lblDruckerbereich = new JLabel();
	public JLabel m_lblAnzahl = new JLabel();
	public JLabel m_lblSeitenProBlatt = new JLabel();
	public JLabel m_lblExemplare = new JLabel();
	public JLabel m_lblBezeichnung = new JLabel();
	public JLabel m_lblDrucken = new JLabel();
	public JLabel m_lblPort = new JLabel();

	public JButton m_btnAbbrechen = new JButton();
	public JButton m_btnOK = new JButton();
	public JButton m_btnEigenschaft = new JButton();
	public JButton m_btnWeitOption = new JButton();
	public JButton m_btnUebernehmen = new JButton();
	public JButton m_btnPreview = new JButton();

	/**
	 * Receives its model and its printerChange action only when initialize_printers finds a
	 * default printer; without one it stays disabled.
	 */
	public JComboBox m_cboDruckName = new JComboBox();
	/**
	 * Stays null until initialize_printers finds a default printer; printerChange returns at once
	 * while it is null.
	 */
	public DefaultComboBoxModel m_PrinterListModel;
	public JComboBox m_cboSeitenProBlatt = new JComboBox();
	/**
	 * Its items are added in a fixed order in createDialogPanel; get_add_event selects by index
	 * and actionPerformedDrucken compares the item text, so both depend on that order and wording.
	 */
	public JComboBox m_cboDrucken = new JComboBox();

	public JCheckBox m_chkAusgabeIn = new JCheckBox();
	public JCheckBox m_chkSortieren = new JCheckBox();

	public JRadioButton m_radAlles = new JRadioButton();
	public JRadioButton m_radAktuelle = new JRadioButton();
	public JRadioButton m_radSeiten = new JRadioButton();
	public JRadioButton m_radAusfertigung = new JRadioButton();
	/**
	 * Groups the four range options; createPagePanel overrides its setSelected to re-enable OK
	 * whenever the new choice is not 'Seiten'.
	 */
	public ButtonGroup m_group;

	public JTextField m_txtSeiten = new JTextField();
	public JTextField m_txtTyp = new JTextField();
	public JTextField m_txtPort = new JTextField();
	/**
	 * Copy count entered by the user. The job stores one less: a typed 3 is written as COPIES 2,
	 * and COPIES 2 is shown as 3.
	 */
	public JTextField m_txtAnzahlSeiten = new JTextField();
	/**
	 * Rows one to five of copy sets: each Bezeichnung field holds a set's name and the matching
	 * Exemplare field its copy count. updateProperties fills them from the bookmark list and
	 * leseAusAusfertigungsFelder reads them back.
	 */
	public JTextField m_txtBezeichnung1 = new JTextField();
	public JTextField m_txtBezeichnung2 = new JTextField();
	public JTextField m_txtBezeichnung3 = new JTextField();
	public JTextField m_txtBezeichnung4 = new JTextField();
	public JTextField m_txtBezeichnung5 = new JTextField();
	public JTextField m_txtExemplare1 = new JTextField();
	public JTextField m_txtExemplare2 = new JTextField();
	public JTextField m_txtExemplare3 = new JTextField();
	public JTextField m_txtExemplare4 = new JTextField();
	public JTextField m_txtExemplare5 = new JTextField();

	/**
	 * get_Papersize reads the chosen paper name from this dialog, so it must be assigned before
	 * that method is called; the field starts as null.
	 */
	public PrintPropertyDialog m_PrintPropertyDialog;
	/**
	 * Holds the five JCibAction objects by name. createDialogPanel installs it as the content
	 * pane's UI action map, and buttons, Escape and windowClosing look actions up in it.
	 */
	public ActionMap m_ActionMap = new ActionMap();

	/**
	 * The dialog's own content pane while the preview replaces it; onViewerExit puts it back.
	 */
	private java.awt.Container m_DialogPane;

	/**
	 * Filled by zerlegeAusfertigung and emptied again by fuelleAusfertigungsFelder once the rows
	 * are filled.
	 */
	Vector m_AusfertigungVector = new Vector();


	/**
	 * Any exception while building is only traced, so the dialog may come up with part of its
	 * controls or handlers missing.
	 */
	public PrintDialog(java.awt.Frame parent, ICibFormatJob job, String title, boolean modal)
	{
		super(parent, title, modal);
		m_PrintJob = job;
		try
		{
			configureDialog();
		} catch (java.lang.Exception e)
		{
			Trace.trace(e.getClass() + ": occured dialog building: " + e.getMessage() + Trace.LINE_SEPARATOR);
		}
	}

	public PrintDialog(java.awt.Dialog parent, ICibFormatJob job, String title, boolean modal)
	{
		super(parent, title, modal);
		m_PrintJob = job;
		try
		{
			configureDialog();
		} catch (java.lang.Exception e)
		{
			Trace.trace(e.getClass() + ": occured dialog building: " + e.getMessage() + Trace.LINE_SEPARATOR);
		}
	}

	/**
	 * With no owner given, JDialog uses a shared hidden frame as owner, and show() centres the
	 * dialog against that frame.
	 */
	public PrintDialog(ICibFormatJob job, String title, boolean modal)
	{
		super();
		setModal(modal);
		if (title != null)
		{
			setTitle(title);
		} else
		{
			setTitle("JPrintDialog");
		}

		m_PrintJob = job;

		try
		{
			configureDialog();
		}
		catch (java.lang.Exception e)
		{
			Trace.trace(e.getClass() + ": occured dialog building: " + e.getMessage() + Trace.LINE_SEPARATOR);
		}
	}

	public PrintDialog(java.awt.Frame parent, ICibFormatJob job)
	{
		this(parent, job, "JPrintDialog", true);
	}

	public PrintDialog(java.awt.Dialog parent, ICibFormatJob job)
	{
		this(parent, job, "JPrintDialog", true);
	}

	public PrintDialog(ICibFormatJob job)
	{
		this(job, "JPrintDialog", true);
	}

	/**
	 * Starts without a job; show() then creates and initializes a JCibFormatJob itself.
	 */
	public PrintDialog()
	{
		this(null, "JPrintDialog", true);
	}

	/**
	 * The action map must be built before the panels, because the panel builders bind buttons
	 * through m_ActionMap.get; built later, those calls would get null actions.
	 */
	void configureDialog() throws Exception
	{

		createActionMap();

		createDialogPanel();

		// The size is fixed and the window is not resizable except while showPreview shows the
		// viewer.
		setSize(WIDTHFORRESOURCE, HEIGHTFORRESOURCE);
		setResizable(false);

		// Runs after the controls are built. A VERSION that is not an Integer throws here. The
		// constructors only trace that, so the glass-pane listener and the close handler below are
		// not installed in that case. Without a job yet (show() creates one) it is skipped.
		if (m_PrintJob != null)
			m_PrintVersion = ((Integer)m_PrintJob.getProperty("VERSION")).intValue();

		getGlassPane().addMouseListener(m_LeerMouseAdap);
		// Closing from the title bar goes through windowClosing below. It acts like Cancel does, and
		// it is refused while the native property thread is alive.
		setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		addWindowListener(
			new WindowAdapter()
			{
				public void windowClosing(WindowEvent e)
				{
					if(showNativePropertyDialog != null && showNativePropertyDialog.isAlive())
					{
						showFailure("Druckereigenschaftdialog noch offen.");
					}
					else
					{
						// Runs the same close action as Cancel and Escape, so closing from the
						// title bar writes settings back after a printer change just as Cancel
						// does.
						m_ActionMap.get("close").actionPerformed(new ActionEvent(this, 0, null));
					}
				}
			});
	}

	/**
	 * Each key must equal the name of a public JCibAction method that takes an EventObject, since
	 * the action finds its method by that name through reflection.
	 */
	public void createActionMap()
	{
		JCibAction jActionPrint = new JCibAction("print", this);
		m_ActionMap.put("print", jActionPrint);

		JCibAction jActionClose = new JCibAction("close", this);
		m_ActionMap.put("close", jActionClose);

		JCibAction jActionPrinterChange = new JCibAction("printerChange", this);
		m_ActionMap.put("printerChange", jActionPrinterChange);

		JCibAction jActionShowProperty = new JCibAction("showProperty", this);
		m_ActionMap.put("showProperty", jActionShowProperty);

		JCibAction jActionShowPreview = new JCibAction("showPreview", this);
		m_ActionMap.put("showPreview", jActionShowPreview);
	}
	
	/**
	 * Only replaces the job; the controls are read from it at the next show(), and the VERSION
	 * read in configureDialog is not repeated.
	 */
	public void setFormatJob(ICibFormatJob job)
	{
		m_PrintJob = job;
	}


	/**
	 * Fills the controls from the job, then shows the dialog. A missing job is replaced by a new
	 * JCibFormatJob only if its initialize() succeeds; otherwise nothing is shown and the status
	 * stays CANCEL_OPTION. The order matters: updateProperties(false)
	 * reads EVENODD and the bookmarks, initialize_weiter then sets the combo from them and loads
	 * the printers, and disableControls applies the job's PRINTDLG_* flags last.
	 */
	public void show()
	{
		if (m_PrintJob == null)
		{
			JCibFormatJob jpfjob = new JCibFormatJob();

			if (jpfjob.initialize())
			{
				m_PrintJob = jpfjob;
			} else
			{
				Trace.trace("kein format job" + Trace.LINE_SEPARATOR);
				return;
			}
		}

		updateProperties(false);

		initialize_weiter();
		disableControls();

		// getSize is overridden to return the fixed size, so the centring uses 415x530. With a
		// 1000x800 owner: x = (1000-415)/2 = 292, y = (800-530)/2 = 135, plus the owner's screen
		// position; with a smaller owner the offsets are clamped to 0.
		Dimension sizeDlg = getSize();
		Dimension sizeOwner = getOwner().getSize();

		int x = Math.max((sizeOwner.width - sizeDlg.width) / 2, 0);
		int y = Math.max((sizeOwner.height - sizeDlg.height) / 2, 0);
		setBounds(x + getOwner().getX(), y + getOwner().getY(), sizeDlg.width, sizeDlg.height);


		// pack sets the size from getPreferredSize, which is overridden to the fixed size, so the
		// bounds from setBounds keep their width and height.
		pack();

		super.show();
		
		m_txtAnzahlSeiten.requestDefaultFocus();
	}

	/**
	 * Always reports the fixed size, whatever the real bounds are; that also holds while the
	 * preview has resized the window to 800x600.
	 */
	public Dimension getPreferredSize()
	{
		return new Dimension(WIDTHFORRESOURCE, HEIGHTFORRESOURCE);
	}

	public Dimension getSize()
	{
		return getPreferredSize();
	}

	/**
	 * Each PRINTDLG_* property that is a Boolean true disables its controls. An absent or
	 * non-Boolean value enables them again, so flags from an earlier show() on the same dialog do
	 * not linger.
	 */
	private void disableControls()
	{
		if (getFormatJob() != null)
		{
			Object propertyValue = getFormatJob().getProperty("PRINTDLG_NOSELECTION");
			if (propertyValue != null && propertyValue instanceof Boolean)
			{
				m_radAktuelle.setEnabled(!((Boolean) propertyValue).booleanValue());
			} else
			{
				m_radAktuelle.setEnabled(true);
			}

			// Covers every component in the Exemplare panel, including the pages-per-sheet
			// controls, which are then disabled and hidden in any case just below.
			propertyValue = getFormatJob().getProperty("PRINTDLG_DISABLECOPIESANDCOLLATE");
			if (propertyValue != null && propertyValue instanceof Boolean)
			{
				Component controls[] = m_dlgExemplare.getComponents();
				for (int i = 0; i < controls.length; i++)
				{
					controls[i].setEnabled(!((Boolean) propertyValue).booleanValue());
				}
			} else
			{
				Component controls[] = m_dlgExemplare.getComponents();
				for (int i = 0; i < controls.length; i++)
				{
					controls[i].setEnabled(true);
				}
			}

			m_cboSeitenProBlatt.setEnabled(false);
			m_lblSeitenProBlatt.setEnabled(false);
			m_cboSeitenProBlatt.setVisible(false);
			m_lblSeitenProBlatt.setVisible(false);

			propertyValue = getFormatJob().getProperty("PRINTDLG_NOPAGENUMS");
			if (propertyValue != null && propertyValue instanceof Boolean)
			{
				m_radSeiten.setEnabled(!((Boolean) propertyValue).booleanValue());
			} else
			{
				m_radSeiten.setEnabled(true);
			}

			propertyValue = getFormatJob().getProperty("PRINTDLG_DISABLEPRINTTOFILE");
			if (propertyValue != null && propertyValue instanceof Boolean)
			{
				m_lblAusgabeIn.setEnabled(!((Boolean) propertyValue).booleanValue());
				m_chkAusgabeIn.setEnabled(!((Boolean) propertyValue).booleanValue());
			} else
			{
				m_lblAusgabeIn.setEnabled(true);
				m_chkAusgabeIn.setEnabled(true);
			}

			// The further-options button is hidden whatever the job says, and the preview button
			// is only hidden here, never shown again, so preview must be enabled before the first
			// show().
			m_btnWeitOption.setVisible(false);

			
			if (!isPreviewEnabled())
			{
				m_btnPreview.setVisible(false);
			}
		}
	}

	/**
	 * Casts the job, so a job of another ICibFormatJob class throws ClassCastException in every
	 * caller of this method.
	 */
	private JCibFormatJob getFormatJob()
	{
		return (JCibFormatJob) m_PrintJob;
	}


	/**
	 * Runs the job's native page setup dialog; a failure is reported to the user through
	 * checkError.
	 */
	void actionPerformedWeitOptionen(ActionEvent evt)
	{
		m_PrintJob.executeFunction("SHOWPAGESETUPDIALOG");
		checkError(m_PrintJob);
	}

	/**
	 * Choosing the whole document locks the page field; setzeAusfertigungsFelder then hides or
	 * locks the copy-set rows, as 'Ausfertigung' is no longer selected.
	 */
	void actionPerformedAlles(ActionEvent evt)
	{
		setzeAusfertigungsFelder();
		m_txtSeiten.setEnabled(false);
	}

	void actionPerformedAktuelle(ActionEvent evt)
	{
		m_txtSeiten.setEnabled(false);
		setzeAusfertigungsFelder();
	}

	/**
	 * Unlocks the page field, focuses it and selects its text so typing replaces it; the copy-set
	 * rows are locked again afterwards.
	 */
	void actionPerformedSeiten(ActionEvent evt)
	{
		m_txtSeiten.setEnabled(true);
		m_txtSeiten.setEditable(true);
		m_txtSeiten.requestFocus();
		m_txtSeiten.selectAll();
		setzeAusfertigungsFelder();
	}
	
	/**
	 * Runs on every caret move in the page field: OK is enabled only when the field holds
	 * non-blank text. Picking another range option re-enables OK through m_group, so an empty page
	 * field blocks printing only while 'Seiten' is chosen.
	 */
	public void caretUpdate(CaretEvent e)
	{
		if(m_txtSeiten.getText().trim().length() == 0)
		{
			m_btnOK.setEnabled(false);
		}
		else
		{
			m_btnOK.setEnabled(true);		
		}
	}

	/**
	 * Repeats the caret check when the page field gains focus, so OK is correct before the first
	 * edit too.
	 */
	public void focusGained(FocusEvent e)
	{
		if(m_txtSeiten.getText().trim().length() == 0)
		{
			m_btnOK.setEnabled(false);
		}
		else
		{
			m_btnOK.setEnabled(true);		
		}
	}
	
	public void focusLost(FocusEvent e)
	{
	}

	/**
	 * Modal error box with the title "Fehler"; it blocks the calling thread until dismissed.
	 */
	public void showFailure(String text)
	{
		JOptionPane.showMessageDialog(this, text, "Fehler", JOptionPane.ERROR_MESSAGE);
		
	}

	/**
	 * Shows and unlocks all five copy-set rows, then hides the rows whose copy count is empty, so
	 * only sets read from the job remain visible.
	 */
	void actionPerformedAusfertigung(ActionEvent evt)
	{
		setzeAusfertigungsFelder();
		redAusfertigungsFelder();
	}

	/**
	 * Also runs when get_add_event selects an index, because a programmatic selection fires the
	 * combo's action as well. Any text other than the first two items, such as "Ungerade Seiten",
	 * gives "OddOnly".
	 */
	void actionPerformedDrucken(ActionEvent evt)
	{

		String wo_even_odd_stehts_druck = (m_cboDrucken.getSelectedItem()).toString();
		if (wo_even_odd_stehts_druck.equals("Alle Seiten"))
		{
			m_drucken_even_odd = "EvenAndOdd";
		} else if (wo_even_odd_stehts_druck.equals("Gerade Seiten"))
		{
			m_drucken_even_odd = "EvenOnly";
		} else
		{
			m_drucken_even_odd = "OddOnly";
		}
	}
	

	/**
	 * Three states. 'Ausfertigung' selected: rows shown and editable, the other options cleared
	 * and the copy count locked, since each set carries its own count. Otherwise, if the job has
	 * copy sets: rows shown but locked, empty ones hidden, copy count unlocked. With no copy sets
	 * at all: every row hidden.
	 */
	private void setzeAusfertigungsFelder()
	{
		if (m_radAusfertigung.isSelected())
		{
			m_txtBezeichnung1.setVisible(true);

			m_txtBezeichnung1.setEnabled(true);
			m_txtBezeichnung2.setVisible(true);

			m_txtBezeichnung2.setEnabled(true);
			m_txtBezeichnung3.setVisible(true);

			m_txtBezeichnung3.setEnabled(true);
			m_txtBezeichnung4.setVisible(true);

			m_txtBezeichnung4.setEnabled(true);
			m_txtBezeichnung5.setVisible(true);

			m_txtBezeichnung5.setEnabled(true);
			m_txtExemplare1.setVisible(true);

			m_txtExemplare1.setEditable(true);
			m_txtExemplare1.setEnabled(true);
			m_txtExemplare2.setVisible(true);

			m_txtExemplare2.setEditable(true);
			m_txtExemplare2.setEnabled(true);
			m_txtExemplare3.setVisible(true);

			m_txtExemplare3.setEditable(true);
			m_txtExemplare3.setEnabled(true);
			m_txtExemplare4.setVisible(true);

			m_txtExemplare4.setEditable(true);
			m_txtExemplare4.setEnabled(true);
			m_txtExemplare5.setVisible(true);

			m_txtExemplare5.setEditable(true);
			m_txtExemplare5.setEnabled(true);
			m_lblBezeichnung.setEnabled(true);
			m_lblExemplare.setEnabled(true);

			m_radAlles.setSelected(false);
			m_radSeiten.setSelected(false);
			m_txtSeiten.setEnabled(false);
			m_radAktuelle.setSelected(false);

			m_txtAnzahlSeiten.setEnabled(false);
			m_lblAnzahl.setEnabled(false);
			m_radAusfertigung.setSelected(true);
		} else if (!m_pageSelection.equals(""))
		{
			m_txtBezeichnung1.setVisible(true);
			m_txtBezeichnung2.setVisible(true);
			m_txtBezeichnung3.setVisible(true);
			m_txtBezeichnung4.setVisible(true);
			m_txtBezeichnung5.setVisible(true);
			m_txtExemplare1.setVisible(true);
			m_txtExemplare2.setVisible(true);
			m_txtExemplare3.setVisible(true);
			m_txtExemplare4.setVisible(true);
			m_txtExemplare5.setVisible(true);
			m_txtBezeichnung1.setEnabled(false);
			m_txtBezeichnung2.setEnabled(false);
			m_txtBezeichnung3.setEnabled(false);
			m_txtBezeichnung4.setEnabled(false);
			m_txtBezeichnung5.setEnabled(false);
			m_txtExemplare1.setEnabled(false);
			m_txtExemplare2.setEnabled(false);
			m_txtExemplare3.setEnabled(false);
			m_txtExemplare4.setEnabled(false);
			m_txtExemplare5.setEnabled(false);
			redAusfertigungsFelder();
			m_txtAnzahlSeiten.setEnabled(true);
			m_lblAnzahl.setEnabled(true);

		} else
		{
			m_txtBezeichnung1.setVisible(false);
			m_txtBezeichnung2.setVisible(false);
			m_txtBezeichnung3.setVisible(false);
			m_txtBezeichnung4.setVisible(false);
			m_txtBezeichnung5.setVisible(false);
			m_txtExemplare1.setVisible(false);
			m_txtExemplare2.setVisible(false);
			m_txtExemplare3.setVisible(false);
			m_txtExemplare4.setVisible(false);
			m_txtExemplare5.setVisible(false);
			m_lblBezeichnung.setEnabled(false);
			m_lblExemplare.setEnabled(false);

		}
	}

	/**
	 * Only hides: a row whose copy count is empty disappears, and rows are made visible again only
	 * by setzeAusfertigungsFelder. Rows never filled from the job have empty counts, so no more
	 * rows show than the job has sets.
	 */
	private void redAusfertigungsFelder()
	{
		if (m_txtExemplare1.getText().equalsIgnoreCase(""))
		{
			m_txtBezeichnung1.setVisible(false);
			m_txtExemplare1.setVisible(false);
		}

		if (m_txtExemplare2.getText().equalsIgnoreCase(""))
		{
			m_txtBezeichnung2.setVisible(false);
			m_txtExemplare2.setVisible(false);
		}

		if (m_txtExemplare3.getText().equalsIgnoreCase(""))
		{
			m_txtBezeichnung3.setVisible(false);
			m_txtExemplare3.setVisible(false);
		}
		if (m_txtExemplare4.getText().equalsIgnoreCase(""))
		{
			m_txtBezeichnung4.setVisible(false);
			m_txtExemplare4.setVisible(false);
		}

		if (m_txtExemplare5.getText().equalsIgnoreCase(""))
		{
			m_txtBezeichnung5.setVisible(false);
			m_txtExemplare5.setVisible(false);
		}
	}

	/**
	 * Every control comes from the resource dialog by its name and is cast to the expected Swing
	 * type; the resource must supply those names and types.
	 */
	private void createPrinterPanel(ResourceDialog resourceDialog)
	{
		Border borderDrucker = new TitledBorder(
				BorderFactory.createEtchedBorder(Color.white, new Color(134, 134, 134)), "Drucker");

		this.m_dlgDrucker.setFont(new java.awt.Font("DialogInput", 1, 14));
		this.m_dlgDrucker.setBorder(borderDrucker);
		this.m_dlgDrucker
				.setMaximumSize(new java.awt.Dimension(405, 120));
		this.m_dlgDrucker
				.setMinimumSize(new java.awt.Dimension(405, 120));
		this.m_dlgDrucker
				.setPreferredSize(new java.awt.Dimension(405, 120));
		this.m_dlgDrucker.setLayout(null);
		this.m_dlgDrucker.setVisible(true);
		this.m_dlgDrucker.setBounds(new Rectangle(2, 3, 405, 120));
		this.m_dlgDrucker.add(this.m_btnEigenschaft = (JButton) resourceDialog
				.getControl("ButtonEigenschaften").createComponent());
		// setAction takes the button text from the action's NAME, "Eigenschaften", so the text in
		// the resource is replaced.
		this.m_btnEigenschaft.setAction(m_ActionMap.get("showProperty"));
		this.m_btnEigenschaft.setToolTipText("\u0426ffnet die Eigenschaftenmaske");
		this.m_btnEigenschaft.setMnemonic('E');
		this.m_dlgDrucker.add(this.m_lblName = (JLabel) resourceDialog
				.getControl("LabelName").createComponent());
		this.m_dlgDrucker.add(this.m_lblTyp = (JLabel) resourceDialog
				.getControl("LabelTyp").createComponent());
		this.m_dlgDrucker.add(this.m_lblAusgabeIn = (JLabel) resourceDialog
				.getControl("LabelAusgabeIn").createComponent());
		this.m_dlgDrucker.add(this.m_lblPort = (JLabel) resourceDialog
				.getControl("LabelPort").createComponent());
		this.m_dlgDrucker.add(this.m_cboDruckName = (JComboBox) resourceDialog
				.getControl("ComboBoxDruckName").createComponent());
		this.m_dlgDrucker.add(this.m_chkAusgabeIn = (JCheckBox) resourceDialog
				.getControl("CheckBoxAusgabeIn").createComponent());
		this.m_chkAusgabeIn.setMnemonic('U');
		this.m_dlgDrucker.add(this.m_txtTyp = (JTextField) resourceDialog
				.getControl("TextFieldTyp").createComponent());
		this.m_dlgDrucker.add(this.m_txtPort = (JTextField) resourceDialog
				.getControl("TextFieldPort").createComponent());
	}

	/**
	 * The four range options go into one ButtonGroup, so exactly one stays selected after the user
	 * picks one.
	 */
	private void createPagePanel(ResourceDialog resourceDialog)
	{
		Border BorderSeitenbereich = new TitledBorder(
				BorderFactory.createEtchedBorder(Color.white, new Color(
						134, 134, 134)), "Seitenbereich");

		this.m_dlgSeitenbereich.setFont(new java.awt.Font("DialogInput", 1,
				14));
		this.m_dlgSeitenbereich.setBorder(BorderSeitenbereich);
		this.m_dlgSeitenbereich.setMaximumSize(new java.awt.Dimension(197,
				110));
		this.m_dlgSeitenbereich.setMinimumSize(new java.awt.Dimension(197,
				110));
		this.m_dlgSeitenbereich.setPreferredSize(new java.awt.Dimension(197,
				110));
		this.m_dlgSeitenbereich.setLayout(null);
		this.m_dlgSeitenbereich.setVisible(true);
		this.m_dlgSeitenbereich
				.setBounds(new Rectangle(2, 125, 197, 137));

		this.m_dlgSeitenbereich
				.add(this.m_radAusfertigung = (JRadioButton) resourceDialog
						.getControl("RadioButtonAusfertigung")
						.createComponent());

		this.m_radAlles = (JRadioButton) resourceDialog.getControl(
				"RadioButtonAlles").createComponent();
		this.m_dlgSeitenbereich.add(this.m_radAlles);

		this.m_radAktuelle = (JRadioButton) resourceDialog.getControl(
				"RadioButtonAktuelle").createComponent();
		this.m_radAktuelle.setSize(150, 20);
		this.m_radAktuelle.setOpaque(false);
		this.m_dlgSeitenbereich.add(this.m_radAktuelle);

		this.m_radSeiten = (JRadioButton) resourceDialog.getControl(
				"RadioButtonSeiten").createComponent();
		this.m_radSeiten.setSize(150, 20);
		this.m_radSeiten.setOpaque(false);
		this.m_dlgSeitenbereich.add(this.m_radSeiten);

		// After every selection change OK is enabled again unless 'Seiten' is now chosen, which
		// undoes a disable from caretUpdate when the user leaves an empty page field.
		m_group = new ButtonGroup()
		{
			@Override
			public void setSelected(ButtonModel m, boolean b)
			{
				super.setSelected(m, b);
				if (!m_radSeiten.isSelected())
				{
					m_btnOK.setEnabled(true);
				}
			}
		};

		m_group.add(this.m_radAusfertigung);
		m_group.add(this.m_radAlles);
		m_group.add(this.m_radAktuelle);
		m_group.add(this.m_radSeiten);

		this.m_radAlles.setToolTipText("Druckt das gesamte Dokument");
		this.m_radAktuelle.setToolTipText("Druckt die aktuelle Seite");
		this.m_radSeiten
				.setToolTipText("Druckt die im Feld 'Seiten' angegebenen Seiten ");
		this.m_radAusfertigung
				.setToolTipText("\u0426ffnet den Ausfertigungsbereich und l\u0434\u042ft Eingaben zu");

		this.m_radAlles.setMnemonic('L');
		this.m_radAktuelle.setMnemonic('K');
		this.m_radSeiten.setMnemonic('V');
		this.m_radAusfertigung.setMnemonic('F');

		this.m_radAlles.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				actionPerformedAlles(e);
			}
		});

		this.m_radAktuelle
				.addActionListener(new java.awt.event.ActionListener()
				{
					public void actionPerformed(ActionEvent e)
					{
						actionPerformedAktuelle(e);
					}
				});

		this.m_radSeiten.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				actionPerformedSeiten(e);
			}
		});

		this.m_radAusfertigung
				.addActionListener(new java.awt.event.ActionListener()
				{
					public void actionPerformed(ActionEvent e)
					{
						actionPerformedAusfertigung(e);
					}
				});

		this.m_dlgSeitenbereich
				.add(this.m_txtSeiten = (JTextField) resourceDialog
						.getControl("TextFieldSeiten").createComponent());

		// A typed character is accepted only when it is a digit, ',', ';' or '-'; the empty string
		// is always let through.
		this.m_txtSeiten.setDocument(new PlainDocument()
		{
			public void insertString(int offset, String str, AttributeSet a) throws BadLocationException
			{
				if(str.equals("") || java.lang.Character.isDigit(str.charAt(0))  || str.equals(",") || str.equals(";") || str.equals("-"))
				{
					super.insertString(offset, str, a);
				}
			}
		});

		// Clicking into the page field switches the range to 'Seiten' and unlocks the field, just
		// as picking that option does.
		this.m_txtSeiten.addMouseListener(new MouseAdapter()
		{
			public void mouseClicked(MouseEvent e)
			{
				m_radSeiten.setSelected(true);
				actionPerformedSeiten(null);
				m_txtSeiten.requestFocus();
			}
		});
		
		// The dialog itself listens to the page field; caretUpdate and focusGained keep OK in step
		// with its text.
		this.m_txtSeiten.addFocusListener(this);
		this.m_txtSeiten.addCaretListener(this);
	}

	private void createCopyPanel(ResourceDialog resourceDialog)
	{

		Border BorderExemplare = new TitledBorder(
				BorderFactory.createEtchedBorder(Color.white, new Color(
						134, 134, 134)), "Exemplare");
		this.m_dlgExemplare.setFont(new java.awt.Font("DialogInput", 1, 14));
		this.m_dlgExemplare.setBorder(BorderExemplare);
		this.m_dlgExemplare.setMaximumSize(new java.awt.Dimension(205, 110));
		this.m_dlgExemplare.setMinimumSize(new java.awt.Dimension(205, 110));
		this.m_dlgExemplare
				.setPreferredSize(new java.awt.Dimension(205, 110));
		this.m_dlgExemplare.setLayout(null);
		this.m_dlgExemplare.setVisible(true);
		this.m_dlgExemplare.setBounds(new Rectangle(200, 125, 208, 138));
		this.m_dlgExemplare.add(this.m_lblAnzahl = (JLabel) resourceDialog
				.getControl("LabelAnzahl").createComponent());
		this.m_lblAnzahl
				.setToolTipText("Gibt die Anzahl der zu druckenden Exemplare an");
		this.m_lblAnzahl.setDisplayedMnemonic('N');
		this.m_dlgExemplare.add(this.m_lblSeitenProBlatt = (JLabel) resourceDialog
				.getControl("LabelSeitenProBlat").createComponent());

		this.m_dlgExemplare.add(this.m_cboSeitenProBlatt = (JComboBox) resourceDialog
				.getControl("ComboBoxSeitenProBlat").createComponent());
		this.m_cboSeitenProBlatt.removeAllItems();

		this.m_dlgExemplare.add(this.m_txtAnzahlSeiten = (JTextField) resourceDialog
				.getControl("TextFieldAnzahlSeiten").createComponent());
		// Accepts digits only, and refuses a '0' typed into an empty field, so the count cannot
		// begin with 0 when typed from scratch; "10" is still allowed, as the field is no longer
		// empty when the 0 arrives.
		this.m_txtAnzahlSeiten.setDocument(new PlainDocument()
		{
			public void insertString(int offset, String str, AttributeSet a) throws BadLocationException
			{
				if (str.equals("") || java.lang.Character.isDigit(str.charAt(0)) && (m_txtAnzahlSeiten.getText().length() != 0 || str.charAt(0) != '0'))
					super.insertString(offset, str, a);
			}
		});

		this.m_txtAnzahlSeiten.setFocusAccelerator('N');
		this.m_dlgExemplare.add(this.m_chkSortieren = (JCheckBox) resourceDialog
				.getControl("CheckBoxSortieren").createComponent());
		this.m_chkSortieren.setMnemonic('T');
	}

	/**
	 * Five rows of name and count fields; names accept letters and digits, counts only digits,
	 * through the nested document classes at the end of the class.
	 */
	private void createDuplicatePanel(ResourceDialog resourceDialog)
	{

		Border BorderAusfertigung = new TitledBorder(
				BorderFactory.createEtchedBorder(Color.white, new Color(
						134, 134, 134)), "Ausfertigungsbereich");
		this.m_dlgAusfertigung.setFont(new java.awt.Font("DialogInput", 1,
				14));
		this.m_dlgAusfertigung.setBorder(BorderAusfertigung);
		this.m_dlgAusfertigung.setMaximumSize(new java.awt.Dimension(405,
				120));
		this.m_dlgAusfertigung.setMinimumSize(new java.awt.Dimension(405,
				120));
		this.m_dlgAusfertigung.setPreferredSize(new java.awt.Dimension(405,
				120));
		this.m_dlgAusfertigung.setLayout(null);
		this.m_dlgAusfertigung.setVisible(true);
		this.m_dlgAusfertigung
				.setBounds(new Rectangle(2, 261, 406, 159));

		this.m_dlgAusfertigung
				.add(this.m_lblExemplare = (JLabel) resourceDialog
						.getControl("LabelExemplare").createComponent());
		this.m_dlgAusfertigung
				.add(this.m_lblBezeichnung = (JLabel) resourceDialog
						.getControl("LabelBezeichnung").createComponent());

		this.m_dlgAusfertigung
				.add(this.m_txtBezeichnung1 = (JTextField) resourceDialog
						.getControl("TextFieldBezeichnung1")
						.createComponent());
		this.m_dlgAusfertigung
				.add(this.m_txtBezeichnung2 = (JTextField) resourceDialog
						.getControl("TextFieldBezeichnung2")
						.createComponent());
		this.m_dlgAusfertigung
				.add(this.m_txtBezeichnung3 = (JTextField) resourceDialog
						.getControl("TextFieldBezeichnung3")
						.createComponent());
		this.m_dlgAusfertigung
				.add(this.m_txtBezeichnung4 = (JTextField) resourceDialog
						.getControl("TextFieldBezeichnung4")
						.createComponent());
		this.m_dlgAusfertigung
				.add(this.m_txtBezeichnung5 = (JTextField) resourceDialog
						.getControl("TextFieldBezeichnung5")
						.createComponent());

		this.m_dlgAusfertigung
				.add(this.m_txtExemplare1 = (JTextField) resourceDialog
						.getControl("TextFieldExemplare1")
						.createComponent());
		this.m_dlgAusfertigung
				.add(this.m_txtExemplare2 = (JTextField) resourceDialog
						.getControl("TextFieldExemplare2")
						.createComponent());
		this.m_dlgAusfertigung
				.add(this.m_txtExemplare3 = (JTextField) resourceDialog
						.getControl("TextFieldExemplare3")
						.createComponent());
		this.m_dlgAusfertigung
				.add(this.m_txtExemplare4 = (JTextField) resourceDialog
						.getControl("TextFieldExemplare4")
						.createComponent());
		this.m_dlgAusfertigung
				.add(this.m_txtExemplare5 = (JTextField) resourceDialog
						.getControl("TextFieldExemplare5")
						.createComponent());

		this.m_txtBezeichnung1.setDocument(new AlphaDigitPlainDocument());
		this.m_txtBezeichnung2.setDocument(new AlphaDigitPlainDocument());

		// Rows three to five do not take focus when clicked; keyboard traversal can still reach
		// them.
		this.m_txtBezeichnung3.setRequestFocusEnabled(false);
		this.m_txtBezeichnung3.setDocument(new AlphaDigitPlainDocument());

		this.m_txtBezeichnung4.setRequestFocusEnabled(false);
		this.m_txtBezeichnung4.setDocument(new AlphaDigitPlainDocument());

		this.m_txtBezeichnung5.setRequestFocusEnabled(false);
		this.m_txtBezeichnung5.setDocument(new AlphaDigitPlainDocument());

		this.m_txtExemplare1.setDocument(new DigitPlainDocument());
		this.m_txtExemplare2.setDocument(new DigitPlainDocument());
		this.m_txtExemplare3.setDocument(new DigitPlainDocument());
		this.m_txtExemplare4.setDocument(new DigitPlainDocument());
		this.m_txtExemplare5.setDocument(new DigitPlainDocument());

	}

	private void createDialogPanel()
	{
		ResourceDialog resourceDialog = PrintResources.getResourceManager()
				.getDialog("PrintDialog");

		// Escape is bound in the WHEN_IN_FOCUSED_WINDOW map, so it runs the close action from any
		// control in the dialog, not only the one with focus.
		InputMap inputMap = LookAndFeel.makeComponentInputMap((JComponent) getContentPane(), null);
		inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "close");

		// Installs m_ActionMap as the content pane's UI action map, so the "close" key above
		// resolves to the JCibAction built in createActionMap.
		SwingUtilities.replaceUIActionMap((JComponent) getContentPane(), m_ActionMap);
		SwingUtilities.replaceUIInputMap((JComponent) getContentPane(), JComponent.WHEN_IN_FOCUSED_WINDOW, inputMap);

		getContentPane().setLayout(null);

		createPrinterPanel(resourceDialog);
		createPagePanel(resourceDialog);
		createCopyPanel(resourceDialog);
		createDuplicatePanel(resourceDialog);

		this.m_btnAbbrechen = (JButton) resourceDialog.getControl(
				"ButtonAbbrechen").createComponent();
		this.m_btnAbbrechen.setToolTipText("Schlie\u042ft den Dialog ohne zu drucken");
		this.m_btnOK.setToolTipText("Druckt das Dokument mit den gew\u0434hlten Einstellungen");
		this.m_btnAbbrechen.setAction(m_ActionMap.get("close"));
		this.m_btnAbbrechen.setMnemonic('A');
		// OK is read from the resource and bound to print; as the root pane's default button,
		// Enter in a text field also triggers it.
		this.m_btnOK = (JButton) resourceDialog.getControl("ButtonOK")
				.createComponent();
		this.m_btnOK.setMnemonic('O');
		this.m_btnOK.setAction(m_ActionMap.get("print"));
		this.m_btnOK.setDefaultCapable(true);
		getRootPane().setDefaultButton(m_btnOK);
		
		
		this.m_btnWeitOption = (JButton) resourceDialog.getControl(
				"WeitOption").createComponent();
		this.m_btnWeitOption.setEnabled(false);
		this.m_btnWeitOption.setToolTipText("\u0426ffnet die Optionenmaske");
		this.m_btnWeitOption.setMnemonic('W');
		this.m_btnWeitOption
				.addActionListener(new ActionListener()
				{
					public void actionPerformed(ActionEvent e)
					{
						actionPerformedWeitOptionen(e);
					}
				});
		
		this.m_btnPreview = (JButton) resourceDialog.getControl(
		"Preview").createComponent();		
		this.m_btnPreview.setEnabled(true);
		this.m_btnPreview.setToolTipText("Vorschau anzeigen");
		this.m_btnPreview.setMnemonic('V');
		this.m_btnPreview.setAction(m_ActionMap.get("showPreview"));

		this.m_cboDrucken = (JComboBox) resourceDialog.getControl(
				"ComboBoxDrucken").createComponent();

		// Any items from the resource are removed before the listener is attached; the three items
		// added after it are the only choices, at indexes 0, 1 and 2.
		this.m_cboDrucken.removeAllItems();
		this.m_cboDrucken.addActionListener(
			new java.awt.event.ActionListener()
			{
				public void actionPerformed(java.awt.event.ActionEvent e)
				{
					actionPerformedDrucken(e);
				}
			});
		this.m_cboDrucken.addItem("Alle Seiten");
		this.m_cboDrucken.addItem("Gerade Seiten");
		this.m_cboDrucken.addItem("Ungerade Seiten");

		// Panels and buttons keep their absolute bounds, since the content pane has no layout
		// manager.
		getContentPane().add(this.m_dlgDrucker, null);
		getContentPane().add(this.m_dlgSeitenbereich, null);
		getContentPane().add(this.m_dlgExemplare, null);
		getContentPane().add(this.m_dlgAusfertigung, null);
		getContentPane().add(this.m_btnAbbrechen);
		getContentPane().add(this.m_btnOK);
		getContentPane().add(this.m_btnWeitOption);
		getContentPane().add(this.m_btnPreview);
		getContentPane().add(
				this.m_lblDrucken = (JLabel) resourceDialog.getControl(
						"LabelDrucken").createComponent());
		getContentPane().add(this.m_cboDrucken);
	}



	/**
	 * One instance per command; actionPerformed calls the public method of this class whose name
	 * equals the command, passing the event on.
	 */
	class JCibAction extends AbstractAction
	{

		public java.lang.reflect.Method m_ActionMethod;
		public String m_ActionCommand;
		public String last_chosen_printer = "";
		public PrintDialog m_PrintDialog;
		public JCibAction(String methodName, PrintDialog dialog)
		{
			m_PrintDialog = dialog;
			try
			{
				// getMethod finds only public methods taking exactly one EventObject; when none
				// matches, the error is traced and m_ActionMethod stays null, so a later
				// actionPerformed throws NullPointerException.
				Class methodClass = JCibAction.class;
				m_ActionCommand = methodName;
				m_ActionMethod = methodClass.getMethod(methodName, new Class[] { EventObject.class });
			} catch (java.lang.NoSuchMethodException methodEx)
			{
				Trace.trace(methodEx + ": " + methodName + Trace.LINE_SEPARATOR);
			}

			// The names set here become button texts through setAction; printerChange gets none,
			// as the printer combo keeps showing its items.
			if (methodName == "close")
			{
				putValue(Action.NAME, "Abbrechen");
			} else if (methodName == "print")
			{
				putValue(Action.NAME, "Ok");
			} else if (methodName == "showProperty")
			{
				putValue(Action.NAME, "Eigenschaften");
			} else if (methodName == "showPreview")
			{
				putValue(Action.NAME, "Vorschau...");
			}
		}


		/**
		 * Every exception from a handler arrives wrapped in InvocationTargetException and is only
		 * traced, so a failing handler leaves the dialog open without a message to the user.
		 */
		public void actionPerformed(ActionEvent eventObject)
		{
			try
			{
				m_ActionMethod.invoke(this, new Object[] { eventObject });
			} catch (IllegalAccessException malAcc)
			{
				Trace.trace(malAcc.getMessage());
			} catch (IllegalArgumentException malArg)
			{
				Trace.trace(malArg.getMessage());
			} catch (InvocationTargetException malInv)
			{
				Trace.trace(malInv + ": " + m_ActionCommand + " throws " + malInv.getTargetException().getMessage() + Trace.LINE_SEPARATOR);
			}
		}

		/**
		 * Does nothing while checkCopies fails, leaving the dialog open. Otherwise status 1 marks
		 * a print request. The settings, with the page selection of the chosen range option, are
		 * then written by updateProperties and the dialog is disposed. Without any printer, an
		 * error is shown and the status is CANCEL_OPTION.
		 */
		public void print(EventObject eventObject)
		{
			if (isAPrinterAvailable)
			{
				if (PrintDialog.this.checkCopies() == false)
				{
					return;
				}
				m_btnStatus = JCibPrinterJob.OK_STATUS;
				// updateProperties can change the status again. With 'Ausfertigung' chosen and
				// every row empty or at 0, it sets CANCEL_OPTION, or 3 after a printer change, yet
				// the dialog still closes.
				updateProperties(true);
				// Clears the bookmark list held since show(), so a later show() starts from a
				// fresh read.
				m_pageSelection = "";
			}
			else
			{
				showFailure("Bevor Sie drucken k\u0446nnen,m\u044cssen Sie einen Drucker einrichten.");
				m_btnStatus = JOptionPane.CANCEL_OPTION;
			}
			dispose();
		}

		/**
		 * Cancel leaves the job's settings as they were. After a printer change (the button then
		 * reads "Schliessen") the current settings are written to the job. The status keeps its
		 * value: CANCEL_OPTION, or 3 after a printer change.
		 */
		public void close(EventObject eventObject)
		{
			if (isAPrinterAvailable && m_isPrinterChanged)
			{
				updateProperties(true);
			}
			dispose();
		}

		/**
		 * Fired by the printer combo and by showProperty. Choosing the standard printer restores
		 * Cancel only if no change was recorded before. Once m_isPrinterChanged is true, every
		 * later call sets status 3, relabels the cancel button and writes the settings to the job
		 * at once. Type and port are then refreshed for the chosen printer.
		 */
		public void printerChange(EventObject eventObject)
		{
			if (m_PrinterListModel == null)
			{
				return;
			}
			if (m_PrinterListModel.getSelectedItem() == null)
			{
				return;
			}

			// The selection is compared by text with the default's logical name found by
			// initialize_printers; an empty logical name matches no entry.
			if (m_StandardPrinterLogicalName.equals((String) m_PrinterListModel.getSelectedItem()) && !m_isPrinterChanged)
			{
				m_btnStatus = JOptionPane.CANCEL_OPTION;
				m_btnAbbrechen.setText("Abbrechen");
				m_btnAbbrechen.setMnemonic('A');
				m_btnAbbrechen.repaint();
				m_isPrinterChanged = false;
			} else
			{
				m_btnStatus = JCibPrinterJob.CLOSE_STATUS;
				m_btnAbbrechen.setText("Schlie\u042fen");
				m_btnAbbrechen.setMnemonic('S');
				m_btnAbbrechen.repaint();
				m_isPrinterChanged = true;
				// Writing at once sets PRINTERNAME before einfueg_textfield_typ reads the port, so
				// the port shown comes from the job after the change.
				updateProperties(true);
			}
			einfueg_textfield_typ();
		}

		public void showProperty(EventObject eventObject)
		{
			// The visible glass pane catches mouse input while the native dialog runs on its own
			// thread, and the thread hides it again when that dialog returns.
			getGlassPane().enableInputMethods(false);
			getGlassPane().setVisible(true);
			showNativePropertyDialog = new java.lang.Thread(
				new Runnable()
				{
					public void run()
					{
						try
						{
							// A native exception is only traced; the outcome is then judged by the
							// job's ERROR property through checkError.
							m_PrintJob.executeFunction("SHOWPRINTSETUPDIALOG");
						}
						catch (JNativeException nativeException)
						{
							Trace.trace("Exception in SHOWPRINTSETUPDIALOG" + Trace.LINE_SEPARATOR);
						}
						// An error clears the change flag, so a later Cancel does not write
						// settings; without one the flag stays set.
						if (checkError(m_PrintJob))
						{
							m_isPrinterChanged = false;
						}
						else
						{
							m_isPrinterChanged = true;
						}
						getGlassPane().enableInputMethods(false);
						getGlassPane().setVisible(false);
					}
				});
			showNativePropertyDialog.start();
			// Set first so printerChange always takes the changed branch: status 3, the cancel
			// button relabelled "Schliessen", settings written. It runs at once, while the native
			// dialog may still be open.
			m_isPrinterChanged = true;
			printerChange(eventObject);
		} 
		
		/**
		 * Swaps the dialog's content pane for a resizable 800x600 viewer with its menu and print
		 * turned off. onViewerExit puts the dialog's content pane back afterwards.
		 */
		public void showPreview(EventObject eventObject)
		{
			// The dialog's own content pane is kept so onViewerExit can put it back with every
			// control as it was.
			m_DialogPane = m_PrintDialog.getContentPane();
			m_PrintDialog.setResizable(true);
			m_PrintDialog.setContentPane(new JPanel());
			m_PrintDialog.getContentPane().setLayout(new BorderLayout());
			// The viewer works on the same job, with menu and print off so it can only be used for
			// viewing.
			JCibViewPureJavaJob job = new JCibViewPureJavaJob(m_PrintDialog, getFormatJob());
			job.setProperty("ENABLEMENU", new Boolean(false));
			job.setProperty("PRINT", new Boolean(false));
			job.setProperty("MINIATUREVIEW", new Boolean(true));
			job.addViewerExitHook(
				new Runnable()
				{
					public void run()
					{
						onViewerExit();
					}
				});
			job.execute();
			m_PrintDialog.setSize(800, 600);
			m_PrintDialog.invalidate();
			m_PrintDialog.repaint();
		}
		
		/**
		 * Splits on spaces, commas, semicolons and dashes and checks each number against
		 * pageCount. With pageCount 5, "1-3,5" gives 1, 3, 5, all in range, and running out of
		 * tokens returns false. "2,7" returns true at 7; "0" or "x" also return true. The first
		 * token is taken outside the try, so an empty string throws NoSuchElementException to the
		 * caller.
		 */
		private boolean isOutsideDocumentRange(int pageCount, String pages)
		{
			java.util.StringTokenizer tokens = new java.util.StringTokenizer(pages, " ,;-");
			String page_str = tokens.nextToken();
			try
			{
				for (int t; 0 < (t = java.lang.Integer.parseInt(page_str)); page_str = tokens.nextToken())
				{
					if (t > pageCount)
					{
						return true;
					}
				}

			} catch (java.util.NoSuchElementException allDone)
			{
				return false;
			} catch (java.lang.NumberFormatException faulty)
			{
				return true;
			}
			return true;
		}
	}



    /**
     * Sets the even/odd combo from the value read by updateProperties(false), makes type and port
     * read-only, locks the copy-set rows unless 'Ausfertigung' is chosen and the page field unless
     * 'Seiten' is, then loads the printers.
     */
    public void initialize_weiter()
    {
        String intopttxt;
        get_add_event();

        m_txtTyp.setEditable(false);
        m_txtPort.setEditable(false);

        intopttxt = "";
        if (intopttxt.equals("1"))
        {
            m_cboSeitenProBlatt.addItem("2");
            m_cboSeitenProBlatt.addItem("4");
            m_cboSeitenProBlatt.addItem("8");
        }
        else if (intopttxt.equals("2"))
        {
            m_cboSeitenProBlatt.addItem("1");
            m_cboSeitenProBlatt.addItem("4");
            m_cboSeitenProBlatt.addItem("8");
        }
        else if (intopttxt.equals("4"))
        {
            m_cboSeitenProBlatt.addItem("1");
            m_cboSeitenProBlatt.addItem("2");
            m_cboSeitenProBlatt.addItem("8");
        }
        else if (intopttxt.equals("8"))
        {
            m_cboSeitenProBlatt.addItem("1");
            m_cboSeitenProBlatt.addItem("2");
            m_cboSeitenProBlatt.addItem("4");
        }

        if (!this.m_radAusfertigung.isSelected())
        {
            m_txtBezeichnung1.setEditable(false);
            m_txtBezeichnung2.setEditable(false);
            m_txtBezeichnung3.setEditable(false);
            m_txtBezeichnung4.setEditable(false);
            m_txtBezeichnung5.setEditable(false);

            m_txtExemplare1.setEditable(false);
            m_txtExemplare2.setEditable(false);
            m_txtExemplare3.setEditable(false);
            m_txtExemplare4.setEditable(false);
            m_txtExemplare5.setEditable(false);

            m_txtBezeichnung1.setEnabled(false);
            m_txtBezeichnung2.setEnabled(false);
            m_txtBezeichnung3.setEnabled(false);
            m_txtBezeichnung4.setEnabled(false);
            m_txtBezeichnung5.setEnabled(false);

            m_txtExemplare1.setEnabled(false);
            m_txtExemplare2.setEnabled(false);
            m_txtExemplare3.setEnabled(false);
            m_txtExemplare4.setEnabled(false);
            m_txtExemplare5.setEnabled(false);
        }

        // The page field is made editable again by actionPerformedSeiten.
        if (!this.m_radSeiten.isSelected())
        {
            m_txtSeiten.setEditable(false);
        }

        initialize_printers();
    }

	/**
	 * Returns true only for a whole number of at least 1. "0" shows the error, resets the field to
	 * "1" and returns false; "" or a value too large for an int, such as "99999999999", throws
	 * NumberFormatException and gets the same reset.
	 */
	private boolean checkCopies()
	{
		try
		{
			int copies = Integer.parseInt(m_txtAnzahlSeiten.getText());
			if(copies >= 1)
				return true;
			else
			{
				JOptionPane.showMessageDialog(this,  "Die Anzahl zu druckender Exemplare mu\u042f gr\u0446\u042fer als 0 sein.", "Fehler", JOptionPane.ERROR_MESSAGE);
				 m_txtAnzahlSeiten.setText("1");
				 m_txtAnzahlSeiten.requestDefaultFocus();
				return false;
			}
		}
		catch(NumberFormatException nfe)
		{
			 m_txtAnzahlSeiten.setText("1");
			 m_txtAnzahlSeiten.requestDefaultFocus();
			JOptionPane.showMessageDialog(this, "Die Anzahl zu druckender Exemplare mu\u042f gr\u0446\u042fer als 0 sein.", "Fehler", JOptionPane.ERROR_MESSAGE);
			return false;
		}
	}
	/**
	 * Reads two printer lists from the job, one with no argument and one for "PrinterCUPS"; a job
	 * error turns that list into "". The second list comes first, and ";" joins them only when
	 * both are non-empty: "A|a" and "B" give "A|a;B".
	 */
	private void initialize_printers()
	{

		String printers = "";
		String pserver_printers = "";
		
		printers = (String)((JCibFormatJob)m_PrintJob).executeFunction("PRINTERAVAILABLE", "");
		if(checkError(m_PrintJob)) { printers = ""; }			


		pserver_printers = (String)((JCibFormatJob)m_PrintJob).executeFunction("PRINTERAVAILABLE", "PrinterCUPS");
		if(checkError(m_PrintJob)) { pserver_printers = ""; }
		if(checkError(m_PrintJob)) { pserver_printers = ""; }
		

		String searchEnvironmentPrinters = "";
		
		{
			if(!pserver_printers.equals(""))
				searchEnvironmentPrinters = searchEnvironmentPrinters + pserver_printers;
		}
		

		if(searchEnvironmentPrinters.length() > 0 && printers.length() > 0)
		{
			printers = searchEnvironmentPrinters + ";" + printers;
		}
		else
			printers = searchEnvironmentPrinters + printers;


		// An empty PRINTERNAME, or an error reading it, means no printer: the combo is disabled
		// and print refuses to run.
		m_StandardPrinterPhysicalName = (String)m_PrintJob.getProperty("PRINTERNAME");
		if(checkError(m_PrintJob)) { m_StandardPrinterPhysicalName = ""; }

		if( !m_StandardPrinterPhysicalName.equals("") )
		{
			isAPrinterAvailable = true;
			
			// StringTokenizer skips empty tokens, so "A;;B" gives two entries.
			StringTokenizer tk = new StringTokenizer(printers, PRINTER_DELIMITER);
			String[] printerList = new String[tk.countTokens()];
			for(int i = 0; i < printerList.length; i++)
				printerList[i] = tk.nextToken();
	
			m_PrinterListModel = new DefaultComboBoxModel();
	
			m_PrintersArray = new String[printerList.length][2];
			String currentTokenString;
			for(int i = 0; i < printerList.length; i++)
			{
				currentTokenString = printerList[i];
				StringTokenizer jsp = new StringTokenizer(currentTokenString, PRINTERNAMES_DELIMITER);
				// "Office|lp0" gives logical "Office" and physical "lp0"; if PRINTERNAME is "lp0",
				// "Office" becomes the default's logical name.
				m_PrintersArray[i][0] = jsp.nextToken();
				m_PrinterListModel.addElement(m_PrintersArray[i][0]);
				// With a physical part, the default's logical name is the entry whose physical
				// name equals PRINTERNAME. An entry without one maps to "" and is the default when
				// its name equals PRINTERNAME itself.
				if(jsp.hasMoreTokens())
				{
					m_PrintersArray[i][1] = jsp.nextToken();
					if (m_StandardPrinterPhysicalName.equals(m_PrintersArray[i][1]))
						m_StandardPrinterLogicalName = m_PrintersArray[i][0];
				}
				else
				{
					m_PrintersArray[i][1] = "";
					if (m_StandardPrinterPhysicalName.equals(m_PrintersArray[i][0]))
						m_StandardPrinterLogicalName = m_StandardPrinterPhysicalName;
				}
				m_Logical2PhysicalNamesHash.put(m_PrintersArray[i][0], m_PrintersArray[i][1]);
			}
			m_index_print_name = printerList.length;
			m_cboDruckName.setModel(m_PrinterListModel);
			// The default is selected before the action is attached, so this selection does not
			// run printerChange. If the name is not in the list, the first entry, which the model
			// selected when it was added, stays selected.
			m_cboDruckName.setSelectedItem(m_StandardPrinterLogicalName);
			m_cboDruckName.setAction(m_ActionMap.get("printerChange"));

			einfueg_textfield_typ();
		}
		else
		{
			isAPrinterAvailable = false;
			m_cboDruckName.setEnabled(false);
		}
	}

	/**
	 * Selects the combo index for the stored EVENODD value. "OddOnly" selects "Ungerade Seiten";
	 * any other value but "EvenOnly", an empty one included, selects "Alle Seiten".
	 */
	private void get_add_event()
	{
		if (m_drucken_even_odd.equals("OddOnly"))
		{
			m_cboDrucken.setSelectedIndex(2);
		} else if (m_drucken_even_odd.equals("EvenOnly"))
		{
			m_cboDrucken.setSelectedIndex(1);
		} else
		{
			m_cboDrucken.setSelectedIndex(0);
		}
	}

	/**
	 * Shows the physical name of the selected entry in the type field; with a repeated logical
	 * name the last matching row wins. The port is read directly from the job's
	 * PrinterInfo.PortName.
	 */
	private void einfueg_textfield_typ()
	{
		for (int n = 0; n < m_index_print_name; n++)
		{
			if (m_cboDruckName.getSelectedItem().equals(m_PrintersArray[n][0]))
			{
				m_txtTyp.setText(m_PrintersArray[n][1]);
			}
		}
		m_txtPort.setText((String) getFormatJob().getPropertyImmediate("PrinterInfo.PortName"));
	}

	/**
	 * toJob true writes the controls to the job; false reads the job into the controls. Reading
	 * runs before initialize_weiter, which applies the even/odd value read here to the combo.
	 */
	public void updateProperties(boolean toJob)
	{
		if (toJob)
		{
			// Without a selected printer nothing is written and the status is set to
			// CANCEL_OPTION.
			if (m_cboDruckName.getSelectedItem() == null)
			{
				m_btnStatus = JOptionPane.CANCEL_OPTION;
				return;
			}
			String physicalName = (String) m_Logical2PhysicalNamesHash.get(m_cboDruckName.getSelectedItem());
			// Entries without a physical part map to "", and then the logical name itself is
			// written as PRINTERNAME.
			m_PrintJob.setPropertyImmediate("PRINTERNAME", (physicalName == "") ? m_cboDruckName.getSelectedItem() : physicalName);
			m_PrintJob.setProperty("PRINTTOFILE", new Boolean(m_chkAusgabeIn.isSelected()));
			// The job keeps one less than the count shown: "3" is written as 2, and an empty field
			// as 0.
			m_PrintJob.setProperty("COPIES", new Integer((m_txtAnzahlSeiten.getText().length() <= 0) ? 0 : (Integer.parseInt(m_txtAnzahlSeiten.getText()) - 1)));
			m_PrintJob.setProperty("EVENODD", m_drucken_even_odd);
			// PAGESELECTION follows the range option: the typed pages for 'Seiten', the copy sets
			// for 'Ausfertigung', otherwise empty, so 'Alles' prints the whole document and
			// 'Aktuelle' the page in CURRENTPAGE. The copy-set list read for display is not sent.
			m_pageSelection = "";
			if (m_radSeiten.isSelected())
				leseAusSeitenfeld();
			else if (m_radAusfertigung.isSelected())
				leseAusAusfertigungsFelder();
			m_PrintJob.setProperty("PAGESELECTION", m_pageSelection);
			m_pageSelection = "";

			// With 'Aktuelle' the job's CURRENTPAGE is left as it is; any other range option sets
			// it to -1.
			if (!(isCurrentPagePrint()))
				m_PrintJob.setProperty("CURRENTPAGE", new Integer(-1));

			m_PrintJob.setProperty("SORTEDPRINT", new Boolean(m_chkSortieren.isSelected()));
		}
		else
		{
			m_pageSelection = "";

			// An empty bookmark list, or an error reading it, disables 'Ausfertigung' and hides
			// the rows. Otherwise the list is kept in m_pageSelection, split into entries and
			// shown in up to five rows.
			String zu_druck_L = (String) m_PrintJob.executeFunction("BOOKMARKAVAILABLE");
			if(checkError(m_PrintJob)) { zu_druck_L = ""; }

			if (zu_druck_L.equals(""))
			{
				this.m_radAusfertigung.setEnabled(false);
				this.setzeAusfertigungsFelder();
				this.m_radAlles.setSelected(true);
				this.m_txtSeiten.setEnabled(false);
			} else
			{
				m_pageSelection = zu_druck_L;
				zerlegeAusfertigung();
				fuelleAusfertigungsFelder();
				redAusfertigungsFelder();
				this.m_radAlles.setSelected(true);
			}

			// PRINTTOFILE, COPIES, EVENODD and SORTEDPRINT must be present with the types cast
			// here; otherwise reading fails with ClassCastException or NullPointerException.
			m_chkAusgabeIn.setSelected(((Boolean) m_PrintJob.getProperty("PRINTTOFILE")).booleanValue());

			String copies = String.valueOf(((Integer) m_PrintJob.getProperty("COPIES")).intValue());

			// COPIES 0 is shown as "1", and any other n as n+1, so COPIES 2 shows "3".
			if (copies.equals("0"))
			{
				m_txtAnzahlSeiten.setText("1");
			} else
			{
				m_txtAnzahlSeiten.setText(String.valueOf(((Integer) m_PrintJob.getProperty("COPIES")).intValue() + 1));
			}

			m_drucken_even_odd = (String) m_PrintJob.getProperty("EVENODD");
			m_chkSortieren.setSelected(((Boolean) m_PrintJob.getProperty("SORTEDPRINT")).booleanValue());
		}
	}


	/**
	 * Traces a throwable's class and message under a separator line.
	 */
	private void handleException(Throwable e)
	{
		Trace.trace("--------- UNCAUGHT EXCEPTION ---------" + Trace.LINE_SEPARATOR);
		Trace.trace(e.getClass() + ": " + e.getMessage() + Trace.LINE_SEPARATOR);
	}


	/**
	 * CANCEL_OPTION by default, 1 after a successful OK, 3 after a printer change; print and
	 * updateProperties can set it back to CANCEL_OPTION.
	 */
	public int getButtonStatus()
	{
		return m_btnStatus;
	}


	public boolean isCurrentPagePrint()
	{
		return m_radAktuelle.isSelected();

	}
	public boolean isPrinterChanged()
	{
		return m_isPrinterChanged;

	}

	/**
	 * Takes effect only when set before show(), since disableControls hides the button but never
	 * shows it.
	 */
	public void setPreviewEnabled(boolean isPreviewEnabled)
	{
		m_isPreviewEnabled = isPreviewEnabled;
	
	}

	public boolean isPreviewEnabled()
	{
		return m_isPreviewEnabled;

	}


	private void fuelleSeitenfeld()
	{
		this.m_txtSeiten.setText(m_pageSelection);
	}

	private void leseAusSeitenfeld()
	{
		this.m_pageSelection = this.m_txtSeiten.getText();
	}

	/**
	 * One copy set: a name and the count shown to the user, which is one more than the value in
	 * the job's list.
	 */
	class PrintAusf
	{
		public PrintAusf()
		{
		}

		public String m_AusfName = "";
		public int m_Exemplare = 1;
	}

	// Splits the selection "name,copies;name,copies;..." into PrintAusf entries.
	private void zerlegeAusfertigung()
	{
		// Works on a copy and appends to m_AusfertigungVector without clearing it. "Alpha,1;Beta"
		// gives Alpha with count 2 and Beta with count 1. A count holding a further comma, as in
		// "Alpha,1,x", becomes 1. A leading ";" is skipped without adding an entry.
		String i_pageSelection = this.m_pageSelection;
		int nextSemicolon = 0;
		int firstSemicolon = 0;
		int nextComma = 0;
		String entry = "";

		do
		{
			PrintAusf m_PrintAusf = new PrintAusf();

			entry = "";
			nextSemicolon = i_pageSelection.indexOf(";", 0);
			if (nextSemicolon > 0)
			{
				firstSemicolon = nextSemicolon;
				entry = i_pageSelection.substring(0, firstSemicolon);
				i_pageSelection = i_pageSelection.substring(firstSemicolon + 1, i_pageSelection.length());
				nextComma = entry.indexOf(",");
				if (nextComma > 0)
				{
					m_PrintAusf.m_AusfName = entry.substring(0, nextComma);
					String exemplare = entry.substring(nextComma + 1, entry.length());
					nextComma = exemplare.indexOf(",");
					// A second comma after the count discards what follows and resets the stored
					// value to 0, so the count shown becomes 1.
					if (nextComma == 0 || nextComma > 0)
					{
						exemplare = "0";
					}
					try
					{
						m_PrintAusf.m_Exemplare = Integer.parseInt(exemplare) + 1;
					} catch (java.lang.NumberFormatException faulty)
					{
						m_PrintAusf.m_Exemplare = 1;
						Trace.trace("number format exception" + Trace.LINE_SEPARATOR);
					}
				} else if (nextComma == 0)
				{
					String exemplare = entry.substring(nextComma + 1, entry.length());
					m_PrintAusf.m_AusfName = exemplare.substring(0, exemplare.indexOf(",", nextComma + 1));
				} else if (nextComma < 0)
				{
					m_PrintAusf.m_AusfName = entry;
				}
			} else if (nextSemicolon < 0 && (!i_pageSelection.equals("")))
			{
				nextComma = i_pageSelection.indexOf(",", 0);
				if (nextComma > 0)
				{
					m_PrintAusf.m_Exemplare = Integer.parseInt(i_pageSelection.substring(nextComma + 1, i_pageSelection.length())) + 1;
					m_PrintAusf.m_AusfName = i_pageSelection.substring(0, nextComma);
					i_pageSelection = "";
				} else
				{
					m_PrintAusf.m_AusfName = i_pageSelection;
					i_pageSelection = "";
				}
			} else if (nextSemicolon == 0)
			{
				i_pageSelection = i_pageSelection.substring(nextSemicolon + 1, i_pageSelection.length());
			}
			// An entry is added unless the text began with ";"; if the input were "", one empty
			// entry would be added before the loop ended.
			if (nextSemicolon != 0)
			{
				m_AusfertigungVector.add(m_PrintAusf);
			}

		} while (!i_pageSelection.equals(""));
	}

	/**
	 * Copies the first five entries into the rows and makes their names read-only; any further
	 * entries are dropped when the vector is emptied.
	 */
	private void fuelleAusfertigungsFelder()
	{
		if (!m_AusfertigungVector.isEmpty())
		{
			int anz = m_AusfertigungVector.size();
			if (anz >= 1)
			{
				m_txtBezeichnung1.setText(((PrintAusf) m_AusfertigungVector.elementAt(0)).m_AusfName);
				if (!(Integer.toString(((PrintAusf) m_AusfertigungVector.elementAt(0)).m_Exemplare).equals("")))
				{
					m_txtExemplare1.setText(Integer.toString(((PrintAusf) m_AusfertigungVector.elementAt(0)).m_Exemplare));
				}
				m_txtBezeichnung1.setEditable(false);
			}
			if (anz >= 2)
			{
				m_txtBezeichnung2.setText(((PrintAusf) m_AusfertigungVector.elementAt(1)).m_AusfName);
				if (!(Integer.toString(((PrintAusf) m_AusfertigungVector.elementAt(1)).m_Exemplare).equals("")))
				{
					m_txtExemplare2.setText(Integer.toString(((PrintAusf) m_AusfertigungVector.elementAt(1)).m_Exemplare));
				}
				m_txtBezeichnung2.setEditable(false);
			}
			if (anz >= 3)
			{
				m_txtBezeichnung3.setText(((PrintAusf) m_AusfertigungVector.elementAt(2)).m_AusfName);
				if (!(Integer.toString(((PrintAusf) m_AusfertigungVector.elementAt(2)).m_Exemplare).equals("")))
				{
					m_txtExemplare3.setText(Integer.toString(((PrintAusf) m_AusfertigungVector.elementAt(2)).m_Exemplare));
				}
				m_txtBezeichnung3.setEditable(false);
			}
			if (anz >= 4)
			{
				m_txtBezeichnung4.setText(((PrintAusf) m_AusfertigungVector.elementAt(3)).m_AusfName);
				if (!(Integer.toString(((PrintAusf) m_AusfertigungVector.elementAt(3)).m_Exemplare).equals("")))
				{
					m_txtExemplare4.setText(Integer.toString(((PrintAusf) m_AusfertigungVector.elementAt(3)).m_Exemplare));
				}
				m_txtBezeichnung4.setEditable(false);
			}
			if (anz >= 5)
			{
				m_txtBezeichnung5.setText(((PrintAusf) m_AusfertigungVector.elementAt(4)).m_AusfName);
				if (!(Integer.toString(((PrintAusf) m_AusfertigungVector.elementAt(4)).m_Exemplare).equals("")))
				{
					m_txtExemplare5.setText(Integer.toString(((PrintAusf) m_AusfertigungVector.elementAt(4)).m_Exemplare));
				}
				m_txtBezeichnung5.setEditable(false);
			}

			m_AusfertigungVector.removeAllElements();
		}
	}

	/**
	 * Builds "name,count-1;" for each row that has a name and a count other than "" or "0". Rows
	 * (Alpha, 2) and (Beta, "") give "Alpha,1;", the form zerlegeAusfertigung reads back.
	 */
	private void leseAusAusfertigungsFelder()
	{
		m_pageSelection = "";
		if (!m_txtBezeichnung1.getText().equals("") && !m_txtExemplare1.getText().equals("0") && !m_txtExemplare1.getText().equals(""))
		{
			m_pageSelection += m_txtBezeichnung1.getText();
			if (!m_txtExemplare1.getText().equals(""))
			{
				m_pageSelection += "," + Integer.toString(Integer.parseInt(m_txtExemplare1.getText()) - 1);
			}
			m_pageSelection += ";";
		}
		if (!m_txtBezeichnung2.getText().equals("") && !m_txtExemplare2.getText().equals("0") && !m_txtExemplare2.getText().equals(""))
		{
			m_pageSelection += m_txtBezeichnung2.getText();
			if (!m_txtExemplare2.getText().equals(""))
			{
				m_pageSelection += "," + Integer.toString(Integer.parseInt(m_txtExemplare2.getText()) - 1);
			}
			m_pageSelection += ";";
		}
		if (!m_txtBezeichnung3.getText().equals("") && !m_txtExemplare3.getText().equals("0") && !m_txtExemplare3.getText().equals(""))
		{
			m_pageSelection += m_txtBezeichnung3.getText();
			if (!m_txtExemplare3.getText().equals(""))
			{
				m_pageSelection += "," + Integer.toString(Integer.parseInt(m_txtExemplare3.getText()) - 1);
			}
			m_pageSelection += ";";
		}
		if (!m_txtBezeichnung4.getText().equals("") && !m_txtExemplare4.getText().equals("0") && !m_txtExemplare4.getText().equals(""))
		{
			m_pageSelection += m_txtBezeichnung4.getText();
			if (!m_txtExemplare4.getText().equals(""))
			{
				m_pageSelection += "," + Integer.toString(Integer.parseInt(m_txtExemplare4.getText()) - 1);
			}
			m_pageSelection += ";";
		}
		if (!m_txtBezeichnung5.getText().equals("") && !m_txtExemplare5.getText().equals("0") && !m_txtExemplare5.getText().equals(""))
		{
			m_pageSelection += m_txtBezeichnung5.getText();
			if (!m_txtExemplare5.getText().equals(""))
			{
				m_pageSelection += "," + Integer.toString(Integer.parseInt(m_txtExemplare5.getText()) - 1);
			}
			m_pageSelection += ";";
		}
		// With no usable row the status becomes CANCEL_OPTION, or 3 after a printer change.
		if (m_pageSelection.equals(""))
		{
			m_btnStatus = (isPrinterChanged() ? JCibPrinterJob.CLOSE_STATUS : JOptionPane.CANCEL_OPTION);
		}
	}

	/**
	 * Maps the exact paper name chosen in m_PrintPropertyDialog to a fixed integer code; a name
	 * not listed gives 0.
	 */
	protected int get_Papersize()
	{
		int papersize = 0;
		
		if (this.m_PrintPropertyDialog.m_str_papiergroesse.equals("A4"))
		{
			papersize = 9;
		}
		else if (this.m_PrintPropertyDialog.m_str_papiergroesse.equals("A4 klein"))
		{
			papersize = 10;
		}
		else if (this.m_PrintPropertyDialog.m_str_papiergroesse.equals("A5"))
		{
			papersize = 11;
		}
		else if (this.m_PrintPropertyDialog.m_str_papiergroesse.equals("Briefumschlag"))
		{
			papersize = 19;
		}
		else if (this.m_PrintPropertyDialog.m_str_papiergroesse.equals("Letter"))
		{
			papersize = 1;
		}
		else if (this.m_PrintPropertyDialog.m_str_papiergroesse.equals("Letter small"))
		{
			papersize = 2;
		}
		else if (this.m_PrintPropertyDialog.m_str_papiergroesse.equals("A3"))
		{
			papersize = 8;
		}
		else if (this.m_PrintPropertyDialog.m_str_papiergroesse.equals("Folio"))
		{
			papersize = 14;
		}
		else if (this.m_PrintPropertyDialog.m_str_papiergroesse.equals("Statement"))
		{
			papersize = 6;
		}		
		return papersize;
	}

	/**
	 * Any ERROR above 0 shows ERRORTEXT in an error box and returns true. ERROR must be an
	 * Integer, as it is cast without a check, and each call with an error set shows the box again.
	 */
	private boolean checkError(IComodJob job)
	{
		boolean isInError = false;
		if(((Integer)job.getProperty("ERROR")).intValue() > 0)
		{
			isInError = true;
			String errorText = (String) job.getProperty("ERRORTEXT");
			showFailure(errorText + '\n');
		}
		return isInError;
	}
	
	/**
	 * Puts the dialog's own content pane back in place of the viewer and restores the fixed size
	 * and the non-resizable state. The controls keep what was chosen before the preview.
	 */
	public void onViewerExit()
	{
		setContentPane(m_DialogPane);
		setResizable(false);
		setSize(WIDTHFORRESOURCE, HEIGHTFORRESOURCE);
		validate();
		repaint();
	}
	/**
	 * Accepts a typed letter or digit; the empty string is always let through.
	 */
	class AlphaDigitPlainDocument extends PlainDocument
	{

		public void insertString(int offset, String str, AttributeSet a) 
			throws BadLocationException
		{
			if(str.equals("") || java.lang.Character.isLetter(str.charAt(0)) 
				|| java.lang.Character.isDigit(str.charAt(0)))
			{
				super.insertString(offset, str, a);
			}
		}
	}
	
	/**
	 * Accepts typed digits only; the empty string is always let through.
	 */
	class DigitPlainDocument extends PlainDocument
	{

		public void insertString(int offset, String str, AttributeSet a) 
			throws BadLocationException
		{
			if(str.equals("") || java.lang.Character.isDigit(str.charAt(0)))
			{
				super.insertString(offset, str, a);
			}		
		}
	}
}

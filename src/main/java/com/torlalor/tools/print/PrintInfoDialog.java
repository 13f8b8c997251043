/*
 * Builds an info window with a logo, fixed text lines, a version line carrying the given library
 * name, a clickable link label and an OK button, all placed by absolute bounds on a null layout.
 * Clicking the link opens the site through a command chosen by os.name, or through
 * java.awt.Desktop on other systems. Cursor changes go through the overridden setCursor, so the
 * two mouse listeners switch between the hand cursor over the link and the default cursor
 * elsewhere in the content pane.
 */
package com.torlalor.tools.print;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.net.URI;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;

/**
 * Info-dialog
 *
 */
public class PrintInfoDialog extends JDialog {

	/**
	 * The only action of this button is to dispose the dialog.
	 */
	private JButton Button_ok = new JButton("Ok");
	private JLabel m_InfoLabel;
	private JLabel m_Lable_Cib_View = new JLabel("CIB Print");
	private JLabel m_Lable_Copyright = new JLabel("Copyright (c) 1991-2004 Acme Druck AG");
	private JLabel m_Lable_1 = new JLabel("ACHTUNG: Dieses Programm ist durch deutsche");
	private JLabel m_Lable_2 = new JLabel("Urheberrechtsgesetze und Bestimmungen Internationaler");
	private JLabel m_Lable_3 = new JLabel("Vertr\u0434ge gesch\u044ctzt. Unbefugte Vervielf\u0434ltigung oder");
	private JLabel m_Lable_4 = new JLabel("unbefugter Vertrieb dieses Programms oder eines Teils");
	private JLabel m_Lable_5 = new JLabel("davon sind strafbar. Dies wird sowohl straf - als auch");
	private JLabel m_Lable_6 = new JLabel("zivilrechtlich verfolgt und kann schwere Strafen und");
	private JLabel m_Lable_7 = new JLabel("Schadensersatzforderungen zur Folge haben.");
	/**
	 * The text is drawn in blue, and clicking it calls WebsiteConnecting.
	 */
	private JLabel m_labelLink   = new JLabel("www.printvendor.example");
	/**
	 * Placed one pixel left of and below the link label, so the underscores appear as the link's
	 * underline; it has no listener of its own.
	 */
	private JLabel m_labelUnderline = new JLabel("__________");

	private JLabel               m_LabelLinie = new JLabel();
	private Border               m_borderLinie;

	/**
	 * Must be set before jbInit runs, because the version label text is built from it there.
	 */
	String m_dllName = "";

	private JLabel m_Lable_Version = new JLabel();

	/**
	 * The dialog has no size yet at this point, so setLocationRelativeTo puts its top-left corner
	 * at the parent's centre. Shifting by 175 and 170, half of the 350 x 340 size set later,
	 * centres the finished dialog. Any exception from jbInit is only printed, and the dialog keeps
	 * whatever components were added so far.
	 */
	public PrintInfoDialog(Frame parent, String title, boolean modal, String dllName) {
		super();
		try {
			setTitle(title);
			setLocationRelativeTo(parent);		//Center the dialog on the app window
			Point tmp = getLocation();
			setLocation(tmp.x - 175, tmp.y - 170);
			setModal(modal);
			m_dllName = dllName;
			jbInit();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Makes a modal dialog titled "Info". Only this constructor sets the fixed 350 x 340 size that
	 * the position offsets and bounds assume.
	 */
	public PrintInfoDialog(Frame parent, String dllName) {
		this(parent, "Info", true, dllName);
		setSize(350, 340);
		setResizable(false);
	}

	private void jbInit() {
		m_Lable_Version.setText("Version " + "0.9.0" + "  Dll " + m_dllName);
		m_Lable_Version.setEnabled(false);
		// The logo is loaded from the classpath, so the resource must be packaged at this path.
		ImageIcon logo = new ImageIcon(this.getClass().getResource("/com/torlalor/view/resource/logo.gif"));
		m_InfoLabel = new JLabel(logo, SwingConstants.CENTER);
		m_InfoLabel.setBounds(130, 5, 80, 80);
		m_InfoLabel.setVerticalTextPosition(SwingConstants.BOTTOM);
		m_InfoLabel.setHorizontalTextPosition(SwingConstants.CENTER);
		getContentPane().add(m_InfoLabel, null);
		m_InfoLabel.setVisible(true);
		// The logo was added under the default layout. From here on the null layout leaves every
		// component at its setBounds rectangle.
		getContentPane().setLayout(null);

		m_Lable_Cib_View.setBounds(new Rectangle(18, 60, 350, 30));
		m_Lable_Copyright.setBounds(new Rectangle(18, 80, 350, 30));
		// The text lines start 15 pixels apart but are 30 pixels high, so their boxes overlap
		// while the single-line text still fits.
		m_Lable_1.setBounds(new Rectangle(18, 100, 350, 30));
		m_Lable_2.setBounds(new Rectangle(18, 115, 350, 30));
		m_Lable_3.setBounds(new Rectangle(18, 130, 350, 30));
		m_Lable_4.setBounds(new Rectangle(18, 145, 350, 30));
		m_Lable_5.setBounds(new Rectangle(18, 160, 350, 30));
		m_Lable_6.setBounds(new Rectangle(18, 175, 350, 30));
		m_Lable_7.setBounds(new Rectangle(18, 190, 350, 30));
		m_Lable_Version.setBounds(new Rectangle(18, 295, 350, 20));

		// Resets the pointer when the mouse enters the content pane, undoing the hand cursor set
		// over the link.
		this.getContentPane().addMouseListener(new MouseAdapter() {
			public void mouseEntered(MouseEvent e) {
				setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			}
		}
		);
		m_labelLink.addMouseListener(new MouseAdapter() {
			public void mouseEntered(MouseEvent e) { setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR)); }
			public void mouseClicked(MouseEvent e) {labelLink_mouseClicked(e);}
		}
		);
		
		m_labelLink.setForeground(Color.blue);
		m_labelLink.setBounds(new Rectangle(130, 210, 110, 30));
		getContentPane().add(m_labelLink, null);
		m_labelUnderline.setForeground(Color.blue);
		m_labelUnderline.setBounds(new Rectangle(129, 211, 110, 30));
		getContentPane().add(m_labelUnderline, null);

		getContentPane().add(m_Lable_Cib_View, null);
		getContentPane().add(m_Lable_Version, null);
		getContentPane().add(m_Lable_Copyright, null);
		getContentPane().add(m_Lable_1, null);
		getContentPane().add(m_Lable_2, null);
		getContentPane().add(m_Lable_3, null);
		getContentPane().add(m_Lable_4, null);
		getContentPane().add(m_Lable_5, null);
		getContentPane().add(m_Lable_6, null);
		getContentPane().add(m_Lable_7, null);
	
		Button_ok.setBounds(110, 250, 110, 30);
		Button_ok.setEnabled(true);
		Button_ok.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Button_ok_actionPerformed(e);
			}
		});
		getContentPane().add(Button_ok, null);
		// This 3-pixel-high etched border acts as a separator line at y = 290, just above the
		// version line at y = 295.
		m_borderLinie = new EtchedBorder(EtchedBorder.RAISED, Color.white, new Color(148, 145, 140));
		m_LabelLinie.setBorder(m_borderLinie);
		m_LabelLinie.setBounds(new Rectangle(0, 290, 350, 3));
		getContentPane().setLayout(null);
		getContentPane().add(m_LabelLinie, null);
	}

	void labelLink_mouseClicked(MouseEvent e) {
		WebsiteConnecting();
	}


	void Button_ok_actionPerformed(ActionEvent e) {
		dispose();
	}

	private void WebsiteConnecting() {
		try {
			String releaseName = System.getProperty("os.name");
			URL url = new URL("http://www.printvendor.example");
			String cmd = new String();
			// os.name must match these strings exactly. Any other system opens the default browser
			// through java.awt.Desktop, or only prints a message where that cannot browse.
			if (releaseName.equals("Windows 2000") || releaseName.equals("Windows NT") || releaseName.equals("Windows 95") || releaseName.equals("Windows 98") ) {
				cmd = "rundll32 url.dll,FileProtocolHandler " + url;
				Runtime.getRuntime().exec(cmd);
			} else if (releaseName.equals("Unix") || releaseName.equals("OS/2")) {
				// The process exit code is awaited on the event thread that handled the click, so
				// the dialog does not respond until netscape returns.
				cmd = "netscape -remote openURL(" + url + ")";
				Process p = Runtime.getRuntime().exec(cmd);
				try {
					// wait for exit code -- if it's 0, command worked,
					// otherwise we need to start the browser up.
					int exitCode = p.waitFor();
					if (exitCode != 0) {
						// Command failed, start up the browser
						cmd = "netscape " + url;
						p = Runtime.getRuntime().exec(cmd);
					}
				} catch (InterruptedException x) {
					System.err.println("Error bringing up browser, cmd='" + cmd + "'");
					System.err.println("Caught: " + x);
				}
			} else if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
				Desktop.getDesktop().browse(URI.create(url.toString()));
			} else {
				System.out.println("Diese Funktion wird im " + releaseName + " nicht unterstutzt!");
			}
		} catch (IOException x) {
			System.out.println("URL Fehler!");
		}
	}
	
	/**
	 * The cursor is set on the content pane rather than on the window, and the listeners in jbInit
	 * rely on that.
	 */
	public void setCursor(Cursor cursor) {
		this.getContentPane().setCursor(cursor);
	}
}

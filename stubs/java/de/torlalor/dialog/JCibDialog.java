package de.torlalor.dialog;

import com.torlalor.comod.jobs.IComodJob;
import com.torlalor.comod.jobs.JCibDialogPureJavaJob;

import java.util.HashMap;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Stand-in for the pure-Java form dialog that JCibDialogPureJavaJob loads by name. It does no form
 * work: it keeps the properties it is given and, when started, shows the name of the form (the
 * INPUTFILE property) in a label, inside the frame it was given or in a frame of its own.
 */
public class JCibDialog extends JPanel implements IComodJob
{
	private final Map<String, Object> m_Properties = new HashMap<String, Object>();
	private final JLabel m_Label = new JLabel();
	private JFrame m_Frame;

	public JCibDialog(JCibDialogPureJavaJob job)
	{
		add(m_Label);
	}

	public void setFrame(JFrame frame)
	{
		m_Frame = frame;
	}

	/** Shows the form name; the frame stays open until its owner closes it. */
	public void start()
	{
		m_Label.setText("form " + m_Properties.get("INPUTFILE") + " (dialog stand-in)");
		if (m_Frame == null)
			m_Frame = new JFrame("dialog stand-in");
		m_Frame.getContentPane().add(this);
		m_Frame.pack();
		m_Frame.setVisible(true);
	}

	// IComodJob, which the job casts to: it uses setProperty; the rest only answers.
	public void execute() { start(); }
	public Object executeFunction(String name) { return null; }
	public Object getProperty(String name) { return m_Properties.get(name); }
	public int getIntProperty(String name) { return 0; }
	public String getStringProperty(String name) { return (String) m_Properties.get(name); }
	public void setProperty(String name, Object value) { m_Properties.put(name, value); }
	public void setPropertyImmediate(String name, Object value) { setProperty(name, value); }
	public boolean isAvailableProperty(String name) { return m_Properties.containsKey(name); }
	public boolean isInitialized() { return true; }
	public boolean isReadonlyProperty(String name) { return false; }
	public boolean readProperties(String filename, String iniFilePathName) { return false; }
	public boolean readProperties(String filename, String iniFilePathName, boolean withPrefix) { return false; }
	public boolean writeProperties(String filename, String iniFilePathName) { return false; }
	public long getWin32WindowHandle(JFrame frame) { return 0; }
}

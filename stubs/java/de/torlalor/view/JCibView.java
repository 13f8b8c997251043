package de.torlalor.view;

import com.torlalor.comod.jobs.IComodJob;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.Window;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;

/**
 * Stand-in for the pure-Java document viewer that JCibViewPureJavaJob loads by name (and, through
 * it, the preview of PrintDialog). It renders nothing: load() shows the name of the document it was
 * given (the INPUTFILE of the format job), the properties set on it are kept and read back, and its
 * Close button runs the exit hook.
 */
public class JCibView extends JComponent
{
	private final Object m_Document;
	private final Map<String, Object> m_Properties = new HashMap<String, Object>();
	private final JLabel m_Label = new JLabel();
	private Runnable m_ExitHook;
	private Window m_Window;

	public JCibView(Object document)
	{
		m_Document = document;
		setLayout(new BorderLayout());
		add(m_Label, BorderLayout.CENTER);
		JButton close = new JButton("Close");
		close.addActionListener(e -> {
			if (m_ExitHook != null)
				m_ExitHook.run();
		});
		add(close, BorderLayout.SOUTH);
	}

	public void setFrame(Frame frame)
	{
		m_Window = frame;
	}

	public void setFrame(JDialog dialog)
	{
		m_Window = dialog;
	}

	public void load()
	{
		Object name = m_Document instanceof IComodJob ? ((IComodJob) m_Document).getProperty("INPUTFILE") : m_Document;
		m_Label.setText("document: " + name);
	}

	public void start()
	{
		setVisible(true);
		if (m_Window != null)
			m_Window.validate();
	}

	public void setProperty(String key, Object value)
	{
		m_Properties.put(key, value);
	}

	public Object getProperty(String key)
	{
		return m_Properties.get(key);
	}

	public void setExitHook(Runnable exitHook)
	{
		m_ExitHook = exitHook;
	}

	/** Called by JCibViewPureJavaJob after the caller's exit hook ran. */
	public void clean()
	{
		m_Label.setText("");
	}
}

/*
 * Shows a modal prompt for a password and reports whether the user submitted it. The constructor
 * puts a text header and a password field into a JOptionPane and listens to that pane's value
 * changes; the Ok button, Enter in the field and Enter anywhere in the window all set the pane
 * value to m_Submit. propertyChange turns the new value into m_Return and disposes the dialog,
 * which ends the blocking show() inside showDialog. Callers call showDialog first and then read
 * getPassword.
 */
package com.torlalor.tools;

import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.Icon;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextPane;
import javax.swing.KeyStroke;
import javax.swing.LookAndFeel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

public class JCibPasswordDialog extends JDialog
	implements PropertyChangeListener, ActionListener
{

	public JPasswordField m_PasswordField;
	public JOptionPane optionPane;
	/**
	 * Both label the buttons and are the values a click stores in the pane; propertyChange
	 * compares against the current m_Submit.
	 */
	public String       m_Submit = "Ok";
	public String       m_Cancel = "Cancel";

	/**
	 * Becomes true only when the pane value equals m_Submit; closing by any other way leaves it
	 * false.
	 */
	boolean m_Return;


	public JCibPasswordDialog( Frame parent, String title, String request )
	{
		this( parent, title, request, null );
	}


	public JCibPasswordDialog( Frame parent, String title, String request, Icon icon )
	{
		// Modal, so show() blocks the caller until dispose runs.
		super( parent, title, true );
		m_PasswordField = new JPasswordField( 20 );
		m_Return = false;

		// JOptionPane lays out the array entries one under another, header above field.
		Object[] message = new Object[ 2 ];
		message[ 0 ] = getRequestHeader( request );
		message[ 1 ] = m_PasswordField;

		// The buttons carry m_Submit and m_Cancel, so a click sets the pane value to one of them.
		optionPane = new JOptionPane( message,
		                              JOptionPane.WARNING_MESSAGE,
		                              JOptionPane.OK_CANCEL_OPTION,
		                              null,
		                              new Object[] { m_Submit, m_Cancel },
		                              m_Submit );
		setContentPane( optionPane );
		optionPane.addPropertyChangeListener( this );
		setSize( 350, 200 );
		setResizable( false );
		// Focus is requested once the dialog is shown, so typing goes straight into the field.
		addComponentListener( new ComponentAdapter() {
			public void componentShown( ComponentEvent evt )
			{
				m_PasswordField.requestFocus();
			}
		} );

		// Enter pressed inside the field arrives at actionPerformed of this class.
		m_PasswordField.addActionListener( this );
		installKeyActions();
		// Runs after setSize, since the centering offsets are half of the fixed 350 by 200 size.
		setLocationInMiddle( parent );
	}


	//======================================
	// PRIVATE
	//======================================

	private void installKeyActions()
	{
		// The bindings are registered WHEN_IN_FOCUSED_WINDOW, so they work wherever focus is
		// inside the dialog. Enter is bound by its action map key m_Submit and submits like Enter
		// in the field; Escape is closed by the option pane's own binding, as a cancel.
		ActionMap  am = new ActionMap();
		class SubmitAction extends AbstractAction
		{
			public void actionPerformed( ActionEvent e )
			{
				optionPane.setValue( m_Submit );
			}
		}
		// The action map key is m_Submit, the same object the Enter stroke is mapped to below,
		// which is how the key finds this action.
		am.put( m_Submit, new SubmitAction() );
		InputMap inputMap = LookAndFeel.makeComponentInputMap(
			getRootPane(),
			null );
		inputMap.put( KeyStroke.getKeyStroke( KeyEvent.VK_ESCAPE, 0 ), new SubmitAction() );
		inputMap.put( KeyStroke.getKeyStroke( KeyEvent.VK_ENTER, 0 ), m_Submit );
		// Replaces the root pane's UI-level maps with these ones.
		SwingUtilities.replaceUIActionMap( getRootPane(), am );
		SwingUtilities.replaceUIInputMap( getRootPane(), JComponent.WHEN_IN_FOCUSED_WINDOW, inputMap );
	}


	private void setLocationInMiddle( Frame parent )
	{
		Toolkit.getDefaultToolkit().getScreenSize();

		setLocationRelativeTo( parent );
		if( parent != null )
		{
			// Centers the dialog over the parent: a parent at x 100 with width 800 gives 100 + 400
			// - 175 = 325. Without a parent the same math uses the screen size.
			setLocation( parent.getLocationOnScreen().x + parent.getWidth() / 2 - 175, parent.getLocationOnScreen().y + parent.getHeight() / 2 - 100 );
		} else
			setLocation( Toolkit.getDefaultToolkit().getScreenSize().width / 2 - 175, Toolkit.getDefaultToolkit().getScreenSize().height / 2 - 100 );
	}


	private JPanel getInputPanel()
	{
		JPanel panel = new JPanel( new FlowLayout( FlowLayout.LEFT ) );

		panel.add( m_PasswordField );
		return panel;
	}


	/**
	 * Shows the request in a read-only, transparent text pane so long text wraps; the request must
	 * not be null, because its length sets the styled range.
	 */
	private JPanel getRequestHeader( String title )
	{
		JPanel     panel = new JPanel( new GridLayout( 1, 1 ) );
		JTextPane  text = new JTextPane();
		SimpleAttributeSet att = new SimpleAttributeSet();


		text.setText( title );
		text.setEditable( false );
		StyleConstants.setAlignment( att, StyleConstants.ALIGN_LEFT );
		StyleConstants.setFontFamily( att, "Arial" );
		// Applies left alignment and the font across the whole text, from 0 to its length.
		text.getStyledDocument().setParagraphAttributes( 0, title.length(), att, false );
		text.setOpaque( false );
		panel.add( text );
		return panel;
	}


	private JPanel getIcon( Icon icon )
	{
		JPanel panel = new JPanel( new FlowLayout( FlowLayout.CENTER ) );
		JLabel label = new JLabel( icon );

		label.setHorizontalTextPosition( SwingConstants.LEFT );
		// Sizes the label to twice the icon's width and height.
		label.setSize( icon.getIconWidth() * 2, icon.getIconHeight() * 2 );
		panel.add( label );
		return panel;
	}

	


	//======================================
	// PUBLIC
	//======================================

	public char[] getPassword()
	{
		// Meaningful after showDialog returns; the field keeps what was typed even after a cancel.
		return m_PasswordField.getPassword();
	}


	public boolean showDialog()
	{
		// Blocks until propertyChange disposes the dialog, then reports how it ended.
		show();
		return m_Return;
	}


	//======================================
	// INTERFACE PROPERTY CHANGE LISTENER
	//======================================

	public void propertyChange( PropertyChangeEvent e )
	{
		String prop = e.getPropertyName();

		// Acts only while the dialog is shown and only on this pane's value or input-value
		// changes.
		if( isVisible()
			&& ( e.getSource() == optionPane )
			&& ( JOptionPane.VALUE_PROPERTY.equals( prop )
			  || JOptionPane.INPUT_VALUE_PROPERTY.equals( prop )))
		{
			Object value = optionPane.getValue();

			// Anything else, such as the Cancel label or the value the pane sets when closed,
			// counts as not submitted.
			if( m_Submit.equals( value ) )
			{
				m_Return = true;
				dispose();
			} else
			{
				m_Return = false;
				dispose();
			}
		}
	}


	//======================================
	// INTERFACE ACTION LISTENER
	//======================================

	public void actionPerformed( ActionEvent e )
	{
		// Enter in the password field submits just as the Ok button does.
		optionPane.setValue( m_Submit );
	}
}

/*
 * Checks how SizableOptionPane wraps a message into HTML rows. showMessageDialog blocks until the
 * dialog closes, so a second thread polls the open windows, reads the JOptionPane's message and
 * disposes the dialog on the event thread.
 */
package de.torlalor.jcomod.util;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class SizableOptionPaneTest
{
	/** Shows the message dialog, closes it from another thread and returns the text it showed. */
	static String shown(String message, int maxLineLength) throws Exception
	{
		// A one-element array lets the lambda hand back the text; the polling loop ends once it is
		// set.
		String[] seen = new String[1];
		Thread closer = new Thread(() -> {
			while (seen[0] == null)
			{
				for (Window w : Window.getWindows())
					if (w.isShowing() && w instanceof JDialog dialog)
					{
						seen[0] = (String) ((JOptionPane) dialog.getContentPane().getComponent(0)).getMessage();
						SwingUtilities.invokeLater(dialog::dispose);
					}
				try { Thread.sleep(50); } catch (InterruptedException e) { return; }
			}
		});
		closer.start();
		SizableOptionPane.showMessageDialog(null, message, "Error", JOptionPane.ERROR_MESSAGE, maxLineLength);
		closer.join();
		return seen[0];
	}

	@Test
	void longMessagesBreakAtSpacesNearEachRowEnd() throws Exception
	{
		// The expected strings show a break after the space that follows a row's end, a word
		// without spaces still split, and a blank message giving an empty body.
		assertEquals("<HTML><BODY>one two <BR>three <BR>four</BODY></HTML>", shown("one two three four", 5));
		assertEquals("<HTML><BODY>abcdefgh <BR>ij</BODY></HTML>", shown("abcdefgh ij", 3));
		assertEquals("<HTML><BODY>abcdefghij<BR>klmnop</BODY></HTML>", shown("abcdefghijklmnop", 4));
		assertEquals("<HTML><BODY></BODY></HTML>", shown("   ", 5));
	}
}

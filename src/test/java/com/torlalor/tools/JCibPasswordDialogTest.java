/*
 * Opens JCibPasswordDialog twice, pressing Ok once and Cancel once. showDialog blocks while the
 * dialog shows, so it runs on a thread from Gui.start, while the password is typed and the button
 * clicked on the event thread. Only Ok makes showDialog return true, and the typed password can be
 * read after either button.
 */
package com.torlalor.tools;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class JCibPasswordDialogTest
{
	@Test
	void okButtonSubmitsThePasswordAndCancelDoesNot() throws Exception
	{
		for (String pressed : new String[] {"Ok", "Cancel"})
		{
			JCibPasswordDialog dlg = new JCibPasswordDialog(null, "Passwort", "Bitte Passwort eingeben");
			boolean[] submitted = new boolean[1];
			Thread shown = Gui.start(() -> submitted[0] = dlg.showDialog());
			Gui.shown(dlg);
			Gui.edt(() -> {
				dlg.m_PasswordField.setText("geheim");
				Gui.button(dlg, pressed).doClick();
			});
			shown.join(5000);
			assertEquals(pressed.equals("Ok"), submitted[0], pressed);
			assertEquals("geheim", new String(dlg.getPassword()));
		}
	}
}

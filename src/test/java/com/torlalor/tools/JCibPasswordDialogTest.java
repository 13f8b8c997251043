package com.torlalor.tools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.awt.KeyboardFocusManager;
import java.awt.Robot;
import java.awt.event.KeyEvent;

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

	@Test
	void enterSubmitsAndEscapeCancelsWithTheFocusOnAButton() throws Exception
	{
		for (int key : new int[] {KeyEvent.VK_ENTER, KeyEvent.VK_ESCAPE})
		{
			JCibPasswordDialog dlg = new JCibPasswordDialog(null, "Passwort", "Bitte Passwort eingeben");
			boolean[] submitted = new boolean[1];
			Thread shown = Gui.start(() -> submitted[0] = dlg.showDialog());
			Gui.shown(dlg);
			Gui.edt(() -> Gui.button(dlg, "Cancel").requestFocusInWindow());
			for (int i = 0; i < 100 && KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner() != Gui.button(dlg, "Cancel"); i++)
				Thread.sleep(50);
			Robot robot = new Robot();
			robot.keyPress(key);
			robot.keyRelease(key);
			shown.join(5000);
			Gui.edt(dlg::dispose);
			assertEquals(key == KeyEvent.VK_ENTER, submitted[0], KeyEvent.getKeyText(key));
			assertFalse(shown.isAlive(), KeyEvent.getKeyText(key));
		}
	}
}

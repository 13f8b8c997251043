package com.torlalor.tools;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Component;
import java.awt.Container;

import javax.swing.AbstractButton;

import org.junit.jupiter.api.Test;

class JCibPasswordDialogTest
{
	static AbstractButton button(Container container, String text)
	{
		for (Component c : container.getComponents())
		{
			if (c instanceof AbstractButton && text.equals(((AbstractButton) c).getText()))
				return (AbstractButton) c;
			if (c instanceof Container && button((Container) c, text) != null)
				return button((Container) c, text);
		}
		return null;
	}

	@Test
	void okButtonSubmitsThePasswordAndCancelDoesNot() throws Exception
	{
		for (String pressed : new String[] {"Ok", "Cancel"})
		{
			JCibPasswordDialog dlg = new JCibPasswordDialog(null, "Passwort", "Bitte Passwort eingeben");
			boolean[] submitted = new boolean[1];
			Thread shown = Gui.start(() -> submitted[0] = dlg.showDialog());
			Gui.window(JCibPasswordDialog.class, "Passwort");
			Gui.edt(() -> {
				dlg.m_PasswordField.setText("geheim");
				button(dlg, pressed).doClick();
			});
			shown.join(5000);
			assertEquals(pressed.equals("Ok"), submitted[0], pressed);
			assertEquals("geheim", new String(dlg.getPassword()));
		}
	}
}

/*
 * Checks that when a dialog's class name is java.lang.String and its control's class name is
 * unknown, both the dialog and the control create calls return null.
 */
package com.torlalor.tools.resource;

import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

class ResourceManagerTest
{
	@Test
	void aClassThatGivesNoComponentGivesNull()
	{
		ResourceManager manager = new ResourceManager();
		ResourceDialog dialog = manager.addDialog("Dialog", 0, 0, 100, 100, "java.lang.String");
		dialog.addControl("Feld", 0, 0, 10, 10, true, true, null, null, "Text", null, "no.such.Control");
		assertNull(manager.createDialog("Dialog"));
		assertNull(dialog.createControl("Feld"));
	}
}

/*
 * Event for a textbox entry choice. SelectedPopupEntry is fixed, while SelectedText and Return are
 * left writable for the handler.
 */
package com.torlalor.comod.jobs.event;

import java.util.EventObject;

public class DialogOnTextboxEntryCallbackEvent extends EventObject {

	public final int UserData;
	public final String ControlName;
	public final String SelectedPopupEntry;
	public String SelectedText;
	public boolean Return;

	public DialogOnTextboxEntryCallbackEvent(Object source, int userData,
			String controlName, String selectedPopupEntry, String selectedText) {
		super(source);
		this.UserData = userData;
		this.ControlName = controlName;
		this.SelectedPopupEntry = selectedPopupEntry;
		this.SelectedText = selectedText;
		this.Return = true;
	}

}

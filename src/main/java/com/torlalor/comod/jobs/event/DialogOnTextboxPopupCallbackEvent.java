/*
 * Event for a textbox popup. A handler may replace PopupEntries and Return. The control name and
 * user data are fixed.
 */
package com.torlalor.comod.jobs.event;

import java.util.EventObject;

public class DialogOnTextboxPopupCallbackEvent extends EventObject {
	public final int UserData;
	public final String ControlName;
	public String PopupEntries;
	public boolean Return;
	public DialogOnTextboxPopupCallbackEvent(Object source, int userData,
			String controlName, String popupEntries) {
		super(source);
		this.UserData = userData;
		this.ControlName = controlName;
		this.PopupEntries = popupEntries;
		this.Return = true;
	}

}

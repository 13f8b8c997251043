/*
 * Holds the data of an attribute-change dialog callback. Index, OldState and NewState are not
 * final, so a handler may rewrite them along with Return. In every other dialog event Index is
 * final.
 */
package com.torlalor.comod.jobs.event;

import java.util.EventObject;

public class DialogOnAttributeChangeCallbackEvent extends EventObject {

	public final int UserData;
	public final String ControlName;
	public int Index;
	public final String ControlValue;
	public int OldState;
	public int NewState;
	public boolean Return;

	public DialogOnAttributeChangeCallbackEvent(Object source, int userData,
			String controlName, int index, String controlValue, int oldState,
			int newState) {
		super(source);
		this.UserData = userData;
		this.ControlName = controlName;
		this.Index = index;
		this.ControlValue = controlValue;
		this.OldState = oldState;
		this.NewState = newState;
		this.Return = true;
	}

}

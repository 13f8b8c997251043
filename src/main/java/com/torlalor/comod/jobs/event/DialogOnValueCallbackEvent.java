/*
 * Reports a control's new value, with its index. Every field except Return is final.
 */
package com.torlalor.comod.jobs.event;

import java.util.EventObject;

public class DialogOnValueCallbackEvent extends EventObject {

	public final int UserData;
	public final String Control;
	public final int Index;
	public final String Value;
	public boolean Return;
	public DialogOnValueCallbackEvent(Object source, int userData, String control,
			int index, String value) {
		super(source);
		this.UserData = userData;
		this.Control = control;
		this.Index = index;
		this.Value = value;
		this.Return = true;
	}
}

/*
 * Describes a control being entered, with its index, current value and tab direction. Only Return,
 * which starts true, is writable.
 */
package com.torlalor.comod.jobs.event;

import java.util.EventObject;

public class DialogOnEnterCallbackEvent extends EventObject {

	public final int UserData;
	public final String Control;
	public final int Index;
	public final String Value;
	/**
	 * Filled from the constructor's last parameter, direction.
	 */
	public final int TabDirection;

	public boolean Return;
	public DialogOnEnterCallbackEvent(Object source, int userData, String control,
			int index, String value, int direction) {
		super(source);
		this.UserData = userData;
		this.Control = control;
		this.Index = index;
		this.Value = value;
		this.TabDirection = direction;
		this.Return = true;
	}

}

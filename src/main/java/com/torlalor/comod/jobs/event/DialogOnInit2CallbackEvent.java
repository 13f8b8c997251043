/*
 * Second init-style dialog event, carrying a type string, a control, its index and its value. Only
 * Return is writable.
 */
package com.torlalor.comod.jobs.event;

import java.util.EventObject;

public class DialogOnInit2CallbackEvent extends EventObject {
	public final int UserData;
	public boolean Return;
	public final String Type;
	public final String Control;
	public final int Index;
	public final String Value;
	/**
	 * Type comes before control in the argument order, so calls read (source, userData, type,
	 * control, index, value).
	 */
	public DialogOnInit2CallbackEvent(Object source, int userData,
			String type, String control, int index, String value) {
		super(source);
		this.UserData = userData;
		this.Type = type;
		this.Control = control;
		this.Index = index;
		this.Value = value;
		this.Return = true;
	}

}

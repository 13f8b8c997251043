/*
 * Stop dialog event naming the control involved. It carries an int ReturnValue that is set once
 * and kept apart from the writable boolean Return.
 */
package com.torlalor.comod.jobs.event;

import java.util.EventObject;

public class DialogOnStopCallbackEvent extends EventObject {

	public final int UserData;
	public final String Control;
	public final int ReturnValue;
	public boolean Return;
	
	/**
	 * Return starts true, as in the other events.
	 */
	public DialogOnStopCallbackEvent(Object source, int userData, String control,
			int returnValue) {
		super(source);
		this.UserData = userData;
		this.Control = control;
		this.ReturnValue = returnValue;
		this.Return = true;
	}

}

/*
 * Event that carries only the user data and a Return flag, which starts true and may be set by a
 * handler.
 */
package com.torlalor.comod.jobs.event;

import java.util.EventObject;

public class DialogOnDefaultCallbackEvent extends EventObject {

	public final int UserData;
	public boolean Return;
	public DialogOnDefaultCallbackEvent(Object source, int userData) {
		super(source);
		this.UserData = userData;
		this.Return = true;
	}

}

/*
 * Describes leaving one control for another. It gives the current control's name, index and value,
 * then the next control's name and index. Only Return is writable.
 */
package com.torlalor.comod.jobs.event;

import java.util.EventObject;

public class DialogOnLeaveCallbackEvent extends EventObject {
	public final int UserData;
	public final String Control;
	public final int Index;
	public final String Value;
	public final String NextControl;
	public final int NextIndex;
	public boolean Return;
	public DialogOnLeaveCallbackEvent(Object source, int userData, String control,
			int index, String value, String nextControl, int nextIndex) {
		super(source);
		this.UserData = userData;
		this.Control = control;
		this.Index = index;
		this.Value = value;
		this.NextControl = nextControl;
		this.NextIndex = nextIndex;
		this.Return = true;
	}

}

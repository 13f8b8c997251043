/*
 * Carries the arguments of an after-table dialog callback in public fields. Return is the only
 * field a handler can write, and it starts true. The tracing adapter prints a true InsertFlag as
 * "(insert)" and a false one as "(delete)".
 */
package com.torlalor.comod.jobs.event;

import java.util.EventObject;

public class DialogOnAfterTableCallbackEvent extends EventObject {

	public final int UserData;
	public final String ControlNames;
	public final int Index;
	public final boolean InsertFlag;
	public boolean Return;
	public final int InsertReason;
	public DialogOnAfterTableCallbackEvent(Object source, int userData,
			String controlNames, int index, boolean insertFlag, int insertReason) {
		super(source);
		this.UserData = userData;
		this.ControlNames = controlNames;
		this.Index = index;
		this.InsertFlag = insertFlag;
		this.InsertReason = insertReason;
		this.Return = true;
	}

}

/*
 * Same shape and constructor order as the after-table event: control names, row index, insert flag
 * and insert reason. Return starts true and is the only writable field.
 */
package com.torlalor.comod.jobs.event;

import java.util.EventObject;

public class DialogOnTableCallbackEvent extends EventObject {

	public final int UserData;
	public final String ControlNames;
	public final int Index;
	public final boolean InsertFlag;
	public boolean Return;
	public final int InsertReason;
	public DialogOnTableCallbackEvent(Object source, int userData,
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

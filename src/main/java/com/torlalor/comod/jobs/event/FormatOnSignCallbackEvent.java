/*
 * Sign event. SignData and the long SignIndex are both writable, as well as Return. The user data
 * is fixed.
 */
package com.torlalor.comod.jobs.event;

import java.util.EventObject;

public class FormatOnSignCallbackEvent extends EventObject {

	public final int UserData;
	public boolean Return;
	public String SignData;
	public long SignIndex;
	public FormatOnSignCallbackEvent(Object source, int userData, String signData,
			long signIndex) {
		super(source);
		this.UserData = userData;
		this.SignData = signData;
		this.SignIndex = signIndex;
		this.Return = true;
	}
	
	/**
	 * Produces one bracketed line with the source, user data, sign data and sign index. Null sign
	 * data prints as "null".
	 */
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("FormatOnSignCallback[");
		buffer.append("Source=").append(getSource());
		buffer.append(", UserData=").append(this.UserData);
		buffer.append(", SignData=").append(this.SignData);
		buffer.append(", SignIndex=").append(this.SignIndex);
		buffer.append("]");
		return buffer.toString();
	}

}

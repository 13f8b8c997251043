/*
 * Event for a format field, carrying an int field ID and the field's data string. Only Return is
 * writable. toString renders the fixed fields for tracing.
 */
package com.torlalor.comod.jobs.event;

import java.util.EventObject;

public class FormatOnFieldCallbackEvent extends EventObject {

	public final int UserData;
	public boolean Return;
	public final int FieldID;
	public final String FieldData;

	public FormatOnFieldCallbackEvent(Object source, int userData, int fieldId,
			String fieldData) {
		super(source);
		this.UserData = userData;
		this.FieldID = fieldId;
		this.FieldData = fieldData;
		this.Return = true;
	}
	
	/**
	 * Appends FieldData as it is, so a null value shows as "null". EventObject's source is shown
	 * through its own toString.
	 */
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("FormatOnFieldCallbackEvent[");
		buffer.append("Source=").append(getSource());
		buffer.append(", UserData=").append(this.UserData);
		buffer.append(", FieldID=").append(this.FieldID);
		buffer.append(", FieldData=").append(this.FieldData);
		buffer.append("]");
		return buffer.toString();
	}
}

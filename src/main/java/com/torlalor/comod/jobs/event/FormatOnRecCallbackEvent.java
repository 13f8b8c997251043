/*
 * Record-level format event. FieldText and TextLength are writable alongside Return, so a handler
 * can replace the text. The constructor stores both as given, with no check that ties TextLength
 * to FieldText.
 */
package com.torlalor.comod.jobs.event;

import java.util.EventObject;

public class FormatOnRecCallbackEvent extends EventObject {
	
	public final int UserData;
	public boolean Return;
	public final int FieldID;
	public String FieldText;
	public int TextLength;
	public FormatOnRecCallbackEvent(Object source, int userData, int fieldId,
			String fieldText, int textLength) {
		super(source);
		this.UserData = userData;
		this.FieldID = fieldId;
		this.FieldText = fieldText;
		this.TextLength = textLength;
		this.Return = true;
	}
	
	/**
	 * Builds a bracketed line from the source, user data, field ID, text and length. Return is
	 * left out.
	 */
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("FormatOnFieldCallbackEvent[");
		buffer.append("Source=").append(getSource());
		buffer.append(", UserData=").append(this.UserData);
		buffer.append(", FieldID=").append(this.FieldID);
		buffer.append(", FieldText=").append(this.FieldText);
		buffer.append(", Textlдnge=").append(this.TextLength);
		buffer.append("]");
		return buffer.toString();
	}
}

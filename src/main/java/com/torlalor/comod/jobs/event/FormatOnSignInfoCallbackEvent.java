/*
 * Gives a sign's placement and identity as longs: x and y position, width, height, page number and
 * index. All of these are final, and only Return can be changed.
 */
package com.torlalor.comod.jobs.event;

import java.util.EventObject;

public class FormatOnSignInfoCallbackEvent extends EventObject {

	public final int UserData;
	public boolean Return;
	public final long XPosition;
	public final long YPosition;
	public final long Width;
	public final long Height;
	public final long SignPageNumber;
	public final long SignIndex;

	/**
	 * Arguments arrive as x, y, width, height, signPageNumber, signIndex. Both the body and the
	 * listed fields use other orders, so match on names and not on position.
	 */
	public FormatOnSignInfoCallbackEvent(Object source, int userData,
			long xPosition, long yPosition, long width, long height,
			long signPageNumber, long signIndex) {
		super(source);
		this.UserData = userData;
		this.XPosition = xPosition;
		this.YPosition = yPosition;
		this.Height = height;
		this.Width = width;
		this.SignIndex = signIndex;
		this.SignPageNumber = signPageNumber;
		this.Return = true;
	} 
	
	/**
	 * Prints SignIndex before SignPageNumber, the reverse of the constructor's order, and leaves
	 * out Return.
	 */
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("FormatOnSignInfoCallbackEvent[");
		buffer.append("Source=").append(getSource());
		buffer.append(", UserData=").append(this.UserData);
		buffer.append(", XPos=").append(this.XPosition);
		buffer.append(", YPos=").append(this.YPosition);
		buffer.append(", Width=").append(this.Width);
		buffer.append(", Heigth=").append(this.Height);
		buffer.append(", SignIndex=").append(this.SignIndex);
		buffer.append(", SignPageNumber=").append(this.SignPageNumber);
		buffer.append("]");
		return buffer.toString();
	}
	
}

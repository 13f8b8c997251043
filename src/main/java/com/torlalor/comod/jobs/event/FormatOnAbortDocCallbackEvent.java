/*
 * Event for an aborted document, carrying the current page and the page count. Return starts true.
 * toString gives a readable one-line form for tracing.
 */
package com.torlalor.comod.jobs.event;

import java.util.EventObject;

public class FormatOnAbortDocCallbackEvent extends EventObject {

	public final int UserData;
	public boolean Return;
	public final int CurrentPage;
	public final int PageCount;
	public FormatOnAbortDocCallbackEvent(Object source, int userData, int currentPage,
			int pageCount) {
		super(source);
		this.UserData = userData;
		this.CurrentPage = currentPage;
		this.PageCount = pageCount;
		this.Return = true;
	}
	
	/**
	 * Example: userData 7, currentPage 2, pageCount 5 give
	 * "FormatOnAbortDocCallbackEvent[Source=<source>, UserData=7, CurrentPage=2, PageCount=5]".
	 * Return is not included.
	 */
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("FormatOnAbortDocCallbackEvent[");
		buffer.append("Source=").append(getSource());
		buffer.append(", UserData=").append(this.UserData);
		buffer.append(", CurrentPage=").append(this.CurrentPage);
		buffer.append(", PageCount=").append(this.PageCount);
		buffer.append("]");
		return buffer.toString();
	}
}

/*
 * Implements the seven format callbacks by tracing selected fields of each event through
 * Trace.trace. No event is changed, so Return stays true. Fields such as PaperWidth, PageInfo,
 * Colstu and the user data are not traced.
 */
package com.torlalor.comod.jobs.event;

import de.torlalor.jcomod.util.trace.Trace;

public class JCibFormatCallbackAdapter implements ICibFormatCallbackListener {

	

	/**
	 * Traces the page number, the page count and the start meta position. The page callback below
	 * traces the same three fields.
	 */
	@Override
	public void callbackFormatOnView(FormatOnViewCallbackEvent event) {
		Trace.trace("callbackFormatOnView(): Seite=" + event.ActPageNr + 
				" Prozent=" + event.PageCount +
				" StartPageMetaPos=" + event.StartPageMetaPos + Trace.LINE_SEPARATOR);
	}

	@Override
	public void callbackFormatOnPage(FormatOnPageCallbackEvent event) {
		Trace.trace("callbackFormatOnPage(): Seite=" + event.ActPageNr + 
				" Prozent=" + event.PageCount +
				" StartPageMetaPos=" + event.StartPageMetaPos + Trace.LINE_SEPARATOR);
	}

	/**
	 * Prints the page position as current/count. For example, CurrentPage 2 and PageCount 5 give
	 * "Seite=2/5".
	 */
	@Override
	public void callbackFormatOnAbortDoc(FormatOnAbortDocCallbackEvent event) {
		Trace.trace("callbackFormatOnAbortDoc(): Seite=" + event.CurrentPage + 
				"/" + event.PageCount + Trace.LINE_SEPARATOR);
	}

	@Override
	public void callbackFormatOnField(FormatOnFieldCallbackEvent event) {
		Trace.trace("callbackFormatOnField(): FeldID=" + event.FieldID + 
				" Felddaten=" + event.FieldData + Trace.LINE_SEPARATOR);
	}

	@Override
	public void callbackFormatOnRec(FormatOnRecCallbackEvent event) {
		Trace.trace("callbackFormatOnRec(): FeldID=" + event.FieldID + 
				" Text=" + event.FieldText + " Textlдnge=" + event.TextLength +
				Trace.LINE_SEPARATOR);
	}

	/**
	 * Prints every geometry field and both sign identifiers, with SignIndex before SignPageNumber.
	 */
	@Override
	public void callbackFormatOnSignInfo(FormatOnSignInfoCallbackEvent event) {
		Trace.trace("callbackFormatOnSignInfo(): XPosition=" + event.XPosition + 
				" YPosition=" + event.YPosition + " Width=" + event.Width +
				" Height=" + event.Height + " SignIndex=" + event.SignIndex +
				" SignPageNumber=" + event.SignPageNumber + Trace.LINE_SEPARATOR);
	}

	@Override
	public void callbackFormatOnSign(FormatOnSignCallbackEvent event) {
		Trace.trace("callbackFormatOnSign(): SignData=" + event.SignData + 
				" SignIndex=" + event.SignIndex + Trace.LINE_SEPARATOR);
	}
}

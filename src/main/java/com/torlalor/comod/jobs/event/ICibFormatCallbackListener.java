/*
 * Listener with one void method for each of the seven format events. Handlers report back only
 * through the events' writable fields.
 */
package com.torlalor.comod.jobs.event;

import java.util.EventListener;

public interface ICibFormatCallbackListener extends EventListener {

	public void callbackFormatOnView(FormatOnViewCallbackEvent event);
	
	public void callbackFormatOnPage(FormatOnPageCallbackEvent event);
	
	public void callbackFormatOnAbortDoc(FormatOnAbortDocCallbackEvent event);
	
	public void callbackFormatOnField(FormatOnFieldCallbackEvent event);
	
	public void callbackFormatOnRec(FormatOnRecCallbackEvent event);
	
	public void callbackFormatOnSignInfo(FormatOnSignInfoCallbackEvent event);
	
	public void callbackFormatOnSign(FormatOnSignCallbackEvent event);
}

/*
 * Listener with one void method for each of the twelve dialog event types. Because nothing is
 * returned, a handler answers only by writing the event's mutable fields, such as Return.
 * JCibDialogCallbackAdapter implements all twelve by tracing the event and leaving it unchanged.
 */
package com.torlalor.comod.jobs.event;

import java.util.EventListener;

public interface ICibDialogCallbackListener extends EventListener {

	public void callbackDialogOnEnter(DialogOnEnterCallbackEvent event);
	
	public void callbackDialogOnLeave(DialogOnLeaveCallbackEvent event);
	
	public void callbackDialogOnStop(DialogOnStopCallbackEvent event);
	
	public void callbackDialogOnInit(DialogOnInitCallbackEvent event);

	public void callbackDialogOnInit2(DialogOnInit2CallbackEvent event);

	public void callbackDialogOnDefault(DialogOnDefaultCallbackEvent event);

	public void callbackDialogOnValue(DialogOnValueCallbackEvent event);

	public void callbackDialogOnTable(DialogOnTableCallbackEvent event);

	public void callbackDialogOnAfterTable(DialogOnAfterTableCallbackEvent event);

	public void callbackDialogOnTextboxPopup(DialogOnTextboxPopupCallbackEvent event);

	public void callbackDialogOnTextboxEntry(DialogOnTextboxEntryCallbackEvent event);

	public void callbackDialogOnAttributeChange(DialogOnAttributeChangeCallbackEvent event);

	
}

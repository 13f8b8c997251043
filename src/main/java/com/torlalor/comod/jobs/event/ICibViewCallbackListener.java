/*
 * Listener for the single view formular callback event; returns nothing.
 */
package com.torlalor.comod.jobs.event;

import java.util.EventListener;

public interface ICibViewCallbackListener extends EventListener {
	public void callbackViewOnFormular(ViewOnFormularCallbackEvent event);
}

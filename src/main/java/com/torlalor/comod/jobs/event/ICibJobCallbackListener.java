/*
 * Listener for the single job output callback event; returns nothing.
 */
package com.torlalor.comod.jobs.event;

import java.util.EventListener;

public interface ICibJobCallbackListener extends EventListener {
	public void callbackJobOnOutput(JobOnOutputCallbackEvent event);
}

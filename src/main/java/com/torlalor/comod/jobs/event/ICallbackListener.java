/*
 * Single-method listener that receives a CallbackEvent through callback.
 */
package com.torlalor.comod.jobs.event;

import java.util.EventListener;

public interface ICallbackListener extends EventListener {

	public void callback(CallbackEvent event);
}

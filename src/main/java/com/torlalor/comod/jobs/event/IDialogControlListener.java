package com.torlalor.comod.jobs.event;

import java.util.EventListener;

/**
 * Interface für den Dialog Control Callback
 * 
 */
public interface IDialogControlListener extends EventListener {

	/**
	 * Wird bei jedem Controlaufruf ausgeführt
	 * @param dialogControlEvent Event für den Callback
	 * @return der Rückgabewert
	 */
    public boolean onControlEvent(DialogControlEvent dialogControlEvent);
}

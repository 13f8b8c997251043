/*
 * Traces a fixed label for the view callback and reads no event fields.
 */
package com.torlalor.comod.jobs.event;

import de.torlalor.jcomod.util.trace.Trace;

public class JCibViewCallbackAdapter implements ICibViewCallbackListener {
	@Override
	public void callbackViewOnFormular(ViewOnFormularCallbackEvent event) {
		Trace.trace("callbackViewOnField(): " + Trace.LINE_SEPARATOR);
	}
}

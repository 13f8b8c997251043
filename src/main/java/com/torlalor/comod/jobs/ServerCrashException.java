/*
 * Checked exception; its message tells a restarted IPC server from a handle made stale by a
 * restart.
 */
package com.torlalor.comod.jobs;

@SuppressWarnings("serial")
public class ServerCrashException extends Exception {

	ServerCrashException(boolean bNewServer) {
		super( bNewServer ? "IPC server not running! Restarting ..." : 
							"Invalid handle, probably due to server restart. Reinitialize job object if you want to use it again.");
	  }
}

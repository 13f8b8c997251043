/*
 * String keys for the base job: configuration, version and licence data, input and output
 * locations, and callback control.
 */
package com.torlalor.comod.jobs;

// Constants for COMOD job functions and properties
public interface ICibJobJob extends IComodJob {
	public static final String PROPERTY_CONFIGFILENAME	= "CONFIGFILENAME";

	public static final String PROPERTY_MODULEVERSION 	= "MODULEVERSION";

	/**
	 * LICENSECOMPANY and LICENSEKEY use the same key text as in the format and mail job
	 * interfaces.
	 */
	public static final String PROPERTY_LICENSECOMPANY	= "LICENSECOMPANY";
	public static final String PROPERTY_LICENSEKEY		= "LICENSEKEY";

	public static final String PROPERTY_INPUTMEMORYADDRESS	= "INPUTMEMORYADDRESS";
	public static final String PROPERTY_OUTPUTMODE			= "OUTPUTMODE";
	public static final String PROPERTY_INPUTFILENAME		= "INPUTFILENAME";
	public static final String PROPERTY_OUTPUTFILENAME		= "OUTPUTFILENAME";

	/**
	 * These callback keys, and CALLBACKUSERDATA below, share their text with the dialog and format
	 * job interfaces.
	 */
	public static final String FUNCTION_ACTIVATECALLBACK	= "ACTIVATECALLBACK";
	public static final String FUNCTION_DEACTIVATECALLBACK	= "DEACTIVATECALLBACK";

	public static final String PROPERTY_CALLBACKUSERDATA	= "CALLBACKUSERDATA";
}

/*
 * String keys for the EPDF job's password, status, info and settings properties and its query
 * functions.
 */
package com.torlalor.comod.jobs;

public interface ICibEpdfJob extends IComodJob {
	
	public static final String PROPERTY_OWNERPASSWORD		= "OWNERPASSWORD";		//levels (optional): owner | client | customer | user
	public static final String PROPERTY_USERPASSWORD		= "USERPASSWORD";

	public static final String PROPERTY_ISEPDF				= "ISEPDF";
	public static final String PROPERTY_ISCRYPTEDEPDF		= "ISCRYPTEDEPDF";

	public static final String PROPERTY_EPDFINFO			= "EPDFINFO";
	public static final String PROPERTY_EPDFSETTINGS		= "EPDFSETTINGS";
	
	public static final String FUNCTION_GETEPDF				= "GETEPDF";
	public static final String FUNCTION_GETEPDFINFO			= "GETEPDFINFO";
	public static final String FUNCTION_GETEPDFSETTINGS		= "GETEPDFSETTINGS";
	public static final String FUNCTION_ISPDF				= "ISPDF";
	/**
	 * ISEPDF and ISCRYPTEDEPDF serve as both property and function keys with identical text, so
	 * only the constant's prefix tells the two uses apart.
	 */
	public static final String FUNCTION_ISEPDF				= "ISEPDF";
	public static final String FUNCTION_ISCRYPTEDEPDF		= "ISCRYPTEDEPDF";

}

/*
 * String keys for the GS job's passwords and its workspace, directory, resolution and graphic-type
 * settings.
 */
package com.torlalor.comod.jobs;

public interface ICibGsJob extends IComodJob {
	
	/**
	 * OWNERPASSWORD has the same key text as in the EPDF, crypt and format job interfaces.
	 */
	public static final String PROPERTY_OWNERPASSWORD	= "OWNERPASSWORD";		//levels (optional): owner | client | customer | user
	public static final String PROPERTY_USERPASSWORD	= "USERPASSWORD";
	
	public static final String PROPERTY_GSWORKSPACE		= "GSWORKSPACE";
	public static final String PROPERTY_GSLIBDIR		= "GSLIBDIR";
	public static final String PROPERTY_GSFONTDIR		= "GSFONTDIR";
	public static final String PROPERTY_GSDIBRESOLUTION	= "GSDIBRESOLUTION";
	public static final String PROPERTY_GSGRAPHICTYPE	= "GSGRAPHICTYPE";
}

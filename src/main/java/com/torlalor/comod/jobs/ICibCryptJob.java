package com.torlalor.comod.jobs;

/**
 * Key names for the CRYPT function; both password strings match those in ICibFormatJob.
 */
public interface ICibCryptJob extends IComodJob {
	
	/**
	 * Unlike ICibEpdfJob and ICibGsJob, this level list also allows seller.
	 */
	public static final String PROPERTY_OWNERPASSWORD		= "OWNERPASSWORD";		//levels (optional): owner | client | customer | user | seller
	public static final String PROPERTY_USERPASSWORD		= "USERPASSWORD";
	
	public static final String FUNCTION_CRYPT				= "CRYPT";

}

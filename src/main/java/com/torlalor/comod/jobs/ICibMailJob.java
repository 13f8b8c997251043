package com.torlalor.comod.jobs;

/**
 * The license and MAIL keys match ICibFormatJob, except that attachments use a mixed-case string.
 */
public interface ICibMailJob extends IComodJob {
	
	
	public static final String PROPERTY_LICENSEKEY					= "LICENSEKEY";
	public static final String PROPERTY_LICENSECOMPANY				= "LICENSECOMPANY";
	
	/**
	 * ICibFormatJob uses MAILATTACHMENTS for the same constant name. A case-sensitive match tells
	 * the two strings apart, so this constant must not be swapped for the other.
	 */
	public static final String PROPERTY_MAILATTACHMENTS				= "MailAttachments";	//anzuhängende Dateien
	public static final String PROPERTY_MAILAVAILABLE				= "MAILAVAILABLE";

	public static final String PROPERTY_MAILDIALOG					= "MAILDIALOG";		//Mail-Dialog einblenden: always | true (default) | false
	public static final String PROPERTY_MAILNOTETEXT				= "MAILNOTETEXT";	//Mail-Text: Value (default = leer)																 


	public static final String PROPERTY_MAILRECIPIENT				= "MAILRECIPIENT";	//Mail-Empfänger: Value
	public static final String PROPERTY_MAILSUBJECT					= "MAILSUBJECT";	//Email-Betreffzeile: Value																 

	public static final String PROPERTY_MAILLOGONDIALOG				= "MAILLOGONDIALOG";		//Mail-Anmeldedialog einblenden
}

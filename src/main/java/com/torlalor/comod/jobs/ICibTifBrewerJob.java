/*
 * Declares the settings and calls of a TIF output job. Its int constants select a device mode
 * source. Its function names start a job, print it, wait for it, and initialise, show and save
 * device mode settings. The remaining String keys cover application binding, job identity, file,
 * mail, paper, printer, job action, TIF and watermark options. Function values share a common
 * prefix, while each property value equals the constant name after PROPERTY_.
 */
package com.torlalor.comod.jobs;

public interface ICibTifBrewerJob extends IComodJob
{
	/**
	 * The five device mode selectors run from 0 to 4 without gaps: default, current, printer,
	 * global and application. They are int values, not string keys, despite their PROPERTY_
	 * prefix.
	 */
	public final static int		PROPERTY_DEVMODE_DEFAULT						= 0;
	public final static int		PROPERTY_DEVMODE_CURRENT						= 1;
	public final static int		PROPERTY_DEVMODE_PRINTER						= 2;
	public final static int		PROPERTY_DEVMODE_GLOBAL							= 3;
	public final static int		PROPERTY_DEVMODE_APPLICATION					= 4;

	// *** Properties und Funktionen *************************************************************
	// Globale Funktionen
	public static final String	FUNCTION_JOBSTART								= "CIBTIFBRJOBSTART";
	/**
	 * @see #FUNCTION_JOBWAITFOR
	 **/
	public static final String	FUNCTION_JOBPRINT								= "CIBTIFBRJOBPRINT";
	/**
	 * Blocking Call 
	 */
	public static final String	FUNCTION_JOBWAITFOR								= "CIBTIFBRJOBWAITFOR";

	/**
	 * The three device mode functions keep the same value prefix as the job functions above and
	 * work on the device mode that the int selectors choose between.
	 */
	public static final String	FUNCTION_JOBINITDEVMODEPROPERTY					= "CIBTIFBRJOBINITDEVMODEPROPERTY";
	public static final String	FUNCTION_JOBSHOWDEVMODEPROPERTY					= "CIBTIFBRJOBSHOWDEVMODEPROPERTY";
	public static final String	FUNCTION_JOBSAVEDEVMODEPROPERTY					= "CIBTIFBRJOBSAVEDEVMODEPROPERTY";

	// Nur bei PROPERTY_COMPARABLEMODE
	public static final String	PROPERTY_APPLICATIONDEVMODESUBREGKEY			= "APPLICATIONDEVMODESUBREGKEY";
	public static final String	PROPERTY_APPLICATIONFILENAME					= "APPLICATIONFILENAME";
	public static final String	PROPERTY_APPLICATIONHWND						= "APPLICATIONHWND";
	public static final String	PROPERTY_APPLICATIONPROCESSID					= "APPLICATIONPROCESSID";
	public static final String	PROPERTY_APPLICATIONTHREADID					= "APPLICATIONTHREADID";
	public static final String	PROPERTY_DONOTUSEAPPLICATIONMAPPING				= "DONOTUSEAPPLICATIONMAPPING";
	/**
	 * JOBSTATUS sits with the application keys but is not one of the application values.
	 */
	public static final String	PROPERTY_JOBSTATUS								= "JOBSTATUS";

	public static final String	PROPERTY_JOBNAME								= "JOBNAME";
	/**
	 * USERID0 to USERID7 give eight numbered slots; the digit in each value matches the digit in
	 * its constant name.
	 */
	public static final String	PROPERTY_USERID0								= "USERID0";
	public static final String	PROPERTY_USERID1								= "USERID1";
	public static final String	PROPERTY_USERID2								= "USERID2";
	public static final String	PROPERTY_USERID3								= "USERID3";
	public static final String	PROPERTY_USERID4								= "USERID4";
	public static final String	PROPERTY_USERID5								= "USERID5";
	public static final String	PROPERTY_USERID6								= "USERID6";
	public static final String	PROPERTY_USERID7								= "USERID7";

	// Datei Optionen
	public static final String	PROPERTY_AUTHOR									= "AUTHOR";
	/**
	 * COMPARABLEMODE is the switch that the application keys above depend on, as the note over
	 * them says.
	 */
	public static final String	PROPERTY_COMPARABLEMODE							= "COMPARABLEMODE";
	public static final String	PROPERTY_DESTINATIONDIRECTORYORFILENAME			= "DESTINATIONDIRECTORYORFILENAME";
	public static final String	PROPERTY_FILEEXISTSACTION						= "FILEEXISTSACTION";
	public static final String	PROPERTY_FONTANTIALIASING						= "FONTANTIALIASING";
	public static final String	PROPERTY_INPUTFILENAME							= "INPUTFILENAME";
	public static final String	PROPERTY_KEYWORDS								= "KEYWORDS";
	/**
	 * The licence keys are filed under file options here but have the same values as in the other
	 * job interfaces.
	 */
	public static final String	PROPERTY_LICENSECOMPANY							= "LICENSECOMPANY";
	public static final String	PROPERTY_LICENSEKEY								= "LICENSEKEY";

	// Mail Optionen
	public static final String	PROPERTY_MAILNOTETEXT							= "MAILNOTETEXT";
	/**
	 * This job addresses mail with MAILRECIPIENT, while the view job uses MAILADDRESS; the two
	 * strings are not interchangeable.
	 */
	public static final String	PROPERTY_MAILRECIPIENT							= "MAILRECIPIENT";
	public static final String	PROPERTY_MAILSENDIMMEDIATE						= "MAILSENDIMMEDIATE";
	public static final String	PROPERTY_MAILSUBJECT							= "MAILSUBJECT";

	// Papier Optionen
	public static final String	PROPERTY_PAPERBORDER							= "PAPERBORDER";
	/**
	 * The margin keys cover centre, left and top only, and scaling is split into separate height
	 * and width keys.
	 */
	public static final String	PROPERTY_PAPERMARGINCENTER						= "PAPERMARGINCENTER";
	public static final String	PROPERTY_PAPERMARGINLEFT						= "PAPERMARGINLEFT";
	public static final String	PROPERTY_PAPERMARGINTOP							= "PAPERMARGINTOP";
	public static final String	PROPERTY_PAPERSCALEHEIGHT						= "PAPERSCALEHEIGHT";
	public static final String	PROPERTY_PAPERSCALEWIDTH						= "PAPERSCALEWIDTH";

	// Printer Optionen
	public static final String	PROPERTY_PRINTERNAME							= "PRINTERNAME";

	// Job Optionen
	public static final String	PROPERTY_SAVEACTION								= "SAVEACTION";
	/**
	 * STARTPROGRAM and STARTPROGRAMPARAMETERS sit next to STARTACTION as the program and its
	 * arguments.
	 */
	public static final String	PROPERTY_STARTACTION							= "STARTACTION";
	public static final String	PROPERTY_STARTPROGRAM							= "STARTPROGRAM";
	public static final String	PROPERTY_STARTPROGRAMPARAMETERS					= "STARTPROGRAMPARAMETERS";
	public static final String	PROPERTY_SUBJECT								= "SUBJECT";

	// TIF Optionen
	public static final String	PROPERTY_TIFCOLORDEPTH							= "TIFCOLORDEPTH";
	/**
	 * The TIF keys set colour depth, compression method, JPEG quality, resolution and strip size,
	 * each as its own key.
	 */
	public static final String	PROPERTY_TIFCOMPRESSIONMETHOD					= "TIFCOMPRESSIONMETHOD";
	public static final String	PROPERTY_TIFJPEGQUALITY							= "TIFJPEGQUALITY";
	public static final String	PROPERTY_TIFRESOLUTION							= "TIFRESOLUTION";
	public static final String	PROPERTY_TIFSTRIPSIZE							= "TIFSTRIPSIZE";

	// Watermark Optionen
	public static final String	PROPERTY_WATERMARKASBACKGROUND					= "WATERMARKASBACKGROUND";
	/**
	 * WATERMARKENABLED, WATERMARKFILENAME and WATERMARKASBACKGROUND are three independent keys.
	 */
	public static final String	PROPERTY_WATERMARKENABLED						= "WATERMARKENABLED";
	public static final String	PROPERTY_WATERMARKFILENAME						= "WATERMARKFILENAME";
}

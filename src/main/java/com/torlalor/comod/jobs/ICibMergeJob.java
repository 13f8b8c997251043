/*
 * String keys for the merge job: template and data sources, CSV and codepage handling, output and
 * message flags, and further file and formatting options.
 */
package com.torlalor.comod.jobs;

public interface ICibMergeJob extends IComodJob {

	public static final String PROPERTY_TEMPLATE					= "TEMPLATE";	
	/**
	 * DATAFILE, MULTICSV and CODEPAGE carry the same key text as in the dialog job interface.
	 */
	public static final String PROPERTY_DATAFILE					= "DATAFILE";	
	/**
	 * Unlike the flat keys around it, the data stream key is a dotted path, STREAM.INPUT.DATAFILE,
	 * which ends in the same name as the DATAFILE key above it.
	 */
	public static final String PROPERTY_DATASTREAM					= "STREAM.INPUT.DATAFILE";	

	public static final String PROPERTY_HEADERFILE					= "HEADERFILE";
	public static final String PROPERTY_MULTICSV					= "MULTICSV";
	public static final String PROPERTY_CODEPAGE					= "CODEPAGE";	//modus: 0=ASCII 1=EBCDIC 2=Unicode

	public static final String PROPERTY_SEPARATOR					= "SEPARATOR";
	public static final String PROPERTY_COMPRESSED					= "COMPRESSED";
	public static final String PROPERTY_CRYPTED						= "CRYPTED";
	public static final String PROPERTY_RTA						= "RTA";
	public static final String PROPERTY_OUTPUTLANGUAGE				= "OUTPUTLANGUAGE";
	public static final String PROPERTY_MESSAGEBEFORE				= "MESSAGEBEFORE";
	public static final String PROPERTY_MESSAGEAFTER				= "MESSAGEAFTER";
	public static final String PROPERTY_VERBOSE						= "VERBOSE";

	public static final String PROPERTY_HELP						= "HELP";
	public static final String PROPERTY_EXTENDEDREF					= "EXTENDEDREF";
	public static final String PROPERTY_REMOVEBITMAP				= "REMOVEBITMAP";

	public static final String PROPERTY_BREAK							= "BREAK";
	public static final String PROPERTY_SERIALLETTER					= "SERIALLETTER";
	public static final String PROPERTY_CHARFORMAT						= "CHARFORMAT";
	public static final String PROPERTY_KEEP							= "KEEP";
	/**
	 * RESULT is all upper case here, while the diff job interface spells its result key as Result.
	 */
	public static final String PROPERTY_RESULT							= "RESULT";
	public static final String PROPERTY_REPLACEHEADER					= "REPLACEHEADER";
	public static final String PROPERTY_FONTS							= "FONTS";
	public static final String PROPERTY_LISTS							= "LISTS";
	public static final String PROPERTY_WINDOW							= "WINDOW";
	/**
	 * ABORTDLG repeats the key text of the format job interface.
	 */
	public static final String PROPERTY_ABORTDLG						= "ABORTDLG";
	public static final String PROPERTY_WORD2							= "WORD2";

	public static final String PROPERTY_WORD6							= "WORD6";
	public static final String PROPERTY_PARAMETERFILE					= "PARAMETERFILE";
	public static final String PROPERTY_FILTER 							= "FILTER";
}

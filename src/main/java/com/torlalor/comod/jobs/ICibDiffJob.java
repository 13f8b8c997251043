package com.torlalor.comod.jobs;

/**
 * These keys are mixed case, unlike the upper-case keys in the other job interfaces, so they must
 * be written exactly as given. Result here differs from RESULT in ICibMergeJob under a
 * case-sensitive match.
 */
public interface ICibDiffJob extends IComodJob {
	
	public static final String PROPERTY_REFERENCEFILE	= "ReferenceFile";	//Referenz-Datei
	public static final String PROPERTY_TESTFILE		= "TestFile";		//Test-Datei
	
	public static final String PROPERTY_LOGFILE			= "LogFile";		//Logdatei
	public static final String PROPERTY_RESULT			= "Result";			//Unterschiede gefunden: TRUE | FALSE
	public static final String PROPERTY_IGNORE_MASK		= "IgnoreMask";		//Was nicht angegeben wird, wird verglichen.
	public static final String PROPERTY_OUTPUTFILE_PATHS = "OutputFilePaths";	// String[], Each element is a path to output file
	public static final String PROPERTY_DIFFPAGES_INFO	= "DiffPagesInfo";
	public static final String PROPERTY_DIFFFIELDS_INFO	= "DiffFieldsInfo";
}

/*
 * Drives a native PDF-producing print job through the generic property bridge inherited from
 * JComodJob, expressing every setting and every native call as a named property.
 * initializeBaseProperties registers the call channel and queries the library version, and
 * initializeAllProperties registers the job settings. Each recognised executeFunction call then
 * pushes all settings with executeSetProperties, names a native entry point in FUNCTION and
 * triggers it through EXECUTE. After each dispatched call, fetchLastError copies the library's
 * error code and text into ERROR and ERRORTEXT, and executeGetProperties reads JOBSTATUS back, so
 * callers inspect those properties for the outcome. EXECUTE is shared by all calls and is
 * re-registered as type 1 or type 3, depending on whether the awaited result is cast to Integer or
 * String.
 */
package com.torlalor.comod.jobs;

import de.torlalor.jcomod.util.trace.Trace;

public class JCibPdfBrewerJob extends JComodJob implements ICibPdfBrewerJob {
	/**
	 * Keys of the Integer-valued inputs and results; each string serves as the key and as both
	 * names when initializeAllProperties registers it, and none of them appears in
	 * executeSetProperties.
	 */
	protected static final String PROPERTY_JOBWAITFORTIMEOUT = "JOBWAITFORTIMEOUT";
	protected static final String PROPERTY_INITDEVMODEWITH = "INITDEVMODEWITH";
	protected static final String PROPERTY_INITDEVMODEFROM = "INITDEVMODEFROM";
	protected static final String PROPERTY_DEVMODERESULT = "DEVMODERESULT";
	protected static final String PROPERTY_DEVMODESAVEAS = "DEVMODESAVEAS";
	/**
	 * Registered in initializeBaseProperties rather than with the job settings, so the version is
	 * read during base setup, before any job function runs.
	 */
	protected static final String PROPERTY_VERSIONNUMBER = "VERSION";
	
	/**
	 * Leaves m_JobCreateOptionalParameter at 0; the boolean constructor below differs only in
	 * storing 1 when viaSetProperty is true.
	 */
	public JCibPdfBrewerJob() {
		super();
		m_JobCreateOptionalParameter = 0;
		m_JobIdentification = "brewerApi";
	}
	
	/**
	 * Only m_JobCreateOptionalParameter depends on viaSetProperty: true stores 1, false stores 0;
	 * m_JobIdentification is the same "brewerApi" as in the no-argument constructor.
	 */
	public JCibPdfBrewerJob(boolean viaSetProperty) {
		super();
		m_JobCreateOptionalParameter = viaSetProperty ? 1 : 0;
		m_JobIdentification = "brewerApi";
	}
	
	/**
	 * Returns the same "CPDFBR" literal that initializeAllProperties passes as the third argument
	 * of every job setting, so the two stay in step.
	 */
	protected String getJobPrefix() {
		return "CPDFBR";
	}

	// Formats the packed version code as "major.minor.build"
	protected String getVersionString(int versionCode) {
		// Each field is printed nibble by nibble as decimal digits, with leading zero nibbles
		// dropped: for versionCode 0x02150103, major 0x02 gives "2", minor 0x15 = 21 gives 21/16 =
		// 1 and 21%16 = 5, so "15", and build 0x0103 = 259 gives 3, then (259/16)%16 = 0, then
		// (259/256)%16 = 1, so "103", producing "2.15.103".
		int majVersion = (versionCode >> 24);
		int minVersion = ((versionCode >> 16) % 256);
		int buildVersion = (versionCode % 65536);
		// Major and minor show at most two nibbles: a value of 16 or more prints the high nibble
		// and then the low one, so 0x15 becomes "15" while 0x05 becomes "5".
		String versionString = "" + (majVersion / 16 > 0 ? "" + (majVersion/16) + "" + (majVersion % 16) : "" + (majVersion % 16));
		versionString += "." + (minVersion / 16 > 0 ? "" + (minVersion/16) + "" + (minVersion % 16) : "" + (minVersion % 16));
		versionString += ".";
		// The build string grows from its lowest nibble, and each test checks the whole quotient
		// rather than the nibble, so zero nibbles inside the number stay as "0" digits while zero
		// nibbles above the highest set one are omitted.
		String buildString = "" + (buildVersion % 0x10);
		if (buildVersion / 0x10 > 0) buildString = "" + ((buildVersion / 0x10) % 0x10) + buildString;
		if (buildVersion / 0x100 > 0) buildString = "" + ((buildVersion / 0x100) % 0x10) + buildString;
		// The top nibble needs no % 0x10, because for a non-negative code buildVersion is below
		// 0x10000, so this quotient is at most 15.
		if (buildVersion / 0x1000 > 0) buildString = "" + (buildVersion / 0x1000) + buildString;
		return versionString + buildString;
	}; 
	
	/**
	 * Reads back only JOBSTATUS; every dispatched branch of executeFunction calls this after
	 * fetchLastError, so the stored status reflects the call just made.
	 */
	protected void executeGetProperties() {
		executeGetProperty("JOBSTATUS");
	}
	/**
	 * Pushes each registered job setting to the library in this fixed order. executeFunction calls
	 * this before it looks at the function name, so a call with a null or unknown name still
	 * transmits the current settings. The three Integer inputs in the PROPERTY_ constants are not
	 * listed here and are handed over with setPropertyImmediate in the two-argument
	 * executeFunction.
	 */
	protected void executeSetProperties() {
		executeSetProperty("LICENSEKEY");
		executeSetProperty("LICENSECOMPANY");	
		executeSetProperty("APPLICATIONDEVMODESUBREGKEY");		
		executeSetProperty("APPLICATIONFILENAME");
		executeSetProperty("APPLICATIONHWND");
		executeSetProperty("APPLICATIONPROCESSID");
		executeSetProperty("APPLICATIONTHREADID");
		executeSetProperty("DONOTUSEAPPLICATIONMAPPING");
		
		// JOBSTATUS is pushed here and is also read back by executeGetProperties after each
		// dispatched call.
		executeSetProperty("JOBSTATUS");
		executeSetProperty("JOBNAME");

		executeSetProperty("USERID0");
		executeSetProperty("USERID1");
		executeSetProperty("USERID2");
		executeSetProperty("USERID3");
		executeSetProperty("USERID4");
		executeSetProperty("USERID5");
		executeSetProperty("USERID6");
		executeSetProperty("USERID7");
		
		executeSetProperty("AUTHOR");
		executeSetProperty("CENTERWINDOW");
		executeSetProperty("DESTINATIONDIRECTORYORFILENAME");
		executeSetProperty("DIRECTION");
		executeSetProperty("DISPLAYDOCTITLE");
		executeSetProperty("EMBEDFILENAMES");	
		executeSetProperty("EMBEDFILENAMESENABLE");
		executeSetProperty("ENCRYPTENABLEASSEMBLING");
		executeSetProperty("ENCRYPTENABLECLIPBOARD");
		executeSetProperty("ENCRYPTENABLEEXTRACT");
		executeSetProperty("ENCRYPTENABLEFORMS");
		executeSetProperty("ENCRYPTENABLEMODIFYING");
		executeSetProperty("ENCRYPTENABLENOTES");
		executeSetProperty("ENCRYPTENABLEPRINTING");
		executeSetProperty("ENCRYPTOWNERPASSWORD");
		executeSetProperty("ENCRYPTOWNERPASSWORDENABLED");
		executeSetProperty("ENCRYPTUSERPASSWORD");
		executeSetProperty("ENCRYPTUSERPASSWORDENABLED");
		executeSetProperty("FILEEXISTSACTION");
		executeSetProperty("FITWINDOW");
		executeSetProperty("FONTSEMBEDDED");
		executeSetProperty("FONTSEMBEDDEDORNOEMBEDDEDLIST");
		executeSetProperty("FONTSISEMBEDDEDORNOEMBEDDEDLIST");
		executeSetProperty("GRAPHICCOMPRESSMETHOD");
		executeSetProperty("GRAPHICJPEGQUALITY");
		executeSetProperty("GRAPHICRESOLUTION");
		executeSetProperty("HIDEMENUBAR");
		executeSetProperty("HIDETOOLBAR");
		executeSetProperty("HIDEWINDOWUI");
		executeSetProperty("HYPERLINKBORDER");
		executeSetProperty("HYPERLINKBORDERCOLOR");	
		executeSetProperty("HYPERLINKBORDERWIDTH");
		executeSetProperty("INPUTFILENAME");
		executeSetProperty("KEYWORDS");
		executeSetProperty("LICENSECOMPANY");	
		executeSetProperty("LICENSEKEY");
		executeSetProperty("MAILNOTETEXT");
		executeSetProperty("MAILRECIPIENT");
		executeSetProperty("MAILSENDIMMEDIATE");
		executeSetProperty("MAILSUBJECT");
		executeSetProperty("NOTFULLSCREENPAGEMODE");	
		executeSetProperty("OPENLAYOUT");
		executeSetProperty("OPENMODE");
		executeSetProperty("OPENPAGEINDEX");
		executeSetProperty("OPENSIZE");
		executeSetProperty("PAPERBORDER");
		executeSetProperty("PAPERMARGINCENTER");
		executeSetProperty("PAPERMARGINLEFT");
		executeSetProperty("PAPERMARGINTOP");
		executeSetProperty("PAPERSCALEHEIGHT");	
		executeSetProperty("PAPERSCALEWIDTH");
		executeSetProperty("PDFVERSION");
		executeSetProperty("PRINTERNAME");
		executeSetProperty("SAVEACTION");
		executeSetProperty("STARTACTION");
		executeSetProperty("SAVECONVERSION");
		executeSetProperty("SAVEFORMAT");
		executeSetProperty("STARTPROGRAM");
		executeSetProperty("STARTPROGRAMPARAMETERS");
		executeSetProperty("SUBJECT");
		executeSetProperty("TITLE");
		executeSetProperty("USEHYPERLINKRECOGNITION");
		executeSetProperty("WATERMARKASBACKGROUND");
		executeSetProperty("WATERMARKENABLED");
		executeSetProperty("WATERMARKFILENAME");
		
		executeSetProperty("FORMFIELDUSEAUTOTEXTHEIGHT");
		executeSetProperty("FORMFIELDUSEDEFAULTTEXTWIDTH");
		executeSetProperty("FORMFIELDUSEDEFAULTTEXTMAXCHARS");
		executeSetProperty("FORMFIELDUSEINTERNALCHARCOUNT");
		executeSetProperty("FORMFIELDUSEINTERNALCHARCOUNTMAXCHARS");
		executeSetProperty("FORMFIELDINTERNALCHARCOUNT");
		executeSetProperty("FORMFIELDUSETEXTFIELDBORDER");
		executeSetProperty("FORMFIELDTEXTFIELDBORDERCOLOR");
		executeSetProperty("FORMFIELDUSETEXTFIELDBACKCOLOR");
		executeSetProperty("FORMFIELDTEXTFIELDBACKCOLOR");
		executeSetProperty("FORMFIELDUSECHECKBOXBORDER");
		executeSetProperty("FORMFIELDCHECKBOXBORDERCOLOR");
		executeSetProperty("FORMFIELDUSECHECKBOXBACKCOLOR");
		executeSetProperty("FORMFIELDCHECKBOXBACKCOLOR");
		executeSetProperty("FORMFIELDUSEDROPDOWNBORDER");
		executeSetProperty("FORMFIELDDROPDOWNBORDERCOLOR");
		executeSetProperty("FORMFIELDUSEDROPDOWNBACKCOLOR");
		executeSetProperty("FORMFIELDDROPDOWNBACKCOLOR");

		executeSetProperty("SHOWFORMFIELDS");
		executeSetProperty("DESTINATIONFILENAMESUFFIX");
		executeSetProperty("DESTINATIONFILENAMESUFFIXENABLED");
	}
	
	/**
	 * Queries the library's error state in two steps over the shared EXECUTE channel.
	 * CWRPdfBrJobGetError yields an Integer code, and CWRPdfBrJobGetErrorText is called for the
	 * message only when that code is above zero. ERROR always receives the code as read, while a
	 * null, zero or negative code clears ERRORTEXT, so each call replaces whatever error an
	 * earlier step stored.
	 */
	protected void fetchLastError() {
		// EXECUTE is set to type 1 so that the GetError result can be cast to Integer below; an
		// earlier error or version-text query may have left it as type 3.
		m_Properties.initializeProperty("EXECUTE", 1, "CWR", "Execute", "Execute", new String[] {}, "", true, true);
		setProperty("FUNCTION", "CWRPdfBrJobGetError");
		executeSetProperty("FUNCTION");
		executeGetProperty("EXECUTE");
		setProperty("ERROR", (Integer)getProperty("EXECUTE"));
		// The null check comes before the unboxing, so a missing code is handled like zero and
		// takes the else branch.
		if ((getProperty("ERROR") != null) && (((Integer)getProperty("ERROR")).intValue() > 0)) {
			// Switching EXECUTE to type 3 lets the text result be cast to String; it stays type 3
			// after this method returns, which is why executeFunction re-registers it as type 1
			// before the next dispatch.
			m_Properties.initializeProperty("EXECUTE", 3, "CWR", "Execute", "Execute", new String[] {}, "", true, true);
			setProperty("FUNCTION", "CWRPdfBrJobGetErrorText");
			executeSetProperty("FUNCTION");
			executeGetProperty("EXECUTE");
			setProperty("ERRORTEXT", (String) getProperty("EXECUTE"));
		}
		else {
			setProperty("ERRORTEXT", null);
		}
	}

	/**
	 * Registers every job setting with the property table and returns false as soon as one
	 * registration fails. Because each line is chained with &&, a failure skips all registrations
	 * after it and leaves the later settings unregistered. Most settings use type 3,
	 * DONOTUSEAPPLICATIONMAPPING uses type 2, and the Integer-valued entries at the end use type
	 * 1.
	 */
	protected boolean initializeAllProperties() {
		boolean success = true;
		// Konfigurationsdaten der Applikation
		success = success && m_Properties.initializeProperty("APPLICATIONDEVMODESUBREGKEY", 3, "CPDFBR", "ApplicationDevModeSubRegKey", "ApplicationDevModeSubRegKey", new String[] {}, "", true, true);
		success = success && m_Properties.initializeProperty("APPLICATIONFILENAME", 3, "CPDFBR", "ApplicationFileName", "Application FileName", new String[] {}, "", true, true);
		success = success && m_Properties.initializeProperty("APPLICATIONHWND", 3, "CPDFBR", "ApplicationHwnd", "ApplicationHwnd", new String[] {}, "", true, true);
		success = success && m_Properties.initializeProperty("APPLICATIONPROCESSID", 3, "CPDFBR", "ApplicationProcessId", "ApplicationProcessId", new String[] {}, "", true, true);
		success = success && m_Properties.initializeProperty("APPLICATIONTHREADID", 3, "CPDFBR", "ApplicationThreadId", "ApplicationThreadId", new String[] {}, "", true, true);
		success = success && m_Properties.initializeProperty("DONOTUSEAPPLICATIONMAPPING", 2, "CPDFBR", "DoNotUseApplicationMapping", "DoNotUseApplicationMapping", new String[] {}, "", true, true);

		// allgemeine Auftragsdaten
		success = success && m_Properties.initializeProperty("JOBSTATUS", 3, "CPDFBR", "JobStatus", "JobStatus", new String[] {}, "", false, true);
		success = success && m_Properties.initializeProperty("JOBNAME", 3, "CPDFBR", "JobName", "JobName", new String[] {}, "", true, true);

		success = success && m_Properties.initializeProperty("USERID0", 3, "CPDFBR", "UserID0", "UserID0", new String[] {}, "", true, true);
		success = success && m_Properties.initializeProperty("USERID1", 3, "CPDFBR", "UserID1", "UserID1", new String[] {}, "", true, true);
		success = success && m_Properties.initializeProperty("USERID2", 3, "CPDFBR", "UserID2", "UserID2", new String[] {}, "", true, true);
		success = success && m_Properties.initializeProperty("USERID3", 3, "CPDFBR", "UserID3", "UserID3", new String[] {}, "", true, true);
		success = success && m_Properties.initializeProperty("USERID4", 3, "CPDFBR", "UserID4", "UserID4", new String[] {}, "", true, true);
		success = success && m_Properties.initializeProperty("USERID5", 3, "CPDFBR", "UserID5", "UserID5", new String[] {}, "", true, true);
		success = success && m_Properties.initializeProperty("USERID6", 3, "CPDFBR", "UserID6", "UserID6", new String[] {}, "", true, true);
		success = success && m_Properties.initializeProperty("USERID7", 3, "CPDFBR", "UserID7", "UserID7", new String[] {}, "", true, true);

		// PDF-Erstellung selbst
		success = success && m_Properties.initializeProperty("AUTHOR", 3, "CPDFBR", "Author", "Author", new String[] {}, "", true, true);
		success = success && m_Properties.initializeProperty("CENTERWINDOW", 3, "CPDFBR", "CenterWindow", "CenterWindow", new String[] {}, "", true, true);
		success = success && m_Properties.initializeProperty("USERID0", 3, "CPDFBR", "UserID0", "UserID0", new String[] {}, "", true, true);
		success = success && m_Properties.initializeProperty("DESTINATIONDIRECTORYORFILENAME", 3, "CPDFBR", "DestinationDirectoryOrFilename", "DestinationDirectoryOrFilename", new String[] {}, "", true, true);
		success = success && m_Properties.initializeProperty("DIRECTION", 3, "CPDFBR", "Direction", "Direction", new String[] {}, "", true, true);
		success = success && m_Properties.initializeProperty("DISPLAYDOCTITLE", 3, "CPDFBR", "DisplayDocTitle", "DisplayDocTitle", new String[] {}, "", true, true);
		success = success && m_Properties.initializeProperty("EMBEDFILENAMES", 3, "CPDFBR", "EmbedFilenames", "EmbedFilenames", new String[] {}, "", true, true);		
		success = success && m_Properties.initializeProperty("EMBEDFILENAMESENABLE", 3, "CPDFBR", "EmbedFilenamesEnable", "EmbedFilenamesEnable", new String[] {}, "", true, true);

		success = success && m_Properties.initializeProperty("ENCRYPTENABLEASSEMBLING", 3, "CPDFBR", "EncryptEnableAssembling", "EncryptEnableAssembling", new String[] {}, "", true, true);
		success = success && m_Properties.initializeProperty("ENCRYPTENABLECLIPBOARD", 3, "CPDFBR", "EncryptEnableClipBoard", "EncryptEnableClipBoard", new String[] {}, "", true, true);
		success = success && m_Properties.initializeProperty("ENCRYPTENABLEEXTRACT", 3, "CPDFBR", "EncryptEnableExtract", "EncryptEnableExtract", new String[] {}, "", true, true);
		success = success && m_Properties.initializeProperty("ENCRYPTENABLEFORMS", 3, "CPDFBR", "EncryptEnableForms", "EncryptEnableForms", new String[] {}, "", true, true);
		success = success && m_Properties.initializeProperty("ENCRYPTENABLEMODIFYING", 3, "CPDFBR", "EncryptEnableModifying", "EncryptEnableModifying", new String[] {}, "", true, true);
		success = success && m_Properties.initializeProperty("ENCRYPTENABLENOTES", 3, "CPDFBR", "EncryptEnableNotes", "EncryptEnableNotes", new String[] {}, "", true, true);
		success = success && m_Properties.initializeProperty("ENCRYPTENABLEPRINTING", 3, "CPDFBR", "EncryptEnablePrinting", "EncryptEnablePrinting", new String[] {}, "", true, true);
		success = success && m_Properties.initializeProperty("ENCRYPTOWNERPASSWORD", 3, "CPDFBR", "EncryptOwnerPassword", "EncryptOwnerPassword", new String[] {}, "", true, true);
		success = success && m_Properties.initializeProperty("ENCRYPTOWNERPASSWORDENABLED", 3, "CPDFBR", "EncryptOwnerPasswordEnabled", "EncryptOwnerPasswordEnabled", new String[] {}, "", true, true);
		success = success && m_Properties.initializeProperty("ENCRYPTUSERPASSWORD", 3, "CPDFBR", "EncryptUserPassword", "EncryptUserPassword", new String[] {}, "", true, true);
		success = success && m_Properties.initializeProperty("ENCRYPTUSERPASSWORDENABLED", 3, "CPDFBR", "EncryptUserPasswordEnabled", "EncryptUserPasswordEnabled", new String[] {}, "", true, true);
		success = success && m_Properties.initializeProperty("FILEEXISTSACTION", 3, "CPDFBR", "FileExistsAction", "FileExistsAction", new String[] {}, "", true, true);
		success = success && m_Properties.initializeProperty("FITWINDOW", 3, "CPDFBR", "FitWindow", "FitWindow", new String[] {}, "", true, true);
		success = success && m_Properties.initializeProperty("FONTSEMBEDDED", 3, "CPDFBR", "FontsEmbedded", "FontsEmbedded", new String[] {}, "", true, true);
		success = success && m_Properties.initializeProperty("FONTSEMBEDDEDORNOEMBEDDEDLIST", 3, "CPDFBR", "FontsEmbeddedOrNoEmbeddedList", "FontsEmbeddedOrNoEmbeddedList", new String[] {}, "", true, true);
		success = success && m_Properties.initializeProperty("FONTSISEMBEDDEDORNOEMBEDDEDLIST", 3, "CPDFBR", "FontsIsEmbeddedOrNoEmbeddedList", "FontsIsEmbeddedOrNoEmbeddedList", new String[] {}, "", true, true);
		success = success && m_Properties.initializeProperty("GRAPHICCOMPRESSMETHOD", 3, "CPDFBR", "GraphicCompressMethod", "GraphicCompressMethod", new String[] {}, "", true, true);
		success = success && m_Properties.initializeProperty("GRAPHICJPEGQUALITY", 3, "CPDFBR", "GraphicJpegQuality", "GraphicJpegQuality", new String[] {}, "", true, true);
		success = success && m_Properties.initializeProperty("GRAPHICRESOLUTION", 3, "CPDFBR", "GraphicResolution", "GraphicResolution", new String[] {}, "", true, true);
		success = success && m_Properties.initializeProperty("HIDEMENUBAR", 3, "CPDFBR", "HideMenubar", "HideMenubar", new String[] {}, "", true, true);
		success = success && m_Properties.initializeProperty("HIDETOOLBAR", 3, "CPDFBR", "HideToolbar", "HideToolbar", new String[] {}, "", true, true);
		success = success && m_Properties.initializeProperty("HIDEWINDOWUI", 3, "CPDFBR", "HideWindowUI", "HideWindowUI", new String[] {}, "", true, true);
		success = success && m_Properties.initializeProperty("HYPERLINKBORDER", 3, "CPDFBR", "HyperlinkBorder", "HyperlinkBorder", new String[] {}, "", true, true);
		success = success && m_Properties.initializeProperty("HYPERLINKBORDERCOLOR", 3, "CPDFBR", "HyperlinkBorderColor", "HyperlinkBorderColor", new String[] {}, "", true, true);
		success = success && m_Properties.initializeProperty("HYPERLINKBORDERWIDTH", 3, "CPDFBR", "HyperlinkBorderWidth", "HyperlinkBorderWidth", new String[] {}, "", true, true);
		success = success && m_Properties.initializeProperty("INPUTFILENAME", 3, "CPDFBR", "InputFileName", "InputFileName", new String[] {}, "", true, true);
		success = success && m_Properties.initializeProperty("KEYWORDS", 3, "CPDFBR", "Keywords", "Keywords", new String[] {}, "", true, true);
		// The two license entries differ from their neighbours only in the last flag, false
		// instead of true, which is the same pattern as the Integer inputs written through
		// setPropertyImmediate; JOBSTATUS and the read-back entries instead carry false in the
		// first flag.
		success = success && m_Properties.initializeProperty("LICENSECOMPANY", 3, "CPDFBR", "LicenseCompany", "LicenseCompany", new String[] {}, "", true, false);
		success = success && m_Properties.initializeProperty("LICENSEKEY", 3, "CPDFBR", "LicenseKey", "LicenseKey", new String[] {}, "", true, false);
		success = success && m_Properties.initializeProperty("MAILNOTETEXT", 3, "CPDFBR", "MailNotetext", "MailNotetext", new String[] {}, "", true, true);
		success = success && m_Properties.initializeProperty("MAILRECIPIENT", 3, "CPDFBR", "MailRecipient", "MailRecipient", new String[] {}, "", true, true);
		success = success && m_Properties.initializeProperty("MAILSENDIMMEDIATE", 3, "CPDFBR", "MailSendImmediate", "MailSendImmediate", new String[] {}, "", true, true);
		success = success && m_Properties.initializeProperty("MAILSUBJECT", 3, "CPDFBR", "MailSubject", "MailSubject", new String[] {}, "", true, true);
		success = success && m_Properties.initializeProperty("NOTFULLSCREENPAGEMODE", 3, "CPDFBR", "NotFullScreenPageMode", "NotFullScreenPageMode", new String[] {}, "", true, true);
		success = success && m_Properties.initializeProperty("OPENLAYOUT", 3, "CPDFBR", "OpenLayout", "OpenLayout", new String[] {}, "", true, true);
		success = success && m_Properties.initializeProperty("OPENMODE", 3, "CPDFBR", "OpenMode", "OpenMode", new String[] {}, "", true, true);
		success = success && m_Properties.initializeProperty("OPENPAGEINDEX", 3, "CPDFBR", "OpenPageIndex", "OpenPageIndex", new String[] {}, "", true, true);
		success = success && m_Properties.initializeProperty("OPENSIZE", 3, "CPDFBR", "OpenSize", "OpenSize", new String[] {}, "", true, true);
		success = success && m_Properties.initializeProperty("PAPERBORDER", 3, "CPDFBR", "PaperBorder", "PaperBorder", new String[] {}, "", true, true);
		success = success && m_Properties.initializeProperty("PAPERMARGINCENTER", 3, "CPDFBR", "PaperMarginCenter", "PaperMarginCenter", new String[] {}, "", true, true);
		success = success && m_Properties.initializeProperty("PAPERMARGINLEFT", 3, "CPDFBR", "PaperMarginLeft", "PaperMarginLeft", new String[] {}, "", true, true);
		success = success && m_Properties.initializeProperty("PAPERMARGINTOP", 3, "CPDFBR", "PaperMarginTop", "PaperMarginTop", new String[] {}, "", true, true);
		success = success && m_Properties.initializeProperty("PAPERSCALEWIDTH", 3, "CPDFBR", "PaperScaleWidth", "PaperScaleWidth", new String[] {}, "", true, true);
		success = success && m_Properties.initializeProperty("PAPERSCALEHEIGHT", 3, "CPDFBR", "PaperScaleHeight", "PaperScaleHeight", new String[] {}, "", true, true);
		success = success && m_Properties.initializeProperty("PDFVERSION", 3, "CPDFBR", "PdfVersion", "PdfVersion", new String[] {}, "", true, true);
		success = success && m_Properties.initializeProperty("PRINTERNAME", 3, "CPDFBR", "PrinterName", "PrinterName", new String[] {}, "", true, true);
		success = success && m_Properties.initializeProperty("SAVEACTION", 3, "CPDFBR", "SaveAction", "SaveAction", new String[] {}, "", true, true);
		success = success && m_Properties.initializeProperty("STARTACTION", 3, "CPDFBR", "StartAction", "StartAction", new String[] {}, "", true, true);
		success = success && m_Properties.initializeProperty("SAVECONVERSION", 3, "CPDFBR", "SaveConversion", "SaveConversion", new String[] {}, "", true, true);
		success = success && m_Properties.initializeProperty("SAVEFORMAT", 3, "CPDFBR", "SaveFormat", "SaveFormat", new String[] {}, "", true, true);
		success = success && m_Properties.initializeProperty("STARTPROGRAM", 3, "CPDFBR", "StartProgram", "StartProgram", new String[] {}, "", true, true);
		success = success && m_Properties.initializeProperty("STARTPROGRAMPARAMETERS", 3, "CPDFBR", "StartProgramParameters", "StartProgramParameters", new String[] {}, "", true, true);
		success = success && m_Properties.initializeProperty("SUBJECT", 3, "CPDFBR", "Subject", "Subject", new String[] {}, "", true, true);
		success = success && m_Properties.initializeProperty("TITLE", 3, "CPDFBR", "Title", "Title", new String[] {}, "", true, true);
		success = success && m_Properties.initializeProperty("USEHYPERLINKRECOGNITION", 3, "CPDFBR", "UseHyperlinkRecognition", "UseHyperlinkRecognition", new String[] {}, "", true, true);
		success = success && m_Properties.initializeProperty("WATERMARKASBACKGROUND", 3, "CPDFBR", "WatermarkAsBackground", "WatermarkAsBackground", new String[] {}, "", true, true);
		success = success && m_Properties.initializeProperty("WATERMARKENABLED", 3, "CPDFBR", "WatermarkEnabled", "WatermarkEnabled", new String[] {}, "", true, true);
		success = success && m_Properties.initializeProperty("WATERMARKFILENAME", 3, "CPDFBR", "WatermarkFilename", "WatermarkFilename", new String[] {}, "", true, true);
		
		success = success && m_Properties.initializeProperty("FORMFIELDUSEAUTOTEXTHEIGHT", 3, "CPDFBR", "FormfieldUseAutoTextHeight", "FormfieldUseAutoTextHeight", new String[] {}, "", true, true);
		success = success && m_Properties.initializeProperty("FORMFIELDUSEDEFAULTTEXTWIDTH", 3, "CPDFBR", "FormfieldUseDefaultTextWidth", "FormfieldUseDefaultTextWidth", new String[] {}, "", true, true);
		success = success && m_Properties.initializeProperty("FORMFIELDUSEDEFAULTTEXTMAXCHARS", 3, "CPDFBR", "FormfieldUseDefaultTextMaxChars", "FormfieldUseDefaultTextMaxChars", new String[] {}, "", true, true);
		success = success && m_Properties.initializeProperty("FORMFIELDUSEINTERNALCHARCOUNT", 3, "CPDFBR", "FormfieldUseInternalCharCount", "FormfieldUseInternalCharCount", new String[] {}, "", true, true);
		success = success && m_Properties.initializeProperty("FORMFIELDUSEINTERNALCHARCOUNTMAXCHARS", 3, "CPDFBR", "FormfieldUseInternalCharCountMaxChars", "FormfieldUseInternalCharCountMaxChars", new String[] {}, "", true, true);
		success = success && m_Properties.initializeProperty("FORMFIELDINTERNALCHARCOUNT", 3, "CPDFBR", "FormfieldInternalCharCount", "FormFieldInternalCharCount", new String[] {}, "", true, true);
		success = success && m_Properties.initializeProperty("FORMFIELDUSETEXTFIELDBORDER", 3, "CPDFBR", "FormfieldUseTextfieldBorder", "FormfieldUseTextfieldBorder", new String[] {}, "", true, true);
		success = success && m_Properties.initializeProperty("FORMFIELDTEXTFIELDBORDERCOLOR", 3, "CPDFBR", "FormfieldTextfieldBorderColor", "FormfieldTextfieldBorderColor", new String[] {}, "", true, true);
		success = success && m_Properties.initializeProperty("FORMFIELDUSETEXTFIELDBACKCOLOR", 3, "CPDFBR", "FormfieldUseTextfieldBackColor", "FormfieldUseTextfieldBackColor", new String[] {}, "", true, true);
		success = success && m_Properties.initializeProperty("FORMFIELDTEXTFIELDBACKCOLOR", 3, "CPDFBR", "FormfieldTextfieldBackColor", "FormfieldTextfieldBackColor", new String[] {}, "", true, true);
		success = success && m_Properties.initializeProperty("FORMFIELDUSECHECKBOXBORDER", 3, "CPDFBR", "FormfieldUseCheckboxBorder", "FormfieldUseCheckboxBorder", new String[] {}, "", true, true);
		success = success && m_Properties.initializeProperty("FORMFIELDCHECKBOXBORDERCOLOR", 3, "CPDFBR", "FormfieldCheckboxBorderColor", "FormfieldCheckboxBorderColor", new String[] {}, "", true, true);
		success = success && m_Properties.initializeProperty("FORMFIELDUSECHECKBOXBACKCOLOR", 3, "CPDFBR", "FormfieldUseCheckboxBackColor", "FormfieldUseCheckboxBackColor", new String[] {}, "", true, true);
		success = success && m_Properties.initializeProperty("FORMFIELDCHECKBOXBACKCOLOR", 3, "CPDFBR", "FormfieldCheckboxBackColor", "FormfieldCheckboxBackColor", new String[] {}, "", true, true);
		success = success && m_Properties.initializeProperty("FORMFIELDUSEDROPDOWNBORDER", 3, "CPDFBR", "FormfieldUseDropdownBorder", "FormfieldUseDropdownBorder", new String[] {}, "", true, true);
		success = success && m_Properties.initializeProperty("FORMFIELDDROPDOWNBORDERCOLOR", 3, "CPDFBR", "FormfieldDropdownBorderColor", "FormfieldDropdownBorderColor", new String[] {}, "", true, true);
		success = success && m_Properties.initializeProperty("FORMFIELDUSEDROPDOWNBACKCOLOR", 3, "CPDFBR", "FormfieldUseDropdownBackColor", "FormfieldUseDropdownBackColor", new String[] {}, "", true, true);
		success = success && m_Properties.initializeProperty("FORMFIELDDROPDOWNBACKCOLOR", 3, "CPDFBR", "FormfieldDropdownBackColor", "FormFieldDropdownBackColor", new String[] {}, "", true, true);
		
		success = success && m_Properties.initializeProperty("SHOWFORMFIELDS", 3, "CPDFBR", "ShowFormfields", "ShowFormfields", new String[] {}, "", true, true);
		success = success && m_Properties.initializeProperty("DESTINATIONFILENAMESUFFIX", 3, "CPDFBR", "DestinationFilenameSuffix", "DestinationFilenameSuffix", new String[] {}, "", true, true);
		success = success && m_Properties.initializeProperty("DESTINATIONFILENAMESUFFIXENABLED", 3, "CPDFBR", "DestinationFilenameSuffixEnabled", "DestinationFilenameSuffixEnabled", new String[] {}, "", true, true);

		// Statische Dinge:
		success = success && m_Properties.initializeProperty(PROPERTY_JOBWAITFORTIMEOUT, 1, "CPDFBR", PROPERTY_JOBWAITFORTIMEOUT, PROPERTY_JOBWAITFORTIMEOUT, new String[] {}, "", true, false);
		success = success && m_Properties.initializeProperty(PROPERTY_INITDEVMODEWITH, 1, "CPDFBR", PROPERTY_INITDEVMODEWITH, PROPERTY_INITDEVMODEWITH, new String[] {}, "", true, false);
		success = success && m_Properties.initializeProperty(PROPERTY_DEVMODESAVEAS, 1, "CPDFBR", PROPERTY_DEVMODESAVEAS, PROPERTY_DEVMODESAVEAS, new String[] {}, "", true, false);

		// INITDEVMODEFROM and DEVMODERESULT are only read; each is pulled right after its native
		// call and returned to the caller as an Integer.
		success = success && m_Properties.initializeProperty(PROPERTY_INITDEVMODEFROM, 1, "CPDFBR", PROPERTY_INITDEVMODEFROM, PROPERTY_INITDEVMODEFROM, new String[] {}, "", false, true);
		success = success && m_Properties.initializeProperty(PROPERTY_DEVMODERESULT, 1, "CPDFBR", PROPERTY_DEVMODERESULT, PROPERTY_DEVMODERESULT, new String[] {}, "", false, true);

		// True only when every registration above reported success.
		return success;
	}

	/**
	 * Extends the inherited setup with the EXECUTE channel and a version query whose failure makes
	 * initialization fail. The order is required: superclass setup first, then EXECUTE as type 1
	 * for the numeric GetVersion call, then type 3 for the GetVersionText string. A failure of the
	 * first call stores ERROR -1 with a German library-not-found text, while a failure in the text
	 * step returns false without touching ERROR or ERRORTEXT.
	 */
	protected boolean initializeBaseProperties() {
		if (!super.initializeBaseProperties()) {
			return false;
		}
		m_Properties.initializeProperty("EXECUTE", 1, "CWR", "Execute", "Execute", new String[] {}, "", true, true);
		m_Properties.initializeProperty(PROPERTY_VERSIONNUMBER, 1, "CPDFBR", PROPERTY_VERSIONNUMBER, PROPERTY_VERSIONNUMBER, new String[] {}, "", false, true);
		
		setProperty("FUNCTION", "CWRPdfBrAPIGetVersion");
		// && stops at the first failure, so EXECUTE is not read when FUNCTION could not be pushed,
		// and either failure leads to the -1 error branch.
		if (executeSetProperty("FUNCTION") && executeGetProperty("EXECUTE")) {
			executeGetProperty(PROPERTY_VERSIONNUMBER);
			// PROPERTY_VERSIONNUMBER is the string "VERSION", so this stores the read value under
			// the key it was read from; VERSIONSTRING then holds the formatted form, for example
			// "2.15.103" for 0x02150103.
			setProperty("VERSION", (Integer)getProperty(PROPERTY_VERSIONNUMBER));
			setProperty("VERSIONSTRING", getVersionString(((Integer)getProperty(PROPERTY_VERSIONNUMBER)).intValue()));
			// Re-registers EXECUTE as type 3 so that the GetVersionText result can be cast to
			// String.
			m_Properties.initializeProperty("EXECUTE", 3, "CWR", "Execute", "Execute", new String[] {}, "", true, true);
			setProperty("FUNCTION", "CWRPdfBrAPIGetVersionText");
			if (executeSetProperty("FUNCTION")) {
				if (executeGetProperty("EXECUTE")) {
					setProperty("VERSIONTEXT", (String)getProperty("EXECUTE"));
				}
				else {
					return false;
				}
			}
			else {
				return false;
			}
		}
		else {
			setProperty("ERROR", new Integer(-1));
			setProperty("ERRORTEXT", "CIB Pdf Brewer library nicht gefunden");
			return false;
		}
		return true;
	}


	/**
	 * Runs one of three argument-free job functions, and the type of the result depends on the
	 * name: Boolean for CIBPDFBRJOBSTART and CIBPDFBRJOBPRINT, Integer for
	 * CIBPDFBRJOBSHOWDEVMODEPROPERTY, and null for a null or unrecognised name. An uninitialized
	 * job returns Boolean false before anything is pushed and without setting ERROR.
	 */
	public Object executeFunction(String functionName) {
		try {
			if (!isInitialized()) {
				return new Boolean(false);
			}
			executeSetProperties();
			boolean result;
			// This check runs after executeSetProperties, so settings are pushed even for a null
			// name; the null return sets no ERROR.
			if (functionName == null) {
				return null;
			}
			// Resets EXECUTE to type 1 before any branch runs, because fetchLastError or
			// initializeBaseProperties may have left it as type 3.
			m_Properties.initializeProperty("EXECUTE", 1, "CWR", "Execute", "Execute", new String[] {}, "", true, true);
			Trace.trace("executeFunction " + functionName + Trace.LINE_SEPARATOR);
			if (functionName.equals("CIBPDFBRJOBSTART")) {
				setProperty("FUNCTION", "CWRPdfBrJobStart");
				executeSetProperty("FUNCTION");
				// The returned Boolean only says whether pushing EXECUTE succeeded; the library's
				// own error, if any, is read into ERROR and ERRORTEXT right after.
				result = executeSetProperty("EXECUTE");
				fetchLastError();
				executeGetProperties();
				return new Boolean(result);
			}
			else if (functionName.equals("CIBPDFBRJOBPRINT")) {
				m_Properties.initializeProperty("EXECUTE", 1, "CWR", "Execute", "Execute", new String[] {}, "", true, true);
				setProperty("FUNCTION", "CWRPdfBrJobPrint");
				executeSetProperty("FUNCTION");
				result = executeSetProperty("EXECUTE");
				fetchLastError();
				executeGetProperties();
				return new Boolean(result);
			}
			else if (functionName.equals("CIBPDFBRJOBSHOWDEVMODEPROPERTY")) {
				// Unlike start and print, this branch ignores the outcome of the EXECUTE push.
				// DEVMODERESULT is read before fetchLastError issues its own native calls, and its
				// Integer value becomes the return value.
				setProperty("FUNCTION", "CWRPdfBrJobShowDevModeProperty");
				executeSetProperty("FUNCTION");
				executeSetProperty("EXECUTE");
				executeGetProperty(PROPERTY_DEVMODERESULT);
				fetchLastError();
				executeGetProperties();
				return (Integer)getProperty(PROPERTY_DEVMODERESULT);
			}
			else {
				// -2 marks an unknown function name, next to the -1 that initializeBaseProperties
				// stores when the version call fails; fetchLastError is not called on this path,
				// so these values stay in ERROR.
				setProperty("ERROR", new Integer(-2));
				setProperty("ERRORTEXT", "unbekannte Funktion: " + functionName);
				return null;
			}
		}
		catch (RuntimeException e) {
			// fillInStackTrace replaces the recorded stack with the current one, so the rethrown
			// exception's trace starts in this catch block rather than where it was first thrown;
			// the cast is needed because fillInStackTrace is declared to return Throwable.
			Trace.trace("Exception in JComodJob.executeFunction(" + functionName + "): " + e.toString() + Trace.LINE_SEPARATOR);
			throw (RuntimeException)e.fillInStackTrace();
		}
	}

	/**
	 * Runs the three job functions that take one argument. Each branch casts value to Integer, so
	 * any other type raises ClassCastException, which the catch block below traces and rethrows.
	 * An uninitialized job, a null name and an unknown name behave as in the one-argument
	 * overload.
	 */
	public Object executeFunction(String functionName, Object value) {
		try {
			if (!isInitialized()) {
				return new Boolean(false);
			}
			executeSetProperties();
			if (functionName == null) {
				return null;
			}
			m_Properties.initializeProperty("EXECUTE", 1, "CWR", "Execute", "Execute", new String[] {}, "", true, true);
			Trace.trace("executeFunction " + functionName + Trace.LINE_SEPARATOR);
			if (functionName.equals("CIBPDFBRJOBWAITFOR")) {
				// JOBWAITFORTIMEOUT is not in executeSetProperties, so setPropertyImmediate is the
				// only step that hands the timeout over; the Boolean result again reports only
				// whether the EXECUTE push succeeded.
				setPropertyImmediate(PROPERTY_JOBWAITFORTIMEOUT, (Integer)value);
				setProperty("FUNCTION", "CWRPdfBrJobWaitFor");
				executeSetProperty("FUNCTION");
				boolean result = executeSetProperty("EXECUTE");
				fetchLastError();
				executeGetProperties();
				return new Boolean(result);
			}
			else if (functionName.equals("CIBPDFBRJOBINITDEVMODEPROPERTY")) {
				// The value goes into INITDEVMODEWITH; the push result of EXECUTE is not checked
				// in this branch.
				setPropertyImmediate(PROPERTY_INITDEVMODEWITH, (Integer)value);
				setProperty("FUNCTION", "CWRPdfBrJobInitDevModeProperty");
				executeSetProperty("FUNCTION");
				executeSetProperty("EXECUTE");
				// Reads INITDEVMODEFROM right after the call and before fetchLastError makes its
				// own calls; this value is what the method returns.
				executeGetProperty(PROPERTY_INITDEVMODEFROM);
				fetchLastError();
				executeGetProperties();
				return (Integer)getProperty(PROPERTY_INITDEVMODEFROM);
			}
			else if (functionName.equals("CIBPDFBRJOBSAVEDEVMODEPROPERTY")) {
				// The value goes into DEVMODESAVEAS right before the save call.
				setPropertyImmediate(PROPERTY_DEVMODESAVEAS, (Integer)value);
				setProperty("FUNCTION", "CWRPdfBrJobSaveDevModeProperty");
				executeSetProperty("FUNCTION");
				executeSetProperty("EXECUTE");
				fetchLastError();
				executeGetProperties();
				// Returns Boolean true whenever this branch runs, whatever the library reports; a
				// failure shows only in ERROR and ERRORTEXT as filled by fetchLastError.
				return new Boolean(true);
			}
			else {
				setProperty("ERROR", new Integer(-2));
				setProperty("ERRORTEXT", "unbekannte Funktion: " + functionName);
				return null;
			}
		}
		catch (RuntimeException e) {
			// Same trace-and-rethrow handling as in the one-argument overload, with the stack
			// trace reset to this catch block.
			Trace.trace("Exception in JComodJob.executeFunction(" + functionName + "): " + e.toString() + Trace.LINE_SEPARATOR);
			throw (RuntimeException)e.fillInStackTrace();
		}
	}

	/**
	 * Runs the print function and discards its Boolean, so callers of execute see the outcome only
	 * through ERROR, ERRORTEXT and JOBSTATUS; on an uninitialized job nothing is pushed or called.
	 */
	public void execute() {
		executeFunction("CIBPDFBRJOBPRINT");
	}
}

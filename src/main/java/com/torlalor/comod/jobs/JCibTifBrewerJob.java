/*
 * Drives a Tif Brewer job object through a generic property table, m_Properties, shared with the
 * base job class. Base initialization reads the library version, and property initialization
 * registers every job property under the CTIFBR prefix. Each call of executeFunction first pushes
 * all settable properties, then names a library function in FUNCTION and runs it by writing or
 * reading EXECUTE. It then reads back the error code, the error text and JOBSTATUS. Because
 * EXECUTE is re-registered as an integer or string property before each use, the order of these
 * steps matters.
 */
package com.torlalor.comod.jobs;

import de.torlalor.jcomod.util.trace.Trace;

/**
 * Job object of the CIB Tif Brewer API (property prefix CTIFBR).
 */
public class JCibTifBrewerJob extends JComodJob implements ICibTifBrewerJob {
	/***
	 * Property constants used by API
	 */
	protected static final String PROPERTY_JOBWAITFORTIMEOUT = "JOBWAITFORTIMEOUT";
	/**
	 * INITDEVMODEWITH and DEVMODESAVEAS are written from the caller's value before a dev-mode
	 * call; INITDEVMODEFROM and DEVMODERESULT are read back afterwards as that call's result.
	 */
	protected static final String PROPERTY_INITDEVMODEWITH = "INITDEVMODEWITH";
	protected static final String PROPERTY_INITDEVMODEFROM = "INITDEVMODEFROM";
	protected static final String PROPERTY_DEVMODERESULT = "DEVMODERESULT";
	protected static final String PROPERTY_DEVMODESAVEAS = "DEVMODESAVEAS";

	/**
	 * Read from the job object during base initialization and decoded by getVersionString.
	 */
	protected static final String PROPERTY_VERSIONNUMBER = "VERSION";

	/**
	 * Constructor
	 */
	public JCibTifBrewerJob() {
		// Optional create parameter 0 is the same as calling the boolean constructor with false;
		// the identification string is the same in both constructors.
		m_JobCreateOptionalParameter = 0;
		m_JobIdentification = "tifbrewerApi";
	}

	/**
	 * Constructor
	 *
	 * @param doEnforceValidProgId
	 *            {@code true} sets the optional job create parameter to 1,
	 *            otherwise it is 0
	 */
	public JCibTifBrewerJob(boolean doEnforceValidProgId) {
		// Maps the flag to the integer 1 or 0 expected as the optional job create parameter.
		m_JobCreateOptionalParameter = (doEnforceValidProgId ? 1 : 0);
		m_JobIdentification = "tifbrewerApi";
	}

	/**
	 * Returns the prefix of the Tif Brewer job properties.
	 *
	 * @return String
	 */
	@Override
	protected String getJobPrefix() {
		// Must match the "CTIFBR" literal passed to every initializeProperty call in
		// initializeAllProperties; changing only this return value leaves those registrations
		// unchanged.
		return ("CTIFBR");
	}

	/**
	 * Returns the version number as readable resolved string
	 *
	 * @param iUnderlyingVersion
	 *            The version number among others stored in m_Properties
	 * @return The resolved version string
	 */
	protected String getVersionString(int iUnderlyingVersion) {
		// Splits the packed int into the top byte (major), the next byte (minor) and the low 16
		// bits (level); for example 0x02010003 gives major 2, minor 1 and level 3, which yields
		// "2.1.3".
		int iMajorVersion = iUnderlyingVersion >> 24;
		int iMinorVersion = (iUnderlyingVersion >> 16) % 0x100;
		int iLevelVersion = (iUnderlyingVersion % 0x10000);

		// Each nibble is printed as a decimal number, so major 0x12 prints as "12", and a high
		// nibble of 0 is dropped, so 0x02 prints as "2".
		String strVersionMajor = (iMajorVersion / 0x10 > 0 ? ""
				+ (iMajorVersion / 0x10) + "" + (iMajorVersion % 0x10) : ""
				+ (iMajorVersion % 0x10));
		String strVersionMinor = (iMinorVersion / 0x10 > 0 ? ""
				+ (iMinorVersion / 0x10) + "" + (iMinorVersion % 0x10) : ""
				+ (iMinorVersion % 0x10));
		// The level is built from its lowest nibble upward, adding a higher nibble only when some
		// nibble at or above it is nonzero; 0x0105 gives "5", then "05", then "105", so zero
		// nibbles between nonzero ones are kept.
		String strVersionLevel = ("" + (iLevelVersion % 0x10));
		if (iLevelVersion / 0x10 > 0) {
			strVersionLevel = ("" + (iLevelVersion / 0x10) % 0x10 + strVersionLevel);
		}
		if (iLevelVersion / 0x100 > 0) {
			strVersionLevel = ("" + (iLevelVersion / 0x100) % 0x10 + strVersionLevel);
		}
		if (iLevelVersion / 0x1000 > 0) {
			strVersionLevel = ("" + (iLevelVersion / 0x1000) % 0x10 + strVersionLevel);
		}

		// Joins the three parts with dots, so 0x01020105 gives "1.2.105".
		return (strVersionMajor + "." + strVersionMinor + "." + strVersionLevel);
	}

	/**
	 * Reads the job status back from the job object.
	 */
	@Override
	protected void executeGetProperties() {
		// Only JOBSTATUS is refreshed after each function call; any other result property is read
		// explicitly by the function branch that needs it.
		executeGetProperty("JOBSTATUS");
	}

	/**
	 * Transfers all settable job properties to the job object.
	 */
	@Override
	protected void executeSetProperties() {
		// Called at the start of each executeFunction, so values the caller set are sent before
		// the library function runs; return values are ignored, so one failed transfer does not
		// stop the rest.
		executeSetProperty("LICENSEKEY");
		executeSetProperty("LICENSECOMPANY");
		executeSetProperty("APPLICATIONDEVMODESUBREGKEY");
		executeSetProperty("APPLICATIONFILENAME");
		executeSetProperty("APPLICATIONHWND");
		executeSetProperty("APPLICATIONPROCESSID");
		executeSetProperty("APPLICATIONTHREADID");
		executeSetProperty("DONOTUSEAPPLICATIONMAPPING");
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
		executeSetProperty("COMPARABLEMODE");
		executeSetProperty("DESTINATIONDIRECTORYORFILENAME");
		executeSetProperty("FILEEXISTSACTION");
		executeSetProperty("FONTANTIALIASING");
		executeSetProperty("INPUTFILENAME");
		executeSetProperty("KEYWORDS");
		executeSetProperty("LICENSECOMPANY");
		executeSetProperty("LICENSEKEY");
		executeSetProperty("MAILNOTETEXT");
		executeSetProperty("MAILRECIPIENT");
		executeSetProperty("MAILSENDIMMEDIATE");
		executeSetProperty("MAILSUBJECT");
		executeSetProperty("PAPERBORDER");
		executeSetProperty("PAPERMARGINCENTER");
		executeSetProperty("PAPERMARGINLEFT");
		executeSetProperty("PAPERMARGINTOP");
		executeSetProperty("PAPERSCALEHEIGHT");
		executeSetProperty("PAPERSCALEWIDTH");
		executeSetProperty("PRINTERNAME");
		executeSetProperty("SAVEACTION");
		executeSetProperty("STARTACTION");
		executeSetProperty("STARTPROGRAM");
		executeSetProperty("STARTPROGRAMPARAMETERS");
		executeSetProperty("SUBJECT");
		executeSetProperty("TIFCOLORDEPTH");
		executeSetProperty("TIFCOMPRESSIONMETHOD");
		executeSetProperty("TIFJPEGQUALITY");
		executeSetProperty("TIFRESOLUTION");
		executeSetProperty("TIFSTRIPSIZE");
        executeSetProperty("WATERMARKASBACKGROUND");
        executeSetProperty("WATERMARKENABLED");
		executeSetProperty("WATERMARKFILENAME");
    }

	/**
	 * Reads the last error code and, if there is one, its error text.
	 */
    @Override
    protected void fetchLastError() {
        // EXECUTE is re-registered with type 1 so the error code comes back as an Integer, as the
        // cast at the ERROR assignment requires; FUNCTION is sent first and EXECUTE is then read
        // to obtain that function's result.
        m_Properties.initializeProperty("EXECUTE", 1, "CWR", "Execute", "Execute", new String[0], "", true, true);
        setProperty("FUNCTION", "CWRTifBrJobGetError");
        executeSetProperty("FUNCTION");
        executeGetProperty("EXECUTE");

        setProperty("ERROR", (Integer) getProperty("EXECUTE"));

        // Only a positive code leads to fetching text; a null, zero or negative code clears
        // ERRORTEXT instead.
        if (getProperty("ERROR") != null
                && ((Integer) getProperty("ERROR")).intValue() > 0) {
            // Re-registered with type 3 so the text result is read as a String. This leaves
            // EXECUTE as type 3 afterwards, which is why executeFunction re-registers it before
            // its next use.
            m_Properties.initializeProperty("EXECUTE", 3, "CWR", "Execute", "Execute", new String[0], "", true, true);
            setProperty("FUNCTION", "CWRTifBrJobGetErrorText");
            executeSetProperty("FUNCTION");
            executeGetProperty("EXECUTE");

            setProperty("ERRORTEXT", (String) getProperty("EXECUTE"));
        } else {
            setProperty("ERRORTEXT", null);
        }
    }

	/**
	 * Initializes the properties with default values.
	 *
	 * @return {@code true} if the initialization was successful
	 */
    @Override
    protected boolean initializeAllProperties() {
        boolean ok = true;

        // stops at the first property that cannot be initialized
        ok = ok && m_Properties.initializeProperty("APPLICATIONDEVMODESUBREGKEY", 3, "CTIFBR", "ApplicationDevModeSubRegKey",
                "ApplicationDevModeSubRegKey", new String[0], "", true, true);
        ok = ok && m_Properties.initializeProperty("APPLICATIONFILENAME", 3, "CTIFBR", "ApplicationFileName",
                "Application FileName", new String[0], "", true, true);
        ok = ok && m_Properties.initializeProperty("APPLICATIONHWND", 3, "CTIFBR", "ApplicationHwnd",
                "ApplicationHwnd", new String[0], "", true, true);
        ok = ok && m_Properties.initializeProperty("APPLICATIONPROCESSID", 3, "CTIFBR", "ApplicationProcessId",
                "ApplicationProcessId", new String[0], "", true, true);
        ok = ok && m_Properties.initializeProperty("APPLICATIONTHREADID", 3, "CTIFBR", "ApplicationThreadId",
                "ApplicationThreadId", new String[0], "", true, true);

        ok = ok && m_Properties.initializeProperty("DONOTUSEAPPLICATIONMAPPING", 2, "CTIFBR", "DoNotUseApplicationMapping",
                "DoNotUseApplicationMapping", new String[0], "", true, true);
        // The read-only properties here (JOBSTATUS, INITDEVMODEFROM, DEVMODERESULT and VERSION in
        // the base setup) pass false as the first flag. The properties that are only written
        // (license data, JOBWAITFORTIMEOUT, INITDEVMODEWITH, DEVMODESAVEAS) pass false as the
        // second flag.
        ok = ok && m_Properties.initializeProperty("JOBSTATUS", 3, "CTIFBR", "JobStatus", "JobStatus", new String[0], "", false, true);
        ok = ok && m_Properties.initializeProperty("JOBNAME", 3, "CTIFBR", "JobName", "JobName", new String[0], "", true, true);

        ok = ok && m_Properties.initializeProperty("USERID0", 3, "CTIFBR", "UserID0", "UserID0", new String[0], "", true, true);
        ok = ok && m_Properties.initializeProperty("USERID1", 3, "CTIFBR", "UserID1", "UserID1", new String[0], "", true, true);
        ok = ok && m_Properties.initializeProperty("USERID2", 3, "CTIFBR", "UserID2", "UserID2", new String[0], "", true, true);
        ok = ok && m_Properties.initializeProperty("USERID3", 3, "CTIFBR", "UserID3", "UserID3", new String[0], "", true, true);
        ok = ok && m_Properties.initializeProperty("USERID4", 3, "CTIFBR", "UserID4", "UserID4", new String[0], "", true, true);
        ok = ok && m_Properties.initializeProperty("USERID5", 3, "CTIFBR", "UserID5", "UserID5", new String[0], "", true, true);
        ok = ok && m_Properties.initializeProperty("USERID6", 3, "CTIFBR", "UserID6", "UserID6", new String[0], "", true, true);
        ok = ok && m_Properties.initializeProperty("USERID7", 3, "CTIFBR", "UserID7", "UserID7", new String[0], "", true, true);

        ok = ok && m_Properties.initializeProperty("AUTHOR", 3, "CTIFBR", "Author", "Author", new String[0], "", true, true);
        ok = ok && m_Properties.initializeProperty("COMPARABLEMODE", 3, "CTIFBR", "ComparableMode", "ComparableMode",
                new String[0], "", true, true);
        ok = ok && m_Properties.initializeProperty("DESTINATIONDIRECTORYORFILENAME", 3, "CTIFBR", "DestinationDirectoryOrFilename",
                "DestinationDirectoryOrFilename", new String[0], "", true, true);
        ok = ok && m_Properties.initializeProperty("FILEEXISTSACTION", 3, "CTIFBR", "FileExistsAction", "FileExistsAction",
                new String[0], "", true, true);
        ok = ok && m_Properties.initializeProperty("FONTANTIALIASING", 3, "CTIFBR", "FontAntialiasing", "FontAntialiasing",
                new String[0], "", true, true);
        ok = ok && m_Properties.initializeProperty("INPUTFILENAME", 3, "CTIFBR", "InputFileName", "InputFileName", new String[0], "",
                true, true);
        ok = ok && m_Properties.initializeProperty("KEYWORDS", 3, "CTIFBR", "Keywords", "Keywords", new String[0], "", true, true);
        // License company and key are registered write-only (second flag false), unlike the other
        // string properties, which are registered with both flags true.
        ok = ok && m_Properties.initializeProperty("LICENSECOMPANY", 3, "CTIFBR", "LicenseCompany", "LicenseCompany", new String[0],
                "", true, false);
        ok = ok && m_Properties.initializeProperty("LICENSEKEY", 3, "CTIFBR", "LicenseKey", "LicenseKey", new String[0], "", true,
                false);

        ok = ok && m_Properties.initializeProperty("MAILNOTETEXT", 3, "CTIFBR", "MailNotetext", "MailNotetext", new String[0], "",
                true, true);
        ok = ok && m_Properties.initializeProperty("MAILRECIPIENT", 3, "CTIFBR", "MailRecipient", "MailRecipient", new String[0],
                "", true, true);
        ok = ok && m_Properties.initializeProperty("MAILSENDIMMEDIATE", 3, "CTIFBR", "MailSendImmediate", "MailSendImmediate",
                new String[0], "", true, true);
        ok = ok && m_Properties.initializeProperty("MAILSUBJECT", 3, "CTIFBR", "MailSubject", "MailSubject", new String[0], "",
                true, true);

        ok = ok && m_Properties.initializeProperty("PAPERBORDER", 3, "CTIFBR", "PaperBorder", "PaperBorder", new String[0], "", true,
                true);
        ok = ok && m_Properties.initializeProperty("PAPERMARGINCENTER", 3, "CTIFBR", "PaperMarginCenter", "PaperMarginCenter",
                new String[0], "", true, true);
        ok = ok && m_Properties.initializeProperty("PAPERMARGINLEFT", 3, "CTIFBR", "PaperMarginLeft", "PaperMarginLeft",
                new String[0], "", true, true);
        ok = ok && m_Properties.initializeProperty("PAPERMARGINTOP", 3, "CTIFBR", "PaperMarginTop", "PaperMarginTop", new String[0],
                "", true, true);
        ok = ok && m_Properties.initializeProperty("PAPERSCALEWIDTH", 3, "CTIFBR", "PaperScaleWidth", "PaperScaleWidth",
                new String[0], "", true, true);
        ok = ok && m_Properties.initializeProperty("PAPERSCALEHEIGHT", 3, "CTIFBR", "PaperScaleHeight", "PaperScaleHeight",
                new String[0], "", true, true);
        ok = ok && m_Properties.initializeProperty("PRINTERNAME", 3, "CTIFBR", "PrinterName", "PrinterName", new String[0], "",
                true, true);

        ok = ok && m_Properties.initializeProperty("SAVEACTION", 3, "CTIFBR", "SaveAction", "SaveAction", new String[0], "", true,
                true);
        ok = ok && m_Properties.initializeProperty("STARTACTION", 3, "CTIFBR", "StartAction", "StartAction", new String[0], "", true,
                true);
        ok = ok && m_Properties.initializeProperty("STARTPROGRAM", 3, "CTIFBR", "StartProgram", "StartProgram", new String[0], "",
                true, true);
        ok = ok && m_Properties.initializeProperty("STARTPROGRAMPARAMETERS", 3, "CTIFBR", "StartProgramParameters",
                "StartProgramParameters", new String[0], "", true, true);
        ok = ok && m_Properties.initializeProperty("SUBJECT", 3, "CTIFBR", "Subject", "Subject", new String[0], "", true, true);

        ok = ok && m_Properties.initializeProperty("TIFCOLORDEPTH", 3, "CTIFBR", "TiffColorDepth", "TiffColorDepth", new String[0],
                "", true, true);
        ok = ok && m_Properties.initializeProperty("TIFCOMPRESSIONMETHOD", 3, "CTIFBR", "TiffCompressMethod", "TiffCompressMethod",
                new String[0], "", true, true);
        ok = ok && m_Properties.initializeProperty("TIFJPEGQUALITY", 3, "CTIFBR", "TiffJpegQuality", "TiffJpegQuality", new String[0],
                "", true, true);
        ok = ok && m_Properties.initializeProperty("TIFRESOLUTION", 3, "CTIFBR", "TiffResolution", "TiffResolution", new String[0],
                "", true, true);
        ok = ok && m_Properties.initializeProperty("TIFSTRIPSIZE", 3, "CTIFBR", "TiffStripSize", "TiffStripSize", new String[0], "",
                true, true);

        ok = ok && m_Properties.initializeProperty("WATERMARKASBACKGROUND", 3, "CTIFBR", "WatermarkAsBackground",
                "WatermarkAsBackground", new String[0], "", true, true);
        ok = ok && m_Properties.initializeProperty("WATERMARKENABLED", 3, "CTIFBR", "WatermarkEnabled", "WatermarkEnabled",
                new String[0], "", true, true);
        ok = ok && m_Properties.initializeProperty("WATERMARKFILENAME", 3, "CTIFBR", "WatermarkFilename", "WatermarkFilename",
                new String[0], "", true, true);

        // These numeric properties use type 1, the same type under which EXECUTE yields an
        // Integer; they hold the Integer arguments and results of the two-argument executeFunction
        // and the dev-mode calls.
        ok = ok && m_Properties.initializeProperty(PROPERTY_JOBWAITFORTIMEOUT, 1, "CTIFBR", PROPERTY_JOBWAITFORTIMEOUT,
                PROPERTY_JOBWAITFORTIMEOUT, new String[0], "", true, false);

        ok = ok && m_Properties.initializeProperty(PROPERTY_INITDEVMODEWITH, 1, "CTIFBR", PROPERTY_INITDEVMODEWITH,
                PROPERTY_INITDEVMODEWITH, new String[0], "", true, false);
        ok = ok && m_Properties.initializeProperty(PROPERTY_DEVMODESAVEAS, 1, "CTIFBR", PROPERTY_DEVMODESAVEAS, PROPERTY_DEVMODESAVEAS,
                new String[0], "", true, false);
        ok = ok && m_Properties.initializeProperty(PROPERTY_INITDEVMODEFROM, 1, "CTIFBR", PROPERTY_INITDEVMODEFROM,
                PROPERTY_INITDEVMODEFROM, new String[0], "", false, true);
        ok = ok && m_Properties.initializeProperty(PROPERTY_DEVMODERESULT, 1, "CTIFBR", PROPERTY_DEVMODERESULT, PROPERTY_DEVMODERESULT,
                new String[0], "", false, true);

        return (ok);
    }

	/**
	 * Initializes the base properties and reads the version of the library.
	 *
	 * @return {@code true} if the initialization was successful
	 */
	@Override
	protected boolean initializeBaseProperties() {
		// The base properties, including FUNCTION, must exist before the version lookup below can
		// set them.
		if (!super.initializeBaseProperties()) {
			return (false);
		}

		// Execute
		m_Properties.initializeProperty("EXECUTE", 1, "CWR", "Execute", "Execute", new String[0], "", true, true);

		// Version properties
		m_Properties.initializeProperty(PROPERTY_VERSIONNUMBER, 1, "CTIFBR", PROPERTY_VERSIONNUMBER, PROPERTY_VERSIONNUMBER, new String[0],
				"", false, true);

		/* Retrieve and resolve version info of COM-Object */
		setProperty("FUNCTION", "CWRTifBrAPIGetVersion");
		// Short-circuit order means EXECUTE is read, running the version function, only when
		// FUNCTION was sent successfully; if either step fails, ERROR is set to -1.
		if (executeSetProperty("FUNCTION") && executeGetProperty("EXECUTE")) {
			executeGetProperty("VERSION");
			// If VERSION reads back as null, the intValue call on the next line throws a
			// NullPointerException.
			setProperty("VERSION", (Integer) getProperty("VERSION"));
			setProperty("VERSIONSTRING", getVersionString(((Integer) getProperty("VERSION")).intValue()));

			// Retrieve version descriptor
			m_Properties.initializeProperty("EXECUTE", 3, "CWR", "Execute", "Execute", new String[0], "", true, true);
			setProperty("FUNCTION", "CWRTifBrAPIGetVersionText");
			if (executeSetProperty("FUNCTION") && executeGetProperty("EXECUTE")) {
				setProperty("VERSIONTEXT", (String) getProperty("EXECUTE"));
				// Success requires both the version number and the version text; if only the text
				// call fails, the method returns false without setting ERROR.
				return (true);
			}
		} else {
			// Error -1 with a not-found message marks a failed version call, distinct from -2 used
			// for unknown function names.
			setProperty("ERROR", new Integer(-1));
			setProperty("ERRORTEXT", "CIB Tif Brewer library nicht gefunden");
		}
		return (false);
	}

	/**
	 * This function executes a function of the job object
	 *
	 * @param functionName
	 *            String
	 * @return Object
	 */
	@Override
	public Object executeFunction(String functionName) {
		try {
			// An uninitialized job yields Boolean false rather than null, so callers can tell it
			// apart from the null returned for a missing or unknown function name.
			if (!isInitialized()) {
				return (new Boolean(false));
			}
			// Properties are pushed before the null check, so even a null function name sends all
			// settable properties to the job object.
			executeSetProperties();
			if (functionName == null) {
				return (null);
			}

			// Resets EXECUTE to type 1 because the previous fetchLastError may have left it
			// registered as a string.
			m_Properties.initializeProperty("EXECUTE", 1, "CWR", "Execute", "Execute", new String[0], "", true, true);

			Trace.trace("executeFunction " + functionName + Trace.LINE_SEPARATOR);
			// Start and print run the function by writing EXECUTE, and the returned Boolean
			// reports only whether that write succeeded; the library's own error code is left in
			// ERROR by fetchLastError.
			if (functionName.equals("CIBTIFBRJOBSTART")) {
				setProperty("FUNCTION", "CWRTifBrJobStart");
				executeSetProperty("FUNCTION");
				boolean status = executeSetProperty("EXECUTE");

				fetchLastError();
				executeGetProperties();
				return (new Boolean(status));
			} else if (functionName.equals("CIBTIFBRJOBPRINT")) {
				m_Properties.initializeProperty("EXECUTE", 1, "CWR", "Execute", "Execute", new String[0], "", true, true);
				setProperty("FUNCTION", "CWRTifBrJobPrint");
				executeSetProperty("FUNCTION");
				boolean status = executeSetProperty("EXECUTE");

				fetchLastError();
				executeGetProperties();
				return (new Boolean(status));
			} else if (functionName.equals("CIBTIFBRJOBSHOWDEVMODEPROPERTY")) {
				setProperty("FUNCTION", "CWRTifBrJobShowDevModeProperty");
				executeSetProperty("FUNCTION");

				executeSetProperty("EXECUTE");
				executeGetProperty(PROPERTY_DEVMODERESULT);

				fetchLastError();
				executeGetProperties();
				return ((Integer) getProperty(PROPERTY_DEVMODERESULT));
			}

			// else

			setProperty("ERROR", new Integer(-2));
			setProperty("ERRORTEXT", "unbekannte Funktion: " + functionName);
			return (null);
		} catch (java.lang.RuntimeException re) {
			Trace.trace("Exception in JComodJob.executeFunction(" + functionName + "): " + re.toString() + Trace.LINE_SEPARATOR);

			// fillInStackTrace replaces the exception's recorded stack with the stack at this
			// catch point before it is rethrown to the caller.
			throw ((RuntimeException) re.fillInStackTrace());
		}
	}

	/**
	 * This function executes a function of the job object
	 *
	 * @param functionName
	 *            String
	 * @param value
	 *            Object
	 * @return Object
	 */
	@Override
	public Object executeFunction(String functionName, Object value) {
		// Shares its guard, property push and EXECUTE reset with the one-argument overload; here
		// value must be an Integer, otherwise the cast throws a ClassCastException, which is
		// traced and rethrown below.
		try {
			if (!isInitialized()) {
				return (new Boolean(false));
			}
			executeSetProperties();

			if (functionName == null) {
				return (null);
			}

			m_Properties.initializeProperty("EXECUTE", 1, "CWR", "Execute", "Execute", new String[0], "", true, true);

			Trace.trace("executeFunction " + functionName + Trace.LINE_SEPARATOR);
			if (functionName.equals("CIBTIFBRJOBWAITFOR")) {
				// The timeout is stored in its own property before the wait function is named and
				// run.
				setPropertyImmediate(PROPERTY_JOBWAITFORTIMEOUT, (Integer) value);

				setProperty("FUNCTION", "CWRTifBrJobWaitFor");
				executeSetProperty("FUNCTION");
				boolean status = executeSetProperty("EXECUTE");

				fetchLastError();
				executeGetProperties();
				return (new Boolean(status));
			} else if (functionName.equals("CIBTIFBRJOBINITDEVMODEPROPERTY")) {
				// The caller's value goes into INITDEVMODEWITH, and the returned Integer is
				// INITDEVMODEFROM as read back after the call.
				setPropertyImmediate(PROPERTY_INITDEVMODEWITH, (Integer) value);

				setProperty("FUNCTION", "CWRTifBrJobInitDevModeProperty");
				executeSetProperty("FUNCTION");

				executeSetProperty("EXECUTE");
				executeGetProperty(PROPERTY_INITDEVMODEFROM);

				fetchLastError();
				executeGetProperties();
				return ((Integer) getProperty(PROPERTY_INITDEVMODEFROM));
			} else if (functionName.equals("CIBTIFBRJOBSAVEDEVMODEPROPERTY")) {
				// Always returns true once the call sequence completes; callers must check ERROR
				// to learn whether saving succeeded.
				setPropertyImmediate(PROPERTY_DEVMODESAVEAS, (Integer) value);

				setProperty("FUNCTION", "CWRTifBrJobSaveDevModeProperty");
				executeSetProperty("FUNCTION");

				executeSetProperty("EXECUTE");

				fetchLastError();
				executeGetProperties();
				return (new Boolean(true));
			}

			// else

			setProperty("ERROR", new Integer(-2));
			setProperty("ERRORTEXT", "unbekannte Funktion: " + functionName);
			return (null);
		} catch (java.lang.RuntimeException re) {
			Trace.trace("Exception in JComodJob.executeFunction(" + functionName + "): " + re.toString() + Trace.LINE_SEPARATOR);

			throw ((RuntimeException) re.fillInStackTrace());
		}
	}

	/**
	 * Executes the single execute function
	 */
	@Override
	public void execute() {
		// Runs the print branch and discards its Boolean status, so the outcome is visible only
		// through ERROR and ERRORTEXT.
		executeFunction("CIBTIFBRJOBPRINT");
	}
}

package com.torlalor.comod.jobs;

/**
 * Implementation des CIBMail Job Interface
 */
public class JCibMailJob extends JComodJob implements ICibMailJob {

	/**
	 * @see JComodJob#executeGetProperties()
	 */
	@Override
	protected void executeGetProperties() {
		// Reads the call's results back into the job. MAILAVAILABLE is only read back and never
		// sent; WORKSPACE is only sent.
		executeGetProperty("INPUTFILE");
		executeGetProperty("MAILAVAILABLE");
		executeGetProperty("MAILDIALOG");
		executeGetProperty("MAILLOGONDIALOG");
		executeGetProperty("MAILNOTETEXT");
		executeGetProperty("MAILRECIPIENT");
		executeGetProperty("MAILSUBJECT");
	}

	/**
	 * @see JComodJob#executeSetProperties()
	 */
	@Override
	protected void executeSetProperties() {
		// #FUNCTION#
		// CWRMail
		setProperty("FUNCTION", "CWRMail");
		// #ERROR#
		// nichts tun
		// #ERRORTEXT#
		// nichts tun
		// #LICENSEKEY#
		executeSetProperty("LICENSEKEY");
		// #LICENSECOMPANY#
		executeSetProperty("LICENSECOMPANY");
		// #INPUTFILE#
		executeSetProperty("INPUTFILE");
		// #WORKSPACE#
		executeSetProperty("WORKSPACE");
		// #MAILAVAILABLE#
		// nichts tun
		// #MAILDIALOG#
		executeSetProperty("MAILDIALOG");
		// #MAILLOGONDIALOG#
		executeSetProperty("MAILLOGONDIALOG");
		// #MAILNOTETEXT#
		executeSetProperty("MAILNOTETEXT");
		// #MAILRECIPIENT#
		executeSetProperty("MAILRECIPIENT");
		// #MAILSUBJECT#
		executeSetProperty("MAILSUBJECT");
	}

	/**
	 * liefert die Version als Text in der Form Haupt.Neben.Build
	 * 
	 * @param version
	 *            Versionsinteger wie vom cwrlib geliefert
	 * @return String, Versionsanzeige
	 */
	protected String getVersionString(int version)
	{
		// Version
		int versionHighByte = version >> 24;
		// Each byte is printed nibble by nibble, each nibble as a decimal number, and a zero
		// leading nibble is dropped. Example: 0x05010203 gives high byte 5, minor byte 1 and low
		// short 0x0203, so the result is "5.1.203". A byte of 0x12 prints as "12".
		int versionLowByte = (version >> 16) % 256;
		int versionLowShort = version % 65536;
		String majorString = versionHighByte / 16 > 0 ? "" + (versionHighByte / 16) + "" + (versionHighByte % 16) : "" + (versionHighByte % 16);
		String minorString = versionLowByte / 16 > 0 ? "" + (versionLowByte / 16) + "" + (versionLowByte % 16) : "" + (versionLowByte % 16);
		String buildString = "" + (versionLowShort % 16);
		// A higher build nibble is prefixed only while some nibble above it is non-zero, so inner
		// zeros stay. For 0x0203 this gives "3", then "03", then "203".
		if ((versionLowShort / 16) > 0)
			buildString = "" + ((versionLowShort / 16) % 16) + buildString;
		if ((versionLowShort / 256) > 0)
			buildString = "" + ((versionLowShort / 256) % 16) + buildString;
		// For a non-negative version the low short is below 65536, so dividing by 4096 gives at
		// most 15 and needs no % 16.
		if ((versionLowShort / 4096) > 0)
			buildString = "" + (versionLowShort / 4096) + buildString;
		return majorString + "." + minorString + "." + buildString;
	}

	/**
	 * @see JComodJob#initializeAllProperties()
	 */
	@Override
	protected boolean initializeAllProperties() {
		// VERSIONSTRING must contain at least two dots, as getVersionString writes it. Otherwise
		// indexOf returns -1 and substring throws. The && chain below stops at the first property
		// that fails, and later properties are not initialized.
		boolean returnCode = true;
		// Test ob installierte Version okay
		int majorVersion = Integer.valueOf(((String) getProperty("VERSIONSTRING")).substring(0, ((String) getProperty("VERSIONSTRING")).indexOf('.')));
		String version = ((String) getProperty("VERSIONSTRING")).substring(((String) getProperty("VERSIONSTRING")).indexOf('.') + 1);
		int minorVersion = Integer.valueOf(version.substring(0, version.indexOf('.')));
		// Versions below 5 are refused. Past this check the major version is at least 5, so the
		// parametrierbar flag below is true for anything above 5.0, such as "5.1.x" or "6.0.x",
		// and false for "5.0.x".
		if (majorVersion < 5)
			return false;
		// LICENSEKEY
		returnCode = returnCode && m_Properties.initializeProperty("LICENSEKEY", 3, "CPR", "LicenseKey", "LicenseKey", new String[] {}, "", (majorVersion > 5 || minorVersion > 0)/*parametrierbar*/, false/*setzen*/);
		// LICENSECOMPANY
		returnCode = returnCode && m_Properties.initializeProperty("LICENSECOMPANY", 3, "CPR", "LicenseCompany", "LicenseCompany", new String[] {}, "", (majorVersion > 5 || minorVersion > 0)/*parametrierbar*/, false/*setzen*/);
		// INPUTFILE
		returnCode = returnCode && m_Properties.initializeProperty("INPUTFILE", 3, "CPR", "MailAttachments", "Mail Attachments", new String[] {}, "", (majorVersion > 5 || minorVersion > 0)/*parametrierbar*/, true/*setzen*/);
		// WORKSPACE
		returnCode = returnCode && m_Properties.initializeProperty("WORKSPACE", 3, "CPR", "WorkSpace", "Workspace", new String[] {}, "", (majorVersion > 5 || minorVersion > 0)/*parametrierbar*/, false/*setzen*/);
		// MAILAVAILABLE
		returnCode = returnCode && m_Properties.initializeProperty("MAILAVAILABLE", 3, "CPR", "MailAvailable", "MailAvailable", new String[] {"MailNone", "MailActive", "MailDeactivated"}, "", (majorVersion > 5 || minorVersion > 0)/*parametrierbar*/, true/*setzen*/);
		// MAILDIALOG
		returnCode = returnCode && m_Properties.initializeProperty("MAILDIALOG", 2, "CPR", "MailDialog", "Mail Dialog", new String[] {}, "", (majorVersion > 5 || minorVersion > 0)/*parametrierbar*/, true/*setzen*/);
		// MAILLOGONDIALOG
		returnCode = returnCode && m_Properties.initializeProperty("MAILLOGONDIALOG", 2, "CPR", "MailLogonDialog", "Mail logon Dialog", new String[] {}, "", (majorVersion > 5 || minorVersion > 0)/*parametrierbar*/, true/*setzen*/);
		// MAILNOTETEXT
		returnCode = returnCode && m_Properties.initializeProperty("MAILNOTETEXT", 3, "CPR", "MailNoteText", "MailNoteText", new String[] {}, "", (majorVersion > 5 || minorVersion > 0)/*parametrierbar*/, true/*setzen*/);
		// MAILRECIPIENT
		returnCode = returnCode && m_Properties.initializeProperty("MAILRECIPIENT", 3, "CPR", "MailRecipient", "MailRecipient", new String[] {}, "", (majorVersion > 5 || minorVersion > 0)/*parametrierbar*/, true/*setzen*/);
		// MAILSUBJECT
		returnCode = returnCode && m_Properties.initializeProperty("MAILSUBJECT", 3, "CPR", "MailSubject", "MailSubject", new String[] {}, "", (majorVersion > 5 || minorVersion > 0)/*parametrierbar*/, true/*setzen*/);
		return returnCode;
	}

	/**
	 * @see JComodJob#initializeBaseProperties()
	 */
	@Override
	protected boolean initializeBaseProperties() {
		// The base properties must exist before EXECUTE and FUNCTION are used.
		if (!super.initializeBaseProperties())
			return false;
		// Für jede parametrierbare Methode EXECUTE anlegt
		m_Properties.initializeProperty("EXECUTE", 1, "CWR", "Execute", "Execute", new String[] {}, "", true/*parametrierbar*/, true/*setzen*/);
		// Version
		setProperty("FUNCTION", "CWRPrintGetVersion");
		// EXECUTE is declared with type 1 just above because its result is cast to Integer here.
		// VERSIONSTRING exists only after this call succeeds, and initializeAllProperties parses
		// it.
		if (executeSetProperty("FUNCTION") && executeGetProperty("EXECUTE")) {
			setProperty("VERSION", (Integer) getProperty("EXECUTE"));
			setProperty("VERSIONSTRING", getVersionString((Integer) getProperty("VERSION")));
		} else {
			// Fehler aufgetreten
			setProperty("ERROR", new Integer(-1));
			// A failed version call is reported as ERROR -1 with this text and stops
			// initialization.
			setProperty("ERRORTEXT", "cibprt library nicht gefunden");
			return false;
		}
		return true;
	}

	/**
	 * Standard Konstruktor
	 * 
	 * @see JComodJob
	 */
	public JCibMailJob() {
		super();
		m_JobIdentification = "mail";
	}

	/**
	 * @see JComodJob#fetchLastError()
	 */
	@Override
	protected void fetchLastError() {
		// Fehlerveraten abfragen
		// Fehler abholen
		// Für jede parametrierbare Methode EXECUTE anlegt
		m_Properties.initializeProperty("EXECUTE", 1, "CWR", "Execute", "Execute", new String[] {}, "", true/*parametrierbar*/, true/*setzen*/);
		// Function
		setProperty("FUNCTION", "CWRPrintGetError");
		// EXECUTE is redeclared with type 1 first so the error code is read as an Integer. ERROR
		// may end up null, which the check below allows.
		executeSetProperty("FUNCTION");
		executeGetProperty("EXECUTE");
		setProperty("ERROR", (Integer) getProperty("EXECUTE"));
		// Fehlertext deklarieren
		if (getProperty("ERROR") != null && ((Integer) getProperty("ERROR")).intValue() > 0) {
			// Für Fehlertext
			m_Properties.initializeProperty("EXECUTE", 3, "CWR", "Execute", "Execute", new String[] {}, "", true/*parametrierbar*/, true/*setzen*/);
			// Function
			setProperty("FUNCTION", "CWRPrintGetErrorText");
			// EXECUTE is retyped to 3 so the text is read as a String. Only a positive error code
			// fetches a text; zero, a negative code or null sets ERRORTEXT to null.
			executeSetProperty("FUNCTION");
			executeGetProperty("EXECUTE");
			setProperty("ERRORTEXT", (String) getProperty("EXECUTE"));
		} else {
			setProperty("ERRORTEXT", null);
		}
	}

	/**
	 * liefert das Getter Prefix eines parametrierbaren Job Elementes
	 * 
	 * @return String, das Prefix CPR
	 */
	@Override
	protected String getJobPrefix() {
		// Must match the "CPR" prefix of the parametrierbar properties in initializeAllProperties.
		return "CPR";
	}
}

/*
 * Configures and runs a merge job against a native library, using the properties that the base
 * class keeps in m_Properties. initializeBaseProperties runs first: it asks the library for its
 * version by setting FUNCTION to a function name, sending FUNCTION, and then reading the result
 * back through the EXECUTE property. initializeAllProperties then registers every option under the
 * "CMG" prefix, each with its command-line style flag. executeSetProperties sends either a short
 * parameter-file set or the full option set, and fetchLastError reuses the same FUNCTION/EXECUTE
 * pair to read the error code and text. Because EXECUTE is re-declared with a different type
 * before some calls, each call has to declare it first and send FUNCTION before EXECUTE is read.
 */
package com.torlalor.comod.jobs;

/**
 * Implementation des Interfaces ICibMergeJob
 * 
 */
public class JCibMergeJob extends JComodJob implements ICibMergeJob {

	/**
	 * Konstante für das Property MERGE
	 */
	protected static final String	PROPERTY_MERGE	= "MERGE";

	/**
	 * @see JComodJob#executeGetProperties()
	 */
	@Override
	protected void executeGetProperties() {
		// kein Zugriff
	}

	/**
	 * @see JComodJob#executeSetProperties()
	 */
	@Override
	protected void executeSetProperties() {
		// #FUNCTION#
		// CWRMerge
		setProperty("FUNCTION", "CWRMerge");
		// #ERROR#
		// nichts tun
		// #ERRORTEXT#
		// nichts tun
		if (getProperty("PARAMETERFILE") != null && ((String) getProperty("PARAMETERFILE")).length() > 0) {
			// #WORKSPACE#
			executeSetProperty("WORKSPACE");
			// #ERRORFILE#
			executeSetProperty("ERRORFILE");
			// #OUTPUTFILE#
			executeSetProperty("OUTPUTFILE");
			// #MERGE#
			// direkt an die parameterdatei uebergeben
			setProperty(PROPERTY_MERGE, getProperty("PARAMETERFILE"));
			// In parameter-file mode MERGE carries the PARAMETERFILE value, and only WORKSPACE,
			// ERRORFILE, OUTPUTFILE and MERGE are sent. Every other option set on the job is
			// ignored here. PARAMETERFILE itself is never sent directly, which is why it is
			// registered under a dummy name.
			executeSetProperty(PROPERTY_MERGE);
		} else {
			// #WORKSPACE#
			executeSetProperty("WORKSPACE");
			// #TEMPLATE#
			executeSetProperty("TEMPLATE");
			// #ERRORFILE#
			executeSetProperty("ERRORFILE");
			// #VERBOSE#
			executeSetProperty("VERBOSE");
			// #INPUTFILE#
			executeSetProperty("INPUTFILE");
			// #OUTPUTFILE#
			executeSetProperty("OUTPUTFILE");
			// #HEADERFILE#
			executeSetProperty("HEADERFILE");
			// #DATAFILE#
			executeSetProperty("DATAFILE");
			// #COMPRESSED#
			executeSetProperty("COMPRESSED");
			// #CRYPTED#
			executeSetProperty("CRYPTED");
			// #MULTICSV#
			executeSetProperty("MULTICSV");
			// #EXTENDEDREF#
			executeSetProperty("EXTENDEDREF");
			// #RTA#
			executeSetProperty("RTA");
			// #ABORTDLG#
			executeSetProperty("ABORTDLG");
			// #REMOVEBITMAP#
			executeSetProperty("REMOVEBITMAP");
			// #WORD2#
			executeSetProperty("WORD2");
			// #WORD6#
			executeSetProperty("WORD6");
			// #HELP#
			executeSetProperty("HELP");
			// #KEEP#
			executeSetProperty("KEEP");
			// #FONTS#
			executeSetProperty("FONTS");
			// #LISTS#
			executeSetProperty("LISTS");
			// #CHARFORMAT#
			executeSetProperty("CHARFORMAT");
			// #REPLACEHEADER#
			executeSetProperty("REPLACEHEADER");

			// #BREAK#
			executeSetProperty("BREAK");
			// #OUTPUTLANGUAGE#
			executeSetProperty("OUTPUTLANGUAGE");
			// #WINDOW#
			executeSetProperty("WINDOW");
			// #RESULT#
			executeSetProperty("RESULT");
			// #CODEPAGE#
			executeSetProperty("CODEPAGE");
			// #SEPARATOR#
			executeSetProperty("SEPARATOR");
			// #MESSAGEBEFORE#
			executeSetProperty("MESSAGEBEFORE");

			// FILTER and MERGE exclude each other. A non-null, non-empty FILTER is sent instead of
			// MERGE. A null or empty FILTER falls through to the MERGE branch.
			if (getProperty("FILTER") != null && ((String) getProperty("FILTER")).length() > 0) {
				// #FILTER#
				executeSetProperty("FILTER");
			} else {
				// #MERGE#
				if (getProperty("SERIALLETTER") != null && ((Boolean) getProperty("SERIALLETTER")).booleanValue())
					setProperty(PROPERTY_MERGE, "");
				else
					setProperty(PROPERTY_MERGE, "1");
				// MERGE is "" when SERIALLETTER is set to true. It is "1" when SERIALLETTER is
				// false or null. For example, SERIALLETTER=null leads to MERGE="1". SERIALLETTER
				// is never sent itself; it only picks this value.
				executeSetProperty(PROPERTY_MERGE);
			}
			// #MESSAGEAFTER#
			executeSetProperty("MESSAGEAFTER");
		}
	}

	/**
	 * liefert die Version als Text
	 * 
	 * @param version
	 *            Versionsinteger wie vom cwrlib geliefert
	 * @return String, Versionsanzeige
	 */
	protected String getVersionString(int version) {
		// Version
		int versionHighByte = version >> 24;
		// Decimal fields are taken from the 32-bit value: bits 24 to 31, then bits 16 to 23, then
		// the low 16 bits. Because >> keeps the sign and % can return negative values, a version
		// with the top bit set can give negative parts.
		int versionLowByte = (version >> 16) % 256;
		int versionLowShort = version % 65536;
		// The low 16 bits come first in the result, followed by the top byte and then the second
		// byte. For example, 0x0102000A gives lowShort 10, high 1 and low 2, so the result is
		// "10.1.2".
		String versionString = "" + versionLowShort;
		versionString += ".";
		versionString += "" + versionHighByte;
		versionString += ".";
		versionString += "" + versionLowByte;
		return versionString;
	}

	/**
	 * @see JComodJob#initializeAllProperties()
	 */
	@Override
	protected boolean initializeAllProperties() {
		// Each registration is chained with &&, so after the first one that fails, none of the
		// later properties are registered and false is returned. BACKGROUNDFILE, INPUTFORMAT and
		// OUTPUTFORMAT have no prefix or name and are not parametrierbar. PARAMETERFILE and
		// SERIALLETTER use dummy names because executeSetProperties only reads their values.
		boolean returnCode = true;
		// BACKGROUNDFILE
		returnCode = returnCode && m_Properties.initializeProperty("BACKGROUNDFILE", 3, "", "", "Background File", new String[] {}, "", false/*parametrierbar*/, false/*setzen*/);
		// INPUTFORMAT
		returnCode = returnCode && m_Properties.initializeProperty("INPUTFORMAT", 3, "", "", "InputFormat", new String[] {"FormatAscii", "FormatRtf", "FormatPdf", "FormatPs", "FormatPrinterPs", "FormatPrinter", "FormatHtml",
				"FormatTiff"}, "", false/*parametrierbar*/, false/*setzen*/);
		// OUTPUTFORMAT
		returnCode = returnCode && m_Properties.initializeProperty("OUTPUTFORMAT", 3, "", "", "OutputFormat", new String[] {"FormatAscii", "FormatRtf", "FormatPdf", "FormatPs", "FormatPrinterPs", "FormatPrinter", "FormatHtml",
				"FormatTiff"}, "", false/*parametrierbar*/, false/*setzen*/);
		// PARAMETERFILE
		returnCode = returnCode && m_Properties.initializeProperty("PARAMETERFILE", 3, "CMG", "DummyParamFile", "Parameter File", new String[] {}, "", true/*parametrierbar*/, false/*setzen*/);

		// #WORKSPACE#
		returnCode = returnCode && m_Properties.initializeProperty("WORKSPACE", 3, "CMG", "-q", "Workspace", new String[] {}, "", true/*parametrierbar*/, false/*setzen*/);
		// #TEMPLATE#
		returnCode = returnCode && m_Properties.initializeProperty("TEMPLATE", 3, "CMG", "-a", "Template", new String[] {}, "", true/*parametrierbar*/, false/*setzen*/);
		// #ERRORFILE#
		returnCode = returnCode && m_Properties.initializeProperty("ERRORFILE", 3, "CMG", "-l!", "ErrorFile", new String[] {}, "", true/*parametrierbar*/, false/*setzen*/);
		// #VERBOSE#
		returnCode = returnCode && m_Properties.initializeProperty("VERBOSE", 3, "CMG", "--verbose=", "Verbose", new String[] {}, "", true/*parametrierbar*/, false/*setzen*/);
		// #INPUTFILE#
		returnCode = returnCode && m_Properties.initializeProperty("INPUTFILE", 3, "CMG", "-i", "InputFile", new String[] {}, "", true/*parametrierbar*/, false/*setzen*/);
		// #OUTPUTFILE#
		returnCode = returnCode && m_Properties.initializeProperty("OUTPUTFILE", 3, "CMG", "-o!", "OutputFile", new String[] {}, "", true/*parametrierbar*/, false/*setzen*/);
		// #HEADERFILE#
		returnCode = returnCode && m_Properties.initializeProperty("HEADERFILE", 3, "CMG", "-h", "HeaderFile", new String[] {}, "", true/*parametrierbar*/, false/*setzen*/);
		// #DATAFILE#
		returnCode = returnCode && m_Properties.initializeProperty("DATAFILE", 3, "CMG", "-d", "DataFile", new String[] {}, "", true/*parametrierbar*/, false/*setzen*/);
		// #COMPRESSED#
		returnCode = returnCode && m_Properties.initializeProperty("COMPRESSED", 2, "CMG", "-z", "Compressed", new String[] {}, "", true/*parametrierbar*/, false/*setzen*/);
		// #CRYPTED#
		returnCode = returnCode && m_Properties.initializeProperty("CRYPTED", 2, "CMG", "-y", "Crypted", new String[] {}, "", true/*parametrierbar*/, false/*setzen*/);
		// #RTA#
		returnCode = returnCode && m_Properties.initializeProperty("RTA", 2, "CMG", "-rta", "Rta", new String[] {}, "", true/*parametrierbar*/, false/*setzen*/);
		// #CODEPAGE#
		returnCode = returnCode && m_Properties.initializeProperty("CODEPAGE", 3, "CMG", "-p", "CodePage", new String[] {}, "", true/*parametrierbar*/, false/*setzen*/);
		// #MULTICSV#
		returnCode = returnCode && m_Properties.initializeProperty("MULTICSV", 2, "CMG", "-c", "MultiCsv", new String[] {}, "", true/*parametrierbar*/, false/*setzen*/);
		// #EXTENDEDREF#
		returnCode = returnCode && m_Properties.initializeProperty("EXTENDEDREF", 2, "CMG", "-s", "Extended Reference", new String[] {}, "", true/*parametrierbar*/, false/*setzen*/);
		// #FILTER#
		returnCode = returnCode && m_Properties.initializeProperty("FILTER", 3, "CMG", "-", "Filter", new String[] {}, "", true/*parametrierbar*/, false/*setzen*/);
		// #SEPARATOR#
		returnCode = returnCode && m_Properties.initializeProperty("SEPARATOR", 3, "CMG", "-t", "Separator", new String[] {}, "", true/*parametrierbar*/, false/*setzen*/);
		// #MESSAGEBEFORE#
		returnCode = returnCode && m_Properties.initializeProperty("MESSAGEBEFORE", 3, "CMG", "-m", "Message before", new String[] {}, "", true/*parametrierbar*/, false/*setzen*/);
		// #MESSAGEAFTER#
		returnCode = returnCode && m_Properties.initializeProperty("MESSAGEAFTER", 3, "CMG", "-m", "Message after", new String[] {}, "", true/*parametrierbar*/, false/*setzen*/);
		// #MERGE#
		returnCode = returnCode && m_Properties.initializeProperty(PROPERTY_MERGE, 3, "CMG", "-@", "Merge", new String[] {}, "", true/*parametrierbar*/, false/*setzen*/);
		// #SERIALLETTER#
		returnCode = returnCode && m_Properties.initializeProperty("SERIALLETTER", 2, "CMG", "DummySerialLetter", "Serial letter", new String[] {}, "", true/*parametrierbar*/, false/*setzen*/);
		// #ABORTDLG#
		returnCode = returnCode && m_Properties.initializeProperty("ABORTDLG", 3, "CMG", "-x", "Abort Dialog", new String[] {}, "", true/*parametrierbar*/, false/*setzen*/);
		// #REMOVEBITMAP#
		returnCode = returnCode && m_Properties.initializeProperty("REMOVEBITMAP", 2, "CMG", "-rp", "remove bitmap", new String[] {}, "", true/*parametrierbar*/, false/*setzen*/);
		// #WORD2#
		returnCode = returnCode && m_Properties.initializeProperty("WORD2", 2, "CMG", "-2", "Word 2 compatibility", new String[] {}, "", true/*parametrierbar*/, false/*setzen*/);
		// #WORD6#
		returnCode = returnCode && m_Properties.initializeProperty("WORD6", 2, "CMG", "-6", "Word 6 compatibility", new String[] {}, "", true/*parametrierbar*/, false/*setzen*/);
		// #HELP#
		returnCode = returnCode && m_Properties.initializeProperty("HELP", 2, "CMG", "-?", "Help", new String[] {}, "", true/*parametrierbar*/, false/*setzen*/);
		// #KEEP#
		returnCode = returnCode && m_Properties.initializeProperty("KEEP", 3, "CMG", "-k", "Keep fields", new String[] {"none", "all", "ref", "unresolved-ref", "unresolved-ref-as-formfield"}, "", true/*parametrierbar*/, false/*setzen*/);
		// #FONTS#
		returnCode = returnCode && m_Properties.initializeProperty("FONTS", 3, "CMG", "--fonts=", "Fonttable Options", new String[] {"keep", "optimize", "expand", "adjust"}, "", true/*parametrierbar*/, false/*setzen*/);
		// #LISTS#
		returnCode = returnCode && m_Properties.initializeProperty("LISTS", 3, "CMG", "--lists=", "Listtable Options", new String[] {"keep", "optimize", "expand", "adjust"}, "", true/*parametrierbar*/, false/*setzen*/);
		// #CHARFORMAT#
		returnCode = returnCode && m_Properties.initializeProperty("CHARFORMAT", 3, "CMG", "--charformat=", "Implicit \\* charformat", new String[] {}, "", true/*parametrierbar*/, false/*setzen*/);
		// #REPLACEHEADER#
		returnCode = returnCode && m_Properties.initializeProperty("REPLACEHEADER", 3, "CMG", "--replace-header=", "replace rtf-header", new String[] {"always", "auto", "never"}, "", true/*parametrierbar*/, false/*setzen*/);
		// #BREAK#
		returnCode = returnCode && m_Properties.initializeProperty("BREAK", 3, "CMG", "-B", "break level", new String[] {"all", "loop", "doc", "par", "never", "ok"}, "", true/*parametrierbar*/, false/*setzen*/);
		// #OUTPUTLANGUAGE#
		returnCode = returnCode && m_Properties.initializeProperty("OUTPUTLANGUAGE", 3, "CMG", "--output-language=", "language-specific output",
				new String[] {"german", "english", "french", "spanish", "italian"}, "", true/*parametrierbar*/, false/*setzen*/);
		// #WINDOW#
		returnCode = returnCode && m_Properties.initializeProperty("WINDOW", 3, "CMG", "-W", "window handle", new String[] {}, "", true/*parametrierbar*/, false/*setzen*/);
		// #RESULT#
		returnCode = returnCode && m_Properties.initializeProperty("RESULT", 3, "CMG", "--result=", "keep field results", new String[] {"none", "restricted", "all"}, "", true/*parametrierbar*/, false/*setzen*/);
		// True only if every property was registered. MESSAGEBEFORE and MESSAGEAFTER share the
		// flag "-m". They differ only in where executeSetProperties sends them: one before the
		// FILTER/MERGE step and one after it.
		return returnCode;
	}

	/**
	 * @see JComodJob#initializeBaseProperties()
	 */
	@Override
	protected boolean initializeBaseProperties() {
		// The base properties have to exist before EXECUTE and FUNCTION are used. If the base
		// setup fails, nothing else is declared.
		if (!super.initializeBaseProperties())
			return false;
		// Für jede parametrierbare Methode EXECUTE anlegt
		m_Properties.initializeProperty("EXECUTE", 1, "CWR", "Execute", "Execute", new String[] {}, "", true/*parametrierbar*/, true/*setzen*/);
		// Version
		setProperty("FUNCTION", "CWRMergeGetVersion");
		// FUNCTION must be sent before EXECUTE is read. EXECUTE is declared with type 1 just
		// above, and the Integer cast on the next line relies on that.
		if (executeSetProperty("FUNCTION") && executeGetProperty("EXECUTE")) {
			setProperty("VERSION", (Integer) getProperty("EXECUTE"));
			// VERSIONSTRING is derived from VERSION through getVersionString, so the two always
			// come from the same library answer.
			setProperty("VERSIONSTRING", getVersionString((Integer) getProperty("VERSION")));
			// Versionstext anlegen
			m_Properties.initializeProperty("EXECUTE", 3, "CWR", "Execute", "Execute", new String[] {}, "", true/*parametrierbar*/, true/*setzen*/);
			// Function
			setProperty("FUNCTION", "CWRMergeGetVersionText");
			// EXECUTE has been re-declared with type 3, so this call returns the version text as a
			// String. If it fails, false is returned without setting ERROR or ERRORTEXT, unlike
			// the outer failure branch.
			if (executeSetProperty("FUNCTION") && executeGetProperty("EXECUTE")) {
				setProperty("VERSIONTEXT", (String) getProperty("EXECUTE"));
				// Alles okay
			} else {
				// Fehler
				return false;
			}
		} else {
			// Fehler aufgetreten
			setProperty("ERROR", new Integer(-1));
			// ERROR -1 together with this text marks that the version call itself failed. This
			// keeps it apart from the positive codes that fetchLastError reads.
			setProperty("ERRORTEXT", "cibmrg library nicht gefunden");
			return false;
		}
		// Reached only when both the numeric version call and the version text call succeeded.
		return true;
	}

	/**
	 * Standard Konstruktor
	 */
	public JCibMergeJob() {
		super();
		// Set after super() so that this value replaces whatever the base constructor leaves in
		// the field.
		m_JobIdentification = "merge";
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
		setProperty("FUNCTION", "CWRMergeGetError");
		// EXECUTE is declared with type 1 just above, so the error code arrives as an Integer. The
		// return values of both calls are not checked.
		executeSetProperty("FUNCTION");
		executeGetProperty("EXECUTE");
		// ERROR takes whatever EXECUTE holds after the call, which can be null. The null check
		// below guards the unboxing.
		setProperty("ERROR", (Integer) getProperty("EXECUTE"));
		// Fehlertext deklarieren
		if (getProperty("ERROR") != null && ((Integer) getProperty("ERROR")).intValue() > 0) {
			// Für Fehlertext
			m_Properties.initializeProperty("EXECUTE", 3, "CWR", "Execute", "Execute", new String[] {}, "", true/*parametrierbar*/, true/*setzen*/);
			// Function
			setProperty("FUNCTION", "CWRMergeGetErrorText");
			// EXECUTE is switched to type 3 so the text call returns a String. This branch runs
			// only for a positive ERROR. For a zero, negative or null ERROR, ERRORTEXT is left
			// unchanged because there is no else branch.
			executeSetProperty("FUNCTION");
			executeGetProperty("EXECUTE");
			setProperty("ERRORTEXT", (String) getProperty("EXECUTE"));
		}
	}

	/**
	 * liefert den Merge-Job-Prefix
	 */
	@Override
	protected String getJobPrefix() {
		// Matches the prefix given to every parametrierbar property in initializeAllProperties.
		return "CMG";
	}

}

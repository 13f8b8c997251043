/*
 * Runs encryption through an external library that is driven entirely by named properties:
 * FUNCTION selects the library routine, and EXECUTE triggers it or returns its result. Before each
 * call EXECUTE is re-declared as type 1 when an Integer comes back and as type 3 when a String
 * does, as the casts after each read show. Base initialization asks the library for its version
 * number and text, which doubles as the check that it can be reached, and reports a failure
 * through ERROR and ERRORTEXT. The job's own CCR-prefixed properties are sent by
 * executeSetProperties and read back by executeGetProperties, and fetchLastError fills ERROR and
 * ERRORTEXT from the library.
 */
package com.torlalor.comod.jobs;

public class JCibCryptJob extends JComodJob implements ICibCryptJob 
{

	
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.torlalor.comod.jobs.JComodJob#executeGetProperties()
	 */
	@Override
	protected void executeGetProperties() {
		// Reads back the file, workspace and format properties. The passwords are sent in
		// executeSetProperties but never read back.
		executeGetProperty("INPUTFILE");
		executeGetProperty("OUTPUTFILE");
		executeGetProperty("WORKSPACE");
		executeGetProperty("INPUTFORMAT");
		executeGetProperty("OUTPUTFORMAT");
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.torlalor.comod.jobs.JComodJob#executeSetProperties()
	 */
	@Override
	protected void executeSetProperties() {
		executeSetProperty("OWNERPASSWORD");
		executeSetProperty("USERPASSWORD");
		executeSetProperty("INPUTFILE");
		executeSetProperty("OUTPUTFILE");
		executeSetProperty("WORKSPACE");
		executeSetProperty("INPUTFORMAT");
		executeSetProperty("OUTPUTFORMAT");
	}

	@Override
	public void executeFunction() {
		// FUNCTION is stored and sent before EXECUTE. Every library call in this class keeps that
		// order. EXECUTE runs as type 1, whatever type initialize or fetchLastError left it with.
		m_Properties.initializeProperty("EXECUTE",
				1, "CWR", "Execute", "Execute",
				new String[] {}, "", true, true);
		setProperty("FUNCTION", "CWRCrypt");
		executeSetProperty("FUNCTION");
		executeSetProperty("EXECUTE");
	}

	/*
	 * Formats the packed version number as major.minor.build.
	 */
	protected String getVersionString(int version) 
	{
		// Each part is printed one hex nibble at a time as a decimal number, with leading zero
		// nibbles dropped. For example, 0x12030405 gives v1 = 0x12, printed "12", and v2 = 3. It
		// gives v3 = 0x0405 = 1029, whose nibbles 4, 0 and 5 print as "405", so the result is
		// "12.3.405". A nibble above 9 prints as two digits, so 0x0A prints "10".
		int v1 = version >> 24;
		int v2 = (version >> 16) % 256;
		int v3 = version % 65536;
		String v1s = (v1 / 16 > 0) ? "" + v1 / 16 + "" + v1 % 16 : "" + v1 % 16;
		String v2s = (v2 / 16 > 0) ? "" + v2 / 16 + "" + v2 % 16 : "" + v2 % 16;
		String v3s = "" + v3 % 16;
		v3s = (v3 / 16 > 0) ? "" + (v3 / 16) % 16 + v3s : v3s;
		v3s = (v3 / 256 > 0) ? "" + (v3 / 256) % 16 + v3s : v3s;
		v3s = (v3 / 4096 > 0) ? "" + v3 / 4096 + v3s : v3s;
		return v1s + "." + v2s + "." + v3s;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.torlalor.comod.jobs.JComodJob#initializeAllProperties()
	 */
	@Override
	protected boolean initializeAllProperties() {
		// The && chain stops at the first property that fails to initialize, so the later ones are
		// skipped and the method returns false.
		boolean result = true;
		result = result
				&& m_Properties.initializeProperty("INPUTFILE", 
						3, "CCR", "InputFilename",
						"InputFile Name", new String[]{}, "", true, true);
		result = result
				&& m_Properties.initializeProperty("OUTPUTFILE",
						3, "CCR", "OutputFilename",
						"OutputFile Name", new String[]{}, "", true, true);
		result = result
				&& m_Properties.initializeProperty("INPUTFORMAT",
						3, "CCR", "InputFormat",
						"InputFormat", new String[]{"ZLIB", "CC9", "RC4", "3DES", "FormatRtf" }, "", true, true);
		result = result
				&& m_Properties.initializeProperty("OUTPUTFORMAT",
						3, "CCR", "OutputFormat",
						"OutputFormat", new String[]{"ZLIB", "CC9", "RC4", "3DES", "FormatRtf" }, "", true, true);
		result = result
				&& m_Properties.initializeProperty("WORKSPACE", 
						3, "CCR", "WorkSpace",
						"WorkSpace", new String[]{}, "", true, false);
		result = result
				&& m_Properties.initializeProperty("OWNERPASSWORD",
						3, "CCR",
						"EncryptOwnerPassword", "Encrypt OwnerPassword",
						new String[] { "***" }, "RC4", true, false);
		result = result
				&& m_Properties.initializeProperty("USERPASSWORD",
						3, "CCR",
						"EncryptUserPassword", "Encrypt UserPassword",
						new String[] { "***" }, "RC4", true, false);
		return result;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.torlalor.comod.jobs.JComodJob#initializeBaseProperties()
	 */
	@Override
	protected boolean initializeBaseProperties() {
		if (!super.initializeBaseProperties())
			return false;
		m_Properties.initializeProperty("EXECUTE",
				1, "CWR", "Execute", "Execute",
				new String[] {}, "", true, true);
		setProperty("FUNCTION", "CWRCryptGetVersion");
		// The version query doubles as the check that the library can be reached; if either call
		// fails, ERROR is set to -1 and initialization stops.
		if (!executeSetProperty("FUNCTION")
				|| !executeGetProperty("EXECUTE"))
		{
			setProperty("ERROR", new Integer(-1));
			setProperty("ERRORTEXT", "cibcry library nicht gefunden");
			return false;
		}
		setProperty("VERSION", (Integer) getProperty("EXECUTE"));
		setProperty("VERSIONSTRING", getVersionString((Integer) getProperty("VERSION")));
		
		// EXECUTE is re-declared as type 3 so the version text comes back as a String, matching
		// the cast below; a failure here returns false without setting ERROR.
		m_Properties.initializeProperty("EXECUTE",
				3, "CWR", "Execute", "Execute",
				new String[] {}, "", true, true);
		setProperty("FUNCTION", "CWRCryptGetVersionText");
		if (!executeSetProperty("FUNCTION")
				|| !executeGetProperty("EXECUTE"))
		{
			return false;
		}
		setProperty("VERSIONTEXT", (String) getProperty("EXECUTE"));
		return true;
	}

	public JCibCryptJob() 
	{
		super();
		m_JobIdentification = "crypt";
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.torlalor.comod.jobs.JComodJob#fetchLastError()
	 */
	@Override
	protected void fetchLastError() 
	{
		// Type 1 makes EXECUTE return the error code as an Integer.
		m_Properties.initializeProperty("EXECUTE",
				1, "CWR", "Execute", "Execute",
				new String[] {}, "", true, true);
		setProperty("FUNCTION", "CWRCryptGetError");
		executeSetProperty("FUNCTION");
		executeGetProperty("EXECUTE");
		setProperty("ERROR", (Integer) getProperty("EXECUTE"));
		// Only a positive code triggers the text query; a null, zero or negative code clears
		// ERRORTEXT.
		if (   (getProperty("ERROR") != null)
			&& (((Integer) getProperty("ERROR")).intValue() > 0)) 
		{
			try 
			{
				// If fetching the text throws ArrayStoreException, the stack trace is printed and
				// ERRORTEXT is set to null.
				m_Properties.initializeProperty("EXECUTE",
						3, "CWR", "Execute",
						"Execute", new String[] {}, "", true, true);
				setProperty("FUNCTION", "CWRCryptGetErrorText");
				executeSetProperty("FUNCTION");
				executeGetProperty("EXECUTE");
				setProperty("ERRORTEXT", (String) getProperty("EXECUTE"));
			} catch (ArrayStoreException e) {
				e.printStackTrace();
				setProperty("ERRORTEXT", null );
			}
		} else {
			setProperty("ERRORTEXT", null);
		}
	}

	/**
	 * @return  returns the Job Prefix 
	 */
	@Override
	protected String getJobPrefix() 
	{
		// Matches the CCR prefix given to every property in initializeAllProperties.
		return "CCR";
	}
}

/*
 * Handles enhanced PDF files through an external library, with the operation chosen by name in
 * executeFunction(String). The operations check whether a file is encrypted or an enhanced PDF,
 * produce one, and read its info or settings. Each named call resends the password, file and
 * workspace properties, then stores a library routine in FUNCTION and sends EXECUTE. Some
 * operations then read a result property. Base initialization queries the library version number
 * and text, which doubles as the check that the library is present. fetchLastError reads the
 * numeric error code before fetching its text for positive codes.
 */
package com.torlalor.comod.jobs;

import de.torlalor.jcomod.util.trace.Trace;

public class JCibEpdfJob extends JComodJob implements ICibEpdfJob 
{

	
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.torlalor.comod.jobs.JComodJob#executeGetProperties()
	 */
	@Override
	protected void executeGetProperties() 
	{
		executeGetProperty("INPUTFILE");
		executeGetProperty("OUTPUTFILE");
		executeGetProperty("WORKSPACE");
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.torlalor.comod.jobs.JComodJob#executeSetProperties()
	 */
	@Override
	protected void executeSetProperties() 
	{
		executeSetProperty("OWNERPASSWORD");
		executeSetProperty("USERPASSWORD");
		executeSetProperty("INPUTFILE");
		executeSetProperty("OUTPUTFILE");
		executeSetProperty("WORKSPACE");
	}

	@Override
	public Object executeFunction(String functionName) 
	{
		try 
		{
			// An uninitialized job returns Boolean false rather than null, so callers can tell it
			// apart from a null or unknown function name.
			if (!isInitialized()) 
			{
				return new Boolean(false);
			}
			// The inputs are sent even for a null function name, which then returns null after
			// this send.
			executeSetProperties();
			if (functionName == null) 
			{
				return null;
			}
			Trace.trace("executeFunction " + functionName + Trace.LINE_SEPARATOR);
			// This sends the same properties a second time, so executeSetProperties runs twice for
			// any non-null name.
			executeSetProperties();
			// EXECUTE runs as type 1, whatever type initialize or fetchLastError left it with.
			m_Properties.initializeProperty("EXECUTE",
					1, "CWR", "Execute", "Execute",
					new String[] {}, "", true, true);
			if (functionName.equals("ISPDF"))
			{
				// ISPDF and ISCRYPTEDEPDF both call CWREpdfIsEncryptedPdf. ISPDF returns only
				// whether sending EXECUTE succeeded, while ISCRYPTEDEPDF reads its own property
				// afterwards.
				setProperty("FUNCTION", "CWREpdfIsEncryptedPdf");
				executeSetProperty("FUNCTION");
				return new Boolean(executeSetProperty("EXECUTE")); 
			}
			else if (functionName.equals("GETEPDF"))
			{
				// Returns whether sending EXECUTE succeeded; no result property is read.
				setProperty("FUNCTION", "CWREpdfGetEPdf");
				executeSetProperty("FUNCTION");
				return new Boolean(executeSetProperty("EXECUTE"));
			}
			else if (functionName.equals("GETEPDFINFO"))
			{
				setProperty("FUNCTION", "CWREpdfGetEPdfInfo");
				executeSetProperty("FUNCTION");
				// The send result is ignored here; the return value is whatever executeGetProperty
				// left in EPDFINFO.
				executeSetProperty("EXECUTE");
				executeGetProperty("EPDFINFO");
				return getProperty("EPDFINFO");
			}
			else if (functionName.equals("GETEPDFSETTINGS"))
			{
				setProperty("FUNCTION", "CWREpdfGetEPdfSettings");
				executeSetProperty("FUNCTION");
				executeSetProperty("EXECUTE");
				executeGetProperty("EPDFSETTINGS");
				return getProperty("EPDFSETTINGS");
			}
			else if (functionName.equals("ISEPDF"))
			{
				setProperty("FUNCTION", "CWREpdfIsEPdf");
				executeSetProperty("FUNCTION");
				executeSetProperty("EXECUTE");
				executeGetProperty("ISEPDF");
				return getProperty("ISEPDF");
			}
			else if (functionName.equals("ISCRYPTEDEPDF"))
			{
				setProperty("FUNCTION", "CWREpdfIsEncryptedPdf");
				executeSetProperty("FUNCTION");
				executeSetProperty("EXECUTE");
				executeGetProperty("ISCRYPTEDEPDF");
				return getProperty("ISCRYPTEDEPDF");
			}
			else 
			{
				// -2 marks an unknown function name, which is distinct from the -1 used when the
				// library is not found.
				setProperty("ERROR", new Integer(-2));
				setProperty("ERRORTEXT", "unbekannte Funktion: "
						+ functionName);
				return null;
			}
		} catch (RuntimeException re) {
			Trace.trace("Exception in JComodJob.executeFunction("
					+ functionName + "): " + re.toString()
					+ Trace.LINE_SEPARATOR);
			// fillInStackTrace resets the exception's stack trace to start at this method before
			// it is rethrown.
			throw (RuntimeException) re.fillInStackTrace();
		}
	}

	@Override
	public void executeFunction() {
		// Unlike executeFunction(String), nothing is resent and no initialization check is made
		// before the call.
		m_Properties.initializeProperty("EXECUTE",
				1, "CWR", "Execute", "Execute",
				new String[] {}, "", true, true);
		setProperty("FUNCTION", "CWREpdfGetEPdf");
		executeSetProperty("FUNCTION");
		executeSetProperty("EXECUTE");
	}

	/*
	 * Formats the packed version number as major.minor.build.
	 */
	protected String getVersionString(int version) 
	{
		// For example, 0x12030405 gives "12.3.405"; a nibble above 9 prints as two digits, so
		// 0x0A000000 gives "10.0.0".
		int v1 = version >> 24;
		int v2 = (version >> 16) % 256;
		int v3 = version % 65536;
		String v1s = (v1 / 16 > 0) ? "" + v1 / 16 + "" + v1 % 16 : "" + v1 % 16;
		String v2s = (v2 / 16 > 0) ? "" + v2 / 16 + "" + v2 % 16 : "" + v2 % 16;
		String v3s = "" + v3 % 16;
		v3s = (v3 / 16 > 0) ? "" + v3 / 16 % 16 + v3s : v3s;
		v3s = (v3 / 256 > 0) ? "" + v3 / 256 % 16 + v3s : v3s;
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
		boolean result = true;
		// The && chain stops at the first property that fails, leaving the later ones
		// uninitialized and returning false.
		result = result
				&& m_Properties.initializeProperty("INPUTFILE", 
						3, "CEPDF", "InputFilename",
						"InputFile Name", new String[]{}, "", true, true);
		result = result
				&& m_Properties.initializeProperty("OUTPUTFILE",
						3, "CEPDF", "OutputFilename",
						"OutputFile Name", new String[]{}, "", true, true);
		result = result
				&& m_Properties.initializeProperty("WORKSPACE", 
						3, "CEPDF", "WorkSpace",
						"WorkSpace", new String[]{}, "", true, false);
		result = result
				&& m_Properties.initializeProperty("OWNERPASSWORD",
						3, "CEPDF",
						"EncryptOwnerPassword", "Encrypt OwnerPassword",
						new String[] { "***" }, "EPDF", true, false);
		result = result
				&& m_Properties.initializeProperty("USERPASSWORD",
						3, "CEPDF",
						"EncryptUserPassword", "Encrypt UserPassword",
						new String[] { "***" }, "EPDF", true, false);
		result = result
		&& m_Properties.initializeProperty("EPDFINFO",
				3, "CEPDF",
				"EnhancedPdfInfo", "EnhancedPdfInfo",
				new String[] { }, "", false, true);
		result = result
		&& m_Properties.initializeProperty("EPDFSETTINGS",
				3, "CEPDF",
				"EnhancedPdfSettings", "EnhancedPdfSettings",
				new String[] { }, "", false, true);
		// ISEPDF and ISCRYPTEDEPDF are the only properties here declared with type 2; all the
		// others use type 3.
		result = result
		&& m_Properties.initializeProperty("ISEPDF",
				2, "CEPDF",
				"IsEnhancedPdf", "IsEnhancedPdf",
				new String[] { }, "", false, true);
		result = result
		&& m_Properties.initializeProperty("ISCRYPTEDEPDF",
				2, "CEPDF",
				"IsCryptedEnhancedPdf", "IsCryptedEnhancedPdf",
				new String[] { }, "", false, true);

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
		setProperty("FUNCTION", "CWREpdfGetVersion");
		// If either call fails, the library is marked as not found with ERROR -1.
		if (!executeSetProperty("FUNCTION")
				|| !executeGetProperty("EXECUTE"))
		{
			setProperty("ERROR", new Integer(-1));
			setProperty("ERRORTEXT", "CIB ePdf library nicht gefunden");
			return false;
		}
		setProperty("VERSION", (Integer) getProperty("EXECUTE"));
		setProperty("VERSIONSTRING", getVersionString((Integer) getProperty("VERSION")));
		
		
		// Type 3 so the version text is read as a String; a failure here returns false without
		// setting ERROR.
		m_Properties.initializeProperty("EXECUTE",
				3, "CWR", "Execute", "Execute",
				new String[] {}, "", true, true);
		setProperty("FUNCTION", "CWREpdfGetVersionText");
		if (!executeSetProperty("FUNCTION")
				|| !executeGetProperty("EXECUTE"))
		{
			return false;
		}
		setProperty("VERSIONTEXT", (String) getProperty("EXECUTE"));
		
		return true;
	}

	public JCibEpdfJob() 
	{
		super();
		m_JobIdentification = "epdf";
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.torlalor.comod.jobs.JComodJob#fetchLastError()
	 */
	@Override
	protected void fetchLastError() 
	{
		m_Properties.initializeProperty("EXECUTE",
				1, "CWR", "Execute", "Execute",
				new String[] {}, "", true, true);
		setProperty("FUNCTION", "CWREpdfGetError");
		executeSetProperty("FUNCTION");
		executeGetProperty("EXECUTE");
		setProperty("ERROR", (Integer) getProperty("EXECUTE"));
		// Only a positive error code leads to the text query; a null, zero or negative code clears
		// ERRORTEXT.
		if (   (getProperty("ERROR") != null)
			&& (((Integer) getProperty("ERROR")).intValue() > 0)) 
		{
			try 
			{
				m_Properties.initializeProperty("EXECUTE",
						3, "CWR", "Execute",
						"Execute", new String[] {}, "", true, true);
				setProperty("FUNCTION", "CWREpdfGetErrorText");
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
		// Same CEPDF prefix as every property in initializeAllProperties.
		return "CEPDF";
	}
}

/*
 * Runs a file comparison in an external library: the test file, reference file, log file and
 * ignore mask are sent, and the result, output paths and page and field information are read back.
 * All job properties carry the CDIFF prefix, while EXECUTE uses CWR. EXECUTE is re-declared before
 * each library call so its type fits the expected result: Integer for type 1 and String for type
 * 3. Base initialization fetches the library's version number and text, which also checks that the
 * library can be reached. fetchLastError reads the numeric error code and, only for a positive
 * code, the error text.
 */
package com.torlalor.comod.jobs;

public class JCibDiffJob extends JComodJob implements ICibDiffJob
{
	public JCibDiffJob() 
	{
		super();
		m_JobIdentification = "diff";
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.torlalor.comod.jobs.JComodJob#executeGetProperties()
	 */
	@Override
	protected void executeGetProperties() 
	{
		executeGetProperty("TestFile");
		executeGetProperty("ReferenceFile");
		executeGetProperty("LogFile");
		executeGetProperty("IgnoreMask");
		executeGetProperty("Result");
		executeGetProperty("OutputFilePaths");
		executeGetProperty("DiffPagesInfo");
		executeGetProperty("DiffFieldsInfo");
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.torlalor.comod.jobs.JComodJob#executeSetProperties()
	 */
	@Override
	protected void executeSetProperties() 
	{
		// FUNCTION is only stored here and not sent; the four inputs are sent in the order shown.
		setProperty("FUNCTION", "CWRDiffJobCompare");
		executeSetProperty("TestFile");
		executeSetProperty("ReferenceFile");
		executeSetProperty("LogFile");
		executeSetProperty("IgnoreMask");
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.torlalor.comod.jobs.JComodJob#initializeAllProperties()
	 */
	@Override
    protected boolean initializeAllProperties() 
    {
	    // The && chain means that once one property fails, the remaining ones are not initialized
	    // and false is returned.
	    boolean result = true;
		result = result
				&& m_Properties.initializeProperty("TestFile", 
												   3, 
												   JOB_PREFIX, 
												   "TestFile",
												   "TestFile", 
												   new String[]{}, 
												   "", 
												   true, 
												   true); 
		result = result
		&& m_Properties.initializeProperty("ReferenceFile", 
										   3, 
										   JOB_PREFIX, 
										   "ReferenceFile",
										   "ReferenceFile", 
										   new String[]{}, 
										   "",
										   true, 
										   true);  
		result = result
		&& m_Properties.initializeProperty("LogFile", 
										   3, 
										   JOB_PREFIX, 
										   "LogFile", 
										   "LogFile",
										   new String[]{}, 
										   "",
										   true, 
										   true);  
		result = result
		&& m_Properties.initializeProperty("Result", 
										   3, 
										   JOB_PREFIX, 
										   "Result", 
									   	   "Result",
										   new String[]{}, 
										   "",
										   true, 
										   true);  
		result = result
		&& m_Properties.initializeProperty("IgnoreMask", 
										   3, 
										   JOB_PREFIX, 
										   "IgnoreMask",
										    "IgnoreMask",
										   new String[]{}, 
										   "",
										   true, 
										   true);
		// OutputFilePaths, DiffPagesInfo and DiffFieldsInfo differ from the inputs only in the
		// first flag, which is false here; they are read in executeGetProperties but never sent.
		result = result
		&& m_Properties.initializeProperty("OutputFilePaths", 
										   3, 
										   JOB_PREFIX, 
										   "OutputFilePaths", 
										   "OutputFilePaths",
										   new String[]{}, 
										   "",
										   false, 
										   true);
		result = result
		&& m_Properties.initializeProperty("DiffPagesInfo", 
										   3, 
										   JOB_PREFIX, 
										   "DiffPagesInfo", 
										   "DiffPagesInfo",
										   new String[]{}, 
										   "",
										   false, 
										   true);
		result = result
		&& m_Properties.initializeProperty("DiffFieldsInfo", 
										   3, 
										   JOB_PREFIX, 
										   "DiffFieldsInfo", 
										   "DiffFieldsInfo",
										   new String[]{}, 
										   "",
										   false, 
										   true);
		return result;
    }

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.torlalor.comod.jobs.JComodJob#initializeBaseProperties()
	 */
	@Override
    protected boolean initializeBaseProperties()
	{
		if (!super.initializeBaseProperties())
			return false;
		m_Properties.initializeProperty("EXECUTE"
                                      ,1
											   ,"CWR"
                                      ,"Execute"
                                      ,"Execute"
                                      ,new String[]{}
                                      ,""
                                      ,true
                                      ,true);
		// The version query doubles as the library check: if either the FUNCTION send or the
		// EXECUTE read fails, ERROR is set to -1 and initialization stops.
		setProperty("FUNCTION", "CWRDiffGetVersion");
		if (   !executeSetProperty("FUNCTION")
			|| !executeGetProperty("EXECUTE"))
		{
			setProperty("ERROR", new Integer(-1));
			setProperty("ERRORTEXT", "cib diff library nicht gefunden");
			return false;
		}
		// Only the numeric VERSION is stored; unlike the crypt and ePdf jobs, no VERSIONSTRING is
		// derived.
		setProperty("VERSION",(Integer)getProperty("EXECUTE"));
		// Switching EXECUTE to type 3 lets the version text be read as a String; a failure here
		// returns false without setting ERROR.
		m_Properties.initializeProperty("EXECUTE"
                                     ,3
											   ,"CWR"
                                     ,"Execute"
                                     ,"Execute"
                                     ,new String[]{}
                                     ,""
                                     ,true
                                     ,true);
		setProperty("FUNCTION", "CWRDiffGetVersionText");
		if (   !executeSetProperty("FUNCTION")
			    || !executeGetProperty("EXECUTE"))
				return false;
		setProperty("VERSIONTEXT",(String)getProperty("EXECUTE"));
		return true;
	}

	/**
	 * @see JComodJob#getJobPrefix()
	 */
	@Override
	protected String getJobPrefix() {
		return JOB_PREFIX;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.torlalor.comod.jobs.JComodJob#fetchLastError()
	 */
	@Override
    protected void fetchLastError() 
    {
		// Type 1 so the error code comes back as an Integer for the ERROR property.
		m_Properties.initializeProperty("EXECUTE"
                                     ,1
											   ,"CWR"
                                     ,"Execute"
                                     ,"Execute"
                                     ,new String[]{}
                                     ,""
                                     ,true
                                     ,true);
		setProperty("FUNCTION", "CWRDiffJobGetError");
		executeSetProperty("FUNCTION");
		executeGetProperty("EXECUTE");
		setProperty("ERROR", (Integer) getProperty("EXECUTE"));
		// When ERROR is null or not positive, ERRORTEXT is cleared.
		if (   getProperty("ERROR") != null
			&& ((Integer) getProperty("ERROR")).intValue() > 0) 
		{
			// Re-declared as type 3 because the error text is read as a String.
			m_Properties.initializeProperty("EXECUTE"
                                     ,3
											   ,"CWR"
                                     ,"Execute"
                                     ,"Execute"
                                     ,new String[]{}
                                     ,""
                                     ,true
                                     ,true);
			setProperty("FUNCTION", "CWRDiffJobGetErrorText");
			executeSetProperty("FUNCTION");
			executeGetProperty("EXECUTE");
			setProperty("ERRORTEXT", (String) getProperty("EXECUTE"));			
		}
		else
			setProperty("ERRORTEXT", null);
	}

	/**
	 * Used by getJobPrefix and as the prefix of every property in initializeAllProperties; EXECUTE
	 * keeps CWR.
	 */
	protected static final String JOB_PREFIX  = "CDIFF";
}

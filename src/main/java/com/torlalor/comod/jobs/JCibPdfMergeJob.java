/*
 * Drives a PDF merge job through the comod property mechanism. initializeAllProperties registers
 * the merge settings under group "CPDF". executeSetProperties hands them over with FUNCTION set to
 * "CWRPdfMerge", and executeGetProperties reads back the subset without license and password
 * entries. initializeBaseProperties first runs the base setup, then runs CWRPdfGetVersion and
 * CWRPdfGetVersionText through the shared EXECUTE property, which is re-registered with another
 * kind before each use. fetchLastError uses the same FUNCTION/EXECUTE pair to read the error code
 * and, for positive codes, its text.
 */
package com.torlalor.comod.jobs;

public class JCibPdfMergeJob extends JComodJob implements ICibPdfMergeJob {
	@Override
	protected void executeGetProperties() {
		// Reads back only job settings; the license and password properties are set in
		// executeSetProperties but never read here.
		executeGetProperty("WORKSPACE");
		executeGetProperty("INPUTFILE");
		executeGetProperty("OUTPUTFILE");
		executeGetProperty("PDFLINEARIZED");
		executeGetProperty("PDFVERSION");
		executeGetProperty("DATA");
		executeGetProperty("MULTIDATA");
		executeGetProperty("MULTIOUTPUT");
		executeGetProperty("XSLFILENAME");

	}


@Override
protected void executeSetProperties() {
		// FUNCTION is reassigned on every call because initializeBaseProperties and fetchLastError
		// leave it holding their own function names; here it is only stored, not pushed with
		// executeSetProperty.
		setProperty("FUNCTION", "CWRPdfMerge");
		executeSetProperty("LICENSEKEY");
		executeSetProperty("LICENSECOMPANY");
		executeSetProperty("WORKSPACE");
		executeSetProperty("INPUTFILE");
		executeSetProperty("OUTPUTFILE");
		executeSetProperty("PDFLINEARIZED");
		executeSetProperty("PDFVERSION");
		executeSetProperty("ENCRYPTOWNERPASSWORD");
		executeSetProperty("ENCRYPTUSERPASSWORD");
		executeSetProperty("OUTPUTOWNERPASSWORD");
		executeSetProperty("OUTPUTUSERPASSWORD");
		executeSetProperty("DATA");
		executeSetProperty("MULTIDATA");
		executeSetProperty("MULTIOUTPUT");
		executeSetProperty("XSLFILENAME");
	}
	// Formats the packed library version number as "major.revision.minor", one decimal digit per nibble.
	protected String getVersionString(int version) {
   // Example: 0x05020103 gives major 5, revision 2 and minorRevision 0x0103 = 259, formatted as
   // "5.2.103". Leading zero nibbles of the minor part are dropped and inner ones kept, so 0x0003
   // gives "3".
   int major = version >> 24;
   // Second-highest byte: for 0x05020103, shifting gives 0x0502 and % 256 leaves 2.
   int revision  = (version >> 16) % 256;
   int minorRevision = version % 65536;

   // Each nibble is printed as a decimal number, so major 0x12 gives "12" and major 0x0A gives
   // "10".
   String majorstring = major / 16 > 0 ? ""+ major/16 + "" + major % 16 : "" + major % 16;
   String revstring = revision / 16 > 0 ? "" + revision / 16 + "" +  revision % 16 : "" + revision % 16;
   String minorstring = "" + (minorRevision % 16);
   if(minorRevision / 16 > 0) minorstring = (minorRevision / 16) % 16 + minorstring;
   if(minorRevision / 256 > 0) minorstring = (minorRevision / 256) % 16 + minorstring;
   // The top nibble is not reduced % 16 because minorRevision is below 65536, so this quotient is
   // at most 15.
   if(minorRevision / 4096 > 0) minorstring = "" +(minorRevision / 4096) + minorstring;
   return majorstring + "." + revstring + "." + minorstring;
	}
	@Override
	protected boolean initializeAllProperties() {
	   // Every initialization is chained through bOK with &&, so after the first failure the
	   // remaining properties are not registered and false is returned.
	   boolean bOK = true;
				// The LICENSE and PASSWORD entries are the only ones here with false as the last
				// argument, and exactly those are absent from executeGetProperties.
				bOK = bOK && m_Properties.initializeProperty("LICENSEKEY", 3, "CPDF",
			"LicenseKey", "License Key", new String[] {}, "", true, false);
	bOK = bOK && m_Properties.initializeProperty("LICENSECOMPANY", 3, "CPDF",
			"LicenseCompany", "License Company", new String[] {}, "", true, false);

			bOK = bOK && m_Properties.initializeProperty("WORKSPACE", 3, "CPDF",
			"WorkSpace", "WorkSpace", new String[] {}, "", true, true);

			bOK = bOK && m_Properties.initializeProperty("INPUTFILE", 3, "CPDF",
					"InputFilename", "InputFilename", new String[] {}, "", true, true);

			bOK = bOK && m_Properties.initializeProperty("OUTPUTFILE", 3, "CPDF",
			"OutputFilename", "OutputFilename", new String[] {}, "", true, true);
			bOK = bOK && m_Properties.initializeProperty("PDFLINEARIZED", 2, "CPDF",
					"PdfLinearized", "PdfLinearized", new String[] {}, "", true, true);

			bOK = bOK && m_Properties.initializeProperty("PDFVERSION", 3, "CPDF",
					"PdfVersion", "PdfVersion", new String[] {}, "", true, true);

bOK = bOK && m_Properties.initializeProperty("ENCRYPTOWNERPASSWORD", 3, "CPDF",
			"EncryptOwnerPassword", "OwnerPassword", new String[] {}, "", true, false);


			bOK = bOK && m_Properties.initializeProperty("ENCRYPTUSERPASSWORD", 3, "CPDF",
			"EncryptUserPassword", "UserPassword", new String[] {}, "", true, false);

bOK = bOK && m_Properties.initializeProperty("OUTPUTOWNERPASSWORD", 3, "CPDF",
			"OutputOwnerPassword", "OutputOwnerPassword", new String[] {}, "", true, false);


			bOK = bOK && m_Properties.initializeProperty("OUTPUTUSERPASSWORD", 3, "CPDF",
			"OutputUserPassword", "OutputUserPassword", new String[] {}, "", true, false);

			bOK = bOK && m_Properties.initializeProperty("DATA", 3, "CPDF",
			"Data", "Data", new String[] {}, "", true, true);
			bOK = bOK && m_Properties.initializeProperty("MULTIDATA", 2, "CPDF",
				"MultiData", "MultiData", new String[] {}, "", true, true);

			bOK = bOK && m_Properties.initializeProperty("MULTIOUTPUT", 2, "CPDF",
				"MultiOutput", "MultiOutput", new String[] {}, "", true, true);
				bOK = bOK && m_Properties.initializeProperty("XSLFILENAME", 3, "CPDF",
		"XslFilename", "XslFilename", new String[] {}, "", true, true);
			return bOK;
	}

	@Override
	protected boolean initializeBaseProperties() {

	// If the base setup fails, no version query is made.
	if(!super.initializeBaseProperties()) {
			return false;
		}



// EXECUTE is registered with kind 1 because the version result is cast to Integer below; it is
// re-registered with kind 3 before the text query, whose result is cast to String.
m_Properties.initializeProperty("EXECUTE", 1, "CWR",
			"Execute", "Execute", new String[] {}, "", true, true);
 setProperty("FUNCTION", "CWRPdfGetVersion");

 // The version is recorded only when both the FUNCTION push and the EXECUTE read report success.
 if(executeSetProperty("FUNCTION") && executeGetProperty("EXECUTE"))  {

      // Example: a result of 0x05020103 stores VERSION 84017411 and VERSIONSTRING "5.2.103".
      setProperty("VERSION",(Integer) getProperty("EXECUTE"));
      setProperty("VERSIONSTRING", getVersionString( ( (Integer)getProperty("VERSION")).intValue()));

      m_Properties.initializeProperty("EXECUTE", 3, "CWR",
                                      "Execute", "Execute", new String[] {}, "", true, true);
setProperty("FUNCTION", "CWRPdfGetVersionText");
if(executeSetProperty("FUNCTION") && executeGetProperty("EXECUTE"))  {

      setProperty("VERSIONTEXT",(String) getProperty("EXECUTE"));
      return true;
}
// A failed version-text query returns false without setting ERROR or ERRORTEXT, unlike the branch
// below.
return false;

  }
  else {
    this.setProperty("ERROR", new Integer(-1));
    this.setProperty("ERRORTEXT", "cibpdf library nicht gefunden");
    return false;
  }
	}




	public JCibPdfMergeJob() {
 m_JobIdentification = "pdf";
	}



	@Override
	protected void fetchLastError() {
	  // EXECUTE is re-registered with kind 1 because initializeBaseProperties or an earlier
	  // positive-error call leaves it with kind 3.
	  m_Properties.initializeProperty("EXECUTE", 1, "CWR",
		  "Execute", "Execute", new String[] {}, "", true, true);
  this.setProperty("FUNCTION", "CWRPdfGetError");
  executeSetProperty("FUNCTION");
  executeGetProperty("EXECUTE");
  setProperty("ERROR", (Integer)getProperty("EXECUTE"));
  // Only a positive code fetches text; a zero, negative or null code sets ERRORTEXT to null,
  // clearing any earlier message.
  if(getProperty("ERROR") != null && ((Integer)getProperty("ERROR")).intValue() > 0)
    {
	   m_Properties.initializeProperty("EXECUTE", 3, "CWR",
		   "Execute", "Execute", new String[] {}, "", true, true);
    this.setProperty("FUNCTION", "CWRPdfGetErrorText");
	  executeSetProperty("FUNCTION");
  executeGetProperty("EXECUTE");
  setProperty("ERRORTEXT", (String)getProperty("EXECUTE"));
    }
  else {
    setProperty("ERRORTEXT", null);
  }
	}

	/**
	 * Matches the "CPDF" group used by every property registered in initializeAllProperties.
	 */
	@Override
	protected String getJobPrefix() { return "CPDF";
	}

}

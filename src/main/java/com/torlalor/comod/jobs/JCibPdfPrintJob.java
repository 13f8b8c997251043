/*
 * Drives a print job through the comod property mechanism, with native property names that depend
 * on the library version. initializeBaseProperties runs CWRViewGetVersion and stores VERSION and
 * VERSIONSTRING. initializeAllProperties parses that string to refuse versions below 5 and to pick
 * names for 5.0 versus later releases, so the base step must run first. executeFunction() runs
 * CWRViewPdfPrint through EXECUTE, while executeFunction(String) pushes all settings and then
 * reads or writes DEVICEDATA. fetchLastError reads the error code and, for positive codes, its
 * text.
 */
package com.torlalor.comod.jobs;

import com.torlalor.comod.jobs.event.CallbackEvent;
import com.torlalor.comod.jobs.event.ICallbackListener;

import de.torlalor.jcomod.util.trace.Trace;

public class JCibPdfPrintJob extends JComodJob implements ICibPdfPrintJob, ICallbackListener {
  @Override
  public Object executeFunction(String function) {
    Trace.trace("executeFunction " + function + Trace.LINE_SEPARATOR);

    try {
      // An uninitialized job yields Boolean false, whereas a null or unknown function name yields
      // null, so callers can tell the cases apart.
      if (!isInitialized()) {
        return new Boolean(false);
      }

      // Settings are pushed before any dispatch, even when function is null.
      executeSetProperties();

      if (function == null) {
        return null;
      }
      else if (function.equals("GETDEVICEDATA")) {
        executeGetProperty("DEVICEDATA");

        // clone hands the caller its own copy of the array as it stood right after the DEVICEDATA
        // read, so later changes to that array do not reach it; a null value stays null.
        byte[] rc = (m_ReturnValue==null)?null:((byte[])m_ReturnValue).clone();
        // Error state and readable properties are refreshed after the read, but the returned array
        // does not depend on them.
        this.fetchLastError();
        executeGetProperties();

        return rc;
      }
      else if (function.equals("SETDEVICEDATA")) {
        // Settings are pushed a second time before DEVICEDATA; the result is true whatever
        // fetchLastError records in ERROR.
        executeSetProperties();
        this.executeSetProperty("DEVICEDATA");
        this.fetchLastError();
        executeGetProperties();
        return new Boolean(true);
      }
      else {
        // Unknown names set ERROR to -2, distinct from the -1 used when the version query fails.
        setProperty("ERROR", new Integer(-2));
        setProperty("ERRORTEXT", "unbekannte Funktion: "+function);
        return null;
      }
    }
    catch (RuntimeException e) {
      // The exception is traced, then rethrown with its stack trace refilled from this frame, so
      // callers still receive it.
      Trace.trace("Exception in JComodJob.executeFunction(" + function + "): " + e.toString() +
      Trace.LINE_SEPARATOR);
      throw (RuntimeException) (e.fillInStackTrace());
    }
  }


@Override
protected void executeFunction() {

  // Does nothing on an uninitialized job; unlike executeFunction(String), it pushes no settings
  // and leaves the result in EXECUTE without calling fetchLastError.
  if(!isInitialized())
    return;

    // EXECUTE is re-registered with kind 1 because fetchLastError may have left it with kind 3.
    m_Properties.initializeProperty("EXECUTE", 1, "CWR",
                                    "Execute", "Execute", new String[] {}, "", true, true);
    this.setProperty("FUNCTION", "CWRViewPdfPrint");
    executeSetProperty("FUNCTION");
    executeGetProperty("EXECUTE");

}
	@Override
	protected void executeGetProperties() {
		// Reads back PRINTEDPAGES, which is never pushed, but not the license, WORKSPACE or
		// DEVICEDATA properties.
		executeGetProperty("INPUTFILE");
		executeGetProperty("OUTPUTFILE");
		executeGetProperty("ERRORFILE");
		executeGetProperty("BACKGROUNDFILE");
		executeGetProperty("INPUTFORMAT");
		executeGetProperty("OUTPUTFORMAT");
		executeGetProperty("PRINTERAVAILABLE");
		executeGetProperty("PRINTERLOCALISATION");
		executeGetProperty("PAGESELECTION");
		executeGetProperty("PRINTEDPAGES");
		executeGetProperty("DUPLEXPRINT");
		executeGetProperty("PAGESIZE");
		executeGetProperty("BarcodeFilename");
    executeGetProperty("LogoFilename");
	  executeGetProperty("PRINTERNAME");
	}



	@Override
	protected void executeSetProperties() {
    // DEVICEDATA is not pushed here; only the SETDEVICEDATA branch of executeFunction(String)
    // writes it.
    executeSetProperty("LICENSEKEY");
    executeSetProperty("LICENSECOMPANY");
    executeSetProperty("OUTPUTFILE");
    executeSetProperty("ERRORFILE");
    executeSetProperty("BACKGROUNDFILE");
    executeSetProperty("WORKSPACE");
		executeSetProperty("INPUTFORMAT");
		executeSetProperty("OUTPUTFORMAT");
    executeSetProperty("PRINTERNAME");
		executeSetProperty("PRINTERAVAILABLE");
		executeSetProperty("PRINTERLOCALISATION");
		executeSetProperty("PAGESELECTION");
		executeSetProperty("DUPLEXPRINT");
		executeSetProperty("PAGESIZE");
    executeSetProperty("BarcodeFilename");
		executeSetProperty("LogoFilename");


		// INPUTFILE is pushed after every other setting.
		executeSetProperty("INPUTFILE");




	}

	// Formats the packed library version number as "major.revision.minor", one decimal digit per nibble.
	protected String getVersionString(int version) {
   // Example: 0x06010010 gives major 6, revision 1 and minorRevision 16, formatted as "6.1.10".
   int major = version >> 24;
   // Example: 0x06010010 shifted right by 16 is 0x0601, and % 256 leaves revision 1.
   int revision  = (version >> 16) % 256;
   int minorRevision = version % 65536;

   // Each nibble prints as a decimal number, so major 0x0A gives "10" and major 0x1A gives "110".
   String majorstring = major / 16 > 0 ? ""+ major/16 + "" + major % 16 : "" + major % 16;
   String revstring = revision / 16 > 0 ? "" + revision / 16 + "" +  revision % 16 : "" + revision % 16;
   String minorstring = "" + (minorRevision % 16);
   // Example: minorRevision 16 starts as "0", then 16 / 16 = 1 prepends "1" for "10"; both higher
   // checks fail because 16 < 256.
   if(minorRevision / 16 > 0) minorstring = (minorRevision / 16) % 16 + minorstring;
   if(minorRevision / 256 > 0) minorstring = (minorRevision / 256) % 16 + minorstring;
   if(minorRevision / 4096 > 0) minorstring = "" +(minorRevision / 4096) + minorstring;
   return majorstring + "." + revstring + "." + minorstring;
	}



@Override
protected boolean initializeAllProperties() {
int majorVersion = 0;
int minorVersion = 0;
 // VERSIONSTRING comes from initializeBaseProperties in the getVersionString form; a null value or
 // one without two dots makes the parsing below throw.
 String versionString = (String) getProperty("VERSIONSTRING");
 majorVersion = Integer.
               valueOf(versionString.substring(0,versionString.indexOf('.'))).intValue();
 // Example: "6.1.10" gives majorVersion 6 and leaves "1.10", so minorVersion becomes 1, taken from
 // the middle field.
 versionString = versionString.substring(versionString.indexOf('.') + 1);
 minorVersion = Integer.
               valueOf(versionString.substring(0,versionString.indexOf('.'))).intValue();
 // Versions below 5 are refused before any property is registered.
 if(majorVersion < 5)
   return false;
     // library versions up to 5.0 use different (or no) native property names
     boolean bOK = true;
			// Once major is at least 5, majorVersion <= 5 && minorVersion <= 0 holds only for 5.0:
			// "5.0.3" gives an empty native name and a false flag, while "5.1.0" and "6.0.2" give
			// "CPRLicenseKey" and true.
			bOK = bOK && m_Properties.initializeProperty("LICENSEKEY", 3, "CPR",
																majorVersion <= 5 && minorVersion <= 0 ? "" : "CPRLicenseKey" , "License Key", new String[] {}, "", (majorVersion > 5) || (minorVersion > 0), false);
			bOK = bOK && m_Properties.initializeProperty("LICENSECOMPANY", 3, "CPR",
																majorVersion <= 5 && minorVersion <= 0 ? "" : "CPRLicenseCompany" , "License Company", new String[] {}, "", (majorVersion > 5) || (minorVersion > 0), false);
			bOK = bOK && m_Properties.initializeProperty("INPUTFILE", 3, "CVW",
																"CVWInputFilename", "InputFilename", new String[] {}, "", true, false);
			bOK = bOK && m_Properties.initializeProperty("OUTPUTFILE", 3, "CVW",
																"CVWOutputFilename", "OutputFilename", new String[] {}, "", true, false);
			// ERRORFILE is the only entry with an empty group and an empty native name for every
			// version.
			bOK = bOK && m_Properties.initializeProperty("ERRORFILE", 3, "", "",
																"ErrorFile", new String[] {}, "", false, false);
			// On 5.0 the native name is the prefixed "CPRBackgroundFilename" and later versions
			// use "BackgroundFile"; WORKSPACE, PRINTERNAME, PAGESELECTION, DUPLEXPRINT and
			// PRINTEDPAGES follow the same pattern.
			bOK = bOK && m_Properties.initializeProperty("BACKGROUNDFILE", 3, "CPR",
																				majorVersion <= 5 && minorVersion <= 0 ? "CPRBackgroundFilename" : "BackgroundFile", "Background File", new String[] {}, "", true, false);
			bOK = bOK && m_Properties.initializeProperty("WORKSPACE", 3, "CPR",
				 							majorVersion <= 5 && minorVersion <= 0 ? "CPRWorkSpace" : "WorkSpace", "Workspace", new String[] {}, "", true, false);
			// INPUTFORMAT and PRINTERLOCALISATION are the only entries given a non-empty name
			// list.
			bOK = bOK && m_Properties.initializeProperty("INPUTFORMAT", 3, "CVW",
																"CVWInputFormat", "InputFormat", new String[] { "FormatAscii", "FormatRtf", "FormatPdf", "FormatPs", "FormatPrinterPs", "FormatPrinter", "FormatHtml", "FormatTiff" }, "", false, false);
			bOK = bOK && m_Properties.initializeProperty("PRINTERNAME", 3, "CPR",
																majorVersion <= 5 && minorVersion <= 0 ? "CPRPrinterName" : "PrinterName", "PrinterName", new String[] {}, "", true, true);
			bOK = bOK && m_Properties.initializeProperty("PAGESELECTION", 3, "CPR",
																majorVersion <= 5 && minorVersion <= 0 ? "CPRPageSelection" : "PageSelection", "PageSelection", new String[] {}, "", true, true);
			bOK = bOK && m_Properties.initializeProperty("DUPLEXPRINT", 2, "CPR",
																majorVersion <= 5 && minorVersion <= 0 ? "CPRDuplexPrint" : "DuplexPrint", "DuplexPrint", new String[] {}, "", true, true);
			// PRINTERAVAILABLE, PRINTERLOCALISATION, DEVICEDATA, BarcodeFilename and LogoFilename
			// get an empty native name on 5.0, like the license entries.
			bOK = bOK && m_Properties.initializeProperty("PRINTERAVAILABLE", 3, "CPR",
																majorVersion <= 5 && minorVersion <= 0 ? "" : "PrinterAvailable", "Printer available", new String[] {}, "", false, true);

			bOK = bOK && m_Properties.initializeProperty("PRINTERLOCALISATION", 3, "CPR",
																majorVersion <= 5 && minorVersion <= 0 ? "" : "PrinterLocalisation", "Printer Localization", new String[] { "PrinterDefault", "PrinterLocal", "PrinterNetwork", "PrinterRemote", "PrinterShared" }, "", true, true);
// DEVICEDATA is the only entry with kind 5; executeFunction(String) casts its read result to
// byte[].
bOK = bOK && m_Properties.initializeProperty("DEVICEDATA", 5, "CPR",
																majorVersion <= 5 && minorVersion <= 0 ? "" : "Devicedata", "DeviceData", new String[] {}, "", true, true);
			bOK = bOK && m_Properties.initializeProperty("PAGESIZE", 1, "CVW",
																"CVWPageSize", "PageSize", new String[] {}, "", true, true);

			bOK = bOK && m_Properties.initializeProperty("PRINTEDPAGES", 1, "CPR",
																majorVersion <= 5 && minorVersion <= 0 ? "CPRPrintedPageCount" : "PrintedPageCount", "PrintedPageCount", new String[] {}, "", false, true);


			bOK = bOK && m_Properties.initializeProperty("BarcodeFilename", 3, "CPR",
																majorVersion <= 5 && minorVersion <= 0 ? "" : "BarcodeFilename", "BarcodeFilename", new String[] {}, "", true, false);
			bOK = bOK && m_Properties.initializeProperty("LogoFilename", 3, "CPR",
																majorVersion <= 5 && minorVersion <= 0 ? "" : "LogoFilename", "LogoFilename", new String[] {}, "", true, false);

			return bOK;
	}

	@Override
	protected boolean initializeBaseProperties() {


	if(!super.initializeBaseProperties()) {
			return false;
		}



// EXECUTE is registered with kind 1 because the version result is cast to Integer below.
m_Properties.initializeProperty("EXECUTE", 1, "CWR",
			"Execute", "Execute", new String[] {}, "", true, true);
  this.setProperty("FUNCTION", "CWRViewGetVersion");

  // Only the numeric version is queried; for example, a result of 0x06010010 stores VERSIONSTRING
  // "6.1.10" and returns true.
  if(executeSetProperty("FUNCTION") && executeGetProperty("EXECUTE")) {
       setProperty("VERSION",(Integer) getProperty("EXECUTE"));
       setProperty("VERSIONSTRING", getVersionString( ( (Integer)getProperty("VERSION")).intValue()));
       return true;
  }
  else {
    // ERROR -1 marks a failed push or read of the version function.
    this.setProperty("ERROR", new Integer(-1));
    this.setProperty("ERRORTEXT", "cibvw library nicht gefunden");
    return false;
  }
	}


	public JCibPdfPrintJob() {
  m_JobIdentification = "view";
	}

	public void callback(CallbackEvent event) {
	}
@Override
protected void fetchLastError() {
  // Re-registered with kind 1 because the positive branch below leaves EXECUTE with kind 3 for the
  // next caller.
  m_Properties.initializeProperty("EXECUTE", 1, "CWR",
                                  "Execute", "Execute", new String[] {}, "", true, true);
  this.setProperty("FUNCTION", "CWRViewGetError");
  executeSetProperty("FUNCTION");
  executeGetProperty("EXECUTE");

  setProperty("ERROR", (Integer)getProperty("EXECUTE"));
  // Only a positive code loads text; a zero, negative or null code sets ERRORTEXT to null,
  // clearing earlier text such as the version-failure message.
  if(getProperty("ERROR") != null && ((Integer)getProperty("ERROR")).intValue() > 0) {
    m_Properties.initializeProperty("EXECUTE", 3, "CWR",
                                    "Execute", "Execute", new String[] {}, "", true, true);
    this.setProperty("FUNCTION", "CWRViewGetErrorText");
    executeSetProperty("FUNCTION");
    executeGetProperty("EXECUTE");
    setProperty("ERRORTEXT", (String)getProperty("EXECUTE"));
  }
  else {
    setProperty("ERRORTEXT", null);
  }
}

	@Override
	protected String getJobPrefix() { return "CVW";
  }
}

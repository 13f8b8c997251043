/*
 * Runs a view job for one input file with licence and signature settings, then traces the job's
 * signature state. The display and signature properties, and the name and reason for signature
 * index 0, are set before execute. After execute returns, and only if ERROR reports success,
 * SignaturAndPadInfo reads the pad ID, the signature count and the details of each signature.
 * SIGNATUREINFOCOUNT is printed once more at the end, on both paths.
 */
package com.torlalor.comod.test;

import com.torlalor.comod.jobs.JCibViewJob;
import com.torlalor.comod.jobs.event.ICibFormatCallbackListener;

import de.torlalor.jcomod.util.trace.Trace;

/**
 * Zeigt ein Dokument mit dem View-Job an und wertet die Signaturen aus
 *
 */
class CibViewThread extends java.lang.Thread {

	public JCibViewJob m_Job;
	// Hier werden Properties zum Anzeigen gespeichert
	public String m_Inputfile = "";
	public String m_OutputFile = "";
	public String m_OutputFormat = "";

	public Thread m_This;

	public ICibFormatCallbackListener m_CallbackAdapter;

	/**
	 * anzeigen
	 */
	public void run() {

	  m_Job    = new JCibViewJob();  // View Job starten

	  if (m_Job.initialize() == false) {
		  System.out.println("Fehler beim Initialisieren des Jobs");
		  return;
	  }

		m_Job.setProperty("INPUTFILE", m_Inputfile);
		m_Job.setProperty("LICENSEKEY", "LICENSE_KEY_PLACEHOLDER");
		m_Job.setProperty("LICENSECOMPANY", "ExampleCorp");
		m_Job.setProperty("DISABLEOPEN", "0");
		m_Job.setProperty("SIGNATUREBACKGROUNDCOLOR", new Integer(0xC0C0C0));
		m_Job.setProperty("SIGNATUREREQUIREDBACKGROUNDCOLOR", new Integer(0x646464));
		m_Job.setProperty("SIGNATURECERTIFICATE", "SIGNATURE_CERTIFICATE_PLACEHOLDER");
		m_Job.setProperty("SIGNATUREAPILICENCE", "SIGNATURE_API_LICENCE_PLACEHOLDER");
		m_Job.setProperty("SIGNATURETIME", new Integer(20));
		m_Job.setProperty("SIGNATUREREQUIREDSIZE", new Integer(10000));
		m_Job.setProperty("SIGNATUREDIALOG", new Integer(1));
		m_Job.setProperty("SIGNATUREAPI", "StepOver");

		// Sets the name and the reason for the signature at index 0 before the view starts.
		m_Job.executeFunction("SETSIGNATUREINFONAME", new Integer(0), "name");
		m_Job.executeFunction("SETSIGNATUREINFOREASON", new Integer(0), "grund");

	 	m_Job.execute();
		Trace.trace("execute() beendet: ");

		// ERROR is cast to Integer; any value above zero counts as a failure and is traced with
		// ERRORTEXT, and then the signature details are skipped.
		if (((Integer) m_Job.getProperty("ERROR")).intValue() > 0) {
		  Trace.trace ("Fehler beim Ausf\u044chren: " +
						 m_Job.getProperty("ERROR") + " " + m_Job.getProperty("ERRORTEXT"));
		}
		else {
		  Trace.trace ("Erfolg\n");

			SignaturAndPadInfo();

		}

		Trace.trace ("View geschlossen\n");

		// Read with getProperty after the view has closed, whether or not ERROR reported a
		// failure.
		System.out.println("COUNT: " + m_Job.getProperty("SIGNATUREINFOCOUNT"));

	}


	/**
	 * Only stores the paths; run reads them once the thread has been started.
	 */
	public CibViewThread(String Inputfile, String OutputFile, String OutputFormat) {

		m_Inputfile    = Inputfile;
		m_OutputFile   = OutputFile;
		m_OutputFormat = OutputFormat;

	}

	/**
	 * Reads the pad ID and the signature count, then, for a positive count, traces the overall
	 * signed status followed by the signed state of each signature by index.
	 */
	private void SignaturAndPadInfo()
	{

			String countS = "";
			int count = 0;

    		String signedAll = "";
	    	String sign = "";
	    	String name = "";
    		String reason = "";

			String padId = (String) m_Job.getPropertyImmediate("SIGNATUREPADID");
			Trace.trace(padId + "\n");

			// The count arrives as a String. An empty string means 0, and a non-numeric value
			// gives -1, which matches neither branch, so nothing more is traced. For example, "3"
			// makes the loop query indices 0, 1 and 2.
			countS = (String) m_Job.getPropertyImmediate("SIGNATUREINFOCOUNT");
			try
			{
	    		if (countS.length() == 0)
	    		{
    				count = 0;
				}
				else count = Integer.parseInt(countS);

			}catch (NumberFormatException e)
			{
	    		Trace.trace(countS + " konnte nicht nach int gewandelt werden\n");
				count = -1;
			}

			if (count == 0)
			{
	    		Trace.trace("keine Count");
			}
			else if (count > 0)
			{	
	    		Trace.trace("SignCount = " + countS + "\n");

				signedAll = (String) m_Job.getPropertyImmediate("SIGNATUREINFOSIGNED");
				// The codes 0, 1 and 2 each get their own message; any other value traces nothing
				// here, but the loop below still runs.
				if (signedAll.equalsIgnoreCase("0"))
				{
	    			Trace.trace("mindestens eine notwendige Unterschrift fehlt");
				} else if (signedAll.equalsIgnoreCase("1"))
				{
		   			Trace.trace("alle Unterschriften wurden geleistet");
				}else if (signedAll.equalsIgnoreCase("2"))
				{
		   			Trace.trace("alle notwendigen Unterschriften wurden geleistet");
				}

		   	for (int i=0;i < count; i++)
		   	{
				sign = (String) m_Job.executeFunction("GETSIGNATUREINFOSIGNED", new Integer(i));
				name = (String) m_Job.executeFunction("GETSIGNATUREINFONAME", new Integer(i));
				reason = (String) m_Job.executeFunction("GETSIGNATUREINFOREASON", new Integer(i));  

				// A signed value of "0" means the signature is missing, and its name and reason
				// are not traced; any other value traces the index, name and reason.
				if (sign.equalsIgnoreCase("0"))
				{
					Trace.trace("Signatur nicht unterschrieben");
				}else
				{
					Trace.trace("Signatur: " + Integer.toString(i) + " Name: " + name + " Reason: " + reason);
				}

		   	}
		   }

	}
}

/*
 * Runs one PdfJoin job per thread, using the format callback adapter type for its events. run
 * initializes the job and registers the adapter so that view events reach callbackOnView. It then
 * activates the callback, sets the input and output paths and a fixed output format, executes the
 * job and traces the ERROR result. callbackOnView reads from m_Job, which run assigns before the
 * job starts.
 */
package com.torlalor.comod.test;

import com.torlalor.comod.jobs.JCibPdfJoinJob;
import com.torlalor.comod.jobs.event.FormatOnViewCallbackEvent;
import com.torlalor.comod.jobs.event.ICibFormatCallbackListener;
import com.torlalor.comod.jobs.event.JCibFormatCallbackAdapter;

import de.torlalor.jcomod.util.trace.Trace;

/**
 *
 * Verarbeitet ein PDF mit dem PdfJoin-Job und zeigt es an
 *
 */
class CibPdfThread extends java.lang.Thread {

	public JCibPdfJoinJob m_Job;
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

	  m_Job    = new JCibPdfJoinJob();  // PdfJoin Job starten

	  if (m_Job.initialize() == false) {
		  System.out.println("Fehler beim Initialisieren des Jobs");
		  return;
	  }

		// Callback Adapter instanziieren und im Job registrieren
		m_CallbackAdapter = new JCibFormatCallbackAdapter() {
			public void callbackFormatOnView(FormatOnViewCallbackEvent e) {
				callbackOnView(e);
	  	}
		};

	  // The format adapter instance is registered as the PdfJoin listener.
	  m_Job.addCibPdfJoinCallbackListener(m_CallbackAdapter);

	  // The user data and the callback activation are set before execute so that view events can
	  // arrive while the job runs.
	  m_Job.setProperty("CALLBACKUSERDATA", new Integer(777));
		m_Job.executeFunction("ACTIVATECALLBACK", "ViewCallback");
		m_Job.setProperty("INPUTFILE", m_Inputfile);
		m_Job.setProperty("OUTPUTFILE", m_OutputFile);
	  m_Job.setProperty("OUTPUTFORMAT", "FormatJavaView");

	 	m_Job.execute();
    Trace.trace ("execute() beendet: ");

		// ERROR is cast to Integer; any value above zero counts as a failure and is traced with
		// ERRORTEXT.
		if (((Integer) m_Job.getProperty("ERROR")).intValue() > 0) {
		  Trace.trace ("Fehler beim Ausf\u044chren: " +
						m_Job.getProperty("ERROR") + " " + m_Job.getProperty("ERRORTEXT"));
		}
		else {
		  Trace.trace ("Erfolg\n");
		}

		Trace.trace ("Format geschlossen\n");

	}


	public void callbackOnView(
	    FormatOnViewCallbackEvent e
	  ) {

	  // View events with Return set to false are ignored; otherwise the running job is asked for
	  // MetaFilename.
	  if (e.Return == false)
	    return;

		Trace.trace("callbackPdfOnView():" + m_Job.getPropertyImmediate("MetaFilename"));
	}


	/**
	 * Only stores the paths; run reads them once the thread has been started.
	 */
	public CibPdfThread(String Inputfile, String OutputFile, String OutputFormat) {

		m_Inputfile    = Inputfile;
		m_OutputFile   = OutputFile;
		m_OutputFormat = OutputFormat;

	}


}

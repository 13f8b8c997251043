/*
 * Runs one merge job per thread. run initializes the job and passes it the four stored paths, a
 * document break setting and the multi-CSV flag. It then executes the job and traces whether ERROR
 * reports a failure.
 */
package com.torlalor.comod.test;

import com.torlalor.comod.jobs.JCibMergeJob;

import de.torlalor.jcomod.util.trace.Trace;

/**
 * Führt den Merge aus
 */
class CibMergeThread extends java.lang.Thread {

	public JCibMergeJob m_Job;

	// Hier werden Properties zum Mergen gespeichert
	public String m_Inputfile;
	public String m_OutputFile;
	public String m_CsvFile;
	public String m_Workspace;

	public Thread m_This;


	/**
	 * Merge ausführen
	 */
	public void run() {

	  m_Job    = new JCibMergeJob();  // Merge Job starten

	  if (m_Job.initialize() == false) {
		  System.out.println("Fehler beim Initialisieren des Jobs");
		  return;
	  }

    // The fields are passed on as they are; the single-path and String[] constructors leave some
    // or all of them null.
    m_Job.setProperty("INPUTFILE",     m_Inputfile);
    m_Job.setProperty("DATAFILE",      m_CsvFile);
    m_Job.setProperty("OUTPUTFILE",    m_OutputFile);
    m_Job.setProperty("WORKSPACE",     m_Workspace);
    m_Job.setProperty("BREAK",    "doc");
    m_Job.setProperty("MULTICSV",    new Boolean(true));


		m_Job.execute();
		Trace.trace("execute() beendet: ");

		// Any ERROR value above zero is treated as a failure and traced with ERRORTEXT.
		if (((Integer) m_Job.getProperty("ERROR")).intValue() > 0) {
		  Trace.trace ("Fehler beim Ausf\u044chren: " +
						m_Job.getProperty("ERROR") + " " + m_Job.getProperty("ERRORTEXT"));
		}
		else {
		  Trace.trace ("Erfolg\n");
		}

		Trace.trace ("Merge geschlossen\n");

	}


	/**
	 * Ignores its argument and leaves every path field null.
	 */
	public CibMergeThread(String[] args) {
	}

	public CibMergeThread(String Inputfile, String CsvFile, String OutputFile, String Workspace) {

		m_Inputfile  = Inputfile;
		m_OutputFile = OutputFile;
		m_CsvFile    = CsvFile;
		m_Workspace  = Workspace;
	}


	/**
	 * Stores only the input file; the other path fields stay null.
	 */
	public CibMergeThread(String Inputfile) {
		m_Inputfile  = Inputfile;
	}


}

/*
 * Runs one format job per thread. run creates and initializes the job and registers an adapter
 * that forwards view events to callbackOnView. It then sets the callback, input, output, barcode,
 * margin and printer properties, waits in execute and traces the ERROR result. The printer name
 * comes from a modal text dialog, so run blocks on user input before execute starts.
 * callbackOnView reads from m_Job, which run sets before the job starts.
 */
package com.torlalor.comod.test;

import com.torlalor.comod.jobs.JCibFormatJob;
import com.torlalor.comod.jobs.event.FormatOnViewCallbackEvent;
import com.torlalor.comod.jobs.event.ICibFormatCallbackListener;
import com.torlalor.comod.jobs.event.JCibFormatCallbackAdapter;

import de.torlalor.jcomod.util.trace.Trace;

import java.awt.Button;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Formatiert ein Dokument, zeigt es an und verarbeitet die Events des Anzeigens.
 *
 */
class CibFormatThread extends java.lang.Thread {

	public JCibFormatJob m_Job;
	// Hier werden Properties zum Anzeigen gespeichert
	public String m_Inputfile = "";
	String m_OutputFile = "";
	String m_OutputFormat = "";

	public Thread m_This;
	ICibFormatCallbackListener m_CallbackAdapter;

	/**
	 * Blocks on a modal dialog and returns whatever the text field holds when the dialog closes,
	 * whether through OK or by closing the window; without any input this is the field's empty
	 * text.
	 */
	public static String showTextfieldDialog() {

		Button b1;

		b1 = new Button("OK");

		final TextField t1 = new TextField();

		t1.setSize(380,20);
		t1.setLocation(10,30);
		t1.setBackground(Color.lightGray);

		b1.setSize(60,25);
		b1.setLocation(10,60);

		final Dialog f = new Dialog(new Frame(), "Printername eingeben:", true);

		f.setModal(true);
		f.setLayout(null);
		f.setLocation(400,400);
		f.setSize(400,100);
		f.setBackground(Color.lightGray);
		f.setResizable(false);
		f.add(t1);
		f.add(b1);

		f.addWindowListener(
			new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					f.dispose();
				}
			}
		);

		b1.addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					f.dispose();
				}
			}
		);

		f.toFront();
		f.repaint();
		f.show();
		// The temporary owner frame is disposed once the modal show call returns.
		f.getOwner().dispose();

		System.out.println("PrinterName nach showTextfieldDialog: " + t1.getText());

		return t1.getText(); 
	}


	/**
	 * anzeigen
	 */
	public void run() {

	  m_Job    = new JCibFormatJob();  // Format Job starten

	  // If initialize fails, the thread ends before the adapter is created or registered.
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

	  m_Job.addCibFormatCallbackListener(m_CallbackAdapter);

	  // The user data and the callback activation are set before execute so that view events can
	  // reach callbackOnView while the job runs.
	  m_Job.setProperty("CALLBACKUSERDATA", new Integer(777));
		m_Job.executeFunction("ACTIVATECALLBACK", "ViewCallback");
	  m_Job.setProperty("OUTPUTFORMAT", "FormatJavaView");
	  m_Job.setProperty("INPUTFILE", m_Inputfile);
	  m_Job.setProperty("OUTPUTFILE", m_OutputFile);
	  m_Job.setProperty("BarcodeFilename", "POS:15.0mm;15.0mm;First;BARCODE:Code39;1234567890;horizontalleft;0.5mm;7.5mm;nochecksum");
	  m_Job.setProperty("MARGINLEFT", "1050");

	  Trace.trace("SET DriverVersion");
		m_Job.setProperty("PrinterLocalisation", "PrinterAll");

		m_Job.setProperty("PRINTERNAME", showTextfieldDialog());

		// PJL-Daten werden aufgebaut, aber nicht verwendet
		byte[] bPJLdata = new byte[41];
		bPJLdata[0] = 41;
		bPJLdata[8] = 120; //x
		bPJLdata[9] = 120; //x
		bPJLdata[10] = 120; //x

		m_Job.execute();
		Trace.trace("execute() beendet: ");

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

	  // View events with Return set to false are ignored.
	  if (e.Return == false)
	    return;

		Trace.trace("callbackFormatOnView():" + m_Job.getPropertyImmediate("METAFILENAME"));
	}


	/**
	 * Only stores the paths; run reads them once the thread has been started.
	 */
	public CibFormatThread(String Inputfile, String OutputFile, String OutputFormat) {

		m_Inputfile    = Inputfile;
		m_OutputFile   = OutputFile;
		m_OutputFormat = OutputFormat;

	}


}

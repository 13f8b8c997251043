package com.torlalor.tools.print;

import com.torlalor.comod.jobs.ICibFormatJob;
import com.torlalor.comod.jobs.ICibPdfJoinJob;
import com.torlalor.comod.jobs.IComodJob;
import com.torlalor.tools.Mutex;

import de.torlalor.jcomod.util.trace.Trace;

import java.awt.AWTError;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.JobAttributes;
import java.awt.PageAttributes;
import java.awt.PrintJob;
import java.awt.Window;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.security.AccessController;
import java.security.PrivilegedAction;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Generic Class for printing
 * choose between the Java way with a single Printable to implement
 * or the CIB way with a generic Base printer implementation, but means
 * additionally an implemented FormatJob
 *   
 *
 */
public class JCibPrinterJob extends PrinterJob {

	/**
	 * Status codes for the job. isCancelled treats CANCEL_STATUS and ERROR_STATUS as cancelled,
	 * and printDialog reports success only for OK_STATUS.
	 */
	public final static int OK_STATUS = 1;
	public final static int CANCEL_STATUS = 2;
	public final static int CLOSE_STATUS = 3;
	public final static int ERROR_STATUS = 4;
	
	// JDialog for printing, <null> if native dialog is used
	public PrintDialog m_PrintDialog = null;
	
	// setting for native dialog / java dialog
	public boolean                  m_IsNative = false;

	public String m_DefaultPrinterName = "";
	
	public ICibFormatJob m_FormatJob;
	public ICibPdfJoinJob m_PdfJoinJob;

	/**
	 * Starts at OK_STATUS, so a job that never ran a dialog is not cancelled. A dialog run
	 * overwrites it with the dialog's result.
	 */
	private int                     m_JobStatus = OK_STATUS;    

	private int                        m_PrintAction             = 0;
	private Pageable                   m_Pageable = null;  

	public JobAttributes               m_JobAttributes    = new JobAttributes();
	public PageAttributes              m_PageAttributes    = new PageAttributes();

	/**
	 * Used when neither a format job nor a PDF join job is set. setPageable also forwards the
	 * pageable here for print().
	 */
	public PrinterJob                  m_awtJob = PrinterJob.getPrinterJob();

	public java.awt.PrintJob           m_PrintJob = null;
	public java.awt.Component          m_DlgOwner;


	/**
	 * enables or disables the native dialog for printing
	 */
	public void setNativeDialogEnabled (boolean enable) {
		m_IsNative = enable;
	}    

	// set status
	public void setJobStatus (int status) {
		m_JobStatus = status;
	}


	/** set print job
	 */
	public void setFormatJob (ICibFormatJob l_FormatJob)
	{
		m_FormatJob = l_FormatJob;
	}


	/** get print job */
	public ICibFormatJob getFormatJob()
	{
		return m_FormatJob;
	}

	/** cancel print job */
	public void cancel() {
		m_JobStatus = CANCEL_STATUS;
	}

	
	/** optional, if no format Job is set */
	public JCibPrinterJob()
	{
	}

	/** define a presetted format job
	 * @param format 
	 */
	public JCibPrinterJob(ICibFormatJob format)
	{
		setFormatJob(format);
	}

	//sets the owner component of the print dialog
	public void setDialogOwner(Component dialogOwner){

		this.m_DlgOwner = dialogOwner;

	}

	public Component getDialogOwner(){
		return m_DlgOwner;
	}


	public PageFormat defaultPage(PageFormat page) {
		return null;
	}

	public int getCopies() {
		return 0;
	}

	public String getJobName() {
		return null;
	}

	public String getUserName() {
		return null;
	}

	/**
	 *  returns true, if the Job is cancelled
	 */

	public boolean isCancelled() {
		// An error counts as a cancel too, so callers need only this one check to stop.
		return (m_JobStatus==CANCEL_STATUS)||(m_JobStatus==ERROR_STATUS);
	}

	public PageFormat pageDialog(PageFormat page) {
		return null;
	}

	/**
	 * Builds the Swing print dialog with the window holding m_DlgOwner as its parent. Without an
	 * owner the dialog has no parent. The returned button status becomes the job status.
	 */
	private int _printDialog() {
		//show PrintDialog
		//"Owner" - Dialog vorhanden?
		if (m_DlgOwner != null){
			Window owner = SwingUtilities.getWindowAncestor(m_DlgOwner);
			// getWindowAncestor gives null when the owner has no enclosing window, so the owner
			// itself is taken as the window.
			if(owner == null)
				owner = (Window)m_DlgOwner;
			if(owner instanceof Frame){
				m_PrintDialog = new PrintDialog((Frame)owner, getFormatJob());
			}else if(owner instanceof Dialog)
				m_PrintDialog = new PrintDialog((Dialog)owner, getFormatJob());
			}else{
			 m_PrintDialog = new PrintDialog(getFormatJob());
		}
		m_PrintDialog.show();
		
		return m_PrintDialog.getButtonStatus();
	}

	/**
	 *  displays the printdialog to the user and returns the result;
	 *  contains GUI specific command and should not be called from
	 *  another thread (or mutex protected)
	 *  @return
	 *      true, if the button "OK" is pressed
	 *      false, otherwise
	 */

	public boolean printDialog () {
		// Dispatch order: with no job the plain AWT dialog is shown. A PDF join job takes
		// precedence over a format job when both are set.
		if((m_FormatJob == null) && (m_PdfJoinJob == null)) {
			boolean ok = m_awtJob.printDialog();
			// Gives focus back to the owner once the AWT dialog has closed.
			if (m_DlgOwner != null) m_DlgOwner.requestFocus();
			return ok;
		} else if (m_PdfJoinJob != null) {
		    return printPdfDialog();
		} else if (m_FormatJob != null) {	
			Runnable r = null;
			// The native variant asks the format job's library to show its dialog. The Java
			// variant shows PrintDialog. Both run through the Mutex below.
			if(m_IsNative) {
				class ShowPrintDialog implements Runnable {
					int m_Return;
					public void run() {
						if (m_DlgOwner instanceof JFrame) {
							// The JFrame's window handle is passed as PARENTHWND so the native
							// dialog gets a parent. A handle of 0 means none was found, and the
							// property is left unset.
							long handle = getFormatJob().getWin32WindowHandle((javax.swing.JFrame) m_DlgOwner);
							if (handle!=0) {      	// Fenster-Handle ermittelt?
								getFormatJob().setProperty("PARENTHWND",new Long(handle));
							}
						}	
						// The value returned for SHOWPRINTDIALOG is cast to Integer and becomes
						// the job status. The native side must therefore answer with one of the
						// status codes above.
						Integer status = (Integer)getFormatJob().executeFunction("SHOWPRINTDIALOG");
						// A failed dialog answers null and leaves its error for checkError; a failed
						// FUNCTION write answers null with no error, and cancels as well.
						if (checkError(getFormatJob()) || status == null) m_JobStatus = CANCEL_STATUS;
						else m_JobStatus = status.intValue();
					}
				} // end Class ShowPrintDialog

				r = new ShowPrintDialog();
			} else{
				
				class ShowPrintDialog implements Runnable {
					int m_Return;
					public void run() {
						
						m_JobStatus = _printDialog();

					}
				} // end Class ShowPrintDialog
					
				r = new ShowPrintDialog();
			}
			
			// The dialog only runs once Mutex.enterCriticalSection accepts it. While the section
			// is busy, the user is asked again and again until it is entered or "No" is chosen.
			// After "No", the job is cancelled, as no dialog was shown.
			if (!Mutex.enterCriticalSection(r, null)) {
				m_JobStatus = CANCEL_STATUS;
				// retry as long as the user confirms and the library is still in use
				while (JOptionPane.showConfirmDialog(null, "Druckdialog kann nicht aufgerufen werden, da die native library \nvon einem anderen Prozess benutzt wird. Nochmal versuchen?","",JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION
						&& !Mutex.enterCriticalSection(r, null)) {
				}
			}
		} 
		// m_JobStatus was set inside the runnable. If the runnable never ran, it is CANCEL_STATUS.
		return (m_JobStatus == OK_STATUS);
	}

	/**
	 * Only the native dialog is offered for PDF join jobs. With m_IsNative false, nothing is
	 * shown, a trace is written, and the current status decides the result.
	 */
	public boolean printPdfDialog() {
		if (m_PdfJoinJob != null) {
			class ShowPrintDialog implements Runnable {
				int m_Return;
				public void run() {
					if (m_DlgOwner instanceof JFrame) {
						long handle = m_PdfJoinJob.getWin32WindowHandle((javax.swing.JFrame) m_DlgOwner);
						if (handle!=0) {      	// Fenster-Handle ermittelt?
							m_PdfJoinJob.setProperty("PARENTHWND",new Long(handle));
						}
					}	
					Integer status = (Integer)m_PdfJoinJob.executeFunction("SHOWPRINTDIALOG");
					if (checkError(m_PdfJoinJob) || status == null) m_JobStatus = CANCEL_STATUS;
					else m_JobStatus = status.intValue();
				}
			} // end Class ShowPrintDialog

			Runnable r = null;
			if(m_IsNative)
				r = new ShowPrintDialog();
			else
				Trace.trace("\nJCibPrinterJob.printPdfDialog() - Cross-platform dialog not supported, yet\nUse native dialog by setting -SHOWJAVAPRINTDIALOG 0\n\n");
				
			
			if (r != null && !Mutex.enterCriticalSection(r, null)) {
				m_JobStatus = CANCEL_STATUS;
				// retry as long as the user confirms and the library is still in use
				while (JOptionPane.showConfirmDialog(null, "Druckdialog kann nicht aufgerufen werden, da die native library \nvon einem anderen Prozess benutzt wird. Nochmal versuchen?","",JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION
						&& !Mutex.enterCriticalSection(r, null)) {
				}
			}
			return (m_JobStatus == OK_STATUS);
		} else {
			// With no PDF join job this falls back to printDialog. printDialog only calls back
			// here when a PDF join job is set, so the two cannot loop.
			return printDialog();
		}
	}
	
	public void setCopies(int copies) {
	}

	public void setJobName(String jobName) {
	}

	/**
	 *  sets the pageable data which is printed by the
	 *  printJob
	 *  @param pageable - the data, to be printed
	 * @throws NullPointerException 
	 */
	public void setPageable(Pageable pageable) throws java.lang.NullPointerException  {
		// print() reads page 0 of this pageable to decide whether to print at all, so it must be
		// set before print().
		m_Pageable = pageable;
		m_awtJob.setPageable(m_Pageable);
	}

	public void setPrintable(Printable painter) {
	}

	public void setPrintable(Printable painter, PageFormat page) {
	}

	public PageFormat validatePage(PageFormat page) {
		return null;
	}

	
	// Fehler des Jobs richtig zuordnen und auch anzeigen
	private boolean checkError(IComodJob job)
	{
		// A null job or a missing ERROR property is treated as an error.
		if (job == null) return true;

		boolean error = false;
		int errorcode = 0;
		Object errorProperty = job.getProperty("ERROR");
		if (errorProperty==null) return true;
		errorcode = ((Integer)errorProperty).intValue();

		// A nonzero code is traced and, if its text is non-empty, shown to the user. A missing
		// ERRORTEXT returns before ERROR is reset.
		if ((errorcode != 0)) {
			error = true;
			String errortext;
			Object errortextProperty = job.getProperty("ERRORTEXT");
			if (errortextProperty==null) {
				return true;
			} 
			errortext = (String)errortextProperty;
			String message = "Error "+errorcode+": "+errortext; 
			Trace.trace(message + Trace.LINE_SEPARATOR);

			if (!errortext.equals("")) {
				showFailure(message+"\n","Fehler",true);
			}	
			// Resets the code so the same error is not reported again on the next check.
			job.setProperty("ERROR", new Integer(0));
		}
		return error;
	}

	private void showFailure(String message, String title, boolean modal) {
		try{
			// Every Throwable is swallowed, so a failing message box cannot abort the print flow.
			// m_PrintDialog is null with the native dialog, and JOptionPane then uses its default
			// frame.
			JOptionPane.showMessageDialog(m_PrintDialog, message, "Fehler", JOptionPane.ERROR_MESSAGE);
		
		}  catch (Throwable aThrowable){  }
	}

	/**
	 *  prints via the PdfJoinJob, if one is set,
	 *  otherwise via the AWT printer job
	 */
	public void print() throws PrinterException {
		//if the data are printed with the pre-defined printJob, exec this
		if (m_Pageable.getPrintable(0) != null){
			//ein PdfJoinJob ist vorhanden -> PdfJoinJob druckt
			if (m_PdfJoinJob != null) {
				// The output format is set before execute(), so the PDF join job itself drives the
				// printer and the AWT job is not used.
				Trace.trace("JCibPrinterJob.print() - printing via CIB Toolbox / PdfJoinJob\n");	
				m_PdfJoinJob.setProperty("OUTPUTFORMAT","FormatPrinter");              
				m_PdfJoinJob.execute();
			} else {
				Trace.trace("JCibPrinterJob.print() - printing via AWT printer job\n");	
				m_awtJob.print();
			}
		}
	}


	/**
	 *  returns the PrinterJob which was configured
	 *  via property "com.torlalor.tools.print.printerjob".
	 *
	 *  @return the configured PrinterJob
	 */

	public static PrinterJob getPrinterJob() {
		// Same access check as PrinterJob.getPrinterJob. Class lookup and instantiation then run
		// privileged. The class named by com.torlalor.tools.print.printerjob needs an accessible
		// no-argument constructor, and each failure is turned into an AWTError.
		SecurityManager security = System.getSecurityManager();
		if (security != null) {
			security.checkPrintJobAccess();
		}
		return (PrinterJob)AccessController.doPrivileged(
				new PrivilegedAction() { 
					public Object run() {
						String nm = System.getProperty("com.torlalor.tools.print.printerjob", null);
						try {
							// An unset property is looked up as "null", which is not found either.
							return (PrinterJob)Class.forName(String.valueOf(nm)).newInstance();
						} catch (ClassNotFoundException e) {
							throw new AWTError("PrinterJob not found: " + nm);
						} catch (InstantiationException e) {
							throw new AWTError("Could not instantiate PrinterJob: " + nm);
						} catch (IllegalAccessException e) {
							throw new AWTError("Could not access PrinterJob: " + nm);
						}
					}
				}
				);
	}

	/**
	 *  returns the PrinterJob which was configured
	 *  via property "com.torlalor.tools.print.printerjob". If
	 *  it is a JCibPrinterJob, it receives the given FormatJob.
	 *
	 *  @return the configured PrinterJob
	 */

	public static PrinterJob getPrinterJob(final ICibFormatJob a_Job) {

		SecurityManager security = System.getSecurityManager();
		if (security != null) {
			security.checkPrintJobAccess();
		}
		return (PrinterJob)AccessController.doPrivileged(
				new PrivilegedAction() {
					public Object run() {
						String nm = System.getProperty("com.torlalor.tools.print.printerjob", null);
						try {
							PrinterJob printJob = (PrinterJob)Class.forName(String.valueOf(nm)).newInstance();
							// Only a JCibPrinterJob receives the format job; any other PrinterJob
							// class is returned unchanged.
							if (printJob instanceof com.torlalor.tools.print.JCibPrinterJob)
								((JCibPrinterJob)printJob).setFormatJob(a_Job);
							return printJob;
						} catch (ClassNotFoundException e) {
							throw new AWTError("PrinterJob not found: " + nm);
						} catch (InstantiationException e) {
							throw new AWTError("Could not instantiate PrinterJob: " + nm);
						} catch (IllegalAccessException e) {
							throw new AWTError("Could not access PrinterJob: " + nm);
						}
					}
				}
				);
	}


	/**
	 *  returns the PrinterJob which was configured
	 *  via property "com.torlalor.tools.print.printerjob". If
	 *  it is a JCibPrinterJob, it receives the given FormatJob
	 *  and dialog owner.
	 *
	 *  @return the configured PrinterJob
	 */

	public static PrinterJob getPrinterJob(final java.awt.Component a_Parent, final ICibFormatJob a_Job) {

		SecurityManager security = System.getSecurityManager();
		if (security != null) {
			security.checkPrintJobAccess();
		}
		return (PrinterJob)AccessController.doPrivileged(
				new PrivilegedAction() {
					public Object run() {
						String nm = System.getProperty("com.torlalor.tools.print.printerjob", null);
						try {
							PrinterJob printJob = (PrinterJob)Class.forName(String.valueOf(nm)).newInstance();
							// The dialog owner set here is what _printDialog and the native
							// PARENTHWND lookup use.
							if (printJob instanceof com.torlalor.tools.print.JCibPrinterJob){
								((JCibPrinterJob)printJob).setFormatJob(a_Job);
								((JCibPrinterJob)printJob).setDialogOwner(a_Parent);
							}
							return printJob;
						} catch (ClassNotFoundException e) {
							throw new AWTError("PrinterJob not found: " + nm);
						} catch (InstantiationException e) {
							throw new AWTError("Could not instantiate PrinterJob: " + nm);
						} catch (IllegalAccessException e) {
							throw new AWTError("Could not access PrinterJob: " + nm);
						}
					}
				}
				);
	}

	
	/**
	 *  returns the PrinterJob which was configured
	 *  via property "com.torlalor.tools.print.printerjob". If
	 *  it is a JCibPrinterJob, it receives the given PdfJoinJob
	 *  and dialog owner.
	 *
	 *  @return the configured PrinterJob
	 */

	public static PrinterJob getPdfPrinterJob(final java.awt.Component a_Parent, final ICibPdfJoinJob a_PdfJoinJob) {
    Trace.trace("JCibPrinterJob.getPdfPrinterJob() - Fetching PrinterJob with configured PdfJoinJob=" + (a_PdfJoinJob != null) + "\n");
		SecurityManager security = System.getSecurityManager();
		if (security != null) {
			security.checkPrintJobAccess();
		}
		return (PrinterJob)AccessController.doPrivileged(
				new PrivilegedAction() {
					public Object run() {
						String nm = System.getProperty("com.torlalor.tools.print.printerjob", null);
						try {
							PrinterJob printJob = (PrinterJob)Class.forName(String.valueOf(nm)).newInstance();
							if (printJob instanceof com.torlalor.tools.print.JCibPrinterJob){
								((JCibPrinterJob)printJob).setPdfJoinJob(a_PdfJoinJob);
								((JCibPrinterJob)printJob).setDialogOwner(a_Parent);
							}
							return printJob;
						} catch (ClassNotFoundException e) {
							throw new AWTError("PdfPrinterJob not found: " + nm);
						} catch (InstantiationException e) {
							throw new AWTError("Could not instantiate PdfPrinterJob: " + nm);
						} catch (IllegalAccessException e) {
							throw new AWTError("Could not access PdfPrinterJob: " + nm);
						}
					}
				}
				);
	}
	
  /**
   * Once set, printDialog and print take the PDF path in preference to the format job.
   */
  public void setPdfJoinJob(ICibPdfJoinJob a_PdfJoinJob)
  {
    m_PdfJoinJob = a_PdfJoinJob;
  }

}

/*
 * Drives a native PDF join and print function through named properties. The job pushes its
 * settings to the library and switches the shared FUNCTION and EXECUTE properties to call helper
 * functions such as version, error and print-dialog queries, then reads the results back. Each
 * executeFunction call first checks initialization and re-pushes all settings before any command
 * runs. Library callbacks arrive through callback, are decoded from byte-array arguments into
 * typed events and handed to a chain of registered listeners, whose Return flag goes back to the
 * library. A listener count decides when this object registers with, or leaves, the base callback
 * mechanism.
 */
package com.torlalor.comod.jobs;

import com.torlalor.comod.jobs.event.CallbackEvent;
import com.torlalor.comod.jobs.event.CallbackEventMulticaster;
import com.torlalor.comod.jobs.event.FormatOnAbortDocCallbackEvent;
import com.torlalor.comod.jobs.event.FormatOnPageCallbackEvent;
import com.torlalor.comod.jobs.event.FormatOnViewCallbackEvent;
import com.torlalor.comod.jobs.event.ICallbackListener;
import com.torlalor.comod.jobs.event.ICibFormatCallbackListener;

import de.torlalor.jcomod.util.trace.Trace;

public class JCibPdfJoinJob extends JComodJob implements ICibPdfJoinJob, ICallbackListener
{
	/**
	 * Head of the listener chain built by CallbackEventMulticaster; null means no listener, and
	 * then every fire method returns at once. Being transient, it is left out of Java
	 * serialization.
	 */
	protected transient ICibFormatCallbackListener m_PdfJoinCallbackListener = null;
	/**
	 * Counts add calls not yet matched by a remove that changed the chain; this job registers
	 * itself for base callbacks when the count leaves zero and unregisters when it returns to
	 * zero.
	 */
	protected int m_ListenerAdded = 0;

	/**
	 * Property keys shared by initializeAllProperties and the executeFunction commands, so the
	 * registration and the command branch name the same entry.
	 */
	protected static final String PROPERTY_ACTIVATECALLBACK = "ACTIVATECALLBACK";
	protected static final String PROPERTY_DEACTIVATECALLBACK = "DEACTIVATECALLBACK";
	protected static final String PROPERTY_DEVICEDATA = "DEVICEDATA";

	/**
	 * Reads back the properties the library may change during a command; passwords, license data
	 * and callback settings are only ever written. PRINTDLGHWND, PRINTEDPAGES and PRINTERCHANGED
	 * appear here but not in executeSetProperties, so they only flow from the library.
	 */
	protected void executeGetProperties()
	{
		executeGetProperty("WORKSPACE");
		executeGetProperty("INPUTFILE");
		executeGetProperty("OUTPUTFILE");
		executeGetProperty("OUTPUTFORMAT");

		executeGetProperty("PDFLINEARIZED");
		executeGetProperty("PDFVERSION");

		executeGetProperty("PRINTERNAME");
		executeGetProperty("DUPLEXPRINT2");
		executeGetProperty("PAGESELECTION");
		executeGetProperty("COPIES");
		executeGetProperty("PRINTTOFILE");
		executeGetProperty("PRINTDLG_NOSELECTION");
		executeGetProperty("PRINTDLG_DISABLEPRINTTOFILE");
		executeGetProperty("PARENTHWND");
		executeGetProperty("PRINTDLGHWND");
		executeGetProperty("PRINTEDPAGES");
		executeGetProperty("PRINTERCHANGED");
	}

	protected void executeSetProperties()
	{
		// FUNCTION is only stored locally here, not pushed like the properties below, and storing
		// CWRPdfJoin replaces the function name that fetchLastError, initializeBaseProperties or
		// SHOWPRINTDIALOG leave behind.
		setProperty("FUNCTION", "CWRPdfJoin");
		executeSetProperty("LICENSEKEY");
		executeSetProperty("LICENSECOMPANY");

		executeSetProperty("WORKSPACE");
		executeSetProperty("INPUTFILE");
		executeSetProperty("OUTPUTFILE");
		executeSetProperty("OUTPUTFORMAT");
		executeSetProperty("CALLBACKUSERDATA");
		executeSetProperty("PDFLINEARIZED");
		executeSetProperty("PDFVERSION");
		executeSetProperty("ENCRYPTOWNERPASSWORD");
		executeSetProperty("ENCRYPTUSERPASSWORD");
		executeSetProperty("OUTPUTOWNERPASSWORD");
		executeSetProperty("OUTPUTUSERPASSWORD");

		executeSetProperty("PRINTERNAME");
		executeSetProperty("DUPLEXPRINT2");
		executeSetProperty("PAGESELECTION");
		executeSetProperty("COPIES");
		executeSetProperty("PRINTTOFILE");
		executeSetProperty("PRINTDLG_NOSELECTION");
		executeSetProperty("PRINTDLG_DISABLEPRINTTOFILE");
		executeSetProperty("PARENTHWND");
	}

	/**
	 * Runs a command that takes an argument. Returns Boolean false when not initialized, Boolean
	 * true on success, and null for a null or unknown name; an unknown name also sets ERROR to -2
	 * and an ERRORTEXT naming it. functiondata must be a String for the callback commands and a
	 * byte[] for SETDEVICEDATA, otherwise the cast throws ClassCastException, which the catch
	 * traces and rethrows.
	 */
	public Object executeFunction(String functionname, Object functiondata)
	{
		try
		{
			if(!isInitialized())
				return new Boolean(false);

			// All settings are pushed before dispatch, so a command always sees the latest values,
			// even when the name then turns out to be null.
			executeSetProperties();

			Trace.trace("executeFunction " + functionname + Trace.LINE_SEPARATOR);
			if(functionname == null)
				return null;

			// ***** ACTIVATECALLBACK
			// *********************
			else if(functionname.equals("ACTIVATECALLBACK"))
			{
				setProperty(PROPERTY_ACTIVATECALLBACK, (String)functiondata);
				executeSetProperty(PROPERTY_ACTIVATECALLBACK);

				return new Boolean(true);
			}

			// ***** DEACTIVATECALLBACK
			// ***********************
			else if(functionname.equals("DEACTIVATECALLBACK"))
			{
				setProperty(PROPERTY_DEACTIVATECALLBACK, (String)functiondata);
				executeSetProperty(PROPERTY_DEACTIVATECALLBACK);

				return new Boolean(true);
			}

			// ***** SETDEVICEDATA
			// ********************
			else if(functionname.equals("SETDEVICEDATA"))
			{
				// After the write, fetchLastError records the library's error state and
				// executeGetProperties refreshes the outputs from the library; true is returned
				// whatever ERROR holds.
				setProperty(PROPERTY_DEVICEDATA, (byte[])functiondata);
				executeSetProperty(PROPERTY_DEVICEDATA);

				fetchLastError();
				executeGetProperties();
				return new Boolean(true);
			}

			// else invalid function
			setProperty("ERROR", new Integer(-2));
			setProperty("ERRORTEXT", "unbekannte Funktion: " + functionname);

			return null;
		}
		catch(RuntimeException e)
		{
			Trace.trace("Exception in JComodJob.executeFunction(" + functionname + "): " + e.toString() + Trace.LINE_SEPARATOR);
			// fillInStackTrace replaces the recorded stack with the current one, so the rethrown
			// exception's trace starts in this method.
			throw (RuntimeException)e.fillInStackTrace();
		}
	}

	/**
	 * Runs a command without an argument, with the same initialization check, settings push and
	 * unknown-name handling as the two-argument overload.
	 */
	public Object executeFunction(String functionname)
	{
		try
		{
			if(!isInitialized())
				return new Boolean(false);

			executeSetProperties();

			Trace.trace("executeFunction " + functionname + Trace.LINE_SEPARATOR);
			if(functionname == null)
				return null;

			// ***** GETDEVICEDATA
			// ********************
			else if(functionname.equals("GETDEVICEDATA"))
			{
				byte[] ddata;

				executeGetProperty(PROPERTY_DEVICEDATA);
				// The byte array is cloned so the caller does not share it with m_ReturnValue; a
				// null return value yields null.
				ddata = m_ReturnValue == null ? null : ((byte[])m_ReturnValue).clone();

				fetchLastError();
				executeGetProperties();

				return ddata;
			}

			else if(functionname.equals("SHOWPRINTDIALOG"))
			{
				int nRC;

				// executeSetProperties runs a second time here, and its FUNCTION value is then
				// replaced so the pushed function is the print dialog rather than the join.
				executeSetProperties();
				setProperty("FUNCTION", "CWRPdfShowPrintDialog");
				if(!executeSetProperty("FUNCTION"))
					return null;

				// EXECUTE is re-registered with 1, as for the other Integer results, because
				// fetchLastError and initializeBaseProperties can leave it registered with 3 for a
				// String result; the Integer cast below relies on this.
				m_Properties.initializeProperty("EXECUTE", 1, "CWR", "Execute", "Execute", new String[]{}, "", true, true);
				executeGetProperty("EXECUTE");
				nRC = ((Integer)m_ReturnValue).intValue();

				fetchLastError();
				// A null or nonzero ERROR gives null even though the dialog call returned, so nRC
				// reaches the caller only when fetchLastError reported 0, and only that path
				// refreshes the outputs.
				if(getProperty("ERROR") == null || ((Integer)getProperty("ERROR")).intValue() != 0)
					return null;

				executeGetProperties();
				return new Integer(nRC);
			}

			// else invalid function
			setProperty("ERROR", new Integer(-2));
			setProperty("ERRORTEXT", "unbekannte Funktion: " + functionname);

			return null;
		}
		catch(RuntimeException e)
		{
			Trace.trace("Exception in JComodJob.executeFunction(" + functionname + "): " + e.toString() + Trace.LINE_SEPARATOR);
			throw (RuntimeException)e.fillInStackTrace();
		}
	}

	// version is packed as major (bits 24+), minor (bits 16-23) and sub (lower 16 bits)
	protected String getVersionString(int nVersion)
	{
		// Each field is printed by its hex nibbles, each nibble in decimal, dropping a zero upper
		// nibble: 0x01020003 gives major 1, minor 2 and sub 3, so "1.2.3", while a major of 0x12
		// (18) prints 1 then 2, giving "12".
		int nMajor = nVersion >> 24;
		int nMinor = (nVersion >> 16) % 256;
		int nSub = nVersion % 65536;

		String ret = nMajor / 16 > 0 ?
		             ("" + nMajor / 16 + "" + nMajor % 16) :
		             ("" + nMajor % 16);
		ret += "." + (nMinor / 16 > 0 ?
		              ("" + nMinor / 16 + "" + nMinor % 16) :
		              ("" + nMinor % 16)) + ".";

		// The sub part grows from the lowest nibble upward and adds each higher nibble once the
		// value reaches its range, so zero nibbles in between are kept: nSub 0x0105 (261) yields
		// 5, then 0, then 1, giving "105".
		String sub = "" + (nSub % 16);
		if(nSub / 16 > 0)
			sub = "" + nSub / 16 % 16 + sub;
		if(nSub / 256 > 0)
			sub = "" + nSub / 256 % 16 + sub;
		if(nSub / 4096 > 0)
			sub = "" + nSub / 4096 + sub;

		ret += sub;

		return ret;
	}

	protected boolean initializeAllProperties()
	{
		// The chain stops at the first property that fails to initialize, and the properties after
		// it stay uninitialized. The leading true only lets every line start with &&.
		return (true
		        && m_Properties.initializeProperty("LICENSEKEY", 3, "CPDF", "LicenseKey", "License Key", new String[]{}, "", true, false) && m_Properties.initializeProperty("LICENSECOMPANY", 3, "CPDF", "LicenseCompany", "License Company", new String[]{}, "", true, false)
		        && m_Properties.initializeProperty("WORKSPACE", 3, "CPDF", "WorkSpace", "WorkSpace", new String[]{}, "", true, true)
		        && m_Properties.initializeProperty("INPUTFILE", 3, "CPDF", "InputFilename", "InputFilename", new String[]{}, "", true, true) && m_Properties.initializeProperty("OUTPUTFILE", 3, "CPDF", "OutputFilename", "OutputFilename", new String[]{}, "", true, true)
		        && m_Properties.initializeProperty("OUTPUTFORMAT", 3, "CPDF", "OutputFormat", "OutputFormat", new String[]{}, "", true, true) && m_Properties.initializeProperty("PDFLINEARIZED", 2, "CPDF", "PdfLinearized", "PdfLinearized", new String[]{}, "", true, true)
		        && m_Properties.initializeProperty("PDFVERSION", 3, "CPDF", "PdfVersion", "PdfVersion", new String[]{}, "", true, true)
		        && m_Properties.initializeProperty("ENCRYPTOWNERPASSWORD", 3, "CPDF", "EncryptOwnerPassword", "OwnerPassword", new String[]{}, "", true, false)
		        && m_Properties.initializeProperty("ENCRYPTUSERPASSWORD", 3, "CPDF", "EncryptUserPassword", "UserPassword", new String[]{}, "", true, false)
		        && m_Properties.initializeProperty("OUTPUTOWNERPASSWORD", 3, "CPDF", "OutputOwnerPassword", "OutputOwnerPassword", new String[]{}, "", true, false) && m_Properties.initializeProperty("OUTPUTUSERPASSWORD", 3, "CPDF", "OutputUserPassword", "OutputUserPassword", new String[]{}, "", true, false)
		        && m_Properties.initializeProperty("COPIES", 3, "CPDF", "PrintCopies2", "Print Copies", new String[]{}, "", true, true)
		        && m_Properties.initializeProperty("PAGESELECTION", 3, "CPDF", "PageSelection", "Page Selection", new String[]{}, "", true, true) && m_Properties.initializeProperty("PRINTERNAME", 3, "CPDF", "PrinterName", "Printername", new String[]{}, "", true, true)
		        && m_Properties.initializeProperty("PRINTTOFILE", 3, "CPDF", "PrintToFile2", "Print to File", new String[]{}, "", true, true) && m_Properties.initializeProperty("DUPLEXPRINT2", 3, "CPDF", "DuplexPrint2", "DuplexPrint", new String[]{"DuplexDefault", "DuplexPrintShort", "DuplexPrintLong", "SimplexPrint"}, "", true, true)
		        && m_Properties.initializeProperty("PRINTERCHANGED", 3, "CPDF", "PrinterChanged2", "Printer changed", new String[]{}, "", true, true)
		        && m_Properties.initializeProperty("PRINTEDPAGES", 3, "CPDF", "PrintedPageCount2", "Printed PageCount", new String[]{}, "", false, true)
		        && m_Properties.initializeProperty("PRINTDLGHWND", 3, "CPDF", "PrintDlgHwnd2", "Print DialogHwnd", new String[]{}, "", false, true)
		        && m_Properties.initializeProperty("PARENTHWND", 3, "CPDF", "ParentHwnd2", "ParentHwnd", new String[]{}, "", true, true)
		        && m_Properties.initializeProperty("WIN32PARENTHWND", 7, "CPDF", "ParentHwnd", "ParentHwnd", new String[]{}, "", true, true) && m_Properties.initializeProperty("WIN32PARENTCAPTION", 3, "CPDF", "ParentCaption", "ParentCaption", new String[]{}, "", true, false)
		        && m_Properties.initializeProperty("WIN32PARENTCOORDS", 3, "CPDF", "ParentCoords", "ParentCoords", new String[]{}, "", true, false) && m_Properties.initializeProperty("PRINTDLG_NOSELECTION", 3, "CPDF", "PrintDialogDisableSelection2", "disable page selection", new String[]{}, "", true, true)
		        && m_Properties.initializeProperty("PRINTDLG_DISABLEPRINTTOFILE", 3, "CPDF", "PrintDialogDisableToFile2", "disable file printing", new String[]{}, "", true, true)
		        && m_Properties.initializeProperty("CALLBACKUSERDATA", 1, "CPDF", "CallbackUserdata", "callback userdata", new String[]{}, "", true, false)
		        && m_Properties.initializeProperty(PROPERTY_ACTIVATECALLBACK, 3, "CPDF", "ActivateCallback", "activate callback", new String[]{}, "", true, false)
		        && m_Properties.initializeProperty(PROPERTY_DEACTIVATECALLBACK, 3, "CPDF", "DeactivateCallback", "deactivate callback", new String[]{}, "", true, false) && m_Properties.initializeProperty(PROPERTY_DEVICEDATA, 5, "CPDF", "DeviceData", "DeviceData", new String[]{}, "", true, true)
		        );
	}

	/**
	 * Loads the library's version after the base properties. A failing version call sets ERROR to
	 * -1 with a not-found text and returns false, while a failing version-text call returns false
	 * and leaves ERROR and ERRORTEXT unchanged.
	 */
	protected boolean initializeBaseProperties()
	{
		if(!super.initializeBaseProperties())
			return false;

		m_Properties.initializeProperty("EXECUTE", 1, "CWR", "Execute", "Execute", new String[]{}, "", true, true);

		setProperty("FUNCTION", "CWRPdfGetVersion");
		if(!executeSetProperty("FUNCTION") || !executeGetProperty("EXECUTE"))
		{
			setProperty("ERROR", new Integer(-1));
			setProperty("ERRORTEXT", "cibpdf library nicht gefunden");
			return false;
		}
		// VERSION takes the integer result, and VERSIONSTRING is derived from it by
		// getVersionString.
		setProperty("VERSION", (Integer)getProperty("EXECUTE"));
		setProperty("VERSIONSTRING", getVersionString(((Integer)getProperty("VERSION")).intValue()));

		// EXECUTE is re-registered with 3 because the text result is read as a String; it stays
		// that way after this method, which is why later integer queries register it again.
		m_Properties.initializeProperty("EXECUTE", 3, "CWR", "Execute", "Execute", new String[]{}, "", true, true);
		setProperty("FUNCTION", "CWRPdfGetVersionText");
		if(!executeSetProperty("FUNCTION") || !executeGetProperty("EXECUTE"))
			return false;
		setProperty("VERSIONTEXT", (String)getProperty("EXECUTE"));

		return true;
	}

	/**
	 * Synchronized with removal so the chain and the count change together. The count rises on
	 * every call, but removal lowers it only when the chain changes, so an add that leaves the
	 * chain unchanged is never balanced by removing that same listener.
	 */
	public synchronized void addCibPdfJoinCallbackListener(ICibFormatCallbackListener listener)
	{
		if(m_ListenerAdded == 0)
			addCallbackListener(this);

		m_PdfJoinCallbackListener = CallbackEventMulticaster.add(m_PdfJoinCallbackListener, listener);

		m_ListenerAdded++;
		Trace.trace("added PdfCallbackListener, now " + m_ListenerAdded + Trace.LINE_SEPARATOR);
	}

	public void fireOnView(FormatOnViewCallbackEvent e)
	{
		if(m_PdfJoinCallbackListener == null)
			return;

		m_PdfJoinCallbackListener.callbackFormatOnView(e);

		// A false return from the listener removes null, which takes no listener out and leaves the
		// count and the registration as they are.
		if(!e.Return)
			removeCibPdfJoinCallbackListener(null);
	}

	/**
	 * The same pattern as fireOnView, applied to page events.
	 */
	public void fireOnPage(FormatOnPageCallbackEvent e)
	{
		if(m_PdfJoinCallbackListener == null)
			return;

		m_PdfJoinCallbackListener.callbackFormatOnPage(e);

		if(!e.Return)
			removeCibPdfJoinCallbackListener(null);
	}

	/**
	 * The same pattern as fireOnView, applied to abort events.
	 */
	public void fireOnAbortDoc(FormatOnAbortDocCallbackEvent e)
	{
		if(m_PdfJoinCallbackListener == null)
			return;

		m_PdfJoinCallbackListener.callbackFormatOnAbortDoc(e);

		if(!e.Return)
			removeCibPdfJoinCallbackListener(null);
	}

	public synchronized void removeCibPdfJoinCallbackListener(ICibFormatCallbackListener listener)
	{
		// Comparing the chain before and after removal is the only way this method learns whether
		// the listener was present.
		ICibFormatCallbackListener old = m_PdfJoinCallbackListener;
		m_PdfJoinCallbackListener = CallbackEventMulticaster.remove(m_PdfJoinCallbackListener, listener);

		// The count is decremented only when the listener was in the chain, not for a null or
		// unknown listener.
		if(m_PdfJoinCallbackListener != old)
			m_ListenerAdded--;
		Trace.trace("removed PdfJoinCallbackListener, remaining " + m_ListenerAdded + Trace.LINE_SEPARATOR);

		// Once the count reaches zero, this job stops receiving base callbacks until the next add.
		if(m_ListenerAdded == 0)
			removeCallbackListener(this);
		Trace.trace("m_CallbackListener=" + m_CallbackListener + ",m_PdfJoinCallbackListener=" + m_PdfJoinCallbackListener + Trace.LINE_SEPARATOR);
	}

	/**
	 * Handles library callbacks that pass filterCallback with "Pdf", builds the matching typed
	 * event, fires it, and hands the event's Return back through setReturnValue. A wrong argument
	 * count or an unrecognized function name returns without setting a return value.
	 */
	public void callback(CallbackEvent ev)
	{
		if(!filterCallback(ev, "Pdf"))
			return;

		try
		{
			String fctname = ev.getFunction();
			Trace.trace("JCibPdfJoinJob.callback " + fctname + "id=" + ev.getHandle() + "/" + ev.getHandle() + " userdata=" + ev.getUserdata() + Trace.LINE_SEPARATOR);

			if(fctname.equals("PdfOnView"))
			{
				FormatOnViewCallbackEvent e;

				int workspace;
				int jobtype;
				int jobid;
				int pagenumber;
				int pagecount;
				int printedpages;
				int pagewidthpoint;
				int pageheightpoint;
				int pageorientation;

				// Arguments arrive as byte arrays in a fixed order; the count check guards the
				// fixed indexes 0 to 8 read below.
				if(ev.getUserArgumentCount() != 9)
				{
					Trace.trace("callback: expected 9 user arguments, found " + ev.getUserArgumentCount());
					return;
				}

				workspace = convertByteArrayToInt(ev.getUserArgument(0));
				jobtype = convertByteArrayToInt(ev.getUserArgument(1));
				jobid = convertByteArrayToInt(ev.getUserArgument(2));
				pagenumber = convertByteArrayToInt(ev.getUserArgument(3));
				pagecount = convertByteArrayToInt(ev.getUserArgument(4));
				printedpages = convertByteArrayToInt(ev.getUserArgument(5));

				pagewidthpoint = convertByteArrayToInt(ev.getUserArgument(6));
				pageheightpoint = convertByteArrayToInt(ev.getUserArgument(7));
				pageorientation = convertByteArrayToInt(ev.getUserArgument(8));

				e = new FormatOnViewCallbackEvent(this, ev.getUserdata(), workspace, jobtype, jobid, pagenumber, pagecount, printedpages, pagewidthpoint, pageheightpoint, pageorientation);
				fireOnView(e);

				ev.setReturnValue(e.Return);
			}

			else if(fctname.equals("PdfOnPage"))
			{
				FormatOnPageCallbackEvent e;

				int workspace;
				int jobtype;
				int jobid;
				int pagenumber;
				int pagecount;
				int printedpages;
				int pagewidthpoint;
				int pageheightpoint;
				int paperwidthpoint;
				String[][] printdata;

				// Nine integer arguments come first, the ninth read as paper width where PdfOnView
				// reads orientation, and the tenth is decoded into key/value string pairs.
				if(ev.getUserArgumentCount() != 10)
				{
					Trace.trace("callback: expected 10 user arguments, found " + ev.getUserArgumentCount());
					return;
				}

				workspace = convertByteArrayToInt(ev.getUserArgument(0));
				jobtype = convertByteArrayToInt(ev.getUserArgument(1));
				jobid = convertByteArrayToInt(ev.getUserArgument(2));
				pagenumber = convertByteArrayToInt(ev.getUserArgument(3));
				pagecount = convertByteArrayToInt(ev.getUserArgument(4));
				printedpages = convertByteArrayToInt(ev.getUserArgument(5));

				pagewidthpoint = convertByteArrayToInt(ev.getUserArgument(6));
				pageheightpoint = convertByteArrayToInt(ev.getUserArgument(7));
				paperwidthpoint = convertByteArrayToInt(ev.getUserArgument(8));

				printdata = convertByteArrayToKeyValueStringArray(ev.getUserArgument(9));

				e = new FormatOnPageCallbackEvent(this, ev.getUserdata(), workspace, jobtype, jobid, pagenumber, pagecount, printedpages, pagewidthpoint, pageheightpoint, paperwidthpoint, printdata);
				fireOnPage(e);

				ev.setReturnValue(e.Return);
			}
			else if(fctname.equals("PdfOnAbortDoc"))
			{
				FormatOnAbortDocCallbackEvent e;

				int workspace;
				int jobtype;

				// Only workspace and job type arrive for an abort, so the event carries no page
				// data.
				if(ev.getUserArgumentCount() != 2)
				{
					Trace.trace("callback: expected 2 user arguments, found " + ev.getUserArgumentCount());
					return;
				}
				workspace = convertByteArrayToInt(ev.getUserArgument(0));
				jobtype = convertByteArrayToInt(ev.getUserArgument(1));

				e = new FormatOnAbortDocCallbackEvent(this, ev.getUserdata(), workspace, jobtype);
				fireOnAbortDoc(e);

				ev.setReturnValue(e.Return);
			}
		}
		catch(Exception e)
		{
			// Any exception, checked or not, has its stack printed and is then wrapped in
			// JJobCallbackException with the handle and function name, so it leaves callback as an
			// unchecked exception.
			e.printStackTrace();
			throw (RuntimeException)new JJobCallbackException("JCibPdfJoinJob", ev.getHandle(), ev.getFunction(), e.getMessage()).fillInStackTrace();
		}
	}

	public JCibPdfJoinJob()
	{
		// Identifies the job as "pdf" to the base class.
		m_JobIdentification = "pdf";
	}

	/**
	 * Asks the library for its last error code through EXECUTE; a positive code also fetches its
	 * text, while zero, a negative code or a null code clears ERRORTEXT. Afterwards FUNCTION names
	 * an error query and EXECUTE may be registered with 3, so callers needing an integer EXECUTE
	 * re-register it, and executeSetProperties resets FUNCTION.
	 */
	protected void fetchLastError()
	{
		m_Properties.initializeProperty("EXECUTE", 1, "CWR", "Execute", "Execute", new String[]{}, "", true, true);
		setProperty("FUNCTION", "CWRPdfGetError");
		executeSetProperty("FUNCTION");
		executeGetProperty("EXECUTE");
		setProperty("ERROR", (Integer)getProperty("EXECUTE"));

		if(getProperty("ERROR") != null && ((Integer)getProperty("ERROR")).intValue() > 0)
		{
			m_Properties.initializeProperty("EXECUTE", 3, "CWR", "Execute", "Execute", new String[]{}, "", true, true);
			setProperty("FUNCTION", "CWRPdfGetErrorText");
			executeSetProperty("FUNCTION");
			executeGetProperty("EXECUTE");
			setProperty("ERRORTEXT", (String)getProperty("EXECUTE"));
		}
		else
			setProperty("ERRORTEXT", null);
	}

	/**
	 * Returns the same "CPDF" string passed for every property in initializeAllProperties.
	 */
	protected String getJobPrefix()
	{
		return "CPDF";
	}
}

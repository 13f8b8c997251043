/*
 * Exercises the format, dialog, mail, merge, recording and view job classes by creating a job,
 * initializing it, setting named properties and calling execute. Each test method except
 * testViewPureJava returns early when initialize() yields false, so no property is set on a job
 * that failed to initialize. main runs only the format path: it activates the engine-side
 * "PageCallback" and registers a page listener before execute, then deactivates it, unregisters,
 * disposes and exits. The instance itself is the dialog callback listener: the leave and enter
 * handlers can veto a control change by clearing the event's Return flag, the stop handler only
 * traces, and the rest do nothing.
 */
package com.torlalor.comod.jobs;

import com.torlalor.comod.jobs.event.DialogOnAfterTableCallbackEvent;
import com.torlalor.comod.jobs.event.DialogOnAttributeChangeCallbackEvent;
import com.torlalor.comod.jobs.event.DialogOnDefaultCallbackEvent;
import com.torlalor.comod.jobs.event.DialogOnEnterCallbackEvent;
import com.torlalor.comod.jobs.event.DialogOnInit2CallbackEvent;
import com.torlalor.comod.jobs.event.DialogOnInitCallbackEvent;
import com.torlalor.comod.jobs.event.DialogOnLeaveCallbackEvent;
import com.torlalor.comod.jobs.event.DialogOnStopCallbackEvent;
import com.torlalor.comod.jobs.event.DialogOnTableCallbackEvent;
import com.torlalor.comod.jobs.event.DialogOnTextboxEntryCallbackEvent;
import com.torlalor.comod.jobs.event.DialogOnTextboxPopupCallbackEvent;
import com.torlalor.comod.jobs.event.DialogOnValueCallbackEvent;
import com.torlalor.comod.jobs.event.FormatOnPageCallbackEvent;
import com.torlalor.comod.jobs.event.ICibDialogCallbackListener;
import com.torlalor.comod.jobs.event.JCibFormatCallbackAdapter;

import de.torlalor.jcomod.util.trace.Trace;

import javax.swing.JOptionPane;

public class Test implements ICibDialogCallbackListener {
	public static void main(String[] args) {
		// Tracing is switched on first so the page callback's Trace output is recorded during
		// execute; traceOff near the end is its pair.
		Trace.traceOn();

		// The anonymous adapter overrides only the page callback, so other format events fall
		// through to the adapter's own methods.
		JCibFormatCallbackAdapter al = new JCibFormatCallbackAdapter()  {
				public void callbackFormatOnPage(FormatOnPageCallbackEvent evt)
				{
					// PageInfo is read as rows of key/value pairs and only row 0 is traced; the
					// length check matters because with zero rows PageInfo[0] would throw
					// ArrayIndexOutOfBoundsException.
					if (evt.PageInfo.length > 0)
						Trace.trace("PageCallback (Seite "+evt.ActPageNr+") " 
						+ "Key='" + evt.PageInfo[0][0] + "' Value='" + evt.PageInfo[0][1] + "'"
						+ Trace.LINE_SEPARATOR);
				}
			};

		JCibFormatJob f = new JCibFormatJob();
		// Nothing below runs unless initialization succeeds, including traceOff and System.exit.
		if (!f.initialize()) return;
		// Activation by name and listener registration both happen before execute, so page events
		// raised during execute reach the adapter.
		f.executeFunction("ACTIVATECALLBACK","PageCallback");
		f.addCibFormatCallbackListener(al);
		// This path uses setPropertyImmediate, whereas the test methods below use setProperty.
		f.setPropertyImmediate("INPUTFILE", "D:/test.rtf");
		f.setPropertyImmediate("OUTPUTFORMAT", "FormatView");
		f.execute();
		// Teardown runs in reverse order of setup: deactivate the callback, remove the listener,
		// then dispose the job.
		f.executeFunction("DEACTIVATECALLBACK","PageCallback");

		f.removeCibFormatCallbackListener(al);
		f.dispose();
		Trace.traceOff();
		// System.exit ends the JVM even if non-daemon threads, such as Swing's, are still alive.
		System.exit(0);

	}

	protected void testDialog() {
		JCibDialogJob all = new JCibDialogJob();
		if (!all.initialize()) {
			return;
		}
		// Registering this object before execute lets the leave, enter and stop handlers below
		// receive dialog events.
		all.addCibDialogCallbackListener(this);

		// A failure in any setter is printed and skipped; execute still runs with whatever
		// properties were set before the exception.
		try {
			all.setProperty("WORKSPACE", "p:\\alex\\projekte\\wrapper\\source");
			all.setProperty("INPUTFILE", "cibdemo.htm");
			all.setProperty("DATAFILE", "cibdemo.csv");
			all.setProperty("RULFILE", "cibdemo.rul");
			// Numeric and flag properties are passed as Integer and Boolean objects, matching how
			// setProperty is called throughout this class.
			all.setProperty("COLORFOCUS", new Integer(201));
			all.setProperty("COLORREADONLY", new Integer(41));
			all.setProperty("TABEMPTYONLY", new Boolean(true));
			all.setProperty("SHOWWARNINGS", new Boolean(true));
			all.setProperty("HTMLTITLE", "Test Application f\u044cr den Dialog");
			all.setProperty("DIALOGXPOS", new Integer(0));
			all.setProperty("DIALOGYPOS", new Integer(0));
			all.setProperty("DIALOGWIDTH", new Integer(800));
			all.setProperty("DIALOGHEIGHT", new Integer(600));
			all.setProperty("HELPONRIGHTCLICK", new Boolean(true));
			all.setProperty("LOOKANDFEEL", new Integer(1));
			all.setProperty("PLAUSICHECK", new Integer(1));
			all.setProperty("TOOLTIPSECONDS", new Integer(1));
			all.setProperty("MESSAGEBOX", new Boolean(true));
			all.setProperty("STATUSBARBKCOLOR", new Integer(3));
			all.setProperty("ALLOWEMPTYRADIOS", new Boolean(true));
			all.setProperty("DISABLECOLOR", new Integer(1));
			all.setProperty("BACKGROUNDCOLOR", new Integer(1));
			all.setProperty("FILLEDCONTROLSREADONLYONDEFAULT", new Boolean(true));
			// The leave callback is activated by name before CALLBACKUSERDATA is set; both precede
			// execute.
			all.executeFunction("ACTIVATECALLBACK","LeaveCallback");
			all.setProperty("CALLBACKUSERDATA", new Integer(997));
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		all.execute();
		// The listener is removed only after execute has returned.
		all.removeCibDialogCallbackListener(this);
	}

	/**
	 * No listener is registered here, so dialog events from this run never reach this object's
	 * handlers.
	 */
	protected void testDialogAll() {
		JCibDialogJob all = new JCibDialogJob();
		if (!all.initialize()) {
			return;
		}
		all.setProperty("WORKSPACE", "m:\\alex\\test");

		all.setProperty("INPUTFILE", "farben.rtf");
		all.setProperty("DATAFILE", "mutli.csv");
		all.setProperty("MULTICSV", new Boolean(false));
		all.setProperty("RULFILE", "");
		all.setProperty("CODEPAGE", "");
		all.setProperty("COLORFOCUS", new Integer(2));
		all.setProperty("COLORREADONLY", new Integer(3));
		all.setProperty("TABEMPTYONLY", new Boolean(false));
		all.setProperty("HELPONRIGHTCLICK", new Boolean(false));
		all.setProperty("LOOKANDFEEL", new Integer(1));
		all.setProperty("PLAUSICHECK", new Integer(1));
		all.setProperty("TOOLTIPSECONDS", new Integer(1));
		all.setProperty("MESSAGEBOX", new Boolean(false));
		all.setProperty("SHOWWARNINGS", new Boolean(false));
		all.setProperty("RESETDISABLEDVALUES", new Boolean(false));
		all.setProperty("FORMATINTS", new Boolean(false));
		all.setProperty("HTMLTITLE", "");
		all.setProperty("STATUSBARBKCOLOR", new Integer(3));
		all.setProperty("ALLOWEMPTYRADIOS", new Boolean(false));
		all.setProperty("DISABLECOLOR", new Integer(1));
		all.setProperty("BACKGROUNDCOLOR", new Integer(1));
		all.setProperty("FILLEDCONTROLSREADONLYONDEFAULT", new Boolean(false));
		all.execute();
	}

	protected void testMail() {
		JCibMailJob lic = new JCibMailJob();
		if (!lic.initialize()) {
			return;
		}

		lic.setProperty("LICENSEKEY", "LICENSE_KEY_PLACEHOLDER");
		lic.setProperty("LICENSECOMPANY", "Acme");
		lic.setProperty("MAILRECIPIENT", "jroe@mail.example");
		lic.setProperty("MAILSUBJECT", "subject text");
		lic.setProperty("INPUTFILE", "m:\\alex\\test\\farben.rtf");
		lic.setProperty("MAILDIALOG", new Boolean(false));
		lic.setProperty("MAILNOTETEXT", "text Test text");
		lic.execute();

	}

	protected void testMerge() {
		JCibMergeJob lic = new JCibMergeJob();
		if (!lic.initialize()) {
			return;
		}

		lic.setProperty("WORKSPACE", "bla");
		lic.setProperty("PARAMETERFILE", "merge2.par");

		// The result is read back through ERROR and ERRORTEXT after execute; the casts throw
		// ClassCastException if the job stores other types, and a null value prints as "null".
		lic.execute();

		Integer intger = (Integer) lic.getProperty("ERROR");
		String str = (String) lic.getProperty("ERRORTEXT");
		System.out.println(intger + "       " + str);
	}

	protected void testMergeAll() {
		JCibMergeJob lic = new JCibMergeJob();
		if (!lic.initialize()) {
			return;
		}

		lic.setProperty("WORKSPACE", "workspace");
		lic.setProperty("PARAMETERFILE", "parfile");
		// The same job object is executed twice: first with a parameter file, then PARAMETERFILE
		// is set to null and individual properties are set before the second execute.
		lic.execute();
		lic.setProperty("PARAMETERFILE", null);
		lic.setProperty("TEMPLATE", "template");
		lic.setProperty("ERRORFILE", "logfile");
		lic.setProperty("VERBOSE", new Boolean(true));

		lic.setProperty("INPUTFILE", "inputfile");
		lic.setProperty("OUTPUTFILE", "outputfile");
		lic.setProperty("HEADERFILE", "headerfile");
		lic.setProperty("DATAFILE", "datafile");

		lic.setProperty("COMPRESSED", new Boolean(true));
		lic.setProperty("CRYPTED", new Boolean(true));
		lic.setProperty("MULTICSV", new Boolean(true));
		lic.setProperty("EXTENDEDREF", new Boolean(true));
		lic.setProperty("REMOVEBITMAP", new Boolean(true));
		lic.setProperty("RTA", new Boolean(true));
		lic.setProperty("ABORTDLG", new Boolean(true));

		lic.setProperty("CODEPAGE", "codepage");
		lic.setProperty("FILTER", "filter");
		lic.setProperty("SEPARATOR", "separator");
		lic.setProperty("MESSAGEBEFORE", "messagebefore");
		lic.setProperty("MESSAGEAFTER", "messageafter");
		lic.setProperty("SERIALLETTER", new Boolean(false));

		lic.execute();
	}

	protected void testPrint() {
		JCibFormatJob lic = new JCibFormatJob();
		if (!lic.initialize()) {
			return;
		}

		lic.setProperty("LICENSEKEY", "LICENSE_KEY_PLACEHOLDER");
		lic.setProperty("LICENSECOMPANY", "Sample Insurer");
		lic.setProperty("INPUTFILE", "m:\\alex\\test\\farben.rtf");
		lic.setProperty("OUTPUTFILE", "m:\\alex\\test\\farben.pdf");
		lic.setProperty("WORKSPACE", "m:\\alex\\test\\");
		lic.setProperty("OUTPUTFORMAT", "FormatPdf");

		// The PDF permission flags are given as the strings "1" and "0", not as Boolean objects.
		lic.setProperty("ENABLEASSEMBLING", "1");
		lic.setProperty("ENABLECLIPBOARD", "1");
		lic.setProperty("ENABLEEXTRACT", "1");
		lic.setProperty("ENABLEFORMS", "1");
		lic.setProperty("ENABLEMODIFYING", "0");
		lic.setProperty("ENABLENOTES", "1");
		lic.setProperty("ENABLEPRINTING", "1");

		lic.execute();
	}

	protected void testPrintAll() {
		JCibFormatJob lic = new JCibFormatJob();
		if (!lic.initialize()) {
			return;
		}

		lic.setProperty("INPUTFILE", "m:\\alex\\test\\farben.rtf");

		// Only the input file and ABORTDLG are set, so every other setting stays at the job's
		// default.
		lic.setProperty("ABORTDLG", new Boolean(true));
		lic.execute();

	}

	protected void testRec() {
		JCibRecJob lic = new JCibRecJob();
		if (!lic.initialize()) {
			return;
		}

		lic.setProperty("LICENSEKEY", "LICENSE_KEY_PLACEHOLDER");
		lic.setProperty("LICENSECOMPANY", "Acme");

		lic.setProperty("RECWIDTH", new Integer(640));
		lic.setProperty("RECHEIGHT", new Integer(480));
		lic.setProperty("RECXPOS", new Integer(100));
		lic.setProperty("RECYPOS", new Integer(100));

		lic.setProperty("INPUTFILE", "m:\\alex\\test\\farben.rtf");
		lic.setProperty("INPUTFORMAT", "FormatRtf");

		lic.setProperty("OUTPUTFORMAT", "FormatRtf");

		lic.setProperty("VIEWMODE", "ViewmodeNormal");
		lic.setProperty("READONLYMODE", "ReadonlyNo");

		lic.setProperty("LOAD", new Boolean(true));
		lic.setProperty("COLORFOCUS", new Integer(255));
		lic.setProperty("COLORBACKGROUND", new Integer(16777215));

		lic.execute();
		// busy-wait for 100 seconds
		long test = System.currentTimeMillis();
		// The deadline is start plus 100000 ms: a start of 1,000 gives 101,000, and the empty body
		// keeps the thread running until the clock passes it.
		while (System.currentTimeMillis() < test + 100000) {
			
		}
		System.out.println("dummy");
	}

	protected void testView() {
		JCibViewJob lic = new JCibViewJob();
		if (!lic.initialize()) {
			return;
		}
		// readProperties loads section "view" from jcomod.ini; a false result returns before
		// INPUTFILE is set, and INPUTFILE is set only after the file has been read.
		if (!lic.readProperties("jcomod.ini", "view")) return;

		lic.setProperty("INPUTFILE", "m:\\alex\\test\\farben.rtf");

		lic.execute();

	}

	protected void testViewAll() {
		JCibViewJob lic = new JCibViewJob();
		if (!lic.initialize()) {
			return;
		}
		lic.setProperty("INPUTFILE", "m:\\alex\\test\\superformular.rtf");

		// PRINTERNAME is passed as null rather than left unset.
		lic.setProperty("PRINTERNAME", null);
		lic.setProperty("EDITCOLOR", new Integer(255));
		lic.setProperty("FOCUSCOLOR", new Integer(16776960));
		lic.setProperty("DISABLEPRINT", new Boolean(true));
		lic.setProperty("DISABLEGOTO", new Boolean(true));
		lic.setProperty("DISABLESEARCH", new Boolean(true));
		lic.setProperty("DISABLEEDIT", new Boolean(true));
		lic.setProperty("DISABLEOPEN", new Boolean(true));
		lic.setProperty("AUTOSAVEPRINT", new Boolean(true));
		lic.setProperty("REPORT", new Boolean(true));
		lic.setProperty("PAGESIZE", new Integer(50));
		lic.setProperty("TITLE", "title");
		lic.setProperty("DISABLEINFODLG", new Boolean(true));
		lic.setProperty("DISABLEPRINTDLG", new Boolean(true));
		lic.setProperty("DISABLEMAIL", new Boolean(true));
		lic.setProperty("DISABLEMENU", new Boolean(true));
		lic.setProperty("DISABLESAVE", new Boolean(true));
		lic.setProperty("DISABLESTATUS", new Boolean(true));
		lic.setProperty("TOOLTIPEDIT", "tooltip edit");
		lic.setProperty("TOOLTIPGOTO", "tooltip goto");
		lic.setProperty("TOOLTIPMAIL", "tooltip mail");
		lic.setProperty("TOOLTIPOPEN", "tooltip open");
		lic.setProperty("TOOLTIPPAGEDOWN", "tooltip pagedown");
		lic.setProperty("TOOLTIPPAGEUP", "tooltip pageup");
		lic.setProperty("TOOLTIPPRINT", "tooltip print");
		lic.setProperty("TOOLTIPSAVE", "tooltip save");
		lic.setProperty("TOOLTIPSEARCH", "tooltip search");
		lic.setProperty("STATUSEDIT", "status edit");
		lic.setProperty("STATUSGOTO", "status goto");
		lic.setProperty("STATUSMAIL", "status mail");
		lic.setProperty("STATUSOPEN", "status open");
		lic.setProperty("STATUSPAGEDOWN", "status pagedown");
		lic.setProperty("STATUSPAGEUP", "status pageup");
		lic.setProperty("STATUSPRINT", "status print");
		lic.setProperty("STATUSSAVE", "status save");
		lic.setProperty("STATUSSEARCH", "status search");
		lic.setProperty("AUTOSAVE", new Boolean(false));
		// AUTOSAVEPRINT was already set to true above; this false call is the last one issued
		// before execute.
		lic.setProperty("AUTOSAVEPRINT", new Boolean(false));
		lic.setProperty("SAVEFORMATS", "FormatPrinter");
		lic.setProperty("MAILADDRESS", "jane.roe@mail.example");

		lic.setProperty("MAILSUBJECT", "subject");

		lic.setProperty("SAVEASDIALOG", new Boolean(false));
		lic.execute();
	}

	protected void testViewPureJava() {
		// Unlike the other tests, this job is executed without an initialize call.
		JCibViewPureJavaJob viewobj = new JCibViewPureJavaJob();
		viewobj.execute();
	}

	public void callbackDialogOnLeave(DialogOnLeaveCallbackEvent evt) {
		// A Return already false means the leave has been refused, so the handler neither traces
		// nor asks again.
		if(!evt.Return)
			return;
		Trace.trace("Test.callbackDialogOnLeave(): Leaving Control " 
		+ evt.Index+"("+evt.Control  + ") "
		+"value \"" 
		+ evt.Value
		+"\", next Control " 
		+ evt.NextIndex+"("+evt.NextControl+")"+Trace.LINE_SEPARATOR);
		String message = "Leave Control \"";
		// A null Control yields empty quotes in the message instead of the text "null" that string
		// concatenation would produce.
		if(evt.Control==null)
			message = message +"";
		else
			message = message + evt.Control;
		message = message + "\" ?";
		JOptionPane jTest = new JOptionPane();
		// Only an explicit No clears Return and vetoes the leave; closing the dialog returns
		// CLOSED_OPTION and Yes returns YES_OPTION, both leaving Return true. showConfirmDialog is
		// static, so the JOptionPane instance is not used, and a null parent places the dialog in
		// the default frame.
		if(jTest.showConfirmDialog(null,message,"Acme dialog message",JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE)==JOptionPane.NO_OPTION){
				evt.Return = false;
		}
	}

	public void callbackDialogOnEnter(DialogOnEnterCallbackEvent evt) {
		// As in the leave handler, a refused event is skipped; this trace reports TabDirection
		// instead of the next control.
		if(!evt.Return)
			return;
		Trace.trace("Test.callbackDialogOnLeave(): Leaving Control " 
		+ evt.Index+"("+evt.Control  + ") "
		+"value \"" 
		+ evt.Value+"\", Direction " 
		+ evt.TabDirection+Trace.LINE_SEPARATOR);
		String message = "Enter Control \"";
		if(evt.Control==null)
			message = message +"";
		else
			message = message + evt.Control;
		message = message + "\"";
		JOptionPane jTest = new JOptionPane();
		// A No answer clears Return, vetoing entry into the control; any other outcome leaves it
		// unchanged.
		if(jTest.showConfirmDialog(null,message,"Acme dialog message",JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE)==JOptionPane.NO_OPTION){
				evt.Return = false;
		}
	}

	/**
	 * The empty handlers exist because ICibDialogCallbackListener requires them; they leave each
	 * event untouched.
	 */
	public void callbackDialogOnDefault(DialogOnDefaultCallbackEvent evt) {
	}

	public void callbackDialogOnInit(DialogOnInitCallbackEvent evt) {
	}

	public void callbackDialogOnInit2(DialogOnInit2CallbackEvent evt) {
	}

	public void callbackDialogOnTable(DialogOnTableCallbackEvent evt) {
	}

	public void callbackDialogOnAfterTable(DialogOnAfterTableCallbackEvent evt) {
	}

	public void callbackDialogOnValue(DialogOnValueCallbackEvent evt) {
	}

	public void callbackDialogOnTextboxPopup(DialogOnTextboxPopupCallbackEvent evt) {
	}

	public void callbackDialogOnTextboxEntry(DialogOnTextboxEntryCallbackEvent evt) {
	}

	public void callbackDialogOnAttributeChange(DialogOnAttributeChangeCallbackEvent evt) {
	}

	public void callbackDialogOnStop(DialogOnStopCallbackEvent evt) {
		// The stop handler only traces Control and ReturnValue and never changes Return.
		if(!evt.Return)
			return;
		Trace.trace("Test.callbackDialogOnStop(): Control " 
		+ evt.Control+" Returnvalue" + evt.ReturnValue+Trace.LINE_SEPARATOR);
	}
}

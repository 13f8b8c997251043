/*
 * Drives a native print and format library through named properties. It defines the property table
 * according to the library version, pushes each listed property to the library, and reads them
 * back. Every library function is run the same way: its name is written into FUNCTION, then
 * EXECUTE is read or written to trigger it. The no-argument executeFunction chooses between a
 * setup dialog, a direct CWRPrint with an optional print dialog, and a loop that loads and saves
 * while more RTF parts are pending. The keyed executeFunction overloads run single operations and
 * report problems through ERROR and ERRORTEXT, which fetchLastError fills. Library callbacks are
 * unpacked from byte arrays into typed events and handed to a chain of listeners, and their
 * results are written back to the library.
 */
package com.torlalor.comod.jobs;

import com.torlalor.comod.jobs.event.CallbackEvent;
import com.torlalor.comod.jobs.event.CallbackEventMulticaster;
import com.torlalor.comod.jobs.event.FormatOnFieldCallbackEvent;
import com.torlalor.comod.jobs.event.FormatOnPageCallbackEvent;
import com.torlalor.comod.jobs.event.FormatOnRecCallbackEvent;
import com.torlalor.comod.jobs.event.FormatOnSignCallbackEvent;
import com.torlalor.comod.jobs.event.FormatOnSignInfoCallbackEvent;
import com.torlalor.comod.jobs.event.FormatOnViewCallbackEvent;
import com.torlalor.comod.jobs.event.ICallbackListener;
import com.torlalor.comod.jobs.event.ICibFormatCallbackListener;

import de.torlalor.jcomod.util.trace.Trace;

import java.awt.Dialog;
import java.lang.reflect.Method;

/**
 * this class is used to call the comod cibprint library.
 */
public class JCibFormatJob extends JComodJob implements ICibFormatJob, ICallbackListener {

/**
 * "BLOCKSIZE" - common property key.
 */
protected static final String PROPERTY_BLOCKSIZE = "BLOCKSIZE";
/**
 * "INITIALOUTPUT" - common property key.
 */
protected static final String PROPERTY_INITIALOUTPUT = "INITIALOUTPUT";
/**
 * "JAVAVIEWER" - common property key.
 */
protected static final String PROPERTY_JAVAVIEWER = "JAVAVIEWER";
/**
 * "LOOKAHEAD" - common property key.
 */
protected static final String PROPERTY_LOOKAHEAD = "LOOKAHEAD";
/**
 * "METAFILENAME" - common property key.
 */
protected static final String PROPERTY_METAFILENAME = "METAFILENAME";
/**
 * "PRINTERAVAILABLE" - common property key.
 */
protected static final String PROPERTY_PRINTERAVAILABLE = "PRINTERAVAILABLE";
/**
 * "PRINTERLOCALISATION" - common property key.
 */
protected static final String PROPERTY_PRINTERLOCALISATION = "PRINTERLOCALISATION";
/**
 * "LOAD" - common property key.
 */
protected static final String PROPERTY_LOAD = "LOAD";
/**
 * "SAVE" - common property key.
 */
protected static final String PROPERTY_SAVE = "SAVE";
/**
 * "SHOWPAGESETUPDIALOG" - common property key.
 */
protected static final String PROPERTY_SHOWPAGESETUPDIALOG = "SHOWPAGESETUPDIALOG";
/**
 * "SHOWPRINTDIALOG" - common property key.
 */
protected static final String PROPERTY_SHOWPRINTDIALOG = "SHOWPRINTDIALOG";
/**
 * "SHOWPRINTSETUPDIALOG" - common property key.
 */
protected static final String PROPERTY_SHOWPRINTSETUPDIALOG = "SHOWPRINTSETUPDIALOG";
/**
 * "DEVICEDATA" - common property key.
 */
protected static final String PROPERTY_DEVICEDATA = "DEVICEDATA";
/**
 * "VIEWCALLBACK" - common property key.
 */
protected static final String PROPERTY_VIEWCALLBACK = "VIEWCALLBACK";
/**
 * "VIEWCALLBACKPTR" - common property key.
 */
protected static final String PROPERTY_VIEWCALLBACKPTR = "VIEWCALLBACKPTR";

/**
 * print callback listeners.
 */
protected transient ICibFormatCallbackListener m_FormatCallbackListener = null;
/**
 * count number of print callback listeners.
 */
protected int m_ListenerAdded = 0;
/**
 * listener property key for activate callback.
 */
protected static final String PROPERTY_ACTIVATECALLBACK = "ACTIVATECALLBACK";
/**
 * listener property key for deactivate callback.
 */
protected static final String PROPERTY_DEACTIVATECALLBACK = "DEACTIVATECALLBACK";
/**
 * listener property key for driver specific property name.
 */
protected static final String PROPERTY_DEVICEDATAPROPERTY = "DEVICEDATAPROPERTY";
/**
 * listener property key for driver specific property value.
 */
protected static final String PROPERTY_DEVICEDATAVALUE = "DEVICEDATAVALUE";
/**
 * property key for available bookmarks.
 */
protected static final String PROPERTY_BOOKMARKAVAILABLE = "BOOKMARKAVAILABLE";

/**
 * execute, runs CWRPrint or CWRPrintLoad/CWRPrintSave or one of the dialogs.
 */
protected void executeFunction () {

	// The whole dispatch sits in one try so that any RuntimeException from a property call is
	// printed before it leaves. An uninitialized job returns at once, before any flag is read or
	// any library call is made.
	try {
		// only if initialized
		if (!isInitialized ())
			return;

		// The checks run in a fixed order. The page setup dialog wins over the print setup dialog,
		// and both win over any output. When either flag is true, only that dialog runs and
		// nothing is printed or saved in this call. A missing flag counts as false because of the
		// null test before the Boolean is unboxed.
		if (
			getProperty (PROPERTY_SHOWPAGESETUPDIALOG) != null
			&&
			(Boolean) getProperty (PROPERTY_SHOWPAGESETUPDIALOG)
		) {
			// show page setup dialog
			m_Properties.initializeProperty ("EXECUTE", 1, "CWR", "Execute", "Execute", new String [0], "", true, true);
			// EXECUTE is redefined on the line above before each use. initializeBaseProperties and
			// fetchLastError can leave it defined for a text result. Here the function name goes
			// out first, and reading EXECUTE then triggers the dialog. The dialog result lands in
			// EXECUTE but this branch does not look at it.
			setProperty ("FUNCTION", "CWRPrintShowPageSetupDialog");
			executeSetProperty ("FUNCTION");
			executeGetProperty ("EXECUTE");
			}
		else {
			// Same pattern as the page setup branch, with CWRPrintShowPrintSetupDialog. It is
			// reached only when SHOWPAGESETUPDIALOG is missing or false.
			if (
				getProperty (PROPERTY_SHOWPRINTSETUPDIALOG) != null
				&&
				(Boolean) getProperty (PROPERTY_SHOWPRINTSETUPDIALOG)
			) {
				// show print setup dialog
				m_Properties.initializeProperty ("EXECUTE", 1, "CWR", "Execute", "Execute", new String [0], "", true, true);
				setProperty ("FUNCTION", "CWRPrintShowPrintSetupDialog");
				executeSetProperty ("FUNCTION");
				executeGetProperty ("EXECUTE");
				}
			else {

				// all output formats except printer and java viewer use load and save
				if (
					getProperty ("OUTPUTFORMAT") != null
					&&
					!((String) getProperty ("OUTPUTFORMAT")).equals("")
					&&
					!((String) getProperty ("OUTPUTFORMAT")).equals("FormatPrinter")
					&&
					!((String) getProperty ("OUTPUTFORMAT")).equals("FormatJavaView")
				) {
					// Example: OUTPUTFORMAT "FormatPdf" lands here, so the loop below calls
					// CWRPrintLoad and CWRPrintSave instead of CWRPrint. LOAD and SAVE are set as
					// a pair on every path through this block, so the code after it sees both true
					// or both false.
					setProperty (PROPERTY_LOAD, new Boolean (true));
					setProperty (PROPERTY_SAVE, new Boolean (true));
					// cancel dialogs for next tasks
					setProperty (PROPERTY_SHOWPAGESETUPDIALOG, new Boolean (false));
					setProperty (PROPERTY_SHOWPRINTDIALOG, new Boolean (false));
					setProperty (PROPERTY_SHOWPRINTSETUPDIALOG, new Boolean (false));
					}
				else {
					// don't use FormatPrinter except for windows
					if (
						getProperty ("OUTPUTFORMAT") != null
						&&
						((String) getProperty ("OUTPUTFORMAT")).equals("FormatPrinter")
						&&
						!System.getProperty("os.name").startsWith ("Windows")
						) {
						// overwrite "FormatPrinter" with "FormatPrinterCups" for unix
						setPropertyImmediate ("OUTPUTFORMAT", "FormatPrinterCups");
						// Example: OUTPUTFORMAT "FormatPrinter" with an os.name that does not
						// start with "Windows" is rewritten to "FormatPrinterCups" and takes the
						// load and save path. On Windows the same value falls through to the
						// branch below and is printed with CWRPrint. The rewritten OUTPUTFORMAT
						// stays in the job after the call.
						setProperty (PROPERTY_LOAD, new Boolean (true));
						setProperty (PROPERTY_SAVE, new Boolean (true));
						// cancel dialogs for next tasks
						setProperty (PROPERTY_SHOWPAGESETUPDIALOG, new Boolean (false));
						setProperty (PROPERTY_SHOWPRINTDIALOG, new Boolean (false));
						setProperty (PROPERTY_SHOWPRINTSETUPDIALOG, new Boolean (false));
						}
					else {
						// This branch is reached for a null or empty OUTPUTFORMAT, for
						// "FormatJavaView", and for "FormatPrinter" on Windows. Clearing LOAD and
						// SAVE sends them to CWRPrint. Unlike the other branches, the dialog flags
						// are left alone, so SHOWPRINTDIALOG can still take effect.
						setProperty (PROPERTY_LOAD, new Boolean (false));
						setProperty (PROPERTY_SAVE, new Boolean (false));
						}
					}
				// LOAD and SAVE are read back from the job's property store, so a value that is
				// null there counts as false.
				boolean isLoad = (getProperty (PROPERTY_LOAD) != null && (Boolean) getProperty (PROPERTY_LOAD));
				boolean isSave = (getProperty (PROPERTY_SAVE) != null && (Boolean) getProperty (PROPERTY_SAVE));
				// normal print
				if (!isLoad && !isSave) {
					// With SHOWPRINTDIALOG true, the print dialog runs first and printing depends
					// on its result. Otherwise CWRPrint runs directly without a dialog.
					if (
						getProperty (PROPERTY_SHOWPRINTDIALOG) != null
						&&
						(Boolean) getProperty (PROPERTY_SHOWPRINTDIALOG)
					) {
						// call print dialog, print only if it returns 1
						m_Properties.initializeProperty ("EXECUTE", 1, "CWR", "Execute", "Execute", new String [0], "", true, true);
						// The dialog is triggered by reading EXECUTE, so its numeric result can be
						// inspected on the next line.
						setProperty ("FUNCTION", "CWRPrintShowPrintDialog");
						executeSetProperty ("FUNCTION");
						// check return value
						executeGetProperty ("EXECUTE");
						// m_ReturnValue holds the value fetched by the executeGetProperty just
						// before. Only a result of exactly 1 leads to CWRPrint. A null or any
						// other value ends the call with nothing printed and no error set here.
						if (m_ReturnValue != null && (Integer) m_ReturnValue == 1) {
							m_Properties.initializeProperty ("EXECUTE", 1, "CWR", "Execute", "Execute", new String [0], "", true, true);
							setProperty ("FUNCTION", "CWRPrint");
							executeSetProperty ("FUNCTION");
							// EXECUTE is redefined again before this second library call. Here it
							// is written rather than read, which triggers CWRPrint. The boolean
							// result of that write is not checked on this path.
							executeSetProperty ("EXECUTE");
							}
						}
					else {
						m_Properties.initializeProperty ("EXECUTE", 1, "CWR", "Execute", "Execute", new String [0], "", true, true);
						setProperty ("FUNCTION", "CWRPrint");
						executeSetProperty ("FUNCTION");
						// Plain print without a dialog: one CWRPrint call triggered by writing
						// EXECUTE, with its boolean result ignored.
						executeSetProperty ("EXECUTE");
						}
					}
				else {
					// load, then save, repeated while more rtf parts are pending
					boolean isContinue = false;
					// Each pass loads and saves one part, and MULTIRTF_PENDING decides after each
					// save whether another pass follows. Example: if it reads true after the first
					// and second saves and false after the third, the body runs three times.
					do {
						// isSuccess starts true so that a pass with isLoad false can still reach
						// the save step.
						boolean isSuccess = true;
						if (isLoad) {
							m_Properties.initializeProperty ("EXECUTE", 1, "CWR", "Execute", "Execute", new String [0], "", true, true);
							setProperty ("FUNCTION", "CWRPrintLoad");
							executeSetProperty ("FUNCTION");
							// The boolean from writing EXECUTE is the only success test for
							// CWRPrintLoad. On failure the method returns at once, so any
							// remaining parts are not processed. This method does not call
							// fetchLastError itself.
							isSuccess = executeSetProperty ("EXECUTE");
							if (!isSuccess) {
								// load error: leave
								return;
								}
							}
						// The save only runs after a successful load, or when no load was
						// requested.
						if (isSave && isSuccess) {
							m_Properties.initializeProperty ("EXECUTE", 1, "CWR", "Execute", "Execute", new String [0], "", true, true);
							setProperty ("FUNCTION", "CWRPrintSave");
							executeSetProperty ("FUNCTION");
							// A failed CWRPrintSave ends the method at once, and MULTIRTF_PENDING
							// is then not read for this pass.
							isSuccess = executeSetProperty ("EXECUTE");
							if (!isSuccess) {
								// save error: leave
								return;
								}
							// check if more data is pending
							executeGetProperty ("MULTIRTF_PENDING");
							// isContinue is assigned only inside the save branch. With isSave
							// false it keeps its initial false and the loop runs once. A null
							// MULTIRTF_PENDING also ends the loop.
							isContinue = (getProperty ("MULTIRTF_PENDING") != null && (Boolean) getProperty ("MULTIRTF_PENDING"));
							}
						}
					while (isContinue);
					}
				}
			}
		}
	catch (RuntimeException ex) {
		// The trace is printed first because fillInStackTrace then replaces the exception's
		// recorded frames with ones starting in this method. The same exception object is
		// rethrown.
		ex.printStackTrace ();
		throw (RuntimeException) ex.fillInStackTrace ();
		}
	}

/**
 * Executes a function of the job. return value depends on function
 * @param szFunction String: name of function.
 * @return Object: any.
 */
public Object executeFunction (String szFunction) {

	// Failing runtime exceptions are traced with the function name and rethrown by the catch at
	// the end. The three results a caller can see here are Boolean false (not initialized), null
	// (no function, unknown function, or an error), or the function's own result.
	try {

		// only if initialized
		if (!isInitialized ())
			return new Boolean (false);

		// Every listed property is pushed to the library before szFunction is even checked, so any
		// value a caller set beforehand reaches the library before the requested operation. A null
		// function still causes this push.
		executeSetProperties ();

		Trace.trace ("executeFunction " + szFunction + Trace.LINE_SEPARATOR);

		// A null function returns null without changing ERROR or ERRORTEXT.
		if (szFunction == null) {
			// nothing to do
			return null;
			}
		else if (szFunction.equals ("GETDEVICEDATA")) {
			// Reads the raw device data. clone gives the caller its own array, so later changes to
			// either array do not affect the other; a null result stays null.
			executeGetProperty (PROPERTY_DEVICEDATA);
			// The array is copied out before fetchLastError, which runs further reads that can
			// replace m_ReturnValue.
			byte [] returnvalue = m_ReturnValue == null ? null : ((byte []) m_ReturnValue).clone ();
			fetchLastError ();
			// The data is returned even when fetchLastError has set a nonzero ERROR, so callers
			// must check ERROR themselves.
			executeGetProperties ();
			return returnvalue;
			}
		else if (szFunction.equals ("SETDEVICEDATA")) {
			// Without a parameter, this writes whatever DEVICEDATA value the job already holds,
			// for example one stored by an earlier setProperty. It returns true whatever ERROR
			// holds afterwards.
			executeSetProperties ();
			executeSetProperty (PROPERTY_DEVICEDATA);
			fetchLastError ();
			executeGetProperties ();
			return new Boolean (true);
			}
		else if (szFunction.equals ("SHOWPAGESETUPDIALOG")) {
			// show page setup dialog and return its result
			setProperty ("FUNCTION", "CWRPrintShowPageSetupDialog");
			// If the function name cannot be written, null is returned before EXECUTE is touched
			// and before ERROR is refreshed.
			if (!executeSetProperty ("FUNCTION"))
				return null;
			// EXECUTE is redefined right before it is read, because other calls may have left it
			// defined for a text result.
			m_Properties.initializeProperty ("EXECUTE", 1, "CWR", "Execute", "Execute", new String [0], "", true, true);
			executeGetProperty ("EXECUTE");

			// The dialog result is copied out before fetchLastError, which uses EXECUTE again. A
			// null m_ReturnValue here throws NullPointerException, which the outer catch traces
			// and rethrows.
			int rc = ((Integer) m_ReturnValue).intValue ();
			fetchLastError ();
			// Only an ERROR of exactly 0 passes. fetchLastError clears ERRORTEXT for any value up
			// to 0, but a negative code still returns null here. Example: ERROR 0 and a dialog
			// result of 1 give Integer 1, after the properties are read back.
			if (getProperty ("ERROR") == null || ((Integer) getProperty ("ERROR")).intValue () != 0)
				return null;
			executeGetProperties ();
			return new Integer (rc);
			}
		else if (szFunction.equals ("SHOWPRINTDIALOG")) {
			// Works like the page setup branch, with CWRPrintShowPrintDialog. It also repeats the
			// bulk push already done at the top.
			executeSetProperties ();
			// show print dialog and return its result
			setProperty ("FUNCTION", "CWRPrintShowPrintDialog");
			if (!executeSetProperty ("FUNCTION"))
				return null;
			m_Properties.initializeProperty ("EXECUTE", 1, "CWR", "Execute", "Execute", new String [0], "", true, true);
			executeGetProperty ("EXECUTE");

			// As in the other dialog branches, the result must be copied before fetchLastError
			// reuses EXECUTE. A null result throws.
			int rc = ((Integer) m_ReturnValue).intValue ();
			fetchLastError ();
			if (getProperty ("ERROR") == null || ((Integer) getProperty ("ERROR")).intValue () != 0)
				return null;
			executeGetProperties ();
			return new Integer (rc);
			}
		else if (szFunction.equals ("SHOWPRINTSETUPDIALOG")) {
			// show print setup dialog and return its result
			setProperty ("FUNCTION", "CWRPrintShowPrintSetupDialog");
			// Works like the page setup branch, with CWRPrintShowPrintSetupDialog: null on
			// failure, otherwise the dialog's Integer result.
			if (!executeSetProperty ("FUNCTION"))
				return null;
			m_Properties.initializeProperty ("EXECUTE", 1, "CWR", "Execute", "Execute", new String [0], "", true, true);
			executeGetProperty ("EXECUTE");

			int rc = ((Integer) m_ReturnValue).intValue ();
			fetchLastError ();
			if (getProperty ("ERROR") == null || ((Integer) getProperty ("ERROR")).intValue () != 0)
				return null;
			executeGetProperties ();
			return new Integer (rc);
			}
		else if (szFunction.equals ("SHOWJPRINTDIALOG")) {
			// java print dialog, loaded by reflection
			Class cls = null;
			Dialog dlg = null;
			try {
				// The dialog class and interface are looked up by name at run time, so this file
				// has no compile-time tie to the dialog class. Any failure while loading, looking
				// up setFormatJob, constructing or invoking ends in the catch below and yields
				// Integer 0.
				cls = Class.forName ("com.torlalor.tools.print.PrintDialog");
				Class icls = Class.forName ("com.torlalor.comod.jobs.ICibFormatJob");
				Class [] args = new Class [1];
				args [0] = icls;
				Method method = cls.getMethod ("setFormatJob", args);
				Object [] objs = new Object [1];
				objs [0] = this;
				// newInstance needs a public no-argument constructor. The instance must be a
				// java.awt.Dialog, or the cast fails and is caught as unavailable.
				dlg = (Dialog) cls.newInstance ();
				// The dialog receives this job through setFormatJob before it is shown.
				method.invoke (dlg, objs);
				}
			catch (Exception ex) {
				dlg = null;
				}
			// An unavailable dialog returns Integer 0, not null. Callers can tell it apart from
			// the null returned when reading the button status fails.
			if (dlg == null) {
				Trace.trace ("print dialog not available" + Trace.LINE_SEPARATOR);
				return new Integer (0);
				}
			else {
				// For a modal AWT dialog, show blocks until the dialog closes, so getButtonStatus
				// reads the final choice.
				dlg.setModal (true);
				dlg.show ();
				int rc;
				try {
					// A null parameter array finds the no-argument getButtonStatus, and a null
					// argument array calls it without arguments.
					Method method = cls.getMethod ("getButtonStatus", null);
					Object ret1 = method.invoke (dlg, null);
					rc = ((Integer) ret1).intValue ();
					}
				catch (RuntimeException ex) {
					// Runtime exceptions, such as a ClassCastException when the status is not an
					// Integer, go on to the outer catch. Checked ones go to the next catch. That
					// includes InvocationTargetException, which wraps anything thrown inside
					// getButtonStatus; those are printed and give null.
					throw (RuntimeException) ex.fillInStackTrace ();
					}
				catch (Exception ex) {
					ex.printStackTrace ();
					return null;
					}
				// the dialog's choices go to the server before the properties are read back
				executeSetProperties ();
				// Unlike the other dialog branches, rc is returned whatever ERROR holds after
				// fetchLastError.
				fetchLastError ();
				executeGetProperties ();
				return new Integer (rc);
				}
			}
		else if (szFunction.equals ("BOOKMARKAVAILABLE")) {
			//  get bookmarks: return bookmarks string
			executeGetProperty (PROPERTY_BOOKMARKAVAILABLE);
			// The bookmark string is taken before fetchLastError runs further reads. It is
			// returned only when ERROR is exactly 0; otherwise null. This branch does not read the
			// other properties back.
			String bookmarks = (String) m_ReturnValue;
			fetchLastError ();
			return (getProperty ("ERROR") == null || ((Integer) getProperty ("ERROR")).intValue () != 0) ? null : bookmarks;
			}
		else {
			// Unknown names set ERROR to -2 with a text naming the function, and return null.
			// initializeBaseProperties uses -1 for a missing library, so the two cases can be told
			// apart.
			setProperty ("ERROR", new Integer (-2));
			setProperty ("ERRORTEXT", "unbekannte Funktion: " + szFunction);
			return null;
			}
		}
	catch (RuntimeException ex) {
		// The same exception object is rethrown, with its stack trace reset to this method.
		Trace.trace ("Exception in JComodJob.executeFunction(" + szFunction + "): " + ex.toString () + Trace.LINE_SEPARATOR);
		throw (RuntimeException) ex.fillInStackTrace ();
		}
	}

/**
 * read all properties back from the library.
 */
protected void executeGetProperties () {
	// Each call copies one library value into the job's store, in a fixed order. A property
	// defined in initializeAllProperties is refreshed after an operation only if it appears here.
	// ERROR and ERRORTEXT are not in this list; fetchLastError fills them.
	executeGetProperty ("INPUTFILE");
	executeGetProperty ("OUTPUTFILE");
	executeGetProperty ("ERRORFILE");
	executeGetProperty ("BACKGROUNDFILE");
	executeGetProperty ("INPUTFORMAT");
	executeGetProperty ("OUTPUTFORMAT");
	executeGetProperty ("BarcodeFilename");
	executeGetProperty ("LogoFilename");
	executeGetProperty ("COPIES");
	executeGetProperty ("PAGEFIRST");
	executeGetProperty ("PAGESTART");
	executeGetProperty ("PAGEEND");
	executeGetProperty ("PAGESELECTION");
	executeGetProperty ("EVENODD");
	executeGetProperty ("CURRENTPAGE");
	executeGetProperty ("FONTSEMBEDDED");
	executeGetProperty ("FONTSEMBEDDEDLIST");
	executeGetProperty ("FONTSNOTEMBEDDEDLIST");
	executeGetProperty ("FONTWORKSPACE");
	executeGetProperty ("MARGINLEFT");
	executeGetProperty ("MARGINRIGHT");
	executeGetProperty ("MARGINTOP");
	executeGetProperty ("MARGINBOTTOM");
	executeGetProperty ("PAPERWIDTH");
	executeGetProperty ("PAPERHEIGHT");
	executeGetProperty ("PRINTERNAME");
	executeGetProperty ("HEIGHTX");
	executeGetProperty ("HEIGHTY");
	executeGetProperty ("RESOLUTIONX");
	executeGetProperty ("RESOLUTIONY");
	// PRINTERAVAILABLE is read again here, so executeFunction("PRINTERAVAILABLE", ...) returns the
	// value from this bulk read rather than the one from its single read.
	executeGetProperty ("PRINTERAVAILABLE");
	executeGetProperty ("PRINTERLOCALISATION");
	executeGetProperty ("MAXSPACES");
	executeGetProperty ("ACTFONTSIZE");
	executeGetProperty ("MINFONTSIZE");
	executeGetProperty ("MINSPACEBEFORE");
	executeGetProperty ("MINSPACEAFTER");
	executeGetProperty ("BLOCKSIZE");
	executeGetProperty ("INITIALOUTPUT");
	executeGetProperty ("LOOKAHEAD");
	executeGetProperty ("BOOKMARKSECT");
	executeGetProperty ("OPTIMIZESECT");
	executeGetProperty ("DELETEEMPTYLINES");
	executeGetProperty ("REMOVEFILE");
	executeGetProperty ("PRINTTOFILE");
	executeGetProperty ("ABORTDLG");
	executeGetProperty ("REVERSEORDER");
	executeGetProperty ("DUPLEXPRINT2");
	// PRINTERCHANGED is read here but is not in executeSetProperties, so the library's value is
	// never overwritten by this job.
	executeGetProperty ("PRINTERCHANGED");
	executeGetProperty ("PRINTDLG_NOSELECTION");
	executeGetProperty ("PRINTDLG_DISABLEPRINTTOFILE");
	executeGetProperty ("SHOWHIDDENTEXT");
	executeGetProperty ("FORMFEED");
	executeGetProperty ("SORTEDPRINT");
	executeGetProperty ("OPENSIZE");
	executeGetProperty ("OPENPAGEINDEX");
	executeGetProperty ("OPENLAYOUT");
	executeGetProperty ("PDFCOMPRESSION");
	executeGetProperty ("PDFRESOLUTION");
	executeGetProperty ("PDFCOMPRESSMETHOD");
	executeGetProperty ("PDFJPEGQUALITY");
	executeGetProperty ("PDFCOLORREDUCTION");
	executeGetProperty ("PCLUSESOFTFONTS");
	executeGetProperty ("PCLPJLCOMMENT");
	executeGetProperty ("PCLHEADER");
	executeGetProperty ("PCLTRAILER");
	executeGetProperty ("PCLHEADERDATA");
	executeGetProperty ("PCLTRAILERDATA");
	// PRINTEDPAGES, PRINTERINFO and PRINTDLGHWND are also read here only; executeSetProperties
	// does not write them.
	executeGetProperty ("PRINTEDPAGES");
	executeGetProperty ("PRINTERINFO");
	executeGetProperty ("PRINTDLGHWND");
	executeGetProperty ("PARENTHWND");
	executeGetProperty ("METAFILENAME");
	executeGetProperty ("TRACEFILENAME");
	executeGetProperty ("RULFILENAME");
	executeGetProperty ("CODEPAGE");
	executeGetProperty ("TABLECONVERSION");
	executeGetProperty ("BACKGROUNDCOLOR");
	executeGetProperty ("IFTHENELSEPART");
	executeGetProperty ("IGNOREPAPERSIZE");
	executeGetProperty ("PARAGRAPHBORDERTOTABLE");
	executeGetProperty ("TABLEBORDER");
	executeGetProperty ("TABLEREFERENCEROW");
	executeGetProperty ("TABLEWIDTHINPERCENT");
	executeGetProperty ("TEXTCOLOR");
	executeGetProperty ("TEXTBOXFONTSIZE");
	executeGetProperty ("TITLE");
	executeGetProperty ("TIFFCOLORDEPTH");
	executeGetProperty ("TIFFRESOLUTION");
	executeGetProperty ("TIFFCOMPRESSMETHOD");
	executeGetProperty ("TIFFSTRIPSIZE");
	executeGetProperty ("TIFFJPEGQUALITY");
	executeGetProperty ("InputCodepage");
	executeGetProperty ("DefaultFont");
	executeGetProperty ("DefaultFontSize");
	executeGetProperty ("POSTSCRIPTLEVEL");
	executeGetProperty ("PPDFILE");
	executeGetProperty ("UNICODEDATAWORKSPACE");
	executeGetProperty ("NATIONALDIGITS");
	executeGetProperty ("PDFVERSION");
	// MULTIRTF_PENDING is not in this list. The load and save loop in executeFunction() reads it
	// on its own after each save.
	executeGetProperty ("MULTIRTF_SINGLEOUTPUT");
	executeGetProperty ("MULTIRTF_NUMPAGING");
	// DeviceCapability.DuplexAvailable and DeviceCapability.DuplexDefault are defined in
	// initializeAllProperties but are not read here. Reading them needs an explicit
	// executeGetProperty.
	executeGetProperty ("DeviceCapability.DriverVersion");
	executeGetProperty ("DeviceCapability.PrinterOffsetX");
	executeGetProperty ("DeviceCapability.PrinterOffsetY");
	executeGetProperty ("DeviceCapability.Type42Available");
	executeGetProperty ("DeviceCapability.HorzSize");
	executeGetProperty ("DeviceCapability.VertSize");
	executeGetProperty ("DeviceCapability.PhysicalWidth");
	executeGetProperty ("DeviceCapability.PhysicalHeight");
	executeGetProperty ("DeviceCapability.HorzRes");
	executeGetProperty ("DeviceCapability.VertRes");
	executeGetProperty ("DeviceCapability.LogPixelsX");
	executeGetProperty ("DeviceCapability.LogPixelsY");
	executeGetProperty ("DeviceCapability.PhysicalOffsetX");
	executeGetProperty ("DeviceCapability.PhysicalOffsetY");
	executeGetProperty ("DeviceCapability.NumColors");
	}

/**
 * write all properties to the library.
 */
protected void executeSetProperties () {
	// Writes each listed property's current job value to the library, in this order. Every keyed
	// executeFunction overload calls this first. LOAD, SAVE, the SHOW dialog flags, FUNCTION and
	// EXECUTE are not listed, because they are driven by explicit calls elsewhere.
	executeSetProperty ("LICENSEKEY");
	executeSetProperty ("LICENSECOMPANY");
	executeSetProperty ("INPUTFILE");
	executeSetProperty ("OUTPUTFILE");
	executeSetProperty ("ERRORFILE");
	executeSetProperty ("BACKGROUNDFILE");
	// WORKSPACE, like LICENSEKEY and LICENSECOMPANY above, is only written. executeGetProperties
	// does not read it back.
	executeSetProperty ("WORKSPACE");
	executeSetProperty ("INPUTFORMAT");
	executeSetProperty ("OUTPUTFORMAT");
	executeSetProperty ("BarcodeFilename");
	executeSetProperty ("LogoFilename");
	executeSetProperty ("COPIES");
	executeSetProperty ("PAGEFIRST");
	executeSetProperty ("PAGESTART");
	executeSetProperty ("SORTEDPRINT");
	executeSetProperty ("PAGEEND");
	executeSetProperty ("PAGESELECTION");
	executeSetProperty ("EVENODD");
	executeSetProperty ("CURRENTPAGE");
	executeSetProperty ("FONTSEMBEDDED");
	executeSetProperty ("FONTSEMBEDDEDLIST");
	executeSetProperty ("FONTSNOTEMBEDDEDLIST");
	executeSetProperty ("FONTWORKSPACE");
	executeSetProperty ("MARGINLEFT");
	executeSetProperty ("MARGINRIGHT");
	executeSetProperty ("MARGINTOP");
	executeSetProperty ("MARGINBOTTOM");
	executeSetProperty ("PAPERWIDTH");
	executeSetProperty ("PAPERHEIGHT");
	executeSetProperty ("PRINTERNAME");
	executeSetProperty ("HEIGHTX");
	executeSetProperty ("HEIGHTY");
	executeSetProperty ("RESOLUTIONX");
	executeSetProperty ("RESOLUTIONY");
	executeSetProperty ("PRINTERAVAILABLE");
	executeSetProperty ("PRINTERLOCALISATION");
	executeSetProperty ("MAXSPACES");
	executeSetProperty ("ACTFONTSIZE");
	executeSetProperty ("MINFONTSIZE");
	executeSetProperty ("MINSPACEBEFORE");
	executeSetProperty ("MINSPACEAFTER");
	executeSetProperty ("BLOCKSIZE");
	executeSetProperty ("INITIALOUTPUT");
	executeSetProperty ("LOOKAHEAD");
	executeSetProperty ("BOOKMARKSECT");
	executeSetProperty ("OPTIMIZESECT");
	// INCLUDETEXT is written here but is not in executeGetProperties.
	executeSetProperty ("INCLUDETEXT");
	executeSetProperty ("REVERSEORDER");
	executeSetProperty ("REMOVEFILE");
	executeSetProperty ("DUPLEXPRINT2");
	executeSetProperty ("ABORTDLG");
	executeSetProperty ("PRINTTOFILE");
	executeSetProperty ("DELETEEMPTYLINES");
	executeSetProperty ("PRINTDLG_NOSELECTION");
	executeSetProperty ("PRINTDLG_DISABLEPRINTTOFILE");
	executeSetProperty ("SHOWHIDDENTEXT");
	executeSetProperty ("FORMFEED");
	executeSetProperty ("SORTEDPRINT");
	executeSetProperty ("PCLUSESOFTFONTS");
	executeSetProperty ("PCLPJLCOMMENT");
	executeSetProperty ("PCLHEADER");
	executeSetProperty ("PCLTRAILER");
	executeSetProperty ("PCLHEADERDATA");
	executeSetProperty ("PCLTRAILERDATA");
	executeSetProperty ("OPENSIZE");
	executeSetProperty ("OPENPAGEINDEX");
	executeSetProperty ("OPENLAYOUT");
	// The password and ENABLE entries from here on are write-only. None of them appears in
	// executeGetProperties.
	executeSetProperty ("OWNERPASSWORD");
	executeSetProperty ("USERPASSWORD");
	executeSetProperty ("ENABLEPRINTING");
	executeSetProperty ("ENABLEMODIFYING");
	executeSetProperty ("ENABLENOTES");
	executeSetProperty ("ENABLECLIPBOARD");
	executeSetProperty ("ENABLEFORMS");
	executeSetProperty ("ENABLEASSEMBLING");
	executeSetProperty ("ENABLEEXTRACT");
	executeSetProperty ("PDFCOMPRESSION");
	executeSetProperty ("PDFRESOLUTION");
	executeSetProperty ("PDFCOMPRESSMETHOD");
	executeSetProperty ("PDFJPEGQUALITY");
	executeSetProperty ("PDFCOLORREDUCTION");
	// CALLBACKUSERDATA is defined with the CWR prefix and is written here without being read back.
	executeSetProperty ("CALLBACKUSERDATA");
	executeSetProperty ("PARENTHWND");
	executeSetProperty ("METAFILENAME");
	executeSetProperty ("TRACEFILENAME");
	executeSetProperty ("RULFILENAME");
	executeSetProperty ("CODEPAGE");
	executeSetProperty ("TABLECONVERSION");
	executeSetProperty ("BACKGROUNDCOLOR");
	executeSetProperty ("IFTHENELSEPART");
	executeSetProperty ("IGNOREPAPERSIZE");
	executeSetProperty ("PARAGRAPHBORDERTOTABLE");
	executeSetProperty ("TABLEBORDER");
	executeSetProperty ("TABLEREFERENCEROW");
	executeSetProperty ("TABLEWIDTHINPERCENT");
	executeSetProperty ("TEXTCOLOR");
	executeSetProperty ("TEXTBOXFONTSIZE");
	executeSetProperty ("TITLE");
	executeSetProperty ("TIFFCOLORDEPTH");
	executeSetProperty ("TIFFRESOLUTION");
	executeSetProperty ("TIFFCOMPRESSMETHOD");
	executeSetProperty ("TIFFSTRIPSIZE");
	executeSetProperty ("TIFFJPEGQUALITY");
	executeSetProperty ("InputCodepage");
	executeSetProperty ("DefaultFont");
	executeSetProperty ("DefaultFontSize");
	executeSetProperty ("POSTSCRIPTLEVEL");
	executeSetProperty ("PPDFILE");
	executeSetProperty ("UNICODEDATAWORKSPACE");
	executeSetProperty ("NATIONALDIGITS");
	executeSetProperty ("PDFVERSION");
	executeSetProperty ("MULTIRTF_SINGLEOUTPUT");
	executeSetProperty ("MULTIRTF_NUMPAGING");
	// MULTIRTF_PENDING is written with the job's stored value. The load and save loop later reads
	// the library's value after each save.
	executeSetProperty ("MULTIRTF_PENDING");
	executeSetProperty ("DeviceCapability.DriverVersion");
	executeSetProperty ("DeviceCapability.PrinterOffsetX");
	executeSetProperty ("DeviceCapability.PrinterOffsetY");
	executeSetProperty ("DeviceCapability.Type42Available");
	executeSetProperty ("DeviceCapability.HorzSize");
	executeSetProperty ("DeviceCapability.VertSize");
	executeSetProperty ("DeviceCapability.PhysicalWidth");
	executeSetProperty ("DeviceCapability.PhysicalHeight");
	executeSetProperty ("DeviceCapability.HorzRes");
	executeSetProperty ("DeviceCapability.VertRes");
	executeSetProperty ("DeviceCapability.LogPixelsX");
	executeSetProperty ("DeviceCapability.LogPixelsY");
	executeSetProperty ("DeviceCapability.PhysicalOffsetX");
	executeSetProperty ("DeviceCapability.PhysicalOffsetY");
	executeSetProperty ("DeviceCapability.NumColors");
	}

/**
 * initialize all special properties, depending on the library version.
 * @return boolean: success
 */
protected boolean initializeAllProperties () {
	// Each definition runs only while every earlier one succeeded. The first failure skips all
	// later definitions, and the method returns false.
	boolean isOk = true;

	// create properties
	String versionstring = (String) getProperty ("VERSIONSTRING");
	// VERSIONSTRING must have the major.minor.build shape that getVersionString produces. Example:
	// "5.1.203" gives big_version 5; the rest "1.203" gives small_version 1. A string without two
	// dots makes substring or valueOf throw.
	int big_version = Integer.valueOf (versionstring.substring (0, versionstring.indexOf ('.')));
	versionstring = versionstring.substring (versionstring.indexOf ('.') + 1);
	int small_version = Integer.valueOf (versionstring.substring (0, versionstring.indexOf ('.')));

	// Libraries below major version 5 are rejected before any property is defined.
	if (big_version < 5)
		return false;
	
	// Most entries test big_version > 5 || small_version > 0. Version 5.0 gets the older
	// CPR-prefixed library names, or "" where there is none. The boolean arguments follow the same
	// test for some entries. Example: on 5.0 LICENSEKEY gets an empty library name and false; on
	// 5.1 it gets "LicenseKey" and true.
	if (isOk)
		isOk = m_Properties.initializeProperty ("LICENSEKEY", 3, "CPR", big_version > 5 || small_version > 0 ? "LicenseKey" : "", "License Key", new String [0], "", big_version > 5 || small_version > 0, false);
	if (isOk)
		isOk = m_Properties.initializeProperty ("LICENSECOMPANY", 3, "CPR", big_version > 5 || small_version > 0 ? "LicenseCompany" : "", "License Company", new String [0], "", big_version > 5 || small_version > 0, false);
	if (isOk)
		isOk = m_Properties.initializeProperty ("INPUTFILE", 3, "CPR", big_version > 5 || small_version > 0 ? "InputFilename" : "CPRRtfFile", "InputFile Name", new String [0], "", true, false);
	if (isOk)
		isOk = m_Properties.initializeProperty ("OUTPUTFILE", 3, "CPR", big_version > 5 || small_version > 0 ? "OutputFilename" : "CPROutputFile", "OutputFile Name", new String [0], "", true, true);
	if (isOk)
		isOk = m_Properties.initializeProperty ("ERRORFILE", 3, "", "", "", new String [0], "", false, false);
	if (isOk)
		isOk = m_Properties.initializeProperty ("BACKGROUNDFILE", 3, "CPR", big_version > 5 || small_version > 0 ? "BackgroundFilename" : "CPRBackgroundFile", "BackgroundFile", new String [0], "html", true, false);

	if (isOk)
		isOk = m_Properties.initializeProperty ("INPUTFORMAT", 3, "CPR", "InputFormat", "InputFormat", new String [] {"FormatRtf", "FormatText"}, "", true, true);
	// OUTPUTFORMAT has no library name on 5.0, so its value is only known to the library from 5.1
	// on.
	if (isOk)
		isOk = m_Properties.initializeProperty ("OUTPUTFORMAT", 3, "CPR", big_version > 5 || small_version > 0 ? "OutputFormat" : "", "OutputFormat", new String [] {"FormatRtf", "FormatPdf", "FormatPs", "FormatPrinterPs", "FormatPrinter", "FormatHtml", "FormatTiff", "FormatText"}, "", big_version > 5 || small_version > 0, false);
	if (isOk)
		isOk = m_Properties.initializeProperty ("BarcodeFilename", 3, "CPR", "BarcodeFilename", "BarcodeFile Name", new String [0], "", true, false);
	if (isOk)
		isOk = m_Properties.initializeProperty ("LogoFilename", 3, "CPR", "LogoFilename", "LogoFile Name", new String [0], "", true, false);
	// DEVICEDATA is defined through its constant. executeFunction("GETDEVICEDATA") casts its value
	// to a byte array.
	if (isOk)
		isOk = m_Properties.initializeProperty (PROPERTY_DEVICEDATA, 5, "CPR", big_version > 5 || small_version > 0 ? "Devicedata" : "", "DeviceData", new String [0], "", big_version > 5 || small_version > 0, true);

	if (isOk)
		isOk = m_Properties.initializeProperty ("COPIES", 1, "CPR", big_version > 5 || small_version > 0 ? "PrintCopies" : "CPRPrintCopies", "Print Copies", new String [0], "", true, true);
	if (isOk)
		isOk = m_Properties.initializeProperty ("PAGEFIRST", 1, "CPR", big_version > 5 || small_version > 0 ? "FirstPageNumber" : "", "First Page Number", new String [0], "", big_version > 5 || small_version > 0, big_version > 5 || small_version > 0);
	if (isOk)
		isOk = m_Properties.initializeProperty ("PAGESTART", 1, "CPR", big_version > 5 || small_version > 0 ? "PageStart" : "", "PageStart", new String [0], "", big_version > 5 || small_version > 0, big_version > 5 || small_version > 0);
	if (isOk)
		isOk = m_Properties.initializeProperty ("PAGEEND", 1, "CPR", big_version > 5 || small_version > 0 ? "PageEnd" : "", "PageEnd", new String [0], "", big_version > 5 || small_version > 0, big_version > 5 || small_version > 0);
	if (isOk)
		isOk = m_Properties.initializeProperty ("PAGESELECTION", 3, "CPR", big_version > 5 || small_version > 0 ? "PageSelection" : "CPRPageSelection", "Page Selection", new String [0], "", true, true);
	if (isOk)
		isOk = m_Properties.initializeProperty ("EVENODD", 3, "CPR", big_version > 5 || small_version > 0 ? "EvenOdd" : "", "Even/Odd", new String [] {"EvenOnly", "OddOnly", "EvenAndOdd"}, "", big_version > 5 || small_version > 0, big_version > 5 || small_version > 0);

	// BOOKMARKAVAILABLE is defined here and read by executeFunction("BOOKMARKAVAILABLE"). It is
	// not in either bulk list.
	if (isOk)
		isOk = m_Properties.initializeProperty (PROPERTY_BOOKMARKAVAILABLE, 3, "CPR", big_version > 5 || small_version > 0 ? "BookmarkAvailable" : "", "Available bookmarks", new String [0], "", false, true);
	if (isOk)
		isOk = m_Properties.initializeProperty ("CURRENTPAGE", 1, "CPR", big_version > 5 || small_version > 0 ? "PageCurrent" : "", "current page number", new String [0], "", true, true);

	if (isOk)
		isOk = m_Properties.initializeProperty ("FONTWORKSPACE", 3, "CPR", big_version > 5 || small_version > 0 ? "FontWorkSpace" : "", "Font Workspace", new String [0], "", big_version > 5 || small_version > 0, big_version > 5 || small_version > 0);

	// The mail entries use the group argument "mail" and the version test for every flag. None of
	// them is in the bulk lists, so they move only through explicit property calls.
	if (isOk)
		isOk = m_Properties.initializeProperty ("MAILAVAILABLE", 3, "CPR", big_version > 5 || small_version > 0 ? "MailAvailable" : "", "Mail available", new String [] {"MailNone", "MailActive", "MailDeactivated"}, "mail", big_version > 5 || small_version > 0, big_version > 5 || small_version > 0);
	if (isOk)
		isOk = m_Properties.initializeProperty ("MAILDIALOG", 2, "CPR", big_version > 5 || small_version > 0 ? "MailDialog" : "", "Mail Dialog", new String [0], "mail", big_version > 5 || small_version > 0, big_version > 5 || small_version > 0);
	if (isOk)
		isOk = m_Properties.initializeProperty ("MAILNOTETEXT", 3, "CPR", big_version > 5 || small_version > 0 ? "MailNoteText" : "", "Mail NoteText", new String [0], "mail", big_version > 5 || small_version > 0, big_version > 5 || small_version > 0);
	if (isOk)
		isOk = m_Properties.initializeProperty ("MAILRECIPIENT", 3, "CPR", big_version > 5 || small_version > 0 ? "MailRecipient" : "", "Mail Recipient", new String [0], "mail", big_version > 5 || small_version > 0, big_version > 5 || small_version > 0);
	if (isOk)
		isOk = m_Properties.initializeProperty ("MAILSUBJECT", 3, "CPR", big_version > 5 || small_version > 0 ? "MailSubject" : "", "Mail Subject", new String [0], "mail", big_version > 5 || small_version > 0, big_version > 5 || small_version > 0);

	if (isOk)
		isOk = m_Properties.initializeProperty ("MARGINLEFT", 1, "CPR", big_version > 5 || small_version > 0 ? "MarginLeft" : "CPRMarginLeft", "Left Margin", new String [0], "", true, true);
	if (isOk)
		isOk = m_Properties.initializeProperty ("MARGINRIGHT", 1, "CPR", big_version > 5 || small_version > 0 ? "MarginRight" : "CPRMarginRight", "Right Margin", new String [0], "", true, true);
	if (isOk)
		isOk = m_Properties.initializeProperty ("MARGINTOP", 1, "CPR", big_version > 5 || small_version > 0 ? "MarginTop" : "CPRMarginTop", "Top Margin", new String [0], "", true, true);
	if (isOk)
		isOk = m_Properties.initializeProperty ("MARGINBOTTOM", 1, "CPR", big_version > 5 || small_version > 0 ? "MarginBottom" : "CPRMarginBottom", "Bottom Margin", new String [0], "", true, true);
	if (isOk)
		isOk = m_Properties.initializeProperty ("PAPERWIDTH", 1, "CPR", big_version > 5 || small_version > 0 ? "PaperWidth" : "CPRPaperWidth", "Paper Width", new String [0], "", true, true);
	if (isOk)
		isOk = m_Properties.initializeProperty ("PAPERHEIGHT", 1, "CPR", big_version > 5 || small_version > 0 ? "PaperHeight" : "CPRPaperHeight", "Paper Height", new String [0], "", true, true);

	if (isOk)
		isOk = m_Properties.initializeProperty (PROPERTY_PRINTERAVAILABLE, 3, "CPR", big_version > 5 || small_version > 0 ? "PrinterAvailable" : "", "Available Printer", new String [0], "", false, true);
	if (isOk)
		isOk = m_Properties.initializeProperty (PROPERTY_PRINTERLOCALISATION, 3, "CPR", big_version > 5 || small_version > 0 ? "PrinterLocalisation" : "", "Printer Localization", new String [] {"PrinterDefault", "PrinterLocal", "PrinterNetwork", "PrinterRemote", "PrinterShared"}, "", true, true);
	if (isOk)
		isOk = m_Properties.initializeProperty ("PRINTERNAME", 3, "CPR", big_version > 5 || small_version > 0 ? "PrinterName" : "CPRPrinterName", "Printername", new String [0], "", true, true);

	if (isOk)
		isOk = m_Properties.initializeProperty ("HEIGHTX", 1, "CPR", big_version > 5 || small_version > 0 ? "XHeight" : "CPRXHeight", "X Height", new String [0], "", true, true);
	if (isOk)
		isOk = m_Properties.initializeProperty ("HEIGHTY", 1, "CPR", big_version > 5 || small_version > 0 ? "YHeight" : "CPRYHeight", "Y Height", new String [0], "", true, true);
	if (isOk)
		isOk = m_Properties.initializeProperty ("RESOLUTIONX", 1, "CPR", big_version > 5 || small_version > 0 ? "XResolution" : "CPRXResolution", "X Resolution", new String [0], "", true, true);
	if (isOk)
		isOk = m_Properties.initializeProperty ("RESOLUTIONY", 1, "CPR", big_version > 5 || small_version > 0 ? "YResolution" : "CPRYResolution", "Y Resolution", new String [0], "", true, true);

	// A few entries use the stricter small_version > 1. On 5.1, CODEPAGE gets an empty name while
	// the margins already use their new names; only 5.2 and later, or 6 and later, get "Codepage".
	if (isOk)
		isOk = m_Properties.initializeProperty ("CODEPAGE", 3, "CPR", big_version > 5 || small_version > 1 ? "Codepage" : "", "Codepage", new String [] {"Ascii", "Pca", "Ansi"}, "txt", true, true);
	if (isOk)
		isOk = m_Properties.initializeProperty ("MAXSPACES", 1, "CPR", big_version > 5 || small_version > 0 ? "MaxSpaces" : "CPRMaxSpaces", "Maximum Spaces", new String [0], "txt", true, true);
	if (isOk)
		isOk = m_Properties.initializeProperty ("ACTFONTSIZE", 1, "CPR", big_version > 5 || small_version > 0 ? "ActFontSize" : "CPRActFontSize", "Actual Font Size", new String [0], "", true, true);
	if (isOk)
		isOk = m_Properties.initializeProperty ("MINFONTSIZE", 1, "CPR", big_version > 5 || small_version > 0 ? "MinFontSize" : "CPRMinFontSize", "Minimum Font Size", new String [0], "", true, true);
	if (isOk)
		isOk = m_Properties.initializeProperty ("MINSPACEBEFORE", 1, "CPR", big_version > 5 || small_version > 0 ? "MinSpaceBefore" : "CPRMinSpaceBefore", "Minimum Space before", new String [0], "", true, true);
	if (isOk)
		isOk = m_Properties.initializeProperty ("MINSPACEAFTER", 1, "CPR", big_version > 5 || small_version > 0 ? "MinSpaceAfter" : "CPRMinSpaceAfter", "Minimum Space after", new String [0], "", true, true);
	if (isOk)
		isOk = m_Properties.initializeProperty (PROPERTY_BLOCKSIZE, 1, "CPR", big_version > 5 || small_version > 0 ? "BlockSize" : "CPRBlockSize", "Blocksize", new String [0], "", true, true);
	if (isOk)
		isOk = m_Properties.initializeProperty (PROPERTY_INITIALOUTPUT, 1, "CPR", big_version > 5 || small_version > 0 ? "InitialOutputLength" : "CPRInitialOutputLength", "Initial OutputLength", new String [0], "", true, true);
	if (isOk)
		isOk = m_Properties.initializeProperty (PROPERTY_LOOKAHEAD, 1, "CPR", big_version > 5 || small_version > 0 ? "LookaheadBufferSize" : "CPRLookaheadBufferSize", "Look ahead BufferSize", new String [0], "", true, true);
	if (isOk)
		isOk = m_Properties.initializeProperty ("BOOKMARKSECT", 3, "CPR", big_version > 5 || small_version > 0 ? "BookmarkSection" : "CPRBookmarkSection", "Optimize Section", new String [0], "", true, true);
	if (isOk)
		isOk = m_Properties.initializeProperty ("OPTIMIZESECT", 3, "CPR", big_version > 5 || small_version > 0 ? "OptimizeSection" : "CPROptimizeSection", "Bookmark Section", new String [0], "", true, true);
	if (isOk)
		isOk = m_Properties.initializeProperty ("INCLUDETEXT", 2, "CPR", big_version > 5 || small_version > 0 ? "IncludeText" : "", "IncludeText", new String [0], "html", true, true);

	if (isOk)
		isOk = m_Properties.initializeProperty ("DELETEEMPTYLINES", 2, "CPR", big_version > 5 || small_version > 0 ? "DeleteEmptyLines" : "CPRCPRDeleteEmptyLines", "Delete empty Lines", new String [0], "txt", true, true);

	if (isOk)
		isOk = m_Properties.initializeProperty ("REMOVEFILE", 2, "CPR", big_version > 5 || small_version > 0 ? "RemoveFile" : "CPRRemoveFile", "Remove File", new String [0], "", true, true);
	if (isOk)
		isOk = m_Properties.initializeProperty ("PRINTTOFILE", 2, "CPR", big_version > 5 || small_version > 0 ? "PrintToFile" : "CPRPrintToFile", "Print to File", new String [0], "", true, true);
	if (isOk)
		isOk = m_Properties.initializeProperty ("ABORTDLG", 2, "CPR", big_version > 5 || small_version > 0 ? "AbortDlg" : "CPRAbortDlg", "Abort Dialog", new String [0], "", true, false);
	if (isOk)
		isOk = m_Properties.initializeProperty ("REVERSEORDER", 2, "CPR", big_version > 5 || small_version > 0 ? "ReverseOrder" : "CPRReverseOrder", "ReverseOrder", new String [0], "", true, true);
	// DUPLEXPRINT2 uses a fixed library name for every version at or above 5.
	if (isOk)
		isOk = m_Properties.initializeProperty ("DUPLEXPRINT2", 3, "CPR", "DuplexPrint2", "DuplexPrint", new String [] {"DuplexDefault", "DuplexPrintShort", "DuplexPrintLong", "SimplexPrint"}, "", true, true);

	if (isOk)
		isOk = m_Properties.initializeProperty ("PRINTERCHANGED", 2, "CPR", big_version > 5 || small_version > 0 ? "PrinterChanged" : "CPRPrinterChanged", "Printer changed", new String [0], "", true, true);

	if (isOk)
		isOk = m_Properties.initializeProperty ("DISABLESELECTION", 2, "CPR", big_version > 5 || small_version > 0 ? "PrintSelectionDisable" : "CPRPrintSelectionDisable", "Disable selection field in print dialog", new String [0], "", true, true);
	// DISABLETOFILE uses the same library name "PrintDialogDisableToFile" as
	// PRINTDLG_DISABLEPRINTTOFILE defined further down, but only from 5.2. The bulk lists include
	// only the PRINTDLG_ key.
	if (isOk)
		isOk = m_Properties.initializeProperty ("DISABLETOFILE", 2, "CPR", big_version > 5 || small_version > 1 ? "PrintDialogDisableToFile" : "", "Disable to-file field in print dialog", new String [0], "", true, true);
	if (isOk)
		isOk = m_Properties.initializeProperty ("SHOWHIDDENTEXT", 2, "CPR", big_version > 5 || small_version > 0 ? "ShowHiddenText" : "CPRCPRShowHiddenText", "Show hidden Text", new String [0], "", true, true);
	if (isOk)
		isOk = m_Properties.initializeProperty ("FORMFEED", 2, "CPR", big_version > 5 || small_version > 0 ? "FormFeed" : "", "form feed", new String [0], "", true, true);
	if (isOk)
		isOk = m_Properties.initializeProperty ("SORTEDPRINT", 2, "CPR", big_version > 5 || small_version > 0 ? "SortedPrint" : "", "Sorted Print", new String [0], "", true, true);

	if (isOk)
		isOk = m_Properties.initializeProperty ("OPENSIZE", 3, "CPR", big_version > 5 || small_version > 0 ? "OpenSize" : "", "zoom factor when opening", new String [] {"Standard", "Fit", "FitH"}, "pdf", true, true);
	if (isOk)
		isOk = m_Properties.initializeProperty ("OPENLAYOUT", 3, "CPR", big_version > 5 || small_version > 0 ? "OpenLayout" : "", "page layout when opening", new String [] {"Standard", "SinglePage", "OneColumn", "TwoColumnLeft", "TwoColumnRight"}, "pdf", true, true);
	if (isOk)
		isOk = m_Properties.initializeProperty ("OPENPAGEINDEX", 1, "CPR", big_version > 5 || small_version > 0 ? "OpenPageIndex" : "", "page displayed when opening", new String [0], "pdf", true, true);

	// The owner and user passwords use the group "pdf" and are pushed by executeSetProperties
	// without being read back.
	if (isOk)
		isOk = m_Properties.initializeProperty ("OWNERPASSWORD", 3, "CPR", big_version > 5 || small_version > 0 ? "EncryptOwnerPassword" : "", "Encrypt OwnerPassword", new String [] {"***"}, "pdf", true, false);
	if (isOk)
		isOk = m_Properties.initializeProperty ("USERPASSWORD", 3, "CPR", big_version > 5 || small_version > 0 ? "EncryptUserPassword" : "", "Encrypt UserPassword", new String [] {"***"}, "pdf", true, false);
	if (isOk)
		isOk = m_Properties.initializeProperty ("ENABLEPRINTING", 2, "CPR", big_version > 5 || small_version > 0 ? "EncryptEnablePrinting" : "", "Encrypt enable Printing", new String [0], "pdf", true, false);
	if (isOk)
		isOk = m_Properties.initializeProperty ("ENABLEMODIFYING", 2, "CPR", big_version > 5 || small_version > 0 ? "EncryptEnableModifying" : "", "Encrypt Enable Modifying", new String [0], "pdf", true, false);
	if (isOk)
		isOk = m_Properties.initializeProperty ("ENABLENOTES", 2, "CPR", big_version > 5 || small_version > 0 ? "EncryptEnableNotes" : "", "Encrypt enable Notes", new String [0], "pdf", true, false);
	if (isOk)
		isOk = m_Properties.initializeProperty ("ENABLECLIPBOARD", 2, "CPR", big_version > 5 || small_version > 0 ? "EncryptEnableClipboard" : "", "Encrypt enable Clipboard", new String [0], "pdf", true, false);
	if (isOk)
		isOk = m_Properties.initializeProperty ("ENABLEASSEMBLING", 2, "CPR", big_version > 5 || small_version > 0 ? "EncryptEnableAssembling" : "", "Encrypt enable assembling", new String [0], "pdf", true, false);
	if (isOk)
		isOk = m_Properties.initializeProperty ("ENABLEEXTRACT", 2, "CPR", big_version > 5 || small_version > 0 ? "EncryptEnableExtract" : "", "Encrypt enable extract", new String [0], "pdf", true, false);
	if (isOk)
		isOk = m_Properties.initializeProperty ("ENABLEFORMS", 2, "CPR", big_version > 5 || small_version > 0 ? "EncryptEnableForms" : "", "Encrypt enable forms", new String [0], "pdf", true, false);
	if (isOk)
		isOk = m_Properties.initializeProperty ("FONTSEMBEDDED", 2, "CPR", big_version > 5 || small_version > 0 ? "FontsEmbedded" : "", "Fonts embedded", new String [0], "pdf", big_version > 5 || small_version > 0, big_version > 5 || small_version > 0);
	if (isOk)
		isOk = m_Properties.initializeProperty ("FONTSEMBEDDEDLIST", 3, "CPR", big_version > 5 || small_version > 0 ? "FontsEmbeddedList" : "", "Fonts embedded", new String [0], "pdf", big_version > 5 || small_version > 0, big_version > 5 || small_version > 0);
	if (isOk)
		isOk = m_Properties.initializeProperty ("FONTSNOTEMBEDDEDLIST", 3, "CPR", big_version > 5 || small_version > 0 ? "FontsNotEmbeddedList" : "", "Fonts embedded", new String [0], "pdf", big_version > 5 || small_version > 0, big_version > 5 || small_version > 0);
	if (isOk)
		isOk = m_Properties.initializeProperty ("PDFCOMPRESSION", 2, "CPR", big_version > 5 || small_version > 0 ? "PdfCompression" : "", "PDF compressed", new String [0], "pdf", big_version > 5 || small_version > 0, big_version > 5 || small_version > 0);
	// The graphic settings for PDF use the 5.2 threshold for their library names.
	if (isOk)
		isOk = m_Properties.initializeProperty ("PDFRESOLUTION", 1, "CPR", big_version > 5 || small_version > 1 ? "GraphicResolution" : "", "PDF Resolution", new String [0], "pdf", true, true);
	if (isOk)
		isOk = m_Properties.initializeProperty ("PDFCOMPRESSMETHOD", 3, "CPR", big_version > 5 || small_version > 1 ? "GraphicCompressMethod" : "", "PDF Compress Method", new String [] {
				"None", "Group3", "Group4", "RLE", "LZW",
				"JPEG", "PACKBITS"}
			, "pdf", true, true);
	if (isOk)
		isOk = m_Properties.initializeProperty ("PDFJPEGQUALITY", 1, "CPR", big_version > 5 || small_version > 1 ? "GraphicJpegQuality" : "", "PDF Jpeg quality in Percent", new String [0], "pdf", true, true);
	if (isOk)
		isOk = m_Properties.initializeProperty ("PDFCOLORREDUCTION", 3, "CPR", big_version > 5 || small_version > 1 ? "GraphicColorReduction" : "", "PDF Color Reduction", new String [0], "pdf", true, true);

	if (isOk)
		isOk = m_Properties.initializeProperty ("PRINTEDPAGES", 1, "CPR", big_version > 5 || small_version > 0 ? "PrintedPageCount" : "CPRPrintedPageCount", "Printed PageCount", new String [0], "", false, true);

	if (isOk)
		isOk = m_Properties.initializeProperty ("PRINTERINFO", 3, "CPR", big_version > 5 || small_version > 0 ? "PrinterInfo" : "CPRPrinterInfo", "PrinterInfo", new String [0], "", false, true);
	if (isOk)
		isOk = m_Properties.initializeProperty ("PRINTDLGHWND", 7, "CPR", big_version > 5 || small_version > 0 ? "PrintDlgHwnd" : "CPRPrintDlgHwnd", "Print DialogHwnd", new String [0], "", false, true);

	// VIEWCALLBACK and VIEWCALLBACKPTR have old-style names that differ from the new ones:
	// "CPRViewCallback" and "CPRCallbackPointer".
	if (isOk)
		isOk = m_Properties.initializeProperty (PROPERTY_VIEWCALLBACK, 4, "CPR", big_version > 5 || small_version > 0 ? "ViewCallback" : "CPRViewCallback", "View Callback", new String [0], "", true, false);
	if (isOk)
		isOk = m_Properties.initializeProperty (PROPERTY_VIEWCALLBACKPTR, 4, "CPR", big_version > 5 || small_version > 0 ? "ViewCallbackPointer" : "CPRCallbackPointer", "Callback Pointer", new String [0], "", true, false);
	if (isOk)
		isOk = m_Properties.initializeProperty ("PARENTHWND", 7, "CPR", big_version > 5 || small_version > 0 ? "ParentHwnd" : "CPRParentHwnd", "ParentHwnd", new String [0], "", true, true);
	// The WIN32 entries use fixed library names for every version. WIN32PARENTHWND shares
	// "ParentHwnd" with PARENTHWND on 5.1 and later.
	if (isOk)
		isOk = m_Properties.initializeProperty ("WIN32PARENTHWND", 7, "CPR", "ParentHwnd", "ParentHwnd", new String [0], "", true, true);
	if (isOk)
		isOk = m_Properties.initializeProperty ("WIN32PARENTCAPTION", 3, "CPR", "ParentCaption", "ParentCaption", new String [0], "", true, false);
	if (isOk)
		isOk = m_Properties.initializeProperty ("WIN32PARENTCOORDS", 3, "CPR", "ParentCoords", "ParentCoords", new String [0], "", true, false);
	if (isOk)
		isOk = m_Properties.initializeProperty (PROPERTY_METAFILENAME, 3, "CPR", big_version > 5 || small_version > 0 ? "MetaFilename" : "", "MetaFilename", new String [0], "", big_version > 5 || small_version > 0, big_version > 5 || small_version > 0);
	if (isOk)
		isOk = m_Properties.initializeProperty ("TRACEFILENAME", 3, "CPR", big_version > 5 || small_version > 0 ? "TraceFilename" : "", "TraceFilename", new String [0], "", true, true);
	if (isOk)
		isOk = m_Properties.initializeProperty ("WORKSPACE", 3, "CPR", big_version > 5 || small_version > 0 ? "WorkSpace" : "CPRWorkSpace", "WorkSpace", new String [0], "", true, false);

	// RULFILENAME applies the 5.2 threshold to its library name and to both boolean arguments.
	if (isOk)
		isOk = m_Properties.initializeProperty ("RULFILENAME", 3, "CPR", big_version > 5 || small_version > 1 ? "RulFilename" : "", "RulFilename", new String [0], "html", big_version > 5 || small_version > 1, big_version > 5 || small_version > 1);
	// From TABLECONVERSION to TITLE the library names are fixed for every version; the group
	// argument is "txt" or "html".
	if (isOk)
		isOk = m_Properties.initializeProperty ("TABLECONVERSION", 2, "CPR", "TableConversion", "TableConversion", new String [0], "txt", true, true);
	if (isOk)
		isOk = m_Properties.initializeProperty ("BACKGROUNDCOLOR", 1, "CPR", "BackgroundColor", "BackgroundColor", new String [0], "html", true, true);
	if (isOk)
		isOk = m_Properties.initializeProperty ("IFTHENELSEPART", 3, "CPR", "IfThenElsePart", "Convert IfThenElsePart", new String [] {"Ignore", "AllBranches", "IfOnly"}, "html", true, true);
	if (isOk)
		isOk = m_Properties.initializeProperty ("IGNOREPAPERSIZE", 2, "CPR", "IgnorePapersize", "Ignore Papersize", new String [0], "html", true, true);
	if (isOk)
		isOk = m_Properties.initializeProperty ("PARAGRAPHBORDERTOTABLE", 2, "CPR", "ParagraphBorderToTable", "Convert Paragraph with Border to Table", new String [0], "html", true, true);
	if (isOk)
		isOk = m_Properties.initializeProperty ("TABLEBORDER", 1, "CPR", "TableBorder", "Thickness of TableBorder", new String [0], "html", true, true);
	if (isOk)
		isOk = m_Properties.initializeProperty ("TABLEREFERENCEROW", 2, "CPR", "TableReferenceRow", "Reference at the End of a Table", new String [0], "html", true, true);
	if (isOk)
		isOk = m_Properties.initializeProperty ("TABLEWIDTHINPERCENT", 2, "CPR", "TableWidthInPercent", "Width of Tables and Rows relatively", new String [0], "html", true, true);
	if (isOk)
		isOk = m_Properties.initializeProperty ("TEXTCOLOR", 1, "CPR", "TextColor", "Default Textcolor", new String [0], "html", true, true);
	if (isOk)
		isOk = m_Properties.initializeProperty ("TEXTBOXFONTSIZE", 1, "CPR", "TextboxFontsize", "Fontsize in Textboxes", new String [0], "html", true, true);
	if (isOk)
		isOk = m_Properties.initializeProperty ("TITLE", 3, "CPR", "Title", "Title of HTML-Page", new String [0], "html", true, true);

	if (isOk)
		isOk = m_Properties.initializeProperty ("PCLUSESOFTFONTS", 2, "CPR", big_version > 5 || small_version > 1 ? "UseSoftfonts" : "", "Use Softfonts", new String [0], "pcl", true, true);
	if (isOk)
		isOk = m_Properties.initializeProperty ("PCLPJLCOMMENT", 3, "CPR", big_version > 5 || small_version > 1 ? "PjlComment" : "", "Pjl Comment", new String [0], "pcl", true, true);
	if (isOk)
		isOk = m_Properties.initializeProperty ("PCLHEADER", 3, "CPR", big_version > 5 || small_version > 1 ? "PclHeader" : "", "Pcl Header", new String [0], "pcl", true, true);
	if (isOk)
		isOk = m_Properties.initializeProperty ("PCLTRAILER", 3, "CPR", big_version > 5 || small_version > 1 ? "PclTrailer" : "", "Pcl Trailer", new String [0], "pcl", true, true);
	if (isOk)
		isOk = m_Properties.initializeProperty ("PCLHEADERDATA", 3, "CPR", big_version > 5 || small_version > 1 ? "PclHeaderData" : "", "Pcl Header Data", new String [0], "pcl", true, true);
	if (isOk)
		isOk = m_Properties.initializeProperty ("PCLTRAILERDATA", 3, "CPR", big_version > 5 || small_version > 1 ? "PclTrailerData" : "", "Pcl Trailer Data", new String [0], "pcl", true, true);

	if (isOk)
		isOk = m_Properties.initializeProperty ("TIFFCOLORDEPTH", 3, "CPR", big_version > 5 || small_version > 1 ? "TiffColorDepth" : "", "Colordepth", new String [] {"2Colors", "256Colors", "256Grayscale", "TrueColor"}, "tif", true, true);
	if (isOk)
		isOk = m_Properties.initializeProperty ("TIFFRESOLUTION", 1, "CPR", big_version > 5 || small_version > 1 ? "TiffResolution" : "", "Resolution", new String [0], "tif", true, true);
	if (isOk)
		isOk = m_Properties.initializeProperty ("TIFFCOMPRESSMETHOD", 3, "CPR", big_version > 5 || small_version > 1 ? "TiffCompressMethod" : "", "CompressMethod", new String [] {"None", "Group3", "Group4", "RLE", "LZW",
						"JPEG", "PACKBITS"}, "tif", true, true);
	if (isOk)
		isOk = m_Properties.initializeProperty ("TIFFSTRIPSIZE", 1, "CPR", big_version > 5 || small_version > 1 ? "TiffStripSize" : "", "StripSize multiple of 8kB", new String [0], "tif", true, true);
	if (isOk)
		isOk = m_Properties.initializeProperty ("TIFFJPEGQUALITY", 1, "CPR", big_version > 5 || small_version > 1 ? "TiffJpegQuality" : "", "Jpeg quality in Percent", new String [0], "tif", true, true);

	if (isOk)
		isOk = m_Properties.initializeProperty ("InputCodepage", 3, "CPR", big_version > 5 || small_version > 1 ? "InputCodepage" : "", "Input Codepage", new String [] {"PC", "PCA", "ANSI"}, "textinput", true, true);
	if (isOk)
		isOk = m_Properties.initializeProperty ("DefaultFont", 3, "CPR", big_version > 5 || small_version > 1 ? "DefaultFont" : "", "Default Font", new String [0], "textinput", true, true);
	if (isOk)
		isOk = m_Properties.initializeProperty ("DefaultFontSize", 3, "CPR", big_version > 5 || small_version > 1 ? "DefaultFontSize" : "", "Default Font Size", new String [0], "textinput", true, true);

	if (isOk)
		isOk = m_Properties.initializeProperty ("POSTSCRIPTLEVEL", 3, "CPR", big_version > 5 || small_version > 1 ? "PostscriptLevel" : "", "Postscript Level", new String [] {"Level2", "Level3", "Eps"}, "ps", true, true);

	if (isOk)
		isOk = m_Properties.initializeProperty ("PPDFILE", 3, "CPR", big_version > 5 || small_version > 1 ? "PpdFilename" : "", "PPD Filename", new String [0], "", true, true);

	if (isOk)
		isOk = m_Properties.initializeProperty ("UNICODEDATAWORKSPACE", 3, "CPR", "UnicodeDataWorkSpace", "directory to ICU data file", new String [0], "", true, true);
	if (isOk)
		isOk = m_Properties.initializeProperty ("NATIONALDIGITS", 3, "CPR", "NationalDigits", "unicode values to use for chars '0' to '9'", new String [0], "", true, true);
	if (isOk)
		isOk = m_Properties.initializeProperty ("PDFVERSION", 3, "CPR", "PdfVersion", "PDF Version", new String [] {"1.3", "1.4"}, "pdf", true, true);

	// The MULTIRTF entries use fixed names. MULTIRTF_PENDING drives the load and save loop in
	// executeFunction().
	if (isOk)
		isOk = m_Properties.initializeProperty ("MULTIRTF_SINGLEOUTPUT", 2, "CPR", "MultiRtfSingleOutput", "Multi RTF singleoutput", new String [0], "", true, true);
	if (isOk)
		isOk = m_Properties.initializeProperty ("MULTIRTF_NUMPAGING", 2, "CPR", "MultiRtfNumPaging", "Multi RTF page numbering", new String [0], "", true, true);
	if (isOk)
		isOk = m_Properties.initializeProperty ("MULTIRTF_PENDING", 2, "CPR", "MultiRtfPending", "next RTF part existing", new String [0], "", false, true);

	// LOAD and SAVE have an empty prefix and use the key itself as library name. They are not in
	// the bulk lists; only executeFunction() sets and reads them.
	if (isOk)
		isOk = m_Properties.initializeProperty (PROPERTY_LOAD, 2, "", PROPERTY_LOAD, "PropertyLoad", new String [0], "", true, false);
	if (isOk)
		isOk = m_Properties.initializeProperty (PROPERTY_SAVE, 2, "", PROPERTY_SAVE, "PropertySave", new String [0], "", true, false);
	// The two setup dialog flags follow the version test, while SHOWPRINTDIALOG is defined the
	// same way for every version.
	if (isOk)
		isOk = m_Properties.initializeProperty (PROPERTY_SHOWPAGESETUPDIALOG, 2, "", PROPERTY_SHOWPAGESETUPDIALOG, "Show PageSetup Dialog", new String [0], "", big_version > 5 || small_version > 0, false);
	if (isOk)
		isOk = m_Properties.initializeProperty (PROPERTY_SHOWPRINTDIALOG, 2, "", PROPERTY_SHOWPRINTDIALOG, "Show Print Dialog", new String [0], "", true, false);
	if (isOk)
		isOk = m_Properties.initializeProperty (PROPERTY_SHOWPRINTSETUPDIALOG, 2, "", PROPERTY_SHOWPRINTSETUPDIALOG, "Show PrintSetup Dialog", new String [0], "", big_version > 5 || small_version > 0, false);

	// These entries use the CWR prefix, like EXECUTE. ACTIVATECALLBACK and DEACTIVATECALLBACK are
	// written by executeFunction(String, Object).
	if (isOk)
		isOk = m_Properties.initializeProperty ("CALLBACKUSERDATA", 1, "CWR", "PrintCallbackUserdata", "callback userdata", new String [0], "", true, false);
	if (isOk)
		isOk = m_Properties.initializeProperty (PROPERTY_ACTIVATECALLBACK, 3, "CWR", "PrintActivateCallback", "activate callback", new String [0], "", true, false);
	if (isOk)
		isOk = m_Properties.initializeProperty (PROPERTY_DEACTIVATECALLBACK, 3, "CWR", "PrintDeactivateCallback", "deactivate callback", new String [0], "", true, false);
	// DEVICEDATAPROPERTY and DEVICEDATAVALUE carry a name and a value for the GETDEVICEDATAVALUE
	// and SETDEVICEDATAVALUE functions.
	if (isOk)
		isOk = m_Properties.initializeProperty (PROPERTY_DEVICEDATAPROPERTY, 3, "CWR", "PrintDeviceDataProperty", "DeviceDataProperty", new String [0], "", true, false);
	if (isOk)
		isOk = m_Properties.initializeProperty (PROPERTY_DEVICEDATAVALUE, 3, "CWR", "PrintDeviceDataValue", "DeviceDataValue", new String [0], "", true, true);

	// PRINTDLG_DISABLECOPIESANDCOLLATE and PRINTDLG_NOPAGENUMS have an empty prefix and use the
	// key as library name.
	if (isOk)
		isOk = m_Properties.initializeProperty ("PRINTDLG_DISABLECOPIESANDCOLLATE", 2, "", "PRINTDLG_DISABLECOPIESANDCOLLATE", "enable print dialog copies", new String [0], "", true, true);
	if (isOk)
		isOk = m_Properties.initializeProperty ("PRINTDLG_DISABLEPRINTTOFILE", 2, "CPR", "PrintDialogDisableToFile", "disable file printing", new String [0], "", true, true);
	if (isOk)
		isOk = m_Properties.initializeProperty ("PRINTDLG_NOPAGENUMS", 2, "", "PRINTDLG_NOPAGENUMS", "disable pages", new String [0], "", true, true);
	// PRINTDLG_NOSELECTION shares the library name "PrintSelectionDisable" with DISABLESELECTION
	// on 5.1 and later.
	if (isOk)
		isOk = m_Properties.initializeProperty ("PRINTDLG_NOSELECTION", 2, "CPR", "PrintSelectionDisable", "disable page selection", new String [0], "", true, true);

	// For the DeviceCapability entries, the key and the library name are the same string for every
	// version.
	if (isOk)
		isOk = m_Properties.initializeProperty ("DeviceCapability.DriverVersion", 3, "CPR", "DeviceCapability.DriverVersion", "driver version", new String [0], "", true, true);
	if (isOk)
		isOk = m_Properties.initializeProperty ("DeviceCapability.DuplexAvailable", 3, "CPR", "DeviceCapability.DuplexAvailable", "duplex available", new String [0], "", false, true);
	if (isOk)
		isOk = m_Properties.initializeProperty ("DeviceCapability.DuplexDefault", 3, "CPR", "DeviceCapability.DuplexDefault", "duplex default", new String [0], "", true, true);
	if (isOk)
		isOk = m_Properties.initializeProperty ("DeviceCapability.PrinterOffsetX", 3, "CPR", "DeviceCapability.PrinterOffsetX", "get printer x-offset", new String [0], "", true, true);
	if (isOk)
		isOk = m_Properties.initializeProperty ("DeviceCapability.PrinterOffsetY", 3, "CPR", "DeviceCapability.PrinterOffsetY", "get printer y-offset", new String [0], "", true, true);
	if (isOk)
		isOk = m_Properties.initializeProperty ("DeviceCapability.Type42Available", 3, "CPR", "DeviceCapability.Type42Available", "type42 available", new String [0], "", true, true);
	if (isOk)
		isOk = m_Properties.initializeProperty ("DeviceCapability.HorzSize", 3, "CPR", "DeviceCapability.HorzSize", "get horizontal size", new String [0], "", true, true);
	if (isOk)
		isOk = m_Properties.initializeProperty ("DeviceCapability.VertSize", 3, "CPR", "DeviceCapability.VertSize", "get vertical size", new String [0], "", true, true);
	if (isOk)
		isOk = m_Properties.initializeProperty ("DeviceCapability.PhysicalWidth", 3, "CPR", "DeviceCapability.PhysicalWidth", "get physical width", new String [0], "", true, true);
	if (isOk)
		isOk = m_Properties.initializeProperty ("DeviceCapability.PhysicalHeight", 3, "CPR", "DeviceCapability.PhysicalHeight", "get physical height", new String [0], "", true, true);
	if (isOk)
		isOk = m_Properties.initializeProperty ("DeviceCapability.HorzRes", 3, "CPR", "DeviceCapability.HorzRes", "get horizontal resolution", new String [0], "", true, true);
	if (isOk)
		isOk = m_Properties.initializeProperty ("DeviceCapability.VertRes", 3, "CPR", "DeviceCapability.VertRes", "get vertical resolution", new String [0], "", true, true);
	if (isOk)
		isOk = m_Properties.initializeProperty ("DeviceCapability.LogPixelsX", 3, "CPR", "DeviceCapability.LogPixelsX", "get x-pixels", new String [0], "", true, true);
	if (isOk)
		isOk = m_Properties.initializeProperty ("DeviceCapability.LogPixelsY", 3, "CPR", "DeviceCapability.LogPixelsY", "get y-pixels", new String [0], "", true, true);
	if (isOk)
		isOk = m_Properties.initializeProperty ("DeviceCapability.PhysicalOffsetX", 3, "CPR", "DeviceCapability.PhysicalOffsetX", "get physical x-offset", new String [0], "", true, true);
	if (isOk)
		isOk = m_Properties.initializeProperty ("DeviceCapability.PhysicalOffsetY", 3, "CPR", "DeviceCapability.PhysicalOffsetY", "get physical y-offset", new String [0], "", true, true);
	if (isOk)
		isOk = m_Properties.initializeProperty ("DeviceCapability.NumColors", 3, "CPR", "DeviceCapability.NumColors", "get number of colors", new String [0], "", true, true);

	// True only when every definition above succeeded.
	return isOk;
	}

/**
 * initialize base properties.
 * @return boolean: success.
 */
protected boolean initializeBaseProperties () {
	// The base class runs first. Its failure is returned unchanged and nothing here touches the
	// library.
	boolean isOk = super.initializeBaseProperties ();
	if (!isOk)
		return isOk;

	// get cib version for backward compatibility
	m_Properties.initializeProperty ("EXECUTE", 1, "CWR", "Execute", "Execute", new String [0], "", true, true);
	// The version is fetched through the usual FUNCTION and EXECUTE pair, with EXECUTE defined for
	// a numeric result just above.
	setProperty ("FUNCTION", "CWRPrintGetVersion");
	// Because of short-circuit evaluation, a failed FUNCTION write skips the EXECUTE read. Either
	// failure sets ERROR -1 with a text and returns false.
	if (!executeSetProperty ("FUNCTION") || !executeGetProperty ("EXECUTE"))
		// cibprt library not found
		{
		setProperty ("ERROR", new Integer (-1));
		setProperty ("ERRORTEXT", "cibprt library nicht gefunden");
		return false;
		}

	// The Integer in EXECUTE is stored as VERSION. Passing it to getVersionString unboxes it, so a
	// null value would throw NullPointerException.
	setProperty ("VERSION", (Integer) getProperty ("EXECUTE"));
	// VERSIONSTRING built here is the string that initializeAllProperties later splits at its
	// dots.
	setProperty ("VERSIONSTRING", getVersionString ((Integer) getProperty ("VERSION")));

	// EXECUTE is redefined for a text result for the version text. It stays that way after this
	// method, which is why every later call site redefines EXECUTE before use.
	m_Properties.initializeProperty ("EXECUTE", 3, "CWR", "Execute", "Execute", new String [0], "", true, true);
	setProperty ("FUNCTION", "CWRPrintGetVersionText");
	if (!executeSetProperty ("FUNCTION"))
		return false;
	if (!executeGetProperty ("EXECUTE"))
		return false;
	// VERSIONTEXT keeps the library's own text form next to the numeric VERSION.
	setProperty ("VERSIONTEXT", (String) getProperty ("EXECUTE"));

	return true;
	}

/**
 * convert version number into string in form major.minor.build.
 * @param iVersion int.
 * @return String: version number
 */
protected String getVersionString (int iVersion) {
	// Layout used: the top byte is the major version, the next byte the minor version, and the low
	// 16 bits the build. Each 4-bit group is printed as a decimal digit string.
	int version = iVersion >> 24;
	int subversion = iVersion >> 16;
	// The remainder by 256 keeps only bits 16 to 23, dropping the major byte that the shift by 16
	// brought along.
	subversion %= 256;
	int build = iVersion % 65536;
	// A leading zero group is dropped. Example: iVersion 0x05010203 gives version 5, subversion 1
	// and build 0x0203 = 515, so the string so far is "5.1.".
	String versionString = (version / 16 > 0 ? String.valueOf (version / 16) + String.valueOf (version % 16) : String.valueOf (version % 16));
	versionString += '.' + (subversion / 16 > 0 ? String.valueOf (subversion / 16) + String.valueOf (subversion % 16) : String.valueOf (subversion % 16)) + '.';
	String buildString = String.valueOf (build % 16);
	// The build groups are prepended from the lowest up. Continuing the example with build 515:
	// 515 % 16 = 3 gives "3"; 515 / 16 = 32 and 32 % 16 = 0 give "03"; 515 / 256 = 2 gives "203";
	// 515 / 4096 is 0, so the result is "5.1.203".
	if (build / 16 > 0)
		buildString = String.valueOf ((build / 16) % 16) + buildString;
	if (build / 256 > 0)
		buildString = String.valueOf ((build / 256) % 16) + buildString;
	// The top group needs no % 16: build is below 65536 for a non-negative iVersion, so build /
	// 4096 is at most 15. Example: build 0x0100 gives "100".
	if ((build / 4096) > 0)
		buildString = String.valueOf (build / 4096) + buildString;

	versionString += buildString;

	return versionString;
	}

/**
 * implement generic callback function for known callbacks.
 * uses ICallbackListener interface.
 * @param callBackEvent CallbackEvent.
 */
public void callback (CallbackEvent callBackEvent) {

	// only for callbacks for this job type
	if (!filterCallback (callBackEvent, "Format"))
		return;

	// Any exception from unpacking, listeners or write-back reaches the catch at the end and is
	// turned into JJobCallbackException.
	try {
		String strFunction = callBackEvent.getFunction ();

		// Each callback is traced with its function name, handle and user data before it is
		// dispatched.
		Trace.trace ("JCibFormatJob.callback " + strFunction + "id=" + callBackEvent.getHandle () + "/" + callBackEvent.getHandle () + " userdata=" + callBackEvent.getUserdata () + Trace.LINE_SEPARATOR);

		// fire callback event to receivers
		if (strFunction.equals ("FormatOnView")) {
			// handle callback event
			if (callBackEvent.getUserArgumentCount () != 9) {
				// A wrong argument count only logs and returns, so the library's return value is
				// left untouched and no listener is called.
				Trace.trace ("callback " + strFunction + ": expected 9 user arguments, found " + callBackEvent.getUserArgumentCount ());
				return;
				}

			// Arguments 0 to 8 are decoded in a fixed order, each from its own byte array, with
			// the inherited convertByteArrayToInt.
			int wmsg = convertByteArrayToInt (callBackEvent.getUserArgument (0));	// msg
			int wparam1 = convertByteArrayToInt (callBackEvent.getUserArgument (1));
			int wparam2 = convertByteArrayToInt (callBackEvent.getUserArgument (2));
			int wparam3 = convertByteArrayToInt (callBackEvent.getUserArgument (3));
			int wcolor = convertByteArrayToInt (callBackEvent.getUserArgument (4));
			int wrec = convertByteArrayToInt (callBackEvent.getUserArgument (5));
			int wfield = convertByteArrayToInt (callBackEvent.getUserArgument (6));

			int wtemplate = convertByteArrayToInt (callBackEvent.getUserArgument (7));
			int wcobject = convertByteArrayToInt (callBackEvent.getUserArgument (8));

			// fire callback event to receivers
			FormatOnViewCallbackEvent event = new FormatOnViewCallbackEvent (
				this, callBackEvent.getUserdata (), wmsg, wparam1, wparam2, wparam3, wcolor,
				wrec, wfield, wtemplate, wcobject
				);
			// If no listener is registered, fireOnView returns at once and event.Return is passed
			// back as the constructor left it.
			fireOnView (event);
			// set new value for return value
			callBackEvent.setReturnValue (event.Return);
			}
		else if (strFunction.equals ("FormatOnPage")) {
			// handle callback event
			if (callBackEvent.getUserArgumentCount () != 10) {
				Trace.trace ("callback " + strFunction + ": expected 10 user arguments, found " + callBackEvent.getUserArgumentCount ());
				return;
				}

			int wpagewidth = convertByteArrayToInt (callBackEvent.getUserArgument (0));	// pagewidth
			int wpageheight = convertByteArrayToInt (callBackEvent.getUserArgument (1));
			int wmarginleft = convertByteArrayToInt (callBackEvent.getUserArgument (2));
			int wmargintop = convertByteArrayToInt (callBackEvent.getUserArgument (3));
			int wmarginright = convertByteArrayToInt (callBackEvent.getUserArgument (4));
			int wmarginbottom = convertByteArrayToInt (callBackEvent.getUserArgument (5));
			int wheaderheight = convertByteArrayToInt (callBackEvent.getUserArgument (6));
			int wfooterheight = convertByteArrayToInt (callBackEvent.getUserArgument (7));
			int wlinespace = convertByteArrayToInt (callBackEvent.getUserArgument (8));
			// The tenth argument is decoded into key and value string pairs rather than an int.
			String [][] warWMF = convertByteArrayToKeyValueStringArray (callBackEvent.getUserArgument (9));

			// fire callback event to receivers
			FormatOnPageCallbackEvent event = new FormatOnPageCallbackEvent (
				this, callBackEvent.getUserdata (), wpagewidth, wpageheight, wmarginleft, wmargintop, wmarginright, wmarginbottom,
				wheaderheight, wfooterheight, wlinespace, warWMF
				);
			fireOnPage (event);
			// set new value for return value
			callBackEvent.setReturnValue (event.Return);
			}
		else if (strFunction.equals ("FormatOnField")) {
			// handle callback event
			if (callBackEvent.getUserArgumentCount () != 2) {
				Trace.trace ("callback " + strFunction + ": expected 2 user arguments, found " + callBackEvent.getUserArgumentCount ());
				return;
				}

			// texts
			String fieldname = "";
			// A null name argument leaves fieldname as "". Otherwise the bytes are decoded with
			// the platform default charset.
			int type = convertByteArrayToInt (callBackEvent.getUserArgument (0));
			if (callBackEvent.getUserArgument (1) != null)
				fieldname = new String (callBackEvent.getUserArgument (1));

			// fire callback event to receivers
			FormatOnFieldCallbackEvent event = new FormatOnFieldCallbackEvent (
				this, callBackEvent.getUserdata (), type, fieldname
				);
			fireOnField (event);
			// set new value for return value
			callBackEvent.setReturnValue (event.Return);
			}
		else if (strFunction.equals ("FormatOnRec")) {
			// handle callback event
			if (callBackEvent.getUserArgumentCount () != 3) {
				Trace.trace ("callback " + strFunction + ": expected 3 user arguments, found " + callBackEvent.getUserArgumentCount ());
				return;
				}

			// texts
			String fieldname = "";
			int type = convertByteArrayToInt (callBackEvent.getUserArgument (0));
			if (callBackEvent.getUserArgument (1) != null)
				fieldname = new String (callBackEvent.getUserArgument (1));
			// The third argument carries a length as an int. The reply for it is written back as 8
			// bytes below.
			int length = convertByteArrayToInt (callBackEvent.getUserArgument (2));

			// fire callback event to receivers
			FormatOnRecCallbackEvent event = new FormatOnRecCallbackEvent (
				this, callBackEvent.getUserdata (), type, fieldname, length
				);
			fireOnRec (event);
			// set new values for return values
			callBackEvent.setReturnValue (event.Return);
			// Listeners may change FieldText and TextLength. The text is encoded with the platform
			// default charset into argument 1, and TextLength fills a fresh 8-byte array for
			// argument 2. A null FieldText throws NullPointerException, which becomes
			// JJobCallbackException.
			callBackEvent.setUserArgument (1, event.FieldText.getBytes ());
			byte [] longarr = new byte [8];
			convertLongToByteArray (event.TextLength, longarr);
			callBackEvent.setUserArgument (2, longarr);
			}
		else if (strFunction.equals ("FormatOnSignInfo")) {
			// handle callback event
			if (callBackEvent.getUserArgumentCount () != 6) {
				Trace.trace ("callback " + strFunction + ": expected 6 user arguments, found " + callBackEvent.getUserArgumentCount ());
				return;
				}

			// integers
			// max/value are switched in callback
			long pagewidth = convertByteArrayToLong (callBackEvent.getUserArgument (0));	// pagewidth
			// The sign info values are decoded as longs, unlike the int arguments of the other
			// callbacks.
			long pageheight = convertByteArrayToLong (callBackEvent.getUserArgument (1));
			long maxwidth = convertByteArrayToLong (callBackEvent.getUserArgument (2));	// maxwidth
			long maxheight = convertByteArrayToLong (callBackEvent.getUserArgument (3));
			long widthmm = convertByteArrayToLong (callBackEvent.getUserArgument (4));	// widthmm
			long heightmm = convertByteArrayToLong (callBackEvent.getUserArgument (5));

			// fire callback event to receivers
			FormatOnSignInfoCallbackEvent event = new FormatOnSignInfoCallbackEvent (
				this, callBackEvent.getUserdata (), pagewidth, pageheight, maxheight, maxwidth, heightmm, widthmm
				);
			// The event receives pagewidth and pageheight first, then maxheight before maxwidth
			// and heightmm before widthmm.
			fireOnSignInfo (event);
			// set new value for return value
			callBackEvent.setReturnValue (event.Return);
			}
		else if (strFunction.equals ("FormatOnSign")) {
			// handle callback event
			if (callBackEvent.getUserArgumentCount () != 2) {
				Trace.trace ("callback " + strFunction + ": expected 2 user arguments, found " + callBackEvent.getUserArgumentCount ());
				return;
				}

			// texts
			String szkey = new String (callBackEvent.getUserArgument (0));
			// szkey is decoded from argument 0 with the default charset. A null argument 0 throws,
			// which the catch wraps.
			long imagelength = convertByteArrayToLong (callBackEvent.getUserArgument (1));

			// fire callback event to receivers
			FormatOnSignCallbackEvent event = new FormatOnSignCallbackEvent (
				this, callBackEvent.getUserdata (), szkey, imagelength
				);
			fireOnSign (event);
			// set new value for return value
			callBackEvent.setReturnValue (event.Return);
			}
		else
			return;

		// Function names not handled above also end here, without touching the return value.
		return;
		}
	catch (Exception ex) {
		// The trace is printed first. The new exception carries the job name, handle, function and
		// the original message, not the original exception object.
		ex.printStackTrace ();
		throw (RuntimeException) new JJobCallbackException ("JCibFormatJob", callBackEvent.getHandle (), callBackEvent.getFunction (), ex.getMessage ()).fillInStackTrace ();
		}
	}

/**
 * Executes a function of the job. return value depends on function
 * @param szFunction String: name of function.
 * @param param Object: any.
 * @return Object: any.
 */
public Object executeFunction (String szFunction, Object param) {

	// Same contract as the one-argument overload: Boolean false when not initialized, null for
	// unknown or null names, and runtime exceptions traced and rethrown.
	try {

		// only if initialized
		if (!isInitialized ())
			return new Boolean (false);

		// Pushes every property before the parameter is stored, so the parameter's own write below
		// comes last and is the value the library sees.
		executeSetProperties ();

		Trace.trace ("executeFunction " + szFunction + Trace.LINE_SEPARATOR);

		if (szFunction == null)
			// nothing to do
			return null;
		else if (szFunction.equals ("PRINTERAVAILABLE")) {
			// param must be a String, for example one of the PRINTERLOCALISATION values such as
			// "PrinterLocal"; another type throws ClassCastException. The value returned is the
			// one left by the bulk read, since executeGetProperties reads PRINTERAVAILABLE again.
			setProperty (PROPERTY_PRINTERLOCALISATION, (String) param);
			executeSetProperty (PROPERTY_PRINTERLOCALISATION);
			executeGetProperty (PROPERTY_PRINTERAVAILABLE);
			fetchLastError ();
			executeGetProperties ();
			return getProperty (PROPERTY_PRINTERAVAILABLE);
			}
		else if (szFunction.equals ("SETDEVICEDATA")) {
			// param must be a byte array. The result is true whatever fetchLastError puts in
			// ERROR.
			setProperty (PROPERTY_DEVICEDATA, (byte []) param);
			executeSetProperty (PROPERTY_DEVICEDATA);
			fetchLastError ();
			executeGetProperties ();
			return new Boolean (true);
			}
		else if (szFunction.equals ("ACTIVATECALLBACK")) {
			// No error is fetched and no property is read back; the result is always Boolean true
			// once this branch is reached.
			setProperty (PROPERTY_ACTIVATECALLBACK, (String) param);
			executeSetProperty (PROPERTY_ACTIVATECALLBACK);
			return new Boolean (true);
			}
		else if (szFunction.equals ("DEACTIVATECALLBACK")) {
			// Same as activation, through the DEACTIVATECALLBACK property.
			setProperty (PROPERTY_DEACTIVATECALLBACK, (String) param);
			executeSetProperty (PROPERTY_DEACTIVATECALLBACK);
			return new Boolean (true);
			}
		else if (szFunction.equals ("GETDEVICEDATAVALUE")) {
			// The property name is written before the value is read. DEVICEDATAVALUE is not in
			// executeGetProperties, so the single read here provides the returned value.
			setProperty (PROPERTY_DEVICEDATAPROPERTY, (String) param);
			executeSetProperty (PROPERTY_DEVICEDATAPROPERTY);
			executeGetProperty (PROPERTY_DEVICEDATAVALUE);
			fetchLastError ();
			executeGetProperties ();
			return getProperty (PROPERTY_DEVICEDATAVALUE);
			}
		else {
			// Unknown names set ERROR -2 and an ERRORTEXT naming the function, then return null.
			setProperty ("ERROR", new Integer (-2));
			setProperty ("ERRORTEXT", "unbekannte Funktion: " + szFunction);
			return null;
			}
		}
	catch (RuntimeException ex) {
		Trace.trace ("Exception in JComodJob.executeFunction(" + szFunction + "): " + ex.toString () + Trace.LINE_SEPARATOR);
		throw (RuntimeException) ex.fillInStackTrace ();
		}
	}

/**
 * standard constructor.
 */
public JCibFormatJob () {
	// m_JobIdentification is set after the base constructor runs.
	super ();
	m_JobIdentification = "format";
	}

/**
 * get last error.
 */
protected void fetchLastError () {
	// EXECUTE is defined for a numeric result to read the error code via CWRPrintGetError.
	m_Properties.initializeProperty ("EXECUTE", 1, "CWR", "Execute", "Execute", new String [0], "", true, true);
	setProperty ("FUNCTION", "CWRPrintGetError");
	executeSetProperty ("FUNCTION");
	executeGetProperty ("EXECUTE");
	// The code is stored as ERROR. A null or a value of 0 or below clears ERRORTEXT. Example: 0
	// clears the text; 5 leads to a second call for the error text.
	setProperty ("ERROR", (Integer) getProperty ("EXECUTE"));
	if (getProperty ("ERROR") == null || (Integer) getProperty ("ERROR") <= 0)
		// no error
		setProperty ("ERRORTEXT", null);
	else {
		// For a positive code, EXECUTE is redefined for a text result and filled by
		// CWRPrintGetErrorText. It stays that way afterwards, which is why callers redefine
		// EXECUTE before their next use.
		m_Properties.initializeProperty ("EXECUTE", 3, "CWR", "Execute", "Execute", new String [0], "", true, true);
		setProperty ("FUNCTION", "CWRPrintGetErrorText");
		executeSetProperty ("FUNCTION");
		executeGetProperty ("EXECUTE");
		setProperty ("ERRORTEXT", (String) getProperty ("EXECUTE"));
		}
	}

/**
 * add print callback listener.
 * @param listener ICibFormatCallbackListener.
 */
public synchronized void addCibFormatCallbackListener (ICibFormatCallbackListener listener) {
	// The first listener registers this job with the inherited addCallbackListener, so callback
	// starts receiving library calls. Later listeners only join the chain.
	if (m_ListenerAdded == 0)
		addCallbackListener (this);

	// The multicaster returns the new chain head, which replaces the field. The counter then
	// tracks how many adds happened. Example: adding A and then B gives a count of 2.
	m_FormatCallbackListener = CallbackEventMulticaster.add (m_FormatCallbackListener, listener);
	m_ListenerAdded++;
	Trace.trace ("added FormatCallbackListener, now " + m_ListenerAdded + Trace.LINE_SEPARATOR);
	}

/**
 * fire onview event.
 * @param event FormatOnViewCallbackEvent.
 */
public void fireOnView (FormatOnViewCallbackEvent event) {
	// With an empty chain the event is not delivered, so its Return stays as the constructor set
	// it.
	if (m_FormatCallbackListener == null)
		return;

	m_FormatCallbackListener.callbackFormatOnView (event);

	// A false Return is the reply to the library; removing null takes no listener out, so the
	// count and the registration stay.
	if (!event.Return)
		// takes no print callback listener out
		removeCibFormatCallbackListener (null);
	}

/**
 * fire onpage event.
 * @param event FormatOnPageCallbackEvent.
 */
public void fireOnPage (FormatOnPageCallbackEvent event) {
	if (m_FormatCallbackListener == null)
		return;

	// After this call, event.Return holds whatever the listeners left in it. callback copies that
	// value to the library.
	m_FormatCallbackListener.callbackFormatOnPage (event);

	if (!event.Return)
		// takes no print callback listener out
		removeCibFormatCallbackListener (null);
	}

/**
 * fire onfield event.
 * @param event FormatOnFieldCallbackEvent.
 */
public void fireOnField (FormatOnFieldCallbackEvent event) {
	if (m_FormatCallbackListener == null)
		return;

	// The listener chain may change the event. callback reads event.Return after this method
	// returns.
	m_FormatCallbackListener.callbackFormatOnField (event);

	if (!event.Return)
		// takes no print callback listener out
		removeCibFormatCallbackListener (null);
	}

/**
 * fire onrec event.
 * @param event FormatOnRecCallbackEvent.
 */
public void fireOnRec (FormatOnRecCallbackEvent event) {
	if (m_FormatCallbackListener == null)
		return;

	// Listeners may also change FieldText and TextLength here. callback writes both back to the
	// library after this method returns.
	m_FormatCallbackListener.callbackFormatOnRec (event);

	if (!event.Return)
		// takes no print callback listener out
		removeCibFormatCallbackListener (null);
	}

/**
 * fire onsigninfo event.
 * @param event FormatOnSignInfoCallbackEvent.
 */
public void fireOnSignInfo (FormatOnSignInfoCallbackEvent event) {
	if (m_FormatCallbackListener == null)
		return;

	// The same dispatch as the other fire methods, for the sign info event.
	m_FormatCallbackListener.callbackFormatOnSignInfo (event);

	if (!event.Return)
		// takes no print callback listener out
		removeCibFormatCallbackListener (null);
	}

/**
 * fire onsign event.
 * @param event FormatOnSignCallbackEvent.
 */
public void fireOnSign (FormatOnSignCallbackEvent event) {
	if (m_FormatCallbackListener == null)
		return;

	// The same dispatch as the other fire methods, for the sign event.
	m_FormatCallbackListener.callbackFormatOnSign (event);

	if (!event.Return)
		// takes no print callback listener out
		removeCibFormatCallbackListener (null);
	}

/**
 * remove print callback listener.
 * @param listener ICibFormatCallbackListener.
 */
public synchronized void removeCibFormatCallbackListener (ICibFormatCallbackListener listener) {
	// The count drops only when the listener was in the chain, so the calls with null from the
	// fire methods leave it alone. At zero this job is removed as callback listener.
	ICibFormatCallbackListener old = m_FormatCallbackListener;
	// This method is synchronized like the add method, so the chain and the count change together.
	// Example: with A and B added, removing A leaves a count of 1; removing B brings it to 0 and
	// unregisters this job.
	m_FormatCallbackListener = CallbackEventMulticaster.remove (m_FormatCallbackListener, listener);
	if (m_FormatCallbackListener != old)
		m_ListenerAdded--;
	Trace.trace ("removed FormatCallbackListener, remaining " + m_ListenerAdded + Trace.LINE_SEPARATOR);
	if (m_ListenerAdded == 0)
		removeCallbackListener (this);

	// The trace shows both the inherited generic listener field and the format chain after the
	// change.
	Trace.trace ("m_CallbackListener=" + m_CallbackListener + ",m_FormatCallbackListener=" + m_FormatCallbackListener + Trace.LINE_SEPARATOR);
	}

/**
 * Executes a function of the job. return value depends on function
 * @param szFunction String: name of function.
 * @param param1 Object: any.
 * @param param2 Object: any.
 * @return Object: any.
 */
public Object executeFunction (String szFunction, Object param1, Object param2) {

	// Unlike the other overloads, this one handles a single name and needs two parameters.
	try {
		// only if initialized
		if (!isInitialized ())
			return new Boolean (false);

		// SETDEVICEDATAVALUE writes the property name before its value and does not read
		// properties back afterwards.
		executeSetProperties ();

		Trace.trace ("executeFunction " + szFunction + Trace.LINE_SEPARATOR);

		if (szFunction == null)
			// nothing to do
			return null;
		else if (szFunction.equals ("SETDEVICEDATAVALUE")) {
			// Both parameters must be Strings; another type throws ClassCastException, which is
			// traced and rethrown.
			setProperty (PROPERTY_DEVICEDATAPROPERTY, (String) param1);
			executeSetProperty (PROPERTY_DEVICEDATAPROPERTY);
			setProperty (PROPERTY_DEVICEDATAVALUE, (String) param2);
			executeSetProperty (PROPERTY_DEVICEDATAVALUE);
			// ERROR and ERRORTEXT are filled, but true is returned whatever they hold, so callers
			// must check ERROR.
			fetchLastError ();
			return new Boolean (true);
			}
		else {
			// Unknown names set ERROR -2 and an ERRORTEXT naming the function, and return null.
			setProperty ("ERROR", new Integer (-2));
			setProperty ("ERRORTEXT", "unbekannte Funktion: " + szFunction);
			return null;
			}
		}
	catch (RuntimeException ex) {
		Trace.trace ("Exception in JComodJob.executeFunction(" + szFunction + "): " + ex.toString () + Trace.LINE_SEPARATOR);
		throw (RuntimeException) ex.fillInStackTrace ();
		}
	}

/**
 * prefix for properties keys and functions.
 * @return String.
 */
protected String getJobPrefix () {
	// "CPR" matches the prefix used by most definitions in initializeAllProperties, while EXECUTE
	// and the callback entries use CWR.
	return "CPR";
	}

}

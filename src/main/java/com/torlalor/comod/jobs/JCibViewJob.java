/*
 * Drives an external viewer library through the property protocol of JComodJob. Each option is a
 * named property that is registered with a prefix and a library name, pushed with
 * executeSetProperty() and read back with executeGetProperty(). A library call stores a function
 * name in FUNCTION, pushes it, and then pushes or reads EXECUTE. fetchLastError() uses the same
 * path to copy the library's error code and text into ERROR and ERRORTEXT.
 * initializeBaseProperties() asks the library for its packed version and getVersionString()
 * renders it as major.minor.build, which initializeAllProperties() parses to pick the library
 * names for 5.0 or for later releases. The executeFunction overloads push the option set and then
 * run one named action, and callback() forwards ViewOnFormular events to a multicaster chain of
 * view listeners.
 */
package com.torlalor.comod.jobs;

import com.torlalor.comod.jobs.event.CallbackEvent;
import com.torlalor.comod.jobs.event.CallbackEventMulticaster;
import com.torlalor.comod.jobs.event.ICallbackListener;
import com.torlalor.comod.jobs.event.ICibViewCallbackListener;
import com.torlalor.comod.jobs.event.ViewOnFormularCallbackEvent;

import de.torlalor.jcomod.util.trace.Trace;

/**
* <b>Description:</b> <i>
* Diese Klasse ist eine JComodJob f&uuml;r die Komponente cibvw
* </i>
*/

public class JCibViewJob extends JComodJob implements ICibViewJob, ICallbackListener {
	/**
	 * callback listener interface
	 */
	protected transient ICibViewCallbackListener m_ViewCallbackListener=null;
	/**
	 * Number of view listeners added and not yet removed. addCibViewCallbackListener() registers
	 * this job with the base callback list when the count leaves 0, and
	 * removeCibViewCallbackListener() unregisters it when the count reaches 0 again. Unlike the
	 * transient chain above, this count is part of the serialized form.
	 */
	protected int m_ListenerAdded=0;
	
	/**
	 * These two keys are registered as properties in initializeAllProperties() and are also
	 * accepted as function names by executeFunction(String,Object). That overload stores its
	 * String parameter under the same key and pushes it.
	 */
	protected static final String PROPERTY_ACTIVATECALLBACK = "ACTIVATECALLBACK";
	protected static final String PROPERTY_DEACTIVATECALLBACK = "DEACTIVATECALLBACK";
	/**
	* Erzeugt einen Dokumentenbetrachter
	*/
	public JCibViewJob() {
		super();
		// Assigned after super() returns, so the field holds "view" once construction ends,
		// whatever the base constructor stored in it.
		m_JobIdentification = "view";
	}
    
	/* (non-Javadoc)
	 * @see com.torlalor.comod.jobs.JComodJob#executeFunction()
	 */
	protected void executeFunction() {
		// Makes no library call until the job is initialized. The overloads that take a function
		// name return Boolean false in the same case instead.
		if (!isInitialized())
			return;
		// CLOSEVIEW must hold a Boolean when set, because any other type fails the cast. When it
		// is true, FUNCTION is replaced by the close call and EXECUTE is written rather than read
		// back.
		if ((getProperty("CLOSEVIEW") != null) && ((Boolean) getProperty("CLOSEVIEW")).booleanValue()) {
			// EXECUTE is registered again before the close call because fetchLastError() leaves it
			// registered with type 3 after an error. Here it must go back to the registration that
			// initializeBaseProperties() uses.
			m_Properties.initializeProperty("EXECUTE", 1, "CWR", "Execute", "Execute", new String[0], "", true, true);
			setProperty("FUNCTION", "CWRViewClose");
			// The close is started by pushing EXECUTE, here holding a Long 0. As in every library
			// call in this class, FUNCTION is pushed before EXECUTE.
			setProperty("EXECUTE", new Long(0));
			executeSetProperty("FUNCTION");
			executeSetProperty("EXECUTE");
		} else {
			// Pushes whatever FUNCTION holds at this point and reads the result into EXECUTE.
			// FUNCTION is "CWRView" only if executeSetProperties() ran last, because
			// fetchLastError() and initializeBaseProperties() overwrite it with their own call
			// names.
			executeSetProperty("FUNCTION");
			executeGetProperty("EXECUTE");
		}
	}
	
	/**
	 * Reads the options back from the library so that getProperty() reflects its state after an
	 * action. The one-argument executeFunction calls this after fetchLastError() for GETDEVICEDATA
	 * and SETDEVICEDATA. The list differs from executeSetProperties(): it adds PRINTEDPAGES and
	 * leaves out the license keys, WORKSPACE and CALLBACKUSERDATA.
	 */
	protected void executeGetProperties() {
		// INPUTFILE is read first here, although executeSetProperties() pushes it last.
		executeGetProperty("INPUTFILE");
		executeGetProperty("OUTPUTFILE");
		executeGetProperty("ERRORFILE");
		executeGetProperty("BACKGROUNDFILE");
		executeGetProperty("INPUTFORMAT");
		executeGetProperty("OUTPUTFORMAT");
		
		executeGetProperty("PRINTERNAME");
		executeGetProperty("PRINTERAVAILABLE");
		executeGetProperty("PRINTERLOCALISATION");
		executeGetProperty("PRINTDLG_NOSELECTION");
		executeGetProperty("PRINTDLG_DISABLEPRINTTOFILE");
		executeGetProperty("PAGESELECTION");
		// PRINTEDPAGES appears only in this read list. executeSetProperties() never pushes it.
		executeGetProperty("PRINTEDPAGES");
		
		executeGetProperty("EDITCOLOR");
		executeGetProperty("FOCUSCOLOR");
		
		executeGetProperty("DISABLEEXIT");
		executeGetProperty("DISABLEEDIT");
		executeGetProperty("DISABLEGOTO");
		executeGetProperty("DISABLEPRINT");
		executeGetProperty("DISABLESEARCH");
		executeGetProperty("DISABLEOPEN");
		executeGetProperty("DISABLESIGN");
		
		executeGetProperty("DUPLEXPRINT");
		executeGetProperty("SHOWDRIVERDIALOG");
		executeGetProperty("DISABLEINFODLG");
		executeGetProperty("DISABLEPRINTDLG");
		executeGetProperty("DISABLEMAIL");
		executeGetProperty("DISABLEMENU");
		executeGetProperty("DISABLESAVE");
		executeGetProperty("DISABLESTATUS");
		executeGetProperty("DISABLETOOL");
		executeGetProperty("DISABLETITLE");
		executeGetProperty("DISABLESCROLL");
		executeGetProperty("DISABLEOPTION");
		executeGetProperty("DISABLELIST");
		
		executeGetProperty("AUTOSAVE");
		executeGetProperty("AUTOSAVEPRINT");
		executeGetProperty("SAVEASDIALOG");
		
		executeGetProperty("REPORT");
		executeGetProperty("PAGESIZE");
		
		executeGetProperty("TOOLTIPEDIT");
		executeGetProperty("TOOLTIPGOTO");
		executeGetProperty("TOOLTIPMAIL");
		executeGetProperty("TOOLTIPOPEN");
		executeGetProperty("TOOLTIPPAGEDOWN");
		executeGetProperty("TOOLTIPPAGEUP");
		executeGetProperty("TOOLTIPPRINT");
		executeGetProperty("TOOLTIPSAVE");
		executeGetProperty("TOOLTIPSEARCH");
		
		executeGetProperty("STATUSEDIT");
		executeGetProperty("STATUSGOTO");
		executeGetProperty("STATUSMAIL");
		executeGetProperty("STATUSOPEN");
		executeGetProperty("STATUSPAGEDOWN");
		executeGetProperty("STATUSPAGEUP");
		executeGetProperty("STATUSPRINT");
		executeGetProperty("STATUSSAVE");
		executeGetProperty("STATUSSEARCH");
		
		executeGetProperty("SIGNATUREBACKGROUNDCOLOR");
		executeGetProperty("SIGNATUREREQUIREDBACKGROUNDCOLOR");
		executeGetProperty("SIGNATUREPADID");
		executeGetProperty("SIGNATUREAPILICENCE");
		executeGetProperty("SIGNATURETIME");
		executeGetProperty("SIGNATUREREQUIREDSIZE");
		
		executeGetProperty("SIGNATUREDATAVISIBLE");
		executeGetProperty("SIGNATUREDIALOG");
		executeGetProperty("SIGNATUREAPI");
		
		// Only the signature count is read in the batch. The per-entry fields (name, reason,
		// signed, custom, time, required) are moved by the signature overloads of executeFunction,
		// after SIGNATUREINFONUMBER selects an entry.
		executeGetProperty("SIGNATUREINFOCOUNT");
		executeGetProperty("SIGNATURECERTIFICATE");
		
		executeGetProperty("WIN32PARENTHWND");
		
		executeGetProperty("SAVEFORMATS");
		executeGetProperty("MAILADDRESS");
		executeGetProperty("MAILSUBJECT");
		executeGetProperty("MAILNOTETEXT");
		
		executeGetProperty("BarcodeFilename");
		executeGetProperty("LogoFilename");
		executeGetProperty("PRINTERNAME");
		executeGetProperty("TITLE");
	}
	
	/**
	 * Pushes the whole option set to the library. Each executeFunction overload that takes a
	 * function name calls this before its branch, so every action runs with the current values of
	 * all these properties.
	 */
	protected void executeSetProperties() {
		// FUNCTION is only stored here, not pushed. It reaches the library when a later
		// executeSetProperty("FUNCTION") runs, as in executeFunction().
		setProperty("FUNCTION", "CWRView");
		
		// For a 5.0 library both license properties are registered with an empty library name and
		// a false flag. The push itself is the same for every version.
		executeSetProperty("LICENSEKEY");
		executeSetProperty("LICENSECOMPANY");
		
		executeSetProperty("OUTPUTFILE");
		executeSetProperty("ERRORFILE");
		executeSetProperty("BACKGROUNDFILE");
		// WORKSPACE is pushed with the batch but never read back by executeGetProperties().
		executeSetProperty("WORKSPACE");
		
		executeSetProperty("INPUTFORMAT");
		executeSetProperty("OUTPUTFORMAT");
		
		executeSetProperty("PRINTERNAME");
		executeSetProperty("PRINTERAVAILABLE");
		executeSetProperty("PRINTERLOCALISATION");
		executeSetProperty("PRINTDLG_NOSELECTION");
		executeSetProperty("PRINTDLG_DISABLEPRINTTOFILE");
		executeSetProperty("PAGESELECTION");
		
		executeSetProperty("EDITCOLOR");
		executeSetProperty("FOCUSCOLOR");
		
		executeSetProperty("DISABLEEXIT");
		executeSetProperty("DISABLEEDIT");
		executeSetProperty("DISABLEGOTO");
		executeSetProperty("DISABLEPRINT");
		executeSetProperty("DISABLESEARCH");
		executeSetProperty("DISABLEOPEN");
		executeSetProperty("DISABLESIGN");
		executeSetProperty("DISABLESCROLL");
		executeSetProperty("DISABLEOPTION");
		executeSetProperty("DISABLELIST");
		
		
		executeSetProperty("DUPLEXPRINT");
		executeSetProperty("SHOWDRIVERDIALOG");
		executeSetProperty("DISABLEINFODLG");
		executeSetProperty("DISABLEPRINTDLG");
		executeSetProperty("DISABLEMAIL");
		executeSetProperty("DISABLEMENU");
		executeSetProperty("DISABLESAVE");
		executeSetProperty("DISABLESTATUS");
		executeSetProperty("DISABLETOOL");
		executeSetProperty("DISABLETITLE");
		
		executeSetProperty("AUTOSAVE");
		executeSetProperty("AUTOSAVEPRINT");
		executeSetProperty("SAVEASDIALOG");
		
		executeSetProperty("REPORT");
		executeSetProperty("PAGESIZE");
		
		executeSetProperty("TOOLTIPEDIT");
		executeSetProperty("TOOLTIPGOTO");
		executeSetProperty("TOOLTIPMAIL");
		executeSetProperty("TOOLTIPOPEN");
		executeSetProperty("TOOLTIPPAGEDOWN");
		executeSetProperty("TOOLTIPPAGEUP");
		executeSetProperty("TOOLTIPPRINT");
		executeSetProperty("TOOLTIPSAVE");
		executeSetProperty("TOOLTIPSEARCH");
		
		executeSetProperty("STATUSEDIT");
		executeSetProperty("STATUSGOTO");
		executeSetProperty("STATUSMAIL");
		executeSetProperty("STATUSOPEN");
		executeSetProperty("STATUSPAGEDOWN");
		executeSetProperty("STATUSPAGEUP");
		executeSetProperty("STATUSPRINT");
		executeSetProperty("STATUSSAVE");
		executeSetProperty("STATUSSEARCH");
		
		executeSetProperty("SIGNATUREBACKGROUNDCOLOR");
		executeSetProperty("SIGNATUREREQUIREDBACKGROUNDCOLOR");
		executeSetProperty("SIGNATUREPADID");
		executeSetProperty("SIGNATUREAPILICENCE");
		executeSetProperty("SIGNATURETIME");
		executeSetProperty("SIGNATUREREQUIREDSIZE");
		
		executeSetProperty("SIGNATUREDATAVISIBLE");
		executeSetProperty("SIGNATUREDIALOG");
		executeSetProperty("SIGNATUREAPI");
		
		executeSetProperty("SIGNATUREINFOCOUNT");
		executeSetProperty("SIGNATURECERTIFICATE");
		
		executeSetProperty("WIN32PARENTHWND");
		
		executeSetProperty("SAVEFORMATS");
		executeSetProperty("MAILADDRESS");
		executeSetProperty("MAILSUBJECT");
		executeSetProperty("MAILNOTETEXT");
		
		executeSetProperty("BarcodeFilename");
		executeSetProperty("LogoFilename");
		
		executeSetProperty("TITLE");
		
		// CALLBACKUSERDATA is pushed with every batch, so the value set on the job goes to the
		// library before each action.
		executeSetProperty("CALLBACKUSERDATA");
		
		// INPUTFILE is pushed last, after every other option in this list. Moving it changes the
		// order in which the library receives the settings.
		executeSetProperty("INPUTFILE");
	}
	
	/**
	* Formats the packed version number as major.minor.build.
	*/
	protected String getVersionString(int anVersion) {
		// Takes the top byte by an arithmetic shift. For the packed value 0x05010123 the major
		// part is 5.
		int nVersionMajor = anVersion >> 24;
		// Takes the second byte: 0x05010123 >> 16 is 0x0501, and % 0x100 leaves 1.
		int nVersionMinor = (anVersion >> 16) % 0x100;
		// Takes the low 16 bits as the build: 0x05010123 % 0x10000 is 0x0123, that is 291.
		int nVersionBuild = anVersion % 0x10000;
		
		String sVersion = "";
		String sTemp = ""; 
		// Each hex nibble is printed as a decimal number, and the high nibble only when it is
		// non-zero. So major 0x12 gives "12" and 0x05 gives "5". A nibble above 9 prints as two
		// digits, for example 0x1A gives "110".
		if (nVersionMajor / 0x10 > 0)
			sVersion += "" + nVersionMajor/0x10;
		sVersion += "" + nVersionMajor % 0x10;
		sVersion += ".";
		
		sTemp = "";
		// The minor part follows the same nibble rule, so 0x01 gives "1" and 0x21 gives "21".
		if (nVersionMinor / 0x10 > 0)
			sTemp += "" + nVersionMinor / 0x10;
		sTemp += "" + nVersionMinor % 0x10;
		sVersion += sTemp;
		sVersion += ".";
		
		// The build is assembled from right to left. For 291 the lowest nibble gives "3", 291/16 =
		// 18 and 18%16 = 2 give "23", and 291/256 = 1 gives "123". Leading zero nibbles are left
		// out while inner zeros stay, so 0x0103 gives "103".
		sTemp = "" + nVersionBuild % 0x10;
		if (nVersionBuild / 0x10 > 0)
			sTemp = "" + nVersionBuild / 0x10 % 0x10 + sTemp;
		if (nVersionBuild / 0x100 > 0)
			sTemp = "" + nVersionBuild / 0x100 % 0x10 + sTemp;
		if (nVersionBuild / 0x1000 > 0)
			sTemp = "" + nVersionBuild / 0x1000 + sTemp;
		sVersion += sTemp;
		
		// 0x05010123 gives "5.1.123". The result holds two dots in every case, which the parsing
		// in initializeAllProperties() relies on.
		return sVersion;
	}
	
	/**
	 * Registers every viewer option under its key, prefix and library name, choosing names by the
	 * library version. It returns false when the major version is below 5. It also returns false
	 * at the first registration that fails, because the && chain then skips every later
	 * initializeProperty call.
	 */
	protected boolean initializeAllProperties() {
		boolean bResult = true;
		
		// Expects VERSIONSTRING in the major.minor.build form that initializeBaseProperties()
		// stores. If it is unset, the indexOf call below throws a NullPointerException.
		String sVersion = (String) getProperty("VERSIONSTRING");
		
		// Parses up to the first dot, drops that part, then parses up to the next dot. "5.1.123"
		// gives major 5 and minor 1. Text without a second dot makes substring(0, -1) throw.
		int nVersionMajor = Integer.valueOf(sVersion.substring(0, sVersion.indexOf('.'))).intValue();
		sVersion = sVersion.substring(sVersion.indexOf('.') +1);
		int nVersionMinor = Integer.valueOf(sVersion.substring(0, sVersion.indexOf('.'))).intValue();
		
		// Versions below 5, for example "4.9.10", return false before any property is registered.
		if (nVersionMajor < 5)
			return false;
		
		// Since major is at least 5 here and the minor part is not negative, the test major <= 5
		// && minor <= 0 holds only for 5.0. For "5.0.x" the license key gets an empty library name
		// and a false flag. For "5.1.x" or "6.0.x" it gets "CPRLicenseKey" and true.
		bResult = bResult && m_Properties.initializeProperty("LICENSEKEY"             ,3 ,"CPR" ,(nVersionMajor <= 5 && nVersionMinor <= 0 ? ""                    : "CPRLicenseKey"                 ),"License Key"                ,new String[0]                                                                                                                    ,"",(nVersionMajor >  5 || nVersionMinor >  0),false);
		bResult = bResult && m_Properties.initializeProperty("LICENSECOMPANY"         ,3 ,"CPR" ,(nVersionMajor <= 5 && nVersionMinor <= 0 ? ""                    : "CPRLicenseCompany"             ),"License Company"            ,new String[0]                                                                                                                    ,"",(nVersionMajor >  5 || nVersionMinor >  0),false);
		bResult = bResult && m_Properties.initializeProperty("INPUTFILE"              ,3 ,"CVW" ,"CVWInputFilename"                                                                                                                               ,"InputFilename"               ,new String[0]                                                                                                                    ,"",true,false);
		bResult = bResult && m_Properties.initializeProperty("OUTPUTFILE"             ,3 ,"CVW" ,"CVWOutputFilename"                                                                                                                              ,"OutputFilename"              ,new String[0]                                                                                                                    ,"",true,false);
		bResult = bResult && m_Properties.initializeProperty("ERRORFILE"              ,3 ,""    ,""                                                                                                                                               ,"ErrorFile"                   ,new String[0]                                                                                                                    ,"",false,false);
		// The same 5.0 test picks between two library names. A 5.0 library gets
		// "CPRBackgroundFilename" and any later one gets "BackgroundFile".
		bResult = bResult && m_Properties.initializeProperty("BACKGROUNDFILE"         ,3 ,"CPR" ,(nVersionMajor <= 5 && nVersionMinor <= 0 ? "CPRBackgroundFilename" : "BackgroundFile"              ),"Background File"            ,new String[0]                                                                                                                    ,"",true,false);
		bResult = bResult && m_Properties.initializeProperty("WORKSPACE"              ,3 ,"CPR" ,(nVersionMajor <= 5 && nVersionMinor <= 0 ? "CPRWorkSpace"        : "WorkSpace"                     ),"Workspace"                  ,new String[0]                                                                                                                    ,"",true,false);
		// INPUTFORMAT and PRINTERLOCALISATION are the only entries with a list of allowed value
		// names (eight and five). Every other entry passes an empty array.
		bResult = bResult && m_Properties.initializeProperty("INPUTFORMAT"            ,3 ,"CVW" ,"CVWInputFormat"                                                                                                                                 ,"InputFormat"                 ,new String[] {"FormatAscii","FormatRtf","FormatPdf","FormatPs","FormatPrinterPs","FormatPrinter","FormatHtml","FormatTiff"},"",false ,false);
		bResult = bResult && m_Properties.initializeProperty("PRINTERNAME"            ,3 ,"CPR" ,(nVersionMajor <= 5 && nVersionMinor <= 0 ? "CPRPrinterName"      : "PrinterName"                   ),"PrinterName"                ,new String[0]                                                                                                                    ,"",true ,true);
		bResult = bResult && m_Properties.initializeProperty("PAGESELECTION"          ,3 ,"CPR" ,(nVersionMajor <= 5 && nVersionMinor <= 0 ? "CPRPageSelection"    : "PageSelection"                 ),"PageSelection"              ,new String[0]                                                                                                                    ,"",true ,true);
		bResult = bResult && m_Properties.initializeProperty("DUPLEXPRINT"            ,2 ,"CPR" ,(nVersionMajor <= 5 && nVersionMinor <= 0 ? "CPRDuplexPrint"      : "DuplexPrint"                   ),"DuplexPrint"                ,new String[0]                                                                                                                    ,"",true ,true);
		// For a 5.0 library PRINTERAVAILABLE, PRINTERLOCALISATION, BarcodeFilename and
		// LogoFilename are registered with an empty library name.
		bResult = bResult && m_Properties.initializeProperty("PRINTERAVAILABLE"       ,3 ,"CPR" ,(nVersionMajor <= 5 && nVersionMinor <= 0 ? ""                    : "PrinterAvailable"              ),"Printer available"          ,new String[0]                                                                                                                    ,"",false,true);
		bResult = bResult && m_Properties.initializeProperty("PRINTERLOCALISATION"    ,3 ,"CPR" ,(nVersionMajor <= 5 && nVersionMinor <= 0 ? ""                    : "PrinterLocalisation"           ),"Printer Localization"       ,new String[] {"PrinterDefault","PrinterLocal","PrinterNetwork","PrinterRemote","PrinterShared"}  ,""   ,true,true);
		bResult = bResult && m_Properties.initializeProperty("PRINTDLG_NOSELECTION"   ,2 ,"CPR" ,"PrintSelectionDisable"                                                                                                                           ,"disable page selection"      ,new String[0]                                                                                                                    ,""   ,true,true);
		bResult = bResult && m_Properties.initializeProperty("PRINTDLG_DISABLEPRINTTOFILE",2 ,"CPR" ,"PrintDialogDisableToFile"                                                                                                                 ,"disable file printing"       ,new String[0]                                                                                                                    ,"",true,true);
		// WIN32PARENTHWND shares its type code with PARENTHWND, OWNERHWND and ArgumentHwnd below.
		// It is the only one of these four that the batch push and read lists include.
		bResult = bResult && m_Properties.initializeProperty("WIN32PARENTHWND"        ,7 ,"CVW" ,"ParentHwnd"                                                                                                                                     ,"ParentHwnd"                  ,new String[0]                                                                                                                    ,"",true ,true);
		// WIN32PARENTCAPTION and WIN32PARENTCOORDS are registered but appear in neither the batch
		// push list nor the read list.
		bResult = bResult && m_Properties.initializeProperty("WIN32PARENTCAPTION"     ,3 ,"CVW" ,"ParentCaption"                                                                                                                                  ,"ParentCaption"               ,new String[0]                                                                                                                    ,"",true ,false);
		bResult = bResult && m_Properties.initializeProperty("WIN32PARENTCOORDS"      ,3 ,"CVW" ,"ParentCoords"                                                                                                                                   ,"ParentCoords"                ,new String[0]                                                                                                                    ,"",true,false);
		// DEVICEDATA is kept out of the batch lists. Only the device data branches of
		// executeFunction move it, and GETDEVICEDATA treats the value read as a byte array.
		bResult = bResult && m_Properties.initializeProperty("DEVICEDATA"             ,5 ,"CVW" ,"Devicedata"                                                                                                                                     ,"DeviceData"                  ,new String[0]                                                                                                                    ,"",true ,true);
		bResult = bResult && m_Properties.initializeProperty("DISABLEEXIT"            ,2 ,"CVW" ,"CVWExitButtonDisable"                                                                                                                           ,"ExitButton disable"          ,new String[0]                                                                                                                    ,"",true,true);
		// CLOSEVIEW has no prefix and its own key as name, like LOAD and SAVE of the format job. It
		// is never pushed; executeFunction() only reads it locally to choose the close path.
		bResult = bResult && m_Properties.initializeProperty("CLOSEVIEW"              ,2 ,""    ,"CLOSEVIEW"                                                                                                                                      ,"Close view"                  ,new String[0]                                                                                                                    ,"",true ,false);
		
		// The color, page size and signature size and time entries use type 1, the same type
		// EXECUTE gets when fetchLastError() reads it as an Integer.
		bResult = bResult && m_Properties.initializeProperty("EDITCOLOR"              ,1 ,"CVW" ,"CVWEditColor"                                                                                                                                   ,"EditColor"                   ,new String[0]                                                                                                                    ,"",true ,true);
		bResult = bResult && m_Properties.initializeProperty("FOCUSCOLOR"             ,1 ,"CVW" ,"CVWFocusColor"                                                                                                                                  ,"FocusColor"                  ,new String[0]                                                                                                                    ,"",true ,true);
		
		bResult = bResult && m_Properties.initializeProperty("DISABLEEDIT"            ,2 ,"CVW" ,"CVWEditButtonDisable"                                                                                                                           ,"EditButton disable"          ,new String[0]                                                                                                                    ,"",true,true);
		bResult = bResult && m_Properties.initializeProperty("DISABLEGOTO"            ,2 ,"CVW" ,"CVWGotoButtonDisable"                                                                                                                           ,"GotoButton disable"          ,new String[0]                                                                                                                    ,"",true,true);
		bResult = bResult && m_Properties.initializeProperty("DISABLESEARCH"          ,2 ,"CVW" ,"CVWSearchButtonDisable"                                                                                                                         ,"SearchButton disable"        ,new String[0]                                                                                                                    ,"",true,true);
		bResult = bResult && m_Properties.initializeProperty("DISABLEPRINT"           ,2 ,"CVW" ,"CVWPrintButtonDisable"                                                                                                                          ,"PrintButton disable"         ,new String[0]                                                                                                                    ,"",true,true);
		bResult = bResult && m_Properties.initializeProperty("DISABLEMAIL"            ,2 ,"CVW" ,"CVWMailButtonDisable"                                                                                                                           ,"MailButton disable"          ,new String[0]                                                                                                                    ,"",true,true);
		bResult = bResult && m_Properties.initializeProperty("DISABLESAVE"            ,2 ,"CVW" ,"CVWSaveButtonDisable"                                                                                                                           ,"SaveButton disable"          ,new String[0]                                                                                                                    ,"",true,true);
		bResult = bResult && m_Properties.initializeProperty("DISABLEOPEN"            ,2 ,"CVW" ,"CVWFileOpenButtonDisable"                                                                                                                       ,"FileOpenButton disable"      ,new String[0]                                                                                                                    ,"",true,true);
		bResult = bResult && m_Properties.initializeProperty("DISABLESIGN"            ,2 ,"CVW" ,"CVWSignButtonDisable"                                                                                                                           ,"SignButton disable"          ,new String[0]                                                                                                                    ,"",true,true);
		
		bResult = bResult && m_Properties.initializeProperty("DISABLEINFODLG"         ,2 ,"CVW" ,"CVWInfoDlgDisable"                                                                                                                              ,"InfoDialog disable"          ,new String[0]                                                                                                                    ,"",true,true);
		bResult = bResult && m_Properties.initializeProperty("DISABLEPRINTDLG"        ,2 ,"CVW" ,"CVWPrintDialogDisable"                                                                                                                          ,"PrintDialog disable"         ,new String[0]                                                                                                                    ,"",true,true);
		bResult = bResult && m_Properties.initializeProperty("DISABLESTATUS"          ,2 ,"CVW" ,"CVWStatusBarDisable"                                                                                                                            ,"StatusBar disable"           ,new String[0]                                                                                                                    ,"",true,true);
		bResult = bResult && m_Properties.initializeProperty("DISABLETOOL"            ,2 ,"CVW" ,"CVWToolBarDisable"                                                                                                                              ,"ToolBar disable"             ,new String[0]                                                                                                                    ,"",true,true);
		bResult = bResult && m_Properties.initializeProperty("DISABLETITLE"           ,2 ,"CVW" ,"CVWTitleBarDisable"                                                                                                                             ,"TitleBar disable"            ,new String[0]                                                                                                                    ,"",true,true);
		bResult = bResult && m_Properties.initializeProperty("DISABLEMENU"            ,2 ,"CVW" ,"CVWMenuBarDisable"                                                                                                                              ,"MenuBar disable"             ,new String[0]                                                                                                                    ,"",true,true);
		bResult = bResult && m_Properties.initializeProperty("DISABLESCROLL"          ,2 ,"CVW" ,"CVWScrollButtonDisable"                                                                                                                         ,"ScrollButton disable"        ,new String[0]                                                                                                                    ,"",true,true);
		bResult = bResult && m_Properties.initializeProperty("DISABLEOPTION"          ,2 ,"CVW" ,"CVWOptionButtonDisable"                                                                                                                         ,"OptionButton disable"        ,new String[0]                                                                                                                    ,"",true,true);
		bResult = bResult && m_Properties.initializeProperty("DISABLELIST"            ,2 ,"CVW" ,"CVWListButtonDisable"                                                                                                                           ,"ListButton disable"          ,new String[0]                                                                                                                    ,"",true,true);
		
		bResult = bResult && m_Properties.initializeProperty("TOOLTIPEDIT"            ,3 ,"CVW" ,"CVWEditButtonTip"                                                                                                                               ,"EditButtonTip"               ,new String[0]                                                                                                                    ,"",true,true);
		bResult = bResult && m_Properties.initializeProperty("TOOLTIPGOTO"            ,3 ,"CVW" ,"CVWGotoButtonTip"                                                                                                                               ,"GotoButtonTip"               ,new String[0]                                                                                                                    ,"",true,true);
		bResult = bResult && m_Properties.initializeProperty("TOOLTIPMAIL"            ,3 ,"CVW" ,"CVWMailButtonTip"                                                                                                                               ,"MailButtonTip"               ,new String[0]                                                                                                                    ,"",true,true);
		bResult = bResult && m_Properties.initializeProperty("TOOLTIPOPEN"            ,3 ,"CVW" ,"CVWOpenButtonTip"                                                                                                                               ,"OpenButtonTip"               ,new String[0]                                                                                                                    ,"",true,true);
		bResult = bResult && m_Properties.initializeProperty("TOOLTIPPAGEDOWN"        ,3 ,"CVW" ,"CVWPageDnButtonTip"                                                                                                                             ,"PageDownButtonTip"           ,new String[0]                                                                                                                    ,"",true,true);
		bResult = bResult && m_Properties.initializeProperty("TOOLTIPPAGEUP"          ,3 ,"CVW" ,"CVWPageUpButtonTip"                                                                                                                             ,"PageUpButtonTip"             ,new String[0]                                                                                                                    ,"",true,true);
		bResult = bResult && m_Properties.initializeProperty("TOOLTIPPRINT"           ,3 ,"CVW" ,"CVWPrintButtonTip"                                                                                                                              ,"PrintButtonTip"              ,new String[0]                                                                                                                    ,"",true,true);
		bResult = bResult && m_Properties.initializeProperty("TOOLTIPSAVE"            ,3 ,"CVW" ,"CVWSaveButtonTip"                                                                                                                               ,"SaveButtonTip"               ,new String[0]                                                                                                                    ,"",true,true);
		bResult = bResult && m_Properties.initializeProperty("TOOLTIPSEARCH"          ,3 ,"CVW" ,"CVWSearchButtonTip"                                                                                                                             ,"SearchButtonTip"             ,new String[0]                                                                                                                    ,"",true,true);
		
		bResult = bResult && m_Properties.initializeProperty("STATUSEDIT"             ,3 ,"CVW" ,"CVWEditStatusText"                                                                                                                              ,"EditStatusText"              ,new String[0]                                                                                                                    ,"",true,true);
		bResult = bResult && m_Properties.initializeProperty("STATUSGOTO"             ,3 ,"CVW" ,"CVWGotoStatusText"                                                                                                                              ,"GotoStatusText"              ,new String[0]                                                                                                                    ,"",true,true);
		bResult = bResult && m_Properties.initializeProperty("STATUSMAIL"             ,3 ,"CVW" ,"CVWMailStatusText"                                                                                                                              ,"MailStatusText"              ,new String[0]                                                                                                                    ,"",true,true);
		bResult = bResult && m_Properties.initializeProperty("STATUSOPEN"             ,3 ,"CVW" ,"CVWOpenStatusText"                                                                                                                              ,"OpenStatusText"              ,new String[0]                                                                                                                    ,"",true,true);
		bResult = bResult && m_Properties.initializeProperty("STATUSPAGEDOWN"         ,3 ,"CVW" ,"CVWPageDnStatusText"                                                                                                                            ,"PageDownStatusText"          ,new String[0]                                                                                                                    ,"",true,true);
		bResult = bResult && m_Properties.initializeProperty("STATUSPAGEUP"           ,3 ,"CVW" ,"CVWPageUpStatusText"                                                                                                                            ,"PageUpStatusText"            ,new String[0]                                                                                                                    ,"",true,true);
		bResult = bResult && m_Properties.initializeProperty("STATUSPRINT"            ,3 ,"CVW" ,"CVWPrintStatusText"                                                                                                                             ,"PrintStatusText"             ,new String[0]                                                                                                                    ,"",true,true);
		bResult = bResult && m_Properties.initializeProperty("STATUSSAVE"             ,3 ,"CVW" ,"CVWSaveStatusText"                                                                                                                              ,"SaveStatusText"              ,new String[0]                                                                                                                    ,"",true,true);
		bResult = bResult && m_Properties.initializeProperty("STATUSSEARCH"           ,3 ,"CVW" ,"CVWSearchStatusText"                                                                                                                            ,"SearchStatusText"            ,new String[0]                                                                                                                    ,"",true,true);
		
		bResult = bResult && m_Properties.initializeProperty("AUTOSAVE"               ,2 ,"CVW" ,"CVWAutoSaveAlways"                                                                                                                              ,"AutoSaveAlways"              ,new String[0]                                                                                                                    ,"",true,true);
		bResult = bResult && m_Properties.initializeProperty("AUTOSAVEPRINT"          ,2 ,"CVW" ,"CVWAutoSaveBeforePrint"                                                                                                                         ,"AutoSaveBeforePrint"         ,new String[0]                                                                                                                    ,"",true,true);
		
		bResult = bResult && m_Properties.initializeProperty("SAVEFORMATS"            ,3 ,"CVW" ,"CVWSaveAsFormats"                                                                                                                               ,"SaveAsFormats"               ,new String[0]                                                                                                                    ,"",true,true);
		bResult = bResult && m_Properties.initializeProperty("SAVEASDIALOG"           ,2 ,"CVW" ,"CVWUseSaveAsDialog"                                                                                                                             ,"UseSaveAsDialog"             ,new String[0]                                                                                                                    ,"",true,true);
		bResult = bResult && m_Properties.initializeProperty("MAILADDRESS"            ,3 ,"CVW" ,"CVWMailAddress"                                                                                                                                 ,"MailAddress"                 ,new String[0]                                                                                                                    ,"",true,true);
		bResult = bResult && m_Properties.initializeProperty("MAILSUBJECT"            ,3 ,"CVW" ,"CVWMailSubject"                                                                                                                                 ,"MailSubject"                 ,new String[0]                                                                                                                    ,"",true,true);
		bResult = bResult && m_Properties.initializeProperty("MAILNOTETEXT"           ,3 ,"CVW" ,"CVWMailNoteText"                                                                                                                                ,"MailNoteText"                ,new String[0]                                                                                                                    ,"",true,true);
		
		bResult = bResult && m_Properties.initializeProperty("REPORT"                 ,2 ,"CVW" ,"CVWReport"                                                                                                                                      ,"Report"                      ,new String[0]                                                                                                                    ,"",true,true);
		bResult = bResult && m_Properties.initializeProperty("PAGESIZE"               ,1 ,"CVW" ,"CVWPageSize"                                                                                                                                    ,"PageSize"                    ,new String[0]                                                                                                                    ,"",true,true);
		bResult = bResult && m_Properties.initializeProperty("TITLE"                  ,3 ,"CVW" ,"CVWTitleString"                                                                                                                                 ,"TitleString"                 ,new String[0]                                                                                                                    ,"",true,true);
		
		bResult = bResult && m_Properties.initializeProperty("SIGNATUREBACKGROUNDCOLOR"         ,1 ,"CVW" ,"CVWSignatureBackgroundColor"        ,"SignatureBackgroundColor"        ,new String[0] ,"",true,true);
		bResult = bResult && m_Properties.initializeProperty("SIGNATUREREQUIREDBACKGROUNDCOLOR" ,1 ,"CVW" ,"CVWSignatureRequiredBackgroundColor","SignatureRequiredBackgroundColor",new String[0] ,"",true,true);
		bResult = bResult && m_Properties.initializeProperty("SIGNATUREPADID"                   ,3 ,"CVW" ,"CVWSignaturePadID"                  ,"SignaturePadID"                  ,new String[0] ,"",true,true);
		bResult = bResult && m_Properties.initializeProperty("SIGNATUREAPILICENCE"              ,3 ,"CVW" ,"CVWSignApiLicense"                  ,"SignApiLicense"                  ,new String[0] ,"",true,true);
		bResult = bResult && m_Properties.initializeProperty("SIGNATURETIME"                    ,1 ,"CVW" ,"CVWSignatureTime"                   ,"SignatureTime"                   ,new String[0] ,"",true,true);
		bResult = bResult && m_Properties.initializeProperty("SIGNATUREREQUIREDSIZE"            ,1 ,"CVW" ,"CVWSignatureRequiredSize"           ,"SignatureRequiredSize"           ,new String[0] ,"",true,true);
		
		bResult = bResult && m_Properties.initializeProperty("SIGNATUREDATAVISIBLE"             ,2 ,"CVW" ,"CVWSignatureDataVisible"            ,"SignatureDataVisible"            ,new String[0] ,"",true,true);
		bResult = bResult && m_Properties.initializeProperty("SIGNATUREDIALOG"                  ,2 ,"CVW" ,"CVWSignatureDialog"                 ,"SignatureDialog"                 ,new String[0] ,"",true,true);
		bResult = bResult && m_Properties.initializeProperty("SIGNATUREAPI"                     ,3 ,"CVW" ,"CVWSignatureApi"                    ,"SignatureApi"                    ,new String[0] ,"",true,true);
		
		// The count is read in the batch. The per-entry fields that follow are moved one at a time
		// by the signature overloads of executeFunction.
		bResult = bResult && m_Properties.initializeProperty("SIGNATUREINFOCOUNT"               ,3 ,"CVW" ,"CVWSignatureInfo.Count"             ,"SignatureInfoCount"              ,new String[0] ,"",false,true);
		// SIGNATUREINFONUMBER selects which signature entry the following info fields refer to. It
		// is pushed first in every signature branch of executeFunction.
		bResult = bResult && m_Properties.initializeProperty("SIGNATUREINFONUMBER"              ,3 ,"CVW" ,"CVWSignatureInfoNumber"             ,"SignatureInfoNumber"              ,new String[0] ,"",true,false);
		bResult = bResult && m_Properties.initializeProperty("SIGNATUREINFONAME"                ,3 ,"CVW" ,"CVWSignatureInfo-Name"              ,"SignatureInfoName"               ,new String[0] ,"",true,true);
		bResult = bResult && m_Properties.initializeProperty("SIGNATUREINFOREASON"              ,3 ,"CVW" ,"CVWSignatureInfo-Reason"            ,"SignatureInfoReason"             ,new String[0] ,"",true,true);
		bResult = bResult && m_Properties.initializeProperty("SIGNATUREINFOSIGNED"              ,3 ,"CVW" ,"CVWSignatureInfo-Signed"            ,"SignatureInfoSigned"             ,new String[0] ,"",true,true);
		bResult = bResult && m_Properties.initializeProperty("SIGNATUREINFOCUSTOM"              ,3 ,"CVW" ,"CVWSignatureInfo-custom"            ,"SignatureInfoCustom"             ,new String[0] ,"",true,true);
		bResult = bResult && m_Properties.initializeProperty("SIGNATUREINFOREQUIRED"            ,3 ,"CVW" ,"CVWSignatureInfo-Required"          ,"SignatureInfoRequired"           ,new String[0] ,"",false,true);
		bResult = bResult && m_Properties.initializeProperty("SIGNATUREINFOTIME"                ,3 ,"CVW" ,"CVWSignatureInfo-Time"              ,"SignatureInfoTime"               ,new String[0] ,"",false,true);
		
		bResult = bResult && m_Properties.initializeProperty("SIGNATURECERTIFICATE"             ,3 ,"CVW" ,"CVWSignatureCertificat"             ,"SignatureCertificate"            ,new String[0] ,"",true,false);
		
		// PARENTHWND, OWNERHWND and the four window position and size entries are registered but
		// are not in the batch lists.
		bResult = bResult && m_Properties.initializeProperty("PARENTHWND"                       ,7 ,"CVW" ,"CVWParentHwnd"                      ,"ParentHwnd"                      ,new String[0] ,"",true ,true);
		bResult = bResult && m_Properties.initializeProperty("OWNERHWND"                        ,7 ,"CVW" ,"CVWOwnerHwnd"                       ,"OwnerHwnd"                       ,new String[0] ,"",true ,true);
		
		bResult = bResult && m_Properties.initializeProperty("WindowPosX"                       ,1 ,"CVW" ,"CVWWindowPosX"                      ,"WindowPosX"                      ,new String[0] ,"",true ,true);
		bResult = bResult && m_Properties.initializeProperty("WindowPosY"                       ,1 ,"CVW" ,"CVWWindowPosY"                      ,"WindowPosY"                      ,new String[0] ,"",true,true);
		bResult = bResult && m_Properties.initializeProperty("WindowSizeX"                      ,1 ,"CVW" ,"CVWWindowSizeX"                     ,"WindowSizeX"                     ,new String[0] ,"",true ,true);
		bResult = bResult && m_Properties.initializeProperty("WindowSizeY"                      ,1 ,"CVW" ,"CVWWindowSizeY"                     ,"WindowSizeY"                     ,new String[0] ,"",true,true);
		
		// VWCLOSE and VWPOSWINDOW are pushed by executeFunction(String,Object) after ArgumentHwnd
		// is set from the caller's number. Their own stored values are not changed by that call.
		bResult = bResult && m_Properties.initializeProperty("VWCLOSE"                          ,2 ,"CVW" ,"CVWCibVWClose"             ,"Close"                           ,new String[0] ,"",true,false);
		bResult = bResult && m_Properties.initializeProperty("VWPOSWINDOW"                      ,2 ,"CVW" ,"CVWCibVWPosWindow"         ,"PosWindow"                       ,new String[0] ,"",true,false);
		// ArgumentHwnd carries the number passed to the VWPOSWINDOW and VWCLOSE branches,
		// converted with longValue().
		bResult = bResult && m_Properties.initializeProperty("ArgumentHwnd"                     ,7 ,"CVW" ,"CVWm_ArgumentHwnd"          ,"ArgumentHwnd"                    ,new String[0] ,"",true ,false);
		// PRINTEDPAGES uses the same 5.0 switch: "CPRPrintedPageCount" for 5.0 and
		// "PrintedPageCount" for later libraries.
		bResult = bResult && m_Properties.initializeProperty("PRINTEDPAGES"           ,1 ,"CPR" ,(nVersionMajor <= 5 && nVersionMinor <= 0 ? "CPRPrintedPageCount" : "PrintedPageCount" ),"PrintedPageCount",new String[0]                                                                                                    ,"",false,true);
		
		// BarcodeFilename and LogoFilename use their own key as the library name on later releases
		// and an empty name on 5.0.
		bResult = bResult && m_Properties.initializeProperty("BarcodeFilename"        ,3 ,"CPR" ,(nVersionMajor <= 5 && nVersionMinor <= 0 ? ""                    : "BarcodeFilename"                ),"BarcodeFilename"  ,new String[0]                                                                                                                                  ,"",true,false);
		bResult = bResult && m_Properties.initializeProperty("LogoFilename"           ,3 ,"CPR" ,(nVersionMajor <= 5 && nVersionMinor <= 0 ? ""                    : "LogoFilename"                   ),"LogoFilename"     ,new String[0]                                                                                                                                  ,"",true,false);

		//callback declares
		bResult = bResult && m_Properties.initializeProperty("CALLBACKUSERDATA",6 ,"CWR" ,"ViewCallbackUserdata"     ,"callback userdata" ,new String[0] ,"",true,false);
		// The activate and deactivate entries use the CWR prefix, like EXECUTE and
		// CALLBACKUSERDATA. Their keys come from the constants so they match the function names
		// checked in executeFunction(String,Object).
		bResult = bResult && m_Properties.initializeProperty(PROPERTY_ACTIVATECALLBACK,3 ,"CWR" ,"ViewActivateCallback"     ,"activate callback" ,new String[0] ,"",true,false);
		bResult = bResult && m_Properties.initializeProperty(PROPERTY_DEACTIVATECALLBACK,3 ,"CWR" ,"ViewDeactivateCallback"     ,"deactivate callback" ,new String[0] ,"",true,false);
		
		// True only if every registration above succeeded.
		return bResult;
	}
	
	protected boolean initializeBaseProperties() {
		// The base properties are set up first; if that fails, no library call is made here.
		boolean bResult = super.initializeBaseProperties();
		if (!bResult)
			return false;
		
		{
			// Asks the library for its version as the first call. That makes it the check that the
			// library can be reached at all. VERSIONSTRING, which initializeAllProperties() needs,
			// is set only when this call succeeds.
			m_Properties.initializeProperty("EXECUTE",1,"CWR", "Execute", "Execute",new String[0],"",true,true);
			setProperty("FUNCTION","CWRViewGetVersion");
			// The || short-circuits, so EXECUTE is read only after the FUNCTION push succeeded.
			// Either failure sets ERROR to -1 with a text saying the library was not found, and
			// returns false.
			if (!executeSetProperty("FUNCTION") || !executeGetProperty("EXECUTE")) {
				setProperty("ERROR",new Integer(-1));
				setProperty("ERRORTEXT","cibvw library nicht gefunden");
				return false;
			}
			// EXECUTE must hold an Integer here. That packed value is kept in VERSION and rendered
			// by getVersionString(), for example 0x05010123 becomes "5.1.123".
			setProperty("VERSION",(Integer) getProperty("EXECUTE"));
			setProperty("VERSIONSTRING",getVersionString(((Integer) getProperty("VERSION")).intValue()));
		}
		return true;
	}
	
	/**
	* F&uuml;hrt eine Funktion aus.
	* @param asFunction Funktion
	* @return Funktionswert
	*/
	public Object executeFunction(String asFunction) {
		// Runs one named action after pushing all options. Data branches return their result,
		// GETDEVICEDATA returns a byte array, and the close branch returns Boolean true. An
		// unknown name returns null with ERROR set to -2, and a null name returns null. Runtime
		// exceptions are traced and rethrown.
		try {
			Trace.trace("executeFunction " + asFunction + Trace.LINE_SEPARATOR);
			// Returns Boolean false without touching ERROR or ERRORTEXT.
			if (!isInitialized())
				return new Boolean(false);
			// The full option push runs before the branch is chosen, also for a null or unknown
			// name. It leaves FUNCTION holding "CWRView".
			executeSetProperties();
			// A null name does nothing after the option push and falls through to return null,
			// without setting ERROR.
			if (asFunction == null) {
			} else if (asFunction.equals("GETDEVICEDATA")) {
				executeGetProperty("DEVICEDATA");
				// The byte array is cloned right after the read, before fetchLastError() and
				// executeGetProperties() make further library calls. A null return value gives
				// null.
				byte[] result = (m_ReturnValue==null)?null:((byte[])m_ReturnValue).clone();
				fetchLastError();
				// Errors are fetched first, then the options are read back. After the call, ERROR,
				// ERRORTEXT and the option values all reflect the library's state.
				executeGetProperties();
				return result;
			} else if (asFunction.equals("SETDEVICEDATA")) {
				// This overload takes no data. It pushes the DEVICEDATA value already stored on
				// the job, so the caller must set it first. executeFunction(String,Object) takes
				// the data as its parameter instead.
				executeSetProperties();
				executeSetProperty("DEVICEDATA");
				fetchLastError();
				executeGetProperties();
				return new Boolean(true);
			} else if (asFunction.equals("CLOSEVIEW")) {
				// The same close sequence as executeFunction() with CLOSEVIEW set, followed by
				// fetchLastError(). It returns Boolean true whatever ERROR then holds.
				m_Properties.initializeProperty("EXECUTE", 1, "CWR", "Execute", "Execute", new String[0], "", true, true);
				setProperty("FUNCTION", "CWRViewClose");
				setProperty("EXECUTE", new Long(0));
				executeSetProperty("FUNCTION");
				executeSetProperty("EXECUTE");
				fetchLastError();
				return new Boolean(true);
			} else {
				// An unknown name, for example "FOO", sets ERROR to -2 and ERRORTEXT to
				// "unbekannte Funktion: FOO" and returns null. fetchLastError() is not called on
				// this path.
				setProperty("ERROR",new Integer(-2));
				setProperty("ERRORTEXT","unbekannte Funktion: "+asFunction);
				return null;
			}
			// Reached only when asFunction is null.
			return null;
		} catch (RuntimeException e) {
			Trace.trace("Exception in JComodJob.executeFunction(" + asFunction + "): " + e.toString() + Trace.LINE_SEPARATOR);
			// fillInStackTrace() replaces the recorded stack trace with the stack at this catch.
			// The same exception object is rethrown, so callers see its original type and message.
			throw (RuntimeException) e.fillInStackTrace();
		}
	}
	
	/**
	* Behandelt callback Funktionen
	* @param event Callbackevent
	*/
	public void callback(CallbackEvent event) {
		// Events that filterCallback() rejects for "View" are ignored without tracing.
		if (!filterCallback(event,"View"))
			return;
		try {
			String functionName = event.getFunction();
			Trace.trace("JCibViewJob.callback " + functionName + "id=" + event.getHandle() + "/" + event.getHandle() + " userdata="+event.getUserdata() + Trace.LINE_SEPARATOR);
			// ViewOnFormular is the only function handled; other names return silently. A null
			// function name throws a NullPointerException, which the catch below wraps.
			if (functionName.equals("ViewOnFormular")) {
				// Only an event with zero user arguments is forwarded. Any other count is traced
				// and the event's return value is left untouched.
				if (event.getUserArgumentCount() == 0) {
					ViewOnFormularCallbackEvent e = new ViewOnFormularCallbackEvent(this,event.getUserdata());
					fireOnView(e);
					// Whatever the listeners left in e.Return goes back to the caller as the
					// callback's return value.
					event.setReturnValue(e.Return);
				} else {
					Trace.trace("callback: expected 0 user arguments, found " + event.getUserArgumentCount());
				}
			}
		} catch (Exception e) {
			// Any exception, including one thrown by a listener, is printed and then rethrown as a
			// JJobCallbackException. That exception carries the job name, the event handle, the
			// function name and the original message.
			e.printStackTrace();
			throw (RuntimeException) (new JJobCallbackException("JCibViewJob",event.getHandle(),event.getFunction(),e.getMessage())).fillInStackTrace();
		}
	}
	
	/**
	 * Synchronized with removeCibViewCallbackListener(), so the chain and m_ListenerAdded change
	 * together. Only the first add registers this job with the base callback list, so callback()
	 * receives events only while at least one view listener is counted. Example: two adds give a
	 * count of 2 and one base registration.
	 */
	public synchronized void addCibViewCallbackListener(ICibViewCallbackListener l) {
		if (m_ListenerAdded==0)
			addCallbackListener(this);
		m_ViewCallbackListener = CallbackEventMulticaster.add(m_ViewCallbackListener,l);
		// The count rises on every call, whatever the multicaster does with the listener it is
		// given.
		m_ListenerAdded++;
		Trace.trace("added ViewCallbackListener, now " + m_ListenerAdded + Trace.LINE_SEPARATOR);
	}
	
	/**
	 * Removes l from the chain and lowers the count only if the chain changed. Example: after
	 * adding A and B the count is 2. Removing A gives 1, removing a never-added C keeps 1, and
	 * removing B gives 0 and unregisters this job.
	 */
	public synchronized void removeCibViewCallbackListener(ICibViewCallbackListener l) {
		ICibViewCallbackListener old = m_ViewCallbackListener;
		m_ViewCallbackListener = CallbackEventMulticaster.remove(m_ViewCallbackListener,l);
		// The count drops only when l was in the chain, so it always equals the number of
		// listeners held. At zero this job leaves the base callback list.
		if (m_ViewCallbackListener != old)
			m_ListenerAdded--;
		Trace.trace("removed ViewCallbackListener, remaining " + m_ListenerAdded + Trace.LINE_SEPARATOR);
		// When the count is already 0, this runs on every call, including the call with null made
		// by fireOnView().
		if (m_ListenerAdded==0)
			removeCallbackListener(this);
		Trace.trace("m_CallbackListener="+m_CallbackListener+",m_ViewCallbackListener="+m_ViewCallbackListener + Trace.LINE_SEPARATOR);
	}
	
	/**
	 * Delivers a ViewOnFormular event from callback() to the listener chain. The listeners answer
	 * through e.Return, which callback() hands back to the library.
	 */
	public void fireOnView(ViewOnFormularCallbackEvent e) {
		// Nothing is dispatched while no view listener is registered. The chain is read once, so a
		// removal on another thread cannot empty it between the check and the call.
		ICibViewCallbackListener listener = m_ViewCallbackListener;
		if (listener==null)
			return;
		listener.callbackViewOnFormular(e);
		// A false answer calls removeCibViewCallbackListener(null), which takes no listener out
		// and so leaves m_ListenerAdded and the base callback list as they are.
		if (!e.Return) {
			//ViewOnFormular has returned FALSE. No listener is unregistered.
			removeCibViewCallbackListener(null);
		}
	}
	
	/**
	* Liest den letzten Fehler aus.
	*/
	protected void fetchLastError() {
		// Makes two library calls in sequence. First the error code is read into ERROR, and the
		// text is read only for a positive code. Both calls leave FUNCTION holding their own call
		// name.
		m_Properties.initializeProperty("EXECUTE", 1, "CWR", "Execute", "Execute", new String[0], "", true, true);
		setProperty("FUNCTION", "CWRViewGetError");
		executeSetProperty("FUNCTION");
		executeGetProperty("EXECUTE");
		// EXECUTE must hold an Integer here, because of the type 1 registration just above.
		setProperty("ERROR", (Integer) getProperty("EXECUTE"));
		// A null or non-positive code clears ERRORTEXT. For example, ERROR 0 gives a null text and
		// ERROR 3 leads to the second call below.
		if ((getProperty("ERROR") == null) || (((Integer) getProperty("ERROR")).intValue() <= 0)) {
			setProperty("ERRORTEXT", null);
		} else {
			// EXECUTE is registered again with type 3, so the text read below comes back as the
			// String that is cast. This registration stays in place after the method returns.
			m_Properties.initializeProperty("EXECUTE", 3, "CWR", "Execute", "Execute", new String[0], "", true, true);
			setProperty("FUNCTION", "CWRViewGetErrorText");
			executeSetProperty("FUNCTION");
			executeGetProperty("EXECUTE");
			setProperty("ERRORTEXT", (String) getProperty("EXECUTE"));
		}
	}
	
	/**
	 * Writes one text field of one signature entry. aoSignatureNumber selects the entry and
	 * apParam is the text. Each known name pushes the number and then the field, fetches errors
	 * and returns Boolean true whatever ERROR holds. An unknown name sets ERROR to -2 and returns
	 * null.
	 */
	public Object executeFunction(String asFunction,Object aoSignatureNumber, Object apParam) {
		try {
			// As in the other overloads, an uninitialized job returns Boolean false before any
			// push.
			if (!isInitialized())
				return new Boolean(false);
			executeSetProperties();
			Trace.trace("executeFunction " + asFunction + Trace.LINE_SEPARATOR);
			if (asFunction == null) {
			} else if (asFunction.equals("SETSIGNATUREINFONAME")) {
				// aoSignatureNumber selects the signature entry. SIGNATUREINFONUMBER is pushed before the
				// field it qualifies in every branch here, and that order must be kept. apParam
				// must be a String; any other type fails the cast, and the exception is traced and
				// rethrown.
				setProperty("SIGNATUREINFONUMBER",aoSignatureNumber);
				executeSetProperty("SIGNATUREINFONUMBER");
				setProperty("SIGNATUREINFONAME", (String) apParam);
				executeSetProperty("SIGNATUREINFONAME");
				fetchLastError();
				return new Boolean(true);
			} else if (asFunction.equals("SETSIGNATUREINFOREASON")) {
				setProperty("SIGNATUREINFONUMBER",aoSignatureNumber);
				executeSetProperty("SIGNATUREINFONUMBER");
				setProperty("SIGNATUREINFOREASON", (String) apParam);
				executeSetProperty("SIGNATUREINFOREASON");
				fetchLastError();
				return new Boolean(true);
			} else if (asFunction.equals("SETSIGNATUREINFOCUSTOM")) {
				setProperty("SIGNATUREINFONUMBER",aoSignatureNumber);
				executeSetProperty("SIGNATUREINFONUMBER");
				setProperty("SIGNATUREINFOCUSTOM", (String) apParam);
				executeSetProperty("SIGNATUREINFOCUSTOM");
				fetchLastError();
				return new Boolean(true);
			} else {
				// Unknown names set ERROR to -2 and ERRORTEXT to the "unbekannte Funktion" text
				// plus the name, then return null.
				setProperty("ERROR",new Integer(-2));
				setProperty("ERRORTEXT","unbekannte Funktion: "+asFunction);
				return null;
			}
			// Reached only for a null name, after the options were pushed.
			return null;
		} catch (RuntimeException e) {
			Trace.trace("Exception in JComodJob.executeFunction(" + asFunction + "): " + e.toString() + Trace.LINE_SEPARATOR);
			throw (RuntimeException) e.fillInStackTrace();
		}
	}

	/**
	 * Runs actions that take one parameter. For the signature getters apParam is the entry number,
	 * and the field read is returned. For the callback keys it is a String. For the window calls
	 * it is a Number handle, and for SETDEVICEDATA it is the data itself. An unknown name sets
	 * ERROR to -2 and returns null.
	 */
	public Object executeFunction(String asFunction,Object apParam) {
		try {
			if (!isInitialized())
				return new Boolean(false);
			executeSetProperties();
			Trace.trace("executeFunction " + asFunction + Trace.LINE_SEPARATOR);
			// Unlike the other overloads, a null name returns at once, with the same null result.
			if (asFunction == null) {
				return null;
			} else if (asFunction.equals("GETSIGNATUREINFONAME")) {
				// Example: "GETSIGNATUREINFONAME" with 2 pushes entry number 2, reads that entry's
				// name and returns it as stored by getProperty(). fetchLastError() updates ERROR
				// first, but the value is returned even when ERROR is set.
				setProperty("SIGNATUREINFONUMBER",apParam);
				executeSetProperty("SIGNATUREINFONUMBER");
				executeGetProperty("SIGNATUREINFONAME");
				fetchLastError();
				return getProperty("SIGNATUREINFONAME");
			} else if (asFunction.equals("GETSIGNATUREINFOREASON")) {
				setProperty("SIGNATUREINFONUMBER",apParam);
				executeSetProperty("SIGNATUREINFONUMBER");
				executeGetProperty("SIGNATUREINFOREASON");
				fetchLastError();
				return getProperty("SIGNATUREINFOREASON");
			} else if (asFunction.equals("GETSIGNATUREINFOSIGNED")) {
				setProperty("SIGNATUREINFONUMBER",apParam);
				executeSetProperty("SIGNATUREINFONUMBER");
				executeGetProperty("SIGNATUREINFOSIGNED");
				fetchLastError();
				return getProperty("SIGNATUREINFOSIGNED");
			} else if (asFunction.equals("GETSIGNATUREINFOCUSTOM")) {
				setProperty("SIGNATUREINFONUMBER",apParam);
				executeSetProperty("SIGNATUREINFONUMBER");
				executeGetProperty("SIGNATUREINFOCUSTOM");
				fetchLastError();
				return getProperty("SIGNATUREINFOCUSTOM");
			} else if (asFunction.equals("GETSIGNATUREINFOTIME")) {
				setProperty("SIGNATUREINFONUMBER",apParam);
				executeSetProperty("SIGNATUREINFONUMBER");
				executeGetProperty("SIGNATUREINFOTIME");
				fetchLastError();
				return getProperty("SIGNATUREINFOTIME");
			} else if (asFunction.equals("GETSIGNATUREINFOREQUIRED")) {
				setProperty("SIGNATUREINFONUMBER",apParam);
				executeSetProperty("SIGNATUREINFONUMBER");
				executeGetProperty("SIGNATUREINFOREQUIRED");
				fetchLastError();
				return getProperty("SIGNATUREINFOREQUIRED");
			} else if(asFunction.equals(PROPERTY_ACTIVATECALLBACK)) {
                               // apParam must be a String or null. Any other type throws a
                               // ClassCastException, which is traced and rethrown. These two
                               // callback branches do not call fetchLastError(), so ERROR keeps
                               // its previous value.
                               setProperty(PROPERTY_ACTIVATECALLBACK, (String) apParam);
                               executeSetProperty(PROPERTY_ACTIVATECALLBACK);
                               return new Boolean(true);
                       }
                        else if(asFunction.equals(PROPERTY_DEACTIVATECALLBACK)) {
                               setProperty(PROPERTY_DEACTIVATECALLBACK, (String) apParam);
                               executeSetProperty(PROPERTY_DEACTIVATECALLBACK);
                               return new Boolean(true);
                       }
			else if(asFunction.equals("VWPOSWINDOW")) {
				// apParam must be a Number, so an Integer 42 becomes 42L. A null parameter throws
				// a NullPointerException, which is traced and rethrown.
				setPropertyImmediate("ArgumentHwnd",((Number)apParam).longValue());
				// Only ArgumentHwnd comes from the parameter. VWPOSWINDOW itself is pushed with
				// whatever value is stored on the job.
				executeSetProperty("VWPOSWINDOW");
				return new Boolean(true);
			}
			else if(asFunction.equals("VWCLOSE")) {
				setPropertyImmediate("ArgumentHwnd",((Number)apParam).longValue());
				executeSetProperty("VWCLOSE");
				return new Boolean(true);
			} else if (asFunction.equals("SETDEVICEDATA")) {
				// Stores apParam as the device data and pushes it. Unlike the one-argument
				// SETDEVICEDATA, it neither fetches errors nor reads the options back.
				setProperty("DEVICEDATA", apParam);
				executeSetProperty("DEVICEDATA");
				return new Boolean(true);
			} else {
				// Unknown names set ERROR to -2 and ERRORTEXT to "unbekannte Funktion: " plus the
				// name, then return null without calling fetchLastError().
				setProperty("ERROR",new Integer(-2));
				setProperty("ERRORTEXT","unbekannte Funktion: "+asFunction);
				return null;
			}
		} catch (RuntimeException e) {
			Trace.trace("Exception in JComodJob.executeFunction(" + asFunction + "): " + e.toString() + Trace.LINE_SEPARATOR);
			throw (RuntimeException) e.fillInStackTrace();
		}
	}
	
	/**
	 * Returns "CVW", the same prefix that most properties registered in initializeAllProperties()
	 * carry.
	 */
	protected String getJobPrefix() {
		return "CVW";
	}
}

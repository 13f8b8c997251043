package com.torlalor.comod.jobs;

import de.torlalor.jcomod.util.trace.Trace;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

/**
 *  Recobject for CibComOD
 */
public class JCibRecJob extends JComodJob implements ICibRecJob {

	/**
	 * Diese Methode wird zum Ausführen einer Funktion benutzt.
	 * 
	 * @param p_FunctionName	String Zu startende Funktion
	 * @return	Object	Von der verwendeten COM-Komponente gelieferter Wert
	 */
	public Object executeFunction(String p_FunctionName) {
		try {
			// When not initialized, the caller gets Boolean false. Every other failure gives null,
			// and success gives an Integer.
			if (!isInitialized()) return new Boolean(false);
			
			executeSetProperties();
			Trace.trace("executeFunction " + p_FunctionName + Trace.LINE_SEPARATOR);
			// Properties have already been sent and traced before a null name returns null.
			if (p_FunctionName == null) return null;
				
			int m_Result = 0;
			
			//Dispatcher		
			if (p_FunctionName.equals("SETFOCUS")) {
				//=== SETFOCUS ===
				executeSetProperties();
				setProperty("FUNCTION", "CWRRecSetFocus");
				if (!executeSetProperty("FUNCTION")) return null;
		
				// EXECUTE is registered again as type 1 on every call, because fetchLastError may
				// have left it registered as type 3 for the error text.
				m_Properties.initializeProperty("EXECUTE", 1, "CWR", "Execute", "Execute", 
												new String[] {}, "", true, true);  //Rückgabewert
				executeGetProperty("EXECUTE");
				// Copy the result before fetchLastError runs, because fetchLastError reuses
				// EXECUTE for the error code and error text.
				m_Result =  ((Integer)m_ReturnValue).intValue();  //Rückgabewert kopieren
				fetchLastError();
				// A result is returned only when ERROR is exactly 0. A null, negative or positive
				// error code gives null.
				if (getProperty("ERROR") != null &&
					((Integer)getProperty("ERROR")).intValue() == 0) {
						executeGetProperties();
						return new Integer(m_Result);
				}
				return null;
			}
			else if (p_FunctionName.equals("KILLFOCUS")) {
				//=== KILLFOCUS ===
				executeSetProperties();
				setProperty("FUNCTION", "CWRRecKillFocus");
				if (!executeSetProperty("FUNCTION")) return null;
		
				m_Properties.initializeProperty("EXECUTE", 1, "CWR", "Execute", "Execute", 
												new String[] {}, "", true, true);  //Rückgabewert
				executeGetProperty("EXECUTE");
				m_Result =  ((Integer)m_ReturnValue).intValue();  //Rückgabewert kopieren
				fetchLastError();
				if (getProperty("ERROR") != null &&
					((Integer)getProperty("ERROR")).intValue() == 0) {
						executeGetProperties();
						return new Integer(m_Result);
				}
				return null;
			}
			else if (p_FunctionName.equals("DESTROY")) {
				//=== DESTROY ===
				executeSetProperties();
				setProperty("FUNCTION", "CWRRecDestroy");
				if (!executeSetProperty("FUNCTION")) return null;
		
				m_Properties.initializeProperty("EXECUTE", 1, "CWR", "Execute", "Execute", 
												new String[] {}, "", true, true);  //Rückgabewert
				executeGetProperty("EXECUTE");
				m_Result =  ((Integer)m_ReturnValue).intValue();  //Rückgabewert kopieren
				fetchLastError();
				if (getProperty("ERROR") != null &&
					((Integer)getProperty("ERROR")).intValue() == 0) {
						executeGetProperties();
						return new Integer(m_Result);
				}
				return null;
			}
			else {
				// Unknown names are reported through ERROR -2 and ERRORTEXT, not through an
				// exception.
				setProperty("ERROR", new Integer(-2));
				setProperty("ERRORTEXT", "unbekannte Funktion: " + p_FunctionName);
				return null;
			}
		} catch (RuntimeException _e) {
			Trace.trace("Exception in JComodJob.executeFunction(" + p_FunctionName + "): "
				+ _e.toString() + Trace.LINE_SEPARATOR);
			// fillInStackTrace replaces the recorded trace with this location before the exception
			// is rethrown.
			throw (RuntimeException)_e.fillInStackTrace();
		}
	}
	
	/**
	 * Protected Methode zum Ermitteln der Properties vom Recobjekt.
	 */
	protected void executeGetProperties() {
		executeGetProperty("RECHWND");
		executeGetProperty("WIN32PARENTHWND");
		// Die übrigen Werte hält erst das erzeugte Fenster.
		if (hasWindow()) {
			executeSetProperty("INPUTFORMAT");
			executeGetProperty("COLORFOCUS");
			executeGetProperty("COLORREADONLY");
			executeGetProperty("COLORDISABLED");
			executeGetProperty("COLORBACKGROUND");
			executeGetProperty("USECTRLTAB");
			executeGetProperty("SHOWNONPRINT");
			executeGetProperty("SHOWBORDER");
			executeGetProperty("TEXTCHANGED");
			executeGetProperty("READONLYMODE");
			executeGetProperty("VIEWMODE");
			executeGetProperty("USERDATA");
			executeGetProperty("VERSIONTEXT");
			executeGetProperty("TEXT");
			executeGetProperty("TEXTLENGTH");
			executeGetProperty("INSERTTEXT");
			executeGetProperty("ZOOM");
			executeGetProperty("WINDOWSTYLE");
		}
	}
	
	/**
	 * Protected Methode zum Setzen der Properties vom Recobjekt.
	 */
	protected void executeSetProperties() {
		executeSetProperty("RECHWND");
		executeSetProperty("WIN32PARENTHWND");
		// Einstellungen erst an das erzeugte Fenster; TEXT nur nach LOAD (executeFunction),
		// damit im Fenster getippter Text nicht überschrieben wird.
		if (hasWindow()) {
			executeSetProperty("INPUTFORMAT");
			executeSetProperty("LICENSEKEY");
			executeSetProperty("LICENSECOMPANY");
			executeSetProperty("COLORFOCUS");
			executeSetProperty("COLORREADONLY");
			executeSetProperty("COLORDISABLED");
			executeSetProperty("COLORBACKGROUND");
			executeSetProperty("USECTRLTAB");
			executeSetProperty("SHOWNONPRINT");
			executeSetProperty("SHOWBORDER");
			executeSetProperty("READONLYMODE");
			executeSetProperty("VIEWMODE");
			executeSetProperty("USERDATA");
			executeSetProperty("ZOOM");
			executeSetProperty("WINDOWSTYLE");
		}
	}

	/**
	 * Diese Methode gibt den String für die Darstellung der Versionsnummer zurück.
	 * 
	 * @return String	Versionsstring
	 */
	protected String getVersionString(int p_Version) {
		String m_Version1;		 	
		String m_Version2;		 	
		String m_Version3;			 	

		// Each byte is printed nibble by nibble, every nibble as a decimal number, with leading
		// zero nibbles dropped. For example, 0x01020345 gives i1 = 1, i2 = 2 and i3 = 0x0345, so
		// the result is "1.2.345".
		int i1 = p_Version >> 24;			 		//Versionsnr. 1 ermitteln
		int i2 = (p_Version >> 16) % 256;			//Versionsnr. 2 ermitteln
		int i3 = p_Version % 65536;					//Versionsnr. 3 ermitteln
		
		m_Version1 = (i1/16 > 0) ? "" + i1/16 + "" + i1%16 : "" + i1%16;
		m_Version2 = (i2/16 > 0) ? "" + i2/16 + "" + i2%16 : "" + i2%16;
		
		m_Version3 = "" + i3 % 16;
		// A zero nibble inside the number is kept once a higher nibble is present, so 0x0305 gives
		// "305". Only leading zeros vanish.
		if (i3/16 > 0) m_Version3 = "" + i3/16 % 16 + m_Version3;
		if (i3/256 > 0) m_Version3 = "" + i3/256 % 16 + m_Version3;
		// The top nibble is not reduced with % 16, because i3 / 4096 is already below 16 for
		// non-negative input.
		if (i3/4096 > 0) m_Version3 = "" + i3/4096 + m_Version3;
		
		return m_Version1 + "." + m_Version2 + "." + m_Version3;
	}

	/**
	 * Diese Methode dient dazu, alle Properties der COM-Komponente
	 * anzulegen und mit Defaultwerten zu initialisieren.
	 * Gleichzeitig müssen hier auch alle Werte verankert werden, die evtl. die
	 * Basisklasse verwendet, für die der Key durch das Jobkürzel vorgegeben wird
	 * 
	 * @return	boolean Flag für erfolgreiche Ausführung
	 */
	protected boolean initializeAllProperties() {
		boolean m_Result = true;
		
		// The && chain stops registering properties at the first failure. The RECHWND default
		// below is still set either way.
		m_Result = m_Result && m_Properties.initializeProperty("LICENSEKEY", 3 ,
									"CRC" ,"LicenseKey" ,"LicenseKey" ,
									new String[] {} , "", true, false);
		m_Result = m_Result && m_Properties.initializeProperty("LICENSECOMPANY", 3 ,
									"CRC" ,"LicenseCompany" ,"LicenseCompany" ,
									new String[] {} , "", true, false);
		m_Result = m_Result && m_Properties.initializeProperty("INPUTFILE", 3 ,
									"CRC" ,"InputFilename" ,"InputFilename" ,
									new String[] {} , "", true, false);
		m_Result = m_Result && m_Properties.initializeProperty("OUTPUTFILE", 3 ,
									"CRC" ,"OutputFilename" ,"OutputFilename" ,
									new String[] {} , "", true, false);
		m_Result = m_Result && m_Properties.initializeProperty("ERRORFILE", 3 ,
									"" ,"" ,"ErrorFile" ,
									new String[] {} , "", false, false);
		m_Result = m_Result && m_Properties.initializeProperty("BACKGROUNDFILE", 3 ,
									"" , "" ,"Background File" ,
									new String[] {} , "", false, false);
		m_Result = m_Result && m_Properties.initializeProperty("WORKSPACE", 3 ,
									"CRC" ,"WorkSpace" ,"Workspace" ,
									new String[] {} , "", true, false);
		m_Result = m_Result && m_Properties.initializeProperty("INPUTFORMAT", 3 ,
									"" ,"" , "InputFormat",
									new String[] {"FormatAscii", "FormatRtf", "FormatPdf", "FormatPs", "FormatPrinterPs", "FormatPrinter", "FormatHtml", "FormatTiff"} , "", true, false);
		m_Result = m_Result && m_Properties.initializeProperty("OUTPUTFORMAT", 3 ,
									"CRC" ,"OutputFormat" ,"OutputFormat" ,
									new String[] {"FormatAscii", "FormatRtf", "FormatPdf", "FormatPs", "FormatPrinterPs", "FormatPrinter", "FormatHtml", "FormatTiff"} , "", true, false);
		m_Result = m_Result && m_Properties.initializeProperty("COLORFOCUS", 1 ,
									"CRC" ,"ColorFocus" ,"ColorFocus" ,
									new String[] {} , "", true, true);
		m_Result = m_Result && m_Properties.initializeProperty("COLORREADONLY", 1 ,
									"CRC" ,"ColorReadonly" ,"Color Readonly" ,
									new String[] {} , "", true, true);
		m_Result = m_Result && m_Properties.initializeProperty("COLORDISABLED", 1 ,
									"CRC" ,"ColorDisabled" ,"Color disabled" ,
									new String[] {} , "", true, true);
		m_Result = m_Result && m_Properties.initializeProperty("COLORBACKGROUND", 1 ,
									"CRC" ,"ColorBackground" ,"Color Background" ,
									new String[] {} , "", true, true);
		m_Result = m_Result && m_Properties.initializeProperty("RECXPOS", 1 ,
									"CRC" ,"Xpos" ,"Rec X Position" ,
									new String[] {} , "", true, false);
		m_Result = m_Result && m_Properties.initializeProperty("RECYPOS", 1 ,
									"CRC" ,"Ypos" ,"Rec Y Position" ,
									new String[] {} , "", true, false);
		m_Result = m_Result && m_Properties.initializeProperty("RECWIDTH", 1 ,
									"CRC" ,"Width" ,"Rec Width" ,
									new String[] {} , "", true, false);
		m_Result = m_Result && m_Properties.initializeProperty("RECHEIGHT", 1 ,
									"CRC" ,"Height" ,"Rec Height" ,
									new String[] {} , "", true, false);
		m_Result = m_Result && m_Properties.initializeProperty("RECHWND", 7 ,
									"CRC" ,"Hwnd" ,"RecHwnd" ,
									new String[] {} , "", true, true);
		m_Result = m_Result && m_Properties.initializeProperty("WIN32PARENTHWND", 7 ,
									"CRC" ,"ParentHwnd" ,"ParentHwnd" ,
									new String[] {} , "", true, true);
		m_Result = m_Result && m_Properties.initializeProperty("WIN32PARENTCAPTION", 3 ,
									"CRC" ,"ParentCaption" ,"ParentCaption" ,
									new String[] {} , "", true, false);
		m_Result = m_Result && m_Properties.initializeProperty("WIN32PARENTCOORDS", 3 ,
									"CRC" ,"ParentCoords" ,"ParentCoords" ,
									new String[] {} , "", true, false);
		m_Result = m_Result && m_Properties.initializeProperty("USECTRLTAB", 2 ,
									"CRC" ,"UseCtrlTab" ,"Use CtrlTab" ,
									new String[] {} , "", true, true);
		m_Result = m_Result && m_Properties.initializeProperty("SHOWNONPRINT", 2 ,
									"CRC" ,"ShowNonprintableCharacters" ,"Show nonprintable Characters" ,
									new String[] {} , "", true, true);
		m_Result = m_Result && m_Properties.initializeProperty("SHOWBORDER", 2 ,
									"CRC" ,"Showborders" ,"Show Borders" ,
									new String[] {} , "", true, true);
		m_Result = m_Result && m_Properties.initializeProperty("TEXTCHANGED", 2 ,
									"CRC" ,"TextChanged" ,"Text changed" ,
									new String[] {} , "", false, true);
		m_Result = m_Result && m_Properties.initializeProperty("READONLYMODE", 3 ,
									"CRC" ,"Readonly" ,"ReadOnly" ,
									new String[] {} , "", true, true);
		m_Result = m_Result && m_Properties.initializeProperty("VIEWMODE", 3 ,
									"CRC" ,"Viewmode" ,"Viewmode" ,
									new String[] {} , "", true, true);
		m_Result = m_Result && m_Properties.initializeProperty("USERDATA", 4 ,
									"CRC" ,"Userdata" ,"Userdata" ,
									new String[] {} , "", true, true);
		m_Result = m_Result && m_Properties.initializeProperty("VERSIONTEXT", 3 ,
									"CRC" ,"Versiontext" ,"Versionstext" ,
									new String[] {} , "", true, true);
		m_Result = m_Result && m_Properties.initializeProperty("TEXT", 3 ,
									"CRC" ,"Text" ,"Text" ,
									new String[] {} , "", true, true);
		m_Result = m_Result && m_Properties.initializeProperty("TEXTLENGTH", 1 ,
									"CRC" ,"TextLength" ,"TextLength" ,
									new String[] {} , "", true, true);
		m_Result = m_Result && m_Properties.initializeProperty("INSERTTEXT", 3 ,
									"CRC" ,"InsertText" ,"InsertText" ,
									new String[] {} , "", true, true);
		m_Result = m_Result && m_Properties.initializeProperty("ZOOM", 1 ,
									"CRC" ,"Zoomfactor" ,"Zoomfactor" ,
									new String[] {} , "", true, true);
		m_Result = m_Result && m_Properties.initializeProperty("WINDOWSTYLE", 3 ,
									"CRC" ,"WindowStyle" ,"WindowStyle" ,
									new String[] {} , "", true, true);
	
// Nicht durch Property "Text" vorgegeben
		m_Result = m_Result && m_Properties.initializeProperty("LOAD", 2 ,
									"CRC" ,"DummyLoad" ,"Load" ,
									new String[] {} , "", true, false);
		
		m_Result = m_Result && m_Properties.initializeProperty("SAVE", 2 ,
									"CRC" ,"DummySave" ,"Save" ,
									new String[] {} , "", true, false);

		//Defaultwert für RecHWND setzen
		setProperty("RECHWND", new Long(0));
		// The zero handle is pushed to the component right away, so the creation check in
		// executeFunction() starts from a known state.
		executeSetProperty("RECHWND");
		return m_Result;
	}

	/**
	 * Protected Methode zum Initialisieren der Eigenschaften, die zur Basisklasse gehören.
	 * Dazu zählen die Funktionsaufrufe, die für alle COMOD-Komponenten
	 * gleich sind.
	 * 
	 * @return boolean true, wenn kein Fehler aufgetreten ist, sonst false
	 */
	protected boolean initializeBaseProperties() {
		//damit die Basis Werte bekommt, die zur COMOD Klasse gehören
		if (!super.initializeBaseProperties())
			return false;
		 
		//Propertyverankerung für die Version der COM-Komponente
		m_Properties.initializeProperty("EXECUTE", 1,
			"CWR","Execute","Execute",new String[] {},"",true, true);
		setProperty("FUNCTION", "CWRRecGetVersion");	//Funktion für Versionsbestimmung einstellen
		// If either the function selection or the version read fails, this is reported as a
		// missing cibrec library.
		if (!executeSetProperty("FUNCTION") || !executeGetProperty("EXECUTE")) {
			//Lesen nicht erfolgreich
			setProperty("ERROR",new Integer(-1));
			setProperty("ERRORTEXT","cibrec library nicht gefunden");
			return false;
		}
		// The version is expected as an Integer, and VERSIONSTRING is built from it by
		// getVersionString.
		setProperty("VERSION", (Integer)getProperty("EXECUTE"));		//Versionsnr. in VERSION ablegen
		setProperty("VERSIONSTRING", getVersionString(((Integer)getProperty("VERSION")).intValue()));
		return true;
	}
	
	/**
	 * Diese Methode lädt den Inhalt einer Datei in das TEXT-Property
	 * 
	 * @param p_FileName String Dateiname
	 */
	protected void load(String p_FileName) {
		String m_TextContent;
		try {
			FileInputStream fi = new FileInputStream(p_FileName);
			byte[] b = new byte[fi.available()];
			fi.read(b);
			fi.close();
			// Bytes are decoded with the platform default charset. save encodes with the same
			// charset.
			m_TextContent = new String( b );
		} catch (FileNotFoundException fnf) {
	 		// A missing file quietly leaves TEXT empty. Other failures are printed and also leave
	 		// TEXT empty.
	 		m_TextContent = "";
		} catch (Exception e) {
			e.printStackTrace();
			m_TextContent = "";
		}
		setProperty("TEXT", m_TextContent);
	}
	
	/**
	 * Diese Methode schreibt den Inhalt der TEXT-Property in eine Datei
	 * 
	 * @param p_FileName String Dateiname
	 */
	protected void save(String p_FileName) {

		String m_TextContent = (String)getProperty("TEXT");
		
		// With no output file name, the content is replaced by an empty string.
		if ( (p_FileName == null) || (p_FileName.length() <= 0) ) m_TextContent = "";
		try {
			FileOutputStream fo = new FileOutputStream(p_FileName);
			fo.write(m_TextContent.getBytes());
			fo.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Defaultconstructor. Identifikation festlegen
	 * 
	 */
	public JCibRecJob() {
		// This identification is the key passed to the base class for this job type.
		m_JobIdentification = "rec";
	}
	
	/**
	 * Diese Methode muß von der COM-Komponente überdeklariert werden und
	 * das Fehlerkennzeichen ERROR liefern; wenn ERROR > 0, wird
	 * das Fehlerkennzeichen nach Fehlertext ERRORTEXT abgefragt.
	 */
	protected void fetchLastError() {
		m_Properties.initializeProperty("EXECUTE", 1,
			"CWR", "Execute", "Execute", new String[] {}, "", true, true);
		setProperty("FUNCTION", "CWRRecGetError");
		executeSetProperty("FUNCTION");
		executeGetProperty("EXECUTE");
		// ERROR holds the raw code from CWRRecGetError, or null if EXECUTE could not be read.
		setProperty("ERROR", (Integer)getProperty("EXECUTE"));
		
		// Error text is fetched only for codes above 0. For zero, negative or null codes,
		// ERRORTEXT is cleared.
		if ((getProperty("ERROR") != null) && (((Integer)getProperty("ERROR")).intValue() > 0)) {
			// The text result is read through EXECUTE registered as type 3.
			m_Properties.initializeProperty("EXECUTE", 3,
				"CWR", "Execute", "Execute", new String[] {}, "", true, true);
			setProperty("FUNCTION", "CWRRecGetErrorText");
			executeSetProperty("FUNCTION");
			executeGetProperty("EXECUTE");
			setProperty("ERRORTEXT", (String)getProperty("EXECUTE"));
		} else { 
			setProperty("ERRORTEXT", null);
		}
	
	}

	/**
	 * Diese Methode muß von der COM-Komponente überdeklariert werden und
	 * das Jobkürzel zurückliefern.
	 * 
	 * @return	String Jobkürzel
	 */
	protected String getJobPrefix() {
		// This prefix matches the "CRC" group used when the properties are registered.
		return "CRC";
	}
	
	/** Das Fenster existiert, sobald RECHWND ein Handle ungleich 0 hält. */
	private boolean hasWindow() {
		return (getProperty("RECHWND") != null) && (((Number)getProperty("RECHWND")).longValue() != 0L);
	}

	/**
	 * Von JComodJob geerbte Methode zum Ausführen der COM-Komponente.
	 */
	protected void executeFunction() {
		if (!isInitialized()) return;
		//zuerst kommt Load, dann erst Recognize
		if ((getProperty("LOAD") != null) && ((Boolean)getProperty("LOAD")).booleanValue() == true)
			load((String)getProperty("INPUTFILE"));
		
		// A null or zero RECHWND means no recognize handle exists yet. initializeAllProperties
		// sets 0 as the default, so the first run creates one.
		if (!hasWindow()) {
			//noch kein Recognizehandle erzeugt, also Erzeugen:		
			m_Properties.initializeProperty("EXECUTE", 1, "CWR",
				"Execute", "Execute", new String[] {}, "", true, true);
			
			// current Properties an die COM Komponente uebertragen		
			setProperty("FUNCTION", "CWRRecCreate");
			executeSetProperty("FUNCTION");
			executeSetProperty("RECXPOS");
			executeSetProperty("RECYPOS");
			executeSetProperty("RECWIDTH");
			executeSetProperty("RECHEIGHT");

			// Das ausfuehren der COM Schnittstelle		
			executeGetProperty("EXECUTE");
			// The handle returned by CWRRecCreate becomes RECHWND. If it is 0 or null, the next
			// step is skipped and the next call tries to create a handle again.
			setProperty("RECHWND", getProperty("EXECUTE"));

		}

		//ggf. das Recognize starten:
		if (hasWindow()) {
			executeSetProperties();
			//den geladenen Text ins Fenster
			if ((getProperty("LOAD") != null) && ((Boolean)getProperty("LOAD")).booleanValue() == true)
				executeSetProperty("TEXT");
			//Text, den das Fenster jetzt hält, für Save (sonst liest ihn executeGetProperties)
			if ((getProperty("SAVE") != null) && ((Boolean)getProperty("SAVE")).booleanValue() == true)
				executeGetProperty("TEXT");
		}

		// Save runs last and writes TEXT as the window holds it (or as loaded when no window exists).
		if ((getProperty("SAVE") != null) && ((Boolean)getProperty("SAVE")).booleanValue() == true)
			save((String)getProperty("OUTPUTFILE"));
	}

}

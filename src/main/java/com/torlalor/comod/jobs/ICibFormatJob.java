package com.torlalor.comod.jobs;

/**
 * Key and function names for the format job. Many strings also appear in other job interfaces,
 * such as OWNERPASSWORD, CODEPAGE, BACKGROUNDCOLOR, the MAIL keys and CALLBACKUSERDATA. A class
 * implementing this together with another job interface must qualify the shared names, or Java
 * reports an ambiguous reference.
 */
public interface ICibFormatJob extends IComodJob {
	
	
	public static final String PROPERTY_LICENSEKEY					= "LICENSEKEY";
	public static final String PROPERTY_LICENSECOMPANY				= "LICENSECOMPANY";

	/**
	 * 		Kennzeichen (levels optional): 
	 * 		                default | client | customer | user | input = true (default)
	 */
	public static final String PROPERTY_INCLUDETEXT					= "INCLUDETEXT";
	
	public static final String PROPERTY_SHOWHIDDENTEXT				= "SHOWHIDDENTEXT";		//Versteckter Text auch in Output-Doc zu sehen: true, false (default)

	public static final String PROPERTY_PAGEFIRST					= "PAGEFIRST";		//erste zu druckende Seite

	public static final String PROPERTY_PAGESTART					= "PAGESTART";		//erste Seite des Bereichs

	public static final String PROPERTY_PAGEEND					 	= "PAGEEND";		//letzte Seite des Bereichs

	/**
	 * 		bestimmte Seiten nur, wenn Wert gesetzt
	 * 		<ul><li>		even | odd | all(default)</li></ul>
	 */
	public static final String PROPERTY_EVENODD						= "EVENODD";

	public static final String PROPERTY_PAGESELECTION				= "PAGESELECTION";

	public static final String PROPERTY_CURRENTPAGE					= "CURRENTPAGE";	//aktuelle Seite lesen: Value
	public static final String PROPERTY_FORMFEED					= "FORMFEED";		//nach jeder Seite erfolgt ein Formfeed
	public static final String PROPERTY_SORTEDPRINT					= "SORTEDPRINT";	//sortiert drucken: default | true | false
	public static final String PROPERTY_REVERSEORDER				= "REVERSEORDER";	//höchste Seite zuerst: true | false (default)

	public static final String PROPERTY_COPIES						= "COPIES";		//Anzahl der Kopien: Value (default=1)
	public static final String PROPERTY_FONTSEMBEDDED				= "FONTSEMBEDDED";	//einzubettende Schriftarten: STANDARD | ALL

	public static final String PROPERTY_FONTSEMBEDDEDLIST			= "FONTSEMBEDDEDLIST";	//Liste einzubettender Schriftarten

	public static final String PROPERTY_FONTSNOTEMBEDDEDLIST		= "FONTSNOTEMBEDDEDLIST";	//nicht einzubettende Schriftarten
	public static final String PROPERTY_FONTWORKSPACE				= "FONTWORKSPACE";

	/**
	 * This string is upper case, while ICibMailJob maps the same constant name to MailAttachments.
	 * A case-sensitive lookup treats the two as different keys, so the constant must come from the
	 * interface of the job actually used.
	 */
	public static final String PROPERTY_MAILATTACHMENTS				= "MAILATTACHMENTS";	//anzuhängende Dateien
	public static final String PROPERTY_MAILAVAILABLE				= "MAILAVAILABLE";
	public static final String PROPERTY_MAILDIALOG					= "MAILDIALOG";		//Mail-Dialog einblenden: always | true (default) | false
	public static final String PROPERTY_MAILNOTETEXT				= "MAILNOTETEXT";	//Mail-Text: Value (default = leer)																 
	public static final String PROPERTY_MAILRECIPIENT				= "MAILRECIPIENT";	//Mail-Empfänger: Value
	public static final String PROPERTY_MAILSUBJECT					= "MAILSUBJECT";	//Email-Betreffzeile: Value																 

	/**
	 * The mm unit is stated only for MARGINLEFT. The right, top and bottom keys follow directly
	 * but carry no unit note of their own.
	 */
	public static final String PROPERTY_MARGINLEFT					= "MARGINLEFT";	//Seitenformat: linken Rand abfragen und definieren (in mm)
	public static final String PROPERTY_MARGINRIGHT					= "MARGINRIGHT";
	public static final String PROPERTY_MARGINTOP					= "MARGINTOP";
	public static final String PROPERTY_MARGINBOTTOM				= "MARGINBOTTOM";

	public static final String PROPERTY_PAPERWIDTH					= "PAPERWIDTH";		//Papierbreite abfragen und definieren
	public static final String PROPERTY_PAPERHEIGHT					= "PAPERHEIGHT";	//Papierhöhe  abfragen und definieren

	public static final String PROPERTY_PRINTERNAME					= "PRINTERNAME";					//Druckername	

	public static final String PROPERTY_HEIGHTX						= "HEIGHTX";
	public static final String PROPERTY_HEIGHTY						= "HEIGHTY";
	public static final String PROPERTY_RESOLUTIONX					= "RESOLUTIONX";	//Auflösung abfragen (dpi)
	public static final String PROPERTY_RESOLUTIONY					= "RESOLUTIONY";	//Auflösung abfragen (dpi)

	public static final String PROPERTY_MAXSPACES					= "MAXSPACES";

	public static final String PROPERTY_ACTFONTSIZE					= "ACTFONTSIZE";		//aktuelle Schriftgröße abfragen (points)
	public static final String PROPERTY_MINFONTSIZE					= "MINFONTSIZE";			

	public static final String PROPERTY_MINSPACEBEFORE				= "MINSPACEBEFORE";
	public static final String PROPERTY_MINSPACEAFTER				= "MINSPACEAFTER";

	public static final String PROPERTY_BOOKMARKSECT				= "BOOKMARKSECT";

	public static final String PROPERTY_OPTIMIZESECT				= "OPTIMIZESECT";

	/**
	 * 	Entfernt leere Zeilen
	 */
	public static final String PROPERTY_DELETEEMPTYLINES			= "DELETEEMPTYLINES";	

	public static final String PROPERTY_REMOVEFILE					= "REMOVEFILE";	//Gewählte Datei(en) löschen: true | false (default)

	public static final String PROPERTY_PRINTTOFILE					= "PRINTTOFILE";	//Druckausgabe in Datei umleiten: true | false (default)

	public static final String PROPERTY_ABORTDLG					= "ABORTDLG";

	public static final String PROPERTY_DUPLEXPRINT2				= "DUPLEXPRINT2";
	public static final String PROPERTY_PRINTERCHANGED				= "PRINTERCHANGED";
	public static final String PROPERTY_PRINTDLG_DISABLECOPIESANDCOLLATE = "PRINTDLG_DISABLECOPIESANDCOLLATE";	//Sind die Felder für Kopienanzahl und Sortieren deaktiviert? true | false (default)
	public static final String PROPERTY_PRINTDLG_NOPAGENUMS			= "PRINTDLG_NOPAGENUMS";

	public static final String PROPERTY_DISABLESELECTION			= "DISABLESELECTION";
	public static final String PROPERTY_PRINTDLG_NOSELECTION		= "PRINTDLG_NOSELECTION";	//Ist der Seitenbereich deaktiviert? true | false (default)

	public static final String PROPERTY_SHOWDRIVERDIALOG			= "SHOWDRIVERDIALOG";	//Treiberdialog anzeigen: true | false (default)

	public static final String PROPERTY_PCLUSESOFTFONTS				= "PCLUSESOFTFONTS";	//PCL5: Softfonts nutzen: true | false (default)
	public static final String PROPERTY_PCLPJLCOMMENT				= "PCLPJLCOMMENT";		//PCL5: PJL-Kommentar
	public static final String PROPERTY_PCLHEADER					= "PCLHEADER";			//PCL5: HP-PJL-Header
	public static final String PROPERTY_PCLTRAILER					= "PCLTRAILER";			//PCL5: HP-PJL-Trailer
	public static final String PROPERTY_PCLHEADERDATA				= "PCLHEADERDATA";		//PCL5: Header-Daten
	public static final String PROPERTY_PCLTRAILERDATA				= "PCLTRAILERDATA";		//PCL5: Trailer-Daten

	/**
	 * Keys marked PDF(n) concern PDF output. PDFJPEGQUALITY is a distinct key from
	 * TIFFJPEGQUALITY, so each output format gets its own quality setting.
	 */
	public static final String PROPERTY_PDFJPEGQUALITY				= "PDFJPEGQUALITY";		//PDF(n): Qualitätsfaktor für JPEG-Kompression

	public static final String PROPERTY_PDFRESOLUTION				= "PDFRESOLUTION";		//PDF(n): PDF-Auflösung
	public static final String PROPERTY_PDFCOMPRESSMETHOD			= "PDFCOMPRESSMETHOD";	//PDF(n): PDF-Kompressionsverfahren
	public static final String PROPERTY_PDFCOLORREDUCTION			= "PDFCOLORREDUCTION";	//PDF(n): Farbreduzierung

	public static final String PROPERTY_OPENSIZE					= "OPENSIZE";			//PDF(n): PDF-Anzeigegröße
	public static final String PROPERTY_OPENLAYOUT					= "OPENLAYOUT";			//PDF(n): PDF-Anzeigelayout 

	public static final String PROPERTY_OPENPAGEINDEX				= "OPENPAGEINDEX";		//PDF(n): PDF-Anzeigeseite

	/**
	 * Same OWNERPASSWORD string as in ICibCryptJob, ICibEpdfJob and ICibGsJob, with the seller
	 * level as in ICibCryptJob. The ENABLE keys below are the PDF permission switches, one per
	 * permission.
	 */
	public static final String PROPERTY_OWNERPASSWORD				= "OWNERPASSWORD";		//PDF(n): levels (optional): owner | client | customer | user | seller
	public static final String PROPERTY_USERPASSWORD				= "USERPASSWORD";		//PDF(n):
	public static final String PROPERTY_ENABLEPRINTING				= "ENABLEPRINTING";		//PDF(n): Drucken erlauben
	public static final String PROPERTY_ENABLEMODIFYING				= "ENABLEMODIFYING";	//PDF(n): Modifizieren erlauben
	public static final String PROPERTY_ENABLENOTES					= "ENABLENOTES";		//PDF(n): Kommentieren erlauben
	public static final String PROPERTY_ENABLECLIPBOARD				= "ENABLECLIPBOARD";	//PDF(n): Clipboard erlauben
	public static final String PROPERTY_ENABLEASSEMBLING			= "ENABLEASSEMBLING";	//PDF(n): Zusammensetzen erlauben
	public static final String PROPERTY_ENABLEEXTRACT				= "ENABLEEXTRACT";		//PDF(n): Extrahieren erlauben
	public static final String PROPERTY_ENABLEFORMS					= "ENABLEFORMS";		//PDF(n): Formulare erlauben

	public static final String PROPERTY_PRINTEDPAGES				= "PRINTEDPAGES";	//Liste der gedruckten Seiten

	public static final String PROPERTY_PRINTERINFO					= "PRINTERINFO";

	public static final String PROPERTY_PAGESTATUS					= "PAGESTATUS";
	public static final String PROPERTY_PRINTDLGHWND				= "PRINTDLGHWND";
	public static final String PROPERTY_PARENTHWND					= "PARENTHWND";
	public static final String PROPERTY_RULFILENAME					= "RULFILENAME";	//Dateiname der RUL-Datei

	public static final String PROPERTY_TABLECONVERSION				= "TABLECONVERSION";	

	/**
	 * Same key and <G><B><R> hex order as ICibDialogJob. Pure blue is therefore written 00FF00
	 * here, not the 0000FF of HTML notation.
	 */
	public static final String PROPERTY_BACKGROUNDCOLOR				= "BACKGROUNDCOLOR";
//		verwendet Hex-Codierung
//		<G><B><R> über optionalen Schlüssel (levels): 
//		owner | client | customer | user | input
	public static final String PROPERTY_IFTHENELSEPART				= "IFTHENELSEPART";

	public static final String PROPERTY_IGNOREPAPERSIZE				= "IGNOREPAPERSIZE";	

	public static final String PROPERTY_PARAGRAPHBORDERTOTABLE		= "PARAGRAPHBORDERTOTABLE";

	public static final String PROPERTY_TABLEBORDER					= "TABLEBORDER";
 	public static final String PROPERTY_TABLEREFERENCEROW			= "TABLEREFERENCEROW";
 	public static final String PROPERTY_TABLEWIDTHINPERCENT			= "TABLEWIDTHINPERCENT";
 
	public static final String PROPERTY_TEXTCOLOR					= "TEXTCOLOR";
 	public static final String PROPERTY_TEXTBOXFONTSIZE				= "TEXTBOXFONTSIZE";
  
	public static final String PROPERTY_TITLE						= "TITLE";
  
	public static final String PROPERTY_TIFFCOLORDEPTH				= "TIFFCOLORDEPTH";	//TIFF: Farbtiefe in Bit

	public static final String PROPERTY_TIFFRESOLUTION				= "TIFFRESOLUTION";		//TIFF: TIFF-Auflösung
	public static final String PROPERTY_TIFFCOMPRESSMETHOD			= "TIFFCOMPRESSMETHOD";	//TIFF: TIFF-Kompressionsverfahren
	public static final String PROPERTY_TIFFSTRIPSIZE				= "TIFFSTRIPSIZE";			//TIFF: Stripgröße für Kompression

	public static final String PROPERTY_TIFFJPEGQUALITY				= "TIFFJPEGQUALITY";	//TIFF: Qualitätsfaktor für JPEG-Kompression

	public static final String PROPERTY_POSTSCRIPTLEVEL				= "POSTSCRIPTLEVEL";	//PS: PostScript-Level
	public static final String PROPERTY_PPDFILE						= "PPDFILE";		//PS: PostScript-Beschreibungsdatei

	public static final String PROPERTY_TRACEFILENAME				= "TRACEFILENAME";

	public static final String PROPERTY_DEFAULTPRINTER 					= "DEFAULTPRINTER";

	/**
	 * PDFCOMPRESSION is a separate key from PDFCOMPRESSMETHOD above. The two strings must not be
	 * merged or confused.
	 */
	public static final String PROPERTY_PDFCOMPRESSION					= "PDFCOMPRESSION";
	/**
	 * Same string as in ICibDialogJob and ICibJobJob.
	 */
	public static final String PROPERTY_CALLBACKUSERDATA					= "CALLBACKUSERDATA";

	public static final String PROPERTY_UNICODEDATAWORKSPACE				= "UNICODEDATAWORKSPACE";

	public static final String PROPERTY_NATIONALDIGITS						= "NATIONALDIGITS";

	public static final String PROPERTY_PDFVERSION 							= "PDFVERSION";


	public static final String PROPERTY_MULTIRTF_SINGLEOUTPUT				= "MULTIRTF_SINGLEOUTPUT";
	public static final String PROPERTY_MULTIRTF_NUMPAGING					= "MULTIRTF_NUMPAGING";
	public static final String PROPERTY_MULTIRTF_PENDING					= "MULTIRTF_PENDING";

	/**
	 * No values are listed here. ICibMergeJob and ICibDialogJob note 0=ASCII, 1=EBCDIC and
	 * 2=Unicode for this same string.
	 */
	public static final String PROPERTY_CODEPAGE							= "CODEPAGE";	

	public static final String PROPERTY_DISABLETOFILE						= "DISABLETOFILE";	

	public static final String PROPERTY_PRINTDLG_DISABLEPRINTTOFILE			= "PRINTDLG_DISABLEPRINTTOFILE";

	/**
	 * From here on the keys are mixed case, not upper case. The spelling must be kept exactly,
	 * since other constants in this file follow the upper-case form.
	 */
	public static final String PROPERTY_BARCODEFILENAME						= "BarcodeFilename";

	public static final String PROPERTY_LOGOFILENAME						= "LogoFilename";

	/**
	 * InputCodepage is a separate key from CODEPAGE, differing in both name and case.
	 */
	public static final String PROPERTY_INPUTCODEPAGE						= "InputCodepage";

	public static final String PROPERTY_DEFAULTFONT							= "DefaultFont";

	public static final String PROPERTY_DEFAULTFONTSIZE						= "DefaultFontSize";

//Deviceabhängige Infos
//--------------------------------------------------------------------------------------------------------------
	public static final String PROPERTY_DRIVERVERSION						= "DeviceCapability.DriverVersion";

	/**
	 * Every device key is a dotted string under the DeviceCapability. prefix, followed by a
	 * mixed-case name. A new device key has to keep that exact form to belong to this group.
	 */
	public static final String PROPERTY_DUPLEXAVAILABLE						= "DeviceCapability.DuplexAvailable";

	public static final String PROPERTY_DUPLEXDEFAULT						= "DeviceCapability.DuplexDefault";

	public static final String PROPERTY_PRINTEROFFSETX						= "DeviceCapability.PrinterOffsetX";

	public static final String PROPERTY_PRINTEROFFSETY						= "DeviceCapability.PrinterOffsetY";

	public static final String PROPERTY_TYPE42AVAILABLE						= "DeviceCapability.Type42Available";

	public static final String PROPERTY_HORZSIZE							= "DeviceCapability.HorzSize";

	public static final String PROPERTY_VERTSIZE							= "DeviceCapability.VertSize";

	public static final String PROPERTY_PHYSICALWIDTH						= "DeviceCapability.PhysicalWidth";

	public static final String PROPERTY_PHYSICALHEIGHT						= "DeviceCapability.PhysicalHeight";

	public static final String PROPERTY_HORZRES								= "DeviceCapability.HorzRes";
	public static final String PROPERTY_VERTRES								= "DeviceCapability.VertRes";
	public static final String PROPERTY_LOGPIXELSX							= "DeviceCapability.LogPixelsX";
	public static final String PROPERTY_LOGPIXELSY							= "DeviceCapability.LogPixelsY";
	public static final String PROPERTY_PHYSICALOFFSETX						= "DeviceCapability.PhysicalOffsetX";
	public static final String PROPERTY_PHYSICALOFFSETY						= "DeviceCapability.PhysicalOffsetY";

	public static final String PROPERTY_NUMCOLORS							= "DeviceCapability.NumColors";
//--------------------------------------------------------------------------------------------------------------
	public static final String FUNCTION_PRINTERAVAILABLE					= "PRINTERAVAILABLE";
	public static final String FUNCTION_SHOWPAGESETUPDIALOG					= "SHOWPAGESETUPDIALOG";
	public static final String FUNCTION_SHOWPRINTDIALOG						= "SHOWPRINTDIALOG";
	public static final String FUNCTION_SHOWPRINTSETUPDIALOG				= "SHOWPRINTSETUPDIALOG";
	public static final String FUNCTION_GETDEVICEDATA						= "GETDEVICEDATA";
	public static final String FUNCTION_SETDEVICEDATA						= "SETDEVICEDATA";

	public static final String FUNCTION_SHOWJPRINTDIALOG					= "SHOWJPRINTDIALOG";

	/**
	 * Function names, not property keys. The callback pair has the same strings in ICibDialogJob
	 * and ICibJobJob.
	 */
	public static final String FUNCTION_ACTIVATECALLBACK					= "ACTIVATECALLBACK";

	public static final String FUNCTION_DEACTIVATECALLBACK					= "DEACTIVATECALLBACK";

	public static final String FUNCTION_GETDEVICEDATAVALUE					= "GETDEVICEDATAVALUE";

	public static final String FUNCTION_SETDEVICEDATAVALUE					= "SETDEVICEDATAVALUE";

	public static final String FUNCTION_BOOKMARKAVAILABLE					= "BOOKMARKAVAILABLE";
}

/*
 * Holds the keys and function names for driving a document viewer window through the extended job
 * interface. Property keys set the licence and colours, disable buttons and bars, and supply
 * tooltip and status texts. Further keys cover saving, signatures, barcode and logo files, mail
 * and printing, plus the report, device data, callback data and window handles. Function names get
 * and set signature info and device data, close the view, switch callbacks, and position or close
 * the window. CLOSEVIEW, VWPOSWINDOW and VWCLOSE are each declared both as a property and as a
 * function with the same string value.
 */
package com.torlalor.comod.jobs;

/**
 * Schnittstelle zum Aufruf des CibViewers
 */
public interface ICibViewJob extends IComodJob
{
   // Allgemeine Eigenschaften
   public static final String  PROPERTY_LICENSEKEY = "LICENSEKEY"; 
   /**
    * LICENSEKEY and LICENSECOMPANY carry these same values in every job interface here except the
    * rule job. A class implementing two of these interfaces must qualify such a shared name with
    * its interface, because Java rejects an ambiguous simple field name.
    */
   public static final String  PROPERTY_LICENSECOMPANY = "LICENSECOMPANY";

   // Farbeinstellungen
   public static final String  PROPERTY_EDITCOLOR = "EDITCOLOR"; 
   public static final String  PROPERTY_FOCUSCOLOR = "FOCUSCOLOR"; 
   
   // Button Eigenschaften
   public static final String  PROPERTY_DISABLEEDIT = "DISABLEEDIT"; 
   public static final String  PROPERTY_DISABLEGOTO = "DISABLEGOTO"; 
   public static final String  PROPERTY_DISABLEPRINT = "DISABLEPRINT";
   public static final String  PROPERTY_DISABLESEARCH = "DISABLESEARCH"; 
   public static final String  PROPERTY_DISABLEOPEN = "DISABLEOPEN"; 
   public static final String  PROPERTY_DISABLESIGN = "DISABLESIGN"; 
   public static final String  PROPERTY_DISABLEEXIT = "DISABLEEXIT"; 
   public static final String  PROPERTY_DISABLEINFODLG = "DISABLEINFODLG"; 
   public static final String  PROPERTY_DISABLEPRINTDLG = "DISABLEPRINTDLG";
   public static final String  PROPERTY_DISABLEMAIL = "DISABLEMAIL"; 
   public static final String  PROPERTY_DISABLEMENU = "DISABLEMENU";
   public static final String  PROPERTY_DISABLESAVE = "DISABLESAVE";
   public static final String  PROPERTY_DISABLESTATUS = "DISABLESTATUS";
   public static final String  PROPERTY_DISABLETOOL = "DISABLETOOL";
   public static final String  PROPERTY_DISABLETITLE = "DISABLETITLE";
   public static final String  PROPERTY_DISABLESCROLL = "DISABLESCROLL";
   public static final String  PROPERTY_DISABLEOPTION = "DISABLEOPTION";
   public static final String  PROPERTY_DISABLELIST = "DISABLELIST";
   /**
    * TOOLTIP and STATUS keys come in matching sets for the same nine actions: edit, goto, mail,
    * open, page down, page up, print, save and search. The sign and exit buttons have disable keys
    * but no text keys.
    */
   public static final String  PROPERTY_TOOLTIPEDIT = "TOOLTIPEDIT";
   public static final String  PROPERTY_TOOLTIPGOTO = "TOOLTIPGOTO";
   public static final String  PROPERTY_TOOLTIPMAIL = "TOOLTIPMAIL";
   public static final String  PROPERTY_TOOLTIPOPEN = "TOOLTIPOPEN";
   public static final String  PROPERTY_TOOLTIPPAGEDOWN = "TOOLTIPPAGEDOWN";
   public static final String  PROPERTY_TOOLTIPPAGEUP = "TOOLTIPPAGEUP";
   public static final String  PROPERTY_TOOLTIPPRINT = "TOOLTIPPRINT"; 
   public static final String  PROPERTY_TOOLTIPSAVE = "TOOLTIPSAVE";
   public static final String  PROPERTY_TOOLTIPSEARCH = "TOOLTIPSEARCH";
   public static final String  PROPERTY_STATUSEDIT = "STATUSEDIT";
   public static final String  PROPERTY_STATUSGOTO = "STATUSGOTO";
   public static final String  PROPERTY_STATUSMAIL = "STATUSMAIL";
   public static final String  PROPERTY_STATUSOPEN = "STATUSOPEN";
   public static final String  PROPERTY_STATUSPAGEDOWN = "STATUSPAGEDOWN";
   public static final String  PROPERTY_STATUSPAGEUP = "STATUSPAGEUP";
   public static final String  PROPERTY_STATUSPRINT = "STATUSPRINT"; 
   public static final String  PROPERTY_STATUSSAVE = "STATUSSAVE";
   public static final String  PROPERTY_STATUSSEARCH = "STATUSSEARCH";
   
   
   // Eigenschaften für die Speicherfunktionalität
   public static final String  PROPERTY_AUTOSAVE = "AUTOSAVE";
   /**
    * AUTOSAVEPRINT is a separate key from AUTOSAVE, so setting one leaves the other unset.
    */
   public static final String  PROPERTY_AUTOSAVEPRINT = "AUTOSAVEPRINT";
   public static final String  PROPERTY_SAVEFORMATS = "SAVEFORMATS";
   public static final String  PROPERTY_SAVEASDIALOG = "SAVEASDIALOG";
   
   // Digitale Signatur
   public static final String PROPERTY_SIGNATUREBACKGROUNDCOLOR = "SIGNATUREBACKGROUNDCOLOR";
   public static final String PROPERTY_SIGNATUREREQUIREDBACKGROUNDCOLOR = "SIGNATUREREQUIREDBACKGROUNDCOLOR";
   public static final String PROPERTY_SIGNATUREPADID = "SIGNATUREPADID";
   public static final String PROPERTY_SIGNATURECERTIFICATE = "SIGNATURECERTIFICATE";
   public static final String PROPERTY_SIGNATUREAPILICENCE = "SIGNATUREAPILICENCE";
   public static final String PROPERTY_SIGNATURETIME = "SIGNATURETIME";
   public static final String PROPERTY_SIGNATUREREQUIREDSIZE = "SIGNATUREREQUIREDSIZE";
   public static final String PROPERTY_SIGNATUREDATAVISIBLE = "SIGNATUREDATAVISIBLE";
   public static final String PROPERTY_SIGNATUREDIALOG = "SIGNATUREDIALOG";
   public static final String PROPERTY_SIGNATUREAPI = "SIGNATUREAPI";

   public static final String PROPERTY_SIGNATUREINFOCOUNT = "SIGNATUREINFOCOUNT";
   
   /**
    * The six info keys cover reason, name, signed, custom, required and time, each matching one of
    * the GET functions below.
    */
   public static final String PROPERTY_SIGNATUREINFOREASON = "SIGNATUREINFOREASON";
   public static final String PROPERTY_SIGNATUREINFONAME = "SIGNATUREINFONAME";
   public static final String PROPERTY_SIGNATUREINFOSIGNED = "SIGNATUREINFOSIGNED";
   public static final String PROPERTY_SIGNATUREINFOCUSTOM = "SIGNATUREINFOCUSTOM";
   public static final String PROPERTY_SIGNATUREINFOREQUIRED = "SIGNATUREINFOREQUIRED";
   public static final String PROPERTY_SIGNATUREINFOTIME = "SIGNATUREINFOTIME";
   
   /**
    * SIGNATUREINFONUMBER is kept apart from the six info keys above.
    */
   public static final String PROPERTY_SIGNATUREINFONUMBER = "SIGNATUREINFONUMBER";
   
   /**
    * Setters exist only for name, reason and custom; signed, required and time have getters only.
    */
   public static final String FUNCTION_SETSIGNATUREINFONAME = "SETSIGNATUREINFONAME";
   public static final String FUNCTION_SETSIGNATUREINFOREASON = "SETSIGNATUREINFOREASON";

   public static final String FUNCTION_GETSIGNATUREINFONAME = "GETSIGNATUREINFONAME";
   public static final String FUNCTION_GETSIGNATUREINFOREASON = "GETSIGNATUREINFOREASON";
   public static final String FUNCTION_GETSIGNATUREINFOSIGNED = "GETSIGNATUREINFOSIGNED";
   public static final String FUNCTION_GETSIGNATUREINFOCUSTOM = "GETSIGNATUREINFOCUSTOM";
   public static final String FUNCTION_SETSIGNATUREINFOCUSTOM = "SETSIGNATUREINFOCUSTOM";
   public static final String FUNCTION_GETSIGNATUREINFOREQUIRED = "GETSIGNATUREINFOREQUIRED";
   public static final String FUNCTION_GETSIGNATUREINFOTIME = "GETSIGNATUREINFOTIME";
   
   // Barcode Optionen
   public static final String PROPERTY_BARCODEFILENAME = "BarcodeFilename"; 
   /**
    * These values are mixed case and match the barcode and logo keys of the print job interface
    * exactly.
    */
   public static final String PROPERTY_LOGOFILENAME  = "LogoFilename";
   
   // Mail Optionen
   public static final String PROPERTY_MAILADDRESS = "MAILADDRESS";  
   public static final String PROPERTY_MAILSUBJECT = "MAILSUBJECT"; 
   public static final String PROPERTY_MAILNOTETEXT = "MAILNOTETEXT"; 
   
   // Printer Optionen
   public static final String PROPERTY_PRINTERNAME = "PRINTERNAME"; 
   public static final String PROPERTY_PAGESELECTION = "PAGESELECTION"; 
   public static final String PROPERTY_DUPLEXPRINT = "DUPLEXPRINT"; 
   public static final String PROPERTY_PRINTERAVAILABLE = "PRINTERAVAILABLE";
   public static final String PROPERTY_PRINTERLOCALISATION = "PRINTERLOCALISATION";
   public static final String PROPERTY_PRINTDLG_NOSELECTION = "PRINTDLG_NOSELECTION";
   public static final String PROPERTY_PRINTDLG_DISABLEPRINTTOFILE = "PRINTDLG_DISABLEPRINTTOFILE";
   public static final String PROPERTY_SHOWDRIVERDIALOG = "SHOWDRIVERDIALOG";
   
   // Die folgenden Eigenschaften müssen beim Anzeigen der Dokumente gesetzt werden
   public static final String PROPERTY_REPORT = "REPORT";     
   public static final String PROPERTY_PAGESIZE = "PAGESIZE";
   public static final String PROPERTY_TITLE = "TITLE";
   /**
    * PROPERTY_CLOSEVIEW has the same value as FUNCTION_CLOSEVIEW further down, so both send the
    * string CLOSEVIEW.
    */
   public static final String PROPERTY_CLOSEVIEW = "CLOSEVIEW";
   
   // Rückgabe welche Seite als gedruckt gemeldet wurde bzw. als gespeichert.
   public static final String PROPERTY_PRINTEDPAGES = "PRINTEDPAGES"; 
   
   // DevModeData Property
   public static final String PROPERTY_DEVICEDATA = "DEVICEDATA";          
   // Nutzerdaten für den Callback
   public static final String PROPERTY_CALLBACKUSERDATA = "CALLBACKUSERDATA";          
                                                            
   // Funktionen für DevModeData Bearbeitung
   public static final String FUNCTION_GETDEVICEDATA = "GETDEVICEDATA";    
   public static final String FUNCTION_SETDEVICEDATA = "SETDEVICEDATA"; 
   
   // Funktion zum Schließen der Dokumentanzeige
   public static final String FUNCTION_CLOSEVIEW = "CLOSEVIEW"; 
   
   // Funktionen für die obere Schnittstelle für Callbacks auf den Mediator
   public static final String FUNCTION_ACTIVATECALLBACK = "ACTIVATECALLBACK";  
   public static final String FUNCTION_DEACTIVATECALLBACK = "DEACTIVATECALLBACK"; 

   public static final String PROPERTY_PARENTHWND = "PARENTHWND"; // Handle des Eltern-Fensters
   public static final String PROPERTY_OWNERHWND = "OWNERHWND";  // Handle des Vorgänger-Fensters
   
   /**
    * VWPOSWINDOW and VWCLOSE are each declared twice, as a function and as a property with
    * identical values, so either constant sends the same string.
    */
   public static final String FUNCTION_VWPOSWINDOW = "VWPOSWINDOW";  
   public static final String FUNCTION_VWCLOSE = "VWCLOSE"; 

   public static final String PROPERTY_VWPOSWINDOW = "VWPOSWINDOW";  
   public static final String PROPERTY_VWCLOSE = "VWCLOSE";
   /**
    * The constant name has an m_ prefix that the value lacks; search for ArgumentHwnd, not the
    * constant name, when tracing this key.
    */
   public static final String PROPERTY_m_ArgumentHwnd = "ArgumentHwnd";
   
   //undokumentiert
   public static final String PROPERTY_WindowPosX = "WindowPosX";  
   /**
    * The window position and size keys keep their mixed-case values, unlike the upper-case keys
    * above, and come as X and Y pairs for position and size.
    */
   public static final String PROPERTY_WindowPosY = "WindowPosY";  
   public static final String PROPERTY_WindowSizeX = "WindowSizeX";  
   public static final String PROPERTY_WindowSizeY = "WindowSizeY";
}

package com.torlalor.comod.jobs;

/**
 * Key names for a dialog job. DATAFILE, MULTICSV, CODEPAGE, CALLBACKUSERDATA and BACKGROUNDCOLOR
 * reuse strings from other job interfaces. A class that implements more than one of these
 * interfaces must qualify such constants, because Java rejects an ambiguous simple field name.
 */
public interface ICibDialogJob extends IComodJob {
		
	/**
	 * BACKGROUNDCOLOR uses <G><B><R> order, but HTMLBACKGROUNDCOLOR uses <R><G><B>. Pure red is
	 * therefore written 0000FF here and FF0000 in the HTML key. Swapping the two keys silently
	 * changes the colour.
	 */
	public static final String PROPERTY_BACKGROUNDCOLOR				= "BACKGROUNDCOLOR";			
	//	verwendet Hex-Codierung
	//			<G><B><R> über optionalen Schlüssel (levels): 
	//			owner | client | customer | user  | input

	public static final String PROPERTY_HTMLBACKGROUNDCOLOR			= "HTMLBACKGROUNDCOLOR";			
	//	verwendet HTML-Farbcodierung
	//			<R><G><B> über optionalen Schlüssel (levels): 
	//			owner | client | customer | user  | input
	
	public static final String PROPERTY_HTMLTABLEBACKGROUNDCOLOR			= "HTMLTABLEBACKGROUNDCOLOR";			
	//	verwendet HTML-Farbcodierung
	//			<R><G><B> über optionalen Schlüssel (levels): 
	//			owner | client | customer | user  | input
				
	public static final String PROPERTY_DISABLECOLOR				= "DISABLECOLOR";				//Farbe für deaktivierte Felder: <G><B><R>
	public static final String PROPERTY_COLORFOCUS					= "COLORFOCUS";
	public static final String PROPERTY_COLORREADONLY				= "COLORREADONLY";
	/**
	 * The string is STATUSBARBKCOLOR, which is shorter than the constant name, so always refer to
	 * the constant rather than retyping the text. Its colour order is <G><B><R>, like
	 * BACKGROUNDCOLOR.
	 */
	public static final String PROPERTY_STATUSBARBACKCOLOR 			= "STATUSBARBKCOLOR";			//Hintergrundfarbe für Statusbereich: <G><B><R>
	public static final String PROPERTY_TABEMPTYONLY 				= "TABEMPTYONLY";				//Nur leere Felder mit Tab-Taste betreten: true | false (default)
	public static final String PROPERTY_HELPONRIGHTCLICK			= "HELPONRIGHTCLICK";

	public static final String PROPERTY_PLAUSICHECK					= "PLAUSICHECK";				//korrekte Eingaben überprüfen: true|false
	public static final String PROPERTY_MESSAGEBOX					= "MESSAGEBOX";					//Warnmeldungen als MessageBox einblenden
	public static final String PROPERTY_SHOWWARNINGS				= "SHOWWARNINGS";				//Warnmeldungen anzeigen
	public static final String PROPERTY_RESETDISABLEDVALUES			= "RESETDISABLEDVALUES";		//false: Deaktivierte Felder behalten Daten, true: deaktivierte Felder bekommen <leer>
	public static final String PROPERTY_FORMATINTS					= "FORMATINTS";
	public static final String PROPERTY_ALLOWEMPTYRADIOS			= "ALLOWEMPTYRADIOS";
	public static final String PROPERTY_FILLEDCONTROLSREADONLYONDEFAULT			= "FILLEDCONTROLSREADONLYONDEFAULT";
	public static final String PROPERTY_LOOKANDFEEL					= "LOOKANDFEEL";				

	public static final String PROPERTY_TOOLTIPSECONDS				= "TOOLTIPSECONDS";

	public static final String PROPERTY_HTMLTITLE					= "HTMLTITLE";
	
	/**
	 * Setzt Funktionstasten für den Dialog.
	 */
	public static final String PROPERTY_SETFUNCTIONKEY				= "SETFUNCTIONKEY";
	public static final String PROPERTY_MODELESS					= "MODELESS";		//Der Dialog ist nonmodal: true | false(default)
	public static final String PROPERTY_DIALOGXPOS					= "DIALOGXPOS";
	public static final String PROPERTY_DIALOGYPOS					= "DIALOGYPOS";
	public static final String PROPERTY_DIALOGWIDTH					= "DIALOGWIDTH";
	public static final String PROPERTY_DIALOGHEIGHT				= "DIALOGHEIGHT";
	
	/**
	 * These three strings are the same as in ICibMergeJob. The 0, 1, 2 meaning of CODEPAGE is
	 * written beside the key in both files.
	 */
	public static final String PROPERTY_DATAFILE					= "DATAFILE";
	public static final String PROPERTY_RULFILE						= "RULFILE";
	public static final String PROPERTY_MULTICSV					= "MULTICSV";
	public static final String PROPERTY_CODEPAGE					= "CODEPAGE";			//modus: 0=ASCII 1=EBCDIC 2=Unicode
	public static final String PROPERTY_CALLBACKUSERDATA			= "CALLBACKUSERDATA";	//übergebe "user data" an Callback
	public static final String PROPERTY_ONVALUEEVENTS				= "ONVALUEEVENTS";		//ValueChanged-Event an Callback-Funktion melden: default | true | false

	public static final String PROPERTY_PRESSEDBUTTON				= "PRESSEDBUTTON";		//gedrückter Button (lesen): OK | CANCEL ...

	public static final String PROPERTY_SHOWHIDDENTAGS				= "SHOWHIDDENTAGS";
	
	public static final String PROPERTY_USEDUPLICATIONBUTTONS		= "USEDUPLICATIONBUTTONS";

	/**
	 * Function names, kept apart from the property keys above. ACTIVATECALLBACK and
	 * DEACTIVATECALLBACK carry the same strings in ICibFormatJob and ICibJobJob.
	 */
	public static final String FUNCTION_EXECUTEACTION				= "EXECUTEACTION";
	public static final String FUNCTION_ACTIVATECALLBACK 			= "ACTIVATECALLBACK";
	public static final String FUNCTION_DEACTIVATECALLBACK			= "DEACTIVATECALLBACK";
	
	public static final String FUNCTION_CHANGEFUNCTIONKEY			= "CHANGEFUNCTIONKEY";

}

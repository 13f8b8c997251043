/*
 * Declares the property and function names for a job whose window is placed by position, size and
 * handle. The job also has colour settings, display and read-only modes, text access, zoom, load
 * and save, and focus and destroy calls. Every value equals its constant name after the PROPERTY_
 * or FUNCTION_ prefix.
 */
package com.torlalor.comod.jobs;

public interface ICibRecJob extends IComodJob
{
	public static final String	PROPERTY_LICENSEKEY				= "LICENSEKEY";
	public static final String	PROPERTY_LICENSECOMPANY			= "LICENSECOMPANY";

	/**
	 * The four colour keys cover focus, read-only, disabled and background; they differ from the
	 * EDITCOLOR and FOCUSCOLOR keys of the view job interface.
	 */
	public static final String	PROPERTY_COLORFOCUS				= "COLORFOCUS";
	public static final String	PROPERTY_COLORREADONLY			= "COLORREADONLY";
	public static final String	PROPERTY_COLORDISABLED			= "COLORDISABLED";
	public static final String	PROPERTY_COLORBACKGROUND		= "COLORBACKGROUND";

	/**
	 * The five REC keys give the x and y position, the width and height, and the window handle.
	 */
	public static final String	PROPERTY_RECXPOS				= "RECXPOS";
	public static final String	PROPERTY_RECYPOS				= "RECYPOS";
	public static final String	PROPERTY_RECWIDTH				= "RECWIDTH";
	public static final String	PROPERTY_RECHEIGHT				= "RECHEIGHT";
	public static final String	PROPERTY_RECHWND				= "RECHWND";

	public static final String	PROPERTY_USECTRLTAB				= "USECTRLTAB";
	public static final String	PROPERTY_SHOWNONPRINT			= "SHOWNONPRINT";
	public static final String	PROPERTY_SHOWBORDER				= "SHOWBORDER";
	public static final String	PROPERTY_TEXTCHANGED			= "TEXTCHANGED";
	public static final String	PROPERTY_READONLYMODE			= "READONLYMODE";
	public static final String	PROPERTY_VIEWMODE				= "VIEWMODE";
	public static final String	PROPERTY_USERDATA				= "USERDATA";

	public static final String	PROPERTY_TEXT					= "TEXT";
	public static final String	PROPERTY_TEXTLENGTH				= "TEXTLENGTH";
	public static final String	PROPERTY_INSERTTEXT				= "INSERTTEXT";
	public static final String	PROPERTY_ZOOM					= "ZOOM";
	public static final String	PROPERTY_WINDOWSTYLE			= "WINDOWSTYLE";
	/**
	 * LOAD and SAVE are declared with the PROPERTY_ prefix, unlike the three FUNCTION_ names
	 * below.
	 */
	public static final String	PROPERTY_LOAD					= "LOAD";
	public static final String	PROPERTY_SAVE					= "SAVE";

	/**
	 * Only these three members carry the FUNCTION_ prefix in this interface.
	 */
	public static final String	FUNCTION_SETFOCUS				= "SETFOCUS";
	public static final String	FUNCTION_KILLFOCUS				= "KILLFOCUS";
	public static final String	FUNCTION_DESTROY				= "DESTROY";
}

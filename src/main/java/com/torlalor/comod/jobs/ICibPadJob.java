/*
 * Names the functions and keys of a signature-pad job type built on IComodJob. General keys come
 * first: licence, hash, certificate, timestamp, image streams and pad position and size. After
 * them, most FUNCTION_ constants are followed by PROPERTY_ constants that repeat the function's
 * stem; for example, FUNCTION_STARTSIGNATURE is followed by the STARTSIGNATURE handle, x, y, width
 * and height keys. This grouping exists only in the names and layout, because nothing in the
 * interface ties a key to a function. Provider keys and four provider value strings close the
 * list.
 */
package com.torlalor.comod.jobs;

/**
 * Declares constants only. A class implementing both this interface and ICibPdfBrewerJob inherits
 * two fields named PROPERTY_LICENSEKEY and two named PROPERTY_LICENSECOMPANY. Java rejects an
 * unqualified reference to either as ambiguous, even though the values match, so qualify them with
 * the interface name.
 */
public interface ICibPadJob extends IComodJob
{
	public static final String	PROPERTY_LICENSEKEY = "LICENSEKEY";
	public static final String	PROPERTY_LICENSECOMPANY = "LICENSECOMPANY";
	public static final String	PROPERTY_HASHVALUE = "HASHVALUE";
	public static final String	PROPERTY_SIGNATURECERTIFICATE = "SIGNATURECERTIFICATE";
	public static final String	PROPERTY_TIMESTAMP = "TIMESTAMP";
	public static final String	PROPERTY_PADCOUNT = "PADCOUNT";
	public static final String	PROPERTY_NAMEVISIBLE = "NAMEVISIBLE";
	/**
	 * TIFFSTREAM and DIBSTREAM are separate keys from the SAVETIFFTOFILE and SAVEDIBTOFILE groups
	 * further down; sharing a word in the name does not make them the same string.
	 */
	public static final String	PROPERTY_TIFFSTREAM = "TIFFSTREAM";
	public static final String	PROPERTY_DIBSTREAM = "DIBSTREAM";
	public static final String	PROPERTY_SENSORTOUCHED = "SENSORTOUCHED";
	public static final String	PROPERTY_HARDWARELICENCE = "HARDWARELICENCE";
	public static final String	PROPERTY_SIGNAPILICENCE = "SIGNAPILICENCE";
	public static final String	PROPERTY_PADKEY = "PADKEY";
	public static final String PROPERTY_SIGNATUREAPI = "SIGNATUREAPI";
	public static final String	PROPERTY_PADPORT = "PADPORT";
	public static final String	PROPERTY_PADXPOS = "PADXPOS";
	public static final String	PROPERTY_PADYPOS = "PADYPOS";
	public static final String	PROPERTY_PADWIDTH = "PADWIDTH";
	public static final String	PROPERTY_PADHEIGHT = "PADHEIGHT";
	public static final String	PROPERTY_PADHWND = "PADHWND";
	
	/**
	 * These three function values carry no prefix, unlike every later FUNCTION_ value, which
	 * begins with "CWRPad"; a check on that prefix would not match them.
	 */
	public static final String FUNCTION_SETFOCUS = "SETFOCUS";
	public static final String FUNCTION_KILLFOCUS = "KILLFOCUS";
	public static final String FUNCTION_DESTROY = "DESTROY";
	
	public static final String FUNCTION_STARTSIGNATURE = "CWRPadStartSignature";
	public static final String	PROPERTY_STARTSIGNATUREHWND = "STARTSIGNATUREHWND";
	public static final String	PROPERTY_STARTSIGNATUREX = "STARTSIGNATUREX";
	public static final String	PROPERTY_STARTSIGNATUREY = "STARTSIGNATUREY";
	public static final String	PROPERTY_STARTSIGNATUREW = "STARTSIGNATUREW";
	public static final String	PROPERTY_STARTSIGNATUREH = "STARTSIGNATUREH";
	
	public static final String FUNCTION_REGISTERWINDOW = "CWRPadRegisterWindow";
	public static final String	PROPERTY_REGISTERWINDOWHWND = "REGISTERWINDOWHWND";
	public static final String	PROPERTY_REGISTERWINDOWX = "REGISTERWINDOWX";
	public static final String	PROPERTY_REGISTERWINDOWY = "REGISTERWINDOWY";
	public static final String	PROPERTY_REGISTERWINDOWW = "REGISTERWINDOWW";
	public static final String	PROPERTY_REGISTERWINDOWH = "REGISTERWINDOWH";
	
	/**
	 * The function and the key differ: FUNCTION_ISPADAVAILABLE holds "CWRPadIsPadAvailable" while
	 * PROPERTY_ISPADAVAILABLE holds "ISPADAVAILABLE", so each must be used in its own role.
	 */
	public static final String FUNCTION_ISPADAVAILABLE = "CWRPadIsPadAvailable";
	public static final String	PROPERTY_ISPADAVAILABLE = "ISPADAVAILABLE";
	
	public static final String FUNCTION_UNREGISTERWINDOW = "CWRPadUnRegisterWindow";
	public static final String	PROPERTY_UNREGISTERWINDOWHWND = "UNREGISTERWINDOWHWND";
	
	public static final String FUNCTION_SAVETIFFTOFILE = "CWRPadSaveTiffToFile";
	public static final String	PROPERTY_SAVETIFFTOFILEFILENAME = "SAVETIFFTOFILEFILENAME";
	
	public static final String FUNCTION_SAVEDIBTOFILE = "CWRPadSaveDibToFile";
	public static final String	PROPERTY_SAVEDIBTOFILEFILENAME = "SAVEDIBTOFILEFILENAME";
	
	public static final String FUNCTION_STOPSIGNATURE = "CWRPadStopSignature";
	public static final String	PROPERTY_STOPSIGNATUREHWND = "STOPSIGNATUREHWND";
	
	public static final String FUNCTION_PADINIT = "CWRPadPadInit";
	/**
	 * Init and de-init share one key, PROPERTY_PADINITPAD, which is listed after both functions.
	 */
	public static final String FUNCTION_PADDEINIT = "CWRPadPadDeInit";
	public static final String	PROPERTY_PADINITPAD = "PADINITPAD";
	
	public static final String FUNCTION_GETBIODATA = "CWRPadGetBioData";
	public static final String	PROPERTY_GETBIODATABIODATA = "GETBIODATABIODATA";
	public static final String	PROPERTY_GETBIODATAMAXLEN = "GETBIODATAMAXLEN";
	
	public static final String FUNCTION_ADDSIGNATURE = "CWRPadAddSignature";
	public static final String	PROPERTY_ADDSIGNATUREPADID = "ADDSIGNATUREPADID";
	public static final String	PROPERTY_ADDSIGNATURETEMPPATH = "ADDSIGNATURETEMPPATH";
	public static final String	PROPERTY_ADDSIGNATUREFILENAME = "ADDSIGNATUREFILENAME";
	public static final String	PROPERTY_ADDSIGNATUREPAGENR = "ADDSIGNATUREPAGENR";
	public static final String	PROPERTY_ADDSIGNATUREX = "ADDSIGNATUREX";
	public static final String	PROPERTY_ADDSIGNATUREY = "ADDSIGNATUREY";
	public static final String	PROPERTY_ADDSIGNATUREW = "ADDSIGNATUREW";
	public static final String	PROPERTY_ADDSIGNATUREH = "ADDSIGNATUREH";
	public static final String	PROPERTY_ADDSIGNATUREBIODATA = "ADDSIGNATUREBIODATA";
	public static final String	PROPERTY_ADDSIGNATUREREASON = "ADDSIGNATUREREASON";
	public static final String	PROPERTY_ADDSIGNATURENAME = "ADDSIGNATURENAME";
	
	public static final String FUNCTION_GETSIGNDATA = "CWRPadGetSignData";
	/**
	 * Two functions share the GETSIGNDATA key group, and PROPERTY_GETSIGNDATASIGNSINDOCCOUNT below
	 * repeats this second function's stem.
	 */
	public static final String FUNCTION_GETSIGNSINDOCCOUNT = "CWRPadGetSignsInDocCount";
	public static final String	PROPERTY_GETSIGNDATAFILENAME = "GETSIGNDATAFILENAME";
	public static final String	PROPERTY_GETSIGNDATAPADID = "GETSIGNDATAPADID";
	public static final String	PROPERTY_GETSIGNDATATEMPPATH = "GETSIGNDATATEMPPATH";
	/**
	 * A second file-name key, distinct from PROPERTY_GETSIGNDATAFILENAME; its value ends in "2",
	 * so the two never collide.
	 */
	public static final String	PROPERTY_GETSIGNDATAFILENAME2 = "GETSIGNDATAFILENAME2";
	public static final String	PROPERTY_GETSIGNDATAPAGENR = "GETSIGNDATAPAGENR";
	public static final String	PROPERTY_GETSIGNDATAX = "GETSIGNDATAX";
	public static final String	PROPERTY_GETSIGNDATAY = "GETSIGNDATAY";
	public static final String	PROPERTY_GETSIGNDATAW = "GETSIGNDATAW";
	public static final String	PROPERTY_GETSIGNDATAH = "GETSIGNDATAH";
	public static final String	PROPERTY_GETSIGNDATABIODATA = "GETSIGNDATABIODATA";
	public static final String	PROPERTY_GETSIGNDATAREASON = "GETSIGNDATAREASON";
	public static final String	PROPERTY_GETSIGNDATANAME = "GETSIGNDATANAME";
	public static final String	PROPERTY_GETSIGNDATASIGNUM = "GETSIGNDATASIGNUM";
	public static final String	PROPERTY_GETSIGNDATASIGNSINDOCCOUNT = "GETSIGNDATASIGNSINDOCCOUNT";
	
	public static final String FUNCTION_DRAWSIGNATURE = "CWRPadDrawSignature";
	public static final String PROPERTY_DRAWSIGNATUREHWND = "DRAWSIGNATUREHWND";
	public static final String	PROPERTY_DRAWSIGNATUREFILENAME = "DRAWSIGNATUREFILENAME";
	public static final String	PROPERTY_DRAWSIGNATURESIGNR = "DRAWSIGNATURESIGNR";
	public static final String PROPERTY_DRAWSIGNATUREINREALTIME = "DRAWSIGNATUREINREALTIME";
	public static final String	PROPERTY_DRAWSIGNATUREX = "DRAWSIGNATUREX";
	public static final String	PROPERTY_DRAWSIGNATUREY = "DRAWSIGNATUREY";
	public static final String	PROPERTY_DRAWSIGNATUREW = "DRAWSIGNATUREW";
	public static final String	PROPERTY_DRAWSIGNATUREH = "DRAWSIGNATUREH";
	
	public static final String FUNCTION_HASDOCUMENTCHANGED = "CWRPadHasDocumentChanged";
	public static final String	PROPERTY_HASDOCUMENTCHANGEDFILENAME = "HASDOCUMENTCHANGEDFILENAME";
	public static final String	PROPERTY_HASDOCUMENTCHANGEDCHANGEVALUE = "HASDOCUMENTCHANGEDCHANGEVALUE";
	
	public static final String	PROPERTY_PROVIDER = "PROVIDER";
	public static final String PROPERTY_INITPROVIDER = "INITPROVIDER";
	/**
	 * The four PROPERTY_PROVIDERVALUE_ constants hold mixed-case or lower-case text such as "all"
	 * and "none", unlike the upper-case keys above. Any comparison made with String.equals
	 * therefore depends on exact case.
	 */
	public static final String PROPERTY_PROVIDERVALUE_STEPOVER = "StepOver";
	public static final String PROPERTY_PROVIDERVALUE_SIGNOTEC = "signotec";
	public static final String PROPERTY_PROVIDERVALUE_ALL = "all";
	public static final String PROPERTY_PROVIDERVALUE_NONE = "none";
}

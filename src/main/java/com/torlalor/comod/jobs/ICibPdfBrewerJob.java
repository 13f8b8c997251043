/*
 * Holds the constants for a print job type built on IComodJob whose keys describe PDF output. It
 * declares five int device-mode codes and six function names that share one prefix: job start,
 * print, wait-for, and init, show and save of a device-mode property. A long run of upper-case
 * String keys follows, covering the calling application, job status and name, eight user id slots,
 * document metadata, viewer display, encryption permissions and passwords, fonts, graphics,
 * hyperlinks, mail, paper layout, save and start actions, watermarks, form-field styling and a
 * destination file-name suffix. Each String key's value equals its constant name minus PROPERTY_;
 * for example, PROPERTY_TITLE is "TITLE".
 */
package com.torlalor.comod.jobs;

/**
 * Int and String constants are mixed here. The DEVMODE codes are compile-time int constants, so
 * they can serve as switch case labels and are copied into callers when those callers are
 * compiled.
 */
public interface ICibPdfBrewerJob extends IComodJob
{
	// Devmode values
	//
	public final static int PROPERTY_DEVMODE_DEFAULT = 0;
	/**
	 * The codes run without gaps from 0 (DEFAULT) to 4 (APPLICATION), so a value v is one of them
	 * exactly when 0 <= v && v <= 4; adding a code above 4 widens that range.
	 */
	public final static int PROPERTY_DEVMODE_CURRENT = 1;
	public final static int PROPERTY_DEVMODE_PRINTER = 2;
	public final static int PROPERTY_DEVMODE_GLOBAL = 3;
	public final static int PROPERTY_DEVMODE_APPLICATION = 4;
		

	//
	// Function "CIBPDFBRJOBSTART"
	//
	public final static String FUNCTION_JOBSTART = "CIBPDFBRJOBSTART";
	
	//
	// Function "CIBPDFBRJOBPRINT"
	//
	public final static String FUNCTION_JOBPRINT = "CIBPDFBRJOBPRINT";
	
	//
	// Function "CIBPDFBRJOBWAITFOR"
	//
	public final static String FUNCTION_JOBWAITFOR = "CIBPDFBRJOBWAITFOR";


	// Function "CIBPDFBRJOBINITDEVMODEPROPERTY"
	//
	public final static String FUNCTION_JOBINITDEVMODEPROPERTY = "CIBPDFBRJOBINITDEVMODEPROPERTY";

	// Function "CIBPDFBRJOBSHOWDEVMODEPROPERTY"
	//
	public final static String FUNCTION_JOBSHOWDEVMODEPROPERTY = "CIBPDFBRJOBSHOWDEVMODEPROPERTY";

	// Function "CIBPDFBRJOBSAVEDEVMODEPROPERTY"
	//
	public final static String FUNCTION_JOBSAVEDEVMODEPROPERTY = "CIBPDFBRJOBSAVEDEVMODEPROPERTY";

	//
	// properties
	//
	public final static String PROPERTY_APPLICATIONDEVMODESUBREGKEY = "APPLICATIONDEVMODESUBREGKEY";
	/**
	 * APPLICATIONDEVMODESUBREGKEY, just above, is the only key with DEVMODE in its name. The keys
	 * from here identify the calling application by file name, window handle, process id and
	 * thread id.
	 */
	public final static String PROPERTY_APPLICATIONFILENAME = "APPLICATIONFILENAME";
	public final static String PROPERTY_APPLICATIONHWND = "APPLICATIONHWND";
	public final static String PROPERTY_APPLICATIONPROCESSID = "APPLICATIONPROCESSID";
	public final static String PROPERTY_APPLICATIONTHREADID = "APPLICATIONTHREADID";
	public final static String PROPERTY_DONOTUSEAPPLICATIONMAPPING = "DONOTUSEAPPLICATIONMAPPING";
	public final static String PROPERTY_JOBSTATUS = "JOBSTATUS";
	public final static String PROPERTY_JOBNAME = "JOBNAME";
	/**
	 * There are eight numbered slots, USERID0 to USERID7, and no USERID8, so code that builds
	 * these names from an index must stop at 7.
	 */
	public final static String PROPERTY_USERID0 = "USERID0";
	public final static String PROPERTY_USERID1 = "USERID1";
	public final static String PROPERTY_USERID2 = "USERID2";
	public final static String PROPERTY_USERID3 = "USERID3";
	public final static String PROPERTY_USERID4 = "USERID4";
	public final static String PROPERTY_USERID5 = "USERID5";
	public final static String PROPERTY_USERID6 = "USERID6";
	public final static String PROPERTY_USERID7 = "USERID7";
	public final static String PROPERTY_AUTHOR = "AUTHOR";
	public final static String PROPERTY_CENTERWINDOW = "CENTERWINDOW";
	public final static String PROPERTY_DESTINATIONDIRECTORYORFILENAME = "DESTINATIONDIRECTORYORFILENAME";
	public final static String PROPERTY_DIRECTION = "DIRECTION";
	public final static String PROPERTY_DISPLAYDOCTITLE = "DISPLAYDOCTITLE";
	public final static String PROPERTY_EMBEDFILENAMES = "EMBEDFILENAMES";
	public final static String PROPERTY_EMBEDFILENAMESENABLE = "EMBEDFILENAMESENABLE";
	public final static String PROPERTY_ENCRYPTENABLEASSEMBLING = "ENCRYPTENABLEASSEMBLING";
	public final static String PROPERTY_ENCRYPTENABLECLIPBOARD = "ENCRYPTENABLECLIPBOARD";
	public final static String PROPERTY_ENCRYPTENABLEEXTRACT = "ENCRYPTENABLEEXTRACT";
	public final static String PROPERTY_ENCRYPTENABLEFORMS = "ENCRYPTENABLEFORMS";
	public final static String PROPERTY_ENCRYPTENABLEMODIFYING = "ENCRYPTENABLEMODIFYING";
	public final static String PROPERTY_ENCRYPTENABLENOTES = "ENCRYPTENABLENOTES";
	public final static String PROPERTY_ENCRYPTENABLEPRINTING = "ENCRYPTENABLEPRINTING";
	/**
	 * These hold key names, not passwords. Each password key has a matching ENABLED key, which
	 * gives two pairs: owner and user.
	 */
	public final static String PROPERTY_ENCRYPTOWNERPASSWORD = "ENCRYPTOWNERPASSWORD";
	public final static String PROPERTY_ENCRYPTOWNERPASSWORDENABLED = "ENCRYPTOWNERPASSWORDENABLED";
	public final static String PROPERTY_ENCRYPTUSERPASSWORD = "ENCRYPTUSERPASSWORD";
	public final static String PROPERTY_ENCRYPTUSERPASSWORDENABLED = "ENCRYPTUSERPASSWORDENABLED";
	public final static String PROPERTY_FILEEXISTSACTION = "FILEEXISTSACTION";
	public final static String PROPERTY_FITWINDOW = "FITWINDOW";
	public final static String PROPERTY_FONTSEMBEDDED = "FONTSEMBEDDED";
	/**
	 * This key and the next differ only by "IS" after "FONTS", so they are distinct strings that
	 * must not be swapped.
	 */
	public final static String PROPERTY_FONTSEMBEDDEDORNOEMBEDDEDLIST = "FONTSEMBEDDEDORNOEMBEDDEDLIST";
	public final static String PROPERTY_FONTSISEMBEDDEDORNOEMBEDDEDLIST = "FONTSISEMBEDDEDORNOEMBEDDEDLIST";
	public final static String PROPERTY_GRAPHICCOMPRESSMETHOD = "GRAPHICCOMPRESSMETHOD";
	public final static String PROPERTY_GRAPHICJPEGQUALITY = "GRAPHICJPEGQUALITY";
	public final static String PROPERTY_GRAPHICRESOLUTION = "GRAPHICRESOLUTION";
	public final static String PROPERTY_HIDEMENUBAR = "HIDEMENUBAR";
	public final static String PROPERTY_HIDETOOLBAR = "HIDETOOLBAR";
	public final static String PROPERTY_HIDEWINDOWUI = "HIDEWINDOWUI";
	public final static String PROPERTY_HYPERLINKBORDER = "HYPERLINKBORDER";
	public final static String PROPERTY_HYPERLINKBORDERCOLOR = "HYPERLINKBORDERCOLOR";
	public final static String PROPERTY_HYPERLINKBORDERWIDTH = "HYPERLINKBORDERWIDTH";
	public final static String PROPERTY_INPUTFILENAME = "INPUTFILENAME";
	public final static String PROPERTY_KEYWORDS = "KEYWORDS";
	/**
	 * These have the same names and values as the license keys in ICibPadJob, so those two
	 * interfaces agree on the text; ICibOcrJob uses "LicenseKey" and "LicenseCompany" instead.
	 */
	public final static String PROPERTY_LICENSECOMPANY = "LICENSECOMPANY";
	public final static String PROPERTY_LICENSEKEY = "LICENSEKEY";
	public final static String PROPERTY_MAILNOTETEXT = "MAILNOTETEXT";
	public final static String PROPERTY_MAILRECIPIENT = "MAILRECIPIENT";
	public final static String PROPERTY_MAILSENDIMMEDIATE = "MAILSENDIMMEDIATE";
	public final static String PROPERTY_MAILSUBJECT = "MAILSUBJECT";
	public final static String PROPERTY_NOTFULLSCREENPAGEMODE = "NOTFULLSCREENPAGEMODE";
	public final static String PROPERTY_OPENLAYOUT = "OPENLAYOUT";
	public final static String PROPERTY_OPENMODE = "OPENMODE";
	public final static String PROPERTY_OPENPAGEINDEX = "OPENPAGEINDEX";
	public final static String PROPERTY_OPENSIZE = "OPENSIZE";
	public final static String PROPERTY_PAPERBORDER = "PAPERBORDER";
	public final static String PROPERTY_PAPERMARGINCENTER = "PAPERMARGINCENTER";
	public final static String PROPERTY_PAPERMARGINLEFT = "PAPERMARGINLEFT";
	public final static String PROPERTY_PAPERMARGINTOP = "PAPERMARGINTOP";
	public final static String PROPERTY_PAPERSCALEHEIGHT = "PAPERSCALEHEIGHT";
	public final static String PROPERTY_PAPERSCALEWIDTH = "PAPERSCALEWIDTH";
	public final static String PROPERTY_PDFVERSION = "PDFVERSION";
	public final static String PROPERTY_PRINTERNAME = "PRINTERNAME";
	public final static String PROPERTY_SAVEACTION = "SAVEACTION";
	public final static String PROPERTY_STARTACTION = "STARTACTION";
	public final static String PROPERTY_SAVECONVERSION = "SAVECONVERSION";
	public final static String PROPERTY_SAVEFORMAT = "SAVEFORMAT";
	public final static String PROPERTY_STARTPROGRAM = "STARTPROGRAM";
	public final static String PROPERTY_STARTPROGRAMPARAMETERS = "STARTPROGRAMPARAMETERS";
	public final static String PROPERTY_SUBJECT = "SUBJECT";
	public final static String PROPERTY_TITLE = "TITLE";
	public final static String PROPERTY_USEHYPERLINKRECOGNITION = "USEHYPERLINKRECOGNITION";
	public final static String PROPERTY_WATERMARKASBACKGROUND = "WATERMARKASBACKGROUND";
	public final static String PROPERTY_WATERMARKENABLED = "WATERMARKENABLED";
	public final static String PROPERTY_WATERMARKFILENAME = "WATERMARKFILENAME";
	public final static String PROPERTY_FORMFIELDUSEAUTOTEXTHEIGHT = "FORMFIELDUSEAUTOTEXTHEIGHT";
	public final static String PROPERTY_FORMFIELDUSEDEFAULTTEXTWIDTH = "FORMFIELDUSEDEFAULTTEXTWIDTH";
	public final static String PROPERTY_FORMFIELDUSEDEFAULTTEXTMAXCHARS = "FORMFIELDUSEDEFAULTTEXTMAXCHARS";
	/**
	 * FORMFIELDUSEINTERNALCHARCOUNT pairs with FORMFIELDINTERNALCHARCOUNT two lines down, with the
	 * MAXCHARS variant between them.
	 */
	public final static String PROPERTY_FORMFIELDUSEINTERNALCHARCOUNT = "FORMFIELDUSEINTERNALCHARCOUNT";
	public final static String PROPERTY_FORMFIELDUSEINTERNALCHARCOUNTMAXCHARS = "FORMFIELDUSEINTERNALCHARCOUNTMAXCHARS";
	public final static String PROPERTY_FORMFIELDINTERNALCHARCOUNT = "FORMFIELDINTERNALCHARCOUNT";
	/**
	 * Border and back colour come in USE/value pairs for each of text field, checkbox and
	 * dropdown, for example FORMFIELDUSECHECKBOXBORDER with FORMFIELDCHECKBOXBORDERCOLOR, six
	 * pairs in all.
	 */
	public final static String PROPERTY_FORMFIELDUSETEXTFIELDBORDER = "FORMFIELDUSETEXTFIELDBORDER";
	public final static String PROPERTY_FORMFIELDTEXTFIELDBORDERCOLOR = "FORMFIELDTEXTFIELDBORDERCOLOR";
	public final static String PROPERTY_FORMFIELDUSETEXTFIELDBACKCOLOR = "FORMFIELDUSETEXTFIELDBACKCOLOR";
	public final static String PROPERTY_FORMFIELDTEXTFIELDBACKCOLOR = "FORMFIELDTEXTFIELDBACKCOLOR";
	public final static String PROPERTY_FORMFIELDUSECHECKBOXBORDER = "FORMFIELDUSECHECKBOXBORDER";
	public final static String PROPERTY_FORMFIELDCHECKBOXBORDERCOLOR = "FORMFIELDCHECKBOXBORDERCOLOR";
	public final static String PROPERTY_FORMFIELDUSECHECKBOXBACKCOLOR = "FORMFIELDUSECHECKBOXBACKCOLOR";
	public final static String PROPERTY_FORMFIELDCHECKBOXBACKCOLOR = "FORMFIELDCHECKBOXBACKCOLOR";
	public final static String PROPERTY_FORMFIELDUSEDROPDOWNBORDER = "FORMFIELDUSEDROPDOWNBORDER";
	public final static String PROPERTY_FORMFIELDDROPDOWNBORDERCOLOR = "FORMFIELDDROPDOWNBORDERCOLOR";
	public final static String PROPERTY_FORMFIELDUSEDROPDOWNBACKCOLOR = "FORMFIELDUSEDROPDOWNBACKCOLOR";
	public final static String PROPERTY_FORMFIELDDROPDOWNBACKCOLOR = "FORMFIELDDROPDOWNBACKCOLOR";
	public final static String PROPERTY_SHOWFORMFIELDS = "SHOWFORMFIELDS";
	/**
	 * The suffix and its ENABLED switch are separate keys, following the same value-plus-ENABLED
	 * pairing as the encryption passwords.
	 */
	public final static String PROPERTY_DESTINATIONFILENAMESUFFIX = "DESTINATIONFILENAMESUFFIX";
	public final static String PROPERTY_DESTINATIONFILENAMESUFFIXENABLED = "DESTINATIONFILENAMESUFFIXENABLED";
}

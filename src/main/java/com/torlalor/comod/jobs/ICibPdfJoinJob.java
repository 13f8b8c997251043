/*
 * Declares, as string constants, the property keys and function names used by a PDF join job
 * through the job interface it extends; it adds no methods of its own. The keys cover licensing,
 * output PDF form and passwords, switching a callback on and off, and a print dialog with its
 * device data and window handles. Callers use these exact strings, so renaming a constant is
 * harmless, but changing its value changes the key that is sent.
 */
package com.torlalor.comod.jobs;

public interface ICibPdfJoinJob extends IComodJob
{
   // Common
   public static final String PROPERTY_LICENSEKEY              = "LICENSEKEY"; 
   public static final String PROPERTY_LICENSECOMPANY          = "LICENSECOMPANY";
   public static final String PROPERTY_PDFLINEARIZED           = "PDFLINEARIZED";
   public static final String PROPERTY_PDFVERSION              = "PDFVERSION";
   /**
    * The ENCRYPT passwords and the OUTPUT passwords are four separate keys; setting one pair does
    * not fill in the other.
    */
   public static final String PROPERTY_ENCRYPTOWNERPASSWORD    = "ENCRYPTOWNERPASSWORD";
   public static final String PROPERTY_ENCRYPTUSERPASSWORD     = "ENCRYPTUSERPASSWORD";
   public static final String PROPERTY_OUTPUTOWNERPASSWORD     = "OUTPUTOWNERPASSWORD";
   public static final String PROPERTY_OUTPUTUSERPASSWORD      = "OUTPUTUSERPASSWORD";
   
   /**
    * ACTIVATECALLBACK and DEACTIVATECALLBACK form an on and off pair with distinct values;
    * CALLBACKUSERDATA below is the property that goes with them.
    */
   public static final String FUNCTION_ACTIVATECALLBACK        = "ACTIVATECALLBACK"; 
   public static final String FUNCTION_DEACTIVATECALLBACK      = "DEACTIVATECALLBACK"; 
   public static final String PROPERTY_CALLBACKUSERDATA        = "CALLBACKUSERDATA";
   
   // Print Dialog
   public static final String FUNCTION_SHOWPRINTDIALOG         = "SHOWPRINTDIALOG"; 
   /**
    * GETDEVICEDATA and SETDEVICEDATA have the same values as the device data functions of the
    * print and view job interfaces.
    */
   public static final String FUNCTION_GETDEVICEDATA           = "GETDEVICEDATA";         
   public static final String FUNCTION_SETDEVICEDATA           = "SETDEVICEDATA";         
   
   public static final String PROPERTY_PRINTERNAME             = "PRINTERNAME";
   /**
    * This value ends in 2, so it is a different key from the plain DUPLEXPRINT used by the print
    * and view job interfaces; the two strings are not interchangeable.
    */
   public static final String PROPERTY_DUPLEXPRINT2            = "DUPLEXPRINT2";
   public static final String PROPERTY_PAGESELECTION           = "PAGESELECTION";
   public static final String PROPERTY_COPIES                  = "COPIES";
   public static final String PROPERTY_PRINTERCHANGED          = "PRINTERCHANGED"; 
   public static final String PROPERTY_PRINTEDPAGES            = "PRINTEDPAGES";
   public static final String PROPERTY_PRINTTOFILE             = "PRINTTOFILE";
   
   /**
    * PRINTDLG_NOSELECTION and PRINTDLG_DISABLEPRINTTOFILE carry the same values as their namesakes
    * in the view job interface.
    */
   public static final String PROPERTY_PRINTDLG_NOSELECTION          = "PRINTDLG_NOSELECTION";
   public static final String PROPERTY_PARENTHWND				 	= "PARENTHWND";         // allg. Fenster
	public static final String PROPERTY_PRINTDLGHWND				 	= "PRINTDLGHWND";       // Dropdown
	public static final String PROPERTY_PRINTDLG_DISABLEPRINTTOFILE 	= "PRINTDLG_DISABLEPRINTTOFILE";
	
  
	}

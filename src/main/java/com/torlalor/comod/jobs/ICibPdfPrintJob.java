/*
 * Declares the keys a PDF print job takes: licence, barcode and logo files, printer choice, page
 * selection, duplex, availability, localisation and page size. It also declares device data with
 * its get and set functions. Only constants are declared; behaviour lives behind the extended job
 * interface.
 */
package com.torlalor.comod.jobs;

public interface ICibPdfPrintJob extends IComodJob
{
  // Allgemeine Eigenschaften
  public static final String PROPERTY_LICENSEKEY           = "LICENSEKEY";
  public static final String PROPERTY_LICENSECOMPANY       = "LICENSECOMPANY";

  /**
   * Unlike the upper-case keys around them, these two values are mixed case, with the same strings
   * as in the view job interface; keep them exactly as written.
   */
  public static final String PROPERTY_BARCODEFILENAME      = "BarcodeFilename";
  public static final String PROPERTY_LOGOFILENAME         = "LogoFilename";    
  public static final String PROPERTY_PRINTERNAME          = "PRINTERNAME";
  public static final String PROPERTY_PAGESELECTION        = "PAGESELECTION";
  /**
   * This is the plain DUPLEXPRINT key, not the DUPLEXPRINT2 key of the join job interface.
   */
  public static final String PROPERTY_DUPLEXPRINT          = "DUPLEXPRINT";
  public static final String PROPERTY_PRINTERAVAILABLE     = "PRINTERAVAILABLE";
  public static final String PROPERTY_PRINTERLOCALISATION  = "PRINTERLOCALISATION";
  public static final String PROPERTY_PAGESIZE             = "PAGESIZE";
  
  public static final String PROPERTY_PRINTEDPAGES         = "PRINTEDPAGES";
  
  // DevModeData Bearbeiten
  public static final String PROPERTY_DEVICEDATA           = "DEVICEDATA";
                                                           
  /**
   * These two function names sit under the device data editing note together with the DEVICEDATA
   * property above.
   */
  public static final String FUNCTION_GETDEVICEDATA        = "GETDEVICEDATA";       
  public static final String FUNCTION_SETDEVICEDATA        = "SETDEVICEDATA"; 		
}

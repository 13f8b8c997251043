/*
 * Lists the string keys a PDF merge job reads: licence, output PDF form, encryption and output
 * passwords, and the input data together with an XSL file name. Only constants are declared here;
 * any behaviour comes from the extended job interface.
 */
package com.torlalor.comod.jobs;

public interface ICibPdfMergeJob extends IComodJob
{
  public static final String PROPERTY_LICENSEKEY           = "LICENSEKEY";
  public static final String PROPERTY_LICENSECOMPANY       = "LICENSECOMPANY";

  public static final String PROPERTY_PDFLINEARIZED        = "PDFLINEARIZED";
  public static final String PROPERTY_PDFVERSION           = "PDFVERSION";

  public static final String PROPERTY_ENCRYPTOWNERPASSWORD = "ENCRYPTOWNERPASSWORD";
  public static final String PROPERTY_ENCRYPTUSERPASSWORD  = "ENCRYPTUSERPASSWORD";
  public static final String PROPERTY_OUTPUTOWNERPASSWORD  = "OUTPUTOWNERPASSWORD";
  public static final String PROPERTY_OUTPUTUSERPASSWORD   = "OUTPUTUSERPASSWORD"; 
  
  /**
   * MULTIOUTPUT and MULTIDATA stand beside the single DATA key; each value is its own key, so all
   * three must stay distinct.
   */
  public static final String PROPERTY_MULTIOUTPUT          = "MULTIOUTPUT";
  public static final String PROPERTY_MULTIDATA            = "MULTIDATA";
  public static final String PROPERTY_DATA                 = "DATA"; 
  public static final String PROPERTY_XSLFILENAME          = "XSLFILENAME";
}

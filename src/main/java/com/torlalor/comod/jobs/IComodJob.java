/*
 * Declares the contract of a job: a string-keyed property store with typed getters, plain and
 * immediate setters, availability, readonly and initialized checks, and reading and writing of
 * property files. execute runs the job, and executeFunction calls a named function that returns an
 * Object. getWin32WindowHandle maps a Swing JFrame to a long handle. The key constants name the
 * standard entries, and the STREAM., INPUT. and OUTPUT. prefixes join into the stream keys.
 */
package com.torlalor.comod.jobs;

import javax.swing.JFrame;

/**
 * Folgende Properties fuer alle Komod-jobs sind reserviert :<br>
 * VERSION<br>
 * VERSIONSTRING<br>
 * VERSIONTEXT<br>
 * INPUTFILE<br>
 * OUTPUTFILE<br>
 * WORKSPACE<br>
 * BACKGROUNDFILE<br>
 * ERRORFILE<br>
 * INPUTFORMAT<br>
 * OUTPUTFORMAT<br>
 * <br>
 */

public interface IComodJob
{

  /**
   * The prefixes join into the stream keys: STREAM. + INPUT. + FILE gives STREAM.INPUT.FILE, the
   * text of PROPERTY_INPUTSTREAM, and STREAM. + OUTPUT. + FILE gives PROPERTY_OUTPUTSTREAM.
   * Changing a prefix without changing the matching literal breaks that equality.
   */
  public final static String  STREAM_PREFIX                   = "STREAM."                    ;// $NON-NLS-1$

  public final static String  INPUT_PREFIX                    = "INPUT."                     ;// $NON-NLS-1$

  public final static String  OUTPUT_PREFIX                   = "OUTPUT."                    ;// $NON-NLS-1$                                               

  // generelle Engine-Properties
  public final static String  PROPERTY_INPUTFILE              = "INPUTFILE"                  ;                                                       

  /**
   * INPUTFILE and STREAM.INPUT.FILE are different texts, so a value set under one is not visible
   * under the other; the same holds for the two output keys.
   */
  public final static String  PROPERTY_INPUTSTREAM            = "STREAM.INPUT.FILE"          ;                                                       

  public final static String  PROPERTY_OUTPUTFILE             = "OUTPUTFILE"                 ;                                                       

  public final static String  PROPERTY_OUTPUTSTREAM           = "STREAM.OUTPUT.FILE"         ;                                                       

  public final static String  PROPERTY_WORKSPACE              = "WORKSPACE"                  ;                                                       

  public final static String  PROPERTY_BACKGROUNDFILE        = "BACKGROUNDFILE"             ;                                                       

  public final static String  PROPERTY_ERRORFILE              = "ERRORFILE"                  ;                                                       

  public final static String  PROPERTY_INPUTFORMAT            = "INPUTFORMAT"                ;                                                       

  public final static String  PROPERTY_OUTPUTFORMAT           = "OUTPUTFORMAT"               ;                                                       

  /**
   * ERROR and ERRORTEXT are not in the reserved list of the class comment, and neither are the
   * wrapper, WIN32 and stream keys.
   */
  public final static String  PROPERTY_ERROR                  = "ERROR"                      ;                                                       

  public final static String  PROPERTY_ERRORTEXT              = "ERRORTEXT"                  ;                                                       

  public final static String  PROPERTY_VERSION                = "VERSION"                    ;                                                       

  public final static String  PROPERTY_VERSIONSTRING          = "VERSIONSTRING"              ;          // $NON-NLS-1$

  public final static String  PROPERTY_WRAPPERVERSION         = "WRAPPERVERSION"             ;                                                       

  public final static String  PROPERTY_WRAPPERVERSIONSTRING   = "WRAPPERVERSIONSTRING"       ;                                                       

  public final static String  PROPERTY_VERSIONTEXT            = "VERSIONTEXT"                ;                                                       

  public final static String  PROPERTY_WIN32PARENTCAPTION     = "WIN32PARENTCAPTION"         ;                                                       

  public final static String  PROPERTY_WIN32PARENTCOORDS      = "WIN32PARENTCOORDS"          ;                                                       

  public final static String  PROPERTY_WIN32PARENTHWND        = "WIN32PARENTHWND"            ;                                                       

  // let's work
  public abstract void execute()                              ;                                                       

  // functionCall
  public abstract Object executeFunction(String name)         ;                                                       

  // generell
  public abstract Object getProperty(String name)             ;                                                       

  /**
   * Returns a primitive int, so unlike getProperty, which returns an Object, it cannot use null to
   * mark a missing key.
   */
  public abstract int getIntProperty(String name)             ;                                                       

  public abstract String getStringProperty(String name)       ;                                                       

  public abstract void setProperty(String name,Object value)  ;                                                       

  public abstract void setPropertyImmediate(String name, Object value);

  public abstract boolean isAvailableProperty(String name)    ;                                                       

  public abstract boolean isInitialized()                     ;                                                       

  public abstract boolean isReadonlyProperty(String name)     ;                                                       

  public abstract boolean readProperties(String filename,
      String iniFilePathName);

  public abstract boolean readProperties(String filename, String iniFilePathName,
      boolean withPrefix);

  public abstract boolean writeProperties(String filename,
      String iniFilePathName);

  /**
   * Returns the handle as a long, which holds a 64-bit value without truncation.
   */
  public abstract long getWin32WindowHandle(JFrame frame);
}

/*
 * Drives a signature pad through the property-based job interface inherited from JComodJob.
 * Callers either pass a CibPadParams subtype to executeFunction(CibPadParams), which copies its
 * fields into named properties, or call executeFunction(String) directly. Either way, a function
 * name is pushed through the FUNCTION property and run through EXECUTE. initializeAllProperties
 * relies on VERSIONSTRING, which initializeBaseProperties sets from the version the library
 * reports. After most calls fetchLastError copies the library's error code and text into ERROR and
 * ERRORTEXT, and output properties are copied back into the params object.
 */
package com.torlalor.comod.jobs;

import com.torlalor.comod.jobs.event.CallbackEvent;
import com.torlalor.comod.jobs.event.CibPadAddSignatureParams;
import com.torlalor.comod.jobs.event.CibPadDrawSignatureParams;
import com.torlalor.comod.jobs.event.CibPadGetBioDataParams;
import com.torlalor.comod.jobs.event.CibPadGetSignDataParams;
import com.torlalor.comod.jobs.event.CibPadHasDocumentChangedParams;
import com.torlalor.comod.jobs.event.CibPadPadInitParams;
import com.torlalor.comod.jobs.event.CibPadParams;
import com.torlalor.comod.jobs.event.CibPadRegisterWindowParams;
import com.torlalor.comod.jobs.event.CibPadSaveDibToFileParams;
import com.torlalor.comod.jobs.event.CibPadSaveTiffToFileParams;
import com.torlalor.comod.jobs.event.CibPadStartSignatureParams;
import com.torlalor.comod.jobs.event.CibPadStopSignatureParams;
import com.torlalor.comod.jobs.event.CibPadUnRegisterWindowParams;
import com.torlalor.comod.jobs.event.ICallbackListener;

import de.torlalor.jcomod.util.trace.Trace;

/**
 * Keeps call inputs and outputs in the inherited property store rather than in fields.
 * initializeBaseProperties and fetchLastError switch the EXECUTE property between type 1 (Integer
 * result) and type 3 (String result), so each entry point resets it before running a function.
 */
public class JCibPadJob extends JComodJob
   implements ICibPadJob, ICallbackListener
{
    protected int m_ListenerAdded = 0;
    protected static final String PROPERTY_ACTIVATECALLBACK = "ACTIVATECALLBACK";
    protected static final String PROPERTY_DEACTIVATECALLBACK = "DEACTIVATECALLBACK";

   /**
    * Picks a branch from the runtime subtype of params, stages that subtype's fields as properties
    * and runs the matching library function. Returns false when not initialized or when the
    * subtype is not recognised. Branches that return directly pass on whatever
    * executeFunction(String) gives, a Boolean or null. The bio-data, sign-data and
    * document-changed branches instead copy outputs back and fall through to the shared return. A
    * null params matches no instanceof test and lands in the unsupported branch.
    */
   public Object executeFunction(CibPadParams params)
       {
       if (!isInitialized())
           return new Boolean(false);

       // Stays false for the unsupported branch; only the bio-data, sign-data and document-changed
       // branches overwrite it.
       Boolean result = new Boolean(false);
       if (params instanceof CibPadAddSignatureParams)
           {
           // Every input must be staged before executeFunction runs the function, because the run
           // uses whatever these properties hold at that moment.
           setPropertyImmediate("ADDSIGNATUREPADID", ((CibPadAddSignatureParams)params).getPadId());
           setPropertyImmediate("ADDSIGNATURETEMPPATH", ((CibPadAddSignatureParams)params).getTempPath());
           setPropertyImmediate("ADDSIGNATUREFILENAME", ((CibPadAddSignatureParams)params).getFileName());
           setPropertyImmediate("ADDSIGNATUREPAGENR", new Integer(((CibPadAddSignatureParams)params).getPageNr()));
           setPropertyImmediate("ADDSIGNATUREX", new Integer(((CibPadAddSignatureParams)params).getX()));
           setPropertyImmediate("ADDSIGNATUREY", new Integer(((CibPadAddSignatureParams)params).getY()));
           setPropertyImmediate("ADDSIGNATUREW", new Integer(((CibPadAddSignatureParams)params).getWidth()));
           setPropertyImmediate("ADDSIGNATUREH", new Integer(((CibPadAddSignatureParams)params).getHeight()));
           setPropertyImmediate("ADDSIGNATUREBIODATA", ((CibPadAddSignatureParams)params).getBioData());
           setPropertyImmediate("ADDSIGNATUREREASON", ((CibPadAddSignatureParams)params).getReason());
           setPropertyImmediate("ADDSIGNATURENAME", ((CibPadAddSignatureParams)params).getName());
           // Returns executeFunction's result directly, bypassing the shared result variable.
           return executeFunction("CWRPadAddSignature");
           }
       else if (params instanceof CibPadStartSignatureParams)
           {
           // Window handles are boxed as Long to match the type-7 properties, and coordinates as
           // Integer for type 1.
           setPropertyImmediate("STARTSIGNATUREHWND", new Long(((CibPadStartSignatureParams)params).getHwnd()));
           setPropertyImmediate("STARTSIGNATUREX", new Integer(((CibPadStartSignatureParams)params).getX()));
           setPropertyImmediate("STARTSIGNATUREY", new Integer(((CibPadStartSignatureParams)params).getY()));
           setPropertyImmediate("STARTSIGNATUREW", new Integer(((CibPadStartSignatureParams)params).getWidth()));
           setPropertyImmediate("STARTSIGNATUREH", new Integer(((CibPadStartSignatureParams)params).getHeight()));
           return executeFunction("CWRPadStartSignature");
           }
       else if (params instanceof CibPadRegisterWindowParams)
           {
           setPropertyImmediate("REGISTERWINDOWHWND", new Long(((CibPadRegisterWindowParams)params).getHwnd()));
           setPropertyImmediate("REGISTERWINDOWX", new Integer(((CibPadRegisterWindowParams)params).getX()));
           setPropertyImmediate("REGISTERWINDOWY", new Integer(((CibPadRegisterWindowParams)params).getY()));
           setPropertyImmediate("REGISTERWINDOWW", new Integer(((CibPadRegisterWindowParams)params).getWidth()));
           setPropertyImmediate("REGISTERWINDOWH", new Integer(((CibPadRegisterWindowParams)params).getHeight()));
           return executeFunction("CWRPadRegisterWindow");
           }
       else if (params instanceof CibPadUnRegisterWindowParams)
           {
           setPropertyImmediate("UNREGISTERWINDOWHWND", new Long(((CibPadUnRegisterWindowParams)params).getHwnd()));
           return executeFunction("CWRPadUnRegisterWindow");
           }
       else if (params instanceof CibPadStopSignatureParams)
           {
           setPropertyImmediate("STOPSIGNATUREHWND", new Long(((CibPadStopSignatureParams)params).getHwnd()));
           return executeFunction("CWRPadStopSignature");
           }
       else if (params instanceof CibPadSaveTiffToFileParams)
           {
           setPropertyImmediate("SAVETIFFTOFILEFILENAME", ((CibPadSaveTiffToFileParams)params).getFileName());
           return executeFunction("CWRPadSaveTiffToFile");
           }
       else if (params instanceof CibPadSaveDibToFileParams)
           {
           setPropertyImmediate("SAVEDIBTOFILEFILENAME", ((CibPadSaveDibToFileParams)params).getFileName());
           return executeFunction("CWRPadSaveDibToFile");
           }
       else if (params instanceof CibPadPadInitParams)
           {
           // Only the pad name is staged here; the provider comes from INITPROVIDER, which
           // executeFunction(String) fills with a fixed default when it is unset.
           setPropertyImmediate("PADINITPAD", ((CibPadPadInitParams)params).getPad());
           return executeFunction("CWRPadPadInit");
           }
       else if (params instanceof CibPadGetBioDataParams)
           {
           // The current buffer and maximum length go in, and both are read back after the call,
           // so params ends up holding whatever the library left in these properties.
           setPropertyImmediate("GETBIODATABIODATA", ((CibPadGetBioDataParams)params).getBioData());
           setPropertyImmediate("GETBIODATAMAXLEN", new Integer(((CibPadGetBioDataParams)params).getMaxLen()));
           // For this function executeFunction returns the bio-data property itself, so true here
           // means only that it came back non-null; an empty array still counts as true.
           result = new Boolean(executeFunction("CWRPadGetBioData") != null);
           ((CibPadGetBioDataParams)params).setBioData((byte[])getPropertyImmediate("GETBIODATABIODATA"));
           ((CibPadGetBioDataParams)params).setMaxLen(((Integer)getPropertyImmediate("GETBIODATAMAXLEN")).intValue());
           }
       else if (params instanceof CibPadGetSignDataParams)
           {
           // GETSIGNDATAFILENAME is also in the shared list pushed by executeSetProperties, so it
           // is resent on every later call.
           setPropertyImmediate("GETSIGNDATAFILENAME", ((CibPadGetSignDataParams)params).getFileName());
           setPropertyImmediate("GETSIGNDATAPADID", ((CibPadGetSignDataParams)params).getPadId());
           setPropertyImmediate("GETSIGNDATATEMPPATH", ((CibPadGetSignDataParams)params).getTempPath());
           setPropertyImmediate("GETSIGNDATAFILENAME2", ((CibPadGetSignDataParams)params).getFileName2());
           setPropertyImmediate("GETSIGNDATAPAGENR", new Integer(((CibPadGetSignDataParams)params).getPageNr()));
           setPropertyImmediate("GETSIGNDATAX", new Integer(((CibPadGetSignDataParams)params).getX()));
           setPropertyImmediate("GETSIGNDATAY", new Integer(((CibPadGetSignDataParams)params).getY()));
           setPropertyImmediate("GETSIGNDATAW", new Integer(((CibPadGetSignDataParams)params).getWidth()));
           setPropertyImmediate("GETSIGNDATAH", new Integer(((CibPadGetSignDataParams)params).getHeight()));
           setPropertyImmediate("GETSIGNDATABIODATA", ((CibPadGetSignDataParams)params).getBioData());
           setPropertyImmediate("GETSIGNDATAREASON", ((CibPadGetSignDataParams)params).getReason());
           setPropertyImmediate("GETSIGNDATANAME", ((CibPadGetSignDataParams)params).getName());
           setPropertyImmediate("GETSIGNDATASIGNUM", new Integer(((CibPadGetSignDataParams)params).getSigNr()));
           setPropertyImmediate("GETSIGNDATASIGNSINDOCCOUNT", new Integer(((CibPadGetSignDataParams)params).getSignsInDocCount()));
           // The cast expects a Boolean, which executeFunction gives for this name. Afterwards
           // every field except the first file name is overwritten from the properties. An Integer
           // property that reads back null makes its intValue call throw NullPointerException.
           result = (Boolean)executeFunction("CWRPadGetSignData");
           ((CibPadGetSignDataParams)params).setPadId((String)getPropertyImmediate("GETSIGNDATAPADID"));
           ((CibPadGetSignDataParams)params).setTempPath((String)getPropertyImmediate("GETSIGNDATATEMPPATH"));
           ((CibPadGetSignDataParams)params).setFileName2((String)getPropertyImmediate("GETSIGNDATAFILENAME2"));
           ((CibPadGetSignDataParams)params).setPageNr(((Integer)getPropertyImmediate("GETSIGNDATAPAGENR")).intValue());
           ((CibPadGetSignDataParams)params).setX(((Integer)getPropertyImmediate("GETSIGNDATAX")).intValue());
           ((CibPadGetSignDataParams)params).setY(((Integer)getPropertyImmediate("GETSIGNDATAY")).intValue());
           ((CibPadGetSignDataParams)params).setWidth(((Integer)getPropertyImmediate("GETSIGNDATAW")).intValue());
           ((CibPadGetSignDataParams)params).setHeight(((Integer)getPropertyImmediate("GETSIGNDATAH")).intValue());
           ((CibPadGetSignDataParams)params).setBioData((byte[])getPropertyImmediate("GETSIGNDATABIODATA"));
           ((CibPadGetSignDataParams)params).setReason((String)getPropertyImmediate("GETSIGNDATAREASON"));
           ((CibPadGetSignDataParams)params).setName((String)getPropertyImmediate("GETSIGNDATANAME"));
           ((CibPadGetSignDataParams)params).setSigNr(((Integer)getPropertyImmediate("GETSIGNDATASIGNUM")).intValue());
           ((CibPadGetSignDataParams)params).setSignsInDocCount(((Integer)getPropertyImmediate("GETSIGNDATASIGNSINDOCCOUNT")).intValue());
           }
       else if (params instanceof CibPadDrawSignatureParams)
           {
           // The real-time flag is boxed as Boolean for its type-2 property.
           setPropertyImmediate("DRAWSIGNATUREHWND", new Long(((CibPadDrawSignatureParams)params).getHwnd()));
           setPropertyImmediate("DRAWSIGNATUREFILENAME", ((CibPadDrawSignatureParams)params).getFileName());
           setPropertyImmediate("DRAWSIGNATURESIGNR", new Integer(((CibPadDrawSignatureParams)params).getSignatureNr()));
           setPropertyImmediate("DRAWSIGNATUREINREALTIME", new Boolean(((CibPadDrawSignatureParams)params).getInRealtime()));
           setPropertyImmediate("DRAWSIGNATUREX", new Integer(((CibPadDrawSignatureParams)params).getX()));
           setPropertyImmediate("DRAWSIGNATUREY", new Integer(((CibPadDrawSignatureParams)params).getY()));
           setPropertyImmediate("DRAWSIGNATUREW", new Integer(((CibPadDrawSignatureParams)params).getWidth()));
           setPropertyImmediate("DRAWSIGNATUREH", new Integer(((CibPadDrawSignatureParams)params).getHeight()));
           return executeFunction("CWRPadDrawSignature");
           }
       else if (params instanceof CibPadHasDocumentChangedParams)
           {
           setPropertyImmediate("HASDOCUMENTCHANGEDFILENAME", ((CibPadHasDocumentChangedParams)params).getFileName());
           setPropertyImmediate("HASDOCUMENTCHANGEDCHANGEVALUE", new Boolean(((CibPadHasDocumentChangedParams)params).getChangeValue()));
           // The change value is both input and output: it is staged, then read back into params
           // after the call.
           result = (Boolean)executeFunction("CWRPadHasDocumentChanged");
           ((CibPadHasDocumentChangedParams)params).setChangeValue(((Boolean)getPropertyImmediate("HASDOCUMENTCHANGEDCHANGEVALUE")).booleanValue());
           }
       else
           {
           // Unrecognised subtypes only print a console message; ERROR is not set, so the caller
           // sees just the false result.
           System.out.println("Diese Signaturparameter werden nicht unterst\u044ctzt");
           }

       return result;
       }

    /**
     * Runs the pad-availability check and discards its outcome. Unlike executeFunction(String), it
     * neither pushes the shared properties nor calls fetchLastError, so ERROR keeps its earlier
     * value.
     */
    protected void executeFunction()
        {
        try {
            if (!isInitialized())
                return;

            // EXECUTE runs as type 1, whatever type initialize or fetchLastError left it with.
            m_Properties.initializeProperty("EXECUTE", 1, "CWR", "Execute", "Execute", new String[] {}, "", true, true);
            // FUNCTION is pushed before EXECUTE throughout the class; EXECUTE acts on whichever
            // function is selected at that moment.
            setProperty("FUNCTION", "CWRPadIsPadAvailable");
            executeSetProperty("FUNCTION");
            executeSetProperty("EXECUTE");
            }
        catch(RuntimeException e)
            {
            // printStackTrace writes the original trace to standard error. fillInStackTrace on the
            // next line then replaces the recorded trace with one taken at this catch, so the
            // rethrown exception points here.
            e.printStackTrace();
            throw (RuntimeException)e.fillInStackTrace();
            }
        }

    /**
     * Runs one named library function. The order is: push the shared properties, reset EXECUTE to
     * integer type, select the function through FUNCTION, trigger it through EXECUTE, then refresh
     * ERROR and ERRORTEXT. Most names return a Boolean success flag. CWRPadGetBioData returns the
     * bio-data property, and a null or unknown name returns null. When not initialized it returns
     * false without touching the library.
     */
    public Object executeFunction(String func)
        {
        try {
            if (!isInitialized())
               return new Boolean(false);

            // Shared properties go out before the null check, so even a null name pushes them.
            executeSetProperties();

            Object result = null;
            Trace.trace("executeFunction " + func + Trace.LINE_SEPARATOR);
            // A null name returns null without setting ERROR.
            if (func == null)
                return null;
            // EXECUTE runs as type 1, whatever type initialize or fetchLastError left it with.
            m_Properties.initializeProperty("EXECUTE", 1, "CWR", "Execute", "Execute", new String[] {}, "", true, true);

            if (func.equals("CWRPadPadInit"))
                {
                // A provider already set is kept as is; only when none is set is the fixed default
                // used, so a first init works without configuration.
                if (getStringProperty("INITPROVIDER") == null)
                         setProperty("INITPROVIDER", "StepOver");
                executeSetProperty("INITPROVIDER");
                setProperty("FUNCTION", "CWRPadPadInit");
                executeSetProperty("FUNCTION");
                // The boolean from pushing EXECUTE becomes the result; fetchLastError runs once
                // the chain of branches ends.
                result = new Boolean(executeSetProperty("EXECUTE"));
                }
            else
            if (func.equals("CWRPadPadDeInit"))
                {
                setProperty("FUNCTION", "CWRPadPadDeInit");
                executeSetProperty("FUNCTION");
                result = new Boolean(executeSetProperty("EXECUTE"));
                }
            else
            if (func.equals("CWRPadIsPadAvailable"))
                {
                setProperty("FUNCTION", "CWRPadIsPadAvailable");
                executeSetProperty("FUNCTION");
                // Same function that executeFunction() runs, but here the success flag is returned
                // and the error state is refreshed.
                result = new Boolean(executeSetProperty("EXECUTE"));
                }
            else
            if (func.equals("CWRPadStartSignature"))
                {
                setProperty("FUNCTION", "CWRPadStartSignature");
                executeSetProperty("FUNCTION");
                result = new Boolean(executeSetProperty("EXECUTE"));
                }
            else
            if (func.equals("CWRPadStopSignature"))
                {
                setProperty("FUNCTION", "CWRPadStopSignature");
                executeSetProperty("FUNCTION");
                result = new Boolean(executeSetProperty("EXECUTE"));
                }
            else
            if (func.equals("CWRPadRegisterWindow"))
                {
                setProperty("FUNCTION", "CWRPadRegisterWindow");
                executeSetProperty("FUNCTION");
                result = new Boolean(executeSetProperty("EXECUTE"));
                }
            else
            if (func.equals("CWRPadUnRegisterWindow"))
                {
                setProperty("FUNCTION", "CWRPadUnRegisterWindow");
                executeSetProperty("FUNCTION");
                result = new Boolean(executeSetProperty("EXECUTE"));
                }
            else
            if (func.equals("CWRPadSaveTiffToFile"))
                {
                setProperty("FUNCTION", "CWRPadSaveTiffToFile");
                executeSetProperty("FUNCTION");
                result = new Boolean(executeSetProperty("EXECUTE"));
                }
            else
            if (func.equals("CWRPadSaveDibToFile"))
                {
                setProperty("FUNCTION", "CWRPadSaveDibToFile");
                executeSetProperty("FUNCTION");
                result = new Boolean(executeSetProperty("EXECUTE"));
                }
            else
            if (func.equals("CWRPadGetBioData"))
                {
                setProperty("FUNCTION", "CWRPadGetBioData");
                executeSetProperty("FUNCTION");
                // The success flag is dropped. The bio data is pulled back and returned directly,
                // and the early return skips fetchLastError, so ERROR is not refreshed for this
                // function.
                executeSetProperty("EXECUTE");
                executeGetProperty("GETBIODATABIODATA");
                return getProperty("GETBIODATABIODATA");
                }
            else
            if (func.equals("CWRPadAddSignature"))
                {
                setProperty("FUNCTION", "CWRPadAddSignature");
                executeSetProperty("FUNCTION");
                result = new Boolean(executeSetProperty("EXECUTE"));
                }
            else
            if (func.equals("CWRPadGetSignData"))
                {
                setProperty("FUNCTION", "CWRPadGetSignData");
                executeSetProperty("FUNCTION");
                result = new Boolean(executeSetProperty("EXECUTE"));
                }
            else
            if (func.equals("CWRPadGetSignsInDocCount"))
                {
                // Pushes the shared properties a second time before running. The count is pulled
                // into GETSIGNDATASIGNSINDOCCOUNT and left there for the caller, and the early
                // return skips fetchLastError.
                executeSetProperties();
                setProperty("FUNCTION", "CWRPadGetSignsInDocCount");
                executeSetProperty("FUNCTION");
                Boolean b = new Boolean(executeSetProperty("EXECUTE"));
                executeGetProperty("GETSIGNDATASIGNSINDOCCOUNT");
                return b;
                }
            else
            if (func.equals("CWRPadDrawSignature"))
                {
                setProperty("FUNCTION", "CWRPadDrawSignature");
                executeSetProperty("FUNCTION");
                result = new Boolean(executeSetProperty("EXECUTE"));
                }
            else
            if (func.equals("CWRPadHasDocumentChanged"))
                {
                setProperty("FUNCTION", "CWRPadHasDocumentChanged");
                executeSetProperty("FUNCTION");
                result = new Boolean(executeSetProperty("EXECUTE"));
                }
            else
                {
                // ERROR -2 marks an unknown name. Returning here skips fetchLastError, which would
                // otherwise overwrite ERROR and ERRORTEXT.
                setProperty("ERROR", new Integer(-2));
                setProperty("ERRORTEXT", "unbekannte Funktion: " + func);
                return null;
                }

            // fetchLastError runs library functions of its own, so it changes FUNCTION and may
            // leave EXECUTE string-typed; the next call resets EXECUTE before using it.
            fetchLastError();
            return result;
            }
        catch(RuntimeException e)
            {
            Trace.trace("Exception in JComodJob.executeFunction(" + func + "): " + e.toString() + Trace.LINE_SEPARATOR);
            // Traces the function name and exception, then rethrows with the trace reset to this
            // catch.
            throw (RuntimeException)e.fillInStackTrace();
            }
        }

    /**
     * Stages the inputs and runs CWRPadStartSignature like executeFunction(String), returning its
     * success flag.
     */
    public Object StartSignature(long hwnd, int x, int y, int width, int height)
       {
       // No isInitialized check here. executeFunction(String) performs it, so when not initialized
       // the values are still staged but the result is false.
       setPropertyImmediate("STARTSIGNATUREHWND" , new Long(hwnd));
       setPropertyImmediate("STARTSIGNATUREX" , new Integer(x));
       setPropertyImmediate("STARTSIGNATUREY" , new Integer(y));
       setPropertyImmediate("STARTSIGNATUREW" , new Integer(width));
       setPropertyImmediate("STARTSIGNATUREH" , new Integer(height));
       return executeFunction("CWRPadStartSignature");
       }

    /**
     * As with StartSignature, the inputs are staged and CWRPadRegisterWindow runs.
     */
    public Object RegisterWindow(long hwnd, int x, int y, int width, int height)
       {
       // As in StartSignature, staging happens even when the job is not initialized.
       setPropertyImmediate("REGISTERWINDOWHWND" , new Long(hwnd));
       setPropertyImmediate("REGISTERWINDOWX" , new Integer(x));
       setPropertyImmediate("REGISTERWINDOWY" , new Integer(y));
       setPropertyImmediate("REGISTERWINDOWW" , new Integer(width));
       setPropertyImmediate("REGISTERWINDOWH" , new Integer(height));
       return executeFunction("CWRPadRegisterWindow");
       }

    /**
     * Pulls the 16 shared pad properties back from the library, in the same order
     * executeSetProperties pushes them.
     */
    protected void executeGetProperties()
        {
        executeGetProperty("PADHWND");
        executeGetProperty("WIN32PARENTHWND");
        executeGetProperty("HASHVALUE");
        executeGetProperty("SIGNATURECERTIFICATE");
        executeGetProperty("TIMESTAMP");
        executeGetProperty("PADCOUNT");
        executeGetProperty("NAMEVISIBLE");
        executeGetProperty("TIFFSTREAM");
        executeGetProperty("DIBSTREAM");
        executeGetProperty("SENSORTOUCHED");
        executeGetProperty("HARDWARELICENCE");
        executeGetProperty("SIGNAPILICENCE");
        executeGetProperty("PADKEY");
        executeGetProperty("SIGNATUREAPI");
        executeGetProperty("PADPORT");
        executeGetProperty("PROVIDER");
        }

    /**
     * Pushes the same 16 shared properties as executeGetProperties, plus GETSIGNDATAFILENAME. Each
     * executeFunction variant calls it at the start, so the library sees current values before any
     * function runs.
     */
    protected void executeSetProperties()
        {
        executeSetProperty("PADHWND");
        executeSetProperty("WIN32PARENTHWND");
        executeSetProperty("HASHVALUE");
        executeSetProperty("SIGNATURECERTIFICATE");
        executeSetProperty("TIMESTAMP");
        executeSetProperty("PADCOUNT");
        executeSetProperty("NAMEVISIBLE");
        executeSetProperty("TIFFSTREAM");
        executeSetProperty("DIBSTREAM");
        executeSetProperty("SENSORTOUCHED");
        executeSetProperty("HARDWARELICENCE");
        executeSetProperty("SIGNAPILICENCE");
        executeSetProperty("PADKEY");
        executeSetProperty("SIGNATUREAPI");
        executeSetProperty("PADPORT");
        executeSetProperty("PROVIDER");
        executeSetProperty("GETSIGNDATAFILENAME");
        }

    // Versionsnummer: oberstes Byte Major, naechstes Byte Minor, untere 16 Bit Build
    protected String getVersionString(int version)
       {
       // Each part is shown one hex nibble at a time, each nibble printed as a decimal number. For
       // 0x01020345: major 1, minor 2, build 0x345 = 837; 837 % 16 = 5, 837 / 16 = 52 and 52 % 16
       // = 4, 837 / 256 = 3, 837 / 4096 = 0, giving "1.2.345". A value with the top bit set yields
       // negative parts, because >> and % keep the sign.
       int major = version >> 24;
       int minor = (version >> 16) % 256;
       int build = version % 65536;

       // Major and minor print at most two nibbles, the high one only when it is non-zero. A
       // nibble from 10 to 15 prints as two digits, so 0x0A gives "10".
       String text = major / 16 > 0 ? "" + major / 16 + "" + major % 16 : "" + major % 16;
       text += "." + (minor / 16 > 0 ? "" + minor / 16 + "" + minor % 16 : "" + minor % 16);
       String micro = "" + build % 16;
       // Build nibbles are prepended from lowest to highest, each only when the build is large
       // enough to reach it. Inner zero nibbles stay ("305" for 0x305) while leading ones are
       // dropped.
       if (build / 16 > 0)
          micro = "" + build / 16 % 16 + micro;
       if (build / 256 > 0)
          micro = "" + build / 256 % 16 + micro;
       if (build / 4096 > 0)
          micro = "" + build / 4096 % 16 + micro;
       text += "." + micro;
       return text;
       }

    /**
     * Registers every pad property with a type code, the CPA group, a library name and a label.
     * The chained && stops registering at the first failure and returns false. The type codes
     * match the casts used elsewhere: 1 Integer, 2 Boolean, 3 String, 5 byte array, 7 window
     * handle boxed as Long.
     */
    protected boolean initializeAllProperties()
        {
        boolean ok = true;
        // Requires VERSIONSTRING from initializeBaseProperties in the form major.minor.build;
        // "1.2.345" gives majorVersion 1 and minorVersion 2. A null string, or one with fewer than
        // two dots, makes this parsing throw.
        String versionstring = (String)getProperty("VERSIONSTRING");
        int majorVersion = Integer.valueOf(versionstring.substring(0, versionstring.indexOf('.'))).intValue();
        versionstring = versionstring.substring(versionstring.indexOf('.') + 1);
        int minorVersion = Integer.valueOf(versionstring.substring(0, versionstring.indexOf('.'))).intValue();

        ok = ok && m_Properties.initializeProperty("PADXPOS", 1, "CPA", "Xpos", "Rec X Position", new String[] {}, "", true, false);
        ok = ok && m_Properties.initializeProperty("PADYPOS", 1, "CPA", "Ypos", "Rec Y Position", new String[] {}, "", true, false);
        ok = ok && m_Properties.initializeProperty("PADWIDTH", 1, "CPA", "Width", "Rec Width", new String[] {}, "", true, false);
        ok = ok && m_Properties.initializeProperty("PADHEIGHT", 1, "CPA", "Height", "Rec Height", new String[] {}, "", true, false);
        // Handle properties use type 7; the params branches box their values as Long.
        ok = ok && m_Properties.initializeProperty("PADHWND", 7, "CPA", "Hwnd", "PadHwnd", new String[] {}, "", true, true);
        ok = ok && m_Properties.initializeProperty("WIN32PARENTHWND", 7, "CPA", "ParentHwnd", "ParentHwnd", new String[] {}, "", true, true);
        ok = ok && m_Properties.initializeProperty("WIN32PARENTCAPTION", 3, "CPA", "ParentCaption", "ParentCaption", new String[] {}, "", true, false);
        ok = ok && m_Properties.initializeProperty("WIN32PARENTCOORDS", 3, "CPA", "ParentCoords", "ParentCoords", new String[] {}, "", true, false);
        ok = ok && m_Properties.initializeProperty("HASHVALUE", 1, "CPA", "HashValue", "Hash Value", new String[] {}, "", false, true);
        ok = ok && m_Properties.initializeProperty("SIGNATURECERTIFICATE", 3, "CPA", "SignatureCertificat", "Signature Certificate", new String[] {}, "", true, true);
        ok = ok && m_Properties.initializeProperty("TIMESTAMP", 1, "CPA", "TimeStamp", "Time Stamp", new String[] {}, "", false, true);
        ok = ok && m_Properties.initializeProperty("PADCOUNT", 3, "CPA", "PadCount", "Pad Count", new String[] {}, "", false, true);
        ok = ok && m_Properties.initializeProperty("NAMEVISIBLE", 2, "CPA", "NameVisible", "Name Visible", new String[] {}, "", true, true);
        ok = ok && m_Properties.initializeProperty("TIFFSTREAM", 3, "CPA", "TiffStream", "Tiff Stream", new String[] {}, "", true, true);
        ok = ok && m_Properties.initializeProperty("DIBSTREAM", 3, "CPA", "DibStream", "Dib Stream", new String[] {}, "", true, true);
        ok = ok && m_Properties.initializeProperty("SENSORTOUCHED", 2, "CPA", "SensorTouched", "Sensor Touched", new String[] {}, "", true, true);
        ok = ok && m_Properties.initializeProperty("HARDWARELICENCE", 3, "CPA", "HardwareLicense", "Hardware License", new String[] {}, "", true, true);
        ok = ok && m_Properties.initializeProperty("SIGNAPILICENCE", 3, "CPA", "SignApiLicense", "SignApi License", new String[] {}, "", true, true);
        ok = ok && m_Properties.initializeProperty("PADKEY", 3, "CPA", "PadKey", "Pad Key", new String[] {}, "", true, true);
        ok = ok && m_Properties.initializeProperty("SIGNATUREAPI", 3, "CPA", "SignApi", "Sign Api", new String[] {}, "", true, true);
        ok = ok && m_Properties.initializeProperty("PADPORT", 3, "CPA", "PadPort", "Pad Port", new String[] {}, "", true, true);
        ok = ok && m_Properties.initializeProperty("STARTSIGNATUREHWND", 7, "CPA", "StartSignatureHwnd", "Sig Hwnd", new String[] {}, "", true, false);
        ok = ok && m_Properties.initializeProperty("STARTSIGNATUREX", 1, "CPA", "StartSignatureX", "Sig X", new String[] {}, "", true, false);
        ok = ok && m_Properties.initializeProperty("STARTSIGNATUREY", 1, "CPA", "StartSignatureY", "Sig Y", new String[] {}, "", true, false);
        ok = ok && m_Properties.initializeProperty("STARTSIGNATUREW", 1, "CPA", "StartSignatureW", "Sig Width", new String[] {}, "", true, false);
        ok = ok && m_Properties.initializeProperty("STARTSIGNATUREH", 1, "CPA", "StartSignatureH", "Sig Height", new String[] {}, "", true, false);
        ok = ok && m_Properties.initializeProperty("REGISTERWINDOWHWND", 7, "CPA", "RegisterWindowHwnd", "RegWind Hwnd", new String[] {}, "", true, false);
        ok = ok && m_Properties.initializeProperty("REGISTERWINDOWX", 1, "CPA", "RegisterWindowX", "RegWind X", new String[] {}, "", true, false);
        ok = ok && m_Properties.initializeProperty("REGISTERWINDOWY", 1, "CPA", "RegisterWindowY", "RegWind Y", new String[] {}, "", true, false);
        ok = ok && m_Properties.initializeProperty("REGISTERWINDOWW", 1, "CPA", "RegisterWindowW", "RegWind Width", new String[] {}, "", true, false);
        ok = ok && m_Properties.initializeProperty("REGISTERWINDOWH", 1, "CPA", "RegisterWindowH", "RegWind Height", new String[] {}, "", true, false);
        ok = ok && m_Properties.initializeProperty("UNREGISTERWINDOWHWND", 7, "CPA", "UnRegisterWindowHwnd", "UnRegWind Hwnd", new String[] {}, "", true, false);
        ok = ok && m_Properties.initializeProperty("SAVETIFFTOFILEFILENAME", 3, "CPA", "SaveTiffToFileFileName", "SaveTiffToFile Filename", new String[] {}, "", true, false);
        ok = ok && m_Properties.initializeProperty("SAVEDIBTOFILEFILENAME", 3, "CPA", "SaveDibToFileFileName", "SaveDibToFile Filename", new String[] {}, "", true, false);
        ok = ok && m_Properties.initializeProperty("STOPSIGNATUREHWND", 7, "CPA", "StopSignatureHwnd", "StopSig Hwnd", new String[] {}, "", true, false);
        ok = ok && m_Properties.initializeProperty("PADINITPAD", 3, "CPA", "InitPad", "PadInit Padname", new String[] {}, "", true, false);
        // Bio data uses type 5 and is read back as byte[] by executeFunction(CibPadParams).
        ok = ok && m_Properties.initializeProperty("GETBIODATABIODATA", 5, "CPA", "GetBioDataBioData", "GetBioData BioData", new String[] {}, "", true, true);
        ok = ok && m_Properties.initializeProperty("GETBIODATAMAXLEN", 1, "CPA", "GetBioDataMaxLen", "GetBioData MaxLen", new String[] {}, "", true, true);
        ok = ok && m_Properties.initializeProperty("ADDSIGNATUREPADID", 3, "CPA", "AddSignaturePadId", "AddSignature PadID", new String[] {}, "", true, false);
        ok = ok && m_Properties.initializeProperty("ADDSIGNATURETEMPPATH", 3, "CPA", "AddSignatureTempPath", "AddSignature TempPath", new String[] {}, "", true, false);
        ok = ok && m_Properties.initializeProperty("ADDSIGNATUREFILENAME", 3, "CPA", "AddSignatureFileName", "AddSignature FileName", new String[] {}, "", true, false);
        ok = ok && m_Properties.initializeProperty("ADDSIGNATUREPAGENR", 1, "CPA", "AddSignaturePageNr", "AddSignature PageNr", new String[] {}, "", true, false);
        ok = ok && m_Properties.initializeProperty("ADDSIGNATUREX", 1, "CPA", "AddSignatureX", "AddSignature X", new String[] {}, "", true, false);
        ok = ok && m_Properties.initializeProperty("ADDSIGNATUREY", 1, "CPA", "AddSignatureY", "AddSignature Y", new String[] {}, "", true, false);
        ok = ok && m_Properties.initializeProperty("ADDSIGNATUREW", 1, "CPA", "AddSignatureW", "AddSignature Width", new String[] {}, "", true, false);
        ok = ok && m_Properties.initializeProperty("ADDSIGNATUREH", 1, "CPA", "AddSignatureH", "AddSignature Heigth", new String[] {}, "", true, false);
        ok = ok && m_Properties.initializeProperty("ADDSIGNATUREBIODATA", 5, "CPA", "AddSignatureBioData", "AddSignature BioData", new String[] {}, "", true, false);
        ok = ok && m_Properties.initializeProperty("ADDSIGNATUREREASON", 3, "CPA", "AddSignatureReason", "AddSignature Reason", new String[] {}, "", true, false);
        ok = ok && m_Properties.initializeProperty("ADDSIGNATURENAME", 3, "CPA", "AddSignatureName", "AddSignature Name", new String[] {}, "", true, false);
        ok = ok && m_Properties.initializeProperty("DRAWSIGNATUREHWND", 7, "CPA", "DrawSignatureHwnd", "DrawSignature Hwnd", new String[] {}, "", true, false);
        ok = ok && m_Properties.initializeProperty("DRAWSIGNATUREFILENAME", 3, "CPA", "DrawSignatureFileName", "DrawSignature FileName", new String[] {}, "", true, false);
        ok = ok && m_Properties.initializeProperty("DRAWSIGNATURESIGNR", 1, "CPA", "DrawSignatureSigNr", "DrawSignature SigNr", new String[] {}, "", true, false);
        ok = ok && m_Properties.initializeProperty("DRAWSIGNATUREINREALTIME", 2, "CPA", "DrawSignatureInRealtime", "DrawSignature Realtime", new String[] {}, "", true, false);
        ok = ok && m_Properties.initializeProperty("DRAWSIGNATUREX", 1, "CPA", "DrawSignatureX", "DrawSignature X", new String[] {}, "", true, false);
        ok = ok && m_Properties.initializeProperty("DRAWSIGNATUREY", 1, "CPA", "DrawSignatureY", "DrawSignature Y", new String[] {}, "", true, false);
        ok = ok && m_Properties.initializeProperty("DRAWSIGNATUREW", 1, "CPA", "DrawSignatureW", "DrawSignature Width", new String[] {}, "", true, false);
        ok = ok && m_Properties.initializeProperty("DRAWSIGNATUREH", 1, "CPA", "DrawSignatureH", "DrawSignature Height", new String[] {}, "", true, false);
        ok = ok && m_Properties.initializeProperty("HASDOCUMENTCHANGEDFILENAME", 3, "CPA", "HasDocumentChangedFileName", "HasDocumentChanged FileName", new String[] {}, "", true, false);
        ok = ok && m_Properties.initializeProperty("HASDOCUMENTCHANGEDCHANGEVALUE", 2, "CPA", "HasDocumentChangedChangeValue", "HasDocumentChanged ChangeValue", new String[] {}, "", true, true);
        ok = ok && m_Properties.initializeProperty("GETSIGNDATAFILENAME", 3, "CPA", "GetSignDataFileName", "GetSignData FileName", new String[] {}, "", true, false);
        ok = ok && m_Properties.initializeProperty("GETSIGNDATAPADID", 3, "CPA", "GetSignDataPadId", "GetSignData PadId", new String[] {}, "", true, true);
        ok = ok && m_Properties.initializeProperty("GETSIGNDATATEMPPATH", 3, "CPA", "GetSignDataTempPath", "GetSignData TempPath", new String[] {}, "", true, true);
        ok = ok && m_Properties.initializeProperty("GETSIGNDATAFILENAME2", 3, "CPA", "GetSignDataFileName2", "GetSignData FileName2", new String[] {}, "", true, true);
        ok = ok && m_Properties.initializeProperty("GETSIGNDATAPAGENR", 1, "CPA", "GetSignDataPageNr", "GetSignData PageNr", new String[] {}, "", true, true);
        ok = ok && m_Properties.initializeProperty("GETSIGNDATAX", 1, "CPA", "GetSignDataX", "GetSignData X", new String[] {}, "", true, true);
        ok = ok && m_Properties.initializeProperty("GETSIGNDATAY", 1, "CPA", "GetSignDataY", "GetSignData Y", new String[] {}, "", true, true);
        ok = ok && m_Properties.initializeProperty("GETSIGNDATAW", 1, "CPA", "GetSignDataW", "GetSignData Width", new String[] {}, "", true, true);
        ok = ok && m_Properties.initializeProperty("GETSIGNDATAH", 1, "CPA", "GetSignDataH", "GetSignData Height", new String[] {}, "", true, true);
        ok = ok && m_Properties.initializeProperty("GETSIGNDATABIODATA", 5, "CPA", "GetSignDataBioData", "GetSignData BioData", new String[] {}, "", true, true);
        ok = ok && m_Properties.initializeProperty("GETSIGNDATAREASON", 3, "CPA", "GetSignDataReason", "GetSignData Reason", new String[] {}, "", true, true);
        ok = ok && m_Properties.initializeProperty("GETSIGNDATANAME", 3, "CPA", "GetSignDataName", "GetSignData Name", new String[] {}, "", true, true);
        ok = ok && m_Properties.initializeProperty("GETSIGNDATASIGNUM", 1, "CPA", "GetSignDataSigNr", "GetSignData SigNr", new String[] {}, "", true, false);
        // Unlike its neighbours, this one is registered with the flags false, true. It is the
        // property CWRPadGetSignsInDocCount pulls back after running.
        ok = ok && m_Properties.initializeProperty("GETSIGNDATASIGNSINDOCCOUNT", 1, "CPA", "GetSignDataSignsInDocCount", "GetSignData SignsInDocCount", new String[] {}, "", false, true);
        // PROVIDER is in the shared push and pull lists; INITPROVIDER is pushed only by the
        // PadInit paths.
        ok = ok && m_Properties.initializeProperty("PROVIDER", 3, "CPA", "Provider", "Provider", new String[] {}, "", true, true);
        ok = ok && m_Properties.initializeProperty("INITPROVIDER", 3, "CPA", "InitProvider", "InitProvider", new String[] {}, "", true, false);

        return ok;
        }

    /**
     * Extends the base setup by querying the library. It selects CWRPadGetVersion and reads
     * EXECUTE as an Integer, then stores VERSION and its text form VERSIONSTRING. It then switches
     * EXECUTE to string type and reads CWRPadGetVersionText into VERSIONTEXT. Returns false if the
     * base setup or either query fails.
     */
    protected boolean initializeBaseProperties()
        {
        if (!super.initializeBaseProperties())
           {
           return false;
           }

        // EXECUTE must be integer-typed here, since the value read back is cast to Integer below.
        m_Properties.initializeProperty("EXECUTE", 1, "CWR", "Execute", "Execute", new String[] {}, "", true, true);

        setProperty("FUNCTION", "CWRPadGetVersion"); // Zur Ermittlung der Version der Comod-Hfl-Schnittstelle wird diese Funktion benoetigt
        // Reading EXECUTE, rather than pushing it, brings back the selected function's return
        // value. Failure of either step is reported as ERROR -1.
        if (!executeSetProperty("FUNCTION") || !executeGetProperty("EXECUTE"))
           {
           setProperty("ERROR", new Integer(-1));
           setProperty("ERRORTEXT", "cibpad library nicht gefunden");
           return false;
           }
        setProperty("VERSION", (Integer)getProperty("EXECUTE"));
        // getVersionString formats the number, for example 0x01020345 as "1.2.345"; this is the
        // string initializeAllProperties later parses.
        setProperty("VERSIONSTRING", getVersionString(((Integer)getProperty("VERSION")).intValue()));

        // Funktion GetVersion wird nun nicht mehr ben\u00f6tigt
        m_Properties.initializeProperty("EXECUTE", 3, "CWR", "Execute", "Execute", new String[] {}, "", true, true);

        // Request CWRPadGetVersionText
        setProperty("FUNCTION", "CWRPadGetVersionText");
        // A failure here returns false without setting ERROR or ERRORTEXT, and leaves EXECUTE
        // string-typed, so later calls must reset it.
        if (!executeSetProperty("FUNCTION") || !executeGetProperty("EXECUTE"))
           return false;
        setProperty("VERSIONTEXT", (String)getProperty("EXECUTE"));

        return true;
      }

    /**
     * Callback events are accepted and discarded.
     */
    public void callback(CallbackEvent e)
       {
       }

    /**
     * Two-argument form that supports only CWRPadPadInit, with param as the provider name. It
     * skips the isInitialized check and fetchLastError that the one-argument form performs. A
     * param that is not a String throws ClassCastException, which is traced and rethrown.
     */
    public Object executeFunction(String func, Object param)
        {
        try {
            executeSetProperties();

            Trace.trace("executeFunction " + func + Trace.LINE_SEPARATOR);
            if (func == null)
                return null;

            if (func.equals("CWRPadPadInit"))
                {
                setProperty("INITPROVIDER", (String)param);
                executeSetProperty("INITPROVIDER");
                // Reset before FUNCTION and EXECUTE, as in the one-argument form, so the boolean
                // push runs with an integer-typed EXECUTE.
                m_Properties.initializeProperty("EXECUTE", 1, "CWR", "Execute", "Execute", new String[] {}, "", true, true);
                setProperty("FUNCTION", "CWRPadPadInit");
                executeSetProperty("FUNCTION");
                return new Boolean(executeSetProperty("EXECUTE"));
                }
            else
                {
                // Any other name sets ERROR -2 and returns null.
                setProperty("ERROR", new Integer(-2));
                setProperty("ERRORTEXT", "unbekannte Funktion: " + func);
                return null;
                }
            }
        catch(RuntimeException e)
            {
            Trace.trace("Exception in JComodJob.executeFunction(" + func + "): " + e.toString() + Trace.LINE_SEPARATOR);
            throw (RuntimeException)e.fillInStackTrace();
            }
        }

    public JCibPadJob()
        {
        // Identifies this job as pad; the property group prefix comes separately from
        // getJobPrefix.
        m_JobIdentification = "pad";
        }

    /**
     * Reads the library's last error code into ERROR and, only when it is positive, its text into
     * ERRORTEXT; a zero, negative or null code clears ERRORTEXT. It overwrites FUNCTION and, after
     * an error, leaves EXECUTE string-typed, so any caller running another function must reset
     * EXECUTE first.
     */
    protected void fetchLastError()
        {
        m_Properties.initializeProperty("EXECUTE", 1, "CWR", "Execute", "Execute", new String[] {}, "", true, true);

        setProperty("FUNCTION", "CWRPadGetLastError");
        executeSetProperty("FUNCTION");
        executeGetProperty("EXECUTE");
        // A null read leaves ERROR null, which the next check treats as no error.
        setProperty("ERROR", (Integer)getProperty("EXECUTE"));
        if (getProperty("ERROR") != null && ((Integer)getProperty("ERROR")).intValue() > 0)
            {
            // Switch to string type first, because the error text comes back through EXECUTE as a
            // String.
            m_Properties.initializeProperty("EXECUTE", 3, "CWR", "Execute", "Execute", new String[] {}, "", true, true);

            setProperty("FUNCTION", "CWRPadGetLastErrorText");
            executeSetProperty("FUNCTION");
            executeGetProperty("EXECUTE");
            setProperty("ERRORTEXT", (String)getProperty("EXECUTE"));
            }
        else
            {
            setProperty("ERRORTEXT", null);
            }
        }

    /**
     * Three-argument form that supports no function. After pushing the shared properties it sets
     * ERROR -2 for any non-null name and returns null; a null name returns null with ERROR
     * unchanged.
     */
    public Object executeFunction(String func, Object param1, Object param2)
        {
        try {
            executeSetProperties();

            Trace.trace("executeFunction " + func + Trace.LINE_SEPARATOR);
            if (func == null)
                return null;

            setProperty("ERROR", new Integer(-2));
            setProperty("ERRORTEXT", "unbekannte Funktion: " + func);
            return null;
            }
        catch(RuntimeException e)
            {
            Trace.trace("Exception in JComodJob.executeFunction(" + func + "): " + e.toString() + Trace.LINE_SEPARATOR);
            throw (RuntimeException)e.fillInStackTrace();
            }
        }

   /**
    * CPA matches the group given to every pad property in initializeAllProperties; EXECUTE is
    * registered under CWR instead.
    */
   protected String getJobPrefix()
        {
        return "CPA";
        }
}

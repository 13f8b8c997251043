package com.torlalor.comod.jobs;

import com.torlalor.comod.jobs.event.CallbackEvent;
import com.torlalor.comod.jobs.event.CallbackEventMulticaster;
import com.torlalor.comod.jobs.event.ICallbackListener;

import de.torlalor.jcomod.util.trace.Trace;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Point;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.Random;
import java.util.Vector;

import javax.swing.JFrame;

/**
 * Base implementation for jcomod jobs.
 * applications should use instances of subclasses that correspond to the respective jcomod server job.
 * <p>after successful initialization the object is ready to receive function or property calls:<br/>
 * <pre>
 * job.setProperty ("...", "...");
 * job.getProperty ("...");
 * </pre>
 *
 * <ul>
 * <li>the available functions and properties depend on the job that is represented by the object.</li>
 * <li>property access uses a local buffer and is not necessarily based on the current server state!</li>
 * </ul>
 */
public abstract class JComodJob implements IComodJob {

	/**
	 * communication interface to the server process
	 */
	protected static OfficeStub m_Stub = OfficeStub.getOfficeStub();

	/**
	 * Size of internal usage buffers like stream buffer
	 */
	protected static int BUF_SIZE = (int) Math.pow (2D, 16D);

	/**
	 * initialized flag
	 */
	protected boolean m_bInitialized = false;
	/**
	 * Set while initialize runs, so isInitialized already returns true for the property calls made
	 * there.
	 */
	protected boolean m_bInInitialization = false;

	/**
	 * Properties of the job are stored in a local buffer
	 */
	protected JComodProperties m_Properties = new JComodProperties();

	/**
	 * The return is held in a local value storage
	 */
	protected Object m_ReturnValue = null;

	/** object implementing callback handling */
	protected static transient ICallbackListener m_CallbackListener = null;

	/**
	 * names of internal properties that are handled by JComodJob
	 */
	protected static final String
    	PROPERTY_EXECUTE = "EXECUTE",
    	PROPERTY_FUNCTION = "FUNCTION",
		PROPERTY_STREAMDATA = "STREAMDATA";

	/**
	 * unique Handle for Job communication on Server
	 */
	protected long m_Handle = 0;

	/**
	 * version Id for execution package of this job on cwr server
	 */
	protected long m_VersionPackage = 0;

	/**
	 * optional parameter passed to the server when a new handle is requested
	 */
	protected long m_JobCreateOptionalParameter = 0;

	/**
	 * Created on the first "STREAM." setProperty. Execute reads its input streams and writes its
	 * output streams, and dispose drops the table.
	 */
	protected Hashtable m_Streams;

	/**
	 * Sent along with the handle in every stub call.
	 */
	protected String m_JobIdentification = "";



	/**
	 * Always returns null in this class.
	 */
	public Object executeFunction(String functionName) {
		return null;
	}
    /**
     * Executes a job without function parameter.
     */
    public void execute() {
        // Order matters. Buffered values go to the server first, then stream data, then FUNCTION
        // and EXECUTE run the function, then the output streams are written, and results are read
        // back last. ERROR starts at 0, so that a server crash during this run (ERROR 2001) is
        // kept and not replaced by the restarted server's answer.
        try {
            setProperty (PROPERTY_ERROR, new Integer(0));
            executeSetProperties();
            if (m_Streams != null){
                // A failed stream transfer aborts before the function runs.
                if (!readStreams())
                    throw (RuntimeException)new RuntimeException("The reading of input streams has not been successful.").fillInStackTrace();
            }

            executeFunction();
            if (m_Streams != null)
                writeStreams();
            if (!hasServerCrashed ())
                fetchLastError();
            executeGetProperties();
        } catch (RuntimeException e) {
            Trace.trace("Exception in JComodJob.execute(): " + e.toString() + Trace.LINE_SEPARATOR);
            // The original exception object is rethrown after tracing.
            throw e;
        }
    }

    // Ausfuehren der Funktion aus FUNCTION
    protected void executeFunction() {
        // The last registration of EXECUTE in initializeBaseProperties leaves its first flag
        // false, like read-only properties such as VERSION. Registering it again here with both
        // flags true lets the write below get through.
        m_Properties.initializeProperty (PROPERTY_EXECUTE, JComodProperties.IntProperty, "CWR", "Execute", "Execute", new String[0], "", true, true);
        // FUNCTION has to reach the server before EXECUTE is written, because the run uses the
        // FUNCTION value.
        executeSetProperty (PROPERTY_FUNCTION);
        executeSetProperty (PROPERTY_EXECUTE);
        if (!hasServerCrashed ())
            fetchLastError ();
    }

    /** executes all get methods on all write-enabled properties. The results are stored in the set-buffer. */
    protected abstract void executeGetProperties();

    /** executes a get operation on a single property and retrieves the result into the set buffer. */
    protected boolean executeGetProperty (String sPropertyKey){
        // This check also passes during initialize, since isInitialized is true while
        // m_bInInitialization is set.
        if (!isInitialized())
            return false;

        if (sPropertyKey == null)
            return false;
        if (!m_Properties.isGetProperty(sPropertyKey))
            return false;
        String sRawPropertyName = m_Properties.getPropertyName (sPropertyKey);
        // Properties without a raw server name are never queried.
        if (sRawPropertyName!= null && sRawPropertyName.length()>0){
            try {
                // Type codes: 1 int, 2 boolean, 3 string, 4 pointer, 5 byte array, 6 callback, 7
                // long. Any other code returns false.
                switch (m_Properties.getType (sPropertyKey)) {
                    case JComodProperties.IntProperty: {
                        int iValue = 0;
                        byte[][] arrData    = new byte[1][];
                        Trace.trace("[" + m_Handle + "]:getIntProperty(\"" + sRawPropertyName + "\") ...");
                        boolean bOk = m_Stub.executeGetProperty ("getIntProperty", m_VersionPackage, m_Handle, m_JobIdentification, sRawPropertyName, arrData);
                        // Int replies are 8 bytes with the value in the low half; a missing or
                        // shorter reply leaves 0.
                        if (arrData[0] != null)
                            iValue = convertByteArrayToInt (arrData[0]);
                        // The buffer and m_ReturnValue are updated before bOk is checked. A failed
                        // read therefore stores the default: 0, false, "", 0L or an empty array.
                        setProperty (sPropertyKey, new Integer(iValue));
                        m_ReturnValue = getProperty (sPropertyKey);
                        if (!bOk) {
                            Trace.trace ("nicht ok" + Trace.LINE_SEPARATOR);
                            return bOk;
                        }
                        Trace.trace ("" + iValue + Trace.LINE_SEPARATOR);
                        return bOk;
                    }
                    case JComodProperties.BoolProperty: {
                        int iValue = 0;
                        byte[][] arrData    = new byte[1][];
                        Trace.trace("[" + m_Handle + "]:getIntProperty(\"" + sRawPropertyName + "\") ...");
                        boolean bOk = m_Stub.executeGetProperty ("getIntProperty", m_VersionPackage, m_Handle, m_JobIdentification, sRawPropertyName, arrData);
                        if (arrData[0] != null)
                            iValue = convertByteArrayToInt (arrData[0]);
                        // Any nonzero int reads as true.
                        setProperty (sPropertyKey, new Boolean (iValue != 0));
                        m_ReturnValue = getProperty (sPropertyKey);
                        if (!bOk) {
                            Trace.trace ("nicht ok" + Trace.LINE_SEPARATOR);
                            return bOk;
                        }
                        Trace.trace ("" + iValue + Trace.LINE_SEPARATOR);
                        return bOk;
                    }
                    case JComodProperties.StringProperty: {
                        String sValue = "";

                        byte[][] arrData    = new byte[1][];
                        Trace.trace("[" + m_Handle + "]:getStringProperty(\"" + sRawPropertyName + "\") ...");
                        boolean bOk = m_Stub.executeGetProperty ("getStringProperty", m_VersionPackage, m_Handle, m_JobIdentification, sRawPropertyName, arrData);
                        if (arrData[0] != null)
                            sValue = new String (arrData[0]);
                        setProperty (sPropertyKey, sValue);
                        m_ReturnValue = getProperty  (sPropertyKey);
                        if (!bOk) {
                            Trace.trace ("nicht ok" + Trace.LINE_SEPARATOR);
                            return bOk;
                        }
                        Trace.trace ("\"" + sValue + "\"" + Trace.LINE_SEPARATOR);
                        return bOk;
                    }
                    case JComodProperties.PointerProperty: {
                        long lValue = 0;
                        byte[][] arrData    = new byte[1][];
                        Trace.trace("[" + m_Handle + "]:getPointerProperty(\"" + sRawPropertyName + "\") ...");
                        boolean bOk = m_Stub.executeGetProperty ("getPointerProperty", m_VersionPackage, m_Handle, m_JobIdentification, sRawPropertyName, arrData);
                        if (arrData[0] != null)
                            lValue = convertByteArrayToLong (arrData[0]);
                        setProperty (sPropertyKey, new Long(lValue));
                        m_ReturnValue = getProperty (sPropertyKey);
                        if (!bOk) {
                            Trace.trace ("nicht ok" + Trace.LINE_SEPARATOR);
                            return bOk;
                        }
                        Trace.trace ("" + lValue + Trace.LINE_SEPARATOR);
                        return bOk;
                    }
                    case JComodProperties.LongProperty: {
                        long lValue = 0L;
                        byte[][] arrData    = new byte[1][];
                        Trace.trace("[" + m_Handle + "]:getIntProperty(\"" + sRawPropertyName + "\") ...");
                        boolean bOk = m_Stub.executeGetProperty ("getLongProperty", m_VersionPackage, m_Handle, m_JobIdentification, sRawPropertyName, arrData);
                        if (arrData[0] != null)
                            lValue = convertByteArrayToLong (arrData[0]);
                        setProperty (sPropertyKey, new Long(lValue));
                        m_ReturnValue = getProperty (sPropertyKey);
                        if (!bOk) {
                            Trace.trace ("nicht ok" + Trace.LINE_SEPARATOR);
                            return bOk;
                        }
                        Trace.trace ("" + lValue + Trace.LINE_SEPARATOR);
                        return bOk;
                    }
                    case JComodProperties.CallbackProperty: {
                        long lValue = 0;
                        byte[][] arrData    = new byte[1][];
                        Trace.trace("[" + m_Handle + "]:getCallbackProperty(\"" + sRawPropertyName + "\") ...");
                        boolean bOk = m_Stub.executeGetProperty ("getCallbackProperty", m_VersionPackage, m_Handle, m_JobIdentification, sRawPropertyName, arrData);
                        if (arrData[0] != null)
                            lValue = convertByteArrayToLong (arrData[0]);
                        setProperty (sPropertyKey, new Long(lValue));
                        m_ReturnValue = getProperty (sPropertyKey);
                        if (!bOk) {
                            Trace.trace ("nicht ok" + Trace.LINE_SEPARATOR);
                            return bOk;
                        }
                        Trace.trace ("" + lValue + Trace.LINE_SEPARATOR);
                        return bOk;
                    }
                    case JComodProperties.ByteArrayProperty: {
                        byte[] abValue;
                        byte[][] arrData    = new byte[1][];
                        Trace.trace("[" + m_Handle + "]:getByteArrayProperty(\"" + sRawPropertyName + "\") ...");
                        boolean bOk = m_Stub.executeGetProperty ("getByteArrayProperty", m_VersionPackage, m_Handle, m_JobIdentification, sRawPropertyName, arrData);
                        if (arrData[0] != null)
                            abValue = arrData[0];
                        else
                            abValue = new byte[0];
                        setProperty (sPropertyKey, abValue);
                        m_ReturnValue = getProperty (sPropertyKey);
                        if (!bOk) {
                            Trace.trace ("nicht ok" + Trace.LINE_SEPARATOR);
                            return bOk;
                        }
                        Trace.trace ("[" + abValue.length + " bytes]" + Trace.LINE_SEPARATOR);
                        return bOk;
                    }
                }
            } catch (ServerCrashException e) {
                // After a crash ERROR is 2001 and a new handle is requested. The method returns
                // false.
                handleServerCrash (e);
                getNewHandle ();
            }
        }
        return false;
    }

    /** converts all set - operations on previously get-ed Properties. get data is retrieved from a local buffer */
    protected abstract void executeSetProperties();

    /**
     * executes the set property on a single property buffer. data is stored in a local buffer.
     * @param sPropertyKey key of property from property definition
     */
    protected boolean executeSetProperty (String sPropertyKey) {
        if (!isInitialized())
            return false;
        if (sPropertyKey == null)
            return false;
        if (!m_Properties.isSetProperty (sPropertyKey))
            return false;
        String sRawPropertyName = m_Properties.getPropertyName (sPropertyKey);
        if (sRawPropertyName != null && sRawPropertyName.length () > 0){
            // The value comes from the local buffer and is only sent here, never read back.
            Object oValue = m_Properties.getProperty (sPropertyKey);
            try {
                // Type codes not listed fall through the switch and return false without a server
                // call.
                switch (m_Properties.getType (sPropertyKey)) {
                    case JComodProperties.IntProperty:
                        // Type 1 needs an Integer, and any other class throws ClassCastException;
                        // null sends 0. The value is widened to long and sent as 8 bytes, e.g. 5
                        // as {0,0,0,0,0,0,0,5}.
                        long lValue= oValue==null?0:((Integer)oValue).intValue();
                        byte[] arrData = new byte[8];                                   // arrData = {0,0,0,0,0,0,0,0}
                        convertLongToByteArray (lValue, arrData);
                        Trace.trace("[" + m_Handle + "]:setIntProperty(\"" + sRawPropertyName + "\"," + lValue + ") ...");
                        boolean bOk = m_Stub.executeSetProperty ("setIntProperty", m_VersionPackage, m_Handle, m_JobIdentification, sRawPropertyName, arrData);
                        if (!bOk)
                            Trace.trace ("nicht ");
                        Trace.trace ("ok" + Trace.LINE_SEPARATOR);
                        return bOk;

                    case JComodProperties.BoolProperty:
                        // Booleans go out as a 4-byte int, while type 1 ints use 8 bytes. True is
                        // sent as {0,0,0,1}; false and null are sent as zeros.
                        lValue= oValue==null?0:((Boolean)oValue).booleanValue()?1:0;
                        arrData = new byte[4];                                          // arrData = {0,0,0,0}
                        convertIntToByteArray ((int) lValue, arrData);
                        Trace.trace("[" + m_Handle + "]:setIntProperty(\"" + sRawPropertyName + "\"," + lValue + ") ...");
                        bOk = m_Stub.executeSetProperty ("setIntProperty", m_VersionPackage, m_Handle, m_JobIdentification, sRawPropertyName, arrData);
                        if (!bOk)
                            Trace.trace ("nicht ");
                        Trace.trace ("ok" + Trace.LINE_SEPARATOR);
                        return bOk;

                    case JComodProperties.LongProperty:
                        // Types 7, 4 and 6 accept Integer or Long; null or any other class sends
                        // 0.
                        lValue = 0;
                        if (oValue instanceof Integer)
                            lValue = ((Integer) oValue).intValue ();
                        else if (oValue instanceof Long)
                            lValue = ((Long) oValue).longValue ();
                        arrData= new byte[8];
                        convertLongToByteArray (lValue, arrData);
                        Trace.trace("[" + m_Handle + "]:setLongProperty(\"" + sRawPropertyName + "\"," + lValue + ") ...");
                        bOk = m_Stub.executeSetProperty ("setLongProperty", m_VersionPackage, m_Handle, m_JobIdentification, sRawPropertyName, arrData);
                        if (!bOk)
                            Trace.trace ("nicht ");
                        Trace.trace ("ok" + Trace.LINE_SEPARATOR);
                        return bOk;

                    case JComodProperties.StringProperty:
                        String sPropVal = (String)oValue;
                        Trace.trace("[" + m_Handle + "]:setStringProperty(\"" + sRawPropertyName + "\",\"" + sPropVal + "\") ...");
                        // The string is encoded with the platform default charset, the same one
                        // executeGetProperty decodes with. Null is passed on as null.
                        bOk = m_Stub.executeSetProperty ("setStringProperty", m_VersionPackage, m_Handle, m_JobIdentification, sRawPropertyName, (sPropVal!=null?sPropVal.getBytes():null));
                        if (!bOk)
                            Trace.trace ("nicht ");
                        Trace.trace ("ok" + Trace.LINE_SEPARATOR);
                        return bOk;

                    case JComodProperties.PointerProperty:
                        lValue = 0;
                        if (oValue instanceof Integer)
                            lValue = ((Integer) oValue).intValue ();
                        else if (oValue instanceof Long)
                            lValue = ((Long) oValue).longValue ();
                        arrData = new byte[8];
                        convertLongToByteArray (lValue, arrData);
                        Trace.trace("[" + m_Handle + "]:setPointerProperty(\"" + sRawPropertyName + "\"," + lValue + ") ...");
                        bOk = m_Stub.executeSetProperty ("setPointerProperty", m_VersionPackage, m_Handle, m_JobIdentification, sRawPropertyName, arrData);
                        if (!bOk)
                            Trace.trace ("nicht ");
                        Trace.trace ("ok" + Trace.LINE_SEPARATOR);
                        return bOk;

                    case JComodProperties.CallbackProperty:
                        lValue = 0;
                        if (oValue instanceof Integer)
                            lValue = ((Integer) oValue).intValue ();
                        else if (oValue instanceof Long)
                            lValue = ((Long) oValue).longValue ();
                        arrData = new byte[8];
                        convertLongToByteArray (lValue, arrData);
                        Trace.trace("[" + m_Handle + "]:setCallbackProperty(\"" + sRawPropertyName + "\"," + lValue + ") ...");
                        bOk = m_Stub.executeSetProperty ("setCallbackProperty", m_VersionPackage, m_Handle, m_JobIdentification, sRawPropertyName, arrData);
                        if (!bOk)
                            Trace.trace ("nicht ");
                        Trace.trace ("ok" + Trace.LINE_SEPARATOR);
                        return bOk;

                    case JComodProperties.ByteArrayProperty:
                        // The array is sent as stored, null included; a value that is not a byte
                        // array throws ClassCastException.
                        arrData    = (byte[])oValue;
                        Trace.trace("[" + m_Handle + "]:setByteArrayProperty(\"" + sRawPropertyName + "\",[" + (arrData == null?"null":(arrData.length + " bytes")) + "]) ...");
                        bOk = m_Stub.executeSetProperty ("setByteArrayProperty", m_VersionPackage, m_Handle, m_JobIdentification, sRawPropertyName, arrData);
                        if (!bOk)
                            Trace.trace ("nicht ");
                        Trace.trace ("ok" + Trace.LINE_SEPARATOR);
                        return bOk;
                }
            } catch (ServerCrashException e) {
                // After a crash ERROR is 2001 and a fresh handle is requested. The call returns
                // false and the value is not resent.
                handleServerCrash (e);
                getNewHandle ();
            }
        }
        return false;
    }

    /**
     * does nothing; the job is released by terminate() or dispose().
     */
    public void finalize(){
    }

    /** retrieve a property. The property type will be interpreted from the driver
     * and the property value must not be converted from the calling application
     * @param sPropertyKey key of property
     */
    public Object getProperty (String sPropertyKey){
        try {
            // A key already registered is answered from the local buffer without a server call;
            // only the fallback below queries the server.
            if (m_Properties.m_PropertyKeys.containsKey (sPropertyKey))
                return m_Properties.getProperty (sPropertyKey);
            else {
                // Fallback: the alias "JCOMOD.<key>" is mapped to an existing property named job
                // prefix plus key (e.g. "CWR" + "Version"). If no such property exists, a string
                // property is registered under the alias. Either happens only on the first call;
                // later calls reuse the alias.
                if (!m_Properties.m_PropertyKeys.containsKey ("JCOMOD." + sPropertyKey)) {
                    if (m_Properties.m_PropertyNames.containsKey (getJobPrefix () + sPropertyKey)) {
                        m_Properties.m_PropertyKeys.put ("JCOMOD." + sPropertyKey, getJobPrefix () + sPropertyKey);
                    } else {
                        if (!m_Properties.initializeProperty (
                            "JCOMOD." + sPropertyKey,
                            JComodProperties.StringProperty,
                            getJobPrefix (),
                            sPropertyKey,
                            "unknown Property " + sPropertyKey,
                            null,
                            null,
                            true,
                            true)
                        )
                            return null;
                    }
                }
                // The server value is stored in the buffer and returned from there.
                executeGetProperty ("JCOMOD." + sPropertyKey);
                return m_Properties.getProperty ("JCOMOD." + sPropertyKey);
            }
        } catch (RuntimeException e) {
            Trace.trace ("Exception in JComodJob.getProperty(" + sPropertyKey +"): " + e.toString() + Trace.LINE_SEPARATOR);
            // fillInStackTrace replaces the recorded stack with the current one, so the trace
            // shows this method rather than the original throw site.
            throw (RuntimeException) e.fillInStackTrace ();
        }
    }

    /** retrieve a property. The property type will be interpreted from the driver
     * and the property value must not be converted from the calling application
     * @param sPropertyKey key of property
     */
    public int getIntProperty (String sPropertyKey){
        try {
            // Same lookup as getProperty, but the alias is registered as an int property; returns
            // 0 when the alias cannot be registered.
            if (m_Properties.m_PropertyKeys.containsKey (sPropertyKey))
                return m_Properties.getIntProperty (sPropertyKey);
            else {
                if (!m_Properties.m_PropertyKeys.containsKey ("JCOMOD." + sPropertyKey)) {
                    if (m_Properties.m_PropertyNames.containsKey (getJobPrefix () + sPropertyKey)) {
                        m_Properties.m_PropertyKeys.put ("JCOMOD." + sPropertyKey, getJobPrefix () + sPropertyKey);
                    } else {
                        if (!m_Properties.initializeProperty (
                            "JCOMOD." + sPropertyKey,
                            JComodProperties.IntProperty,
                            getJobPrefix (),
                            sPropertyKey,
                            "unknown Property " + sPropertyKey,
                            null,
                            null,
                            true,
                            true)
                        )
                            return 0;
                    }
                }
                executeGetProperty ("JCOMOD." + sPropertyKey);
                return m_Properties.getIntProperty ("JCOMOD." + sPropertyKey);
            }
        } catch (RuntimeException e) {
            Trace.trace ("Exception in JComodJob.getProperty(" + sPropertyKey +"): " + e.toString() + Trace.LINE_SEPARATOR);
            throw (RuntimeException) e.fillInStackTrace ();
        }
   }

    /** retrieve a property. The property type will be interpreted from the driver
     * and the property value must not be converted from the calling application
     * @param sPropertyKey key of property
     */
    public String getStringProperty (String sPropertyKey){
        try {
            // Same lookup as getProperty; returns null when the alias cannot be registered.
            if (m_Properties.m_PropertyKeys.containsKey (sPropertyKey))
                return m_Properties.getStringProperty (sPropertyKey);
            else {
                if (!m_Properties.m_PropertyKeys.containsKey ("JCOMOD." + sPropertyKey)) {
                    if (m_Properties.m_PropertyNames.containsKey (getJobPrefix () + sPropertyKey)) {
                        m_Properties.m_PropertyKeys.put ("JCOMOD." + sPropertyKey, getJobPrefix () + sPropertyKey);
                    } else {
                        if (!m_Properties.initializeProperty (
                            "JCOMOD." + sPropertyKey,
                            JComodProperties.StringProperty,
                            getJobPrefix (),
                            sPropertyKey,
                            "unknown Property " + sPropertyKey,
                            null,
                            null,
                            true,
                            true)
                        )
                            return null;
                    }
                }
                executeGetProperty ("JCOMOD." + sPropertyKey);
                return m_Properties.getStringProperty ("JCOMOD." + sPropertyKey);
            }
        } catch (RuntimeException e) {
            Trace.trace ("Exception in JComodJob.getProperty(" + sPropertyKey +"): " + e.toString() + Trace.LINE_SEPARATOR);
            throw (RuntimeException) e.fillInStackTrace ();
        }
    }

    /**
     * maps the internal property type to the public property type.
     * @param sPropertyKey key of property
     */
    public int getPropertyType (String sPropertyKey) {
        try {
            // Public types: 1 for int, pointer and callback; 2 for boolean; 3 for string; 4 for
            // byte array; 5 for long; 0 for anything else.
            switch (m_Properties.getType (sPropertyKey)) {
                case JComodProperties.PointerProperty:
                case JComodProperties.CallbackProperty:
                case JComodProperties.IntProperty:
                    return 1;
                case JComodProperties.BoolProperty:
                    return 2;
                case JComodProperties.StringProperty:
                    return 3;
                case JComodProperties.ByteArrayProperty:
                    return 4;
                case JComodProperties.LongProperty:
                    return 5;
                default:
                    return 0;
            }
        } catch (RuntimeException e) {
            Trace.trace ("Exception in JComodJob.getProperty(" + sPropertyKey +"): " + e.toString() + Trace.LINE_SEPARATOR);
            throw (RuntimeException) e.fillInStackTrace ();
        }
    }

    /** formats the packed wrapper version word as major.minor.build */
    protected String getWrapperVersionString(int iVersionWord){
        int iMajorVersion, iMinorVersion, iBuildNumber;

        // Major sits in the top byte, minor in the next byte and the build in the low 16 bits.
        iMajorVersion = iVersionWord >> 24;
        iMinorVersion = (iVersionWord >> 16) % 256;
        iBuildNumber = iVersionWord % 65536;

        String sMajorVersionString = iMajorVersion / 16 > 0 ? "" + iMajorVersion / 16 + iMajorVersion % 16 : "" + (iMajorVersion % 16);
        String sMinorVersionString = iMinorVersion / 16 > 0 ? "" + iMinorVersion / 16 + iMinorVersion % 16 : "" + (iMinorVersion % 16);
        String sBuildNumberString  = new Integer(iBuildNumber % 16).toString ();
        // Each build nibble is appended as a separate digit. Build 0x0123 gives "123", so
        // 0x01020123 reads "1.2.123".
        if (iBuildNumber / 16 > 0)
            sBuildNumberString = iBuildNumber / 16 % 16 + sBuildNumberString;
        if (iBuildNumber / 256 > 0)
            sBuildNumberString = iBuildNumber / 256 % 16 + sBuildNumberString;
        if (iBuildNumber / 4096 > 0)
            sBuildNumberString = iBuildNumber / 4096 + sBuildNumberString;
        return (sMajorVersionString + "." + sMinorVersionString + "." + sBuildNumberString);
    }

    /**
     * starts the server process via IPC or JNI, depending on the given library name and the
     * system property de.torlalor.jcomod.useIpc, and initializes all predefined properties.
     * @param sLocation library to load
     */
    public boolean initialize(String sLocation){
        // sLocation is a library name here. Only the IPC library of the current width, e.g.
        // "jcomod-ipc64" on 64 bit, selects IPC with 10 connections, slot size 1024 and a 100 ms
        // poll interval.
        if (sLocation.equalsIgnoreCase (is64Bit() ? "jcomod-ipc64" : "jcomod-ipc")){
            return initialize(sLocation, true, 10, 1024, 100, true);
		}
		else {
            // With de.torlalor.jcomod.useIpc=true the IPC library is used whatever name was given. An
            // unset property reads as false.
            if (Boolean.valueOf (System.getProperty ("de.torlalor.jcomod.useIpc")).booleanValue ())
                return initialize ("jcomod-ipc" + (is64Bit() ? "64" : ""), true, 10, 1024, 100, true);
            else
                return initialize(sLocation, false, 0, 0, 0, false);
		}
    }

    /**
     * starts the server process via IPC or JNI, depending on the given library name and the
     * system property de.torlalor.jcomod.useIpc, and initializes all predefined properties.
     * @param sLocation location of binary files
     * @param sLibrary library name to use
     */
    public boolean initialize(String sLocation, String sLibrary){
        if (sLibrary.equalsIgnoreCase (is64Bit() ? "jcomod-ipc64" : "jcomod-ipc")) {
            String sInitializationLibrary;
            String sOsName = System.getProperty ("os.name");
            // IPC library names get the platform form: "jcomod-ipc64" becomes "jcomod-ipc64.dll"
            // on Windows and "libjcomod-ipc64.so" elsewhere.
            if (sOsName.startsWith ("Windows"))
                sInitializationLibrary = sLibrary + ".dll";
            else
                sInitializationLibrary = "lib" + sLibrary +".so";
            return initialize(sLocation, sInitializationLibrary, true, 10, 1024, 100, true);
        }
        else {
            if (Boolean.valueOf (System.getProperty ("de.torlalor.jcomod.useIpc")).booleanValue ())
            {
                String sOsName = System.getProperty ("os.name");
                if (sOsName.startsWith ("Windows"))
                    return initialize(sLocation, "jcomod-ipc" + (is64Bit() ? "64" : "") + ".dll", true, 10, 1024, 100, true);
                else
                    return initialize(sLocation, "libjcomod-ipc" + (is64Bit() ? "64" : "") + ".so", true, 10, 1024, 100, true);
            }
            else if (sLibrary.equalsIgnoreCase(is64Bit() ? "jcomod64" : "jcomod")) {
                String sInitializationLibrary;
                String sOsName = System.getProperty ("os.name");
                if (sOsName.startsWith ("Windows"))
                    sInitializationLibrary = sLibrary + ".dll";
                else
                    sInitializationLibrary = "lib" + sLibrary +".so";
                return initialize(sLocation, sInitializationLibrary, false, 0, 0, 0, false);
            }
            else{
                // Other names only get the extension appended when it is missing, never the "lib"
                // prefix. An empty name is passed on unchanged, and the seven-argument initialize
                // then picks the default library for the mode.
                if ( sLibrary != null && sLibrary.compareTo("") != 0) {
                    String sOsName = System.getProperty ("os.name");
                    if (sOsName.startsWith ("Windows")){
                        if (!sLibrary.toLowerCase(Locale.ENGLISH).endsWith(".dll")) sLibrary += ".dll";
                    }
                    else {
                        if (!sLibrary.toLowerCase(Locale.ENGLISH).endsWith(".so")) sLibrary += ".so";
                    }
                }
                return initialize(sLocation, sLibrary, false, 0, 0, 0, false);
            }
        }
    }

    /**
     * starts office server process via JNI and initializes all predefined properties.
     */
    public boolean initializeDirectJni(){
        return initialize("jcomod" + (is64Bit() ? "64" : ""), false, 0, 0, 0, false);
    }

    /**
     * starts office server process via IPC and initializes all predefined properties.
     * equivalent to
     * <pre>initializeIpc(10,1024,100); </pre>
     */
    public boolean initializeIpc(){
        return initializeIpc(10,1024,100);
    }

    /**
     * starts office server process via IPC and initializes all predefined properties.
     * @param nConnections the maximum number of connections between the communicating processes
     * @param nSlotSize the communication message queue slot size (capacity)
     * @param nPollInt wait interval (ms) for polling messages
     */
    public boolean initializeIpc(int nConnections, int nSlotSize, int nPollInt){
        return initialize("jcomod-ipc" + (is64Bit() ? "64" : ""), true, nConnections, nSlotSize, nPollInt, true);
    }

    /**
     * starts office server process via IPC. The other communication stubs are not used and can be initialized later<br/>
     * (after using residential memory, afterwards the communication streams must be bound with the communication basis)
     * @param nConnections the maximum number of connections between the communicating processes
     * @param nSlotSize the communication message queue slot size (capacity)
     * @param nPollInt wait interval (ms) for polling messages
     */
    public boolean preinitializeIpc(int nConnections, int nSlotSize, int nPollInt){
        return initialize("jcomod-ipc" + (is64Bit() ? "64" : ""), true, nConnections, nSlotSize, nPollInt, false);
    }

    /**
     * starts Server process via JNI or IPC using previous settings retrieved from system property (de.torlalor.jcomod.useIpc).
     */
    public boolean initialize(){
        if (Boolean.valueOf (System.getProperty ("de.torlalor.jcomod.useIpc")).booleanValue ())
            return initializeIpc ();
        else
            return initializeDirectJni();
    }

	/**
	 * @return the string representing a randomized caption for a new JFrame.
	 */
	private String getRandomizedCaption(){
		Random random = new Random();
		// Three values in 0..998 are concatenated, so the length varies: 5, 42 and 998 give
		// "JComod542998".
		String rand = "" + random.nextInt(999) + random.nextInt(999) + random.nextInt(999);
		return "JComod" + rand;
	}

	/**
	 * Returns the Win32 handle of the HWND according to the given JFrame component.
	 */
	public long getWin32WindowHandle(JFrame frameComp){
		return getWin32WindowHandle((Component)frameComp);
	}

	/**
	 * Returns the Win32 handle of the HWND according to the given Frame component.
	 */
	public long getWin32WindowHandle(Frame frameComp){
		return getWin32WindowHandle((Component)frameComp);
	}

	/**
	 * Returns the Win32 handle of the HWND according to the given component.
	 * A Frame or a JFrame instance must be passed in.
	 */
	private long getWin32WindowHandle(Component frameComp) {
		try {
			// Without an initialized job no lookup happens and 0 is returned.
			if (m_bInitialized) {
				byte[][] arrData = new byte[1][];
				long ret = 0;
                String origTitle;
                if (frameComp instanceof JFrame)
                	origTitle = ((JFrame)frameComp).getTitle();
                else if (frameComp instanceof Frame)
                	origTitle = ((Frame)frameComp).getTitle();
                else
                	origTitle = "";

                // The frame carries the random caption only while WIN32PARENTCAPTION is written.
                // The original title is restored before the handle is read.
                String randomizedCaption = getRandomizedCaption();
                if (frameComp instanceof JFrame)
                	((JFrame)frameComp).setTitle(randomizedCaption);
                else if (frameComp instanceof Frame)
                	((Frame)frameComp).setTitle(randomizedCaption);

                setPropertyImmediate(PROPERTY_WIN32PARENTCAPTION, randomizedCaption);

                if (frameComp instanceof JFrame)
                	((JFrame)frameComp).setTitle(origTitle);
                else if (frameComp instanceof Frame)
                	((Frame)frameComp).setTitle(origTitle);

                ret = ((Number)getPropertyImmediate(PROPERTY_WIN32PARENTHWND)).longValue();
                Trace.trace ("Retrieved Win32 window handle: " + ret + "\n");

                // Fallback: the frame's screen rectangle is sent as "left,top,right,bottom". A
                // frame at (100,50) sized 800x600 gives "100,50,900,650".
                if (ret == 0){
                    Trace.trace ("Win32 WindowHandle=0, try alternative method.\n");
                    // getLocationOnScreen throws IllegalComponentStateException when the frame is
                    // not showing; it is traced and rethrown below.
                    Point loc = frameComp.getLocationOnScreen();
                    String coordinates = loc.x + "," + loc.y + "," + (loc.x + frameComp.getWidth()) + "," + (loc.y + frameComp.getHeight());
                    if (frameComp instanceof JFrame)
                        setPropertyImmediate(PROPERTY_WIN32PARENTCOORDS, coordinates);
                    else if (frameComp instanceof Frame)
                        setPropertyImmediate(PROPERTY_WIN32PARENTCOORDS, coordinates);

                    ret = ((Number)getPropertyImmediate(PROPERTY_WIN32PARENTHWND)).longValue();
                    Trace.trace ("Retrieved Win32 window handle: " + ret + "\n");
                }
				return ret;
			}
            else{
                Trace.trace("Native jcomod module is needed to determine a Win32 window handle\n");
                return 0;
            }
		}
		catch (RuntimeException e) {
			Trace.trace ("Exception in JComodJob.initialize(): " + e.toString () + Trace.LINE_SEPARATOR);
			throw (RuntimeException) e.fillInStackTrace ();
		}
	}

    /**
     * starts the server process.
     * should commonly not be used for direct application.
     * @param sLibrary resident memory administrator drive
     */
    @Deprecated
    public boolean initialize(String sLibrary, boolean bUseIpc, int nConnections, int nSlotSize, int nPollInt){
        return initialize(sLibrary, bUseIpc, nConnections, nSlotSize, nPollInt, true);
    }

    public boolean initialize(String sLibrary, boolean bUseIpc, int nConnections, int nSlotSize, int nPollInt, boolean bInitializeStubs){
        // A second call returns true without touching the existing connection or handle.
        if (m_bInitialized)
            return true;
                
        // This must be set before any property call below, because executeSetProperty and
        // executeGetProperty return false unless isInitialized is true.
        m_bInInitialization = true;
       
        try {
            m_VersionPackage = OfficeStub.initialize (sLibrary, false, bUseIpc, nConnections, nSlotSize, nPollInt, bInitializeStubs);
            // In IPC mode a zero version package means the server did not start, so no handle is
            // requested. In JNI mode zero is accepted.
            if (m_VersionPackage != 0L || !bUseIpc) {
                getNewHandle ();
                // m_bInitialized is only set when all property registrations succeed;
                // executeGetProperties runs either way.
                if (initializeProperties ())
                    m_bInitialized = true;
                executeGetProperties ();
            }
        } catch (RuntimeException e) {
            m_bInInitialization = false;
            Trace.trace ("Exception in JComodJob.initialize(): " + e.toString () + Trace.LINE_SEPARATOR);
            throw (RuntimeException) e.fillInStackTrace ();
        } catch (java.lang.UnsatisfiedLinkError e){
            // the native library could not be loaded
            m_bInitialized = false;
        }
        m_bInInitialization = false;
        return m_bInitialized;
    }

    /**
     * starts the server process.
     * should commonly not be used for direct application.
     * @param sLocation office installation drive
     * @param sLibrary resident memory administrator drive
     */
    @Deprecated
    public boolean initialize(String sLocation, String sLibrary, boolean bUseIpc, int nConnections, int nSlotSize, int nPollInt) {
        return initialize(sLocation, sLibrary, bUseIpc, nConnections, nSlotSize, nPollInt, true);
    }

    public boolean initialize(String sLocation, String sLibrary, boolean bUseIpc, int nConnections, int nSlotSize, int nPollInt, boolean bInitializeStubs) {
        if (m_bInitialized)
            return true;

        // A null or empty library name selects the default for the mode and OS, e.g.
        // "libjcomod-ipc64.so" for 64-bit IPC outside Windows.
        if (sLibrary == null || sLibrary.compareTo("") == 0) {
            if (bUseIpc){
                String sOsName = System.getProperty ("os.name");
                if (sOsName.startsWith ("Windows"))
                    sLibrary = "jcomod-ipc" + (is64Bit() ? "64" : "") + ".dll";
                else
                    sLibrary = "libjcomod-ipc" + (is64Bit() ? "64" : "") + ".so";
            }
            else{
                String sOsName = System.getProperty ("os.name");
                if (sOsName.startsWith ("Windows"))
                    sLibrary = "jcomod" + (is64Bit() ? "64" : "") + ".dll";
                else
                    sLibrary = "libjcomod" + (is64Bit() ? "64" : "") + ".so";
            }
        }
        m_bInInitialization = true;
        String sCanonicalLocation = "";
        try {
            // The library is resolved against the canonical form of sLocation.
            sCanonicalLocation = new File (sLocation).getCanonicalPath ();
        } catch (IOException e) {
            m_bInInitialization = false;
            Trace.trace ("Exception in JComodJob.initialize(): " + e.toString () + Trace.LINE_SEPARATOR);
            throw new RuntimeException (e);
        }
        File file = new File (sCanonicalLocation, sLibrary);
        try {
            // The library's directory with a trailing separator is handed to the stub separately:
            // "/opt/comod/" for "/opt/comod/libjcomod64.so".
            String sLibLocation = file.getParent () + File.separatorChar;
            m_VersionPackage = OfficeStub.initialize(file.toString (), true, sLibLocation, bUseIpc, nConnections, nSlotSize, nPollInt, bInitializeStubs);
            if (m_VersionPackage != 0L || !bUseIpc) {
                getNewHandle ();
                if (initializeProperties ())
                    m_bInitialized = true;
                executeGetProperties ();
            }

        } catch (RuntimeException e) {
            m_bInInitialization = false;
            Trace.trace ("Exception in JComodJob.initialize(): " + e.toString () + Trace.LINE_SEPARATOR);
            throw (RuntimeException) e.fillInStackTrace ();
        }
        m_bInInitialization = false;
        return m_bInitialized;
    }

    /**
     * starts the server process.
     * should commonly not be used for direct application.<br/>
     * the other communication stubs are not initialized and can be initialized later<br/>
     * (after using residential memory, afterwards the communication streams must be bound with the communication basis)
     * @param sLocation office location
     * @param sLibrary resident memory administrator library
     * @param nConnections the maximum number of connections between the communicating processes
     * @param nSlotSize the communication message queue slot size (capacity)
     * @param nPollInt wait interval (ms) for polling messages
     */
    public boolean preinitialize(String sLocation, String sLibrary, int nConnections, int nSlotSize, int nPollInt) {
        // Starts via IPC with bInitializeStubs false, so the other communication stubs are left
        // for later.
        return initialize(sLocation, sLibrary, true, nConnections, nSlotSize, nPollInt, false);
    }

    /** initialize the job specific properties
     */
    protected abstract boolean initializeAllProperties();

    /** initialize the properties for the wrapper
     */
    protected boolean initializeBaseProperties(){
        boolean bReturn = true;
        // && stops at the first registration that fails. The remaining properties stay
        // unregistered and false is returned.
        bReturn = bReturn && m_Properties.initializeProperty (
                PROPERTY_WRAPPERVERSION,
                JComodProperties.IntProperty,
                "CWR",
                "WrapperVersion",
                "WrapperVersion",
                new String[0],
                "",
                false,
                true);
        bReturn = bReturn && m_Properties.initializeProperty (
                PROPERTY_WRAPPERVERSIONSTRING,
                JComodProperties.StringProperty,
                "CWR",
                "WrapperVersionString",
                "WrapperVersionString",
                new String[0],
                "",
                false,
                true);
        bReturn = bReturn && m_Properties.initializeProperty (
                PROPERTY_FUNCTION,
                JComodProperties.StringProperty,
                "CWR",
                "Function",
                "Function",
                new String[0],
                "",
                true,
                false);
        bReturn = bReturn && m_Properties.initializeProperty (
                PROPERTY_EXECUTE,
                JComodProperties.IntProperty,
                "CWR",
                "Execute",
                "Execute",
                new String[0],
                "",
                true,
                true);
        bReturn = bReturn && m_Properties.initializeProperty (
                PROPERTY_VERSION,
                JComodProperties.IntProperty,
                "CWR",
                "Version",
                "Version",
                new String[0],
                "",
                false,
                true);
        bReturn = bReturn && m_Properties.initializeProperty (
                PROPERTY_ERROR,
                JComodProperties.IntProperty,
                "CWR",
                "Error",
                "Error",
                new String[0],
                "",
                false,
                true);
        bReturn = bReturn && m_Properties.initializeProperty (
                PROPERTY_ERRORTEXT,
                JComodProperties.StringProperty,
                "CWR",
                "Errortext",
                "Errortext",
                new String[0],
                "",
                false,
                true);
        bReturn = bReturn && m_Properties.initializeProperty (
                PROPERTY_VERSIONSTRING,
                JComodProperties.StringProperty,
                "CWR",
                "Versionstring",
                "Versionstring",
                new String[0],
                "",
                false,
                true);
        bReturn = bReturn && m_Properties.initializeProperty (
                PROPERTY_VERSIONTEXT,
                JComodProperties.StringProperty,
                "CWR",
                "Versiontext",
                "Versiontext",
                new String[0],
                "",
                false,
                true);
        bReturn = bReturn && m_Properties.initializeProperty (
                PROPERTY_STREAMDATA,
                JComodProperties.StringProperty,
                "CWR",
                "StreamData",
                "StreamData",
                new String[0],
                "",
                true,
                true);
        bReturn = bReturn && m_Properties.initializeProperty (
                PROPERTY_EXECUTE,
                JComodProperties.IntProperty,
                "CWR",
                "Execute",
                "Execute",
                new String[0],
                "",
                false,
                true);
        // FUNCTION is set to the version query and sent; the result is then read back as the
        // EXECUTE value.
        if (bReturn) {
            setProperty (PROPERTY_FUNCTION, "CWRWrapperGetVersion");
            // A failed write is not fatal here; it only leaves ERROR -1 and the text below in the
            // buffer.
            if (!executeSetProperty(PROPERTY_FUNCTION)) {
                setProperty (PROPERTY_ERROR, new Integer(-1));
                setProperty (PROPERTY_ERRORTEXT, "jcomod library nicht gefunden");
            }
            // A failed EXECUTE read fails the whole initialization.
            if (!executeGetProperty(PROPERTY_EXECUTE))
                return false;
            
            // EXECUTE is type 1, so after a read the buffer holds an Integer.
            setProperty (PROPERTY_WRAPPERVERSION, (Integer)getProperty (PROPERTY_EXECUTE));
            setProperty (PROPERTY_WRAPPERVERSIONSTRING, getWrapperVersionString ((Integer)getProperty (PROPERTY_WRAPPERVERSION)));
        }
        return bReturn;
    }
	
	/**
     * initializes the base properties and the job specific properties.
     */
    protected boolean initializeProperties(){
        // Base properties are registered first. A false from either step leaves the job
        // uninitialized.
        if (!initializeBaseProperties())
            return false;
        if (!initializeAllProperties()) {
            return false;
        }
        
        return true;
    }

    /**
     * @return true for a existing property of given key
     */
    public boolean isAvailableProperty(String sPropertyKey){
        if (!isInitialized())
            return false;
        if (!m_Properties.m_PropertyKeys.containsKey(sPropertyKey)) {
            return false;
        }
        return (m_Properties.isGetProperty (sPropertyKey) || m_Properties.isSetProperty (sPropertyKey));
    }

    public String getPropertyKey(String sPropertyKey){
        if (!isInitialized())
            return null;
        // Returns the target an alias maps to, e.g. "JCOMOD.Version" to "CWRVersion" after the
        // fallback lookup. Returns null when the key is unknown or the job is not initialized.
        return ((String) m_Properties.m_PropertyKeys.get(sPropertyKey));
    }

    /**
     * @return true if the driver is initialized
     */
    public boolean isInitialized(){
        // True from the start of initialize on, so property calls made during initialization are
        // not rejected.
        return (m_bInitialized || m_bInInitialization);
    }

    /** test if a property is read only
     * @return true for a existing property of given key without write access
     */
    public boolean isReadonlyProperty(String sPropertyKey){
        if (!isInitialized())
            return false;
        // True only for a property with get access and without set access.
        return isAvailableProperty(sPropertyKey) && !m_Properties.isSetProperty (sPropertyKey);
    }

    /**
     * header line for property definition file
     * @return true for good reading file
     */
    public boolean readProperties(String sFileName, String sHeader){
        if (m_Properties == null)
            return false;
        return m_Properties.readProperties(sFileName, sHeader);
    }

    private boolean readStreams(){
        // BUF_SIZE is 2^16 = 65536 bytes. One buffer is allocated per call and shared by all
        // streams.
        byte[] bData = new byte[BUF_SIZE];
        boolean bSuccess = true;
        
        if (m_Streams == null)
            return bSuccess;
        boolean bFinish = false;
        boolean bHasDataInternal = true;
        // Passes repeat until a pass in which every input stream reported end of stream (read
        // returned -1). A read of 0 bytes, or an empty stream that was skipped, keeps the loop
        // going. A read that fails with an IOException fails the transfer after that pass.
        while (bSuccess && !bFinish) {
            boolean bNotReadReallyAll = false;
            boolean bHasData = false;
            Enumeration enumKeys = m_Streams.keys ();
            while (enumKeys.hasMoreElements ()) {
                String sKey = (String) enumKeys.nextElement ();
                // Only keys of the form "STREAM.INPUT.<name>" are read; other "STREAM." entries
                // stay in the table untouched. Example: "STREAM.INPUT.Data" is sent as
                // "StreamData.Data".
                if (sKey.regionMatches (STREAM_PREFIX.length (), INPUT_PREFIX, 0, INPUT_PREFIX.length ()))
                    try {
                        String sName = sKey.substring (STREAM_PREFIX.length () + INPUT_PREFIX.length ());
                        Object oStream = m_Streams.get (sKey);
                        // This is thrown as an Error. It is therefore neither caught by the
                        // IOException handler here nor traced by the RuntimeException handler in
                        // execute.
                        if (!(oStream instanceof InputStream))
                            throw (Error)new Error("You can read only from inputStream!").fillInStackTrace();
                        
                        InputStream is = (InputStream)oStream;
                        int iAvailable = is.available ();
                        if (iAvailable > 0) {                                                                                                 
                            int iRead = readStreamData(sName, is, iAvailable > bData.length ? bData.length : iAvailable, bData); 
                            if (iRead > 0) {
                                bNotReadReallyAll = true;
                                bHasData = true;
                                bHasDataInternal = true;
                            }
                            else if (iRead == 0)
                                bNotReadReallyAll = true;
                        }
                        else{
                            // nothing available: only block for data after a pass without any data
                            if (!bHasDataInternal){
                                int iRead = readStreamData(sName, is, 1, bData);
                                if (iRead > 0){
                                    bNotReadReallyAll = true;
                                    bHasData = true;
                                    bHasDataInternal = true;
                                }
                                else if (iRead == 0){
                                    bNotReadReallyAll = true;
                                }
                            } 
                            else 
                                bNotReadReallyAll = true;
                        }
                    } catch (IOException e) {
                        bSuccess = false;
                    }
            }
            if (!bHasData)
                bHasDataInternal = false;
            if (!bNotReadReallyAll)
                bFinish = true;
        }
        // Every input stream is closed after the transfer, including streams whose reads failed.
        // The entries themselves stay in m_Streams until dispose.
        for (Enumeration enumKeys = m_Streams.keys (); enumKeys.hasMoreElements ();) {
            String sKey = (String) enumKeys.nextElement ();
            if (sKey.regionMatches (STREAM_PREFIX.length (), INPUT_PREFIX, 0, INPUT_PREFIX.length ())) {
                Object oStream = m_Streams.get (sKey);
                try {
                    if (oStream instanceof InputStream)
                        ((InputStream)oStream).close ();
                } catch (IOException e) {
                }
            }
        }
        return bSuccess;
    }

    /** reads a chunk of the stream behind a 4 byte length prefix and passes it to the server */
    protected int readStreamData (String sName, InputStream is, int iAvailable, byte[] bData) throws IOException {
        // Data starts at offset 4 so the first four bytes can hold the length. At most BUF_SIZE -
        // 4 = 65532 bytes are read per chunk.
        int iRead = is.read (bData, 4, bData.length - 4);
        if (iRead > 0) {
            // The prefix is the count read, big-endian: 300 bytes give {0,0,1,44}. Bytes after 4 +
            // iRead may still hold an earlier chunk, so the receiver has to go by the prefix.
            convertIntToByteArray(iRead, bData);
            // The chunk goes out as a byte-array property. The same buffer is reused for the next
            // chunk, so each chunk must be handed on before the next read overwrites it.
            initializeStreamDataProperty (sName);
            setProperty ("StreamData." + sName, bData);
        }
        return iRead;
    }

    /** registers "StreamData.&lt;name&gt;" as a byte-array property, the form stream chunks travel in */
    private void initializeStreamDataProperty (String sName) {
        m_Properties.initializeProperty ("JCOMOD.StreamData." + sName, JComodProperties.ByteArrayProperty, getJobPrefix (), "StreamData." + sName, "StreamData." + sName, null, null, true, true);
    }

    /**
     * writes the data the server returns for each "STREAM.OUTPUT.&lt;name&gt;" stream: chunks of
     * "StreamData.&lt;name&gt;" with a 4 byte length prefix, as readStreamData sends them, until an
     * empty chunk. Like the input streams, each output stream is closed after the transfer.
     */
    private void writeStreams(){
        for (Enumeration enumKeys = m_Streams.keys (); enumKeys.hasMoreElements ();) {
            String sKey = (String) enumKeys.nextElement ();
            if (sKey.regionMatches (STREAM_PREFIX.length (), OUTPUT_PREFIX, 0, OUTPUT_PREFIX.length ())) {
                String sName = sKey.substring (STREAM_PREFIX.length () + OUTPUT_PREFIX.length ());
                OutputStream os = (OutputStream) m_Streams.get (sKey);
                initializeStreamDataProperty (sName);
                try {
                    while (executeGetProperty ("JCOMOD.StreamData." + sName)) {
                        byte[] bData = (byte[]) m_ReturnValue;
                        int iLength = bData.length < 4 ? 0 : ByteBuffer.wrap (bData).getInt ();
                        if (iLength <= 0)
                            break;
                        os.write (bData, 4, iLength);
                    }
                    os.close ();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * header line for property definition file
     * enhancing readproperties
     * optionally executes the set operations for all properties after reading
     * @see #readProperties
     */
    public boolean readProperties(String sFileName, String sHeader,boolean bExecuteSetProperties){
        if (!readProperties(sFileName, sHeader))
            return false;

        // The set operations run only after a successful read.
        if (bExecuteSetProperties)
            executeSetProperties();
        return true;
    }

    /**
     * set a property.
     * the property type will be interpreted from the driver and the property value must not be converted from the calling application<br/>
	 * setting stream properties: setProperty("STREAM.INPUT.&lt;Parametername&gt;", ioStream for parameter);
	 * @param sPropertyKey key of property
     */
    public void setProperty (String sPropertyKey, Object oBuf){
        try {
            // Stream values are only stored here and are sent by execute; nothing goes to the
            // server at this point. A null key throws NullPointerException, which is traced and
            // rethrown.
            if (sPropertyKey.startsWith (STREAM_PREFIX)){
                if (m_Streams == null)
                    m_Streams = new Hashtable();
                m_Streams.put (sPropertyKey, oBuf);
            }
            else if (m_Properties.m_PropertyKeys.containsKey (sPropertyKey)) {
                m_Properties.setProperty (sPropertyKey, oBuf);
            } else {
                if (!m_Properties.m_PropertyKeys.containsKey ("JCOMOD." + sPropertyKey)) {
                    if (m_Properties.m_PropertyNames.containsKey (getJobPrefix () + sPropertyKey)) {
                        m_Properties.m_PropertyKeys.put ("JCOMOD." + sPropertyKey, getJobPrefix () + sPropertyKey);
                    } else {
                        if (!m_Properties.initializeProperty (
                            "JCOMOD." + sPropertyKey,
                            JComodProperties.StringProperty,
                            getJobPrefix (),
                            sPropertyKey,
                            "unknown Property " + sPropertyKey,
                            null,
                            null,
                            true,
                            true)
                        )
                            return;
                    }
                }
                m_Properties.setProperty ("JCOMOD." + sPropertyKey, oBuf);
                executeSetProperty ("JCOMOD." + sPropertyKey);
            }
        } catch (RuntimeException e) {
            Trace.trace ("Exception in JComodJob.setProperty(" + sPropertyKey +", ...): " + e.toString() + Trace.LINE_SEPARATOR);
            throw (RuntimeException) e.fillInStackTrace ();
        }
    }

    /**
     * finish job.
     * driver equivalent of a destructor; releases the job via dispose()
     */
    public boolean terminate() {
        // Always returns true, also when there was nothing to release.
        if (!isInitialized())
            return true;
        dispose();
        return true;
    }

    /**
     * save current properties with a given filename and a given header line
     */
    public boolean writeProperties(String sComment, String sFileName){
        if (m_Properties == null)
            return false;
        return m_Properties.writeProperties (sComment, sFileName);
    }

    /**
     * add a callback listener.
     * All calls of callback jumps will be handled from this listeners in synchron order of incoming callbacks
     * @param callbackListener endpoint of callback
     */
    public synchronized void addCallbackListener (ICallbackListener callbackListener) {
        // The listener chain is static, so every listener receives the callbacks of all job
        // instances; filterCallback is how a job picks out its own.
        m_CallbackListener = CallbackEventMulticaster.add (m_CallbackListener, callbackListener);
        Trace.trace ("added CallbackListener" + Trace.LINE_SEPARATOR);
    }

    /** executes the listeners callback method.
     * @param callbackEvent content of callback
     */
    public static void fireCallback (CallbackEvent callbackEvent) {
        if (m_CallbackListener == null)
            return;
        m_CallbackListener.callback (callbackEvent);
    }

    /**
     * returns all properties of the job.
     * @param pHash hashtable where properties are stored
     */
    public boolean getProperties(Hashtable pHash){
        return m_Properties.get (pHash);
    }

    /**
     * remove a callback listener.
     * @param callbackListener endpoint of callback
     */
    public synchronized void removeCallbackListener (ICallbackListener callbackListener) {
        m_CallbackListener = CallbackEventMulticaster.remove (m_CallbackListener, callbackListener);
        Trace.trace ("removed CallbackListener" + Trace.LINE_SEPARATOR);
    }

    /**
     * set properties of the job.
     * @param pHash hashtable to set properties
     */
    public boolean setProperties(Hashtable pHash){
        return m_Properties.set (pHash);
    }

    /**
     * helper method to decode an integer property value from a byte array.
     * @param arr byte array connecting data
     */
    public static int convertByteArrayToInt (byte[] arr) {
        if (arr == null || arr.length != 8)
            return 0;
        // Only 8-byte arrays are accepted, and only their low four bytes are used, big-endian.
        // {0,0,0,0,0,0,1,2} gives 258; a 4-byte array or null gives 0.
        return (arr[4] & 0xFF) << 24 | (arr[5] & 0xFF) << 16 | (arr[6] & 0xFF) << 8 | (arr[7] & 0xFF) << 0;
    }

    /**
     * helper method to decode a long property value from a byte array.
     * @param arr byte array connecting data
     */
    public static long convertByteArrayToLong (byte[] arr) {
        if (arr == null || arr.length != 8)
            return 0;
        // Big-endian: {0,0,0,0,0,0,1,0} gives 256. Null and any length other than 8 give 0.
        return (arr[0] & 0xFFL) << 56 | (arr[1] & 0xFFL) << 48 | (arr[2] & 0xFFL) << 40 | (arr[3] & 0xFFL) << 32 | (arr[4] & 0xFFL) << 24 | (arr[5] & 0xFFL) << 16 | (arr[6] & 0xFFL) << 8 | (arr[7] & 0xFFL) << 0;
    }

    /**
     * converts the byte array holding key value pairs separated by a zero to key value pairs as strings.
     * values starting with a UTF-8 byte order mark are decoded as UTF-8, all others as ISO-8859-1
     */
    public static String[][] convertByteArrayToKeyValueStringArray (byte[] bArray) {
        // Null yields an empty array. An empty input likewise yields no pairs.
        if (bArray == null)
            return new String[0][0];
        Vector vStrings = new Vector ();
        int iOldPos = -1;
        // Each string has to be terminated by a zero byte; bytes after the last zero are not
        // taken. Two adjacent zeros give an empty string.
        for (int iPos = 0; iPos < bArray.length; iPos++){
            if (bArray[iPos] == 0 || iPos == bArray.length){
                byte[] byString = new byte[iPos - (iOldPos + 1)];
                for (int a = iOldPos + 1, b = 0; a < iPos; a++, b++)
                    byString[b] = bArray[a];
                vStrings.add (byString);
                iOldPos = iPos;
            }
        }
        // Strings pair up as key and value in order; with an odd count the last key is dropped.
        // Example: "a\0b\0c\0" gives the single pair {"a","b"}.
        String[][] sRet = new String[vStrings.size () / 2][2];
        int i = 0;
        for (Iterator iterator = vStrings.iterator (); iterator.hasNext ();) {
        	byte[] byStr = (byte[]) iterator.next();
        	if(byStr.length >= 3) {
        		if((byStr[0] == (byte)0xEF) && (byStr[1] == (byte)0xBB) && (byStr[2] == (byte)0xBF)) {
        			// The UTF-8 decoder keeps the byte order mark as a leading U+FEFF character in
        			// the result.
        			try { sRet [i / 2] [i % 2] = new String(byStr,"UTF-8"); }
        			catch (UnsupportedEncodingException e) { sRet [i / 2] [i % 2] = new String(); }
        		}
        		else{
        			try { sRet [i / 2] [i % 2] = new String(byStr,"ISO-8859-1"); }
        			catch (UnsupportedEncodingException e) { sRet [i / 2] [i % 2] = new String(); }
        		}
        	}
        	else{
        		// Strings shorter than three bytes cannot carry the mark and are always read as
        		// ISO-8859-1.
        		try { sRet [i / 2] [i % 2] = new String(byStr,"ISO-8859-1"); }
    			catch (UnsupportedEncodingException e) { sRet [i / 2] [i % 2] = new String(); }
        	}
            i++;
        }
        return sRet;
    }

    /**
     * helper method to encode integer property value into byte array.
     */
    public static void convertIntToByteArray (int a, byte[] arr) {
        // Writes only arr[0..3], big-endian, and leaves the rest of arr as it was; arr needs at
        // least 4 bytes. 258 gives {0,0,1,2}.
        arr[0] = (byte) ((a & 0xff000000) >> 24);
        arr[1] = (byte) ((a & 0x00ff0000) >> 16);
        arr[2] = (byte) ((a & 0x0000ff00) >> 8);
        arr[3] = (byte) ((a & 0x000000ff));
    }

    /**
     * helper method to encode long property value into byte array.
     */
    public static void convertLongToByteArray (long a, byte[] arr) {
        // arr needs at least 8 bytes. The cast to byte keeps only the low 8 bits, so the sign
        // extension of >> does not leak in: -1 gives eight 0xFF bytes and 5 gives
        // {0,0,0,0,0,0,0,5}.
        arr[0] = (byte) ((a & 0xff00000000000000L) >> 56);
        arr[1] = (byte) ((a & 0x00ff000000000000L) >> 48);
        arr[2] = (byte) ((a & 0x0000ff0000000000L) >> 40);
        arr[3] = (byte) ((a & 0x000000ff00000000L) >> 32);
        arr[4] = (byte) ((a & 0x00000000ff000000L) >> 24);
        arr[5] = (byte) ((a & 0x0000000000ff0000L) >> 16);
        arr[6] = (byte) ((a & 0x000000000000ff00L) >> 8);
        arr[7] = (byte) ((a & 0x00000000000000ffL) >> 0);
    }

	public Object executeFunction(String s, Object o) {
		return null;
	}

    /**
     * sets a property and also synchronizes it with the server.
     * equivalent of a setProperty(...) and an executeSetProperty(...)
     */
    public void setPropertyImmediate(String sRawName, Object arg){
        setProperty(sRawName, arg);
        executeSetProperty(sRawName);
        // An empty name refreshes every property; otherwise only the named one is read back.
        if (sRawName.length() == 0)
            executeGetProperties();
        else
            executeGetProperty(sRawName);
    }

    /**
     * retrieve a property directly from the server. The property type will be interpreted from the driver
     * and the property value must not be converted from the calling application
     * @param sPropertyKey key of property
     */
    public Object getPropertyImmediate (String sPropertyKey){
        try {
            // Unlike getProperty, a registered key is always read from the server first.
            if (m_Properties.m_PropertyKeys.containsKey (sPropertyKey)) {
                executeGetProperty(sPropertyKey);
                return m_Properties.getProperty (sPropertyKey);
            } else {
                if (!m_Properties.m_PropertyKeys.containsKey ("JCOMOD." + sPropertyKey)) {
                    if (m_Properties.m_PropertyNames.containsKey (getJobPrefix () + sPropertyKey)) {
                        m_Properties.m_PropertyKeys.put ("JCOMOD." + sPropertyKey, getJobPrefix () + sPropertyKey);
                    } else {
                        if (!m_Properties.initializeProperty (
                            "JCOMOD." + sPropertyKey,
                            JComodProperties.StringProperty,
                            getJobPrefix (),
                            sPropertyKey,
                            "unknown Property " + sPropertyKey,
                            null,
                            null,
                            true,
                            true)
                        )
                            return null;
                    }
                }
                executeGetProperty ("JCOMOD." + sPropertyKey);
                return m_Properties.getProperty ("JCOMOD." + sPropertyKey);
            }
        } catch (RuntimeException e) {
            Trace.trace ("Exception in JComodJob.getProperty(" + sPropertyKey +"): " + e.toString() + Trace.LINE_SEPARATOR);
            throw (RuntimeException) e.fillInStackTrace ();
        }
    }

    /**
     * calls callback to make registered listeners aware of an event
     * @param arrData raw data buffer as returned from callback
     */
    public static boolean callback (byte[][] arrData) {
        try {
            // The raw data needs at least five slots: message queue, handle, function, user data
            // and return value.
            if (arrData.length < CallbackEvent.HEADERARGUMENTCOUNT) {
                Trace.trace ("zu wenig Callbackargumente (brauche msq, handle, function, userdata, returnvalue)");
                return false;
            }
            CallbackEvent pCall = new CallbackEvent(m_Stub, arrData);
            fireCallback (pCall);
            // Listeners report their result through the event's m_Return, which is read after all
            // of them have run.
            return pCall.m_Return;
        } catch (RuntimeException e) {
            e.printStackTrace();
            throw (RuntimeException) e.fillInStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
            // Checked exceptions are wrapped into a JJobCallbackException, so the caller only sees
            // unchecked ones.
            throw (RuntimeException) new JJobCallbackException ("JComodJob", 0, "Callback-Fehler", e.getMessage ()).fillInStackTrace ();
        }
    }

    /**
     * releases the server handle of the job and resets its state.
	 */
    public synchronized void dispose () {
        try {
            if (isInitialized ()) {
                // The server handle is released first; local state is only reset once that call
                // has returned.
                m_Stub.executeSetFunction ("releaseHandle", m_VersionPackage, m_Handle, m_JobIdentification, null);
                if (m_Streams != null){
                    // Streams are dropped here without being closed.
                    m_Streams.clear ();
                    m_Streams = null;
                }
                OfficeStub.invalidateHandle (m_Handle);
                m_bInitialized = false;
                m_Handle = 0;
                m_VersionPackage = 0;
            }
        } catch (ServerCrashException e) {
            // A server crash still resets the local state and records ERROR 2001. It is not
            // rethrown.
            m_bInitialized = false;
            m_Handle = 0;
            handleServerCrash (e);
        } catch (RuntimeException e) {
            m_bInitialized = false;
            m_Handle = 0;
            Trace.trace ("Exception in JComodJob.dispose(): " + e.toString () + Trace.LINE_SEPARATOR);
            throw (RuntimeException) e.fillInStackTrace ();
        }
    }

    /** set the error property from last operation execution */
    protected void fetchLastError(){
        // Only resets the buffered error values; nothing is queried from the server.
        setProperty (PROPERTY_ERROR, new Integer(0));
        setProperty (PROPERTY_ERRORTEXT, "");
    }
    /** get the driver-prefix for properties (e.g. "CWR" for generic jobs) */
    protected String getJobPrefix () {
        // Subclasses return their own prefix. The property accessors use prefix plus key as the
        // lookup name.
        return "CWR";
    }
    /** retrieve a new Handle from the server for reinitialization.
	 * The retrieved handle is registered as a valid handle
     */
    public void getNewHandle(){
        byte[][] arrData    = new byte[2][];
        // Slot 1 carries the optional create parameter as 8 big-endian bytes; slot 0 receives the
        // new handle.
        arrData[1] = new byte[8];
        convertLongToByteArray(m_JobCreateOptionalParameter, arrData[1]);
        try {
            // The current handle is passed along. If the call fails, m_Handle keeps its old value.
            if (m_Stub.executeGetFunction ("getNewHandle", m_VersionPackage, m_Handle, m_JobIdentification, null, arrData)){
                m_Handle = convertByteArrayToLong(arrData[0]);
                Trace.trace("getNewHandle returned " + m_Handle + Trace.LINE_SEPARATOR);
                OfficeStub.addValidHandle (m_Handle);
            }
            else
                Trace.trace("getNewHandle failed, using handle " + m_Handle + Trace.LINE_SEPARATOR);
        } catch (ServerCrashException e) {
            handleServerCrash(e);
        }
    }

    boolean handleServerCrash (ServerCrashException e) {
        Trace.trace (e.getMessage ());
        // ERROR 2001 marks a server crash. The method always returns false.
        setProperty (PROPERTY_ERROR, new Integer(2001));
        setProperty (PROPERTY_ERRORTEXT, e.getMessage ());
        return false;
    }

    /** true while ERROR holds the crash code that handleServerCrash sets */
    boolean hasServerCrashed () {
        return new Integer(2001).equals (getProperty (PROPERTY_ERROR));
    }

	private boolean is64Bit(){
		String osArch = System.getProperty("os.arch").toLowerCase();
		if (osArch != null) {
			// Any architecture name containing "64", such as "amd64" or "aarch64", counts as 64
			// bit.
			return osArch.contains("64");
		}
		return false;
	}

    protected boolean filterCallback(CallbackEvent c, String messagePrefix){
        // An event is accepted only if all of these hold: it has all five slots, its return flag
        // is set, its message queue equals this job's version package, its handle equals m_Handle,
        // and its function starts with messagePrefix.
        if (c.m_Data.length < CallbackEvent.HEADERARGUMENTCOUNT)
            return false;
        long lMsgQueue = c.getMessageQueue ();
        long lHandle = c.getHandle ();
        String sFunction = c.getFunction();
        if (!c.m_Return)
            return false;
        if (lMsgQueue != m_VersionPackage)
            return false;
        if (lHandle != m_Handle)
            return false;
        if (!sFunction.startsWith (messagePrefix)){
            return false;
        }
        return true;
    }

    public String getTextVersion() {
        // For a registered VERSIONTEXT key this returns the buffered value from the last refresh,
        // not a fresh server read.
        String str = getStringProperty(PROPERTY_VERSIONTEXT);
        return str == null ? "N/A"  : str;
    }
}

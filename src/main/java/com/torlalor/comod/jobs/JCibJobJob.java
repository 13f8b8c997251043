/*
 * Calls the job library through the same FUNCTION/EXECUTE property pair and relays its output
 * callbacks to Java listeners. initializeBaseProperties reads the library version,
 * initializeAllProperties declares the file, license, mode, workspace and callback properties, and
 * executeSetProperties pushes them before each call. callback keeps accepted JobOnOutput events
 * with two user arguments, wraps them in a JobOnOutputCallbackEvent and passes it through
 * fireOnOutput to the listener chain, whose answer becomes the event's return value.
 * m_ListenerAdded counts attached job listeners, and this object is registered as a callback
 * listener while that count is above zero.
 */
package com.torlalor.comod.jobs;

import com.torlalor.comod.jobs.event.CallbackEvent;
import com.torlalor.comod.jobs.event.CallbackEventMulticaster;
import com.torlalor.comod.jobs.event.ICallbackListener;
import com.torlalor.comod.jobs.event.ICibJobCallbackListener;
import com.torlalor.comod.jobs.event.JobOnOutputCallbackEvent;

import de.torlalor.jcomod.util.trace.Trace;

import java.io.IOException;

public class JCibJobJob extends JComodJob implements ICibJobJob, ICallbackListener
{
  /**
   * Number of job listeners in the chain; the add and remove methods register or unregister this
   * object when the count moves away from or back to zero.
   */
  protected int m_ListenerAdded = 0;
  /**
   * Chain built by CallbackEventMulticaster, starting as null; transient, so serialization skips
   * it.
   */
  protected transient ICibJobCallbackListener m_JobCallbackListener = null;

  /**
   * These two names serve both as property names and as the method names accepted by
   * executeFunction(String, Object).
   */
  protected static final String PROPERTY_ACTIVATECALLBACK = "ACTIVATECALLBACK";
  protected static final String PROPERTY_DEACTIVATECALLBACK = "DEACTIVATECALLBACK";

  


protected void executeGetProperties()
{
  executeGetProperty("INPUTFILENAME");
  executeGetProperty("OUTPUTFILENAME");
  executeGetProperty("CONFIGFILENAME");
  executeGetProperty("MODULEVERSION");
  executeGetProperty("INPUTMEMORYADDRESS");
  executeGetProperty("OUTPUTMODE");
}

protected void executeSetProperties()
{
  // FUNCTION is stored as the execute function name, and the properties below are pushed in this
  // order, license values first.
  setProperty("FUNCTION","CWRJobExecute");
  executeSetProperty("LICENSEKEY");
  executeSetProperty("LICENSECOMPANY");
  executeSetProperty("INPUTFILENAME");
  executeSetProperty("OUTPUTFILENAME");
  executeSetProperty("CONFIGFILENAME");
  executeSetProperty("MODULEVERSION");
  executeSetProperty("INPUTMEMORYADDRESS");
  executeSetProperty("OUTPUTMODE");
  executeSetProperty("WORKSPACE");
  executeSetProperty("CALLBACKUSERDATA");
}

protected void fetchLastError()
{
  // An Integer error code is read first; the text is fetched only for a code above zero, otherwise
  // ERRORTEXT is set to null.
  m_Properties.initializeProperty("EXECUTE",1,"CWR","Execute","Execute",new String[]{},"",true,true);
  setProperty("FUNCTION","CWRJobGetError");
  executeSetProperty("FUNCTION");
  executeGetProperty("EXECUTE");
  setProperty("ERROR",(Integer)getProperty("EXECUTE"));
  if (getProperty("ERROR")!=null && ((Integer)getProperty("ERROR")).intValue()>0)
    {
     m_Properties.initializeProperty("EXECUTE",3,"CWR","Execute","Execute",new String[]{},"",true,true);
     setProperty("FUNCTION","CWRJobGetErrorText");
     executeSetProperty("FUNCTION");
     executeGetProperty("EXECUTE");
     setProperty("ERRORTEXT",(String)getProperty("EXECUTE"));
    }
  else
    {
      setProperty("ERRORTEXT",null);
    }
}

protected String getJobPrefix()
{
  return "CPR";
}

// Formats a packed version number: major in the top byte, minor in the next byte, patch level in the low word.
protected String getVersionString(int version_code)
{
// Example: 0x02001234 gives major 2, minor 0 and patch groups 4, 3, 2, 1 added right to left, so
// "2.0.1234"; a zero minor still prints as "0".
int major=version_code >> 24;
int minor=(version_code >> 16)%256;
int patchlevel=version_code % 65536;
String m_major="";
String m_minor="";
String m_patchlevel="";

  if (major/16 > 0)
    m_major=""+(major/16)+""+(major%16);
  else
    m_major=""+(major%16);
  if (minor/16 > 0)
    m_minor=""+(minor/16)+""+(minor%16);
  else
    m_minor=""+(minor%16);
  m_patchlevel=""+(patchlevel%16);
  if (patchlevel/16 > 0)
      m_patchlevel=""+((patchlevel/16)%16)+""+m_patchlevel;
  if (patchlevel/256 > 0)
    m_patchlevel=""+((patchlevel/256)%16)+""+m_patchlevel;
  if (patchlevel/(16*256) > 0)
    m_patchlevel=""+(patchlevel/(16*256))+""+m_patchlevel;
  return m_major+"."+m_minor+"."+m_patchlevel;
}
protected boolean initializeAllProperties()
{
  boolean ok;

  ok=true;

  // The chain stops at the first failed declaration; MODULEVERSION is the only property here with
  // false as its first flag, and CALLBACKUSERDATA the only one of type 6.
  if (ok) ok=m_Properties.initializeProperty("CONFIGFILENAME",3,"CPR","ConfigFilename","Config File Name",new String[]{},"",true,true);
  if (ok) ok=m_Properties.initializeProperty("MODULEVERSION",3,"CPR","ModuleVersion","Module Version",new String[]{},"",false,true);
  if (ok) ok=m_Properties.initializeProperty("LICENSECOMPANY",3,"CPR","LicenseCompany","License Company",new String[]{},"",true,false);
  if (ok) ok=m_Properties.initializeProperty("LICENSEKEY",3,"CPR","LicenseKey","License Key",new String[]{},"",true,false);
  if (ok) ok=m_Properties.initializeProperty("INPUTMEMORYADDRESS",3,"CPR","InputMemoryAddress","Input Memory Adress",new String[]{},"",true,false);
  if (ok) ok=m_Properties.initializeProperty("OUTPUTMODE",3,"CPR","OutputMode","Output Mode",new String[]{},"",true,true);
  if (ok) ok=m_Properties.initializeProperty("INPUTFILENAME",3,"CPR","InputFilename","Input File Name",new String[]{},"",true,true);
  if (ok) ok=m_Properties.initializeProperty("OUTPUTFILENAME",3,"CPR","OutputFilename","Output File Name",new String[]{},"",true,true);
  if (ok) ok=m_Properties.initializeProperty("WORKSPACE",3,"CPR","WorkSpace","WorkSpace",new String[]{},"",true,true);
  if (ok) ok=m_Properties.initializeProperty("CALLBACKUSERDATA",6,"CPR","CallbackUserdata","callback userdata",new String[]{},"",true,false);

  if (ok) ok=m_Properties.initializeProperty(PROPERTY_ACTIVATECALLBACK,3,"CPR","ActivateCallback","activate callback",new String[]{},"",true,false);
  if (ok) ok=m_Properties.initializeProperty(PROPERTY_DEACTIVATECALLBACK,3,"CPR","DeactivateCallback","deactivate callback",new String[]{},"",true,false);

  return ok;
}

protected boolean initializeBaseProperties()
{
  if (!super.initializeBaseProperties()) return false;
  
  m_Properties.initializeProperty("EXECUTE",1,"CWR","Execute","Execute",new String[]{},"",true,true);
  setProperty("FUNCTION","CWRJobGetVersion");
  // A failed version call sets ERROR to -1 with a message; a failed text call only returns false.
  if (!executeSetProperty("FUNCTION") || !executeGetProperty("EXECUTE"))
    {
      setProperty("ERROR",new Integer(-1));
      setProperty("ERRORTEXT","cibjob library not found");
      return false;
    }
  setProperty("VERSION",(Integer)getProperty("EXECUTE"));
  setProperty("VERSIONSTRING",getVersionString(((Integer)getProperty("VERSION"))));
  
  m_Properties.initializeProperty("EXECUTE",3,"CWR","Execute","Execute",new String[]{},"",true,true);
  setProperty("FUNCTION","CWRJobGetVersionText");
  if (!executeSetProperty("FUNCTION"))
    return false;
  if (!executeGetProperty("EXECUTE"))
    return false;
  setProperty("VERSIONTEXT",(String)getProperty("EXECUTE"));

  return true;
}

            

public JCibJobJob()
{
  super();
  m_JobIdentification = "job";
}


public synchronized void addCibJobCallbackListener( ICibJobCallbackListener listener )
{
  // The first listener also registers this object through addCallbackListener; later additions
  // only extend the chain.
  if(m_ListenerAdded == 0)
    addCallbackListener(this);
  m_JobCallbackListener = CallbackEventMulticaster.add( m_JobCallbackListener, listener );
  m_ListenerAdded++;
  Trace.trace("added JobCallbackListener, now "+m_ListenerAdded+Trace.LINE_SEPARATOR);
}

public synchronized void removeCibJobCallbackListener( ICibJobCallbackListener  listener )
{
  ICibJobCallbackListener old = m_JobCallbackListener;
  m_JobCallbackListener = CallbackEventMulticaster.remove( m_JobCallbackListener, listener );
  // Counts down only when the listener was in the chain; a null or unknown listener changes nothing.
  if(m_JobCallbackListener != old)
    m_ListenerAdded--;
  Trace.trace("removed JobCallbackListener, remaining "+m_ListenerAdded+Trace.LINE_SEPARATOR);
  // When the count is back at zero, this object is removed as a callback listener, undoing the
  // registration made by the first add.
  if(m_ListenerAdded == 0)
    removeCallbackListener(this);
  Trace.trace("m_CallbackListener="+m_CallbackListener+",m_JobCallbackListener="+m_JobCallbackListener+Trace.LINE_SEPARATOR);
}

public void callback(CallbackEvent event)
{
  // Events rejected by filterCallback for "Job", and events whose m_Return flag is false, are
  // dropped without setting a return value.
  if(!filterCallback(event,"Job")) return;
  int userdata = event.getUserdata();
  if(!event.m_Return) return;
  try
    {
      String function = event.getFunction();
      Trace.trace("JCibJobJob.callback "+function+"id="+event.getHandle()+"/"+event.getHandle()+" userdata="+event.getUserdata()+Trace.LINE_SEPARATOR);
      // Only JobOnOutput is handled; any other function name returns here.
      if(!(function.equals("JobOnOutput"))) return;
      // user arguments: output data and its checksum
      if(event.getUserArgumentCount() == 2)
      {
        // The byte array is cloned, so later changes to the argument array do not reach listeners.
        byte[] Data = event.getUserArgument(0).clone();
        int adler32 = convertByteArrayToInt(event.getUserArgument(1));
        JobOnOutputCallbackEvent OnOutputEvent = new JobOnOutputCallbackEvent(this,userdata,Data,adler32);
        fireOnOutput(OnOutputEvent);
        // Whatever Return the listener left on the output event becomes the callback's return
        // value.
        event.setReturnValue(OnOutputEvent.Return);
      }
      else
        Trace.trace("callback: expected 2 user arguments, found "+event.getUserArgumentCount());
    }
  catch(Exception e)
    {
      e.printStackTrace();
      // Any exception, checked or not, is printed and rethrown as a JJobCallbackException carrying
      // the handle, the function name and the message.
      throw (RuntimeException)(new JJobCallbackException("JCibJobJob",event.getHandle(),event.getFunction(),e.getMessage())).fillInStackTrace();
    }
}

public void fireOnOutput(JobOnOutputCallbackEvent event) throws IOException
{
  // The job listener chain is read once, so a removal on another thread cannot empty it in between.
  ICibJobCallbackListener listener = m_JobCallbackListener;
  if(listener == null) return;
  listener.callbackJobOnOutput(event);
  if(!event.Return) removeCibJobCallbackListener(null);
}


protected void executeFunction()
{
  try
    {
      if (!isInitialized())
        return;

      m_Properties.initializeProperty("EXECUTE",1,"CWR","Execute","Execute",new String[]{},"",true,true);
      setProperty("FUNCTION","CWRJobExecute");
      executeSetProperty("FUNCTION");
      executeSetProperty("EXECUTE");
    }
  catch (RuntimeException e)
    {
      e.printStackTrace();
      throw (RuntimeException)e.fillInStackTrace();
    }
}

public Object executeFunction(String method, Object arg)
{
  try
    {
      // Each outcome is an object: Boolean false when not initialized, Boolean true after a
      // callback switch, and null for a null or unknown method name.
      if (!isInitialized())
        return new Boolean(false);

      // All properties are pushed before the method name is checked, so a null or unknown name
      // still pushes them.
      executeSetProperties();
      
      Trace.trace("executeFunction "+method+Trace.LINE_SEPARATOR);
      if (method == null)
          return null;
      else if (method.equals(PROPERTY_ACTIVATECALLBACK))
        {
          // arg must be a String, or the cast throws a ClassCastException, which the catch below
          // traces and rethrows.
          setProperty(PROPERTY_ACTIVATECALLBACK,(String)arg);
          executeSetProperty(PROPERTY_ACTIVATECALLBACK);
          return new Boolean(true);
        }
      else if (method.equals(PROPERTY_DEACTIVATECALLBACK))
        {
          setProperty(PROPERTY_DEACTIVATECALLBACK,(String)arg);
          executeSetProperty(PROPERTY_DEACTIVATECALLBACK);
          return new Boolean(true);
        }
      else
        {
          // An unknown name sets ERROR to -2, distinct from the -1 used when the version cannot be
          // read.
          setProperty("ERROR",new Integer(-2));
          setProperty("ERRORTEXT","unbekannte Funktion: "+method);
          return null;
        }
    }
  catch (RuntimeException e)
    {
      Trace.trace("Exception in JComodJob.executeFunction("+method+"): "+e.toString()+Trace.LINE_SEPARATOR);
      throw (RuntimeException)e.fillInStackTrace();
    }
}

public void setJobXml(String input)
{
  setProperty("InputData",input);
  // InputDataLength4 holds the character count of the String.
  setProperty("InputDataLength4",new Integer(input.length()));
}

public void setJobXml(byte[] input)
{
  // The bytes are decoded with the platform default charset, but the stored length is the byte
  // count, so for multi-byte text the two differ: a letter taking two UTF-8 bytes stores length 2
  // for a one-character string.
  setProperty("InputData",new String(input));
  setProperty("InputDataLength4",new Integer(input.length));
}

}

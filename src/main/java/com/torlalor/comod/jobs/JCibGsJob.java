/*
 * Calls a native-style library through a FUNCTION/EXECUTE property pair: a function name goes into
 * FUNCTION, is pushed with executeSetProperty, and the result is read back from EXECUTE with
 * executeGetProperty. initializeBaseProperties fetches the version into VERSION, VERSIONSTRING and
 * VERSIONTEXT, and initializeAllProperties reads VERSIONSTRING before declaring ten file, password
 * and graphics properties. executeSetProperties and executeGetProperties move those ten properties
 * in either direction, executeFunction triggers the execute call, and fetchLastError fills ERROR
 * and ERRORTEXT.
 */
package com.torlalor.comod.jobs;

public class JCibGsJob extends JComodJob implements ICibGsJob
{
protected void executeFunction()
{
  try
    {
      if (!isInitialized())
        return;

      // EXECUTE is redeclared as type 1 because an earlier call may have left it as the String
      // type 3; FUNCTION is pushed before EXECUTE, the order every call here uses.
      m_Properties.initializeProperty("EXECUTE",1,"CWR","Execute","Execute",new String[]{},"",true,true);
      setProperty("FUNCTION","CWRGsExecute");
      executeSetProperty("FUNCTION");
      executeSetProperty("EXECUTE");
    }
  catch (RuntimeException e)
    {
      e.printStackTrace();
      // fillInStackTrace replaces the recorded stack with one taken at this method before the same
      // exception is rethrown.
      throw (RuntimeException)e.fillInStackTrace();
    }
}

protected void executeGetProperties()
{
  executeGetProperty("INPUTFILE");
  executeGetProperty("OUTPUTFILE");
  executeGetProperty("WORKSPACE");
  executeGetProperty("OWNERPASSWORD");
  executeGetProperty("USERPASSWORD");
  executeGetProperty("GSWORKSPACE");
  executeGetProperty("GSLIBDIR");
  executeGetProperty("GSFONTDIR");
  executeGetProperty("GSDIBRESOLUTION");
  executeGetProperty("GSGRAPHICTYPE");
}

protected void executeSetProperties()
{
  executeSetProperty("INPUTFILE");
  executeSetProperty("OUTPUTFILE");
  executeSetProperty("WORKSPACE");
  executeSetProperty("OWNERPASSWORD");
  executeSetProperty("USERPASSWORD");
  executeSetProperty("GSWORKSPACE");
  executeSetProperty("GSLIBDIR");
  executeSetProperty("GSFONTDIR");
  executeSetProperty("GSDIBRESOLUTION");
  executeSetProperty("GSGRAPHICTYPE");
}

// Formats a packed version number: major in the top byte, minor in the next byte, patch level in the low word.
protected String getVersionString(int version_code)
{
// Each 4-bit group prints as a decimal number and leading zero groups are dropped: for 0x01020304,
// major is 1 and minor 2, and the low word 772 builds "4", then "04", then "304", while 772/4096
// is 0, giving "1.2.304". A group of 10 or more, as in minor 0x0A, prints as "10".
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
  // A zero middle group is still written when a higher group is set, since each test checks the
  // whole remaining value: 0x0104 (260) gives "104", not "14".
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

  // parses major and minor from VERSIONSTRING; fails on a malformed version string
  String version_string=(String)getProperty("VERSIONSTRING");
  // VERSIONSTRING is the value initializeBaseProperties stores; with "1.2.304", major becomes 1
  // and minor 2.
  int major=Integer.valueOf(version_string.substring(0,version_string.indexOf('.'))).intValue();
  String minor_part=version_string.substring(version_string.indexOf('.')+1);
  int minor=Integer.valueOf(minor_part.substring(0,minor_part.indexOf('.'))).intValue();

  // Each declaration runs only while all earlier ones succeeded, so the first failure skips the
  // rest and the method returns false.
  if (ok) ok=m_Properties.initializeProperty("INPUTFILE",3,"CGS","InputFilename","InputFile Name",new String[]{},"",true,true);
  if (ok) ok=m_Properties.initializeProperty("OUTPUTFILE",3,"CGS","OutputFilename","OutputFile Name",new String[]{},"",true,true);
  if (ok) ok=m_Properties.initializeProperty("WORKSPACE",3,"CGS","WorkSpace","Workspace Name",new String[]{},"",true,true);
  if (ok) ok=m_Properties.initializeProperty("OWNERPASSWORD",3,"CGS","EncryptOwnerPassword","Encrypt OwnerPassword",new String[]{"***"},"gs",true,false);
  if (ok) ok=m_Properties.initializeProperty("USERPASSWORD",3,"CGS","EncryptUserPassword","Encrypt UserPassword",new String[]{"***"},"gs",true,false);
  if (ok) ok=m_Properties.initializeProperty("GSWORKSPACE",3,"CGS","GsWorkspace","GsWorkspace Name",new String[]{},"",true,true);
  if (ok) ok=m_Properties.initializeProperty("GSLIBDIR",3,"CGS","GsLibDir","GsLibDir Name",new String[]{},"",true,true);
  if (ok) ok=m_Properties.initializeProperty("GSFONTDIR",3,"CGS","GsFontDir","GsFontDir Name",new String[]{},"",true,true);
  if (ok) ok=m_Properties.initializeProperty("GSDIBRESOLUTION",1,"CGS","GsDibResolution","GsDibResolution Name",new String[]{},"",true,true);
  if (ok) ok=m_Properties.initializeProperty("GSGRAPHICTYPE",3,"CGS","GsGraphicType","GsGraphicType Name",new String[]{"GsDibType","GsDibRleType","GsPngType"},"",true,true);

  return ok;
}

protected boolean initializeBaseProperties()
{
  if (!super.initializeBaseProperties()) return false;
    
  m_Properties.initializeProperty("EXECUTE",1,"CWR","Execute","Execute",new String[]{},"",true,true);
  setProperty("FUNCTION","CWRGsGetVersion");
  // A failed version call sets ERROR to -1 with a message; a failure in the later text call
  // returns false without touching ERROR.
  if (!executeSetProperty("FUNCTION") || !executeGetProperty("EXECUTE"))
    {
      setProperty("ERROR",new Integer(-1));
      setProperty("ERRORTEXT","cibgs library nicht gefunden");
      return false;
    }
  setProperty("VERSION",(Integer)getProperty("EXECUTE"));
  setProperty("VERSIONSTRING",getVersionString(((Integer)getProperty("VERSION"))));
  

  // EXECUTE switches to type 3 because the version text is read back as a String.
  m_Properties.initializeProperty("EXECUTE",3,"CWR","Execute","Execute",new String[]{},"",true,true);
  setProperty("FUNCTION","CWRGsGetVersionText");
  if (!executeSetProperty("FUNCTION"))
    return false;
  if (!executeGetProperty("EXECUTE"))
    return false;
  setProperty("VERSIONTEXT",(String)getProperty("EXECUTE"));

  return true;
}


public JCibGsJob()
{
  super();
  m_JobIdentification = "gs";
}

protected void fetchLastError()
{
  m_Properties.initializeProperty("EXECUTE",1,"CWR","Execute","Execute",new String[]{},"",true,true);
  setProperty("FUNCTION","CWRGsGetError");
  executeSetProperty("FUNCTION");
  executeGetProperty("EXECUTE");
  setProperty("ERROR",(Integer)getProperty("EXECUTE"));
  // Only a positive code triggers the text lookup; zero, a negative code or a null result set
  // ERRORTEXT to null, so an old message does not outlive the error.
  if (getProperty("ERROR")!=null && ((Integer)getProperty("ERROR")).intValue()>0)
    {
     m_Properties.initializeProperty("EXECUTE",3,"CWR","Execute","Execute",new String[]{},"",true,true);
     setProperty("FUNCTION","CWRGsGetErrorText");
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
  // Same group string as the third argument of every property in initializeAllProperties.
  return "CGS";
}
}

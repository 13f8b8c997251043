/*
 * Drives a native dialog library through named properties and turns its callbacks into typed Java
 * events. initializeBaseProperties first calls CWRDlgGetVersion and stores VERSION and
 * VERSIONSTRING. initializeAllProperties then registers the dialog properties under the CWRDlg
 * group. executeSetProperties pushes their values before a run and executeGetProperties reads them
 * back after. Native callbacks come in through callback(), which unpacks the byte-array user
 * arguments, fires the matching event down a multicaster chain of dialog listeners and writes the
 * listeners' answers back into the callback event. A listener count decides whether this job is
 * registered on the generic callback stream at all. executeFunction runs actions on an open
 * dialog, and fetchLastError refreshes ERROR and ERRORTEXT after native calls.
 */
package com.torlalor.comod.jobs;

import com.torlalor.comod.jobs.event.CallbackEvent;
import com.torlalor.comod.jobs.event.CallbackEventMulticaster;
import com.torlalor.comod.jobs.event.DialogOnAfterTableCallbackEvent;
import com.torlalor.comod.jobs.event.DialogOnAttributeChangeCallbackEvent;
import com.torlalor.comod.jobs.event.DialogOnDefaultCallbackEvent;
import com.torlalor.comod.jobs.event.DialogOnEnterCallbackEvent;
import com.torlalor.comod.jobs.event.DialogOnInit2CallbackEvent;
import com.torlalor.comod.jobs.event.DialogOnLeaveCallbackEvent;
import com.torlalor.comod.jobs.event.DialogOnStopCallbackEvent;
import com.torlalor.comod.jobs.event.DialogOnTableCallbackEvent;
import com.torlalor.comod.jobs.event.DialogOnTextboxEntryCallbackEvent;
import com.torlalor.comod.jobs.event.DialogOnTextboxPopupCallbackEvent;
import com.torlalor.comod.jobs.event.DialogOnValueCallbackEvent;
import com.torlalor.comod.jobs.event.ICallbackListener;
import com.torlalor.comod.jobs.event.ICibDialogCallbackListener;

import de.torlalor.jcomod.util.trace.Trace;

/**
 * Java-Job zum Jass-Calls des CIB-Dialogs
 */
public class JCibDialogJob extends JComodJob implements ICibDialogJob, ICallbackListener {
  /**
   * Head of the multicaster chain of dialog listeners; null means no dialog listener, and every
   * fire method then returns at once. Being transient, it is not written by Java serialization.
   */
  protected transient ICibDialogCallbackListener m_DialogCallbackListener = null;
  /**
   * Counts adds minus removals that actually changed the chain. The step from 0 to 1 registers
   * this job as a generic callback listener, and reaching 0 again unregisters it.
   */
  protected int m_ListenerAdded = 0;

  // CWRDlg Parameter -----------------------------------------

  protected static final String PROPERTY_ACTIONRESULT = "ACTIONRESULT";
  
  /**
   * Registered in initializeAllProperties but neither pushed by executeSetProperties nor read by
   * executeGetProperties, so its value is only fetched when some caller asks for it explicitly.
   */
  protected static final String PROPERTY_DIALOGHWND= "DIALOGHWND";
  
  /**
   * Key that executeFunction("EXECUTEACTION", ...) sets and pushes before reading
   * PROPERTY_ACTIONRESULT as the action's outcome.
   */
  protected static final String PROPERTY_EXECUTEACTION= "EXECUTEACTION";
  
  /**
   * Pushed only by executeFunction("ACTIVATECALLBACK", ...), taking the caller's String parameter
   * as its value.
   */
  protected static final String PROPERTY_ACTIVATECALLBACK= "ACTIVATECALLBACK";
  
  /**
   * Pushed only by executeFunction("DEACTIVATECALLBACK", ...), taking the caller's String
   * parameter as its value.
   */
  protected static final String PROPERTY_DEACTIVATECALLBACK= "DEACTIVATECALLBACK";
  
  /**
   * Pushed by execute() after the base run, and only when MODELESS is present and false.
   */
  protected static final String PROPERTY_REMOVEBROWSER= "REMOVEBROWSER";

  /**
   * Erzeugt einen Dialog-Job
   */
  //-----------------------------------------------------------------------------
  public JCibDialogJob(){
    super();
    // Set after super() returns, so this value replaces anything the base constructor may have
    // stored in the field.
    m_JobIdentification="dialog";
  }

  /**
   * Lädt alle Properties neu
   */
  //-----------------------------------------------------------------------------
  protected void executeGetProperties() {
    // Reads values back from the native side after a run. This list is not the mirror of
    // executeSetProperties: PRESSEDBUTTON is only read here, while MODELESS and WORKSPACE are only
    // written there.
    executeGetProperty("INPUTFILE");
    executeGetProperty("DIALOGXPOS");
    executeGetProperty("DIALOGYPOS");
    executeGetProperty("DIALOGWIDTH");
    executeGetProperty("DIALOGHEIGHT");
    executeGetProperty("COLORFOCUS");
    executeGetProperty("COLORREADONLY");
    executeGetProperty("TABEMPTYONLY");
    executeGetProperty("HELPONRIGHTCLICK");
    executeGetProperty("LOOKANDFEEL");
    executeGetProperty("PLAUSICHECK");
    executeGetProperty("TOOLTIPSECONDS");
    executeGetProperty("MESSAGEBOX");
    executeGetProperty("SHOWWARNINGS");
    executeGetProperty("RESETDISABLEDVALUES");
    executeGetProperty("FORMATINTS");
    executeGetProperty("HTMLTITLE");
    executeGetProperty("STATUSBARBKCOLOR");
    executeGetProperty("ALLOWEMPTYRADIOS");
    executeGetProperty("DISABLECOLOR");
    executeGetProperty("BACKGROUNDCOLOR");
    executeGetProperty("HTMLBACKGROUNDCOLOR");
    executeGetProperty("HTMLTABLEBACKGROUNDCOLOR");
    executeGetProperty("SHOWHIDDENTAGS");
    executeGetProperty("USEDUPLICATIONBUTTONS");
    executeGetProperty("FILLEDCONTROLSREADONLYONDEFAULT");
    executeGetProperty("DATAFILE");
    executeGetProperty("RULFILE");
    executeGetProperty("MULTICSV");
    executeGetProperty("CODEPAGE");
    executeGetProperty("ONVALUEEVENTS");
    executeGetProperty("CALLBACKUSERDATA");
    executeGetProperty("PRESSEDBUTTON");
  }

  /**
   * Setzt alle Properties
   */
  //-----------------------------------------------------------------------------
  protected void executeSetProperties() {
    // FUNCTION is reset on every call because initializeBaseProperties and fetchLastError leave it
    // set to other function names (CWRDlgGetVersion, CWRDlgGetError, CWRDlgGetErrorText).
    setProperty("FUNCTION","CWRDlg");

    // Each value is pushed separately and its result is ignored, so one failed push does not stop
    // the ones after it.
    executeSetProperty("INPUTFILE");
    executeSetProperty("DIALOGXPOS");
    executeSetProperty("DIALOGYPOS");
    executeSetProperty("DIALOGWIDTH");
    executeSetProperty("DIALOGHEIGHT");
    executeSetProperty("COLORFOCUS");
    executeSetProperty("COLORREADONLY");
    executeSetProperty("TABEMPTYONLY");
    executeSetProperty("HELPONRIGHTCLICK");
    executeSetProperty("LOOKANDFEEL");
    executeSetProperty("PLAUSICHECK");
    executeSetProperty("TOOLTIPSECONDS");
    executeSetProperty("MESSAGEBOX");
    executeSetProperty("SHOWWARNINGS");
    executeSetProperty("RESETDISABLEDVALUES");
    executeSetProperty("FORMATINTS");
    executeSetProperty("HTMLTITLE");
    executeSetProperty("STATUSBARBKCOLOR");
    executeSetProperty("ALLOWEMPTYRADIOS");
    executeSetProperty("DISABLECOLOR");
    executeSetProperty("BACKGROUNDCOLOR");
    executeSetProperty("HTMLBACKGROUNDCOLOR");
    executeSetProperty("HTMLTABLEBACKGROUNDCOLOR");
    executeSetProperty("SHOWHIDDENTAGS");
    executeSetProperty("USEDUPLICATIONBUTTONS");
    executeSetProperty("FILLEDCONTROLSREADONLYONDEFAULT");
    executeSetProperty("MODELESS");
    executeSetProperty("DATAFILE");
    executeSetProperty("RULFILE");
    executeSetProperty("MULTICSV");
    executeSetProperty("CODEPAGE");
    executeSetProperty("WORKSPACE");
    executeSetProperty("CALLBACKUSERDATA");
    executeSetProperty("ONVALUEEVENTS");
  }

  /**
   * Lade das Version-String
   * @param version gepackte Versionsnummer der Bibliothek
   * @return Version im Format "y.x.z"
   */
  //-----------------------------------------------------------------------------
  protected String getVersionString(int version) {
    // Unpacks the packed number. x is the top byte, y is the low 16 bits and z is bits 16 to 23,
    // and they are returned as y.x.z. Example: 0x0203000A gives x=2, y=10, z=3, so "10.2.3".
    // Because >> and % keep the sign, a value with the top bit set yields a negative x and can
    // yield a negative y.
    int x=version>>24;
    int y=version%0x10000;
    int z=(version>>16)%0x100;
    return String.valueOf(y)+"."+String.valueOf(x)+"."+String.valueOf(z);
  }
  

  /**
   * Lade alle Properties und breche ab, sobald eines nicht initialisiert werden konnte
   */
  //-----------------------------------------------------------------------------
  protected boolean initializeAllProperties() {
    // Each line runs only while ok is still true, because && short-circuits. After the first
    // failure no later property is registered, and the method returns false.
    boolean ok=true;
    // The arguments are the Java key, a numeric type code (1, 2, 3 or 7 in this list), the group
    // CWRDlg, the native name, a description, an empty list, an empty string and two flags.
    ok=ok&&m_Properties.initializeProperty("DIALOGXPOS",1,"CWRDlg","Xpos","Dialog X Position",new String[0],"",true,false);
    ok=ok&&m_Properties.initializeProperty("DIALOGYPOS",1,"CWRDlg","Ypos","Dialog Y Position",new String[0],"",true,false);
    ok=ok&&m_Properties.initializeProperty("DIALOGWIDTH",1,"CWRDlg","Width","Dialog Width",new String[0],"",true,false);
    ok=ok&&m_Properties.initializeProperty("DIALOGHEIGHT",1,"CWRDlg","Height","Dialog Height",new String[0],"",true,false);
    ok=ok&&m_Properties.initializeProperty("COLORFOCUS",1,"CWRDlg","FocusColor","Dialog Focus Color",new String[0],"",true,true);
    ok=ok&&m_Properties.initializeProperty("COLORREADONLY",1,"CWRDlg","ReadOnlyColor","Dialog ReadOnlyColor",new String[0],"",true,true);
    ok=ok&&m_Properties.initializeProperty("TABEMPTYONLY",2,"CWRDlg","TabEmptyControl","Dialog TabEmptyControl",new String[0],"",true,true);
    ok=ok&&m_Properties.initializeProperty("HELPONRIGHTCLICK",2,"CWRDlg","RightClickHelp","Dialog RightClickHelp",new String[0],"",true,true);
    ok=ok&&m_Properties.initializeProperty("LOOKANDFEEL",1,"CWRDlg","SetLookAndFeel","Dialog Set LookAndFeel",new String[0],"",true,true);
    ok=ok&&m_Properties.initializeProperty("PLAUSICHECK",1,"CWRDlg","SetPlausiCheck","Dialog Set Plausibility Check",new String[0],"",true,true);
    ok=ok&&m_Properties.initializeProperty("TOOLTIPSECONDS",1,"CWRDlg","ToolTipSeconds","Dialog ToolTip Seconds",new String[0],"",true,true);
    ok=ok&&m_Properties.initializeProperty("MESSAGEBOX",2,"CWRDlg","MessageBox","Dialog MessageBox",new String[0],"",true,true);
    ok=ok&&m_Properties.initializeProperty("SHOWWARNINGS",2,"CWRDlg","ShowWarnings","Dialog ShowWarnings",new String[0],"",true,true);
    ok=ok&&m_Properties.initializeProperty("RESETDISABLEDVALUES",2,"CWRDlg","ResetDisabledValues","Dialog Reset disable Values",new String[0],"",true,true);
    ok=ok&&m_Properties.initializeProperty("FORMATINTS",2,"CWRDlg","FormatInts","Dialog FormatInts",new String[0],"",true,true);
    ok=ok&&m_Properties.initializeProperty("HTMLTITLE",3,"CWRDlg","HtmlTitle","Dialog HtmlTitle",new String[0],"",true,false);
    ok=ok&&m_Properties.initializeProperty("STATUSBARBKCOLOR",1,"CWRDlg","StatusBarBkColor","Dialog StatusBarBackgroundColor",new String[0],"",true,true);
    // Uses type code 7, as WIN32PARENTHWND and Hwnd do further down.
    ok=ok&&m_Properties.initializeProperty(PROPERTY_DIALOGHWND,7,"CWRDlg","DialogWindowHwnd","Dialog WindowHwnd",new String[0],"",true,false);
    ok=ok&&m_Properties.initializeProperty("ALLOWEMPTYRADIOS",2,"CWRDlg","AllowEmptyRadios","Dialog AllowEmptyRadios",new String[0],"",true,true);
    // SETFUNCTIONKEY is in neither bulk list; only executeFunction("CHANGEFUNCTIONKEY", ...) sets
    // and pushes it.
    ok=ok&&m_Properties.initializeProperty("SETFUNCTIONKEY",3,"CWRDlg","SetKeyFunction","Dialog SetKeyFunction",new String[0],"",true,false);
    ok=ok&&m_Properties.initializeProperty("DISABLECOLOR",1,"CWRDlg","DisableColor","Dialog disable Color",new String[0],"",true,true);
    ok=ok&&m_Properties.initializeProperty("BACKGROUNDCOLOR",1,"CWRDlg","BackgroundColor","Dialog Backgroundcolor",new String[0],"",true,true);
    ok=ok&&m_Properties.initializeProperty("HTMLBACKGROUNDCOLOR",1,"CWRDlg","HtmlBackgroundColor","Dialog Html Backgroundcolor",new String[0],"",true,true);
    ok=ok&&m_Properties.initializeProperty("HTMLTABLEBACKGROUNDCOLOR",1,"CWRDlg","HtmlTableBackgroundColor","Dialog Html Table Backgroundcolor",new String[0],"",true,true);
    ok=ok&&m_Properties.initializeProperty("SHOWHIDDENTAGS",2,"CWRDlg","ShowHiddenTags","show hidden input tags",new String[0],"",true,true);
    ok=ok&&m_Properties.initializeProperty("USEDUPLICATIONBUTTONS",2,"CWRDlg","UseDuplicationButtons","use duplication buttons",new String[0],"",true,true);
    ok=ok&&m_Properties.initializeProperty("FILLEDCONTROLSREADONLYONDEFAULT",2,"CWRDlg","SetFilledControlsReadOnlyOnDefault","Dialog set filled Controls ReadOnly on Default",new String[0],"",true,false);
    ok=ok&&m_Properties.initializeProperty("MODELESS",2,"CWRDlg","Modeless","show CIB Dialog in modeless mode",new String[0],"",true,false);
    ok=ok&&m_Properties.initializeProperty(PROPERTY_REMOVEBROWSER,1,"CWRDlg","RemoveBrowser","remove Browser",new String[0],"",true,false);
    ok=ok&&m_Properties.initializeProperty("DATAFILE",3,"CWRDlg","DataFile","Dialog DataFile",new String[0],"",true,false);
    // INPUTFILE is registered under the native name HtmlFile, even though both bulk lists handle
    // it first.
    ok=ok&&m_Properties.initializeProperty("INPUTFILE",3,"CWRDlg","HtmlFile","Dialog HtmlFile",new String[0],"",true,false);
    ok=ok&&m_Properties.initializeProperty("RULFILE",3,"CWRDlg","RulFile","Dialog RulFile",new String[0],"",true,false);
    ok=ok&&m_Properties.initializeProperty("MULTICSV",2,"CWRDlg","MultiCsv","Dialog Multi Csv",new String[0],"",true,false);
    ok=ok&&m_Properties.initializeProperty("CODEPAGE",3,"CWRDlg","CodePage","Dialog CodePage",new String[0],"",true,false);
    ok=ok&&m_Properties.initializeProperty("WORKSPACE",3,"CWRDlg","Workspace","Dialog Workspace",new String[0],"",true,false);
    ok=ok&&m_Properties.initializeProperty("WIN32PARENTHWND",7,"CWRDlg","WIN32PARENTHWND","WIN32PARENTHWND",new String[0],"",true,true);
    ok=ok&&m_Properties.initializeProperty("Hwnd",7,"CWRDlg","Hwnd","Hwnd",new String[0],"",true,true);
    ok=ok&&m_Properties.initializeProperty("CALLBACKUSERDATA",1,"CWRDlg","CallbackUserdata","callback userdata",new String[0],"",true,false);
    ok=ok&&m_Properties.initializeProperty(PROPERTY_ACTIVATECALLBACK,3,"CWRDlg","ActivateCallback","activate callback",new String[0],"",true,false);
    ok=ok&&m_Properties.initializeProperty(PROPERTY_DEACTIVATECALLBACK,3,"CWRDlg","DeactivateCallback","deactivate callback",new String[0],"",true,false);
    ok=ok&&m_Properties.initializeProperty("ONVALUEEVENTS",2,"CWRDlg","AdditionalValueEvents","Additional Value Events",new String[0],"",true,false);
    ok=ok&&m_Properties.initializeProperty(PROPERTY_EXECUTEACTION,3,"CWRDlg","ExecuteAction","Execute Action String",new String[0],"",true,false);
    // ACTIONRESULT and PRESSEDBUTTON are the only entries here whose second-to-last flag is false.
    ok=ok&&m_Properties.initializeProperty(PROPERTY_ACTIONRESULT,1,"CWRDlg","ActionResult","Action Result",new String[0],"",false,true);
    ok=ok&&m_Properties.initializeProperty("PRESSEDBUTTON",3,"CWRDlg","PressedButton","Pressed Button",new String[0],"",false,true);
    return ok;
  }
  
  /**
   * Lade die für alle Jobs identischen Properties
   */
  //-----------------------------------------------------------------------------
  protected boolean initializeBaseProperties() {
    // The base properties must exist before the version probe below can use FUNCTION and EXECUTE,
    // so a base failure ends the method at once.
    if (!super.initializeBaseProperties()) return false;
    
    // Jetzt muss über die Dll beschafft werden, ob sie überhaupt existiert
    m_Properties.initializeProperty("EXECUTE",1,"CWR","Execute","Execute",new String[0],"",true,true);
    setProperty("FUNCTION","CWRDlgGetVersion");
    // The probe counts as failed if either pushing FUNCTION or reading EXECUTE reports false.
    // ERROR -1 and a text naming the libraries are then set, and initialization stops.
    if (!(executeSetProperty("FUNCTION") && executeGetProperty("EXECUTE"))) {
      setProperty("ERROR",new Integer(-1));
      setProperty("ERRORTEXT","cibdlgbr, cibhtml oder cibgui library nicht gefunden");
      return false;
    }
    else {
      // The raw EXECUTE integer is kept as VERSION and also formatted through getVersionString for
      // VERSIONSTRING.
      setProperty("VERSION",(Integer)getProperty("EXECUTE"));
      setProperty("VERSIONSTRING",getVersionString((Integer)getProperty("VERSION")));
    }
    return true;
  }

  /**
   * Registriert einen Callback-Listener
   * 
   * @param jl Der Handle auf den Callback-Listener, der hinzugefügt werden soll
   */
  //-----------------------------------------------------------------------------
  public synchronized void addCibDialogCallbackListener(ICibDialogCallbackListener jl) {
    // Only the first dialog listener registers this job with the generic callback stream. Later
    // ones only extend the chain, so the job is never registered twice.
    if (m_ListenerAdded==0) {
      addCallbackListener(this);
    }
    // The multicaster returns the new chain head, which is stored back into the field. This method
    // and the remove method are both synchronized, so the chain and the count always change
    // together.
    m_DialogCallbackListener=CallbackEventMulticaster.add(m_DialogCallbackListener, jl);
    m_ListenerAdded++;
    Trace.trace("added DialogCallbackListener, now "+m_ListenerAdded+Trace.LINE_SEPARATOR);
  }
  
  /**
   * @see com.torlalor.comod.jobs.event.ICallbackListener#callback(com.torlalor.comod.jobs.event.CallbackEvent)
   */
  //-----------------------------------------------------------------------------
  public void callback(CallbackEvent ce) {
    // Events that filterCallback rejects for the Dlg tag are ignored, and their return value stays
    // untouched.
    if (!filterCallback(ce,"Dlg")) return;
    try {
      // The function name selects the branch by exact string match. A name not listed below falls
      // through without touching the event.
      String script = ce.getFunction();
      
      Trace.trace("JCibDialogJob.callback "+script+"id="+ce.getHandle()+"/"+ce.getHandle()+" userdata="+ce.getUserdata()+Trace.LINE_SEPARATOR);

      // Expects five arguments: field id, state, field name, tab name and key code. In every
      // branch, a count mismatch is only traced and returns with no event fired and no return
      // value set.
      if (script.equals("DlgOnLeave")) {
        if (ce.getUserArgumentCount()!=5) {
          Trace.trace("callback "+script+": expected 5 user arguments, found "+ce.getUserArgumentCount());
          return;
        }

        String fieldid="";
        String fieldname="";
        String tabname="";
        byte userargb0[] = ce.getUserArgument(0);
        byte userargb2[] = ce.getUserArgument(2);
        byte userargb3[] = ce.getUserArgument(3);
        if (userargb0!=null) {
          // new String(byte[]) decodes with the platform default charset. A null argument leaves
          // the empty-string default in place.
          fieldid=new String(userargb0);
        }
        // The integer arguments go to convertByteArrayToInt without the null check that the string
        // arguments get.
        int state = convertByteArrayToInt(ce.getUserArgument(1));
        if (userargb2!=null) {
          fieldname=new String(userargb2);
        }
        if (userargb3!=null) {
          tabname=new String(userargb3);
        }
        int keyCode = convertByteArrayToInt(ce.getUserArgument(4));
        
        DialogOnLeaveCallbackEvent ole = new DialogOnLeaveCallbackEvent(this, ce.getUserdata(), fieldid, state, fieldname, tabname, keyCode);
        fireOnLeave(ole);
        // Copies the listeners' Return into the native callback, after any listener could change
        // it during fireOnLeave.
        ce.setReturnValue(ole.Return);
      } 
      else if (script.equals("DlgOnEnter")) {
        if (ce.getUserArgumentCount()!=4) {
          Trace.trace("callback "+script+": expected 4 user arguments, found "+ce.getUserArgumentCount());
          return;
        }
        String fieldid="";
        String fieldname="";
        if (ce.getUserArgument(0)!=null) {
          fieldid=new String(ce.getUserArgument(0));
        }
        int state = convertByteArrayToInt(ce.getUserArgument(1));
        if (ce.getUserArgument(2)!=null) {
          fieldname=new String(ce.getUserArgument(2));
        }
        int keyCode = convertByteArrayToInt(ce.getUserArgument(3));
        
        DialogOnEnterCallbackEvent oee = new DialogOnEnterCallbackEvent(this, ce.getUserdata(), fieldid, state, fieldname, keyCode);
        fireOnEnter(oee);
        ce.setReturnValue(oee.Return);
      } 
      else if (script.equals("DlgOnStop")) {
        if (ce.getUserArgumentCount()!=2) {
          Trace.trace("callback "+script+": expected 2 user arguments, found "+ce.getUserArgumentCount());
          return;
        }
        String pressedButton="";
        if (ce.getUserArgument(0)!=null) {
          pressedButton=new String(ce.getUserArgument(0));
        }
        int keyCode = convertByteArrayToInt(ce.getUserArgument(1));
        DialogOnStopCallbackEvent ose = new DialogOnStopCallbackEvent(this, ce.getUserdata(), pressedButton, keyCode);
        fireOnStop(ose);
        ce.setReturnValue(ose.Return);
      } 
      else if (script.equals("DlgOnDefault")) {
        if (ce.getUserArgumentCount()!=0) {
          Trace.trace("callback "+script+": expected 0 user arguments, found "+ce.getUserArgumentCount());
          return;
        }
        DialogOnDefaultCallbackEvent ode = new DialogOnDefaultCallbackEvent(this, ce.getUserdata());
        fireOnDefault(ode);
        ce.setReturnValue(ode.Return);
      } 
      else if (script.equals("DlgOnInit")) {
        if (ce.getUserArgumentCount()!=4) {
          Trace.trace("callback "+script+": expected 4 user arguments, found "+ce.getUserArgumentCount());
          return;
        }
        String rulfile="";
        String datafile="";
        int initValue=0;
        String workspace="";
        if (ce.getUserArgument(0)!=null) {
          rulfile=new String(ce.getUserArgument(0));
        }
        if (ce.getUserArgument(1)!=null) {
          datafile=new String(ce.getUserArgument(1));
        }
        if (ce.getUserArgument(2)!=null) {
          initValue=convertByteArrayToInt(ce.getUserArgument(2));
        }
        if (ce.getUserArgument(3)!=null) {
          workspace=new String(ce.getUserArgument(3));
        }
        DialogOnInit2CallbackEvent oe = new DialogOnInit2CallbackEvent(this, ce.getUserdata(), rulfile, datafile, initValue, workspace);
        fireOnInit(oe);
        ce.setReturnValue(oe.Return);
      } 
      else if (script.equals("DlgOnValue")) {
        if (ce.getUserArgumentCount()!=3) {
          Trace.trace("callback "+script+": expected 3 user arguments, found "+ce.getUserArgumentCount());
          return;
        }
        String fieldid="";
        String fieldname="";
        if (ce.getUserArgument(0)!=null) {
          fieldid=new String(ce.getUserArgument(0));
        }
        int state = convertByteArrayToInt(ce.getUserArgument(1));
        if (ce.getUserArgument(2)!=null) {
          fieldname=new String(ce.getUserArgument(2));
        }
        DialogOnValueCallbackEvent ove = new DialogOnValueCallbackEvent(this, ce.getUserdata(), fieldid, state, fieldname); 
        fireOnValue(ove);
        ce.setReturnValue(ove.Return);
      } 
      else if (script.equals("DlgOnTable")) {
        if (ce.getUserArgumentCount()!=3) {
          Trace.trace("callback "+script+": expected 3 user arguments, found "+ce.getUserArgumentCount());
          return;
        }
        String fieldid="";
        if (ce.getUserArgument(0)!=null) {
          fieldid=new String(ce.getUserArgument(0));
        }
        int state = convertByteArrayToInt(ce.getUserArgument(1));
        int nkey = convertByteArrayToInt(ce.getUserArgument(2));
        DialogOnTableCallbackEvent ote = new DialogOnTableCallbackEvent(this, ce.getUserdata(), fieldid, state, nkey==1, nkey); 
        fireOnTable(ote);
        ce.setReturnValue(ote.Return);
      } 
      else if (script.equals("DlgOnAfterTable")) {
        if (ce.getUserArgumentCount()!=3) {
          Trace.trace("callback "+script+": expected 3 user arguments, found "+ce.getUserArgumentCount());
          return;
        }
        String fieldid="";
        if (ce.getUserArgument(0)!=null) {
          fieldid=new String(ce.getUserArgument(0));
        }
        int state = convertByteArrayToInt(ce.getUserArgument(1));
        int nkey = convertByteArrayToInt(ce.getUserArgument(2));
        DialogOnAfterTableCallbackEvent oate = new DialogOnAfterTableCallbackEvent(this, ce.getUserdata(), fieldid, state, nkey==1, nkey); 
        fireOnAfterTable(oate);
        ce.setReturnValue(oate.Return);
      } 
      else if (script.equals("DlgOnTextboxPopup")) {
        if (ce.getUserArgumentCount()!=2) {
          Trace.trace("callback "+script+": expected 2 user arguments, found "+ce.getUserArgumentCount());
          return;
        }
        String fieldid="";
        String tabname="";
        if (ce.getUserArgument(0)!=null) {
          fieldid=new String(ce.getUserArgument(0));
        }
        DialogOnTextboxPopupCallbackEvent otpe = new DialogOnTextboxPopupCallbackEvent(this, ce.getUserdata(), fieldid, tabname); 
        fireOnTextboxPopup(otpe);
        ce.setReturnValue(otpe.Return);
        // Writes the listeners' PopupEntries into argument 1 as default-charset bytes. This also
        // happens when no listener is registered, and the entries then keep the event's initial
        // value.
        ce.setUserArgument(1,otpe.PopupEntries.getBytes());
      } 
      else if (script.equals("DlgOnTextboxEntry")) {
        if (ce.getUserArgumentCount()!=3) {
          Trace.trace("callback "+script+": expected 3 user arguments, found "+ce.getUserArgumentCount());
          return;
        }
        String selectedEntry="";
        String fieldid="";
        String tabname="";
        if (ce.getUserArgument(0)!=null) {
          selectedEntry=new String(ce.getUserArgument(0));
        }
        if (ce.getUserArgument(1)!=null) {
          fieldid=new String(ce.getUserArgument(1));
        }
        DialogOnTextboxEntryCallbackEvent oee = new DialogOnTextboxEntryCallbackEvent(this, ce.getUserdata(), fieldid, selectedEntry, tabname); 
        fireOnTextboxEntry(oee);
        ce.setReturnValue(oee.Return);
        ce.setUserArgument(2,oee.SelectedText.getBytes());
      } 
      else if (script.equals("DlgOnAttributeChange")) {
        if (ce.getUserArgumentCount()!=5) {
          Trace.trace("callback "+script+": expected 5 user arguments, found "+ce.getUserArgumentCount());
          return;
        }
        else {
          String fieldid="";
          String fieldname="";
          if (ce.getUserArgument(0)!=null) {
            fieldid=new String(ce.getUserArgument(0));
          }
          int state = convertByteArrayToInt(ce.getUserArgument(1));
          if (ce.getUserArgument(2)!=null) {
            fieldname=new String(ce.getUserArgument(2));
          }
          int changedAttributes = convertByteArrayToInt(ce.getUserArgument(3));
          int reserved = convertByteArrayToInt(ce.getUserArgument(4));
          DialogOnAttributeChangeCallbackEvent oace = new DialogOnAttributeChangeCallbackEvent(this, ce.getUserdata(), fieldid, state, fieldname, changedAttributes, reserved); 
          fireOnAttributeChange(oace);
          ce.setReturnValue(oace.Return);
        }
      } 
    }
    catch (RuntimeException e) {
      e.printStackTrace();
      throw (RuntimeException)new JJobCallbackException("JCibDialogJob",ce.getHandle(),ce.getFunction(),e.getMessage()).fillInStackTrace();
    }      
  }

  /**
   * Benachrichtigt alle registrierten Callback-Listener über OnInit
   */
  //-----------------------------------------------------------------------------
  public void fireOnInit(DialogOnInit2CallbackEvent oe) {
    // Nothing is dispatched while no dialog listener is registered; the event then keeps its
    // initial Return.
    if (m_DialogCallbackListener==null) {
      return;
    }
    m_DialogCallbackListener.callbackDialogOnInit2(oe);
    // On a false Return removeCibDialogCallbackListener(null) is called, which takes no listener
    // out and so leaves the count and the registration as they are. The other fire methods do the
    // same, except fireOnEnter.
    if (!oe.Return) {
      removeCibDialogCallbackListener(null);      
    }
  }
  
  /**
   * Benachrichtigt alle registrierten Callback-Listener über OnDefault
   */
  //-----------------------------------------------------------------------------
  public void fireOnDefault(DialogOnDefaultCallbackEvent ode) {
    // Called from callback for DlgOnDefault; whatever Return the listener chain leaves on ode is
    // what callback hands back to the native side.
    if (m_DialogCallbackListener==null) {
      return;
    }
    m_DialogCallbackListener.callbackDialogOnDefault(ode);
    if (!ode.Return) {
      removeCibDialogCallbackListener(null);      
    }
  }
  
  /**
   * Benachrichtigt alle registrierten Callback-Listener über OnTable
   */
  //-----------------------------------------------------------------------------
  public void fireOnTable(DialogOnTableCallbackEvent ote) {
    // Also serves as the model for fireOnAfterTable: the same null guard, a single chain call and
    // the remove step on a false Return.
    if (m_DialogCallbackListener==null) {
      return;
    }
    m_DialogCallbackListener.callbackDialogOnTable(ote);
    if (!ote.Return) {
      removeCibDialogCallbackListener(null);      
    }
  }
  
  /**
   * Benachrichtigt alle registrierten Callback-Listener über OnAfterTable
   */
  //-----------------------------------------------------------------------------
  public void fireOnAfterTable(DialogOnAfterTableCallbackEvent ate) {
    if (m_DialogCallbackListener==null) {
      return;
    }
    m_DialogCallbackListener.callbackDialogOnAfterTable(ate);
    if (!ate.Return) {
      removeCibDialogCallbackListener(null);      
    }
  }
  
  /**
   * Benachrichtigt alle registrierten Callback-Listener über OnValue
   */
  //-----------------------------------------------------------------------------
  public void fireOnValue(DialogOnValueCallbackEvent ove) {
    if (m_DialogCallbackListener==null) {
      return;
    }
    m_DialogCallbackListener.callbackDialogOnValue(ove);
    if (!ove.Return) {
      removeCibDialogCallbackListener(null);      
    }
  }
  
  /**
   * Benachrichtigt alle registrierten Callback-Listener über OnLeave
   */
  //-----------------------------------------------------------------------------
  public void fireOnLeave(DialogOnLeaveCallbackEvent ole) {
    if (m_DialogCallbackListener==null) {
      return;
    }
    m_DialogCallbackListener.callbackDialogOnLeave(ole);
    if (!ole.Return) {
      removeCibDialogCallbackListener(null);      
    }
  }

  /**
   * Benachrichtigt alle registrierten Callback-Listener über OnStop
   */
  //-----------------------------------------------------------------------------
  public void fireOnStop(DialogOnStopCallbackEvent ose) {
    if (m_DialogCallbackListener==null) {
      return;
    }
    m_DialogCallbackListener.callbackDialogOnStop(ose);
    if (!ose.Return) {
      removeCibDialogCallbackListener(null);      
    }
  }
  
  /**
   * Benachrichtigt alle registrierten Callback-Listener über OnTextboxPopup
   */
  //-----------------------------------------------------------------------------
  public void fireOnTextboxPopup(DialogOnTextboxPopupCallbackEvent otpe) {
    // The listener may fill PopupEntries as well as Return, and callback copies both back to the
    // native side.
    if (m_DialogCallbackListener==null) {
      return;
    }
    m_DialogCallbackListener.callbackDialogOnTextboxPopup(otpe);
    if (!otpe.Return) {
      removeCibDialogCallbackListener(null);      
    }
  }

  /**
   * Benachrichtigt alle registrierten Callback-Listener über OnTextboxEntry
   */
  //-----------------------------------------------------------------------------
  public void fireOnTextboxEntry(DialogOnTextboxEntryCallbackEvent oee) {
    // The listener may set SelectedText as well as Return, and callback writes SelectedText into
    // argument 2.
    if (m_DialogCallbackListener==null) {
      return;
    }
    m_DialogCallbackListener.callbackDialogOnTextboxEntry(oee);
    if (!oee.Return) {
      removeCibDialogCallbackListener(null);      
    }
  }

  /**
   * Benachrichtigt alle registrierten Callback-Listener über OnAttributeChange
   */
  //-----------------------------------------------------------------------------
  public void fireOnAttributeChange(DialogOnAttributeChangeCallbackEvent oace) {
    if (m_DialogCallbackListener==null) {
      return;
    }
    m_DialogCallbackListener.callbackDialogOnAttributeChange(oace);
    if (!oace.Return) {
      removeCibDialogCallbackListener(null);      
    }
  }

/**
   * Entfernt den Callback-Listener
   * 
   * @param jl Der Handle auf den Callback-Listener, der entfernt werden soll
   */
  //-----------------------------------------------------------------------------
  public synchronized void removeCibDialogCallbackListener(ICibDialogCallbackListener jl) {
    // The old head is kept so the method can tell whether the multicaster actually removed jl.
    ICibDialogCallbackListener old=m_DialogCallbackListener;
    m_DialogCallbackListener=CallbackEventMulticaster.remove(m_DialogCallbackListener, jl);
    // The count drops only when jl was in the chain, so a null or unknown jl changes nothing.
    // Reaching zero detaches this job from the generic callback stream, so no dialog event is
    // dispatched until a listener is added again.
    if (m_DialogCallbackListener!=old) {
      m_ListenerAdded--;
    }
    Trace.trace("removed DialogCallbackListener, remaining "+m_ListenerAdded+Trace.LINE_SEPARATOR);
    // This check runs even when nothing was removed. So a removal while the count is already 0
    // calls removeCallbackListener again.
    if (m_ListenerAdded==0) {
      removeCallbackListener(this);
    }
    // m_CallbackListener belongs to the base job. It is traced beside the dialog chain to show
    // whether this job is still registered for generic callbacks.
    Trace.trace("m_CallbackListener="+m_CallbackListener+",m_DialogCallbackListener="+m_DialogCallbackListener+Trace.LINE_SEPARATOR);
  }

  /**
   * Führt eine Dialog-Funktion mit dem übergebenen Parameter aus
   */
  //-----------------------------------------------------------------------------
  public Object executeFunction(String function,Object parameter) {
    // An uninitialized job gets Boolean false and nothing is pushed. Otherwise all dialog
    // properties are pushed before the function name is even checked, so a null or unknown name
    // still sends them.
    if (!isInitialized()) {
      return new Boolean(false);
    }
    executeSetProperties();
    if (function==null) {
      return null;
    }
    // The parameter must be a String, or the cast throws. Only when both the push and the
    // ACTIONRESULT read succeed does the method refresh the error state and all readable
    // properties, then return the result; otherwise it returns null.
    if (function.equals("EXECUTEACTION")) {
      setProperty(PROPERTY_EXECUTEACTION,(String)parameter);
      if (executeSetProperty(PROPERTY_EXECUTEACTION)&&executeGetProperty(PROPERTY_ACTIONRESULT)) {
        fetchLastError();
        // This comes after fetchLastError, so the properties are read with FUNCTION left at an
        // error-query name; executeSetProperties resets FUNCTION on the next call.
        executeGetProperties();
        return getProperty(PROPERTY_ACTIONRESULT);
      }
      else {
        return null;
      }
    }
    // The result of the push is ignored, and the method always returns true. Any native failure is
    // visible only in ERROR and ERRORTEXT after fetchLastError.
    if (function.equals("ACTIVATECALLBACK")) {
      setProperty(PROPERTY_ACTIVATECALLBACK,(String)parameter);
      executeSetProperty(PROPERTY_ACTIVATECALLBACK);
      fetchLastError();
      return new Boolean(true);
    }
    if (function.equals("DEACTIVATECALLBACK")) {
      setProperty(PROPERTY_DEACTIVATECALLBACK,(String)parameter);
      executeSetProperty(PROPERTY_DEACTIVATECALLBACK);
      fetchLastError();
      return new Boolean(true);
    }
    // The caller's String goes to SETFUNCTIONKEY, the property registered under the native name
    // SetKeyFunction.
    if (function.equals("CHANGEFUNCTIONKEY")) {
      setProperty("SETFUNCTIONKEY",(String)parameter);
      executeSetProperty("SETFUNCTIONKEY");
      fetchLastError();
      return new Boolean(true);
    }
    else {
      // Reached only for a name none of the branches above handled. fetchLastError is not called
      // on this path, so ERROR -2 and the text stay in place.
      setProperty("ERROR",new Integer(-2));
      setProperty("ERRORTEXT","unbekannte Funktion: "+function);
      return null;
    } 
  }
  
  /**
   * Benachrichtigt alle registrierten Callback-Listener über OnEnter
   */
  //-----------------------------------------------------------------------------
  public void fireOnEnter(DialogOnEnterCallbackEvent oee) {
    // Dispatches the DlgOnEnter event; callback then copies the listener's Return back to the
    // native side.
    if (m_DialogCallbackListener==null) {
      return;
    }
    // Unlike the other fire methods, a false Return here does not call the remove.
    m_DialogCallbackListener.callbackDialogOnEnter(oee);
  }

  /** 
   * Führt den Job aus
   */
  //-----------------------------------------------------------------------------
  public void execute() {
    // The base run comes first; the REMOVEBROWSER push below is a follow-up step on the same
    // dialog.
    super.execute();
    // A missing MODELESS value skips the step. For a present value the Boolean is unboxed, and
    // only false triggers the push.
    if (getProperty("MODELESS")!=null && !(Boolean)getProperty("MODELESS")) {
      executeSetProperty(PROPERTY_REMOVEBROWSER);
    }
    // Error state is read after the REMOVEBROWSER step, so it reflects that step and not only the
    // base execution. A server crash (ERROR 2001) is kept, as in JComodJob.execute.
    if (!hasServerCrashed())
      fetchLastError(); // erneut abfragen
  }
  
  /**
   * Holt den letzten Fehlercode und -text
   */
  //--------------------------------------------------------------------------
  protected void fetchLastError(){
    // EXECUTE is re-registered with type code 1 before reading the integer code, because a
    // previous call may have left it at type code 3 for the text read.
    m_Properties.initializeProperty("EXECUTE",1,"CWR","Execute","Execute",new String[0],"",true,true);
    setProperty("FUNCTION","CWRDlgGetError");
    executeSetProperty("FUNCTION");
    executeGetProperty("EXECUTE");
    // ERROR is overwritten on every call, so an earlier -1 or -2 set by this class is replaced
    // whenever fetchLastError runs.
    setProperty("ERROR",(Integer)getProperty("EXECUTE"));
    // Only a code greater than 0 fetches a message. For example, a code of 0 or -1 clears
    // ERRORTEXT to null instead.
    if (getProperty("ERROR")!=null && ((Integer)getProperty("ERROR")).intValue()>0) {
      // Type code 3 is used here to read the message as a String through the same EXECUTE
      // property.
      m_Properties.initializeProperty("EXECUTE",3,"CWR","Execute","Execute",new String[0],"",true,true);
      setProperty("FUNCTION","CWRDlgGetErrorText");
      executeSetProperty("FUNCTION");
      executeGetProperty("EXECUTE");
      setProperty("ERRORTEXT",(String)getProperty("EXECUTE"));
    }
    else {
      setProperty("ERRORTEXT",null);
    }
  }

  /**
   * @see com.torlalor.comod.jobs.JComodJob#getJobPrefix()
   */
  //--------------------------------------------------------------------------
  protected String getJobPrefix() {
    // The same string as the group name in every initializeProperty call of
    // initializeAllProperties and as the FUNCTION value set in executeSetProperties.
    return "CWRDlg";
  }
}

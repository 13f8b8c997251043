/*
 * Connects dialog events and native callbacks to a property-driven function interface inherited
 * from JCibDialogJob, where each call stores its arguments as named properties, sets FUNCTION to a
 * name beginning with CWRDlg, pushes FUNCTION and then reads EXECUTE. onControlEvent and
 * OnDynamicTableRowCount send control events outward this way. callback works in the other
 * direction, unpacking byte-array user arguments of incoming Rul callbacks and passing them to the
 * Rulable given to setCallback. connect, run and disconnect go through executeFunction, and
 * fetchLastError refreshes ERROR and ERRORTEXT after most steps, so the EXECUTE property is shared
 * and re-declared by several methods in turn.
 */
package com.torlalor.comod.jobs;

import com.torlalor.comod.jobs.event.CallbackEvent;
import com.torlalor.comod.jobs.event.CallbackEventMulticaster;
import com.torlalor.comod.jobs.event.DialogControlEvent;
import com.torlalor.comod.jobs.event.DialogOnLeaveCallbackEvent;
import com.torlalor.comod.jobs.event.ICallbackListener;
import com.torlalor.comod.jobs.event.ICibDialogCallbackListener;
import com.torlalor.comod.jobs.event.IDialogControlListener;
import com.torlalor.comod.jobs.event.OnChangeEvent;
import com.torlalor.comod.jobs.event.OnEnterEvent;
import com.torlalor.comod.jobs.event.OnLeaveEvent;
import com.torlalor.comod.jobs.event.OnMouseOverEvent;
import com.torlalor.comod.jobs.event.OnRightClickEvent;
import com.torlalor.comod.jobs.event.OnTableEvent;
import com.torlalor.comod.jobs.event.Rulable;

import de.torlalor.jcomod.util.trace.Trace;

/**
 * Acts as a callback listener for its own Rul callbacks and as a dialog control listener, while
 * also holding a multicaster of dialog callback listeners inherited through
 * m_DialogCallbackListener.
 */
public class JCibRulJob extends JCibDialogJob implements ICibRulJob, ICallbackListener, IDialogControlListener
{
  /**
   * Incremented by addCibDialogCallbackListener and decremented by
   * removeCibDialogCallbackListener; it is only traced and tested in the constructor, and does not
   * limit how many listeners join.
   */
  protected int m_ListenerAdded = 0;
  /**
   * Receives every Rul callback that passes the argument-count checks in callback, so it has to be
   * set with setCallback before the first such callback, or the call on null throws
   * NullPointerException and is rethrown as JJobCallbackException.
   */
  private Rulable m_Callback;

  /**
   * Property keys shared by initializeAllProperties, where they are declared, and executeFunction,
   * where they carry the value to send or the action result to read back.
   */
  protected static final String PROPERTY_ACTIONRESULT = "ACTIONRESULT";
  protected static final String PROPERTY_DIALOGHWND = "DIALOGHWND";
  protected static final String PROPERTY_EXECUTEACTION = "EXECUTEACTION";
  protected static final String PROPERTY_ACTIVATECALLBACK = "ACTIVATECALLBACK";
  protected static final String PROPERTY_DEACTIVATECALLBACK = "DEACTIVATECALLBACK";
  protected static final String PROPERTY_REMOVEBROWSER = "REMOVEBROWSER";

  public boolean onControlEvent(DialogControlEvent event)
  {
    // Stays false for any event type not matched below, so such events send nothing and report
    // failure.
    boolean actionResult = false;

    if (event instanceof OnLeaveEvent) {
      // Dialog listeners are notified only if any are registered.
      OnLeaveEvent ole = (OnLeaveEvent)event;
      if (m_DialogCallbackListener != null) {
        fireOnLeave(new DialogOnLeaveCallbackEvent(event.getSource(), 0, ole.getControlNames(), ole.getIndex(), ole.getValue(), ole.getNextControl(), ole.getNextIndex()));
      }

      // Each branch stores all arguments first and pushes FUNCTION only at the end, so the call on
      // the other side sees a complete set of values for this event.
      setPropertyImmediate("CALLBACKONLEAVECONTROL", ((OnLeaveEvent)event).getControlNames());
      setPropertyImmediate("CALLBACKONLEAVEINDEX", new Integer(((OnLeaveEvent)event).getIndex()));
      setPropertyImmediate("CALLBACKONLEAVENEXTCONTROL", ((OnLeaveEvent)event).getNextControl());
      setPropertyImmediate("CALLBACKONLEAVENEXTINDEX", new Integer(((OnLeaveEvent)event).getNextIndex()));

      // The function name chosen here is only sent by the executeSetProperty call that follows;
      // setting it alone triggers nothing.
      setPropertyImmediate("FUNCTION", "CWRDlgCallbackOnLeaveExecute");

      // The boolean returned by reading EXECUTE is the event result; if the FUNCTION push fails,
      // its own return value is ignored and only the EXECUTE read decides.
      executeSetProperty("FUNCTION");
      actionResult = executeGetProperty("EXECUTE");
    } else if (event instanceof OnChangeEvent) {
      // A change event reuses the CALLBACKONLEAVE control and index properties rather than having
      // its own, so it overwrites whatever the last leave event stored there.
      setPropertyImmediate("CALLBACKONLEAVECONTROL", ((OnChangeEvent)event).getControlNames());
      setPropertyImmediate("CALLBACKONLEAVEINDEX", new Integer(((OnChangeEvent)event).getIndex()));

      setPropertyImmediate("FUNCTION", "CWRDlgCallbackOnChangeExecute");

      executeSetProperty("FUNCTION");
      actionResult = executeGetProperty("EXECUTE");
    } else if (event instanceof OnRightClickEvent) {
      // Mouse coordinates go in as Integer properties next to the control name and index; the
      // mouse-over branch below follows the same four-property layout under its own keys.
      setPropertyImmediate("CALLBACKONRIGHTCLICKCONTROL", ((OnRightClickEvent)event).getControlNames());
      setPropertyImmediate("CALLBACKONRIGHTCLICKINDEX", new Integer(((OnRightClickEvent)event).getControlIndex()));
      setPropertyImmediate("CALLBACKONRIGHTCLICKXPOS", new Integer(((OnRightClickEvent)event).getXPos()));
      setPropertyImmediate("CALLBACKONRIGHTCLICKYPOS", new Integer(((OnRightClickEvent)event).getYPos()));

      setPropertyImmediate("FUNCTION", "CWRDlgCallbackOnRightClickExecute");

      executeSetProperty("FUNCTION");
      actionResult = executeGetProperty("EXECUTE");
    } else if (event instanceof OnMouseOverEvent) {
      setPropertyImmediate("CALLBACKONMOUSEOVERCONTROL", ((OnMouseOverEvent)event).getControlNames());
      setPropertyImmediate("CALLBACKONMOUSEOVERINDEX", new Integer(((OnMouseOverEvent)event).getControlIndex()));
      setPropertyImmediate("CALLBACKONMOUSEOVERXPOS", new Integer(((OnMouseOverEvent)event).getXPos()));
      setPropertyImmediate("CALLBACKONMOUSEOVERYPOS", new Integer(((OnMouseOverEvent)event).getYPos()));

      setPropertyImmediate("FUNCTION", "CWRDlgCallbackOnMouseOverExecute");

      executeSetProperty("FUNCTION");
      actionResult = executeGetProperty("EXECUTE");
    } else if (event instanceof OnEnterEvent) {
      setPropertyImmediate("CALLBACKONENTERCONTROL", ((OnEnterEvent)event).getControlNames());
      setPropertyImmediate("CALLBACKONENTERINDEX", new Integer(((OnEnterEvent)event).getIndex()));

      setPropertyImmediate("FUNCTION", "CWRDlgCallbackOnEnterExecute");

      executeSetProperty("FUNCTION");
      actionResult = executeGetProperty("EXECUTE");
    } else if (event instanceof OnTableEvent) {
      // The table event index is stored under CALLBACKONTABLECOPY and the insert flag as a Boolean
      // under CALLBACKONTABLEINSERT, both declared in initializeAllProperties.
      setPropertyImmediate("CALLBACKONTABLECONTROLNAMES", ((OnTableEvent)event).getControlNames());
      setPropertyImmediate("CALLBACKONTABLECOPY", new Integer(((OnTableEvent)event).getIndex()));
      setPropertyImmediate("CALLBACKONTABLEINSERT", new Boolean(((OnTableEvent)event).isInsertFlag()));

      setPropertyImmediate("FUNCTION", "CWRDlgCallbackOnTableExecute");

      executeSetProperty("FUNCTION");
      actionResult = executeGetProperty("EXECUTE");
    }

    return actionResult;
  }

  /**
   * Uses the same store-then-push protocol as onControlEvent, then reads the row-count property
   * back as a second step.
   */
  public int OnDynamicTableRowCount(String controlName, int index)
  {
    setPropertyImmediate("CALLBACKONDYNAMICTABLEROWCOUNTCONTROLNAMES", controlName);
    setPropertyImmediate("CALLBACKONDYNAMICTABLEROWCOUNTCONTROLINDEX", new Integer(index));

    setPropertyImmediate("FUNCTION", "CWRDlgCallbackOnDynamicTableRowCountExecute");

    executeSetProperty("FUNCTION");

    boolean actionResult = executeGetProperty("EXECUTE");
    // The row count is read separately from EXECUTE; EXECUTE only reports whether the call
    // succeeded.
    executeGetProperty("CALLBACKONDYNAMICTABLEROWCOUNT");
    Object rowCountObject = getProperty("CALLBACKONDYNAMICTABLEROWCOUNT");

    // Both conditions are required: a failed EXECUTE read, or a row count that is null or not an
    // Integer, falls through to the zero result.
    if ((actionResult) && ((rowCountObject instanceof Integer))) {
      return ((Integer)m_ReturnValue).intValue();
    }

    // On failure the error state is refreshed before returning 0, so a caller can tell a real
    // empty table from a failed call by checking ERROR.
    fetchLastError();
    return 0;
  }

  @Override
  protected void executeGetProperties()
  {
    // Reads back every value the other side may have changed, including PRESSEDBUTTON and
    // CALLBACKONDYNAMICTABLEROWCOUNT, which executeSetProperties never pushes.
    executeGetProperty("INPUTFILE");
    executeGetProperty("DATAFILE");
    executeGetProperty("RULFILE");
    executeGetProperty("MULTICSV");
    executeGetProperty("CODEPAGE");
    executeGetProperty("ONVALUEEVENTS");
    executeGetProperty("CALLBACKUSERDATA");
    executeGetProperty("PRESSEDBUTTON");

    executeGetProperty("CALLBACKONLEAVECONTROL");
    executeGetProperty("CALLBACKONLEAVEINDEX");
    executeGetProperty("CALLBACKONLEAVENEXTCONTROL");
    executeGetProperty("CALLBACKONLEAVENEXTINDEX");

    executeGetProperty("CALLBACKONENTERCONTROL");
    executeGetProperty("CALLBACKONENTERINDEX");

    executeGetProperty("CALLBACKONTABLECONTROLNAMES");
    executeGetProperty("CALLBACKONTABLECOPY");
    executeGetProperty("CALLBACKONTABLEINSERT");

    executeGetProperty("CALLBACKONRIGHTCLICKCONTROL");
    executeGetProperty("CALLBACKONRIGHTCLICKINDEX");
    executeGetProperty("CALLBACKONRIGHTCLICKXPOS");
    executeGetProperty("CALLBACKONRIGHTCLICKYPOS");

    executeGetProperty("CALLBACKONMOUSEOVERCONTROL");
    executeGetProperty("CALLBACKONMOUSEOVERINDEX");
    executeGetProperty("CALLBACKONMOUSEOVERXPOS");
    executeGetProperty("CALLBACKONMOUSEOVERYPOS");

    executeGetProperty("CALLBACKONDYNAMICTABLEROWCOUNT");
  }

  @Override
  protected void executeSetProperties()
  {
    // FUNCTION is set here but not pushed; the pushes that follow send only the input files,
    // settings and the stored callback arguments.
    setProperty("FUNCTION", "CWRDlg");
    executeSetProperty("INPUTFILE");
    executeSetProperty("DATAFILE");
    executeSetProperty("RULFILE");
    executeSetProperty("MULTICSV");
    executeSetProperty("CODEPAGE");
    // WORKSPACE is pushed but not read back by executeGetProperties, so its local value always
    // stays as the caller set it.
    executeSetProperty("WORKSPACE");

    executeSetProperty("CALLBACKUSERDATA");
    executeSetProperty("ONVALUEEVENTS");

    executeSetProperty("CALLBACKONLEAVECONTROL");
    executeSetProperty("CALLBACKONLEAVEINDEX");
    executeSetProperty("CALLBACKONLEAVENEXTCONTROL");
    executeSetProperty("CALLBACKONLEAVENEXTINDEX");

    executeSetProperty("CALLBACKONENTERCONTROL");
    executeSetProperty("CALLBACKONENTERINDEX");

    executeSetProperty("CALLBACKONTABLECONTROLNAMES");
    executeSetProperty("CALLBACKONTABLECOPY");
    executeSetProperty("CALLBACKONTABLEINSERT");

    executeSetProperty("CALLBACKONRIGHTCLICKCONTROL");
    executeSetProperty("CALLBACKONRIGHTCLICKINDEX");
    executeSetProperty("CALLBACKONRIGHTCLICKXPOS");
    executeSetProperty("CALLBACKONRIGHTCLICKYPOS");

    executeSetProperty("CALLBACKONMOUSEOVERCONTROL");
    executeSetProperty("CALLBACKONMOUSEOVERINDEX");
    executeSetProperty("CALLBACKONMOUSEOVERXPOS");
    executeSetProperty("CALLBACKONMOUSEOVERYPOS");
  }

  @Override
  protected String getVersionString(int version)
  {
    // Unpacks a packed int into three fields; for example 0x02050017 gives major 2, minor (0x0205
    // % 256) = 5 and build 0x17 = 23.
    int major = version >> 24;
    int build = version % 65536;
    int minor = (version >> 16) % 256;

    String buildStr = String.valueOf(build);
    String majorStr = String.valueOf(major);
    String minorStr = String.valueOf(minor);

    // The build number comes first in the returned text, so the example value above becomes
    // "23.2.5".
    return buildStr + "." + majorStr + "." + minorStr;
  }

  @Override
  protected boolean initializeAllProperties()
  {
    boolean result = true;

    // Each step uses &&, so the first initializeProperty that returns false skips every later
    // declaration and the method returns false with the table only partly filled.
    result = result && this.m_Properties.initializeProperty("DIALOGXPOS", 1, "CWRDlg", "Xpos", "Dialog X Position", new String[0], "", true, false);

    result = result && this.m_Properties.initializeProperty("DIALOGYPOS", 1, "CWRDlg", "Ypos", "Dialog Y Position", new String[0], "", true, false);
    result = result && this.m_Properties.initializeProperty("DIALOGWIDTH", 1, "CWRDlg", "Width", "Dialog Width", new String[0], "", true, false);
    result = result && this.m_Properties.initializeProperty("DIALOGHEIGHT", 1, "CWRDlg", "Height", "Dialog Height", new String[0], "", true, false);
    result = result && this.m_Properties.initializeProperty("COLORFOCUS", 1, "CWRDlg", "FocusColor", "Dialog Focus Color", new String[0], "", true, false);
    result = result && this.m_Properties.initializeProperty("COLORREADONLY", 1, "CWRDlg", "ReadOnlyColor", "Dialog ReadOnlyColor", new String[0], "", true, false);
    result = result && this.m_Properties.initializeProperty("TABEMPTYONLY", 2, "CWRDlg", "TabEmptyControl", "Dialog TabEmptyControl", new String[0], "", true, true);
    result = result && this.m_Properties.initializeProperty("HELPONRIGHTCLICK", 2, "CWRDlg", "RightClickHelp", "Dialog RightClickHelp", new String[0], "", true, true);

    result = result && this.m_Properties.initializeProperty("LOOKANDFEEL", 1, "CWRDlg", "SetLookAndFeel", "Dialog Set LookAndFeel", new String[0], "", true, true);
    result = result && this.m_Properties.initializeProperty("PLAUSICHECK", 1, "CWRDlg", "SetPlausiCheck", "Dialog Set Plausibility Check", new String[0], "", true, true);
    result = result && this.m_Properties.initializeProperty("TOOLTIPSECONDS", 1, "CWRDlg", "ToolTipSeconds", "Dialog ToolTip Seconds", new String[0], "", true, true);
    result = result && this.m_Properties.initializeProperty("MESSAGEBOX", 2, "CWRDlg", "MessageBox", "Dialog MessageBox", new String[0], "", true, true);
    result = result && this.m_Properties.initializeProperty("SHOWWARNINGS", 2, "CWRDlg", "ShowWarnings", "Dialog ShowWarnings", new String[0], "", true, true);
    result = result && this.m_Properties.initializeProperty("RESETDISABLEDVALUES", 2, "CWRDlg", "ResetDisabledValues", "Dialog Reset disable Values", new String[0], "", true, true);
    result = result && this.m_Properties.initializeProperty("FORMATINTS", 2, "CWRDlg", "FormatInts", "Dialog FormatInts", new String[0], "", true, true);

    result = result && this.m_Properties.initializeProperty("HTMLTITLE", 3, "CWRDlg", "HtmlTitle", "Dialog HtmlTitle", new String[0], "", true, false);
    result = result && this.m_Properties.initializeProperty("STATUSBARBKCOLOR", 1, "CWRDlg", "StatusBarBkColor", "Dialog StatusBarBackgroundColor", new String[0], "", true, true);
    result = result && this.m_Properties.initializeProperty(PROPERTY_DIALOGHWND, 7, "CWRDlg", "DialogWindowHwnd", "Dialog WindowHwnd", new String[0], "", true, false);
    result = result && this.m_Properties.initializeProperty("ALLOWEMPTYRADIOS", 2, "CWRDlg", "AllowEmptyRadios", "Dialog AllowEmptyRadios", new String[0], "", true, true);
    result = result && this.m_Properties.initializeProperty("SETFUNCTIONKEY", 3, "CWRDlg", "SetKeyFunction", "Dialog SetKeyFunction", new String[0], "", true, false);
    result = result && this.m_Properties.initializeProperty("DISABLECOLOR", 1, "CWRDlg", "DisableColor", "Dialog disable Color", new String[0], "", true, true);
    result = result && this.m_Properties.initializeProperty("BACKGROUNDCOLOR", 1, "CWRDlg", "BackgroundColor", "Dialog Backgroundcolor", new String[0], "", true, true);
    result = result && this.m_Properties.initializeProperty("HTMLBACKGROUNDCOLOR", 1, "CWRDlg", "HtmlBackgroundColor", "Dialog Html Backgroundcolor", new String[0], "", true, true);
    result = result && this.m_Properties.initializeProperty("HTMLTABLEBACKGROUNDCOLOR", 1, "CWRDlg", "HtmlTableBackgroundColor", "Dialog Html Table Backgroundcolor", new String[0], "", true, true);
    result = result && this.m_Properties.initializeProperty("SHOWHIDDENTAGS", 2, "CWRDlg", "ShowHiddenTags", "show hidden input tags", new String[0], "", true, true);
    result = result && this.m_Properties.initializeProperty("FILLEDCONTROLSREADONLYONDEFAULT", 2, "CWRDlg", "SetFilledControlsReadOnlyOnDefault", "Dialog set filled Controls ReadOnly on Default", new String[0], "", true, false);

    result = result && this.m_Properties.initializeProperty("MODELESS", 2, "CWRDlg", "Modeless", "show CIB Dialog in modeless mode", new String[0], "", true, false);
    result = result && this.m_Properties.initializeProperty("LOOKANDFEEL", 1, "CWRDlg", "SetLookAndFeel", "Dialog Set LookAndFeel", new String[0], "", true, true);

    result = result && this.m_Properties.initializeProperty("DATAFILE", 3, "CWRDlg", "DataFile", "Dialog DataFile", new String[0], "", true, false);
    result = result && this.m_Properties.initializeProperty("INPUTFILE", 3, "CWRDlg", "HtmlFile", "Dialog HtmlFile", new String[0], "", true, false);
    result = result && this.m_Properties.initializeProperty("RULFILE", 3, "CWRDlg", "RulFile", "Dialog RulFile", new String[0], "", true, false);
    result = result && this.m_Properties.initializeProperty("MULTICSV", 2, "CWRDlg", "MultiCsv", "Dialog Multi Csv", new String[0], "", true, false);
    result = result && this.m_Properties.initializeProperty("CODEPAGE", 3, "CWRDlg", "CodePage", "Dialog CodePage", new String[0], "", true, false);
    result = result && this.m_Properties.initializeProperty("WORKSPACE", 3, "CWRDlg", "Workspace", "Dialog Workspace", new String[0], "", true, false);
    result = result && this.m_Properties.initializeProperty("CALLBACKUSERDATA", 6, "CWRDlg", "CallbackUserdata", "callback userdata", new String[0], "", true, false);
    result = result && this.m_Properties.initializeProperty(PROPERTY_ACTIVATECALLBACK, 3, "CWRDlg", "ActivateCallback", "activate callback", new String[0], "", true, false);
    result = result && this.m_Properties.initializeProperty(PROPERTY_DEACTIVATECALLBACK, 3, "CWRDlg", "DeactivateCallback", "deactivate callback", new String[0], "", true, false);
    result = result && this.m_Properties.initializeProperty("ONVALUEEVENTS", 2, "CWRDlg", "AdditionalValueEvents", "Additional Value Events", new String[0], "", true, false);
    result = result && this.m_Properties.initializeProperty(PROPERTY_EXECUTEACTION, 3, "CWRDlg", "ExecuteAction", "Execute Action String", new String[0], "", true, false);
    result = result && this.m_Properties.initializeProperty(PROPERTY_ACTIONRESULT, 1, "CWRDlg", "ActionResult", "Action Result", new String[0], "", false, true);
    result = result && this.m_Properties.initializeProperty("PRESSEDBUTTON", 3, "CWRDlg", "PressedButton", "Pressed Button", new String[0], "", false, true);
    result = result && this.m_Properties.initializeProperty("CALLBACKONLEAVECONTROL", 3, "CWRDlg", "CallbackOnLeaveControl", "OnLeave Controlname", new String[0], "", true, false);
    result = result && this.m_Properties.initializeProperty("CALLBACKONLEAVEINDEX", 1, "CWRDlg", "CallbackOnLeaveIndex", "OnLeave Index", new String[0], "", true, false);
    result = result && this.m_Properties.initializeProperty("CALLBACKONLEAVENEXTCONTROL", 3, "CWRDlg", "CallbackOnLeaveNextControl", "OnLeave Next Controlname", new String[0], "", true, false);
    result = result && this.m_Properties.initializeProperty("CALLBACKONLEAVENEXTINDEX", 1, "CWRDlg", "CallbackOnLeaveNextIndex", "OnLeave Next Index", new String[0], "", true, false);
    result = result && this.m_Properties.initializeProperty("CALLBACKONENTERCONTROL", 3, "CWRDlg", "CallbackOnEnterControl", "OnEnter Controlname", new String[0], "", true, false);
    result = result && this.m_Properties.initializeProperty("CALLBACKONENTERINDEX", 1, "CWRDlg", "CallbackOnEnterIndex", "OnEnter Index", new String[0], "", true, false);
    result = result && this.m_Properties.initializeProperty("CALLBACKONTABLECONTROLNAMES", 3, "CWRDlg", "CallbackOnCopyControlNames", "OnCopy Controlnames", new String[0], "", true, false);
    result = result && this.m_Properties.initializeProperty("CALLBACKONTABLECOPY", 1, "CWRDlg", "CallbackOnCopyCopy", "OnCopy Copy", new String[0], "", true, false);
    result = result && this.m_Properties.initializeProperty("CALLBACKONTABLEINSERT", 1, "CWRDlg", "CallbackOnCopyInsert", "OnCopy Insert", new String[0], "", true, false);
    result = result && this.m_Properties.initializeProperty("CALLBACKONRIGHTCLICKCONTROL", 3, "CWRDlg", "CallbackOnRightClickControl", "OnRightClick Controlname", new String[0], "", true, false);
    result = result && this.m_Properties.initializeProperty("CALLBACKONRIGHTCLICKINDEX", 1, "CWRDlg", "CallbackOnRightClickIndex", "OnRightClick Index", new String[0], "", true, false);
    result = result && this.m_Properties.initializeProperty("CALLBACKONRIGHTCLICKXPOS", 1, "CWRDlg", "CallbackOnRightClickXPos", "OnRightClick XPos", new String[0], "", true, false);
    result = result && this.m_Properties.initializeProperty("CALLBACKONRIGHTCLICKYPOS", 1, "CWRDlg", "CallbackOnRightClickYPos", "OnRightClick YPos", new String[0], "", true, false);
    result = result && this.m_Properties.initializeProperty("CALLBACKONMOUSEOVERCONTROL", 3, "CWRDlg", "CallbackOnMouseOverControl", "OnMouseOver Controlname", new String[0], "", true, false);
    result = result && this.m_Properties.initializeProperty("CALLBACKONMOUSEOVERINDEX", 1, "CWRDlg", "CallbackOnMouseOverIndex", "OnMouseOver Index", new String[0], "", true, false);
    result = result && this.m_Properties.initializeProperty("CALLBACKONMOUSEOVERXPOS", 1, "CWRDlg", "CallbackOnMouseOverXPos", "OnMouseOver XPos", new String[0], "", true, false);
    result = result && this.m_Properties.initializeProperty("CALLBACKONMOUSEOVERYPOS", 1, "CWRDlg", "CallbackOnMouseOverYPos", "OnMouseOver YPos", new String[0], "", true, false);

    result = result && this.m_Properties.initializeProperty("CALLBACKONDYNAMICTABLEROWCOUNTCONTROLINDEX", 1, "CWRDlg", "CallbackOnDynamicTableRowCountControlIndex", "OnDynamicTableRowCount Controlindex", new String[0], "", true, false);
    result = result && this.m_Properties.initializeProperty("CALLBACKONDYNAMICTABLEROWCOUNTCONTROLNAMES", 3, "CWRDlg", "CallbackOnDynamicTableRowCountControlNames", "OnDynamicTableRowCount Controlnames", new String[0], "", true, false);
    result = result && this.m_Properties.initializeProperty("CALLBACKONDYNAMICTABLEROWCOUNT", 1, "CWRDlg", "CallbackOnDynamicTableRowCount", "OnDynamicTableRowCount", new String[0], "", false, true);

    // ConnectExecute and RunExecute are declared under the same names that executeFunction tests
    // for and that connect and run pass in.
    result = result && this.m_Properties.initializeProperty("ConnectExecute", 3, "CWRDlg", "ConnectExecute", "connect rulengine", new String[0], "", true, true);
    result = result && this.m_Properties.initializeProperty("RunExecute", 3, "CWRDlg", "RunExecute", "run rulengine", new String[0], "", true, true);

    // True only when every declaration in the chain succeeded.
    return result;
  }

  @Override
  protected boolean initializeBaseProperties()
  {
    // The inherited base properties must exist before EXECUTE and the version query can be set up.
    if (!super.initializeBaseProperties()) {
      return false;
    }

    // EXECUTE is declared here with the same arguments fetchLastError uses for its first query, so
    // the version result can be cast to Integer below.
    this.m_Properties.initializeProperty("EXECUTE", 1, "CWR", "Execute", "Execute", new String[0], "", true, true);

    // A version query is the first round trip; if it succeeds, the function interface is
    // reachable.
    setProperty("FUNCTION", "CWRDlgGetVersion");

    if ((executeSetProperty("FUNCTION")) && 
      (executeGetProperty("EXECUTE"))) {
      // VERSION is copied from EXECUTE, and VERSIONSTRING is built from it through
      // getVersionString, so both describe the same query.
      setProperty("VERSION", (Integer)getProperty("EXECUTE"));
      setProperty("VERSIONSTRING", getVersionString(((Integer)getProperty("VERSION")).intValue()));
    }
    else
    {
      // ERROR -1 with a fixed error text marks that the version query failed, and initialization
      // stops with false.
      setProperty("ERROR", new Integer(-1));
      setProperty("ERRORTEXT", "cibdlgbr, cibhtml oder cibgui library nicht gefunden");

      return false;
    }

    return true;
  }

  @Override
  public synchronized void addCibDialogCallbackListener(ICibDialogCallbackListener listener)
  {
    // The job is already a callback listener from its constructor, so dialog listeners only join
    // the multicaster.
    // m_ListenerAdded counts additions through this method. Both add and remove are synchronized,
    // so the count and the multicaster change together.
    this.m_DialogCallbackListener = CallbackEventMulticaster.add(this.m_DialogCallbackListener, listener);
    this.m_ListenerAdded += 1;
    Trace.trace("added DialogCallbackListener, now " + this.m_ListenerAdded + Trace.LINE_SEPARATOR);
  }

  /**
   * Replaces any earlier Rulable; all later Rul callbacks go to the new one.
   */
  public void setCallback(Rulable cb)
  {
    this.m_Callback = cb;
  }

  @Override
  public void callback(CallbackEvent e)
  {
    // Callbacks rejected by filterCallback for the "Rul" group are ignored with no return value
    // set.
    if (!filterCallback(e, "Rul")) {
      return;
    }

    try
    {
      String func = e.getFunction();
      Trace.trace("JCibRulJob.callback " + func + "id=" + e.getHandle() + "/" + e.getHandle() + " userdata=" + e.getUserdata() + Trace.LINE_SEPARATOR);

      if (func.equals("RulOnMessageBox"))
      {
        // Every branch checks the exact user-argument count first; on a mismatch it only traces
        // and returns, leaving the event's return value untouched.
        if (e.getUserArgumentCount() != 3)
        {
          Trace.trace("callback: expected 3 user arguments, found " + e.getUserArgumentCount());
          return;
        }

        String text = "";
        String caption = "";
        int type = 0;

        if (e.getUserArgument(0) != null)
          text = new String(e.getUserArgument(0));
        if (e.getUserArgument(1) != null)
          caption = new String(e.getUserArgument(1));
        // Text and caption default to empty strings when their arguments are null; byte arrays
        // become text with the platform default charset.
        type = convertByteArrayToInt(e.getUserArgument(2));

        // The int chosen by the Rulable in showMessage is handed back as the callback return
        // value.
        int result = this.m_Callback.showMessage(text, caption, type);
        e.setReturnValue(result);
      }
      else if (func.equals("RulOnGetControlProp"))
      {
        if (e.getUserArgumentCount() != 4)
        {
          Trace.trace("callback: expected 4 user arguments, found " + e.getUserArgumentCount());
          return;
        }

        String name = "";
        int index = 0;
        String property = "";

        Object value = null;

        String back = "";

        if (e.getUserArgument(0) != null)
          name = new String(e.getUserArgument(0));
        index = convertByteArrayToInt(e.getUserArgument(1));
        property = new String(e.getUserArgument(2));

        // Property names map to the codes passed to the Rulable: Value 0, Enable 1, ReadOnly 2,
        // Visible 4; the set branch below uses the same mapping.
        if (property.compareTo("Value") == 0) {
          value = this.m_Callback.getControlProperty(name, index, 0);
          // No value from the Rulable is answered as an empty text.
          if (value != null)
            back = (String)value;
        }
        else if (property.compareTo("ReadOnly") == 0)
        {
          value = this.m_Callback.getControlProperty(name, index, 2);
        }
        else if (property.compareTo("Enable") == 0)
        {
          value = this.m_Callback.getControlProperty(name, index, 1);
        }
        else if (property.compareTo("Visible") == 0)
        {
          value = this.m_Callback.getControlProperty(name, index, 4);
        }

        // The answer goes back through user argument 3: text bytes for Value, an encoded 1 or 0
        // for the three flag properties, and nothing for an unknown property name.
        if (property.compareTo("Value") == 0) {
          e.setUserArgument(3, back.getBytes());
        } else if ((property.compareTo("ReadOnly") == 0) || (property.compareTo("Enable") == 0) || (property.compareTo("Visible") == 0))
        {
          // For example ReadOnly answered with Boolean.TRUE writes 1 into the buffer, while FALSE
          // or any non-Boolean value, including null, writes 0.
          byte[] bytes = new byte[7];
          if ((value instanceof Boolean)) {
            if (((Boolean)value).booleanValue())
              convertIntToByteArray(1, bytes);
            else
              convertIntToByteArray(0, bytes);
          }
          else {
            convertIntToByteArray(0, bytes);
          }
          e.setUserArgument(3, bytes);
        }

        // The callback reports success even when the property name matched none of the four known
        // ones.
        e.setReturnValue(true);
      }
      else if (func.equals("RulOnSetControlProp"))
      {
        if (e.getUserArgumentCount() != 4)
        {
          Trace.trace("callback: expected 4 user arguments, found " + e.getUserArgumentCount());
          return;
        }

        String name = "";
        int index = 0;
        String property = "";
        String value = "";
        boolean bvalue = false;

        if (e.getUserArgument(0) != null)
          name = new String(e.getUserArgument(0));
        index = convertByteArrayToInt(e.getUserArgument(1));
        // When the property name or the value argument is null, no property is set, but the
        // callback still reports success below.
        if ((e.getUserArgument(2) != null) && (e.getUserArgument(3) != null))
        {
          property = new String(e.getUserArgument(2));

          // A flag value becomes true for any non-zero int; for example an encoded 5 for Enable
          // sets Boolean true with code 1.
          if (property.compareTo("Value") == 0)
            value = new String(e.getUserArgument(3));
          else if (((property.compareTo("ReadOnly") == 0) || (property.compareTo("Enable") == 0) || (property.compareTo("Visible") == 0)) && (convertByteArrayToInt(e.getUserArgument(3)) != 0))
          {
            bvalue = true;
          }

          // Value passes its text as is, and the flag properties pass a Boolean; other property
          // names are dropped without a call.
          if (property.compareTo("Value") == 0)
            this.m_Callback.setControlProperty(name, index, 0, value);
          else if (property.compareTo("ReadOnly") == 0)
            this.m_Callback.setControlProperty(name, index, 2, new Boolean(bvalue));
          else if (property.compareTo("Enable") == 0)
            this.m_Callback.setControlProperty(name, index, 1, new Boolean(bvalue));
          else if (property.compareTo("Visible") == 0)
            this.m_Callback.setControlProperty(name, index, 4, new Boolean(bvalue));
        }

        e.setReturnValue(true);
      }
      else if (func.equals("RulOnToolTip"))
      {
        if (e.getUserArgumentCount() != 5)
        {
          Trace.trace("callback: expected 5 user arguments, found " + e.getUserArgumentCount());
          return;
        }

        String name = "";
        String message = "";
        int xpos = 0;
        int ypos = 0;
        int secs = 0;

        // Tooltip arguments arrive in the order x, y, control name, seconds, message, with only
        // the name and message checked for null.
        xpos = convertByteArrayToInt(e.getUserArgument(0));
        ypos = convertByteArrayToInt(e.getUserArgument(1));
        if (e.getUserArgument(2) != null)
          name = new String(e.getUserArgument(2));
        secs = convertByteArrayToInt(e.getUserArgument(3));
        if (e.getUserArgument(4) != null) {
          message = new String(e.getUserArgument(4));
        }

        // The first argument passed to showTooltip is always an empty string, and the Rulable's
        // boolean answer becomes the callback result.
        boolean result = this.m_Callback.showTooltip("", name, secs, message, xpos, ypos);
        e.setReturnValue(result);
      }
      else if (func.equals("RulOnDuplicateTable"))
      {
        if (e.getUserArgumentCount() != 3)
        {
          Trace.trace("callback: expected 3 user arguments, found " + e.getUserArgumentCount());
          return;
        }

        String name = "";
        int index = 0;

        if (e.getUserArgument(0) != null)
          name = new String(e.getUserArgument(0));
        // Only arguments 0 and 1 are read, though three are required. The success reported by
        // the Rulable becomes the callback result.
        index = convertByteArrayToInt(e.getUserArgument(1));

        // The row at the given index of the named dynamic table is inserted by the Rulable.
        boolean success = this.m_Callback.insertDynamicTableRow(name, index);

        e.setReturnValue(success);
      }
      else if (func.equals("RulOnDeleteTable"))
      {
        if (e.getUserArgumentCount() != 3)
        {
          Trace.trace("callback: expected 3 user arguments, found " + e.getUserArgumentCount());
          return;
        }

        String name = "";
        int index = 0;

        if (e.getUserArgument(0) != null)
          name = new String(e.getUserArgument(0));
        // Same layout as RulOnDuplicateTable. The result is the success reported by
        // deleteDynamicTableRow.
        index = convertByteArrayToInt(e.getUserArgument(1));

        boolean success = this.m_Callback.deleteDynamicTableRow(name, index);

        e.setReturnValue(success);
      }
    }
    catch (RuntimeException e1) {
      // Any runtime failure, including a null Rulable, is printed and rethrown as
      // JJobCallbackException carrying the callback handle, function name and original message.
      e1.printStackTrace();
      throw ((RuntimeException)new JJobCallbackException("JCibDialogJob", e.getHandle(), e.getFunction(), e1.getMessage()).fillInStackTrace());
    }
  }

  @Override
  public synchronized void removeCibDialogCallbackListener(ICibDialogCallbackListener listener)
  {
    this.m_DialogCallbackListener = CallbackEventMulticaster.remove(this.m_DialogCallbackListener, listener);
    // The count goes down on every call, matching the increment in addCibDialogCallbackListener.
    this.m_ListenerAdded -= 1;

    Trace.trace("removed DialogCallbackListener, remaining " + this.m_ListenerAdded + Trace.LINE_SEPARATOR);

    // The job stays a callback listener for the Rul callbacks, whatever the count.
    Trace.trace("m_CallbackListener=" + this.m_CallbackListener + ",m_DialogCallbackListener=" + this.m_DialogCallbackListener + Trace.LINE_SEPARATOR);
  }

  @Override
  public Object executeFunction(String function, Object value)
  {
    // An uninitialized job returns Boolean false before any property is pushed.
    if (!isInitialized()) {
      return new Boolean(false);
    }
    // Current settings are pushed before the function name is checked, so even a null or unknown
    // function sends them.
    executeSetProperties();

    // A null function name returns null without changing ERROR.
    if (function == null) {
      return null;
    }

    // value must be a String for the cast to succeed; it is sent as the action text, and the
    // action result is read back.
    if (function.equals("EXECUTEACTION"))
    {
      setProperty(PROPERTY_EXECUTEACTION, (String)value);

      if (executeSetProperty(PROPERTY_EXECUTEACTION))
      {
        // Only when both the push and the ACTIONRESULT read succeed are the error state and all
        // readable properties refreshed; otherwise null is returned and nothing is refreshed.
        if (executeGetProperty(PROPERTY_ACTIONRESULT))
        {
          fetchLastError();
          executeGetProperties();

          return getProperty(PROPERTY_ACTIONRESULT);
        }

        return null;
      }

      return null;
    }if (function.equals("ACTIVATECALLBACK"))
    {
      // The three keyed calls below set one property, push it, refresh the error state and report
      // Boolean true whatever the push returned.
      setProperty(PROPERTY_ACTIVATECALLBACK, (String)value);

      executeSetProperty(PROPERTY_ACTIVATECALLBACK);

      fetchLastError();

      return new Boolean(true);
    }if (function.equals("DEACTIVATECALLBACK"))
    {
      setProperty(PROPERTY_DEACTIVATECALLBACK, (String)value);

      executeSetProperty(PROPERTY_DEACTIVATECALLBACK);

      fetchLastError();

      return new Boolean(true);
    }if (function.equals("CHANGEFUNCTIONKEY"))
    {
      setProperty("SETFUNCTIONKEY", (String)value);

      executeSetProperty("SETFUNCTIONKEY");

      fetchLastError();

      return new Boolean(true);
    }if (function.equals("ConnectExecute"))
    {
      // ConnectExecute and RunExecute ignore value and use the FUNCTION/EXECUTE protocol with a
      // fixed function name, always returning Boolean true after fetchLastError.
      setPropertyImmediate("FUNCTION", "CWRDlgConnectExecute");

      executeSetProperty("FUNCTION");

      executeGetProperty("EXECUTE");

      fetchLastError();

      return new Boolean(true);
    }if (function.equals("RunExecute"))
    {
      setPropertyImmediate("FUNCTION", "CWRDlgRunExecute");

      executeSetProperty("FUNCTION");

      executeGetProperty("EXECUTE");

      fetchLastError();

      return new Boolean(true);
    }

    // Unknown function names set ERROR -2 with an error text naming the function and return null.
    setProperty("ERROR", new Integer(-2));
    setProperty("ERRORTEXT", "unbekannte Funktion: " + function);

    return null;
  }

  @Override
  public void execute()
  {
    super.execute();
    // The error state is refreshed after every run, so ERROR and ERRORTEXT describe the last
    // execute. A server crash (ERROR 2001) is kept, as in JComodJob.execute.
    if (!hasServerCrashed())
      fetchLastError();
  }

  public void connect()
  {
    // Settings are pushed before the callbacks are activated, and the six callbacks are activated
    // before ConnectExecute, so callbacks raised during connection already have a receiver.
    executeSetProperties();

    executeFunction("ACTIVATECALLBACK", "MessageBoxCallback");
    executeFunction("ACTIVATECALLBACK", "TooltipCallback");
    executeFunction("ACTIVATECALLBACK", "SetControlPropCallback");
    executeFunction("ACTIVATECALLBACK", "GetControlPropCallback");
    executeFunction("ACTIVATECALLBACK", "DuplicateTableCallback");
    executeFunction("ACTIVATECALLBACK", "DeleteTableCallback");

    // executeFunction already calls fetchLastError for this step; the later call fetches the error
    // state again.
    executeFunction("ConnectExecute", "CWRDlgConnectExecute");

    fetchLastError();
  }

  public void run()
  {
    // Expects connect to have run; run itself only starts RunExecute and sets up nothing.
    executeFunction("RunExecute", "CWRDlgRunExecute");
  }

  public void disconnect()
  {
    // Deactivates the same six callback names that connect activated.
    executeFunction("DEACTIVATECALLBACK", "MessageBoxCallback");
    executeFunction("DEACTIVATECALLBACK", "TooltipCallback");
    executeFunction("DEACTIVATECALLBACK", "SetControlPropCallback");
    executeFunction("DEACTIVATECALLBACK", "GetControlPropCallback");
    executeFunction("DEACTIVATECALLBACK", "DuplicateTableCallback");
    executeFunction("DEACTIVATECALLBACK", "DeleteTableCallback");

    fetchLastError();
  }

  public JCibRulJob()
  {
    // The constructor registers the job as a callback listener itself, once, for the Rul
    // callbacks; dialog listeners do not register it again.
    this.m_JobIdentification = "rul";

    if (this.m_ListenerAdded == 0)
      addCallbackListener(this);
  }

  @Override
  protected void fetchLastError()
  {
    // EXECUTE is re-declared before each query so it matches what is read: an Integer error code
    // first, then text for the error message.
    this.m_Properties.initializeProperty("EXECUTE", 1, "CWR", "Execute", "Execute", new String[0], "", true, true);

    setProperty("FUNCTION", "CWRDlgGetError");
    executeSetProperty("FUNCTION");
    executeGetProperty("EXECUTE");
    setProperty("ERROR", (Integer)getProperty("EXECUTE"));

    // A null or non-positive code counts as no error and clears ERRORTEXT, so ERROR 0 always pairs
    // with null text.
    if ((getProperty("ERROR") == null) || (((Integer)getProperty("ERROR")).intValue() <= 0))
    {
      setProperty("ERRORTEXT", null);
    }
    else
    {
      // This second declaration leaves EXECUTE in text form until the next re-declaration here or
      // in initializeBaseProperties.
      this.m_Properties.initializeProperty("EXECUTE", 3, "CWR", "Execute", "Execute", new String[0], "", true, true);

      setProperty("FUNCTION", "CWRDlgGetErrorText");
      executeSetProperty("FUNCTION");
      executeGetProperty("EXECUTE");
      setProperty("ERRORTEXT", (String)getProperty("EXECUTE"));
    }
  }

  @Override
  protected String getJobPrefix()
  {
    // Matches the group name passed for every property in initializeAllProperties and the start of
    // every FUNCTION name this class sends.
    return "CWRDlg";
  }
}

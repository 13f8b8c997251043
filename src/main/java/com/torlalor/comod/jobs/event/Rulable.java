package com.torlalor.comod.jobs.event;

/**
 * This interface describes some typical features of Dialog and WebForm/PopUp.
 * These features are all Rol Commands which can be executed by a Job from Rol.
 */
public interface Rulable {
    /* property keys for the getProperty()/setProperty() functions (see below) */
    /** The textual content of a control (datatype String) see JRules help for control "Text" */
    int VALUE=0;
    /** The availability of a control (datatype Boolean) (see JRules help for any control, e.g. WRDCHECK) */
    int ENABLED=1;
    /** The editability of a control (datatype Boolean) (see JRules help for any control, e.g. WRDCHECK) */
    int READONLY=1<<1;
    /** The visibility of a control (datatype Boolean) (see JRules help for any control, e.g. WRDCHECK) */
    int VISIBLE=1<<2;
    
    /* kinds of focusing controls */
    /** focus the specified item */
    int FOCUS_SELF=0;
    /** focus the next item after the specified one */
    int FOCUS_NEXT=1;
    /** focus the previous item before the specified one */
    int FOCUS_PREVIOUS=-1;
    
    /**
     * Calls the Rol function OPSETCONTROLPROPERTY. Most of the properties of the named control can be changed.
     * For further information consult the Rol reference manual.
     * @param formName
     * @param index
     * @param key mask of Rulable.VALUE, Rulable.ENABLED, Rulable.READONLY, Rulable.VISIBLE
     * @param value
     * @return true if the function succeedes
     */
    boolean setControlProperty(String formName, int index, int key, Object value);
    
    /**
     * Calls the Rol function OPGETCONTROL. The value of the named control can be queried.
     * For further information consult the Rol reference manual.
     * @param formName of the web form (popup only)
     * @param controlIndex
     * @param key mask of Rulable.VALUE, Rulable.ENABLED, Rulable.READONLY, Rulable.VISIBLE
     * @return the value of the named control of type String for Rulable.VALUE, type Boolean for Rulable.ENABLED, ...
     */
    Object getControlProperty(String formName, int controlIndex, int key);
    
    /**
     * Calls the Rol function OPINSERTCONTROLROWS. In a dynamic table of the named control a new row is inserted.
     * For further information consult the Rol reference manual.
     * @param formName
     * @param controlIndex
     * @return true if the function succeedes
     */
    boolean insertDynamicTableRow(String formName, int controlIndex);
    
    /**
     * Calls the Rol function OPDELETECONTROLROWS. In a dynamic table of the named control one row is deleted.
     * For further information consult the Rol reference manual.
     * @param formName of the web form (popup only)
     * @param controlIndex
     * @return true if the function succeedes
     */
    boolean deleteDynamicTableRow(String formName, int controlIndex);
    
    /**
     * Calls the Rol function RULOPSHOWMESSAGETEXT. A simple RolMessageBox is invoked.
     * @param message
     * @param title of the messagebox
     * @param flags Defined in the Rol reference manual. RulMB_OK, RulMB_YESNO, RulMB_YESNOCANCEL, ...
     * @return an index value indicating which choice has been made
     */
    int showMessage(String message, String title, int flags);
    
    /**
     * Calls the Rol function OPSETFOCUSONCONTROL. This functions focuses the named control with respect to navigation mode.
     * For example the field after field 3 is field 4 or 1 based focusing.
     * @param formName
     * @param name
     * @param controlIndex
     * @param navigation is one of Rulable.FOCUS_NEXT, Rulable.FOCUS_PREVIOUS, Rulable.FOCUS_SELF
     * @return true if the named control could be focused
     */
    boolean setFocusOnControl(String formName, String name, int controlIndex, int navigation);
    
    /**
     * Calls the Rol function OPSETFOCUSONFIRSTCONTROL.
     * The function focuses the first control of the given Dialog/PopUp/Browser.
     * @param formName
     * @return true if the function succeeds
     */
    boolean setFocusOnFirstControl(String formName);
    
    /**
     * Calls the Rol function OPSETCONTROLSELECTION. A text selection can be made in the named text control.
     * For further information consult the Rol reference manual.
     * @param formName
     * @param name Name of the controll
     * @param controlIndex index
     * @param from Index where the text selection starts
     * @param to Index where the text selection stops
     * @return true if the function succeedes
     */
    boolean setControlSelection(String formName, String name, int controlIndex, int from, int to);
    
        /**
     * Calls the Rol function OPSHOWTOOLTIP. A tooltip can be set on the named control.
     * This tooltip overrides any other tooltip that control currently has, but does not
     * change the controls own tooltip.
     * For further information consult the Rol reference manual.
     * @param formName
     * @param name
     * @param controlIndex
     * @param text Text for the tooltip
     * @param x Horizontal position for the tooltip
     * @param y Vertical position for the tooltip
     * @return true if the function succeedes
     */
    boolean showTooltip(String formName, String name, int controlIndex, String text, int x, int y);
}

/*
 * Implements every dialog listener method by writing one trace line through Trace.trace, ending in
 * Trace.LINE_SEPARATOR. No method touches the event, so its Return stays true and its other fields
 * stay as built. String concatenation prints any null control or value as "null". A subclass that
 * overrides a method without calling super loses that method's trace line.
 */
package com.torlalor.comod.jobs.event;

import de.torlalor.jcomod.util.trace.Trace;

public class JCibDialogCallbackAdapter implements ICibDialogCallbackListener {

	public void callbackDialogStop() {
		
	}
	/**
	 * Example: control "NAME", index 0, value "x" and direction 1 give: callbackDialogOnEnter():
	 * Entering Control NAME[0] "x", Direction= 1
	 */
	@Override
	public void callbackDialogOnEnter(DialogOnEnterCallbackEvent event) {
		Trace.trace("callbackDialogOnEnter(): Entering Control "
				+ event.Control + "[" + event.Index + "] \"" + event.Value
				+ "\", Direction= " + event.TabDirection + Trace.LINE_SEPARATOR);
	}
	/**
	 * Shows the control being left as name[index] "value", followed by the next control as
	 * name[index].
	 */
	@Override
	public void callbackDialogOnLeave(DialogOnLeaveCallbackEvent event) {
		Trace.trace("callbackDialogOnLeave(): Leaving Control "
				+ event.Control + "[" + event.Index + "] \"" + event.Value
				+ "\", next Control " 
				+ event.NextControl + "[" + event.NextIndex + "]"
				+ Trace.LINE_SEPARATOR);
	}
	/**
	 * Prints the int ReturnValue. The boolean Return is neither read nor changed.
	 */
	@Override
	public void callbackDialogOnStop(DialogOnStopCallbackEvent event) {
		Trace.trace("callbackDialogOnStop(): from Control " + event.Control
				+ " returnvalue " + event.ReturnValue
				+ Trace.LINE_SEPARATOR);
	
	}
	/**
	 * Traces only the method name; the user data is not printed.
	 */
	@Override
	public void callbackDialogOnInit(DialogOnInitCallbackEvent event) {
		Trace.trace("callbackDialogOnInit()" + Trace.LINE_SEPARATOR);
		
	}
	@Override
	public void callbackDialogOnInit2(DialogOnInit2CallbackEvent event) {
		Trace.trace("callbackDialogOnInit2()" + Trace.LINE_SEPARATOR);
		
	}
	@Override
	public void callbackDialogOnDefault(DialogOnDefaultCallbackEvent event) {
		Trace.trace("callbackDialogOnDefault()" + Trace.LINE_SEPARATOR);
	}
	@Override
	public void callbackDialogOnValue(DialogOnValueCallbackEvent event) {
		Trace.trace("callbackDialogOnValue(): change Control "
				+ event.Control + "[" + event.Index + "] to \""
				+ event.Value + "\"" + Trace.LINE_SEPARATOR);
	}
	/**
	 * The insert label follows the row number with no space. For example, index 3 with InsertFlag
	 * true gives "row 3(insert)", and false gives "row 3(delete)". InsertReason is not printed.
	 */
	@Override
	public void callbackDialogOnTable(DialogOnTableCallbackEvent event) {
		Trace.trace("callbackDialogOnTable(): ControlNames \""
				+ event.ControlNames + "\"" + " row " + event.Index
				+ (event.InsertFlag ? "(insert)" : "(delete)") 
				+ Trace.LINE_SEPARATOR);
		
	}
	/**
	 * Same trace format as the table callback, so only the method name tells the two lines apart.
	 */
	@Override
	public void callbackDialogOnAfterTable(DialogOnAfterTableCallbackEvent event) {
		Trace.trace("callbackDialogOnAfterTable(): ControlNames \""
				+ event.ControlNames + "\"" + " row " + event.Index
				+ (event.InsertFlag ? "(insert)" : "(delete)") 
				+ Trace.LINE_SEPARATOR);
		
	}
	@Override
	public void callbackDialogOnTextboxPopup(DialogOnTextboxPopupCallbackEvent event) {
		Trace.trace("callbackDialogOnTextboxPopup(): ControlName \""
				+ event.ControlName + "\"" + " PopupEntries \""
				+ event.PopupEntries + "\""
				+ Trace.LINE_SEPARATOR);
		
	}
	/**
	 * Prints the chosen popup entry and the selected text side by side. The writable SelectedText
	 * is read, not changed.
	 */
	@Override
	public void callbackDialogOnTextboxEntry(DialogOnTextboxEntryCallbackEvent event) {
		Trace.trace("callbackDialogOnTextboxEntry(): ControlName \""
				+ event.ControlName + "\"" + " SelectedPopupEntry \""
				+ event.SelectedPopupEntry + "\"" + " Selected Text: \"" +
				event.SelectedText + "\""
				+ Trace.LINE_SEPARATOR);
		
	}
	@Override
	public void callbackDialogOnAttributeChange(DialogOnAttributeChangeCallbackEvent event) {
		Trace.trace("callbackDialogOnTextboxEntry(): ControlName \""
				+ event.ControlName + "\"" + " Copy \"" + event.Index
				+ "\"" + " ControlValue \"" + event.ControlValue + "\""
				+ " OldState: \"" + event.OldState + "\"" 
				+ " NewState: \"" + event.NewState 
				+ Trace.LINE_SEPARATOR);
		
	}

}

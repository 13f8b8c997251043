/*
 * Tests the dialog job against callbacks scripted through StandIn. Listener writes each event's
 * fields into seen and sets replies on some events, and callbackReplies pulls from a drained log
 * what the runtime got back for each callback, so a test can compare what Java saw with what was
 * answered. The tests cover the property names sent to CWRDlg, the modeless functions, and how
 * adding and removing listeners changes delivery and replies.
 */
package com.torlalor.comod.jobs;

import static org.junit.jupiter.api.Assertions.*;

import com.torlalor.comod.jobs.event.*;

import org.junit.jupiter.api.Test;

/** The dialog job against the runtime stand-in: properties out, callbacks to the listener, replies back. */
class JCibDialogJobTest
{
	/** Writes each event it gets, with its fields, and hands replies back. */
	static class Listener extends JCibDialogCallbackAdapter
	{
		/**
		 * Each event appends its fields followed by ';', so one string comparison checks both
		 * order and content.
		 */
		final StringBuilder seen = new StringBuilder();
		/**
		 * The Return given to DlgOnLeave; a test sets it false to turn that reply into 0.
		 */
		boolean leaveReturn = true;

		public void callbackDialogOnLeave(DialogOnLeaveCallbackEvent e) { seen.append("leave " + e.Control + " " + e.Index + " " + e.Value + " " + e.NextControl + " " + e.NextIndex + " " + e.UserData + ";"); e.Return = leaveReturn; }
		public void callbackDialogOnEnter(DialogOnEnterCallbackEvent e) { seen.append("enter " + e.Control + " " + e.Index + " " + e.Value + " " + e.TabDirection + ";"); }
		public void callbackDialogOnStop(DialogOnStopCallbackEvent e) { seen.append("stop " + e.Control + " " + e.ReturnValue + " " + e.Return + ";"); }
		public void callbackDialogOnDefault(DialogOnDefaultCallbackEvent e) { seen.append("default;"); }
		public void callbackDialogOnInit2(DialogOnInit2CallbackEvent e) { seen.append("init " + e.Type + " " + e.Control + " " + e.Index + " " + e.Value + ";"); }
		public void callbackDialogOnValue(DialogOnValueCallbackEvent e) { seen.append("value " + e.Control + " " + e.Index + " " + e.Value + ";"); }
		public void callbackDialogOnTable(DialogOnTableCallbackEvent e) { seen.append("table " + e.ControlNames + " " + e.Index + " " + e.InsertFlag + ";"); }
		public void callbackDialogOnAfterTable(DialogOnAfterTableCallbackEvent e) { seen.append("aftertable " + e.ControlNames + " " + e.Index + " " + e.InsertFlag + ";"); }
		/**
		 * PopupEntries is the reply text, which the runtime logs as arg1.
		 */
		public void callbackDialogOnTextboxPopup(DialogOnTextboxPopupCallbackEvent e) { seen.append("popup " + e.ControlName + ";"); e.PopupEntries = "Berlin|Bonn"; }
		/**
		 * SelectedText is the reply text, which the runtime logs as arg2.
		 */
		public void callbackDialogOnTextboxEntry(DialogOnTextboxEntryCallbackEvent e) { seen.append("entry " + e.ControlName + " " + e.SelectedPopupEntry + ";"); e.SelectedText = "Bonn"; }
		/**
		 * Return false makes the runtime log reply=0 for this event.
		 */
		public void callbackDialogOnAttributeChange(DialogOnAttributeChangeCallbackEvent e) { seen.append("attribute " + e.ControlName + " " + e.Index + " " + e.ControlValue + " " + e.OldState + " " + e.NewState + ";"); e.Return = false; }
	}

	static String callbackReplies(String log)
	{
		StringBuilder sb = new StringBuilder();
		// Keeps what follows " callback ", which is 10 characters long, of each such line and
		// closes each part with ';'.
		log.lines().filter(l -> l.contains(" callback ")).forEach(l -> sb.append(l.substring(l.indexOf(" callback ") + 10)).append(';'));
		return sb.toString();
	}

	@Test
	void modalDialogSendsPropertiesAndAnswersEveryCallback() throws Exception
	{
		// Each callback line raises one dialog event through LeaveCallback with the arguments that
		// follow; the set line gives the value read into PRESSEDBUTTON.
		StandIn.script(
			"callback LeaveCallback DlgOnLeave city 1 Bonn street 9",
			"callback LeaveCallback DlgOnEnter city 2 Bonn 1",
			"callback LeaveCallback DlgOnStop OK 1",
			"callback LeaveCallback DlgOnDefault",
			"callback LeaveCallback DlgOnInit order.rul order.csv 1 /ws",
			"callback LeaveCallback DlgOnValue city 1 Bonn",
			"callback LeaveCallback DlgOnTable rows 3 1",
			"callback LeaveCallback DlgOnAfterTable rows 3 0",
			"callback LeaveCallback DlgOnTextboxPopup city x",
			"callback LeaveCallback DlgOnTextboxEntry Bonn city x",
			"callback LeaveCallback DlgOnAttributeChange city 1 Bonn 2 0",
			"set CWRDlgPressedButton OK");
		StandIn.log();
		JCibDialogJob job = new JCibDialogJob();
		assertTrue(job.initialize());
		Listener listener = new Listener();
		job.addCibDialogCallbackListener(listener);
		job.setProperty("INPUTFILE", "order.htm");
		job.setProperty("RULFILE", "order.rul");
		job.setProperty("DATAFILE", "order.csv");
		job.setProperty("WORKSPACE", "/ws");
		// Numeric properties are given as int and reach CWRDlg as decimal text.
		job.setProperty("DIALOGXPOS", 10);
		job.setProperty("DIALOGWIDTH", 800);
		job.setProperty("BACKGROUNDCOLOR", 3);
		job.setProperty("HTMLBACKGROUNDCOLOR", 4);
		job.setProperty("CALLBACKUSERDATA", 997);
		// The activated callback name is also sent to CWRDlg, as CWRDlgActivateCallback.
		job.executeFunction("ACTIVATECALLBACK", "LeaveCallback");
		job.execute();
		String log = StandIn.log();
		String line = log.lines().filter(l -> l.contains(" CWRDlg ")).findFirst().orElse("");
		for (String expected : new String[] {"CWRDlgHtmlFile=order.htm", "CWRDlgRulFile=order.rul", "CWRDlgDataFile=order.csv", "CWRDlgWorkspace=/ws",
				"CWRDlgXpos=10", "CWRDlgWidth=800", "CWRDlgBackgroundColor=3", "CWRDlgHtmlBackgroundColor=4", "CWRDlgCallbackUserdata=997", "CWRDlgActivateCallback=LeaveCallback"})
			assertTrue(line.contains(" " + expected), expected + " in " + line);
		// The leave event carries 997 from CALLBACKUSERDATA, and the flags 1 and 0 of the two
		// table events arrive as true and false.
		assertEquals("leave city 1 Bonn street 9 997;enter city 2 Bonn 1;stop OK 1 true;default;init order.rul order.csv 1 /ws;value city 1 Bonn;"
			+ "table rows 3 true;aftertable rows 3 false;popup city;entry city Bonn;attribute city 1 Bonn 2 0;", listener.seen.toString());
		// Every callback is answered with 1 except DlgOnAttributeChange, on which Listener sets
		// Return false.
		assertEquals("DlgOnLeave returned true reply=1;DlgOnEnter returned true reply=1;DlgOnStop returned true reply=1;DlgOnDefault returned true reply=1;"
			+ "DlgOnInit returned true reply=1;DlgOnValue returned true reply=1;DlgOnTable returned true reply=1;DlgOnAfterTable returned true reply=1;"
			+ "DlgOnTextboxPopup returned true reply=1 arg1=Berlin|Bonn;DlgOnTextboxEntry returned true reply=1 arg2=Bonn;DlgOnAttributeChange returned true reply=0;",
			callbackReplies(log));
		assertEquals("OK", job.getProperty("PRESSEDBUTTON"));
		assertEquals(Integer.valueOf(0), job.getProperty("ERROR"));
	}

	@Test
	void modelessDialogRunsActionsAndRemovesTheBrowser() throws Exception
	{
		// CWRDlg is scripted to fail with 12, and EXECUTEACTION is to answer 7.
		StandIn.script("set CWRDlgActionResult 7", "fail CWRDlg 12 \"form missing\"");
		JCibDialogJob job = new JCibDialogJob();
		assertTrue(job.initialize());
		job.setProperty("MODELESS", Boolean.TRUE);
		StandIn.log();
		job.execute();
		assertTrue(StandIn.log().contains(" CWRDlgModeless=1"));
		assertEquals(Integer.valueOf(12), job.getProperty("ERROR"));
		assertEquals("form missing", job.getProperty("ERRORTEXT"));
		// The action and function-key functions still answer after the failed modeless run.
		assertEquals(Integer.valueOf(7), job.executeFunction("EXECUTEACTION", "save"));
		assertEquals(Boolean.TRUE, job.executeFunction("CHANGEFUNCTIONKEY", "F5=save"));
		// CLOSE with a null argument returns null and sets ERROR to -2.
		assertNull(job.executeFunction("CLOSE", null));
		assertEquals(Integer.valueOf(-2), job.getProperty("ERROR"));
		job.setProperty("MODELESS", Boolean.FALSE);
		job.setProperty("REMOVEBROWSER", 1);
		// This run is not checked; the line of the run after it still carries the action, the key
		// function and REMOVEBROWSER, so they stay in the job from one run to the next.
		job.execute();
		StandIn.log();
		job.execute();
		String line = StandIn.log().lines().filter(l -> l.contains(" CWRDlg ")).findFirst().orElse("");
		for (String expected : new String[] {"CWRDlgModeless=0", "CWRDlgExecuteAction=save", "CWRDlgSetKeyFunction=F5=save", "CWRDlgRemoveBrowser=1"})
			assertTrue(line.contains(" " + expected), expected + " in " + line);
	}

	@Test
	void listenersAreCountedAndMalformedCallbacksDropped() throws Exception
	{
		// ValueCallback raises three events, and the first of them has fewer arguments than
		// DlgOnStop takes.
		StandIn.script("callback ValueCallback DlgOnStop OK", "callback ValueCallback DlgOnValue city 1 Bonn", "callback ValueCallback DlgOnLeave city 1 Bonn street 9");
		JCibDialogJob job = new JCibDialogJob();
		assertTrue(job.initialize());
		Listener first = new Listener(), second = new Listener();
		job.addCibDialogCallbackListener(first);
		job.addCibDialogCallbackListener(second);
		job.executeFunction("ACTIVATECALLBACK", "ValueCallback");
		// After second is removed, only first remains registered.
		job.removeCibDialogCallbackListener(second);
		StandIn.log();
		job.execute();
		// DlgOnStop with one argument instead of two reaches nobody and gets no reply
		assertEquals("value city 1 Bonn;leave city 1 Bonn street 9 0;", first.seen.toString());
		assertEquals("", second.seen.toString());
		assertEquals("DlgOnStop returned true reply=0;DlgOnValue returned true reply=1;DlgOnLeave returned true reply=1;", callbackReplies(StandIn.log()));
		// a false Return is only the reply: the listener stays registered; once it is removed the job
		// hears no more callbacks, and a listener added later gets them again
		first.leaveReturn = false;
		job.execute();
		assertEquals("DlgOnStop returned true reply=0;DlgOnValue returned true reply=1;DlgOnLeave returned true reply=0;", callbackReplies(StandIn.log()));
		// Clearing seen shows that the next run delivers the same two events to first again.
		first.seen.setLength(0);
		job.execute();
		assertEquals("value city 1 Bonn;leave city 1 Bonn street 9 0;", first.seen.toString());
		job.removeCibDialogCallbackListener(first);
		StandIn.log();
		job.execute();
		// With no listener left, every reply is 0, even for events that a listener would answer
		// with 1.
		assertEquals("DlgOnStop returned true reply=0;DlgOnValue returned true reply=0;DlgOnLeave returned true reply=0;", callbackReplies(StandIn.log()));
		job.addCibDialogCallbackListener(second);
		job.execute();
		// second was empty before, so this is only what the run after re-adding delivered.
		assertEquals("value city 1 Bonn;leave city 1 Bonn street 9 0;", second.seen.toString());
	}
}

package com.torlalor.comod.jobs;

import static org.junit.jupiter.api.Assertions.*;

import com.torlalor.comod.jobs.event.*;

import org.junit.jupiter.api.Test;

/** The rules job against the runtime stand-in: its Rul callbacks reach the caller's Rulable once, with replies back. */
class JCibRulJobTest
{
	/** Writes each call it gets and answers with fixed values. */
	static class Form implements Rulable
	{
		final StringBuilder calls = new StringBuilder();
		Object value = "Miller";

		public boolean setControlProperty(String formName, int index, int key, Object value) { calls.append("set " + formName + " " + index + " " + key + " " + value + ";"); return true; }
		public Object getControlProperty(String formName, int controlIndex, int key) { calls.append("get " + formName + " " + controlIndex + " " + key + ";"); return key == VALUE ? value : key == ENABLED; }
		public boolean insertDynamicTableRow(String formName, int controlIndex) { calls.append("insert " + formName + " " + controlIndex + ";"); return true; }
		public boolean deleteDynamicTableRow(String formName, int controlIndex) { calls.append("delete " + formName + " " + controlIndex + ";"); return true; }
		public int showMessage(String message, String title, int flags) { calls.append("message " + message + " " + title + " " + flags + ";"); return 6; }
		public boolean setFocusOnControl(String formName, String name, int controlIndex, int navigation) { return false; }
		public boolean setFocusOnFirstControl(String formName) { return false; }
		public boolean setControlSelection(String formName, String name, int controlIndex, int from, int to) { return false; }
		public boolean showTooltip(String formName, String name, int controlIndex, String text, int x, int y) { calls.append("tooltip " + name + " " + controlIndex + " " + text + " " + x + " " + y + ";"); return true; }
	}

	@Test
	void rulesRunCallTheRulableOnceAndDisconnectSwitchesEveryCallbackOff() throws Exception
	{
		StandIn.script(
			"callback MessageBoxCallback RulOnMessageBox \"Really?\" Order 4",
			"callback GetControlPropCallback RulOnGetControlProp name 2 Value x",
			"callback GetControlPropCallback RulOnGetControlProp paid 0 Enable x",
			"callback GetControlPropCallback RulOnGetControlProp paid 0 Visible x",
			"callback SetControlPropCallback RulOnSetControlProp name 1 Value Smith",
			"callback SetControlPropCallback RulOnSetControlProp paid 1 ReadOnly 1",
			"callback TooltipCallback RulOnToolTip 10 20 name 3 Hint",
			"callback DuplicateTableCallback RulOnDuplicateTable rows 2 0",
			"callback DeleteTableCallback RulOnDeleteTable rows 2 0",
			"callback DeleteTableCallback RulOnDeleteTable rows 2",
			"set CWRDlgCallbackOnDynamicTableRowCount 5");
		JCibRulJob job = new JCibRulJob();
		Form form = new Form();
		job.setCallback(form);
		assertTrue(job.initialize());
		job.addCibDialogCallbackListener(new JCibDialogCallbackAdapter());
		job.setProperty("INPUTFILE", "order.htm");
		job.setProperty("RULFILE", "order.rul");
		job.setPropertyImmediate("BACKGROUNDCOLOR", 3);
		job.setPropertyImmediate("HTMLTABLEBACKGROUNDCOLOR", 5);
		job.setProperty("CALLBACKUSERDATA", 42);
		job.connect();
		form.calls.setLength(0);
		StandIn.log();
		job.run();
		String log = StandIn.log();
		String line = log.lines().filter(l -> l.contains(" CWRDlgRunExecute ")).findFirst().orElse("");
		assertTrue(line.startsWith("[jcomod stand-in] rul CWRDlgRunExecute"), line);
		for (String expected : new String[] {"CWRDlgHtmlFile=order.htm", "CWRDlgRulFile=order.rul", "CWRDlgCallbackUserdata=42", "CWRDlgBackgroundColor=3", "CWRDlgHtmlTableBackgroundColor=5"})
			assertTrue(line.contains(" " + expected), expected + " in " + line);
		assertEquals("message Really? Order 4;get name 2 0;get paid 0 1;get paid 0 4;set name 1 0 Smith;set paid 1 2 true;tooltip name 3 Hint 10 20;insert rows 2;delete rows 2;",
			form.calls.toString());
		// the last RulOnDeleteTable lacks an argument and is dropped; Value goes back as text, the flags as a 7-byte buffer holding the int in its first four bytes
		assertEquals("RulOnMessageBox returned true reply=6;RulOnGetControlProp returned true reply=1 arg3=Miller;"
			+ "RulOnGetControlProp returned true reply=1 arg3=|||\u0001|||;RulOnGetControlProp returned true reply=1 arg3=|||||||;"
			+ "RulOnSetControlProp returned true reply=1;RulOnSetControlProp returned true reply=1;RulOnToolTip returned true reply=1;"
			+ "RulOnDuplicateTable returned true reply=1;RulOnDeleteTable returned true reply=1;RulOnDeleteTable returned true reply=0;",
			JCibDialogJobTest.callbackReplies(log));

		assertEquals(5, job.OnDynamicTableRowCount("rows", 1));
		job.disconnect();
		form.calls.setLength(0);
		StandIn.log();
		job.run();
		assertEquals("", form.calls.toString());
		assertEquals("", JCibDialogJobTest.callbackReplies(StandIn.log()));
	}

	@Test
	void aControlWithoutValueIsAnsweredWithEmptyText() throws Exception
	{
		StandIn.script("callback GetControlPropCallback RulOnGetControlProp name 2 Value x");
		JCibRulJob job = new JCibRulJob();
		Form form = new Form();
		form.value = null;
		job.setCallback(form);
		assertTrue(job.initialize());
		job.connect();
		StandIn.log();
		job.run();
		assertEquals("RulOnGetControlProp returned true reply=1 arg3=;", JCibDialogJobTest.callbackReplies(StandIn.log()));
		job.disconnect();
	}

	@Test
	void controlEventsStageTheirDataAndRunTheirFunction() throws Exception
	{
		StandIn.script();
		JCibRulJob job = new JCibRulJob();
		assertTrue(job.initialize());
		JCibDialogJobTest.Listener listener = new JCibDialogJobTest.Listener();
		job.addCibDialogCallbackListener(listener);
		StandIn.log();
		assertTrue(job.onControlEvent(new OnLeaveEvent(this, "city", 1, "Bonn", "street", 2)));
		assertTrue(job.onControlEvent(new OnChangeEvent(this, "zip", 3, "53111")));
		assertTrue(job.onControlEvent(new OnRightClickEvent(this, "city", 1, 40, 50)));
		assertTrue(job.onControlEvent(new OnMouseOverEvent(this, "city", 1, 60, 70)));
		assertTrue(job.onControlEvent(new OnEnterEvent(this, "street", 2)));
		assertTrue(job.onControlEvent(new OnTableEvent(this, "rows", 4, true)));
		assertFalse(job.onControlEvent(new OnDefaultEvent(this, "city")));
		assertEquals("leave city 1 Bonn street 2 0;", listener.seen.toString());
		String[] lines = StandIn.log().lines().filter(l -> l.contains(" rul ")).toArray(String[]::new);
		assertEquals(6, lines.length);
		String[][] expected = {
			{"CWRDlgCallbackOnLeaveExecute", "CWRDlgCallbackOnLeaveControl=city", "CWRDlgCallbackOnLeaveIndex=1", "CWRDlgCallbackOnLeaveNextControl=street", "CWRDlgCallbackOnLeaveNextIndex=2"},
			{"CWRDlgCallbackOnChangeExecute", "CWRDlgCallbackOnLeaveControl=zip", "CWRDlgCallbackOnLeaveIndex=3"},
			{"CWRDlgCallbackOnRightClickExecute", "CWRDlgCallbackOnRightClickControl=city", "CWRDlgCallbackOnRightClickXPos=40", "CWRDlgCallbackOnRightClickYPos=50"},
			{"CWRDlgCallbackOnMouseOverExecute", "CWRDlgCallbackOnMouseOverControl=city", "CWRDlgCallbackOnMouseOverXPos=60", "CWRDlgCallbackOnMouseOverYPos=70"},
			{"CWRDlgCallbackOnEnterExecute", "CWRDlgCallbackOnEnterControl=street", "CWRDlgCallbackOnEnterIndex=2"},
			{"CWRDlgCallbackOnTableExecute", "CWRDlgCallbackOnCopyControlNames=rows", "CWRDlgCallbackOnCopyCopy=4", "CWRDlgCallbackOnCopyInsert=1"}};
		for (int i = 0; i < expected.length; i++)
			for (String e : expected[i])
				assertTrue(lines[i].contains(" " + e), e + " in " + lines[i]);
	}

	@Test
	void valueEventsGoOutAndThePressedButtonComesBackUnderTheirNames() throws Exception
	{
		StandIn.script("set CWRDlgPressedButton OK");
		JCibRulJob job = new JCibRulJob();
		assertTrue(job.initialize());
		job.setProperty("ONVALUEEVENTS", Boolean.TRUE);
		StandIn.log();
		job.execute();
		StandIn.ran("CWRDlg", "CWRDlgAdditionalValueEvents=1");
		assertEquals("OK", job.getProperty("PRESSEDBUTTON"));
	}
}

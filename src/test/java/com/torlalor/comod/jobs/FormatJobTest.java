/*
 * Drives the format job through its properties, functions and callbacks, with the runtime's
 * answers scripted through StandIn. Recorder collects each callback event so a test can check the
 * fields that reached Java, and it writes a reply into FormatOnRec; runs cuts a drained log down
 * to the lines of one runtime function, which lets tests count load, save and print calls.
 * Scripted callbacks reach a listener only after ACTIVATECALLBACK has named the callback and while
 * a listener is registered.
 */
package com.torlalor.comod.jobs;

import static org.junit.jupiter.api.Assertions.*;

import com.torlalor.comod.jobs.event.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EventObject;
import java.util.List;

import org.junit.jupiter.api.Test;

/** The format job against the runtime stand-in, as a caller drives it. */
class FormatJobTest
{
	/** Records the events a job delivers and answers FormatOnRec with a new text. */
	static class Recorder extends JCibFormatCallbackAdapter
	{
		/**
		 * Events are kept in arrival order, so last can pick the latest event of a type.
		 */
		final List<EventObject> events = new ArrayList<EventObject>();
		/**
		 * The text and length that FormatOnRec arrived with, joined as text/length before the
		 * reply overwrites them.
		 */
		String recText;
		public void callbackFormatOnView(FormatOnViewCallbackEvent e) { events.add(e); }
		public void callbackFormatOnPage(FormatOnPageCallbackEvent e) { events.add(e); }
		public void callbackFormatOnAbortDoc(FormatOnAbortDocCallbackEvent e) { events.add(e); }
		public void callbackFormatOnField(FormatOnFieldCallbackEvent e) { events.add(e); }
		public void callbackFormatOnSignInfo(FormatOnSignInfoCallbackEvent e) { events.add(e); }
		public void callbackFormatOnSign(FormatOnSignCallbackEvent e) { events.add(e); }
		public void callbackFormatOnRec(FormatOnRecCallbackEvent e)
		{
			events.add(e);
			recText = e.FieldText + "/" + e.TextLength;
			// Setting FieldText and TextLength on the event is the reply; the runtime then logs
			// the new values as arg1 and arg2.
			e.FieldText = "Schmidt";
			e.TextLength = 7;
		}
		<T> T last(Class<T> type)
		{
			// The loop goes over all events and keeps overwriting found, so the result is the last
			// match; a type that never arrived fails with its simple class name as the message.
			T found = null;
			for (EventObject e : events)
				if (type.isInstance(e))
					found = type.cast(e);
			assertNotNull(found, type.getSimpleName());
			return found;
		}
	}

	/** The stand-in's log lines of the runs of a function. */
	static List<String> runs(String log, String function)
	{
		List<String> lines = new ArrayList<String>();
		for (String l : log.split("\n"))
			if (l.startsWith("[jcomod stand-in] ") && l.contains(" " + function + " handle="))
				lines.add(l);
		return lines;
	}

	static JCibFormatJob job()
	{
		JCibFormatJob job = new JCibFormatJob();
		assertTrue(job.initialize());
		return job;
	}

	@Test
	void formatsToPdfAndDeliversCallbacks() throws Exception
	{
		// Each callback line makes the runtime raise the named event through PageCallback with the
		// values that follow; the braced part of FormatOnPage becomes PageInfo.
		StandIn.script(
			"callback PageCallback FormatOnPage 2 5 0 21000 29700 0 0 0 0 {Paper=A4;Tray=1}",
			"callback PageCallback FormatOnView 3 5 0 21000 29700 0 0 0 0",
			"callback PageCallback FormatOnField 7 Name",
			"callback PageCallback FormatOnRec 7 Mayer 5",
			"callback PageCallback FormatOnSignInfo 10 20 30 40 50 60",
			"callback PageCallback FormatOnSign key 1234");
		JCibFormatJob job = job();
		assertEquals("5.2.0", job.getProperty("VERSIONSTRING"));
		Recorder recorder = new Recorder();
		job.addCibFormatCallbackListener(recorder);
		job.setProperty("LICENSEKEY", "KEY-1");
		job.setProperty("INPUTFILE", "letter.rtf");
		job.setProperty("OUTPUTFILE", "letter.pdf");
		job.setProperty("OUTPUTFORMAT", "FormatPdf");
		// CALLBACKUSERDATA goes in as CWRPrintCallbackUserdata and comes back as UserData in the
		// page event, here 777.
		job.setProperty("COPIES", new Integer(2));
		job.setProperty("CALLBACKUSERDATA", new Integer(777));
		// ACTIVATECALLBACK answers true; after DEACTIVATECALLBACK below, a run delivers no more
		// events.
		assertEquals(Boolean.TRUE, job.executeFunction("ACTIVATECALLBACK", "PageCallback"));
		StandIn.log();
		job.execute();
		String log = StandIn.log();
		String load = runs(log, "CWRPrintLoad").get(0);
		for (String expected : new String[] {"CPRLicenseKey=KEY-1", "CPRInputFilename=letter.rtf", "CPROutputFilename=letter.pdf",
				"CPROutputFormat=FormatPdf", "CPRPrintCopies=2", "CWRPrintCallbackUserdata=777"})
			assertTrue(load.contains(" " + expected), expected + " in " + load);
		// A PDF output goes through one load and one save, and the direct CWRPrint call is never
		// made.
		assertEquals(1, runs(log, "CWRPrintSave").size());
		assertEquals(0, runs(log, "CWRPrint").size());
		assertEquals(Integer.valueOf(0), job.getProperty("ERROR"));

		FormatOnPageCallbackEvent page = recorder.last(FormatOnPageCallbackEvent.class);
		assertEquals(777, page.UserData);
		assertEquals(2, page.ActPageNr);
		assertEquals(5, page.PageCount);
		assertEquals(21000, page.PaperWidth);
		// The text Paper=A4;Tray=1 is split at ; into pairs and each pair at =, which gives a
		// two-level array.
		assertEquals("[[Paper, A4], [Tray, 1]]", Arrays.deepToString(page.PageInfo));
		assertEquals(3, recorder.last(FormatOnViewCallbackEvent.class).ActPageNr);
		assertEquals(7, recorder.last(FormatOnFieldCallbackEvent.class).FieldID);
		assertEquals("Name", recorder.last(FormatOnFieldCallbackEvent.class).FieldData);
		assertEquals(7, recorder.last(FormatOnRecCallbackEvent.class).FieldID);
		assertEquals("Mayer/5", recorder.recText);
		// The values that Recorder set are what the runtime got back as the reply.
		assertTrue(log.contains("callback FormatOnRec returned true reply=1 arg1=Schmidt arg2=7"), log);
		FormatOnSignCallbackEvent sign = recorder.last(FormatOnSignCallbackEvent.class);
		assertEquals("key", sign.SignData);
		assertEquals(1234L, sign.SignIndex);
		// "max/value are switched in callback": arguments 2/3 and 4/5 reach the event swapped
		FormatOnSignInfoCallbackEvent info = recorder.last(FormatOnSignInfoCallbackEvent.class);
		assertEquals(Arrays.asList(10L, 20L, 40L, 30L, 50L, 60L),
			Arrays.asList(info.XPosition, info.YPosition, info.Width, info.Height, info.SignIndex, info.SignPageNumber));

		// After deactivation the run delivers nothing, so the event count stays the same.
		job.executeFunction("DEACTIVATECALLBACK", "PageCallback");
		int delivered = recorder.events.size();
		job.execute();
		assertEquals(delivered, recorder.events.size());
		job.removeCibFormatCallbackListener(recorder);
		job.dispose();
	}

	@Test
	void functionsReachTheRuntimeAndReadItsAnswers() throws Exception
	{
		// The result lines fix the return values of the three dialog functions; the set lines fix
		// the texts that the availability functions return.
		StandIn.script(
			"set CPRPrinterAvailable \"Office|lp0\"",
			"set CPRBookmarkAvailable \"intro|end\"",
			"result CWRPrintShowPrintDialog 1",
			"result CWRPrintShowPrintSetupDialog 2",
			"result CWRPrintShowPageSetupDialog 3");
		JCibFormatJob job = job();
		// Arguments stay in the job: PrinterLocal from here and A4 from SETDEVICEDATAVALUE still
		// appear in the later CWRPrintShowPrintDialog line.
		assertEquals("Office|lp0", job.executeFunction("PRINTERAVAILABLE", "PrinterLocal"));
		assertEquals("intro|end", job.executeFunction("BOOKMARKAVAILABLE"));
		// Device data set as bytes comes back unchanged from GETDEVICEDATA.
		assertEquals(Boolean.TRUE, job.executeFunction("SETDEVICEDATA", new byte[] {1, 2, 3}));
		assertArrayEquals(new byte[] {1, 2, 3}, (byte[]) job.executeFunction("GETDEVICEDATA"));
		assertEquals(Boolean.TRUE, job.executeFunction("SETDEVICEDATAVALUE", "Paper", "A4"));
		assertEquals("A4", job.executeFunction("GETDEVICEDATAVALUE", "Paper"));
		StandIn.log();
		assertEquals(Integer.valueOf(1), job.executeFunction("SHOWPRINTDIALOG"));
		assertEquals(Integer.valueOf(2), job.executeFunction("SHOWPRINTSETUPDIALOG"));
		assertEquals(Integer.valueOf(3), job.executeFunction("SHOWPAGESETUPDIALOG"));
		String log = StandIn.log();
		assertTrue(runs(log, "CWRPrintShowPrintDialog").get(0).contains(" CPRPrinterLocalisation=PrinterLocal"), log);
		assertTrue(runs(log, "CWRPrintShowPrintDialog").get(0).contains(" CWRPrintDeviceDataValue=A4"), log);

		// unknown names, in every overload
		assertNull(job.executeFunction("NOSUCHFUNCTION"));
		// Each unknown name returns null and sets ERROR to -2, and ERRORTEXT names the function.
		assertEquals(Integer.valueOf(-2), job.getProperty("ERROR"));
		assertNull(job.executeFunction("NOSUCHFUNCTION", "x"));
		assertEquals(Integer.valueOf(-2), job.getProperty("ERROR"));
		assertNull(job.executeFunction("NOSUCHFUNCTION", "x", "y"));
		assertEquals(Integer.valueOf(-2), job.getProperty("ERROR"));
		assertEquals("unbekannte Funktion: NOSUCHFUNCTION", job.getProperty("ERRORTEXT"));
	}

	@Test
	void printsThroughTheDialogOrRewritesThePrinterFormat() throws Exception
	{
		// A dialog result of 2 ends the run without printing; with 1 one CWRPrint call follows the
		// dialog.
		StandIn.script("result CWRPrintShowPrintDialog 2");
		JCibFormatJob job = job();
		job.setProperty("OUTPUTFORMAT", "FormatJavaView");
		job.setProperty("SHOWPRINTDIALOG", Boolean.TRUE);
		StandIn.log();
		job.execute();
		String log = StandIn.log();
		assertEquals(1, runs(log, "CWRPrintShowPrintDialog").size());
		assertEquals(0, runs(log, "CWRPrint").size());
		StandIn.script("result CWRPrintShowPrintDialog 1");
		job.execute();
		log = StandIn.log();
		assertEquals(1, runs(log, "CWRPrintShowPrintDialog").size());
		assertEquals(1, runs(log, "CWRPrint").size());

		// off Windows FormatPrinter becomes FormatPrinterCups, which goes through load and save
		assertFalse(System.getProperty("os.name").startsWith("Windows"));
		job.setProperty("OUTPUTFORMAT", "FormatPrinter");
		job.execute();
		log = StandIn.log();
		assertEquals(0, runs(log, "CWRPrint").size());
		// The rewritten format is what CWRPrintLoad receives.
		assertTrue(runs(log, "CWRPrintLoad").get(0).contains(" CPROutputFormat=FormatPrinterCups"), log);
		assertEquals(1, runs(log, "CWRPrintSave").size());
	}

	@Test
	void loadsAndSavesWhileMultiRtfIsPending() throws Exception
	{
		// CPRMultiRtfPending 1 keeps the job loading and saving further parts; the script given by
		// the listener after the sixth page event no longer sets it, which ends the run at three
		// loads and three saves.
		StandIn.script("set CPRMultiRtfPending 1", "callback PageCallback FormatOnPage 1 1 0 0 0 0 0 0 0 {}");
		JCibFormatJob job = job();
		// An array, so that the anonymous listener can change the count of page events.
		final int[] pages = {0};
		JCibFormatCallbackAdapter lastPart = new JCibFormatCallbackAdapter()
		{
			public void callbackFormatOnPage(FormatOnPageCallbackEvent e)
			{
				// raised on each load and save: after the third save no more parts are pending
				if (++pages[0] == 6)
					try { StandIn.script("callback PageCallback FormatOnPage 1 1 0 0 0 0 0 0 0 {}"); }
					catch (java.io.IOException x) { throw new RuntimeException(x); }
			}
		};
		job.addCibFormatCallbackListener(lastPart);
		job.executeFunction("ACTIVATECALLBACK", "PageCallback");
		job.setProperty("OUTPUTFORMAT", "FormatRtf");
		StandIn.log();
		job.execute();
		String log = StandIn.log();
		assertEquals(3, runs(log, "CWRPrintLoad").size());
		assertEquals(3, runs(log, "CWRPrintSave").size());
		job.removeCibFormatCallbackListener(lastPart);
	}

	@Test
	void aJobWithoutFormatListenersIgnoresItsEvents()
	{
		JCibFormatJob registered = job(), bare = job();
		Recorder recorder = new Recorder();
		registered.addCibFormatCallbackListener(recorder);
		// An event fired on a job with no listeners reaches nobody, and the listener on the other
		// job hears nothing, so listeners are kept per job.
		bare.fireOnView(new FormatOnViewCallbackEvent(bare, 0, 1, 1, 0, 0, 0, 0, 0, 0, 0));
		assertTrue(recorder.events.isEmpty());
		registered.removeCibFormatCallbackListener(recorder);
	}

	@Test
	void refusesRuntimesBeforeVersionFive()
	{
		// getVersionString is overridden so that initialize sees 4.9.0 and fails, while 5.0.0
		// passes.
		JCibFormatJob old = new JCibFormatJob()
		{
			protected String getVersionString(int version) { return "4.9.0"; }
		};
		assertFalse(old.initialize());
		JCibFormatJob five = new JCibFormatJob()
		{
			protected String getVersionString(int version) { return "5.0.0"; }
		};
		assertTrue(five.initialize());
		five.setProperty("INPUTFILE", "letter.rtf");
		StandIn.log();
		five.execute();
		// With no OUTPUTFORMAT set, the run uses CWRPrint, and INPUTFILE appears there as
		// CPRCPRRtfFile.
		assertTrue(runs(StandIn.log(), "CWRPrint").get(0).contains(" CPRCPRRtfFile=letter.rtf"));
	}
}

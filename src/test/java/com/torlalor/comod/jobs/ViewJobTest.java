package com.torlalor.comod.jobs;

import static com.torlalor.comod.jobs.FormatJobTest.runs;
import static org.junit.jupiter.api.Assertions.*;

import com.torlalor.comod.jobs.event.ICibViewCallbackListener;
import com.torlalor.comod.jobs.event.ViewOnFormularCallbackEvent;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/** The view job against the runtime stand-in. */
class ViewJobTest
{
	@Test
	void viewsClosesAndDeliversCallbacks() throws Exception
	{
		StandIn.script("callback ViewCallback ViewOnFormular", "set CVWCVWSignatureInfo.Count 2");
		JCibViewJob job = new JCibViewJob();
		assertTrue(job.initialize());
		final List<ViewOnFormularCallbackEvent> events = new ArrayList<ViewOnFormularCallbackEvent>();
		job.addCibViewCallbackListener(e -> events.add(e));
		job.setProperty("CALLBACKUSERDATA", new Integer(777));
		job.executeFunction("ACTIVATECALLBACK", "ViewCallback");
		job.setProperty("LICENSEKEY", "KEY-1");
		job.setProperty("INPUTFILE", "letter.rtf");
		job.setProperty("DISABLEPRINT", Boolean.TRUE);
		job.setProperty("TITLE", "Letter");
		StandIn.log();
		job.execute();
		String line = StandIn.ran("CWRView", "CPRCPRLicenseKey=KEY-1", "CVWCVWInputFilename=letter.rtf", "CVWCVWPrintButtonDisable=1",
				"CVWCVWTitleString=Letter", "CWRViewCallbackUserdata=777");
		assertTrue(line.startsWith("[jcomod stand-in] view CWRView"), line);
		assertEquals("2", job.getProperty("SIGNATUREINFOCOUNT"));
		assertEquals(777, events.get(0).UserData);

		// closing, through the CLOSEVIEW property and through the function
		job.setProperty("CLOSEVIEW", Boolean.TRUE);
		job.execute();
		// Each close way produces exactly one CWRViewClose log line; FormatJobTest.runs picks
		// those lines out of the drained log.
		assertEquals(1, runs(StandIn.log(), "CWRViewClose").size());
		assertEquals(Boolean.TRUE, job.executeFunction("CLOSEVIEW"));
		assertEquals(1, runs(StandIn.log(), "CWRViewClose").size());
		assertEquals(Integer.valueOf(0), job.getProperty("ERROR"));
	}

	@Test
	void aFalseAnswerLeavesTheOtherListenerRegistered() throws Exception
	{
		StandIn.script("callback ViewCallback ViewOnFormular");
		JCibViewJob job = new JCibViewJob();
		assertTrue(job.initialize());
		final List<ViewOnFormularCallbackEvent> events = new ArrayList<ViewOnFormularCallbackEvent>();
		// Registered first and answering false; both runs still reach the recording listener,
		// giving 2 events.
		ICibViewCallbackListener refusing = e -> e.Return = false;
		job.addCibViewCallbackListener(refusing);
		job.addCibViewCallbackListener(e -> events.add(e));
		job.executeFunction("ACTIVATECALLBACK", "ViewCallback");
		job.execute();
		job.removeCibViewCallbackListener(refusing);
		job.execute();
		assertEquals(2, events.size());
	}

	@Test
	void functionsReachTheRuntimeAndReadItsAnswers() throws Exception
	{
		StandIn.script("set CVWCVWSignatureInfo-Signed yes");
		JCibViewJob job = new JCibViewJob();
		assertTrue(job.initialize());
		// The name set for signature 1 reads back, and it goes out on the next run as
		// CVWCVWSignatureInfoNumber=1 and CVWCVWSignatureInfo-Name=Roe.
		assertEquals(Boolean.TRUE, job.executeFunction("SETSIGNATUREINFONAME", "1", "Roe"));
		assertEquals("Roe", job.executeFunction("GETSIGNATUREINFONAME", "1"));
		// This answer comes from the script's set line, not from a value the job stored.
		assertEquals("yes", job.executeFunction("GETSIGNATUREINFOSIGNED", "1"));
		// The Long 4711 goes out on the next run as CVWCVWm_ArgumentHwnd=4711.
		assertEquals(Boolean.TRUE, job.executeFunction("VWPOSWINDOW", Long.valueOf(4711)));
		assertEquals(Boolean.TRUE, job.executeFunction("SETDEVICEDATA", new byte[] {7}));
		assertArrayEquals(new byte[] {7}, (byte[]) job.executeFunction("GETDEVICEDATA"));
		StandIn.log();
		job.execute();
		StandIn.ran("CWRView", "CVWCVWSignatureInfoNumber=1", "CVWCVWSignatureInfo-Name=Roe", "CVWCVWm_ArgumentHwnd=4711", "CVWCVWCibVWPosWindow=0");
		// An unknown function returns null and leaves ERROR at -2.
		assertNull(job.executeFunction("NOSUCHFUNCTION", "x"));
		assertEquals(Integer.valueOf(-2), job.getProperty("ERROR"));
	}
}

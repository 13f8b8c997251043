package com.torlalor.comod.jobs;

import static org.junit.jupiter.api.Assertions.*;

import com.torlalor.comod.jobs.event.FormatOnAbortDocCallbackEvent;
import com.torlalor.comod.jobs.event.FormatOnPageCallbackEvent;
import com.torlalor.comod.jobs.event.FormatOnViewCallbackEvent;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

/** The pdf join, merge and print jobs against the runtime stand-in. */
class PdfJobsTest
{
	@Test
	void joinRunsAndDeliversCallbacks() throws Exception
	{
		// All three callbacks arrive on ViewCallback, and the result line sets what
		// SHOWPRINTDIALOG returns.
		StandIn.script(
			"callback ViewCallback PdfOnView 1 2 3 4 5 6 7 8 9",
			"callback ViewCallback PdfOnPage 1 2 3 5 9 4 595 842 600 {Tray=2}",
			"callback ViewCallback PdfOnAbortDoc 6 9",
			"result CWRPdfShowPrintDialog 1");
		JCibPdfJoinJob job = new JCibPdfJoinJob();
		assertTrue(job.initialize());
		FormatJobTest.Recorder recorder = new FormatJobTest.Recorder();
		job.addCibPdfJoinCallbackListener(recorder);
		job.setProperty("CALLBACKUSERDATA", new Integer(777));
		job.executeFunction("ACTIVATECALLBACK", "ViewCallback");
		job.setProperty("INPUTFILE", "a.pdf;b.pdf");
		job.setProperty("OUTPUTFILE", "ab.pdf");
		job.setProperty("PRINTERNAME", "lp0");
		StandIn.log();
		job.execute();
		String line = StandIn.ran("CWRPdfJoin", "CPDFInputFilename=a.pdf;b.pdf", "CPDFOutputFilename=ab.pdf", "CPDFPrinterName=lp0", "CPDFCallbackUserdata=777");
		assertTrue(line.startsWith("[jcomod stand-in] pdf CWRPdfJoin"), line);
		FormatOnViewCallbackEvent view = recorder.last(FormatOnViewCallbackEvent.class);
		// UserData comes from CALLBACKUSERDATA; ActPageNr is PdfOnView's first number and
		// StateMultiDocu its ninth.
		assertEquals(777, view.UserData);
		assertEquals(1, view.ActPageNr);
		assertEquals(9, view.StateMultiDocu);
		FormatOnPageCallbackEvent page = recorder.last(FormatOnPageCallbackEvent.class);
		// For PdfOnPage, StateMultiDocu is the ninth number, 600, and the braced list becomes
		// PageInfo.
		assertEquals(600, page.StateMultiDocu);
		assertEquals("[[Tray, 2]]", Arrays.deepToString(page.PageInfo));
		FormatOnAbortDocCallbackEvent abort = recorder.last(FormatOnAbortDocCallbackEvent.class);
		// The two numbers of PdfOnAbortDoc become CurrentPage 6 and PageCount 9.
		assertEquals(6, abort.CurrentPage);
		assertEquals(9, abort.PageCount);
		assertEquals(Integer.valueOf(1), job.executeFunction("SHOWPRINTDIALOG"));
		job.removeCibPdfJoinCallbackListener(recorder);
	}

	@Test
	void joinKeepsTheOtherListenerAfterAFalseAnswer() throws Exception
	{
		StandIn.script("callback ViewCallback PdfOnAbortDoc 6 9");
		JCibPdfJoinJob job = new JCibPdfJoinJob();
		assertTrue(job.initialize());
		FormatJobTest.Recorder refusing = new FormatJobTest.Recorder()
		{
			// This anonymous Recorder answers the abort callback with false, and it is registered
			// before the recording one.
			public void callbackFormatOnAbortDoc(FormatOnAbortDocCallbackEvent e) { e.Return = false; }
		}, recorder = new FormatJobTest.Recorder();
		job.addCibPdfJoinCallbackListener(refusing);
		job.addCibPdfJoinCallbackListener(recorder);
		job.executeFunction("ACTIVATECALLBACK", "ViewCallback");
		job.execute();
		job.removeCibPdfJoinCallbackListener(refusing);
		job.execute();
		// The recording listener gets the abort event in both runs: 2 events.
		assertEquals(2, recorder.events.size());
		job.removeCibPdfJoinCallbackListener(recorder);
	}

	@Test
	void mergeRuns()
	{
		JCibPdfMergeJob job = new JCibPdfMergeJob();
		assertTrue(job.initialize());
		job.setProperty("INPUTFILE", "form.pdf");
		job.setProperty("DATA", "data.xml");
		job.setProperty("OUTPUTFILE", "out.pdf");
		StandIn.log();
		job.execute();
		StandIn.ran("CWRPdfMerge", "CPDFInputFilename=form.pdf", "CPDFData=data.xml", "CPDFOutputFilename=out.pdf");
		assertEquals(Integer.valueOf(0), job.getProperty("ERROR"));
	}

	@Test
	void printRunsAndKeepsDeviceData() throws Exception
	{
		StandIn.script("fail CWRViewPdfPrint 5 \"printer offline\"");
		JCibPdfPrintJob job = new JCibPdfPrintJob();
		assertTrue(job.initialize());
		job.setProperty("INPUTFILE", "doc.pdf");
		job.setProperty("PRINTERNAME", "lp0");
		StandIn.log();
		job.execute();
		// The print job's raw names carry both CVWCVW and CPR prefixes.
		String line = StandIn.ran("CWRViewPdfPrint", "CVWCVWInputFilename=doc.pdf", "CPRPrinterName=lp0");
		assertTrue(line.startsWith("[jcomod stand-in] view CWRViewPdfPrint"), line);
		assertEquals(Integer.valueOf(5), job.getProperty("ERROR"));
		assertEquals("printer offline", job.getProperty("ERRORTEXT"));
		job.setProperty("DEVICEDATA", new byte[] {4, 2});
		// SETDEVICEDATA without an argument uses the DEVICEDATA property set just before it, and
		// GETDEVICEDATA returns those bytes.
		assertEquals(Boolean.TRUE, job.executeFunction("SETDEVICEDATA"));
		assertArrayEquals(new byte[] {4, 2}, (byte[]) job.executeFunction("GETDEVICEDATA"));
		// An unknown function returns null and sets ERROR to -2.
		assertNull(job.executeFunction("NOSUCHFUNCTION"));
		assertEquals(Integer.valueOf(-2), job.getProperty("ERROR"));
	}
}

/*
 * Tests the rec window job, the signature pad job and the PDF and TIF brewer jobs against StandIn.
 * Each test scripts StandIn's answers, initializes the job and sets its properties. It then runs
 * execute or executeFunction and checks two things: the native calls StandIn logged, through ran,
 * and the values written back into the job's properties or parameter objects. Scripted failures
 * are checked with assertError against the job's error code and text. Both brewer tests share one
 * helper, which takes each job's property prefix, function name prefix and native call prefix.
 */
package com.torlalor.comod.jobs;

import static com.torlalor.comod.jobs.FileJobsTest.assertError;
import static com.torlalor.comod.jobs.StandIn.ran;
import static org.junit.jupiter.api.Assertions.*;

import com.torlalor.comod.jobs.event.CibPadGetBioDataParams;
import com.torlalor.comod.jobs.event.CibPadGetSignDataParams;
import com.torlalor.comod.jobs.event.CibPadHasDocumentChangedParams;
import com.torlalor.comod.jobs.event.CibPadPadInitParams;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

/** Rec window, signature pad and the two brewer jobs run against the stand-in. */
class WindowPadBrewerJobsTest
{
	@Test
	void recCreatesItsWindowLoadsSavesAndRunsItsFunctions() throws Exception
	{
		// The handle 4711 scripted for CWRRecCreate is what RECHWND reports and what every later
		// window function sends as CRCHwnd. CWRRecDestroy is scripted to fail with code 3 so the
		// last step can check the job's error.
		StandIn.script("result CWRRecCreate 4711", "result CWRRecSetFocus 1", "fail CWRRecDestroy 3 \"window gone\"");
		File in = File.createTempFile("recin", ".txt"), out = File.createTempFile("recout", ".txt");
		in.deleteOnExit();
		out.deleteOnExit();
		Files.writeString(in.toPath(), "Hello rec");
		JCibRecJob job = new JCibRecJob();
		assertTrue(job.initialize());
		job.setProperty("RECXPOS", Integer.valueOf(100));
		job.setProperty("RECYPOS", Integer.valueOf(50));
		job.setProperty("RECWIDTH", Integer.valueOf(640));
		job.setProperty("RECHEIGHT", Integer.valueOf(480));
		job.setProperty("INPUTFILE", in.getPath());
		job.setProperty("OUTPUTFILE", out.getPath());
		job.setProperty("LOAD", Boolean.TRUE);
		job.setProperty("SAVE", Boolean.TRUE);
		StandIn.log();
		// One execute does three things, each checked below: it creates the window from the four
		// position and size properties, loads INPUTFILE into TEXT because LOAD is set, and writes
		// TEXT to OUTPUTFILE because SAVE is set.
		job.execute();
		ran("CWRRecCreate", "CRCXpos=100", "CRCYpos=50", "CRCWidth=640", "CRCHeight=480");
		// The handle comes back as a Long, so comparing with an Integer would fail.
		assertEquals(Long.valueOf(4711), job.getProperty("RECHWND"));
		assertEquals("Hello rec", job.getProperty("TEXT"));
		assertEquals("Hello rec", Files.readString(out.toPath()));

		// SETFOCUS returns the scripted 1 as an Integer, while KILLFOCUS, which has no scripted
		// result, returns 0.
		assertEquals(Integer.valueOf(1), job.executeFunction(ICibRecJob.FUNCTION_SETFOCUS));
		ran("CWRRecSetFocus", "CRCHwnd=4711");
		assertEquals(Integer.valueOf(0), job.executeFunction(ICibRecJob.FUNCTION_KILLFOCUS));
		ran("CWRRecKillFocus", "CRCHwnd=4711");
		// A failing native call makes executeFunction return null, and the scripted code and text
		// stay on the job as its error.
		assertNull(job.executeFunction(ICibRecJob.FUNCTION_DESTROY));
		ran("CWRRecDestroy", "CRCHwnd=4711");
		assertError(job, 3, "window gone");
	}

	@Test
	void recSendsEachLoadedTextWithItsSettingsAndSavesWhatTheWindowHolds() throws Exception
	{
		// Only create is scripted, since this test checks the fields sent with each call rather
		// than any results.
		StandIn.script("result CWRRecCreate 4711");
		File out = File.createTempFile("recout", ".txt");
		out.deleteOnExit();
		JCibRecJob job = new JCibRecJob();
		assertTrue(job.initialize());
		job.setProperty("LICENSEKEY", "KEY-1");
		job.setProperty("COLORBACKGROUND", Integer.valueOf(255));
		job.setProperty("VIEWMODE", "ViewmodeNormal");
		job.setProperty("LOAD", Boolean.TRUE);
		StandIn.log();
		// Each pass loads a new file, and the following SETFOCUS must carry that file's text, so a
		// second execute replaces the text loaded by the first. The license key, color and view
		// mode, set once before the loop, must go out on every call.
		for (String text : new String[] {"first file", "second file"})
		{
			File in = File.createTempFile("recin", ".txt");
			in.deleteOnExit();
			Files.writeString(in.toPath(), text);
			job.setProperty("INPUTFILE", in.getPath());
			job.execute();
			job.executeFunction(ICibRecJob.FUNCTION_SETFOCUS);
			ran("CWRRecSetFocus", "CRCText=" + text, "CRCColorBackground=255", "CRCViewmode=ViewmodeNormal", "CRCLicenseKey=KEY-1");
		}
		// setPropertyImmediate stands for text changed in the window. With LOAD off, execute does
		// not read the input file again, so SAVE writes exactly this text.
		job.setPropertyImmediate("TEXT", "edited in the window");
		job.setProperty("LOAD", Boolean.FALSE);
		job.setProperty("OUTPUTFILE", out.getPath());
		job.setProperty("SAVE", Boolean.TRUE);
		job.execute();
		assertEquals("edited in the window", Files.readString(out.toPath()));
	}

	@Test
	void padRunsEachCallAndReadsTheDeviceAnswersBack() throws Exception
	{
		// The sign count is a value the pad reports, read back later from the params object.
		// RegisterWindow is scripted to fail with code 7.
		StandIn.script("set CPAGetSignDataSignsInDocCount 2", "fail CWRPadRegisterWindow 7 \"no pad window\"");
		JCibPadJob job = new JCibPadJob();
		assertTrue(job.initialize());
		// The pad job reports the runtime's version, unlike the brewer jobs below.
		assertEquals("5.2.0", job.getProperty("VERSIONSTRING"));
		StandIn.log();
		// Pad calls take a params object bound to the job, and PadInit sends its pad name as
		// CPAInitPad.
		assertEquals(Boolean.TRUE, job.executeFunction(new CibPadPadInitParams(job, "pad1")));
		ran("CWRPadPadInit", "CPAInitPad=pad1");

		// The arguments are handle, x, y, width and height, in that order; only some of the logged
		// fields are checked.
		assertEquals(Boolean.TRUE, job.StartSignature(42, 10, 20, 300, 100));
		ran("CWRPadStartSignature", "CPAStartSignatureHwnd=42", "CPAStartSignatureX=10", "CPAStartSignatureW=300", "CPAStartSignatureH=100");
		// RegisterWindow returns TRUE even though its native call is scripted to fail; the failure
		// shows only in the job's error code and text.
		assertEquals(Boolean.TRUE, job.RegisterWindow(43, 1, 2, 3, 4));
		ran("CWRPadRegisterWindow", "CPARegisterWindowHwnd=43", "CPARegisterWindowH=4");
		assertError(job, 7, "no pad window");

		// The byte array and the maximum length go out as CPAGetBioDataBioData and
		// CPAGetBioDataMaxLen, and the getters give the same values back after the call.
		CibPadGetBioDataParams bio = new CibPadGetBioDataParams(job, "bio".getBytes(), 64);
		assertEquals(Boolean.TRUE, job.executeFunction(bio));
		ran("CWRPadGetBioData", "CPAGetBioDataMaxLen=64", "CPAGetBioDataBioData=bio");
		assertArrayEquals("bio".getBytes(), bio.getBioData());
		assertEquals(64, bio.getMaxLen());

		// After the call the params object holds the scripted sign count 2, and the name passed in
		// stays unchanged.
		CibPadGetSignDataParams sign = new CibPadGetSignDataParams(job, "doc.pdf", "pad1", "tmp", "doc2.pdf", 1, 5, 6, 7, 8, null, "ok", "Roe", 1, 0);
		assertEquals(Boolean.TRUE, job.executeFunction(sign));
		ran("CWRPadGetSignData", "CPAGetSignDataFileName=doc.pdf", "CPAGetSignDataPageNr=1", "CPAGetSignDataName=Roe");
		assertEquals(2, sign.getSignsInDocCount());
		assertEquals("Roe", sign.getName());

		// The boolean true is sent as 1 and read back as true.
		CibPadHasDocumentChangedParams changed = new CibPadHasDocumentChangedParams(job, "doc.pdf", true);
		assertEquals(Boolean.TRUE, job.executeFunction(changed));
		ran("CWRPadHasDocumentChanged", "CPAHasDocumentChangedFileName=doc.pdf", "CPAHasDocumentChangedChangeValue=1");
		assertTrue(changed.getChangeValue());
	}

	@Test
	void pdfBrewerRunsItsFunctionsAndReadsItsOwnVersion() throws Exception
	{
		// CPDFBR is the property prefix, CIBPDFBR the function name prefix and CWRPdfBr the native
		// call prefix.
		brewer(new JCibPdfBrewerJob(), "CPDFBR", "CIBPDFBR", "CWRPdfBr");
	}

	@Test
	void tifBrewerRunsItsFunctionsAndReadsItsOwnVersion() throws Exception
	{
		brewer(new JCibTifBrewerJob(), "CTIFBR", "CIBTIFBR", "CWRTifBr");
	}

	/** Version from the job's own VERSION property (6.1.203 here, not the runtime's 5.2), calls, print, JobStatus. */
	private static void brewer(JComodJob job, String prefix, String api, String native_) throws Exception
	{
		// Four answers are scripted under the job's prefix: VERSION, JobStatus, DEVMODERESULT, and
		// a JobPrint failure with code 9.
		StandIn.script("set " + prefix + "VERSION 100729347", "set " + prefix + "JobStatus printed", "set " + prefix + "DEVMODERESULT 1",
			"fail " + native_ + "JobPrint 9 \"printer offline\"");
		assertTrue(job.initialize());
		// The scripted 100729347 equals 0x06010203, so VERSION passes the number through
		// unchanged.
		assertEquals(Integer.valueOf(0x06010203), job.getProperty("VERSION"));
		assertEquals("6.1.203", job.getProperty("VERSIONSTRING"));
		job.setProperty("LICENSEKEY", "KEY-1");
		job.setProperty("DONOTUSEAPPLICATIONMAPPING", Boolean.TRUE);
		job.setProperty("MAILRECIPIENT", "jroe@mail.example");
		job.setProperty("MAILSUBJECT", "Invoice");
		job.setProperty("MAILNOTETEXT", "see attachment");
		StandIn.log();
		// Function names are the api prefix plus the function, for example CIBPDFBRJOBSTART.
		// JOBSTART sends the license key and sends the TRUE flag as 1.
		assertEquals(Boolean.TRUE, job.executeFunction(api + "JOBSTART"));
		ran(native_ + "JobStart", prefix + "LicenseKey=KEY-1", prefix + "DoNotUseApplicationMapping=1");
		assertEquals("printed", job.getProperty("JOBSTATUS"));
		// JOBSHOWDEVMODEPROPERTY returns the scripted DEVMODERESULT as an Integer.
		assertEquals(Integer.valueOf(1), job.executeFunction(api + "JOBSHOWDEVMODEPROPERTY"));
		assertEquals(Boolean.TRUE, job.executeFunction(api + "JOBWAITFOR", Integer.valueOf(5000)));
		ran(native_ + "JobWaitFor", prefix + "JOBWAITFORTIMEOUT=5000");
		// execute runs JobPrint with the three mail properties set above; the scripted failure
		// then shows through assertError.
		job.execute();
		ran(native_ + "JobPrint", prefix + "MailRecipient=jroe@mail.example", prefix + "MailSubject=Invoice", prefix + "MailNotetext=see attachment");
		assertError(job, 9, "printer offline");
		// The failed print leaves JOBSTATUS at the value read after JOBSTART.
		assertEquals("printed", job.getProperty("JOBSTATUS"));
	}
}

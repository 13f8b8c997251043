package com.torlalor.comod.jobs;

import static org.junit.jupiter.api.Assertions.*;

import com.torlalor.comod.jobs.event.FormatOnPageCallbackEvent;
import com.torlalor.comod.jobs.event.JCibFormatCallbackAdapter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.junit.jupiter.api.Test;

/** The core paths every job rests on: host-script callbacks and errors, property types, ini files. */
class JComodJobTest
{
	@Test
	void pageCallbackReachesTheListenerWhileActive() throws Exception
	{
		// The numbers map to the event's fields by position: 2 becomes ActPageNr and 7 becomes
		// PageCount, while the braced list becomes PageInfo as key/value pairs.
		StandIn.script("callback PageCallback FormatOnPage 2 7 0 0 0 0 0 0 0 {Paper=A4;Tray=1}");
		JCibFormatJob job = new JCibFormatJob();
		assertTrue(job.initialize());
		List<FormatOnPageCallbackEvent> pages = new ArrayList<FormatOnPageCallbackEvent>();
		job.addCibFormatCallbackListener(new JCibFormatCallbackAdapter()
		{
			@Override
			public void callbackFormatOnPage(FormatOnPageCallbackEvent event)
			{
				pages.add(event);
				event.Return = true;
			}
		});
		job.executeFunction("ACTIVATECALLBACK", "PageCallback");
		StandIn.log();
		job.execute();
		assertFalse(pages.isEmpty());
		FormatOnPageCallbackEvent page = pages.get(0);
		assertEquals(2, page.ActPageNr);
		assertEquals(7, page.PageCount);
		assertArrayEquals(new String[][] {{"Paper", "A4"}, {"Tray", "1"}}, page.PageInfo);
		assertTrue(StandIn.log().contains("callback FormatOnPage returned true"));

		job.executeFunction("DEACTIVATECALLBACK", "PageCallback");
		pages.clear();
		job.execute();
		assertTrue(pages.isEmpty());
		assertFalse(StandIn.log().contains("callback FormatOnPage"));
	}

	@Test
	void hostScriptErrorReachesErrorAndErrortext() throws Exception
	{
		// The scripted failure gives CWRPrint the code 17 and that text, which the job exposes as
		// ERROR and ERRORTEXT.
		StandIn.script("fail CWRPrint 17 \"data file missing\"");
		JCibFormatJob job = new JCibFormatJob();
		assertTrue(job.initialize());
		job.execute();
		assertEquals(Integer.valueOf(17), job.getProperty("ERROR"));
		assertEquals("data file missing", job.getProperty("ERRORTEXT"));
	}

	@Test
	void pointerCallbackAndBooleanValuesGoOut()
	{
		StandIn.log();
		JCibRulJob job = new JCibRulJob();
		assertTrue(job.initialize());
		// A Long user-data value reads back as a Long and goes out as 42.
		job.setProperty("CALLBACKUSERDATA", Long.valueOf(42));
		assertEquals(Long.valueOf(42), job.getProperty("CALLBACKUSERDATA"));
		// The Boolean goes out as 1, as the log check on CWRDlgCallbackOnCopyInsert shows.
		job.setPropertyImmediate("CALLBACKONTABLEINSERT", new Boolean(true));
		job.execute();
		String log = StandIn.log();
		assertTrue(log.contains(" CWRDlgCallbackUserdata=42"), log);
		assertTrue(log.contains(" CWRDlgCallbackOnCopyInsert=1"), log);
	}

	@Test
	void writtenPropertiesReadBackIntoANewJob() throws Exception
	{
		File ini = File.createTempFile("jcomod", ".ini");
		// Deleting the temp file leaves only a free path, so writeProperties has to create the
		// file itself.
		ini.delete();
		ini.deleteOnExit();
		JCibMergeJob job = new JCibMergeJob();
		// Properties are known only after initialize.
		assertFalse(job.isAvailableProperty("INPUTFILE"));
		assertTrue(job.initialize());
		assertTrue(job.isAvailableProperty("INPUTFILE"));
		assertFalse(job.isAvailableProperty("NOSUCHKEY"));
		assertFalse(job.isReadonlyProperty("INPUTFILE"));
		assertTrue(job.isReadonlyProperty("VERSION"));
		job.setProperty("INPUTFILE", "letter.rtf");
		job.setProperty("MULTICSV", Boolean.TRUE);
		job.setProperty("COMPRESSED", Boolean.FALSE);
		assertTrue(job.writeProperties(ini.getPath(), "merge"));

		JCibMergeJob copy = new JCibMergeJob();
		assertTrue(copy.initialize());
		assertTrue(copy.readProperties(ini.getPath(), "merge"));
		assertEquals("letter.rtf", copy.getProperty("INPUTFILE"));
		assertEquals(Boolean.TRUE, copy.getProperty("MULTICSV"));
		assertEquals(Boolean.FALSE, copy.getProperty("COMPRESSED"));

		// a write that fails is reported, not taken as written
		JInifile full = new JInifile();
		full.addEntry("merge", "INPUTFILE", "letter.rtf");
		// Every byte written throws, so write must return false.
		assertFalse(full.write(new OutputStream()
		{
			@Override
			public void write(int b) throws IOException
			{
				throw new IOException("disk full");
			}
		}));
	}

	@Test
	void propertyTableIsKeyedByPublicKeysAndSetsBack()
	{
		JCibFormatJob job = new JCibFormatJob();
		assertTrue(job.initialize());
		job.setProperty("COPIES", 3);
		Hashtable<String, JComodProperty> table = new Hashtable<String, JComodProperty>();
		job.getProperties(table);
		JComodProperty copies = table.get("COPIES");
		// The table is keyed by the public key COPIES, while the entry carries the raw name and
		// the type name.
		assertEquals("CPRPrintCopies", copies.getName());
		assertEquals("Integer", copies.getType());
		assertEquals(3, copies.getValue());
		copies.setValue(5);
		// Setting the changed entry's value and passing the table back updates the job: 3 becomes
		// 5.
		job.setProperties(table);
		assertEquals(5, job.getProperty("COPIES"));
	}

	@Test
	void intPropertyOfAnUndeclaredKeyReadsTheNumber() throws Exception
	{
		StandIn.script("set CPRPageCountY 5");
		JCibFormatJob job = new JCibFormatJob();
		assertTrue(job.initialize());
		assertEquals(5, job.getIntProperty("PageCountY"));
	}

	@Test
	void iniFileWithDeviceDataAndStreamReadsBack() throws Exception
	{
		File ini = File.createTempFile("jcomod", ".ini");
		ini.delete();
		ini.deleteOnExit();
		JCibFormatJob job = new JCibFormatJob();
		assertTrue(job.initialize());
		job.setProperty("COPIES", 3);
		// Device data and stream properties are present during execute, and writing the ini must
		// still succeed with them set; the copy then reads COPIES back as 3.
		job.executeFunction("SETDEVICEDATA", new byte[] {1, 2, 3});
		job.setProperty("STREAM.INPUT.FILE", new ByteArrayInputStream("letter".getBytes()));
		job.setProperty("STREAM.OUTPUT.FILE", new ByteArrayOutputStream());
		job.execute();
		assertTrue(job.writeProperties(ini.getPath(), "format"));

		JCibFormatJob copy = new JCibFormatJob();
		assertTrue(copy.initialize());
		assertTrue(copy.readProperties(ini.getPath(), "format"));
		assertEquals(3, copy.getProperty("COPIES"));
	}

	@Test
	void failedInitializeLeavesTheJobUninitialized()
	{
		JCibMergeJob job = new JCibMergeJob();
		// A directory argument holding a NUL character makes initialize throw, and the job must
		// stay uninitialized.
		assertThrows(RuntimeException.class, () -> job.initialize("bad\0dir", null, false, 0, 0, 0, true));
		assertFalse(job.isInitialized());
	}

	@Test
	void streamReadFailingPartwayStopsTheRun()
	{
		JCibFormatJob job = new JCibFormatJob();
		assertTrue(job.initialize());
		// This stream yields three 'x' bytes and then throws.
		job.setProperty("STREAM.INPUT.FILE", new InputStream()
		{
			private int m_Left = 3;

			@Override
			public int read() throws IOException
			{
				if (m_Left-- <= 0)
					throw new IOException("connection reset");
				return 'x';
			}
		});
		StandIn.log();
		assertThrows(RuntimeException.class, job::execute);
		// The run stops before the runtime is called, so no CWRPrint line is logged.
		assertEquals("", StandIn.ran("CWRPrint"));
	}
}

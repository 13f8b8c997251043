package com.torlalor.comod.jobs;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/** The job job against the runtime stand-in: job XML and files out, JobOnOutput to the listener, reply back. */
class JCibJobJobTest
{
	@Test
	void jobRunsAndHandsItsOutputToTheListener() throws Exception
	{
		StandIn.script("callback OutputCallback JobOnOutput \"Hello\" 1234", "callback OutputCallback JobOnOutput lonely", "set CPRModuleVersion 2.1");
		JCibJobJob job = new JCibJobJob();
		assertTrue(job.initialize());
		StringBuilder seen = new StringBuilder();
		job.addCibJobCallbackListener(e -> seen.append(new String(e.TextOutput) + " " + e.Error + " " + e.UserData + ";"));
		job.setJobXml("<job/>");
		job.setProperty("INPUTFILENAME", "in.xml");
		job.setProperty("OUTPUTFILENAME", "out.txt");
		job.setProperty("CALLBACKUSERDATA", 77);
		assertEquals(Boolean.TRUE, job.executeFunction("ACTIVATECALLBACK", "OutputCallback"));
		// Drains the log so that what is read after execute holds only this run.
		StandIn.log();
		job.execute();
		String log = StandIn.log();
		String line = log.lines().filter(l -> l.contains(" CWRJobExecute ")).findFirst().orElse("");
		assertTrue(line.startsWith("[jcomod stand-in] job CWRJobExecute"), line);
		// CPRInputDataLength4 is the length of the XML text: "<job/>" has 6 characters.
		for (String expected : new String[] {"CPRInputData=<job/>", "CPRInputDataLength4=6", "CPRInputFilename=in.xml", "CPROutputFilename=out.txt", "CPRCallbackUserdata=77", "CPRActivateCallback=OutputCallback"})
			assertTrue(line.contains(" " + expected), expected + " in " + line);
		// the second JobOnOutput lacks its checksum and is dropped
		assertEquals("Hello 1234 77;", seen.toString());
		assertEquals("JobOnOutput returned true reply=1;JobOnOutput returned true reply=0;", JCibDialogJobTest.callbackReplies(log));
		assertEquals("2.1", job.getProperty("MODULEVERSION"));
		assertEquals(Integer.valueOf(0), job.getProperty("ERROR"));
	}

	@Test
	void aFalseAnswerLeavesTheOtherListenerRegistered() throws Exception
	{
		StandIn.script("callback OutputCallback JobOnOutput \"Hello\" 1234");
		JCibJobJob job = new JCibJobJob();
		assertTrue(job.initialize());
		StringBuilder seen = new StringBuilder();
		// This listener sets Return to false, and it is registered before the one that records.
		com.torlalor.comod.jobs.event.ICibJobCallbackListener refusing = e -> e.Return = false;
		job.addCibJobCallbackListener(refusing);
		job.addCibJobCallbackListener(e -> seen.append(new String(e.TextOutput) + ";"));
		job.executeFunction("ACTIVATECALLBACK", "OutputCallback");
		job.execute();
		job.removeCibJobCallbackListener(refusing);
		job.execute();
		// Both runs reach the recording listener, so the refusing answer in the first run did not
		// stop delivery to it.
		assertEquals("Hello;Hello;", seen.toString());
	}
}

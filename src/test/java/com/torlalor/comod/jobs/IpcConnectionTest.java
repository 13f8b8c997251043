package com.torlalor.comod.jobs;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/** A job runs through the IPC library and its server, and survives the server's end. */
class IpcConnectionTest
{
	@Test
	void ipcServerRestartGivesError2001AndANewHandle() throws Exception
	{
		System.setProperty("de.torlalor.jcomod.useIpc", "true");
		StandIn.log();
		JCibMergeJob job = new JCibMergeJob();
		assertTrue(job.initialize());
		ProcessHandle server = ProcessHandle.current().children()
			.filter(p -> p.info().command().orElse("").endsWith("ipcserver64")).findFirst().orElseThrow();
		job.setProperty("INPUTFILE", "letter.rtf");
		job.execute();
		assertTrue(StandIn.log().contains("merge CWRMerge handle=1 "));

		server.destroy();
		server.onExit().get();
		job.setPropertyImmediate("OUTPUTFILE", "out.rtf");
		assertEquals(Integer.valueOf(2001), job.getProperty("ERROR"));

		job.execute();
		assertTrue(StandIn.log().contains("merge CWRMerge handle=2 "));
		assertEquals(Integer.valueOf(0), job.getProperty("ERROR"));
		assertTrue(ProcessHandle.current().children().anyMatch(p -> p.isAlive() && p.info().command().orElse("").endsWith("ipcserver64")));
	}
}

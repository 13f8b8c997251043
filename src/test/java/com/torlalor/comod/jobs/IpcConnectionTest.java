/*
 * Runs jobs over the IPC path, which the de.torlalor.jcomod.useIpc system property switches on,
 * and kills the ipcserver64 child process to check how a job recovers. The tests read the handle
 * in the logged call, the ERROR value after a crash and the number of server children afterwards.
 * MethodName ordering fixes the order in which the three tests run.
 */
package com.torlalor.comod.jobs;

import static org.junit.jupiter.api.Assertions.*;

import de.torlalor.jcomod.util.JComodProcess;

import java.lang.management.ManagementFactory;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/** A job runs through the IPC library and its server, and survives the server's end. */
@TestMethodOrder(MethodOrderer.MethodName.class)
class IpcConnectionTest
{
	@Test
	void ipcServerRestartGivesError2001AndANewHandle() throws Exception
	{
		// The property is set before the job is created and initialized.
		System.setProperty("de.torlalor.jcomod.useIpc", "true");
		StandIn.log();
		JCibMergeJob job = new JCibMergeJob();
		assertTrue(job.initialize());
		// The server is the child process whose command ends in ipcserver64; orElseThrow fails the
		// test if none was started.
		ProcessHandle server = ProcessHandle.current().children()
			.filter(p -> p.info().command().orElse("").endsWith("ipcserver64")).findFirst().orElseThrow();
		job.setProperty("INPUTFILE", "letter.rtf");
		job.execute();
		assertTrue(StandIn.log().contains("merge CWRMerge handle=1 "));

		server.destroy();
		// Waiting on onExit makes sure the process is gone, so the next call meets a dead server.
		server.onExit().get();
		// setPropertyImmediate reaches the server at once and reports the lost connection as ERROR
		// 2001.
		job.setPropertyImmediate("OUTPUTFILE", "out.rtf");
		assertEquals(Integer.valueOf(2001), job.getProperty("ERROR"));

		// The next run starts a new server and gets handle 2 instead of 1, with ERROR back at 0.
		job.execute();
		assertTrue(StandIn.log().contains("merge CWRMerge handle=2 "));
		assertEquals(Integer.valueOf(0), job.getProperty("ERROR"));
		assertTrue(ProcessHandle.current().children().anyMatch(p -> p.isAlive() && p.info().command().orElse("").endsWith("ipcserver64")));

		// a crash met by the run itself stays ERROR 2001, the restarted server's 0 does not hide it
		server = ProcessHandle.current().children().filter(p -> p.isAlive() && p.info().command().orElse("").endsWith("ipcserver64")).findFirst().orElseThrow();
		server.destroy();
		server.onExit().get();
		job.execute();
		assertEquals(Integer.valueOf(2001), job.getProperty("ERROR"));
	}

	@Test
	void twoJobsMeetingACrashedServerRestartItOnce() throws Exception
	{
		System.setProperty("de.torlalor.jcomod.useIpc", "true");
		JCibMergeJob first = new JCibMergeJob();
		JCibMergeJob second = new JCibMergeJob();
		assertTrue(first.initialize());
		assertTrue(second.initialize());
		// OfficeStub.ipcServers maps the job's m_VersionPackage to the server process object,
		// whose monitor the test holds below.
		JComodProcess old = OfficeStub.ipcServers.get(first.m_VersionPackage);
		ProcessHandle server = ProcessHandle.current().children()
			.filter(p -> p.info().command().orElse("").endsWith("ipcserver64")).findFirst().orElseThrow();
		server.destroy();
		server.onExit().get();

		Thread[] threads = {new Thread(first::execute), new Thread(second::execute)};
		synchronized (old)
		{
			// both wait on the old process's lock, as when they meet the crash at once
			for (Thread t : threads)
				t.start();
			// Each thread's lock info is polled until its identity hash equals that of the old
			// process, and only then is the monitor released, so both threads are blocked on the
			// same lock when it opens.
			for (Thread t : threads)
				while (ManagementFactory.getThreadMXBean().getThreadInfo(t.getId()).getLockInfo() == null
					|| ManagementFactory.getThreadMXBean().getThreadInfo(t.getId()).getLockInfo().getIdentityHashCode() != System.identityHashCode(old))
					Thread.sleep(10);
		}
		for (Thread t : threads)
			t.join();
		// A single ipcserver64 child remains, so the two threads did not each start a server.
		assertEquals(1, ProcessHandle.current().children().filter(p -> p.info().command().orElse("").endsWith("ipcserver64")).count());
	}

	@Test
	void theDialogAndRulesJobsKeepTheCrashCodeOfTheirRun() throws Exception
	{
		System.setProperty("de.torlalor.jcomod.useIpc", "true");
		for (JComodJob job : new JComodJob[] {new JCibDialogJob(), new JCibRulJob()})
		{
			assertTrue(job.initialize());
			ProcessHandle server = ProcessHandle.current().children()
				.filter(p -> p.isAlive() && p.info().command().orElse("").endsWith("ipcserver64")).findFirst().orElseThrow();
			server.destroy();
			server.onExit().get();
			job.execute();
			// The class name labels a failed assertion, since the loop checks both job types.
			assertEquals(Integer.valueOf(2001), job.getProperty("ERROR"), job.getClass().getSimpleName());
		}
	}
}

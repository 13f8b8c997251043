/*
 * Runs the program com.torlalor.comod.jobs.Test in two ways. The first starts it in a separate JVM
 * with a host script and checks its combined output. The second calls testDialogAll in this JVM,
 * so StandIn captures the dialog run's log.
 */
package com.torlalor.comod.jobs;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

/** The program com.torlalor.comod.jobs.Test, started as the README says, with a host script. */
class TestProgramTest
{
	@org.junit.jupiter.api.Test
	void formatsWithThePageCallbackRaised() throws Exception
	{
		File script = File.createTempFile("hostscript", ".txt");
		script.deleteOnExit();
		Files.write(script.toPath(), Arrays.asList("callback PageCallback FormatOnPage 1 3 0 21000 29700 0 0 0 0 {Paper=A4;Tray=1}"));
		// The child JVM uses the same Java home, native library path and class path as the test.
		ProcessBuilder pb = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
			"-Djava.library.path=" + System.getProperty("java.library.path"),
			"-cp", System.getProperty("java.class.path"), "com.torlalor.comod.jobs.Test");
		// A separate process does not see this JVM's system properties, so the script path goes
		// through the environment.
		pb.environment().put("JCOMOD_STANDIN_SCRIPT", script.getPath());
		pb.redirectErrorStream(true);
		Process p = pb.start();
		// All output is read before waitFor, so the child cannot block on a full pipe.
		String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		assertEquals(0, p.waitFor(), out);
		assertTrue(out.contains("[jcomod stand-in] format CWRPrintLoad"), out);
		assertTrue(out.contains("PageCallback (Seite 1) Key='Paper' Value='A4'"), out);
	}

	@org.junit.jupiter.api.Test
	void dialogAllRunsTheDialogJobWithItsSettings() throws Exception
	{
		StandIn.script();
		StandIn.log();
		new Test().testDialogAll();
		StandIn.ran("CWRDlg", "CWRDlgDataFile=mutli.csv", "CWRDlgFocusColor=2");
	}
}

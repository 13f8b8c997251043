/*
 * Tests RunshellProcess by running real commands in a temporary folder and reading what they
 * print, captured by swapping System.out around executeAndWait. The library path cases run in a
 * child JVM started through main, because a running JVM cannot change its own environment, so
 * LD_LIBRARY_PATH can only be set for a new process. The child runs the tool and prints what it
 * saw, and the parent inspects that output. Other cases cover passing arguments without quoting,
 * draining long output so the wait does not block, killing a running process, and running the
 * Example class.
 */
package de.torlalor.jcomod;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RunshellProcessTest
{
	/** Runs the stand-in tool (cibrshux, on PATH) in dir with the extra library path; returns what it printed. */
	static String run(RunshellProcess p, String ldpath, File dir) throws Exception
	{
		// System.out is restored in finally, so a failing run does not leave later tests writing
		// into this buffer.
		PrintStream out = System.out;
		ByteArrayOutputStream seen = new ByteArrayOutputStream();
		System.setOut(new PrintStream(seen));
		try
		{
			p.executeAndWait(ldpath, dir);
		}
		finally
		{
			System.setOut(out);
		}
		return seen.toString();
	}

	/** Started in a child JVM whose environment the test sets: runs the tool with args[0] as library path. */
	public static void main(String[] args) throws Exception
	{
		System.out.print(run(new RunshellProcess(), args[0], new File(".")));
	}

	/** Starts a JVM in dir with LD_LIBRARY_PATH set to ld (null: unset); returns its output. */
	static String java(File dir, String ld, String... args) throws Exception
	{
		ProcessBuilder b = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
				System.getProperty("java.class.path")).directory(dir).redirectErrorStream(true);
		b.command().addAll(List.of(args));
		// The inherited value is removed first, so the null case really runs without
		// LD_LIBRARY_PATH, whatever the build's environment holds.
		b.environment().remove("LD_LIBRARY_PATH");
		if (ld != null)
			b.environment().put("LD_LIBRARY_PATH", ld);
		Process p = b.start();
		String out = new String(p.getInputStream().readAllBytes());
		// A nonzero exit fails the test and shows the child's output as the message, with stderr
		// already merged into it.
		assertEquals(0, p.waitFor(), out);
		return out;
	}

	@Test
	void toolGetsEachArgumentUnquotedInItsFolder(@TempDir File dir) throws Exception
	{
		Files.writeString(new File(dir, "my file.par").toPath(), "merge");
		RunshellProcess p = new RunshellProcess();
		p.addCommand(RunshellProcess.COMMAND_PDF, dir.getPath(), "my file.par");
		p.addProperty("out", "a b.pdf");
		p.addArgument("--verbose");
		String out = run(p, "/opt/lib", dir);
		// Each argument is printed in its own brackets, so the spaces kept inside "my file.par"
		// and "out=a b.pdf" show that each arrived as one argument; addProperty yields key=value.
		assertTrue(out.contains("cibrshux [-f] [" + dir + "] [my file.par] [out=a b.pdf] [--verbose]\n"), out);
		assertTrue(out.contains("folder: " + dir + "\n"), out);
		assertTrue(out.contains("file my file.par: found, 5 bytes"), out);
		assertEquals(0, p.getExitCode());
		assertFalse(p.isRunning());
		// getCommandLine joins the parts with single spaces and adds no quotes.
		assertEquals("cibrshux -f " + dir + " my file.par out=a b.pdf --verbose", p.getCommandLine());
	}

	@Test
	void extraLibraryPathIsAddedOrAppended(@TempDir File dir) throws Exception
	{
		String main = RunshellProcessTest.class.getName();
		// With no inherited value, the given path is used whether or not it already starts with
		// LD_LIBRARY_PATH=. With /usr/lib inherited, the given path is appended after a colon.
		assertTrue(java(dir, null, main, "LD_LIBRARY_PATH=./lib/").contains("\n[cibrshux stand-in] LD_LIBRARY_PATH=./lib/\n"));
		assertTrue(java(dir, null, main, "/opt/lib").contains("\n[cibrshux stand-in] LD_LIBRARY_PATH=/opt/lib\n"));
		assertTrue(java(dir, "/usr/lib", main, "LD_LIBRARY_PATH=./lib/").contains("\n[cibrshux stand-in] LD_LIBRARY_PATH=/usr/lib:./lib/\n"));
		assertTrue(java(dir, "/usr/lib", main, "/opt/lib").contains("\n[cibrshux stand-in] LD_LIBRARY_PATH=/usr/lib:/opt/lib\n"));
	}

	@Test
	void longOutputDoesNotBlockTheWait(@TempDir File dir) throws Exception
	{
		RunshellProcess p = new RunshellProcess("seq");
		p.addArgument("100000");
		// seq 100000 prints 588,895 bytes, far more than a pipe usually buffers, so a wait that
		// did not read the output would hang; the preemptive timeout turns that into a failure.
		String out = assertTimeoutPreemptively(Duration.ofSeconds(30), () -> run(p, null, dir));
		assertTrue(out.endsWith("\n99999\n100000\n"));
	}

	@Test
	void killEndsRunningProcess(@TempDir File dir) throws Exception
	{
		RunshellProcess p = new RunshellProcess("sleep");
		p.addArgument("30");
		p.execute(dir);
		assertTrue(p.isRunning());
		// While the process runs, getExitCode throws IllegalThreadStateException, as
		// Process.exitValue does.
		assertThrows(IllegalThreadStateException.class, p::getExitCode);
		p.kill();
		// Waits on the underlying Process so that the state checks below do not race the signal.
		p.getProcess().waitFor();
		assertFalse(p.isRunning());
		// 143 is 128 plus 15 (SIGTERM), so kill sends a terminate signal; SIGKILL would give 137.
		assertEquals(143, p.getExitCode());
	}

	@Test
	void exampleRunsFromReadmeCommand() throws Exception
	{
		// Runs Example in a child JVM with target/native as its working folder, where it calls
		// ./cibrshux on merge.par, as the printed command line shows.
		String out = java(new File("target/native"), null, Example.class.getName());
		assertTrue(out.contains("Executing: './cibrshux --verbose --batch-error-mode -m merge.par ' in directory ."), out);
		assertTrue(out.contains("...example."), out);
	}
}

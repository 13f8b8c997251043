/*
 * Tests Trace and ExecutionTrace writing to files named by system properties. Trace writes only
 * between traceOn and traceOff, and setTraceFile switches the target file. ExecutionTrace writes
 * to the file named by cib.exectrace, starting with a header, and shares its print stream with
 * TraceBase's tracer.
 */
package de.torlalor.jcomod.util.trace;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TraceTest
{
	static String read(File f) throws Exception
	{
		return Files.readString(f.toPath());
	}

	@Test
	void traceWritesWhileOnToTheNamedFile(@TempDir File dir) throws Exception
	{
		File first = new File(dir, "first.trc"), second = new File(dir, "second.trc");
		// If another test in the same JVM used Trace earlier, this property is not read and the
		// test fails.
		System.setProperty("cib.trace", first.getPath()); // read when Trace is first used
		Trace.traceln("dropped while off");
		Trace.traceOn();
		Trace.traceln("one");
		Trace.trace("two", new IllegalStateException("why"));
		Trace.traceOff();
		Trace.traceln("dropped again");
		assertFalse(Trace.isTraceOn());
		// trace writes the exception's toString right after the text, with no separator between
		// them.
		assertTrue(read(first).startsWith("one" + Trace.LINE_SEPARATOR + "twojava.lang.IllegalStateException: why"));
		assertFalse(read(first).contains("dropped"));

		Trace.setTraceFile(second.getPath());
		Trace.traceOn();
		Trace.trace("three");
		// trace without ln adds no line end, so the second file holds exactly "three".
		assertEquals("three", read(second));
	}

	@Test
	void executionTraceWritesToTheFileNamedByItsProperty(@TempDir File dir) throws Exception
	{
		File file = new File(dir, "exec.trc");
		System.setProperty("cib.exectrace", file.getPath());
		ExecutionTrace trace = new ExecutionTrace();
		assertTrue(trace.Trace("job started"));
		assertSame(TraceBase.getTracer().getPrintStream(), trace.getPrintStream());
		assertTrue(read(file).startsWith("Trace starts at "), read(file));
		assertTrue(read(file).trim().endsWith(" job started"), read(file));
	}
}

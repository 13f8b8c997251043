package com.torlalor.comod.jobs;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;

/**
 * Test helper: captures what the runtime stand-in logs to standard error, and writes the host
 * script it plays back.
 */
public final class StandIn
{
	private static final ByteArrayOutputStream log = new ByteArrayOutputStream();

	static
	{
		final PrintStream err = System.err;
		System.setErr(new PrintStream(new OutputStream()
		{
			@Override
			public synchronized void write(int b)
			{
				log.write(b);
				err.write(b);
			}
		}, true));
	}

	private StandIn() {}

	/** Everything logged to standard error since the last call. */
	public static synchronized String log()
	{
		System.err.flush();
		String text = log.toString();
		log.reset();
		return text;
	}

	/** The stand-in's log line of the function's run, checked to carry each raw=value. */
	public static String ran(String function, String... sent)
	{
		String line = log().lines().filter(l -> l.contains(" " + function + " handle=")).findFirst().orElse("");
		for (String s : sent)
			assertTrue(line.contains(" " + s), s + " in " + line);
		return line;
	}

	/** Writes the lines as the host script and points the stand-in at it. */
	public static void script(String... lines) throws IOException
	{
		File file = File.createTempFile("hostscript", ".txt");
		file.deleteOnExit();
		Files.write(file.toPath(), Arrays.asList(lines));
		System.setProperty("jcomod.standin.script", file.getPath());
	}
}

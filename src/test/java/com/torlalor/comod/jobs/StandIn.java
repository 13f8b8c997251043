package com.torlalor.comod.jobs;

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

	/** Writes the lines as the host script and points the stand-in at it. */
	public static void script(String... lines) throws IOException
	{
		File file = File.createTempFile("hostscript", ".txt");
		file.deleteOnExit();
		Files.write(file.toPath(), Arrays.asList(lines));
		System.setProperty("jcomod.standin.script", file.getPath());
	}
}

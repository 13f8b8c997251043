/*
 * Checks that JobStreamTests passes a document through the merge and format jobs as byte arrays
 * without changing a byte. template builds 70000 bytes: a UTF-8 RTF prefix with non-ASCII
 * characters and a zero byte, then the low byte of each index. executeJob and executeJob2 must
 * both return those bytes, and main must print a template file to System.out.
 */
package com.torlalor.comod.test;

import static org.junit.jupiter.api.Assertions.*;

import com.torlalor.comod.jobs.StandIn;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

/** Documents pass through merge and format jobs as streams (chunked, byte for byte). */
class JobStreamTestsTest
{
	/** More than one 64 KiB chunk, with bytes outside ASCII and zero bytes. */
	private static byte[] template()
	{
		byte[] umlauts = "{\\rtf1 Grüße an Zoë}\0\u00ff".getBytes(StandardCharsets.UTF_8);
		// 70000 bytes is one full chunk of 65536 plus 4464 bytes, so the second chunk is a partial
		// one.
		byte[] data = new byte[70000];
		for (int i = 0; i < data.length; i++)
			data[i] = i < umlauts.length ? umlauts[i] : (byte) i;
		return data;
	}

	@Test
	void templatePassesThroughMergeAndFormat()
	{
		StandIn.log();
		byte[] template = template();
		assertArrayEquals(template, JobStreamTests.executeJob(template, "Name;Ort\nZoë;Köln\n".getBytes(StandardCharsets.UTF_8)));
		String log = StandIn.log();
		assertTrue(log.contains("] merge CWRMerge "), log);
		// The format job is expected to save its output as PDF.
		assertTrue(log.contains("] format CWRPrintSave ") && log.contains("CPROutputFormat=FormatPDF"), log);
		assertArrayEquals(template, JobStreamTests.executeJob2(template, "Name\nA\n".getBytes()));
	}

	@Test
	void mainPrintsTheDocument() throws Exception
	{
		File template = File.createTempFile("template", ".rtf"), data = File.createTempFile("data", ".csv");
		template.deleteOnExit();
		data.deleteOnExit();
		Files.write(template.toPath(), "{\\rtf1 Grüße}".getBytes(StandardCharsets.UTF_8));
		Files.write(data.toPath(), "Name\nA\n".getBytes());
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// The output is compared as UTF-8, so the umlauts must come out as the same bytes that
		// went in.
		System.setOut(new PrintStream(printed));
		try
		{
			JobStreamTests.main(new String[] {template.getPath(), data.getPath()});
		}
		finally
		{
			System.setOut(out);
		}
		assertEquals("{\\rtf1 Grüße}", printed.toString(StandardCharsets.UTF_8));
	}
}

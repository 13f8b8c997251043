package com.torlalor.comod.jobs;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/** A job initializes and runs through the stand-in library over JNI. */
class RuntimeConnectionTest
{
	@Test
	void mergeJobRunsOverJni()
	{
		StandIn.log();
		JCibMergeJob job = new JCibMergeJob();
		assertTrue(job.initialize());
		assertEquals("0.5.2", job.getProperty("VERSIONSTRING"));
		assertTrue(((String) job.getProperty("VERSIONTEXT")).contains("stand-in"));
		job.setProperty("INPUTFILE", "letter.rtf");
		job.setProperty("DATAFILE", "addresses.csv");
		job.setProperty("OUTPUTFILE", "out.rtf");
		job.setProperty("BREAK", "doc");
		// The Boolean goes out as CMG-c=1; OUTPUTFILE goes out under CMG-o!.
		job.setProperty("MULTICSV", Boolean.TRUE);
		job.execute();
		String line = StandIn.ran("CWRMerge", "CMG-i=letter.rtf", "CMG-d=addresses.csv", "CMG-o!=out.rtf", "CMG-B=doc", "CMG-c=1");
		assertTrue(line.startsWith("[jcomod stand-in] merge CWRMerge"), line);
		assertEquals(Integer.valueOf(0), job.getProperty("ERROR"));
	}
}

/*
 * Each test scripts the runtime's answers with StandIn.script, sets job properties, drains the log
 * with StandIn.log, runs execute and then checks the logged call through ran and the error copied
 * back into ERROR and ERRORTEXT. A scripted fail line makes the named function report a code and
 * text; set lines supply output values that the job reads back into its properties even when the
 * run failed.
 */
package com.torlalor.comod.jobs;

import static com.torlalor.comod.jobs.StandIn.ran;
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/** Merge, crypt, mail, diff, OCR, gs and ePDF jobs run against the stand-in as a caller uses them. */
class FileJobsTest
{
	/**
	 * ERROR holds a boxed Integer, so the code is compared as Integer.valueOf(code) rather than as
	 * an int.
	 */
	static void assertError(JComodJob job, int code, String text)
	{
		assertEquals(Integer.valueOf(code), job.getProperty("ERROR"));
		assertEquals(text, job.getProperty("ERRORTEXT"));
	}

	/** A fresh merge job run with the settings (key, value, ...); gives the log line of CWRMerge. */
	private static String merge(Object... settings)
	{
		JCibMergeJob job = new JCibMergeJob();
		assertTrue(job.initialize());
		// Settings come in key and value pairs, the key at an even index and its value right after
		// it.
		for (int i = 0; i < settings.length; i += 2)
			job.setProperty((String) settings[i], settings[i + 1]);
		// Draining the log here leaves only this run's lines, so ran finds the CWRMerge line of
		// this execute and not one from an earlier job.
		StandIn.log();
		job.execute();
		return ran("CWRMerge");
	}

	@Test
	void mergeParameterFileAloneAndTheMergeValueRule() throws Exception
	{
		// The scripted failure makes CWRMerge report code 17 with its text, which assertError
		// later finds in ERROR and ERRORTEXT.
		StandIn.script("fail CWRMerge 17 \"data file missing\"");
		JCibMergeJob job = new JCibMergeJob();
		assertTrue(job.initialize());
		job.setProperty("WORKSPACE", "work");
		job.setProperty("PARAMETERFILE", "merge2.par");
		job.setProperty("INPUTFILE", "letter.rtf");
		StandIn.log();
		job.execute();
		// With PARAMETERFILE set, the call carries the workspace and the parameter file but no
		// CMG-i entry, so the INPUTFILE set above is left out.
		assertFalse(ran("CWRMerge", "CMG-q=work", "CMG-@=merge2.par").contains("CMG-i="));
		assertError(job, 17, "data file missing");

		// The rule as asserted: with no SERIALLETTER or with SERIALLETTER false the line ends in
		// CMG-@=1, with true CMG-@ is empty, and a FILTER replaces CMG-@ altogether by its own
		// CMG- entry.
		assertTrue(merge("INPUTFILE", "letter.rtf").endsWith(" CMG-@=1"));
		assertTrue(merge("SERIALLETTER", Boolean.FALSE).endsWith(" CMG-@=1"));
		assertTrue(merge("SERIALLETTER", Boolean.TRUE).endsWith(" CMG-@="));
		String filtered = merge("FILTER", "region=north", "SERIALLETTER", Boolean.TRUE);
		assertTrue(filtered.contains(" CMG-=region=north") && !filtered.contains("CMG-@"), filtered);
	}

	@Test
	void cryptRunsWithItsSettings() throws Exception
	{
		StandIn.script("fail CWRCrypt 5 \"wrong password\"");
		JCibCryptJob job = new JCibCryptJob();
		assertTrue(job.initialize());
		// VERSIONTEXT is already filled by initialize, before any run.
		assertTrue(((String) job.getProperty("VERSIONTEXT")).contains("stand-in"));
		job.setProperty("INPUTFILE", "plain.pdf");
		job.setProperty("OUTPUTFILE", "locked.pdf");
		job.setProperty("OWNERPASSWORD", "owner");
		job.setProperty("USERPASSWORD", "user");
		job.setProperty("OUTPUTFORMAT", "RC4");
		StandIn.log();
		job.execute();
		// ran is called only for its check that each name=value appears in the CWRCrypt line; the
		// job's property names reach the runtime under CCR keys.
		ran("CWRCrypt", "CCRInputFilename=plain.pdf", "CCROutputFilename=locked.pdf", "CCREncryptOwnerPassword=owner", "CCREncryptUserPassword=user", "CCROutputFormat=RC4");
		assertError(job, 5, "wrong password");
	}

	@Test
	void mailPassesTheLicenceOnAndRefusesRuntimesBelowFive() throws Exception
	{
		StandIn.script("fail CWRMail 3 \"no mail system\"");
		JCibMailJob job = new JCibMailJob();
		assertTrue(job.initialize());
		job.setProperty("LICENSEKEY", "KEY-1");
		job.setProperty("LICENSECOMPANY", "Acme");
		job.setProperty("MAILRECIPIENT", "jroe@mail.example");
		job.setProperty("MAILSUBJECT", "subject text");
		job.setProperty("MAILDIALOG", Boolean.FALSE);
		StandIn.log();
		job.execute();
		// The licence pair goes in under CPR keys, and the Boolean MAILDIALOG false is sent as 0.
		ran("CWRMail", "CPRLicenseKey=KEY-1", "CPRLicenseCompany=Acme", "CPRMailRecipient=jroe@mail.example", "CPRMailSubject=subject text", "CPRMailDialog=0");
		assertError(job, 3, "no mail system");

		// Overriding getVersionString so that it reports 4.9.0 makes initialize refuse the
		// runtime.
		JCibMailJob old = new JCibMailJob()
		{
			@Override
			protected String getVersionString(int version)
			{
				return "4.9.0";
			}
		};
		assertFalse(old.initialize());
	}

	@Test
	void versionStringFormats()
	{
		// One packed value gives two spellings: the merge job's expected 772.5.18 shows 0x0304 and
		// 0x12 in decimal, while the other jobs' expected 5.12.304 keeps the hex digits of each
		// part as they are.
		int version = 0x05120304;
		assertEquals("772.5.18", new JCibMergeJob().getVersionString(version));
		for (String s : new String[] {new JCibMailJob().getVersionString(version), new JCibCryptJob().getVersionString(version),
			new JCibGsJob().getVersionString(version), new JCibEpdfJob().getVersionString(version), new JCibRecJob().getVersionString(version),
			new JCibPadJob().getVersionString(version), new JCibPdfBrewerJob().getVersionString(version), new JCibTifBrewerJob().getVersionString(version)})
			assertEquals("5.12.304", s);
	}

	@Test
	void diffComparesAndReadsItsResults() throws Exception
	{
		// The set lines give the values that the job reads after CWRDiffJobCompare; they are read
		// back even though the compare reports error 8.
		StandIn.script("set CDIFFResult TRUE", "set CDIFFOutputFilePaths \"diff-1.pdf|diff-2.pdf\"", "set CDIFFDiffPagesInfo 2",
			"set CDIFFDiffFieldsInfo {Name=changed}", "fail CWRDiffJobCompare 8 \"pages differ\"");
		JCibDiffJob job = new JCibDiffJob();
		assertTrue(job.initialize());
		assertEquals(Integer.valueOf(0x05020000), job.getProperty("VERSION"));
		job.setProperty("TestFile", "test.pdf");
		job.setProperty("ReferenceFile", "reference.pdf");
		job.setProperty("LogFile", "diff.log");
		StandIn.log();
		job.execute();
		ran("CWRDiffJobCompare", "CDIFFTestFile=test.pdf", "CDIFFReferenceFile=reference.pdf", "CDIFFLogFile=diff.log");
		assertError(job, 8, "pages differ");
		assertEquals("TRUE", job.getProperty("Result"));
		assertEquals("diff-1.pdf|diff-2.pdf", job.getProperty("OutputFilePaths"));
		assertEquals("2", job.getProperty("DiffPagesInfo"));
		// A braced value comes back as name and value, each followed by a NUL character, so
		// {Name=changed} becomes Name\0changed\0.
		assertEquals("Name\0changed\0", job.getProperty("DiffFieldsInfo"));
	}

	@Test
	void ocrSendsItsSettingsAndReadsResultAndError() throws Exception
	{
		// The OCR text is read back into OcrResult although CWROcr fails with 12.
		StandIn.script("set CWROcrResult \"Invoice 4711\"", "fail CWROcr 12 \"no text found\"");
		JCibOcrJob job = new JCibOcrJob();
		assertTrue(job.initialize());
		assertEquals("5.2.0", job.getProperty("VERSIONSTRING"));
		assertTrue(((String) job.getProperty("VERSIONTEXT")).contains("stand-in"));
		job.setProperty("INPUTFILE", "scan.tif");
		job.setProperty("OCRLanguage", "deu");
		job.setProperty("OCRDeskew", Boolean.TRUE);
		job.setProperty("LicenseKey", "KEY-1");
		StandIn.log();
		job.execute();
		// Mixed-case property names reach CWROcr with a CWR prefix and the rest kept, so
		// OCRLanguage becomes CWROCRLanguage, and the Boolean OCRDeskew is sent as true rather
		// than 1.
		ran("CWROcr", "CWRINPUTFILE=scan.tif", "CWROCRLanguage=deu", "CWROCRDeskew=true", "CWRLicenseKey=KEY-1");
		assertError(job, 12, "no text found");
		assertEquals("Invoice 4711", job.getProperty("OcrResult"));
	}

	@Test
	void gsRunsWithItsSettings() throws Exception
	{
		StandIn.script("fail CWRGsExecute 2 \"cannot render\"");
		JCibGsJob job = new JCibGsJob();
		assertTrue(job.initialize());
		job.setProperty("INPUTFILE", "in.pdf");
		job.setProperty("OUTPUTFILE", "out.png");
		// The Integer resolution is logged as 300, and the graphic type goes in as its name.
		job.setProperty("GSDIBRESOLUTION", Integer.valueOf(300));
		job.setProperty("GSGRAPHICTYPE", "GsPngType");
		StandIn.log();
		job.execute();
		ran("CWRGsExecute", "CGSInputFilename=in.pdf", "CGSOutputFilename=out.png", "CGSGsDibResolution=300", "CGSGsGraphicType=GsPngType");
		assertError(job, 2, "cannot render");
	}

	@Test
	void epdfRunsAndAnswersItsFunctions() throws Exception
	{
		// The scripted 1 and 0 come back from the query functions as Boolean true and false, and
		// the two texts come back as they are.
		StandIn.script("set CEPDFIsEnhancedPdf 1", "set CEPDFIsCryptedEnhancedPdf 0", "set CEPDFEnhancedPdfInfo \"Pages=3\"",
			"set CEPDFEnhancedPdfSettings \"Forms=on\"", "fail CWREpdfGetEPdf 4 \"not an ePDF\"");
		JCibEpdfJob job = new JCibEpdfJob();
		assertTrue(job.initialize());
		job.setProperty("INPUTFILE", "doc.pdf");
		StandIn.log();
		job.execute();
		ran("CWREpdfGetEPdf", "CEPDFInputFilename=doc.pdf");
		assertError(job, 4, "not an ePDF");
		// FUNCTION_ISPDF calls CWREpdfIsEncryptedPdf with the same input file.
		assertEquals(Boolean.TRUE, job.executeFunction(ICibEpdfJob.FUNCTION_ISPDF));
		ran("CWREpdfIsEncryptedPdf", "CEPDFInputFilename=doc.pdf");
		assertEquals(Boolean.TRUE, job.executeFunction(ICibEpdfJob.FUNCTION_ISEPDF));
		assertEquals(Boolean.FALSE, job.executeFunction(ICibEpdfJob.FUNCTION_ISCRYPTEDEPDF));
		assertEquals("Pages=3", job.executeFunction(ICibEpdfJob.FUNCTION_GETEPDFINFO));
		assertEquals("Forms=on", job.executeFunction(ICibEpdfJob.FUNCTION_GETEPDFSETTINGS));
		// Draining the log lets the next ran see only the CWREpdfGetEPdf call started by
		// FUNCTION_GETEPDF, not the one from execute.
		StandIn.log();
		assertEquals(Boolean.TRUE, job.executeFunction(ICibEpdfJob.FUNCTION_GETEPDF));
		ran("CWREpdfGetEPdf", "CEPDFInputFilename=doc.pdf");
	}
}

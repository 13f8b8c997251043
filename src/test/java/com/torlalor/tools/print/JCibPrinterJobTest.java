/*
 * Tests JCibPrinterJob over a format job and a PDF join job. With PROPERTY cleared, the static
 * lookup throws AWTError; with it naming JCibPrinterJob, the lookup returns one bound to the given
 * job. With the native dialog enabled, printDialog follows the scripted CWRPrintShowPrintDialog
 * result; otherwise it shows PrintDialog. A job held in Mutex's critical section by another thread
 * raises a prompt, and answering No cancels. On the PDF job, printPdfDialog and print end in a
 * CWRPdfJoin call.
 */
package com.torlalor.tools.print;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torlalor.comod.jobs.JCibFormatJob;
import com.torlalor.comod.jobs.JCibPdfJoinJob;
import com.torlalor.comod.jobs.StandIn;
import com.torlalor.tools.Gui;
import com.torlalor.tools.Mutex;

import java.awt.AWTError;
import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.util.concurrent.CountDownLatch;

import javax.swing.JDialog;
import javax.swing.UIManager;

import org.junit.jupiter.api.Test;

class JCibPrinterJobTest
{
	static final String PROPERTY = "com.torlalor.tools.print.printerjob";

	@Test
	void nativeDialogAnswersAndACancelStays() throws Exception
	{
		StandIn.script("result CWRPrintShowPrintDialog 1");
		JCibFormatJob job = new JCibFormatJob();
		assertTrue(job.initialize());
		// Other tests set this system property, which lasts for the whole JVM, so it is cleared
		// here to reach the lookup's failing case.
		System.clearProperty(PROPERTY);
		assertThrows(AWTError.class, () -> JCibPrinterJob.getPrinterJob());
		System.setProperty(PROPERTY, JCibPrinterJob.class.getName());
		JCibPrinterJob printerJob = (JCibPrinterJob) JCibPrinterJob.getPrinterJob(job);
		assertSame(job, printerJob.getFormatJob());

		printerJob.setNativeDialogEnabled(true);
		assertTrue(printerJob.printDialog());
		StandIn.script("result CWRPrintShowPrintDialog 1", "fail CWRPrintShowPrintDialog 7");
		assertFalse(printerJob.printDialog());
		assertTrue(printerJob.isCancelled());
	}

	@Test
	void noToTheBusyLibraryPromptCancels() throws Exception
	{
		JCibFormatJob job = new JCibFormatJob();
		assertTrue(job.initialize());
		JCibPrinterJob printerJob = new JCibPrinterJob(job);
		printerJob.setNativeDialogEnabled(true);
		CountDownLatch entered = new CountDownLatch(1), done = new CountDownLatch(1);
		// The holder thread enters the section for the same format job and stays inside until done
		// is counted down, so printDialog finds the job busy.
		Thread holder = Gui.start(() -> Mutex.enterCriticalSection(() -> {
			entered.countDown();
			try { done.await(); } catch (InterruptedException e) {}
		}, job));
		// Waits until the holder is inside, so printDialog cannot run before the job is busy.
		entered.await();
		boolean[] ok = {true};
		Thread shown = Gui.start(() -> ok[0] = printerJob.printDialog());
		// The prompt is a JDialog with an empty title. Its No button is found by the look and
		// feel's own text, so the test does not depend on the locale.
		JDialog prompt = Gui.window(JDialog.class, "");
		Gui.edt(() -> Gui.button(prompt, UIManager.getString("OptionPane.noButtonText")).doClick());
		shown.join(5000);
		// The holder is freed only after the dialog thread has ended, so the answer to the prompt
		// decides the result, not a mutex that becomes free.
		done.countDown();
		holder.join(5000);
		assertFalse(ok[0]);
		assertTrue(printerJob.isCancelled());
	}

	@Test
	void javaDialogOkPrints() throws Exception
	{
		// With the native dialog left off, printDialog shows PrintDialog, which needs the scripted
		// printer list and current printer.
		StandIn.script(PrintDialogGuiTest.PRINTERS, "set CPRPrinterName lp0");
		JCibFormatJob job = new JCibFormatJob();
		assertTrue(job.initialize());
		JCibPrinterJob printerJob = new JCibPrinterJob(job);
		boolean[] ok = new boolean[1];
		Thread shown = Gui.start(() -> ok[0] = printerJob.printDialog());
		PrintDialog dlg = Gui.window(PrintDialog.class, null);
		Gui.edt(dlg.m_btnOK::doClick);
		shown.join(5000);
		assertTrue(ok[0]);
	}

	@Test
	void pdfJobShowsItsDialogAndPrints() throws Exception
	{
		StandIn.script("result CWRPdfShowPrintDialog 1");
		JCibPdfJoinJob pdf = new JCibPdfJoinJob();
		assertTrue(pdf.initialize());
		System.setProperty(PROPERTY, JCibPrinterJob.class.getName());
		// The PDF job is the second argument; the first is left null here.
		JCibPrinterJob printerJob = (JCibPrinterJob) JCibPrinterJob.getPdfPrinterJob(null, pdf);
		printerJob.setNativeDialogEnabled(true);
		assertTrue(printerJob.printPdfDialog());

		Book book = new Book();
		// The single page reports NO_SUCH_PAGE, since the test only checks that print hands the
		// job to CWRPdfJoin with printer output.
		book.append((g, format, page) -> Printable.NO_SUCH_PAGE, new PageFormat());
		printerJob.setPageable(book);
		StandIn.log();
		printerJob.print();
		String log = StandIn.log();
		assertTrue(log.contains("pdf CWRPdfJoin ") && log.contains("CPDFOutputFormat=FormatPrinter"), log);
	}
}

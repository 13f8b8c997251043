/*
 * Tests the JComodTest window, its merge thread and its argument parsing. The main test opens the
 * window through main with one value per option, finds the frame by its title and clicks each
 * button by queueing an ActionEvent. Each button's job runs on a thread of its own, so the test
 * polls until the expected line appears. await polls StandIn's log and traced polls the trace
 * file, each up to 200 times at 100 ms. The order of clicks matters, because each wait must finish
 * before the next button is pressed.
 */
package com.torlalor.comod.test;

import static org.junit.jupiter.api.Assertions.*;

import com.torlalor.comod.jobs.StandIn;

import de.torlalor.jcomod.util.trace.Trace;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.TextField;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

/** The JComodTest window: its values, and each button running its job against the stand-in. */
class JComodTestWindowTest
{
	/**
	 * This buffer grows for the whole test and is never cleared. Each await therefore searches
	 * every line read since the test began, including lines from earlier clicks.
	 */
	private final StringBuilder m_Log = new StringBuilder();

	@Test
	void eachButtonRunsItsJobWithTheCommandLineValues() throws Exception
	{
		// The callback line feeds the DlgOnStop answer awaited after the modeless dialog click.
		// The pad init is scripted to fail with code 3 so the pad button's error message reaches
		// the trace.
		StandIn.script("callback StopCallback DlgOnStop OK 0", "fail CWRPadPadInit 3 \"kein Pad\"");
		File trace = File.createTempFile("trace", ".txt");
		trace.deleteOnExit();
		// The window's threads write their messages to this file, which traced reads.
		Trace.setTraceFile(trace.getPath());
		// Each option value is one the awaited lines look for; for example, -i, -c and -o give the
		// merge call's three files.
		JComodTest.main(new String[] {"-i", "brief.rtf", "-o", "brief.pdf", "-c", "daten.csv", "-h", "form.html",
			"-r", "regeln.rul", "-w", "arbeit", "-f", "FormatPdf"});
		Frame frame = (Frame) window("Thread-Test der JComodJobs");

		// click only queues the event and returns at once, so the await after it keeps the next
		// click from starting before this job has run.
		click(frame, "Starte CIB merge");
		await("merge CWRMerge", "=brief.rtf", "=daten.csv", "=brief.pdf");
		click(frame, "Starte CIB pdf");
		await("pdf CWRPdfJoin", "=brief.rtf", "=brief.pdf");
		click(frame, "Starte CIB view");
		await("view CWRView", "=brief.rtf");
		click(frame, "Starte CIB crypt");
		await("crypt CWRCrypt", "=brief.rtf", "=brief.pdf");
		click(frame, "Starte CIB dialog");
		await("dialog CWRDlg", "=form.html", "=regeln.rul", "=arbeit", "=daten.csv");
		click(frame, "Modeless dialog");
		await("callback DlgOnStop returned true reply=1");
		traced(trace, "beende CibDialogModelessThread");
		click(frame, "Starte CIB pad");
		await("pad CWRPadPadInit", "=StepOver");
		traced(trace, "Fehler beim Ausfuehren: 3 kein Pad");
		click(frame, "Starte CIB pad");
		await("pad CWRPadIsPadAvailable");
		traced(trace, "Pad verfuegbar: true");
		click(frame, "Starte Druckdialog");
		await("format CWRPrintShowPrintDialog");

		// The format button first asks for a printer name in a dialog, and the name typed there is
		// sent with the print call.
		click(frame, "Starte CIB format");
		Dialog ask = (Dialog) window("Printername eingeben:");
		((TextField) find(ask, TextField.class, null)).setText("Buero");
		click(ask, "OK");
		await("format CWRPrint", "=brief.rtf", "=Buero");

		// The JView window has no title to look for, so the test counts windows before the click
		// and waits up to 10 s for one more.
		int windows = Window.getWindows().length;
		click(frame, "Starte CIB JView");
		for (int i = 0; i < 100 && Window.getWindows().length == windows; i++)
			Thread.sleep(100);
		assertEquals(windows + 1, Window.getWindows().length);
	}

	@Test
	void mergeThreadOfAnInputFileAloneMergesThatFile() throws Exception
	{
		StandIn.log();
		// Given an input file alone, the merge thread sends only the -i option.
		new CibMergeThread("brief.rtf").start();
		await("merge CWRMerge", "CMG-i=brief.rtf ");
	}

	@Test
	void parseArgsTakesOptionsByFirstLetter()
	{
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// System.out is swapped so the messages can be checked, and it is restored in finally even
		// if parseArgs throws.
		System.setOut(new PrintStream(printed, true));
		try
		{
			// Options match by their first letter in either case, so -Input sets the input and -W
			// the workspace. -x is reported as unknown together with the usage text, plain is not
			// an option, and a trailing -c with no value leaves m_Csv empty.
			JComodTest.parseArgs(new String[] {"-Input", "a.rtf", "-x", "-W", "ws", "plain", "-c"});
		}
		finally
		{
			System.setOut(out);
		}
		assertEquals("a.rtf", JComodTest.m_Inputfile);
		assertEquals("ws", JComodTest.m_Workspace);
		assertEquals("", JComodTest.m_Csv);
		assertTrue(printed.toString().contains("unknown Option -x"));
		assertTrue(printed.toString().contains("usage: JComodTest"));
	}

	/**
	 * Polls up to 200 times at 100 ms for a showing Frame or Dialog with exactly this title; any
	 * other kind of window has a null title and never matches.
	 */
	private static Window window(String title) throws InterruptedException
	{
		for (int i = 0; i < 200; i++)
		{
			for (Window w : Window.getWindows())
				if (w.isShowing() && title.equals(w instanceof Frame ? ((Frame) w).getTitle() : w instanceof Dialog ? ((Dialog) w).getTitle() : null))
					return w;
			Thread.sleep(100);
		}
		throw new AssertionError("no window " + title);
	}

	/**
	 * Searches only direct children. When a label is given, a matching child is cast to Button, so
	 * a label must only be passed with Button as the type.
	 */
	private static Component find(Container c, Class<?> type, String label)
	{
		for (Component child : c.getComponents())
			if (type.isInstance(child) && (label == null || label.equals(((Button) child).getLabel())))
				return child;
		throw new AssertionError("no " + type.getSimpleName() + " " + label);
	}

	private static void click(Container c, String label)
	{
		Button button = (Button) find(c, Button.class, label);
		// The event is dispatched on the event thread, where AWT listeners run; click returns
		// before the listener has run.
		EventQueue.invokeLater(() -> button.dispatchEvent(new ActionEvent(button, ActionEvent.ACTION_PERFORMED, label)));
	}

	/** Waits until the trace holds the text. */
	private static void traced(File trace, String text) throws Exception
	{
		// Reads the whole file again on each try, up to 200 times; the assertion after the loop
		// gives the failure message.
		for (int i = 0; i < 200 && !new String(Files.readAllBytes(trace.toPath())).contains(text); i++)
			Thread.sleep(100);
		assertTrue(new String(Files.readAllBytes(trace.toPath())).contains(text), text + " not traced");
	}

	/** Waits until the stand-in has logged a line with all the given parts. */
	private void await(String start, String... parts) throws InterruptedException
	{
		for (int i = 0; i < 200; i++)
		{
			m_Log.append(StandIn.log());
			for (String line : m_Log.toString().split("\n"))
			{
				boolean all = line.contains("[jcomod stand-in] " + start);
				for (String part : parts)
					all = all && line.contains(part);
				if (all)
					return;
			}
			Thread.sleep(100);
		}
		fail("no stand-in line " + start + " with " + String.join(", ", parts) + " in\n" + m_Log);
	}
}

/*
 * Drives PrintDialog over a format job whose printer list and settings are scripted in StandIn.
 * Each test builds the job, shows the modal dialog on its own thread with Gui.start and waits
 * until it shows. It then changes controls on the event thread and closes the dialog with OK,
 * Cancel or the window's close box. Results are read from the job's properties or from the fields
 * of the next print call after execute. The copies field shows one more than the job stores, and
 * the copy set counts follow the same rule.
 */
package com.torlalor.tools.print;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torlalor.comod.jobs.JCibFormatJob;
import com.torlalor.comod.jobs.StandIn;
import com.torlalor.tools.Gui;

import java.awt.Container;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class PrintDialogGuiTest
{
	/**
	 * Entries are separated by ';' and each pairs a display name with a printer name across '|'.
	 * Office is lp0, Other is lp1, and Plain has only a name.
	 */
	static final String PRINTERS = "set CPRPrinterAvailable \"Office|lp0;Other|lp1;Plain\"";

	static JCibFormatJob job(String... script) throws Exception
	{
		StandIn.script(script);
		JCibFormatJob job = new JCibFormatJob();
		assertTrue(job.initialize());
		return job;
	}

	@Test
	void okWritesTheChoicesAndTheJobPrintsWithThem() throws Exception
	{
		// The current printer lp0 selects its display name Office, and the type and port fields
		// show lp0 and the scripted PortName.
		JCibFormatJob job = job(PRINTERS, "set CPRPrinterName lp0", "set CPREvenOdd EvenAndOdd", "set CPRPrinterInfo.PortName USB001");
		PrintDialog dlg = new PrintDialog(job);
		Thread shown = Gui.start(dlg::show);
		Gui.shown(dlg);
		Gui.edt(() -> {
			// "Plain" has no physical part and must not take the selection from lp0's entry
			assertEquals("Office", dlg.m_cboDruckName.getSelectedItem());
			assertEquals("lp0", dlg.m_txtTyp.getText());
			assertEquals("USB001", dlg.m_txtPort.getText());
			// The second entry of m_cboDrucken is written as EvenOnly, and choosing a page range
			// makes the job send CPRPageCurrent=-1.
			dlg.m_cboDruckName.setSelectedItem("Other");
			dlg.m_cboDrucken.setSelectedIndex(1);
			dlg.m_radSeiten.doClick();
			dlg.m_txtSeiten.setText("1-3,5");
			dlg.m_txtAnzahlSeiten.setText("2");
			dlg.m_chkAusgabeIn.doClick();
			dlg.m_chkSortieren.doClick();
			dlg.m_btnOK.doClick();
		});
		shown.join(5000);
		assertEquals(1, dlg.getButtonStatus());

		StandIn.log();
		job.execute();
		String log = StandIn.log();
		// The copies field held 2, and with the minus-one rule it is sent as CPRPrintCopies=1.
		for (String value : new String[] {"CPRPrinterName=lp1", "CPREvenOdd=EvenOnly", "CPRPageSelection=1-3,5", "CPRPrintCopies=1", "CPRPageCurrent=-1", "CPRPrintToFile=1", "CPRSortedPrint=1"})
			assertTrue(log.contains(value), value + " in " + log);
	}

	@Test
	void copySetsBecomeThePageSelection() throws Exception
	{
		// The copy sets are name,count pairs. Kopie's stored 1 shows as 2, and typing 3 writes
		// Kopie,2 back, the count less one, with each pair ending in ';'.
		JCibFormatJob job = job(PRINTERS, "set CPRPrinterName lp1", "set CPRBookmarkAvailable \"Original,0;Kopie,1\"");
		PrintDialog dlg = new PrintDialog(job);
		Thread shown = Gui.start(dlg::show);
		Gui.shown(dlg);
		Gui.edt(() -> {
			assertEquals("Other", dlg.m_cboDruckName.getSelectedItem());
			assertEquals("Kopie", dlg.m_txtBezeichnung2.getText());
			assertEquals("2", dlg.m_txtExemplare2.getText());
			dlg.m_radAusfertigung.doClick();
			dlg.m_txtExemplare2.setText("3");
			dlg.m_btnOK.doClick();
		});
		shown.join(5000);
		assertEquals("Original,0;Kopie,2;", job.getProperty("PAGESELECTION"));
	}

	@Test
	void allesPrintsTheWholeDocumentAlsoAfterAPrinterChange() throws Exception
	{
		JCibFormatJob job = job(PRINTERS, "set CPRPrinterName lp0", "set CPRBookmarkAvailable \"Original,0;Kopie,1\"");
		// A page range set before the dialog opens still leaves Alles selected, and changing the
		// printer clears PAGESELECTION at once. The print call therefore sends an empty selection.
		job.setProperty("PAGESELECTION", "3-4");
		PrintDialog dlg = new PrintDialog(job);
		Thread shown = Gui.start(dlg::show);
		Gui.shown(dlg);
		Gui.edt(() -> {
			assertTrue(dlg.m_radAlles.isSelected());
			dlg.m_cboDruckName.setSelectedItem("Other");
			assertEquals("", job.getProperty("PAGESELECTION"));
			dlg.m_btnOK.doClick();
		});
		shown.join(5000);
		StandIn.log();
		job.execute();
		StandIn.ran("CWRPrint", "CPRPrinterName=lp1", "CPRPageSelection= ");
	}

	@Test
	void anUnsetEvenOddPrintsAllPages() throws Exception
	{
		JCibFormatJob job = job(PRINTERS, "set CPRPrinterName lp0");
		PrintDialog dlg = new PrintDialog(job);
		Thread shown = Gui.start(dlg::show);
		Gui.shown(dlg);
		Gui.edt(() -> {
			// With no CPREvenOdd scripted, the list shows its all-pages entry, and OK writes
			// EvenAndOdd.
			assertEquals("Alle Seiten", dlg.m_cboDrucken.getSelectedItem());
			dlg.m_btnOK.doClick();
		});
		shown.join(5000);
		assertEquals("EvenAndOdd", job.getProperty("EVENODD"));
	}

	@Test
	void zeroCopiesIsRefusedAndCancelLeavesTheJob() throws Exception
	{
		// Plain has no display part, so it is selected by its name alone.
		JCibFormatJob job = job(PRINTERS, "set CPRPrinterName Plain");
		job.setProperty("COPIES", Integer.valueOf(2));
		PrintDialog dlg = new PrintDialog(job);
		Thread shown = Gui.start(dlg::show);
		Gui.shown(dlg);
		Gui.edt(() -> {
			assertEquals("Plain", dlg.m_cboDruckName.getSelectedItem());
			dlg.m_txtAnzahlSeiten.setText("");
		});
		// An empty copies field makes OK show a modal "Fehler" message, so the click is queued
		// with invokeLater rather than waited for. The dialog then stays open with the field reset
		// to 1.
		SwingUtilities.invokeLater(dlg.m_btnOK::doClick);
		JDialog message = Gui.window(JDialog.class, "Fehler");
		Gui.edt(message::dispose);
		Gui.edt(() -> {
			assertTrue(dlg.isShowing());
			assertEquals("1", dlg.m_txtAnzahlSeiten.getText());
			dlg.m_cboDrucken.setSelectedIndex(1);
			dlg.m_chkSortieren.doClick();
			// After Cancel, none of the changes reach the job: COPIES keeps 2, EVENODD stays
			// empty, CURRENTPAGE stays 0 and SORTEDPRINT stays false.
			dlg.m_btnAbbrechen.doClick();
		});
		shown.join(5000);
		assertEquals(2, dlg.getButtonStatus());
		assertEquals("Plain", job.getProperty("PRINTERNAME"));
		assertEquals((Object) 2, job.getProperty("COPIES"));
		assertEquals("", job.getProperty("EVENODD"));
		assertEquals((Object) 0, job.getProperty("CURRENTPAGE"));
		assertEquals(Boolean.FALSE, job.getProperty("SORTEDPRINT"));
	}

	@Test
	void javaDialogOfTheJobClosesThroughItsHandler() throws Exception
	{
		JCibFormatJob job = job(PRINTERS, "set CPRPrinterName lp0");
		Object[] status = new Object[1];
		// SHOWJPRINTDIALOG shows the dialog from inside the job. Closing through the window's
		// close box still writes the printer and even/odd choice, returns 3 and disposes the
		// dialog.
		Thread shown = Gui.start(() -> status[0] = job.executeFunction("SHOWJPRINTDIALOG"));
		PrintDialog dlg = Gui.window(PrintDialog.class, null);
		Gui.edt(() -> {
			dlg.m_cboDruckName.setSelectedItem("Other");
			dlg.m_cboDrucken.setSelectedIndex(1);
			dlg.dispatchEvent(new WindowEvent(dlg, WindowEvent.WINDOW_CLOSING));
		});
		shown.join(5000);
		assertEquals((Object) 3, status[0]);
		assertEquals("lp1", job.getProperty("PRINTERNAME"));
		assertEquals("EvenOnly", job.getProperty("EVENODD"));
		assertFalse(dlg.isDisplayable());
	}

	@Test
	void previewReturnsToTheDialogAsItWas() throws Exception
	{
		JCibFormatJob job = job(PRINTERS, "set CPRPrinterName lp0", "set CPREvenOdd EvenAndOdd");
		PrintDialog dlg = new PrintDialog(job);
		dlg.setPreviewEnabled(true);
		Thread shown = Gui.start(dlg::show);
		Gui.shown(dlg);
		Container pane = dlg.getContentPane();
		// The control count is taken before the preview so the test can tell that returning
		// restores the same controls.
		int controls = dlg.m_dlgDrucker.getComponentCount();
		Gui.edt(() -> {
			// 5 typed here is stored as COPIES 4, and the preview must keep the typed value.
			dlg.m_txtAnzahlSeiten.setText("5");
			dlg.m_btnPreview.doClick();
		});
		// The preview swaps in a content pane of its own with a Close button, and Close must bring
		// back the very same original pane.
		Gui.edt(() -> Gui.button(dlg.getContentPane(), "Close").doClick());
		Gui.edt(() -> {
			assertSame(pane, dlg.getContentPane());
			assertEquals(controls, dlg.m_dlgDrucker.getComponentCount());
			dlg.m_btnOK.doClick();
		});
		shown.join(5000);
		assertEquals((Object) 4, job.getProperty("COPIES"));
	}

	@Test
	void printSetupRunsTheJobsSetupDialog() throws Exception
	{
		JCibFormatJob job = job(PRINTERS, "set CPRPrinterName lp0");
		PrintDialog dlg = new PrintDialog(job);
		Thread shown = Gui.start(dlg::show);
		Gui.shown(dlg);
		StandIn.log();
		// The properties button runs the setup dialog on the showNativePropertyDialog thread, and
		// joining it makes sure the call has been logged. Cancel afterwards gives status 3.
		Gui.edt(dlg.m_btnEigenschaft::doClick);
		dlg.showNativePropertyDialog.join(5000);
		assertTrue(StandIn.log().contains("format CWRPrintShowPrintSetupDialog "));
		Gui.edt(dlg.m_btnAbbrechen::doClick);
		shown.join(5000);
		assertEquals(3, dlg.getButtonStatus());
	}

	@Test
	void withoutAJobThatStartsNothingShowsAndTheStatusIsCancel() throws Exception
	{
		// the runtime runs over JNI, so a new job asking for IPC fails to initialize
		job(PRINTERS);
		System.setProperty("de.torlalor.jcomod.useIpc", "true");
		try
		{
			// The no-argument constructor makes its own job, which fails to initialize while
			// useIpc is set. show then returns at once with CANCEL_OPTION, and finally clears the
			// property for later tests.
			PrintDialog dlg = new PrintDialog();
			dlg.show();
			assertFalse(dlg.isShowing());
			assertEquals(JOptionPane.CANCEL_OPTION, dlg.getButtonStatus());
		}
		finally
		{
			System.clearProperty("de.torlalor.jcomod.useIpc");
		}
	}

	@Test
	void resourceManagerBuildsBothDialogs()
	{
		// Each resource name builds its own dialog class.
		assertTrue(PrintResources.getResourceManager().createDialog("PrintDialog") instanceof PrintDialog);
		assertTrue(PrintResources.getResourceManager().createDialog("EigenschaftenPrintDialog") instanceof PrintPropertyDialog);
	}
}

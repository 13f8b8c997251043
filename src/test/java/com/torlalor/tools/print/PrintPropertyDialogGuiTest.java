/*
 * Drives PrintPropertyDialog over a format job whose device data values are set through
 * SETDEVICEDATAVALUE and read back through GETDEVICEDATAVALUE. On opening, the dialog fills its
 * controls from those values and from DUPLEXPRINT2. OK writes the controls back into the job, and
 * Cancel leaves the job untouched. clicks shows the dialog modally on its own thread, runs the
 * given clicks on the event thread and waits up to 5 s for the dialog to close.
 */
package com.torlalor.tools.print;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torlalor.comod.jobs.JCibFormatJob;
import com.torlalor.comod.jobs.StandIn;
import com.torlalor.tools.Gui;

import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class PrintPropertyDialogGuiTest
{
	/** A format job whose printer holds these device data values. */
	static JCibFormatJob job(String mediaType) throws Exception
	{
		StandIn.script();
		JCibFormatJob job = new JCibFormatJob();
		assertTrue(job.initialize());
		job.setProperty("DUPLEXPRINT2", "DuplexPrintLong");
		// Key and value alternate, and the loop below steps by two. Only the media type differs
		// between tests.
		String[] device = {"dmFormName", "A5", "dmDefaultSource", "7", "dmMediaType", mediaType, "dmColor", "1", "dmOrientation", "2", "dmPrintQuality", "-1", "dmScale", "100"};
		for (int i = 0; i < device.length; i += 2)
			job.executeFunction("SETDEVICEDATAVALUE", device[i], device[i + 1]);
		return job;
	}

	/** Shows the dialog over the job, does the clicks on the event thread and waits for it to close. */
	static void clicks(JCibFormatJob job, java.util.function.Consumer<PrintPropertyDialog> clicks) throws Exception
	{
		PrintPropertyDialog dlg = new PrintPropertyDialog(job);
		Thread shown = Gui.start(dlg::show);
		Gui.shown(dlg);
		Gui.edt(() -> clicks.accept(dlg));
		shown.join(5000);
	}

	@Test
	void okWritesTheChoicesToTheJob() throws Exception
	{
		JCibFormatJob job = job("3");
		clicks(job, dlg -> {
			// The values map into controls as follows: source 7 to index 0, media type 3 to index
			// 2, color 1 to black and white, orientation 2 to landscape, DuplexPrintLong to long
			// edge, and print quality -1 to economy.
			assertEquals("A5", dlg.m_cboPapiergroesse.getSelectedItem());
			assertEquals(0, dlg.m_cboPapierquelle.getSelectedIndex());
			assertEquals(2, dlg.m_cboPapierart.getSelectedIndex());
			assertTrue(dlg.m_radSchwarzWeiss.isSelected() && dlg.m_radQuerformat.isSelected());
			assertTrue(dlg.m_radLang.isSelected() && dlg.m_radEconom.isSelected());
			dlg.m_cboPapiergroesse.setSelectedItem("A3");
			dlg.m_cboPapierart.setSelectedIndex(0);
			dlg.m_radFarbe.doClick();
			dlg.m_radHochformat.doClick();
			dlg.m_radKurz.doClick();
			dlg.m_btnOK.doClick();
		});
		assertEquals("DuplexPrintShort", job.getProperty("DUPLEXPRINT2"));
		// Media index 0 is written as 1, the index plus one. Color comes out as 2, portrait as
		// orientation 1, and short edge as DuplexPrintShort. Untouched source, quality and scale
		// are written back unchanged.
		String[] written = {"dmFormName", "A3", "dmDefaultSource", "7", "dmMediaType", "1", "dmColor", "2", "dmOrientation", "1", "dmPrintQuality", "-1", "dmScale", "100"};
		for (int i = 0; i < written.length; i += 2)
			assertEquals(written[i + 1], job.executeFunction("GETDEVICEDATAVALUE", written[i]), written[i]);
	}

	@Test
	void cancelWritesNothingAndTheLogoOpensTheInfo() throws Exception
	{
		JCibFormatJob job = job("3");
		PrintPropertyDialog dlg = new PrintPropertyDialog(job);
		Thread shown = Gui.start(dlg::show);
		Gui.shown(dlg);
		// The click on the logo opens a modal info dialog, so it is queued with invokeLater
		// instead of being waited for.
		SwingUtilities.invokeLater(() -> dlg.m_lblImageCib.dispatchEvent(
			new MouseEvent(dlg.m_lblImageCib, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false)));
		PrintInfoDialog info = Gui.window(PrintInfoDialog.class, "Info");
		Gui.edt(info::dispose);
		Gui.edt(() -> {
			dlg.m_radKurz.doClick();
			dlg.m_cboPapiergroesse.setSelectedItem("A3");
			dlg.m_btnAbbrechen.doClick();
		});
		shown.join(5000);
		assertEquals("DuplexPrintLong", job.getProperty("DUPLEXPRINT2"));
		assertEquals("A5", job.executeFunction("GETDEVICEDATAVALUE", "dmFormName"));
	}

	@Test
	void lastPageFirstIsReadAndWritten() throws Exception
	{
		JCibFormatJob job = job("3");
		clicks(job, dlg -> {
			dlg.m_chkLetzteSeite.doClick();
			dlg.m_btnOK.doClick();
		});
		// The checked box sets REVERSEORDER, which the next print sends as 1. A new dialog's
		// updateProperties(false) reads it back into the box.
		assertEquals(Boolean.TRUE, job.getProperty("REVERSEORDER"));
		StandIn.log();
		job.execute();
		StandIn.ran("CWRPrint", "CPRReverseOrder=1");
		PrintPropertyDialog reopened = new PrintPropertyDialog(job);
		reopened.updateProperties(false);
		assertTrue(reopened.m_chkLetzteSeite.isSelected());
	}

	@Test
	void aPrinterSpecificPaperTypeOpensAndIsKept() throws Exception
	{
		// The value 260 matches no list entry, so nothing is selected (index -1), and OK writes
		// 260 back unchanged.
		JCibFormatJob job = job("260");
		clicks(job, dlg -> {
			assertEquals(-1, dlg.m_cboPapierart.getSelectedIndex());
			dlg.m_btnOK.doClick();
		});
		assertEquals("260", job.executeFunction("GETDEVICEDATAVALUE", "dmMediaType"));
	}
}

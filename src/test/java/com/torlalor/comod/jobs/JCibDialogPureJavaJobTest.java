/*
 * Runs the pure-Java dialog job once without and once with an owner frame and inspects its viewer
 * component. Without a frame the viewer shows in a window of its own, which the test disposes;
 * with a frame its window ancestor is that frame. Properties set on the job are split: RULFILE
 * stays with the job while FORMTITLE is handed to the viewer.
 */
package com.torlalor.comod.jobs;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Container;
import java.awt.Window;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/** The pure-Java dialog job with the dialog stand-in, with and without a frame. */
class JCibDialogPureJavaJobTest
{
	@Test
	void dialogGetsTheOtherKeysAndStartsWithOrWithoutAFrame() throws Exception
	{
		JCibDialogPureJavaJob alone = new JCibDialogPureJavaJob();
		alone.setProperty("INPUTFILE", "order.htm");
		// execute is called here without initialize and still shows the viewer.
		alone.execute();
		Container dialog = (Container) alone.viewer;
		assertTrue(dialog.isShowing());
		assertEquals("form order.htm (dialog stand-in)", ((JLabel) dialog.getComponent(0)).getText());
		SwingUtilities.getWindowAncestor(dialog).dispose();

		JFrame frame = new JFrame();
		JCibDialogPureJavaJob job = new JCibDialogPureJavaJob(frame);
		assertTrue(job.initialize());
		job.setProperty("RULFILE", "order.rul");
		job.setProperty("FORMTITLE", "Order");
		assertEquals("order.rul", job.getProperty("RULFILE"));
		assertNull(((IComodJob) job.viewer).getProperty("RULFILE"));
		assertEquals("Order", ((IComodJob) job.viewer).getProperty("FORMTITLE"));
		job.execute();
		Window window = SwingUtilities.getWindowAncestor((Container) job.viewer);
		assertSame(frame, window);
		assertTrue(frame.isShowing());
		frame.dispose();
	}
}

package com.torlalor.comod.jobs;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;

import org.junit.jupiter.api.Test;

/** The pure-Java view job with the viewer stand-in, in a frame, in a dialog and alone. */
class ViewPureJavaJobTest
{
	/**
	 * Depth-first, in component order: each child is tested first and then searched before the
	 * next sibling. It returns the first match, or null if the tree holds none.
	 */
	static <T extends Component> T find(Container c, Class<T> type)
	{
		for (Component child : c.getComponents())
		{
			if (type.isInstance(child))
				return type.cast(child);
			T found = child instanceof Container ? find((Container) child, type) : null;
			if (found != null)
				return found;
		}
		return null;
	}

	@Test
	void showsTheDocumentAndRunsTheExitHook()
	{
		JCibFormatJob format = new JCibFormatJob();
		JFrame frame = new JFrame();
		JCibViewPureJavaJob job = new JCibViewPureJavaJob(frame, format);
		assertTrue(job.initialize());
		// The document name is read from the format job, so it is set there, not on the view job.
		format.setProperty("INPUTFILE", "letter.rtf");
		job.setProperty("ENABLEMENU", Boolean.FALSE);
		assertEquals(Boolean.FALSE, job.getProperty("ENABLEMENU"));
		// An array holds the count because the hook lambda can only capture an effectively final
		// variable.
		final int[] exits = {0};
		job.addViewerExitHook(() -> exits[0]++);
		job.execute();
		assertEquals("document: letter.rtf", find(frame.getContentPane(), JLabel.class).getText());
		// Clicking the first button found runs the registered exit hook once.
		find(frame.getContentPane(), AbstractButton.class).doClick();
		assertEquals(1, exits[0]);
		frame.dispose();

		JDialog dialog = new JDialog();
		new JCibViewPureJavaJob(dialog, format).execute();
		assertEquals("document: letter.rtf", find(dialog.getContentPane(), JLabel.class).getText());
		dialog.dispose();

		// Without a frame or dialog the job still stores its status texts and can execute.
		JCibViewPureJavaJob alone = new JCibViewPureJavaJob();
		alone.setProperty(ICibViewPureJavaJob.PROPERTY_STATUSZOOMSTUFE, "zoom");
		alone.setProperty(ICibViewPureJavaJob.PROPERTY_STATUSPAGEDOWN, "page down");
		assertEquals("zoom", alone.getProperty(ICibViewPureJavaJob.PROPERTY_STATUSZOOMSTUFE));
		alone.execute();
	}

	@Test
	void withoutTheViewerClassAFrameGetsNoViewer() throws Exception
	{
		// the job's own classes alone, without the viewer stand-in
		java.net.URL classes = JCibViewPureJavaJob.class.getProtectionDomain().getCodeSource().getLocation();
		try (java.net.URLClassLoader loader = new java.net.URLClassLoader(new java.net.URL[] {classes}, ClassLoader.getPlatformClassLoader()))
		{
			Class<?> type = loader.loadClass(JCibViewPureJavaJob.class.getName());
			JFrame frame = new JFrame();
			type.getConstructor(JFrame.class).newInstance(frame);
			// With no viewer class, constructing the job adds nothing to the frame.
			assertEquals(0, frame.getContentPane().getComponentCount());
			frame.dispose();
		}
	}
}

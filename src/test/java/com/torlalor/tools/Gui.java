package com.torlalor.tools;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

/**
 * Test helper: drives modal Swing dialogs without blocking the test thread.
 */
public final class Gui
{
	private Gui() {}

	/** Runs the code on the event thread and waits for it. */
	public static void edt(Runnable code) throws Exception
	{
		SwingUtilities.invokeAndWait(code);
	}

	/** Runs the code (e.g. a modal show()) on a thread of its own and returns that thread. */
	public static Thread start(Runnable code)
	{
		Thread thread = new Thread(code);
		thread.setDaemon(true);
		thread.start();
		return thread;
	}

	/** Waits for a showing dialog of the type, with the title unless it is null. */
	public static <T extends Dialog> T window(Class<T> type, String title) throws InterruptedException
	{
		for (int i = 0; i < 200; i++, Thread.sleep(50))
			for (Window w : Window.getWindows())
				if (type.isInstance(w) && w.isShowing() && (title == null || title.equals(((Dialog) w).getTitle())))
					return type.cast(w);
		throw new AssertionError("no " + type.getSimpleName() + " " + title + " showing");
	}

	/** Waits until the window shows. */
	public static void shown(Window window) throws InterruptedException
	{
		for (int i = 0; i < 200 && !window.isShowing(); i++)
			Thread.sleep(50);
	}

	/** The first button with the text inside the container, or null. */
	public static AbstractButton button(Container container, String text)
	{
		for (Component c : container.getComponents())
		{
			if (c instanceof AbstractButton && text.equals(((AbstractButton) c).getText()))
				return (AbstractButton) c;
			if (c instanceof Container && button((Container) c, text) != null)
				return button((Container) c, text);
		}
		return null;
	}
}

/*
 * Properties this job defines are kept locally through the inherited setProperty, and any other
 * name is forwarded by reflection to the dialog's own setProperty. The dialog receives this job in
 * its constructor, and execute calls its start method. The loaded class, its constructor and the
 * setProperty Method live in static fields, so instances after the first reuse them. When loading
 * fails the exception is only traced and viewer stays null, so unknown properties are dropped and
 * execute only writes a trace.
 */
package com.torlalor.comod.jobs;

import de.torlalor.jcomod.util.trace.Trace;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.swing.JFrame;

/**
 * Job that forwards to a dialog object loaded by reflection from de.torlalor.dialog.JCibDialog.
 */
public class JCibDialogPureJavaJob extends JCibRulJob implements IComodJob {
	
	public JCibDialogPureJavaJob() {
		this(true);
	}

	/**
	 * Passing false skips loading entirely and leaves viewer null.
	 */
	public JCibDialogPureJavaJob(boolean instanceDialog) {
		if (!instanceDialog)
			return;
		try {
			if(JCibDialogClass == null)
			{
				JCibDialogClass = Class.forName("de.torlalor.dialog.JCibDialog");
			}

			if(constructor == null)
			{
				// The dialog class needs a public constructor taking exactly this job type,
				// because getConstructor finds only public constructors with that parameter list.
				constructor = JCibDialogClass.getConstructor(new Class[]{JCibDialogPureJavaJob.class});
			}
			
			viewer = (IComodJob) constructor
					.newInstance(new Object[] { this });
			
		} catch (ClassNotFoundException e) {
			Trace.trace(e.toString() + ": de.torlalor.dialog.JCibDialog");
		} catch (ClassCastException e) {
			Trace.trace(e.toString() + ": " + e.getMessage());
		} catch (InstantiationException e) {
			Trace.trace(e.toString() + ": " + e.getMessage());
		} catch (IllegalAccessException e) {
			Trace.trace(e.toString() + ": " + e.getMessage());
		} catch (NoSuchMethodException e) {
			Trace.trace(e.toString() + ": " + e.getMessage());
		} catch (InvocationTargetException e) {
			Trace.trace(e.toString() + ": " + e.getMessage());
		}
	}

	public JCibDialogPureJavaJob(JFrame frame) {
		this(true);
		setFrame(frame);
	}

	IComodJob viewer;

	JCibFormatJob m_FormatJob;

	static Class JCibDialogClass ;
	static Method setProperty;
	static Constructor constructor ;

	/*
	 * Formats the packed version number as major.minor.build.
	 */
	@Override
	protected String getVersionString(int version) {
		// Uses the same packing as the other jobs, so 0x12030405 yields "12.3.405".
		int v1 = version >> 24;
		int v2 = (version >> 16) % 256;
		int v3 = version % 65536;
		String v1s = (v1 / 16 > 0) ? "" + (v1 / 16) + "" + (v1) % 16
				: "" + v1 % 16;
		String v2s = (v2 / 16 > 0) ? "" + (v2 / 16) + "" + v2 % 16
				: "" + v2 % 16;
		String v3s = "" + v3 % 16;
		v3s = (v3 / 16 > 0) ? "" + (v3 / 16) % 16 + v3s : v3s;
		v3s = (v3 / 256 > 0) ? "" + (v3 / 256) % 16 + v3s : v3s;
		v3s = (v3 / 4096 > 0) ? "" + (v3 / 4096) + v3s : v3s;
		return v1s + "." + v2s + "." + v3s;
	}

	@Override
	public void setProperty(String property, Object value) {
		// A property this job defines always takes precedence over forwarding; the reflective
		// Method is looked up once and then cached statically.
		if (isAvailableProperty(property))
			super.setProperty(property, value);
		else if (viewer != null) {
			try {
				if(setProperty == null)
					setProperty = JCibDialogClass.getMethod("setProperty", new Class[] { String.class,
						Object.class });
				setProperty.invoke(viewer, new Object[] {
						property, value });
			} catch (NoSuchMethodException e) {
				System.out.println(e.getMessage() + " : with property :"
						+ property);
			} catch (SecurityException e) {
				Trace.trace(e.toString() + ": " + e.getMessage());
			} catch (IllegalAccessException e) {
				Trace.trace(e.toString() + ": " + e.getMessage());
			} catch (InvocationTargetException e) {
				Trace.trace(e.toString() + ": " + e.getMessage());
			} catch (NullPointerException e) {
				System.out.println(e.getMessage() + " : with property :"
						+ property + " setting value: " + value.toString());
			}
		}
	}

	public void setFrame(JFrame frame) {
		try {
			// The method is looked up again on every call, unlike setProperty. A missing method,
			// or a class that was never loaded, ends in a caught exception and a blank console
			// line.
			JCibDialogClass.getMethod("setFrame", new Class[] { JFrame.class })
					.invoke(viewer, new Object[] { frame });
		} catch (NoSuchMethodException e) {
			System.out.println();
		} catch (SecurityException e) {
			Trace.trace(e.toString() + ": " + e.getMessage());
		} catch (IllegalAccessException e) {
			Trace.trace(e.toString() + ": " + e.getMessage());
		} catch (InvocationTargetException e) {
			Trace.trace(e.toString() + ": " + e.getMessage());
		} catch (NullPointerException e) {
			System.out.println("");
		}
	}

	@Override
	public void execute() {
		if (viewer != null) {
			try {
				// start takes no arguments; any failure of the reflective call is traced and not
				// rethrown.
				JCibDialogClass.getMethod("start", new Class[] {}).invoke(
						viewer, new Object[] {});

			} catch (NoSuchMethodException e) {
				Trace.trace(e.toString() + ": " + e.getMessage());
			} catch (SecurityException e) {
				Trace.trace(e.toString() + ": " + e.getMessage());
			} catch (InvocationTargetException e) {
				Trace.trace(e.toString() + ": " + e.getMessage());
			} catch (IllegalAccessException e) {
				Trace.trace(e.toString() + ": " + e.getMessage());
			} catch (NullPointerException e) {
				Trace.trace(e.toString() + ": " + e.getMessage());
			}
		} else
			Trace.trace("Execute: no viewer available.");
	}

	String m_JobIdentification = "rul";
}

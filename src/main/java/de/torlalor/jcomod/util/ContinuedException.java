package de.torlalor.jcomod.util;

import java.io.PrintWriter;
import java.lang.reflect.InvocationTargetException;

/**
 * This class extends {@link RuntimeException} so that not only a singe exception can
 * be keept, but several exceptions can be bound together by using nesting
 * exceptions. The standard cause mechanism of Throwable is used where it is
 * available.
 */
public class ContinuedException extends RuntimeException {

	/**
	 * Previous throwable.
	 * 
	 * @serial The cause of this throwable or <code>null</code> if the cause is
	 *         nonexistent or unknown.
	 */
	private Throwable m_Prev = null;

	public ContinuedException() {
		super();
	}

	public ContinuedException(Throwable prev) {
		super();
		// A null cause is ignored, and getPrev then returns null.
		doInitCause(prev);
	}

	public ContinuedException(String msg) {
		super(msg);
	}

	/**
	 * Constructs a new runtime exception with the specified detail message and
	 * nested exception.
	 * 
	 * @param msg
	 *            The detail message.
	 * @param prev
	 *            The cause for this exception.
	 */
	public ContinuedException(String msg, Throwable prev) {
		super(msg);
		doInitCause(prev);
	}

	/**
	 * @return Get the throwable that caused this exception.
	 */
	final public Throwable getPrev() {
		return doGetCause();
	}

	public void printStackTrace(PrintWriter s) {
		// lock on writer (may be the console)
		synchronized (s) {
			// print local trace
			super.printStackTrace(s);

			// The self check keeps an exception from printing itself as its own nested cause.
			if (m_Prev != null && m_Prev != this) {
				s.println();
				s.println("nested exception is: ");
				m_Prev.printStackTrace(s);
			} // of if cause exists
		} // of synchronized
	}

	public String toString() {
		if (m_Prev != null && m_Prev != this)
			return super.toString() + "; nested exception is: " + m_Prev.toString()
					+ "; ";
		else
			return super.toString();
	}

	/**
	 * Set a new cause. Uses initCause via reflection; if no matching method is
	 * found, the cause is kept locally.
	 * 
	 * @param cause
	 *            New cause.
	 */
	private void doInitCause(Throwable cause) {
		if (cause != null) {
			try {
				// initCause is looked up by its declared parameter type, so it takes any cause.
				Throwable.class.getMethod("initCause", Throwable.class).invoke(this,
						cause);
			} // of try to call the initCause method
			catch (SecurityException s) {
			} catch (NoSuchMethodException nsme) {
				m_Prev = cause;
			} catch (IllegalArgumentException iae) {
			} catch (IllegalAccessException iae) {
			} catch (InvocationTargetException ite) {
			} // of catch
		} // of if given
	}

	/**
	 * Get cause of this exception.
	 * 
	 * @see #doInitCause(java.lang.Throwable)
	 * 
	 * @return The cause or <code>null</code> if the cause is nonexistent or
	 *         unknown.
	 */
	private Throwable doGetCause() {
		Throwable cause = null;

		try {
			// getCause takes no arguments, so this lookup succeeds on any runtime that has it.
			// m_Prev is read only when the method is missing.
			Object r = Throwable.class.getMethod("getCause", new Class[] {}).invoke(
					this, new Object[] {});

			if (r != null)
				if (r instanceof Throwable)
					cause = (Throwable) r;
		} // of try to call the getCause method
		catch (SecurityException s) {
		} catch (NoSuchMethodException nsme) {
			cause = m_Prev;
		} catch (IllegalArgumentException iae) {
		} catch (IllegalAccessException iae) {
		} catch (InvocationTargetException ite) {
		} // of catch

		return cause;
	}

}

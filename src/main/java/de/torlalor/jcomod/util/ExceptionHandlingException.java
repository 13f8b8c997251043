package de.torlalor.jcomod.util;

import java.io.PrintWriter;

/**
 * This class extends Exception so that not only a singe exception can be keept,
 * but several exceptions can be bound together.
 */
public class ExceptionHandlingException extends RuntimeException {

	/**
	 * Previous exception.
	 * 
	 * @serial The cause of this exception or <code>null</code> if the cause
	 *         is nonexistent or unknown.
	 */
	private Exception m_Prev;

	/**
	 * First exception.
	 * 
	 * @serial The cause of previous exception(s) or <code>null</code> if the
	 *         cause is nonexistent or unknown.
	 */
	private Exception m_First;

	/** Default constructor. */
	public ExceptionHandlingException() {
	}

	/**
	 * Create new exception based on a message.
	 * 
	 * @param s
	 *            Text description of the problem.
	 */
	public ExceptionHandlingException(String s) {
		super(s);
	}

	/**
	 * Create new exception based on a message. It contains the previous
	 * exception. (i.e. there was another exception in the exception handler)
	 * firstException shows the original cause of the error.
	 * 
	 * @param s
	 *            Text description of the problem.
	 * @param firstException
	 *            First exception (i.e. the cause of the handled error)
	 * @param prevException
	 *            Previous exception (error during error handling)
	 */
	public ExceptionHandlingException(String s, Exception firstException,
			Exception prevException) {
		// Neither exception is passed to super, so getCause stays null. Use getFirst and getPrev
		// instead.
		super(s);

		this.m_First = firstException;
		// Either value may be null. Only this constructor sets them.
		this.m_Prev = prevException;
	}

	/**
	 * Print a stack trace for this exception and all previous exceptions.
	 * 
	 * @param s
	 *            The writer to write the exception events to.
	 */
	public void printStackTrace(PrintWriter s) {

		// lock on writer (may be the console)
		synchronized (s) {
			// print local trace
			super.printStackTrace(s);

			// print other throwables
			if (getPrev() != null) {
				// The previous exception is printed before the first one.
				s.println();
				s.println("Error during error handling:");
				getPrev().printStackTrace(s);
			} // of if prev. existent
			if (getFirst() != null) {
				s.println();
				s.println("Error that should have been handled:");
				getFirst().printStackTrace(s);
			} // of if first. existent
		} // of synchronized
	}

	/**
	 * @return Text description of the exception.
	 */
	public String toString() {
		String result = super.toString();

		// When both are set, only the previous one appears here, while printStackTrace shows both.
		if (getPrev() != null)
			result = result + "\n" +
					"Error during error handling: " + getPrev().toString();
		else if (getFirst() != null)
			result = result + "\n" +
					"Error that should have been handled: " + getFirst().toString();
		return result;
	}

	/**
	 * Get original cause of this exception (i.e. the cause of the handled error)
	 * 
	 * @return The very first Throwable or <code>null</code> if the cause is
	 *         nonexistent or unknown.
	 */
	public Exception getFirst() {
		// Set only by the three-argument constructor.
		return m_First;
	}

	/**
	 * Get previous cause of this exception (normally this is the cause of an
	 * error during error handling)
	 * 
	 * @return The previous Throwable or <code>null</code> if the cause is
	 *         nonexistent or unknown.
	 */
	public Exception getPrev() {
		return m_Prev;
	}

}

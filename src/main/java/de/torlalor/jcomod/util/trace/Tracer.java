package de.torlalor.jcomod.util.trace;

import java.io.PrintStream;

/**
 * A sink for trace messages.
 */
public interface Tracer
{
	/**
	 * True means accepted; FileTraceImpl returns true even when nothing is written.
	 */
	public boolean Trace( String strText );
    /**
     * May be null while no output is open.
     */
    public PrintStream getPrintStream();
}

package de.torlalor.jcomod.util.trace;

import java.io.IOException;

/**
 * execution trace facility
 */
public class ExecutionTrace extends TraceBase
{
	/**
	 * Returns an unopened tracer; its Trace writes nothing until Open is called.
	 */
	public Tracer createTracer() throws IOException, Exception
	{
		return new FileTraceImpl();
	}
}

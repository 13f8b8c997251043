package de.torlalor.jcomod.util.trace;

import java.io.IOException;

/**
 * execution trace facility
 */
public class ExecutionTrace extends TraceBase
{
	/**
	 * Returns a tracer opened on the file named by the system property cib.exectrace; while that
	 * is unset it writes nothing.
	 */
	public Tracer createTracer() throws IOException, Exception
	{
		return new EnvFileTraceImpl( "cib.exectrace" );
	}
}

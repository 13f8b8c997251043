/*
 * Shares one Tracer across all instances of every subclass: construction calls the subclass's
 * createTracer until some call returns non-null, and Trace and getPrintStream on any instance then
 * forward to that stored tracer.
 */
package de.torlalor.jcomod.util.trace;

import java.io.IOException;
import java.io.PrintStream;

/**
 * default TraceBase-implementation
 */
public abstract class TraceBase implements Tracer
{
	private static Tracer sm_Tracer;

	public TraceBase()
	{
		try
		{
			// A null result or a caught exception leaves the field null, so the next instance
			// constructed calls createTracer again.
			if( sm_Tracer == null )
			{
				sm_Tracer = createTracer();
			}
		}
		catch( IOException e )
		{
			System.err.print( "could not create Tracer" );
			e.printStackTrace( System.err );
		}
		catch( Exception e )
		{
			System.err.print( "could not create Tracer" );
			e.printStackTrace( System.err );
		}
	}

	/**
	 * @param strText text to trace
	 */
	public boolean Trace( String strText )
	{
		if( sm_Tracer != null )
		{
			return sm_Tracer.Trace( strText );
		}
		else
		{
			// Returns false until some constructor has stored a tracer.
			return false;
		}
	}
	
    public PrintStream getPrintStream()
	{
		if( sm_Tracer != null )
		{
			return sm_Tracer.getPrintStream();
		}
		else
		{
			return null;
		}
	}
	
	/** 
	 * create tracers; must be overridden by implementations
	 */
	abstract public Tracer createTracer() throws IOException, Exception;

	public static Tracer getTracer()
	{
		return sm_Tracer;
	}
}

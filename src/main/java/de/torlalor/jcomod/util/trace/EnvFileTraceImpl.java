package de.torlalor.jcomod.util.trace;

import java.io.IOException;

public class EnvFileTraceImpl extends FileTraceImpl
{
	/**
	 @param envname Name of the system property holding the trace file name.
	 */
	public EnvFileTraceImpl( String envname ) throws IOException
	{
		super();
		// An unset property leaves the trace unopened, so Trace then writes nothing.
		String filename = System.getProperty( envname );
		System.out.println( "Open trace " + envname );
		if( filename != null )
		{
			Open( filename );
		}
		else
		{
			System.out.println( "No such environment" );
		}
	}
}

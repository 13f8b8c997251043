package de.torlalor.jcomod.util.trace;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.text.DateFormat;
import java.util.Date;

/**
 * tracing/logging records to files
 */
public class FileTraceImpl implements Tracer
{
	private String m_Filename;
	private FileOutputStream m_Stream;
	private PrintStream m_Output;
	
	/**
	 * Instantiates, but does not open an trace.
	 */
	public FileTraceImpl() { }

	/**
	 * Instantiates and opens a trace file.
	 * @param filename the file for the trace.
	 */
	public FileTraceImpl( String filename ) throws IOException
	{
		Open( filename );
	}

	/**
	 * @param filename the file for the trace.
	 */
	public void Open( String filename ) throws IOException
	{
		// A null name opens nothing and leaves any earlier stream in use.
		m_Filename = filename;
		if( m_Filename != null )
		{
			System.out.println( "Open trace " + filename );
			// A file opened before is closed first.
			if( m_Output != null )
			{
				m_Output.close();
			}
			// Without the append flag, an existing file is truncated.
			m_Stream = new FileOutputStream( m_Filename );
			m_Output = new PrintStream( m_Stream );
			m_Output.print( "Trace starts at " );
			m_Output.println( DateFormat.getDateTimeInstance().format( new Date() ) );
		}
	}

	/**
	 * send trace message to file
	 * @param text the message to send
	 */
	public boolean Trace( String text )
	{	
		boolean bOk = true;
		// An unopened trace drops the message but still reports success.
		if( m_Stream != null )
		{
			m_Output.print( DateFormat.getTimeInstance().format( new Date() ) );
			m_Output.print( " " );
			m_Output.println( text );
		}
		return bOk;
	}
	
    /**
     * Null until Open has run with a non-null name.
     */
    public PrintStream getPrintStream()
    {
        return m_Output;
    }

    /** 
	 * inhibit tracer creation
	 */
	public Tracer createTracer() throws IOException, Exception
	{ 
		return null;
	}
}

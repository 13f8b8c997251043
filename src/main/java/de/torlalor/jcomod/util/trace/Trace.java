package de.torlalor.jcomod.util.trace;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;

/**
 * Wird hierueber ein System Property mit dem Namen "cib.trace" gesetzt, wird
 * das Out-Device auf eine Datei mit dem Pfadnamen, der die CONTENT des
 * Property hat, gesetzt.
 */
public class Trace extends TraceBase
{
	protected static PrintStream m_Out;		// das Device fuer die Ausgabe
	protected static boolean m_bTrace;			// Anzeigeschalter
	public static String LINE_SEPARATOR;

	/**
	 * Runs once at class load. Output goes to System.out unless cib.trace names a file, and
	 * tracing starts switched off either way.
	 */
	static
	{
		m_Out = System.out;
		String sName = System.getProperty( "cib.trace" );
		if( sName != null )
		{
			// If the file cannot be opened, the device falls back to System.out.
			setTraceFile( sName );
		}
		m_bTrace = false;
		LINE_SEPARATOR = System.getProperty("line.separator");
	}

	// --------------------------------------------------------------
	// Ausgabe einschaltet
	// --------------------------------------------------------------
	public static void traceOn()
	{
		// Both switch messages go to System.out, not to the trace device.
		m_bTrace = true;
		System.out.println( "Trace eingeschaltet\n" );
	}

	// --------------------------------------------------------------
	// Liefert, ob die Ausgabe eingeschaltet ist
	// --------------------------------------------------------------
	public static boolean isTraceOn()
	{
		return( m_bTrace );
	}

	// --------------------------------------------------------------
	// Ausgabe ausschaltet
	// --------------------------------------------------------------
	public static void traceOff()
	{
		System.out.println( "Trace ausgeschaltet\n" );
		m_bTrace = false;
	}

	// --------------------------------------------------------------
	// definiert den Pfadnamen, in den informiert werden soll
	// --------------------------------------------------------------
	public static synchronized void setTraceFile( String sName )
	{		
		try
		{
			// Deleting first makes the append-mode stream start on an empty file. A failed delete
			// is ignored.
			new File( sName ).delete();
			m_Out = new PrintStream( new FileOutputStream( sName, true ) );
		}
		catch( FileNotFoundException e )
		{
			System.err.println( "TRACE(setTraceFile): Trace-Datei k\u0446nnte nicht ge\u0446ffnet werden: " + e.getMessage() );
			e.printStackTrace();
			m_Out = System.out;
		}
		catch( SecurityException e )
		{
			System.err.println( "TRACE(setTraceFile): Trace-Datei k\u0446nnte nicht ge\u0446ffnet werden: " + e.getMessage() );
			e.printStackTrace();
			m_Out = System.out;
		}
	}

	// --------------------------------------------------------------
	// Ausgabe ohne linefeed auf das aktuelle Trace-Device
	// --------------------------------------------------------------
	public static synchronized void trace( String strText )
	{
		// While tracing is off, output is dropped whatever the device is.
		if( !m_bTrace ) return;
		m_Out.print( strText );
	}

	// --------------------------------------------------------------
	// Ausgabe mit linefeed auf das aktuelle Trace-Device
	// --------------------------------------------------------------
	public static synchronized void traceln( String strText )
	{
		if( !m_bTrace ) return;
		// Uses the separator read at class load instead of println.
		m_Out.print( strText + LINE_SEPARATOR );
	}

	// --------------------------------------------------------------
	// Ausgabe ohne linefeed auf das aktuelle Trace-Device
	// --------------------------------------------------------------
	public static synchronized void trace( String strText, Throwable e )
	{
		if( !m_bTrace ) return;
		// Static synchronized methods lock the class, so this nested call re-enters the same lock.
		trace( strText );
		e.printStackTrace( m_Out );
		// When the device is a file, the stack trace is also echoed to System.err.
		if( m_Out != System.out && m_Out != System.err )
		{
			e.printStackTrace( System.err );
		}
	}

	// --------------------------------------------------------------
	// Ausgabe mit linefeed auf das aktuelle Trace-Device
	// --------------------------------------------------------------
	public static synchronized void traceln( String strText, Throwable e )
	{
		if( !m_bTrace ) return;
		traceln( strText );
		e.printStackTrace( m_Out );
		if( m_Out != System.out && m_Out != System.err )
		{
			e.printStackTrace( System.err );
		}
	}

	/**
	 * Returning null leaves the shared TraceBase tracer unset, so a later instance of another
	 * subclass can still install one.
	 */
	public Tracer createTracer() throws IOException, Exception
	{ 
		return null;
	}

}

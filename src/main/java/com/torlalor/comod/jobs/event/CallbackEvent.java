package com.torlalor.comod.jobs.event;

import com.torlalor.comod.jobs.JComodJob;

import java.util.EventObject;

/**
 * Stellt ein Callbackevent dar, das die Rohargumente des Callbacks enthält.
 */
public class CallbackEvent extends EventObject
{
    /**
     * Anzahl der festen Kopfargumente vor den benutzerdefinierten Argumenten.
     */
    public static final int HEADERARGUMENTCOUNT = 5;
    
    /**
     * Fixed slot positions in m_Data. The first HEADERARGUMENTCOUNT (5) entries are these header
     * slots, and user arguments start at index 5.
     */
    private static final int ARGUMENTINDEX_MESSAGEQUEUE = 0;
    private static final int ARGUMENTINDEX_HANDLE = 1;
    private static final int ARGUMENTINDEX_FUNCTION = 2;
    private static final int ARGUMENTINDEX_USERDATA = 3;
    private static final int ARGUMENTINDEX_RETURNVALUE = 4;
    
    /**
     * Array mit den Argumenten, welche an das CallbackEvent Übergeben werden.
     */
    public byte[][] m_Data;
    
    /**
     * Ergebniswert des Callbacks, kann vom Empfänger gesetzt werden.
     */
    public boolean m_Return;

    /**
     * Konstruktor.
     * @param source Jobobjekt für das das CalbackEvent ausgelöst wurde.
     * @param argument Argumente die mit dem CallbackEvent übergeben werden.
     */
    public CallbackEvent(Object source, byte[][] argument)
    {
        // EventObject rejects a null source with IllegalArgumentException. The argument array is
        // kept by reference, not copied, so every slot written below is seen by whoever passed the
        // array in.
        super(source);

        // Argumente speichern
        m_Data = argument;

        // Ergebniswert kann vom Empfänger beliebig gesetzt werden
        m_Return = true;
    }
    
    /**
     * Gibt das Messagequeue-Handle zurück.
     * @return Messagequeue-Handle
     */
    public long getMessageQueue()
    {
        return JComodJob.convertByteArrayToLong(m_Data[ARGUMENTINDEX_MESSAGEQUEUE]);
    }
    
    /**
     * Gibt das ComodJob-Handle zurück.
     * @return ComodJob-Handle
     */
    public long getHandle()
    {
        return JComodJob.convertByteArrayToLong(m_Data[ARGUMENTINDEX_HANDLE]);
    }

    /**
     * Gibt die Callbackfunktion, für die das Event ausgeführt wurde, zurück.
     * @return Callbackfunktion
     */
    public String getFunction()
    {
        // Every byte of the slot becomes a character, decoded with the platform default charset.
        // Nothing is trimmed.
        return new String(m_Data[ARGUMENTINDEX_FUNCTION]);
    }

    /**
     * Gibt den Userdata-Wert der Funktion zurück, welche das Callbackevent ausgelöst hat.
     * @return Userdatavariable der zugehörigen Funktion.
     */
    public int getUserdata()
    {
        return JComodJob.convertByteArrayToInt(m_Data[ARGUMENTINDEX_USERDATA]);
    }
    
    /**
     * Setzt den Rückgabewert für die Callbackfunktion. Intern wird aus dem Wert ein Byte-Array erzeugt und in den Eingangsargumenten abgespeichert
     * @param returnvalue Rückgabewert für das Callback als boolean (true wird zu 1, false zu 0).
     */
    public void setReturnValue(boolean returnvalue)
    {
        // Slot 4 gets a new 8-byte array instead of being written in place. Because m_Data is the
        // caller's array, the replacement reaches the caller. m_Return is not changed here.
        m_Data[ARGUMENTINDEX_RETURNVALUE] = new byte[8]; //Laenge entspricht Wert long
        JComodJob.convertLongToByteArray((long) (returnvalue ? 1 : 0), m_Data[ARGUMENTINDEX_RETURNVALUE]);
    }
    
    /**
     * Setzt den Rückgabewert für die Callbackfunktion. Intern wird aus dem Wert ein Byte-Array erzeugt und in den Eingangsargumenten abgespeichert.
     * @param returnvalue Rückgabewert für das Callback als Integer.
     */
    public void setReturnValue(int returnvalue)
    {
        m_Data[ARGUMENTINDEX_RETURNVALUE] = new byte[8]; //Laenge entspricht Wert long
        // The int is widened to long with its sign, so -1 is stored as long -1.
        JComodJob.convertLongToByteArray(returnvalue, m_Data[ARGUMENTINDEX_RETURNVALUE]);
    }
    
    /**
     * Gibt die Anzahl der vom Benutzer definierten Argumente zurück. Argumente welche dem
     * Standardaufbau entsprechen sind nicht enthalten.
     * @return Anzahl der Argumente
     */
    public int getUserArgumentCount()
    {
        // For example, 7 entries give 2 user arguments. Fewer than 5 entries give a negative
        // count.
        return m_Data.length - HEADERARGUMENTCOUNT;
    }

    /**
     * Gibt den Wert welches mit <code>setUserArgument()</code> gesetzt wurden.
     * @param argument Index des zu lesenden Argumentes. Diesem Wert wird die Konstante HEADERARGUMENTCOUNT hinzugefügt.
     * @return Rohargument der Funktion.
     */
    public byte[] getUserArgument(int argument)
    {
        // User index 0 maps to m_Data[5]. An index at or past getUserArgumentCount() throws
        // ArrayIndexOutOfBoundsException.
        return m_Data[HEADERARGUMENTCOUNT + argument];
    }

    /**
     * Setzt ein benutzerdefiniertes Argument des Callback-Events.
     * @param argument Index des zu setzenden Argumentes. Diesem Wert wird die Konstante HEADERARGUMENTCOUNT hinzugefügt.
     * @param value Rohwert, welches an die Funktion weitergereicht werden soll.
     */
    public void setUserArgument(int argument, byte[] value)
    {
        // This only replaces an existing slot and cannot grow the array, so the index must be
        // below getUserArgumentCount().
        m_Data[HEADERARGUMENTCOUNT + argument] = value;
    }
}

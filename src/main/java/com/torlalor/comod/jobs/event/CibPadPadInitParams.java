package com.torlalor.comod.jobs.event;

/**
 * Parameter für das Event <code>CibPadPadInit()</code>.
 */
public class CibPadPadInitParams extends CibPadParams
{
    // Parameter
    private final String m_Pad;
    
    /**
     * Konstruktor.
     * @param source Jobobjekt für das das CalbackEvent ausgelöst wurde.
     */
    public CibPadPadInitParams(Object source, String pad)
    {
        super(source);
        // Stored as given. null is accepted and returned unchanged by getPad.
        m_Pad = pad;
    }
    
    /**
     * Liefert die Pad-Id.
     * @return Pad-Id
     */
    public String getPad()
    {
        return m_Pad;
    }
}

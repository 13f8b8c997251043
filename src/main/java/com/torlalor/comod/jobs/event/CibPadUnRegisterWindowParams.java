package com.torlalor.comod.jobs.event;

/**
 * Parameter für den Aufruf von <code>CibPadUnRegisterWindow()</code>.
 */
public class CibPadUnRegisterWindowParams extends CibPadParams
{
    // Parameter
    private final long m_Hwnd;

    /**
     * Konstruktor.
     * @param source Jobobjekt für das das CalbackEvent ausgelöst wurde.
     */
    public CibPadUnRegisterWindowParams(Object source, long hwnd)
    {
        super(source);
        // Stored without checks. The only validation is EventObject's rejection of a null source.
        m_Hwnd = hwnd;
    }

    /**
     * Geht das Handle des Windows zurück, das als Eltern Hwnd verwendet werden soll
     * @return Handle des Windows
     */
    public long getHwnd()
    {
        return m_Hwnd;
    }
}

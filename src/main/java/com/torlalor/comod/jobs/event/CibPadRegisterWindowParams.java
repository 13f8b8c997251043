package com.torlalor.comod.jobs.event;

/**
 * Parameter für Event
 */
public class CibPadRegisterWindowParams extends CibPadParams
{
    // Parameter
    private final long m_Hwnd;
    /**
     * All five values come only from the constructor, and there are no setters.
     */
    private final int m_X;
    private final int m_Y;
    private final int m_W;
    private final int m_H;
    
    /**
     * Konstruktor.
     * @param source Jobobjekt für das das CalbackEvent ausgelöst wurde.
     */
    public CibPadRegisterWindowParams(Object source, long hwnd, int x, int y, int w, int h)
    {
        // A null source throws IllegalArgumentException. The handle and rectangle are stored
        // without checks, so zero or negative sizes pass through unchanged.
        super(source);
        m_Hwnd = hwnd;
        m_X = x;
        m_Y = y;
        m_W = w;
        m_H = h;
    }
    
    /**
     * Geht das Handle des Windows zurück, das als Eltern Hwnd verwendet werden soll
     * @return Handle des Windows
     */
    public long getHwnd()
    {
        return m_Hwnd;
    }
    
    /**
     * Bestimmt die HMI.Koordinaten bezogen auf das Elternfenster, ab denen
     * das Dialog-Feld angezeigt werden soll.
     * @return X als Pixelangabe im Adaptergeber
     */
    public int getX()
    {
        return m_X;
    }
    
    /**
     * Bestimmt die HMI.Koordinaten bezogen auf das Elternfenster, ab denen
     * das Dialog-Feld angezeigt werden soll.
     * @return Y als Pixelangabe im Adaptergeber
     */
    public int getY()
    {
        return m_Y;
    }
    
    /**
     * Bestimmt die HMI.Koordinaten bezogen auf das Elternfenster, ab denen
     * das Dialog-Feld angezeigt werden soll.
     * @return W als Breitenangabe des Hwnd-Windows
     */
    public int getWidth()
    {
        return m_W;
    }
    
    /**
     * Bestimmt die HMI.Koordinaten bezogen auf das Elternfenster, ab denen
     * das Dialog-Feld angezeigt werden soll.
     * @return Als Hoehe angabe des Hwnd-Windows
     */
    public int getHeight()
    {
        return m_H;
    }
}

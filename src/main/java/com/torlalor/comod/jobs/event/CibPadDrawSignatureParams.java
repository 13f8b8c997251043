package com.torlalor.comod.jobs.event;

/**
 * Parameter für das Event <code>CibPadDrawSignature()</code>.
 */
public class CibPadDrawSignatureParams extends CibPadParams
{
    // Parameter
    private final long m_Hwnd;
    /**
     * All values come from the constructor, and there are no setters.
     */
    private final String m_FileName;
    private final int m_SigNum;
    private final boolean m_InRealtime;
    private final int m_X;
    private final int m_Y;
    private final int m_W;
    private final int m_H;
    
    /**
     * Konstruktor.
     * @param source Jobobjekt für das das CalbackEvent ausgelöst wurde.
     */
    public CibPadDrawSignatureParams(Object source, long hwnd, String fileName, int sigNum, boolean inRealtime, int x, int y, int w, int h)
    {
        // A null source throws IllegalArgumentException. The window handle, file name, signature
        // number and rectangle are stored without checks, so null names and zero or negative sizes
        // pass through.
        super(source);
        m_Hwnd = hwnd;
        m_FileName = fileName;
        m_SigNum = sigNum;
        m_InRealtime = inRealtime;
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
     * Liefert den Dateinamen, auf den die Unterschriftdaten gesetzt werden sollen
     * @return Dateinamen des Ziels
     */
    public String getFileName()
    {
        return m_FileName;
    }
    
    /**
     * Die Nummer der Signatur
     * @return Nummer der Signatur
     */
    public int getSignatureNr()
    {
        return m_SigNum;
    }
    
    /**
     * True, wenn unsere Unterschrift gleich dargestellt werden soll. Sonst False
     * @return True, wenn unsere Unterschrift gleich dargestellt werden soll
     */
    public boolean getInRealtime()
    {
        return m_InRealtime;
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

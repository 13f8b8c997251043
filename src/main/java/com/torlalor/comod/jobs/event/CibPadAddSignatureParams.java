package com.torlalor.comod.jobs.event;

/**
 * Parameter für einen Aufruf von <code>CibPadAddSignature()</code>.
 */
public class CibPadAddSignatureParams extends CibPadParams
{
    // Parameter
    private final String m_PadId;
    /**
     * All fields are final and set once in the constructor. This event only carries input, and a
     * receiver cannot write anything back through it.
     */
    private final String m_TempPath;
    private final String m_FileName;
    private final int m_PageNr;
    private final int m_X;
    private final int m_Y;
    private final int m_W;
    private final int m_H;
    private final byte[] m_BioData;
    private final String m_Reason;
    private final String m_Name;
    
    /**
     * Konstruktor.
     * @param source Jobobjekt für das das CalbackEvent ausgelöst wurde.
     */
    public CibPadAddSignatureParams(Object source, String padId, String tempPath, String fileName, int pageNr,
           int x, int y, int w, int h, byte[] bioData, String reason, String name)
    {
        // Only the source is checked: a null source throws IllegalArgumentException. Null strings
        // and zero or negative page numbers, positions and sizes are stored as given.
        super(source);
        m_PadId = padId;
        m_TempPath = tempPath;
        m_FileName = fileName;
        m_PageNr = pageNr;
        m_X = x;
        m_Y = y;
        m_W = w;
        m_H = h;
        // The array is kept by reference, not copied. getBioData returns that same array, so
        // changes to its contents are seen by every holder. null is accepted.
        m_BioData = bioData;
        m_Reason = reason;
        m_Name = name;
    }
    
    /**
     * Liefert den Identifier des genutzten CIB-Pads 
     * @return Identifier des Pads
     */
    public String getPadId()
    {
        return m_PadId;
    }
    
    /**
     * Liefert das Temporäre Verzeichnis zur Speicherung von feldkommunizierbaren Dateien.
     * @return Temporäres Verzeichnis
     */
    public String getTempPath()
    {
        return m_TempPath;
    }
    
    /**
     * Liefert den Dateinamen des zu Bearbeitenden Formulars
     * @return Dateinamen des zu bearbeitenen Formulars
     */
    public String getFileName()
    {
        return m_FileName;
    }
    
    /**
     * Liefert die Pagenr on der die Unterschrift gesetzt wird.
     * @return Pagenr
     */
    public int getPageNr()
    {
        return m_PageNr;
    }
    
    /**
     * Liefert die X-Koordinate der Unterschrift
     * @return X-Koordinate der Unterschrift
     */
    public int getX()
    {
        return m_X;
    }
    
    /**
     * Liefert die Y-Koordinate der Unterschrift
     * @return Y-Koordinate der Unterschrift
     */
    public int getY()
    {
        return m_Y;
    }
    
    /**
     * Liefert die Breite der Unterschrift
     * @return Breite der Unterschrift
     */
    public int getWidth()
    {
        return m_W;
    }
    
    /**
     * Liefert die Höhe der Unterschrift
     * @return Hoehe der Unterschrift
     */
    public int getHeight()
    {
        return m_H;
    }
    
    /**
     * Liefert den Inhalt der Biometriedatei, oder null
     * @return Inhalt der Biometriedatei, oder null
     */
    public byte[] getBioData()
    {
        return m_BioData;
    }
    
    /**
     * Liefert den Signaturgrund der Signatur
     * @return Signaturgrund
     */
    public String getReason()
    {
        return m_Reason;
    }
    
    /**
     * Liefert den Namen, der die Signatur setzen will
     * @return Name, der die Signatur setzen will
     */
    public String getName()
    {
        return m_Name;
    }
}

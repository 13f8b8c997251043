package com.torlalor.comod.jobs.event;

/**
 * Event für CibPadGetSignData Methodenaufruf.
 */
public class CibPadGetSignDataParams extends CibPadParams
{
    // Parameter
    final private String m_FileName;
    /**
     * Only m_FileName is final. Every other field can be overwritten through its setter.
     */
    private String m_PadId;
    private String m_TempPath;
    private String m_FileName2;
    private int m_PageNr;
    private int m_X;
    private int m_Y;
    private int m_W;
    private int m_H;
    private byte[] m_BioData;
    private String m_Reason;
    private String m_Name;
    private int m_SigNr;
    private int m_SignsInDocCount;

    /**
     * Konstruktor.
     * @param src Referenz auf das aufrufende Formatobjekt.
     */
    public CibPadGetSignDataParams(Object src, String filename, String padid, String tempPath, String fileName2,
            int pageNr, int x, int y, int w, int h, byte[] bioData, String reason, String name, int signr,
            int signsInDocCount)
    {
        // Only the source is checked, and a null source throws IllegalArgumentException. All other
        // values are stored as given, including null strings, null arrays and negative numbers.
        super(src);
        m_FileName = filename;
        m_PadId = padid;
        m_TempPath = tempPath;
        m_FileName2 = fileName2;
        m_PageNr = pageNr;
        m_X = x;
        m_Y = y;
        m_W = w;
        m_H = h;
        // Kept by reference. setBioData swaps the reference and never copies the array.
        m_BioData = bioData;
        m_Reason = reason;
        m_Name = name;
        m_SigNr = signr;
        m_SignsInDocCount = signsInDocCount;
    }

    /**
     * Liefert den Namen der Datei, von der die Daten extrahiert werden sollen.
     * @return Dateipfad
     */
    public String getFileName()
    {
        return m_FileName;
    }
    
    /**
     * Liefert den zu verwendenen PadId, wenn nicht null
     * @return zu verwendener PadId
     */
    public String getPadId()
    {
        return m_PadId;
    }
    
    /**
     * Setzt den Identifier des zu verwenden Comod-Pads.
     * @param padid Identifier des Pads
     */
    public void setPadId(String padid)
    {
        // null is ignored, so a pad id once set cannot go back to null. Every setter here follows
        // this rule except setTempPath.
        if(padid != null)
        {
            m_PadId = padid;
        }
    }

    /**
     * Liefert einen Pfad, der für die erzeugung feldkommunizierbarer Dateien
     * verwendet werden darf. Kann null sein.
     * @return TempPfad
     */
    public String getTempPath()
    {
        return m_TempPath;
    }
    
    /**
     * Setzt einen Pfad, der für die erzeugung feldkommunizierbarer Dateien
     * verwendet werden darf. Kann null sein.
     * @param temppfad Pfad in dem Dateien erstellt werden können.
     */
    public void setTempPath(String temppfad)
    {
        // Unlike the other setters, this one accepts null and so clears the path.
        m_TempPath = temppfad;
    }

    /**
     * Liefert den Namen der Datei, der für mögliche, neu zu erzeugende Dateien verwendet werden soll
     * @return Dateiname
     */
    public String getFileName2()
    {
        return m_FileName2;
    }
    
    /**
     * Setzt den Namen der Datei, der für mögliche, neu zu erzeugende Dateien verwendet werden soll
     * @param filename2 Dateiname
     */
    public void setFileName2(String filename2)
    {
        if(filename2 != null)
        {
            m_FileName2 = filename2;
        }
    }
    
    /**
     * Liefert die zu verwendenen PageNr
     * @return zu verwendende PageNr
     */
    public int getPageNr()
    {
        return m_PageNr;
    }
    
    /**
     * Setzt die zu verwendende PageNr
     * @param pagenr zu verwedneden PageNr
     */
    public void setPageNr(Integer pagenr)
    {
        // In all Integer setters, null keeps the current value and any other value is unboxed. No
        // range is checked, so negative page numbers, positions or sizes are accepted.
        if(pagenr != null)
        {
            m_PageNr = pagenr;
        }
    }
    
    /**
     * Liefert die zu verwendende X-Koordinate
     * @return zu verwendende X-Koordinate
     */
    public int getX()
    {
        return m_X;
    }
    
    /**
     * Setzt die zu verwendende X-Koordinate
     * @param x zu verwedneden X-Koordinate
     */
    public void setX(Integer x)
    {
        if(x != null)
        {
            m_X = x;
        }
    }
    
    /**
     * Liefert die zu verwendende Y-Koordinate
     * @return zu verwendende Y-Koordinate
     */
    public int getY()
    {
        return m_Y;
    }
    
    /**
     * Setzt die zu verwendende Y-Koordinate
     * @param y zu verwedneden Y-Koordinate
     */
    public void setY(Integer y)
    {
        if(y != null)
        {
            m_Y = y;
        }
    }
    
    /**
     * Liefert die zu verwendende Breite
     * @return zu verwendende Breite
     */
    public int getWidth()
    {
        return m_W;
    }
    
    /**
     * Setzt die zu verwendende Breite
     * @param w zu verwedneden Breite
     */
    public void setWidth(Integer w)
    {
        if(w != null)
        {
            m_W = w;
        }
    }
    
    /**
     * Liefert die zu verwendende Höhe
     * @return zu verwendende Höhe
     */
    public int getHeight()
    {
        return m_H;
    }
    
    /**
     * Setzt die zu verwendende Höhe
     * @param height zu verwedneden Höhe
     */
    public void setHeight(Integer height)
    {
        if(height != null)
        {
            m_H = height;
        }
    }
    
    /**
     * Liefert die Bio-Daten
     * @return Bio-Daten
     */
    public byte[] getBioData()
    {
        return m_BioData;
    }
    
    /**
     * Setzt die Bio-Daten
     * @param biodata Bio-Daten
     */
    public void setBioData(byte[] biodata)
    {
        if(biodata != null)
        {
            m_BioData = biodata;
        }
    }
    
    /**
     * Liefert das zu verwendende reason-Feld, wenn nicht null
     * @return zu verwendende reason-Feld
     */
    public String getReason()
    {
        return m_Reason;
    }
    
    /**
     * Setzt das zu verwendende reason-Feld
     * @param reason zu verwedneden reason-Feld
     */
    public void setReason(String reason)
    {
        if(reason != null)
        {
            m_Reason = reason;
        }
    }
    
    /**
     * Liefert das zu verwendende Name, wenn nicht null
     * @return zu verwendende Name
     */
    public String getName()
    {
        return m_Name;
    }
    
    /**
     * Setzt das zu verwendende Name
     * @param name zu verwedneden Name
     */
    public void setName(String name)
    {
        if(name != null)
        {
            m_Name = name;
        }
    }
    
    /**
     * Liefert die zu verwendende Signaturnummer
     * @return zu verwendende Signaturnummer
     */
    public int getSigNr()
    {
        return m_SigNr;
    }
    
    /**
     * Setzt die zu verwendende Signaturnummer
     * @param signr zu verwedneden Signaturnummer
     */
    public void setSigNr(Integer signr)
    {
        // Nothing checks that signr stays within getSignsInDocCount(). The two values are set
        // independently.
        if(signr != null)
        {
            m_SigNr = signr;
        }
    }
    
    /**
     * Liefert die zu verwendende Anzahl von Signaturen im Dokument
     * @return zu verwendende Anzahl von Signaturen im Dokument
     */
    public int getSignsInDocCount()
    {
        return m_SignsInDocCount;
    }
    
    /**
     * Setzt die zu verwendende Anzahl von Signaturen im Dokument
     * @param count zu verwedneden Anzahl von Signaturen im Dokument
     */
    public void setSignsInDocCount(Integer count)
    {
        if(count != null)
        {
            // A count below the current signature number is accepted.
            m_SignsInDocCount = count;
        }
    }
}

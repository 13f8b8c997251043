package com.torlalor.comod.jobs.event;

/**
 * Paramter für ein <code>CibPadGetBioData()</code>-Event.
 */
public class CibPadGetBioDataParams extends CibPadParams
{
    // Parameter
    private byte[] m_BioData;
    /**
     * Both fields are writable so that a receiver can hand results back through this object.
     */
    private int m_MaxLen;
    
    /**
     * Konstruktor.
     * @param source Jobobjekt für das das CalbackEvent ausgelöst wurde.
     * @param biodata Inhalt der Biometriedatei aus SigPlus
     * @param maxlen Maximale Länge der Biometriedatei für SigPlus
     */
    public CibPadGetBioDataParams(Object source, byte[] biodata, int maxlen)
    {
        super(source);
        m_BioData = biodata;
        m_MaxLen = maxlen;
    }
    
    /**
     * Gibt die aktuellen Biometriedaten zurück
     * @return Zur Zeit hinterlegte Biometriedaten.
     */
    public byte[] getBioData()
    {
        return m_BioData;
    }
    
    /**
     * Gibt die aktuell zugelassene maximale Länge für die zurückzugebenden Biometriedaten zurück.
     * @return Zur Zeit zugeassene Datenlänge (Zahl der Bytes).
     */
    public int getMaxLen()
    {
        return m_MaxLen;
    }

    /**
     * Setzt den Inhalt der Biometriedatei. Der Parameter darf null sein.
     * @param biodata Inhalt der Biometriedatei. Bei null bleibt der bisherige Inhalt erhalten
     */
    public void setBioData(byte[] biodata)
    {
        // A null argument leaves the current data in place, so the data can be replaced but never
        // cleared here. The new length is not compared with m_MaxLen.
        if (biodata != null)
        {
            m_BioData = biodata;
        }
    }
    
    /**
     * Setzt die maximale Länge der vom Job zurückzugebenden Datenmenge.
     * @param maxlen Maximal zulässige Länge der Biometriedaten.
     */
    public void setMaxLen(Integer maxlen)
    {
        // null keeps the old limit. Any other value is unboxed and stored without a range check.
        if(maxlen != null)
        {
            m_MaxLen = maxlen;
        }
    }
}

package com.torlalor.comod.jobs.event;

/**
 * Parameter für das Event <code>CibPadSaveDibToFile()</code>.
 */
public class CibPadSaveDibToFileParams extends CibPadParams
{
    // Parameter
    private final String m_FileName;
    
    /**
     * Konstruktor.
     * @param source Jobobjekt für das das CalbackEvent ausgelöst wurde.
     */
    public CibPadSaveDibToFileParams(Object source, String filename)
    {
        super(source);
        // Stored as given, including null. A null source throws IllegalArgumentException one line
        // above.
        m_FileName = filename;
    }
    
    /**
     * Geht den Dateinamen zurück, in die der Job die DIB von SigPlus speichern soll (Windows-BMP-Datei).
     * @return Dateiname der DIB-Datei
     */
    public String getFileName()
    {
        return m_FileName;
    }
}

package com.torlalor.comod.jobs.event;

/**
 * Parameter für das Event <code>CibPadSaveTiffToFile()</code>.
 */
public class CibPadSaveTiffToFileParams extends CibPadParams
{
    // Parameter
    private final String m_FileName;
    
    /**
     * Konstruktor.
     * @param source Jobobjekt für das das CalbackEvent ausgelöst wurde.
     */
    public CibPadSaveTiffToFileParams(Object source, String filename)
    {
        super(source);
        // Stored as given, including null. A null source throws IllegalArgumentException one line
        // above.
        m_FileName = filename;
    }
    
    /**
     * Geht den Dateinamen zurück, in die der Job die TIFF von SigPlus speichern soll.
     * @return Dateiname der TIFF-Datei
     */
    public String getFileName()
    {
        return m_FileName;
    }
}

package com.torlalor.comod.jobs.event;

/**
 * Parameter für ein <code>CibPadHasDocumentChanged()</code>-Event.
 */
public class CibPadHasDocumentChangedParams extends CibPadParams
{
    // Parameter
    private final String m_FileName;
    /**
     * Not final, so a receiver can report the result here. The constructor's value remains in
     * place until a setter call supplies a non-null one.
     */
    private boolean m_ChangeValue;

    /**
     * Konstruktor.
     * @param src Referenz auf das aufrufende Formatobjekt.
     */
    public CibPadHasDocumentChangedParams(Object src, String filename, boolean result)
    {
        super(src);
        m_FileName = filename;
        m_ChangeValue = result;
    }

    /**
     * Liefert den Namen der zu prüfenden Datei.
     * @return Dateipfad
     */
    public String getFileName()
    {
        return m_FileName;
    }

    /**
     * Liefert die die Rueckmeldung an das Besitzerobjekt, ob die Datei veraendert wurde.
     * @return true, wenn die Datei veraendert wurde
     */
    public boolean getChangeValue()
    {
        return m_ChangeValue;
    }

    /**
     * Setzt, ob die uebergebene Datei veraendert worden ist.
     * @param changeValue Aenderungswert; bei null bleibt der bisherige Wert erhalten.
     */
    public void setChangeValue(Boolean changeValue)
    {
        // null keeps the previous answer, so passing null leaves the constructor's value in place.
        if(changeValue != null)
        {
            m_ChangeValue = changeValue;
        }
    }
}

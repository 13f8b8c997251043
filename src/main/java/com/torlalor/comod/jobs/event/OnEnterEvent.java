package com.torlalor.comod.jobs.event;

/** Ereignis, was gefeuert wird wenn nach Betreten eines Steuerelements potentiell eine Wertänderung
 * erfolgen kann.
 * Die Information gibt den Namen des Steuerelements
 * Beim Auftreten des Ereignisses kann der aktuelle Wert des Steuerelements ermittelt werden
 */
public class OnEnterEvent  extends DialogControlEvent
{
    /** der Index betrifft das feld das auf Grund eines Mausklick oder Returneingabe aktiv wird
     */
    private final int m_Index;
    
    /** Erzeugt ein neues Ereignisobjekt OnEnterEvent
     * @param source das Objekt, von dem das Ereignis ausgeht
     * @param names Name des Steuerelements
     * @param Index Index falls es eine Tabelle ist, ansonsten 0
     */
    public OnEnterEvent(Object source,String names,int Index)
    {
        super(source,names);
        // 0 unless the control is a table; for a table it is the row that became active by mouse
        // click or Return key.
        this.m_Index=Index;
    }
    
    /**Gibt den Index des betroffenen feldes zurück
     * @return der Index des betroffenen felds
     */
    public int getIndex()
    {
        return m_Index;
    }
    
    /**
     * Gibt einen String zurück der das Ereignisobjekt darstellt
     * @return String des Ereignisobjekts
     */
    public String toString()
    {
        // The name comes from the parent's getControlNames(); no value is stored here, so it has
        // to be read from the control.
        return super.toString()+"[name="+this.getControlNames()+", index="+this.getIndex()+"]";
    }
    
}

package com.torlalor.comod.jobs.event;

/** Ereignis objekt was gefeuert wird vor Wertänderung eines Eingabe oder Auswahlfeldes bei manueller Eintragung, eine automatische veränderung der Eigenschaften durch Wenndann regeln löst dieses Ereignis nicht aus.
 *
 */
public class OnChangeEvent extends DialogControlEvent {
    
    /**
     * Row index: 0 for a plain field, 0 to n for a row of a dynamic table.
     */
    private final int m_Index;
    
    /**
     * Field value at the moment the event fires; only manual entry fires this event, changes made
     * by rules never do.
     */
    private final String m_Value;
    
    /**
     * Creates a new instance of OnChangeEvent
     */
    public OnChangeEvent(Object source,String name, int index, String value) {
        super(source,name);
        this.m_Index = index;
        this.m_Value= value;
    }
    
    /** Gibt den Index des betroffenen Feldes zurück (0 bei normalen feldern, 0-n dynamische Tabelle)
     * @return Indexwert des Feldes
     * */
    public int getIndex(){return m_Index;}
    
    /** Liefert den Momentanen Wert des Feldes
     * @return Momentaner Wert des Feldes als String
     */
    public String getValue(){return m_Value;}
    
    /**
     * Gibt einen String zurück der das Ereignisobjekt darstellt
     * @return der String seiner selbst
     *
     */
    public String toString()
    {
        return super.toString()+"[name="+this.getControlNames()+", index="+this.m_Index+", value="+m_Value+"]";
    }
    
}

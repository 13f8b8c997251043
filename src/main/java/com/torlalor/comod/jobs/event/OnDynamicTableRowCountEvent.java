package com.torlalor.comod.jobs.event;

/** Ereignis, was gefeuert wird wenn ermittelt wird wie viele Zeilen die dynamische Tabelle hat,
 * Die Information gibt den Namen des Steuerelements
 */
public class OnDynamicTableRowCountEvent extends DialogControlEvent
{
    /** der Index des betroffenen Feldes
     */
    private final int m_copyIndex;
    
    /** Erzeugt ein neues Ereignisobjekt OnDynamicTableRowCountEvent
     * @param source das Objekt, von dem das Ereignis ausgeht
     *
     */
    public OnDynamicTableRowCountEvent(Object source,String names,int copyIndex)
    {
        super(source,names);
        // The event holds a control name and this index, but no row count of its own.
        this.m_copyIndex=copyIndex;
    }
    
    /**Gibt den Index des betroffenen feldes zurück
     * @return der Index des betroffenen felds
     */
    public int getIndex(){ return m_copyIndex;}
    

}

package com.torlalor.comod.jobs.event;

/** Ereignis, was gefeuert wird wenn ein Steuerelement verlassen wird und die letzte Wertänderung (durch automatische oder manuelle Wertänderung) erfolgte.
 * die Information gibt den Namen des Steuerelements und den Namen des Feldes was als nächstes angesprungen wird.
 * Beim Auftreten des Ereignisses können beide Werte des Feldes mit dem Index 0 ermittelt werden.
 * Das Ereignis wirde zusammen mit OnChange gefeuert wenn diese Automatisch ausgelöst wird.
 */
public class OnLeaveEvent extends DialogControlEvent
{
    /** der Index betrifft das feld das auf Grund eines Mausklick oder Returneingabe verlassen wird
     */
    private final int m_Index;
    
    /** der Wert des Feldes was verlassen wird.
     */
    private final String m_Value;
    
    
    /** der Name des Feldes das auf Grund eines Mausklick oder Returneingabe aktiv wird
     */
    private final String m_NextControl;
    
    /** der Index betrifft das feld das auf Grund eines Mausklick oder Returneingabe aktiv wird
     */
    private final int m_NextIndex;
    
    
    /** Erzeugt ein neues Ereignisobjekt OnLeaveEvent
     * @param source das Objekt, von dem das Ereignis ausgeht
     * @param name Name des Feldes was verlassen wird
     * @param Index Index des Feldes was verlassen wird
     * @param value der Wert des Feldes zum Zeitpunkt des Verlassens
     * @param NextName Name des nächsten Feldes das aktiv wird
     * @param nextIndex Index des nächsten Feldes das aktiv wird
     */
    public  OnLeaveEvent(Object source,String name,int Index,String value,String NextName,int nextIndex)
    {
        // Both the field being left and the next field are given by name and index, so a listener
        // can tell a move between rows of one table from a move to another control.
        super(source,name);
        this.m_Index=Index;
        // The value is captured at the moment of leaving; later changes to the field do not reach
        // this event.
        this.m_Value=value;
        this.m_NextControl=NextName;
        this.m_NextIndex=nextIndex;
    }
    
    
    
    
    
    
    /**Gibt den Index des betroffenen feldes zurück
     * @return der Index des betroffenen feldes
     */
    public int getIndex()
    {
        return m_Index;
    }
    
    /**Gibt den Namen des nächsten aktiven feldes zurück
     * @return der Name des nächsten aktiven feldes
     */
    public String getNextControl()
    {
        return m_NextControl;
    }
    
    /**Gibt den Index des nächsten aktiven feldes zurück
     * @return der Index des nächsten aktiven feldes
     */
    public int getNextIndex()
    {
        return m_NextIndex;
    }
    
    /**
     * Field value at the time of leaving, exactly as passed to the constructor.
     */
    public String getValue(){ return m_Value;}
    
    /**
     * Gibt einen String zurück der das Ereignisobjekt darstellt
     * @return String des Ereignisobjekts
     *
     */
    public String toString()
    {
        // The value is not part of this text; only the names and the two indexes are printed.
        return super.toString()+"[name="+this.getControlNames()+", index="+this.getIndex()+", next="+this.getNextControl()+", nextindex="+this.getNextIndex()+"]";
    }
    
    
}

package com.torlalor.comod.jobs.event;

/** Ereignis, was gefeuert wird wenn in einer Tabelle eine Zeile eingefügt oder gelöscht wird.
 * Die Information gibt den Namen des Steuerelements, den Index der Zeile und ob eingefügt wird.
 */
public class OnTableEvent extends DialogControlEvent
{
    /** der Index der betroffenen Zeile
     */
    private final int m_copyIndex;
    
    private final boolean m_InsertFlag;
    
    public  OnTableEvent(Object source,String name,int copyIndex,boolean insertflag)
    {
        super(source,name);
        m_copyIndex=copyIndex;
        // true when a row is inserted at copyIndex, false when the row at copyIndex is deleted.
        m_InsertFlag=insertflag;
    }
    
    public int getIndex(){return m_copyIndex;}
    
    public boolean isInsertFlag() {
        return m_InsertFlag;
    }
}

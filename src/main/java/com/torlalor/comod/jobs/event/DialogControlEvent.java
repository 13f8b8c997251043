package com.torlalor.comod.jobs.event;

import java.util.EventObject;

/**
 * Erweitertes Dialogevent, welches die Steuerfelder mit übergibt.
 */
public abstract class DialogControlEvent extends EventObject
{
    /**
     * Enthält die Steuerfelder für den Dialog.
     */
    private String m_ControlNames;

    /**
     * The control names arrive as one string and are kept unchanged. Nothing here splits or checks
     * them, and null is accepted.
     */
    public DialogControlEvent(Object source, String controlnames)
    {
        super(source);
        m_ControlNames = controlnames;
    }
    
    /**
     * Gibt die Steuerfelder dieses DialogControl-Events zurück.
     * 
     * @return Komplette Steuerfelderliste.
     */
    public String getControlNames()
    {
        return m_ControlNames;
    }

}

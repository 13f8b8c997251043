package com.torlalor.comod.jobs.event;

import java.util.EventObject;

/**
 *  Ereignisobjekt fuer ein Objekt der Klasse JCibViewJob, ICibViewCallbackListener
 *  Dieses Ereignisobjekt wird nur gefeuert, wenn das UL Programm das  
 *  Obermakrokommando CallbackOnFunction oder CallbackFunction benutzt.
 *  In diesem Fall wird vom UL Programm eine Javafunktion aufgerufen. 
 */
public class ViewOnFormularCallbackEvent extends EventObject
{
    /**
     *   Anwenderspezifischer Wert, ist die Konstante, die beim Setzen des Callbacks mit
     *   dem Parameter CallbackFunctionID ausgewiesen wurde.
     *  In diesen Daten ist die Variable des Callbacks enthalten.
     */
    public final int UserData;
    /**
     * Returnwert, falls false ist abbruch des Workflows
     * default=true
     */
    public boolean Return;
    /**
     * Konstruktor fuer das Ereignis Objekt
     * @param source Das Jobobjekt in dessen Kontext das Callbackobjekt stattfindet
     * @param UD Userdata als Anwenderspezifischen Wert
     */
    public ViewOnFormularCallbackEvent (Object source,int UD)
    {
        super(source);
        // UserData is the constant given as CallbackFunctionID when the callback was set, so one
        // listener can tell several callbacks apart.
        UserData=UD;
        // true by default, so the workflow continues unless a listener sets it false.
        Return=true; //default
    }
    
    /**
     * Gibt einen String zurueck der das Ereignisobjekt darstellt
     */
    public String toString() {
        return "ViewOnFieldCallbackEvent[Source=" + getSource() + 
                ", UserData="+UserData+ 
                "]";
    }
    
    
}

package com.torlalor.comod.jobs.event;

import java.util.EventObject;

/**
 * Ereignisobjekt für ein Objekt der Klasse JCibStringJob, ICibStringCallbackListener
 * Dieses Ereignisobjekt wird nur gefeuert, wenn das UL Programm das "OutputText" Kommando benutzt
 */
public class JobOnOutputCallbackEvent extends EventObject
    {   /** der UserData Wert wie er als CALLBACKUSERDATA gespeichert wurde.
         */
        public final int UserData;
        /** der Text für die Ausgabe*/
        public final byte[]TextOutput;
        /**wird gesetzte falls Fehler in der Callbackroutine aufgetreten sind
         */
        public final int Error;
        /** Returnwert, falls false ist abbruch des Dialogs
         * default=true
         */
        public boolean Return;
        
        
        /** Konstruktor für das Ereignis Objekt
         * @param source Das Objekt, von dem das Ereignis ausgeht
         */
        public JobOnOutputCallbackEvent (Object source,int Userdata,byte[]Text,int Error)
        {
            super(source);
            // Every field is final except Return, so Return is the only value a listener can hand
            // back; the rest is read-only input from the callback.
            this.UserData=Userdata;
            this.TextOutput=Text;
            this.Error=Error;
            // Starts true so a listener that ignores the event lets the dialog go on; setting it
            // false asks for the dialog to stop.
            this.Return=true; //default
        }
        
        /** Gibt einen String zurück der das Ereignisobjekt darstellt*/
        public String toString() {
            return "JobOnOutputCallbackEvent[Source=" + getSource() + 
            ", UserData="+UserData+
            ", TextOutput="+TextOutput+
            ", Error="+Error+ 
            "]";
        }
        
    }

package com.torlalor.comod.jobs.event;

/** Ereignis objekt was gefeuert wird wenn vor Eintragen eines Wertes verglichen wird mit dem
 * Defaultwert, und wenn durch die automatische Wertänderung dieses Steuerelement benutzt wird.
 * Die Information gibt den Namen des Steuerelements.
 * Beim Auftreten des Ereignisses können von benötigte Konstanten in den Parametern ermittelt werden
 * und dann per opSetControlProperty() entsprechende Änderungen an dem angesprochenen Steuerelement vorgenommen werden.
 */
public class OnDefaultEvent extends DialogControlEvent
{
    /** Erzeugt ein neues Ereignisobjekt OnDefaultEvent
     * @param source
     * @param name
     */
    public OnDefaultEvent(Object source,String name)
    {
        // Carries only the control name; a listener that needs a change must make it on the
        // control itself through opSetControlProperty().
        super(source,name);
        
    }
}

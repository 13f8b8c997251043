package de.torlalor.jcomod.util;

import java.util.Observable;

/**
 * This class expresses a String, which provides an Observeable behavior.
 * Contains internaly a String-object and provides methods for setting
 * and retrieving the string
 *
 */
public class ObservableString extends Observable{

    String string = null;
    
    public ObservableString() {
      super();  
    }

    /**
     * Set a new String value and notify observers
     */
    public void set(String s) {
        // setChanged must come first; Observable.notifyObservers does nothing unless the changed
        // flag is set. Observers receive the new string, possibly null.
        this.setChanged();
        this.string = s;
        this.notifyObservers(this.string);
    }

    public String get() {
      return this.string;
    }


}

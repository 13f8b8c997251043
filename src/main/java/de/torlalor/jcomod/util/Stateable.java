package de.torlalor.jcomod.util;

/**
 * Interface of an classe which can set an displays a
 * given State.
 *
 */
public interface Stateable {

  
  /**
   * Returns the current state (id) of the object
   * @return current state (id)
   */
  public int getCurrentState();
  
  /**
   * Set the current state (id) of the object.
   * @param ID
   */
  public void setCurrentState(int ID);
  
}

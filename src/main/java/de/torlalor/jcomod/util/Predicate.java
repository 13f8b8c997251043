package de.torlalor.jcomod.util;

/**
 * Implementations receive any Object, possibly null, and answer only true or false.
 */
public interface Predicate {

  /**
   * Evaluates a predicate for the given object.
   * The evaluation can only produce one of the two truth values
   * true or false. If <code>true</code> is returned the
   * predicate holds for the object.
   * 
   * @param data
   *          The data to be checked if a predicate holds.
   * @return <code>true</code> if the predicate holds for the object,
   *          <code>false</code> otherwise.
   */
  public boolean evaluate (Object data);
  
}

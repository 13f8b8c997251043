package de.torlalor.jcomod.util;

/**
 * Provides base logic for searching somewhere inside a collection of
 * Objects. Different search strategies offer there own way to search
 * (e.g. iterative, query).
 */
public interface SearchStrategy {

  /**
   * Returns true if an element satisfying the constraint was found.
   */
  public boolean search(Constraint constraint);

  /**
   * Discards the search position so the next search starts afresh.
   */
  public void reset();
  
}

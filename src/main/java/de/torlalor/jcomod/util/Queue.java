package de.torlalor.jcomod.util;

import java.util.Vector;

/**
 * FIFO on top of Vector: putElement appends and getElement takes from index 0. All Vector methods
 * remain callable and can change that order.
 */
public class Queue extends Vector {

  public Queue () {
    super();
  }

  /**
   * @param initialCapacity
   */
  public Queue (int initialCapacity) {
    super(initialCapacity);
  }

  /**
   * @param initialCapacity
   * @param capacityIncrement
   */
  public Queue (int initialCapacity, int capacityIncrement) {
    super(initialCapacity, capacityIncrement);
  }

  /**
   * Return first element and remove it.
   * @return first element
   */
  public final Object getElement () {
    // Throws NoSuchElementException on an empty queue. Removing index 0 shifts every remaining
    // element.
    Object elem = firstElement();
    removeElementAt(0);
    return elem;
  }

  /**
   * Append an element at the end of the queue.
   * @param elem
   */
  public final void putElement (Object elem) {
    addElement(elem);
  }

}

package de.torlalor.jcomod.util;

import java.util.List;
import java.util.ListIterator;

/**
 * Search algorithm using iteration to traverse
 * a collection of Objects.
 */
public class IterativeSearch implements SearchStrategy {

  /**
   * Direction flags; DIRECTION_BOTH is the bitwise OR of the forward and backward values.
   */
  public static final int DIRECTION_FORWARD   = 0x0001;
  public static final int DIRECTION_BACKWARD  = 0x0010;
  public static final int DIRECTION_BOTH      = 0x0011;

  List         list = null;
  ListIterator iterator = null;

  public IterativeSearch (List list) {
    this.list = list;
  }

  /**
   * The iterator is created lazily on first use (behind the last element for a backward search)
   * and kept across calls, so each search resumes where the previous one stopped until reset()
   * drops it.
   */
  public ListIterator getListIterator () {

    if (iterator == null) {
      iterator = list.listIterator();
    }

    return iterator;
  }

  /* (non-Javadoc)
   * @see de.torlalor.jcomod.util.SearchStrategy#search(de.torlalor.jcomod.util.Constraint)
   */
  public boolean search (Constraint constraint) {

    Object elem;
    // The constraint must be an IterativeTextSearchConstraint; any other Constraint makes this
    // cast throw ClassCastException.
    boolean bDirectionBoth = (((IterativeTextSearchConstraint)constraint).m_Direction == DIRECTION_BOTH);

    // A search in both directions ignores the current position and scans from the first element.
    if (bDirectionBoth) {
      return searchAll(constraint);
    }

    // A fresh backward search starts behind the last element.
    if (iterator == null && ((IterativeTextSearchConstraint)constraint).m_Direction == DIRECTION_BACKWARD) {
      iterator = list.listIterator(list.size());
    }

    // Initial Element; null once the list has no more elements in this direction
    elem = ((IterativeTextSearchConstraint)constraint).m_Direction == DIRECTION_FORWARD
                                                                 ? (getListIterator().hasNext() ? getListIterator().next() : null)
                                                                 : (getListIterator().hasPrevious() ? getListIterator().previous() : null);
    // Search loop
    while (elem != null && !constraint.isSatisfiedBy(elem)) {

      // Get next element    
      elem = ((IterativeTextSearchConstraint)constraint).m_Direction == DIRECTION_FORWARD
                                                                   ? (getListIterator().hasNext() ? getListIterator().next() : null)
                                                                   : (getListIterator().hasPrevious() ? getListIterator().previous() : null);
    }

    // On true the iterator stands just past the matching element, which is where the next search
    // continues.
    return elem != null;
  }

  /* (non-Javadoc)
   * @see de.torlalor.jcomod.util.SearchStrategy#reset()
   */
  public void reset () {
    iterator = null;
  }


  /**
   * @param constraint
   */
  private boolean searchAll (Constraint constraint) {

      Object elem;
      boolean found                   = false;


      // Dropping the iterator makes the following next() calls start at the first element.
      this.reset();

     // Find all matching elements
      do {
        elem   = getListIterator().hasNext() ? getListIterator().next() : null;
        found |= constraint.isSatisfiedBy(elem);
      }
      while (elem != null);

    return found;
  }

}

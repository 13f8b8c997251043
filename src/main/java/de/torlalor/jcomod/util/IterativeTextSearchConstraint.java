package de.torlalor.jcomod.util;

/**
 * Base class representing a searcheable text. The search includes fields like
 * the direction, whether to search for a whole word or for case sensitiveness.
 */
public abstract class IterativeTextSearchConstraint implements Constraint {

  /**
   * Search text, direction flag (IterativeSearch.DIRECTION_*), and whole-word and case options for
   * subclasses to apply in isSatisfiedBy.
   */
  protected String  m_Searchee;
  protected int     m_Direction;
  protected boolean m_IsWholeWord;
  protected boolean m_IsCaseSensitive;

  /**
   * Constructor of the class setting the fields of the class.
   * 
   * @param searchee
   *            String describing a search value.
   * @param direction
   *            Integer constant describing the search direction (forward or backward).
   * @param isWholeWord
   *            Boolean value, true if whole word search is desired.
   * @param isCaseSensitive
   *            Boolean value, if the search is case sensitive.
   */
  public IterativeTextSearchConstraint (String searchee, int direction,
                                        boolean isWholeWord,
                                        boolean isCaseSensitive) {
    m_Searchee = searchee;
    m_Direction = direction;
    m_IsWholeWord = isWholeWord;
    m_IsCaseSensitive = isCaseSensitive;
  }

  /*
   * (non-Javadoc)
   * 
   * @see java.lang.Object#equals(java.lang.Object)
   */
  public boolean equals (Object o) {

    // Direction is left out, so a forward and a backward search for the same text are equal.
    // m_Searchee must be non-null here or this throws NullPointerException. Objects of other types
    // fall back to Object.equals identity.
    boolean equal = true;

    if (o instanceof IterativeTextSearchConstraint) {
      IterativeTextSearchConstraint toCompare = (IterativeTextSearchConstraint) o;
      equal &= m_Searchee.equals(toCompare.m_Searchee);
      equal &= (m_IsWholeWord == toCompare.m_IsWholeWord);
      equal &= (m_IsCaseSensitive == toCompare.m_IsCaseSensitive);
    }
    else {
      return super.equals(o);
    }

    return equal;
  }

  /*
   * (non-Javadoc)
   * 
   * @see de.torlalor.jcomod.util.Constraint#isSatisfiedBy(java.lang.Object)
   */
  public abstract boolean isSatisfiedBy (Object candidate);

  /**
   * Returns the type of search to perform. This can be
   * forward, backward or both directions at once.
   * @return Integer value describing a constant type.
   */
  public int getDirection() {
    // One of IterativeSearch.DIRECTION_FORWARD, DIRECTION_BACKWARD or DIRECTION_BOTH.
    return m_Direction;
  }

  public String getSearchee() {
    return m_Searchee;
  }
}

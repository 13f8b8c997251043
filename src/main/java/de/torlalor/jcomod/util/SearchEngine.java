package de.torlalor.jcomod.util;

/**
 * Class to perform a search over a collection of Objects.
 * It uses a strategy of how to search, therefore one can
 * easily use other light weighted searching methods or
 * simply some completly different technique like caching
 * and more.
 */
public class SearchEngine {

  private static String NO_MORE_ENTRY_ERROR = "Der Suchvorgang innerhalb des Dokumentes ist abgeschlossen.";
  
  SearchStrategy m_SearchStrategy = null;

  /**
   * Search and reset are delegated to this strategy; a null strategy makes both throw
   * NullPointerException.
   */
  public SearchEngine(SearchStrategy strategy) {
    m_SearchStrategy = strategy;
  }

  public boolean search(Constraint constraint) {

    // Position handling follows the strategy; IterativeSearch, for one, resumes after its last
    // match.
    return m_SearchStrategy.search(constraint);
  }

  public void reset() {
    m_SearchStrategy.reset();
  }
  
  public SearchStrategy getSearchStrategy() {
    return m_SearchStrategy;
  }

} // end class

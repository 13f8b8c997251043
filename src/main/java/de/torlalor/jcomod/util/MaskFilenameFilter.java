package de.torlalor.jcomod.util;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Implements an own filename filter which supports
 * wildcard characters. Allows the matching of filenames
 * using wildcards like the ? and *.
 */
public class MaskFilenameFilter implements FilenameFilter {
  
  
  /**
   * Wildcard mask with ? and *. It stays null after the no-arg constructor until setMask is
   * called.
   */
  private String m_Mask;

  public MaskFilenameFilter (String mask) {
    m_Mask = mask;
  }
  
  public MaskFilenameFilter () {
  }
  
  public MaskFilenameFilter (File mask) {
    m_Mask = mask.getPath();
  }
  
  /* (non-Javadoc)
   * @see java.io.FilenameFilter#accept(java.io.File, java.lang.String)
   */
  public boolean accept (File dir, String name) {
    
    // Get PathStrings for comparison
    PathString path = new PathString(dir,  name);
    PathString mask = new PathString(dir,  m_Mask);
    
    // Directories are never accepted. Name and mask are resolved against the same dir, so
    // isMatchedBy compares them in one directory.
    return  !path.isDirectory() && mask.isMatchedBy(path);
  }

  public void setMask(String mask) {
    this.m_Mask = mask;
  }
  

}

package de.torlalor.jcomod.util;

import java.io.File;
import java.util.StringTokenizer;

/**
 * This class provides additional simple functionalities for a common java.io.File
 * object. It offers functions like the getDirectory removing the filename
 * from the complete path and an implementation supporting wildcard matching.
 */
public class PathString extends File {

  public PathString (File dir, String name) {
    super(dir, name);
  }

  public PathString (String pathname) {
    super(pathname);
  }

  public PathString (File file) {
    super(file.getPath());
  }

  public PathString (String parent, String child) {
    super(parent, child);
  }

  // returns the path without the file name
  public String getDirectory () {
    // Removes the last name component but keeps the trailing separator: "a/b/c.txt" gives "a/b/",
    // and a bare name gives "".
    String sFullPath  = this.getPath();
    String sDirectory = sFullPath.substring(0, sFullPath.length()-this.getName().length());
    return sDirectory;
  }

  /**
   * Uses this path's name as a case-insensitive pattern: ? is exactly one character, * any run
   * including none. Directories must match ignoring case. "*.TXT" matches "readme.txt"; "A?C"
   * matches "abc" but not "ac".
   */
  public boolean isMatchedBy (File file) {
    // first we care for same directory
    PathString pattern      = this;
    PathString testFilename = new PathString(file);
    String     testName     = file.getName().toUpperCase();
    int   curMatchIdx   = 0;
    boolean afterStar = false;

    if(!this.getDirectory().equalsIgnoreCase(testFilename.getDirectory())) {
      return false;
    }

    // loop over all tokens and check them
    StringTokenizer pathTokenizer = new StringTokenizer(pattern.getName(), "?*", true);

    // curMatchIdx is where the next literal must begin in testName; after a star it may begin
    // anywhere at or past that index.
    while(pathTokenizer.hasMoreTokens()) {
      String currentPatternPart = pathTokenizer.nextToken().toUpperCase();
      int    foundMatchIdx = -1;

      if(currentPatternPart.equals("?")) {

        // movement to next index, advance possible match to it; a star before still lets the
        // next literal begin anywhere past it
        curMatchIdx += 1;

      }
      else if(currentPatternPart.equals("*")) {

        // skip all, next token must be found at current index or higher
        afterStar = true;
      }
      else {

        // sub-string to search
        foundMatchIdx = testName.indexOf(currentPatternPart, curMatchIdx);

        // check for correct result
        if(foundMatchIdx < 0 ||
           ( !afterStar && foundMatchIdx != curMatchIdx ) ) {

          return false;
        }
        else if(afterStar) {
          // After a star each occurrence is tried in turn, until the rest of the pattern matches
          // the rest of the name.
          String rest = "";
          while(pathTokenizer.hasMoreTokens()) {
            rest += pathTokenizer.nextToken();
          }
          for(; foundMatchIdx >= 0; foundMatchIdx = testName.indexOf(currentPatternPart, foundMatchIdx + 1)) {
            if(new PathString(rest).isMatchedBy(new File(testName.substring(foundMatchIdx + currentPatternPart.length())))) {
              return true;
            }
          }
          return false;
        }
        else {
          // otherwise advance
          curMatchIdx = foundMatchIdx + currentPatternPart.length();
        }
        // clear flags
        afterStar = false;
      }
      // length check: curMatchIdx must be <= filename string
      if(curMatchIdx>testName.length()) {
        return false;
      }
    }

    // A trailing star accepts the rest of the name; otherwise the pattern must use up the name
    // exactly.
    if(afterStar) {
      return true;
    }
    else {
      return curMatchIdx == testName.length();
    }
  }
}

package de.torlalor.jcomod.util;

import java.awt.Component;

import javax.swing.JOptionPane;

/**
 * Small helper class to enable the dynamic sizing of 
 * a JOptionPane. Long messages are split into rows
 * by placing HTML-Break tags dynamically between them.
 */
public class SizableOptionPane {

  /**
   * Swing renders text that starts with <HTML> as HTML, so <BR> forces the row breaks.
   */
  protected static String HTMLBeginToken     = "<HTML><BODY>";
  protected static String HTMLEndToken       = "</BODY></HTML>";
  protected static String HTMLBreakRowToken  = "<BR>";
  
  /**  
   * This method shows a MessageDialog which can display an 
   * long string (e.g. error message) and get sized dynamically
   * by entering a maxLineLength parameter.
   * @param parentComponent, component which belongs to the dialog
   * @param message String of the message to be displayed
   * @param title Title of the error dialog
   * @param messageType Type of the message (INFO, WARNING...)
   * @param maxLineLength Maximum number of characters within one row.
   */
  public static void showMessageDialog (Component parentComponent,
                                        Object message,
                                        String title,
                                        int messageType,
                                        int maxLineLength) {

    // A null message shows no dialog at all.
    if(message == null) { 
      return; 
    }
    
    StringBuffer messageString = new StringBuffer();
    String longerText = message.toString().trim();
    StringBuffer trimmedText = new StringBuffer();
    // Past each nominal break, up to 5 more characters are scanned for whitespace so that short
    // words stay whole. Longer words are cut where the lookahead runs out.
    int curWordLookAhead = 5;
    int curRowPos = 0;
    int curPos = 0;

    // Begin html tag which will be our dynamic component size.
    messageString.append(HTMLBeginToken);
    
    // Split longString and reformat it manually
    for(int i=1; i<=(longerText.length()/maxLineLength+1) && curRowPos<longerText.length(); i++) {
      curWordLookAhead = 5;

      // maxLineLength must be positive (zero divides by zero above). Nominal breaks fall every
      // maxLineLength characters, capped at the last index: with 10 and 25 characters they are 10,
      // 20, 24.
      curPos = i*maxLineLength < longerText.length() ? i*maxLineLength : longerText.length()-1;
      // A break the previous row already ran past is skipped.
      if(curPos < curRowPos) {
        continue;
      }
      
      // The break lands after the whitespace found, so that space ends the row.
      while(!Character.isWhitespace(longerText.charAt(curPos))) {
        if(curPos==(longerText.length()-1) || curWordLookAhead==0) {
          curWordLookAhead = 5;
          break;
        }
        curPos++;
        curWordLookAhead--;
      }

      // Increase length
      curPos++;
      trimmedText.append(longerText.substring(curRowPos, curPos));

      curRowPos = curPos;
      
      // Append new line
      trimmedText.append((curRowPos==longerText.length()) ? "" : HTMLBreakRowToken);
    }
    
    messageString.append(trimmedText.toString());
    messageString.append(HTMLEndToken);

    // Display final message.
    JOptionPane.showMessageDialog(parentComponent,
                                  messageString.toString(),
                                  title,
                                  messageType);
  }
}

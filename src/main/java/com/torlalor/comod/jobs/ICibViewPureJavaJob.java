/*
 * Defines the key strings a viewer job uses to store its settings, plus a setProperty that takes
 * one key and a value of any type; the interface holds no logic. Most actions form a family: a
 * lower-case enable key such as cut, beside six upper-case keys built as TEXT, TOOLTIP, STATUS,
 * ICON, MNEMONIC or ACCELERATOR followed by the action, e.g. TEXTCUT through ACCELERATORCUT. A
 * caller passes one of these Strings to setProperty, so the key text, not the constant name, is
 * what reaches the job. Several keys differ from their constant names or share text with another
 * constant, as noted where they occur.
 */
package com.torlalor.comod.jobs;

/**
 * Extends ICibFormatJob, so any implementer also owes whatever that interface declares. Every
 * field below is implicitly public, static and final, as in any interface. Each String field is a
 * compile-time constant that javac copies into the classes using it, so editing a value here only
 * reaches those classes once they are rebuilt.
 */
public interface ICibViewPureJavaJob extends ICibFormatJob
{

  // View
  public final static Integer PROZ_10         = new Integer(10);

  /**
   * Each PROZ_ value is built with new Integer, which gives a fresh object not shared with
   * Integer.valueOf or autoboxing. So PROZ_25 == Integer.valueOf(25) is false, while
   * PROZ_25.equals(25) is true; compare these with equals or intValue. Since they are not
   * compile-time constants, callers read them at run time and do not inline them.
   */
  public final static Integer PROZ_25         = new Integer(25);

  public final static Integer PROZ_50         = new Integer(50);

  public final static Integer PROZ_75         = new Integer(75);

  /**
   * The seven levels are 10, 25, 50, 75, 100, 150 and 200, three below 100 and two above. They are
   * separate fields, not a collection, so any code stepping from one level to the next has to list
   * them itself.
   */
  public final static Integer PROZ_100        = new Integer(100);

  public final static Integer PROZ_150        = new Integer(150);

  public final static Integer PROZ_200        = new Integer(200);

  /**
   * These three View values are Strings, while the PROZ_ values are Integers, so equals between a
   * String and an Integer is always false. Code that keeps either kind in one Object variable must
   * test its type before it casts or unboxes.
   */
  public final static String  PAGEWIDTH       = "Seitenbreite"; // $NON-NLS-1$

  public final static String  TWOPAGES        = "Zwei Seiten"; // $NON-NLS-1$

  /**
   * The $NON-NLS-1$ marker tells Eclipse's string externalization tooling to leave the literal on
   * that line alone; it has no effect on the compiled value.
   */
  public final static String  WHOLEPAGE       = "Ganze Seite"; // $NON-NLS-1$

  // generelle Props
  public final static String  PROPERTY_INIFILENAME                  = "Jview.ini";                        // $NON-NLS-1$

  // Rendering

  public final static String  PROPERTY_RENDERING                    = "RENDERING";                        // $NON-NLS-1$

  /**
   * Rendering keys equal the constant name without its PROPERTY_ prefix, e.g. PROPERTY_DITHERING
   * holds DITHERING. setProperty accepts any Object, so nothing here fixes the type of value
   * stored under them.
   */
  public final static String  PROPERTY_ALPHA_INTERPOLATION          = "ALPHA_INTERPOLATION";              // $NON-NLS-1$

  public final static String  PROPERTY_DITHERING                    = "DITHERING";                        // $NON-NLS-1$

  public final static String  PROPERTY_TEXT_ANTIALIASING            = "TEXT_ANTIALIASING";                // $NON-NLS-1$

  public final static String  PROPERTY_ANTIALIASING                 = "ANTIALIASING";                     // $NON-NLS-1$

  public final static String  PROPERTY_EDITCOLOR                    = "EDITCOLOR";                        // $NON-NLS-1$

  public final static String  PROPERTY_FOCUSCOLOR                   = "FOCUSCOLOR";                       // $NON-NLS-1$

  // frame properties

  public final static String  PROPERTY_PAGESIZE                     = "PAGESIZE";                         // $NON-NLS-1$

  /**
   * PROPERTY_TITLE holds TITLE and is a different key from PROPERTY_ENABLE_TITLE, which holds
   * ENABLETITLE further down; setting one leaves the other unset.
   */
  public final static String  PROPERTY_TITLE                        = "TITLE";                            // $NON-NLS-1$

  // About
  public final static String  PROPERTY_ENABLE_INFODLG               = "about";                            // $NON-NLS-1$

  /**
   * PROPERTY_ENABLE_ABOUT has the same text, about, as PROPERTY_ENABLE_INFODLG just above, so the
   * two constants name one entry and a value written through either is read back through both.
   * Editing only one of the two strings would split them into separate entries.
   */
  public final static String  PROPERTY_ENABLE_ABOUT                 = "about";                            // $NON-NLS-1$

  public final static String  PROPERTY_INFODLGTEXT                  = "INFODLGTEXT";                      // $NON-NLS-1$

  public final static String  PROPERTY_TEXTABOUT                    = "TEXTABOUT";                        // $NON-NLS-1$

  /**
   * The About family mixes INFO and ABOUT keys, e.g. TOOLTIPBARINFO beside TOOLTIPABOUT and
   * STATUSINFO beside STATUSABOUT. Every text differs, so each pair is two separate entries.
   */
  public final static String  PROPERTY_TOOLTIPBARINFO               = "TOOLTIPBARINFO";                   // $NON-NLS-1$

  public final static String  PROPERTY_TOOLTIPABOUT                 = "TOOLTIPABOUT";                     // $NON-NLS-1$                    

  public final static String  PROPERTY_STATUSINFO                   = "STATUSINFO";                       // $NON-NLS-1$

  public final static String  PROPERTY_STATUSABOUT                  = "STATUSABOUT";                      // $NON-NLS-1$

  public final static String  PROPERTY_ICONABOUT                    = "ICONABOUT";                        // $NON-NLS-1$

  public final static String  PROPERTY_MNEMONICABOUT                = "MNEMONICABOUT";                    // $NON-NLS-1$

  public final static String  PROPERTY_ACCELERATORABOUT             = "ACCELERATORABOUT";                 // $NON-NLS-1$

  // Help
  public final static String  PROPERTY_ENABLE_HELPDLG               = "help";                             // $NON-NLS-1$

  /**
   * As with About, PROPERTY_ENABLE_HELP and PROPERTY_ENABLE_HELPDLG both hold help and name one
   * entry.
   */
  public final static String  PROPERTY_ENABLE_HELP                  = "help";                             // $NON-NLS-1$

  public final static String  PROPERTY_TEXTHELP                     = "TEXTHELP";                         // $NON-NLS-1$

  /**
   * PROPERTY_TOOLTIPHELP holds TOOLTIPBARHELP, not TOOLTIPHELP, so a configuration entry found
   * through this constant must be written as TOOLTIPBARHELP. It is also distinct from
   * TOOLTIPBARHELPDLG on the next constant.
   */
  public final static String  PROPERTY_TOOLTIPHELP                  = "TOOLTIPBARHELP";                   // $NON-NLS-1$

  public final static String  PROPERTY_TOOLTIPBARHELPDLG            = "TOOLTIPBARHELPDLG";                // $NON-NLS-1$

  public final static String  PROPERTY_STATUSHELPDLG                = "STATUSHELPDLG";                    // $NON-NLS-1$

  /**
   * STATUSHELP and STATUSHELPDLG are two different keys, mirroring the two tooltip keys above.
   */
  public final static String  PROPERTY_STATUSHELP                   = "STATUSHELP";                       // $NON-NLS-1$

  public final static String  PROPERTY_ICONHELP                     = "ICONHELP";                         // $NON-NLS-1$

  public final static String  PROPERTY_MNEMONICHELP                 = "MNEMONICHELP";                     // $NON-NLS-1$

  public final static String  PROPERTY_ACCELERATORHELP              = "ACCELERATORHELP";                  // $NON-NLS-1$

  // Print
  public final static String  PROPERTY_ENABLE_PRINT                 = "PRINT";                            // $NON-NLS-1$

  /**
   * The enable key just above is the upper-case PRINT, while the enable keys for about, help and
   * mail are lower case. String.equals and HashMap lookups treat PRINT and print as different
   * texts, so each spelling has to be kept exactly as written.
   */
  public final static String  PROPERTY_TEXTPRINT                    = "TEXTPRINT";                        // $NON-NLS-1$

  public final static String  PROPERTY_TOOLTIPPRINT                 = "TOOLTIPPRINT";                     // $NON-NLS-1$

  public final static String  PROPERTY_STATUSPRINT                  = "STATUSPRINT";                      // $NON-NLS-1$

  public final static String  PROPERTY_ICONPRINT                    = "ICONPRINT";                        // $NON-NLS-1$

  public final static String  PROPERTY_MNEMONICPRINT                = "MNEMONICPRINT";                    // $NON-NLS-1$

  public final static String  PROPERTY_ACCELERATORPRINT             = "ACCELERATORPRINT";                 // $NON-NLS-1$

  // Mail
  public final static String  PROPERTY_ENABLE_MAIL                  = "mail";                             // $NON-NLS-1$

  /**
   * The Mail family holds only display keys. MAILADDRESS, MAILRECIPIENT and MAILSUBJECT sit
   * separately near the end of the interface.
   */
  public final static String  PROPERTY_TEXTMAIL                     = "TEXTMAIL";                         // $NON-NLS-1$

  public final static String  PROPERTY_TOOLTIPMAIL                  = "TOOLTIPMAIL";                      // $NON-NLS-1$

  public final static String  PROPERTY_STATUSMAIL                   = "STATUSMAIL";                       // $NON-NLS-1$

  public final static String  PROPERTY_ICONMAIL                     = "ICONMAIL";                         // $NON-NLS-1$

  public final static String  PROPERTY_MNEMONICMAIL                 = "MNEMONICMAIL";                     // $NON-NLS-1$

  public final static String  PROPERTY_ACCELERATORMAIL              = "ACCELERATORMAIL";                  // $NON-NLS-1$

  // SaveAs
  public final static String  PROPERTY_ENABLE_SAVE                  = "PROPERTY_ENABLE_SAVE";             // $NON-NLS-1$

  /**
   * PROPERTY_ENABLE_SAVEAS holds saveas, while PROPERTY_ENABLE_SAVE just above holds its own
   * constant name, PROPERTY_ENABLE_SAVE, as its text. They are two separate entries.
   */
  public final static String  PROPERTY_ENABLE_SAVEAS                = "saveas";                           // $NON-NLS-1$

  /**
   * The SaveAs key texts drop AS: PROPERTY_TEXTSAVEAS holds TEXTSAVE and PROPERTY_TOOLTIPSAVEAS
   * holds TOOLTIPSAVE. The icon, mnemonic and accelerator keys below likewise end in SAVE.
   */
  public final static String  PROPERTY_TEXTSAVEAS                   = "TEXTSAVE";                         // $NON-NLS-1$

  public final static String  PROPERTY_TOOLTIPSAVEAS                = "TOOLTIPSAVE";                      // $NON-NLS-1$

  public final static String  PROPERTY_STATUSSAVE                   = "STATUSSAVE";                       // $NON-NLS-1$

  /**
   * PROPERTY_STATUSSAVEAS and PROPERTY_STATUSSAVE both hold STATUSSAVE, so they name a single
   * entry, and a value set through one is the value read through the other.
   */
  public final static String  PROPERTY_STATUSSAVEAS                 = "STATUSSAVE";                       // $NON-NLS-1$

  public final static String  PROPERTY_ICONSAVEAS                   = "ICONSAVE";                         // $NON-NLS-1$

  public final static String  PROPERTY_MNEMONICSAVEAS               = "MNEMONICSAVE";                     // $NON-NLS-1$

  public final static String  PROPERTY_ACCELERATORSAVEAS            = "ACCELERATORSAVE";                  // $NON-NLS-1$

  // Status
  public final static String  PROPERTY_ENABLE_STATUS                = "hidestatus";                       // $NON-NLS-1$

  /**
   * The enable constant above holds hidestatus even though its name says ENABLE; the text is what
   * reaches setProperty, so configuration files have to use hidestatus. This group has only text
   * and mnemonic keys.
   */
  public final static String  PROPERTY_STATUS_TEXT                  = "STATUSTEXT";                       // $NON-NLS-1$

  public final static String  PROPERTY_STATUS_MNEMONIC              = "STATUSMNEMONIC";                   // $NON-NLS-1$

  // Tool
  public final static String  PROPERTY_ENABLE_TOOL                  = "hidetool";                         // $NON-NLS-1$

  /**
   * The Tool group follows the same pattern: its enable constant holds hidetool, and it has text
   * and mnemonic keys but no tooltip, status, icon or accelerator keys.
   */
  public final static String  PROPERTY_TOOL_TEXT                    = "TOOLTEXT";                         // $NON-NLS-1$

  public final static String  PROPERTY_TOOL_MNEMONIC                = "TOOLMNEMONIC";                     // $NON-NLS-1$

  // HideMenu
  public final static String  PROPERTY_ENABLE_HIDEMENU             = "hidemenu";                         // $NON-NLS-1$

  /**
   * The enable constant for this group holds hidemenu. It is unrelated to ENABLEMENU and the
   * per-menu ENABLE keys further down.
   */
  public final static String  PROPERTY_HIDEMENU_TEXT               = "HIDEMENUTEXT";                     // $NON-NLS-1$

  public final static String  PROPERTY_HIDEMENU_MNEMONIC           = "HIDEMENUMNEMONIC";                 // $NON-NLS-1$              

  // Edit
  public final static String  PROPERTY_ENABLE_EDIT                  = "ENABLEEDIT";                       // $NON-NLS-1$

  // EditMode
  public final static String  PROPERTY_ENABLE_EDITMODE              = "editmode";                         // $NON-NLS-1$

  /**
   * PROPERTY_ENABLE_EDIT holds ENABLEEDIT and PROPERTY_ENABLE_EDITMODE holds editmode, so they are
   * separate keys with different case. The tooltip and status keys of this family end in EDITMODE,
   * although their constant names end in EDIT.
   */
  public final static String  PROPERTY_TEXTEDITMODE                 = "TEXTEDITMODE";                     // $NON-NLS-1$

  public final static String  PROPERTY_TOOLTIPEDIT                  = "TOOLTIPEDITMODE";                  // $NON-NLS-1$

  public final static String  PROPERTY_STATUSEDIT                   = "STATUSEDITMODE";                   // $NON-NLS-1$

  public final static String  PROPERTY_ICONEDITMODE                 = "ICONEDITMODE";                     // $NON-NLS-1$

  public final static String  PROPERTY_MNEMONICEDITMODE             = "MNEMONICEDITMODE";                 // $NON-NLS-1$

  public final static String  PROPERTY_ACCELERATOREDITMODE          = "ACCELERATOREDITMODE";              // $NON-NLS-1$

  // Cut
  public final static String  PROPERTY_ENABLE_CUT                   = "cut";                              // $NON-NLS-1$

  /**
   * Cut, Copy and Paste each pair a lower-case enable key with the six upper-case keys, and each
   * key text equals its constant name without PROPERTY_. A change to one family does not carry
   * over to the others.
   */
  public final static String  PROPERTY_TEXTCUT                      = "TEXTCUT";                          // $NON-NLS-1$

  public final static String  PROPERTY_TOOLTIPCUT                   = "TOOLTIPCUT";                       // $NON-NLS-1$

  public final static String  PROPERTY_STATUSCUT                    = "STATUSCUT";                        // $NON-NLS-1$

  public final static String  PROPERTY_ICONCUT                      = "ICONCUT";                          // $NON-NLS-1$

  public final static String  PROPERTY_MNEMONICCUT                  = "MNEMONICCUT";                      // $NON-NLS-1$

  public final static String  PROPERTY_ACCELERATORCUT               = "ACCELERATORCUT";                   // $NON-NLS-1$

  // Copy
  public final static String  PROPERTY_ENABLE_COPY                  = "copy";                             // $NON-NLS-1$

  public final static String  PROPERTY_TEXTCOPY                     = "TEXTCOPY";                         // $NON-NLS-1$

  public final static String  PROPERTY_TOOLTIPCOPY                  = "TOOLTIPCOPY";                      // $NON-NLS-1$

  public final static String  PROPERTY_STATUSCOPY                   = "STATUSCOPY";                       // $NON-NLS-1$

  public final static String  PROPERTY_ICONCOPY                     = "ICONCOPY";                         // $NON-NLS-1$

  public final static String  PROPERTY_MNEMONICCOPY                 = "MNEMONICCOPY";                     // $NON-NLS-1$

  public final static String  PROPERTY_ACCELERATORCOPY              = "ACCELERATORCOPY";                  // $NON-NLS-1$

  // Paste
  public final static String  PROPERTY_ENABLE_PASTE                 = "paste";                            // $NON-NLS-1$

  public final static String  PROPERTY_TEXTPASTE                    = "TEXTPASTE";                        // $NON-NLS-1$

  public final static String  PROPERTY_TOOLTIPPASTE                 = "TOOLTIPPASTE";                     // $NON-NLS-1$

  public final static String  PROPERTY_STATUSPASTE                  = "STATUSPASTE";                      // $NON-NLS-1$

  public final static String  PROPERTY_ICONPASTE                    = "ICONPASTE";                        // $NON-NLS-1$

  public final static String  PROPERTY_MNEMONICPASTE                = "MNEMONICPASTE";                    // $NON-NLS-1$

  public final static String  PROPERTY_ACCELERATORPASTE             = "ACCELERATORPASTE";                 // $NON-NLS-1$

  // GO To Page
  public final static String  PROPERTY_ENABLE_GOTOPAGE              = "gotopage";                         // $NON-NLS-1$

  /**
   * Go To Page uses gotopage as its enable key and the usual six keys, e.g. TEXTGOTOPAGE through
   * ACCELERATORGOTOPAGE.
   */
  public final static String  PROPERTY_TEXTGOTOPAGE                 = "TEXTGOTOPAGE";                     // $NON-NLS-1$

  public final static String  PROPERTY_TOOLTIPGOTOPAGE              = "TOOLTIPGOTOPAGE";                  // $NON-NLS-1$

  public final static String  PROPERTY_STATUSGOTOPAGE               = "STATUSGOTOPAGE";                   // $NON-NLS-1$

  public final static String  PROPERTY_ICONGOTOPAGE                 = "ICONGOTOPAGE";                     // $NON-NLS-1$

  public final static String  PROPERTY_MNEMONICGOTOPAGE             = "MNEMONICGOTOPAGE";                 // $NON-NLS-1$

  public final static String  PROPERTY_ACCELERATORGOTOPAGE          = "ACCELERATORGOTOPAGE";              // $NON-NLS-1$

  // Structure
  public final static String  PROPERTY_ENABLE_STRUCTURE             = "structure";                        // $NON-NLS-1$

  // Search
  public final static String  PROPERTY_ENABLE_SEARCH                = "search";                           // $NON-NLS-1$

  // exit
  public final static String  PROPERTY_ENABLE_EXIT                  = "exit";                             // $NON-NLS-1$

  // open
  public final static String  PROPERTY_ENABLE_OPEN                  = "open";                             // $NON-NLS-1$

  // reload
  public final static String  PROPERTY_ENABLE_RELOAD                = "reload";                           // $NON-NLS-1$

  /**
   * Enable aktionen ZoomIn, ZoomOut, Zoomfaktor
   */
  public final static String  PROPERTY_ENABLE_ZOOMIN                = "zoomin";                           // $NON-NLS-1$

  /**
   * The enable keys zoomin, zoomout and zoomstufe are lower case. Their TEXT, TOOLTIP and related
   * keys are declared further down, after the page-navigation enable keys rather than next to
   * them.
   */
  public final static String  PROPERTY_ENABLE_ZOOMOUT               = "zoomout";                          // $NON-NLS-1$

  public final static String  PROPERTY_ENABLE_ZOOMSTUFE             = "zoomstufe";                        // $NON-NLS-1$

  // nextpage
  public final static String  PROPERTY_ENABLE_NEXTPAGE              = "nextpage";                         // $NON-NLS-1$

  // firstpage
  public final static String  PROPERTY_ENABLE_FIRSTPAGE             = "firstpage";                        // $NON-NLS-1$

  // previouspage
  public final static String  PROPERTY_ENABLE_PREVIOUSPAGE          = "previouspage";                     // $NON-NLS-1$

  // lastpage
  public final static String  PROPERTY_ENABLE_LASTPAGE              = "lastpage";                         // $NON-NLS-1$

  /**
   * Properties-Konfiguration fuer die Aktionen ZoomIn, ZoomOut, ZoomFaktor
   */
  public final static String  PROPERTY_TEXTZOOMIN                  = "TEXTZOOMIN";                           // $NON-NLS-1$

  /**
   * Each zoom family has all six keys, and each text equals its constant name without PROPERTY_,
   * e.g. PROPERTY_TOOLTIPZOOMIN holds TOOLTIPZOOMIN.
   */
  public final static String  PROPERTY_TOOLTIPZOOMIN               = "TOOLTIPZOOMIN";                        // $NON-NLS-1$

  public final static String  PROPERTY_STATUSZOOMIN                = "STATUSZOOMIN";                         // $NON-NLS-1$

  public final static String  PROPERTY_ICONZOOMIN                  = "ICONZOOMIN";                           // $NON-NLS-1$

  public final static String  PROPERTY_MNEMONICZOOMIN              = "MNEMONICZOOMIN";                       // $NON-NLS-1$

  public final static String  PROPERTY_ACCELERATORZOOMIN           = "ACCELERATORZOOMIN";                    // $NON-NLS-1$

  public final static String  PROPERTY_TEXTZOOMOUT                 = "TEXTZOOMOUT";                          // $NON-NLS-1$

  public final static String  PROPERTY_TOOLTIPZOOMOUT              = "TOOLTIPZOOMOUT";                       // $NON-NLS-1$

  public final static String  PROPERTY_STATUSZOOMOUT               = "STATUSZOOMOUT";                        // $NON-NLS-1$

  public final static String  PROPERTY_ICONZOOMOUT                 = "ICONZOOMOUT";                          // $NON-NLS-1$

  public final static String  PROPERTY_MNEMONICZOOMOUT             = "MNEMONICZOOMOUT";                      // $NON-NLS-1$

  public final static String  PROPERTY_ACCELERATORZOOMOUT          = "ACCELERATORZOOMOUT";                   // $NON-NLS-1$

  /**
   * ZOOMSTUFE keys are distinct from ZOOMFACTOR at the end of the interface. Setting one does not
   * set the other.
   */
  public final static String  PROPERTY_TEXTZOOMSTUFE               = "TEXTZOOMSTUFE";                        // $NON-NLS-1$

  public final static String  PROPERTY_TOOLTIPZOOMSTUFE            = "TOOLTIPZOOMSTUFE";                     // $NON-NLS-1$

  public final static String  PROPERTY_STATUSZOOMSTUFE             = "STATUSZOOMSTUFE";                      // $NON-NLS-1$

  public final static String  PROPERTY_ICONZOOMSTUFE               = "ICONZOOMSTUFE";                        // $NON-NLS-1$

  public final static String  PROPERTY_MNEMONICZOOMSTUFE           = "MNEMONICZOOMSTUFE";                    // $NON-NLS-1$

  public final static String  PROPERTY_ACCELERATORZOOMSTUFE        = "ACCELERATORZOOMSTUFE";                 // $NON-NLS-1$

  /**
   * Page-navigation families, for next, first, previous and last, sit here, away from their enable
   * keys higher up.
   */
  public final static String  PROPERTY_TEXTNEXTPAGE                 = "TEXTNEXTPAGE";                     // $NON-NLS-1$

  public final static String  PROPERTY_TOOLTIPNEXTPAGE              = "TOOLTIPNEXTPAGE";                  // $NON-NLS-1$

  /**
   * Next page has two tooltip keys, TOOLTIPNEXTPAGE and TOOLTIPPAGEDOWN, and two status keys,
   * STATUSPAGEDOWN and STATUSNEXTPAGE. All four texts differ, so they are four separate entries.
   */
  public final static String  PROPERTY_TOOLTIPPAGEDOWN              = "TOOLTIPPAGEDOWN";                  // $NON-NLS-1$

  public final static String  PROPERTY_STATUSPAGEDOWN               = "STATUSPAGEDOWN";                   // $NON-NLS-1$

  public final static String  PROPERTY_STATUSNEXTPAGE               = "STATUSNEXTPAGE";                   // $NON-NLS-1$

  public final static String  PROPERTY_ICONNEXTPAGE                 = "ICONNEXTPAGE";                     // $NON-NLS-1$

  public final static String  PROPERTY_MNEMONICNEXTPAGE             = "MNEMONICNEXTPAGE";                 // $NON-NLS-1$

  public final static String  PROPERTY_ACCELERATORNEXTPAGE          = "ACCELERATORNEXTPAGE";              // $NON-NLS-1$

  /**
   * First page has exactly the six standard keys, with no PAGEUP- or PAGEDOWN-style extras.
   */
  public final static String  PROPERTY_TEXTFIRSTPAGE                = "TEXTFIRSTPAGE";                    // $NON-NLS-1$

  public final static String  PROPERTY_TOOLTIPFIRSTPAGE             = "TOOLTIPFIRSTPAGE";                 // $NON-NLS-1$

  public final static String  PROPERTY_STATUSFIRSTPAGE              = "STATUSFIRSTPAGE";                  // $NON-NLS-1$

  public final static String  PROPERTY_ICONFIRSTPAGE                = "ICONFIRSTPAGE";                    // $NON-NLS-1$

  public final static String  PROPERTY_MNEMONICFIRSTPAGE            = "MNEMONICFIRSTPAGE";                // $NON-NLS-1$

  public final static String  PROPERTY_ACCELERATORFIRSTPAGE         = "ACCELERATORFIRSTPAGE";             // $NON-NLS-1$

  public final static String  PROPERTY_TEXTPREVIOUSPAGE             = "TEXTPREVIOUSPAGE";                 // $NON-NLS-1$

  public final static String  PROPERTY_TOOLTIPPREVIOUSPAGE          = "TOOLTIPPREVIOUSPAGE";              // $NON-NLS-1$

  /**
   * Previous page adds TOOLTIPPAGEUP and STATUSPAGEUP beside TOOLTIPPREVIOUSPAGE and
   * STATUSPREVIOUSPAGE, mirroring the PAGEDOWN pair of next page.
   */
  public final static String  PROPERTY_TOOLTIPPAGEUP                = "TOOLTIPPAGEUP";                    // $NON-NLS-1$

  public final static String  PROPERTY_STATUSPREVIOUSPAGE           = "STATUSPREVIOUSPAGE";               // $NON-NLS-1$

  public final static String  PROPERTY_STATUSPAGEUP                 = "STATUSPAGEUP";                     // $NON-NLS-1$

  public final static String  PROPERTY_ICONPREVIOUSPAGE             = "ICONPREVIOUSPAGE";                 // $NON-NLS-1$

  public final static String  PROPERTY_MNEMONICPREVIOUSPAGE         = "MNEMONICPREVIOUSPAGE";             // $NON-NLS-1$

  public final static String  PROPERTY_ACCELERATORPREVIOUSPAGE      = "ACCELERATORPREVIOUSPAGE";          // $NON-NLS-1$

  /**
   * Last page, like first page, has only the six standard keys.
   */
  public final static String  PROPERTY_TEXTLASTPAGE                 = "TEXTLASTPAGE";                     // $NON-NLS-1$

  public final static String  PROPERTY_TOOLTIPLASTPAGE              = "TOOLTIPLASTPAGE";                  // $NON-NLS-1$

  public final static String  PROPERTY_STATUSLASTPAGE               = "STATUSLASTPAGE";                   // $NON-NLS-1$

  public final static String  PROPERTY_ICONLASTPAGE                 = "ICONLASTPAGE";                     // $NON-NLS-1$

  public final static String  PROPERTY_MNEMONICLASTPAGE             = "MNEMONICLASTPAGE";                 // $NON-NLS-1$

  public final static String  PROPERTY_ACCELERATORLASTPAGE          = "ACCELERATORLASTPAGE";              // $NON-NLS-1$

  // Doc-Structure
  public final static String  PROPERTY_TEXTSTRUCTURE                = "TEXTSTRUCTURE";                    // $NON-NLS-1$

  public final static String  PROPERTY_TOOLTIPSTRUCTURE             = "TOOLTIPSTRUCTURE";                 // $NON-NLS-1$

  /**
   * Structure has paired keys: TOOLTIPSTRUCTURE with TOOLTIPDOCSTRUCTURE, and STATUSSTRUCTURE with
   * STATUSDOCSTRUCTURE. Each text is a separate entry.
   */
  public final static String  PROPERTY_TOOLTIPDOCSTRUCTURE          = "TOOLTIPDOCSTRUCTURE";              // $NON-NLS-1$

  public final static String  PROPERTY_STATUSSTRUCTURE              = "STATUSSTRUCTURE";                  // $NON-NLS-1$

  public final static String  PROPERTY_STATUSDOCSTRUCTURE           = "STATUSDOCSTRUCTURE";               // $NON-NLS-1$

  public final static String  PROPERTY_ICONSTRUCTURE                = "ICONSTRUCTURE";                    // $NON-NLS-1$

  public final static String  PROPERTY_MNEMONICSTRUCTURE            = "MNEMONICSTRUCTURE";                // $NON-NLS-1$

  public final static String  PROPERTY_ACCELERATORSTRUCTURE         = "ACCELERATORSTRUCTURE";             // $NON-NLS-1$

  // Search
  public final static String  PROPERTY_TEXTSEARCH                   = "TEXTSEARCH";                       // $NON-NLS-1$

  /**
   * The Search keys here belong with the lower-case search enable key declared earlier.
   */
  public final static String  PROPERTY_TOOLTIPSEARCH                = "TOOLTIPSEARCH";                    // $NON-NLS-1$

  public final static String  PROPERTY_STATUSSEARCH                 = "STATUSSEARCH";                     // $NON-NLS-1$

  public final static String  PROPERTY_ICONSEARCH                   = "ICONSEARCH";                       // $NON-NLS-1$

  public final static String  PROPERTY_MNEMONICSEARCH               = "MNEMONICSEARCH";                   // $NON-NLS-1$

  public final static String  PROPERTY_ACCELERATORSEARCH            = "ACCELERATORSEARCH";                // $NON-NLS-1$

  // Exit
  public final static String  PROPERTY_TEXTEXIT                     = "TEXTEXIT";                         // $NON-NLS-1$

  public final static String  PROPERTY_TOOLTIPEXIT                  = "TOOLTIPEXIT";                      // $NON-NLS-1$

  /**
   * PROPERTY_TOOLTIBAREXIT holds TOOLTIBAREXIT, spelled as its constant name. It is a separate
   * entry from TOOLTIPEXIT on the line above.
   */
  public final static String  PROPERTY_TOOLTIBAREXIT                = "TOOLTIBAREXIT";                    // $NON-NLS-1$                 

  public final static String  PROPERTY_STATUSEXIT                   = "STATUSEXIT";                       // $NON-NLS-1$

  public final static String  PROPERTY_ICONEXIT                     = "ICONEXIT";                         // $NON-NLS-1$

  public final static String  PROPERTY_MNEMONICEXIT                 = "MNEMONICEXIT";                     // $NON-NLS-1$

  public final static String  PROPERTY_ACCELERATOREXIT              = "ACCELERATOREXIT";                  // $NON-NLS-1$

  // Open
  public final static String  PROPERTY_TEXTOPEN                     = "TEXTOPEN";                         // $NON-NLS-1$

  /**
   * Open uses the six standard keys; its enable key, open, is declared earlier.
   */
  public final static String  PROPERTY_TOOLTIPOPEN                  = "TOOLTIPOPEN";                      // $NON-NLS-1$

  public final static String  PROPERTY_STATUSOPEN                   = "STATUSOPEN";                       // $NON-NLS-1$

  public final static String  PROPERTY_ICONOPEN                     = "ICONOPEN";                         // $NON-NLS-1$

  public final static String  PROPERTY_MNEMONICOPEN                 = "MNEMONICOPEN";                     // $NON-NLS-1$

  public final static String  PROPERTY_ACCELERATOROPEN              = "ACCELERATOROPEN";                  // $NON-NLS-1$

  // Reload

  public final static String  PROPERTY_TEXTRELOAD                   = "TEXTRELOAD";                       // $NON-NLS-1$

  public final static String  PROPERTY_TOOLTIPRELOAD                = "TOOLTIPRELOAD";                    // $NON-NLS-1$

  /**
   * Reload also has REFRESH variants: TOOLTIPREFRESH beside TOOLTIPRELOAD, and STATUSREFRESH
   * beside STATUSRELOAD. Each of the four is its own key.
   */
  public final static String  PROPERTY_TOOLTIPREFRESH               = "TOOLTIPREFRESH";                   // $NON-NLS-1$

  public final static String  PROPERTY_STATUSREFRESH                = "STATUSREFRESH";                    // $NON-NLS-1$

  public final static String  PROPERTY_STATUSRELOAD                 = "STATUSRELOAD";                     // $NON-NLS-1$

  public final static String  PROPERTY_ICONRELOAD                   = "ICONRELOAD";                       // $NON-NLS-1$

  public final static String  PROPERTY_MNEMONICRELOAD               = "MNEMONICRELOAD";                   // $NON-NLS-1$

  public final static String  PROPERTY_ACCELERATORRELOAD            = "ACCELERATORRELOAD";                // $NON-NLS-1$

  // Menu-Kopf
  public final static String  PROPERTY_ENABLE_MENU                  = "ENABLEMENU";                        // $NON-NLS-1$

  /**
   * Menu keys are upper case. Each of the six menus (file, edit, view, document, window, help) has
   * an ENABLE...MENU key, a MENUTEXT key and a MENUMNEMONIC key, and PROPERTY_ENABLE_MENU
   * (ENABLEMENU) just above is a seventh, separate key.
   */
  public final static String  PROPERTY_ENABLE_FILE_MENU             = "ENABLEFILEMENU";                   // $NON-NLS-1$

  public final static String  PROPERTY_FILE_MENU_TEXT               = "FILEMENUTEXT";                     // $NON-NLS-1$

  public final static String  PROPERTY_FILE_MENU_MNEMONIC           = "FILEMENUMNEMONIC";                 // $NON-NLS-1$

  /**
   * ENABLEEDITMENU is distinct from ENABLEEDIT and editmode in the Edit groups above.
   */
  public final static String  PROPERTY_ENABLE_EDIT_MENU             = "ENABLEEDITMENU";                  // $NON-NLS-1$

  public final static String  PROPERTY_EDIT_MENU_TEXT               = "EDITMENUTEXT";                     // $NON-NLS-1$

  public final static String  PROPERTY_EDIT_MENU_MNEMONIC           = "EDITMENUMNEMONIC";                 // $NON-NLS-1$

  public final static String  PROPERTY_ENABLE_VIEW_MENU             = "ENABLEVIEWMENU";                  // $NON-NLS-1$

  public final static String  PROPERTY_VIEW_MENU_TEXT               = "VIEWMENUTEXT";                     // $NON-NLS-1$

  public final static String  PROPERTY_VIEW_MENU_MNEMONIC           = "VIEWMENUMNEMONIC";                 // $NON-NLS-1$

  public final static String  PROPERTY_ENABLE_DOCUMENT_MENU         = "ENABLEDOCUMENTMENU";              // $NON-NLS-1$

  public final static String  PROPERTY_DOCUMENT_MENU_TEXT           = "DOCUMENTMENUTEXT";                 // $NON-NLS-1$

  public final static String  PROPERTY_DOCUMENT_MENU_MNEMONIC       = "DOCUMENTMENUMNEMONIC";             // $NON-NLS-1$

  public final static String  PROPERTY_ENABLE_WINDOW_MENU           = "ENABLEWINDOWMENU";                // $NON-NLS-1$

  public final static String  PROPERTY_WINDOW_MENU_TEXT             = "WINDOWMENUTEXT";                   // $NON-NLS-1$

  public final static String  PROPERTY_WINDOW_MENU_MNEMONIC         = "WINDOWMENUMNEMONIC";               // $NON-NLS-1$

  public final static String  PROPERTY_ENABLE_HELP_MENU             = "ENABLEHELPMENU";                  // $NON-NLS-1$

  /**
   * HELPMENUTEXT is separate from TEXTHELP in the Help group, so the two texts are set
   * independently.
   */
  public final static String  PROPERTY_HELP_MENU_TEXT               = "HELPMENUTEXT";                     // $NON-NLS-1$

  public final static String  PROPERTY_HELP_MENU_MNEMONIC           = "HELPMENUMNEMONIC";            // $NON-NLS-1$

  // Title
  public final static String  PROPERTY_ENABLE_TITLE                 = "ENABLETITLE";                      // $NON-NLS-1$

  // SaveAs
  public final static String  PROPERTY_SAVEASDIALOG                 = "SAVEASDIALOG";                     // $NON-NLS-1$

  /**
   * The mail data keys sit here next to SAVEASDIALOG, not in the Mail group, and each text equals
   * its constant name without PROPERTY_.
   */
  public final static String  PROPERTY_MAILADDRESS                  = "MAILADDRESS";                      // $NON-NLS-1$

  public final static String  PROPERTY_MAILRECIPIENT                = "MAILRECIPIENT";                    // $NON-NLS-1$

  public final static String  PROPERTY_MAILSUBJECT                  = "MAILSUBJECT";                      // $NON-NLS-1$

  /**
   * The trailing underscore is part of the key text, so SHOWJPRINTDIALOG without it is a different
   * key.
   */
  public final static String  PROPERTY_SHOWJPRINTDIALOG             = "SHOWJPRINTDIALOG_";               // $NON-NLS-1$

  /**
   * ZOOMFACTOR is separate from the zoomstufe enable key and the ZOOMSTUFE family. Because
   * setProperty takes an Object, nothing here ties its value to the PROZ_ Integers or the View
   * Strings.
   */
  public final static String  PROPERTY_ZOOMFACTOR                   = "ZOOMFACTOR";                       // $NON-NLS-1$

  /**
   * Property um die Miniaturansicht zu zeigen
   */
  public final static String  PROPERTY_ENABLE_MINIATUREVIEW        = "MINIATUREVIEW";                   // $NON-NLS-1$

  /**
   * Has the same signature as IComodJob.setProperty, so one public method in an implementing class
   * satisfies both declarations. The abstract modifier is implicit for interface methods, and
   * nothing restricts name to the keys above: any String compiles.
   */
  public abstract void setProperty(String name,Object value);

}

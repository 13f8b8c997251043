/*
 * Reads command-line options into shared static fields, then builds an AWT window laid out by hand
 * that shows those values and offers one button per job type. parseArgs must run before main
 * copies the fields into local variables. The button listeners capture those copies, so each click
 * starts a new thread with the values as they were at startup, and repeated clicks run jobs side
 * by side. The print button instead runs a format job directly on the event thread, and closing
 * the main window ends the whole program. showTextfieldDialog is a separate blocking prompt that
 * returns the typed text.
 */
package com.torlalor.comod.test;

import com.torlalor.comod.jobs.JCibFormatJob;

import de.torlalor.jcomod.util.trace.Trace;

import java.awt.Button;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

/**
 * Klasse, um die JComodJobs auf Thread-Sicherheit zu testen
 */
class JComodTest{

  /**
   * Field m_Csv
   */
  public static String m_Csv = "";

  /**
   * Field m_Html
   */
  public static String m_Html = "";

  /**
   * Field m_Inputfile
   */
  public static String m_Inputfile = "";

  /**
   * Field m_Outputfile
   */
  public static String m_Outputfile = "";

  /**
   * Field m_Parfile
   */
  public static String m_Parfile = "";

  /**
   * Field m_Rul
   */
  public static String m_Rul = "";

  /**
   * Field m_Workspace
   */
  public static String m_Workspace = "";

  /**
   * Field m_OutputFormat
   */
  public static String m_OutputFormat = "";

  /**
   * Konstruktor
   */
  public JComodTest(){}

  /**
   * Verarbeiten der Aufrufparameter im args Array und Anzeigen des Testfensters
   * 
   * @param args
   */
  public static void main(java.lang.String[] args){

    // Tracing is switched on first, before the arguments are parsed and before any job object is
    // built.
    Trace.traceOn();

    // Local copies of the parsed values, each assigned exactly once, which keeps them effectively
    // final so the anonymous listeners below may capture them.
    String t_InputfileFinal;
    String t_OutputfileFinal;
    String t_HtmlFinal;
    String t_RulFinal;
    String t_WorkspaceFinal;
    String t_CsvFinal;
    String t_OutputFormatFinal;

    // Fills the static fields; any option not given on the command line keeps its empty string.
    parseArgs(args);
    t_InputfileFinal = m_Inputfile;
    t_OutputfileFinal = m_Outputfile;
    t_HtmlFinal = m_Html;
    t_RulFinal = m_Rul;
    t_WorkspaceFinal = m_Workspace;
    t_CsvFinal = m_Csv;
    t_OutputFormatFinal = m_OutputFormat;

    /**
     * die Ausgabe der Parameter
     */
    Panel textPanel = new Panel(){
      // Reads the static fields on every repaint, unlike the listeners, which use the copies taken
      // right after parsing; the lines are spaced 15 pixels apart starting at y = 30.
      public void paint(Graphics g){
        g.drawString("Inputfile = " + m_Inputfile, 10, 30);
        g.drawString("Outputfile = " + m_Outputfile, 10, 45);
        g.drawString("Parfile = " + m_Parfile, 10, 60);
        g.drawString("Workspace = " + m_Workspace, 10, 75);
        g.drawString("Htmlfile = " + m_Html, 10, 90);
        g.drawString("Rulfile = " + m_Rul, 10, 105);
        g.drawString("Csvfile = " + m_Csv, 10, 120);
        g.drawString("OutputFormat = " + m_OutputFormat, 10, 135);
      }
    };
    // The frame uses no layout manager, so every component needs an explicit size and position
    // like these; without them a component keeps a zero size and does not show.
    textPanel.setSize(450, 150);
    textPanel.setLocation(10, 10);

    Button oJView = new Button("Starte CIB JView");
    oJView.setSize(100, 25);
    oJView.setLocation(340, 190);

    Button oMerge = new Button("Starte CIB merge");
    oMerge.setSize(100, 25);
    oMerge.setLocation(10, 160);

    Button oPrint = new Button("Starte Druckdialog");
    oPrint.setSize(100, 25);
    oPrint.setLocation(120, 130);

    Button oFormat = new Button("Starte CIB format");
    oFormat.setSize(100, 25);
    oFormat.setLocation(120, 160);

    Button oPdf = new Button("Starte CIB pdf");
    oPdf.setSize(100, 25);
    oPdf.setLocation(120, 190);

    Button oPad = new Button("Starte CIB pad");
    oPad.setSize(100, 25);
    oPad.setLocation(230, 130);

    Button oView = new Button("Starte CIB view");
    oView.setSize(100, 25);
    oView.setLocation(230, 160);

    Button oDialog = new Button("Starte CIB dialog");
    oDialog.setSize(100, 25);
    oDialog.setLocation(340, 160);

    Button oDialogModeless = new Button("Modeless dialog");
    oDialogModeless.setSize(100, 25);
    oDialogModeless.setLocation(450, 160);

    Button oCrypt = new Button("Starte CIB crypt");
    oCrypt.setSize(100, 25);
    oCrypt.setLocation(560, 160);

    /**
     * Jview aufrufen
     */
    oJView.addActionListener(new ActionListener(){

      // Only opens an empty 200 by 200 window; no job is created here.
      public void actionPerformed(ActionEvent evt){
        // einen sichtbaren Frame starten
        JFrame myFrame = new JFrame();

        myFrame.setSize(200, 200);
        myFrame.addWindowListener(new WindowAdapter(){

          // Disposes just this frame, leaving the main window and any running job threads alone.
          public void windowClosing(WindowEvent evt){
            myFrame.dispose();
          }
        });
        myFrame.setVisible(true);
      }
    }
    );

    /**
     * Mailmerge-Job durchführen
     */
    oMerge.addActionListener(new ActionListener(){

      // A new thread on every click, so pressing the button repeatedly runs several merge jobs at
      // once with the same input, data, output and workspace values.
      public void actionPerformed(ActionEvent evt){
        CibMergeThread thread = new CibMergeThread(t_InputfileFinal, t_CsvFinal,
            t_OutputfileFinal, t_WorkspaceFinal);
        thread.start();
      }
    }
    );

    /**
     * Formatumwandlungs-Job durchführen
     */
    oFormat.addActionListener(new ActionListener(){

      // The format, PDF and view buttons all pass the same input, output and format values; only
      // the thread class differs.
      public void actionPerformed(ActionEvent evt){
        CibFormatThread thread = new CibFormatThread(t_InputfileFinal, t_OutputfileFinal,
            t_OutputFormatFinal);
        thread.start();
      }
    }
    );

    /**
     * PDF-Umwandlungs-Job durchführen
     */
    oPdf.addActionListener(new ActionListener(){

      public void actionPerformed(ActionEvent evt){
        CibPdfThread thread = new CibPdfThread(t_InputfileFinal, t_OutputfileFinal,
            t_OutputFormatFinal);
        thread.start();
      }
    }
    );

    /**
     * Pad-Job durchführen
     */
    oPad.addActionListener(new ActionListener(){

      public void actionPerformed(ActionEvent evt){
        // Takes no parameters, so no command-line option affects this job.
        CibPadThread thread = new CibPadThread();
        thread.start();
      }
    }
    );

    /**
     * View-Job durchführen
     */
    oView.addActionListener(new ActionListener(){

      public void actionPerformed(ActionEvent evt){
        CibViewThread thread = new CibViewThread(t_InputfileFinal, t_OutputfileFinal,
            t_OutputFormatFinal);
        thread.start();
      }
    }
    );

    /**
     * Dialog-Job durchführen
     */
    oDialog.addActionListener(new ActionListener(){

      public void actionPerformed(ActionEvent evt){
        // The modal and the modeless dialog buttons pass the same HTML, rule, workspace and CSV
        // values.
        CibDialogThread thread = new CibDialogThread(t_HtmlFinal, t_RulFinal, t_WorkspaceFinal,
            t_CsvFinal);
        thread.start();
      }
    }
    );

    /**
     * Modelessen Dialog-Job durchführen
     */
    oDialogModeless.addActionListener(new ActionListener(){

      public void actionPerformed(ActionEvent evt){
        CibDialogModelessThread thread = new CibDialogModelessThread(t_HtmlFinal, t_RulFinal,
            t_WorkspaceFinal, t_CsvFinal);
        thread.start();
      }
    }
    );

    /**
     * Crypt-Job durchführen
     */
    oCrypt.addActionListener(new ActionListener(){

      public void actionPerformed(ActionEvent evt){
        // Only input and output are passed; the format option does not reach this job.
        CibCryptThread thread = new CibCryptThread(t_InputfileFinal, t_OutputfileFinal);
        thread.start();
      }
    }
    );

    /**
     * Druckdialog starten
     */
    oPrint.addActionListener(new ActionListener(){

      // Runs on the AWT event thread rather than in a new thread, so the window does not react to
      // other clicks until execute returns.
      public void actionPerformed(ActionEvent evt){
        JCibFormatJob f = new JCibFormatJob();

        // If initialization fails, only a message is printed and no function is called on the job.
        if(f.initialize() == false){
          System.out.println("Fehler beim Initialisieren des Jobs");
        }else{
          // The printer check's result is printed, then the print dialog is requested, and only
          // after that is the job executed.
          System.out.println(f.executeFunction("PRINTERAVAILABLE", "PrinterAll"));
          f.executeFunction("SHOWPRINTDIALOG");
          f.execute();
        }
      }
    }
    );

    /**
     * der main-Frame
     */
    Frame mainFrame = new Frame("Thread-Test der JComodJobs");
    // Size 670 by 220 is fixed and not resizable because the components keep their absolute pixel
    // positions and would not follow a resized window.
    mainFrame.setLayout(null);
    mainFrame.setLocation(400, 550);
    mainFrame.setSize(670, 220);
    mainFrame.setBackground(Color.lightGray);
    mainFrame.setResizable(false);

    mainFrame.add(oMerge);
    mainFrame.add(oFormat);
    mainFrame.add(oPrint);
    mainFrame.add(oPdf);
    mainFrame.add(oPad);
    mainFrame.add(oView);
    mainFrame.add(oJView);
    mainFrame.add(oDialog);
    mainFrame.add(oDialogModeless);
    mainFrame.add(oCrypt);
    mainFrame.add(textPanel);

    /**
     * den Frame anzeigen
     */
    mainFrame.addWindowListener(new WindowAdapter(){

      public void windowClosing(WindowEvent evt){
        // System.exit stops the JVM and with it any job threads still running; without it, threads
        // started from the buttons could keep the program alive after the window is gone.
        mainFrame.dispose();
        // Hauptprogramm beenden
        System.exit(0);
      }
    }
    );
    // Returns at once; from here on, the AWT event thread drives everything through the listeners
    // above.
    mainFrame.show();

  }

  /**
   * show a window with a text field where the user manually can type in a Printername
   * @return Printername
   */
  public static String showTextfieldDialog(){

    /**
     * Textfield für Druckeranzeige
     */
    TextField txtPrinter = new TextField();
    // The dialog also uses a null layout, so the field is placed by hand across almost the full
    // 400 pixel width.
    txtPrinter.setSize(380, 20);
    txtPrinter.setLocation(10, 30);
    txtPrinter.setBackground(Color.lightGray);

    /**
     * dem Fenster einen OK-Button spendieren, der den Dialog schliesst
     */

    Button okButton = new Button("OK");
    okButton.setSize(60, 25);
    okButton.setLocation(10, 60);

    /**
     * der Eingabedialog für den Druckernamen
     * 
     */
    final Dialog myDialog = new Dialog(new Frame(), "Printername eingeben:", true);
    // The owner is a fresh, never-shown Frame created only for this dialog; it is disposed once
    // the dialog has closed.
    myDialog.setModal(true);
    myDialog.setLayout(null);
    myDialog.setLocation(400, 400);
    myDialog.setSize(400, 100);
    myDialog.setBackground(Color.lightGray);
    myDialog.setResizable(false);

    myDialog.add(txtPrinter);
    myDialog.add(okButton);

    // Closing the window and pressing OK both simply dispose the dialog, and the text is kept
    // either way, so there is no separate cancel result.
    myDialog.addWindowListener(new WindowAdapter(){

      public void windowClosing(WindowEvent evt){
        myDialog.dispose();
      }
    }
    );

    okButton.addActionListener(new ActionListener(){

      public void actionPerformed(ActionEvent evt){
        myDialog.dispose();
      }
    }
    );

    myDialog.toFront();
    myDialog.repaint();
    // Blocks here because the dialog is modal, until one of the two listeners disposes it.
    myDialog.show();
    // Releases the throwaway owner Frame created together with the dialog.
    myDialog.getOwner().dispose();
    System.out.println("PrinterName nach showTextfieldDialog: " + txtPrinter.getText());
    // Returns whatever was typed, or an empty string if nothing was entered; the field can still
    // be read after its dialog is disposed.
    return txtPrinter.getText();
  }

  /**
   * Zerlege Die Kommandozeile
   * 
   * @param args Array vom Kommandozeilenargumenten
   */
  public static void parseArgs(String[] args){

    // Options are matched by prefix on their first letter in either case, so -i, -I and -input all
    // set the input file; the value is always the following argument.
    for(int i = 0; i < args.length; i++){
      if(args[i].startsWith("-") == true){
        if((args[i].startsWith("-i") == true) || (args[i].startsWith("-I") == true)){
          // Consumes the next argument as the value even if it starts with a dash: for {"-i",
          // "-o", "x"} the input file becomes "-o", and x is then treated as a non-option.
          i++;
          if(i < args.length){
            m_Inputfile = args[i];
          }else{
            // A trailing option with no value clears the field, overriding any earlier value; for
            // a repeated option the last value wins.
            m_Inputfile = "";
          }
        }else if((args[i].startsWith("-o") == true) || (args[i].startsWith("-O") == true)){
          i++;
          if(i < args.length){
            m_Outputfile = args[i];
          }else{
            m_Outputfile = "";
          }
        }else if((args[i].startsWith("-p") == true) || (args[i].startsWith("-P") == true)){
          i++;
          if(i < args.length){
            m_Parfile = args[i];
          }else{
            m_Parfile = "";
          }
        }else if((args[i].startsWith("-w") == true) || (args[i].startsWith("-W") == true)){
          i++;
          if(i < args.length){
            m_Workspace = args[i];
          }else{
            m_Workspace = "";
          }
        }else if((args[i].startsWith("-h") == true) || (args[i].startsWith("-H") == true)){
          i++;
          if(i < args.length){
            m_Html = args[i];
          }else{
            m_Html = "";
          }
        }else if((args[i].startsWith("-r") == true) || (args[i].startsWith("-R") == true)){
          i++;
          if(i < args.length){
            m_Rul = args[i];
          }else{
            m_Rul = "";
          }
        }else if((args[i].startsWith("-c") == true) || (args[i].startsWith("-C") == true)){
          i++;
          if(i < args.length){
            m_Csv = args[i];
          }else{
            m_Csv = "";
          }
        }else if((args[i].startsWith("-f") == true) || (args[i].startsWith("-F") == true)){
          i++;
          if(i < args.length){
            m_OutputFormat = args[i];
          }else{
            m_OutputFormat = "";
          }
        }else{

          // An unknown option does not consume a value, so in "-x foo" the word foo is next seen
          // as a non-option and prints the usage text.
          System.out.println("unknown Option " + args[i]);
        }
      }else{
        // Printed once for every non-option argument; parsing then continues with the next
        // argument.
        System.out.println("usage: " + "JComodTest" + " [[-Option <Wert>] ...]");
        System.out.println(
            "available Options: c(sv), h(tml), i(nput), p(ar), r(ul), w(orkspace),\n                   o(utput file), f(ormat of output file)"
        );
      }
    }
  }

}

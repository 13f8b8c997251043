/*
 * Sets up a format job for printing, queries several printer properties from it, then presets the
 * input file, page selection, two copies and duplex mode before opening the print dialog on that
 * job. The job runs only when the dialog reports button status 1, and the program then exits
 * explicitly.
 */
package com.torlalor.comod.test;

import com.torlalor.comod.jobs.JCibFormatJob;
import com.torlalor.tools.print.PrintDialog;

import de.torlalor.jcomod.util.trace.Trace;

/**
 * Testet den Druckdialog
 */
class PrintDialogTest{

  /**
   * Constructor for PrintDialogTest.
   */
  public PrintDialogTest(){
    super();
  }

  /**
   * Method main.
   * 
   * @param args
   */
  public static void main(String[] args){
    PrintDialogTest self = new PrintDialogTest();
    self.test();
  }

  /**
   * Method test.
   */
  public void test(){
    Trace.traceOn();

    JCibFormatJob formatJob = new JCibFormatJob();
    if(formatJob.initialize() == false)
      return;

    // Queried directly on the freshly initialized job, before any property has been set.
    String printer = (String)formatJob.getPropertyImmediate("PRINTERNAME");
    String printerInfo = (String)formatJob.getPropertyImmediate("PRINTERINFO");
    String portName = (String)formatJob.getPropertyImmediate("PrinterInfo.PortName");
    String waitingJobs = (String)formatJob.getPropertyImmediate("PrinterInfo.WaitingJobs");

    formatJob.setProperty("INPUTFILE", "d:\\2272.rtf");

    // Daten vorbesetzen
    formatJob.setProperty("PAGESELECTION", "1");
    // The presets are placed on the job before the dialog is built from it.
    formatJob.setProperty("COPIES", new Integer(2));
    formatJob.setProperty("DUPLEXPRINT2", "DuplexPrintLong");

    // jetzt den Dialog anzeigen
    PrintDialog dlg = new PrintDialog(formatJob, null, true);
    dlg.setPreviewEnabled(true);
    dlg.show();
    // Only button status 1 leads to execute; any other status skips it.
    if(dlg.getButtonStatus() == 1){
      formatJob.execute();
    }

    // An explicit exit, since the AWT resources opened for the dialog could otherwise keep the JVM
    // running.
    System.exit(0);
  }

}

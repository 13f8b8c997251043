/*
 * Runs one crypt job on its own thread as a test. run creates and initializes the job, sets the
 * input and output files and both formats, executes it, then traces success or the error code and
 * text. If initialize fails, nothing else happens.
 */
package com.torlalor.comod.test;

import com.torlalor.comod.jobs.JCibCryptJob;

import de.torlalor.jcomod.util.trace.Trace;

/**
 * Test Applikation fuer den Crypt Job.
 *
 */
class CibCryptThread extends Thread
{
    Thread m_This;
    JCibCryptJob m_Job;
    
    String  m_Inputfile="";
    String  m_Outputfile="";
    
    /**
     * Konstruktor mit Eingabe- und Ausgabedatei.
     */
    public CibCryptThread(String inputFile,String outputFile)
    {
        
        this.m_Inputfile=inputFile;
        this.m_Outputfile=outputFile;
    }
    
    public void run()
    {
        //Job Anlegen
        m_Job=new JCibCryptJob();
        if (!m_Job.initialize()) {
            System.out.println("Fehler beim Initialisieren des Crypt Jobs");
            return;
        }
        //Parameter setzen
        m_Job.setProperty ("INPUTFILE",  m_Inputfile);
        // An empty output name falls back to the input path with ".cry" appended, so data.txt
        // becomes data.txt.cry.
        if (!m_Outputfile.equals(""))
            m_Job.setProperty("OUTPUTFILE",m_Outputfile);
        else{
            m_Job.setProperty ("OUTPUTFILE",  m_Inputfile+".cry");
        }
        m_Job.setProperty ("INPUTFORMAT",  "CC9/ZLIB");
        m_Job.setProperty ("OUTPUTFORMAT",  "");
        
        //Job starten
        m_Job.execute();
        Trace.trace("execute() beendet: ");
        // The cast expects ERROR to hold an Integer after execute. Any value above zero is traced
        // together with ERRORTEXT.
        if (((Integer)m_Job.getProperty("ERROR")).intValue()>0){
            Trace.trace("Fehler beim Ausf\u044chren: "+m_Job.getProperty("ERROR")+" "+m_Job.getProperty("ERRORTEXT"));
        }else
            Trace.trace("Erfolg\n");
        Trace.trace("Crypt geschlossen\n");
    }
}

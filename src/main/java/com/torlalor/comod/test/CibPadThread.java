/*
 * Runs the pad job on its own thread: it creates and initializes the job, calls CWRPadPadInit and,
 * only if that leaves ERROR at zero or below, CWRPadIsPadAvailable, then traces either the error
 * code and text or the answer.
 */
package com.torlalor.comod.test;

import com.torlalor.comod.jobs.JCibPadJob;

import de.torlalor.jcomod.util.trace.Trace;

/**
 * Test Applikation fuer den Pad Job.
 *
 */
class CibPadThread extends Thread
{
    JCibPadJob m_Job;
    
    public void run()
    {
        //Job Anlegen
        m_Job=new JCibPadJob();
        if (!m_Job.initialize()) {
            System.out.println("Fehler beim Initialisieren des Pad Jobs");
            return;
        }
        //Pad mit dem Standard-Provider initialisieren, dann nach einem Pad fragen
        Object available=null;
        m_Job.executeFunction("CWRPadPadInit");
        // ERROR is read as an Integer after each call and a value above zero counts as failure, so
        // a failed init skips the availability call and is traced below.
        if (((Integer)m_Job.getProperty("ERROR")).intValue()<=0)
            available=m_Job.executeFunction("CWRPadIsPadAvailable");
        if (((Integer)m_Job.getProperty("ERROR")).intValue()>0){
            Trace.trace("Fehler beim Ausfuehren: "+m_Job.getProperty("ERROR")+" "+m_Job.getProperty("ERRORTEXT")+"\n");
        }else
            Trace.trace("Pad verfuegbar: "+available+"\n");
        Trace.trace("Pad geschlossen\n");
    }
}

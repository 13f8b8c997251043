/*
 * Drives a dialog job in modeless mode from its own thread as a test. The constructor stores the
 * form, rule, workspace and data paths. run initializes the job and registers an adapter that
 * forwards only the stop callback to callbackOnStop. It then sets the properties, activates that
 * callback and executes the job. When execute reports no error, run polls m_bRunning once a second
 * until callbackOnStop clears it and interrupts the sleep. showDialog builds a small modal AWT box
 * and returns which button closed it; executeAction runs a dialog action and traces failures.
 */
package com.torlalor.comod.test;

import com.torlalor.comod.jobs.JCibDialogJob;
import com.torlalor.comod.jobs.event.DialogOnEnterCallbackEvent;
import com.torlalor.comod.jobs.event.DialogOnInitCallbackEvent;
import com.torlalor.comod.jobs.event.DialogOnLeaveCallbackEvent;
import com.torlalor.comod.jobs.event.DialogOnStopCallbackEvent;
import com.torlalor.comod.jobs.event.DialogOnTableCallbackEvent;
import com.torlalor.comod.jobs.event.DialogOnValueCallbackEvent;
import com.torlalor.comod.jobs.event.ICibDialogCallbackListener;
import com.torlalor.comod.jobs.event.JCibDialogCallbackAdapter;

import de.torlalor.jcomod.util.trace.Trace;

import java.awt.Button;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Test Applikation fuer den Dialog Job im Modeless Betrieb.
 *
 */
class CibDialogModelessThread extends Thread
{
    /**
     * Holds the result of the last showDialog call: 0 while the box is open, then set by a button
     * or close handler.
     */
    int     button=0;
    /**
     * Cleared by callbackOnStop to end the wait loop in run.
     */
    boolean m_bRunning=false;
    public String  m_Csv="";
    public String  m_Html="";
    public String  m_Rul="";
    public String  m_Workspace="";
    public Thread   m_This;
    public JCibDialogJob    m_Job;
    
    ICibDialogCallbackListener m_CallbackAdapter; //der Adapter zum finden der Callbacks
    
    /**
     * Konstruktor mit Eingabedatei, Regeldatei, Workspace und Datendatei.
     */
    public CibDialogModelessThread(String inputFile, String rulFile, String workspacePath, String dataFile)
    {
        this.m_Html=inputFile;
        this.m_Rul=rulFile;
        this.m_Workspace=workspacePath;
        this.m_Csv=dataFile;
        this.m_This=this;
    }
    
    public void callbackOnEnter(DialogOnEnterCallbackEvent e)
    {
        // Skips tracing when the event's Return flag is already false.
        if (!e.Return)
            return;
        Trace.trace("callbackDialogOnEnter(): Entering Control "+e.Control+"["+e.Index+"] \""+e.Value+"\", Direction= "+e.TabDirection+"\n");
    }
    
    public void callbackOnLeave(DialogOnLeaveCallbackEvent e)
    {
        if (!e.Return)
            return;
        
        Trace.trace("callbackDialogOnLeave(): Leaving Control "+e.Control+"["+e.Index+"] \""+e.Value+"\", next Control "+e.NextControl+"["+e.NextIndex+"]\n");
        
        if (e.Value.length()==1)
        {
        }
    }
    
    /**
     * Callback wird aufgerufen, wenn der Dialog terminieren soll
     */
    public void callbackOnStop(DialogOnStopCallbackEvent e)
    {   Trace.trace("callbackDialogOnStop(): from Control "+e.Control+" returnvalue "+e.ReturnValue+"\n");
    //REMOVEBROWSER ==> das Fenster verschwindet am Bildschirm
    m_Job.setPropertyImmediate("REMOVEBROWSER",null);
    // Clearing the flag and then interrupting wakes run from its sleep at once. The loop then
    // rechecks m_bRunning and exits instead of waiting up to a second.
    m_bRunning=false;
    
    interrupt();
    }
    
    public void run()
    {
        //Job Anlegen
        JCibDialogJob job=new JCibDialogJob();
        // Stored in m_Job before initialize so that callbackOnStop and executeAction can reach the
        // job.
        m_Job=job;
        if (!m_Job.initialize()) {
            System.out.println("Fehler beim Initialisieren des Dialog-Job");
            return;
        }
        //Callback function
        m_CallbackAdapter=new JCibDialogCallbackAdapter(){
            // Only the stop callback is overridden here; the other callback methods of this class
            // are not connected to the adapter.
            public void callbackDialogOnStop(DialogOnStopCallbackEvent e) {
                CibDialogModelessThread.this.callbackOnStop(e);
            }
        };
        //Listener anmelden
        job.addCibDialogCallbackListener(m_CallbackAdapter);
        //Dialog Parameter setzen
        if (m_Workspace.length()>0)
            job.setProperty("WORKSPACE",m_Workspace);
        // Each path is set only when it is non-empty, so an empty string leaves that property
        // unset, just as for the workspace.
        if (m_Html.length()>0)
            job.setProperty("INPUTFILE",m_Html);
        if (m_Rul.length()>0)
            job.setProperty("RULFILE",m_Rul);
        if (m_Csv.length()>0)
            job.setProperty("DATAFILE",m_Csv);
        
        job.setProperty("DIALOGXPOS",new Integer(0));
        job.setProperty("DIALOGYPOS",new Integer(0));
        job.setProperty("DIALOGWIDTH",new Integer(800));
        job.setProperty("DIALOGHEIGHT",new Integer(600));
        job.setProperty("SHOWWARNINGS",new Boolean(true));
        job.setProperty("HTMLTITLE","Test Application f\u044cr den Dialog");
        job.setProperty("HTMLTITLE","CIB dialog Musterbank");
        // With MODELESS true, run keeps the thread alive in the wait loop below until the stop
        // callback arrives.
        job.setProperty("MODELESS",new Boolean(true));
        //Callback passend auf func des Listeners mappen
        job.executeFunction("ACTIVATECALLBACK","StopCallback");
        job.setProperty("CALLBACKUSERDATA", new Integer(777));
        // Set before the job runs: the stop callback may come while execute() is still running.
        m_bRunning=true;
        //Job starten
        job.execute();
        Trace.trace("execute() beendet: ");
        // An ERROR above zero means the start failed; the wait loop is then skipped and the
        // listener is removed right away.
        if (((Integer)job.getProperty("ERROR")).intValue()>0){
            Trace.trace("Fehler beim Starten des Dialog: "+job.getProperty("ERROR")+" "+job.getProperty("ERRORTEXT"));
        }else{
            // Polls once a second. An interrupt from callbackOnStop cuts the sleep short, and the
            // exception is swallowed so that the loop condition alone decides when to stop.
            while (m_bRunning)
                try {
                sleep(1000);
            } catch (InterruptedException ee) {};
            Trace.trace("beende CibDialogModelessThread");
        }
        // Runs on both the error path and the normal path, once the dialog has stopped or failed
        // to start.
        job.removeCibDialogCallbackListener(m_CallbackAdapter);
        Trace.trace("Dialog geschlossen\n");
    }
    
    /**
     * Blocks the caller until the user picks a button or closes the window.
     */
    public int showDialog(String text,boolean bYesNo)
    {
        // Reset so that a result from an earlier call is not returned.
        this.button=0;
        
        Button yesButton = new Button(bYesNo?"Yes":"OK");
        Button noButton = new Button("No");
        Label label = new Label(text);
        label.setSize(380,30);
        label.setLocation(10,30);
        label.setBackground(Color.lightGray);
        yesButton.setSize(60,25);
        noButton.setSize(60,25);
        yesButton.setLocation(10,60);
        noButton.setLocation(80,60);
        // The new Frame serves only as the owner of the modal dialog and is disposed after show
        // returns.
        Dialog dialog = new Dialog (new Frame(),"Callback Message",true);
        
        dialog.setModal(true);
        // A null layout makes the sizes and locations set on the label and buttons act as absolute
        // positions.
        dialog.setLayout(null);
        dialog.setLocation(400,400);
        dialog.setSize(400,100);
        dialog.setBackground(Color.lightGray);
        dialog.setResizable(false);
        dialog.add(label);
        dialog.add(yesButton);
        // The No button is always created, but it is added to the dialog only for a yes/no
        // question.
        if (bYesNo)
            dialog.add(noButton);
        
        dialog.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                // Closing the window records -1 only if no button has set a result yet.
                if (CibDialogModelessThread.this.button==0)
                    CibDialogModelessThread.this.button=-1;
                dialog.dispose();
            }
        });
        yesButton.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
                CibDialogModelessThread.this.button=1;
                dialog.dispose();
            }
        });
        noButton.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
                CibDialogModelessThread.this.button=2;
                dialog.dispose();
            }
        });
        
        dialog.toFront();
        dialog.repaint();
        // Because the dialog is modal, show blocks until one of the listeners disposes it.
        dialog.show();//modal window an
        dialog.getOwner().dispose();
        // 1 = Yes/OK, 2 = No (only offered when bYesNo is true), -1 = window closed.
        return this.button;
    }
    
    /**
     * Callback wird aufgerufen, falls der Dialog auf Modeless geschaltet war
     */
    public void callbackOnInit(DialogOnInitCallbackEvent e)
    {
        Trace.trace("callbackDialogOnInit()\n");
    }
    
    //callback
    public void callbackOnTable(DialogOnTableCallbackEvent e)
    {
        // InsertFlag chooses whether the traced row is labelled as an insert or a delete.
        Trace.trace("callbackDialogOnTable(): ControlNames \""+(e.ControlNames)+"\" row "+(e.Index)+(e.InsertFlag?"(insert)":"(delete)")+"\n");
    }
    
    //callback
    public void callbackOnValue(DialogOnValueCallbackEvent e)
    {
        Trace.trace("callbackDialogOnValue(): change Control "+e.Control+"["+e.Index+"] to \""+e.Value+"\"\n");
    }
    
    //Hilfsmethod für die Beispieldemo
    public void executeAction(String cmd)
    {
        // The cast expects an Integer result. A negative value means a parse error, zero means the
        // action did not succeed, and a positive value is success and is not traced.
        int ret=((Integer)m_Job.executeFunction("EXECUTEACTION",cmd)).intValue();
        if (ret<0)
            Trace.trace("warning: ExecuteAction("+cmd+") Fehler beim Parsen\n");
        else
            if (ret==0)
                Trace.trace("warning: ExecuteAction("+cmd+") nicht erfolgreich\n");
    }
    
    
    
}

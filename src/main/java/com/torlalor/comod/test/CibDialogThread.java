/*
 * Runs one dialog job per thread. run() creates the job and registers an anonymous adapter that
 * forwards each dialog event to this object's callbackOn methods. It sets the input, rule, data
 * and workspace properties only when their strings are non-empty, then waits in execute().
 * Afterwards it reads ERROR and, on success, PRESSEDBUTTON, which can start a view job or a format
 * job; it then unregisters the adapter. callbackOnStop sets m_Job to null, and executeAction
 * dereferences m_Job. showDialog is a separate modal AWT message box that returns its result
 * through the shared button field.
 */
package com.torlalor.comod.test;

import com.torlalor.comod.jobs.JCibDialogJob;
import com.torlalor.comod.jobs.JCibFormatJob;
import com.torlalor.comod.jobs.JCibViewJob;
import com.torlalor.comod.jobs.event.DialogOnAttributeChangeCallbackEvent;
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
 * Zeigt einen Dialog an und verarbeitet Callbacks
 *
 * Jeder Dialog braucht einen eigenen Thread
 */
class CibDialogThread extends Thread {

	/**
	 * Set at the start of run and set to null by callbackOnStop, so executeAction can only reach
	 * the job between those two points.
	 */
	public JCibDialogJob m_Job;

	// Buttons für die DialogBox
	public int button = 0;

	boolean DialogClosed = false;

	public Thread m_This;

	/**
	 * These stay empty unless the constructor sets them; run passes a path on to the job only when
	 * its string is non-empty.
	 */
	public String m_Csv = "";
	public String m_Html = "";
	public String m_Rul = "";
	public String m_Workspace = "";

	ICibDialogCallbackListener m_CallbackAdapter;

	/**
	 * Only stores the paths; the job is created later, when start() makes the thread call run.
	 */
	public CibDialogThread(String html, String rul, String workspace, String csv) {
		m_Html = html;
		m_Rul  = rul;
		m_Workspace = workspace;
		m_Csv = csv;
		m_This = this;
	}


	public void callbackOnEnter(
	    DialogOnEnterCallbackEvent e
	  ) {

	  // Events with Return set to false are ignored without any trace.
	  if (e.Return == false)
	    return;

		Trace.trace("callbackDialogOnEnter(): " +
		      "Entering Control " + e.Control + "[" + e.Index + "] \"" + e.Value + "\", " +
					"Direction= " + e.TabDirection + "\n");

	}


	public void callbackOnLeave(
	    DialogOnLeaveCallbackEvent e
	    )
	{

	  if (e.Return == false)
	    return;

	  Trace.trace("callbackDialogOnLeave(): " +
	        "Leaving Control " + e.Control + "[" + e.Index + "] \"" + e.Value + "\", " +
					"next Control " + e.NextControl + "[" + e.NextIndex + "]\n");

	  if (e.Value.length() == 1)
	  {
	  }
	}


	public void callbackOnStop(
	    DialogOnStopCallbackEvent e
	  ) {

		Trace.trace("callbackDialogOnStop(): from Control " + e.Control + " returnvalue " + e.ReturnValue + "\n");
		// Clears the field but not run's local variable, so run can still read ERROR and
		// PRESSEDBUTTON after execute returns.
		m_Job = null;

	}


	/**
	 * Dialog anzeigen
	 */
	public void run() {

	  // lokale Referenz, da callbackOnStop m_Job zurücksetzt
	  JCibDialogJob job = new JCibDialogJob();	// Dialog Job starten
	  m_Job = job;

	  // If initialize fails, the thread ends before any listener is registered or the dialog is
	  // executed.
	  if (job.initialize() == false) {
		  System.out.println("Fehler beim Initialisieren des Dialog-Job");
		  return;
	  }


		// Callback Adapter instanziieren und im Job registrieren
		m_CallbackAdapter = new JCibDialogCallbackAdapter()
		{
			public void callbackDialogOnEnter(DialogOnEnterCallbackEvent e) {
		    callbackOnEnter(e);
		  }
			public void callbackDialogOnLeave(DialogOnLeaveCallbackEvent e) {
		    callbackOnLeave(e);
		  }
			public void callbackDialogOnStop(DialogOnStopCallbackEvent e) {
		    callbackOnStop(e);
		  }
			public void callbackDialogOnValue(DialogOnValueCallbackEvent e) {
		    callbackOnValue(e);
		  }
			public void callbackDialogOnInit(DialogOnInitCallbackEvent e) {
		    callbackOnInit(e);
		  }
			public void callbackDialogOnTable(DialogOnTableCallbackEvent e) {
		    callbackOnTable(e);
		  }
      public void callbackDialogOnAttributeChange(DialogOnAttributeChangeCallbackEvent e) {
        callbackOnAttributeChange(e);
      }

		};

		// The adapter is kept in a field so that the same instance can be removed after execute.
		job.addCibDialogCallbackListener(m_CallbackAdapter);

    // Each of the workspace, input, rule and data paths is optional; an empty string leaves that
    // job property unset.
    if (m_Workspace.length() > 0) {
      job.setProperty("WORKSPACE", m_Workspace);
    }

    // Optionale Properties setzen
    if (m_Html.length() > 0) {
      job.setProperty("INPUTFILE", m_Html);

    }

    if (m_Rul.length() > 0) {
      job.setProperty("RULFILE", m_Rul);
    }

    if (m_Csv.length() > 0) {
      job.setProperty("DATAFILE", m_Csv);
    }

    // Places the dialog window at the origin with a size of 800 by 600.
    job.setProperty("DIALOGXPOS", new Integer(0));
    job.setProperty("DIALOGYPOS", new Integer(0));
    job.setProperty("DIALOGWIDTH",  new Integer(800));
    job.setProperty("DIALOGHEIGHT", new Integer(600));

    job.setProperty("SHOWWARNINGS", new Boolean(true));
    job.setProperty("HTMLTITLE", "Test Application f\u044cr den Dialog");
    job.setProperty("HTMLTITLE", "CIB dialog Example");

    job.setProperty("RESETDISABLEDVALUES", new Boolean(true));


		// The callback is activated and the user data is set before execute, so both are in place
		// while the dialog runs.
		job.executeFunction("ACTIVATECALLBACK", "AttributeChangeCallback");
		job.setProperty("CALLBACKUSERDATA", new Integer(777));

		// Dialog starten
  	job.execute();
    // Reached once execute returns; all result properties below are read only after that point.
    Trace.trace ("execute() beendet: ");

		// ERROR is cast to Integer. Any value above zero is treated as a failure and traced
		// together with ERRORTEXT.
		if (((Integer) job.getProperty("ERROR")).intValue() > 0) {
		  Trace.trace ("Fehler beim Starten des Dialog: " +
						job.getProperty("ERROR") + " " + job.getProperty("ERRORTEXT"));
		}
		else {
		  Trace.trace ("Erfolg\n");

			// PRESSEDBUTTON names the button that ended the dialog; an empty name is not traced,
			// but the comparisons below still run.
			String pressedButton = (String)job.getProperty("PRESSEDBUTTON");
			if (pressedButton.length() > 0)
			  Trace.trace ("Button " + pressedButton + " wurde gedr\u044cckt\n");

			// Two button names start a follow-up job on the same fixed file: ANSEHEN opens a view
			// job and DRUCKEN a format job. Each follow-up job runs on this thread before the
			// listener is removed.
			if (pressedButton.equals("ANSEHEN")) {
	      JCibViewJob viewJob = new JCibViewJob();

		  	viewJob.initialize();

		    viewJob.setProperty("INPUTFILE", "m:\\user\\test\\farben.rtf");
				viewJob.execute();
			}
			else if (pressedButton.equals("DRUCKEN")) {
	      JCibFormatJob formatJob = new JCibFormatJob();

		  	formatJob.initialize();

		    formatJob.setProperty("INPUTFILE", "m:\\user\\test\\farben.rtf");
				formatJob.execute();
			}
		}

  	// Runs on both the error and the success path; it is skipped only when initialize failed, in
  	// which case no listener was added.
  	job.removeCibDialogCallbackListener(m_CallbackAdapter);

		Trace.trace ("Dialog geschlossen\n");

	}

	/**
	 *	Erzeugt eine Oberfläche zum Anzeigen von Nachrichten
	 *
	 * @param message	Die anzuzeigende Nachricht
	 * @param ButtonWechsel	true:	zeigt Yes/No-Buttons, sonst nur einen OK-Button
	 * @return Welchen Button der User gedrückt hat (1, 2 oder -1 beim Schließen)
	 */
	public int showDialog(String message, boolean ButtonWechsel) {
		Button b1,b2;

		// Reset here so that the result of a previous call cannot carry over into this one.
		button = 0;
		// Two buttons are created in both cases, but the second one is added to the dialog only
		// when ButtonWechsel is true; with false, only the OK button is shown.
		if (ButtonWechsel) {
 			b1 = new Button("Yes");
 			b2 = new Button("No");
		} else {
			b1 = new Button("OK");
			b2 = new Button("No");
		}
		Label l = new Label(message);

		// The dialog uses a null layout, so every position is absolute: the label sits across the
		// top and the buttons below it, inside a 400 by 100 window.
		l.setSize(380,30);
		l.setLocation(10,30);
		l.setBackground(Color.lightGray);

		b1.setSize(60,25);
 		b2.setSize(60,25);
 		b1.setLocation(10,60);
 		b2.setLocation(80,60);

 		// A new hidden Frame only serves as the owner of the modal dialog; it is disposed once
 		// show returns.
 		final Dialog f = new Dialog(new Frame(), "Callback Message", true);
		f.setModal(true);
		f.setLayout(null);
		f.setLocation(400,400);
		f.setSize(400,100);
		f.setBackground(Color.lightGray);
		f.setResizable(false);
 		f.add(l);
		f.add(b1);
		if (ButtonWechsel) {
	 		f.add(b2);
		}

		f.addWindowListener(
			new WindowAdapter() {
				// A value already set by a button is kept, so closing the window yields -1 only if
				// no button was pressed.
				public void windowClosing(WindowEvent e) {
					if (button == 0)
				 		button	= -1;
					f.dispose();
				}
			}
		);

		b1.addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					button = 1;
					f.dispose();
				}
			}
		);

		b2.addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					button = 2;
					f.dispose();
				}
			}
		);

		f.toFront();
		f.repaint();
		// The dialog is modal, so this call blocks until one of the listeners disposes the dialog;
		// only after that is button read.
		f.show();
		f.getOwner().dispose();

		return button;
	}


	public void callbackOnInit(
	    DialogOnInitCallbackEvent e
	  ) {

		Trace.trace("callbackDialogOnInit()\n");

	}


	public void callbackOnTable(
	    DialogOnTableCallbackEvent e
	  ) {

		// InsertFlag chooses the label: true traces "(insert)" and false traces "(delete)".
		Trace.trace("callbackDialogOnTable(): " +
		      "ControlNames \"" + e.ControlNames +
					"\" row " + e.Index + (e.InsertFlag ? "(insert)" : "(delete)") + "\n");
	}


	public void callbackOnAttributeChange(
	    DialogOnAttributeChangeCallbackEvent e
	  ) {

    // Each mask is tested against both the old and the new state; bits outside these three appear
    // only in the raw number.
    int maskDisabled = 2;
    int maskInvisible = 4;
    int maskReadOnly = 32;


    String oldState = "";
    String newState = "";

    if ((e.OldState & maskDisabled) != 0) oldState = oldState + "Disabled, ";
    if ((e.OldState & maskInvisible) != 0) oldState = oldState + "Invisible, ";
    if ((e.OldState & maskReadOnly) != 0) oldState = oldState + "ReadOnly, ";
    // Removes the trailing ", ". For example, OldState 6 has bits 2 and 4 set, which builds
    // "Disabled, Invisible, " and trims it to "Disabled, Invisible"; OldState 0 keeps the empty
    // string.
    if (oldState.length() > 0) oldState = oldState.substring(0, oldState.length() - 2);


    if ((e.NewState & maskDisabled) != 0) newState = newState + "Disabled, ";
    if ((e.NewState & maskInvisible) != 0) newState = newState + "Invisible, ";
    if ((e.NewState & maskReadOnly) != 0) newState = newState + "ReadOnly, ";
    if (newState.length() > 0) newState = newState.substring(0, newState.length() - 2);

    Trace.trace("callbackOnAttributeChange(): " +
          "ControlName \"" + e.ControlName +
          "\" Copy \"" + e.Index +
          "\" ControlValue \"" + e.ControlValue +
          "\" OldState: \"" + e.OldState + "\"" +
          "(" + oldState + ")" +
          " NewState: \"" + e.NewState + "\"" +
          "(" + newState + ")" +
          "\n");
	}

	public void callbackOnValue(
	    DialogOnValueCallbackEvent e
	  ) {

		Trace.trace("callbackDialogOnValue(): " +
		      "change Control " + e.Control + "[" + e.Index + "] to \"" + e.Value + "\"\n");

	}

	public void executeAction(String action) {
	  // The result of executeFunction is cast to Integer: a negative value is traced as a parse
	  // error, zero as unsuccessful, and a positive value traces nothing.
	  int errno = ((Integer)m_Job.executeFunction("EXECUTEACTION", action)).intValue();
	  if (errno < 0) {
		  Trace.trace("warning: ExecuteAction(" + action + ") Fehler beim Parsen\n");
	  }
	  else if (errno == 0 ) {
		  Trace.trace("warning: ExecuteAction(" + action + ") nicht erfolgreich\n");
	  }
	}

}

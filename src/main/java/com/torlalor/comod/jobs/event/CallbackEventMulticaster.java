package com.torlalor.comod.jobs.event;

import java.awt.AWTEventMulticaster;
import java.util.EventListener;

/**Klasse zum Speichern der Eventlistener. Listener werden in einem Graphen verlinkt.
 * Das erlaubt eine schnelle Benachrichtigung der am Event interessierten Objekte.
 *
 */
public class CallbackEventMulticaster extends AWTEventMulticaster implements ICallbackListener,
        ICibDialogCallbackListener, ICibFormatCallbackListener, ICibViewCallbackListener,
        ICibJobCallbackListener
{
    /**
     * Konstruktor.
     * @param l1 Eventempfänger
     * @param l2 Eventempfänger
     */
    protected CallbackEventMulticaster(EventListener l1, EventListener l2)
    {
        // A node holds exactly two listeners, a and b, and either may itself be a node. Nodes are
        // never changed after construction, so every add or remove yields a new chain head that
        // the caller must store.
        super(l1, l2);
    }

    /**
     * Fügt den gewünschten Listener hinzu.
     * @param l1 Registriertes Empfängerobjekt
     * @param l2 Zu setzendes Empfängerobjekt
     * @return Neue <code>EventMulticaster</code>-Instanz
     */
	public static synchronized ICallbackListener add(ICallbackListener l1, ICallbackListener l2)
	{
        // Adding to an empty side returns the other listener itself without wrapping it. If both
        // are null, null is returned.
        if (l1 == null)
        {
            return l2;
        }
        if (l2 == null)
        {
            return l1;
        }
        // l1 becomes a and is notified first. The jobs pass their existing chain as l1, so a new
        // listener is notified after the ones added before it.
        return new CallbackEventMulticaster(l1, l2);
	}

	/**
	 * Fügt den gewünschten Listener hinzu.
	 * @param l1 Registriertes Empfängerobjekt
	 * @param l2 Zu setzendes Empfängerobjekt
	 * @return Neue <code>EventMulticaster</code>-Instanz
	 */
		public static synchronized ICibDialogCallbackListener add(ICibDialogCallbackListener l1, ICibDialogCallbackListener l2)
		{
		    // Null handling matches the ICallbackListener overload. One overload per interface
		    // keeps the static return type, so callers need no cast.
		    if (l1 == null)
		    {
		        return l2;
		    }
		    if (l2 == null)
		    {
		        return l1;
		    }
		    return new CallbackEventMulticaster(l1, l2);
		}

    /**
     * Dispatch runs a, then b. If a throws, b is not called. Every leaf in this chain must
     * implement ICallbackListener or the cast throws ClassCastException. Inner nodes always pass
     * because this class implements all five interfaces.
     */
    @Override
    /**
     * Behandelt ein abstraktes CallbackEvent.
     * @param e Abstraktes Callback für die Verarbeitung an die am Event interessierten Klassen weiterreichen.
     */
    public void callback(CallbackEvent e)
    {
        ((ICallbackListener) a).callback(e);
        ((ICallbackListener) b).callback(e);
    }

    private void callbackDialogGetControl()
    {
    }

    private void callbackDialogMessageBox()
    {
    }
    
    /**
     * A dialog chain may contain only ICibDialogCallbackListener leaves, or these casts fail.
     */
    @Override
    public void callbackDialogOnEnter(DialogOnEnterCallbackEvent e)
    {
        ((ICibDialogCallbackListener) a).callbackDialogOnEnter(e);
        ((ICibDialogCallbackListener) b).callbackDialogOnEnter(e);
    }

    @Override
    public void callbackDialogOnLeave(DialogOnLeaveCallbackEvent e)
    {
        ((ICibDialogCallbackListener) a).callbackDialogOnLeave(e);
        ((ICibDialogCallbackListener) b).callbackDialogOnLeave(e);
    }
    
    @Override
    public void callbackDialogOnStop(DialogOnStopCallbackEvent e)
    {
        ((ICibDialogCallbackListener) a).callbackDialogOnStop(e);
        ((ICibDialogCallbackListener) b).callbackDialogOnStop(e);
    }
    
    @Override
    public void callbackDialogOnValue(DialogOnValueCallbackEvent e)
    {
        ((ICibDialogCallbackListener) a).callbackDialogOnValue(e);
        ((ICibDialogCallbackListener) b).callbackDialogOnValue(e);
    }
    
    @Override
    public void callbackDialogOnDefault(DialogOnDefaultCallbackEvent e)
    {
        ((ICibDialogCallbackListener) a).callbackDialogOnDefault(e);
        ((ICibDialogCallbackListener) b).callbackDialogOnDefault(e);
    }
    
    @Override
    public void callbackDialogOnInit(DialogOnInitCallbackEvent e)
    {
        ((ICibDialogCallbackListener) a).callbackDialogOnInit(e);
        ((ICibDialogCallbackListener) b).callbackDialogOnInit(e);
    }
    
    @Override
    public void callbackDialogOnInit2(DialogOnInit2CallbackEvent e)
    {
        ((ICibDialogCallbackListener) a).callbackDialogOnInit2(e);
        ((ICibDialogCallbackListener) b).callbackDialogOnInit2(e);
    }

    @Override
    public void callbackDialogOnTable(DialogOnTableCallbackEvent e)
    {
        ((ICibDialogCallbackListener) a).callbackDialogOnTable(e);
        ((ICibDialogCallbackListener) b).callbackDialogOnTable(e);
    }
    
    @Override
    public void callbackDialogOnAfterTable(DialogOnAfterTableCallbackEvent e)
    {
        ((ICibDialogCallbackListener) a).callbackDialogOnAfterTable(e);
        ((ICibDialogCallbackListener) b).callbackDialogOnAfterTable(e);
    }

    @Override
    public void callbackDialogOnTextboxPopup(DialogOnTextboxPopupCallbackEvent e)
    {
        ((ICibDialogCallbackListener) a).callbackDialogOnTextboxPopup(e);
        ((ICibDialogCallbackListener) b).callbackDialogOnTextboxPopup(e);
    }

    @Override
    public void callbackDialogOnTextboxEntry(DialogOnTextboxEntryCallbackEvent e)
    {
        ((ICibDialogCallbackListener) a).callbackDialogOnTextboxEntry(e);
        ((ICibDialogCallbackListener) b).callbackDialogOnTextboxEntry(e);
    }
    
    @Override
    public void callbackDialogOnAttributeChange(DialogOnAttributeChangeCallbackEvent e)
    {
        ((ICibDialogCallbackListener) a).callbackDialogOnAttributeChange(e);
        ((ICibDialogCallbackListener) b).callbackDialogOnAttributeChange(e);
    }

    private void callbackDialogSetControl()
    {
    }
    
    private void callbackPrintAnalyze()
    {
    }

    private void callbackPrintBackground()
    {
    }

    private void callbackPrintFormular()
    {
    }

    private void callbackPrintPage()
    {
    }

    private void callbackViewToolbar()
    {
    }

    /**
     * Entfernt den gewünschten Listener.
     * @param l Registriertes Listenerobjekt
     * @param oldl Zu entfernender Listener
     * @return Neue <code>EventMulticaster</code>-Instanz.
     */
    public static ICallbackListener remove(ICallbackListener l, ICallbackListener oldl)
    {
        // removeInternal drops its second argument from the chain given as its first, so this
        // removes oldl from the chain l. The result is null when nothing is left and l itself
        // when oldl is not found.
        return (ICallbackListener) removeInternal(l, oldl);
    }

    /**
     * Entfernt den gewünschten Listener.
     * @param l Registriertes Listenerobjekt
     * @param oldl Zu entfernender Listener
     * @return Neue <code>EventMulticaster</code>-Instanz.
     */
    public static ICibDialogCallbackListener remove(ICibDialogCallbackListener l, ICibDialogCallbackListener oldl)
    {
        // Same argument order as the ICallbackListener overload: oldl is taken out of the chain l.
        return (ICibDialogCallbackListener) removeInternal(l, oldl);
    }

    /**
     * Fügt den gewünschten Listener hinzu.
     * @param l1 Registriertes Empfängerobjekt
     * @param l2 Zu setzendes Empfängerobjekt
     * @return Neue <code>EventMulticaster</code>-Instanz
     */
    public static synchronized ICibFormatCallbackListener add(ICibFormatCallbackListener l1, ICibFormatCallbackListener l2)
    {
        if (l1 == null)
        {
            return l2;
        }
        if (l2 == null)
        {
            return l1;
        }
        // l1, the existing chain, becomes a and is notified before the new listener.
        return new CallbackEventMulticaster(l1, l2);
    }
    
    /**
     * Fügt den gewünschten Listener hinzu.
     * @param l1 Registriertes Empfängerobjekt
     * @param l2 Zu setzendes Empfängerobjekt
     * @return Neue <code>EventMulticaster</code>-Instanz
     */
    public static synchronized ICibJobCallbackListener add(ICibJobCallbackListener l1, ICibJobCallbackListener l2)
    {
        if (l1 == null)
        {
            return l2;
        }
        if (l2 == null)
        {
            return l1;
        }
        return new CallbackEventMulticaster(l1, l2);
    }
    
    /**
     * Every leaf of a job chain must implement ICibJobCallbackListener, or the casts fail.
     */
    @Override
    public void callbackJobOnOutput(JobOnOutputCallbackEvent e)
    {
        ((ICibJobCallbackListener) a).callbackJobOnOutput(e);
        ((ICibJobCallbackListener) b).callbackJobOnOutput(e);
    }

    /**
     * Entfernt den gewünschten Listener.
     * @param l Registriertes Listenerobjekt
     * @param oldl Zu entfernender Listener
     * @return Neue <code>EventMulticaster</code>-Instanz.
     */
    public static ICibJobCallbackListener remove(ICibJobCallbackListener l, ICibJobCallbackListener oldl)
    {
        return (ICibJobCallbackListener) removeInternal(l, oldl);
    }

    /**
     * Fügt den gewünschten Listener hinzu.
     * @param l1 Registriertes Empfängerobjekt
     * @param l2 Zu setzendes Empfängerobjekt
     * @return Neue <code>EventMulticaster</code>-Instanz
     */
    public static synchronized ICibViewCallbackListener add(ICibViewCallbackListener l1, ICibViewCallbackListener l2)
    {
        if (l1 == null)
        {
            return l2;
        }
        if (l2 == null)
        {
            return l1;
        }
        return new CallbackEventMulticaster(l1, l2);
    }

    /**
     * Every leaf of a format chain must implement ICibFormatCallbackListener, or the casts fail.
     */
    public void callbackFormatOnView(FormatOnViewCallbackEvent e)
    {
        ((ICibFormatCallbackListener) a).callbackFormatOnView(e);
        ((ICibFormatCallbackListener) b).callbackFormatOnView(e);
    }

    public void callbackFormatOnPage(FormatOnPageCallbackEvent e)
    {
        ((ICibFormatCallbackListener) a).callbackFormatOnPage(e);
        ((ICibFormatCallbackListener) b).callbackFormatOnPage(e);
    }
    
    @Override
    public void callbackFormatOnAbortDoc(FormatOnAbortDocCallbackEvent e)
    {
        ((ICibFormatCallbackListener) a).callbackFormatOnAbortDoc(e);
        ((ICibFormatCallbackListener) b).callbackFormatOnAbortDoc(e);
    }

    public void callbackFormatOnField(FormatOnFieldCallbackEvent e)
    {
        ((ICibFormatCallbackListener) a).callbackFormatOnField(e);
        ((ICibFormatCallbackListener) b).callbackFormatOnField(e);
    }

    public void callbackFormatOnRec(FormatOnRecCallbackEvent e)
    {
        ((ICibFormatCallbackListener) a).callbackFormatOnRec(e);
        ((ICibFormatCallbackListener) b).callbackFormatOnRec(e);
    }

    public void callbackFormatOnSignInfo(FormatOnSignInfoCallbackEvent e)
    {
        ((ICibFormatCallbackListener) a).callbackFormatOnSignInfo(e);
        ((ICibFormatCallbackListener) b).callbackFormatOnSignInfo(e);
    }

    @Override
    public void callbackFormatOnSign(FormatOnSignCallbackEvent e)
    {
        ((ICibFormatCallbackListener) a).callbackFormatOnSign(e);
        ((ICibFormatCallbackListener) b).callbackFormatOnSign(e);
    }
    
    /**
     * Every leaf of a view chain must implement ICibViewCallbackListener, or the casts fail.
     */
    @Override
    public void callbackViewOnFormular(ViewOnFormularCallbackEvent e)
    {
        ((ICibViewCallbackListener) a).callbackViewOnFormular(e);
        ((ICibViewCallbackListener) b).callbackViewOnFormular(e);
    }

    /**
     * Entfernt den gewünschten Listener.
     * @param l Registriertes Listenerobjekt
     * @param oldl Zu entfernender Listener
     * @return Neue <code>EventMulticaster</code>-Instanz.
     */
    public static ICibFormatCallbackListener remove(ICibFormatCallbackListener l, ICibFormatCallbackListener oldl)
    {
        return (ICibFormatCallbackListener) removeInternal(l, oldl);
    }
    
    /**
     * Entfernt den gewünschten Listener.
     * @param l Registriertes Listenerobjekt
     * @param oldl Zu entfernender Listener
     * @return Neue <code>EventMulticaster</code>-Instanz.
     */
    public static ICibViewCallbackListener remove(ICibViewCallbackListener l, ICibViewCallbackListener oldl)
    {
        return (ICibViewCallbackListener) removeInternal(l, oldl);
    }

    /**
     * Entfernt den gewünschten Listener.
     * 
     * @param oldl Zu entfernender Listener
     * @return Neue <code>EventMulticaster</code>-Instanz.
     */
	@Override
	protected EventListener remove(EventListener oldl)
	{
		// The match is by identity, so an equal but distinct listener is not removed. When oldl is
		// a, b is returned unchanged, and a further occurrence of oldl inside b stays.
		if (oldl == a)
		{
            return b;
		}
		if (oldl == b)
		{
            return a;
		}
        // Both subtrees are searched. For nested nodes, removeInternal calls back into this
        // method.
        EventListener a2 = removeInternal(a, oldl);
        EventListener b2 = removeInternal(b, oldl);
        if (a2 == a && b2 == b)
        {
            // Returning this keeps the chain identical when oldl is absent.
            return this; // failed to find oldl
        }
        // Builds one node from the two reduced subtrees with this class's addInternal, so the
        // result still implements all callback interfaces. A plain AWTEventMulticaster node would
        // make the casts in the dispatch methods fail.
        return addInternal(a2, b2);
	}

    /**
     * Fügt den gewünschten Listener hinzu.
     * 
     * @param l1 Zu setzendes Empfängerobjekt
     * @param l2 Registriertes Empfängerobjekt
     * @return Neue <code>EventMulticaster</code>-Instanz
     */
	protected static EventListener addInternal(EventListener l1, EventListener l2)
	{
		// Hides the static AWTEventMulticaster.addInternal so that remove builds nodes of this
		// class. Null handling is the same as in the add overloads.
		if (l1 == null)
		{
            return l2;
		}
		if (l2 == null)
		{
            return l1;
		}
		return new CallbackEventMulticaster(l1, l2);
	}
}

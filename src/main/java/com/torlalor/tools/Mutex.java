package com.torlalor.tools;

import com.torlalor.comod.jobs.IComodJob;

import de.torlalor.jcomod.util.trace.Trace;

/**
 * Lets one job at a time run a critical section on the calling thread. A blocked caller gets false
 * at once and is not queued.
 */
public class Mutex {

    private static boolean m_isMutexFree = true;
    private static Object m_MutexOwner = null;
    //Anzahl der offenen Abschnitte des Owners, der Mutex wird erst beim letzten frei
    private static int m_Depth = 0;

    /*Sorgt dafür, dass kritische Abschnitte immer nur von einem einzigen Nutzer gleichzeitig betreten werden*/
    public static boolean enterCriticalSection(Runnable criticalSection,IComodJob job) {

        //prüfe, ob Mutex frei oder schon vergeben ist
        if (requestMutex(job)) {
            //Mutex war frei und ist nun vergeben
            //führe kritischen Abschnitt aus
            Trace.trace("Mutex.enterCriticalSection(): entered" + Trace.LINE_SEPARATOR);
            try {
                criticalSection.run();
            } finally {
                //auch nach einer Exception freigeben
                releaseMutex();
            }
            Trace.trace("Mutex.enterCriticalSection(): exited" + Trace.LINE_SEPARATOR);
            return true;
        }
        return false;
    }

    /**
     * Synchronized so two jobs cannot both take the mutex. The current owner may enter again; it
     * keeps the mutex until its outermost section has ended.
     */
    private synchronized static boolean requestMutex(Object job) {
        if (m_MutexOwner == null || m_MutexOwner == job) {
            //überprüfe Mutexowner
            m_MutexOwner = job;
            m_isMutexFree = false;
            m_Depth++;
            //Mutex ist frei -> also ist er jetzt vergeben und der Owner wurde eingetragen
            return true;
        }
        return false;
    }

    private synchronized static void releaseMutex() {
        if (--m_Depth == 0) {
            m_MutexOwner = null;
            m_isMutexFree = true;
        }
    }
}

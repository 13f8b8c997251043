package de.torlalor.jcomod.util;

public class ObservableStatusString extends ObservableString implements
      Stateable {
   
   public static int STATUS_INFORMATION_NONE   = 0;
   public static int STATUS_OPERATION_SUCCEEDED= 1; 
   public static int STATUS_OPERATION_FAILED   = 2;
   
   int m_currentStatus = STATUS_INFORMATION_NONE;

   public ObservableStatusString () {
      super();  
   }
         
   /**
    * A plain set resets the status to STATUS_INFORMATION_NONE before observers are notified.
    */
   public void set (String s) {
      this.set(s, STATUS_INFORMATION_NONE);
   }
   
   
   /**
    * Set a new String value and status and notify observers
    */
   public void set (String s, int newStatus) {
      // The status is stored before super.set notifies, so observers calling getCurrentState see
      // the new status.
      m_currentStatus = newStatus;
      super.set(s);
   }   
   
   /**
    * Get the current state (<code>STATUS_XXX</code>)
    * @return the current state (<code>STATUS_XXX</code>)
    */
   public int getCurrentState () {
      return m_currentStatus;
   }
   
   /**
    * Enables polymorphy and usage of ordinary
    * clients. You can't set a status directly on
    * a component using directly <code>set (String)</code>.
    * You additionally need to <code>setCurrentState</code>.
    * @param state New state
    */
   public void setCurrentState (int state) {
      // Changes the status only; observers are not notified.
      m_currentStatus = state;
   }
   
}

/*
 * Carries a right click on a named dialog control, holding the control's index and the cursor's x
 * and y position. All three values are fixed at construction and read back through getters.
 */
package com.torlalor.comod.jobs.event;

public class OnRightClickEvent extends DialogControlEvent {
    
    private final int m_ControlIndex;
    
    private final int m_XPos;
    
    private final int m_YPos;
    
    /**
     * Creates a new instance of OnRightClickEvent
     */
    public OnRightClickEvent(Object source,String name,int index, int xpos, int ypos) {
        super(source,name);
        this.m_ControlIndex=index;
        this.m_XPos=xpos;
        this.m_YPos=ypos;
    }
    
    public int getControlIndex() {
        return m_ControlIndex; }
    
    public int getXPos() {
        return m_XPos; }
    
    public int getYPos() {
        return m_YPos; }
}

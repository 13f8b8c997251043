package com.torlalor.comod.jobs.event;

public class OnMouseOverEvent extends DialogControlEvent {
    private final int m_ControlIndex;
    
    private final int m_XPos;
    
    private final int m_YPos;
    
    /**
     * Index and cursor position are fixed at construction, so the event keeps the state at the
     * moment it was fired and does not follow the cursor afterwards.
     */
    public OnMouseOverEvent(Object source, String name, int index, int xposition, int yposition) {
        super(source,name);
        this.m_ControlIndex=index;
        this.m_XPos=xposition;
        this.m_YPos=yposition;
        
    }
    /**
     * Gets the index of the control, over which the mouse cursor was moved
     * @return the index of the control
     */
    public int getControlIndex() {
        return m_ControlIndex; }
    
    /**
     * Gets the x-coordinate of the mouse cursor at the moment on throwing
     * the mouser over event
     * @return the X-coordinate of the mouse cursor
     */
    public int getXPos() {
        return m_XPos; }
    
    /**
     * Gets the y-coordinate of the mouse cursor at the moment on throwing
     * the mouser over event
     * @return the Y-coordinate of the mouse cursor
     */
    public int getYPos() {
        return  m_YPos ;}
    
}

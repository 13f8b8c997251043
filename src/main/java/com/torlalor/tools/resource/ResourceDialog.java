/*
 * Holds one dialog's bounds and component class plus a table of its controls keyed by name.
 * addControl records each control. createComponent builds the dialog itself by reflection, setting
 * only its name and bounds, while createControl builds one named control and applies its stored
 * properties.
 */
package com.torlalor.tools.resource;

import java.awt.Component;
import java.util.Hashtable;

import javax.swing.JComponent;

public class ResourceDialog
{
	/**
	 * Control records keyed by name. Hashtable rejects null keys, so addControl and getControl
	 * throw NullPointerException on a null name, and put replaces any earlier control with the
	 * same name.
	 */
	Hashtable m_Controls = new Hashtable();
	int		m_X, m_Y, m_Width, m_Height;
	String  m_Name, m_ClassName;
	
	public ResourceControl addControl(String name, int x, int y, int w, int h, boolean enabled, boolean visible, java.awt.Color fg, java.awt.Color bg, String text, String tt, String className)
	{
		// The record is created without a reference back to this dialog, so its m_Dialog stays
		// null.
		ResourceControl l_Control = new ResourceControl();
		
		// Stored before its fields are set. The table holds this same object, so the setters below
		// are still seen by later lookups.
		m_Controls.put(name, l_Control);
		l_Control.setName(name);
		l_Control.setX(x);
		l_Control.setY(y);
		l_Control.setWidth(w);
		l_Control.setHeight(h);
		l_Control.setVisible(visible);
		// enabled is kept as readonly, its negation, and createControl negates it back when it
		// calls setEnabled.
		l_Control.setReadonly(!enabled);
		l_Control.setForeground(fg);
		l_Control.setBackground(bg);
		l_Control.setText(text);
		l_Control.setTooltip(tt);
		l_Control.setClassName(className);
		
		return l_Control;
	}
	
	public Component createComponent()
	{
		Component e = null;
		
		try
		{
			e = (Component)Class.forName(getClassName()).newInstance();
		}
		catch (Exception ex)
		{
		}
		
		if (e != null)
		{
			e.setName(getName());
			e.setBounds(getX(), getY(), getWidth(), getHeight());
		}
		
		return e;
	}
	
	public Component createControl(String name)
	{
		// The null check comes first because Hashtable.get(null) throws NullPointerException. An
		// unknown or null name returns null, and so does a class that gives no component.
		ResourceControl l_Control = name == null ? null : (ResourceControl)m_Controls.get(name);
		
		if (name == null || l_Control == null)
			return null;

		Component e = l_Control.createComponent();
		if (e == null)
			return null;

		// The control's createComponent has already applied these same values. Setting them again
		// leaves the component with exactly what the ResourceControl stores.
		e.setName(l_Control.getName());
		e.setForeground(l_Control.getForeground());
		e.setBackground(l_Control.getBackground());
		e.setBounds(l_Control.getX(), l_Control.getY(), l_Control.getWidth(), l_Control.getHeight());
		e.setEnabled(!l_Control.isReadonly());
		e.setVisible(l_Control.isVisible());
			
		if (e instanceof JComponent)
			((JComponent)e).setToolTipText(l_Control.getTooltip());
		
		if (e instanceof java.awt.Button)
			((java.awt.Button)e).setLabel(l_Control.getText());
		
		if (e instanceof javax.swing.AbstractButton)
			((javax.swing.AbstractButton)e).setText(l_Control.getText());

		if (e instanceof javax.swing.text.JTextComponent)
			((javax.swing.text.JTextComponent)e).setText(l_Control.getText());
		
		if (e instanceof javax.swing.JLabel)
			((javax.swing.JLabel)e).setText(l_Control.getText());
		
		if (e instanceof java.awt.TextComponent)
			((java.awt.TextComponent)e).setText(l_Control.getText());
		
		if (e instanceof java.awt.Label)
			((java.awt.Label)e).setText(l_Control.getText());
		
		return e;
	}
	
	public String getClassName()
	{
		return m_ClassName;
	}

	public ResourceControl getControl(String name)
	{
		// Returns null for an unknown name. The returned record is the stored one, so changes made
		// through it affect later createControl calls.
		return (ResourceControl)m_Controls.get(name);
	}
	
	public int getHeight()
	{
		return m_Height;
	}

	public String getName()
	{
		return m_Name;
	}

	public int getWidth()
	{
		return m_Width;
	}
	
	public int getX()
	{
		return m_X;
	}
	
	public int getY()
	{
		return m_Y;
	}
	
	public void setClassName(String className)
	{
		m_ClassName = className;
	}

	public void setHeight(int height)
	{
		m_Height = height;
	}

	public void setName(String name)
	{
		m_Name = name;
	}

	public void setWidth(int width)
	{
		m_Width = width;
	}

	public void setX(int x)
	{
		m_X = x;
	}
	
	public void setY(int y)
	{
		m_Y = y;
	}
}

/*
 * Holds one control's layout and appearance and turns it into a live AWT or Swing component by
 * reflection. ResourceDialog.addControl fills it through the setters. createComponent then loads
 * m_ClassName, instantiates it and copies the name, colors, bounds, enabled state, visibility,
 * tooltip and text onto it.
 */
package com.torlalor.tools.resource;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JComponent;

public class ResourceControl
{
	/**
	 * Only the one-argument constructor sets this. Controls made by ResourceDialog.addControl use
	 * the no-argument constructor and leave it null.
	 */
	public ResourceDialog m_Dialog = null;
	
	public int			m_X, m_Y, m_Width, m_Height;
	public boolean	    m_Readonly, m_Visible;
	public Color		m_Foreground, m_Background;
	public String	    m_Tooltip, m_Name, m_Text, m_ClassName;
	
	public ResourceControl()
	{
	}

	/**
	 * Places the control at 0,0 and sizes it to the whole dialog, so a 400 by 300 dialog gives a
	 * 400 by 300 control. d must not be null.
	 */
	public ResourceControl(ResourceDialog d)
	{
		m_Dialog = d;
		m_X = 0;
		m_Y = 0;
		m_Width = d.getWidth();
		m_Height = d.getHeight();
	}
	
	public Component createComponent()
	{
		Component e = null;
		
		// Any failure here yields null. An unknown class, one without an accessible no-argument
		// constructor, a constructor that throws, or a class that is not a Component all end in a
		// caught exception.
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
			e.setForeground(getForeground());
			e.setBackground(getBackground());
			e.setBounds(getX(), getY(), getWidth(), getHeight());
			// The control stores readonly, so enabled is its negation.
			e.setEnabled(!isReadonly());
			e.setVisible(isVisible());
			
			if (e instanceof JComponent)
				((JComponent)e).setToolTipText(getTooltip());
			
			// The text checks are separate ifs, not else-if, so a class matching several types
			// gets the same text from each. A type matching none, such as JComboBox, ignores the
			// text.
			if (e instanceof java.awt.Button)
				((java.awt.Button)e).setLabel(getText());
			
			if (e instanceof javax.swing.AbstractButton)
				((javax.swing.AbstractButton)e).setText(getText());

			if (e instanceof javax.swing.text.JTextComponent)
				((javax.swing.text.JTextComponent)e).setText(getText());
			
			if (e instanceof javax.swing.JLabel)
				((javax.swing.JLabel)e).setText(getText());
			
			if (e instanceof java.awt.TextComponent)
				((java.awt.TextComponent)e).setText(getText());
			
			if (e instanceof java.awt.Label)
				((java.awt.Label)e).setText(getText());
		}
		
		return e;
	}
	
	public Color getBackground()
	{
		return m_Background;
	}

	public String getClassName()
	{
		return m_ClassName;
	}

	public Color getForeground()
	{
		return m_Foreground;
	}

	public int getHeight()
	{
		return m_Height;
	}

	public String getName()
	{
		return m_Name;
	}

	public String getText()
	{
		return m_Text;
	}

	public String getTooltip()
	{
		return m_Tooltip;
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

	public boolean isReadonly()
	{
		return m_Readonly;
	}

	public boolean isVisible()
	{
		return m_Visible;
	}

	public void setBackground(Color background)
	{
		m_Background = background;
	}

	public void setClassName(String className)
	{
		m_ClassName = className;
	}

	public void setForeground(Color foreground)
	{
		m_Foreground = foreground;
	}

	public void setHeight(int height)
	{
		m_Height = height;
	}

	public void setName(String name)
	{
		m_Name = name;
	}

	public void setReadonly(boolean readonly)
	{
		m_Readonly = readonly;
	}

	public void setText(String text)
	{
		m_Text = text;
	}

	public void setTooltip(String tooltip)
	{
		m_Tooltip = tooltip;
	}

	public void setVisible(boolean visible)
	{
		m_Visible = visible;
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

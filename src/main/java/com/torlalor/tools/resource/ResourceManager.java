/*
 * Keeps dialog descriptions by name and builds components from them. addDialog registers a
 * ResourceDialog, and controls are then added to it. createDialog instantiates the dialog's class
 * with its bounds, and initializeControl copies a control's stored properties onto a component the
 * caller already has.
 */
package com.torlalor.tools.resource;

import java.awt.Component;
import java.util.Hashtable;

import javax.swing.JComponent;

public class ResourceManager
{
	/**
	 * Dialogs keyed by name. A null name throws in addDialog and getDialog, and a repeated name
	 * replaces the earlier dialog together with all its controls.
	 */
	Hashtable m_Dialogs = new Hashtable();
	
	public ResourceManager()
	{
	}

	public ResourceDialog addDialog(String name, int x, int y, int w, int h, String className)
	{
		ResourceDialog l_Dialog = new ResourceDialog();
		
		m_Dialogs.put(name, l_Dialog);
		l_Dialog.setName(name);
		l_Dialog.setX(x);
		l_Dialog.setY(y);
		l_Dialog.setWidth(w);
		l_Dialog.setHeight(h);
		l_Dialog.setClassName(className);
		
		return l_Dialog;
	}
	
	public Component createDialog(String name)
	{
		// Guarded because Hashtable.get(null) throws. Returns null for a null or unknown name, and
		// for a class that gives no component.
		ResourceDialog l_Dialog = name == null ? null : (ResourceDialog)m_Dialogs.get(name);
		
		if (name == null || l_Dialog == null)
			return null;
		
		Component e = l_Dialog.createComponent();
		if (e == null)
			return null;
		// Repeats the name and bounds that ResourceDialog.createComponent already set, so the
		// result matches the stored dialog.
		e.setName(l_Dialog.getName());
		e.setBounds(l_Dialog.getX(), l_Dialog.getY(), l_Dialog.getWidth(), l_Dialog.getHeight());

		return e;
	}

	public ResourceDialog getDialog(String name)
	{
		return (ResourceDialog)m_Dialogs.get(name);
	}

	/**
	 * A null component comes back as null. With a non-null component, l_Control must not be null.
	 * This is the same property copy as in ResourceDialog.createControl, including
	 * setEnabled(!readonly) and setting text only on button, label and text types.
	 */
	public Component initializeControl(Component e, ResourceControl l_Control)
	{
		if (e != null)
		{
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
		}
		
		return e;
	}
}

/*
 * Holds one property's key, internal name, type label, value, description, options, format and
 * set/get flags, as JComodProperties.get fills them in and JComodProperties.set reads the values
 * back.
 */
package com.torlalor.comod.jobs;


public class JComodProperty 
{
	
	protected final String m_Key;
	protected final String m_Name;
	protected final String m_Type;
	/**
	 * The only mutable field. setValue changes just this object until it is passed back to
	 * JComodProperties.set.
	 */
	protected 		 Object m_Value;
	protected final String m_Description;
	protected final String[] m_Options;
	protected final String m_Format;
	protected final boolean m_IsSetProperty;
	protected final boolean m_IsGetProperty;
	
	/**
	 * Stores every argument as given. The options array is kept by reference.
	 */
	public JComodProperty(String key, String name, String type, Object value,
			String description, String[] options, String format,
			boolean isSetProperty, boolean isGetProperty)
	{
		super();
		m_Key = key;
		m_Name = name;
		m_Type = type;
		m_Value = value;
		m_Description = description;
		m_Options = options;
		m_Format = format;
		m_IsSetProperty = isSetProperty;
		m_IsGetProperty = isGetProperty;
	}

	public String getDescription()
	{
		return m_Description;
	}

	public String getFormat()
	{
		return m_Format;
	}

	public String getKey()
	{
		return m_Key;
	}

	public String getName()
	{
		return m_Name;
	}

	public String[] getOptions()
	{
		return m_Options;
	}

	public String getType()
	{
		return m_Type;
	}

	public Object getValue()
	{
		return m_Value;
	}

	public void setValue(Object value){
		m_Value = value;
	}

	public boolean isGetProperty()
	{
		return m_IsGetProperty;
	}

	public boolean isSetProperty()
	{
		return m_IsSetProperty;
	}

}

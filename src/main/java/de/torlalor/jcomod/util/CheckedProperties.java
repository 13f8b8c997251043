package de.torlalor.jcomod.util;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

/**
 * This class implements a set of properties were the supported keys are set
 * explicitly. With subprocess properties, one often only likes to allow a few
 * properties to be set by a entity that does not know the details of that
 * subprocess and therefore should not be allowed to set other properties.
 * 
 */
public class CheckedProperties extends Properties {

	/** Set of supported property names. */
	private Hashtable m_SupportedMap;

	/**
	 * Construct an empty instance. A list of supported names has to be set
	 * before any properties.
	 */
	public CheckedProperties() {
		super();
		// Every constructor chains to this one first, so m_SupportedMap is never null.
		m_SupportedMap = new Hashtable();
	}

	/**
	 * Construct an instance with a given set of supported names. These properties
	 * are still empty
	 * 
	 * @param supported
	 *            Supported property names.
	 */
	public CheckedProperties(String[] supported) {
		// Names are set before any value, since setProperty rejects keys that are not yet
		// supported.
		this();
		setSupportedNames(supported);
	}

	/**
	 * Construct an instance with a given set of supported names and initialized
	 * properties.
	 * 
	 * @param properties
	 *            The properties used for initialization.
	 */
	public CheckedProperties(CheckedProperties properties) {
		this();
		// Copies the names before the values so that the checked copy of every source key
		// succeeds.
		setSupportedNames(properties);
		setProperties(properties);
	}

	/**
	 * Construct an instance with a given set of supported names and initialized
	 * properties.
	 * 
	 * @param supported
	 *            Supported property names.
	 * @param properties
	 *            The properties used for initialization.
	 * @throws IllegalArgumentException
	 *             If a key is not in the set of supported property names.
	 */
	public CheckedProperties(String[] supported, Properties properties) {
		this();
		setSupportedNames(supported);
		// propertyNames also returns keys that come only from the source's defaults.
		Enumeration enumeration = properties.propertyNames();
		Object key;

		while (enumeration.hasMoreElements()) {
			key = enumeration.nextElement();
			// The first unsupported key throws out of the constructor.
			setProperty((String) key, properties.getProperty((String) key));
		}
	}

	/**
	 * Set names of supported properties.
	 * 
	 * @param properties
	 *            The properties that contain the names as keys.
	 */
	public void setSupportedNames(CheckedProperties properties) {
		// Adds to the existing names and never removes any.
		m_SupportedMap.putAll(properties.m_SupportedMap);
	}

	/**
	 * Set names of supported properties.
	 * 
	 * @param supported
	 *            Array of supported property names.
	 */
	public void setSupportedNames(String[] supported) {
		String name;

		for (int i = 0; i < supported.length; ++i) {
			name = supported[i];
			// Null and empty names are skipped. A duplicate name simply replaces the identical
			// entry.
			if (name != null && !name.equals(""))
				m_SupportedMap.put(name, name);
		} // of for
	}

	/**
	 * Set a property if supported. Same as Hashtable, except that it throws
	 * exception if key is not within the set of supported property names.
	 * 
	 * @param key
	 *            Key of the property to change.
	 * @param value
	 *            New value to set.
	 * @throws IllegalArgumentException
	 *             If key is not in the set of supported property names.
	 * @return Old value of the property.
	 */
	public synchronized Object setProperty(String key, String value)
			throws IllegalArgumentException {
		// A null key makes the Hashtable lookup throw NullPointerException instead of
		// IllegalArgumentException.
		if (!isSupported(key)) {
			throw new IllegalArgumentException("Unsupported property name '" + key
					+ "'.");
		} // of if not in the supported names

		// Null becomes an empty string because Hashtable does not accept null values.
		return doSetProperty(key, (value == null ? "" : value));
	}

	/**
	 * Set a property without checking it. Same as Hashtable, except that it
	 * throws no exception if key is not within the set of supported property
	 * names. The property is set in any case.
	 * 
	 * @param key
	 *            Key of the property to change.
	 * @param value
	 *            New value to set.
	 * @return Old value of the property.
	 */
	public synchronized Object setPropertyUnchecked(String key, String value) {
		return doSetProperty(key, (value == null ? "" : value));
	}

	/**
	 * Set the named properties. Same as Hashtable, except that it throws
	 * exception if an key is not within the set of supported property names.
	 * 
	 * @param properties
	 *            List of properties to set.
	 * @throws IllegalArgumentException
	 *             If key is not in the set of supported property names.
	 */
	public synchronized void setProperties(Properties properties)
			throws IllegalArgumentException {
		Enumeration enumeration = properties.propertyNames();
		Object key;

		// A rejected key stops the loop, and the keys set before it stay set.
		while (enumeration.hasMoreElements()) {
			key = enumeration.nextElement();
			setProperty((String) key, properties.getProperty((String) key));
		} // of while more elements
	}

	/**
	 * Set the named properties without checking them.
	 * 
	 * @param properties
	 *            List of properties to set.
	 */
	public synchronized void setPropertiesUnchecked(Properties properties) {
		Enumeration enumeration = properties.propertyNames();
		Object key;

		while (enumeration.hasMoreElements()) {
			key = enumeration.nextElement();
			setPropertyUnchecked((String) key, properties.getProperty((String) key));
		} // of while more elements
	}

	/**
	 * Set the named properties if key is supported. All not supported properties
	 * are ignored.
	 * 
	 * @param properties
	 *            List of properties to set.
	 */
	public synchronized void setPropertiesFiltered(Properties properties) {
		Enumeration enumeration = properties.propertyNames();
		Object key;

		while (enumeration.hasMoreElements()) {
			// Unsupported keys are dropped silently, and the remaining keys are still processed.
			try {
				key = enumeration.nextElement();
				setProperty((String) key, properties.getProperty((String) key));
			} // of try
			catch (IllegalArgumentException e) {
			} // of not supported
		} // of while more elements
	}

	/**
	 * Check if the given property name is supported.
	 * 
	 * @param name
	 *            Name of property to be checked.
	 * @return True iff this property name is supported.
	 */
	public boolean isSupported(String name) {
		return m_SupportedMap.containsKey(name);
	}

	/**
	 * Get list of supported names.
	 * 
	 * @return Names of supported properties.
	 */
	public Enumeration getSupportedNames() {
		return m_SupportedMap.keys();
	}

	/**
	 * Common set function, that is used by the public methods for setting
	 * properties. Just calls super.setProperty: Used to separate the checked and
	 * the unchecked execution.
	 * 
	 * @param key
	 *            Key of the property to change.
	 * @param value
	 *            New value to set.
	 * @return Old value of the property.
	 */
	protected Object doSetProperty(String key, String value) {
		// Both the checked and the unchecked paths end here, so an override sees every write made
		// through them.
		return super.setProperty(key, value);
	}
}

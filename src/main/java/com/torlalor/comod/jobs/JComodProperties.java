/*
 * Keeps a registry of typed properties. A public key maps to an internal name built from section
 * plus name, and several tables are keyed by that internal name: a flag bitmask, the current
 * value, and a description, options and format. initializeProperty must register a key before it
 * can be read or set. A property starts with its NULL bit set, so getters return a type default
 * until setProperty stores a converted value and clears the bit. readProperties and
 * writeProperties move settable values to and from one section of an inifile. get and set copy the
 * properties to and from a Hashtable of JComodProperty objects.
 */
package com.torlalor.comod.jobs;

import com.torlalor.tools.Helper;

import de.torlalor.jcomod.util.trace.Trace;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;
import java.util.Set;


class JComodProperties
{
	
	/**
	 * Maps each internal name to itself. getPropertyName reads it.
	 */
	protected Properties m_PropertyNames;
	/**
	 * Internal name to current value. No entry exists while the property is unset.
	 */
	protected HashMap m_PropertyValues;
	/**
	 * Public key to internal name. Every lookup starts here, and a key missing from it reads as
	 * unknown.
	 */
	protected Properties m_PropertyKeys;
	/**
	 * Internal name to flag bitmask, kept as a decimal string and parsed on each read. Example: a
	 * settable and gettable int property starts as 1|8|2|4 = 15, stored as "15". Once a value is
	 * set, the NULL bit is cleared, giving "14".
	 */
	protected Properties m_PropertyFlags;
	protected Properties m_PropertyDescriptions;
	protected Hashtable m_PropertyOptions;
	protected Properties m_PropertyFormats;
	
	/**
	 * Bits combined in the flag mask. NULL marks a registered property that holds no value.
	 */
	protected static final int PROPERTYFLAG_NULL = 1;
	protected static final int PROPERTYFLAG_SET = 2;
	protected static final int PROPERTYFLAG_GET = 4;
	protected static final int PROPERTYFLAG_INT = 8;
	protected static final int PROPERTYFLAG_BOOL = 16;
	protected static final int PROPERTYFLAG_STRING = 32;
	protected static final int PROPERTYFLAG_BYTEARRAY = 64;
	protected static final int PROPERTYFLAG_PTR = 128;
	protected static final int PROPERTYFLAG_MODIFIED = 256;
	protected static final int PROPERTYFLAG_CALLBACK = 512;
	protected static final int PROPERTYFLAG_LONG = 1024;
	
	/**
	 * Type codes passed to initializeProperty and returned by getType. They map to the flag bits
	 * above and are not bits themselves.
	 */
	protected static final int UnknownProperty = 0;
	protected static final int IntProperty = 1;
	protected static final int BoolProperty = 2;
	protected static final int StringProperty = 3;
	protected static final int PointerProperty = 4;
	protected static final int ByteArrayProperty = 5;
	protected static final int CallbackProperty = 6;
	protected static final int LongProperty = 7;
	
	public JComodProperties()
	{
		m_PropertyNames = new Properties();
		m_PropertyValues = new HashMap();
		m_PropertyKeys = new Properties();
		m_PropertyFlags = new Properties();
		m_PropertyDescriptions = new Properties();
		m_PropertyOptions = new Hashtable();
		m_PropertyFormats = new Properties();
	}
	
	
	
	public Object getProperty(String key)
	{
		String name = null;
		int type = 0;
		name = (String) m_PropertyKeys.get(key);
		if ((name==null) || (name.length()==0)){
			return null;
		}
		else{
			if (m_PropertyFlags.getProperty(name)==null){
				type = PROPERTYFLAG_NULL;
			}
			else{
				type = Integer.valueOf(m_PropertyFlags.getProperty(name)).intValue();
			}
			// While unset, a type default is returned: 0 for int, 0L for long, pointer and
			// callback, false for bool, and null for string, byte array or no type bit.
			if ((type & PROPERTYFLAG_NULL)!=0){
				if ((type & PROPERTYFLAG_INT)>0){
					return new Integer(0);
				}
				if ((type & PROPERTYFLAG_LONG)>0){
					return new Long((long)0);
				}
				if ((type & PROPERTYFLAG_BOOL)>0){
					return new Boolean(false);
				}
				if ((type & PROPERTYFLAG_PTR)>0){
					return new Long((long)0);
				}
				if ((type & PROPERTYFLAG_STRING)>0){
					return null;
				}
				if ((type & PROPERTYFLAG_CALLBACK)>0){
					return new Long((long)0);
				}
			}
			else{
				// Once set, the stored value is returned. The first matching type bit decides the
				// cast, and strings go through toString.
				if ((type & PROPERTYFLAG_INT)>0){
					return (Integer) m_PropertyValues.get(name);
				}
				if ((type & PROPERTYFLAG_LONG)>0){
					return (Long) m_PropertyValues.get(name);
				}
				if ((type & PROPERTYFLAG_BOOL)>0){
					return (Boolean) m_PropertyValues.get(name);
				}
				if ((type & PROPERTYFLAG_STRING)>0){
					return m_PropertyValues.get(name).toString();
				}
				if ((type & PROPERTYFLAG_BYTEARRAY)>0){
					return m_PropertyValues.get(name);
				}
				if ((type & PROPERTYFLAG_PTR)>0){
					return (Long) m_PropertyValues.get(name);
				}
				if ((type & PROPERTYFLAG_CALLBACK)>0){
					return (Long) m_PropertyValues.get(name);
				}
			}
		}
		return null;
	}
	
	/**
	 * Returns 0 both for an unknown key and for an unset property. A set value must be an Integer,
	 * or the cast throws ClassCastException.
	 */
	public int getIntProperty (String key){
		String name;
		int type;
		name = (String) m_PropertyKeys.get(key);
		if ((name==null) || (name.length()==0)){
			return 0;
		}
		else{
			if (m_PropertyFlags.getProperty(name)==null){
				type = PROPERTYFLAG_NULL;
			}
			else{
				type = Integer.valueOf(m_PropertyFlags.getProperty(name)).intValue();
			}
			if ((type & PROPERTYFLAG_NULL)!=0){
				return 0;
			}
			else{
				return ((Integer)m_PropertyValues.get(name)).intValue();
			}
		}
	}
	
	public String getStringProperty (String key){
		String name;
		int type;
		name = (String) m_PropertyKeys.get(key);
		if ((name==null) || (name.length()==0)){
			return null;
		}
		else{
			if (m_PropertyFlags.getProperty(name)==null){
				type = PROPERTYFLAG_NULL;
			}
			else{
				type = Integer.valueOf(m_PropertyFlags.getProperty(name)).intValue();
			}
			if ((type & PROPERTYFLAG_NULL)!=0){
				return null;
			}
			else{
				return m_PropertyValues.get(name).toString();
			}
		}
	}
	
	/**
	 * Returns the internal name, that is section followed by name, or null for an unknown key.
	 */
	public String getPropertyName(String key)
	{
		String name;
		name = (String) m_PropertyKeys.get(key);
		if ((name==null) || (name.length()==0)){
			return null;
		}
		else{
			return m_PropertyNames.getProperty(name);
		}
	}
	
	public String getPropertyDescription(String key)
	{
		String name = null;
		name = (String) m_PropertyKeys.get(key);
		if ((name==null) || (name.length()==0)){
			return null;
		}
		else{
			return m_PropertyDescriptions.getProperty(name);
		}
	}
	
	/**
	 * Returns the stored array itself, so changing its elements changes the registry. For a
	 * registered key it is never null, since initializeProperty stores an empty array in place of
	 * null.
	 */
	public String[] getPropertyOptions (String key)
	{
		String name = null;
		name = (String) m_PropertyKeys.get(key);
		if ((name==null) || (name.length()==0)){
			return null;
		}
		else{
			return (String[]) m_PropertyOptions.get(name);
		}
	}
	
	public String getPropertyFormat (String key)
	{
		String name = null;
		name = (String) m_PropertyKeys.get(key);
		if ((name==null) || (name.length()==0))
			
		{
			return null;
		}
		else{
			return m_PropertyFormats.getProperty(name);
		}
	}
	
	/**
	 * Unlike the value getters, a missing flag entry counts as no bits and gives UnknownProperty.
	 * Bits are tested in the order string, pointer, bool, int, long, byte array, callback, and the
	 * first hit wins.
	 */
	public int getType (String key){
		String name=null;
		int type;
		
		name = (String) m_PropertyKeys.get(key);
		if ((name==null) || (name.length()==0)){
			return UnknownProperty;
		}
		else{
			if (m_PropertyFlags.getProperty(name)==null){
					type = 0;
			}
			else{
				type = Integer.valueOf(m_PropertyFlags.getProperty(name)).intValue();
			}
				
			if ((type & PROPERTYFLAG_STRING)!=0){
				return StringProperty;
			}
			if ((type & PROPERTYFLAG_PTR)!=0){
				return PointerProperty;
			}
			if ((type & PROPERTYFLAG_BOOL)!=0){
				return BoolProperty;
			}
			if ((type & PROPERTYFLAG_INT)!=0){
				return IntProperty;
			}
			if ((type & PROPERTYFLAG_LONG)!=0){
				return LongProperty;
			}
			if ((type & PROPERTYFLAG_BYTEARRAY)!=0){
				return ByteArrayProperty;
			}
			if ((type & PROPERTYFLAG_CALLBACK)!=0){
				return CallbackProperty;
			}
			return UnknownProperty;
		}
	}
		
	
	
	/**
	 * Registers or re-registers a property. A null key returns false, and a null name returns true
	 * without registering anything. The internal name is section followed by name, so a null
	 * section becomes the text "null" by string concatenation.
	 */
	public boolean initializeProperty (	String key, 
												int type, 
												String section,
												String name, 
												String description, 
												String[] options,
												String format, 
												boolean set, 
												boolean get)
	{
		String keyname;
		int base_flag = 0;
		
		if (key == null ){
			return false;
		}
		if (name == null){
			return true;
		}
		// Example: key "w", IntProperty, section "S", name "Width", set true and get false give
		// internal name "SWidth" and flags 1|8|2 = 11.
		base_flag = PROPERTYFLAG_NULL;
		switch (type){
			case IntProperty:
				base_flag |= PROPERTYFLAG_INT;
				break;
			case BoolProperty:
				base_flag |= PROPERTYFLAG_BOOL;
				break;
			case StringProperty:
				base_flag |= PROPERTYFLAG_STRING;
				break;
			case PointerProperty:
				base_flag |= PROPERTYFLAG_PTR;
				break;
			case ByteArrayProperty:
				base_flag |= PROPERTYFLAG_BYTEARRAY;
				break;
			case CallbackProperty:
				base_flag |= PROPERTYFLAG_CALLBACK;
				break;
			case LongProperty:
				base_flag |= PROPERTYFLAG_LONG;
				break;
			// An unknown type code adds no type bit, so getType later reports UnknownProperty and
			// setProperty stores no value.
			default:
				break;
		}
		if (set == true){
			base_flag |= PROPERTYFLAG_SET;
		}
		if (get == true){
			base_flag |= PROPERTYFLAG_GET;
		}
		description = description != null ? description : "";
		options = options != null ? options : new String[0];
		format = format != null ? format : "";
		m_PropertyDescriptions.put(section+name,description);
		m_PropertyOptions.put(section+name,options);
		m_PropertyFormats.put(section+name,format);
		m_PropertyNames.put(section+name,section+name);
		keyname = section+name;
		// Several keys may point at the same internal name. Registering a key again replaces its
		// mapping.
		m_PropertyKeys.put(key,keyname);
		m_PropertyFlags.put(section+name,new String(String.valueOf(base_flag)));
		// Any earlier value is dropped, so re-registering resets the property to its type default.
		m_PropertyValues.remove(section+name);
		return true;
	}
	
	/**
	 * Returns false for an unknown key or missing flags. Otherwise it tests the GET bit.
	 */
	public boolean isGetProperty(String key){
		String name=null;
		int type;
		name = (String) m_PropertyKeys.get(key);
		
		
		if ((name==null) || (name.length()==0)){
			return false;
		}
		else{
			String value = m_PropertyFlags.getProperty(name);
			if ( value == null ){
				return false;
			}
			else{
				type = Integer.valueOf(value).intValue();
			}
			if ((type & PROPERTYFLAG_GET)!=0){
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Like isGetProperty, but for the SET bit. readProperties and writeProperties use it to filter
	 * keys.
	 */
	public boolean isSetProperty(String key){
		String name = null;
		int type;
		name = (String) m_PropertyKeys.get(key);
		if ((name==null) || (name.length()==0)){
			return false;
		}
		else{
			String value = m_PropertyFlags.getProperty(name);
			if ( value == null ){
				return false;
			}
			else
			{
				type = Integer.valueOf(value).intValue();
			}
			if ((type & PROPERTYFLAG_SET)!=0){
				return true;
			}
			return false;
		}
	}
	
	/**
	 * A missing file is not an error: nothing is set and true is returned. Only settable keys with
	 * non-empty values are applied. They are converted to the property's type as setProperty does.
	 */
	public boolean readProperties(String inifilename, String section){
    JInifile inifile		 = new JInifile();
    try {
    	InputStream is = new FileInputStream(inifilename);
      if ( inifile.read(is) == false ) {
      	return false;
      } 
      else {
      	is.close();
				if ( inifile.getSection(section)!=null )
				{
					Properties properties = inifile.getSection(section);
					Enumeration keys = properties.keys();
					while ( keys.hasMoreElements()){
						String key 	  = (String)keys.nextElement();
						String value = properties.getProperty(key);
						// Section entries are matched as public keys, the same keys given to
						// initializeProperty.
						if ( isSetProperty(key) == true && value.length() > 0 ){
		  	    	Trace.trace("setting Property [" + section + "] " + key + "=" + value + " from Inifile " + inifilename + "\n");
	  	  	    setProperty(key, value);
						}
					}
				}	    
			}
		} catch (FileNotFoundException e)	{
			Trace.trace("no inifile, setting no properties\n");
			return true;			
		}	catch (Exception e) { 
			return false;
		} 
	  return true;
	}
	
	
	/**
	 * Unknown keys are ignored silently. The SET flag is not checked here, only by the inifile
	 * methods.
	 */
	public void setProperty (String key, Object val){
		String name;
		int type;
		name = (String) m_PropertyKeys.get(key);
		if ((name==null) || (name.length()==0)){
			return;
		}
		else{
			if (m_PropertyFlags.getProperty(name)==null){
				type = PROPERTYFLAG_NULL;
			}
			else{
				type = Integer.valueOf(m_PropertyFlags.getProperty(name)).intValue();
			}
			
			// A null value clears the stored value and marks the property unset, so the getters
			// return the type default again.
			if(val==null){
				m_PropertyValues.remove(name);
				m_PropertyFlags.put(name,new String(String.valueOf(type|PROPERTYFLAG_NULL)));
			}
			else{
				// The value is converted by the first matching type bit. Example: flags "15" and
				// val "42" store Helper.getInteger("42") and change the flags to "14".
				if ((type & PROPERTYFLAG_BOOL)>0){
					m_PropertyValues.put(name,Helper.getBoolean(val));
				}
				else if ((type & PROPERTYFLAG_INT)>0){
					m_PropertyValues.put(name,Helper.getInteger(val));
				}
				else if ((type & PROPERTYFLAG_LONG)>0){
					m_PropertyValues.put(name,Helper.getLong(val));
				}
				else if ((type & PROPERTYFLAG_STRING)>0){
					m_PropertyValues.put(name,Helper.getString(val));
				}
				else if ((type & PROPERTYFLAG_BYTEARRAY)>0){
					m_PropertyValues.put(name,Helper.getByteArray(val));
				}
				else if ((type & (PROPERTYFLAG_PTR|PROPERTYFLAG_CALLBACK))>0){
					m_PropertyValues.put(name,Helper.getLong(val));
				}
				// The NULL bit is cleared even when no type bit matched and nothing was stored.
				// getProperty then returns null.
				m_PropertyFlags.put(name,new String(String.valueOf(type&~PROPERTYFLAG_NULL)));
			}
		}
	}
	
	/**
	 * The existing file is read first so that other sections survive. A missing file starts an
	 * empty inifile. Only the given section is replaced, and only with non-empty, settable values,
	 * under their public keys. Booleans are written as 1 or 0, the form readProperties takes back.
	 * Byte arrays are left out, as the inifile cannot hold them.
	 */
	public boolean writeProperties(String inifilename, String section){
    JInifile inifile	 = new JInifile();
    File inafile=new File(inifilename);
	  try{
	    // The inner try lets a missing file start an empty inifile, while any other read error
	    // fails the whole write.
	    try {
	    	InputStream is = new FileInputStream(inafile.getAbsolutePath());
	      if ( inifile.read(is) == false )
	        return false;
	      is.close();
			}
			catch (FileNotFoundException e) {
    	}
      catch (Exception e) {
        return false;
      }
      
			inifile.removeSection(section);
			Set keys = m_PropertyKeys.keySet();
			for (Iterator it=keys.iterator();it.hasNext();){
				String key = (String) it.next();
				// Values are looked up by internal name. An unset property gives null, which
				// becomes empty and is skipped.
				Object value = m_PropertyValues.get(m_PropertyKeys.getProperty(key));
				String val = value == null || value instanceof byte[] ? "" : value instanceof Boolean ? Helper.getInteger(value).toString() : value.toString();
				if ( val.length() > 0 && isSetProperty(key)){
    	    Trace.trace("adding [" + section + "] " + key + "=" + val + " to Inifile " + inafile.getAbsolutePath() + "\n");
					inifile.addEntry(section, key, val);
				}
			}
	    // The whole file is rewritten with the merged contents.
	    OutputStream os = new FileOutputStream(inafile.getAbsolutePath());
	    if ( inifile.write(os) == false )
	      return false;
	    os.close();
	  } catch (Exception e) {
	    return false;
	  } 
	  return true;
	}
	
	/**
	 * Fills the given table with one JComodProperty snapshot per public key in m_PropertyKeys.
	 * Existing entries with the same key are overwritten. Always returns true.
	 */
	public boolean get(Hashtable pHash){
		// Values come from getProperty, so unset properties appear with their type defaults. The
		// type label is chosen from getType.
		for(Enumeration it = m_PropertyKeys.keys();it.hasMoreElements();){
			String strBuf = (String)it.nextElement();
			String name = getPropertyName(strBuf);
			String type = new String();
			switch(getType(strBuf)){
				case BoolProperty :
						type = "Boolean";
					break;
				case IntProperty :
						type = "Integer";
					break;
				case StringProperty :
						type = "String";
					break;
				case PointerProperty :
						type = "Integer";
					break;
				case ByteArrayProperty :
						type = "byte[]";
					break;
				case CallbackProperty :
						type = "Integer";
					break;
				case LongProperty :
						type = "Long";
					break;
				default:
					   type = "invalid";
			}
			Object value =  getProperty(strBuf);
			String description,format;
			String[] options;
			description = getPropertyDescription(strBuf);
			options = getPropertyOptions(strBuf);
			format = getPropertyFormat(strBuf);
			// The options array passed here is the registry's own. Otherwise the snapshot is
			// detached, and later setProperty calls do not change it.
			pHash.put(strBuf,
					new JComodProperty(strBuf,
										name,
										type,
										value,
										description,
										options,
										format,
										isSetProperty(strBuf),
										isGetProperty(strBuf)));
		}
		return true;
	}

	/**
	 * Applies each entry's value through setProperty under its table key. Unregistered keys are
	 * ignored, and a null value marks the property unset. Every entry must be a JComodProperty, or
	 * the cast throws.
	 */
	public boolean set(Hashtable pHash){
		for(Enumeration it = pHash.keys();it.hasMoreElements();){
			String strBuf = (String)it.nextElement();
			this.setProperty(strBuf,((JComodProperty)pHash.get(strBuf)).getValue());
		}
		return true;
	}
}

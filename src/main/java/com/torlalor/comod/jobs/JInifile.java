/*
 * Holds INI-style data as named sections, each a Properties table of string keys and values, and
 * moves it to and from byte streams. read parses section headers and key=value lines and stores
 * them through addEntry, and write emits the same shape, so loaded data can be edited with the add
 * and remove methods and written back. Every method works on the one section table.
 */
package com.torlalor.comod.jobs;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

public class JInifile
{

    /**
     * Maps each section name to its Properties; Hashtable rejects nulls, so a null section, key or
     * value given to addEntry throws NullPointerException.
     */
    protected Hashtable m_Sections;

    public JInifile()
    {
        m_Sections = new Hashtable();
    }

    /**
     * Creates the section on first use; a key already in the section gets its value replaced.
     */
    public void addEntry(String sSection, String sKey, String sValue)
    {
        Properties prpSection = (Properties)m_Sections.get(sSection);
        if(prpSection == null)
        {
            prpSection = new Properties();
            m_Sections.put(sSection, prpSection);
        }
        prpSection.put(sKey, sValue);
    }

    /**
     * Returns the stored Properties itself, so edits to it show up in later writes; null when the
     * section is absent.
     */
    public Properties getSection(String sSection)
    {
        return (Properties)m_Sections.get(sSection);
    }

    /**
     * Text before the first '[' is skipped. Returns false when a '[' has no matching ']' or the
     * stream cannot be read.
     * Example: "[a]\r\nx = 1\r\n" gives section "a", key "x", value "1".
     */
    public boolean read(InputStream in)
    {
        try {

            // Reads to the end of the stream. The bytes are decoded with the platform default
            // charset.
            String sAll = new String(in.readAllBytes());

            while(sAll.indexOf('[') >= 0)
            {
                sAll = sAll.substring(sAll.indexOf('['));
                if(sAll.indexOf(']') >= 0)
                {
                    String sSection = sAll.substring(1, sAll.indexOf(']'));
                    // A header split over lines still gives one name, e.g. "[my\r\nsec]" becomes
                    // "my  sec".
                    sSection = sSection.replace('\r', ' ').replace('\n', ' ');
                    sSection = sSection.trim();
                    sAll = sAll.substring(sAll.indexOf(']') + 1);
                    // Entries are read while an '=' remains past index zero and either no '['
                    // remains or that '=' lies before the next ']'.
                    while(sAll.indexOf('=') > 0 && (sAll.indexOf('[') < 0 || sAll.indexOf('=') < sAll.indexOf(']')))
                    {
                        if(sAll.indexOf('=') < 0)
                            return true;
                        String sName = sAll.substring(0, sAll.indexOf('=')).replace('\r', ' ').replace('\n', ' ').trim();
                        sAll = sAll.substring(sAll.indexOf('=') + 1);
                        // The value runs to the next newline and is trimmed; a last value with no
                        // newline after it is kept as is, spaces included.
                        String sValue = sAll.indexOf('\n') < 0 ? sAll : sAll.substring(0, sAll.indexOf('\n')).replace('\r', ' ').replace('\n', ' ').trim();
                        sAll = sAll.indexOf('\n') < 0 ? "" : sAll.substring(sAll.indexOf('\n') + 1);
                        addEntry(sSection, sName, sValue);
                    }
                } else
                {
                    return false;
                }
            }

        }
        catch(IOException ex) { return false; }
        return true;
    }

    public void removeAll()
    {
        m_Sections.clear();
    }

    /**
     * The section must exist, since its Properties is used without a null check; a missing key
     * changes nothing.
     */
    public void removeEntry(String sSection, String sKey)
    {
        Properties prpSection = (Properties)m_Sections.get(sSection);
        prpSection.remove(sKey);
    }

    public void removeSection(String sSection)
    {
        m_Sections.remove(sSection);
    }

    /**
     * Sections and keys come out in Hashtable order, not insertion order. Lines end in "\r\n" and
     * a blank line follows each section. Returns false when the stream cannot be written.
     */
    public boolean write(OutputStream out)
    {
        Enumeration eSections = m_Sections.keys();
        do
        {
            if(!eSections.hasMoreElements())
                break;
            try {
                String sSection = (String)eSections.nextElement();
                Properties prpSection = (Properties)m_Sections.get(sSection);
                out.write(("[" + sSection + "]\r\n").getBytes());
                Enumeration eEntries = prpSection.keys();
                do
                {
                    if(!eEntries.hasMoreElements())
                        break;
                    String sKey = (String)eEntries.nextElement();
                    String sValue = (String)prpSection.get(sKey);
                    out.write((sKey + "=" + sValue + "\r\n").getBytes());
                } while(true);
                // A section with no entries still yields its header and this blank line; all bytes
                // use the platform default charset.
                out.write("\r\n".getBytes());
            }
            catch(IOException ex) { return false; }
        }while(true);
        return true;
    
	}
}

package de.torlalor.jcomod.util;

import java.io.File;
import java.io.FilenameFilter;

/**
 * File name filter which accepts only directories.
 */
public class DirectoryFilenameFilter implements FilenameFilter {

	public boolean accept(File dir, String name) {
		// Tests the path joined from dir and name, not the name alone.
		return new PathString(dir, name).isDirectory();
	}
}

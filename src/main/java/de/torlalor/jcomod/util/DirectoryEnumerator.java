package de.torlalor.jcomod.util;

import java.io.File;
import java.util.Enumeration;
import java.util.NoSuchElementException;

/**
 * This class may be used to enumerate all files in a directory that match a
 * mask. It allows to specify the directory with the first files.
 * 
 * 
 */
public class DirectoryEnumerator implements Enumeration {

	/** First directory to be scanned. */
	private String m_StartDir;

	/** Mask for files of interest. */
	private String m_Mask;

	/** Scan sub dirs as well. */
	private boolean m_ScanSubDirs;

	/** Queue of directories to scan. */
	private Queue m_Dirs;

	/** Current index of file. */
	private int m_FileIndex;

	/** Current list of files in the current subdirector. */
	private String[] m_Files;

	/** Current relative to m_StartDir subdirectory. */
	private String m_SubDir;

	/**
	 * Constructor. Equivalent to DirectoryEnumerator(".", mask, false)
	 * 
	 * @param mask
	 *            File name mask.
	 */
	public DirectoryEnumerator(String mask) {
		construct(".", mask, false);
	}

	/**
	 * Constructor. Equivalent to DirectoryEnumerator(".", mask, recurse)
	 * 
	 * @param mask
	 *            File name mask.
	 * @param recurse
	 *            Recurse directories.
	 */
	public DirectoryEnumerator(String mask, boolean recurse) {
		construct(".", mask, recurse);
	}

	/**
	 * Constructor.
	 * 
	 * @param mask
	 *            File name mask.
	 * @param startDir
	 *            Start directory.
	 * @param recurse
	 *            Descend into subdirectories.
	 */
	public DirectoryEnumerator(String startDir, String mask, boolean recurse) {
		construct(startDir, mask, recurse);
	}

	/**
	 * Common constructor.
	 * 
	 * @param mask
	 *            File name mask.
	 * @param startDir
	 *            Start directory.
	 * @param recurse
	 *            Descend into subdirectories.
	 */
	private void construct(String startDir, String mask, boolean recurse) {
		m_Mask = mask;
		m_ScanSubDirs = recurse;
		m_FileIndex = 0;
		m_StartDir = startDir;
		m_Dirs = new Queue();
		// The empty relative path stands for the start directory itself, so it is always read
		// first.
		m_Dirs.putElement("");
	}

	/**
	 * @see java.util.Enumeration#hasMoreElements()
	 */
	public boolean hasMoreElements() {
		// This call is what loads files. On a fresh instance, nextElement without a prior
		// hasMoreElements throws NoSuchElementException.
		findNextFiles();
		if (m_Files != null && m_FileIndex < m_Files.length)
			return true;
		return false;
	}

	/**
	 * @see java.util.Enumeration#nextElement()
	 * @return Next file path.
	 */
	public Object nextElement() throws NoSuchElementException {
		// The path is joined from the start directory, the relative subdirectory and the file
		// name.
		if (m_Files != null && m_FileIndex < m_Files.length)
			return new File(new File(m_StartDir, m_SubDir), m_Files[m_FileIndex++])
					.getPath();
		else
			throw new NoSuchElementException();
	}

	/**
	 * Find next list of files (our current list is empty). Without recursion
	 * only the start directory is read.
	 */
	private void findNextFiles() {
		// Without recursion, m_SubDir is null only before the first read, so only the start
		// directory is read. Directories with no matching files are skipped until one yields
		// files.
		while ((m_Files == null || m_FileIndex >= m_Files.length)
				&& (m_ScanSubDirs || m_SubDir == null) && !m_Dirs.isEmpty()) {
			m_SubDir = (String) m_Dirs.getElement();
			readDirectory();
		} // of while no file there
	}

	/**
	 * Read directory and store new sub directories on the queue.
	 */
	private void readDirectory() {
		File dir = new File(m_StartDir, m_SubDir);

		// list returns null for an unreadable or missing directory, and the loop treats that as
		// empty.
		m_Files = dir.list(new MaskFilenameFilter(m_Mask));
		m_FileIndex = 0;

		// maintain the directory list
		// += all sub directories
		String[] list = dir.list(new DirectoryFilenameFilter());
		int i = 0;

		while (list != null && i < list.length) {
			// Names below the start directory are queued bare, and deeper ones are joined, e.g. a
			// then a/b. The queue makes the scan breadth first.
			if (m_SubDir.length() <= 0)
				m_Dirs.putElement(list[i]);
			else
				m_Dirs.putElement(new File(m_SubDir, list[i]).getPath());
			++i;
		} // of while
	}
}

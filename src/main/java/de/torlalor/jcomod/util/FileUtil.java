package de.torlalor.jcomod.util;

import de.torlalor.jcomod.util.trace.Trace;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class FileUtil {

	/**
	 * Recursive calls pass this public mutable flag, so changing it controls descent below the
	 * first level.
	 */
	public static boolean RECURSIVE = true;

	/**
	 * Opening either stream happens outside the try, so a missing source throws instead of
	 * returning false. A target that cannot be opened closes the source before it throws.
	 */
	public static boolean copy(File fi, File fo) throws FileNotFoundException {
		InputStream i = new FileInputStream(fi);
		OutputStream o;
		try {
			o = new FileOutputStream(fo);
		} catch (FileNotFoundException e) {
			try {
				i.close();
			} catch (IOException e2) {
			}
			throw e;
		}

		try {
			PipedInputStream pipe = new PipedInputStream();
			PipedOutputStream pipeout = new PipedOutputStream(pipe);

			// Each end of the pipe is used by its own thread, as piped streams require. Both
			// threads are joined before the output is flushed and closed.
			ReadThread r = new ReadThread("reader", i, pipeout);
			ReadThread w = new ReadThread("writer", pipe, o);
			r.start();
			w.start();
			r.join();
			w.join();
			o.flush();
			o.close();
			// An error in either thread leaves the target incomplete.
			if (r.error != null || w.error != null) {
				return false;
			}

		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			try {
				i.close();
				o.close();
			} catch (IOException e) {
			}
		}

		return true;
	}

	public static boolean copyByteArrayToFile(byte[] ba, File fo) {
		FileOutputStream o = null;
		boolean copied = false;

		try {
			// Returns false when opening or writing fails. A failure while closing is traced but
			// does not change the result.
			o = new FileOutputStream(fo);
			o.write(ba);
			copied = true;
		} catch (IOException e) {
			Trace.trace("Error writing file [" + fo.getAbsolutePath() + "]");
		} finally {
			if (o != null) {
				try {
					o.flush();
					o.close();
				} catch (IOException e) {
					Trace.trace("Error closing file [" + fo.getAbsolutePath() + "]");
				}
			}
		}

		return copied;
	}

	public static File copyByteArrayToFile(byte[] ba, String path,
			String fileName) {
		File rootDir = new File(path);
		// The result of mkdirs is not checked. A directory that cannot be created shows up as a
		// null return.
		rootDir.mkdirs();

		File fo = new File(rootDir, fileName);
		boolean copied = FileUtil.copyByteArrayToFile(ba, fo);

		if (copied) {
			return fo;
		} else {
			return null;
		}
	}

	/**
	 * given a directory, return a sorted list of all the Files in that directory
	 * and, if requested, all subdirectories underneath it
	 * 
	 * @param root -
	 *            directory to search underneath
	 * @param filter -
	 *            filter for the files to list, or null for all files
	 * @param recursive -
	 *            descend into subdirectories
	 * @throws FileNotFoundException
	 */
	public static List getFileListing(File root, FileFilter filter,
			boolean recursive) throws FileNotFoundException {
		FileUtil.validateDirectory(root);
		List fileList = new ArrayList();

		// Validation runs first, so listFiles is not expected to return null here.
		Iterator i = java.util.Arrays.asList(root.listFiles()).iterator();
		while (i.hasNext()) {
			File aFile = (File) i.next();

			// Directories are descended into; they themselves are never listed, and the filter is
			// never applied to them. Special files and links that lead nowhere are listed as files.
			if (recursive && aFile.isDirectory()) {
				fileList.addAll(getFileListing(aFile, filter, RECURSIVE));
			} else {

				if (filter == null) {
					fileList.add(aFile);
				} else {

					if (filter.accept(aFile)) {
						fileList.add(aFile);
					}
				}

			}
		}

		// Sorts by File natural order, i.e. by path, at every level.
		Collections.sort(fileList);
		return fileList;
	}

	/**
	 * Returns null on any failure and an empty array for an empty file.
	 */
	public static byte[] readFile(String dir, String fileName) {
		byte[] content = null;
		InputStream is = null;
		ByteArrayOutputStream os = null;

		try {
			File f = new File(dir, fileName);
			is = new FileInputStream(f);
			os = new ByteArrayOutputStream();

			int count = 0;
			byte[] buf = new byte[8192];
			while ((count = is.read(buf)) != -1) {
				os.write(buf, 0, count);
			}

			os.flush();

			content = os.toByteArray();
		} catch (Exception e) {
			Trace.trace("Error reading file", e);
		} finally {
			try {
				if (is != null)
					is.close();
				if (os != null)
					os.close();
			} catch (Exception e1) {
				Trace.trace("Error closing file stream", e1);
			}
		}

		return content;
	}

	/**
	 * given a File input parameter, makes sure that it is a valid directory, and
	 * does not represent a file on the file system. Specifically, make sure that
	 * 1) the File is not null 2) the File actually exists 3) the File is a
	 * directory, not a file 4) we can read the contents of the directory.
	 * 
	 * @param directory
	 *            File object that is being tested to see if it is a valid
	 *            directory.
	 * @throws FileNotFoundException
	 */
	private static void validateDirectory(File directory)
			throws java.io.FileNotFoundException {

		if (null == directory) {
			throw new IllegalArgumentException("Directory should not be null.");
		}

		if (!directory.exists()) {
			throw new java.io.FileNotFoundException("Directory does not exist: "
					+ directory);
		}

		if (!directory.isDirectory()) {
			throw new IllegalArgumentException("Is not a directory: " + directory);
		}

		if (!directory.canRead()) {
			throw new IllegalArgumentException("Directory cannot be read: "
					+ directory);
		}
	}

	static class ReadThread extends Thread implements Runnable {
		InputStream i = null;
		OutputStream o = null;
		String name = null;
		Exception error = null;

		ReadThread(String name, InputStream i, OutputStream o) {
			this.i = i;
			this.o = o;
			this.name = name;
		}

		public void run() {
			// Copies in 512-byte chunks until end of stream, then closes the output, so that the
			// reading end of a pipe sees the end too. An exception ends the loop and is kept in error.
			byte[] buf = new byte[512];
			try {
				for (;;) {
					int count = i.read(buf);

					if (count == -1) {
						break;
					}

					o.write(buf, 0, count);
				} // for
				o.close();
			} catch (Exception e) {
				error = e;
			}
		}
	}
}

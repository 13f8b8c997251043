/*
 * Tests the util package: mask matching with DirectoryEnumerator and PathString, FileUtil copying,
 * reading and listing, iterative search over a Swing document and a plain list, CheckedProperties,
 * Queue, ObservableStatusString and the chained exceptions. Files are built in JUnit temporary
 * folders by the write helper. Open handles are checked through /proc/self/fd, so those checks
 * need Linux. Each search test drives one shared engine with constraints that record the lines
 * they accept, so the order of recorded lines shows where each search resumed.
 */
package de.torlalor.jcomod.util;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.file.Files;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.Properties;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.text.BadLocationException;
import javax.swing.text.Element;
import javax.swing.text.PlainDocument;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class UtilTest
{
	static File write(File dir, String name, String text) throws IOException
	{
		File f = new File(dir, name);
		// Creates any missing parent folders, so a name such as sub/deeper/c.par can be written in
		// one call.
		f.getParentFile().mkdirs();
		Files.writeString(f.toPath(), text);
		return f;
	}

	static Set<String> enumerate(DirectoryEnumerator e)
	{
		Set<String> names = new TreeSet<>();
		// A TreeSet makes the result independent of the order in which folders are listed.
		while (e.hasMoreElements())
			names.add((String) e.nextElement());
		return names;
	}

	@Test
	void directoryEnumeratorFindsFilesByMask(@TempDir File dir) throws Exception
	{
		for (String name : new String[] { "a.par", "my.parameters.par", "a.txt", "sub/b.PAR", "sub/deeper/c.par" })
			write(dir, name, "x");
		// A folder whose name matches the mask must not be listed, since only files are returned.
		new File(dir, "folder.par").mkdir();
		String d = dir.getPath() + "/";
		// Without recursion only the top-level files come back. With recursion, sub/b.PAR is found
		// too, which shows that matching ignores case; the .txt file never matches.
		assertEquals(Set.of(d + "a.par", d + "my.parameters.par"), enumerate(new DirectoryEnumerator(d, "*.par", false)));
		assertEquals(Set.of(d + "a.par", d + "my.parameters.par", d + "sub/b.PAR", d + "sub/deeper/c.par"),
				enumerate(new DirectoryEnumerator(d, "*.par", true)));
	}

	@Test
	void directoryEnumeratorWithMaskOnlyListsTheWorkingFolder()
	{
		// Given only a mask, the working folder is searched and the names carry a ./ prefix; the
		// test expects pom.xml to be the only XML file there.
		assertEquals(Set.of("./pom.xml"), enumerate(new DirectoryEnumerator("*.xml"))); // tests run in the project's root
	}

	@Test
	void maskMatching()
	{
		// An asterisk matches any run of characters, including an empty one, and a question mark
		// matches exactly one character. Matching ignores case, and a folder part must match too,
		// as x/ matches X/.
		String[][] matches = { { "*.par", "my.parameters.par" }, { "*.txt", "a.txt.txt" }, { "*.TXT", "readme.txt" },
				{ "A?C", "abc" }, { "*?.par", "ab.par" }, { "*a?b", "axxayb" }, { "a*", "a" }, { "*", "" }, { "x/*.par", "X/a.par" } };
		for (String[] m : matches)
			assertTrue(new PathString(m[0]).isMatchedBy(new File(m[1])), m[0] + " " + m[1]);
		// The mask must cover the whole name, so a trailing .bak misses. A question mark cannot
		// match nothing, so A?C misses ac and *?.par misses .par.
		String[][] misses = { { "*.par", "a.par.bak" }, { "A?C", "ac" }, { "*?.par", ".par" }, { "a*b", "ab.c" }, { "x/*.par", "y/a.par" } };
		for (String[] m : misses)
			assertFalse(new PathString(m[0]).isMatchedBy(new File(m[1])), m[0] + " " + m[1]);
	}

	@Test
	void fileUtilCopiesReadsAndLists(@TempDir File dir) throws Exception
	{
		File source = write(dir, "in/source.txt", "some text");
		// copy reports success as true; readFile takes the folder and the name separately and
		// returns the bytes.
		assertTrue(FileUtil.copy(source, new File(dir, "in/copy.txt")));
		assertEquals("some text", new String(FileUtil.readFile(dir + "/in", "copy.txt")));
		// copyByteArrayToFile creates out/deep itself and returns the file it wrote.
		File made = FileUtil.copyByteArrayToFile("bytes".getBytes(), dir + "/out/deep", "made.bin");
		assertEquals("bytes", Files.readString(made.toPath()));
		// A missing file gives null rather than an exception.
		assertNull(FileUtil.readFile(dir.getPath(), "missing.txt"));
		// A null filter takes every file, recursively, in the order in/copy.txt, in/source.txt,
		// out/deep/made.bin; folders themselves are left out.
		assertEquals(List.of(new File(dir, "in/copy.txt"), source, made), FileUtil.getFileListing(dir, null, true));
		assertEquals(List.of(made), FileUtil.getFileListing(dir, f -> f.getName().endsWith(".bin"), true));
		// Neither file appears among this process's open descriptors, so copy closed both streams.
		assertFalse(isOpen(source) || isOpen(new File(dir, "in/copy.txt")));
	}

	/** Whether this program holds f open (Linux: /proc/self/fd). */
	static boolean isOpen(File f) throws IOException
	{
		// Each entry in /proc/self/fd links to an open file; canonical paths resolve that link so
		// it can equal the path of f.
		for (File fd : new File("/proc/self/fd").listFiles())
			if (f.getCanonicalPath().equals(fd.getCanonicalPath()))
				return true;
		return false;
	}

	@Test
	void fileUtilReportsAFailedCopyAndListsLinksThatLeadNowhere(@TempDir File dir) throws Exception
	{
		File source = write(dir, "source.txt", "some text");
		// A failed write gives false, while a target folder that does not exist throws
		// FileNotFoundException; in both cases the source must end up closed.
		assertFalse(FileUtil.copy(source, new File("/dev/full"))); // every write fails: no space left
		assertThrows(java.io.FileNotFoundException.class, () -> FileUtil.copy(source, new File(dir, "missing/copy.txt")));
		assertFalse(isOpen(source));
		// A symbolic link whose target does not exist is still listed, next to the real file.
		File link = Files.createSymbolicLink(new File(dir, "gone").toPath(), new File(dir, "nowhere").toPath()).toFile();
		assertEquals(List.of(link, source), FileUtil.getFileListing(dir, null, true));
	}

	/** Matches document lines containing the search text, and keeps those it matched. */
	static class LineConstraint extends IterativeTextSearchConstraint
	{
		/**
		 * Lines are recorded in the order they were accepted.
		 */
		final List<String> found = new ArrayList<>();

		LineConstraint(String text, int direction)
		{
			super(text, direction, false, true);
		}

		public boolean isSatisfiedBy(Object candidate)
		{
			try
			{
				Element e = (Element) candidate;
				// A null candidate counts as an empty line. Otherwise the element's text is cut
				// from its document and trimmed to drop the newline.
				String line = candidate == null ? "" : e.getDocument().getText(e.getStartOffset(), e.getEndOffset() - e.getStartOffset()).trim();
				// ArrayList.add always returns true, so the add records the match without changing
				// the answer, and it runs only after contains succeeded.
				return line.contains(m_Searchee) && found.add(line);
			}
			catch (BadLocationException x)
			{
				// Rethrown unchecked because isSatisfiedBy declares no checked exception.
				throw new IllegalStateException(x);
			}
		}
	}

	@Test
	void searchFindsLinesForwardsBackwardsAndBoth() throws Exception
	{
		PlainDocument doc = new PlainDocument();
		doc.insertString(0, "alpha\nbeta\ngamma\nbeta two", null);
		// The list exposes the document's leaf elements, one per line, through FilterListIterator;
		// get and size carry no data.
		List<Object> lines = new AbstractList<Object>()
		{
			public ListIterator<Object> listIterator()
			{
				return new FilterListIterator(doc, e -> ((Element) e).isLeaf());
			}
			public Object get(int i) { throw new UnsupportedOperationException(); }
			public int size() { return 0; }
		};
		SearchEngine engine = new SearchEngine(new IterativeSearch(lines));
		LineConstraint forward = new LineConstraint("a", IterativeSearch.DIRECTION_FORWARD);
		// Three forward searches for "a" move one match at a time through alpha, beta and gamma,
		// so beta two is not reached yet.
		assertTrue(engine.search(forward) && engine.search(forward) && engine.search(forward));
		assertEquals(List.of("alpha", "beta", "gamma"), forward.found);
		LineConstraint backward = new LineConstraint("alpha", IterativeSearch.DIRECTION_BACKWARD);
		// Searching backward from where the forward search stopped finds alpha, and the next call
		// has nothing left before it.
		assertTrue(engine.search(backward));
		assertFalse(engine.search(backward));
		LineConstraint both = new LineConstraint("beta", IterativeSearch.DIRECTION_BOTH);
		// After this single call the constraint has accepted both beta and beta two.
		assertTrue(engine.search(both));
		assertEquals(List.of("beta", "beta two"), both.found);
		// After reset, a term that no line contains gives false.
		engine.reset();
		assertFalse(engine.search(new LineConstraint("delta", IterativeSearch.DIRECTION_FORWARD)));

		// Only the first line's element passes the filter, so the iterator ends after it.
		FilterListIterator first = new FilterListIterator(doc, e -> ((Element) e).isLeaf() && ((Element) e).getStartOffset() == 0);
		assertNotNull(first.next());
		assertFalse(first.hasNext());
	}

	static IterativeTextSearchConstraint text(String searchee, int direction)
	{
		return new IterativeTextSearchConstraint(searchee, direction, false, true)
		{
			public boolean isSatisfiedBy(Object candidate)
			{
				// Matches on the candidate's text, so on a plain list each element string is
				// tested directly; null never matches.
				return candidate != null && candidate.toString().contains(m_Searchee);
			}
		};
	}

	@Test
	void searchOnAPlainListStartsBackwardsAtItsEndAndStopsAtEitherEnd()
	{
		IterativeSearch search = new IterativeSearch(List.of("alpha", "beta", "gamma"));
		// A fresh backward search starts at the list's end, so it finds gamma first, and the next
		// call finds nothing earlier that holds it.
		assertTrue(search.search(text("gamma", IterativeSearch.DIRECTION_BACKWARD)));
		assertFalse(search.search(text("gamma", IterativeSearch.DIRECTION_BACKWARD)));
		search.reset();
		// After reset, a forward search finds beta once, and the next call looks past it and
		// fails.
		assertTrue(search.search(text("beta", IterativeSearch.DIRECTION_FORWARD)));
		assertFalse(search.search(text("beta", IterativeSearch.DIRECTION_FORWARD)));
		// Searching in both directions finds "a" in some element, while delta is in none.
		assertTrue(search.search(text("a", IterativeSearch.DIRECTION_BOTH)));
		assertFalse(search.search(text("delta", IterativeSearch.DIRECTION_BOTH)));
	}

	@Test
	void checkedPropertiesTakeOnlySupportedNames()
	{
		CheckedProperties p = new CheckedProperties(new String[] { "printer", "copies", "" });
		p.setProperty("printer", "lp0");
		// setProperty rejects an unsupported name, while setPropertiesFiltered silently drops it
		// and keeps copies.
		assertThrows(IllegalArgumentException.class, () -> p.setProperty("colour", "red"));
		Properties more = new Properties();
		more.setProperty("copies", "2");
		more.setProperty("colour", "red");
		p.setPropertiesFiltered(more);
		assertEquals("2", p.getProperty("copies"));
		assertNull(p.getProperty("colour"));
		// The copy constructor keeps the values already set.
		assertEquals("lp0", new CheckedProperties(p).getProperty("printer"));
		// setPropertyUnchecked skips the name check, and a null value is read back as an empty
		// string.
		p.setPropertyUnchecked("colour", null);
		assertEquals("", p.getProperty("colour"));
		// Building from properties that hold an unsupported name throws instead of filtering it.
		assertThrows(IllegalArgumentException.class, () -> new CheckedProperties(new String[] { "printer" }, more));
	}

	@Test
	void queueAndObservableStrings()
	{
		Queue q = new Queue();
		q.putElement("first");
		q.putElement("second");
		// Elements come out in the order they were put in.
		assertEquals("first", q.getElement());
		assertEquals("second", q.getElement());
		assertTrue(q.isEmpty());

		ObservableStatusString status = new ObservableStatusString();
		List<String> seen = new ArrayList<>();
		// The observer receives the text as argument and reads the state already updated.
		// STATUS_OPERATION_SUCCEEDED shows as 1, and set without a state shows 0.
		status.addObserver((o, arg) -> seen.add(arg + "/" + status.getCurrentState()));
		status.set("printed", ObservableStatusString.STATUS_OPERATION_SUCCEEDED);
		status.set("idle");
		assertEquals(List.of("printed/1", "idle/0"), seen);
	}

	@Test
	void exceptionsKeepTheirCauses()
	{
		IOException io = new IOException("disk full");
		ContinuedException c = new ContinuedException("saving failed", io);
		// getPrev and getCause return the same wrapped exception, from either constructor.
		assertSame(io, c.getPrev());
		assertSame(io, c.getCause());
		assertSame(io, new ContinuedException(io).getPrev());

		ExceptionHandlingException e = new ExceptionHandlingException("cleanup failed", io, new IllegalStateException("closed"));
		StringWriter out = new StringWriter();
		e.printStackTrace(new PrintWriter(out));
		// The printed trace shows the error raised by the handler first, then the error it was
		// handling.
		assertTrue(out.toString().matches("(?s).*Error during error handling:\\s+java.lang.IllegalStateException: closed.*"
				+ "Error that should have been handled:\\s+java.io.IOException: disk full.*"), out.toString());
	}
}

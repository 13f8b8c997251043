package de.torlalor.jcomod.util;

import de.torlalor.jcomod.util.trace.Trace;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.Map;
import java.util.Vector;

/**
 * Class which wraps an operating systems process. Output on STDERR is
 * written to the Trace when checking whether the process is running.
 */
public class JComodProcess {

	/** The command line which got executed */
	private String m_CommandLine;

	/** The process to control */
	private Process m_Process;

	/**
	 * Executes the given command line, waits until the command exits
	 * 
	 * @param commandline
	 *            the commandline to execute
	 * @param working_dir
	 * @return the process's exit code
	 * @throws IOException
	 * @throws InterruptedException
	 */
	public int executeAndWait(Vector commandline, File working_dir)
			throws IOException, InterruptedException {
		execute(commandline, working_dir);
		return waitForDrained();
	}

	/**
	 * Same as above, with ldpath added to the child's LD_LIBRARY_PATH.
	 */
	public int executeAndWait(Vector commandline, String ldpath,
			File working_dir) throws IOException, InterruptedException {
		execute(commandline, ldpath, working_dir);
		return waitForDrained();
	}

	/**
	 * Waits for the process while its output and error output are copied to this program's, so
	 * that a child writing more than a pipe holds does not block.
	 */
	private int waitForDrained() throws IOException, InterruptedException {
		PrintStream errTo = System.err;
		Thread err = new Thread(() -> {
			try {
				m_Process.getErrorStream().transferTo(errTo);
			} catch (IOException e) {
			}
		});
		err.start();
		m_Process.getInputStream().transferTo(System.out);
		err.join();
		return m_Process.waitFor();
	}

	public void execute(Vector commandline, File working_dir) throws IOException {
		execute(commandline, null, working_dir);
	}

	/**
	 * Executes the given command line
	 * 
	 * @param commandline
	 *            the commandline to execute
	 * @param working_dir
	 *            the working dir of the process
	 * @throws IOException
	 */
	public void execute(Vector commandline, String ldpath, File working_dir)
			throws IOException {
		// The joined string is only for display. Parts are separated by single spaces without
		// quoting, so ["ls", "a b"] reads "ls a b". The array goes to exec unchanged.
		m_CommandLine = "";
		String[] strCmdArr = new String[commandline.size()];
		for (int i = 0; i < commandline.size(); i++) {
			String part = (String) commandline.get(i);
			strCmdArr[i] = part;
			if (i > 0) {
				m_CommandLine += " ";
			}
			m_CommandLine += part;
		}

		// Build the environment, adding ldpath to LD_LIBRARY_PATH
		int i = 0;
		// System.getenv() returns an unmodifiable map, so the child environment is built as a
		// separate "NAME=value" array.
		Map<String, String> map = System.getenv();
		String envar[];
		// If ldpath is given and LD_LIBRARY_PATH is not set yet, one extra slot at index 0 holds
		// it. ldpath may already carry the prefix: "/opt/lib" and "LD_LIBRARY_PATH=/opt/lib" give
		// the same entry, here and when merged below.
		if (!map.containsKey("LD_LIBRARY_PATH") && ldpath != null) {
			envar = new String[map.size() + 1];
			if (ldpath.startsWith("LD_LIBRARY_PATH=")) {
				envar[i] = ldpath;

			} else {
				envar[i] = "LD_LIBRARY_PATH=" + ldpath;

			}
			i++;
		} else
			envar = new String[map.size()];
		for (String name : map.keySet()) {
			// An existing LD_LIBRARY_PATH keeps its own entries first: "/usr/lib" plus "/opt/lib"
			// gives "/usr/lib:/opt/lib".
			if (ldpath != null && name.equals("LD_LIBRARY_PATH"))
				envar[i] = name + "=" + map.get(name) + ":" + ldpath.replaceFirst("^LD_LIBRARY_PATH=", "");
			else
				envar[i] = name + "=" + map.get(name);
			i++;
		}

		// An envp array replaces the child's whole environment, which is why every variable is
		// copied above.
		m_Process = Runtime.getRuntime().exec(strCmdArr, envar, working_dir);

	}

	/**
	 * Kills the process
	 * 
	 */
	public void kill() {
		if (m_Process != null) {
			m_Process.destroy();
		}
	}

	/**
	 * Checks if a process is running
	 * 
	 * @return <code>true</code>, if the process is still running
	 *         <code>false</code> otherwise
	 */
	public boolean isRunning() {
		String strTxt = "";
		try {
			if (m_Process == null)
				return false;

			InputStream isES = m_Process.getErrorStream();

			// exitValue() throws IllegalThreadStateException while the child runs; that exception
			// is turned into the "running" answer below.
			if (isES.available() == 0) {
				strTxt = null;
				m_Process.exitValue();
			} else {
				// Only the stderr bytes available without blocking are drained and traced, decoded
				// with the platform charset.
				byte[] byText = new byte[isES.available()];
				isES.read(byText);
				strTxt = new String(byText);
				Trace.trace("Output on stderr: " + strTxt + Trace.LINE_SEPARATOR);
				m_Process.exitValue();
			}
			return false;

		} catch (IllegalThreadStateException exITSE) {
			return true;

		} catch (IOException e) {
			// I/O errors on stderr are traced and reported as not running.
			strTxt = e.getMessage() + "";
			Trace.trace(strTxt + Trace.LINE_SEPARATOR);
			return false;
		}
	}

	/**
	 * Returns the exit code of the executed process
	 * 
	 * @return The process's exit code
	 */
	public int getExitCode() {
		// Also throws IllegalThreadStateException if the process has not exited yet.
		if (m_Process != null) {
			return m_Process.exitValue();
		} else {
			throw new IllegalThreadStateException("No process");
		}
	}

	/**
	 * returns the command line and the hash code of the process
	 */
	public String toString() {
		String strResult = "[" + m_CommandLine + "] (";
		if (m_Process != null) {
			strResult += Integer.toHexString(m_Process.hashCode()) + ")";
		} else {
			strResult += "<no hashcode>)";
		}
		return strResult;
	}

	/**
	 * Returns the Processrefernece
	 */
	public Process getProcess() {
		return m_Process;
	}

	/**
	 * Returns the commandline as string to execute
	 */
	public String getCommandLine() {
		return m_CommandLine;
	}
}

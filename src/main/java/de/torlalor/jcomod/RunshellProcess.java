package de.torlalor.jcomod;

import de.torlalor.jcomod.util.JComodProcess;

import java.io.File;
import java.io.IOException;
import java.util.Vector;

public class RunshellProcess extends JComodProcess {

	public static final String COMMAND_PRINT = "-p";

	public static final String COMMAND_POSTSCRIPT = "-s";

	public static final String COMMAND_PCL = "-l";

	public static final String COMMAND_VIEW = "-v";

	public static final String COMMAND_MERGE = "-m";

	public static final String COMMAND_PDF = "-f";

	public static final String COMMAND_HTML = "-h";

	public static final String COMMAND_TEXT = "-a";

	public static final String COMMAND_TIFF = "-t";

	public static final String COMMAND_JOB = "-d";

	public static final String COMMAND_POSTSCRIPTPRINT = "-sp";

	public static final String COMMAND_PCLPRINT = "-lp";

	public static final String COMMAND_EPDF = "-fe";

	public static final String COMMAND_PDFMERGE = "-fm";

	public static final String COMMAND_PDFJOIN = "-fj";

	public static final String COMMAND_EPDFEXTRACT = "-fd";

	public static final String COMMAND_JOBMEM = "-dm";

	public static final String COMMAND_JOBFILE = "-df";

	/**
	 * Element 0 is always the executable. Commands and arguments follow in the order they were
	 * added.
	 */
	private Vector m_Commandline = new Vector();

	public RunshellProcess(String exec) {
		m_Commandline.add(exec);
	}

	public RunshellProcess() {
		m_Commandline.add("cibrshux");
	}

	public void execute(File directory) throws IOException {
		super.execute(m_Commandline, directory);
	}

	public void executeAndWait(File directory) throws IOException,
			InterruptedException {
		// The echoed line is for display only; an argument with spaces shows as several words.
		System.out.print("Executing: '");
		for (String token : (Vector<String>) m_Commandline) {
			System.out.print(token + " ");
		}
		System.out.println("' in directory " + directory);
		super.executeAndWait(m_Commandline, directory);
	}

	public void executeAndWait(String env, File directory) throws IOException,
			InterruptedException {
		System.out.print("Executing: '");
		for (String token : (Vector<String>) m_Commandline) {
			System.out.print(token + " ");
		}
		System.out.println("' in directory " + directory);
		super.executeAndWait(m_Commandline, env, directory);
	}

	public void resetCommandline() {
		// Keeps only element 0, the executable, so the instance can be reused for a new command
		// line.
		m_Commandline.setSize(1);
	}

	/**
	 * Both values are added as given, each as one argument.
	 */
	public void addCommand(String command, String argument) {
		m_Commandline.add(command);
		m_Commandline.add(argument);
	}

	public void addCommand(String command, String folder, String file) {
		m_Commandline.add(command);
		addArgument(folder);
		addArgument(file);
	}

	public void addArgument(String argument) {
		// exec runs no shell, so an argument with spaces, e.g. my file.par, is added as it is and
		// reaches the tool as one argument, without quotes.
		m_Commandline.add(argument);
	}

	public void addProperty(String key, String property) {
		// Added as one argument without quotes, e.g. out=a b.
		m_Commandline.add(key + "=" + property);
	}
}

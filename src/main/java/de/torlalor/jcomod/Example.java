/*
 * Builds a command line for ./cibrshux with two flags and a merge of merge.par, then runs it in
 * the current directory and waits.
 */
package de.torlalor.jcomod;

import java.io.File;

public class Example {

	public static void main(String[] args) throws Exception {
		System.err.println("example...");

		RunshellProcess p = new RunshellProcess("./cibrshux");
		p.addArgument("--verbose");
		p.addArgument("--batch-error-mode");
		// Appends -m and merge.par as two separate arguments.
		p.addCommand(RunshellProcess.COMMAND_MERGE, "merge.par");

		File workingDir = new File(".");

		p.executeAndWait("LD_LIBRARY_PATH=./lib/", workingDir);

		System.err.println("...example.");
	}

}

/* Stand-in for the DPSM API ManagerCommandResult: exit value and output of a command run by the manager. */
package com.ibm.dpsm.api.data;

import java.io.Serializable;

public class ManagerCommandResult implements Serializable {
	private final int exitValue;
	private final String stdOut;
	private final String stdErr;

	public ManagerCommandResult(int exitValue, String stdOut, String stdErr) {
		this.exitValue = exitValue;
		this.stdOut = stdOut;
		this.stdErr = stdErr;
	}

	public int getExitValue() {
		return exitValue;
	}

	public String getStdOut() {
		return stdOut;
	}

	public String getStdErr() {
		return stdErr;
	}
}

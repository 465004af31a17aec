/*
 * Stand-in for the host's remote access type com.ibm.tivoli.remoteaccess.ProgramOutput (outside
 * code): the standard output, error output and return code of a command that ran remotely.
 */
package com.ibm.tivoli.remoteaccess;

public class ProgramOutput {

    private final String stdout;
    private final String stderr;
    private final int returnCode;

    public ProgramOutput(String stdout, String stderr, int returnCode) {
        this.stdout = stdout;
        this.stderr = stderr;
        this.returnCode = returnCode;
    }

    public String getStdout() {
        return stdout;
    }

    public String getStderr() {
        return stderr;
    }

    public int getReturnCode() {
        return returnCode;
    }
}

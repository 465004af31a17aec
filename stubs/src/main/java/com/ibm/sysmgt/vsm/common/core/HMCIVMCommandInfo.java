/*
 * Stand-in for the host program's com.ibm.sysmgt.vsm.common.core.HMCIVMCommandInfo (not available
 * here): the result of a command run on an HMC or IVM.
 */
package com.ibm.sysmgt.vsm.common.core;

public class HMCIVMCommandInfo {

    private final int returnCode;
    private final String output;
    private final String stdOut;
    private final String stdErr;

    public HMCIVMCommandInfo(int returnCode, String output, String stdOut, String stdErr) {
        this.returnCode = returnCode;
        this.output = output;
        this.stdOut = stdOut;
        this.stdErr = stdErr;
    }

    public int getReturnCode() {
        return returnCode;
    }

    public String getOutputString() {
        return output;
    }

    public String getStdOutString() {
        return stdOut;
    }

    public String getStdErrString() {
        return stdErr;
    }
}

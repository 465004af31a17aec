/*
 * Stand-in for the host's CIM client of the virtualization manager (old generation): the state of a CIM job (4 running, 6 starting, 7 completed, else failed) with its error.
 */
package com.ibm.director.vsm.cim.client;

public class CimConcreteJob {

    private final Integer jobState;
    private final Integer errorCode;
    private final String errorDescription;

    public CimConcreteJob(Integer jobState, Integer errorCode, String errorDescription) {
        this.jobState = jobState;
        this.errorCode = errorCode;
        this.errorDescription = errorDescription;
    }

    public Integer getJobState() {
        return jobState;
    }

    public Integer getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }
}

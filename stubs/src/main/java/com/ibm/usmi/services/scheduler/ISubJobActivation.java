/*
 * Stand-in for the host program's com.ibm.usmi.services.scheduler.ISubJobActivation (not available
 * here): a job activation started from within another.
 */
package com.ibm.usmi.services.scheduler;

public interface ISubJobActivation {

    IJobActivation getJobActivation();
}

/*
 * Stand-in for the host program's com.ibm.usmi.services.scheduler.IJobActivationLog (not available here).
 */
package com.ibm.usmi.services.scheduler;

public interface IJobActivationLog {
}

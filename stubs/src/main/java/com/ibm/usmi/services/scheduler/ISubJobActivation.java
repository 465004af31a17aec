/*
 * Stand-in for the host program's com.ibm.usmi.services.scheduler.ISubJobActivation (not available here).
 */
package com.ibm.usmi.services.scheduler;

public interface ISubJobActivation {
}

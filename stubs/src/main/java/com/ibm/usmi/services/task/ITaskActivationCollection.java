/*
 * Stand-in for the host program's com.ibm.usmi.services.task.ITaskActivationCollection (not available here).
 */
package com.ibm.usmi.services.task;

public interface ITaskActivationCollection {
}

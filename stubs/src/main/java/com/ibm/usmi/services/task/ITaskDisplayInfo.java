/*
 * Stand-in for the host program's com.ibm.usmi.services.task.ITaskDisplayInfo (not available here).
 */
package com.ibm.usmi.services.task;

public interface ITaskDisplayInfo {
}

/*
 * Stand-in for the host program's com.ibm.usmi.kernel.task.DefaultTaskCategory (not available here).
 */
package com.ibm.usmi.kernel.task;

public class DefaultTaskCategory {
}

/*
 * Stand-in for the host program's com.ibm.usmi.kernel.task.DefaultNoninteractiveTask (not available here).
 */
package com.ibm.usmi.kernel.task;

public class DefaultNoninteractiveTask {
}

/*
 * Stand-in for the console framework's TaskMessagePrescription (host web console, not available here).
 */
package com.ibm.usmi.console.widgets.tasklaunch;

public class TaskMessagePrescription {
}

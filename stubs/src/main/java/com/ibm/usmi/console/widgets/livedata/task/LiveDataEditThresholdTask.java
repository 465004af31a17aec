/*
 * Stand-in for the console framework's LiveDataEditThresholdTask (host web console, not available here).
 */
package com.ibm.usmi.console.widgets.livedata.task;

public class LiveDataEditThresholdTask {
}

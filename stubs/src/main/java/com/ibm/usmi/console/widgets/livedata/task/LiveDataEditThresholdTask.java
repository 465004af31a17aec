/*
 * Stand-in for the console framework's LiveDataEditThresholdTask (the host web console is not available here): the task that edits a threshold of a monitor
 */
package com.ibm.usmi.console.widgets.livedata.task;

public final class LiveDataEditThresholdTask {

    public static final String ID = "com.ibm.usmi.console.livedata.editThreshold";

    private LiveDataEditThresholdTask() {
    }
}

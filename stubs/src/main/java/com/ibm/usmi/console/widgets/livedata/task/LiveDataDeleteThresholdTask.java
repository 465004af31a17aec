/*
 * Stand-in for the console framework's LiveDataDeleteThresholdTask (the host web console is not available here): the task that delets a threshold of a monitor
 */
package com.ibm.usmi.console.widgets.livedata.task;

public final class LiveDataDeleteThresholdTask {

    public static final String ID = "com.ibm.usmi.console.livedata.deleteThreshold";

    private LiveDataDeleteThresholdTask() {
    }
}

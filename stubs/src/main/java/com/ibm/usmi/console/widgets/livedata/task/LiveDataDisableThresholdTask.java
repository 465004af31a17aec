/*
 * Stand-in for the console framework's LiveDataDisableThresholdTask (the host web console is not available here): the task that disabls a threshold of a monitor
 */
package com.ibm.usmi.console.widgets.livedata.task;

public final class LiveDataDisableThresholdTask {

    public static final String ID = "com.ibm.usmi.console.livedata.disableThreshold";

    private LiveDataDisableThresholdTask() {
    }
}

/*
 * Stand-in for the console framework's LiveDataEnableThresholdTask (the host web console is not available here): the task that enabls a threshold of a monitor
 */
package com.ibm.usmi.console.widgets.livedata.task;

public final class LiveDataEnableThresholdTask {

    public static final String ID = "com.ibm.usmi.console.livedata.enableThreshold";

    private LiveDataEnableThresholdTask() {
    }
}

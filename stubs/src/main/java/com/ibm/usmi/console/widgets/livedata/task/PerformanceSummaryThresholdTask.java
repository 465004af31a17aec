/*
 * Stand-in for the console framework's PerformanceSummaryThresholdTask (the host web console is not available here): a threshold task on a monitor of the performance summary
 */
package com.ibm.usmi.console.widgets.livedata.task;

import com.ibm.usmi.console.navigator.model.ext.UsmiNonMETask;
import com.ibm.usmi.services.task.ITask;

public class PerformanceSummaryThresholdTask extends UsmiNonMETask {

    private final String resourceId;
    private final String label;

    public PerformanceSummaryThresholdTask(ITask task, int weight, boolean multiTargeted, String resourceId, String label) {
        super(task, weight, multiTargeted);
        this.resourceId = resourceId;
        this.label = label;
    }

    public String getResourceId() {
        return resourceId;
    }

    public String getLabel() {
        return label;
    }
}

/*
 * Stand-in for the console framework's TaskMessagePrescription (the host web console is not available here): a message that a task shows when it opens, with its data
 */
package com.ibm.usmi.console.widgets.tasklaunch;

import com.ibm.sysmgmt.resource.collection.Property;
import java.util.List;

public class TaskMessagePrescription {

    private final String message;
    private final List<Property> data;

    public TaskMessagePrescription(String message, List<Property> data) {
        this.message = message;
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public List<Property> getData() {
        return data;
    }
}

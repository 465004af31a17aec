/*
 * Stand-in for the image manager's SuspendWorkloadNoninteractiveTask (host program, not available here): the task that
 * suspends workloads, through the host's WorkloadService; packParms gives the properties that its activation carries.
 */
package com.ibm.director.im.common.tasks;

import com.ibm.director.im.common.exceptions.IMException;
import com.ibm.director.im.common.interfaces.service.WorkloadService;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
import com.ibm.usmi.services.task.IActivationContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class SuspendWorkloadNoninteractiveTask extends ImageTask {

    public static final String TASK_ID = "com.ibm.director.im.common.tasks.SuspendWorkloadNoninteractiveTask";

    private final WorkloadService service;

    public SuspendWorkloadNoninteractiveTask(WorkloadService service) {
        this.service = service;
    }

    @Override
    public String getTaskID() {
        return TASK_ID;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void run(IActivationContext context) throws Exception {
        for (Long workload : (List<Long>) value(context, "workloadOIDs")) {
            service.suspendWorkload(workload, environment(context));
        }
    }

    public static List<Property> packParms(Long[] workloadOIDs, Locale locale)
            throws IMException, ResourceCollectionException {
        List<Property> properties = new ArrayList<Property>();
        properties.add(new Property("workloadOIDs", Arrays.asList(workloadOIDs)));
        properties.add(new Property("Locale", locale));
        return properties;
    }
}

/*
 * Stand-in for the image manager's StartWorkloadNoninteractiveTask (host program, not available here): the task that
 * starts workloads, through the host's WorkloadService; packParms gives the properties that its activation carries.
 */
package com.ibm.director.im.common.tasks;

import com.ibm.director.im.common.exceptions.IMException;
import com.ibm.director.im.common.interfaces.service.WorkloadService;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
import com.ibm.usmi.services.task.IActivationContext;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class StartWorkloadNoninteractiveTask extends ImageTask {

    public static final String TASK_ID = "com.ibm.director.im.common.tasks.StartWorkloadNoninteractiveTask";

    private final WorkloadService service;

    public StartWorkloadNoninteractiveTask(WorkloadService service) {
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
            service.startWorkload(workload, environment(context));
        }
    }

    public static List<Property> packParms(Long[] workloadOIDs, Locale locale)
            throws IMException, IOException, ResourceCollectionException {
        List<Property> properties = new ArrayList<Property>();
        properties.add(new Property("workloadOIDs", Arrays.asList(workloadOIDs)));
        properties.add(new Property("Locale", locale));
        return properties;
    }
}

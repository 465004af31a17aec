/*
 * Part of the stand-in for the image manager's tasks (host program, not available here): a task
 * that runs one WorkloadService operation on each workload its activation carries.
 */
package com.ibm.director.im.common.tasks;

import com.ibm.director.im.common.IMEnvironment;
import com.ibm.director.im.common.exceptions.IMException;
import com.ibm.director.im.common.exceptions.WorkloadException;
import com.ibm.director.im.common.interfaces.service.WorkloadService;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
import com.ibm.usmi.services.task.IActivationContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

abstract class WorkloadTask extends ImageTask {

    private final String taskId;
    protected final WorkloadService service;

    WorkloadTask(String taskId, WorkloadService service) {
        this.taskId = taskId;
        this.service = service;
    }

    @Override
    public String getTaskID() {
        return taskId;
    }

    protected abstract void run(Long workload, IMEnvironment env) throws WorkloadException;

    @Override
    @SuppressWarnings("unchecked")
    protected void run(IActivationContext context) throws Exception {
        for (Long workload : (List<Long>) value(context, "workloadOIDs")) {
            run(workload, environment(context));
        }
    }

    /** The activation's properties: the workloads and the locale. */
    public static List<Property> packParms(Long[] workloadOIDs, Locale locale)
            throws IMException, ResourceCollectionException {
        List<Property> properties = new ArrayList<Property>();
        properties.add(new Property("workloadOIDs", Arrays.asList(workloadOIDs)));
        properties.add(new Property("Locale", locale));
        return properties;
    }
}

/*
 * Stand-in for the image manager's GroupAsWorkloadNoninteractiveTask (host program, not available here): the task
 * that groups virtual servers as a new workload with the given properties (name, description, high availability),
 * through the host's WorkloadService; packParms gives the properties that its activation carries.
 */
package com.ibm.director.im.common.tasks;

import com.ibm.director.im.common.IMEnvironment;
import com.ibm.director.im.common.exceptions.IMException;
import com.ibm.director.im.common.interfaces.service.WorkloadService;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
import com.ibm.usmi.services.task.IActivationContext;

import java.util.ArrayList;
import java.util.List;

public class GroupAsWorkloadNoninteractiveTask extends ImageTask {

    public static final String TASK_ID = "com.ibm.director.im.common.tasks.GroupAsWorkloadNoninteractive";

    private final WorkloadService service;

    public GroupAsWorkloadNoninteractiveTask(WorkloadService service) {
        this.service = service;
    }

    @Override
    public String getTaskID() {
        return TASK_ID;
    }

    @Override
    protected void run(IActivationContext context) throws Exception {
        service.createWorkload((Property[]) value(context, "workloadProperties"), (Long[]) value(context, "serverOIDs"),
                environment(context));
    }

    public static List<Property> packParms(Property[] workloadProperties, Long[] serverOIDs, IMEnvironment env)
            throws IMException, ResourceCollectionException {
        List<Property> properties = new ArrayList<Property>();
        properties.add(new Property("workloadProperties", workloadProperties));
        properties.add(new Property("serverOIDs", serverOIDs));
        properties.add(new Property("Locale", env.getLocale()));
        return properties;
    }
}

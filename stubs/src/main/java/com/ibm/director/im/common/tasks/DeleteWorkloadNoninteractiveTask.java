/*
 * Stand-in for the image manager's DeleteWorkloadNoninteractiveTask (host program, not available here): the task that
 * deletes workloads through the host's WorkloadService, and first, when asked, their virtual servers (with their
 * storage when asked) through the IVirtualizationService (command 11, as DeleteVSNoninteractiveTask); packParms gives
 * the properties that its activation carries.
 */
package com.ibm.director.im.common.tasks;

import com.ibm.director.im.common.dcm.ResourceManager;
import com.ibm.director.im.common.exceptions.IMException;
import com.ibm.director.im.common.interfaces.service.WorkloadService;
import com.ibm.director.vsm.services.IVirtualizationService;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.usmi.services.task.IActivationContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class DeleteWorkloadNoninteractiveTask extends ImageTask {

    public static final String TASK_ID = "com.ibm.director.im.common.tasks.DeleteWorkloadNoninteractiveTask";

    private final WorkloadService service;
    private final IVirtualizationService virtualization;

    public DeleteWorkloadNoninteractiveTask(WorkloadService service, IVirtualizationService virtualization) {
        this.service = service;
        this.virtualization = virtualization;
    }

    @Override
    public String getTaskID() {
        return TASK_ID;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void run(IActivationContext context) throws Exception {
        for (Long workload : (List<Long>) value(context, "workloadOIDs")) {
            if (Boolean.TRUE.equals(value(context, "deleteVirtualServers"))) {
                List<Property> option = new ArrayList<Property>();
                option.add(new Property("STORAGE_OPTION",
                        Boolean.TRUE.equals(value(context, "deleteDisks")) ? "DELETE_ALL" : "DELETE_NONE", 1));
                for (ResourceInstance server : ResourceManager.getResources(service.getMemberCriteria(workload,
                        environment(context)))) {
                    virtualization.runCommand(11, ResourceManager.getOid(server), option, context, locale(context), -1);
                }
            }
            service.removeWorkload(workload, environment(context));
        }
    }

    public static List<Property> packParms(Long[] workloadOIDs, boolean deleteVirtualServers, boolean deleteDisks,
            Locale locale) throws IMException, ResourceCollectionException {
        List<Property> properties = new ArrayList<Property>();
        properties.add(new Property("workloadOIDs", Arrays.asList(workloadOIDs)));
        properties.add(new Property("deleteVirtualServers", deleteVirtualServers));
        properties.add(new Property("deleteDisks", deleteDisks));
        properties.add(new Property("Locale", locale));
        return properties;
    }
}

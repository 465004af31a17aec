/*
 * Stand-in for the image manager's DeleteVSNoninteractiveTask (host program, not available here): the task that
 * deletes a virtual server, and its storage when asked, through the host's IVirtualizationService (command 11, delete
 * with a storage option, which the platform's virtual utilities extension runs); packParms gives the properties that its activation carries.
 */
package com.ibm.director.im.common.tasks;

import com.ibm.director.im.common.exceptions.IMException;
import com.ibm.director.vsm.services.IVirtualizationService;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
import com.ibm.usmi.services.task.IActivationContext;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DeleteVSNoninteractiveTask extends ImageTask {

    public static final String TASK_ID = "com.ibm.director.im.common.tasks.DeleteVSNoninteractiveTask";

    private final IVirtualizationService service;

    public DeleteVSNoninteractiveTask(IVirtualizationService service) {
        this.service = service;
    }

    @Override
    public String getTaskID() {
        return TASK_ID;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void run(IActivationContext context) throws Exception {
        List<Property> option = new ArrayList<Property>();
        option.add(new Property("STORAGE_OPTION", Boolean.TRUE.equals(value(context, "deleteStorage")) ? "DELETE_ALL" : "DELETE_NONE", 1));
        service.runCommand(11, (Long) value(context, "serverOID"), option, context, locale(context), -1);
    }

    public static List<Property> packParms(long serverOID, boolean deleteStorage, Locale locale)
            throws IOException, ResourceCollectionException, IMException {
        List<Property> properties = new ArrayList<Property>();
        properties.add(new Property("serverOID", serverOID));
        properties.add(new Property("deleteStorage", deleteStorage));
        properties.add(new Property("Locale", locale));
        return properties;
    }
}

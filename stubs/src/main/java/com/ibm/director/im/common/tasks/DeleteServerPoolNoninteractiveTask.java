/*
 * Stand-in for the image manager's DeleteServerPoolNoninteractiveTask (host program, not available here): the task
 * that deletes a system pool, through the host's SystemPoolService; packParms gives the properties that its
 * activation carries.
 */
package com.ibm.director.im.common.tasks;

import com.ibm.director.im.common.exceptions.IMException;
import com.ibm.director.im.common.interfaces.service.SystemPoolService;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
import com.ibm.usmi.services.task.IActivationContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DeleteServerPoolNoninteractiveTask extends ImageTask {

    public static final String TASK_ID = "com.ibm.director.im.common.tasks.DeleteServerPoolNoninteractiveTask";

    private final SystemPoolService service;

    public DeleteServerPoolNoninteractiveTask(SystemPoolService service) {
        this.service = service;
    }

    @Override
    public String getTaskID() {
        return TASK_ID;
    }

    @Override
    protected void run(IActivationContext context) throws Exception {
        service.deleteSystemPool((Long) value(context, "systemPoolOID"), environment(context));
    }

    public static List<Property> packParms(Long systemPoolOID, Locale locale)
            throws IMException, ResourceCollectionException {
        List<Property> properties = new ArrayList<Property>();
        properties.add(new Property("systemPoolOID", systemPoolOID));
        properties.add(new Property("Locale", locale));
        return properties;
    }
}

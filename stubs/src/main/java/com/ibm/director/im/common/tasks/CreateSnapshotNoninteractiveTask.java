/*
 * Stand-in for the image manager's CreateSnapshotNoninteractiveTask (host program, not available here): the task that
 * takes a snapshot of a virtual server, through the host's RecoveryService; packParms gives the properties that its
 * activation carries.
 */
package com.ibm.director.im.common.tasks;

import com.ibm.director.im.common.customization.CustomizationCollection;
import com.ibm.director.im.common.exceptions.IMException;
import com.ibm.director.im.common.interfaces.service.RecoveryService;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
import com.ibm.usmi.services.task.IActivationContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CreateSnapshotNoninteractiveTask extends ImageTask {

    public static final String TASK_ID = "com.ibm.director.im.common.tasks.CreateSnapshotNoninteractiveTask";

    private final RecoveryService service;

    public CreateSnapshotNoninteractiveTask(RecoveryService service) {
        this.service = service;
    }

    @Override
    public String getTaskID() {
        return TASK_ID;
    }

    @Override
    protected void run(IActivationContext context) throws Exception {
        service.createSnapshot((String) value(context, "name"), (String) value(context, "description"),
                (Long) value(context, "serverOID"), (CustomizationCollection) value(context, "customization"),
                environment(context));
    }

    public static List<Property> packParms(String name, String description, Long serverOID,
            CustomizationCollection customization, Locale locale) throws IMException, ResourceCollectionException {
        List<Property> properties = new ArrayList<Property>();
        properties.add(new Property("name", name));
        properties.add(new Property("description", description));
        properties.add(new Property("serverOID", serverOID));
        properties.add(new Property("customization", customization));
        properties.add(new Property("Locale", locale));
        return properties;
    }
}

/*
 * Stand-in for the image manager's DeployNewNoninteractiveTask (host program, not available here): the task that
 * deploys a virtual appliance to a new virtual server on a target, through the host's ImageService; packParms gives the properties that its activation carries.
 */
package com.ibm.director.im.common.tasks;

import com.ibm.director.im.common.customization.CustomizationCollection;
import com.ibm.director.im.common.interfaces.service.ImageService;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
import com.ibm.usmi.services.task.IActivationContext;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class DeployNewNoninteractiveTask extends ImageTask {

    public static final String TASK_ID = "com.ibm.director.im.common.deployNew";

    private final ImageService service;

    public DeployNewNoninteractiveTask(ImageService service) {
        this.service = service;
    }

    @Override
    public String getTaskID() {
        return TASK_ID;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void run(IActivationContext context) throws Exception {
        service.deployNew(null, (Long) value(context, "virtualApplianceOID"), (Long) value(context, "targetOID"),
                Collections.singletonList((CustomizationCollection) value(context, "customization")), false, environment(context));
    }

    public static List<Property> packParms(Long virtualApplianceOID, Long targetOID, CustomizationCollection customization, Locale locale)
            throws IOException, ResourceCollectionException {
        List<Property> properties = new ArrayList<Property>();
        properties.add(new Property("virtualApplianceOID", virtualApplianceOID));
        properties.add(new Property("targetOID", targetOID));
        properties.add(new Property("customization", customization));
        properties.add(new Property("Locale", locale));
        return properties;
    }
}

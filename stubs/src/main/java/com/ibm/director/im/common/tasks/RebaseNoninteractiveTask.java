/*
 * Stand-in for the image manager's RebaseNoninteractiveTask (host program, not available here): the task that
 * rebases virtual servers on a version of a virtual appliance, through the host's ImageService; packParms gives the properties that its activation carries.
 */
package com.ibm.director.im.common.tasks;

import com.ibm.director.im.common.exceptions.IMException;
import com.ibm.director.im.common.interfaces.service.ImageService;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
import com.ibm.usmi.services.task.IActivationContext;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class RebaseNoninteractiveTask extends ImageTask {

    public static final String TASK_ID = "com.ibm.director.im.common.rebase";

    private final ImageService service;

    public RebaseNoninteractiveTask(ImageService service) {
        this.service = service;
    }

    @Override
    public String getTaskID() {
        return TASK_ID;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void run(IActivationContext context) throws Exception {
        service.rebase((Long) value(context, "virtualApplianceOID"), (List<Long>) value(context, "serverOIDs"), environment(context));
    }

    public static List<Property> packParms(Long virtualApplianceOID, List<Long> serverOIDs, Locale locale)
            throws IMException, IOException, ResourceCollectionException {
        List<Property> properties = new ArrayList<Property>();
        properties.add(new Property("virtualApplianceOID", virtualApplianceOID));
        properties.add(new Property("serverOIDs", serverOIDs));
        properties.add(new Property("Locale", locale));
        return properties;
    }
}

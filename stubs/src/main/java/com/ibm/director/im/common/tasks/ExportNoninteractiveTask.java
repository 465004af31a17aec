/*
 * Stand-in for the image manager's ExportNoninteractiveTask (host program, not available here): the task that exports
 * a virtual appliance's package to a directory, through the host's ImageService; packParms gives the properties that
 * its activation carries.
 */
package com.ibm.director.im.common.tasks;

import com.ibm.director.im.common.IMConstants;
import com.ibm.director.im.common.exceptions.IMException;
import com.ibm.director.im.common.interfaces.service.ImageService;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
import com.ibm.usmi.services.task.IActivationContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ExportNoninteractiveTask extends ImageTask {

    public static final String TASK_ID = "com.ibm.director.im.common.export";

    private final ImageService service;

    public ExportNoninteractiveTask(ImageService service) {
        this.service = service;
    }

    @Override
    public String getTaskID() {
        return TASK_ID;
    }

    @Override
    protected void run(IActivationContext context) throws Exception {
        service.exportVirtualAppliance((Long) value(context, "virtualApplianceOID"),
                (IMConstants.ExportType) value(context, "exportType"), (String) value(context, "location"),
                Boolean.TRUE.equals(value(context, "digitalSignature")), environment(context));
    }

    public static List<Property> packParms(Long virtualApplianceOID, IMConstants.ExportType exportType, String location,
            boolean digitalSignature, Locale locale) throws IMException, ResourceCollectionException {
        List<Property> properties = new ArrayList<Property>();
        properties.add(new Property("virtualApplianceOID", virtualApplianceOID));
        properties.add(new Property("exportType", exportType));
        properties.add(new Property("location", location));
        properties.add(new Property("digitalSignature", digitalSignature));
        properties.add(new Property("Locale", locale));
        return properties;
    }
}

/*
 * Stand-in for the image manager's ImportNoninteractiveTask (host program, not available here): the task that
 * imports a package (OVF descriptor or OVA) into a repository as a virtual appliance, through the host's
 * ImageService; packParms gives the properties that its activation carries.
 */
package com.ibm.director.im.common.tasks;

import com.ibm.director.im.common.customization.CustomizationCollection;
import com.ibm.director.im.common.exceptions.IMException;
import com.ibm.director.im.common.importdata.ImportObject;
import com.ibm.director.im.common.interfaces.service.ImageService;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
import com.ibm.usmi.services.task.IActivationContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ImportNoninteractiveTask extends ImageTask {

    public static final String TASK_ID = "com.ibm.director.im.common.import";

    private final ImageService service;

    public ImportNoninteractiveTask(ImageService service) {
        this.service = service;
    }

    @Override
    public String getTaskID() {
        return TASK_ID;
    }

    @Override
    protected void run(IActivationContext context) throws Exception {
        service.importOVF((ImportObject) value(context, "importObject"), (Long) value(context, "repositoryOID"),
                (CustomizationCollection) value(context, "customization"), environment(context));
    }

    public static List<Property> packParms(ImportObject importObject, Long repositoryOID,
            CustomizationCollection customization, Locale locale) throws IMException, ResourceCollectionException {
        List<Property> properties = new ArrayList<Property>();
        properties.add(new Property("importObject", importObject));
        properties.add(new Property("repositoryOID", repositoryOID));
        properties.add(new Property("customization", customization));
        properties.add(new Property("Locale", locale));
        return properties;
    }
}

/*
 * Stand-in for the image manager's DeletePermanentlyNoninteractiveTask (host program, not available here): the task that
 * deletes a virtual appliance permanently, through the host's ImageService; packParms gives the properties that its activation carries.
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

public class DeletePermanentlyNoninteractiveTask extends ImageTask {

    public static final String TASK_ID = "com.ibm.director.im.common.permanentlyDelete";

    private final ImageService service;

    public DeletePermanentlyNoninteractiveTask(ImageService service) {
        this.service = service;
    }

    @Override
    public String getTaskID() {
        return TASK_ID;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void run(IActivationContext context) throws Exception {
        service.deleteVirtualAppliance((Long) value(context, "virtualApplianceOID"), environment(context));
    }

    public static List<Property> packParms(Long virtualApplianceOID, Locale locale)
            throws IOException, ResourceCollectionException {
        List<Property> properties = new ArrayList<Property>();
        properties.add(new Property("virtualApplianceOID", virtualApplianceOID));
        properties.add(new Property("Locale", locale));
        return properties;
    }

    /** The console's form: the force option (delete the appliance even where it is in use) goes with the properties. */
    public static List<Property> packParms(Long virtualApplianceOID, boolean forceDelete, Locale locale)
            throws IMException, IOException, ResourceCollectionException {
        List<Property> properties = packParms(virtualApplianceOID, locale);
        properties.add(new Property("forceDelete", forceDelete));
        return properties;
    }
}

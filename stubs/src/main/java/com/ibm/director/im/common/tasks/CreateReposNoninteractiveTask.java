/*
 * Stand-in for the image manager's CreateReposNoninteractiveTask (host program, not available here): the task that
 * creates an image repository on a target system's storage, through the host's ImageService; packParms gives the
 * properties that its activation carries.
 */
package com.ibm.director.im.common.tasks;

import com.ibm.director.im.common.exceptions.IllegalParameter;
import com.ibm.director.im.common.interfaces.service.ImageService;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
import com.ibm.usmi.services.task.IActivationContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CreateReposNoninteractiveTask extends ImageTask {

    public static final String TASK_ID = "com.ibm.director.im.common.createImageRepos";

    private final ImageService service;

    public CreateReposNoninteractiveTask(ImageService service) {
        this.service = service;
    }

    @Override
    public String getTaskID() {
        return TASK_ID;
    }

    @Override
    protected void run(IActivationContext context) throws Exception {
        service.createRepository((String) value(context, "name"), (String) value(context, "description"),
                (Long) value(context, "targetOID"), (Long) value(context, "storageOID"), environment(context));
    }

    /** The activation's properties; a repository needs a name and a target system. */
    public static List<Property> packParms(String name, String description, Long targetOID, Long storageOID,
            Locale locale) throws IllegalParameter, ResourceCollectionException {
        if (name == null || name.trim().isEmpty() || targetOID == null) {
            throw new IllegalParameter("A repository needs a name and a target system.");
        }
        List<Property> properties = new ArrayList<Property>();
        properties.add(new Property("name", name.trim()));
        properties.add(new Property("description", description == null ? "" : description));
        properties.add(new Property("targetOID", targetOID));
        properties.add(new Property("storageOID", storageOID));
        properties.add(new Property("Locale", locale));
        return properties;
    }
}

/*
 * Stand-in for the image manager's DeleteReposNoninteractiveTask (host program, not available here): the task that
 * deletes an image repository with the virtual appliances it holds, through the host's ImageService; packParms gives
 * the properties that its activation carries.
 */
package com.ibm.director.im.common.tasks;

import com.ibm.director.im.common.exceptions.IMException;
import com.ibm.director.im.common.interfaces.service.ImageService;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
import com.ibm.usmi.services.task.IActivationContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DeleteReposNoninteractiveTask extends ImageTask {

    public static final String TASK_ID = "com.ibm.director.im.common.deleteImageRepos";

    private final ImageService service;

    public DeleteReposNoninteractiveTask(ImageService service) {
        this.service = service;
    }

    @Override
    public String getTaskID() {
        return TASK_ID;
    }

    @Override
    protected void run(IActivationContext context) throws Exception {
        service.deleteRepository((Long) value(context, "repositoryOID"), environment(context));
    }

    public static List<Property> packParms(Long repositoryOID, Locale locale)
            throws IMException, ResourceCollectionException {
        List<Property> properties = new ArrayList<Property>();
        properties.add(new Property("repositoryOID", repositoryOID));
        properties.add(new Property("Locale", locale));
        return properties;
    }
}

/*
 * Stand-in for the image manager's DeleteSnapshotNoninteractiveTask (host program, not available here): the task that
 * deletes a snapshot, through the host's RecoveryService; packParms gives the properties that its activation carries.
 */
package com.ibm.director.im.common.tasks;

import com.ibm.director.im.common.exceptions.IMException;
import com.ibm.director.im.common.interfaces.service.RecoveryService;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
import com.ibm.usmi.services.task.IActivationContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DeleteSnapshotNoninteractiveTask extends ImageTask {

    public static final String TASK_ID = "com.ibm.director.im.common.tasks.DeleteSnapshotNoninteractiveTask";

    private final RecoveryService service;

    public DeleteSnapshotNoninteractiveTask(RecoveryService service) {
        this.service = service;
    }

    @Override
    public String getTaskID() {
        return TASK_ID;
    }

    @Override
    protected void run(IActivationContext context) throws Exception {
        service.deleteSnapshot((Long) value(context, "snapshotOID"), environment(context));
    }

    public static List<Property> packParms(Long snapshotOID, Locale locale) throws IMException, ResourceCollectionException {
        List<Property> properties = new ArrayList<Property>();
        properties.add(new Property("snapshotOID", snapshotOID));
        properties.add(new Property("Locale", locale));
        return properties;
    }
}

/*
 * Stand-in for the image manager's RollbackSnapshotNoninteractiveTask (host program, not available here): the task that
 * rolls a virtual server back to one of its snapshots, through the host's RecoveryService; packParms gives the
 * properties that its activation carries.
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

/**
 * Runs a snapshot rollback by passing the activation's snapshot, server and customization values,
 * with environment(context), to the RecoveryService; packParms stores them under the same names
 * run reads, plus the locale.
 */
public class RollbackSnapshotNoninteractiveTask extends ImageTask {

    public static final String TASK_ID = "com.ibm.director.im.common.tasks.RollbackSnapshotNoninteractiveTask";

    private final RecoveryService service;

    public RollbackSnapshotNoninteractiveTask(RecoveryService service) {
        this.service = service;
    }

    @Override
    public String getTaskID() {
        return TASK_ID;
    }

    @Override
    protected void run(IActivationContext context) throws Exception {
        service.rollbackSnapshot((Long) value(context, "snapshotOID"), (Long) value(context, "serverOID"),
                (CustomizationCollection) value(context, "customization"), environment(context));
    }

    public static List<Property> packParms(Long snapshotOID, Long serverOID, CustomizationCollection customization,
            Locale locale) throws IMException, ResourceCollectionException {
        List<Property> properties = new ArrayList<Property>();
        properties.add(new Property("snapshotOID", snapshotOID));
        properties.add(new Property("serverOID", serverOID));
        properties.add(new Property("customization", customization));
        properties.add(new Property("Locale", locale));
        return properties;
    }
}

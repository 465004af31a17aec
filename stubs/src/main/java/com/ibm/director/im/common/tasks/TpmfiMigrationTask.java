/*
 * Stand-in for the image manager's TpmfiMigrationTask (host program, not available here): the task that
 * migrates a managed server to a host, through the host's TpmfiMigrationService; packParms gives the properties that its activation carries.
 */
package com.ibm.director.im.common.tasks;

import com.ibm.director.im.common.exceptions.IMException;
import com.ibm.director.im.common.customization.CustomizationCollection;
import com.ibm.director.im.common.interfaces.service.TpmfiMigrationService;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
import com.ibm.usmi.services.task.IActivationContext;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TpmfiMigrationTask extends ImageTask {

    public static final String TASK_ID = "com.ibm.director.im.common.tasks.TpmfiMigrationTask";

    private final TpmfiMigrationService service;

    public TpmfiMigrationTask(TpmfiMigrationService service) {
        this.service = service;
    }

    @Override
    public String getTaskID() {
        return TASK_ID;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void run(IActivationContext context) throws Exception {
        service.migrate((Long) value(context, "serverID"), (Long) value(context, "hostOID"), (CustomizationCollection) value(context, "customization"), environment(context));
    }

    /** The properties of a migration that may take at most timeout minutes. */
    public static List<Property> packParms(Long serverID, Long hostOID, CustomizationCollection customization, Integer timeout,
            Locale locale) throws IOException, ResourceCollectionException, IMException {
        List<Property> properties = packParms(serverID, hostOID, customization, locale);
        properties.add(new Property("timeout", timeout));
        return properties;
    }

    public static List<Property> packParms(Long serverID, Long hostOID, CustomizationCollection customization, Locale locale)
            throws IOException, ResourceCollectionException {
        List<Property> properties = new ArrayList<Property>();
        properties.add(new Property("serverID", serverID));
        properties.add(new Property("hostOID", hostOID));
        properties.add(new Property("customization", customization));
        properties.add(new Property("Locale", locale));
        return properties;
    }
}

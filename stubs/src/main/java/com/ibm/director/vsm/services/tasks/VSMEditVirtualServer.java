/*
 * Stand-in for the host program's com.ibm.director.vsm.services.tasks.VSMEditVirtualServer (not available
 * here): edits each target virtual server through its virtual server extension.
 */
package com.ibm.director.vsm.services.tasks;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import com.ibm.director.vsm.services.IVirtualizationService;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceList;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.task.IActivationContext;

public class VSMEditVirtualServer extends VSMTask {

    public VSMEditVirtualServer(IVirtualizationService virtualization) {
        super(virtualization);
    }

    public static List<Property> packParms(List<Property> properties, Locale locale, ResourceInstance settings,
            ResourceList resources) throws IOException, ResourceCollectionException {
        return pack(properties, locale, settings, resources);
    }

    @Override
    protected void run(long oid, ResourceInstance settings, ResourceList resources, IActivationContext context,
            Locale locale) throws VSMException {
        virtualization.modifyVS(oid, settings, resources, context, locale, -1);
    }
}

/*
 * Stand-in for the host program's com.ibm.director.vsm.services.tasks.VSMCreateVirtualServer (not
 * available here): creates a virtual server on each target host through its virtual host extension.
 */
package com.ibm.director.vsm.services.tasks;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import com.ibm.director.vsm.common.VSMActivationContext;
import com.ibm.director.vsm.services.IVirtualizationService;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceList;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.task.IActivationContext;

public class VSMCreateVirtualServer extends VSMTask {

    public VSMCreateVirtualServer(IVirtualizationService virtualization) {
        super(virtualization);
    }

    public static List<Property> packParms(List<Property> properties, long templateOID, ResourceInstance settings,
            ResourceList resources, Locale locale) throws IOException, ResourceCollectionException {
        List<Property> packed = pack(properties, locale, settings, resources);
        packed.add(new Property(TEMPLATE, Long.valueOf(templateOID), 8));
        return packed;
    }

    @Override
    protected void run(long oid, ResourceInstance settings, ResourceList resources, IActivationContext context,
            Locale locale) throws VSMException {
        Object template = value(context.getData(), TEMPLATE);
        long vs = virtualization.createVS(oid, template == null ? -1L : (Long) template, settings, resources,
                new VSMActivationContext(context), locale, -1);
        context.logMessage("Created virtual server " + vs, 50);
    }
}

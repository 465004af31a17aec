/*
 * Stand-in for the host program's com.ibm.director.vsm.services.extensions.IVirtualHost (not available
 * here): the extension that acts on the hosts of one platform (create servers, edit, power all).
 */
package com.ibm.director.vsm.services.extensions;

import java.util.Locale;

import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceList;
import com.ibm.sysmgt.vsm.common.core.VSMCapabilityException;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.task.IActivationContext;

public interface IVirtualHost {

    String getId();

    boolean isCompatibleTarget(long hostOID);

    Capability getCapabilities(long hostOID, Capability capability, Locale locale) throws VSMCapabilityException;

    long createVS(long hostOID, ResourceInstance systemSettings, ResourceList resourceAllocations,
            IActivationContext context, Locale locale) throws VSMException;

    void modifyHost(long hostOID, ResourceInstance systemSettings, ResourceList resourceAllocations,
            IActivationContext context, Locale locale) throws VSMException;

    void powerOnAllVS(long hostOID, IActivationContext context, Locale locale) throws VSMException;

    void powerOffAllVS(long hostOID, IActivationContext context, Locale locale) throws VSMException;

    void suspendAllVS(long hostOID, IActivationContext context, Locale locale) throws VSMException;

    void resumeAllVS(long hostOID, IActivationContext context, Locale locale) throws VSMException;
}

/*
 * Stand-in for the host program's com.ibm.director.vsm.services.extensions.IVirtualServer (not
 * available here): the extension that acts on the virtual servers of one platform (edit, delete).
 */
package com.ibm.director.vsm.services.extensions;

import java.util.Locale;

import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceList;
import com.ibm.sysmgt.vsm.common.core.VSMCapabilityException;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.task.IActivationContext;

public interface IVirtualServer {

    String getId();

    boolean isCompatibleTarget(long serverOID);

    Capability getCapabilities(long serverOID, Capability capability, Locale locale) throws VSMCapabilityException;

    void modifyVS(long serverOID, ResourceInstance systemSettings, ResourceList resourceAllocations,
            IActivationContext context, Locale locale) throws VSMException;

    void removeVS(long contextOID, long serverOID, IActivationContext context, Locale locale) throws VSMException;
}

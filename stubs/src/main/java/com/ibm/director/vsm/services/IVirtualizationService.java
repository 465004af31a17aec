/*
 * Stand-in for the host program's com.ibm.director.vsm.services.IVirtualizationService (not available
 * here): the host's entry to the platform extensions. Each call goes to the registered virtual
 * host, virtual server or virtual utilities extension that takes the target. The last argument of
 * each call is a timeout in seconds (-1 or 0: none), which the stand-in does not enforce.
 */
package com.ibm.director.vsm.services;

import java.util.List;
import java.util.Locale;

import com.ibm.director.vsm.common.VSMActivationContext;
import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceList;
import com.ibm.sysmgt.vsm.common.core.VSMCapabilityException;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.task.IActivationContext;

public interface IVirtualizationService {

    /** The capability (its parameters filled) of an action on a host or a virtual server. */
    Capability getCapabilities(long oid, Capability capability, Locale locale, int timeout)
            throws VSMCapabilityException;

    void validate(long oid, Capability capability, Locale locale, int timeout) throws VSMException;

    ParameterList getExtendedProperties(long oid, ParameterList commonProperties, Locale locale, int timeout)
            throws VSMException;

    long[] getChildren(long oid, String role, boolean deepSearch, Locale locale, int timeout) throws VSMException;

    Property getMetricData(long oid, String metricName, int sampleType, boolean forceRefresh, Locale locale,
            int timeout) throws VSMException;

    List<Property> runCommand(int commandID, long oid, List<Property> params, IActivationContext context,
            Locale locale, int timeout) throws VSMException;

    long createVS(long hostOID, long templateOID, ResourceInstance systemSettings, ResourceList resourceAllocations,
            VSMActivationContext context, Locale locale, int timeout) throws VSMException;

    void modifyHost(long hostOID, ResourceInstance systemSettings, ResourceList resourceAllocations,
            IActivationContext context, Locale locale, int timeout) throws VSMException;

    void modifyVS(long serverOID, ResourceInstance systemSettings, ResourceList resourceAllocations,
            IActivationContext context, Locale locale, int timeout) throws VSMException;

    void removeVS(long contextOID, long serverOID, IActivationContext context, Locale locale, int timeout)
            throws VSMException;
}

/*
 * Declares read access to a virtual server's attributes, grouped as processors, memory, disks,
 * networks and miscellaneous settings, each able to fail with VSMCapabilityException. It also
 * exposes host-derived limits and options, whether a host is present, and the host endpoint and
 * collection objects. fetchHostValues also declares that exception.
 */
package com.ibm.vmcontrol.rf.zmgr.common;

import com.ibm.director.systemz.zmgr.zmodel.zMgrCollection;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.vsm.common.core.VSMCapabilityException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;

import java.util.List;

/**
 * The interface for defining virtual server attributes
 * 
 *
 */
@Copyright ("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public interface IzMgrVSAttrs {
	public ZMgrProcessorAttributes getVSProcs() throws VSMCapabilityException;

    public ZMgrMemoryAttributes getVSMemory() throws VSMCapabilityException;

    // Disks and networks come back as lists, while processors, memory and miscellaneous settings
    // each come back as a single object.
    public List<ZMgrStorageAttributes> getVSDisks() throws VSMCapabilityException;

    public List<ZMgrNetworkAttributes> getVSNetworks() throws VSMCapabilityException;

    public ZMgrMiscAttributes getVSMiscAttrs() throws VSMCapabilityException;
    
    public void fetchHostValues() throws VSMCapabilityException;
    
    // These limit getters declare no checked exception, unlike the attribute getters above; only
    // the virtual processor units limit is a float.
    public long getMaxDedicatedProcs();
    
    public long getMaxVirtualProcs();
    
    public float getMaxVirtualProcUnits();
    
    public long getMaxMemory();

    public long getMinMemory();
    
    public long getMemoryIncrement();

    public List<String> getKeyboardLanguages();

    public boolean hasHost();

    public zMgrCollection getZMgrCollection();
    
    public IManageableEndpoint getHostMEP();
}

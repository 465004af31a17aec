/*
 * Abstract base holding the limits a virtual server must respect on a virtualization host, read
 * once from the host's model object. fetchHostValues must be called before the limit getters carry
 * host values; until then, or when no host is set, they return 0 or null. Processor-count and
 * processor-unit limits are filled only for Power hosts, and keyboard languages only for SystemX
 * hosts.
 */
package com.ibm.vmcontrol.rf.zmgr.common;

import com.ibm.director.systemz.zmgr.zmodel.ibmz_VirtualizationHost;
import com.ibm.director.systemz.zmgr.zmodel.zMgrCollection;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.vsm.common.core.VSMCapabilityException;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;

import java.util.List;

@Copyright("\n\n" +
           "Licensed Materials - Property of Examplesoft\n\n" +
           "(C) Copyright Examplesoft Inc. 2012 All Rights Reserved.\n\n" +
           "US Government Users Restricted Rights - Use, duplication or\n" +
           "disclosure restricted by GSA ADP Schedule Contract with\n" +
           "Examplesoft Inc.\n\n" +
           "\n")
public abstract class ZMgrVSAttrs implements IzMgrVSAttrs {
    
    /**
     * Model collection that the host's model object is looked up in.
     */
    private zMgrCollection          zModelCollection;
    
    private IManageableEndpoint     hostMEP;            // Virtualization Host the limit values are fetched from
    private boolean                 hostValuesLoaded;   // Set once the host limit values have been fetched
    
    /**
     * Set only for Power hosts; stays 0 otherwise.
     */
    private long                    maxDedicatedProcs; 
    private long                    maxVirtualProcs; 
    /**
     * Set only for Power hosts; stays 0 otherwise.
     */
    private float                   maxVirtualProcUnits;
    private long                    maxMemory;; 
    private long                    minMemory;
    private long                    memoryIncrement;
    private List<String>            keyboardLanguages;  // Only used for SystemX
    
    /**
     * Leaves the collection and host null, so hasHost is false and fetchHostValues does nothing.
     */
    protected ZMgrVSAttrs() {
    }
    
    protected ZMgrVSAttrs(zMgrCollection zMgrC, IManageableEndpoint host) {
        zModelCollection = zMgrC;
        hostMEP = host;
    }


    @Override
    public zMgrCollection getZMgrCollection() {
        return zModelCollection;
    }

    @Override
    public boolean hasHost() {
        return (hostMEP!=null);
    }
    
    @Override
    public IManageableEndpoint getHostMEP() {
        return hostMEP;
    }
    
    /**
     * Runs its lookup at most once per instance; later calls return at once because
     * hostValuesLoaded is set.
     */
    @Override
    public void fetchHostValues() throws VSMCapabilityException {
        // If a Virtualization Host MEP has been specified,
        // retrieve limit values for the host.
        if (hasHost() && !hostValuesLoaded) {
            ibmz_VirtualizationHost virtHost = null;
            try {
                virtHost = ZMgrZModelUtils.getLoadedVirtHost(zModelCollection, getHostMEP(), ZMgrUtils.getLocale());
            } catch (VSMException e) {
                // Callers see a VSMCapabilityException rather than the VSMException from the
                // lookup.
                throw ZMgrExceptionUtils.convertToVSMCapabilityException(e);
            }
            hostValuesLoaded = true;
            
            // These four values are read as int and widened into the long fields.
            maxVirtualProcs = virtHost.getVSMaxVirtualProcs().intValue();
            minMemory = virtHost.getVSMinMemory().intValue();
            maxMemory = virtHost.getVSMaxMemory().intValue();
            memoryIncrement = virtHost.getVSMemoryIncrement().intValue();
            
            // A host that is neither Power nor SystemX leaves the Power-only fields at 0 and the
            // language list null.
            if (virtHost.isPower()) {
                maxDedicatedProcs = virtHost.getVSMaxDedicatedProcs().intValue();
                maxVirtualProcUnits = virtHost.getVSMaxProcUnits();
            } else if (virtHost.isSystemX()) {
                keyboardLanguages = virtHost.getSupportedKeyboardLanguages();
            }
            
        }
    }

    /**
     * Like the getters below, it returns the stored field, which is 0 or null until
     * fetchHostValues has loaded the host.
     */
    @Override
    public long getMaxDedicatedProcs() {
        return maxDedicatedProcs;
    }

    @Override
    public long getMaxVirtualProcs() {
        return maxVirtualProcs;
    }
    
    @Override
    public float getMaxVirtualProcUnits() {
        return maxVirtualProcUnits;
    }

    @Override
    public long getMaxMemory() {
        return maxMemory;
    }

    @Override
    public long getMinMemory() {
        return minMemory;
    }

    @Override
    public long getMemoryIncrement() {
        return memoryIncrement;
    }

    @Override
    public List<String> getKeyboardLanguages() {
        return keyboardLanguages;
    }

}

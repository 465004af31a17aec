package com.ibm.director.im.rf.phyp.plugin;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.vmcontrol.rf.powericp.CommonResourceAllocationGatherer;
import com.ibm.vmcontrol.rf.powericp.IResourceAllocation;

import java.util.HashMap;
import java.util.Locale;

/**
 * This class provides the functionality to gather the System's configuration 
 * information like Memory, Processor, Networking etc.<br>
 * Provides the <code>Resource Allocation</code> object.
 */
public class ResourceAllocationGatherer extends CommonResourceAllocationGatherer
{


    /**
     * Constructs a ResourceAllocationGatherer object.  <p>
     * 
     * @param capability The capability of the system.
     * @param server System related information.
     * @param locale The Locale object.
     */
    public ResourceAllocationGatherer(Capability capability, ResourceInstance server, Locale locale)
    {
        super(capability, server, locale);
    }

    /**
     * Method for copyright.
     */
    static String copyright()
    {
        return "\n\nLicensed Materials - Property of Example Corp\n" + "Program License Number: L-LHIH-7RRKU8\n"
                + "(C) Copyright Example Corp. 2009,2012. All Rights Reserved.\n" + "US Government Users Restricted Rights - Use, duplication or\n"
                + "disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
    }

    /**
     * Gathers the system values and the VSM information, resets the
     * MAC to TCP/IP settings and adds the default network.
     */
    protected void gather()
    {
        // System values are set before the VSM data is gathered, and both come before the network
        // settings are reset.
        setSystemValues();
        gatherFromVSM();
        // Field inherited from CommonResourceAllocationGatherer
        macToTCPIPSettings = new HashMap<>();
        addDefaultNetwork();
    }

    /**
     * Creates the resource allocation object for this gatherer.
     * 
     * @return IResourceAllocation A new CaptureResourceAllocation backed by this gatherer.
     */
    public IResourceAllocation getResourceAllocation()
    {
        Logger.entering();
        // Each call returns a new object. Its getters read processorInfo and memoryInfo each time
        // they are called, so they reflect the latest gather rather than values taken here.
        IResourceAllocation resAlloc = new CaptureResourceAllocation();
        Logger.exiting();
        return resAlloc;
    }

    /**
     * A non-static inner class, so an instance can only be created through a
     * ResourceAllocationGatherer.
     */
    public class CaptureResourceAllocation extends CommonCaptureResourceAllocation
    {
        /**
         * Capture Resource Allocation constructor.
         */
        public CaptureResourceAllocation()
        {
            super();
        }

        /**
         * Gets the desired number of virtual processors.
         * @return See above.
         */
        public short getDesiredVirtualProcessors()
        {
            return processorInfo.getDesired();
        }

        /**
         * Gets the desired number Processing Units.
         * @return See above.
         */
        public double getDesiredProcUnits()
        {
            return processorInfo.getDesiredProcUnits();
        }

        /**
         * Gets the desired amount of Memory.
         * @return See above.
         */
        public long getDesiredMemory()
        {
            return memoryInfo.getDesired();
        }
    }
};

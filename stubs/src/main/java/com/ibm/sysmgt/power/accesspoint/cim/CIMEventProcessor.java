/*
 * Stand-in for the host program's com.ibm.sysmgt.power.accesspoint.cim.CIMEventProcessor (not
 * available here): turns the platform's event of a new partition into its discovery. The host
 * stand-in that discovers partitions sets the discovery; without one the event is only traced.
 */
package com.ibm.sysmgt.power.accesspoint.cim;

import java.util.logging.Logger;

import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;

public final class CIMEventProcessor {

    /** Discovers one new partition of a host. */
    public interface PartitionDiscovery {
        void discover(IManageableEndpoint platformManager, ResourceInstance host, String lparId);
    }

    private static final Logger LOG = Logger.getLogger(CIMEventProcessor.class.getName());
    private static volatile PartitionDiscovery discovery;

    private CIMEventProcessor() {
    }

    public static void setDiscovery(PartitionDiscovery newDiscovery) {
        discovery = newDiscovery;
    }

    /** The partition lparId was created on the host, managed by the platform manager. */
    public static void createLPAR(IManageableEndpoint platformManager, ResourceInstance host, String lparId) {
        PartitionDiscovery d = discovery;
        if (d != null) {
            d.discover(platformManager, host, lparId);
        } else {
            LOG.fine("new partition " + lparId + " on " + host);
        }
    }
}

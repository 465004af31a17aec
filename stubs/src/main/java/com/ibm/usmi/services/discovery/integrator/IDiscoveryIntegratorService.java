/*
 * Stand-in for the host program's com.ibm.usmi.services.discovery.integrator.IDiscoveryIntegratorService
 * (not available here): stores what a discovery found, through the integration handlers.
 */
package com.ibm.usmi.services.discovery.integrator;

import com.ibm.sysmgmt.resource.collection.ResourceCollection;
import com.ibm.usmi.services.discovery.DiscoveryModuleAttributes;

public interface IDiscoveryIntegratorService {

    void integrateData(DiscoveryModuleAttributes attributes, ResourceCollection collection)
            throws DiscoveryIntegratorException;
}

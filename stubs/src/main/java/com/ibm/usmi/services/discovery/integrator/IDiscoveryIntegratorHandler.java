/*
 * Stand-in for the host program's com.ibm.usmi.services.discovery.integrator.IDiscoveryIntegratorHandler
 * (not available here): a part's step in storing discovered data: it may change the updated
 * collection before the cache takes it, and act after.
 */
package com.ibm.usmi.services.discovery.integrator;

import java.util.List;

import com.ibm.sysmgmt.resource.collection.ResourceCollection;
import com.ibm.usmi.services.discovery.DiscoveryModuleAttributes;

public interface IDiscoveryIntegratorHandler {

    int getPriority();

    void setPriority(int priority);

    List<String> getSupportedResourceTypes();

    void processDiscoveredData(ResourceCollection originalCollection, ResourceCollection updatedCollection,
            DiscoveryModuleAttributes attributes) throws DiscoveryIntegratorException;

    void postProcessDiscoveredData(ResourceCollection originalCollection, ResourceCollection updatedCollection,
            DiscoveryModuleAttributes attributes) throws DiscoveryIntegratorException;
}

/*
 * Stand-in for the host program's com.ibm.usmi.services.discovery.ExtendedDiscoveryModuleDefinition
 * (not available here): which endpoints a discovery module inventories (agent criteria) and what it
 * finds.
 */
package com.ibm.usmi.services.discovery;

import com.ibm.sysmgmt.resource.collection.ResourceCollectionCriteria;

public class ExtendedDiscoveryModuleDefinition {

    public static final int DISCOVERY_MODULE = 1;

    private final String id;
    private final ResourceCollectionCriteria agentCriteria;
    private final String[] discoverableResourceTypes;
    private final String name;
    private final int type;

    public ExtendedDiscoveryModuleDefinition(String id, ResourceCollectionCriteria agentCriteria,
            String[] discoverableResourceTypes, String name, int type) {
        this.id = id;
        this.agentCriteria = agentCriteria;
        this.discoverableResourceTypes = discoverableResourceTypes;
        this.name = name;
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public ResourceCollectionCriteria getAgentCriteria() {
        return agentCriteria;
    }

    public String getName() {
        return name;
    }
}

/*
 * Stand-in for the host program's com.ibm.usmi.services.discovery.ExtendedDiscoveryModuleAttributes
 * (not available here): the attributes of an extended discovery (inventory) run.
 */
package com.ibm.usmi.services.discovery;

public class ExtendedDiscoveryModuleAttributes extends DiscoveryModuleAttributes {

    public ExtendedDiscoveryModuleAttributes(String moduleId) {
        super(moduleId);
    }
}

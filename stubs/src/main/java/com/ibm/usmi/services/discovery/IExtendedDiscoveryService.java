/*
 * Stand-in for the host program's com.ibm.usmi.services.discovery.IExtendedDiscoveryService (not
 * available here): runs the discovery modules that take the targets.
 */
package com.ibm.usmi.services.discovery;

import com.ibm.sysmgmt.resource.collection.ResourceCollectionCriteria;
import com.ibm.usmi.services.manageableelement.IManageableElement;

public interface IExtendedDiscoveryService {

    /** Inventories the targets with every module whose criteria they pass; returns the run's id. */
    String discover(IManageableElement[] targets, ResourceCollectionCriteria criteria,
            IExtendedDiscoveryStatusListener listener);

    /** Inventories the targets with the modules named by the attributes (their module ids). */
    String discover(IManageableElement[] targets, ExtendedDiscoveryModuleAttributes[] attributes,
            IExtendedDiscoveryStatusListener listener);
}

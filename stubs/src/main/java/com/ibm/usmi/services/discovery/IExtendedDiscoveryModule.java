/*
 * Stand-in for the host program's com.ibm.usmi.services.discovery.IExtendedDiscoveryModule (not
 * available here): a module that inventories the endpoints its definition takes.
 */
package com.ibm.usmi.services.discovery;

import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;

public interface IExtendedDiscoveryModule {

    ExtendedDiscoveryModuleDefinition getModuleDefinition();

    /** Starts inventorying the target; returns the id of the run. */
    String discover(IManageableElement target, ExtendedDiscoveryModuleAttributes attributes,
            IExtendedDiscoveryStatusListener listener);

    void discover(String discoveryID, IManageableEndpoint target, ExtendedDiscoveryModuleAttributes attributes,
            IExtendedDiscoveryStatusListener listener);

    void cancel(String discoveryID);
}

/*
 * Stand-in for the host program's com.ibm.usmi.services.manageableendpoint.IManageableEndpointQuery
 * (not available here): an extension that inventories an endpoint when it is queried.
 */
package com.ibm.usmi.services.manageableendpoint;

import com.ibm.usmi.services.discovery.IExtendedDiscoveryStatusListener;

public interface IManageableEndpointQuery {

    void mepQuery(long target, IExtendedDiscoveryStatusListener listener);
}

/*
 * Stand-in for the host program's com.ibm.usmi.services.discovery.IExtendedDiscoveryStatusListener
 * (not available here): hears how a discovery or inventory run goes.
 */
package com.ibm.usmi.services.discovery;

import com.ibm.sysmgmt.resource.collection.ResourceCollectionStatus;

public interface IExtendedDiscoveryStatusListener {

    void discoveryProgressUpdate(String discoveryIdentifier, ResourceCollectionStatus status);

    void discoveryComplete(String discoveryIdentifier, ResourceCollectionStatus status);
}

/*
 * Stand-in for the host program's com.ibm.usmi.services.manageableendpoint.IManageableEndpoint (not
 * available here): a managed system (server, operating system, management console).
 */
package com.ibm.usmi.services.manageableendpoint;

import com.ibm.usmi.services.discovery.IExtendedDiscoveryStatusListener;
import com.ibm.usmi.services.manageablecomponent.IManageableComponent;

public interface IManageableEndpoint extends IManageableComponent {

    /** Asks the registered endpoint queries to inventory this system; the listener hears the end. */
    void query(int queryType, String requestId, IExtendedDiscoveryStatusListener listener);
}

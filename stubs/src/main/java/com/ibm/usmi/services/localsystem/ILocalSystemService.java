/*
 * Stand-in for the host program's local system service (not available here): the server that
 * the management program runs on.
 */
package com.ibm.usmi.services.localsystem;

import com.ibm.usmi.services.manageablecomponent.IManageableComponent;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;

public interface ILocalSystemService {

    /** The endpoint of the server that this management program runs on. */
    IManageableEndpoint getLocalServerMEP();

    /** The operating system that this management program runs on. */
    IManageableComponent getEndpoint();

    String getPrimaryIPAddress();
}

/*
 * Stand-in for the host program's com.ibm.usmi.services.localsystem.ILocalSystemService (not available here).
 */
package com.ibm.usmi.services.localsystem;

public interface ILocalSystemService {

    /** The endpoint of the server that this management program runs on. */
    com.ibm.usmi.services.manageableendpoint.IManageableEndpoint getLocalServerMEP();
}

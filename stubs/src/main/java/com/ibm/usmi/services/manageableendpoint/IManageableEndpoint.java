/*
 * Stand-in for the host program's com.ibm.usmi.services.manageableendpoint.IManageableEndpoint (not available here).
 */
package com.ibm.usmi.services.manageableendpoint;

public interface IManageableEndpoint {
}

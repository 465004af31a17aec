/*
 * Stand-in for the host program's com.ibm.usmi.services.manageableendpoint.IManageableEndpointQuery (not available here).
 */
package com.ibm.usmi.services.manageableendpoint;

public interface IManageableEndpointQuery {
}

/*
 * Stand-in for the host program's com.ibm.usmi.services.manageableendpoint.ManageableEndpointCriteria (not available here).
 */
package com.ibm.usmi.services.manageableendpoint;

public class ManageableEndpointCriteria {
}

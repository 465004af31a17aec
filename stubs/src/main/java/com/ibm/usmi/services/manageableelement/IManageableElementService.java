/*
 * Stand-in for the host program's com.ibm.usmi.services.manageableelement.IManageableElementService (not available here).
 */
package com.ibm.usmi.services.manageableelement;

public interface IManageableElementService {
}

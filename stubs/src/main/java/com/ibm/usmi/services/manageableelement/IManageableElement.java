/*
 * Stand-in for the host program's com.ibm.usmi.services.manageableelement.IManageableElement (not available here).
 */
package com.ibm.usmi.services.manageableelement;

public interface IManageableElement {
}

/*
 * Stand-in for the host program's com.ibm.usmi.services.manageablecomponent.IManageableComponent (not available here).
 */
package com.ibm.usmi.services.manageablecomponent;

public interface IManageableComponent {
}

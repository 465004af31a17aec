/*
 * Stand-in for the host program's com.ibm.usmi.kernel.manageablecomponent.DefaultManageableComponent (not available here).
 */
package com.ibm.usmi.kernel.manageablecomponent;

public class DefaultManageableComponent {
}

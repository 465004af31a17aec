/*
 * Stand-in for the host program's com.ibm.usmi.services.manageableelement.ManageableElementEvent (not available here).
 */
package com.ibm.usmi.services.manageableelement;

public class ManageableElementEvent {
}

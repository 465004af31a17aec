/*
 * Stand-in for the host program's com.ibm.usmi.services.group.GroupEvent (not available here).
 */
package com.ibm.usmi.services.group;

public class GroupEvent {
}

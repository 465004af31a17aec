/*
 * Stand-in for the host program's com.ibm.usmi.services.events.IEventType (not available here).
 */
package com.ibm.usmi.services.events;

public interface IEventType {
}

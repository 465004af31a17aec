/*
 * Stand-in for the host program's com.ibm.usmi.kernel.events.eventtype.IEventTypeDataProvider (not available here).
 */
package com.ibm.usmi.kernel.events.eventtype;

public interface IEventTypeDataProvider {
}

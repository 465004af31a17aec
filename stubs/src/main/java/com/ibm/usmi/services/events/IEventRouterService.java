/*
 * Stand-in for the host program's com.ibm.usmi.services.events.IEventRouterService (not available here).
 */
package com.ibm.usmi.services.events;

public interface IEventRouterService {

    void queueEvent(IEvent event);
}

/*
 * Stand-in for the host program's com.ibm.usmi.services.events.IEventRouterService (not available
 * here): takes events and hands each to every listener.
 */
package com.ibm.usmi.services.events;

public interface IEventRouterService {

    void queueEvent(IEvent event);

    void addListener(IEventListener listener);

    void removeListener(IEventListener listener);
}

/*
 * Stand-in for the host program's com.ibm.usmi.services.events.IEvent (not available here): an event
 * the server routes to its listeners.
 */
package com.ibm.usmi.services.events;

import java.util.List;

public interface IEvent {

    String getComponentType();

    String getFamily();

    int getSeverity();

    String getText();

    List<IEventDetail> getDetails();
}

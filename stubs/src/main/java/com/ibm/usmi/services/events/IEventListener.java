/*
 * Stand-in for the host program's com.ibm.usmi.services.events.IEventListener (not available here).
 */
package com.ibm.usmi.services.events;

import java.util.Vector;

public interface IEventListener {

    void receiveEvent(IEvent event);

    void receivePublishEventType(IEventType eventType);

    void receiveUnpublishEventType(IEventType eventType);

    void receivePublishList(Vector publishList);
}

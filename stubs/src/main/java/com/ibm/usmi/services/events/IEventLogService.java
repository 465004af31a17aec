/*
 * Stand-in for the host program's com.ibm.usmi.services.events.IEventLogService (not available here):
 * the log of routed events, by key.
 */
package com.ibm.usmi.services.events;

import java.util.Locale;

public interface IEventLogService {

    /** The logged event of the key, or null. */
    IEvent getEvents(Locale locale, long key);
}

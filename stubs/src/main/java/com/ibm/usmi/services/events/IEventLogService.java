/*
 * Stand-in for the host program's IEventLogService (not available here): the host event log service
 */
package com.ibm.usmi.services.events;

public interface IEventLogService {
}

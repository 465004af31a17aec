/*
 * Stand-in for the host program's com.ibm.usmi.services.events.IEventDetail (not available here): one
 * named datum of an event; data type 1 text, 2 long, 3 integer, 0 other.
 */
package com.ibm.usmi.services.events;

public interface IEventDetail {

    String getID();

    String getLabel();

    Object getData();

    int getDataType();
}

/*
 * Stand-in for the host program's com.ibm.usmi.services.status.IStatusEntry (not available here): one
 * element that is in a status (a problem), with its details.
 */
package com.ibm.usmi.services.status;

public interface IStatusEntry {

    /** The object id of the element. */
    long getID();

    /** The id of the status set the entry is in. */
    String getEntryId();

    long getEventLogKey();

    String getDetails();
}

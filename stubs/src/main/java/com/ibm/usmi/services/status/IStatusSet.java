/*
 * Stand-in for the host program's com.ibm.usmi.services.status.IStatusSet (not available here): a
 * status (problem) and the elements in it.
 */
package com.ibm.usmi.services.status;

import java.util.List;

public interface IStatusSet {

    String getStatusSetId();

    String getStatusCategoryId();

    List<IStatusEntry> getStatusEntries();
}

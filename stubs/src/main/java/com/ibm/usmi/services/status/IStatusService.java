/*
 * Stand-in for the host program's com.ibm.usmi.services.status.IStatusService (not available here):
 * finds status sets by category and id.
 */
package com.ibm.usmi.services.status;

public interface IStatusService {

    IStatusSet getStatusSet(String categoryId, String statusSetId);

    IStatusCategory getStatusCategory(String categoryId);
}

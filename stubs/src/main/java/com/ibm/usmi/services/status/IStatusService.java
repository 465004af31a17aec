/*
 * Stand-in for the host program's com.ibm.usmi.services.status.IStatusService (not available here).
 */
package com.ibm.usmi.services.status;

public interface IStatusService {
}

/*
 * Stand-in for the host program's com.ibm.usmi.kernel.status.USMSStatusService (not available here).
 */
package com.ibm.usmi.kernel.status;

public class USMSStatusService {
}

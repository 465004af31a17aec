/*
 * Stand-in for the host program's com.ibm.usmi.services.auditing.IAuditService (not available here).
 */
package com.ibm.usmi.services.auditing;

public interface IAuditService {
}

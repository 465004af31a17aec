/*
 * Stand-in for the host program's com.ibm.usmi.services.auditing.IAuditService (not available here):
 * the audit log, by category and action. The host hands it in.
 */
package com.ibm.usmi.services.auditing;

public interface IAuditService {

    IAuditCategory getAuditCategory(String name);

    boolean isAuditingEnabled(IAuditCategory category);

    IAuditAction getAuditAction(String category, String action);

    void audit(IAuditCategory category, IAuditAction action, String[] parms) throws AuditException;
}

/*
 * Stand-in for the host program's com.ibm.usmi.services.auditing.IAuditAction (not available here): an
 * audited action of a category.
 */
package com.ibm.usmi.services.auditing;

public interface IAuditAction {

    String getName();
}

/*
 * Stand-in for the host program's com.ibm.usmi.services.auditing.IAuditCategory (not available here):
 * a kind of audited actions.
 */
package com.ibm.usmi.services.auditing;

public interface IAuditCategory {

    String getName();
}

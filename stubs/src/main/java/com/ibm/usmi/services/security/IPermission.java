/*
 * Stand-in for the host program's com.ibm.usmi.services.security.IPermission (not available here).
 */
package com.ibm.usmi.services.security;

public interface IPermission {
}

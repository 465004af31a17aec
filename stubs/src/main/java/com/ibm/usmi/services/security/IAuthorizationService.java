/*
 * Stand-in for the host program's com.ibm.usmi.services.security.IAuthorizationService (not available here).
 */
package com.ibm.usmi.services.security;

public interface IAuthorizationService {

    /** The permission of the given id, or null when the host knows none of that id. */
    IPermission getPermission(String permissionId);

    /** Whether the user holds the permission. */
    boolean checkPermission(String user, IPermission permission);

    /** Whether the user holds the permission on the manageable element of the given OID. */
    boolean checkPermission(String user, IPermission permission, long oid);
}

/*
 * Stand-in for the host program's com.ibm.usmi.services.security.IUser (not available here).
 */
package com.ibm.usmi.services.security;

public interface IUser {

    String getName();
}

/*
 * Stand-in for the host program's com.ibm.sysmgmt.utils.ISession (not available here).
 */
package com.ibm.sysmgmt.utils;

public interface ISession {
}

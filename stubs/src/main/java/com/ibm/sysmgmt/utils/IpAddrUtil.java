/*
 * Stand-in for the host program's com.ibm.sysmgmt.utils.IpAddrUtil (not available here).
 */
package com.ibm.sysmgmt.utils;

public class IpAddrUtil {
}

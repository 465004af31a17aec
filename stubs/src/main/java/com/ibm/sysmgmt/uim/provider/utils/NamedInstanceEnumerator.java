/*
 * Stand-in for the host program's com.ibm.sysmgmt.uim.provider.utils.NamedInstanceEnumerator (not available here).
 */
package com.ibm.sysmgmt.uim.provider.utils;

public class NamedInstanceEnumerator {
}

/*
 * Stand-in for the host program's com.ibm.usmi.kernel.status.DefaultStatusSet (not available here).
 */
package com.ibm.usmi.kernel.status;

public class DefaultStatusSet {
}

/*
 * Stand-in for the host program's com.ibm.usmi.kernel.cli.CommonUtilities (not available here).
 */
package com.ibm.usmi.kernel.cli;

public class CommonUtilities {
}

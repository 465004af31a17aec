/*
 * Stand-in for the host program's com.ibm.usmi.services.updates.util.MesUtilities (not available here).
 */
package com.ibm.usmi.services.updates.util;

public class MesUtilities {
}

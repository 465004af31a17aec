/*
 * Stand-in for the host program's com.ibm.sysmgt.power.accesspoint.cim.MEPUtils (not available here).
 */
package com.ibm.sysmgt.power.accesspoint.cim;

public class MEPUtils {
}

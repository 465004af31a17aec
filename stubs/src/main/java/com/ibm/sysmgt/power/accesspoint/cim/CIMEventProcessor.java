/*
 * Stand-in for the host program's com.ibm.sysmgt.power.accesspoint.cim.CIMEventProcessor (not available here).
 */
package com.ibm.sysmgt.power.accesspoint.cim;

public class CIMEventProcessor {
}

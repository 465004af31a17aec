/*
 * Stand-in for the host program's com.ibm.sysmgt.powermgt.powerservice.PowerMgmtService (not available here).
 */
package com.ibm.sysmgt.powermgt.powerservice;

public class PowerMgmtService {
}

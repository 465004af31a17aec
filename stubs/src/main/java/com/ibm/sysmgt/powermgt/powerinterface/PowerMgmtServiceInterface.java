/*
 * Stand-in for the host program's com.ibm.sysmgt.powermgt.powerinterface.PowerMgmtServiceInterface (not available here).
 */
package com.ibm.sysmgt.powermgt.powerinterface;

public class PowerMgmtServiceInterface {
}

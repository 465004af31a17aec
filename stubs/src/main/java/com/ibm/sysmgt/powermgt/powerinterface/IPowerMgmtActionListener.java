/*
 * Stand-in for the host program's com.ibm.sysmgt.powermgt.powerinterface.IPowerMgmtActionListener (not available here).
 */
package com.ibm.sysmgt.powermgt.powerinterface;

public interface IPowerMgmtActionListener {
}

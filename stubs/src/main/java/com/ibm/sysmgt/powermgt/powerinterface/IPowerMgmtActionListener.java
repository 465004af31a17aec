/*
 * Stand-in for the host program's com.ibm.sysmgt.powermgt.powerinterface.IPowerMgmtActionListener (not
 * available here): hears the result (0 success) of a power action.
 */
package com.ibm.sysmgt.powermgt.powerinterface;

import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;

public interface IPowerMgmtActionListener {

    void actionResultNofication(IManageableEndpoint managedObject, Object taskID, int result);
}

/*
 * Stand-in for the host program's com.ibm.sysmgt.power.accesspoint.cim.MEPUtils (not available here):
 * the manageable element of an object id.
 */
package com.ibm.sysmgt.power.accesspoint.cim;

import com.ibm.usmi.kernel.manageablecomponent.USMSManageableComponentService;
import com.ibm.usmi.services.manageableelement.IManageableElement;

public final class MEPUtils {

    private MEPUtils() {
    }

    /** The element of the object id, or null. */
    public static IManageableElement getMEPByOID(long oid) {
        return USMSManageableComponentService.getInstance().getByID(oid);
    }
}

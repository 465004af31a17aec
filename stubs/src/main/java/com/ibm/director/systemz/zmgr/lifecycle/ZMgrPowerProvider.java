/*
 * Stand-in for the host's power provider of the servers under a zManager (outside code that
 * cannot be had here): starts or stops a virtual server through the zManager client stand-in and
 * records its operating state in the resource cache.
 */
package com.ibm.director.systemz.zmgr.lifecycle;

import com.ibm.director.systemz.zmgr.ZMgrCollectionUtils;
import com.ibm.director.systemz.zmgr.zmodel.ibmz_VirtualServer;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.usmi.kernel.manageablecomponent.USMSManageableComponentService;

public class ZMgrPowerProvider {

    /** Powers the server on or off; false when the manager refuses or knows no such server. */
    public static boolean PerformPowerOnOff(ResourceInstance server, boolean on) {
        try {
            Property id = server.getProperty("SystemId");
            ((ibmz_VirtualServer) ZMgrCollectionUtils.getCollection().getManagedObject(id.getValue(),
                    ibmz_VirtualServer.class)).setOperating(on);
            ResourceInstance change = new ResourceInstance(server.getResourceName(), server.getResourceId(), server.getResourceType());
            change.setProperty(new Property("OperatingState", Integer.valueOf(on ? 8 : 5)));
            change.setChangeOnly(true);
            USMSManageableComponentService.getInstance().cache().put(change);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}

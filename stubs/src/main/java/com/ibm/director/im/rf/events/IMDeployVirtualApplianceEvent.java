/*
 * Stand-in for the image manager's event of a deployed virtual appliance (host program, not
 * available here): which appliance went to which server.
 */
package com.ibm.director.im.rf.events;

import java.util.Locale;

import com.tivoli.twg.alertmgr.TWGBaseEvent;
import com.tivoli.twg.alertmgr.TWGEventDetail;

public class IMDeployVirtualApplianceEvent extends TWGBaseEvent {

    private final String applianceId;
    private final String serverOID;

    public IMDeployVirtualApplianceEvent(String applianceId, String serverOID) {
        super("IM", "DeployVirtualAppliance", (short) 0, Long.parseLong(serverOID),
                null, "virtual appliance " + applianceId + " deployed to server " + serverOID, Locale.getDefault(), null, null, 0);
        addEventDetail(new TWGEventDetail("VirtualApplianceID", applianceId));
        this.applianceId = applianceId;
        this.serverOID = serverOID;
    }

    @Override
    public String toString() {
        return "virtual appliance " + applianceId + " deployed to server " + serverOID;
    }
}

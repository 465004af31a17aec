/*
 * Stand-in for the image manager's event of a deployed virtual appliance (host program, not
 * available here): which appliance went to which server.
 */
package com.ibm.director.im.rf.events;

import com.ibm.usmi.services.events.IEvent;

public class IMDeployVirtualApplianceEvent implements IEvent {

    private final String applianceId;
    private final String serverOID;

    public IMDeployVirtualApplianceEvent(String applianceId, String serverOID) {
        this.applianceId = applianceId;
        this.serverOID = serverOID;
    }

    @Override
    public String toString() {
        return "virtual appliance " + applianceId + " deployed to server " + serverOID;
    }
}

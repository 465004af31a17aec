/*
 * Stand-in for the host's relocation and resiliency (remote restart) API: the relocation and remote-restart events (written to the log).
 */
package com.ibm.director.vmc.relocation.client.events;

import java.util.logging.Logger;

public class EmitVmcRelocationEvents {

    private static final Logger LOG = Logger.getLogger(EmitVmcRelocationEvents.class.getName());

    public void sendEventRelocationStarted(long vsOid, String details) {
        send("relocation started", vsOid, details);
    }

    public void sendEventRelocationFailed(long vsOid, String details) {
        send("relocation failed", vsOid, details);
    }

    public void sendEventRelocationCompleted(long vsOid, long newHostOid, long oldHostOid, String details) {
        send("relocation completed from host " + oldHostOid + " to host " + newHostOid, vsOid, details);
    }

    public void sendEventRelocationTopologyChanged(long vsOid, long newHostOid, long oldHostOid, long workloadOid,
            String details) {
        send("topology changed: host " + oldHostOid + " to host " + newHostOid + ", workload " + workloadOid, vsOid,
                details);
    }

    public void sendRemoteRestartStarted(long vsOid, String details) {
        send("remote restart started", vsOid, details);
    }

    public void sendRemoteRestartFailed(long vsOid, String details) {
        send("remote restart failed", vsOid, details);
    }

    public void sendRemoteRestartCompleted(long vsOid, long targetHostOid, long sourceHostOid, long workloadOid,
            String details) {
        send("remote restart completed from host " + sourceHostOid + " to host " + targetHostOid + ", workload "
                + workloadOid, vsOid, details);
    }

    private static void send(String event, long vsOid, String details) {
        LOG.info(event + ": virtual server " + vsOid + (details == null ? "" : " " + details));
    }
}

/*
 * Stand-in for the host's relocation manager (virtual farms and relocation) API: the relocation events (written to the log).
 */
package com.ibm.director.rm.services.relocation.utilities;

import java.util.logging.Logger;

public class RelocationHelper {

    private static final Logger LOG = Logger.getLogger(RelocationHelper.class.getName());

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

    private static void send(String event, long vsOid, String details) {
        LOG.info(event + ": virtual server " + vsOid + (details == null ? "" : " " + details));
    }
}

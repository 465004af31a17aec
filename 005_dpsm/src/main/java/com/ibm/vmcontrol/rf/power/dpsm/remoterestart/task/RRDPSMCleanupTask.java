/*
 * A Timer runs this task repeatedly to clean up one partition on its source host, reading and
 * writing per-partition state in RemoteRestartMap, which is keyed by LPAR name and ID. Within the
 * retry window, each run checks the VIOS and tries a cleanup; on success it records the state and
 * status, cancels itself and deletes the partition's MEP under the host. Once the window has
 * passed, the task only ends itself: quietly if another path already recorded success, otherwise
 * after marking the cleanup failed and sending a manual cleanup event. viosAreActive and
 * cleanupSourceHost are package-level statics that RRDPSMRecoverTask also calls.
 */
package com.ibm.vmcontrol.rf.power.dpsm.remoterestart.task;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionCriteria;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.usmi.services.manageableelement.IManageableElementService;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.Services;
import com.ibm.vmcontrol.rf.power.dpsm.remoterestart.utilities.RemoteRestartDPSMCleanupUtilities;
import com.ibm.vmcontrol.rf.power.dpsm.remoterestart.utilities.RemoteRestartDPSMCommonUtilities;
import com.ibm.vmcontrol.rf.power.remoterestart.RemoteRestartCommonUtils;
import com.ibm.vmcontrol.rf.power.remoterestart.RemoteRestartMap;
import com.ibm.vmcontrol.rf.power.remoterestart.VSRRStateBean;
import com.ibm.vmcontrol.rf.power.remoterestart.event.RemoteRestartEvent;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;

import java.util.Collections;
import java.util.List;
import java.util.TimerTask;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Timer task that retries the cleanup of a remote restarted partition on its source host through
 * the DPSM API, while the partition's VIOS are active, for at most RETRY_CLEANUP_DAYS.
 */
public class RRDPSMCleanupTask extends TimerTask {
    private static String CLASSNAME = RRDPSMCleanupTask.class.getName();
    private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");
    /** Compared against whole elapsed days in the partition's current state. */
    static final int RETRY_CLEANUP_DAYS = 7;
    /**
     * Object ID of the source host; each run resolves it to an endpoint again.
     */
    private long hostOid;
    /**
     * State bean of the partition; it supplies the LPAR name, LPAR ID and VIOS IDs used as keys
     * and lookups.
     */
    private VSRRStateBean lparState;

    public RRDPSMCleanupTask(long hostOid, VSRRStateBean vsState) {
        this.hostOid = hostOid;
        this.lparState = vsState;
    }

    @Override
    public void run() {
        final String METHODNAME = "run";
        if (logger.isLoggable(Level.FINEST)) logger.entering(CLASSNAME, METHODNAME);

        Long elapsedSeconds = RemoteRestartMap.getElapsedStateTime(lparState.getLparName(), lparState.getLparId());
        // Integer division counts whole days only. For example, 7 days 23 hours is 687600 s, and
        // 687600 / 86400 = 7, which is still <= 7, so retries continue until the eighth full day
        // has passed.
        if (elapsedSeconds / (24 * 60 * 60) <= RETRY_CLEANUP_DAYS) {
            // When the VIOS are not active, this run changes nothing and the task stays scheduled
            // for the next run.
            if (viosAreActive(hostOid, lparState)) {
                try {
                    IManageableEndpoint hostMEP = MEUtils.getTargetMEP(hostOid);
                    // Tries without the force flag first, then with it.
                    boolean cleaned = RemoteRestartDPSMCleanupUtilities.cleanupPartition(hostMEP, lparState.getLparName(), false)
                            || RemoteRestartDPSMCleanupUtilities.cleanupPartition(hostMEP, lparState.getLparName(), true);
                    if (cleaned) {
                        // The state is recorded before cancel(), so a run of either task after the
                        // window sees SOURCE_CLEANUP_SUCCESSFUL.
                        RemoteRestartMap.setState(lparState.getLparName(), lparState.getLparId(), RemoteRestartMap.SOURCE_CLEANUP_SUCCESSFUL);
                        RemoteRestartMap.setRemoteRestartStatus(lparState.getLparName(), RemoteRestartMap.STATUS_REMOTE_RESTARTABLE);
                        // cancel() only stops later runs, so this pass still removes the MEP; a
                        // VSMException from cleanupSourceHost is handled by the catch below.
                        this.cancel();
                        cleanupSourceHost(hostOid, lparState);
                    }
                } catch (VSMException e) {
                    if (logger.isLoggable(Level.FINEST)) logger.finest("Remote Restart - Cleanup: Unable to clean up partition " + lparState.getLparName() + " on host " + hostOid + ", trying again later.");
                    // The task stays scheduled, so the status stays CLEANUP_FAILED until a later
                    // run succeeds or the window ends.
                    RemoteRestartMap.setRemoteRestartStatus(lparState.getLparName(), RemoteRestartMap.STATUS_CLEANUP_FAILED);
                }
            } else if (logger.isLoggable(Level.FINEST)) {
                logger.finest("Remote Restart - Cleanup: Unable to clean up partition " + lparState.getLparName() + " on host " + hostOid + ". VIOS are not active.");
            }
        } else if (RemoteRestartMap.getState(lparState.getLparName(), lparState.getLparId()).equalsIgnoreCase(RemoteRestartMap.SOURCE_CLEANUP_SUCCESSFUL)) {
            // Cleaned up elsewhere in the meantime: only end this task.
            RemoteRestartMap.setRemoteRestartStatus(lparState.getLparName(), RemoteRestartMap.STATUS_REMOTE_RESTARTABLE);
            this.cancel();
        } else {
            // The retry window is over: ask the user for a manual cleanup and end the task.
            RemoteRestartMap.setRemoteRestartStatus(lparState.getLparName(), RemoteRestartMap.STATUS_CLEANUP_FAILED);
            try {
                // The event is sent for the host endpoint together with the partition looked up by
                // its name.
                RemoteRestartEvent.sendManualCleanupEvent(MEUtils.getTargetMEP(hostOid), MEUtils.getLparByName(lparState.getLparName()));
            } catch (VSMException e) {
                if (logger.isLoggable(Level.FINEST)) logger.finest("Unable to send manual cleanup event for host " + hostOid + " with LPAR " + lparState.getLparName() + ", cancelling task anyways.");
            }
            this.cancel();
        }
        if (logger.isLoggable(Level.FINEST)) logger.exiting(CLASSNAME, METHODNAME);
    }

    /**
     * The primary VIOS must be active with RMC; a secondary VIOS, when the partition has one, too.
     * Any failure to tell counts as not active.
     */
    static boolean viosAreActive(long hostOid, VSRRStateBean lparState) {
        try {
            IManageableEndpoint hostMEP = MEUtils.getTargetMEP(hostOid);
            // The primary VIOS is resolved by its partition ID under the host.
            IManageableEndpoint primaryViosMep = RemoteRestartCommonUtils.getLparMEPForLparId(hostMEP, lparState.getPrimaryViosID());
            if (!MEUtils.isLparActive(primaryViosMep) || !RemoteRestartDPSMCommonUtilities.isRmcActiveOnLpar(primaryViosMep)) {
                return false;
            }
            // Whether a secondary VIOS exists is decided by its name, null or the
            // SECONDARY_VIOS_NOT_DEFINED marker meaning none; if one exists, it is resolved by its
            // ID.
            if (lparState.getSecondaryViosName() == null || lparState.getSecondaryViosName().equals(VSRRStateBean.SECONDARY_VIOS_NOT_DEFINED)) {
                return true;
            }
            IManageableEndpoint secondaryViosMep = RemoteRestartCommonUtils.getLparMEPForLparId(hostMEP, lparState.getSecondaryViosID());
            return MEUtils.isLparActive(secondaryViosMep) && RemoteRestartDPSMCommonUtilities.isRmcActiveOnLpar(secondaryViosMep);
        } catch (VSMException e) {
            if (logger.isLoggable(Level.FINEST)) logger.finest("Remote Restart: Unable to determine if the VIOS of " + lparState.getLparName() + " are active.");
            return false;
        }
    }

    /**
     * Removes the partition's MEP under the source host; MEPs of the same name under other hosts
     * stay.
     */
    static void cleanupSourceHost(long hostOid, VSRRStateBean lparState) throws VSMException {
        final String METHODNAME = "cleanupSourceHost";
        // Starting from an empty list means that a missing ME service or a failed query deletes
        // nothing.
        List<IManageableElement> mes = Collections.emptyList();
        IManageableElementService meService = Services.getMEService();
        if (meService != null) {
            try {
                ResourceListCriteria listCrit = new ResourceListCriteria("Server");
                // The query selects every Server resource with the partition's name, so same-named
                // partitions on other hosts come back too and are filtered by host in the loop.
                listCrit.setQueryString("Name = '" + lparState.getLparName() + "'");
                ResourceCollectionCriteria collCrit = new ResourceCollectionCriteria();
                collCrit.addResourceListCriteria(listCrit);
                mes = meService.getByCriteria(collCrit);
            } catch (Exception e) {
                // Query failures are logged at SEVERE without any level check and are not
                // rethrown.
                logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Exception retrieving MEP for " + lparState.getLparName(), e);
            }
        }
        for (IManageableElement lparMep : mes) {
            // Each result is cast to an endpoint, and only those whose host object ID equals
            // hostOid are deleted. A VSMException from getHostMEP or delete propagates and ends
            // the loop.
            if (MEUtils.getHostMEP((IManageableEndpoint) lparMep).getObjectID() == hostOid) {
                ((IManageableEndpoint) lparMep).delete();
            }
        }
    }
}

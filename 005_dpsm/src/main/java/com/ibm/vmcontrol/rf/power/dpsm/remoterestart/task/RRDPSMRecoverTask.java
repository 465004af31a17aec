/*
 * A Timer runs this task repeatedly to recover one partition whose remote restart did not
 * complete. It reuses RETRY_CLEANUP_DAYS, viosAreActive and cleanupSourceHost from
 * RRDPSMCleanupTask. Within the window, each run with active VIOS tries a single unforced cleanup
 * at most once across runs; if that cleanup returned false, it calls recoverPartition on every run
 * until no VSMException is thrown. On success it records SOURCE_RECOVER_SUCCESSFUL, removes the
 * source-host MEP and cancels; past the window it ends like the cleanup task, but sends a manual
 * recover event.
 */
package com.ibm.vmcontrol.rf.power.dpsm.remoterestart.task;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.dpsm.remoterestart.utilities.RemoteRestartDPSMCleanupUtilities;
import com.ibm.vmcontrol.rf.power.remoterestart.RemoteRestartMap;
import com.ibm.vmcontrol.rf.power.remoterestart.VSRRStateBean;
import com.ibm.vmcontrol.rf.power.remoterestart.event.RemoteRestartEvent;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;

import java.util.TimerTask;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Timer task that retries the recovery of a partition whose remote restart did not complete, on
 * its source host through the DPSM API: a cleanup, and a source recover when the cleanup fails.
 */
public class RRDPSMRecoverTask extends TimerTask {
    private static String CLASSNAME = RRDPSMRecoverTask.class.getName();
    private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");
    private long hostOid;
    private VSRRStateBean lparState;
    /** Kept across runs: a cleanup that has run is not repeated; its outcome decides the recover. */
    boolean cleanupComplete = false;
    /**
     * Stays false until a cleanup call returns true; when false, the recover step runs.
     */
    boolean cleanedUp = false;

    public RRDPSMRecoverTask(long hostOid, VSRRStateBean vsState) {
        this.hostOid = hostOid;
        this.lparState = vsState;
    }

    @Override
    public void run() {
        final String METHODNAME = "run";
        if (logger.isLoggable(Level.FINEST)) logger.entering(CLASSNAME, METHODNAME);

        Long elapsedSeconds = RemoteRestartMap.getElapsedStateTime(lparState.getLparName(), lparState.getLparId());
        if (elapsedSeconds / (24 * 60 * 60) <= RRDPSMCleanupTask.RETRY_CLEANUP_DAYS) {
            if (RRDPSMCleanupTask.viosAreActive(hostOid, lparState)) {
                try {
                    IManageableEndpoint hostMEP = MEUtils.getTargetMEP(hostOid);
                    if (!cleanupComplete) {
                        // If cleanupPartition throws, cleanupComplete stays false and the next run
                        // tries the cleanup again. For example: run 1 cleanup returns false and
                        // the recover throws; run 2 skips the cleanup and calls only
                        // recoverPartition.
                        cleanedUp = RemoteRestartDPSMCleanupUtilities.cleanupPartition(hostMEP, lparState.getLparName(), false);
                        cleanupComplete = true;
                    }
                    if (!cleanedUp) {
                        RemoteRestartDPSMCleanupUtilities.recoverPartition(hostMEP, lparState.getLparName());
                    }
                    // Reached when the cleanup succeeded, or when recoverPartition returned
                    // without throwing; its result is not read.
                    RemoteRestartMap.setState(lparState.getLparName(), lparState.getLparId(), RemoteRestartMap.SOURCE_RECOVER_SUCCESSFUL);
                    RemoteRestartMap.setRemoteRestartStatus(lparState.getLparName(), RemoteRestartMap.STATUS_REMOTE_RESTARTABLE);
                    // Here the MEP removal comes before cancel(). A VSMException from it leaves
                    // the task scheduled, and the next run repeats recoverPartition unless the
                    // cleanup had succeeded.
                    RRDPSMCleanupTask.cleanupSourceHost(hostOid, lparState);
                    this.cancel();
                } catch (VSMException e) {
                    if (logger.isLoggable(Level.FINEST)) logger.finest("Remote Restart - Recover: Unable to recover partition " + lparState.getLparName() + " on host " + hostOid + ", trying again later.");
                    RemoteRestartMap.setRemoteRestartStatus(lparState.getLparName(), RemoteRestartMap.STATUS_CLEANUP_FAILED);
                }
            } else if (logger.isLoggable(Level.FINEST)) {
                logger.finest("Remote Restart - Recover: Unable to recover partition " + lparState.getLparName() + " on host " + hostOid + ". VIOS are not active.");
            }
        } else if (RemoteRestartMap.getState(lparState.getLparName(), lparState.getLparId()).equalsIgnoreCase(RemoteRestartMap.SOURCE_RECOVER_SUCCESSFUL)) {
            // Another run already recorded a successful recover, so the task just ends and resets
            // the status.
            this.cancel();
            RemoteRestartMap.setRemoteRestartStatus(lparState.getLparName(), RemoteRestartMap.STATUS_REMOTE_RESTARTABLE);
        } else {
            // The retry window is over: ask the user for a manual recover and end the task.
            RemoteRestartMap.setRemoteRestartStatus(lparState.getLparName(), RemoteRestartMap.STATUS_CLEANUP_FAILED);
            try {
                // The manual recover event is sent for the host endpoint and the partition looked
                // up by name.
                RemoteRestartEvent.sendManualRecoverEvent(MEUtils.getTargetMEP(hostOid), MEUtils.getLparByName(lparState.getLparName()));
            } catch (VSMException e) {
                if (logger.isLoggable(Level.FINEST)) logger.finest("Unable to send manual recover event for host " + hostOid + " with LPAR " + lparState.getLparName() + ", cancelling task anyways.");
            }
            this.cancel();
        }
        if (logger.isLoggable(Level.FINEST)) logger.exiting(CLASSNAME, METHODNAME);
    }
}

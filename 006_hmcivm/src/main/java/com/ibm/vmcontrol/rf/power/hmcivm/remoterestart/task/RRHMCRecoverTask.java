/*
 * Retries, on each timer run, the cleanup and recovery of one remote restarted partition on the
 * source host given to the constructor. Inside the retry window it waits until the primary VIOS,
 * and the secondary VIOS when one is recorded, are active with RMC running. It then runs a
 * non-forced cleanup once, runs a source recover when cleanup returned 90, marks the partition
 * recovered in RemoteRestartMap, deletes its element under the source host and cancels itself. The
 * cleanup result stays in fields, so later runs skip a cleanup that already finished. After the
 * window the task cancels itself, either confirming a recorded recovery or flagging cleanup as
 * failed and sending a manual recover event.
 */
package com.ibm.vmcontrol.rf.power.hmcivm.remoterestart.task;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionCriteria;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.usmi.services.manageableelement.IManageableElementService;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.Services;
import com.ibm.vmcontrol.rf.power.hmcivm.remoterestart.utilities.RemoteRestartHMCCleanupUtilities;
import com.ibm.vmcontrol.rf.power.hmcivm.remoterestart.utilities.RemoteRestartHMCCommonUtilities;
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
 * Timer task that retries cleanup and recovery of a remote restarted
 * partition on its source host.
 */
@Copyright(
    "\n\nLicensed Materials - Property of Northwind\n\n"
            + "(C) Copyright Northwind Corp. 2012 All Rights Reserved.\n\n"
            + "US Government Users Restricted Rights - Use, duplication or\n"
            + "disclosure restricted by GSA ADP Schedule Contract with\n"
            + "Northwind Corp.\n\n\n")
public class RRHMCRecoverTask extends TimerTask
{
    private static String CLASSNAME = RRHMCRecoverTask.class.getName();
    private static final CommonLogger logger = new CommonLogger(Logger
            .getLogger(CLASSNAME), "Power");

    /**
     * Retry window in whole days; it is compared against elapsed seconds divided by 86400 with
     * integer division.
     */
    private int RETRY_CLEANUP_DAYS= 7;
    private long hostOid;
    private VSRRStateBean lparState;
    /**
     * Kept on the task instance across timer runs, so once a cleanup call returns, later runs go
     * straight to the recover and marking steps instead of cleaning up again.
     */
    boolean cleanupComplete = false;
    /**
     * Exit value of the cleanup call that set cleanupComplete; a value of 90 selects the extra
     * source recover step.
     */
    int cleanupExitCode = 0;

    /**
     * Constructor of RRHMCRecoverTask.
     */
    public RRHMCRecoverTask(long hostOid, VSRRStateBean vsState)
    {
        this.hostOid = hostOid;
        this.lparState = vsState;
    }

    /**
     * Implementation of run method in TimerTask. While within the retry
     * window, cleans up and recovers the partition once its VIOS are active;
     * afterwards ends the task and requests a manual recover if needed.
     */
    @Override
    public void run()
    {
        final String METHODNAME = "run"; //$NON-NLS-1$
        if (logger.isLoggable(Level.FINEST))
        {
            logger.entering(CLASSNAME, METHODNAME);
        }
        // Seconds since the state for this partition name and ID was recorded in RemoteRestartMap,
        // so the window is measured from that state change and not from when this task was
        // scheduled.
        Long elapsedSeconds = RemoteRestartMap.getElapsedStateTime(lparState
                .getLparName(), lparState.getLparId());
        if (logger.isLoggable(Level.FINEST))
        {
            logger
                    .finest( //$NON-NLS-1$
                            "Remote Restart - Recover: Elapsed time for timer attached to host "
                                    + hostOid + " and lpar " + lparState.getLparName() + ": " + elapsedSeconds + " seconds.");
        }
        // Integer division makes the window run up to just under 8 days: 604800 seconds gives 7
        // and 691199 gives 7, both inside, while 691200 gives 8 and falls to the expiry branch.
        if (elapsedSeconds / (24 * 60 * 60) <= RETRY_CLEANUP_DAYS)
        {
            boolean primaryViosIsActive = false;
            boolean secondaryViosIsActive = false;
            try
            {
                // Both VIOS are looked up by their partition IDs under the source host's endpoint.
                IManageableEndpoint hostMEP = MEUtils.getTargetMEP(hostOid);
                IManageableEndpoint primaryViosMep = RemoteRestartCommonUtils
                        .getLparMEPForLparId(hostMEP, lparState.getPrimaryViosID());
                // A VIOS counts as ready only when the partition is active and RMC is also active
                // on it.
                if (MEUtils.isLparActive(primaryViosMep)
                        && RemoteRestartHMCCommonUtilities.isRmcActiveOnLpar(primaryViosMep))
                {
                    primaryViosIsActive = true;
                }
                // The secondary VIOS is checked only when a name is recorded and it is not the
                // not-defined marker; otherwise it is treated as ready, so a single-VIOS setup
                // depends on the primary alone.
                if ((lparState.getSecondaryViosName() != null) && (!lparState.getSecondaryViosName().equals(VSRRStateBean.SECONDARY_VIOS_NOT_DEFINED)))
                {
                    IManageableEndpoint secondaryViosMep = RemoteRestartCommonUtils
                            .getLparMEPForLparId(hostMEP, lparState.getSecondaryViosID());
                    if (MEUtils.isLparActive(secondaryViosMep)
                            && RemoteRestartHMCCommonUtilities.isRmcActiveOnLpar(secondaryViosMep))
                    {
                        secondaryViosIsActive = true;
                    }
                }
                else
                {
                    secondaryViosIsActive = true;
                }
            }
            catch (VSMException e)
            {
                if (logger.isLoggable(Level.SEVERE))
                {
                    logger
                            .finest( //$NON-NLS-1$
                                    "Remote Restart - Recover: "
                                            + "Unable to determine if primary vios "
                                            + RemoteRestartMap.getPrimaryViosName(lparState.getLparName(), 
                                                    lparState.getLparId())
                                            + " is active.");
                }
            }
            // If the lookup above threw, the flags keep their last values and no cleanup is tried
            // on this run.
            if (primaryViosIsActive && secondaryViosIsActive)
            {
                if (!cleanupComplete)
                {
                    try
                    {
                        // A non-forced cleanup; it throws only when the rrlpar command produced no
                        // output, and a non-zero exit value is returned rather than thrown.
                        cleanupExitCode = RemoteRestartHMCCleanupUtilities.cleanupPartition(MEUtils
                                .getTargetMEP(hostOid), lparState.getLparId(), false);
                        // Set only when cleanupPartition returned, including with a non-zero exit
                        // value, so a thrown failure leaves cleanup to be retried on the next run.
                        cleanupComplete = true;
                    }
                    catch (VSMException e)
                    {
                        if (logger.isLoggable(Level.FINEST))
                        {
                            logger
                                    .finest( //$NON-NLS-1$
                                            "Remote Restart - Recover: Partition reported 'Remote Restarting', and unable to clean partition "
                                                    + lparState.getLparName() + " on target "
                                                    + hostOid + ".");
                        }
                    }
                }
                try
                {
                    if (!cleanupComplete)
                    {
                        // Cleanup did not complete; the task stays scheduled to try again.
                    }
                    else if (cleanupExitCode == 90)
                    {
                        // Cleanup returned 90: run a source recover on the
                        // partition before marking it recovered.
                        RemoteRestartHMCCleanupUtilities.recoverPartition(MEUtils
                                .getTargetMEP(hostOid), lparState.getLparId());
                        // Reached only when recoverPartition returned, since it throws on any
                        // non-zero exit value.
                        RemoteRestartMap.setState(lparState.getLparName(), lparState.getLparId(),
                                RemoteRestartMap.SOURCE_RECOVER_SUCCESSFUL);
                        RemoteRestartMap.setRemoteRestartStatus(lparState.getLparName(),
                                RemoteRestartMap.STATUS_REMOTE_RESTARTABLE);
                        // cleanupSourceHost can throw; the task is then not cancelled, and the
                        // catch below records the failure.
                        this.cleanupSourceHost();
                        // TimerTask.cancel stops future runs only, and this run still finishes its
                        // exit logging.
                        this.cancel();
                    }
                    else
                    {
                        // Mark the virtual server as recovered.
                        RemoteRestartMap.setState(lparState.getLparName(), lparState.getLparId(),
                                RemoteRestartMap.SOURCE_RECOVER_SUCCESSFUL);
                        RemoteRestartMap.setRemoteRestartStatus(lparState.getLparName(),
                                RemoteRestartMap.STATUS_REMOTE_RESTARTABLE);
                        this.cleanupSourceHost();
                        this.cancel();
                    }
                }
                catch (VSMException e)
                {
                    if (logger.isLoggable(Level.FINEST))
                    {
                        logger
                                .finest( //$NON-NLS-1$
                                        "Remote Restart - Recover: Unable to recover partition "
                                                + lparState.getLparName() + " on target "
                                                + hostOid
                                                + ", trying again in 30 minutes.");
                    }
                    // The task stays scheduled with cleanupComplete still true, so the next run in
                    // the window retries only the recover and marking steps.
                    RemoteRestartMap.setRemoteRestartStatus(lparState.getLparName(),
                            RemoteRestartMap.STATUS_CLEANUP_FAILED);
                }
            }
            else
            {
                // Nothing changes on this run, so the VIOS check repeats on the next timer run
                // while the window lasts.
                if (logger.isLoggable(Level.FINEST))
                {
                    logger
                            .finest( //$NON-NLS-1$
                                    "Remote Restart - Cleanup: Unable to recover partition "
                                            + lparState.getLparName() + " on target " + hostOid + ". VIOS are not active.");
                }
            }
        }
        else
        {
            // The window has passed, but the partition may already have been marked recovered by
            // another run, so the recorded state is checked first.
            if (RemoteRestartMap.getState(lparState.getLparName(), lparState.getLparId())
                    .equalsIgnoreCase(RemoteRestartMap.SOURCE_RECOVER_SUCCESSFUL))
            {
                if (logger.isLoggable(Level.FINEST))
                {
                    logger
                            .finest( //$NON-NLS-1$
                                    "Virtual Server already reporting cleaned up. Perhaps a different recover thread has already ran. Ending this timer task.");
                }
                // Cancelling first does not end this run, so the status below is still set.
                this.cancel();
                RemoteRestartMap.setRemoteRestartStatus(lparState.getLparName(),
                        RemoteRestartMap.STATUS_REMOTE_RESTARTABLE);
            }
            else
            {
                // The failed status is recorded before the event is sent, so it holds even if
                // sending the event throws.
                RemoteRestartMap.setRemoteRestartStatus(lparState.getLparName(),
                        RemoteRestartMap.STATUS_CLEANUP_FAILED);
                try
                {
                    RemoteRestartEvent.sendManualRecoverEvent(MEUtils.getTargetMEP(hostOid),
                            MEUtils.getLparByName(lparState.getLparName()));
                    this.cancel();
                }
                catch (VSMException e)
                {
                    if (logger.isLoggable(Level.FINEST))
                    {
                        logger
                                .finest( //$NON-NLS-1$
                                        "Unable to send manual cleanup event for host "
                                                + hostOid + " with LPAR " + lparState.getLparName() + ", cancelling task anyways.");
                    }
                    // The task is cancelled whether or not the event was sent, so no retries
                    // follow after the window.
                    this.cancel();
                }
            }
        }
        if (logger.isLoggable(Level.FINEST))
        {
            logger.exiting(CLASSNAME, METHODNAME);
        }
    }

    /**
     * Remove the partition's MEP under the source host from VSM.
     * @throws VSMException
     */
    private void cleanupSourceHost() throws VSMException
    {
        final String METHODNAME = "cleanupSourceHost";
        // Starts as an empty list, so a missing service or a failed query deletes nothing.
        List<IManageableElement> mes = Collections.emptyList();
        IManageableElementService meService = Services.getMEService();
        if (meService != null)
        {
            try
            {
                // Finds every Server resource whose Name equals the partition's name; partitions
                // with the same name on other hosts can match.
                ResourceListCriteria listCrit = new ResourceListCriteria("Server");
                listCrit.setQueryString("Name = '" + lparState.getLparName() + "'");
                ResourceCollectionCriteria collCrit = new ResourceCollectionCriteria();
                collCrit.addResourceListCriteria(listCrit);
                mes = meService.getByCriteria(collCrit);
            } 
            catch (Exception e)
            {
                // The exception is logged and not rethrown, so mes stays empty and the method
                // returns without deleting.
                logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Exception occurred", e);
                if (logger.isLoggable(Level.SEVERE))
                {
                    logger.exiting(CLASSNAME, METHODNAME, "Exception retrieving MEP for " + lparState.getLparName());
                }
            }
        }

        if (mes != null)
        {
            for (IManageableElement lparMep : mes)
            {
                // Each match is treated as an endpoint, and its host endpoint is looked up to tell
                // which host the element sits under.
                IManageableEndpoint hostMep = MEUtils.getHostMEP((IManageableEndpoint) lparMep);
                // Only the element under the source host is deleted, and same-named partitions on
                // other hosts are left in place.
                if (hostMep.getObjectID() == hostOid)
                {
                    logger
                            .logp(
                                    Level.FINEST,
                                    CLASSNAME,
                                    METHODNAME,
                                    "Found LPAR under host " + hostOid + ", deleting this MEP.");
                    ((IManageableEndpoint) lparMep).delete();
                    // Stops after the first match, so at most one element is deleted per call.
                    break;
                }
            }
        }
    }
}

/*
 * Static helpers that run rrlpar and refdev commands for a partition, identified by its partition
 * ID on a host, through the host's platform manager. cleanupPartition and recoverPartition each
 * get their own command handle for the platform manager endpoint, set the HMC flag and the MTMS
 * from the host's command context, run one rrlpar operation and release the connection in a
 * finally block. cleanupPartition throws only when the command produced no output and otherwise
 * returns the exit value, so callers can branch on codes such as 90. recoverPartition throws on
 * any non-zero exit value or missing output. refdevPartition uses a handle the caller supplies and
 * reports its result through the remote restart status in RemoteRestartMap instead of throwing.
 */
package com.ibm.vmcontrol.rf.power.hmcivm.remoterestart.utilities;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.hmcivm.Activator;
import com.ibm.vmcontrol.rf.power.hmcivm.common.CommandContext;
import com.ibm.vmcontrol.rf.power.hmcivm.common.Utils;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.RrlparCmdCaller;
import com.ibm.vmcontrol.rf.power.remoterestart.RemoteRestartCommonUtils;
import com.ibm.vmcontrol.rf.power.remoterestart.RemoteRestartMap;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;
import com.ibm.vmcontrol.rf.power.utilities.MessageUtils;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

@Copyright(
    "\n\nLicensed Materials - Property of Northwind\n\n"
            + "(C) Copyright Northwind Corp. 2012 All Rights Reserved.\n\n"
            + "US Government Users Restricted Rights - Use, duplication or\n"
            + "disclosure restricted by GSA ADP Schedule Contract with\n"
            + "Northwind Corp.\n\n\n")
public class RemoteRestartHMCCleanupUtilities
{
    private static String CLASSNAME = RemoteRestartHMCCleanupUtilities.class.getName();
    private static final CommonLogger logger = new CommonLogger(Logger
            .getLogger(CLASSNAME), "Power");

    /**
     * Attempt to run a cleanup on given partition by ID on a host.
     * @param hostMEP
     *            - Host that will perform the cleanup.
     * @param lparId
     *            - Host's partition ID of the partition.
     * @param forceCleanup
     *            - Whether to run the cleanup with --force.
     * @return the exit value of the rrlpar command.
     */
    public static int cleanupPartition(IManageableEndpoint hostMEP, String lparId,
            boolean forceCleanup) throws VSMException
    {
        final String METHODNAME = "cleanupPartition"; //$NON-NLS-1$
        if (logger.isLoggable(Level.FINEST))
        {
            logger.entering(CLASSNAME, METHODNAME);
        }
        SSHAuthHandle auth = null;
        // Overwritten with the command's exit value on every path that returns normally, so
        // callers never receive this initial value.
        int rrlparExitValue = -1;
        try
        {
            // Commands are sent through the host's platform manager, so the handle is built for
            // that endpoint and not for the host.
            IManageableEndpoint pmMep = MEUtils.getPlatformManagerMEP(hostMEP);

            // Get command handle to run authorized HMC commands through
            auth = Utils.getAuthHandle(pmMep, Activator.getBundleContext(), null);
            // The auth handle didn't know if HMC or PM mep was passed for a connection. We can set it now.
            auth.setHMC(MEUtils.isHMCMep(pmMep));

            // The MTMS from the host's command context is copied onto the handle before the
            // command caller is created from it.
            CommandContext cmdContext = Utils.getCommandContext(hostMEP, pmMep);
            auth.setMtms(cmdContext.getMtms());

            if (logger.isLoggable(Level.FINEST))
            {
                logger
                        .finest( //$NON-NLS-1$
                                "Attempting a remote restart cleanup on host " + MEUtils.getMEName(hostMEP)
                                        + " with partition ID of " + lparId);
            }

            RrlparCmdCaller rrlpar = new RrlparCmdCaller(auth);
            List cmdCallList;
            // forceCleanup selects the forced cleanup call; the non-forced call is passed false as
            // its second argument.
            if (forceCleanup)
            {
                if (logger.isLoggable(Level.FINEST))
                {
                    logger
                            .finest( //$NON-NLS-1$
                                    "Running HMC CLI command: " +
                                            "Runs HMC Command rrlpar -o cleanup -m "
                                            + MEUtils.getMEName(hostMEP) + " --id " + lparId
                                            + " --force");
                }
                cmdCallList = rrlpar.forceCleanupByPartitionId(lparId);
            }
            else
            {
                if (logger.isLoggable(Level.FINEST))
                {
                    logger
                            .finest( //$NON-NLS-1$
                                    "Running HMC CLI command: " +
                                            "Runs HMC Command rrlpar -o cleanup -m "
                                            + MEUtils.getMEName(hostMEP) + " --id " + lparId);
                }
                cmdCallList = rrlpar.cleanupByPartitionId(lparId, false);
            }

            // Success needs both a zero exit value and a non-null result list; any other outcome
            // takes the failure branch.
            if ((rrlpar.getExitValue() == 0) && (cmdCallList != null))
            {
                if (logger.isLoggable(Level.FINEST))
                {
                    logger
                            .finest( //$NON-NLS-1$
                                    "Successfully performed remote restart cleanup on partition ID " + lparId
                                            + " on host " + MEUtils.getMEName(hostMEP));
                }
            }
            else
            {
                String rrlparErrorMessage = ""; //$NON-NLS-1$
                // The error text is gathered only when WARNING is loggable, and only the last
                // String in the list is kept: for a list of "a", 3, "b" the message becomes "b".
                if (logger.isLoggable(Level.WARNING))
                {
                    if ((cmdCallList != null) && (cmdCallList.size() > 0))
                    {
                        for (Object element : cmdCallList)
                        {
                            if (element instanceof String)
                            {
                                rrlparErrorMessage = (String) element;
                            }
                        }
                    }
                }

                if (logger.isLoggable(Level.WARNING))
                {
                    logger
                            .warning( //$NON-NLS-1$
                                    "Remote restart cleanup failed for partition ID " + lparId
                                            + " on host " + MEUtils.getMEName(hostMEP) + ". "
                                            + rrlparErrorMessage);
                }

                // Only missing output is thrown as an error; a non-zero exit value with output
                // falls through and is returned to the caller.
                if (cmdCallList == null)
                {
                    String msg = "Unable to run remote restart cleanup for target partition."; //$NON-NLS-1$
                    String hostName = MEUtils.getMEName(hostMEP);
                    // The partition endpoint is looked up by ID only to put its name into the
                    // message.
                    String vsName = MEUtils.getMEName(RemoteRestartCommonUtils.getLparMEPForLparId(
                            hostMEP, lparId));
                    String[] params =
                        { hostName, vsName };

                    // The same localized message is loaded once for the log entry and again for
                    // the exception.
                    logger.severe(MessageUtils.loadMessage("RR_CLEANUP_FAILED", params, msg)); //$NON-NLS-1$
                    throw new VSMException(MessageUtils.loadMessage("RR_CLEANUP_FAILED", params, msg)); //$NON-NLS-1$
                }
            }
            // Read after the branch, so successful runs and failed runs with output both return
            // the command's exit value.
            rrlparExitValue = rrlpar.getExitValue();
        }
        finally
        {
            // auth is still null if getting the handle threw, so only a handle that was actually
            // acquired is released.
            if (auth != null)
            {
                Utils.releaseConnection(auth);
            }
        }
        if (logger.isLoggable(Level.FINEST))
        {
            logger.exiting(CLASSNAME, METHODNAME);
        }
        return rrlparExitValue;
    }

    /**
     * Attempt to run a recovery on given partition by ID on a host.
     * @param hostMEP
     *            - Host that will perform the recover.
     * @param lparId
     *            - Host's partition ID of the partition.
     */
    public static void recoverPartition(IManageableEndpoint hostMEP, String lparId)
            throws VSMException
    {
        final String METHODNAME = "recoverPartition"; //$NON-NLS-1$
        if (logger.isLoggable(Level.FINEST))
        {
            logger.entering(CLASSNAME, METHODNAME);
        }
        SSHAuthHandle auth = null;
        try
        {
            IManageableEndpoint pmMep = MEUtils.getPlatformManagerMEP(hostMEP);

            // Get command handle to run authorized HMC commands through
            auth = Utils.getAuthHandle(pmMep, Activator.getBundleContext(), null);
            // The auth handle didn't know if HMC or PM mep was passed for a connection. We can set it now.
            auth.setHMC(MEUtils.isHMCMep(pmMep));

            CommandContext cmdContext = Utils.getCommandContext(hostMEP, pmMep);
            auth.setMtms(cmdContext.getMtms());

            if (logger.isLoggable(Level.FINEST))
            {
                logger
                        .finest( //$NON-NLS-1$
                                "Attempting a remote restart recovery on partition ID " + lparId
                                        + " on host " + MEUtils.getMEName(hostMEP));
            }

            if (logger.isLoggable(Level.FINEST))
            {
                logger
                        .finest( //$NON-NLS-1$
                                "Running HMC CLI command: " +
                                        "Runs HMC Command rrlpar -o recover -m " + MEUtils.getMEName(hostMEP)
                                        + " --id " + lparId + " -t s");
            }

            RrlparCmdCaller rrlpar = new RrlparCmdCaller(auth);
            // Runs a source-side recover for the partition ID, as the logged command text with -t
            // s shows.
            List cmdCallList = rrlpar.recoverSourceByPartitionId(lparId);

            // Unlike cleanupPartition, any non-zero exit value fails here, even when the command
            // produced output.
            if ((rrlpar.getExitValue() != 0) || (cmdCallList == null))
            {
                String msg = "Unable to run remote restart cleanup for target partition."; //$NON-NLS-1$
                String hostName = MEUtils.getMEName(hostMEP);
                // The message parameters carry the partition ID, not the partition name, together
                // with the host name.
                String[] params =
                    { hostName, lparId };

                // Each String in the output is logged as its own warning, and the severe message
                // is logged only when WARNING is loggable; the exception below is thrown either
                // way.
                if (logger.isLoggable(Level.WARNING))
                {
                    if ((cmdCallList != null) && (cmdCallList.size() > 0))
                    {
                        for (Object element : cmdCallList)
                        {
                            if (element instanceof String)
                            {
                                logger
                                        .warning( //$NON-NLS-1$
                                                "Remote restart cleanup failed on partition with ID "
                                                        + lparId + " with error: " + (String) element);
                            }
                        }
                    }

                    logger.severe(MessageUtils.loadMessage("RR_RECOVER_FAILED", params, msg)); //$NON-NLS-1$
                }
                // The exception leaves through the finally block, so the connection is released
                // before the caller sees it.
                throw new VSMException(MessageUtils.loadMessage("RR_RECOVER_FAILED", params, msg)); //$NON-NLS-1$
            }
            if (logger.isLoggable(Level.FINEST))
            {
                logger
                        .finest( //$NON-NLS-1$
                                "Successfully performed remote restart recovery on partition ID " + lparId
                                        + " on host " + MEUtils.getMEName(hostMEP));
            }
        }
        finally
        {
            if (auth != null)
            {
                Utils.releaseConnection(auth);
            }
        }
        if (logger.isLoggable(Level.FINEST))
        {
            logger.exiting(CLASSNAME, METHODNAME);
        }
    }

    /**
     * Attempt to run a refdev on given partition by ID on the SRC
     * host, to refresh the id/WWPN of the moved partition to the remote lun
     * 
     * @param hostMEP
     *            - Host that will perform the refdev.
     * @param partitionId
     *            - Host's partition ID of the partition.
     * @param auth
     *            - Handle used to run the HMC command.
     */
    public static void refdevPartition(IManageableEndpoint hostMEP, String partitionId,
            SSHAuthHandle auth) throws VSMException
    {
        final String METHODNAME = "refdevPartition"; //$NON-NLS-1$
        if (logger.isLoggable(Level.FINER))
        {
            logger.entering(CLASSNAME, METHODNAME);
        }

        if (logger.isLoggable(Level.FINEST))
        {
            logger.finest("** RR ** Attempting a refdev on host " + MEUtils.getMEName(hostMEP)
                    + " with partition id " + partitionId);
        }

        // Run refdev to update the id/WWPN for the target partition on the
        // host's RSD entries
        if (logger.isLoggable(Level.FINEST))
        {
            logger.finest("** RR ** Running HMC CLI command: "
                    + "Runs HMC Command refdev -m " + MEUtils.getMEName(hostMEP) + " --id " + partitionId);
        }
        // The command runs on the caller's handle, which is neither checked nor released here, so
        // the caller owns it and must release it afterwards.
        RrlparCmdCaller rrlpar = new RrlparCmdCaller(auth);
        // The host name is passed along with the partition ID so the command targets that managed
        // system.
        rrlpar.refdev(partitionId, MEUtils.getMEName(hostMEP));

        // A failed refdev is not thrown; it is recorded as a status so the outcome can be seen
        // later in RemoteRestartMap.
        if (rrlpar.getExitValue() != 0)
        {
            // Update the remote restart status with the failed refdev so that
            // the admin can identify the issue
            if (logger.isLoggable(Level.SEVERE))
            {
                logger.severe("** RR ** refdev failed for partition ID " + partitionId + " on host "
                        + MEUtils.getMEName(hostMEP) + " with return code " + rrlpar.getExitValue()
                        + ". Failing command was " + rrlpar.toString());
            }
            // This status is keyed by the partition endpoint's object ID, looked up by partition
            // ID on the host, not by the partition name that RRHMCRecoverTask uses.
            RemoteRestartMap.setRemoteRestartStatus(Long.valueOf(RemoteRestartCommonUtils
                    .getLparMEPForLparId(hostMEP, partitionId).getObjectID()),
                    RemoteRestartMap.STATUS_RESERVE_STORAGE_DEVICE_UPDATE_FAILED);
        }
        else
        {
            // refdev succeeded, mark the partition remote restartable.
            RemoteRestartMap.setRemoteRestartStatus(Long.valueOf(RemoteRestartCommonUtils
                    .getLparMEPForLparId(hostMEP, partitionId).getObjectID()),
                    RemoteRestartMap.STATUS_REMOTE_RESTARTABLE);
        }

        if (logger.isLoggable(Level.FINEST))
        {
            // Logged on both outcomes, after the status has been set.
            logger.finest("** RR ** refdev on partition ID " + partitionId + " on host "
                    + MEUtils.getMEName(hostMEP));
        }

        if (logger.isLoggable(Level.FINER))
        {
            logger.exiting(CLASSNAME, METHODNAME);
        }
    }
}

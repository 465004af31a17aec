package com.ibm.vmcontrol.rf.power.dpsm.remoterestart.extension;

import com.ibm.director.vmc.resiliency.extension.IResiliency;
import com.ibm.director.vmc.resiliency.services.ResiliencyException;
import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceList;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.usmi.services.task.IActivationContext;
import com.ibm.vmcontrol.rf.power.dpsm.remoterestart.task.RemoteRestartDPSMMobilityTask;
import com.ibm.vmcontrol.rf.power.dpsm.remoterestart.utilities.RemoteRestartDPSMCommonUtilities;
import com.ibm.vmcontrol.rf.power.dpsm.remoterestart.utilities.RemoteRestartDPSMErrorUtilities;
import com.ibm.vmcontrol.rf.power.mobility.IMobilityTask;
import com.ibm.vmcontrol.rf.power.mobility.MobilityManager;
import com.ibm.vmcontrol.rf.power.remoterestart.RemoteRestartCommonUtils;
import com.ibm.vmcontrol.rf.power.remoterestart.RemoteRestartMap;
import com.ibm.vmcontrol.rf.power.remoterestart.VSRRStateBean;
import com.ibm.vmcontrol.rf.power.resources.ResourceUtils;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

@Copyright ("\n\n" +
"Licensed Materials - Property of IBM\n" +
"\n" +
"(C) Copyright IBM Corp. 2012 All Rights Reserved.\n" +
"\n" +
"US Government Users Restricted Rights - Use, duplication or\n" +
"disclosure restricted by GSA ADP Schedule Contract with\n" +
"IBM Corp.\n" +
"\n\n")

/**
 * Extension to the resiliency framework to provide a hook for vendor-specific
 * code to remote restart a virtual server on a new host.
 */
public class RemoteRestartDPSMResiliencyExtension implements IResiliency
{
    private static String CLASSNAME = RemoteRestartDPSMResiliencyExtension.class.getName();

    private final static CommonLogger logger = new CommonLogger(
                           Logger.getLogger(CLASSNAME), "Power");
    
    /**
     * 
     * Amount of time in ms to wait before re-running cleanup on the target VS's previously running host.
     */
    private static final int SKIP_CLEANUP_TIME_MS = 60000;
    
    /**
     * 
     * Tracks the ID of the source host and the time # of milliseconds since the start of Java epoch in which cleanup was run
     * on the host. This will help prevent cleanup from being ran against multiple VSs on the host multiple times.
     */
    private static ConcurrentHashMap<Long, Long> cleanupTracker = new ConcurrentHashMap<Long, Long>();

    
    /**
     * 
     * Determines if this extension can handle the specified host type or not.
     * @param platform name of the host being queried (POWER_HyperVisor in this case)
     * @return true if the specified host type matches this extension, false otherwise
     * @throws ResiliencyException thrown when an exception occurs
     */
    public boolean canAccept(String platform) throws ResiliencyException {
        
        final String METHODNAME = "canAccept";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME, platform);
        }
        boolean accept = false;
        // The platform name must match exactly and case-sensitively; null gives false.
        if ("POWER_HyperVisor".equals(platform)) {
            accept = true;
        }
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME, Boolean.valueOf(accept));
        }
        return accept;
    }

    
    /**
     * 
     * Determines if this extension can handle the specified host type or not.
     * @param platform name of the host being queried (POWER_HyperVisor in this case)
     * @param proxyType proxy types of the host; the first entry must be DPSM for this extension to match
     * @return true if the specified host type matches this extension, false otherwise
     * @throws ResiliencyException thrown when an exception occurs
     */
    public boolean canAccept(String platform, String[] proxyType) throws ResiliencyException
    {
        final String METHODNAME = "canAccept";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME, platform);
        }
        boolean accept = false;
        
        // Only the first proxy type is checked, case-insensitively. A null or empty array, or a
        // null first entry, gives false.
        if ("POWER_HyperVisor".equals(platform)
           && proxyType != null
           && proxyType.length > 0
           && proxyType[0] != null
           && proxyType[0].equalsIgnoreCase("DPSM")) {
               accept = true;
        }
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME, Boolean.valueOf(accept));
        }
        return accept;
    }

    /**
     * 
     * Destroys or cleanups on the source host. Updates the remote restart state of the virtual servers found
     * on the host and starts cleanup or recovery timers for them.
     * 
     * @param virtualServerID id of the VS to be destroyed
     * @param targetHostID id of the host to destroy the VS on
     * @throws ResiliencyException thrown when an exception occurs
     */
    public void destroyVSOnHost(long virtualServerID, long targetHostID, IActivationContext context, Locale locale) throws ResiliencyException {
        
        final String METHODNAME = "destroyVSOnHost";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }
        
        // If cleanup has already been run within the last SKIP_CLEANUP_TIME_MS milliseconds against the target host then skip cleanup 
        // to prevent it from running against a host multiple times.
        if (cleanupTracker.get(targetHostID) != null && cleanupTracker.get(targetHostID) >= (System.currentTimeMillis()) - SKIP_CLEANUP_TIME_MS) {
            // Reached when the stored start time is no older than SKIP_CLEANUP_TIME_MS. A cleanup
            // recorded at 1,000,000 ms skips calls up to 1,060,000 ms, and a call at 1,060,001
            // runs it again. The tracker is static, so it is shared by all instances and keyed
            // only by host ID.
            logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Cleanup has been run against host " + targetHostID + " recently. Skipping cleanup.");
            
        } else { 
           
            // Add the current host to the tracker with the current time to prevent cleanup from being ran against this host again
            // within the next SKIP_CLEANUP_TIME_MS milliseconds.
            cleanupTracker.put(targetHostID, System.currentTimeMillis());
            
            // Set local bean variables to null, set up variables to hold infrastructure information and set up a list to hold
            // all of the LPAR VS States.
            VSRRStateBean rrState = null;
            // The tracker entry is already written at this point. If the lookup below throws,
            // later calls for this host still skip cleanup until the window passes.
            IManageableEndpoint hostMEP = null;
            List<VSRRStateBean> vsStates = Collections.emptyList();
            
            try {
                hostMEP = MEUtils.getTargetMEP(targetHostID);
                vsStates = RemoteRestartDPSMCommonUtilities.getRRStateOnTargetHost(hostMEP);
                
                // If no remote restart states are found then throw an exception as recovery cannot be run on the host.
                if (vsStates.isEmpty()) {
                    // This exception is caught by the catch below, so an empty state list reaches
                    // the caller as a converted ResiliencyException.
                    throw new VSMException("Unable to determine any VS states on source host. This may indicate that cleanup was run against a invalid target. " 
                            + "Target host:" + targetHostID + ", Target VS:" + virtualServerID);
                }
            } catch (VSMException e) {
                if (logger.isLoggable(Level.SEVERE)) {
                  logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Unable to determine the remote restart states on target host " 
                          + targetHostID + ". " + e.toString());
                }
                throw RemoteRestartDPSMCommonUtilities.convertToResiliencyException(e);
            }

            // For each of the VS, see if the state is valid and if the remote restart state needs to be updated
            for (VSRRStateBean vsState: vsStates) {

                if (logger.isLoggable(Level.FINEST)) {
                    logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Found LPAR with parameters: LparID: " + 
                        vsState.getLparId() + ", lparName:" + vsState.getLparName()
                        + ", State:" + vsState.getState() + ", Primary RS VIOS ID:"
                        + vsState.getPrimaryViosID()
                        + ", Primary RS VIOS Name:" + vsState.getPrimaryViosName()
                        + ", Secondary RS VIOS ID:" + vsState.getSecondaryViosID()
                        + ", Secondary RS VIOS Name:" + vsState.getSecondaryViosName());
                }
                // Make sure that remote restart has not yet started against the source VS on the target host and it's still 
                // in a state where cleanup can be ran.
                if ((RemoteRestartMap.getState(vsState.getLparName(), vsState.getLparId())
                        .equalsIgnoreCase(RemoteRestartMap.RESTARTED) 
                        || RemoteRestartMap.getState(vsState.getLparName(), 
                                vsState.getLparId())
                            .equalsIgnoreCase("")) &&
                    (vsState.getState().equalsIgnoreCase(RemoteRestartMap.SOURCE_REMOTE_RESTARTING) ||
                            vsState.getState().equalsIgnoreCase(RemoteRestartMap.RESTARTED))) {
                    
                    // Create a task and timeout for the cleanup operation to determine the observed state.
                    if (RemoteRestartMap.getState(vsState.getLparName(), vsState.getLparId())
                            .equalsIgnoreCase("")) {
                        // Cleanup needs both a map state of RESTARTED or empty and a host-reported
                        // state of SOURCE_REMOTE_RESTARTING or RESTARTED. An empty map state gets
                        // a new entry here.
                        RemoteRestartMap.addTask(vsState.getLparName(), vsState.getLparId(),
                            vsState.getPrimaryViosName(), vsState.getSecondaryViosName(),
                            RemoteRestartMap.SOURCE_CLEANUP_STARTED);
                    } else {
                        // An existing RESTARTED entry is moved to SOURCE_CLEANUP_STARTED in place.
                        RemoteRestartMap.setState(vsState.getLparName(), vsState.getLparId(),
                            RemoteRestartMap.SOURCE_CLEANUP_STARTED);
                    }
                    // hostMEP is set here, because reaching the loop means the lookup above
                    // succeeded.
                    RemoteRestartDPSMErrorUtilities.createCleanupTimer(hostMEP.getObjectID(), vsState);
                }
                // This check is not an else branch, so it runs after the cleanup branch above may
                // have changed the map state read below. This comparison is case-sensitive, unlike
                // the ones above.
                if (vsState.getState().equals(RemoteRestartMap.SOURCE_REMOTE_RESTARTING)) {
                    boolean hasTask = RemoteRestartMap.hasTask(vsState.getLparName(), vsState.getLparId());
                    String state = RemoteRestartMap.getState(vsState.getLparName(), vsState.getLparId());
                    // A recover task is tried only when no task exists or the map still shows
                    // SOURCE_REMOTE_RESTARTING.
                    if (!hasTask || hasTask && state.equalsIgnoreCase(RemoteRestartMap.SOURCE_REMOTE_RESTARTING)) {
                        boolean taskCreated = RemoteRestartMap.addTask(vsState.getLparName(), vsState.getLparId(),
                            vsState.getPrimaryViosName(), vsState.getSecondaryViosName(),
                            RemoteRestartMap.SOURCE_RECOVER_STARTED);
                        // The recover timer starts only when addTask reports that it created the
                        // entry.
                        if (taskCreated) {
                            RemoteRestartDPSMErrorUtilities.createRecoverTimer(hostMEP.getObjectID(), vsState);
                        }
                    }
                }
            }            
        }
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME);
        }
    }


    /**
     * 
     * Remote restarts a virtual server on another host.
     * 
     * @param virtualServerID id of the VS to be restarted
     * @param targetHostID id of the host to restart the VS on
     * @param resourceAllocations list of all of the resources on the server
     * @throws ResiliencyException thrown when an exception occurs
     */
    public void restartVSOnHost(long virtualServerID, long targetHostID, ResourceInstance systemSettings, 
            ResourceList resourceAllocations, IActivationContext context, Locale locale,
                int newOperatingState) 
                   throws ResiliencyException { 

        final String METHODNAME = "restartVSOnHost";
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }

        IManageableEndpoint vsMEP = null;
        IManageableEndpoint hostMEP = null;
        String lparId = null;
        
        try {
            vsMEP = MEUtils.getTargetMEP(virtualServerID);
            // hostMEP is used only for names in log messages.
            hostMEP = MEUtils.getHostMEP(MEUtils.getTargetMEP(targetHostID));
            
            // Need to get the LPAR ID in order to determine the remote restart ID
            lparId = ResourceUtils.getLparIDForLpar(vsMEP);
        } catch (VSMException e) {
            throw RemoteRestartDPSMCommonUtilities.convertToResiliencyException(e);
        }
                    
        List<IMobilityTask> tasks = new ArrayList<IMobilityTask>();
                    
        // Construct the mobility tasks to be ran
        RemoteRestartDPSMMobilityTask task = new RemoteRestartDPSMMobilityTask(virtualServerID, lparId, targetHostID, context);                    
            
        if (logger.isLoggable(Level.FINEST)) {
            logger.logp(Level.FINEST, CLASSNAME, METHODNAME, 
                "Remote restart starting for VS " + MEUtils.getMEName(vsMEP) + " with OID " + 
                    virtualServerID + " to target host " + MEUtils.getMEName(hostMEP) + 
                        " with OID " + targetHostID + ".");
        }
        
        boolean isRemoteRestartEnabled = RemoteRestartCommonUtils.isRemoteRestartEnabled();
        
        // Three outcomes follow. If the map state is not SOURCE_REMOTE_RESTARTING and remote
        // restart is enabled, the task runs. If it is not restarting and the feature is disabled,
        // a warning is logged. If it is already restarting, a warning is logged whether or not the
        // feature is enabled. The map is read here by ME name, but below it is written with the
        // name from the state bean.
        if (!RemoteRestartMap.getState(MEUtils.getMEName(vsMEP), lparId)
                .equalsIgnoreCase(RemoteRestartMap.SOURCE_REMOTE_RESTARTING) && isRemoteRestartEnabled) {
            // Add a pending remote restart task for the virtual server to the map.                        
            try {
                VSRRStateBean vsState = RemoteRestartDPSMCommonUtilities.getVSRRStateFromLpar(vsMEP);
                if (vsState == null) {
                    logger.logp(Level.SEVERE, CLASSNAME, METHODNAME,
                        "Virtual server " + MEUtils.getMEName(vsMEP)
                            + " is not remote restart capable. This indicates a FSM issue " +
                                "or out of date inventory. Inventory the hosts and virtual serverss and try again.");
                    String[] subs = {MEUtils.getMEName(vsMEP)};
                    // A missing state bean aborts before anything is added to the map or
                    // submitted. The catch below converts the exception.
                    throw new VSMException(LogUtils.pMsgE("001", subs,
                        "Virtual server " + subs[0] + " is not remote restart capable. This indicates a FSM issue " + 
                            "or out of date inventory. Inventory the hosts and virtual serverss and try again."));
                }
                
                // The pending entry is written before submission. An exception from the submit or
                // the wait loop leaves it in the map.
                RemoteRestartMap.addTask(vsState.getLparName(), lparId,
                    vsState.getPrimaryViosName(), vsState.getSecondaryViosName(),
                    RemoteRestartMap.SOURCE_REMOTE_RESTART_PENDING);
            } catch (VSMException e) {
                throw RemoteRestartDPSMCommonUtilities.convertToResiliencyException(e);
            }
            tasks.add(task);
            
            boolean waitMore = true;
            int inventoryWaitIntervals = 0;
            // Each poll sleeps 30 seconds, so 2 * N intervals cover N minutes; a value of 30 gives
            // 60 intervals. Integer.getInteger falls back to the default when the system property
            // is absent or not a number.
            int timeoutIntervals = 2 * Integer.getInteger(
                RemoteRestartCommonUtils.REMOTE_RESTART_OVERALL_TIMEOUT_PROP,
                    RemoteRestartCommonUtils.REMOTE_RESTART_OVERALL_TIMEOUT).intValue();
            String actionMessage = null;
            int currentActionMsgIntervalCount = 0;
            int currentActionMsgIntervals = 2 * RemoteRestartCommonUtils.CURRENT_ACTION_MSG_FREQUENCY;

            try {
                // Submit the list of tasks to the Mobility Manager
                MobilityManager.getInstance().submit(tasks);
                // Monitor the task until it completes
                while (waitMore
                    && task.getStatus() != IMobilityTask.MobilityStatus.CompletedError 
                    && task.getStatus() != IMobilityTask.MobilityStatus.CompletedSuccess) {
                    
                    // Check if the task is in a terminal state for the individual host. Otherwise print the action message.
                    if (task.getStatus() == IMobilityTask.MobilityStatus.Success 
                        || task.getStatus() == IMobilityTask.MobilityStatus.Error) 
                    {
                        // Only polls spent in Success or Error count toward the timeout. With 60
                        // intervals the post-increment makes the 62nd such poll end the wait.
                        if (inventoryWaitIntervals++ > timeoutIntervals) {
                            if (logger.isLoggable(Level.FINEST)) {
                                logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
                                    "Timed out waiting for remote restart task to complete for VS OID " 
                                    + virtualServerID + " to target host OID " + targetHostID + ". This indicates a SAN issue.");
                            }
                            waitMore = false;
                        }
                    } else {
                        // A single space counts as no message. The counter grows only while the
                        // same non-blank message repeats, and any change resets it.
                        // getCurrentActionMsg() must not return null here.
                        if (!task.getCurrentActionMsg().equals(" ") && task.getCurrentActionMsg().equals(actionMessage)) {
                            currentActionMsgIntervalCount++;
                            // With a frequency of 5, currentActionMsgIntervals is 10, so an
                            // unchanged message is written to the job log every 5 minutes.
                            if (currentActionMsgIntervalCount == currentActionMsgIntervals) {
                                currentActionMsgIntervalCount = 0;
                                task.jobLogInfoMsg(task.getCurrentActionMsg());
                            }
                        } else {
                            currentActionMsgIntervalCount = 0;
                        }
                        actionMessage = task.getCurrentActionMsg();
                    }
                    // Once the timeout clears waitMore, the loop exits without another sleep.
                    if (waitMore) {
                        try {
                            if (logger.isLoggable(Level.FINEST)) {
                                logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
                                    "Waiting for remote restart task to complete for VS OID " + virtualServerID + " to target host OID " + targetHostID + ".");
                            }
                            // Sleep for 30 seconds and check on status again.
                            Thread.sleep(30 * 1000);
                        } catch (InterruptedException e) {
                            logger.logp(Level.WARNING, CLASSNAME, METHODNAME,
                                "Exception waiting for remote restart task to complete for VS with OID " + virtualServerID);
                            // Interruption stops the wait with a ResiliencyException. The
                            // submitted task is left running.
                            throw new ResiliencyException("Exception waiting for remote restart task to complete for VS with OID " + virtualServerID);
                        }
                    }
                }
            } catch (VSMException vsme) {
                throw RemoteRestartDPSMCommonUtilities.convertToResiliencyException(vsme);
            }
            
            // Determine if the task completed abnormally or not
            if (task.getStatus() == IMobilityTask.MobilityStatus.CompletedError
                || task.getStatus() == IMobilityTask.MobilityStatus.Error) {
                // Error is treated as failure here, including after a timeout. A timeout while in
                // Success returns without an exception and without the status update below.
                throw new ResiliencyException(task.getErrorMsg());
            }
            
        // If not enabled or a remote restart operation is already running on the virtual server then log a warning. 
        } else if (!RemoteRestartMap.getState(MEUtils.getMEName(vsMEP), lparId)
                .equalsIgnoreCase(RemoteRestartMap.SOURCE_REMOTE_RESTARTING) && !isRemoteRestartEnabled) {
            logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Remote restart is not enabled on this system.");
        } else {
            logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "VS with OID " + virtualServerID 
                + " is already performing a remote restart.");
        }
        
        // Only CompletedSuccess marks the VS as remote restartable, so the warning paths and
        // failed runs never change this status.
        if (task.getStatus() == IMobilityTask.MobilityStatus.CompletedSuccess) {
            if (logger.isLoggable(Level.FINEST)) {
                logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Setting VS " + MEUtils.getMEName(vsMEP) + 
                    " RemoteRestartStatus to " + RemoteRestartMap.STATUS_REMOTE_RESTARTABLE);
            }
            RemoteRestartMap.setRemoteRestartStatus(Long.valueOf(virtualServerID), RemoteRestartMap.STATUS_REMOTE_RESTARTABLE);
        }
        if (logger.isLoggable(Level.FINEST)) {
            logger.logp(Level.FINEST, CLASSNAME, METHODNAME, 
                "Remote restart completed for VS " + MEUtils.getMEName(vsMEP) + " with OID " + 
                virtualServerID + " to target host " + MEUtils.getMEName(hostMEP) + 
                    " with OID " + targetHostID + ".");
        }

        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME);
        }
    }

    
    /**
     * 
     * Check whether the specified host and virtual server support remote restart
     * 
     * @param virtualServerID id of the virtual server
     * @param targetHostID id of the target host
     * @return true if both support remote restart and remote restart is enabled, false otherwise
     * @throws ResiliencyException thrown when an exception occurs
     */
    
    public boolean isRemoteRestartable(Long virtualServerID, Long targetHostID) throws ResiliencyException {
       
        final String METHODNAME = "isRemoteRestartable";
        
        boolean returnValue = false;
        
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(CLASSNAME, METHODNAME);
        }
        
        // Determine if the target host and VS support remote restart
        boolean hostSupported = false;
        boolean lparSupported = false;      
        // Both IDs are unboxed here, so neither may be null. A lookup failure is logged and leaves
        // the flags false, so the method returns false rather than throwing.
        try {
            hostSupported = RemoteRestartCommonUtils.doesTargetSupportRemoteRestart(
                            MEUtils.getTargetMEP(targetHostID.longValue()));
            lparSupported = RemoteRestartCommonUtils.doesTargetSupportRemoteRestart(
                            MEUtils.getTargetMEP(virtualServerID.longValue()));
        } catch (NumberFormatException e) {
            if (logger.isLoggable(Level.SEVERE)) {
                logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, 
                    "NumberFormatException caught when trying to determine if target host supports remote restart.");
            }
        } catch (VSMException e) {
            if (logger.isLoggable(Level.SEVERE)) {
               logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, 
                   "VSMException: Unable to determine if target host supports remote restart.");
            }
        }
     
        if (logger.isLoggable(Level.FINER)) {
          logger.exiting(CLASSNAME, METHODNAME);
        }
           
        // The enabled flag is read even after a lookup failure, but it cannot make the result true
        // on its own.
        boolean isRemoteRestartEnabled = RemoteRestartCommonUtils.isRemoteRestartEnabled();
        
        if (hostSupported && lparSupported && isRemoteRestartEnabled) {
           returnValue = true;
        } else {
            returnValue = false;
        }
        
        return returnValue;
    }

}

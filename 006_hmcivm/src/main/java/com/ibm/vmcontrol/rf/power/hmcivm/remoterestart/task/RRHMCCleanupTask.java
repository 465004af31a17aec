/*
 * Retries cleanup, on a source host, of a partition that the remote restart state map tracks, and
 * runs as a java.util TimerTask. Each run reads how long the partition has been in its current
 * state. Within the retry window it needs the primary VIOS, and the secondary VIOS if one is
 * defined, to be active with RMC. It then finds the partition's reserved storage device once and
 * runs the partition cleanup. On success it removes that device from the pool, records success in
 * RemoteRestartMap, cancels itself and deletes the partition's stale MEPs under this host. Once
 * the window has passed, it accepts success recorded elsewhere or sends a manual cleanup event,
 * and cancels itself in both cases.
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
import com.ibm.vmcontrol.rf.power.hmcivm.Activator;
import com.ibm.vmcontrol.rf.power.hmcivm.common.CommandContext;
import com.ibm.vmcontrol.rf.power.hmcivm.common.Utils;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.LshwresCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.remoterestart.utilities.RemoteRestartHMCCleanupUtilities;
import com.ibm.vmcontrol.rf.power.hmcivm.remoterestart.utilities.RemoteRestartHMCCommonUtilities;
import com.ibm.vmcontrol.rf.power.remoterestart.RemoteRestartCommonUtils;
import com.ibm.vmcontrol.rf.power.remoterestart.RemoteRestartMap;
import com.ibm.vmcontrol.rf.power.remoterestart.VSRRStateBean;
import com.ibm.vmcontrol.rf.power.remoterestart.event.RemoteRestartEvent;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;
import com.ibm.vmcontrol.rf.power.utilities.MessageUtils;

import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.TimerTask;
import java.util.logging.Level;
import java.util.logging.Logger;

@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")

public class RRHMCCleanupTask extends TimerTask {
    private static String CLASSNAME = RRHMCCleanupTask.class.getName();
    private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");
    /**
     * Compared against whole elapsed days, which come from integer division, so runs keep trying
     * until the truncated day count exceeds 7. For example, 691199 seconds gives 7 and the task
     * retries, while 691200 seconds gives 8 and ends the retries.
     */
    private int                       RETRY_CLEANUP_DAYS	= 7;
    private long hostOid;
    private VSRRStateBean lparState;
    /**
     * Cached across runs of this task instance; it stays null until a pool record with a matching
     * lpar_id is found, and once set, later runs skip the lshwres query.
     */
    private String hdiskName;


    /**
     * The host OID and state bean are kept for every later run; the bean supplies the partition
     * name and id and the VIOS ids that all lookups use.
     */
    public RRHMCCleanupTask(long hostOid, VSRRStateBean vsState){
        this.hostOid = hostOid;
        this.lparState = vsState;
    }

    @Override
    public void run() {
        final String METHODNAME = "run";
        if (logger.isLoggable(Level.FINEST)) logger.entering(CLASSNAME, METHODNAME);

        Long elapsedSeconds = RemoteRestartMap.getElapsedStateTime(lparState.getLparName(), lparState.getLparId());
        if (logger.isLoggable(Level.FINEST)) logger.finest("Remote Restart - Cleanup: Elapsed time for timer attached to host " + hostOid + " and lpar " + lparState.getLparName() + ": " + elapsedSeconds + " seconds.");
        // Converts seconds to whole days by truncation, e.g. 650000 / 86400 = 7.
        long elapsedTime = elapsedSeconds / (24*60*60);
        //Before beginning, make sure no more than RETRY_CLEANUP_DAYS have passed in the current state
        if (elapsedTime <= RETRY_CLEANUP_DAYS) {
            //Check to make sure primary VIOS is still active on the server
            boolean primaryViosIsActive = false;
            // Both flags start false, so a VSMException from any endpoint lookup below leaves at
            // least the primary flag false and skips cleanup for this run without cancelling the
            // task.
            boolean secondaryViosIsActive = false;
            try {
                IManageableEndpoint hostMEP = MEUtils.getTargetMEP(hostOid);
                IManageableEndpoint primaryViosMep = RemoteRestartCommonUtils.getLparMEPForLparId(hostMEP, lparState.getPrimaryViosID());
                //In order for the clean up task to function we must have the primary VIOS active and RMC available
                if(MEUtils.isLparActive(primaryViosMep) && RemoteRestartHMCCommonUtilities.isRmcActiveOnLpar(primaryViosMep)) {
                    primaryViosIsActive = true;
                }
                //Secondary VIOS can be undefined or active on the server, in either case continue
                if(lparState.getSecondaryViosName()!= null && !lparState.getSecondaryViosName().equals(VSRRStateBean.SECONDARY_VIOS_NOT_DEFINED)) {
                    IManageableEndpoint secondaryViosMep = RemoteRestartCommonUtils.getLparMEPForLparId(hostMEP, lparState.getSecondaryViosID());
                    if(MEUtils.isLparActive(secondaryViosMep) && RemoteRestartHMCCommonUtilities.isRmcActiveOnLpar(secondaryViosMep)) {
                        secondaryViosIsActive=true;
                    }
                } else {
                    // With no secondary VIOS defined, only the primary VIOS decides whether
                    // cleanup can proceed.
                    secondaryViosIsActive=true;
                }
            } catch (VSMException e) {
                if(logger.isLoggable(Level.SEVERE)) logger.finest("Remote Restart - Cleanup: Unable to determine if primary vios "
                        + RemoteRestartMap.getPrimaryViosName(lparState.getLparName(), lparState.getLparId()) + " is active.");
            }
            //If the VIOS are usable, go ahead with the cleanup task
            if(primaryViosIsActive && secondaryViosIsActive) {
                try {
                    IManageableEndpoint hostMEP = MEUtils.getTargetMEP(hostOid);

                    IManageableEndpoint viosMEP = RemoteRestartCommonUtils.getLparMEPForLparId(hostMEP, lparState.getPrimaryViosID());
                    IManageableEndpoint pmMep = MEUtils.getPlatformManagerMEP(hostMEP);
                    // Each command session gets its own handle, which the matching finally block
                    // releases whether the commands succeed or throw.
                    SSHAuthHandle auth = null;

                    //get the RSD name for the later call - If the cleanup is successful then we must attempt to delete the RSD from the pool
                    if(hdiskName == null) {
                    	try {
                    		CommandContext cmdContext = Utils.getCommandContext(viosMEP, pmMep);

                    		auth = Utils.getAuthHandle(pmMep, Activator.getBundleContext(), null);
                    		auth.setMtms(cmdContext.getMtms());
                    		auth.setHMC(MEUtils.isHMCMep(pmMep));

                    		//query the reserved storage device pool
                    		LshwresCmdCaller lshwres = new LshwresCmdCaller(auth);

                    		//get the hdisk for the associated lparID
                    		final String[] DSC_LSHWRES_RSPOOL = new String[]{"device_name", "vios_id", 
                    			"redundant_device_name", "redundant_vios_id", "lpar_id"};

                    		// Each returned Hashtable is one pool record keyed by the requested
                    		// column names, so the loop below can read lpar_id and device_name by
                    		// name.
                    		List<Hashtable<String, String>> rsPoolInfo = lshwres.getSysReservedStorageDeviceInfo(DSC_LSHWRES_RSPOOL);
                    		// A non-zero exit value or a null result throws, but the catch below
                    		// only logs it, so cleanup still proceeds with hdiskName left null and
                    		// no device removal follows.
                    		if (lshwres.getExitValue()!=0 || rsPoolInfo==null) {
                    			final String msg = "Cannot determine the reserved storage device information for the virtual server "
                    				+ MEUtils.getMEName(viosMEP) + ". This indicates a communication problem between the virtual server and the VIOS or HMC.";
                    			if(logger.isLoggable(Level.WARNING)) logger.logp(Level.WARNING, CLASSNAME, METHODNAME, msg);
                    			if (logger.isLoggable(Level.FINEST)) logger.exiting(CLASSNAME, METHODNAME, msg);

                    			final String vsName = MEUtils.getMEName(viosMEP);
                    			String[] params = {vsName};
                    			throw new VSMException(MessageUtils.loadMessage("DNZVMP240E", //$NON-NLS-1$
                    					params, msg));
                    		}

                    		//loop over rsPool and get the one associated with the currently selected lparid
                    		for (Iterator rsPoolIterator=rsPoolInfo.iterator(); rsPoolIterator.hasNext();) {
                    			final Hashtable<String, String> record = (Hashtable<String, String>)rsPoolIterator.next();
                    			final String thisLparId = record.get("lpar_id");

                    			if (thisLparId.equals(lparState.getLparId())) {
                    				hdiskName = record.get("device_name");
                    				break;
                    			}
                    		}
                    	} catch (VSMException ex) {
                    		if (logger.isLoggable(Level.FINEST))
                    			logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Remote Restart - Cleanup: Unable to determine the RSD name on target " + hostOid);
                    	} finally {
                    	    if (auth != null) {
                    	        Utils.releaseConnection(auth);
                    	    }
                    	}
                    }

                    // Cleanup is first called with the flag false; the call with the flag true
                    // happens only when the first returns a non-zero exit code, and 0 from either
                    // call counts as success.
                    int cleanupExitCode = RemoteRestartHMCCleanupUtilities.cleanupPartition(hostMEP, lparState.getLparId(), false);
                    if (cleanupExitCode != 0) {
                        cleanupExitCode = RemoteRestartHMCCleanupUtilities.cleanupPartition(hostMEP, lparState.getLparId(), true);
                    }

                    // If both calls return non-zero, nothing is recorded and the task stays
                    // scheduled, so the next run tries again while still inside the window.
                    if (cleanupExitCode == 0) {
                        if (hdiskName != null) {
                            //Attempt to remove the RSD from the VIOS pool
                            //Errors are ignored on failure
                            auth = null;
                            // Failures while removing the device are logged and swallowed, so a
                            // successful partition cleanup is still recorded even when the pool
                            // entry remains.
                            try{ 
                                CommandContext cmdContext = Utils.getCommandContext(viosMEP, pmMep);
                                auth = Utils.getAuthHandle(pmMep, Activator.getBundleContext(), null);
                                auth.setMtms(cmdContext.getMtms());
                                auth.setHMC(MEUtils.isHMCMep(pmMep));

                                if (logger.isLoggable(Level.FINEST))
                                	logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Remote Restart - Cleanup: Attempting to remove the RSD " + hdiskName + " from the RSD pool " + " on target " + hostOid);
                                RemoteRestartHMCCommonUtilities.removeDeviceFromRSPool(RemoteRestartCommonUtils.getLparMEPForLparId(hostMEP, lparState.getPrimaryViosID()), hdiskName, auth);
                                if (logger.isLoggable(Level.FINEST))
                                	logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Remote Restart - Cleanup: Removed the RSD " + hdiskName + " from the RSD pool " + " on target " + hostOid);
                            } catch (VSMException ex) {
                                if (logger.isLoggable(Level.FINEST))
                                	logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Remote Restart - Cleanup: Unable to remove " + hdiskName + " from the RSD pool " + " on target " + hostOid);
                            } finally {
                            	if (auth!=null) {
                            		Utils.releaseConnection(auth);
                            	}
                            }
                        }

                        // The state written here is the value that the expired-window branch
                        // checks, so a later run or another task can see that cleanup already
                        // succeeded.
                        RemoteRestartMap.setState(lparState.getLparName(), lparState.getLparId(), RemoteRestartMap.SOURCE_CLEANUP_SUCCESSFUL);

                        RemoteRestartMap.setRemoteRestartStatus(lparState.getLparName(), RemoteRestartMap.STATUS_REMOTE_RESTARTABLE);
                        //Have to stop and unschedule this task to cleanup and exit
                        this.cancel();

                        // cancel() only stops future scheduled runs; this run continues into the
                        // MEP deletion, and any VSMException it throws reaches the catch below.
                        cleanupSourceHost();
                    }
                } catch (VSMException e) {
                    if (logger.isLoggable(Level.FINEST)) logger.finest("Remote Restart - Cleanup: Unable to recover partition " + lparState.getLparName() + " on target " + hostOid +
                            ", trying again in 30 minutes.");
                    RemoteRestartMap.setRemoteRestartStatus(lparState.getLparName(), RemoteRestartMap.STATUS_CLEANUP_FAILED);
                }
            } else {
                if (logger.isLoggable(Level.FINEST)) logger.finest("Remote Restart - Cleanup: Unable to recover partition " + lparState.getLparName() + " on target " + hostOid +
                        ". VIOS are not active.");
            }
        } else {	//Attempted for RETRY_CLEANUP_DAYS, send the event to the user and quit trying
            // Reached only after the retry window has passed; every path below cancels the task,
            // so this branch runs at most once.
            final String state = RemoteRestartMap.getState(lparState.getLparName(), lparState.getLparId());
            //Check the current state in case the cleanup was already completed elsewhere
            if(state.equalsIgnoreCase(RemoteRestartMap.SOURCE_CLEANUP_SUCCESSFUL)) {
                RemoteRestartMap.setRemoteRestartStatus(lparState.getLparName(), RemoteRestartMap.STATUS_REMOTE_RESTARTABLE);
                if (logger.isLoggable(Level.FINEST)) logger.finest("Virtual Server already reporting cleaned up. Perhaps a different cleanup thread has already ran. Ending this timer task.");

                //Since the cleanup is now completed, stop this task
                this.cancel();
            } else {
                //Not currently clean and the timers consumed, send event to user to try and cleanup
                try {
                    // The status is set to failed before the event is built, so it is recorded
                    // even if sending the event throws.
                    RemoteRestartMap.setRemoteRestartStatus(lparState.getLparName(), RemoteRestartMap.STATUS_CLEANUP_FAILED);
                    RemoteRestartEvent.sendManualCleanupEvent(MEUtils.getTargetMEP(hostOid), MEUtils.getLparByName(lparState.getLparName()));
                    this.cancel();
                } catch (VSMException e) {
                    if (logger.isLoggable(Level.FINEST)) logger.finest("Remote Restart - Cleanup: Unable to send manual cleanup event for host " + hostOid + " with LPAR " + lparState.getLparName() +
                    ", cancelling task anyways.");
                    // Cancelled even on failure, so an expired task never keeps retrying the
                    // event.
                    this.cancel();
                }
            }
        }
        if (logger.isLoggable(Level.FINEST)) logger.exiting(CLASSNAME, METHODNAME);
    }

    /**
     * Finds managed elements matching this partition's id and fixed attribute values, and deletes
     * only those whose host endpoint has this task's host OID. Other matches are logged and
     * skipped. A failed query is logged, and no deletes happen.
     */
    private void cleanupSourceHost() throws VSMException {
        final String METHODNAME = "cleanupSourceHost";
        if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME,METHODNAME);

        // Delete the LPAR MEPs for this LPAR that are still listed under this host
        List<IManageableElement> mes = Collections.emptyList();
        IManageableElementService meService = Services.getMEService();

        if (meService != null) {
            try {
                //Create a list criteria, set the query string to match the configType and the lparId we want and create a collectionCriteria from it
                ResourceListCriteria listCrit = new ResourceListCriteria("Server");
                // The query selects by VMID equal to the partition id plus fixed attribute values;
                // it does not filter by host, which is why the loop compares host OIDs.
                listCrit.setQueryString("VMID = '" 
                        + lparState.getLparId() + "' AND "
                        + "((Virtual='true') and (HypervisorPlatformType=8))");
                ResourceCollectionCriteria collCrit = new ResourceCollectionCriteria();
                collCrit.addResourceListCriteria(listCrit);

                //Query for all MEs that match
                mes = meService.getByCriteria(collCrit);
            } catch (Exception e) {
                logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Exception occurred", e); //$NON-NLS-1$
                if (logger.isLoggable(Level.SEVERE)) logger.exiting(CLASSNAME, METHODNAME, "Exception retrieving MEP for " + lparState.getLparName());
            }
        }

        if (mes != null) {
            if (logger.isLoggable(Level.FINEST)) logger.logp(Level.FINEST, CLASSNAME, METHODNAME,"Found " + mes.size() + " LPAR MEPs matching the cleanup criteria for "
                    + lparState.getLparName() + "."); //$NON-NLS-1$
            for (IManageableElement lparMep : mes) {
                final IManageableEndpoint hostMep = MEUtils.getHostMEP((IManageableEndpoint) lparMep);
                // A partition with the same id can also appear under another host; only MEPs whose
                // host object ID equals hostOid are deleted.
                if (hostMep.getObjectID() == hostOid) {
                    if (logger.isLoggable(Level.FINEST)) logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Found LPAR " + MEUtils.getMEName(lparMep) + " under host " + hostOid + ", deleting this MEP.");
                    lparMep.delete();
                } else {
                    if (logger.isLoggable(Level.FINEST)) logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Found LPAR " + MEUtils.getMEName(lparMep) + " under host " + MEUtils.getMEName(hostMep) + ", skipping the delete of this MEP.");
                }
            }
        } else if (logger.isLoggable(Level.FINEST)) logger.logp(Level.FINEST, CLASSNAME, METHODNAME,"Did not find any MEPs matching the filter criteria for " + lparState.getLparName());

        if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, METHODNAME);
    }
}

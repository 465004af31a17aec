package com.ibm.vmcontrol.rf.power.hmcivm.storage;

import com.ibm.vmcontrol.rf.power.resources.ResourceUtils;
import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.background.ITaskEntry;
import com.ibm.vmcontrol.rf.power.background.IVoptTaskEntry;
import com.ibm.vmcontrol.rf.power.background.TaskHandler;
import com.ibm.vmcontrol.rf.power.hmcivm.Activator;
import com.ibm.vmcontrol.rf.power.hmcivm.common.CommandContext;
import com.ibm.vmcontrol.rf.power.hmcivm.common.Utils;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.metrics.SSHAuthHandleCache;
import com.ibm.vmcontrol.rf.power.hmcivm.remoterestart.utilities.RemoteRestartHMCCleanupUtilities;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2011, 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class VoptTaskEntryHMCIVM extends TaskHandler.TaskEntry implements IVoptTaskEntry {
	// Current classname and logger
	private static String CLASSNAME = VoptTaskEntryHMCIVM.class.getName();
	private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");
	// VIOS MEP
	private IManageableEndpoint viosMEP = null;
	// Media file
	private String mediaFile = null;
	// Wait time in msecs before processing - 1 hour by default
	private long waitBeforeProcessing = 3600000L;
	//indicate whether this call is in reaction to a remote restartable VS that has just stopped
	private boolean isRemoteRestart = false;
	//indicate whether this is to be treated as a vhost from a VIOS which is next gen media library
	private boolean isNG = false;
	//ID of the lpar that is to be remote restartable
	private String lparID = "";
	//indicate whether refdev has already been run for a remote restartable
	private boolean refdevRan = false;
	private final String USE_CACHED_AUTH_HANDLE = "com.ibm.vmcontrol.rf.power.useVoptCachedAuthHandle";

	
	
	/**
	 * Constructor for VIOS passed in
	 * 
	 * @param viosMEP
	 *            The target VIOS whose vopt s we need to clean up
	 */
	public VoptTaskEntryHMCIVM(IManageableEndpoint viosMEP) {
		super(ITaskEntry.TASK_TYPE.CLEAN_VIOS_VOPT);
		this.viosMEP = viosMEP;
	}
	
	
	
	/**
	 * Constructor for VIOS and media file passed in
	 * 
	 * @param viosMEP
	 *            The VIOS MEP to which to send the command
	 * @param mediaFile
	 *            The media file name
	 * @param waitTimeMS
	 *            The wait time before processing in msecs
	 * @param isRemoteRestart
	 * 			Whether this call was triggered by an attempted remote restart of a vs
	 * @param lparID
	 * 			The ID of the client lpar that we are trying to remote restart
	 * @param isNG
	 * 			Whether this vhost is of a NextGen VIOS, ie the media library is managed on the VIOS and not on hmc
	 */
	public VoptTaskEntryHMCIVM(IManageableEndpoint viosMEP, String mediaFile, long waitTimeMS, boolean isRemoteRestart,
			
			boolean isNG, String lparID) {
		super(ITaskEntry.TASK_TYPE.CLEAN_VIOS_VOPT_MEDIA_FILE);
		this.viosMEP = viosMEP;
		this.mediaFile = mediaFile;
		this.waitBeforeProcessing = waitTimeMS;
		this.isRemoteRestart = isRemoteRestart;
		this.isNG = isNG;
		this.lparID = lparID;
	}
	
	
	/**
	 * Get the authhandle we're using, if the system property is on we will be using the cached authhandle
	 * 
	 * @return auth The authhandle we're using
	 */
	public SSHAuthHandle getCachedAuthHandle() throws VSMException{
		final String METHODNAME = "getCachedAuthHandle";
		if (logger.isLoggable(Level.FINER)){
			logger.entering(CLASSNAME, METHODNAME);
		}
		
		//gets SSHAuthHandle for the platform manager from the cache
		SSHAuthHandle auth = null;
		try {
			IManageableEndpoint pmMep = MEUtils.getPlatformManagerMEP(this.viosMEP);

			//Get the SSHAuthHandle from the cache
			auth = SSHAuthHandleCache.get(pmMep); 
		
		} catch (Exception e) {
			logger.logp(Level.WARNING, CLASSNAME, METHODNAME, e.getLocalizedMessage(), e);
			// Any failure resolving the platform manager or reading the cache reaches the caller
			// as a VSMException.
			throw new VSMException(LogUtils.getValidErrorMsg(e.getLocalizedMessage(), CLASSNAME, METHODNAME, e));
		}
		
		if (logger.isLoggable(Level.FINER)){
			logger.exiting(CLASSNAME, METHODNAME);
		}
		
		return auth;
	}
	
	
	/**
	 * Get the authhandle we're using
	 * 
	 * @return auth The authhandle we're using
	 */
	public SSHAuthHandle getAuthHandle() throws VSMException{
		//Get MtMs: need to resolve the platform manager for MtMs inside the getAuthHandle
		//getAuthHandle the pmMep from the viosMep
		IManageableEndpoint pmMep = MEUtils.getPlatformManagerMEP(viosMEP);
		//Get cmdContext for which to run the command on
		CommandContext cmdContext = Utils.getCommandContext(viosMEP, pmMep);
		// Get CLI caller to HMC
		SSHAuthHandle auth = Utils.getAuthHandle(pmMep, Activator.getBundleContext(), null);
		// The handle is pointed at the managed system resolved from the VIOS, and marked as HMC or
		// not, before any command runs.
		auth.setMtms(cmdContext.getMtms());
		auth.setHMC(MEUtils.isHMCMep(pmMep));
		return auth;
	}
	
	
	/**
	 * The VIOS MEP getter
	 * 
	 * @return viosMEP The VIOS MEP
	 */
	public IManageableEndpoint getViosMEP() {
		return viosMEP;
	}

	/**
	 * The media file getter
	 * 
	 * @return mediaFile The media file
	 */
	public String getMediaFile() {
		return mediaFile;
	}

	/**
	 * Returns a flag if this task entry can be processed
	 * 
	 * @return True if it can be processed, false otherwise
	 */
	public boolean canAttempt() {
		// The wait is measured from creation, not from the last attempt, so once it has passed
		// every retry is allowed at once. With waitTimeMS 0, an entry is attemptable only once the
		// clock has moved past timeCreated.
		return ((System.currentTimeMillis() - waitBeforeProcessing) > timeCreated);
	}
	
	/**
	 * Cleanup the vopts for a VIOS
	 * 
	 * @param viosMEP
	 *            The VIOS MEP
	 * @param mediaFileNames
	 *            The list of virtual media file names to delete
	 * 
	 * @throws VSMException
	 *             if the cleanup fails
	 */
	public void cleanVIOSMediaFiles(IManageableEndpoint viosMEP, List<String> mediaFileNames)  throws VSMException{
		SSHAuthHandle auth = null;
		// The property is read on each call, and only the value "true" in any case selects the
		// cached handle.
		Boolean useVoptCachedAuthHandle = Boolean.valueOf(System.getProperty(USE_CACHED_AUTH_HANDLE, "false"));
		try{
			if (useVoptCachedAuthHandle){
				auth = getCachedAuthHandle();
			}
			else {
				auth = getAuthHandle();
			}
			VirtualOptical.cleanVIOSMediaFiles(viosMEP, mediaFileNames, auth, isNG);
		} finally {
			// Only a freshly built handle is released, and it is released even when the cleanup
			// throws. A cached handle stays open for other users.
			if (auth != null && !useVoptCachedAuthHandle) {
				//only release the connection if we are not using the cached SSHAuthHandle
				Utils.releaseConnection(auth);
			}
		}
	}

	public boolean isRemoteRestart(){
		return isRemoteRestart;
	}
	
	@Override
	public boolean attemptsExhausted(){
		// Continue to reattempt to delete the vopt for some amount of time
		return processAttempts >= 100L;
	}
	
	
	public String toPropertyString() {
		String result = null;
		try {
			StringBuffer buf = new StringBuffer();
			if (this.taskType==ITaskEntry.TASK_TYPE.CLEAN_VIOS_VOPT) {
				buf.append("VoptCleanVios").append("/").append(Long.toString(this.processAttempts)).append("/").append(MEUtils.getProgrammaticMEName(viosMEP));
			} else {
				buf.append("VoptCleanViosMediaFile").append("/").append(Long.toString(this.processAttempts)).append("/").append(MEUtils.getProgrammaticMEName(viosMEP)).append("/").append(this.mediaFile);
			}
			result = buf.toString();
		} catch(VSMException e) {
			// If the VIOS name cannot be resolved, an empty string is returned instead of
			// throwing.
			result = "";
		}
		return result;
	}
	
	
	@Override
	public String toString() {
		// The process-attempt count appears here a second time, after the property string's own
		// copy.
		return toPropertyString()+"/"+processAttempts+"/"+timeLastProcessed;
	}

	/**
	 * If this VS is a remote restartable that has just stopped, then we should perform a refdev on the new host
	 * 
	 */
	public void doRefdevForRemoteRestartableVS() throws VSMException {
		SSHAuthHandle auth = null;
		Boolean useVoptCachedAuthHandle = Boolean.valueOf(System.getProperty(USE_CACHED_AUTH_HANDLE, "false"));
		try {
			if (!refdevRan) {
				if (useVoptCachedAuthHandle){
					auth = getCachedAuthHandle();
				}
				else {
					auth = getAuthHandle();
				}
				//the authhandle was created using the vios, but the refdev command needs to be run on the host
				IManageableEndpoint hostMEP = MEUtils.getHostMEP(getViosMEP());
				RemoteRestartHMCCleanupUtilities.refdevPartition(hostMEP, lparID, auth);
				// The flag is set only after refdevPartition returns, so a failed refdev is
				// retried on the next call while a successful one never repeats.
				refdevRan = true;
			}
		} finally {
			// Same release rule as cleanVIOSMediaFiles: only a non-cached handle is closed.
			if (auth != null && !useVoptCachedAuthHandle) {
				//only release the connection if we are not using the cached SSHAuthHandle
				Utils.releaseConnection(auth);
			}
		}
	}

	/**
	 * The endpoint of the client partition of the media, found by its ID on the VIOS's system.
	 */
	public IManageableEndpoint getLparMEP() {
		try {
			return ResourceUtils.getLparByLparID(lparID, viosMEP);
		} catch (VSMException e) {
			logger.logp(Level.FINE, CLASSNAME, "getLparMEP", e.getLocalizedMessage(), e);
			return null;
		}
	}
}

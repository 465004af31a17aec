/*
 * Manages virtual optical media on virtual I/O servers through SSH command callers. It creates a
 * media file in a server's repository, maps it to a client adapter, loads and unloads it, and
 * deletes it, and static routines sweep away leftover generated drives and repository files.
 * Instance methods move a state field through DISK_CREATED, DEVICE_ASSIGNED and DEVICE_LOADED and
 * then back to NO_DISK, so assign must come before load and unload before unassign. Assign,
 * unassign, load, unload, create and classic delete each run under a whole-server lock after
 * setCommandCaller points the caller at that server, and VirtualOpticalTracker decides whether a
 * nonzero exit becomes an exception through throwCmdException. The cleanup routines read lsvopt
 * and lsrep listings and build short-lived instances at a known state to unload, unassign and
 * delete what matches. When isNG is set, the mkvdev mapping and the load and unload commands are
 * skipped and disks are removed as logical units.
 */
package com.ibm.vmcontrol.rf.power.hmcivm.storage;

import com.ibm.director.services.storage.virtualization.parameter.SVSExecutionContext;
import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.Services;
import com.ibm.vmcontrol.rf.power.VSMProperty;
import com.ibm.vmcontrol.rf.power.background.IVoptTaskEntry;
import com.ibm.vmcontrol.rf.power.background.TaskHandler;
import com.ibm.vmcontrol.rf.power.endpoint.VIOSSynchronizer;
import com.ibm.vmcontrol.rf.power.endpoint.ViosNG;
import com.ibm.vmcontrol.rf.power.hmcivm.common.Utils;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.beans.MapBeanList;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.BaseCommandCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.ChrepCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.LoadoptCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.LsmapCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.LsrepCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.LsvoptCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.MkrepCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.MkvdevCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.MkvoptCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.RmdevCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.RmvoptCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.UnloadoptCmdCaller;
import com.ibm.vmcontrol.rf.power.remoterestart.RemoteRestartCommonUtils;
import com.ibm.vmcontrol.rf.power.resources.NGResourceUtils;
import com.ibm.vmcontrol.rf.power.resources.NPIVStorageResourceUtils;
import com.ibm.vmcontrol.rf.power.resources.ResourceUtils;
import com.ibm.vmcontrol.rf.power.resources.StorageResourceUtils;
import com.ibm.vmcontrol.rf.power.storage.VirtualOpticalCommon;
import com.ibm.vmcontrol.rf.power.storage.VirtualOpticalTracker;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;
import com.ibm.vmcontrol.rf.power.utilities.MessageUtils;
import com.ibm.vmcontrol.rf.power.utilities.RscUtils;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Extends VirtualOpticalCommon, whose state, selectedViosMEP, optDeviceVTD, mediaFileName, spiPort
 * and candidate lists the methods here read and write in place.
 */
public class VirtualOptical extends VirtualOpticalCommon {
		
    /**
     * Returns a constant notice text and touches no state.
     */
    public static String copyright() {
	return "\n\nLicensed Materials - Property of IBM\n" + 
		   "Package: com.ibm.library.graphics\n"+ 
		   "(C) Copyright IBM Corp. 2007, 2012. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";
    }
	
	private static String CLASSNAME = VirtualOptical.class.getName();
	
	/**
	 * Every trace call in this class is guarded by isLoggable, so message strings are only built
	 * when that level is on.
	 */
	private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME),"Power");

	/**
	 * Column list asked of lsrep when choosing a server; the single returned record's "free" value
	 * is parsed into freeSpaceMB in selectVIOSClassicByNewVopt.
	 */
	private static final String[] LSREPPARMS_REP = { "free" };
	/**
	 * Column list for lsrep in the cleanup routines, which read each returned record's "name" as a
	 * repository file name.
	 */
	private static final String[] LSREPPARMS_FILE = { "name" };
	/**
	 * Column list for lsvopt; records are read back by the keys "vtd" and "media", and a media of
	 * "No Media" marks an empty drive.
	 */
	private static final String[] LSVOPTPARMS_VTD = { "vtd", "media" };

	/**
	 * SSH handle given to every command caller this instance builds; the static routines take
	 * their own handle as a parameter instead.
	 */
	private SSHAuthHandle auth = null;
	
	/**
	 * Builds an instance for a new device: the candidate server list and the client go to the
	 * superclass, with null device and media names that a later selection fills in.
	 */
	public VirtualOptical(SSHAuthHandle auth, List<IManageableEndpoint> viosMEPs, IManageableEndpoint clientMEP, boolean isNG) throws com.ibm.sysmgt.vsm.common.core.VSMException {
		super(viosMEPs, clientMEP, isNG, null, null);
		
		this.auth = auth; 
	}
	
	/**
	 * Builds an instance for a device that already exists on one server in a known state; the
	 * cleanup routines use it to run unload, unassign or delete steps on a listed device without
	 * any server selection.
	 */
	public VirtualOptical(SSHAuthHandle auth, IManageableEndpoint viosMEP, State state, String opticalDeviceVTD, String mediaFileName, boolean isNG) {
		super(null, viosMEP, state, opticalDeviceVTD, mediaFileName, isNG);
		
		this.auth = auth;
	}
		
	//////////////////////////////////////////////////////////////////
	// Optical device and disk operations
	//////////////////////////////////////////////////////////////////
	
	public void assignOpticalDriveToClient() throws VSMException {
		final String METHODNAME = "assignOpticalDriveToClient";
        if(logger.isLoggable(Level.FINEST)) {
    		logger.entering(CLASSNAME, METHODNAME);
    	}
		
		// Assignment needs a created disk; any other state throws before any command runs.
		if (state != State.DISK_CREATED) {
			throw new VSMException(LogUtils.pMsgE("016", null, "Invalid state for operation", CLASSNAME, METHODNAME));
		} 
		
		String vhost = null;
		
		//make a vtd for this, but only for classic VIOS without an existing vtd
		if (isNG == false && !optDeviceVTDExists) {
			
			// spiPort is the client adapter picked during server selection; its resource name is
			// the vhost that the new device is mapped onto.
			if (spiPort == null) {
				throw new VSMException(LogUtils.pMsgE("016", null, "SPI Port is null", CLASSNAME, METHODNAME));
			}
			vhost  = spiPort.getResourceName();
			
			// A null vhost skips mkvdev, but the state still moves to DEVICE_ASSIGNED below.
			if (vhost != null) {
				// The lock is requested with errors ignored, so the command still runs when no
				// lock is obtained; the finally block releases only a lock that was actually
				// taken.
				boolean gotVIOSLock = VIOSSynchronizer.lockWholeVIOSIgnoreError(selectedViosMEP, true, VSMProperty.getLongCmdLockingWait());
				try {
					MkvdevCmdCaller mkvdev = new MkvdevCmdCaller(auth);
					BaseCommandCaller bcc = mkvdev;
					setCommandCaller(bcc, selectedViosMEP);
					// Maps the file-backed optical device named optDeviceVTD onto the vhost; the
					// returned lines feed the error message if the command fails.
					List<?> result = mkvdev.mapFileBackedOptical(optDeviceVTD, vhost);
					
					// The tracker is updated before the exit code is checked, and a nonzero exit
					// raises an error only when the tracker does not also report the drive
					// assigned. rollback() is an argument, so it runs before throwCmdException
					// builds the message.
					VirtualOpticalTracker.assignDrive(selectedViosMEP.getObjectID(), optDeviceVTD, mediaFileName);
	
					if (mkvdev.getExitValue() != 0 && !VirtualOpticalTracker.isDriveAssigned(selectedViosMEP.getObjectID(), optDeviceVTD, mediaFileName) ) {
						throwCmdException(mkvdev.toString(), selectedViosMEP, optDeviceVTD, mediaFileName, (List<String>) result, rollback(), false);
					}
					
				} finally {
					if (gotVIOSLock) VIOSSynchronizer.unlockWholeVIOS(selectedViosMEP);
				}
			}
		}
	
		// Also reached for NG servers and for a reused VTD, where no command runs; the state still
		// advances, so loadOpticalDiskInDrive accepts the next call.
		state = State.DEVICE_ASSIGNED;
		
        if(logger.isLoggable(Level.FINEST)) {
    		logger.exiting(CLASSNAME, METHODNAME, vhost);
    	}
	}
	
	public void unassignOpticalDriveFromClient(boolean removeVSCSIAdap) throws VSMException {
		final String METHODNAME = "unassignOpticalDriveFromClient";
        if(logger.isLoggable(Level.FINEST)) {
    		logger.entering(CLASSNAME, METHODNAME);
    	}

		
		// Any state other than DEVICE_ASSIGNED returns quietly, so the cleanup routines can call
		// this on drives that are already gone, and a second call after success does nothing.
		if (state != State.DEVICE_ASSIGNED) {
			if(logger.isLoggable(Level.FINEST)) {
	    		logger.finest("Device is not assigned");
	    	}
			return;
		}
	
		// Taken with errors ignored, as in assignOpticalDriveToClient; only a lock actually
		// obtained is released.
		boolean gotVIOSLock = VIOSSynchronizer.lockWholeVIOSIgnoreError(selectedViosMEP, true, VSMProperty.getLongCmdLockingWait());
		try {
			RmdevCmdCaller rmvdev = new RmdevCmdCaller(auth);
			BaseCommandCaller bcc = rmvdev;
			setCommandCaller(bcc, selectedViosMEP);
			// rmdev runs for classic and NG instances alike, because this method has no isNG
			// check.
			List<?> result = rmvdev.removeDevice(optDeviceVTD);
			
			VirtualOpticalTracker.unassignDrive(selectedViosMEP.getObjectID(), optDeviceVTD, mediaFileName);
	
			// removing=true selects the removal message in throwCmdException, and rollbackOK=false
			// skips the short form.
			if (rmvdev.getExitValue() != 0 && !VirtualOpticalTracker.isDriveUnassigned(selectedViosMEP.getObjectID(), optDeviceVTD, mediaFileName) ) {
				throwCmdException(rmvdev.toString(), selectedViosMEP, optDeviceVTD, mediaFileName, (List<String>) result, false, true);
			}
			
            if(logger.isLoggable(Level.FINEST)) {
            	logger.finest("rmdev -vtd " + optDeviceVTD + " was successful");
            }

		} finally {
			if (gotVIOSLock) VIOSSynchronizer.unlockWholeVIOS(selectedViosMEP);
		}
		
		// Cleared so that a later assignment on this instance creates a fresh VTD instead of
		// reusing the removed one.
		optDeviceVTDExists = false;
		
		// With the flag set, the client's NPIV, vSCSI and remote-restart status is only looked up
		// and logged; every failure in this block, including a VTD name without a dash, is caught
		// and logged as severe, so the unassign still completes.
		if (removeVSCSIAdap) {								
			try {
				IManageableEndpoint lparMEP = null;
				if (clientMEP == null) {
					//the client lpar id is taken from the vtd name
					String clientId = getLparIdFromVTD(optDeviceVTD);
					// Fills clientMEP as a side effect, so later calls on this instance reuse the
					// resolved partition.
					clientMEP = ResourceUtils.getLparByLparID(clientId, selectedViosMEP);
				}
				lparMEP = clientMEP;

				//log the NPIV, vSCSI and remote restart status of the client
				long lparOID = lparMEP.getObjectID();
				boolean npiv = NPIVStorageResourceUtils.isLparUsingNPIV(lparOID);
				boolean vscsi = StorageResourceUtils.isLparUsingSCSI(lparOID);
				boolean isRemoteRestartable = RemoteRestartCommonUtils.isLparRemoteRestartable(lparOID);

				if(logger.isLoggable(Level.FINEST)) {
					logger.logp(Level.FINEST,CLASSNAME, METHODNAME,
							"For lparOID: " + lparOID + " NPIV: " + npiv + " vSCSI: " + vscsi + " Remote Restartable: " + isRemoteRestartable);
				}
			}catch (Throwable t) {
				logger.logMessage(t.getMessage(), Level.SEVERE);
			}
		}
		
		// Back to DISK_CREATED: the media file stays in the repository until a delete step runs.
		state = State.DISK_CREATED;
		
        if(logger.isLoggable(Level.FINEST)) {
    		logger.exiting(CLASSNAME, METHODNAME);
    	}	
	}

	public void loadOpticalDiskInDrive() throws VSMException {
		final String METHODNAME = "loadOpticalDiskInDrive";
        if(logger.isLoggable(Level.FINEST)) {
    		logger.entering(CLASSNAME, METHODNAME);
    	}
      	
		// Loading needs an assigned drive and throws otherwise, unlike unload and unassign, which
		// return quietly on the wrong state.
		if (state != State.DEVICE_ASSIGNED) {
			throw new VSMException(LogUtils.pMsgE("016", null, "Invalid state", CLASSNAME, METHODNAME));
		} 
		
		if (isNG == false) {
			
			// A live lsvopt check avoids loading media that already sits in this drive; in that
			// case only the tracker is updated.
			boolean isDiskLoaded = isDiskLoaded(selectedViosMEP, optDeviceVTD, mediaFileName);
	
			if (!isDiskLoaded) {
	
				boolean gotVIOSLock = VIOSSynchronizer.lockWholeVIOSIgnoreError(selectedViosMEP, true, VSMProperty.getLongCmdLockingWait());
				try {
		
					LoadoptCmdCaller loadopt = new LoadoptCmdCaller(auth);
					BaseCommandCaller bcc = loadopt;
					setCommandCaller(bcc, selectedViosMEP);
					// Loads mediaFileName into the drive named optDeviceVTD.
					List<?> result = loadopt.load(false, false, mediaFileName, optDeviceVTD);
					
					if (loadopt.getExitValue() != 0 && 
						!VirtualOpticalTracker.isDiskLoaded(selectedViosMEP.getObjectID(), optDeviceVTD, mediaFileName) ) {
						throwCmdException(loadopt.toString(), selectedViosMEP, optDeviceVTD, mediaFileName, (List<String>) result, rollback(), false);
					}
					
				} finally {
					if (gotVIOSLock) VIOSSynchronizer.unlockWholeVIOS(selectedViosMEP);
				}
				
				// Recorded after the finally block, so a load that threw is never recorded here.
				VirtualOpticalTracker.loadDisk(selectedViosMEP.getObjectID(), optDeviceVTD, mediaFileName);
			
			} else {
				
				VirtualOpticalTracker.loadDisk(selectedViosMEP.getObjectID(), optDeviceVTD, mediaFileName);
				
				if(logger.isLoggable(Level.FINEST)){
					logger.finest("Unable to load disk containing "+mediaFileName+", it has already been loaded.");
				}
				
			}
		} 
		
		// NG instances come straight here, because their media is not loaded by command.
		state = State.DEVICE_LOADED;
		
        if(logger.isLoggable(Level.FINEST)) {
    		logger.exiting(CLASSNAME, METHODNAME);
    	}
	}

	public void unloadOpticalDiskFromDrive(boolean force) throws VSMException {
		final String METHODNAME = "unloadOpticalDiskInDrive";
        if(logger.isLoggable(Level.FINEST)) {
    		logger.entering(CLASSNAME, METHODNAME);
    	}
	

		// Only a loaded device is unloaded; the cleanup routines build instances at DEVICE_LOADED
		// so that they take this path.
		if (state != State.DEVICE_LOADED) {
			if(logger.isLoggable(Level.FINEST)) {
	    		logger.finest("Device is already unloaded");
	    	}
			return;
		}

		if (isNG == false) {
			// The live check must match both the drive and mediaFileName; when it finds no match,
			// no command runs and only the tracker is updated.
			boolean isDiskLoaded = isDiskLoaded(selectedViosMEP, optDeviceVTD, mediaFileName);
			if (isDiskLoaded) {
				
				boolean gotVIOSLock = VIOSSynchronizer.lockWholeVIOSIgnoreError(selectedViosMEP, true, VSMProperty.getLongCmdLockingWait());
				try {
					UnloadoptCmdCaller unloadopt = new UnloadoptCmdCaller(auth);
					BaseCommandCaller bcc = unloadopt;
					setCommandCaller(bcc, selectedViosMEP);
			
					
					// force is passed through to the unload command; every caller in this class
					// passes true.
					List<?> result = unloadopt.unload(force, optDeviceVTD);
					

					if (unloadopt.getExitValue() != 0 && 
						!VirtualOpticalTracker.isDiskRemoved(selectedViosMEP.getObjectID(), optDeviceVTD, mediaFileName) ) {
						throwCmdException(unloadopt.toString(), selectedViosMEP, optDeviceVTD, mediaFileName, (List<String>) result, false, true);
					}
					
				} finally {
					if (gotVIOSLock) VIOSSynchronizer.unlockWholeVIOS(selectedViosMEP);
				}
				
				VirtualOpticalTracker.removeDisk(selectedViosMEP.getObjectID(), optDeviceVTD, mediaFileName);
			} else {
				
				VirtualOpticalTracker.removeDisk(selectedViosMEP.getObjectID(), optDeviceVTD, mediaFileName);
				
				if(logger.isLoggable(Level.FINEST)){
					logger.finest("Unable to remove disk containing "+mediaFileName+", it has already been removed.");
				}
				
			}
		}
		
		// Returns to DEVICE_ASSIGNED so that the state guard in unassignOpticalDriveFromClient
		// passes next.
		state = State.DEVICE_ASSIGNED;
		
        if(logger.isLoggable(Level.FINEST)) {
    		logger.exiting(CLASSNAME, METHODNAME);
    	}
	}
	
	/**
	 * Lists every optical device on the given server and returns true if one record has both the
	 * given VTD and media name, compared without case. The parameters shadow the fields of the
	 * same names. The lsvopt exit code is not checked, an empty listing returns false, and a
	 * record with a missing vtd or media never matches.
	 */
	private boolean isDiskLoaded(IManageableEndpoint selectedViosMEP, String optDeviceVTD, String mediaFileName) throws VSMException {
		final String METHODNAME = "isDiskLoaded";
        if(logger.isLoggable(Level.FINEST)) {
    		logger.entering(CLASSNAME, METHODNAME);
    	}
		
		LsvoptCmdCaller lsvoptCaller = new LsvoptCmdCaller(auth);
		BaseCommandCaller bcc = lsvoptCaller;
		setCommandCaller(bcc, selectedViosMEP);
		@SuppressWarnings("rawtypes")
		List records = lsvoptCaller.listVopt(null, LSVOPTPARMS_VTD);
		for (Hashtable<String, String> record : (List<Hashtable<String,String>>) records) {
			String vtd = record.get("vtd");
			String diskName = record.get("media");
			if (optDeviceVTD.equalsIgnoreCase(vtd) && mediaFileName.equalsIgnoreCase(diskName)) {
		        if(logger.isLoggable(Level.FINEST)) {
		    		logger.exiting(CLASSNAME, METHODNAME);
		    	}
				return true;
			}
		}		
        if(logger.isLoggable(Level.FINEST)) {
    		logger.exiting(CLASSNAME, METHODNAME);
    	}
		return false;
	}
	
	//////////////////////////////////////////////////////////////////
	// Cleaning routines
	//////////////////////////////////////////////////////////////////
	
	public void createCleanupTask(boolean isRemoteRestart,
								 String lparID,
								 long timeOut) throws VSMException {
		final String METHODNAME = "createCleanupTask";
        if(logger.isLoggable(Level.FINEST)) {
    		logger.entering(CLASSNAME, METHODNAME);
    	}
		
		// Long.getLong reads the JVM system property RemoveVoptWaitTime, and a value found there
		// wins over timeOut; for example, 30 gives 30000.
		Long override = Long.getLong("RemoveVoptWaitTime");
		if( override!= null){
			//override is given in seconds, the wait time is in ms
			this.removeWaitTimeMS = override * 1000L;
		    if(logger.isLoggable(Level.FINER)) {
		    	logger.logp(Level.FINER,CLASSNAME, METHODNAME, "remove vopt wait interval is {0} and set from the RemoveVoptWaitTime SystemVariable", this.removeWaitTimeMS);
		    }	  	
		} else {

			// timeOut is also in seconds: 600 gives a wait of 600000 ms.
			this.removeWaitTimeMS = timeOut * 1000L;

			if(logger.isLoggable(Level.FINER)) {
				logger.logp(Level.FINER,CLASSNAME, METHODNAME, "remove vopt wait interval is {0} and set from the calling method", this.removeWaitTimeMS);
			} 
		}

		// isRemoteRestart only adds a log line here and is passed on to the task entry.
		if(isRemoteRestart){
			if(logger.isLoggable(Level.FINER)) {
				logger.logp(Level.FINER,CLASSNAME, METHODNAME, "** RR ** server remote restartable", this.removeWaitTimeMS);
			}
		}
		
		// A wait of zero or less, from either source, schedules nothing.
		if (this.removeWaitTimeMS > 0) {
			// The task entry carries the server, media name, wait, remote-restart flag, NG flag
			// and partition ID, and TaskHandler is given it to run.
			IVoptTaskEntry task = new VoptTaskEntryHMCIVM(selectedViosMEP, mediaFileName, this.removeWaitTimeMS, isRemoteRestart, isNG, lparID);
	        if(logger.isLoggable(Level.FINEST)) {
	    		logger.finest("Create cleanup task for  " + task.toString());
	    	}
			TaskHandler.executeTask (task);
		}
		
        if(logger.isLoggable(Level.FINEST)) {
    		logger.exiting(CLASSNAME, METHODNAME);
    	}
	}
		
	/**
	 * Sweeps every active server of a host with cleanVIOS. Inactive servers are logged and skipped
	 * and do not change the result, which turns false if any swept server reported a generated
	 * drive left with media in it. An exception from one server ends the whole sweep.
	 */
	public static boolean cleanAllVIOSforHost (IManageableEndpoint hostMEP, SSHAuthHandle auth) throws VSMException {
		final String METHODNAME = "cleanAllVIOSforHost";
        if(logger.isLoggable(Level.FINEST)) {
    		logger.entering(CLASSNAME, METHODNAME, hostMEP);
    	}
		
		boolean result = true;
		List<IManageableEndpoint> viosMEPs = MEUtils.getVIOSServers(hostMEP);
		for (IManageableEndpoint viosMEP : viosMEPs) {
			if(Utils.isMEPActive(viosMEP) == false){
	            logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "VIOS is inactive!");
				continue;
			}
			
			if (!cleanVIOS(viosMEP, auth)) {
				result = false;
			}
		}
		
        if(logger.isLoggable(Level.FINEST)) {
    		logger.exiting(CLASSNAME, METHODNAME, result);
    	}
		return result;
	}
	
	/**
	 * @return Vector<Long> of lpar OIDs of the clients for whom optical devices were not all removed
	 */
	public static Vector<Long> cleanAllVIOSforLpars(Long[] lparOIDs, boolean forceRemoveLoadedDrive, boolean skipBadVIOS, SSHAuthHandle auth) throws VSMException {
		final String METHODNAME = "cleanAllVIOSforLpars";
        if(logger.isLoggable(Level.FINEST)) {
    		logger.entering(CLASSNAME, METHODNAME, lparOIDs);
    	}

		// An OID is added once for each server on which cleanup fell short, so it can appear more
		// than once in the result.
		Vector<Long> lparsFailed = new Vector<Long>();		
		
		//cache the output of the lsvopt and lsrep commands so we only do each type of command once per vios 
		HashMap<Long, List<Hashtable<String, String>>> lsvoptRecordsForVIOS = new HashMap<Long, List<Hashtable<String, String>>>();
		HashMap<Long, List<Hashtable<String, String>>> lsrepRecordsForVIOS = new HashMap<Long, List<Hashtable<String, String>>>();
		
		// Servers are looked up per partition, but the caches are keyed by server OID and shared
		// by partitions on the same host, so each server is listed at most once per call.
		for (Long lparOID : lparOIDs) {			
			IManageableEndpoint lparMEP = MEUtils.getTargetMEP(lparOID);
			IManageableEndpoint hostMEP = MEUtils.getHostMEP (lparMEP);
			List<IManageableEndpoint> viosMEPs = MEUtils.getVIOSServers(hostMEP);

			for (IManageableEndpoint viosMEP : viosMEPs) {
				if(Utils.isMEPActive(viosMEP) == false){
		            logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "VIOS is inactive!");
					continue;
				}
				
				Long viosOID = viosMEP.getObjectID();
                
				List<Hashtable<String, String>> lsvoptRecords = lsvoptRecordsForVIOS.get(viosOID);
				if (lsvoptRecords == null) {
					LsvoptCmdCaller lsvoptCaller = new LsvoptCmdCaller(auth);
					BaseCommandCaller bcc = lsvoptCaller;
					setCommandCaller(bcc, viosMEP);
					List<?> records = lsvoptCaller.listVopt(null, LSVOPTPARMS_VTD);
					// With skipBadVIOS false a failed listing throws; otherwise an empty list is
					// cached, so this server is neither listed again nor cleaned.
					if (lsvoptCaller.getExitValue() != 0 || records == null) {
						if (!skipBadVIOS) {
							throwCmdException(lsvoptCaller.toString(), viosMEP, null, null, (List<String>) records, false, true);
						}
						lsvoptRecords = new ArrayList<Hashtable<String, String>>(); // empty list of records, don't process any
						lsvoptRecordsForVIOS.put(viosOID, lsvoptRecords); // save off blank so we don't exec cmd again
					} else {
						lsvoptRecords = (List<Hashtable<String, String>>) records;
						lsvoptRecordsForVIOS.put(viosOID, lsvoptRecords); // cache for future use
					}
				}
				
				List<Hashtable<String, String>> lsrepRecords = lsrepRecordsForVIOS.get(viosOID);
				if (lsrepRecords == null) {
					LsrepCmdCaller lsrepCaller = new LsrepCmdCaller(auth);
					BaseCommandCaller bcc = lsrepCaller;
					setCommandCaller(bcc, viosMEP);
					List<?> records = lsrepCaller.lsRep(LSREPPARMS_FILE);
					if (lsrepCaller.getExitValue() != 0 || records == null) {
						if (!skipBadVIOS) {
							throwCmdException(lsrepCaller.toString(), viosMEP, null, null, (List<String>) records, false, true);
						}
						lsrepRecords = new ArrayList<Hashtable<String, String>>(); // empty list of records, don't process any
						lsrepRecordsForVIOS.put(viosOID, lsrepRecords); // save off blank so we don't exec cmd again
					} else {
						lsrepRecords = (List<Hashtable<String, String>>) records;
						lsrepRecordsForVIOS.put(viosOID, lsrepRecords); // cache for future use
					}
				}
				
				// Both cached listings are reused unchanged for later partitions; devices removed
				// for an earlier partition still appear in them.
				if (!cleanVIOSforLpar(lparMEP, viosMEP, lsvoptRecords, lsrepRecords, forceRemoveLoadedDrive, auth)) {
					lparsFailed.add(lparOID);
				}
			}
		}
		
        if(logger.isLoggable(Level.FINEST)) {
    		logger.exiting(CLASSNAME, METHODNAME, lparsFailed);
    	}

		return lparsFailed;
	}
	
	/**
	 * @return boolean True if all of the lpar's devices were removed, false if we failed to remove some generated devices
	 */
	public static boolean cleanAllVIOSforLpar (IManageableEndpoint lparMEP, boolean forceRemoveLoadedDrive, boolean skipBadVIOS, SSHAuthHandle auth) throws VSMException {
		final String METHODNAME = "cleanAllVIOSforLpar";
        if(logger.isLoggable(Level.FINEST)) {
    		logger.entering(CLASSNAME, METHODNAME, lparMEP);
    	}
		

		// Unlike cleanAllVIOSforLpars, both listings are taken fresh for every server and nothing
		// is cached.
		boolean ableToRemoveAll = true;
		
		IManageableEndpoint hostMEP = MEUtils.getHostMEP(lparMEP);
		List<IManageableEndpoint> viosMEPs = MEUtils.getVIOSServers(hostMEP);
		for (IManageableEndpoint viosMEP : viosMEPs) {	
			
			if(Utils.isMEPActive(viosMEP) == false){
	            logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "VIOS is inactive!");
				continue;
			}
			
			////////////////
			// create info necessary for doing vopt cleanup by calling subroutine
			////////////////
			List<Hashtable<String, String>> lsvoptRecords = null;
			{
				LsvoptCmdCaller lsvoptCaller = new LsvoptCmdCaller(auth);
				BaseCommandCaller bcc = lsvoptCaller;
				setCommandCaller(bcc, viosMEP);
				List<?> records = lsvoptCaller.listVopt(null, LSVOPTPARMS_VTD);
				if (lsvoptCaller.getExitValue() != 0 || records == null) {
					if (!skipBadVIOS) {
						throwCmdException(lsvoptCaller.toString(), viosMEP, null, null, (List<String>) records, false, true);
					} else {
						// With skipBadVIOS set, the first output line, if any, is logged as a
						// warning and the server is treated as having nothing to clean.
						if (records != null && !records.isEmpty()) { // skipping the exception so add warning in log
							logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Error on lsvopt command cleaning virtual optical for VIOS " + MEUtils.getMEName(viosMEP) + ": " + (String)records.get(0)); 
						}
					}
					lsvoptRecords = new ArrayList<Hashtable<String, String>>(); // empty list of records, don't process any
				} else {
					lsvoptRecords = (List<Hashtable<String, String>>) records;
				}
			}
			
			List<Hashtable<String, String>> lsrepRecords = null;
			{
				LsrepCmdCaller lsrepCaller = new LsrepCmdCaller(auth);
				BaseCommandCaller bcc = lsrepCaller;
				setCommandCaller(bcc, viosMEP);
				List<?> records = lsrepCaller.lsRep(LSREPPARMS_FILE);
				if (lsrepCaller.getExitValue() != 0 || records == null) {
					if (!skipBadVIOS) {
						throwCmdException(lsrepCaller.toString(), viosMEP, null, null, (List<String>) records, false, true);
					} else {
						if (records != null && !records.isEmpty()) { // skipping the exception so add warning in log
							logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Error on lsrep command cleaning virtual optical for VIOS " + MEUtils.getMEName(viosMEP) + ": " + (String)records.get(0)); 
						}
					}
					lsrepRecords = new ArrayList<Hashtable<String, String>>(); // empty list of records, don't process any
				} else {
					lsrepRecords = (List<Hashtable<String, String>>) records;
				}
			}

			
			if (!cleanVIOSforLpar(lparMEP, viosMEP, lsvoptRecords, lsrepRecords, forceRemoveLoadedDrive, auth)) {
				ableToRemoveAll = false;
			}
		}
		
        if(logger.isLoggable(Level.FINEST)) {
    		logger.exiting(CLASSNAME, METHODNAME, ableToRemoveAll);
    	}

		return ableToRemoveAll;
	}

	/**
	 * Removes one partition's generated drives and repository files on one server, using listings
	 * fetched beforehand. Returns false when a loaded generated drive or a next-gen disk is left
	 * in place because forceRemoveLoadedDrive is false; failures in the command steps propagate as
	 * exceptions.
	 */
	private static boolean cleanVIOSforLpar (IManageableEndpoint lparMEP, IManageableEndpoint viosMEP, List<Hashtable<String, String>> lsvoptRecords, List<Hashtable<String, String>> lsrepRecords, boolean forceRemoveLoadedDrive, SSHAuthHandle auth) throws VSMException  {
		final String METHODNAME = "cleanVIOSforLpar";
        if(logger.isLoggable(Level.FINEST)){
    		logger.entering(CLASSNAME, METHODNAME, viosMEP);
    	}

		boolean ableToRemoveAll = true;

		//get the correct lpar ID from the lpar
		String lparID = ResourceUtils.getLparIDForLpar(lparMEP);
		
		// Holds files still loaded in drives that are kept, so the repository pass below does not
		// delete mounted media.
		Set<String> skipFiles = new HashSet<String>();

		// Looked up once for the whole device loop.
		boolean isNPIV = NPIVStorageResourceUtils.isLparUsingNPIV(lparMEP.getObjectID());

		////////////////
		// clean up vopt devices
		////////////////
		for (Hashtable<String, String> record : lsvoptRecords) {
			String vtd = record.get("vtd");
			String diskName = record.get("media");
			if (logger.isLoggable(Level.FINEST)) {
				logger.finest("vtd="+vtd+" diskName="+diskName);
			}

			if (isDirectorCreated(vtd, lparID)) {

				//if our vtd is loaded, we should not be deleting the disk, and
				//  skipping any repository disks mapped to this loaded media
				boolean vtdIsLoaded = false;
				// Any media other than null or "No Media" (compared without case) counts as
				// loaded, and a null media counts as empty.
				if (diskName != null && !diskName.equalsIgnoreCase("No Media")) {
					vtdIsLoaded = true;
				}

				VirtualOptical vopt = null;

				if (vtdIsLoaded) {

					//unload and unassign loaded drives only if forced
					if(forceRemoveLoadedDrive){
						// The loaded media name is passed so that the loaded check matches the
						// drive. isNPIV decides whether client
						// status is logged on unassign.
						vopt = new VirtualOptical(auth, viosMEP, State.DEVICE_LOADED, vtd, diskName, false);
						// A forced unload and then an unassign walk DEVICE_LOADED to
						// DEVICE_ASSIGNED to DISK_CREATED; the file itself is handled by the
						// repository pass if its name qualifies there.
						vopt.unloadOpticalDiskFromDrive(true);
						vopt.unassignOpticalDriveFromClient(isNPIV);
					}else{
						// add name of file to list of ones we've skipped, so we don't try to delete it from repository.
						skipFiles.add(diskName);
						ableToRemoveAll = false;
					}

				} else {
					vopt = new VirtualOptical(auth, viosMEP, State.DEVICE_ASSIGNED, vtd, vtd, false);
					vopt.unassignOpticalDriveFromClient(isNPIV);
				}


			} else if (isVIOSNextgenCreated(diskName, lparID)) {  // handle our next-gen disks 

				// Next-gen disks are unassigned and deleted together, whether loaded or not, but
				// only when forced.
				if (forceRemoveLoadedDrive) { // will delete disks only if forceRemove true
					VirtualOptical vopt = new VirtualOptical(auth, viosMEP, State.DEVICE_ASSIGNED, vtd, diskName, true);
					vopt.unassignOpticalDriveFromClient(false);
					vopt.deleteOpticalDisk();
				} else {
					ableToRemoveAll = false;
				}

			}
		}
		
		////////////////
		// clean up vopt repository disks
		////////////////
		for (Hashtable<String, String> record : lsrepRecords) {
			String file = record.get("name");
			if (logger.isLoggable(Level.FINEST)) {
				logger.finest(file);
			}
			
			// A repository file is deleted when it has a name, is not in skipFiles and qualifies
			// as generated for this partition; the instance is built at DISK_CREATED with the file
			// name as both device and media name.
			if (file != null && !skipFiles.contains(file) && isDirectorCreated(file, lparID)) {
				VirtualOptical vopt = new VirtualOptical(auth, viosMEP, State.DISK_CREATED, file, file, false);
				vopt.deleteOpticalDisk();
			}
		}
		
        if(logger.isLoggable(Level.FINEST)) {
    		logger.exiting(CLASSNAME, METHODNAME, ableToRemoveAll);
    	}

 		return ableToRemoveAll;
	}

	
	////////////////////////////////////////////////////////
	///	 Removes the unloaded generated virtual optical devices and their repository disks from a vios
	////////////////////////////////////////////////////////
	public static boolean cleanVIOS(IManageableEndpoint viosMEP, SSHAuthHandle auth) throws VSMException { 
		final String METHODNAME = "cleanVIOS";
        if(logger.isLoggable(Level.FINEST)) {
    		logger.entering(CLASSNAME, METHODNAME, viosMEP);
        }

       
		// result turns false for each generated device whose media is not "No Media", a null media
		// included, and such devices are left in place.
		boolean result = true;
		
		LsrepCmdCaller lsrepCaller = new LsrepCmdCaller(auth);
		BaseCommandCaller bcc = lsrepCaller;
		setCommandCaller(bcc, viosMEP);
		// Both listings are taken before any removal; a failure of either goes to
		// throwCmdException without device names, which hands it to Utils.handleCLIErrorRC.
		List<?> repRecords = lsrepCaller.lsRep(LSREPPARMS_FILE);
		if (lsrepCaller.getExitValue() != 0 || repRecords == null) {
			throwCmdException(lsrepCaller.toString(), viosMEP, null, null, (List<String>) repRecords, false, true);
		}
		
		LsvoptCmdCaller lsvoptCaller = new LsvoptCmdCaller(auth);
		bcc = lsvoptCaller;
		setCommandCaller(bcc, viosMEP);
		List<?> records = lsvoptCaller.listVopt(null, LSVOPTPARMS_VTD);
		if (lsvoptCaller.getExitValue() != 0 || records == null) {
			throwCmdException(lsvoptCaller.toString(), viosMEP, null, null, (List<String>) records, false, true);
		}

		// Files already deleted for an earlier device, so two devices with the same prefix do not
		// both try to delete one file.
		HashSet<String> deletedDisks = new HashSet<String>();
		for (Hashtable<String, String> record : (List<Hashtable<String, String>>) records) {
			String vtd = record.get("vtd");
			String diskName = record.get("media");
			if (logger.isLoggable(Level.FINEST)) {
				logger.finest("vtd="+vtd+" diskName="+diskName);
			}
			
			if (isDirectorCreated(vtd, null)) {
				
				if (diskName != null && diskName.equalsIgnoreCase("No Media")) {
					VirtualOptical vopt = new VirtualOptical(auth, viosMEP, State.DEVICE_ASSIGNED, vtd, vtd, false);
					vopt.unassignOpticalDriveFromClient(false);
					
					// The prefix is the text before the first dash: a device named ab-1 gives ab,
					// and every generated repository file whose own prefix is ab, in any case, is
					// deleted. A device name without a dash gives no prefix and deletes no files.
					String vtdPrefix = null;
					int ndex = vtd.indexOf("-");
					if (ndex != -1) {
						vtdPrefix = vtd.substring(0,ndex);
					}
					
					//only looking for director created 
					for (Hashtable<String, String> repRecord : (List<Hashtable<String, String>>) repRecords) {
						String file = repRecord.get("name");
						if (logger.isLoggable(Level.FINEST)) {
							logger.finest(file);
						}
						
						if (file != null && !deletedDisks.contains(file) && isDirectorCreated(file, null)) {
							
							ndex = file.indexOf("-");
							if (ndex != -1) {
								String filePrefix = file.substring(0,ndex);
								//if rep file name matches vtd, clean it
								if (vtdPrefix != null && vtdPrefix.equalsIgnoreCase(filePrefix)) {
									VirtualOptical voptDelete = new VirtualOptical(auth, viosMEP, State.DISK_CREATED, vtd, file, false);
									voptDelete.deleteOpticalDisk();
									deletedDisks.add(file);
								}
							}
						}
					}
			
				} else {
					result = false;
				}
			} else if (isVIOSNextgenCreated(diskName, null)) { // handle our next-gen disks 
				VirtualOptical vopt = new VirtualOptical(auth, viosMEP, State.DEVICE_ASSIGNED, vtd, diskName, true);
				vopt.unassignOpticalDriveFromClient(false);
				vopt.deleteOpticalDisk();
			}
		}

        if(logger.isLoggable(Level.FINEST)) {
    		logger.exiting(CLASSNAME, METHODNAME, result);
    	}
   
		return result;
	}
	
	///////////////////////////////////////////////
	//Removes the optical devices and disks holding the given media files
	///////////////////////////////////////////////
	public static void cleanVIOSMediaFiles(IManageableEndpoint viosMEP, List<String> mediaFileNames, SSHAuthHandle auth, boolean isNG) throws VSMException {
		final String METHODNAME = "cleanVIOSMediaFiles";
        if(logger.isLoggable(Level.FINEST)) {
    		logger.entering(CLASSNAME, METHODNAME, viosMEP);
    	}
  
		
		// The classic path removes drives and repository files; the next-gen path removes devices
		// and their logical units.
		if (isNG == false) {
			cleanVIOSMediaFilesClassic(viosMEP, mediaFileNames, auth);
		} else {
			cleanVIOSMediaFilesNextgen(viosMEP, mediaFileNames, auth);
		}

        if(logger.isLoggable(Level.FINEST)) {
    		logger.exiting(CLASSNAME, METHODNAME, viosMEP);
    	}

		return;
	}

	/**
	 * For each requested name, every drive whose media matches it exactly (case-sensitive) is
	 * force-unloaded and unassigned with status logging on, and each repository file of the same
	 * name is then deleted. Both listings are taken once at the start, and a repository file that
	 * is not in any drive is left alone.
	 */
	private static void cleanVIOSMediaFilesClassic(IManageableEndpoint viosMEP, List<String> mediaFileNames, SSHAuthHandle auth) throws VSMException {
		final String METHODNAME = "cleanVIOSMediaFilesClassic";
        if(logger.isLoggable(Level.FINEST)) {
    		logger.entering(CLASSNAME, METHODNAME, viosMEP);
    	}

		
		LsrepCmdCaller lsrepCaller = new LsrepCmdCaller(auth);
		BaseCommandCaller bcc = lsrepCaller;
		setCommandCaller(bcc, viosMEP);
		List<?> repRecords = lsrepCaller.lsRep(LSREPPARMS_FILE);
		if (lsrepCaller.getExitValue() != 0 || repRecords == null) {
			throwCmdException(lsrepCaller.toString(), viosMEP, null, null, (List<String>) repRecords, false, true);
		}

		LsvoptCmdCaller lsvoptCaller = new LsvoptCmdCaller(auth);
		bcc = lsvoptCaller;
		setCommandCaller(bcc, viosMEP);
		List<?> records = lsvoptCaller.listVopt(null, LSVOPTPARMS_VTD);
		if (lsvoptCaller.getExitValue() != 0 || records == null) {
			throwCmdException(lsvoptCaller.toString(), viosMEP, null, null, (List<String>) records, false, true);
		}
		
		for (String mediaFileName : mediaFileNames) {
			if (logger.isLoggable(Level.FINEST)) {
				logger.finest(mediaFileName);
			}
			for (Hashtable<String, String> record : (List<Hashtable<String, String>>) records) {
				String vtd = record.get("vtd");
				String diskName = record.get("media");
				if (logger.isLoggable(Level.FINEST)) {
					logger.finest(vtd);
					logger.finest(diskName);
				}
				
				if (mediaFileName.equals(diskName)) {
					if (logger.isLoggable(Level.FINEST)) {
						logger.finest("removing vopt");
					}
					// Built at DEVICE_LOADED so the unload guard passes; the unload's own lsvopt
					// check decides whether an unload command actually runs.
					VirtualOptical vopt = new VirtualOptical(auth, viosMEP, State.DEVICE_LOADED, vtd, vtd, false);
					vopt.unloadOpticalDiskFromDrive(true);
					vopt.unassignOpticalDriveFromClient(true);
					
					for (Hashtable<String, String> repRecord : (List<Hashtable<String, String>>) repRecords) {
						String file = repRecord.get("name");
						if (logger.isLoggable(Level.FINEST)) {
							logger.finest(file);
						}
						if (mediaFileName.equals(file)) {
							if (logger.isLoggable(Level.FINEST)) {
								logger.finest("removing disk");
							}
							VirtualOptical voptDelete = new VirtualOptical(auth, viosMEP, State.DISK_CREATED, vtd, file, false);
							voptDelete.deleteOpticalDisk();
						}
					}
				}
			}
		}
        
        if(logger.isLoggable(Level.FINEST)) {
    		logger.exiting(CLASSNAME, METHODNAME, viosMEP);
    	}
	}
	
	/**
	 * Only lsvopt is needed here, because next-gen disks are removed as logical units and not as
	 * repository files; every drive holding a requested name is unassigned and its disk deleted.
	 */
	private static void cleanVIOSMediaFilesNextgen(IManageableEndpoint viosMEP, List<String> mediaFileNames, SSHAuthHandle auth) throws VSMException {
		final String METHODNAME = "cleanVIOSMediaFilesNextgen";
        if(logger.isLoggable(Level.FINEST)) {
    		logger.entering(CLASSNAME, METHODNAME, viosMEP);
    	}
        
	
		LsvoptCmdCaller lsvoptCaller = new LsvoptCmdCaller(auth);
		BaseCommandCaller bcc = lsvoptCaller;
		setCommandCaller(bcc, viosMEP);
		List<?> records = lsvoptCaller.listVopt(null, LSVOPTPARMS_VTD);
		if (lsvoptCaller.getExitValue() != 0 || records == null) {
			throwCmdException(lsvoptCaller.toString(), viosMEP, null, null, (List<String>) records, false, true);
		}

		for (String mediaFileName : mediaFileNames) {
			if (logger.isLoggable(Level.FINEST)) {
				logger.finest("mediaFileName="+mediaFileName);
			}
			for (Hashtable<String, String> record : (List<Hashtable<String, String>>) records) {
				String vtd = record.get("vtd");
				String diskName = record.get("media");
				if (logger.isLoggable(Level.FINEST)) {
					logger.finest("vtd="+vtd+" diskName="+diskName);
				}
				
				if (mediaFileName.equals(diskName)) {
					if (logger.isLoggable(Level.FINEST)) {
						logger.finest("Matching virtual optical device found, deleting optical device and disk");
					}
										
					VirtualOptical vopt = new VirtualOptical(auth, viosMEP, State.DEVICE_ASSIGNED, vtd, mediaFileName, true);
					vopt.unassignOpticalDriveFromClient(false);
					vopt.deleteOpticalDisk();
				}
			}
		}
        if(logger.isLoggable(Level.FINEST)) {
    		logger.exiting(CLASSNAME, METHODNAME, viosMEP);
    	}

	}

	//////////////////////////////////////////////////////////////////
	//////////////////////////////////////////////////////////////////
	// Various helpers
	//////////////////////////////////////////////////////////////////
	//////////////////////////////////////////////////////////////////
	
	private static void setCommandCaller(BaseCommandCaller bcc, IManageableEndpoint viosMEP) throws VSMException {
		final String METHODNAME = "setCommandCaller";
        if(logger.isLoggable(Level.FINEST)) {
    		logger.entering(CLASSNAME, METHODNAME);
    	}

		String mtms = MEUtils.getMTMS(viosMEP);
		String viosID = ResourceUtils.getLparIDForLpar(viosMEP);
		bcc.setBaseMTMS(mtms);
		bcc.setVIOSId(viosID);

        if(logger.isLoggable(Level.FINEST)) {
	    	logger.exiting(CLASSNAME, METHODNAME);
        }
	}

	//////////////////////////////////////////////////////////////////
	// Implementation methods
	//////////////////////////////////////////////////////////////////


	protected void createDiskInRepository(String isoFilePath) throws VSMException {
		final String METHODNAME = "createDiskInRepository";
        if(logger.isLoggable(Level.FINEST)) {
    		logger.entering(CLASSNAME, METHODNAME, isoFilePath);
    	}
         
		boolean gotVIOSLock = VIOSSynchronizer.lockWholeVIOSIgnoreError(selectedViosMEP, true, VSMProperty.getLongCmdLockingWait());
		try {
			MkvoptCmdCaller mkvopt = new MkvoptCmdCaller(auth);
			BaseCommandCaller bcc = mkvopt;
			setCommandCaller(bcc, selectedViosMEP);
			List<?> result = mkvopt.createVopt(mediaFileName, 0L, null, isoFilePath, true);
			
			VirtualOpticalTracker.createDisk(selectedViosMEP.getObjectID(), optDeviceVTD, mediaFileName);
	
			if (mkvopt.getExitValue() != 0 && !VirtualOpticalTracker.isDiskCreated(selectedViosMEP.getObjectID(), optDeviceVTD, mediaFileName) ) {
				throwCmdException(mkvopt.toString(), selectedViosMEP, optDeviceVTD, mediaFileName, (List<String>) result, true, false);
			}
		} finally {
			if (gotVIOSLock) VIOSSynchronizer.unlockWholeVIOS(selectedViosMEP);
		}

        if(logger.isLoggable(Level.FINEST)) {
    		logger.exiting(CLASSNAME, METHODNAME);
    	}
	}

	protected void deleteOpticalDiskClassic() throws VSMException {
		final String METHODNAME = "deleteOpticalDiskClassic";

		if(logger.isLoggable(Level.FINEST)){
			logger.entering(CLASSNAME, METHODNAME, new Object[]{mediaFileName, selectedViosMEP.toString()});
		}

		// Taken with errors ignored; only a lock actually obtained is released in the finally
		// block.
		boolean gotVIOSLock = VIOSSynchronizer.lockWholeVIOSIgnoreError(selectedViosMEP, true, VSMProperty.getLongCmdLockingWait());
		try {

			RmvoptCmdCaller rmvopt = new RmvoptCmdCaller(auth);
			BaseCommandCaller bcc = rmvopt;
			setCommandCaller(bcc, selectedViosMEP);
			List<?> result = rmvopt.removeVopt(false, mediaFileName);

			// The tracker is updated first, and a nonzero rmvopt exit throws only when the tracker
			// does not report the disk deleted.
			VirtualOpticalTracker.deleteDisk(selectedViosMEP.getObjectID(), optDeviceVTD, mediaFileName);

			if (rmvopt.getExitValue() != 0 &&
					!VirtualOpticalTracker.isDiskDeleted(selectedViosMEP.getObjectID(), optDeviceVTD, mediaFileName) ) {
				throwCmdException(rmvopt.toString(), selectedViosMEP, optDeviceVTD, mediaFileName, (List<String>) result, false, true);
			}

		} finally {

			if (gotVIOSLock) VIOSSynchronizer.unlockWholeVIOS(selectedViosMEP);

		}

		// NO_DISK is set only when no exception was thrown above.
		state =  VirtualOpticalCommon.State.NO_DISK;

		if(logger.isLoggable(Level.FINEST)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}
	}
	
	/**
	 * Removes next-gen media through ViosNG, using a logical-unit identifier built from
	 * mediaFileName; no whole-server lock is taken and the tracker is not updated here.
	 */
	protected void deleteOpticalDiskNextgen() throws VSMException {
		final String METHODNAME = "deleteOpticalDiskNextgen";
        if(logger.isLoggable(Level.FINEST)) {
    		logger.entering(CLASSNAME, METHODNAME, new Object[]{mediaFileName,selectedViosMEP.toString()});
    	}

		ViosNG viosNG = new ViosNG(selectedViosMEP);
		viosNG.removeLU(NGResourceUtils.getLUIdentifier(mediaFileName));
		
		state = State.NO_DISK;

        if(logger.isLoggable(Level.FINEST)) {
    		logger.exiting(CLASSNAME, METHODNAME);
    	}
	}
	
	protected void selectVIOSClassicByNewVopt(long requiredSpaceMB) throws VSMException {
		final String METHODNAME = "selectVIOSClassicByNewVopt";
        if(logger.isLoggable(Level.FINEST)) {
    		logger.entering(CLASSNAME, METHODNAME);
    	}
		
		// Servers without exactly one repository are sorted into two fallback lists: those whose
		// largest non-rootvg pool fits the file, with that pool's name at the same index in
		// poolNamesToUseOtherVg, and those where only rootvg fits.
		Vector<IManageableEndpoint> viosNoRepsRootVg = new Vector<IManageableEndpoint>();
		Vector<IManageableEndpoint> viosNoRepsOtherVg = new Vector<IManageableEndpoint>(); 
		Vector<String> poolNamesToUseOtherVg = new Vector<String>(); 

		IManageableEndpoint hostMEP = MEUtils.getHostMEP(clientMEP);
		// Holding the host lock keeps two selections on the same host from both creating or
		// resizing a repository at the same time.
		synchronized (getHostLock(hostMEP)) { 
			
			////////////////
			// For every VIOS
			////////////////
			for (IManageableEndpoint viosMEP : candidateVIOSMEPs) {
				if (logger.isLoggable(Level.FINEST)) {
					logger.finest(MEUtils.getMEName(viosMEP));
				}
					
				////////////////
				// find out if there are any existing reps.
				////////////////
				{
					LsrepCmdCaller lsrepCaller = new LsrepCmdCaller(auth);
					BaseCommandCaller bcc = lsrepCaller;
					setCommandCaller(bcc, viosMEP);
	
					// The exit check uses rollbackOK=true, which always throws, so reps is
					// non-null from here on.
					List<?> reps = lsrepCaller.lsRep(LSREPPARMS_REP);
					if (lsrepCaller.getExitValue() != 0 || reps == null) {
						throwCmdException(lsrepCaller.toString(), viosMEP, optDeviceVTD, mediaFileName, (List<String>) reps, true, false);
					}

					if (logger.isLoggable(Level.FINEST)) {
						logger.finest(Integer.toString(reps.size()));
					}
					
					////////////////
					// if no repositories, save this vios, we may need to create it later, otherwise we're good to go
					////////////////
					if (reps.size() != 1) { 
		
						// Get pool with most free space and maybe use it instead.
						
						List<ResourceReference> poolRefs = ResourceUtils.getStoragePoolRefsForVIOS(Services.getRCS(), viosMEP);
						long rootvgFreeMB = 0;
						long otherFreeMB = 0;
						String otherPoolName = null;
						
						for (ResourceReference poolRef : poolRefs) {
							if (logger.isLoggable(Level.FINEST)) {
								logger.finest(poolRef.toString());
							}
			
							ResourceInstance pool = ResourceUtils.getResource(Services.getRCS(), poolRef);
							
							// leave out Primordial pools
							Property primordialProp = pool.getProperty("Primordial");
							// A pool counts only when its Primordial property is present and
							// false; pools without the property are skipped.
							if (primordialProp != null && !(Boolean)primordialProp.getValueObject()) {
							
								String poolName = ResourceUtils.parseDeviceName(poolRef.getResourceName());
								// The pool's Capacity value is what is compared as free space
								// below.
								Long capacityMB =  (Long)RscUtils.getPropertyObject(MEUtils.getMEName(viosMEP), pool, "Capacity");
								
								if (logger.isLoggable(Level.FINEST)) {
									logger.finest(capacityMB.toString());
								}
								// rootvg's value is kept on its own; among the other pools the
								// largest wins, and on a tie the first one seen is kept.
								if (poolName.equalsIgnoreCase("rootvg")){
									rootvgFreeMB = capacityMB;
								} else {
									if (capacityMB > otherFreeMB){
										otherFreeMB = capacityMB;
										otherPoolName = poolName;
									}
								}
							}
						}
						// Example: rootvg 500, pool p1 300, pool p2 800, required 400: p2 is kept
						// with 800, and since 800 >= 500 and 800 > 400 the server joins the
						// non-rootvg list with p2. With required 900 neither test passes and the
						// server is dropped.
						if ((otherFreeMB > 0) && (otherFreeMB >= rootvgFreeMB) && (otherFreeMB > requiredSpaceMB)){
							poolNamesToUseOtherVg.add(otherPoolName);
							viosNoRepsOtherVg.add(viosMEP);
						} else 
							if ((rootvgFreeMB > otherFreeMB) && (rootvgFreeMB > requiredSpaceMB)){ 
							viosNoRepsRootVg.add(viosMEP);
						}
					} else {
		
						////////////////
						// if there are exactly one existing rep, check that we have space for a new vopt device
						////////////////
	
						@SuppressWarnings("unchecked")
						Hashtable<String, String> record = ((List<Hashtable<String, String>>) reps).get(0);
		
						// The free value must parse as a long; otherwise NumberFormatException
						// leaves the method.
						long freeSpaceMB = Long.parseLong(record.get("free"));
	
						if (logger.isLoggable(Level.FINEST)) {
							logger.finest(Long.toString(freeSpaceMB));
						}
						
						////////////////
						// if our repository is too small, try to resize it
						////////////////
						if (requiredSpaceMB > freeSpaceMB)	{
							ChrepCmdCaller chrep = new ChrepCmdCaller(auth);
							bcc = chrep;
							setCommandCaller(bcc, viosMEP);
							List<?> result = chrep.changeRep(requiredSpaceMB - freeSpaceMB);
							if (chrep.getExitValue() != 0) {
								throwCmdException(chrep.toString(), viosMEP, optDeviceVTD, mediaFileName, (List<String>) result, true, false);
							}
						}
		
						// The first server with exactly one repository is taken, and the remaining
						// candidates are not examined.
						selectedViosMEP = viosMEP;
						break;
					}
				}
			}
        
			if (logger.isLoggable(Level.FINEST)) {
				logger.finest("Selected VIOS MEP: " + selectedViosMEP);
			}
			
			////////////////////////////////////////////////////////////////////
			// If there were no VIOSes with a repository already, try to create one.
			////////////////////////////////////////////////////////////////////
			if (selectedViosMEP == null) {  
				// A repository in a non-rootvg pool is tried first, on the first qualifying server
				// in candidate order.
				if (viosNoRepsOtherVg.size() != 0) {
					// uses non-root vg (if available, assumes this was found in previous loop)
					IManageableEndpoint viosNoRepOtherVg = viosNoRepsOtherVg.get(0);
					String poolNameToUse = poolNamesToUseOtherVg.get(0);
					MkrepCmdCaller mkrep = new MkrepCmdCaller(auth);
					
					BaseCommandCaller bcc = mkrep;
					setCommandCaller(bcc, viosNoRepOtherVg);
					List<?> result = mkrep.createRep(poolNameToUse, requiredSpaceMB);
					
					if (mkrep.getExitValue() != 0) {
						throwCmdException(mkrep.toString(), viosNoRepOtherVg, optDeviceVTD, mediaFileName, (List<String>) result, true, false);
					}
					selectedViosMEP = viosNoRepOtherVg;
				}
			}
			if (logger.isLoggable(Level.FINEST)) {
				logger.finest("Selected VIOS MEP: " + selectedViosMEP);
			}
			if (selectedViosMEP == null) {  // last resort, uses root vg (if available)
				if (viosNoRepsRootVg.size() != 0) {
					// if there was at least one vios for which we didn't try to create a rep, try to create one now.
					
					IManageableEndpoint viosNoRepRootVg = viosNoRepsRootVg.get(0);
					String poolNameToUse = "rootvg";
					
					MkrepCmdCaller mkrep = new MkrepCmdCaller(auth);
					
					BaseCommandCaller bcc = mkrep;
					setCommandCaller(bcc, viosNoRepRootVg);
					List<?> result = mkrep.createRep(poolNameToUse, requiredSpaceMB);
					
					if (mkrep.getExitValue() != 0) {
						throwCmdException(mkrep.toString(), viosNoRepRootVg, optDeviceVTD, mediaFileName, (List<String>) result, true, false);
					}
					selectedViosMEP = viosNoRepRootVg;
				}
			}
			// spiPort becomes the first candidate adapter listed under the chosen server's
			// partition ID; when no server qualified, both stay as they were and no exception is
			// thrown here.
			if (selectedViosMEP != null) {
				spiPort = candidateSPIPorts.get(ResourceUtils.getLparIDForLpar(selectedViosMEP)).get(0);
			}
		}
		//end of synchronized block
		
        if(logger.isLoggable(Level.FINEST)) {
    		logger.exiting(CLASSNAME, METHODNAME);
    	}
	}
	
	protected void selectVIOSClassicByExistingVopt() throws VSMException {
		final String METHODNAME = "selectVIOSByExistingVopt";
        if(logger.isLoggable(Level.FINEST)) {
    		logger.entering(CLASSNAME, METHODNAME);
    	}

		// Searches every candidate server for generated devices already mapped to this client's
		// adapters, so that one can be reused instead of created.
		String clientLparID = ResourceUtils.getLparIDForLpar(clientMEP);
		ResourceInstance selectedSPIPort = null;
		String selectedVTD = null;
		String selectedMediaFileName = null;
		
		////////////////////////////////////////////////////////////////////
		// For every vios
		////////////////////////////////////////////////////////////////////
		
		for (IManageableEndpoint viosMEP : candidateVIOSMEPs) {
			
			if (logger.isLoggable(Level.FINEST)) {
				logger.finest(MEUtils.getMEName(viosMEP));
			}
			
			////////////////////////////////////////////////////////////////////
			// look for devices that were already created for this lpar
			////////////////////////////////////////////////////////////////////
			{
				LsmapCmdCaller lsmapCaller = new LsmapCmdCaller(auth);
				BaseCommandCaller bcc = lsmapCaller;
				setCommandCaller(bcc, viosMEP);
				List<?> mapRecords = null;

				try {
					// Any exception from lsmap is rethrown as a VSMException carrying its
					// localized message.
					mapRecords = lsmapCaller.getAllScsiMapInfo(MapBeanList.RECOMMENDED_SCSI_MAP_ATTRIBUTES);
				} catch (Exception e) {
					throw new VSMException(LogUtils.pMsgE("016", null, e.getLocalizedMessage(), CLASSNAME, METHODNAME));
				}

				if (lsmapCaller.getExitValue() != 0 || mapRecords == null) {
					throwCmdException(lsmapCaller.toString(), viosMEP, optDeviceVTD, mediaFileName, (List<String>) mapRecords, true, false);
                }

				// candidateSPIPorts is keyed by the server's partition ID.
				List<ResourceInstance> candidateSPIs = candidateSPIPorts.get(ResourceUtils.getLparIDForLpar(viosMEP));

				for (ResourceInstance candidateSPI : candidateSPIs) {
					if (logger.isLoggable(Level.FINEST)) {
						logger.finest("candidate SPI"+candidateSPI.getResourceReference());
					}
					
					String candidateVhost = candidateSPI.getResourceName();
					
					for (Hashtable<String, ?> mapRecord : (List<Hashtable<String, ?>>) mapRecords) {
						String mapVhost = (String) mapRecord.get("svsa");
						@SuppressWarnings("unchecked")
						Vector<String> mapVtds = (Vector<String>) mapRecord.get("vtd");
						@SuppressWarnings("unchecked")
						Vector<String> mapBackingDevs = (Vector<String>) mapRecord.get("backing");

						if (logger.isLoggable(Level.FINEST)) {
							logger.logp(Level.FINEST, CLASSNAME, METHODNAME, 
									"mapRecord {0} {1} {2} {3}", 
									new Object[] {mapVhost, mapVtds, mapBackingDevs, clientLparID});
						}
						
						// A map record is used only when its adapter is this candidate and its vtd
						// and backing lists line up index by index; for example, vtd [a, b] with
						// backing [x] is skipped.
						if (candidateVhost.equalsIgnoreCase(mapVhost) && mapVtds.size() == mapBackingDevs.size()) {
							
							for (int i = 0; i < mapVtds.size(); i++) {
								String mapVtd = mapVtds.get(i);
								String mapBackingDev = mapBackingDevs.get(i);
								
								
								if (isDirectorCreated(mapVtd, clientLparID)) {
									
									String parsedBackingDev = null;
									
									if (mapBackingDev != null) {
										parsedBackingDev = parseBackingDev(mapBackingDev);
									}
									
									// For a generated device with generated backing media, the
									// first one found is chosen for reuse under a freshly
									// generated media name, and every such backing media is
									// unloaded and deleted on whatever server it sits.
									if (isDirectorCreated(parsedBackingDev, clientLparID)) {
										
										if (selectedViosMEP == null) {
											selectedViosMEP = viosMEP;
											selectedSPIPort = candidateSPI;
											selectedVTD = mapVtd;
											selectedMediaFileName = generateName();
											optDeviceVTDExists = true;
										}
										
										// If the vtd exists:
										
										// un- load any disks
										// throw away the existing disk
										
										this.mediaFileName = parsedBackingDev;
										this.optDeviceVTD = mapVtd;
										
										// The helper methods act on selectedViosMEP, so it is
										// pointed at the current server for the unload and delete
										// and restored in finally, keeping the first selection.
										// The state is forced to DEVICE_LOADED and then
										// DISK_CREATED so each helper's guard passes.
										IManageableEndpoint keptViosMEP = selectedViosMEP;
										selectedViosMEP = viosMEP;
										try {
											this.state = State.DEVICE_LOADED;
											unloadOpticalDiskFromDrive(true);
											this.state = State.DISK_CREATED;
											deleteOpticalDiskClassic();
										} finally {
											selectedViosMEP = keptViosMEP;
										}
									}
									// A generated device with empty or missing backing is chosen
									// only if nothing was selected before, including by the branch
									// above in this same pass.
									if ((mapBackingDev == null || mapBackingDev.trim().length() == 0) && (selectedViosMEP == null)){
										// existing vtd without a backing device, use it if nothing else was found
										selectedViosMEP = viosMEP;
										selectedSPIPort = candidateSPI;
										selectedVTD = mapVtd;
										selectedMediaFileName = generateName();
										optDeviceVTDExists = true;
						
									}

									
								}
							}
						}
					}
				}
			}
			
			
        }
		// The deletions above overwrite mediaFileName and optDeviceVTD, so they are set back to
		// the selection here.
		if (selectedViosMEP != null) {
			
			this.spiPort = selectedSPIPort;
			this.optDeviceVTD = selectedVTD;
			this.mediaFileName = selectedMediaFileName;

			if (logger.isLoggable(Level.FINEST)) {
				logger.finest("selected VIOS " + selectedViosMEP);
				logger.finest("selected SPI " + spiPort.getResourceReference());
				logger.finest("selected VTD " + optDeviceVTD);
				logger.finest("selected media file name " + mediaFileName);
			}
		} 
        
        if(logger.isLoggable(Level.FINEST)) {
    		logger.exiting(CLASSNAME, METHODNAME);
    	}
	}

	 
	/**
	 * Runs StorageUtils.updateVIOSForClientAttach for this client and server once per instance and
	 * returns what findSPIPorts then finds; any later call throws instead of trying again.
	 */
	protected List<ResourceInstance> createVSCSIforNPIV(IManageableEndpoint viosMEP) throws VSMException {
		final String METHODNAME = "createVSCSIforNPIV";
		
		// only try this once
		if (!triedCreateVSCSIforNPIV) {
			triedCreateVSCSIforNPIV = true;
			          
			SVSExecutionContext ctx = new SVSExecutionContext(null, Locale.getDefault());
			StorageUtils.updateVIOSForClientAttach(clientMEP, viosMEP, new ResourceInstance[0], true, true, null, ctx);
			
			List<ResourceInstance> retVals = findSPIPorts(viosMEP);
			
			return retVals;
		}
		
		throw new VSMException(LogUtils.pMsgE("016", null, "vaild SPI Port was not found", CLASSNAME, METHODNAME));
				
		
	}
	
	
	
	/**
	 * Builds an error from the first output line and the command text, each defaulting to
	 * "Unknown", plus the server name. With rollbackOK, a three-value message is thrown.
	 * Otherwise, when both the device and media names are known, a six-value message adds the
	 * product name and those names and differs between removal and creation; with either name
	 * missing, the error goes to Utils.handleCLIErrorRC.
	 */
	private static void throwCmdException(String cmd, IManageableEndpoint selectedViosMEP, String optDeviceVTD, String mediaFileName, List<String> results, boolean rollbackOK, boolean removing) throws VSMException {
		final String METHODNAME = "throwCmdException";
        if(logger.isLoggable(Level.FINEST)) {
    		logger.entering(CLASSNAME, METHODNAME);
    	}
		
		String[] subs = null;
		if (rollbackOK) {
			subs = new String[3];
		} else {
			subs = new String[6];
		}
		
		subs[0] = "Unknown";
		subs[1] = "Unknown";

		// Only a String first element is used: output ["no space"] sets subs[0] to that line,
		// while an empty or null list keeps "Unknown".
		if (results != null && results.size() > 0 && (results.get(0) instanceof String)) {
			
			String err = results.get(0);
			if (err != null && err.length() > 0) {
				subs[0] = err;
			}
		}
		
		if (cmd != null && cmd.length() > 0) {
			subs[1] = cmd;
		}
		
		subs[2] = MEUtils.getMEName(selectedViosMEP);
		
		String dft = "Error received on VIOS during virtual optical processing. Error message: {0} on command {1} to VIOS {2}";
		// The default text is filled with the first three values only and is passed along with the
		// numbered message.
		dft = MessageFormat.format(dft, subs[0], subs[1], subs[2]);

		if (rollbackOK) {
			throw new VSMException(MessageUtils.loadMessageByNum("704E", subs, dft));
		
		} 
		
		if (optDeviceVTD != null && mediaFileName != null) {
			subs[3] = LogUtils.getProductName(true);
			subs[4] = optDeviceVTD;
			subs[5] = mediaFileName;
			
			if (removing == false) {
				throw new VSMException(MessageUtils.loadMessageByNum("705E", subs, dft));
			}
			throw new VSMException(MessageUtils.loadMessageByNum("706E", subs, dft));
		}
		
		Utils.handleCLIErrorRC(cmd, results, 221L);
	}
	

	private String getLparIdFromVTD(String vtdName) throws Throwable {
		// the lpar id is between the first character and the first dash
		int dash  = vtdName.indexOf('-');
		// Example: "v12-abc" gives "12". Without a dash, indexOf returns -1 and substring throws;
		// the one caller catches this.
		String lparID = vtdName.substring(1, dash);
		return lparID;
	}

    protected static void doHMCrefdevcmd (IManageableEndpoint viosMEP, String lparID) {
    	// no-op in this implementation
    }

	/**
	 * The form that the deploy cleanup calls, for the partition given by its endpoint.
	 */
	@Override
	protected void createCleanupTask(IManageableEndpoint lparMEP, boolean isRemoteRestart, long timeOut)
			throws VSMException {
		// Resolves the partition's ID and passes it to the three-argument form, which sets the
		// wait time and schedules the task.
		createCleanupTask(isRemoteRestart, ResourceUtils.getLparIDForLpar(lparMEP), timeOut);
	}
}

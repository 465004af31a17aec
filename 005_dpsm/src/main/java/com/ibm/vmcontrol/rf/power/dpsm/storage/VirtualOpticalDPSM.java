package com.ibm.vmcontrol.rf.power.dpsm.storage;

import com.ibm.director.services.storage.virtualization.parameter.SVSExecutionContext;
import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.Services;
import com.ibm.vmcontrol.rf.power.VSMProperty;
import com.ibm.vmcontrol.rf.power.background.IVoptTaskEntry;
import com.ibm.vmcontrol.rf.power.background.TaskHandler;
import com.ibm.vmcontrol.rf.power.dpsm.endpoint.DPSMLpar;
import com.ibm.vmcontrol.rf.power.dpsm.endpoint.DPSMVios;
import com.ibm.vmcontrol.rf.power.dpsm.endpoint.LparContextDPSM;
import com.ibm.vmcontrol.rf.power.dpsm.endpoint.command.ViosCommandImplementationFactory;
import com.ibm.vmcontrol.rf.power.endpoint.VIOSSynchronizer;
import com.ibm.vmcontrol.rf.power.endpoint.ViosNG;
import com.ibm.vmcontrol.rf.power.endpoint.command.interfaces.IViosCommand;
import com.ibm.vmcontrol.rf.power.endpoint.data.MapBean;
import com.ibm.vmcontrol.rf.power.endpoint.data.MapBeanList;
import com.ibm.vmcontrol.rf.power.remoterestart.RemoteRestartCommonUtils;
import com.ibm.vmcontrol.rf.power.resources.NGResourceUtils;
import com.ibm.vmcontrol.rf.power.resources.NPIVStorageResourceUtils;
import com.ibm.vmcontrol.rf.power.resources.ResourceUtils;
import com.ibm.vmcontrol.rf.power.resources.StorageResourceUtils;
import com.ibm.vmcontrol.rf.power.resources.VirtualMediaRepository;
import com.ibm.vmcontrol.rf.power.resources.VirtualOpticalDisk;
import com.ibm.vmcontrol.rf.power.resources.VirtualOpticalDrive;
import com.ibm.vmcontrol.rf.power.storage.VirtualOpticalCommon;
import com.ibm.vmcontrol.rf.power.storage.VirtualOpticalTracker;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;
import com.ibm.vmcontrol.rf.power.utilities.RscUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2011, 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class VirtualOpticalDPSM extends VirtualOpticalCommon {
	private static String CLASSNAME = VirtualOpticalDPSM.class.getName();
	private static final CommonLogger logger = new CommonLogger(
			Logger.getLogger(CLASSNAME),
			"Power" );
	
	public static final String NUM_016 = "016";
	public static final String INTERNAL_ERROR_API_MSG  = "Internal error.  API is not supported";
	
	/**
	 * Construct instance ready to be used to create and assign
	 * a virtual optical disk to a client Lpar.
	 * @param viosMEPs
	 * @param clientMEP
	 * @param isNG
	 * @param userName
	 * @param userLocale
	 * @throws VSMException
	 */
	public VirtualOpticalDPSM(List<IManageableEndpoint> viosMEPs,
				IManageableEndpoint clientMEP,
				boolean isNG,
				String userName,
				Locale userLocale) throws VSMException {
		super(viosMEPs,clientMEP,isNG,userName,userLocale);
	}
	
	/**
	 * Construct instance ready to be used to do operations on existing resources
	 * @param viosCmd
	 * @param viosMEP
	 * @param state
	 * @param opticalDeviceVTD
	 * @param mediaFileName
	 * @param isNG
	 */
	public VirtualOpticalDPSM( IViosCommand viosCmd,
				IManageableEndpoint viosMEP,
				State state,
				String opticalDeviceVTD,
				String mediaFileName,
				boolean isNG ) {
		super(viosCmd, viosMEP, state, opticalDeviceVTD, mediaFileName, isNG);
	}
	
	/**
	 * Assign the optical drive to the client being operated on.  The state of
	 * the optical disk must be DISK_CREATED.  
	 * @throws VSMException
	 */
	@Override
	public void assignOpticalDriveToClient() throws VSMException  {
		final String METHODNAME = "assignOpticalDriveToClient";
		if(logger.isLoggable(Level.FINEST)){
			logger.entering(CLASSNAME,METHODNAME);
		}
		// Only DISK_CREATED is accepted; any other state throws with message number NUM_016.
		if (state != State.DISK_CREATED) {
			throw new VSMException(
					LogUtils.pMsgE(NUM_016,
							null, "Invalid state for operation",
							CLASSNAME, METHODNAME));
		}
		
		String vhost = null;
		// Next generation drives and drives whose VTD already exists are not created here, but the
		// state still moves to DEVICE_ASSIGNED. A SPI port whose resource name is null also leaves
		// the drive uncreated without an error.
		if (!isNG) {
			if (!optDeviceVTDExists) {
				if (spiPort!=null){
					vhost = spiPort.getResourceName();
					if (vhost!=null){
						// The lock is taken with errors ignored. If it could not be had, the
						// command still runs, and the finally block unlocks only a lock that was
						// actually taken.
						boolean gotVIOSLock = VIOSSynchronizer.lockWholeVIOSIgnoreError(
								selectedViosMEP, true,
								VSMProperty.getLongCmdLockingWait());
						try {
							this.getSelectedIViosCommand().makeVirtualOpticalDrive(
									optDeviceVTD,
									vhost);
							VirtualOpticalTracker.assignDrive(
									selectedViosMEP.getObjectID(),
									optDeviceVTD,
									mediaFileName);
						} catch (VSMException e) {
							// The VIOS command may report an error even though the drive was made.
							// When the tracker records the drive as assigned, the error is dropped
							// and the state still moves to DEVICE_ASSIGNED. Otherwise the instance
							// is rolled back and the error rethrown.
							if (!VirtualOpticalTracker.isDriveAssigned(
									selectedViosMEP.getObjectID(),
									optDeviceVTD,
									mediaFileName)) {
								rollback();
								throw e;
							}
						} finally {
							if (gotVIOSLock) {
								VIOSSynchronizer.unlockWholeVIOS(selectedViosMEP);
							}
						}
					}
				} else {
					throw new VSMException(
							LogUtils.pMsgE(NUM_016,
									null, "SPI Port is null",
									CLASSNAME, METHODNAME));
					
				}
			}
		}
		state = State.DEVICE_ASSIGNED;
		
		if(logger.isLoggable(Level.FINEST)){
			logger.exiting(CLASSNAME,METHODNAME,vhost);
		}
	}
	
	/**
	 * Unassign the optical drive based on the current state
	 * @throws VSMException
	 */
	@Override
	public void unassignOpticalDriveFromClient(boolean removeVSCSIAdap) throws VSMException {
		final String METHODNAME = "unassignOpticalDriveFromClient";
		if(logger.isLoggable(Level.FINEST)){
			logger.entering(CLASSNAME,METHODNAME);
		}
		// Any state other than DEVICE_ASSIGNED is a silent no-op, so cleanup code can call this
		// without checking first. A drive that is still loaded must be unloaded before this has
		// any effect.
		if (state != State.DEVICE_ASSIGNED) {
    		if(logger.isLoggable(Level.FINEST)){
    			logger.finest("Device is not assigned");
    		}
    		return;
    	}
		boolean gotVIOSLock = VIOSSynchronizer.lockWholeVIOSIgnoreError(
				selectedViosMEP, true,
				VSMProperty.getLongCmdLockingWait());
		try {
			this.getSelectedIViosCommand().removeDevice(optDeviceVTD);
			VirtualOpticalTracker.unassignDrive(
					selectedViosMEP.getObjectID(),
					optDeviceVTD,
					mediaFileName);
		} catch (VSMException e) {
			// As in the assign path, the error is ignored when the tracker already shows the drive
			// as unassigned. Unlike assign, no rollback is done.
			if (!VirtualOpticalTracker.isDriveUnassigned(
					selectedViosMEP.getObjectID(),
					optDeviceVTD,
					mediaFileName)) {
				throw e;
			}
		} finally {
			if (gotVIOSLock) {
				VIOSSynchronizer.unlockWholeVIOS(selectedViosMEP);
			}
		}
		
		// This is cleared before the adapter branch, so a later assign makes a new drive even if
		// that branch fails.
		optDeviceVTDExists = false;
		
		if (removeVSCSIAdap) {
			
			try {
				IManageableEndpoint lparMEP = null;
				
				// When clientMEP is not known, it is resolved from the lpar ID in the VTD name and
				// kept in the field for later calls.
				if (null == clientMEP) {
					// resolve the client lpar from the lpar ID encoded in the VTD name
					String clientId = getLparIdFromVTD(optDeviceVTD);
					clientMEP = ResourceUtils.getLparByLparID (clientId, this.selectedViosMEP);
				}
				lparMEP = this.clientMEP;
				
				long lparOID = lparMEP.getObjectID();
				boolean npiv = NPIVStorageResourceUtils.isLparUsingNPIV(lparOID);
				boolean vscsi = StorageResourceUtils.isLparUsingSCSI(lparOID);
				boolean isRemoteRestartable= RemoteRestartCommonUtils.isLparRemoteRestartable(lparOID);
				
				if(logger.isLoggable(Level.FINEST)){
					logger.logp(Level.FINEST,CLASSNAME,METHODNAME,
								"For lparOID: " + lparOID
								+ " NPIV: " + npiv
								+ " vSCSI: " + vscsi 
								+ " Remote Restartable: " + isRemoteRestartable);
				}
	
			} catch ( Throwable t ) {
				logger.warning("unable to remove VSCSI adapter for NPIV virtual optical");
				logger.logMessage(t.getMessage(), Level.SEVERE);
			}
		}
		
		state = State.DISK_CREATED;
		
		if(logger.isLoggable(Level.FINEST)){
    		logger.exiting(CLASSNAME,METHODNAME);
    	}
	}
	
	/**
	 * If the vopt drive was previously assigned, then load the disk into the
	 * virtual optical drive
	 * @throws VSMException
	 */
	@Override
	public void loadOpticalDiskInDrive() throws VSMException {
		final String METHODNAME = "loadOpticalDiskInDrive";
		if(logger.isLoggable(Level.FINEST)){
			logger.entering(CLASSNAME,METHODNAME);
		}
		
		if (state != State.DEVICE_ASSIGNED) {
			throw new VSMException(
					LogUtils.pMsgE(NUM_016,
							null, "Invalid state",
							CLASSNAME, METHODNAME));
		}

		
		//only needed for classic vopt
		if (!isNG) {
			// The VIOS drive list is checked first so that a disk already in the drive is not
			// loaded again. In that case only the tracker is updated, so it matches the VIOS.
			boolean isDiskLoaded = isDiskLoaded(selectedViosMEP, optDeviceVTD, mediaFileName);
			if (!isDiskLoaded){
				boolean gotVIOSLock = VIOSSynchronizer.lockWholeVIOSIgnoreError(
						selectedViosMEP, true,
						VSMProperty.getLongCmdLockingWait());
				try {
					this.getSelectedIViosCommand().loadVirtualOpticalDrive(optDeviceVTD,
							mediaFileName);
					VirtualOpticalTracker.loadDisk(
							selectedViosMEP.getObjectID(),
							optDeviceVTD,
							mediaFileName);
				} catch (VSMException e) {
					// A load error is ignored when the tracker shows the disk loaded. Otherwise
					// the instance is rolled back and the error rethrown.
					if (!VirtualOpticalTracker.isDiskLoaded(
							selectedViosMEP.getObjectID(),
							optDeviceVTD,
							mediaFileName)) {
						rollback();
						throw e;
					}
				} finally {
					if (gotVIOSLock) {
						VIOSSynchronizer.unlockWholeVIOS(selectedViosMEP);
					}
				}
			} else {
				VirtualOpticalTracker.loadDisk(
						selectedViosMEP.getObjectID(),
						optDeviceVTD,
						mediaFileName);
				if(logger.isLoggable(Level.FINEST)){
					logger.finest("Unable to load disk containing " + mediaFileName + ", it has already been loaded.");
				}
			}
		}
		state = State.DEVICE_LOADED;
		
		if(logger.isLoggable(Level.FINEST)){
			logger.exiting(CLASSNAME,METHODNAME);
		}
	}
	
	/**
	 * If the vopt drive was loaded, then unload the disk from the
	 * virtual optical drive
	 * @throws VSMException
	 */
	@Override
	public void unloadOpticalDiskFromDrive(boolean force) throws VSMException {
		final String METHODNAME = "unloadOpticalDiskInDrive";
		if(logger.isLoggable(Level.FINEST)){
			logger.entering(CLASSNAME,METHODNAME);
		}
		
		// Any state other than DEVICE_LOADED returns without error, so repeated unloads do no
		// harm.
		if (state != State.DEVICE_LOADED) {
    		if(logger.isLoggable(Level.FINEST)){
    			logger.finest("Device is already unloaded");
    		}
    		return;
    	}
		
		//only needed for classic vopt
		if (!isNG) {
			// When the VIOS shows no such disk in the drive, the tracker is still told that the
			// disk was removed, keeping it in step with the VIOS.
			boolean isDiskLoaded = isDiskLoaded(selectedViosMEP, optDeviceVTD, mediaFileName);
			if (isDiskLoaded){
				boolean gotVIOSLock = VIOSSynchronizer.lockWholeVIOSIgnoreError(
						selectedViosMEP, true,
						VSMProperty.getLongCmdLockingWait());
				try {
					this.getSelectedIViosCommand().unloadVirtualOpticalDrive(optDeviceVTD, force);
					VirtualOpticalTracker.removeDisk(selectedViosMEP.getObjectID(),
							optDeviceVTD,
							mediaFileName);
				} catch (VSMException e) {
					if (!VirtualOpticalTracker.isDiskRemoved(
							selectedViosMEP.getObjectID(),
							optDeviceVTD,
							mediaFileName)) {
						throw e;
					}
				} finally {
					if (gotVIOSLock) {
						VIOSSynchronizer.unlockWholeVIOS(selectedViosMEP);
					}
				}
			} else {
				VirtualOpticalTracker.removeDisk(
						selectedViosMEP.getObjectID(),
						optDeviceVTD,
						mediaFileName);
				if(logger.isLoggable(Level.FINEST)){
					logger.finest("Unable to remove disk containing " + mediaFileName + ", it has already been removed.");
				}
			}
		}
		
		state = State.DEVICE_ASSIGNED;
		
		if(logger.isLoggable(Level.FINEST)){
			logger.exiting(CLASSNAME,METHODNAME);
		}
	}
	
	/**
	 * Validate that the disk is loaded
	 * 
	 * @param selectedViosMEP   VIOS to query
	 * @param optDeviceVTD      VTD name of the backing disk
	 * @param mediaFileName     name of media image file
	 * @return                  true, disk is loaded
	 *                          false, disk is not loaded
	 * @throws VSMException
	 */
	private boolean isDiskLoaded(IManageableEndpoint selectedViosMEP,
								 String optDeviceVTD, 
								 String mediaFileName) throws VSMException {
		final String METHODNAME = "unloadOpticalDiskInDrive";
		if(logger.isLoggable(Level.FINEST)){
			logger.entering(CLASSNAME,METHODNAME);
		}
		
		IViosCommand viosCmd = ViosCommandImplementationFactory.getIViosCommand(selectedViosMEP);
		VirtualOpticalDrive[] virtualOpticalDrives = viosCmd.listVirtualOpticalDrives();
		// A drive matches only when both its media name and its VTD equal the arguments, ignoring
		// case. mediaFileName and optDeviceVTD must not be null. An empty drive list gives false.
		for (VirtualOpticalDrive drive: virtualOpticalDrives) {
			if (mediaFileName.equalsIgnoreCase(drive.getMedia()) && 
					optDeviceVTD.equalsIgnoreCase(drive.getVTD())) {
				
				if(logger.isLoggable(Level.FINEST)){
					logger.exiting(CLASSNAME,METHODNAME);
				}
				return true;
			}
		}
		
		if(logger.isLoggable(Level.FINEST)){
			logger.exiting(CLASSNAME,METHODNAME);
		}
		return false;
	}
	
	/**
	 * Create the cleanup task for virtual optical.  The wait time comes from the
	 * RemoveVoptWaitTime system property if set, otherwise from timeOut (seconds).
	 * @param isRemoteRestart
	 * @param lparID
	 * @param timeOut
	 * @throws VSMException
	 */
	@Override
	protected void createCleanupTask(IManageableEndpoint lparMEP, boolean isRemoteRestart, long timeOut) throws VSMException {
		createCleanupTask(isRemoteRestart, ResourceUtils.getLparIDForLpar(lparMEP), timeOut);
	}

	public void createCleanupTask(boolean isRemoteRestart, String lparID, long timeOut) throws VSMException {
		final String METHODNAME = "createCleanupTask";
		if(logger.isLoggable(Level.FINEST)){
			logger.entering(CLASSNAME,METHODNAME);
		}
		
		// The RemoveVoptWaitTime system property, when it holds a number, overrides timeOut. Both
		// are in seconds, so a value of 30 gives 30000 ms. A property that is missing or not a
		// number falls back to timeOut.
		Long override = Long.getLong("RemoveVoptWaitTime");
		if (override != null) {
			this.removeWaitTimeMS = override * 1000;
			if(logger.isLoggable(Level.FINER)){
	    		logger.logp(Level.FINER,CLASSNAME,METHODNAME, 
	    				"remove vopt wait interval is {0} and set from the RemoveVoptWaitTime SystemVariable", 
	    				this.removeWaitTimeMS);                                                                                                    
			}
		} else  {
			this.removeWaitTimeMS = timeOut * 1000;
			if(logger.isLoggable(Level.FINER)){
	    		logger.logp(Level.FINER,CLASSNAME,METHODNAME, 
	    				"remove vopt wait interval is {0} and set from the calling method", 
	    				this.removeWaitTimeMS);                                                                                                    
			}
		}
		
		// isRemoteRestart only affects logging here; it is passed to the task unchanged.
		if (isRemoteRestart) {
			if(logger.isLoggable(Level.FINER)){
				logger.logp(Level.FINER,CLASSNAME,METHODNAME,"server remote restartable", this.removeWaitTimeMS);                                                                                                    
			}
		}
		
		// A wait of zero or less schedules no cleanup task at all.
		if(this.removeWaitTimeMS>0){
			IVoptTaskEntry task = new VoptTaskEntryDPSM(selectedViosMEP,
											 mediaFileName, 
											 this.removeWaitTimeMS, 
											 isRemoteRestart,
											 isNG,
											 lparID );
			if(logger.isLoggable(Level.FINEST)){
				logger.finest("Create cleanup task for  "+task.toString());
			}
			TaskHandler.executeTask(task);
		}
		
		if(logger.isLoggable(Level.FINEST)){
			logger.exiting(CLASSNAME,METHODNAME);
		}
	}
	
	/**
     * Cleans up ALL VIOS for a specified host (including IVMs).
     */
    public static boolean cleanAllVIOSforHost(IManageableEndpoint hostMEP) throws VSMException {
    	
    	final String METHODNAME = "cleanAllVIOSforHost";
    	if(logger.isLoggable(Level.FINEST)) {
			logger.entering(CLASSNAME,METHODNAME, hostMEP);
		}

    	boolean result = true;

    	// Find all VIOS on host
    	List<IManageableEndpoint> viosMEPs = MEUtils.getVIOSServers(hostMEP);

    	// Inactive VIOSes are skipped with a warning and do not make the result false. An
    	// exception from any VIOS ends the loop and propagates.
    	for (IManageableEndpoint viosMEP : viosMEPs) {
    		//validate that the VIOS is active
			if (!MEUtils.isMEPActive(viosMEP)){
				logger.logp(Level.WARNING, CLASSNAME,
							METHODNAME, "VIOS is inactive!");
				continue;
			}

    		IViosCommand viosCmd = ViosCommandImplementationFactory.getIViosCommand(viosMEP);
    		// The result is false if any VIOS still has a Director created drive with media in it;
    		// cleaning continues on the other VIOSes.
    		if (!cleanVIOS(viosMEP, viosCmd)) {
    			result = false;
    		}
    	}

    	if(logger.isLoggable(Level.FINEST)) {
			logger.exiting(CLASSNAME,METHODNAME, result);
		}
    	return result;
    }
    
    /*
     * Method to remove all virtual optical disks/devices for a set of lpar OIDs
     * that returns the subset of lpars that have assigned optical devices that
     * have disks loaded.
     * @param lparOIDs - list of lpar OID's
     * @param forceRemoveLoadedDrive - if false, do not attempt to remove and optical
     * 									device that has a disk loaded.
     * @param skipBadVIOS - if false, clean up will fail if a vios list command fails.
     * 						If true, clean up will skip over bad vios. 
     * @returns - subset of lpar OIDs that have optical devices that have disks still loaded
     * @throws VSMException - an error occurred
     */
    public static Vector<Long> cleanAllVIOSforLpars(Long[] lparOIDs, boolean forceRemoveLoadedDrive, boolean skipBadVIOS) throws VSMException {
    	
    	final String METHODNAME = "cleanAllVIOSforLpars";
    	if(logger.isLoggable(Level.FINEST)){
			logger.entering(CLASSNAME,METHODNAME, lparOIDs);
		}
    	
    	Vector<Long> lparsFailed = new Vector<Long>();

    	/*
    		 HashMap<viosOID, lsvopt records>
    		 HashMap<viosOID, rep records>   
    	 */
    	HashMap<Long,VirtualOpticalDrive[]> lsvoptRecordsForVIOS =  new HashMap<Long,VirtualOpticalDrive[]>();
    	HashMap<Long,VirtualOpticalDisk[]> lsrepRecordsForVIOS =  new HashMap<Long,VirtualOpticalDisk[]>();

    	for (Long lparOID : lparOIDs) {
    		// Find all VIOS on host
    		IManageableEndpoint lparMEP = MEUtils.getTargetMEP(lparOID);
    		IManageableEndpoint hostMEP = MEUtils.getHostMEP(lparMEP);
    		List<IManageableEndpoint> viosMEPs = MEUtils.getVIOSServers(hostMEP);

    		for (IManageableEndpoint viosMEP : viosMEPs) {
				//validate that the VIOS is active
				if (!MEUtils.isMEPActive(viosMEP)){
					logger.logp(Level.WARNING, CLASSNAME,
								METHODNAME, "VIOS is inactive!");
					continue;
				}
	    	
	    		IViosCommand viosCmd = ViosCommandImplementationFactory.getIViosCommand(viosMEP);

	    		Long viosOID = viosMEP.getObjectID();
	    		VirtualOpticalDrive[] lsvoptRecords = lsvoptRecordsForVIOS.get(viosOID);

	    		if (null == lsvoptRecords) {
		    		try {
		    			
		    			VirtualOpticalDrive[] virtualOpticalDrives = viosCmd.listVirtualOpticalDrives();
		    			lsvoptRecordsForVIOS.put(viosOID, virtualOpticalDrives);
		    		}
		    		// if an error occurs working with the vios, skip to the next one if the 
		    		// skipBadVios parameter is true.  Otherwise throw an error.
		    		catch (VSMException e) {
		    			if (!skipBadVIOS) {
		    				throwCmdException("lsvopt", viosMEP, null, null, e.getLocalizedMessage(), false, true);
		    			}
		    			// With skipBadVIOS set, an empty listing is cached. The failed VIOS is
		    			// then neither listed again for later lpars nor cleaned.
		    			lsvoptRecordsForVIOS.put( viosOID, new VirtualOpticalDrive[0]);
		    		}
		    		lsvoptRecords = lsvoptRecordsForVIOS.get(viosOID);
	    		}

	    		VirtualOpticalDisk[] lsrepRecords = lsrepRecordsForVIOS.get(viosOID);

	    		if (null == lsrepRecords) {
		    		try {
		    			VirtualOpticalDisk[] virtualOpticalDisks = viosCmd.getVirtualOpticalDisks();
		    			lsrepRecordsForVIOS.put( viosOID, virtualOpticalDisks);
		    		}
		    		// if an error occurs working with the vios, skip to the next one if the 
		    		// skipBadVios parameter is true.  Otherwise throw an error.
		    		catch (VSMException ve) {
		    			if (!skipBadVIOS) {
		    				throwCmdException("lsrep", viosMEP, null, null, ve.getLocalizedMessage(), false, true);
		    			}
		    			lsrepRecordsForVIOS.put( viosOID, new VirtualOpticalDisk[0]);
		    		}
		    		lsrepRecords = lsrepRecordsForVIOS.get(viosOID);
	    		}

	    		if ( ! cleanVIOSforLpar(lparMEP, viosMEP, lsvoptRecords, lsrepRecords, forceRemoveLoadedDrive, viosCmd)) {
	    			// An lpar is added once for each VIOS that could not be fully cleaned, so the
	    			// same OID can appear more than once.
	    			lparsFailed.add(lparOID); 
	    		}
    		}
    	}
    	if(logger.isLoggable(Level.FINEST)) {
			logger.exiting(CLASSNAME,METHODNAME, lparsFailed);
		}

    	return lparsFailed;
    }
    
    /**
     * Cleanup all VIOS for a given lpar.
     * @param lparMEP - lpar MEP
     * @param forceRemoveLoadedDrive - force removal of virtual optical devices
     * 									these devices has disks loaded
     * @param skipBadVIOS - if false, clean up will fail if a vios list command fails.
     * 						If true, clean up will skip over bad vios. 
     * 						
     * @returns - return true if successful cleanup of all vios, otherwise false.
     * @throws VSMException
     */
    public static boolean cleanAllVIOSforLpar(IManageableEndpoint lparMEP, boolean forceRemoveLoadedDrive, boolean skipBadVIOS) throws VSMException {
    	
    	final String METHODNAME = "cleanAllVIOSforLpar";
    	if(logger.isLoggable(Level.FINEST)){
			logger.entering(CLASSNAME,METHODNAME, lparMEP);
		}
    	
    	boolean ableToRemoveAll = true;

    	//get all the virtual I/O servers for the given LPAR
    	IManageableEndpoint hostMEP = MEUtils.getHostMEP(lparMEP);
    	List<IManageableEndpoint> viosMEPs = MEUtils.getVIOSServers(hostMEP);

    	for (IManageableEndpoint viosMEP: viosMEPs) {

    		//check to see if the VIOS is in a valid state
    		if (!MEUtils.isMEPActive(viosMEP)){
				logger.logp(Level.WARNING, CLASSNAME,
							METHODNAME, "VIOS is inactive!");
				continue;
			}

			IViosCommand viosCmd = ViosCommandImplementationFactory.getIViosCommand(viosMEP);
    		
			VirtualOpticalDrive[] lsvoptRecords = null;
			// Unlike the multi-lpar variant, each VIOS is listed afresh. With skipBadVIOS set, a
			// failed listing is logged and treated as empty.
			try {
    			VirtualOpticalDrive[] opticalDrives = viosCmd.listVirtualOpticalDrives();
    			lsvoptRecords = opticalDrives;
			}
			// if an error occurs working with the vios, skip to the next one if the 
    		// skipBadVios parameter is true.  Otherwise throw an error.
			catch (VSMException e) {
    			if (!skipBadVIOS) {
    				throwCmdException("lsvopt", viosMEP, null, null, e.getLocalizedMessage(), false, true);
    			} else {
    	    		logger.logp(Level.WARNING, CLASSNAME,
    	    				METHODNAME, 
							"Error on lsvopt command cleaning virtual optical for VIOS "+
							MEUtils.getMEName(viosMEP)+": "+e.getLocalizedMessage(), e);
    			}
	    		lsvoptRecords = new VirtualOpticalDrive[0];
			}

			VirtualOpticalDisk[] lsrepRecords = null;
			try {
    			VirtualOpticalDisk[] opticalDisks = viosCmd.getVirtualOpticalDisks();
    			lsrepRecords = opticalDisks;
			}
			// if an error occurs working with the vios, skip to the next one if the 
    		// skipBadVios parameter is true.  Otherwise throw an error.
			catch (VSMException e) {
    			if (!skipBadVIOS) {
    				throwCmdException("lsrep", viosMEP, null, null, e.getLocalizedMessage(), false, true);
    			} else {
    	    		logger.logp(Level.WARNING, CLASSNAME,
    	    				METHODNAME, 
							"Error on lsrep command cleaning virtual optical for VIOS "+
							MEUtils.getMEName(viosMEP)+": "+e.getLocalizedMessage(), e);
    			}
    			lsrepRecords = new VirtualOpticalDisk[0];
			}            

			if ( ! cleanVIOSforLpar(lparMEP, viosMEP, lsvoptRecords, lsrepRecords, forceRemoveLoadedDrive, viosCmd) ) {
    			ableToRemoveAll = false;
    		}
    	}

    	if(logger.isLoggable(Level.FINEST)) {
			logger.exiting(CLASSNAME,METHODNAME, ableToRemoveAll);
		}

    	return ableToRemoveAll;
    }
    
    /**
     * Cleanup VIOS (including IVMs).
     * @throws VSMException
     */
    public static boolean cleanVIOS(IManageableEndpoint viosMEP, IViosCommand viosCmd) throws VSMException {
    	
    	final String METHODNAME = "cleanVIOS";
    	if(logger.isLoggable(Level.FINEST)){
			logger.entering(CLASSNAME,METHODNAME,viosMEP);
		}
    	
    	boolean result = true;
    	
    	
    	// Both lists are read once, before any change. An error from a listing, or from any
    	// unassign or delete, propagates and stops work on the remaining drives.
    	VirtualOpticalDisk[] opticalDisks = viosCmd.getVirtualOpticalDisks();
		VirtualOpticalDrive[] opticalDrives = viosCmd.listVirtualOpticalDrives();
		
		// Disks already deleted are tracked so that several VTDs sharing a prefix do not delete
		// the same disk twice.
		HashSet<String> deletedDisks = new HashSet<String>();
		
		for (VirtualOpticalDrive opticalDrive: opticalDrives) {
			String vtd = opticalDrive.getVTD();
			String diskName = opticalDrive.getMedia();
			if(logger.isLoggable(Level.FINEST)){
				logger.finest(vtd);
				logger.finest(diskName);
			}
			if (isDirectorCreated(vtd, null)) {
				// A Director created drive showing "No Media" (in any case) is unassigned and its
				// matching disks are deleted. A drive that still has media makes the result false
				// and is left alone.
				if (diskName != null && diskName.equalsIgnoreCase("No Media")) {
					// no disk loaded, unassign the drive and delete the disks sharing its prefix
					VirtualOpticalDPSM vopt = new VirtualOpticalDPSM(viosCmd, viosMEP, State.DEVICE_ASSIGNED, vtd, vtd, false);
					vopt.unassignOpticalDriveFromClient(false);
					String vtdPrefix = null;
					// Disks are matched by the text before the first dash. For VTD "v12-abc" the
					// prefix is "v12", which matches disk "v12-xyz". A VTD without a dash has no
					// prefix and deletes no disk.
					int ndex = vtd.indexOf("-");
					if (ndex!=-1) {
						vtdPrefix = vtd.substring(0, ndex);
					}
					for (VirtualOpticalDisk opticalDisk: opticalDisks) {
						String file = opticalDisk.getName();
						if(logger.isLoggable(Level.FINEST)){
							logger.finest(file);
						}
						if (file!=null && (!deletedDisks.contains(file)) && isDirectorCreated(file, null)) {
							ndex = file.indexOf("-");
							if (ndex!=-1) {
								String filePrefix = file.substring(0, ndex);
								if (vtdPrefix != null && vtdPrefix.equalsIgnoreCase(filePrefix)) {
									VirtualOpticalDPSM voptDelete = new VirtualOpticalDPSM(viosCmd, viosMEP, State.DISK_CREATED, vtd, file, false);
									voptDelete.deleteOpticalDisk();
									deletedDisks.add(file);
								}
							}
						}
					}
				} else {
					result = false;
				}
			} else if (isVIOSNextgenCreated(diskName, null)) {
				// Next generation drives are unassigned and their disk deleted whether or not
				// media is present.
				VirtualOpticalDPSM vopt = new VirtualOpticalDPSM(viosCmd, viosMEP, State.DEVICE_ASSIGNED, vtd, diskName, true);
				vopt.unassignOpticalDriveFromClient(false);
				vopt.deleteOpticalDisk();
			}
		}
    	
    	if(logger.isLoggable(Level.FINEST)) {
			logger.exiting(CLASSNAME, METHODNAME, result);
		}
    	
    	return result;
    }
    
    /*
     * Cleans up all the optical devices for an lpar on the vios.  Optical devices with
     * disks loaded will be removed only if the forceRemoveLoadedDrive parameter is
     * set to true.
     * 
     * @param lparMEP - lpar for which clean is being done
     * @param viosMEP - vios to clean
     * @param lsvoptRecords - results from lsvopt for vios
     * @param lsrepRecords - results from lsrep for vios
     * @param forceRemoveLoadedDrive - caller requests removal of devices with disks loaded
     * @param viosCmd - command object for the vios
     * @returns boolean denote if its possible o remove all virtual optical
     * @throws VSMException
     */
    private static boolean cleanVIOSforLpar ( IManageableEndpoint lparMEP, 
											 IManageableEndpoint viosMEP, 
										     VirtualOpticalDrive[] lsvoptRecords,
										     VirtualOpticalDisk[] lsrepRecords, 
										     boolean forceRemoveLoadedDrive,
										     IViosCommand viosCmd) throws VSMException {
    	final String METHODNAME = "cleanVIOSforLpar";
    	if(logger.isLoggable(Level.FINEST)) {
			logger.entering(CLASSNAME, METHODNAME, "viosMep = "+viosMEP);
		}
    	
    	boolean ableToRemoveAll = true;
    	String lparID = ResourceUtils.getLparIDForLpar(lparMEP);
    	// Disks still loaded in drives that were not forced off are collected here and kept out of
    	// the deletion pass below.
    	Set<String> skipFiles = new HashSet<String>();
    	
    	// process any virtual optical devices that exist for this lpar
    	if (null != lsvoptRecords) {
		    // Drives are handled before disks, so a forced drive is unloaded and unassigned before
		    // its disk is deleted in the second pass.
		    for (VirtualOpticalDrive opticalDrive: lsvoptRecords) {
		    	String vtd = opticalDrive.getVTD();
		    	String diskName = opticalDrive.getMedia();
		    	if(logger.isLoggable(Level.FINEST)){
		    		logger.finest(vtd);
		    		logger.finest(diskName);
		    	}
		    	if (isDirectorCreated(vtd, lparID)) {
		    		boolean vtdIsLoaded = false;
		    		if (diskName != null && !diskName.equalsIgnoreCase("No Media")) {
		    			// VOpt have a disk loaded
		    			vtdIsLoaded = true;
		    		}
		    		
		    		VirtualOpticalDPSM vopt = null;
		    		if (vtdIsLoaded) {
		    			if (forceRemoveLoadedDrive) {
			    			// force unload of that disk
			    			vopt = new VirtualOpticalDPSM(viosCmd, viosMEP, State.DEVICE_LOADED, vtd, vtd, false);
			    			vopt.unloadOpticalDiskFromDrive(true);
			    			// unassign the drive
							vopt.unassignOpticalDriveFromClient(false);
		    			} else {
		    				skipFiles.add(diskName);
		    				ableToRemoveAll = false;
		    			}
		    		} else {
		    			vopt = new VirtualOpticalDPSM(viosCmd, viosMEP, State.DEVICE_ASSIGNED, vtd, vtd, false);
		    			// unassign the drive
						vopt.unassignOpticalDriveFromClient(false);
		    		}
			    } else if (isVIOSNextgenCreated(diskName, lparID)) {
			    	// Next generation drives are removed only with forceRemoveLoadedDrive, whether
			    	// or not media is loaded.
			    	if (forceRemoveLoadedDrive) {

		    			// unassign the drive
			    		VirtualOpticalDPSM vopt = new VirtualOpticalDPSM(viosCmd, viosMEP, 
			    				State.DEVICE_ASSIGNED, vtd, diskName, true); 
			    				
						vopt.unassignOpticalDriveFromClient(false);

						// delete the disk
			    		vopt.deleteOpticalDisk();

			    	} else {
	    				ableToRemoveAll = false;
	    			}
	    		}
		    	
		    }
    	}
    	
    	// process any virtual optical disks that do not have devices associated with them
		if (null != lsrepRecords) {
			for (VirtualOpticalDisk opticalDisk: lsrepRecords) {
				String file = opticalDisk.getName();
				if(logger.isLoggable(Level.FINEST)){
					logger.finest(file);
				}
				// Every remaining Director created disk for this lpar is deleted, including disks
				// unloaded in the first pass.
				if (file != null && !skipFiles.contains(file) && isDirectorCreated(file, lparID)) {
					VirtualOpticalDPSM vopt = new VirtualOpticalDPSM(viosCmd, viosMEP, State.DISK_CREATED, file, file, false);
					vopt.deleteOpticalDisk();
				}
			}
		}
		
    	if(logger.isLoggable(Level.FINEST)) {
			logger.exiting(CLASSNAME, METHODNAME, ableToRemoveAll);
		}
    	
    	return ableToRemoveAll;
    }
    
    /**
     * Removes the specified media files listed in the mediaFileNames from the vios
     * that is assigned to.
     */
    public static void cleanVIOSMediaFiles(IManageableEndpoint viosMEP, List<String> mediaFileNames, IViosCommand viosCmd, boolean isNG) throws VSMException {
    	final String METHODNAME = "cleanVIOSMediaFiles";
    	if(logger.isLoggable(Level.FINEST)){
			logger.entering(CLASSNAME,METHODNAME,viosMEP);
		}

    	if (!isNG) {
    		cleanVIOSMediaFilesClassic(viosMEP, mediaFileNames, viosCmd);
    	} else {
    		cleanVIOSMediaFilesNextgen(viosMEP, mediaFileNames, viosCmd);
    	}
    	
    	
    	if(logger.isLoggable(Level.FINEST)) {
			logger.exiting(CLASSNAME, METHODNAME,viosMEP);
		}
    }
    
    /**
     * Removes the specified media files listed in the mediaFileNames from the vios
     * that is assigned to.
     * For Classic vios
     */
    private static void cleanVIOSMediaFilesClassic(IManageableEndpoint viosMEP, List<String> mediaFileNames, IViosCommand viosCmd) throws VSMException {
    	final String METHODNAME = "cleanVIOSMediaFilesClassic";
    	if(logger.isLoggable(Level.FINEST)){
			logger.entering(CLASSNAME,METHODNAME,viosMEP);
		}

    	// Both lists are read once, before any drive is changed.
    	VirtualOpticalDisk[] opticalDisks = viosCmd.getVirtualOpticalDisks();
		VirtualOpticalDrive[] opticalDrives = viosCmd.listVirtualOpticalDrives();
		
		for (String mediaFileName: mediaFileNames) {
			
			if(logger.isLoggable(Level.FINEST)){
				logger.finest(mediaFileName);
			}

			for (VirtualOpticalDrive opticalDrive: opticalDrives) {
				String vtd = opticalDrive.getVTD();
				String diskName = opticalDrive.getMedia();
				if(logger.isLoggable(Level.FINEST)){
					logger.finest(vtd);
					logger.finest(diskName);
				}
				// Names are compared case sensitively here, whereas isDiskLoaded ignores case. A
				// media file that is in no drive keeps its disk.
				if (mediaFileName.equals(diskName)) {
					if(logger.isLoggable(Level.FINEST)){
						logger.finest("removing vopt");
					}
					// force unload of that disk
					VirtualOpticalDPSM vopt = new VirtualOpticalDPSM(viosCmd, viosMEP, State.DEVICE_LOADED, vtd, vtd, false);
					vopt.unloadOpticalDiskFromDrive(true);
					// Unlike the other cleanup paths, this unassign passes true and so runs the
					// VSCSI adapter branch.
					vopt.unassignOpticalDriveFromClient(true);

					for (VirtualOpticalDisk opticalDisk: opticalDisks) {
						String file = opticalDisk.getName();
						if(logger.isLoggable(Level.FINEST)){
							logger.finest(file);
						}
						if (mediaFileName.equals(file)) {
							if(logger.isLoggable(Level.FINEST)){
								logger.finest("removing disk");
							}
							VirtualOpticalDPSM voptDelete = new VirtualOpticalDPSM(viosCmd, viosMEP, State.DISK_CREATED, vtd, file, false);
							voptDelete.deleteOpticalDisk();
						}
					}
				}
			}
		}
    	
    	if(logger.isLoggable(Level.FINEST)) {
			logger.exiting(CLASSNAME, METHODNAME,viosMEP);
		}
    }
    
    /**
     * Removes the specified Lu Identifiers listed in the mediaFileNames from the vios
     * that is assigned to.
     * For Nextgen vios
     */
    private static void cleanVIOSMediaFilesNextgen ( IManageableEndpoint viosMEP, List<String> mediaFileNames, IViosCommand viosCmd ) throws VSMException {
    	final String METHODNAME = "cleanVIOSMediaFilesNextgen";
    	if(logger.isLoggable(Level.FINEST)){
			logger.entering(CLASSNAME,METHODNAME,viosMEP);
		}

		VirtualOpticalDrive[] opticalDrives = viosCmd.listVirtualOpticalDrives();
		
		for (String mediaFileName: mediaFileNames) {
			
			if(logger.isLoggable(Level.FINEST)){
				logger.finest("mediaFileName=" + mediaFileName);
			}
			
			for (VirtualOpticalDrive opticalDrive: opticalDrives) {
				String vtd = opticalDrive.getVTD();
				String diskName = opticalDrive.getMedia();
				
				if(logger.isLoggable(Level.FINEST)){
					logger.finest("vtd=" + vtd + " diskName=" + diskName);
				}
				// Each matching drive is unassigned and then its disk deleted, in that order.
				if (mediaFileName.equals(diskName)) {

					if(logger.isLoggable(Level.FINEST)){
						logger.finest("Matching virtual optical device found, deleting optical device and disk");
					}

					// Unassign optical device
					VirtualOpticalDPSM vopt = new VirtualOpticalDPSM(viosCmd, viosMEP, State.DEVICE_ASSIGNED, vtd, mediaFileName, true);

					vopt.unassignOpticalDriveFromClient(false);

					// delete optical disk
					vopt.deleteOpticalDisk();
				}
			}
		}
    	
    	if(logger.isLoggable(Level.FINEST)) {
			logger.exiting(CLASSNAME, METHODNAME,viosMEP);
		}
    }
    
    /* (non-Javadoc)
     * @see com.ibm.vmcontrol.rf.power.storage.VirtualOpticalCommon#createDiskInRepository(java.lang.String)
     */
    @Override
    protected void createDiskInRepository(String isoFilePath) throws VSMException { 
    	final String METHODNAME = "deleteOpticalDiskClassic";
    	if(logger.isLoggable(Level.FINEST)) {
			logger.entering(CLASSNAME, METHODNAME, isoFilePath);
		}
	    boolean gotVIOSLock = VIOSSynchronizer.lockWholeVIOSIgnoreError(
				selectedViosMEP, true,
				VSMProperty.getLongCmdLockingWait());
		try {
			this.getSelectedIViosCommand().makeVirtualOpticalDisk(mediaFileName, isoFilePath);
			VirtualOpticalTracker.createDisk(selectedViosMEP.getObjectID(),optDeviceVTD,mediaFileName);
		} catch (VSMException e) {
			// An error is ignored when the tracker shows the disk created. There is no rollback
			// here, and the state is not changed.
			if (!VirtualOpticalTracker.isDiskCreated(
					selectedViosMEP.getObjectID(),
					optDeviceVTD,
					mediaFileName)) {
    			throw e;
    		}
		} finally {
			if (gotVIOSLock) {
				VIOSSynchronizer.unlockWholeVIOS(selectedViosMEP);
			}
		}
	    if(logger.isLoggable(Level.FINEST)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}
    }
    
    /* (non-Javadoc)
     * @see com.ibm.vmcontrol.rf.power.storage.VirtualOpticalCommon#deleteOpticalDiskClassic()
     */
    @Override
    protected void deleteOpticalDiskClassic() throws VSMException {    	
    	final String METHODNAME = "deleteOpticalDiskClassic";
    	if(logger.isLoggable(Level.FINEST)){
			logger.entering(CLASSNAME,METHODNAME,new Object[] {mediaFileName,selectedViosMEP.toString()});
		}
    	boolean gotVIOSLock = VIOSSynchronizer.lockWholeVIOSIgnoreError(
				selectedViosMEP, true,
				VSMProperty.getLongCmdLockingWait());
		try {
			this.getSelectedIViosCommand().removeVirtualOpticalDisk(mediaFileName);
			VirtualOpticalTracker.deleteDisk(selectedViosMEP.getObjectID(),optDeviceVTD, mediaFileName);
		} catch (VSMException e) {
    		if (!VirtualOpticalTracker.isDiskDeleted(
					selectedViosMEP.getObjectID(),
					optDeviceVTD,
					mediaFileName)) {
    			throw e;
    		}
		} finally {
			if (gotVIOSLock) {
				VIOSSynchronizer.unlockWholeVIOS(selectedViosMEP);
			}
		}
    	// NO_DISK is set only after the removal succeeded or the tracker shows the disk deleted.
    	state = State.NO_DISK;
    	if(logger.isLoggable(Level.FINEST)){
			logger.exiting(CLASSNAME,METHODNAME);
		}
    }
    
    /* (non-Javadoc)
     * @see com.ibm.vmcontrol.rf.power.storage.VirtualOpticalCommon#deleteOpticalDiskNextgen()
     */
	@Override
	protected void deleteOpticalDiskNextgen() throws VSMException {
		final String METHODNAME = "deleteOpticalDiskNextgen";

		if(logger.isLoggable(Level.FINEST)){
			logger.entering(CLASSNAME,METHODNAME,new Object[] {mediaFileName,selectedViosMEP.toString()});
		}
		
		ViosNG viosNG = new ViosNG(selectedViosMEP);
		
		// The LU is removed by the identifier derived from mediaFileName. The classic VIOS lock
		// and the tracker are not used on this path.
		viosNG.removeLU(NGResourceUtils.getLUIdentifier(mediaFileName));
		
		this.state = State.NO_DISK;
		
		if(logger.isLoggable(Level.FINEST)){
			logger.exiting(CLASSNAME,METHODNAME);
		}
	}
    
    /* (non-Javadoc)
     * @see com.ibm.vmcontrol.rf.power.storage.VirtualOpticalCommon#selectVIOSClassicByNewVopt(long)
     */
    @Override
    protected void selectVIOSClassicByNewVopt(long requiredSpaceMB) throws VSMException {
    	
    	final String METHODNAME = "selectVIOSClassicByNewVopt";
		if(logger.isLoggable(Level.FINEST)){
			logger.entering(CLASSNAME, METHODNAME);
		}
            
        // Get exclusive access to host
        IManageableEndpoint hostMEP = MEUtils.getHostMEP(clientMEP);

        // Selection and repository creation or resizing run under one lock per host. Two requests
        // for the same host therefore cannot both pick a VIOS without a repository and create one.
        synchronized(getHostLock(hostMEP)) {
    
	        /*
	         * Check each candidate VIOS MEP
	         */
	        Vector<IManageableEndpoint> viosNoRepsRootVg = new Vector<IManageableEndpoint>();
	        Vector<IManageableEndpoint> viosNoRepsOtherVg = new Vector<IManageableEndpoint>();
	        Vector<String> poolNamesToUseOtherVg = new Vector<String>();
	        for (IManageableEndpoint viosMEP: candidateVIOSMEPs) {
	        	
	        	if(logger.isLoggable(Level.FINEST)){
	    			logger.finest(MEUtils.getMEName(viosMEP));
	    		}
	        	
	        	// Check for existence of repository.  If there isn't one see
	        	// if we can create one.
	        	
	        	VirtualMediaRepository repo = getIViosCommand(viosMEP).getVirtualMediaRepository();
	        	
	        	if (repo!=null && logger.isLoggable(Level.FINEST)) {
	        		logger.finest(repo.toString());
	        	}
	        	
	        	// Check for existence of a repository
	        	if (repo == null) {
	        		List<ResourceReference> poolRefs = ResourceUtils.getStoragePoolRefsForVIOS(Services.getRCS(), viosMEP);
	        		long rootvgFreeMB = 0;
	        		long otherFreeMB = 0;
	        		String otherPoolName = null;
	                for (ResourceReference poolRef: poolRefs) {
	                	
	                	if(logger.isLoggable(Level.FINEST)){
	            			logger.finest(poolRef.toString());
	            		}
	                	
	        			ResourceInstance pool = ResourceUtils.getResource(Services.getRCS(), poolRef);
	        			if (pool!=null) {
			        		Property primordialProp = pool.getProperty("Primordial");
			        		// Only non primordial pools count. The rootvg pool is remembered
			        		// separately, and among the other pools the one with the largest
			        		// Capacity value is kept.
			        		if (primordialProp!=null && (Boolean)primordialProp.getValueObject()==false) {
					            String poolName = ResourceUtils.parseDeviceName(poolRef.getResourceName());
	    				        Long capacityMB = (Long)RscUtils.getPropertyObject(
	    				        			    					MEUtils.getMEName(viosMEP), 
	    				        			    					pool,"Capacity");
	    				        
	    				        if(logger.isLoggable(Level.FINEST)){
	        		    			logger.finest(capacityMB.toString());
	        		    		}
						        if (poolName.equalsIgnoreCase("rootvg")) {
	                                // Remember the space in the "rootvg" pool.
	    				        	rootvgFreeMB = capacityMB.longValue();
					            } else if (capacityMB>otherFreeMB) {
	        				        otherFreeMB = capacityMB;
	        				        otherPoolName = poolName;
	                            } 
			        		}
	        			}
	                }
			        // Another pool is preferred when it is at least as large as rootvg and larger
			        // than required. rootvg is a candidate only when it is strictly larger than
			        // the best other pool. With rootvg 10000, other 8000 and 5000 required, rootvg
			        // is used; with both at 10000 the other pool wins. A size equal to
			        // requiredSpaceMB does not qualify.
			        if (otherFreeMB>0 && otherFreeMB>=rootvgFreeMB && otherFreeMB>requiredSpaceMB) {
	                    // There is space in a pool other than rootvg and we have it as a candidate.
	                    poolNamesToUseOtherVg.add(otherPoolName);
			        	viosNoRepsOtherVg.add(viosMEP);
			        } else if (rootvgFreeMB>otherFreeMB && rootvgFreeMB>requiredSpaceMB) {
			        	viosNoRepsRootVg.add(viosMEP);
			        }
		           
	        	} else {
	    			
	        		long freeSpaceMB = repo.getFree();
		        	if(logger.isLoggable(Level.FINEST)){
		    			logger.finest(Long.toString(freeSpaceMB));
		    		}
		        	
	        		// We have a repository -- is it big enough?
		        	if (requiredSpaceMB > freeSpaceMB){
		        		//adjusting the size of the virtual media repository to accommodate the needed space
		        		getIViosCommand(viosMEP).resizeVirtualMediaRepository(requiredSpaceMB - freeSpaceMB);
		        	}
		        	// VIOS with a repository that is large enough.
		        	// Use it.
		        	selectedViosMEP = viosMEP;
		        	// The first VIOS with a repository is taken at once, even if VIOSes without
		        	// one were seen before it. Its repository is grown by the shortfall: 4000 MB
		        	// required and 2500 MB free grows it by 1500 MB.
		        	break;
	        	}
	        }
	        
	        if (logger.isLoggable(Level.FINEST)) {
	            logger.finest("Selected VIOS MEP: "+selectedViosMEP);
	        }
	        
	        // The fallback order is an existing repository, then a new repository in a non rootvg
	        // pool, then one in rootvg. The first VIOS in each candidate list is used.
	        if(selectedViosMEP==null && viosNoRepsOtherVg.size()!=0) {
	        	// Use an existing pool to create a repository in as long as we determined
	        	// that there is room there.  If there is more than one that could be used
	        	// we just use the first one.
	        	IManageableEndpoint viosNoRepOtherVg = viosNoRepsOtherVg.get(0);
	        	String poolNameToUse = poolNamesToUseOtherVg.get(0);
	        	
	        	// Create a repository on this VIOS
	        	getIViosCommand(viosNoRepOtherVg).makeVirtualMediaRepository(poolNameToUse, requiredSpaceMB);
	        	selectedViosMEP = viosNoRepOtherVg;
	        }
	        
	        if (logger.isLoggable(Level.FINEST)) {
	            logger.finest("Selected VIOS MEP: "+selectedViosMEP);
	        }
	            
	        if(selectedViosMEP==null && viosNoRepsRootVg.size()!=0) {
	        	// Use rootvg to create a repository in as long as we determined
	        	// that there is room there
	        	IManageableEndpoint viosNoRepRootVg = viosNoRepsRootVg.get(0);
	        	String poolNameToUse = "rootvg";
	        	
	        	// Create a repository on this VIOS
	        	getIViosCommand(viosNoRepRootVg).makeVirtualMediaRepository(poolNameToUse, requiredSpaceMB);
	        	selectedViosMEP = viosNoRepRootVg;
	        }

	        if (selectedViosMEP != null) {
		        // The first candidate SPI port for the selected VIOS's lpar ID becomes spiPort. If
		        // nothing was selected, spiPort is left unchanged.
		        spiPort = (ResourceInstance) ((List<?>) candidateSPIPorts.get(ResourceUtils.getLparIDForLpar(selectedViosMEP))).get(0);
	        }
        }
        
    	if(logger.isLoggable(Level.FINEST)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}
    }

    /* (non-Javadoc)
     * @see com.ibm.vmcontrol.rf.power.storage.VirtualOpticalCommon#selectVIOSClassicByExistingVopt()
     */
    @Override
    protected void selectVIOSClassicByExistingVopt() throws VSMException {
    	
    	final String METHODNAME = "selectVIOSByExistingVopt";

    	if(logger.isLoggable(Level.FINEST)){
			logger.entering(CLASSNAME, METHODNAME);
		}
    	
    	// Find an existing virtual optical device that we are allowed to use.
    	// Director created VTDs with a Director created backing device are
    	// unloaded and their disks deleted; a Director created VTD without a
    	// backing device can be used as is.
    	
    	String clientLparID = ResourceUtils.getLparIDForLpar(clientMEP);
        ResourceInstance selectedSPIPort = null;
        String selectedVTD = null;
        String selectedMediaFileName = null;
    	for (IManageableEndpoint viosMEP: candidateVIOSMEPs) {
        	
    		if(logger.isLoggable(Level.FINEST)){
    			logger.finest(MEUtils.getMEName(viosMEP));
    		}

    		MapBeanList beanList = getIViosCommand(viosMEP).getMapBeanList(true);
    		HashMap<String,List<MapBean>> beansByVhost = beanList.getBeansByVhost();

    		// Get the candidate vhost SPI Ports for this lpar pair
            List<ResourceInstance> candidateSPIs = candidateSPIPorts.get(ResourceUtils.getLparIDForLpar(viosMEP));

            // for each candidate SPI port on the vhost
            for (ResourceInstance candidateSPI: candidateSPIs) {

                if(logger.isLoggable(Level.FINEST)){
                    logger.finest("candidate SPI"+candidateSPI.getResourceReference());
                }

                String candidateVhost = candidateSPI.getResourceName();
                Set<Map.Entry<String,List<MapBean>>> entrySet = beansByVhost.entrySet();
                for(Map.Entry<String,List<MapBean>> entry :entrySet ) {

                    String mapVhost = entry.getKey();
                    List<MapBean> mapBeans = entry.getValue();

                    if(logger.isLoggable(Level.FINEST)){
                        logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "mapRecord {0} {1} {2} {3}", new Object[]{mapVhost,mapBeans,clientLparID});
                    }

                    if ( candidateVhost.equalsIgnoreCase(mapVhost) ) {
                        for (MapBean bean: mapBeans) {
                            String mapVtd = bean.getVirtualDeviceName();
                            String mapBackingDev = bean.getDeviceName();
                            if (isDirectorCreated(mapVtd, clientLparID)) {
                                String parsedBackingDev = null;
                                if (mapBackingDev != null) {
                                    parsedBackingDev = parseBackingDev(mapBackingDev);
                                }
                                if (isDirectorCreated(parsedBackingDev, clientLparID)) {
                                    // Only the first matching mapping is selected. The loop keeps
                                    // going so that every other Director created mapping for this
                                    // client on the candidate VIOSes is also unloaded and its disk
                                    // deleted.
                                    if (this.selectedViosMEP == null) {
                                        this.selectedViosMEP = viosMEP;
                                        selectedSPIPort = candidateSPI;
                                        selectedVTD = mapVtd; 
                                        // A fresh media name is generated for the disk to be
                                        // created, because the old backing disk of this VTD is
                                        // deleted below.
                                        selectedMediaFileName = generateName();
                                        // A true value makes assignOpticalDriveToClient reuse this
                                        // VTD instead of making a new drive.
                                        optDeviceVTDExists = true; 
                                    }

                                    // Cleanup the SCSI mapping
                                    this.mediaFileName = parsedBackingDev;
                                    // The mapping being cleaned is put in this object's
                                    // mediaFileName and optDeviceVTD so that the instance unload
                                    // and delete methods act on it. That is why the chosen VTD and
                                    // media name are kept in locals and written back after the
                                    // loop.
                                    this.optDeviceVTD = mapVtd;
                                    // The state is forced to DEVICE_LOADED so that
                                    // unloadOpticalDiskFromDrive does not return early. It is then
                                    // set to DISK_CREATED before the delete, so the unload must
                                    // stay before the delete.
                                    state = State.DEVICE_LOADED;
                                    unloadOpticalDiskFromDrive(true);
                                    state = State.DISK_CREATED;
                                    deleteOpticalDiskClassic();
                                }

                                // vtd exists but has no backing device
                                if (mapBackingDev == null || mapBackingDev.trim().length() == 0) {
                                    if (this.selectedViosMEP == null) {
                                        this.selectedViosMEP = viosMEP;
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
        
     	// If no VTD qualified, spiPort, optDeviceVTD and mediaFileName keep their previous values
     	// and selectedViosMEP stays null.
     	if (selectedViosMEP!=null) { 
     		spiPort=selectedSPIPort;
     		optDeviceVTD = selectedVTD;
     		mediaFileName = selectedMediaFileName;
			if(logger.isLoggable(Level.FINEST)){
				logger.finest("selected VIOS "+selectedViosMEP);
				logger.finest("selected SPI "+spiPort.getResourceReference());
				logger.finest("selected VTD "+optDeviceVTD);
				logger.finest("selected media file name "+mediaFileName);
			}
        }
        
       	if(logger.isLoggable(Level.FINEST)){
			logger.exiting(CLASSNAME, METHODNAME);
		}
    }
    
    	
    /**
     * Get VIOS command object. Create it if it is not already in
     * VIOS command object list.
     */
    protected IViosCommand getIViosCommand(IManageableEndpoint viosMEP) throws VSMException {
    	final String METHODNAME = "getIViosCommand";
		if(logger.isLoggable(Level.FINEST)){
			logger.entering(CLASSNAME, METHODNAME, viosMEP);
		}
        IViosCommand result = null;
        Long oid = viosMEP.getObjectID();
        // Command objects are cached by VIOS object ID in viosCmds. Every call for one VIOS
        // returns the same object, built with this instance's user name and locale.
        if (!viosCmds.containsKey(oid)) {
            result = ViosCommandImplementationFactory.getIViosCommand(viosMEP,userName,userLocale);
            viosCmds.put(oid, result);
        } else {
            result = viosCmds.get(oid);
        }
        
        if(logger.isLoggable(Level.FINEST)){
			logger.exiting(CLASSNAME, METHODNAME);
		}
        return result;
    }
    
    protected IViosCommand getSelectedIViosCommand() throws VSMException {
        final String METHODNAME = "getSelectedIViosCommand";
		if (logger.isLoggable(Level.FINEST)) {
			logger.entering(CLASSNAME, METHODNAME);
		}
        IViosCommand result = null;
        // selectedViosMEP must be set; if it is null, this line throws NullPointerException.
        Long oid = selectedViosMEP.getObjectID();
        if (!viosCmds.containsKey(oid)) {
            result = ViosCommandImplementationFactory.getIViosCommand(selectedViosMEP, userName, userLocale);
            viosCmds.put(oid, result);
        } else {
            result = viosCmds.get(oid);
        }
        if (logger.isLoggable(Level.FINEST)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}
        return result;
    }
    
    /**
     * Attach a VSCSI adapter between the client and the VIOS (once only)
     * and return the resulting SPI ports.
     * @param viosMEP
     * @return
     * @throws VSMException
     */
    protected List<ResourceInstance> createVSCSIforNPIV(IManageableEndpoint viosMEP) throws VSMException {
    	final String METHODNAME = "createVSCSIforNPIV";
    	
    	if (!triedCreateVSCSIforNPIV) {
    		
    		// The flag is set before the attach, so the attach is tried at most once per instance
    		// even if it fails. Any later call throws, and the returned list may be empty.
    		triedCreateVSCSIforNPIV = true;
    		
    		SVSExecutionContext ctx = new SVSExecutionContext(null,Locale.getDefault());
    		
            StorageUtilsDPSM.updateVIOSForClientAttach(clientMEP, viosMEP, new ResourceInstance[0], true, true, null, ctx);

            List<ResourceInstance> retVals = findSPIPorts(viosMEP);
		
            return retVals;
    	}
    	throw new VSMException(
				LogUtils.pMsgE(NUM_016,
						null, "vaild SPI Port was not found",
						CLASSNAME, METHODNAME));
    }
    
    protected static void doHMCrefdevcmd(final IManageableEndpoint viosMEP,
										 final String lparID) {
    	return;
    }
    
    // Get the lpar ID from the VTD name: the text after the first character up to the first dash
    private String getLparIdFromVTD (String vtdName)  throws Throwable {
    	// The lpar ID is the text between the first character and the first dash. For "v12-abc"
    	// the dash is at index 3 and the result is "12". A name without a dash, or with a dash at
    	// index 0, makes substring throw.
    	int dash = vtdName.indexOf('-');
    	String lparID = vtdName.substring(1, dash);
    	return lparID;
    }
    
    private void removeVSCSIAdapterForNPIV(IManageableEndpoint lparMEP) throws VSMException {
    	final String METHODNAME = "removeVSCSIAdapterForNPIV";
    	if (logger.isLoggable(Level.FINEST)) {
    		logger.entering(CLASSNAME, METHODNAME, new Object[] {lparMEP, selectedViosMEP});
    	}
    	
    	List<StorageResourceUtils.VSCSISlotPair> slotPairs = StorageResourceUtils.getVSCSISlotPairsFromClient2VIOS(lparMEP, selectedViosMEP);
    	String vhostName = null;
    	StorageResourceUtils.VSCSISlotPair slotPair = null;
    	// Only a single slot pair between the lpar and the VIOS is handled. Zero or several pairs
    	// are logged and nothing is removed.
    	if (slotPairs.size() == 1) {
    		
    		slotPair = slotPairs.get(0);
    		if (logger.isLoggable(Level.FINEST)) {
    			logger.finest("SlotPair "+slotPair);
    		}
    		vhostName = slotPair.getServerSPIPort().getResourceName();
    	} else {
    		if (logger.isLoggable(Level.WARNING)) {
    			logger.warning("Unable to remove VSCSI adapter for NPIV lpar.  Number of VSCSI Slot pairs between lpar and vios not equal to 1");
    			logger.warning("lpar: "+lparMEP.toString());
    			logger.warning("vios: "+selectedViosMEP.toString());
    		}
    		return;
    	}
    	
    	
    	LparContextDPSM viosContext = new LparContextDPSM(selectedViosMEP,userName,userLocale);
    	viosContext.initializeContext(selectedViosMEP);
    	viosContext.loadCECData();
    	viosContext.loadProfiles();
    	
    	LparContextDPSM lparContext = new LparContextDPSM(lparMEP,userName,userLocale);
    	lparContext.initializeContext(lparMEP);
    	// The CEC data already loaded for the VIOS context is reused for the client context
    	// instead of being loaded again.
    	lparContext.setCECData(viosContext.getCECData());
    	lparContext.loadProfiles();
    	
    	DPSMVios vios = new DPSMVios(selectedViosMEP,userName,userLocale);
    	DPSMLpar lpar = new DPSMLpar(lparMEP,userName,userLocale);
    	
		String viosLparID = MEUtils.getMEPropertyString(selectedViosMEP, "VMID");
		String clientLparID = MEUtils.getMEPropertyString(lparMEP, "VMID");
		
		// VMID must parse as a long; otherwise NumberFormatException is thrown before the lock is
		// taken.
		long client_lpar_id = Long.parseLong(clientLparID);
		long vios_lpar_id = Long.parseLong(viosLparID);
		
		boolean gotVIOSLock = VIOSSynchronizer.lockWholeVIOSIgnoreError(selectedViosMEP, true,
				VSMProperty.getLongCmdLockingWait());
		try {
			// Removal goes from the VIOS side to the client: the vhost device, then the server
			// adapter, then the client profile adapter, then the dynamic client adapter. Any
			// failure is logged, stops the later steps and is not thrown.
			vios.removeDevice(vhostName);
			
			viosContext.removeVIOSServerAdapter(viosLparID,
					slotPair.getServerSlot(), client_lpar_id, false,
					viosContext.getVirtualSCSIProperties(vios_lpar_id));

			lpar.removeProfileVirtualSCSIAdapter(lparContext.getProfile(client_lpar_id),
									Integer.parseInt(slotPair.getClientSlot()));
			lpar.removeDynamicVirtualSCSIAdapter((short)0, slotPair.getClientSlot());
		} catch (Exception e ) {
			logger.severe(e.getMessage());
			e.printStackTrace();
		} finally {
			if (gotVIOSLock) {
				VIOSSynchronizer.unlockWholeVIOS(selectedViosMEP);
			}
		}
    	
        if (logger.isLoggable(Level.FINEST)) {
            logger.exiting(CLASSNAME, METHODNAME);
        }

    }

}

package com.ibm.vmcontrol.rf.power.hmcivm.storage;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.background.ITaskEntry;
import com.ibm.vmcontrol.rf.power.background.IVolumeCleanTaskEntry;
import com.ibm.vmcontrol.rf.power.background.TaskHandler;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.storage.VolumeCleanerCommon;

import java.util.List;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class VolumeCleanTaskEntryHMCIVM  extends TaskHandler.TaskEntry implements IVolumeCleanTaskEntry {
	// Current classname and logger
	private static String CLASSNAME = VolumeCleanTaskEntryHMCIVM.class.getName();
	private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");
	
	//boolean flag to indicate whether we should wait for threshold time before allowing processing of this task entry
	boolean immediate = false;
	
	//auth handle passed in by the caller
	SSHAuthHandle auth = null;
	
	//list of VIOSs to clean up pending IDs for
	List<IManageableEndpoint> viosList = null; 
	
	//Wait time before processing - 1 hour
	private long waitBeforeProcessing = 3600000L;


	
	/**
	 * Constructor sets taskType
	 */
	public VolumeCleanTaskEntryHMCIVM(boolean immediate) {
		// No VIOS list is given here, so the VIOSs pending cleanup are looked up when the task
		// runs.
		super(ITaskEntry.TASK_TYPE.CLEAN_VIOS_VOLUME);
		// Stamping the time at construction makes the first attempt also wait the full hour unless
		// immediate is set.
		this.setTimeLastProcessed(System.currentTimeMillis());
		this.immediate = immediate;
	}

	
	/**
	 * Constructor, sets authhandle, adds the list to our attributes, sets the taskType
	 */
	public VolumeCleanTaskEntryHMCIVM(SSHAuthHandle auth, IManageableEndpoint viosMEP, boolean immediate) {
		super(ITaskEntry.TASK_TYPE.CLEAN_VIOS_VOLUME);
		this.auth = auth;
		viosList = new Vector<IManageableEndpoint>();
		viosList.add(viosMEP);
		this.setTimeLastProcessed(System.currentTimeMillis());
		this.immediate = immediate;
	}
	
	
	/**
	 * Constructor, adds the list to our attributes, sets the taskType
	 */
	public VolumeCleanTaskEntryHMCIVM(IManageableEndpoint viosMEP, boolean immediate) {
		super(ITaskEntry.TASK_TYPE.CLEAN_VIOS_VOLUME);
		viosList = new Vector<IManageableEndpoint>();
		viosList.add(viosMEP);
		this.setTimeLastProcessed(System.currentTimeMillis());
		this.immediate = immediate;
	}
	
	
	/**
	 * Constructor, adds the list to our attributes, sets the taskType
	 */
	public VolumeCleanTaskEntryHMCIVM(List<IManageableEndpoint> viosList, boolean immediate) {
		super(ITaskEntry.TASK_TYPE.CLEAN_VIOS_VOLUME);
		// The caller's list is stored by reference, so later changes the caller makes to it are
		// seen here.
		this.viosList = viosList;
		this.setTimeLastProcessed(System.currentTimeMillis());
		this.immediate = immediate;
	}
	
	
	@Override
	/**
	 * Returns a flag if this task entry can be processed
	 * 
	 * @return True if it can be processed, false otherwise
	 */
	public boolean canAttempt() {
		// Non-immediate entries wait until more than 3,600,000 ms have passed since the last
		// processing. For example, an entry processed at time T can first be attempted after T +
		// 3,600,000.
		return immediate || (((System.currentTimeMillis() - getTimeLastProcessed()) > waitBeforeProcessing));
	}
	
	
	@Override
	/**
	 * Returns a flag indicating if our attempts are exhausted, after which the thread will give up on this task entry
	 * 
	 * @return A flag representing if our attempts are exhausted
	 */
	public boolean attemptsExhausted() {
		return processAttempts >= 100L;
	}
	
	
	@Override
	/**
	 * Method required by the interface. Cleanup pending IDs for the VIOSs stored in the list.
	 */
	public void cleanupPendingUniqueIDs() throws VSMException{
		final String METHODNAME = "cleanupPendingUniqueIDs";
		if (logger.isLoggable(Level.FINER)){
			logger.entering(CLASSNAME, "cleanupPendingUniqueIDs", viosList);
		}
		
		//update the time we last processed this task to now
		this.setTimeLastProcessed(System.currentTimeMillis());
		
		//if no list was given, get the VIOSs pending cleanup
		if (viosList == null){
			// A list fetched here stays in the field, so later runs clean the same VIOSs rather
			// than fetching the list again.
			viosList = VolumeCleanerCommon.getPendingCleanupVIOSs();
		}
		
		VolumeCleaner volCleaner = new VolumeCleaner(null, null);
		volCleaner.cleanupPendingUniqueIDsForVIOSs(viosList, true);
		if (logger.isLoggable(Level.FINER)){
			logger.exiting(CLASSNAME, "cleanupPendingUniqueIDs");
		}
	}
}

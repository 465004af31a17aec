package com.ibm.vmcontrol.rf.power.dpsm.storage;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.background.ITaskEntry;
import com.ibm.vmcontrol.rf.power.background.IVolumeCleanTaskEntry;
import com.ibm.vmcontrol.rf.power.background.TaskHandler;
import com.ibm.vmcontrol.rf.power.storage.VolumeCleanerCommon;

import java.util.List;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This class is used to call into VolumeCleanerDPSM.cleanupPendingUniqueIDsForVIOSs() at
 * a later time.  It will use the list of VIOSs pending cleanup
 * if the VIOSs list is not initially given.
 *
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class VolumeCleanTaskEntryDPSM extends TaskHandler.TaskEntry implements IVolumeCleanTaskEntry {
	private static String CLASSNAME = VolumeCleanTaskEntryDPSM.class.getName();
	private static final CommonLogger logger = new CommonLogger(Logger.getLogger(VolumeCleanTaskEntryDPSM.CLASSNAME),"Power");

	boolean immediate = false;
	
	List<IManageableEndpoint> viosList = null;
	/**
	 * 60 * 60 * 1000 = 3,600,000 ms. The L suffix keeps the product in long arithmetic.
	 */
	private long waitBeforeProcessing = 60 * 60 * 1000L; //one hour by default 
	
	/**
	 * Constructor with task type defined within this class.  
	 * <p>When the background thread processes this task entry, it will use the
	 * list of VIOSs that need cleanup.
	 */
	public VolumeCleanTaskEntryDPSM(boolean immediate) {
		super(ITaskEntry.TASK_TYPE.CLEAN_VIOS_VOLUME);
		// Stamping the creation time makes a non-immediate entry wait a full hour before its first
		// attempt.
		setTimeLastProcessed(System.currentTimeMillis());
		this.immediate = immediate;
	}

	/**
	 * Constructor with task type defined within this class and the given viosMEP.  
	 * When the background thread processes this task entry, it will use the
	 * given vios instead of the list of VIOSs that need cleanup.
	 */
	public VolumeCleanTaskEntryDPSM(IManageableEndpoint viosMEP, boolean immediate) {
		super(ITaskEntry.TASK_TYPE.CLEAN_VIOS_VOLUME);
		viosList = new Vector<IManageableEndpoint>();
		viosList.add(viosMEP);
		setTimeLastProcessed(System.currentTimeMillis());
		this.immediate = immediate;
	}
	
	/**
	 * <p>
	 * Constructor setting the volume cleaning task type. 
	 * 
	 * @param viosList - List of the VIOSs to do clean up on.
	 * @param immediate - whether the task may be attempted without waiting
	 * <p>When the background thread processes this task entry, it will use the
	 * given list of VIOSs instead of the list of VIOSs that need cleanup.
	 */
	public VolumeCleanTaskEntryDPSM(List<IManageableEndpoint> viosList, boolean immediate) {
		super(ITaskEntry.TASK_TYPE.CLEAN_VIOS_VOLUME);
		// The caller's list is kept by reference. Null here falls back to the pending-cleanup list
		// when the task runs.
		this.viosList = viosList;		
		setTimeLastProcessed(System.currentTimeMillis());
		this.immediate = immediate;
	}

	/**
	 * This method will check whether the cleanup can be attempted for pending VIOSs or not
	 * 
	 * @return Whether we can attempt or not: either immediate, or the waiting time has passed
	 */
	public boolean canAttempt() {
		// The comparison is strict, so exactly one hour after the last stamp is still too early.
		return (immediate || (System.currentTimeMillis()-getTimeLastProcessed()) > waitBeforeProcessing);
	}

	/**
	 * This method will know whether the attempts for pending VIOSs has been exhausted.
	 * 
	 * @return Whether the attempts have been exhausted or not.
	 */
	public boolean attemptsExhausted() {
		return processAttempts >= 100L;
	}

	/**
	 * Cleanup the pending unique IDs for the VIOSs specified in the viosList.  If
	 * no viosList is specified, use all of the VIOSs that need
	 * to be cleaned up.
	 *
	 */
	public void cleanupPendingUniqueIDs() throws VSMException {
		final String METHODNAME="cleanupPendingUniqueIDs";
        if (logger.isLoggable(Level.FINER)) {
        	logger.entering(CLASSNAME, "cleanupPendingUniqueIDs", viosList);
        }
        // The stamp is taken before the cleanup runs, so a failing attempt still restarts the
        // one-hour wait.
        setTimeLastProcessed(System.currentTimeMillis());
        if(viosList == null) {
			// The fetched list is stored in the field, so later runs of this entry reuse it
			// instead of fetching again.
			viosList = VolumeCleanerCommon.getPendingCleanupVIOSs();
        }
		
        VolumeCleanerDPSM volCleaner = new VolumeCleanerDPSM(null, null);
        volCleaner.cleanupPendingUniqueIDsForVIOSs(viosList, true);

        if (logger.isLoggable(Level.FINER)) {
        	logger.exiting(CLASSNAME, "cleanupPendingUniqueIDs");
        }
	}
	

}

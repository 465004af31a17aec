/*
 * Cleans up VIOS disk devices (hdisks) whose backing SAN volumes were deleted, on VIOSs managed
 * through DPSM, by extending the shared volume cleaner with DPSM command callers. Work either runs
 * inline or is recorded as pending unique IDs per VIOS for a background task. Inline removal looks
 * up the hdisk by unique ID with viosmgr query_common_block_storage, checks with query_storage
 * that it is not mapped, removes it (through EMC PowerPath when that applies) and then deletes the
 * matching physical volume resources. Command callers are cached per VIOS object ID in an instance
 * map, and optional timing goes through the TIME_DELTA_LOGGER key, which the public entry points
 * clean up in finally blocks.
 */
package com.ibm.vmcontrol.rf.power.dpsm.storage;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.utils.IThreadContext;
import com.ibm.sysmgmt.utils.ThreadContextService;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.kernel.utils.perf.TimeDeltaLogger;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.Constants;
import com.ibm.vmcontrol.rf.power.Services;
import com.ibm.vmcontrol.rf.power.VSMProperty;
import com.ibm.vmcontrol.rf.power.background.TaskHandler;
import com.ibm.vmcontrol.rf.power.dpsm.endpoint.DPSMVios;
import com.ibm.vmcontrol.rf.power.endpoint.VIOSSynchronizer;
import com.ibm.vmcontrol.rf.power.endpoint.data.EndpointDataUtils;
import com.ibm.vmcontrol.rf.power.resources.PhysicalVolume;
import com.ibm.vmcontrol.rf.power.resources.ResourceUtils;
import com.ibm.vmcontrol.rf.power.resources.StorageResourceUtils;
import com.ibm.vmcontrol.rf.power.storage.EMCPowerPathCommandCaller;
import com.ibm.vmcontrol.rf.power.storage.VolumeCleanerCommon;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

public class VolumeCleanerDPSM extends VolumeCleanerCommon
{
	private static String CLASSNAME = VolumeCleanerCommon.class.getName();

	// Create the Standard Logger for this class
	private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");

	/**
	 * Key under which every TimeDeltaLogger reset, log and clean call in this class is made, so
	 * all timings here share one timer.
	 */
	public static final String TIME_DELTA_LOGGER = CLASSNAME;

	// Cache of command callers, keyed by VIOS object ID
	private HashMap<Long, DPSMVios> viosCmdCallerMap = new HashMap<Long, DPSMVios>();


	public VolumeCleanerDPSM(String userName, Locale locale)
	{
		this.userName = userName;
		this.locale = locale;
	}

	/**
	 * Also records the VIOS endpoints that are already detached and the unique ID to work on, both
	 * kept in inherited fields for the base cleaner.
	 */
	public VolumeCleanerDPSM(List<IManageableEndpoint> viosMEPsAlreadyDetached, String uniqueID, String userName, Locale locale)
	{
		this.userName = userName;
		this.locale = locale;
		this.viosMEPsAlreadyDetached = viosMEPsAlreadyDetached;
		this.uniqueID = uniqueID;
	}

	@Override
	public void cleanupDevicesForSanVolumes(List<ResourceInstance> sanVols, List<IManageableEndpoint> excludedViosMEPs, boolean failOnError)
	throws VSMException
	{
	    final String METHODNAME = "cleanupDevicesForSanVolumes";
	    
	    if( logger.isLoggable(Level.FINER) ) {
	        logger.entering(CLASSNAME, METHODNAME, new Object[]{sanVols, excludedViosMEPs});
	    }
		// All of the work is done by the base class, which calls back into the protected methods
		// of this class; this override only adds entry and exit tracing.
		super.cleanupDevicesForSanVolumes(sanVols, excludedViosMEPs, failOnError);
		
		if( logger.isLoggable(Level.FINER) ) {
		    logger.exiting(CLASSNAME, METHODNAME);
		}
	}


	@Override
	public void cleanup(boolean doInline) throws VSMException
	{
		final String METHODNAME = "cleanup";
		
		if(logger.isLoggable(Level.FINER)) {
		    logger.entering(CLASSNAME, "cleanup", doInline);
		}
		
		try {
			// If the base cleanup throws, the finally block still clears the timing data, but the
			// exit trace below is skipped.
			super.cleanup(doInline);
		} finally {
			// Always clean time delta resources if used
			if(TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)){
				TimeDeltaLogger.clean(TIME_DELTA_LOGGER);
			}
		}

		
		if(logger.isLoggable(Level.FINER)) {
		    logger.exiting(CLASSNAME,  "cleanup");
		}
	}

	@Override
	public void cleanupPendingUniqueIDsForVIOSs(List<IManageableEndpoint> viosMEPs, boolean doInline)
	throws VSMException {
		final String METHODNAME = "cleanupPendingUniqueIDsForVIOSs";

		if(logger.isLoggable(Level.FINER)) {
		    logger.entering(CLASSNAME, "cleanupPendingUniqueIDsForVIOSs", doInline);
		}
		
		try {
			// Same pattern as cleanup: timing data is cleared whether or not the base call throws.
			super.cleanupPendingUniqueIDsForVIOSs(viosMEPs, doInline);
		} finally {
			// Always clean time delta resources if used
			if(TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)){
				TimeDeltaLogger.clean(TIME_DELTA_LOGGER);
			}
		}

		if(logger.isLoggable(Level.FINER)) {
		    logger.exiting(CLASSNAME,  "cleanupPendingUniqueIDsForVIOSs");
		}
	}


	/**
	 * With doInline false, nothing runs on the VIOSs: the unique ID is only recorded as pending
	 * for each endpoint. Inline, each DPSM-managed VIOS that supports query_common_block_storage
	 * is handled in turn, up to maxInlineCleanupVIOSs; the rest are recorded as pending. On each
	 * handled VIOS the hdisk is found by unique ID, removed, its PV resource deleted, and the
	 * pending entry cleared. Any VSMException leaves the ID pending for that VIOS and, after the
	 * loop, starts one background clean task.
	 */
	protected void removeDeviceByUniqueID(List<IManageableEndpoint> viosMEPs, String uniqueID, boolean doInline) throws VSMException {
		final String METHODNAME = "removeDeviceByUniqueID";

		if(logger.isLoggable(Level.FINER)) {
		    logger.entering(CLASSNAME, "removeDeviceByUniqueID", new Object[]{viosMEPs, uniqueID, doInline});
		}

		if(!doInline) {
			for(IManageableEndpoint viosMEP : viosMEPs) {
				addPendingUniqueID(viosMEP, uniqueID);
			}
		}
		else
		{
			// The caller's thread context is saved and reset for the VIOS commands, then put back
			// in the finally block below.
			IThreadContext saveCtx = ThreadContextService.getCurrent();
			ThreadContextService.resetCurrent();
			try {
				// Counts only VIOSs that are DPSM-managed and capable, so skipped ones do not use
				// up the inline limit.
				long count=0;
				boolean gotError = false;

				for(IManageableEndpoint viosMEP : viosMEPs) {
					// VIOSs not managed by DPSM are skipped without recording a pending ID.
					if(MEUtils.isDPSMManaged(viosMEP) == false)	continue;
					try {
						// Called for each VIOS before the capability flag below is read.
						getVioMgrCapableBase(viosMEP);

						// Skip - viosmgr query_common_block_storage command is needed and not supported.
						if( !isViosMgrQueryCommonBlockStorageCapable ) {
							if(logger.isLoggable(Level.SEVERE)) {
								logger.logp(Level.SEVERE, CLASSNAME,  METHODNAME,
										new StringBuilder().append("Unable to remove an unmasked physical volume from VIOS:")
										.append(MEUtils.getMEName(viosMEP))
										.append(".  This VIOS should be upgraded.  The unique_id of the physical volume")
										.append("to be removed is: ").append(uniqueID).toString() );
							}
							// An incapable VIOS gets no pending entry, so this ID is not retried
							// for it.
							continue;
						}

						count++;
						// VIOSs beyond the inline limit are left pending for later cleanup
						if(count > maxInlineCleanupVIOSs) {
							addPendingUniqueID(viosMEP, uniqueID);
							continue;
						}

						PhysicalVolume pv = null;
						pv = callQueryCommonBlockStorage(viosMEP, uniqueID);

						String pvName = pv.name;
						if(logger.isLoggable(Level.FINEST)) {
							logger.logp( Level.FINEST, CLASSNAME,  "removeDeviceByUniqueID", viosMEP + " " + pvName );
						}
						// hdisk with this uniqueID no longer exists
						if(pvName == null || pvName.isEmpty())
							continue;

						DPSMVios vios = getVIOSCmdCaller(viosMEP);

						if(TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
							TimeDeltaLogger.reset(TIME_DELTA_LOGGER);
						}

						// The timing reset and log around this call measure only the removal
						// command.
						vios.removeDevice(pv.name);

						if(TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
							TimeDeltaLogger.log(TIME_DELTA_LOGGER, "removeDeviceByUniqueID " + viosMEP);
						}

						// remove PV resource from the database and manager
						ResourceUtils.removeVIOSPhysicalVolume(Services.getRCS(), viosMEP, pvName);
						// remove the unique ID from the DB
						removePendingUniqueID(viosMEP, uniqueID);
					}
					catch(VSMException e){
						final String cmdOut = e.getMessage();
						if(EndpointDataUtils.isViomgrQueryCommonBlockStorageDeviceNotFound(cmdOut) ) {
							;
						}
						// Any VSMException on this VIOS, whether from the lookup, the removal or
						// the resource delete, marks the ID pending here and causes the retry task
						// below.
						gotError = true;
						addPendingUniqueID(viosMEP, uniqueID);
					}
				}
				if(gotError) {
					// One task is submitted per call, no matter how many VIOSs failed, and it runs
					// through TaskHandler rather than on this thread.
					VolumeCleanTaskEntryDPSM taskEntry = new VolumeCleanTaskEntryDPSM(false);
					TaskHandler.executeTask(taskEntry);
				}

			}
			finally {
				try
				{
					// If restoring the saved context fails, the VSMException thrown here replaces
					// any exception already leaving the try block.
					ThreadContextService.setCurrent(saveCtx);
				} catch( Exception e )
				{
					throw new VSMException(LogUtils.pMsgE("016", null, "Error setting the ThreadContext: " + e.getMessage(), CLASSNAME, "removeDeviceByUniqueID", e));
				}
			}
		}

		if(logger.isLoggable(Level.FINER)) {
		    logger.exiting(CLASSNAME,  "removeDeviceByUniqueID");
		}
	}

	/**
	 * Delegates to StorageUtilsDPSM with this cleaner's user name and locale; nothing is cached
	 * here.
	 */
	protected int getVioMgrCapable(IManageableEndpoint viosMEP ) throws VSMException
	{
		final String METHODNAME = "getVioMgrCapable";

		if(logger.isLoggable(Level.FINER)) {
		    logger.entering(CLASSNAME, "getVioMgrCapable", viosMEP);
		}

		int result = StorageUtilsDPSM.getVioMgrCapable(userName, locale, viosMEP);

		if(logger.isLoggable(Level.FINER)) {
		    logger.exiting(CLASSNAME, "getVioMgrCapable", result);
		}

		return result;
	}

	protected short getVioMgrExch(IManageableEndpoint viosMEP) throws VSMException
	{
		final String METHODNAME = "getVioMgrExch";

		if(logger.isLoggable(Level.FINER)) {
		    logger.entering(CLASSNAME, "getVioMgrExch", viosMEP);
		}

		// Uses the cached command caller, so asking again for the same VIOS does not build a new
		// DPSMVios.
		DPSMVios vios = getVIOSCmdCaller(viosMEP);
		short result = vios.getViosMgrExchCapabilities();

		if(logger.isLoggable(Level.FINER)) {
		    logger.exiting(CLASSNAME, "getVioMgrExch", result);
		}

		return result;
	}

	// Assumes validation for query_common_block_storage capability already done and OK
	private PhysicalVolume callQueryCommonBlockStorage(IManageableEndpoint viosMEP, String uniqueID)
	throws VSMException
	{
		final String METHODNAME = "callQueryCommonBlockStorage";

		if(logger.isLoggable(Level.FINER)) {
		    logger.entering(CLASSNAME,  "callQueryCommonBlockStorage");
		}

		// The query takes a list of unique IDs, so the single ID is wrapped in a one-element
		// Vector and only the first PhysicalVolume of the returned array is used.
		Vector<String> unique_ids = new Vector<String>();
		unique_ids.add(uniqueID);

		DPSMVios vios = getVIOSCmdCaller(viosMEP);

		if(TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
			TimeDeltaLogger.reset(TIME_DELTA_LOGGER);
		}

		PhysicalVolume pv = vios.getViosMgrQueryCommonBlockStorage(unique_ids) [0];

		if(TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
			TimeDeltaLogger.log(TIME_DELTA_LOGGER, "callQueryCommonBlockStorage " + viosMEP);
		}

		if(logger.isLoggable(Level.FINER)) {
		    logger.exiting(CLASSNAME,  "callQueryCommonBlockStorage", pv);
		}

		return pv;
	}


	private DPSMVios getVIOSCmdCaller(IManageableEndpoint viosMEP)
	throws VSMException
	{
		final String METHODNAME = "getVIOSCmdCaller";

		if(logger.isLoggable(Level.FINER)) {
		    logger.entering(CLASSNAME, "getVIOSCmdCaller");
		}

		DPSMVios result = null;

		// The endpoint's object ID is the cache key, so two endpoint objects with the same ID
		// share one caller.
		Long oid = viosMEP.getObjectID();
		if(viosCmdCallerMap.containsKey(oid)) {
			result = viosCmdCallerMap.get(oid);
		}
		else {

			if(TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
				TimeDeltaLogger.reset(TIME_DELTA_LOGGER);
			}

			// The timing pair around this constructor shows how long it takes to create a new
			// caller; cache hits are not timed.
			result = new DPSMVios(viosMEP, null, locale);

			if(TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
				TimeDeltaLogger.log(TIME_DELTA_LOGGER, "getVIOSCmdCaller " + viosMEP);
			}

			viosCmdCallerMap.put(oid, result);
		}


		if(logger.isLoggable(Level.FINER)) {
		    logger.exiting(CLASSNAME,  "getVIOSCmdCaller");
		}

		return result;
	}

	/**
	 * Handles one VIOS: resolves each unique ID to the hdisk name on that VIOS, then removes each
	 * hdisk that is not mapped. Per-device failures are added to errorStrings and do not stop the
	 * loop, so one bad device does not block the rest. uniqueIds and sanVols are read by the same
	 * index as the resolved names.
	 */
	protected void cleanupDevicesForVIOS(IManageableEndpoint viosMEP, Map<String, String> uniqueID2DatabasePVName, List<String> uniqueIds, List<ResourceInstance> sanVols, StringBuffer errorStrings)
	throws VSMException
	{
		final String METHODNAME = "cleanupDevicesForVIOS";

		if(logger.isLoggable(Level.FINER) ) {
		    logger.entering(CLASSNAME, METHODNAME, new Object[]{viosMEP, uniqueID2DatabasePVName, uniqueIds, sanVols});
		}

		// These two lists must have the same size for correct code execution and have corresponding indexes to re-use one to get the other.
		if(uniqueIds.size() != sanVols.size()) {
			throw new VSMException( "Internal error: unique ID list size != san vol list size" + uniqueIds + "" + sanVols);
		}

		// Caching of VIOSCmdCallers is ok in this context - lock will be held to prevent concurrent operations on this vios.
		DPSMVios vios = getVIOSCmdCaller(viosMEP);
		getVioMgrCapableBase(viosMEP);

		// lockWholeVIOSIgnoreError returns whether the lock was taken; work goes on even without
		// it, and unlock in the finally block is only called when it was taken.
		boolean gotVIOSLock = VIOSSynchronizer.lockWholeVIOSIgnoreError(viosMEP, true, VSMProperty.getLongCmdLockingWait());

		try {
			List<String> actualPvNames = new ArrayList<String>();


			try
			{
				// If resolution throws, actualPvNames stays as the empty list created above, so
				// the loop removes nothing and only the message is recorded.
				actualPvNames = resolveUniqueIDsToPVNames(viosMEP, vios, uniqueIds, errorStrings);
			} catch( Exception e )
			{
				errorStrings.append(e.getLocalizedMessage()).append(Constants.NEWLINE);
			}

			// The loop runs over the resolved names, not over uniqueIds: when the VIOS lacks
			// query_common_block_storage the list is empty and nothing is removed. When it has the
			// command, there is one name per ID, in order, so index i lines up with uniqueIds and
			// sanVols.
			for( int i=0; i < actualPvNames.size(); i++ ) {
				try
				{
					if(canRemoveDevice(viosMEP, vios, actualPvNames.get(i), uniqueIds.get(i), errorStrings)) {
						removeDevice(viosMEP, vios, actualPvNames.get(i), uniqueID2DatabasePVName, uniqueIds.get(i), sanVols.get(i), errorStrings);
					}
				} catch( Exception e )
				{
					// Also catches non-VSMException failures from removeDevice, whose rmdev branch
					// only catches VSMException.
					errorStrings.append(e.getLocalizedMessage()).append(Constants.NEWLINE);
				}
			}

		}
		finally {
			if(gotVIOSLock) {
				VIOSSynchronizer.unlockWholeVIOS(viosMEP);
			}
		}

		if(logger.isLoggable(Level.FINER) ) {
		    logger.exiting(CLASSNAME, METHODNAME, errorStrings);
		}
	}

	/**
	 * Returns one entry per input ID in input order, using "" when the ID has no hdisk or its
	 * lookup failed, so the caller's index pairing holds. Example: IDs [A, B, C] where B's lookup
	 * throws and C has no disk give ["hdisk3", "", ""] if A resolves to hdisk3. If the VIOS is not
	 * capable, the list returned is empty and one warning naming all IDs is recorded.
	 */
	private List<String> resolveUniqueIDsToPVNames(IManageableEndpoint viosMEP, DPSMVios vios, List<String> uniqIds, StringBuffer errorStrings) throws VSMException {
		final String METHODNAME = "resolveUniqueIDsToPVNames";

		if(logger.isLoggable(Level.FINER) ) {
		    logger.entering(CLASSNAME, METHODNAME, new Object[]{viosMEP, uniqIds});
		}

		String pvName = null;
		List<String> pvNames = new ArrayList<String>();

		if(isViosMgrQueryCommonBlockStorageCapable)
		{
			for(String uniqId : uniqIds) {

				// Reset on each pass so a name from the previous ID is not reused when this lookup
				// throws.
				pvName = null;
				try {
					pvName = callQueryCommonBlockStorage(viosMEP, uniqId).name;
				}
				catch(VSMException e) {
					// A failed lookup for one ID is recorded and the loop moves on to the next ID;
					// the message lists every ID in the batch.
					String msg = new StringBuilder().append("WARNING: Unable to check VIOS ")
							.append(MEUtils.getMEName(viosMEP))
							.append(" for hdisks needing to be removed due to SAN LUN deletion.")
							.append("Reason: the viosmgr query_common_block_storage command returned the following error.  ")
							.append(e.getLocalizedMessage())
							.append("Hdisks with the following unique ids may become ghost devices because the backing SAN LUN was deleted: ")
							.append( uniqIds.toString() ).toString();
					logger.log(e, this,  10, new String[] {msg});
					logger.logp(Level.SEVERE, CLASSNAME,  METHODNAME, msg, e);
					errorStrings.append(msg).append(Constants.NEWLINE);
				}

				if(logger.isLoggable(Level.FINEST) ) {
					logger.logp(Level.FINEST, CLASSNAME,  METHODNAME,  viosMEP + " " + uniqId + " " + pvName );
				}

				// hdisk with this uniqueID no longer exists (probably successfully removed earlier)
				if(pvName == null || pvName.isEmpty()) {
					pvNames.add("");
				}
				else {
					pvNames.add(pvName);
				}
			}
		}
		else
		{
			String msg = new StringBuilder().append("WARNING: Unable to check VIOS ")
												.append(MEUtils.getMEName(viosMEP))
												.append(" for hdisks needing to be removed due to SAN LUN deletion.")
												.append("Reason: the viosmgr query_common_block_storage command is not supported.  ")
												.append("Hdisks with the following unique ids may become ghost devices because the backing SAN LUN was deleted: ")
												.append( uniqIds.toString()).toString();
			logger.log(new VSMException(msg), this,  10, new String[] {msg});
			logger.logp(Level.SEVERE, CLASSNAME,  METHODNAME, msg);
			errorStrings.append(msg).append(Constants.NEWLINE);

		}

		if(logger.isLoggable(Level.FINER) ) {
		    logger.exiting(CLASSNAME, METHODNAME, pvNames);
		}

		return pvNames;
	}

	/**
	 * Returns true only when the hdisk name is non-empty, query_storage is supported and succeeds
	 * with exactly one entry, and that entry's mapped value, after trimming, is "0" or "?".
	 * Example: a mapped value of " 0 " trims to "0" and allows removal, while "2" means in use and
	 * adds a warning to errorStrings. An empty name returns false with no message.
	 */
	private boolean canRemoveDevice(IManageableEndpoint viosMEP, DPSMVios vios, String pvName, String uniqID, StringBuffer errorStrings) throws VSMException
	{
		final String METHODNAME = "canRemoveDevice";

		if(logger.isLoggable(Level.FINER) ) {
		    logger.entering(CLASSNAME, METHODNAME, new Object[]{viosMEP, pvName});
		}
		boolean canRemove = false;

		// hdisk with this uniqueID no longer exists (probably successfully removed earlier)
		if(pvName != null && ! pvName.isEmpty()) {
			PhysicalVolume[] result = null;
			// Check if the PV is in use

			if(TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
				TimeDeltaLogger.reset(TIME_DELTA_LOGGER);
			}

			try {
				// Get the fast lookup info
				if( !isViosMgrQueryStorageCapable ) {
					// Thrown so the catch below reports a missing query_storage capability with
					// the same message format as a command failure.
					throw new VSMException("viomgr query_storage command is not supported.");
				}
				result = vios.getViosMgrPVInfo(true, pvName);

				if(logger.isLoggable(Level.FINEST)) {
					logger.logp(Level.FINEST, CLASSNAME, METHODNAME, viosMEP + " " + result[0] + " " + Arrays.toString(result) );
				}
			}
			catch(VSMException e) {
				String msg = new StringBuilder().append("WARNING: VIOS hdisk ").append(pvName)
				.append(" with unique_id ").append(uniqID).append(" on ")
				.append(MEUtils.getMEName(viosMEP))
				.append(" cannot be removed because of an error")
				.append(" from the viosmgr query_storage command: ")
				.append(e.getLocalizedMessage())
				.append(" The hdisk may become a ghost device due to its backing SAN LUN was deleted").toString();
				logger.log(e, this,  10, new String[] {msg});
				logger.logp(Level.SEVERE, CLASSNAME,  METHODNAME, msg, e);
				errorStrings.append(msg).append(Constants.NEWLINE);
			}

			if(TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
				// A failed or skipped query leaves result null, and it is logged here as a disk
				// count of 0.
				TimeDeltaLogger.log(TIME_DELTA_LOGGER, "Finished Collecting (Fast Volume Lookup) Physical Volume Data : Disk Count = " + (result == null ? 0 : result.length));
			}

			// Now that we have the fast lookup results, we can check for orphaned LUNs.
			if(result != null && result.length == 1) {
				if(logger.isLoggable(Level.FINEST)) {
					logger.logp(Level.FINEST, CLASSNAME,  METHODNAME,  viosMEP + " " + result[0] + " " + pvName);
				}
				String mapped = result[0].mapped.trim();
				if( mapped.equals("0") || mapped.equals("?") ) {
					canRemove = true;
				} else {
					String msg = "WARNING: VIOS hdisk " + pvName + " with unique_id " + uniqID + " on " + MEUtils.getMEName(viosMEP) + " cannot be removed because it is in use.  The in-use value is: " + mapped + " The hdisk may become a ghost device due to its backing SAN LUN was deleted";
					logger.log(new VSMException(msg), this,  20, new String[] {msg});
					logger.logp(Level.SEVERE, CLASSNAME,  METHODNAME,  "VIOS",  msg);
					errorStrings.append(msg).append(Constants.NEWLINE);
				}
			} else {
				String msg = "WARNING: VIOS hdisk " + pvName + " with unique_id " + uniqID + " on " + MEUtils.getMEName(viosMEP) + " cannot be removed because the viosmgr query_storage command returned invalid data: "
								+ Arrays.toString(result) + " The hdisk may become a ghost device due to its backing SAN LUN was deleted";
				logger.log(new VSMException(msg), this,  10, new String[] {msg});
				logger.logp(Level.SEVERE, CLASSNAME,  METHODNAME, msg);
				// Not added to the error strings
			}
		}

		if(logger.isLoggable(Level.FINER) ) {
		    logger.exiting(CLASSNAME, METHODNAME, canRemove);
		}

		return canRemove;
	}


	// Assumes it is valid to cache VIOSCmdCaller basically - since this is called in a context where VIOS
	// lock is held.
	private void removeDevice(IManageableEndpoint viosMEP, DPSMVios vios, String actualPvName, Map<String, String> uniqueID2DatabasePVName, String uniqID, ResourceInstance sanSV, StringBuffer errorStrings)
	throws VSMException
	{
		final String METHODNAME = "removeDevice";

		if(logger.isLoggable(Level.FINER) ) {
		    logger.entering(CLASSNAME, METHODNAME, new Object[]{viosMEP, actualPvName, uniqueID2DatabasePVName, sanSV});
		}

		// Determine if EMC and PowerPath is installed on VIOS
		boolean isEMCPowerPath = false;
		if(StorageResourceUtils.isVolumeEMC(sanSV)) {
			if(logger.isLoggable(Level.FINEST)) {
				logger.logp(Level.FINEST, CLASSNAME,  METHODNAME,  "is EMC: " + sanSV.toString() + " " + actualPvName );
			}
			// Checked only for EMC volumes, so non-EMC volumes do not pay for this VIOS query.
			if(StorageUtilsDPSM.isPowerPathInstalled(viosMEP, userName, locale)) {
				if(logger.isLoggable(Level.FINEST)) {
					logger.logp(Level.FINEST, CLASSNAME,  METHODNAME,  "is EMC and PowerPath: " + sanSV.toString() );
				}
				isEMCPowerPath = true;
			}
		}

		if(isEMCPowerPath)
		{
			// A new EMC caller is created for each device and closed in the finally block, whether
			// or not the removal succeeds.
			EMCPowerPathCommandCaller emcCmd = new EMCPowerPathCommandCaller(viosMEP);
			emcCmd.setIsPowerPathInstalled(true);
			try {
				StorageUtilsDPSM.removeEMCPowerPathVolume(viosMEP, emcCmd, actualPvName, userName, locale);
				// remove PV resource from the database and manager
				ResourceUtils.removeVIOSPhysicalVolume(Services.getRCS(), viosMEP, actualPvName);
				// lookup PV dbName and remove it also
				String dbPvName = uniqueID2DatabasePVName.get(uniqID);
				if(dbPvName != null) {
					ResourceUtils.removeVIOSPhysicalVolume(Services.getRCS(), viosMEP, dbPvName);
				}
				logger.logMessage("Successful cleanup of device " + actualPvName + ", unique_id " + uniqID + ", on VIOS " + MEUtils.getMEName(viosMEP) + "due to SAN LUN deletion.");
			}
			catch( Exception e ) {
				String msg = new StringBuilder().append("VIOS device ").append(actualPvName).append(" with unique_id ").append(uniqID)
				.append(" on ").append(MEUtils.getMEName(viosMEP)).append(" cannot be removed because")
				.append(" the EMC PowerPath powermt remove command failed")
				.append(" with error: ").append(e.getLocalizedMessage())
				.append(" The hdisk may become a ghost device due to its backing SAN LUN was deleted").toString();
				logger.log(e, this,  20, new String[] {msg});
				logger.logp(Level.SEVERE, CLASSNAME,  METHODNAME, msg, e);
				errorStrings.append(msg).append(Constants.NEWLINE);
			}
			finally {
				emcCmd.close();
			}
		}
		else {
			try {
				vios.removeDevice(actualPvName);
				// remove PV resource from the database and manager
				ResourceUtils.removeVIOSPhysicalVolume(Services.getRCS(), viosMEP, actualPvName);
				// lookup PV dbName and remove it also
				String dbPvName = uniqueID2DatabasePVName.get(uniqID);
				if(dbPvName != null) {
					ResourceUtils.removeVIOSPhysicalVolume(Services.getRCS(), viosMEP, dbPvName);
				}
				logger.logMessage("Successful cleanup of device " + actualPvName + ", unique_id " + uniqID + ", on VIOS " + MEUtils.getMEName(viosMEP) + "due to SAN LUN deletion.");
			}
			catch( VSMException e ) {
				String msg = new StringBuilder().append("VIOS hdisk ").append(actualPvName).append(" with unique_id ").append(uniqID)
				.append(" on ").append(MEUtils.getMEName(viosMEP)).append(" cannot be removed because the rmdev command failed")
				.append(" with error: ").append(e.getLocalizedMessage())
				.append(" The hdisk may become a ghost device due to its backing SAN LUN was deleted").toString();
				logger.log(e, this,  20, new String[] {msg});
				logger.logp(Level.SEVERE, CLASSNAME,  METHODNAME, msg, e);
				errorStrings.append(msg).append(Constants.NEWLINE);
			}
		}

		if(logger.isLoggable(Level.FINER) ) {
		    logger.exiting(CLASSNAME, METHODNAME);
		}
	}



	/**
	 * EMC command callers are closed inside removeDevice's finally block, not here.
	 */
	protected void closeConnections()
	{
		final String METHODNAME = "closeConnections";

		if(logger.isLoggable(Level.FINER) ) {
		    logger.entering(CLASSNAME, METHODNAME);
		}

		// Nothing to close here.

		if(logger.isLoggable(Level.FINER) ) {
		    logger.exiting(CLASSNAME, METHODNAME);
		}
	}	// closeConnections
}

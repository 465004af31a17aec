/*
 * Finds and removes leftover storage devices on VIOS partitions for SAN volumes, and keeps a
 * registry of device removals still pending per VIOS. cleanupDevicesForSanVolumes turns each SAN
 * volume into physical volumes and a unique ID, and builds, per VIOS object ID, a map of unique ID
 * to device name. It then passes each VIOS's map to the subclass's cleanupDevicesForVIOS and
 * always calls closeConnections at the end. A static map keyed by "lparID*MTMS" holds pending
 * unique IDs for all instances, and static synchronized helpers add, remove, read and list its
 * entries. cleanup and cleanupPendingUniqueIDsForVIOSs reload the inline limits from properties
 * before each call to the subclass's removeDeviceByUniqueID.
 */
package com.ibm.vmcontrol.rf.power.storage;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.caching.ResourceCachingException;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.kernel.utils.perf.TimeDeltaLogger;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.Services;
import com.ibm.vmcontrol.rf.power.VSMProperty;
import com.ibm.vmcontrol.rf.power.resources.ResourceUtils;
import com.ibm.vmcontrol.rf.power.resources.StorageResourceUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;
import com.ibm.vmcontrol.rf.power.utilities.RscUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This is the common parent class for the VolumeCleaner-XXX classes
 * 
 * It contains methods to determine which VIOSs have pending devices to remove,
 * code to fill up the map of VIOSs with pending devices to clean up,
 * and to clean those pending devices from the VIOS.
 */
@SuppressWarnings("restriction")
@Copyright(
        "\n\nLicensed Materials - Property of Examplecorp\n\n" +
        "(C) Copyright Examplecorp 2012, 2013 All Rights Reserved.\n\n" + 
        "US Government Users Restricted Rights - Use, duplication or\n" +
        "disclosure restricted by GSA ADP Schedule Contract with\n" +
        "Examplecorp.\n\n\n")
public abstract class VolumeCleanerCommon extends VolumeBase {
	/**
	 * Serves as the logger name and also as the TimeDeltaLogger key below.
	 */
	private static String CLASSNAME = VolumeCleanerCommon.class.getName();
	
	private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME),
			"Power");
	
	/**
	 * The cleanup methods clean this TimeDeltaLogger entry in their finally blocks, so it is
	 * cleared even when removal throws.
	 */
	public static final String TIME_DELTA_LOGGER = CLASSNAME;

	/**
	 * Instance state read by the cleanup methods; this class never assigns userName or locale
	 * itself.
	 */
	protected String userName = null;
	protected Locale locale = null;
	/**
	 * cleanup passes this list to getOtherVIOSsForCleanup, and it passes uniqueID to
	 * removeDeviceByUniqueID.
	 */
	protected List<IManageableEndpoint> viosMEPsAlreadyDetached = null;
	protected String uniqueID = null;
	
	/**
	 * Start at 10 and are overwritten from properties by initializeProperties at the start of each
	 * cleanup run; this class does not read them otherwise.
	 */
	protected long maxInlineCleanupVIOSs = 10;
	protected long maxInlineCleanupHMCs = 10;

	/**
	 * Static, so one registry is shared by every instance and subclass. It maps a makeKey string
	 * to the unique IDs whose device removal is still pending on that VIOS, and a key is removed
	 * once its list becomes empty.
	 */
	private static Map<String, List<String>> pendingCleanupMap = Collections
			.synchronizedMap(new HashMap<String, List<String>>());
	
	/**
	 * Clean up the devices on the VIOSs for one or more SAN volumes
	 * 
	 * @param sanVols 						The list of SAN Volumes whose devices are cleaned up
	 * @param excludedViosMEPs				The list of VIOSs to be excluded from device removal
	 * @param failOnError 					Whether to throw if one or more cleanup calls reported errors
	 * @throws VSMException 				if validation or unrecoverable error encountered
	 */
	public void cleanupDevicesForSanVolumes(
			List<ResourceInstance> sanVols, List<IManageableEndpoint> excludedViosMEPs, boolean failOnError)
			throws VSMException {
		final String METHODNAME = "cleanupDevicesForSanVolumes";
		if (logger.isLoggable(Level.FINER)){
			logger.entering(CLASSNAME, METHODNAME, new Object[]{sanVols,excludedViosMEPs});
		}

		// Every cleanupDevicesForVIOS call appends to this buffer, and it becomes an exception
		// only after all VIOSs have been processed and only when failOnError is set.
		StringBuffer errorStrings = new StringBuffer();
		List<String> uniqueIds = new ArrayList<String>();
		// Maps a VIOS object ID to a sub-map of unique ID to the physical volume's resource name
		// on that VIOS.
		Map<Long, Map<String, String>> viosToDatabasePVs = new HashMap<>();

		try {
			// gather the list of unique IDs for the SAN volumes
			for(ResourceInstance sanVol : sanVols) {
				if (logger.isLoggable(Level.FINEST)) {
					logger.logp(Level.FINEST, CLASSNAME, METHODNAME, sanVol.toString());
				}
				
				// Get the physical volumes for the san volume
				List<ResourceReference> pvRefs = StorageResourceUtils
						.getPhysicalVolumesForSANVolume(sanVol.getResourceReference());
				// A SAN volume with no physical volumes is logged as severe and skipped, so its
				// unique ID gets no second lookup below.
				if (!pvRefs.isEmpty()) {
					// Reads the unique ID from the first physical volume only, then records every
					// physical volume of the SAN volume under that single ID.
					ResourceInstance pvRI = ResourceUtils.getResource(Services.getRCS(), pvRefs.get(0));
					String uniqueID = pvRI.getProperty("ExternalUniqueID").getValue();
					uniqueIds.add(uniqueID);

					// fill the VIOS unique id to device name maps from these physical volumes
					ResourceReference[] pvs = pvRefs.toArray(new ResourceReference[0]);
					fillDatabasePVForVIOS(uniqueID, pvs, excludedViosMEPs, viosToDatabasePVs);
				} else {
					String msg = "VolumeCleaner: no PVs found for SV = " + sanVol.toString();
					logger.log(new VSMException(msg), VolumeCleanerCommon.class.getClass(), 110, new String[] {sanVol.toString()});
					logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, msg);
				}
			}

			// For each unique ID, fill in the device names for each VIOS.
			// The map is keyed by the VIOS object id, and there is a sub-map
			// keyed by the unique ID with the value of the old device name
			for(String uniqueID : uniqueIds) {
				if (logger.isLoggable(Level.FINEST)) {
					logger.logp(Level.FINEST, CLASSNAME, METHODNAME, uniqueID);
				}
				// Second pass: finds every physical volume carrying this unique ID, including ones
				// rediscovered after a removal. For the same VIOS and ID, the name found later
				// overwrites the earlier one in the sub-map.
				ResourceReference[] pvsForUniqueID = StorageResourceUtils.getPhysicalVolumeByUniqueID(uniqueID);

				fillDatabasePVForVIOS(uniqueID, pvsForUniqueID, excludedViosMEPs, viosToDatabasePVs);
			}

			// One subclass call per VIOS, each getting its own sub-map plus the full unique ID and
			// SAN volume lists.
			for(Map.Entry<Long, Map<String, String>> entry : viosToDatabasePVs.entrySet()) {
				Long viosOID = entry.getKey();
				Map<String, String> uniqueID2DatabasePVName = entry.getValue();
				cleanupDevicesForVIOS(
						MEUtils.getTargetMEP(viosOID), uniqueID2DatabasePVName, uniqueIds, sanVols, errorStrings);

			}

		} finally {
			// close any external connections
			closeConnections();
		}

		// By now closeConnections has run, so external connections are closed even when this
		// throws.
		if (failOnError && errorStrings.length() > 0) {
			throw new VSMException(errorStrings.toString());
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}
	}
	
	/**
	 * Fill the map of uniqueIDs to database physical volume names for the referenced VIOSs
	 * 
	 * This is done in two steps:  first using the initial PVs found in the database,
	 * then for each unique ID again, finding all of the PVs associated with the uniqueIDs.
	 * This will pick up any physical volume that was re-discovered after an automatic removal.
	 */
	private static void fillDatabasePVForVIOS(
			String uniqueID,
			ResourceReference[] pvRefs, List<IManageableEndpoint> excludedViosMEPs, 
			Map<Long, Map<String, String>> viosToDatabasePVs)
					throws VSMException {
		final String METHODNAME = "getPendingCleanupVIOSs";
		if (logger.isLoggable(Level.FINER)){
			logger.entering(CLASSNAME, "getPendingCleanupVIOSs", 
					new Object[] { uniqueID, pvRefs.toString(), excludedViosMEPs.toString(), viosToDatabasePVs.toString() });
		}

		// Finds the Server that "contains" each physical volume, meaning the VIOS that owns it.
		for(ResourceReference pvRef : pvRefs) {
			ResourceReference viosRef = ResourceUtils.getRelatedSourceResource(
					Services.getRCS(), null, pvRef, "Server", "contains");

			boolean excluded = false;
			// Matches the endpoint GUID against the server resource ID without regard to case; a
			// match on any excluded endpoint skips this physical volume.
			for(IManageableEndpoint excludedViosMEP : excludedViosMEPs) {
				if (excludedViosMEP.getGUID().equalsIgnoreCase(viosRef.getResourceId())) {
					excluded = true;
				}
			}
			if (!excluded) {
				IManageableEndpoint viosMEP = RscUtils.getMepByGuid(viosRef);
				Long oid = viosMEP.getObjectID();

				Map<String, String> databasePVsForVIOS = null;
				// Creates the sub-map the first time a VIOS object ID is seen, so later physical
				// volumes on that VIOS add to the same sub-map.
				if (!viosToDatabasePVs.containsKey(oid)) {
					databasePVsForVIOS = new HashMap<>();
					viosToDatabasePVs.put(oid, databasePVsForVIOS);
				}
				databasePVsForVIOS = viosToDatabasePVs.get(oid);
				// Holds one name per unique ID per VIOS; a later physical volume with the same ID
				// on the same VIOS replaces the earlier name.
				databasePVsForVIOS.put(uniqueID, pvRef.getResourceName());
			}
		}

		if (logger.isLoggable(Level.FINER)){
			logger.exiting(CLASSNAME, "getPendingCleanupVIOSs");
		}
	}
		

	/**
	 * Turns each pending key back into an endpoint through findServer. A key that cannot be
	 * resolved, including when findServer returns null and the getResourceId call fails, is logged
	 * as a warning and left out, so the result can be shorter than the registry.
	 */
	public static synchronized List<IManageableEndpoint> getPendingCleanupVIOSs() throws VSMException {
		final String METHODNAME = "getPendingCleanupVIOSs";
		if (logger.isLoggable(Level.FINER)){
			logger.entering(CLASSNAME, "getPendingCleanupVIOSs");
		}

		List<IManageableEndpoint> result = new Vector<IManageableEndpoint>();
		for (Map.Entry<String, List<String>> entry : pendingCleanupMap.entrySet()) {
			String key = entry.getKey();
			try {
				ResourceInstance ri = findServer(key);
				result.add(RscUtils.getMepByGuid(ri.getResourceId()));
			} catch (Exception e) {
				if (logger.isLoggable(Level.WARNING)) {
					logger.logp(Level.WARNING, CLASSNAME, "getPendingCleanupVIOSs", 
					"Unable to find MEP for lpar_id, machine type, model, serial number of: " + key);
				}
			}
		}

		if (logger.isLoggable(Level.FINER)){
			logger.entering(CLASSNAME, "getPendingCleanupVIOSs", result);
		}
		return result;
	}
	/**
	 * Returns the LPAR IDs of pending entries whose MTMS part equals mtms, ignoring case. For
	 * example, key "3*1111-AAA*SN1" with mtms "1111-aaa*sn1" adds "3".
	 */
	public static synchronized List<String> getPendingCleanupVIOSsByMTMS(String mtms) throws VSMException {
		final String METHODNAME = "getPendingCleanupVIOSsByMTMS";
		if (logger.isLoggable(Level.FINER)){
			logger.entering(CLASSNAME, "getPendingCleanupVIOSsByMTMS");
		}
		
		List<String> result = new Vector<String>();

		for (Map.Entry<String, List<String>> entry : pendingCleanupMap.entrySet()) {
			String key = entry.getKey();
			try {
				String keyMTMS = getMTMSFromKey(key);
				if (mtms.equalsIgnoreCase(keyMTMS)) {
					result.add(getLPARIdFromKey(key));
				}
			} catch (Exception e) {
				if (logger.isLoggable(Level.WARNING)) {
					logger.logp(Level.WARNING, CLASSNAME, "getPendingCleanupVIOSsByMTMS", 
					"Unable to parse the key: " + key);
				}
			}
		}

		if (logger.isLoggable(Level.FINER)){
			logger.entering(CLASSNAME, "getPendingCleanupVIOSsByMTMS", result);
		}
		return result;
	}

	// ***********************************
	// Abstract Methods
	// ***********************************
	protected abstract void removeDeviceByUniqueID(
			List<IManageableEndpoint> viosMEPs, String uniqueID, boolean doInline) 
			throws VSMException;

	/**
	 * Called once per VIOS by cleanupDevicesForSanVolumes. All calls share the errorStrings
	 * buffer, so errors from every VIOS collect into a single message.
	 */
	protected abstract void cleanupDevicesForVIOS(
			IManageableEndpoint viosMEP, 
			Map<String, String> uniqueID2DatabasePVName, List<String> uniqueIDs, 
			List<ResourceInstance> sanVols, StringBuffer errorStrings)
			throws VSMException;
	
	/**
	 * Called from the finally block of cleanupDevicesForSanVolumes, after all VIOSs have been
	 * handled or after an exception.
	 */
	protected abstract void closeConnections();

	// ***********************************
	// General methods
	// ***********************************

	protected void cleanup(boolean doInline) throws VSMException {
		// Reloads the limits first, so a bad property value stops the run before any device is
		// removed.
		final String METHODNAME = "cleanup";
		if (logger.isLoggable(Level.FINER)){
			logger.entering(CLASSNAME, "cleanup", doInline);
		}
		
		try {
			initializeProperties();		
			List<IManageableEndpoint> cleanupVIOSs = getOtherVIOSsForCleanup(viosMEPsAlreadyDetached);
			removeDeviceByUniqueID(cleanupVIOSs, uniqueID, doInline);
		} finally {
			if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
				TimeDeltaLogger.clean(TIME_DELTA_LOGGER);
			}
		}

		if (logger.isLoggable(Level.FINER)){
			logger.exiting(CLASSNAME, "cleanup");
		}
	}

	/**
	 * Each VIOS is handled on its own, with a one-element endpoint list, and each of its pending
	 * unique IDs gets a separate removeDeviceByUniqueID call.
	 */
	protected void cleanupPendingUniqueIDsForVIOSs(List<IManageableEndpoint> viosMEPs,boolean doInline) throws VSMException {
		final String METHODNAME = "cleanupPendingUniqueIDsForVIOSs";
		if (logger.isLoggable(Level.FINER)){
			logger.entering(CLASSNAME, "cleanupPendingUniqueIDsForVIOSs",doInline );
		}
		
		try {
			initializeProperties();
		
			// Get pending unique IDs for each VIOS; there can be multiple per VIOS
			for (IManageableEndpoint viosMEP : viosMEPs) {
				List<String> pendingUniqueIDsForVIOS = getPendingUniqueIDs(viosMEP);

				// A null result means the VIOS has no key in the registry; an empty list is
				// skipped in the same way.
				if (pendingUniqueIDsForVIOS != null && !pendingUniqueIDsForVIOS.isEmpty()) {
					List<IManageableEndpoint> cleanupVIOSs = new Vector<IManageableEndpoint>();
					cleanupVIOSs.add(viosMEP);

					for (String pendingUniqueIDForVIOS : pendingUniqueIDsForVIOS) {
						removeDeviceByUniqueID(cleanupVIOSs, pendingUniqueIDForVIOS, doInline);
					}
				}
			}
		} finally {
			if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
				TimeDeltaLogger.clean(TIME_DELTA_LOGGER);
			}
		}

		if (logger.isLoggable(Level.FINER)){
			logger.exiting(CLASSNAME, "cleanupPendingUniqueIDsForVIOSs");
		}
	}

	/**
	 * Both limits default to "10". A value that is not a number raises VSMException, and the
	 * calling cleanup method then ends without removing anything.
	 */
	private void initializeProperties() throws VSMException {
		final String METHODNAME = "initializeProperties";
		if (logger.isLoggable(Level.FINER)){
			logger.entering(CLASSNAME, "initializeProperties");
		}
		
		String str = VSMProperty.getVSMProperty("maxInlineCleanupVIOSs", "10");
		try {
			maxInlineCleanupVIOSs = Long.parseLong(str);
		} catch (NumberFormatException e) {
			throw new VSMException("Invalid property value for maxInlineCleanupVIOSs: " + str);
		}

		str = VSMProperty.getVSMProperty("maxInlineCleanupHMCs", "10");
		try {
			maxInlineCleanupHMCs = Long.parseLong(str);
		} catch (NumberFormatException e) {
			throw new VSMException("Invalid property value for maxInlineCleanupHMCs: " + str);
		}

		if (logger.isLoggable(Level.FINER)){
			logger.exiting(CLASSNAME, "initializeProperties");
		}
	}
	
	private List<IManageableEndpoint> getOtherVIOSsForCleanup(List<IManageableEndpoint> targetVIOSs) throws VSMException {
		final String METHODNAME = "getOtherVIOSsForCleanup";
		if (logger.isLoggable(Level.FINER)){
			logger.entering(CLASSNAME, "getOtherVIOSsForCleanup",targetVIOSs );
		}
		
		List<IManageableEndpoint> result = null;

		if (logger.isLoggable(Level.FINER)){
			logger.exiting(CLASSNAME, "getOtherVIOSsForCleanup", result);
		}
		return result;
	}	
	
	/**
	 * Adding a unique ID that is already listed for the VIOS does nothing, so each list holds no
	 * duplicates; a VIOS with no key gets a new one-element Vector.
	 */
	protected static synchronized void addPendingUniqueID(IManageableEndpoint viosMEP, String uniqueID) 
			throws VSMException {
		final String METHODNAME = "addPendingUniqueID";
		if (logger.isLoggable(Level.FINER)){
			logger.entering(CLASSNAME, "addPendingUniqueID", uniqueID );
		}
		
		String key = makeKey(viosMEP);

		if (pendingCleanupMap.containsKey(key)) {
			List<String> uniqueIds = pendingCleanupMap.get(key);
			if (!uniqueIds.contains(uniqueID)) {
				uniqueIds.add(uniqueID);
			}
			pendingCleanupMap.put(key, uniqueIds);

		} else {
			List<String> uniqueIds = new Vector<String>();
			uniqueIds.add(uniqueID);
			pendingCleanupMap.put(key, uniqueIds);	
		}

		if (logger.isLoggable(Level.FINER)){
			logger.exiting(CLASSNAME, "addPendingUniqueID");
		}
	}
	
	/**
	 * Does nothing when the VIOS has no key or the ID is not listed. Removing the last ID deletes
	 * the key, so getPendingUniqueIDs then returns null and the listing methods no longer report
	 * that VIOS.
	 */
	protected static synchronized void removePendingUniqueID(IManageableEndpoint viosMEP, String uniqueID)
			throws VSMException {
		final String METHODNAME = "removePendingUniqueID";
		if (logger.isLoggable(Level.FINER)){
			logger.entering(CLASSNAME, "removePendingUniqueID", uniqueID );
		}
		
		String key = makeKey(viosMEP);
		if (pendingCleanupMap.containsKey(key)) {
			List<String> uniqueIds = pendingCleanupMap.get(key);
			if (uniqueIds.contains(uniqueID)) {
				uniqueIds.remove(uniqueID);
				if (uniqueIds.isEmpty()) {
					pendingCleanupMap.remove(key);
				} else {
					pendingCleanupMap.put(key, uniqueIds);
				}
			}
		}	

		if (logger.isLoggable(Level.FINER)){
			logger.exiting(CLASSNAME, "removePendingUniqueID");
		}
	}

	
	/**
	 * Returns the list stored in the registry itself, not a copy, so callers see later additions
	 * and removals for that VIOS.
	 */
	protected static synchronized List<String> getPendingUniqueIDs(IManageableEndpoint viosMEP) 
			throws VSMException {
		final String METHODNAME = "getPendingUniqueIDs";
		if (logger.isLoggable(Level.FINER)){
			logger.entering(CLASSNAME, "getPendingUniqueIDs", viosMEP );
		}
		
		List<String> result = null;

		String key = makeKey(viosMEP);
		if (pendingCleanupMap.containsKey(key)) {
			result = pendingCleanupMap.get(key);
		}

		if (logger.isLoggable(Level.FINER)){
			logger.exiting(CLASSNAME, "getPendingUniqueIDs", result);
		}
		return result;
	}
	
	/**
	 * Builds the key as VMID + "*" + MTMS. For example, VMID "3" with MTMS "1111-AAA*SN1" gives
	 * "3*1111-AAA*SN1", which is the lparId*type-model*serial shape that findServer splits.
	 */
	private static String makeKey(IManageableEndpoint viosMEP) throws VSMException {
		String mtms = MEUtils.getMTMS(viosMEP);
		String lparID = MEUtils.getMEPropertyString(viosMEP, "VMID");
		return lparID + "*" + mtms;
	}	

	/**
	 * Returns the text before the first '*', the LPAR ID. A key with no '*' makes indexOf return
	 * -1, and substring then throws, which getPendingCleanupVIOSsByMTMS catches and logs.
	 */
	private static String getLPARIdFromKey(String key) throws VSMException {
		int index = key.indexOf("*");
		return key.substring(0, index);
	}
	
	/**
	 * Returns the text after the first '*', keeping any later '*' in the MTMS part. With no '*',
	 * index + 1 is 0 and the whole key is returned.
	 */
	private static String getMTMSFromKey(String key) throws VSMException {
		int index = key.indexOf("*");
		return key.substring(index + 1);
	}
	
	/**
	 * Returns null when the key does not split into exactly three tokens, when the type-model
	 * token does not split into exactly two parts, when no server matches, or when the resource
	 * query fails.
	 */
	private static ResourceInstance findServer(String key)
			throws VSMException{
		final String METHODNAME = "findServer";
		if (logger.isLoggable(Level.FINER)){
			logger.entering(CLASSNAME, "findServer", key);
		}
		
		ResourceInstance result = null; 
		// key is lparId*type-model*serial
		String[] toks = key.split("\\*");
		if (toks != null && toks.length == 3){
			String lparId = toks[0];
			String serialNumber = toks[2];
			if (toks[1] != null){
				String[] toks1 = toks[1].split("-");
				if (toks1 != null && toks1.length == 2){
					String manufacturer = "IBM";
					String machineType = toks1[0];
					String model = toks1[1];
					// Matches a Server on a fixed manufacturer, the machine type, model and serial
					// number from the key, and the VMID equal to the LPAR ID.
					String queryStr = "Manufacturer == '" + manufacturer
							+ "' && MachineType == '" + machineType
							+ "' && Model == '" + model 
							+ "' && SerialNumber == '" + serialNumber 
							+ "' && VMID == '" + lparId
							+ "'";
					if (logger.isLoggable(Level.FINEST)) {
						logger.finest("QueryString is " + queryStr);
					}

					ResourceListCriteria serverCriteria = new ResourceListCriteria("Server", null, queryStr);
					try {
						ResourceInstance[] servers = Services.getRCS().getResources(serverCriteria);
						if (servers != null && servers.length > 0) {
							if (logger.isLoggable(Level.WARNING)) {
								logger.warning("Found Server is " + servers[0].getResourceReference());
							}
							// Only the first matching server is used when there are several.
							result = servers[0];
						}
					} catch (ResourceCachingException e) {
						// A caching failure is logged and not rethrown, so the caller receives
						// null.
						logger.severe("Received error in checkExistence: " + e.getMessage());
					}
				}
			}
		}

		if (logger.isLoggable(Level.FINER)){
			logger.exiting(CLASSNAME, "findServer");
		}
		return result; 
	}	
}

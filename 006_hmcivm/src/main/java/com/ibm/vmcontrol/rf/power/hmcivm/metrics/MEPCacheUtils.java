/*
 * Keeps a process-wide map from device ID to MEPCache entries so that endpoint lookups through
 * MEUtils run once per device. getCachedTargetMEP4IsCompatibleTarget stores a partial entry
 * holding only the two object IDs, and getCachedTargetMEP builds a full entry. fillMEPCache
 * completes a partial entry in place, classifying the target with getTargetMEPType. An entry whose
 * type cannot be classified is not stored by getCachedTargetMEP and is removed by fillMEPCache.
 * cleanDeviceIDToMEPCache drops one entry and clearDeviceIDToMEPCache drops them all.
 */
package com.ibm.vmcontrol.rf.power.hmcivm.metrics;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.hmcivm.Activator;
import com.ibm.vmcontrol.rf.power.hmcivm.common.Utils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;
import com.tivoli.twg.libs.Copyright;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

@Copyright(value = "\n\nLicensed Materials - Property of Acme Systems\n\n(C) Copyright Acme Systems Inc. 2006, 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nAcme Systems Inc.\n\n\n")
public class MEPCacheUtils {
	/**
	 * Class name
	 */
	private final static String CLASSNAME = MEPCacheUtils.class.getName();

    private final static CommonLogger LOGGER = new CommonLogger(Logger.getLogger("com.ibm.vmcontrol.rf.metrics.power.hmcivm"), "PowerMetrics"); 
    
	//A method to return cached platform ManageableEndpoint and Manageable endpoint associated 
    //with target deviceID. This method does not fill in Platform Manager Version. 
	public static MEPCache getCachedTargetMEP4IsCompatibleTarget(long deviceID) throws VSMException {
		final String METHODNAME = "getCachedTargetMEP4IsCompatibleTarget";
		if (LOGGER.isLoggable(Level.FINER))
			LOGGER.entering(CLASSNAME, METHODNAME, new Long(deviceID));
		
		// A hit returns the stored entry as it is, so no endpoint calls happen on a hit.
		MEPCache targetMEPCache = DeviceIDToMEPCache.get(new Long(deviceID));
		if (targetMEPCache == null) {
			IManageableEndpoint targetMEP = MEUtils.getTargetMEP (deviceID, false);
			IManageableEndpoint platformManagerMEP = MEUtils.getPlatformManagerMEP(targetMEP, false);
			// Without a platform manager nothing is cached and null is returned, so the next call
			// for this device repeats the lookups.
			if (platformManagerMEP != null) {
				targetMEPCache = new MEPCache(targetMEP.getObjectID(), platformManagerMEP.getObjectID());
				DeviceIDToMEPCache.put(new Long(deviceID), targetMEPCache);
			}
		} 
		if (LOGGER.isLoggable(Level.FINER))
			LOGGER.exiting(CLASSNAME, METHODNAME, targetMEPCache);
			
		return targetMEPCache;	
	}
		
	//A method to return cached platform ManageableEndpoint and Manageable endpoint associated
	//with target deviceID.
	public static MEPCache getCachedTargetMEP (long deviceID) throws VSMException {
		final String METHODNAME = "getTargetMEPType";
		if (LOGGER.isLoggable(Level.FINER))
			LOGGER.entering(CLASSNAME, METHODNAME, new Long(deviceID));
		
		// A hit may be a partial entry stored by getCachedTargetMEP4IsCompatibleTarget, with a
		// null version and type -1. It is returned unfilled, so callers that need those fields can
		// pass it to fillMEPCache.
		MEPCache targetMEPCache = DeviceIDToMEPCache.get(new Long (deviceID));
		if (targetMEPCache == null) {
			IManageableEndpoint targetMEP = MEUtils.getTargetMEP (deviceID);
			IManageableEndpoint platformManagerMEP = MEUtils.getPlatformManagerMEP(targetMEP);
			boolean isHMC = MEUtils.isHMCMep(platformManagerMEP);
			String pltfrmManagerVersion = MEUtils.getPlatformManagerVersion(Utils.getRCService(Activator.getBundleContext()), platformManagerMEP);
			int mepType = getTargetMEPType(targetMEP);

			if (LOGGER.isLoggable(Level.FINER))
				LOGGER.logp(Level.FINER, CLASSNAME, METHODNAME, "Creating MEPCache for deviceID " + deviceID + " with data "
					+ "targetMEP: " + targetMEP + ", " 
					+ "PlatformManagerMEP: " + platformManagerMEP + ", "
					+ "PlatformManagerVersion: " + pltfrmManagerVersion + ", "
					+ "isHMC: " + isHMC + ", "
					+ "MEPType: " + mepType
				);	
			// Cache only when the target type is known.
			if (mepType != -1) {
				// When the type is -1, targetMEPCache stays null and nothing is stored, so an
				// unclassifiable device is looked up again on every call.
				targetMEPCache = new MEPCache(targetMEP.getObjectID(), platformManagerMEP.getObjectID(), isHMC, 
						pltfrmManagerVersion, getTargetMEPType(targetMEP));
				DeviceIDToMEPCache.put(new Long (deviceID), targetMEPCache);
			}
		} 
		if (LOGGER.isLoggable(Level.FINER))
			LOGGER.exiting(CLASSNAME, METHODNAME, targetMEPCache);
			
		return targetMEPCache;	
	}
	//Fill the MEP cache with provided target ManageableEndpoint and Platform Manageable Endpoint
	public static MEPCache fillMEPCache (IManageableEndpoint targetMEP, IManageableEndpoint platformManagerMEP, MEPCache targetMEPCache, boolean skipPlatformManagerVersion)
		throws VSMException 
	{
		final String METHODNAME = "fillMEPCache";
		if (LOGGER.isLoggable(Level.FINER))
			LOGGER.entering(CLASSNAME, METHODNAME, new Object [] {targetMEP, platformManagerMEP, targetMEPCache, new Boolean (skipPlatformManagerVersion)} );
		
		// Work happens only when a field is unset; a complete entry comes back unchanged with no
		// endpoint calls. Example: an entry with type 2 and a null version, passed with
		// skipPlatformManagerVersion true, skips both lookups. It still refreshes the HMC flag and
		// is stored again, and it stays incomplete, so the next call does the same.
		if (targetMEPCache.getPlatformVersion() == null || targetMEPCache.getType() == -1){
			if (targetMEPCache.getType() == -1){
				int mepType =  getTargetMEPType (targetMEP);
				if (mepType == -1){
					// An unclassifiable target is dropped from the map, keyed by the target
					// endpoint's object ID, and null tells the caller that no entry exists.
					DeviceIDToMEPCache.remove (new Long (targetMEP.getObjectID()));
					return null;
				}
				targetMEPCache.setType(mepType);
			}
			
			if (!skipPlatformManagerVersion){
				if (targetMEPCache.getPlatformVersion() == null) {
					targetMEPCache.setPlatformVersion(MEUtils.getPlatformManagerVersion(Utils.getRCService(Activator.getBundleContext()), platformManagerMEP));
				}
			}
			targetMEPCache.setHMC(MEUtils.isHMCMep(platformManagerMEP));
			DeviceIDToMEPCache.put(targetMEP.getObjectID(), targetMEPCache);
		} 
		if (LOGGER.isLoggable(Level.FINER))
			LOGGER.exiting(CLASSNAME, METHODNAME, targetMEPCache);
		return targetMEPCache;
	}
	
	private static int getTargetMEPType (IManageableEndpoint targetMEP) throws VSMException {
		final String METHODNAME = "getTargetMEPType";
		if (LOGGER.isLoggable(Level.FINER))
			LOGGER.entering(CLASSNAME, METHODNAME, targetMEP);
		
		boolean isLpar = false;
		boolean isHost = false;
		boolean isPlatformManager = false;
		int mepType = -1;

		//Check whether the bean represents a LPAR
		isLpar = MEUtils.isLPAR(targetMEP);
		
		// The checks run in the order LPAR, host, platform manager and stop at the first match, so
		// later MEUtils calls are skipped. An endpoint that matches none of them yields -1.
		if (!isLpar) {
			isHost = MEUtils.isHost(targetMEP);
			if (!isHost) {
				isPlatformManager = MEUtils.isPlatformManager(targetMEP);
				if (isPlatformManager) //platform manager
					mepType = 1;
			} else
				mepType = 2; //host
		} else
			mepType = 3; //LPAR

		if (LOGGER.isLoggable(Level.FINER))
			LOGGER.exiting(CLASSNAME, METHODNAME, mepType);
		return mepType;
	}
	public static void cleanDeviceIDToMEPCache (long deviceID){
		DeviceIDToMEPCache.remove(new Long (deviceID));
	}
	
	public static void clearDeviceIDToMEPCache()
	{
		DeviceIDToMEPCache.clear();
	}
	
	/**
	 * The map is synchronized, so a single get, put or remove is atomic. The check-then-put in the
	 * getters is not, so two threads missing the same device can both build an entry, and the
	 * later put wins.
	 */
	private static Map<Long, MEPCache> DeviceIDToMEPCache = Collections.synchronizedMap(new HashMap<Long, MEPCache>());
}

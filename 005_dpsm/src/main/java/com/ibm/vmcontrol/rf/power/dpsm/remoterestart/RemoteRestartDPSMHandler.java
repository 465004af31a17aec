/*
 * Wraps the DPSM remote restart calls made through APIData: reserved storage device pool changes,
 * device refresh, validation, the source and destination sides of a restart, recovery, cleanup,
 * state setting, and reads of LPAR and pool properties. Each public static method builds an
 * APIData from the endpoint it is given and calls one or two API methods. It then turns the
 * returned PropertySet into a boolean, a string map, or the caller's own result bean with an exit
 * code and error text set. The only shared state is the class logger and, for refdev, the per-LPAR
 * status kept in RemoteRestartMap. Bean-returning methods catch VSMException and set exit code 80
 * instead of throwing. The property readers differ: the LPAR ones and validateRemoteRestart
 * rethrow VSMException, while the pool reader does not.
 */
package com.ibm.vmcontrol.rf.power.dpsm.remoterestart;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.dpsm.api.data.InvalidIDException;
import com.ibm.dpsm.api.data.InvalidParameterException;
import com.ibm.dpsm.api.data.PropertyPair;
import com.ibm.dpsm.api.data.PropertySet;
import com.ibm.dpsm.api.data.SystemException;
import com.ibm.dpsm.api.keys.LPARMigrationProperty;
import com.ibm.dpsm.api.keys.LPARProperty;
import com.ibm.dpsm.api.keys.MemoryPoolProperty;
import com.ibm.dpsm.api.keys.RSDeviceDescProperty;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageablecomponent.IManageableComponent;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.dpsm.endpoint.APIData;
import com.ibm.vmcontrol.rf.power.dpsm.remoterestart.beans.RemoteRestartCleanupBean;
import com.ibm.vmcontrol.rf.power.dpsm.remoterestart.beans.RemoteRestartModifyRSPoolBean;
import com.ibm.vmcontrol.rf.power.dpsm.remoterestart.beans.RemoteRestartRecoverBean;
import com.ibm.vmcontrol.rf.power.dpsm.remoterestart.beans.RemoteRestartRefdevBean;
import com.ibm.vmcontrol.rf.power.dpsm.remoterestart.beans.RemoteRestartRestartBean;
import com.ibm.vmcontrol.rf.power.endpoint.Host;
import com.ibm.vmcontrol.rf.power.remoterestart.RemoteRestartMap;
import com.ibm.vmcontrol.rf.power.resources.ResourceUtils;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class RemoteRestartDPSMHandler {

	/**
	 * Passed as the source class name to every entering, exiting and logp call in this class.
	 */
	private static String CLASSNAME = RemoteRestartDPSMHandler.class.getName();
	/**
	 * One static logger shared by all the static methods, so log output from every operation goes
	 * to the same named java.util.logging logger.
	 */
	private static final CommonLogger logger = new CommonLogger(
			Logger.getLogger(CLASSNAME), "Power");
	
	
	/*******************************************************************************************
	 * This method interfaces with the dpsm API to perform a modify RSdPool operation.
	 * 
	 * @param primaryVios : The VIOS LPAR that is used to send in the REST request.
	 * @param secondaryVios : The secondary VIOS LPAR that is used to make sure the rsdVG is
	 * 							available on the localVIOS and the remoteVIOS.  This parameter
	 * 							can be null.
	 * @param rrBean : Bean class containing all the requisite attributes for this operation.
	 * @return True / False depending upon success or failure of the API.
	 * @throws NumberFormatException
	 * @throws VSMException
	 */
	public static boolean modifyRsdPool(IManageableEndpoint primaryVios, IManageableEndpoint secondaryVios,
			RemoteRestartModifyRSPoolBean rrBean) throws NumberFormatException, VSMException {
		// A VSMException from building APIData or from the pool API calls is not caught here and
		// reaches the caller.
		final String METHODNAME = "modifyRsdPool";
		String parameters = " ViosOid = " + primaryVios.getObjectID();
		logger.entering(CLASSNAME, METHODNAME, parameters);
		
		APIData apiData = new APIData(primaryVios);
		boolean returnValue = false;
		
		// Only two combinations do anything: ADD with MANUAL and REMOVE with MANUAL, both compared
		// case-insensitively. Any other action or selection type makes no API call and returns
		// false.
		if (rrBean.getActionType().equalsIgnoreCase("ADD") && rrBean.getSelectionType().equalsIgnoreCase("MANUAL")) {
			// The secondary VIOS is optional; when it is null the API receives a null secondary ID
			// rather than a number.
			Integer secondaryViosId = null;
			if (secondaryVios != null) {
				// The LPAR ID comes back as a string and is parsed here, so a non-numeric ID
				// throws the NumberFormatException this method declares.
				secondaryViosId = Integer.parseInt(ResourceUtils.getLparIDForLpar(secondaryVios));
			}
			// The primary VIOS is used twice: as the endpoint that APIData was built from, and as
			// the parsed primary ID passed to the add call.
			returnValue = apiData.addManualReservedStorageDeviceToPool(rrBean.getHdiskName(), 
					Integer.parseInt(ResourceUtils.getLparIDForLpar(primaryVios)), secondaryViosId);
		} else if (rrBean.getActionType().equalsIgnoreCase("REMOVE") && rrBean.getSelectionType().equalsIgnoreCase("MANUAL")) {
			Integer secondaryViosId = null;
			if (secondaryVios != null) {
				secondaryViosId = Integer.parseInt(ResourceUtils.getLparIDForLpar(secondaryVios));
			}
			// Mirrors the ADD branch, with the same ID handling, but removes the hdisk from the
			// pool.
			returnValue = apiData.removeManualReservedStorageDeviceFromPool(rrBean.getHdiskName(), 
					Integer.parseInt(ResourceUtils.getLparIDForLpar(primaryVios)), secondaryViosId);
		}
		
		logger.exiting(CLASSNAME,METHODNAME);
		return returnValue;
	}
	
	// Finds the LPAR with the given ID on the VIOS's host and runs refdev on it
	public static boolean refdev(IManageableEndpoint viosMEP, String lparID) {
		final String METHODNAME = "refdev";
		try {
			// Walks every LPAR on the host that owns the VIOS and compares each one's VMID
			// property to lparID, ignoring case. The first match is handed to the single-argument
			// refdev, which also records the outcome in RemoteRestartMap.
			IManageableEndpoint hostMep = MEUtils.getHostMEP(viosMEP);
			List<IManageableComponent> lparMeps = Host.getLpars(hostMep);
			for (IManageableComponent lparMep : lparMeps) {
				String idOfMep = MEUtils.getMEPropertyString(lparMep, "VMID");
				if (lparID.equalsIgnoreCase(idOfMep)) {
					return refdev((IManageableEndpoint) lparMep);
				}
			}
		} catch (VSMException ex) {
			if (logger.isLoggable(Level.FINEST)) {
				logger.logp(Level.FINEST, CLASSNAME, METHODNAME, 
					"Caught VSM exception when running refdev" +
					" on " + lparID +
					" on associated with VIOS " + viosMEP.getObjectID());
			}
		} 
		// Also reached when no LPAR on the host has a matching VMID, so "not found" and "failed"
		// both return false.
		return false;
	}

	/**
	 * Refreshes the reserved storage device of one partition through the API. It records the
	 * outcome in RemoteRestartMap under the LPAR object ID: REMOTE_RESTARTABLE on success,
	 * RESERVE_STORAGE_DEVICE_UPDATE_FAILED otherwise.
	 */
	public static boolean refdev(IManageableEndpoint lparMEP) {
		final String METHODNAME = "refdev";
		String parameters = " parameters: lparMEP OID = " + lparMEP.getObjectID();

		APIData apiData = null;
		IManageableEndpoint cecMEP = null;
		// Both the APIData and the host endpoint must be obtained before the call, because the
		// host name and the CEC element ID are its arguments. If either lookup fails, the failed
		// status is recorded at once and the method returns false.
		try {
			apiData = new APIData(lparMEP);
			cecMEP = MEUtils.getHostMEP(lparMEP);
		} catch (VSMException e) {
			logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, parameters
					+ " Exception obtaining CEC name.  Exception: " + e);
			RemoteRestartMap.setRemoteRestartStatus(Long.valueOf(lparMEP.getObjectID()),
						RemoteRestartMap.STATUS_RESERVE_STORAGE_DEVICE_UPDATE_FAILED);
			return false;
		}
		String cecName = MEUtils.getMEName(cecMEP);
		String partitionName = MEUtils.getMEName(lparMEP);

		PropertySet<LPARMigrationProperty> refDevResults = null;

		// Each of the four API exceptions is logged at SEVERE and swallowed. refDevResults then
		// stays null, and the success check below decides the recorded status.
		try {
			refDevResults = 
				apiData.doRefreshDev(apiData.getCecElementID(),
							cecName,
							partitionName);
		} catch (RemoteException e) {
			logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, parameters
					+ " Exception: " + e);
		}
		catch (InvalidIDException e) {
			logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, parameters
					+ " Exception: " + e);
		}
		catch (InvalidParameterException e) {
			logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, parameters
					+ " Exception: " + e);
		}
		catch (SystemException e) {
			logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, parameters
					+ " Exception: " + e);
		}

		// Receives refDevResults even when it is still null after a caught exception; the status
		// written and the boolean returned always match.
		if (RemoteRestartRefdevBean.isRefDevSuccessful(refDevResults)) {
			RemoteRestartMap.setRemoteRestartStatus(Long.valueOf(lparMEP.getObjectID()),
					RemoteRestartMap.STATUS_REMOTE_RESTARTABLE);
			return true;
		}
		else
		{
			RemoteRestartMap.setRemoteRestartStatus(Long.valueOf(lparMEP.getObjectID()),
					RemoteRestartMap.STATUS_RESERVE_STORAGE_DEVICE_UPDATE_FAILED);
			return false;
		}
	}
	
	public static RemoteRestartRecoverBean recover(IManageableEndpoint hostMEP, String lparName, RemoteRestartRecoverBean rrRecoverBean) {
		final String METHODNAME = "recover";
		
		APIData apiData = null;
		PropertySet<LPARMigrationProperty> recoverRemoteRestartResults = null;
		// The exit code is reset to 0 first, so a passed-in bean does not keep an older code. It
		// stays 0 when the results carry no error messages, and also when the API returns null.
		rrRecoverBean.setExitCode(0);
		try {
			apiData = new APIData(hostMEP);
			// Target type "d" selects side 2 and any other value selects side 1. The comparison is
			// case-sensitive, so "D" also gets side 1.
			final int recoverSide = (rrRecoverBean.getTargetType().equals("d") ? 2 : 1); // default to source side.
			// The host name, not the host endpoint, identifies the CEC to the API. The bean's wait
			// time is cast to int before it is passed.
			recoverRemoteRestartResults = apiData.recoverRemoteRestart(
												MEUtils.getMEName(hostMEP), lparName, 
												recoverSide, rrRecoverBean.isForce(), 
												(int)rrRecoverBean.getWaitTime());
		} catch (VSMException e) {
			final String errorMsg = e.getLocalizedMessage();
			final String[] subs = new String[]{lparName, MEUtils.getMEName(hostMEP)};
			final String dftMsg = "Unable to recover partition " + subs[0] + " on host " + subs[1] + ". Failed with exception:\n" + errorMsg;
			final String trnsMsg = LogUtils.pMsgE("RR_RECOVER_FAILED", subs, dftMsg, CLASSNAME, METHODNAME);
			if (logger.isLoggable(Level.WARNING)) 
			{
				logger.logp(Level.WARNING, CLASSNAME, METHODNAME, trnsMsg);
			}
			rrRecoverBean.setExitCode(80);
			if (logger.isLoggable(Level.FINEST)) 
			{
				logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "The recoverRemoteRestart API sent an exception. Defaulting to return code 80");
			}
			rrRecoverBean.setErrorMessages(errorMsg);
		}
		// Success here is judged only by the absence of error messages in the results, not by the
		// return code property.
		if (recoverRemoteRestartResults != null) {
			String errorMessages = RemoteRestartResults.getErrorMessages(recoverRemoteRestartResults);
			// When there are errors, the exit code is taken from MIG_PROP_RR_RETURN_CODE if it is
			// an Integer, and 80 otherwise. For example, error text with a return code of 4 gives
			// exit code 4; error text with no code gives 80.
			if (!errorMessages.isEmpty()) {
				if (logger.isLoggable(Level.WARNING)) 
				{
					logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Error Messages Detected. "+ errorMessages);
				}
				// The full message set, not just the errors, goes into the default log text. The
				// bean receives only the error messages at the end of this block.
				String allMessages = RemoteRestartResults.getAllMessages(recoverRemoteRestartResults);
				final String[] subs = new String[]{lparName, MEUtils.getMEName(hostMEP)};
				final String dftMsg = "Unable to recover partition " + subs[0] + " on host " + subs[1] +". Returned errors " +
						allMessages + ".";
				final String trnsMsg = LogUtils.pMsgE("RR_RECOVER_FAILED", subs, dftMsg, CLASSNAME, METHODNAME);
				if (logger.isLoggable(Level.WARNING)) 
				{
					logger.logp(Level.WARNING, CLASSNAME, METHODNAME, trnsMsg);
				}
				Object rc = recoverRemoteRestartResults.getValue(LPARMigrationProperty.MIG_PROP_RR_RETURN_CODE);
				if (rc instanceof Integer) {
					rrRecoverBean.setExitCode((Integer) rc);
				} else {
					rrRecoverBean.setExitCode(80);
					if (logger.isLoggable(Level.FINEST)) 
					{ 
						logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Did not get a return code from " +
							"the recoverRemoteRestart API. Defaulting to return code 80");
					}
				}
				rrRecoverBean.setErrorMessages(errorMessages);
			}
		}
		logger.exiting(CLASSNAME, METHODNAME, "Returning exit code " + rrRecoverBean.getExitCode());
		return rrRecoverBean;
	}
	
	
	/*********************************************************************************************
	 * Fetches the lpar property from the CEC.  Gets the lpar property for each of the VS under the CEC.
	 * 
	 * @param hostMep : mep for the host in the RFR.
	 * @param propertiesRequested : List of LPAR properties.
	 * @return List of Hashtable<LPARProperty, String>, one per VS, containing the LPAR properties requested.
	 * @throws VSMException
	 * 
	 *********************************************************************************************/
	public static List<Hashtable<LPARProperty, String>> getLparPropertiesOnCec(IManageableEndpoint hostMep,
			List<LPARProperty> propertiesRequested) throws VSMException {
		final String METHODNAME = "getLparProperties";
		String parameters = " hostOid = " + hostMep.getObjectID();
		logger.entering(CLASSNAME, METHODNAME, parameters);
		
		APIData apiData = new APIData(hostMep);
		List <Hashtable <LPARProperty, String>> returnList = new ArrayList <Hashtable <LPARProperty, String>>();
		
		PropertySet<LPARProperty> []properties = null;
		try {
			// Asks the CEC for the requested properties of every LPAR it holds and gets one
			// PropertySet per LPAR. The request array keeps the order of the list.
			properties = apiData.getSpecificLparPropertiesFromCec(
					propertiesRequested.toArray(new LPARProperty[propertiesRequested.size()]));
		} catch (VSMException e) {
			if (logger.isLoggable(Level.WARNING)) {
				logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Unable to fetch the RS Pool parameters from API" 
	    					+ " Data. Target Host =" + hostMep.getObjectID());
			}
			// The failure is logged and then rethrown, so the caller gets the VSMException rather
			// than an empty list.
			throw e;
		}
		if (properties != null) {
			// Each LPAR's set becomes its own Hashtable. Each value is converted with
			// String.valueOf on an Object, so a null value is stored as the text "null".
			for (PropertySet<LPARProperty> propSet : properties) {
				
				Hashtable<LPARProperty, String> returnEntry = new Hashtable<LPARProperty, String>();
				
				for (LPARProperty prop : propertiesRequested) {
					returnEntry.put(prop, String.valueOf((Object) propSet.get(prop).getValue()));
				}
				// String.valueOf never yields null, so an entry is empty only when
				// propertiesRequested is empty. An empty request therefore gives an empty list.
				if (!returnEntry.isEmpty()) {
					returnList.add(returnEntry);
				}
			}
		}
		
		return returnList;
	}
	
	
	/*********************************************************************************************
	 * Fetches the specific lpar property from CEC.
	 *  
	 * @param lparMep : MEP of the VS in the remote restart flow. 
	 * @param propertiesRequested : List of LPAR properties.
	 * @return Hashtable<LPARProperty, String> containing the LPAR properties requested.
	 * @throws VSMException
	 * 
	 *********************************************************************************************/
	public static Hashtable<LPARProperty, String> getLparProperties(IManageableEndpoint lparMep,
			List<LPARProperty> propertiesRequested) throws VSMException {
		final String METHODNAME = "getLparProperties";
		String parameters = " lparOid = " + lparMep.getObjectID();
		logger.entering(CLASSNAME, METHODNAME, parameters);
		
		// APIData is built from the LPAR endpoint here, where the CEC-wide variant above builds it
		// from the host.
		APIData apiData = new APIData(lparMep);
		Hashtable <LPARProperty, String> returnMap = new Hashtable <LPARProperty, String>();
		PropertySet<LPARProperty> properties = null;
		
		try {
			// Uses the same CEC-wide query as getLparPropertiesOnCec, but keeps only the first
			// PropertySet of the returned array.
			properties = apiData.getSpecificLparPropertiesFromCec(
					propertiesRequested.toArray(new LPARProperty[propertiesRequested.size()]))[0];
		} catch (VSMException e) {
			if (logger.isLoggable(Level.WARNING)) {
				logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Unable to fetch the RS Pool parameters from API" 
	    					+ " Data. Target Host =" + lparMep.getObjectID());
			}
			throw e;
		}
		// With no property set, the map comes back empty without any warning.
		if (properties != null) {
			for (LPARProperty prop : propertiesRequested) {
				
				PropertyPair pair = properties.get(prop);
				// A property the API did not return is logged and left out, so the map can have
				// fewer keys than were requested.
				if (pair != null) {
					returnMap.put(prop, String.valueOf((Object) pair.getValue()));
				} else {
					if (logger.isLoggable(Level.WARNING)) {
						logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Property " 
							+ prop + " not returned from getLparPropertyFromCec");
					}
				}
			}
		}
		return returnMap;
	}
	
	
	/**********************************************************************************************
	 * Calls out to the API data to run the DPSM API cleanup on the CEC.
	 *  
	 * @param hostMEP : MEP of the host.
	 * @param lparName : name of the VS in the remote restart flow.
	 * @param rrCleanupBean : Bean class containing the attributes for this operation.
	 * @return the cleanup bean holding the exit code for the cleanup operation.
	 * 
	 *********************************************************************************************/
	public static RemoteRestartCleanupBean cleanup(IManageableEndpoint hostMEP, String lparName,
			RemoteRestartCleanupBean rrCleanupBean) {
		final String METHODNAME = "cleanup";
		String parameters = " lparName = " + lparName + " targetHostOid = " + hostMEP.getObjectID();
		logger.entering(CLASSNAME, METHODNAME, parameters);
		
		APIData apiData = null;
		// Built before the call for use in the FINEST trace and the exit logs. The host name
		// stands for the source CEC.
		final String apiParameters = "partitionName = " + lparName + " sourceCEC = " + MEUtils.getMEName(hostMEP) +
				" RemoteRestartCleanupBean = " + rrCleanupBean.toString();
		if (logger.isLoggable(Level.FINEST)) 
		{
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Just before call to apiData.doCleanupSource for " + apiParameters); 
		}
		PropertySet<LPARMigrationProperty> remoteRestartCleanupResults = null;
		
		try {
			apiData = new APIData(hostMEP);
			// Passes the host name, the partition name and the bean's own property set straight
			// through to the source-side cleanup API.
			remoteRestartCleanupResults = apiData.cleanRemoteRestartedLparAtSource(MEUtils.getMEName(hostMEP), lparName, rrCleanupBean.getProperties());
		} catch (VSMException e) {
			final String errorMsg = e.getLocalizedMessage();
			final String[] subs = new String[]{lparName, MEUtils.getMEName(hostMEP)};
			final String dftMsg = "Unable to automatically clean the target partition " + subs[0] + " on host " + subs[1];
			final String trnsMsg = LogUtils.pMsgE("RR_CLEANUP_FAILED", subs, dftMsg, CLASSNAME, METHODNAME);
			if (logger.isLoggable(Level.WARNING)) 
			{
				logger.logp(Level.WARNING, CLASSNAME, METHODNAME, trnsMsg);
			}
			rrCleanupBean.setExitCode(80);
			if (logger.isLoggable(Level.WARNING)) 
			{
				logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "The cleanRemoteRestartedLparAtSource API sent an exception. Defaulting to return code 80"
					+ ". Failed with exception:\n" + errorMsg);
			}
			logger.exiting(CLASSNAME, METHODNAME, apiParameters + " returning exit code " + rrCleanupBean.getExitCode());
			return rrCleanupBean;
		}
		
		// Success is decided by the RemoteRestartRestartBean helper, not by the error-message
		// check that recover uses.
		boolean isSuccessful = RemoteRestartRestartBean.isCleanUpRemoteRestartedSourceLparSuccessful(remoteRestartCleanupResults);
		final String outputMessages = RemoteRestartResults.getAllMessages(remoteRestartCleanupResults);
		if (logger.isLoggable(Level.FINEST)) 
		{
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "doRemoteRestartCleanup successful = " + isSuccessful + " for " + apiParameters + 
					" messages: " + outputMessages); 
		}
		if (isSuccessful) {
			if (logger.isLoggable(Level.FINEST)) 
			{
				logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Cleanup on target VS " + lparName + " on host " + hostMEP.getObjectID() +
						" was successful.");
			}
			// Set explicitly, since the caller's bean may arrive holding a different code.
			rrCleanupBean.setExitCode(0); // success
			logger.exiting(CLASSNAME, METHODNAME, apiParameters + " returning exit code " + rrCleanupBean.getExitCode());
			return rrCleanupBean;
		}
		final String[] subs = new String[]{lparName, MEUtils.getMEName(hostMEP)};
		final String dftMsg = "Unable to automatically clean the target partition " + subs[0] + " on host " + subs[1];
		final String trnsMsg = LogUtils.pMsgE("RR_CLEANUP_FAILED", subs, dftMsg, CLASSNAME, METHODNAME);
		if (logger.isLoggable(Level.WARNING)) 
		{
			logger.logp(Level.WARNING, CLASSNAME, METHODNAME, trnsMsg);
		}
		// Guarded because the results may be null. In that case rc stays null, fails the
		// instanceof check and the exit code becomes 80.
		Object rc = null;
		if (remoteRestartCleanupResults!=null)
		{
			rc = remoteRestartCleanupResults.getValue(LPARMigrationProperty.MIG_PROP_RR_RETURN_CODE);
		}
		// An Integer return code from the API is copied unchanged, so the caller sees the API's
		// own code. For example, a return code of 12 becomes exit code 12.
		if (rc instanceof Integer) {
			rrCleanupBean.setExitCode((Integer)rc);
		}else {
			rrCleanupBean.setExitCode(80);
			if (logger.isLoggable(Level.FINEST)) 
			{ 
				logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Did not get a return code from " +
					"the cleanRemoteRestartedLparAtSource API. Defaulting to return code 80");
			}
		}
		logger.exiting(CLASSNAME, METHODNAME, apiParameters + " returning exit code " + rrCleanupBean.getExitCode());
		return rrCleanupBean;
	}
	
	
	/*********************************************************************************************
	 * Fetches the CecPool properties for each of the RsdPools on the CEC.
	 * 
	 * @param hostMep : mep for the host in the RFR.
	 * @param propertiesRequested : List of RSPool properties.
	 * @return List of Hashtable<MemoryPoolProperty, String>, one per pool, containing the RS Pool properties requested.
	 * 
	 *********************************************************************************************/
	public static List<Hashtable<MemoryPoolProperty, String>> getRSDPoolProperties(IManageableEndpoint hostMep,
			List<MemoryPoolProperty> propertiesRequested) {
		final String METHODNAME = "getRSDPoolProperties";
		String parameters = " hostOid = " + hostMep.getObjectID();
		logger.entering(CLASSNAME, METHODNAME, parameters);
		
		APIData apiData = null;
		List <Hashtable <MemoryPoolProperty, String>> returnList = new ArrayList <Hashtable <MemoryPoolProperty, String>>();
		PropertySet<MemoryPoolProperty> []properties = null;
		
		try {
			apiData = new APIData(hostMep);
			// Returns one PropertySet per reserved storage pool on the host. Which properties are
			// kept is decided below by propertiesRequested.
			properties = apiData.getMemoryPoolProperties();
		} catch (VSMException e) {
			if (logger.isLoggable(Level.WARNING)) {
				logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Unable to fetch the RS Pool parameters from API" 
	    					+ " Data. Target Host =" + hostMep.getObjectID());
			}
		}
		if (properties != null) {
			// Each pool becomes one Hashtable holding the requested properties that the pool
			// actually returned. Missing ones are warned about and skipped.
			for (PropertySet<MemoryPoolProperty> property : properties) {
				
				Hashtable<MemoryPoolProperty, String> returnEntry = new Hashtable<MemoryPoolProperty, String>();
				
				for (MemoryPoolProperty prop : propertiesRequested) {
					PropertyPair set = property.get(prop);
					if (set != null) {
						returnEntry.put(prop, String.valueOf((Object) set.getValue()));
					} else {
						if (logger.isLoggable(Level.WARNING)) {
							logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Request RSD pool property not returned: " + prop);
						}
					}
				}
				// A pool that returned none of the requested properties is dropped, so the list
				// can be shorter than the number of pools.
				if (!returnEntry.isEmpty()) {
					returnList.add(returnEntry);
				}
			}
		}
		return returnList;
	}
	
	
	/**********************************************************************************************
	 * Sets the remote restart state on the target LPAR
	 *  
	 * @param hostMEP : MEP of the host.
	 * @param lparMEP : MEP of the VS in the remote restart flow.
	 * @param remoteRestartStatus : the remote restart state to set.
	 * @return the result of the API call, or false if it failed with an exception.
	 * 
	 *********************************************************************************************/
	public static boolean setState(IManageableEndpoint hostMEP, IManageableEndpoint lparMEP,
			String remoteRestartStatus) {
		final String METHODNAME = "setState";
		String parameters = " lparOid = " + lparMEP.getObjectID() + " hostOid = " + hostMEP.getObjectID();
		logger.entering(CLASSNAME, METHODNAME, parameters);
		try {
			// APIData comes from the LPAR endpoint, while the host and LPAR names are passed as
			// plain strings to the API.
			APIData apiData = new APIData(lparMEP);
			logger.exiting(CLASSNAME, METHODNAME, "returning true");
			// The API's own boolean is returned, so a false from the API and a caught exception
			// both reach the caller as false.
			return apiData.setRemoteRestartStatus(MEUtils.getMEName(hostMEP),
					MEUtils.getMEName(lparMEP), remoteRestartStatus);
		} catch (VSMException e) {
			if (logger.isLoggable(Level.FINEST)) 
			{ 
				logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Unable to set the remote restart state" +
					" on the target " + MEUtils.getMEName(lparMEP) + ", on host " + MEUtils.getMEName(hostMEP));
			}
			logger.exiting(CLASSNAME, METHODNAME, "returning false");
			return false;
		}
	}
	
	
	/**********************************************************************************************
	 * Calls out to the API data to perform the source side of a remote restart operation.
	 * 
	 * @param sourceHostMEP : MEP of the host.
	 * @param lparMEP : MEP of the VS in the remote restart flow.
	 * @param rrRestartBean : Bean class containing the attributes for this operation.
	 * @return the restart bean holding the exit code for the remote restart operation.
	 * 
	 *********************************************************************************************/
	public static RemoteRestartRestartBean restartSource(IManageableEndpoint sourceHostMEP, 
			IManageableEndpoint lparMEP, RemoteRestartRestartBean rrRestartBean) {
		final String METHODNAME = "restartSource";
		String parameters = " lparOid = " + lparMEP.getObjectID() + " targetHostOid = " + sourceHostMEP.getObjectID();
		logger.entering(CLASSNAME, METHODNAME, parameters);
		
		// Used only for logging. The source host appears only in log and message text; the API
		// call below does not receive it.
		final String apiParameters = "partitionName = " + MEUtils.getMEName(lparMEP) + 
				" sourceCEC = " + MEUtils.getMEName(sourceHostMEP) + " RemoteRestartRestartBean = " + rrRestartBean.toString();
		if (logger.isLoggable(Level.FINEST)) 
		{ 
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Just before call to apiData.doRemoteRestart for " + apiParameters);
		}
		 
		PropertySet<RSDeviceDescProperty> remoteRestartResults = null;

		try {
			APIData apiData = new APIData(lparMEP);
			// The source side needs only the partition name and the force-removal flag from the
			// bean.
			remoteRestartResults = apiData.doSourceRemoteRestart(MEUtils.getMEName(lparMEP), rrRestartBean.isForceRemoval());
			// When present, the reserved storage device description is copied into the bean. When
			// absent it is only warned about, and the return code below still decides the exit
			// code.
			if (remoteRestartResults != null) {
				final String deviceDescription = (String) remoteRestartResults.getValue(RSDeviceDescProperty.DEVICE_DESCRIPTION);
				if (deviceDescription != null) {
					rrRestartBean.setDeviceDescription(deviceDescription);
				} else {
					if (logger.isLoggable(Level.WARNING)) 
					{
						logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Source remote restart of virtual server " + MEUtils.getMEName(lparMEP) + 
							" from source host " + MEUtils.getMEName(sourceHostMEP) + " did not return a device description");
					}
				}
			}	
		} catch (VSMException e) {
			// On an API exception the bean gets exit code 80 and the exception text, and the
			// method returns without reading any results.
			final String errorMessage = e.getLocalizedMessage();
			final String[] subs = new String[]{MEUtils.getMEName(lparMEP), MEUtils.getMEName(sourceHostMEP), errorMessage};
			final String dftMsg = "Source remote restart of virtual server " + MEUtils.getMEName(lparMEP) + " from source host " +
					MEUtils.getMEName(sourceHostMEP) + " failed with message:\n" + errorMessage;
			final String trnsMsg = LogUtils.pMsgE("222", subs, dftMsg, CLASSNAME, METHODNAME);
			if (logger.isLoggable(Level.WARNING)) 
			{
				logger.logp(Level.WARNING, CLASSNAME, METHODNAME, trnsMsg);
			}
			rrRestartBean.setExitCode(80);
			if (logger.isLoggable(Level.FINEST)) 
			{
				logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "The doSourceRemoteRestart API sent an exception. Defaulting to return code 80");
			}
			rrRestartBean.setErrorMessages(errorMessage);
			logger.exiting(CLASSNAME, METHODNAME, apiParameters + " returning exit code " + rrRestartBean.getExitCode());
			return rrRestartBean;
		}
		
		// Defaults to 80, so null results count as a failure with that code.
		int rc = 80;
		String errorMsgs = "";
		if (remoteRestartResults!=null)
		{
			// The whole result set's text becomes the error text stored in the bean on failure,
			// not just its error messages.
			errorMsgs = remoteRestartResults.toString();
			if (logger.isLoggable(Level.FINEST)) 
			{
				logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Source remote restart results: " + errorMsgs);
			}
			// The RC property must be present and hold an Integer, because it is dereferenced and
			// cast without a check.
			rc = (Integer)remoteRestartResults.get(RSDeviceDescProperty.RC).getValue();
		} else {
			if (logger.isLoggable(Level.FINEST)) 
			{ 
				logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Did not get a return code from " +
					"the doSourceRemoteRestart API. Defaulting to return code 80");
			}
		}
		
		// Only RC 0 counts as success. The success message is built only when FINEST logging is
		// on, since it exists only to be logged.
		if (rc == 0) { // SUCCESSFUL
			if (logger.isLoggable(Level.FINEST)) 
			{
				final String[] subs = new String[]{MEUtils.getMEName(lparMEP), MEUtils.getMEName(sourceHostMEP), ""};
				final String dftMsg = "Source remote restart of partition " + MEUtils.getMEName(lparMEP) + " from source CEC " + MEUtils.getMEName(sourceHostMEP)
					+ " to targetCEC completed successfully";
				final String trnsMsg = LogUtils.pMsgI("214", subs, dftMsg, CLASSNAME, METHODNAME);
				logger.logp(Level.FINEST, CLASSNAME, METHODNAME, trnsMsg);
			}
			rrRestartBean.setExitCode(0);
			
			logger.exiting(CLASSNAME, METHODNAME, apiParameters + " returning exit code " + rrRestartBean.getExitCode());
			return rrRestartBean;
		}
		// Any nonzero RC is copied into the bean as the exit code. For example, an RC of 3 gives
		// exit code 3, with the result text as the error messages.
		final String[] subs = new String[]{MEUtils.getMEName(lparMEP), MEUtils.getMEName(sourceHostMEP), Integer.toString(rc)};
		final String dftMsg = "Source remote restart of partition " + MEUtils.getMEName(lparMEP) + " from source CEC " +
				MEUtils.getMEName(sourceHostMEP) + " to target CEC failed with return code: " + rc;
		final String trnsMsg = LogUtils.pMsgE("222", subs, dftMsg, CLASSNAME, METHODNAME);
		if (logger.isLoggable(Level.WARNING)) 
		{
			logger.logp(Level.WARNING, CLASSNAME, METHODNAME, trnsMsg);
		}
		rrRestartBean.setExitCode(rc);
		rrRestartBean.setErrorMessages(errorMsgs);
		logger.exiting(CLASSNAME, METHODNAME, apiParameters + " returning exit code " + rrRestartBean.getExitCode());
		return rrRestartBean;
	}
	
	
	/**********************************************************************************************
	 * Calls out to the API data to perform the destination side of a remote restart operation.
	 * 
	 * @param targetHostMEP : MEP of the host.
	 * @param lparMEP : MEP of the VS in the remote restart flow.
	 * @param rrRestartBean : Bean class containing the remote restart properties to remote restart the LPAR.
	 * @return the restart bean holding the exit code for the remote restart operation.
	 * 
	 *********************************************************************************************/
	public static RemoteRestartRestartBean restartDestination(IManageableEndpoint targetHostMEP, 
			IManageableEndpoint lparMEP, RemoteRestartRestartBean rrRestartBean) {
		final String METHODNAME = "restartDestination";
		String parameters = " lparOid = " + lparMEP.getObjectID() + " targetHostOid = " + targetHostMEP.getObjectID();
		logger.entering(CLASSNAME, METHODNAME, parameters);
		final String apiParameters = "partitionName = " + MEUtils.getMEName(lparMEP) + " targetCEC = " + MEUtils.getMEName(targetHostMEP) +
				" RemoteRestartRestartBean = " + rrRestartBean.toString();
		if (logger.isLoggable(Level.FINEST)) 
		{
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Just before call to apiData.doRemoteRestart for " + apiParameters);
		}
		PropertySet<LPARMigrationProperty> remoteRestartResults = null;
		
		try {
			APIData apiData = new APIData(lparMEP);
			// The destination side sends the target host name, the partition name and the bean's
			// full property set. APIData is built from the LPAR endpoint.
			remoteRestartResults = apiData.doDestinationRemoteRestart(MEUtils.getMEName(targetHostMEP), MEUtils.getMEName(lparMEP), rrRestartBean.getProperties());
		} catch (VSMException e) {
			final String errorMsg = e.getLocalizedMessage();
			// This method has no source host, so the source CEC slot in the message substitutions
			// is filled with an empty string.
			final String[] subs = new String[]{MEUtils.getMEName(lparMEP), "", MEUtils.getMEName(targetHostMEP), errorMsg};
			final String dftMsg = "Remote restart of partition " + MEUtils.getMEName(lparMEP) + " from source CEC " + " to targetCEC " + 
					MEUtils.getMEName(targetHostMEP) + " failed with error message: \n" + errorMsg;
			final String trnsMsg = LogUtils.pMsgE("216", subs, dftMsg, CLASSNAME, METHODNAME);
			if (logger.isLoggable(Level.WARNING)) 
			{
				logger.logp(Level.WARNING, CLASSNAME, METHODNAME, trnsMsg);
			}
			// Same exception handling as the source side: exit code 80, the exception text stored,
			// and an immediate return.
			rrRestartBean.setExitCode(80);
			if (logger.isLoggable(Level.FINEST)) 
			{
				logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "The doDestinationRemoteRestart API sent an exception. Defaulting to return code 80");
			}
			rrRestartBean.setErrorMessages(errorMsg);
			logger.exiting(CLASSNAME, METHODNAME, apiParameters + " returning from destination restart with error: " + errorMsg);
			return rrRestartBean;
		}
		
		// Success comes from the RemoteRestartRestartBean helper. Only when it reports failure are
		// the return code and error messages read below.
		boolean isSuccessful = RemoteRestartRestartBean.isRemoteRestartSuccessful(remoteRestartResults);
		String outputMessages = RemoteRestartResults.getAllMessages(remoteRestartResults);
		if (logger.isLoggable(Level.FINEST)) 
		{
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "doRemoteRestart returned properties: " + remoteRestartResults.toString());
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "doRemoteRestart successful = " + isSuccessful);
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "doRemoteRestart API parameters =  " + apiParameters);
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "doRemoteRestart returned messages = " + outputMessages);
		}
		if (isSuccessful) {
			if (logger.isLoggable(Level.FINEST)) 
			{
				final String[] subs = new String[]{MEUtils.getMEName(lparMEP), "", MEUtils.getMEName(targetHostMEP)};
				final String dftMsg = "Remote restart of partition " + MEUtils.getMEName(lparMEP) + " from source CEC " + " to targetCEC " + 
					MEUtils.getMEName(targetHostMEP) + " completed successfully";
				final String trnsMsg = LogUtils.pMsgI("214", subs, dftMsg, CLASSNAME, METHODNAME);
				logger.logp(Level.FINEST, CLASSNAME, METHODNAME, trnsMsg);
			}
			rrRestartBean.setExitCode(0); // success
			logger.exiting(CLASSNAME, METHODNAME, apiParameters + " returning exit code " + rrRestartBean.getExitCode());
			return rrRestartBean;
		}
		final String[] subs = new String[]{MEUtils.getMEName(lparMEP), "", MEUtils.getMEName(targetHostMEP), outputMessages};
		final String dftMsg = "Remote restart of partition " + MEUtils.getMEName(lparMEP) + " from source CEC " + " to targetCEC " + 
				MEUtils.getMEName(targetHostMEP) + " failed with error messages: \n" + outputMessages;
		final String trnsMsg = LogUtils.pMsgE("216", subs, dftMsg, CLASSNAME, METHODNAME);
		if (logger.isLoggable(Level.WARNING)) 
		{
			logger.logp(Level.WARNING, CLASSNAME, METHODNAME, trnsMsg);
		}
		Object rc = null;
		// Stays empty when the results are null, so the bean's error messages are cleared rather
		// than keeping earlier text.
		String errorMsgs = "";
		
		if (remoteRestartResults!=null)
		{
			rc = remoteRestartResults.getValue(LPARMigrationProperty.MIG_PROP_RR_RETURN_CODE);
			errorMsgs = RemoteRestartResults.getErrorMessages(remoteRestartResults);
		}
		// Takes an Integer MIG_PROP_RR_RETURN_CODE as the exit code and falls back to 80
		// otherwise, as cleanup and recover do.
		if (rc instanceof Integer) {
			rrRestartBean.setExitCode((Integer)rc);
		}else {
			rrRestartBean.setExitCode(80);
			if (logger.isLoggable(Level.FINEST)) 
			{
				logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Did not get a return code from " +
					"the doDestinationRemoteRestart API. Defaulting to return code 80");
			}
		}
		rrRestartBean.setErrorMessages(errorMsgs);
		logger.exiting(CLASSNAME, METHODNAME, apiParameters + " returning exit code " + errorMsgs);
		return rrRestartBean;
	}

	
	/***********************************************************************************************
	 * The APIs underlying this method only validate and do not perform an actual remote restart.
	 * 
	 * Run a validate remote restart on a virtual server. If the reserved storage device description 
	 * is null this method throws a VSMException.
	 * 
	 * @param sourceHostMEP
	 * @param targetHostMEP
	 * @param lparMEP
	 * @param propertySet
	 * @return true only if validation completes successfully
	 * @throws VSMException
	 ***********************************************************************************************/
	public static boolean validateRemoteRestart(IManageableEndpoint sourceHostMEP,
			IManageableEndpoint targetHostMEP, IManageableEndpoint lparMEP,
			PropertySet<LPARMigrationProperty> propertySet) throws VSMException {
		String METHODNAME = "validateRemoteRestart";
		String parameters = "LPAR: " + lparMEP.getObjectID() + ", Source Host: "
				+ sourceHostMEP.getObjectID() + ", Target Host: " + targetHostMEP.getObjectID();
		logger.entering(CLASSNAME, METHODNAME, parameters);
		// One APIData, built from the LPAR endpoint, serves both the device description query and
		// the validation call.
		APIData apiData = new APIData(lparMEP);
		String reservedStorageDeviceDescription;
		// The reserved storage device description is checked first. A failure there is logged with
		// its cause and rethrown before any validation is attempted.
		try {
			reservedStorageDeviceDescription = getRSDeviceDesc(
					MEUtils.getMEName(lparMEP), apiData);
		} catch (VSMException e) {
			final String[] subs = new String[] {"Unable to get RSD device description for " + parameters };
			if (logger.isLoggable(Level.WARNING)) 
			{
				logger.logp(Level.WARNING, CLASSNAME, METHODNAME, subs[0], e);
			}
			if (logger.isLoggable(Level.FINEST)) 
			{
				logger.exiting(CLASSNAME, METHODNAME, subs[0]);
			}
			throw e;
		}
		// A missing description is turned into a VSMException, so the validation API is only ever
		// called for a partition that has a description.
		if (reservedStorageDeviceDescription == null) {
			final String[] subs = new String[] { "Reserved Storage Device Description is null for " + parameters };
			if (logger.isLoggable(Level.WARNING)) 
			{
				logger.logp(Level.WARNING, CLASSNAME, METHODNAME, subs[0]);
			}
			if (logger.isLoggable(Level.FINEST)) 
			{
				logger.exiting(CLASSNAME, METHODNAME, subs[0]);
			}
			throw new VSMException(LogUtils.pMsgE("025", 
																subs, subs[0], CLASSNAME, METHODNAME));
		}
		String apiParameters = "partitionName = " + MEUtils.getMEName(lparMEP) 
				+ ", targetCEC = " + MEUtils.getMEName(targetHostMEP) + ", sourceCEC = "
				+ MEUtils.getMEName(sourceHostMEP);
		if (logger.isLoggable(Level.FINEST)) 
		{
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
					"Just before call to apiData.validateRemoteRestart for " + apiParameters);
		}
		// The target CEC is identified by its MTMS rather than its name. The source host is used
		// only in the log text, and any VSMException from this call reaches the caller.
		PropertySet<LPARMigrationProperty> validationResults = apiData
				.validateRemoteRestart(MEUtils.getMTMS(targetHostMEP), MEUtils.getMEName(lparMEP),
					propertySet);
		boolean returnValue = RemoteRestartRestartBean.isRemoteRestartValidationSuccessful(validationResults);
		if (logger.isLoggable(Level.FINEST)) 
		{
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "validateRemoteRestart successful = "
				+ returnValue + " for " + apiParameters);
		}
		logger.exiting(CLASSNAME, METHODNAME, parameters + " returning " + returnValue);
		return returnValue;
	}
	
	/**
	 * Queries the reserved storage device properties for a partition and returns the
	 * DEVICE_DESCRIPTION value, or null when there is none. The RC value is read only to be
	 * included in the FINEST trace.
	 */
	private static String getRSDeviceDesc(String partitionName, APIData apiData) 
			throws VSMException {
		String METHODNAME = "getRSDeviceDesc";
		String returnValue = null;
		String apiParameters = " partitionName = " + partitionName;
		logger.entering(CLASSNAME, METHODNAME, apiParameters);
		try {
			PropertySet<RSDeviceDescProperty> rsDevDescPropertySet = apiData.queryRSDeviceDesc(partitionName);
			returnValue = getStringValueForRSDeviceDescProperty(rsDevDescPropertySet,
					RSDeviceDescProperty.DEVICE_DESCRIPTION);
			String rc = String.valueOf((Object) rsDevDescPropertySet.getValue(RSDeviceDescProperty.RC));
			if (logger.isLoggable(Level.FINEST)) 
			{
				logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "For " + apiParameters +
					" RC = " + rc + " RSD device description = [" + returnValue + "]");
			}
		} catch (VSMException e) {
			String msg = "Exception when calling queryRSDeviceDesc for " + apiParameters +
					" Exception: ";
			logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, msg, e);
			// The exception is logged at SEVERE here and rethrown, so validateRemoteRestart logs
			// the same failure again at WARNING.
			throw e;
		}
		logger.exiting(CLASSNAME, METHODNAME, apiParameters + " returning " + returnValue); 
		return returnValue;
	}

	/**
	 * Returns the property's value unchanged as a String: a non-null value is appended to an empty
	 * string, and null stays null. The value must be a String, since it is cast without a check.
	 */
	private static String getStringValueForRSDeviceDescProperty(
			PropertySet<RSDeviceDescProperty> rsDeviceDescProps, RSDeviceDescProperty prop) {
		final String stringValue = (String)rsDeviceDescProps.getValue(prop);
		String returnValue = "";
		if (null != stringValue) {
			returnValue += stringValue;
		} else {
			returnValue = null;
		}
		return returnValue;
	}
}

package com.ibm.vmcontrol.rf.power.remoterestart;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.caching.ResourceCachingException;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.Services;
import com.ibm.vmcontrol.rf.power.remoterestart.task.RemoteRestartTaskBean;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;
import com.ibm.vmcontrol.rf.power.utilities.RscUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Static, process-wide registry for remote restart. It holds source-side tasks keyed by lpar name
 * and id, and deployed volume names keyed by lpar OID. It also translates state strings into the
 * integer RemoteRestartStatus property. There are two vocabularies: task states in the first block
 * of constants, and status strings from STATUS_REMOTE_RESTART_INVALID on.
 */
public class RemoteRestartMap {
	
	// Source lpar is remote restarting
	public static String SOURCE_REMOTE_RESTARTING = "Source Remote Restarting";

	// Source lpar remote restart is pending
	public static String SOURCE_REMOTE_RESTART_PENDING = "Source Remote Restart Pending";
	
	// Source cleanup is successful
	public static String SOURCE_CLEANUP_SUCCESSFUL = "Source Remote Restart Cleanup Successful";
	
	// Source cleanup failed
	public static String SOURCE_CLEANUP_FAILED = "Source Remote Restart Cleanup Failed";
	
	// Newly discovered
	public static String SOURCE_DISCOVERED= "Source Newly Discovered";

	// Source recovery was successful
	public static String SOURCE_RECOVER_SUCCESSFUL = "Source Remote Restart Recover Successful";
	
	// Source recovery failed
	public static String SOURCE_RECOVER_FAILED = "Source Remote Restart Recover Failed";
	
	// Source Cleanup has started
	public static String SOURCE_CLEANUP_STARTED = "Source Remote Restart Cleanup Started";
	
	// Source Side Remote Restart Failed
	public static String SOURCE_REMOTE_RESTART_FAILED = "Source Remote Restart Failed";
	
	// Source Recover has started
	public static String SOURCE_RECOVER_STARTED = "Source Remote Restart Recover Started";
	
	// Lpar has been remote restarted
	public static String RESTARTED = "Remote Restarted";
	
	// Lpar can be remote restarted
	public static String REMOTE_RESTARTABLE = "Remote Restartable";
	
	// remote restart invalid
	public static String REMOTE_RESTART_INVALID = "Invalid";
	
	// Reserved storage device update failed with override
	public static String REMOTE_RESTART_FAILED_UPDATE = "Reserved Storage Device Update Failed With Override";
	
	// Remote Restart States used to populate the LPAR property RemoteRestartStatus
	public static String STATUS_REMOTE_RESTART_INVALID = "Remote Restart Invalid";
	/**
	 * Status strings are matched case-insensitively in setRemoteRestartStatus(ResourceInstance,
	 * String), which maps them to codes 0 through 8. Some share text with the task states above,
	 * for example "Remote Restartable"; others differ, for example "Invalid" versus "Remote
	 * Restart Invalid".
	 */
	public static String STATUS_SOURCE_REMOTE_RESTARTING = "Source Remote Restarting";
	public static String STATUS_DESTINATION_REMOTE_RESTARTING = "Destination Remote Restarting";
	public static String STATUS_REMOTE_RESTARTABLE= "Remote Restartable";
	public static String STATUS_REMOTE_RESTARTED= "Remote Restarted";
	public static String STATUS_RESERVE_STORAGE_DEVICE_UPDATE_FAILED = "Reserve Storage Device Update Failed";
	public static String STATUS_FORCE_SOURCE_SIDE_REMOTE_RESTART = "Force Source Side Remote Restart";
	public static String STATUS_PROFILE_RESTORED = "Profile Restored";	
	public static String STATUS_CLEANUP_FAILED = "Cleanup Failed";
	public static String STATUS_REMOTE_RESTART_REMOVE_PROP = "Remote Restart Remove Prop";
	
	/**
	 * Each single get, put or remove is atomic, but a sequence of calls on this map is not.
	 */
	private static Map<String, RemoteRestartTaskBean> taskMap = Collections.synchronizedMap(new HashMap<String, RemoteRestartTaskBean>());
	
	/**
	 * Keyed by lpar OID, with the deployed volume name as the value.
	 */
	private static Map<Long, String> deployMap = Collections.synchronizedMap(new LRUHashMap<Long, String>(400));
	
	private static final String CLASSNAME = RemoteRestartMap.class.getName();
	private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME),"Power");

	// Get, Set and Remove methods for the taskMap
	protected static void addTaskToMap(String lparName, String lparId, RemoteRestartTaskBean task) {
		// The key is name and id joined by a slash, for example "lp1" and "5" give "lp1/5". Adding
		// again for the same pair replaces the earlier task.
		taskMap.put((lparName + "/" + lparId), task);
	}

	protected static RemoteRestartTaskBean getTaskFromMap(String lparName, String lparId) {
		return taskMap.get(lparName + "/" + lparId);
	}
	
	protected static RemoteRestartTaskBean removeTaskFromMap(String lparName, String lparId) {
		return taskMap.remove(lparName + "/" + lparId);
	}
	
	/*
	 * This method initializes a new Remote Restart Task with a Lpar name, lpar id and a state.
	 * The task is added to a local hashMap
	 */
	public static boolean addTask(String lparName, String lparId,String primaryViosName, String secondaryViosName,String state) {
		if (logger.isLoggable(Level.FINEST))
			logger.finest("Adding Remote Restart Task For Lpar:"+lparName+", Lpar ID:" +lparId +", Primary Vios: " +primaryViosName+", Secondary VIOS:" + secondaryViosName+", with a state:"+state);
		RemoteRestartTaskBean task;
		
		// An empty secondary VIOS name is stored as null, so readers only need to test for null.
		if ((secondaryViosName != null) && (!secondaryViosName.equals(""))) {
			task = new RemoteRestartTaskBean(lparName, lparId, primaryViosName,secondaryViosName,state);	
		} else {
			// secondary vios is null
			task = new RemoteRestartTaskBean(lparName, lparId, primaryViosName,null,state);
		}
		// add task to hash map
		addTaskToMap(lparName, lparId, task);
		return true;
	}
	
	/*
	 * This method retrieves the Remote Restart Source side state for a lpar
	 */
	public static String getState(String lparName, String lparId) {
		
		RemoteRestartTaskBean task = getTaskFromMap(lparName, lparId);
		if (logger.isLoggable(Level.FINEST))
			logger.finest("Getting Restart Task State For Lpar:"+lparName);
		if (task != null) {
			return task.getState();
		} else {
			// Returns an empty string rather than null when no task exists for this lpar.
			return "";
		}
	}
	
	/*
	 * This method sets the remote restart state for a source side lpar.
	 */
	public static void setState(String lparName, String lparId,String state) {
		
		if (logger.isLoggable(Level.FINEST))
			logger.finest("Setting Restart Task State For Lpar:"+lparName+", as State: "+state); 
		
		// The bean is replaced rather than modified, keeping both VIOS names and changing only the
		// state. A task must already exist for this lpar.
		RemoteRestartTaskBean task = removeTaskFromMap (lparName, lparId);
		RemoteRestartTaskBean newTask;
		
		if (task.getSecondaryViosName() == null) {
			newTask = new RemoteRestartTaskBean(task.getLparName(), task.getLparId(),task.getPrimaryViosName(),null, state);
		} else {
			newTask = new RemoteRestartTaskBean(task.getLparName(), task.getLparId(),task.getPrimaryViosName(),task.getSecondaryViosName(), state);
		}
		addTaskToMap(lparName, lparId,newTask);
		
	}
	
	/*
	 * This method determines if a Remote Restart task exists for a given lpar(Name,ID)
	 */
	public static boolean hasTask(String lparName, String lparId) {
		if (getTaskFromMap(lparName, lparId) != null) {
			return true;
		} else {
			return false;
		}
	}
	
	/* 
	 * This methods returns, truncated to whole seconds, the time that the source lpar has been in the same state.
	 * Result will be in seconds.
	 */
	public static Long getElapsedStateTime(String lparName, String lparId) {
		
		// Expects a task to exist for this lpar.
		RemoteRestartTaskBean task = getTaskFromMap(lparName, lparId);
		
		Long startTime = task.getStartTime();
		Long elapsedTime = System.currentTimeMillis()- startTime;
		// Integer division truncates, for example 2999 ms elapsed gives 2 seconds.
		elapsedTime = elapsedTime/1000L;
		
		return elapsedTime;
	}
	
	/*
	 * Gets task specific source lpar primary vios name
	 */
	public static String getPrimaryViosName(String lparName, String lparId) {
		
		// Expects a task to exist for this lpar.
		RemoteRestartTaskBean task = getTaskFromMap(lparName, lparId);
		return task.getPrimaryViosName();
	}
	

	/*
	 * Gets task specific secondary vios name
	 */
	public static String getSecondaryViosName(String lparName, String lparId) {
		final String METHODNAME = "getSecondaryViosName";
		if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME,METHODNAME);
			
		RemoteRestartTaskBean task = getTaskFromMap(lparName, lparId);
		
		if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME,METHODNAME);
		return task.getSecondaryViosName();
	}
	
	/**
	 * Set the LPAR property RemoteRestartStatus.
	 * @param lparName The lpar name
	 * @param state The new remote restart state
	 */
	public static void setRemoteRestartStatus(String lparName, String state) {
		final String METHODNAME = "setRemoteRestartStatus";
		if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, METHODNAME);
		
		// The name lookup can return null. In that case only a warning is logged and nothing is
		// thrown.
		IManageableEndpoint lparMEP = MEUtils.getLparByName(lparName);
		
		try {
			if (lparMEP != null)
				setRemoteRestartStatus(RscUtils.getResource(lparMEP), state);
			else {
				if (logger.isLoggable(Level.WARNING)) 
					logger.logp(Level.WARNING, CLASSNAME,METHODNAME,
							"Unable to set the remote restart status on lpar " + lparName + ", unable to find LPAR MEP.");
			}
		} catch (Exception e) {
			// Catches every exception, so callers of this overload never see a failure.
			logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Unable to set the remote restart status on lpar " + lparName, e);
		}
		
		if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, METHODNAME);
	}
	
	/**
	 * Set the LPAR property RemoteRestartStatus.
	 * @param lparMep The lpar MEP
	 * @param state The new remote restart state
	 */
	public static void setRemoteRestartStatus(IManageableEndpoint lparMep, String state) {
		final String METHODNAME = "setRemoteRestartStatus";
		if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, METHODNAME);
		
		try {
			// Update the remote restart status
			setRemoteRestartStatus(RscUtils.getResource(lparMep), state);
		} catch (VSMException e) {
			logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Unable to set the remote restart status on lpar " + lparMep.getObjectID(), e);
		}
		
		if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, METHODNAME);
	}
	
	/**
	 * Set the LPAR property RemoteRestartStatus.
	 * @param lparOid The lpar OID
	 * @param state The new remote restart state
	 */
	public static void setRemoteRestartStatus(Long lparOid, String state) {
		final String METHODNAME = "setRemoteRestartStatus";
		if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, METHODNAME);
		
		try {
			setRemoteRestartStatus(RscUtils.getResource(MEUtils.getTargetMEP(lparOid.longValue())), state);
		} catch (VSMException e) {
			logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Unable to set the remote restart status on lpar " + lparOid, e);
		}
		
		if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, METHODNAME);
	}
	
	/**
	 * Set the LPAR property RemoteRestartStatus.
	 * @param server The lpar resource
	 * @param state The new remote restart state
	 */
	public static void setRemoteRestartStatus(ResourceInstance server, String state) {
		final String METHODNAME = "setRemoteRestartStatus";
		if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, METHODNAME);
		try {
			// Hosts and VIOS partitions never receive a RemoteRestartStatus property.
			if(RscUtils.isHost(server) || RscUtils.isVIOS(server)){
				if (logger.isLoggable(Level.FINEST))
					logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
							"Cannot set the RR state on hosts or VIOSs. Lpar = " + server.getResourceName());
				return;
			}
			
			// Both a null reference and the literal text "null" leave the property untouched.
			if(state == null || state.equalsIgnoreCase("null")) {
				if (logger.isLoggable(Level.FINEST))
					logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
							"Cannot set the RR state to null");
				
				return;
			}
				
			
			if (logger.isLoggable(Level.FINEST))
				logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
						"Setting server " + server.getResourceName() +
						" to RR State " + state);
			
			// Mapping: Invalid 0, source restarting 1, destination restarting 2, restartable 3,
			// restarted 4, storage update failed 5, force source side 6, profile restored 7,
			// cleanup failed 8. A state matching none of these leaves the property unchanged, but
			// the resource is still sent to changeResource.
			if (state.equalsIgnoreCase(STATUS_REMOTE_RESTART_INVALID)) {
				server.setProperty(new Property("RemoteRestartStatus", Integer.valueOf(0), 10));
			} else if (state.equalsIgnoreCase(STATUS_SOURCE_REMOTE_RESTARTING)) {
				server.setProperty(new Property("RemoteRestartStatus", Integer.valueOf(1), 10));
			} else if (state.equalsIgnoreCase(STATUS_DESTINATION_REMOTE_RESTARTING)) {
				server.setProperty(new Property("RemoteRestartStatus", Integer.valueOf(2), 10));
			} else if(state.equalsIgnoreCase(STATUS_REMOTE_RESTARTABLE)){
				server.setProperty(new Property("RemoteRestartStatus", Integer.valueOf(3),10));
			} else if (state.equalsIgnoreCase(STATUS_REMOTE_RESTARTED)) {
				server.setProperty(new Property("RemoteRestartStatus", Integer.valueOf(4), 10));
			} else if (state.equalsIgnoreCase(STATUS_RESERVE_STORAGE_DEVICE_UPDATE_FAILED)) {
				server.setProperty(new Property("RemoteRestartStatus", Integer.valueOf(5),10));
			} else if (state.equalsIgnoreCase(STATUS_FORCE_SOURCE_SIDE_REMOTE_RESTART)) {
				server.setProperty(new Property("RemoteRestartStatus", Integer.valueOf(6),10));
			} else if (state.equalsIgnoreCase(STATUS_PROFILE_RESTORED)) { 
				server.setProperty(new Property("RemoteRestartStatus", Integer.valueOf(7),10));
			} else if (state.equalsIgnoreCase(STATUS_CLEANUP_FAILED)) {
				server.setProperty(new Property("RemoteRestartStatus", Integer.valueOf(8),10));
			} else if (state.equalsIgnoreCase(STATUS_REMOTE_RESTART_REMOVE_PROP)) {
				// Just delete the remote restart status
				server.setProperty(new Property("RemoteRestartStatus", null, 10));
			}
			
			// Send the updated resource instance to rscmgr
			Services.getRCS().changeResource(server);
			
		} catch (ResourceCollectionException ex) {
			
			if (logger.isLoggable(Level.WARNING)) 
				logger.logp(Level.WARNING, CLASSNAME,
						METHODNAME,
						"Resource exception when trying to set RemoteRestartStatus property. " +
						"VS:" + server.getResourceName() + ", State:"+state + ". ");
		} catch (ResourceCachingException e) {
			if (logger.isLoggable(Level.WARNING)) 
				logger.logp(Level.WARNING, CLASSNAME,
						METHODNAME,
						"Resource exception when trying to set RemoteRestartStatus property. " +
						"VS:" + server.getResourceName() + ", State:"+state + ". ");
		} 
		if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME,METHODNAME);
	}
	
	// This method takes a remote restart state and converts it to the matching RemoteRestartStatus string
	public static String getRemoteRestartStatusStringFromState(String state) {
		final String METHODNAME = "getRemoteRestartStatusStringFromState";
		if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, METHODNAME, state);
		
		// The literal text "null" maps to a null status, which setRemoteRestartStatus then
		// ignores.
		if (state.equalsIgnoreCase("null")) {
			return null;
		}
		
		// Only five task states have a status equivalent. Any other state is logged and reported
		// as STATUS_REMOTE_RESTART_INVALID, for example "Invalid" gives "Remote Restart Invalid",
		// which is stored as code 0.
		if(state.equalsIgnoreCase(REMOTE_RESTART_INVALID)){
			return STATUS_REMOTE_RESTART_INVALID;
		} else if (state.equalsIgnoreCase(SOURCE_REMOTE_RESTARTING)) {
			return STATUS_SOURCE_REMOTE_RESTARTING;
		} else if(state.equalsIgnoreCase(REMOTE_RESTARTABLE)){
			return STATUS_REMOTE_RESTARTABLE;
		} else if (state.equalsIgnoreCase(RESTARTED)) {
			return STATUS_REMOTE_RESTARTED;
		} else if (state.equalsIgnoreCase(REMOTE_RESTART_FAILED_UPDATE)) {
			return STATUS_RESERVE_STORAGE_DEVICE_UPDATE_FAILED;
		} 
		
		if (logger.isLoggable(Level.WARNING)) 
			logger.logp(Level.WARNING, CLASSNAME, METHODNAME,
					"Unable to determine the remote restart state for the given state: " + state + "."); 
		if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, METHODNAME);
		return STATUS_REMOTE_RESTART_INVALID;
	}

	// This method marks a Lpar as using a remote restart volume.
	// Store the Lpar -> VolName in a local hash map
	public static void setLparUsesRsd(long lparOid, String volName) {
		
		final String METHODNAME = "setLparUsesRsd";
		if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME,METHODNAME);
		
		if (logger.isLoggable(Level.FINEST)) 
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
					"Entering LPAR:"+lparOid+", Volume:"+volName);
		
		// Overwrites any earlier volume for this OID. Storing an empty name makes isLparUsingRsd
		// return false.
		deployMap.put(lparOid, volName);
		if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME,METHODNAME);
	}
	
	// This method determines if a lpar is tied to a remote restart volume
	public static boolean isLparUsingRsd(long lparOid) {
		
		final String METHODNAME = "lparUsingRsd";
		if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME,METHODNAME);
		
		String volName = deployMap.get(lparOid);
		if (logger.isLoggable(Level.FINEST))
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
					"Fetching RSD for LPAR:"+lparOid+", found Volume:"+volName);
		
		if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME,METHODNAME);
		
		// A missing entry and an empty volume name both count as not using a volume.
		if (volName != null && !(volName.equalsIgnoreCase("") )) {
			return true;
		} else {
			return false;
		}
	}
	
	// This method returns the volume name which has been deployed for the lpar identified by oid.
	public static String getRsdForLpar(long lparOid) {
		final String METHODNAME = "lparUsingRsd";
		if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME,METHODNAME);
		
		String volName = deployMap.get(lparOid);
		if (logger.isLoggable(Level.FINEST))
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
					"Fetching RSD for LPAR:"+lparOid+", found Volume:"+volName);
		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME,METHODNAME);
		// Never returns null. A missing or empty entry gives an empty string.
		if (volName != null && !(volName.equalsIgnoreCase("") )) {
			return volName;
		} else {
			return "";
		}
	}
}

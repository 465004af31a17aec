/*
 * Tracks each server taking part in mobility tasks and decides whether it may serve as the source
 * or target of another task. Hosts are shared through two static caches, keyed by OID and by
 * normalized MTMS and guarded by the class lock. A task obtains a host through getHost, which
 * registers it, and the host leaves both caches once its last registration is removed. Per host,
 * source and target task maps keyed by VS OID are guarded by the instance lock and drive
 * canBeSource, canBeTarget and hasMaxTasks, whose limits come from the subclass. The remaining
 * methods delegate to a per-host mover service partition selector.
 */
package com.ibm.vmcontrol.rf.power.mobility;

import com.ibm.director.im.common.dcm.ResourceManager;
import com.ibm.director.im.common.exceptions.ResourceNotFoundException;
import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.utilities.RscUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

@Copyright("""


Licensed Materials - Property of Sample Vendor

(C) Copyright Sample Vendor 2013 All Rights Reserved.

US Government Users Restricted Rights - Use, duplication or
disclosure restricted by GSA ADP Schedule Contract with
Sample Vendor


""")
public abstract class MobilityHost {
	
	private static final String CLASSNAME = MobilityHost.class.getName();
	private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME),"Power");

	/**
	 * Both maps hold the same host objects: entries are added together in getHost and removed
	 * together in unregister, and only there.
	 */
	private static final Map<Long, MobilityHost> s_hostsByOID = new HashMap<Long, MobilityHost>();
	private static final Map<String, MobilityHost> s_hostsByMTMS = new HashMap<String, MobilityHost>();

	/**
	 * Returns the cached host for oid or, on first use, asks the task to build one and caches it
	 * under the OID and its normalized MTMS. Either way the task is registered, all under the
	 * class lock, so two tasks asking for the same new OID share one instance. Each call adds one
	 * registration, which a later unregister must balance before the host leaves the caches. A
	 * VSMException from the factory propagates before anything is cached.
	 */
	public static MobilityHost getHost(long oid, IMobilityTask task) throws VSMException {
			
		String methodName = "getHost(oid,IMobilityTask)";
		if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME,methodName);

		MobilityHost host = null;
		synchronized(MobilityHost.class) {
			host = s_hostsByOID.get(oid);
			if (host == null) {
				host = task.newMobilityHost(oid);
				s_hostsByOID.put(oid, host);
				s_hostsByMTMS.put(normalizeMTMS(host.getMTMS()), host);
			}
			host.register(task);
		}

		if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME,methodName);
		return host;
	}

	/**
	 * Finds a cached host by MTMS in any of its separator forms; returns null when no registered
	 * task currently uses that host.
	 */
	public static MobilityHost getHost(String MTMS) {
			
		String methodName = "getHost(String)";
		if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME,methodName);

		MobilityHost host = null;
		synchronized(MobilityHost.class) {
			host = s_hostsByMTMS.get(normalizeMTMS(MTMS));
		}

		if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME,methodName);
		return host;
	}

	/**
	 * Maps '-' and '*' to '.' so differently written values match, e.g. "1234-ABC*5678" becomes
	 * "1234.ABC.5678"; a null argument throws NullPointerException.
	 */
	public static String normalizeMTMS(String MTMS) {
		return MTMS.replace('-','.').replace('*','.');
	}

	
	private long m_oid;
	private ResourceInstance m_host;
	private String m_mtms;
	/**
	 * Registrations from getHost; the host stays cached while this list is non-empty. Guarded by
	 * the class lock, not the instance lock.
	 */
	private List<IMobilityTask> m_tasks;
	/**
	 * Tasks using this host as source, keyed by VS OID, so a second task for the same VS replaces
	 * the first. Guarded by the instance lock.
	 */
	private Map<Long,IMobilityTask> m_sourceTasks;
	private Map<Long,IMobilityTask> m_targetTasks;
	/**
	 * Messages collected by summary and logged by dumpSummary; nothing here clears them.
	 */
	private List<String> m_summary;
	protected MoverServicePartitionSelector m_mspSelector;  // protected for subclass reference 

	/**
	 * Creates the task collections first, then resolves the server resource, reads its MTMS and
	 * builds the selector. A missing resource is logged and rethrown as VSMException, so no partly
	 * built host is returned.
	 */
	public MobilityHost(long oid) throws VSMException {
		String methodName = "MobilityHost()";
		if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME,methodName);
		
		m_oid = oid;
		m_tasks = new ArrayList<IMobilityTask>();
		m_sourceTasks = new HashMap<Long,IMobilityTask>();
		m_targetTasks = new HashMap<Long,IMobilityTask>();
		m_summary = new ArrayList<String>();
		
		try {
			m_host = ResourceManager.getResource("Server",m_oid);
			m_mtms = RscUtils.getMTMS(m_host);
			m_mspSelector = new MoverServicePartitionSelector(m_mtms); // each host maintains its own selection and load distribution
		} catch (ResourceNotFoundException rnfe) {
			if (logger.isLoggable(Level.SEVERE)) logger.logp(Level.SEVERE,CLASSNAME,methodName,"##### Unexpected excepton:",rnfe);
			throw new VSMException(rnfe.getLocalizedMessage());
		}
		
		if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME,methodName);
	}

	public long getOID() {
		return m_oid;
	}

	public String getGUID() {
		return ResourceManager.getProperty(m_host,"Guid");
	}
	
	public ResourceInstance getHost() {
		return m_host;
	}

	public String getDisplayName() {
		return ResourceManager.getDisplayableName(m_host);
	}

	public String getMTMS() {
		return m_mtms;
	}

	/**
	 * getHost already holds the class lock when it calls this; the monitor is reentrant, so the
	 * nested acquisition proceeds.
	 */
	private void register(IMobilityTask task) {
		String methodName = "register";
		if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME,methodName);
		
		synchronized(MobilityHost.class) {
			m_tasks.add(task);
		}
		
		if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME,methodName);
	}
	
	/**
	 * Removes one occurrence of the task and, when none remain, drops this host from both caches,
	 * so the next getHost for the OID builds a fresh host with empty task maps.
	 */
	public void unregister(IMobilityTask task) {
		String methodName = "unregister";
		if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME,methodName);
		
		synchronized(MobilityHost.class) {
			m_tasks.remove(task);
			if (m_tasks.isEmpty()) {
				s_hostsByOID.remove(m_oid);
				s_hostsByMTMS.remove(normalizeMTMS(m_mtms));
			}
		}
		
		if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME,methodName);
	}
	
	/**
	 * Decides whether this host is at its concurrency limit for a task like the one given. A
	 * positive override caps the task map of the role the host currently plays; otherwise current
	 * tasks are counted by type and compared with the subclass limits for the task's kind.
	 * Example: limits 8 total, 4 active, 2 inactive, with three active relocates and one active
	 * suspend running; for an active task the total 4 is not 8 but activeCount 4 equals 4, so
	 * true; for an inactive task inactiveCount 0 is not 2, so false.
	 */
	public boolean hasMaxTasks(IMobilityTask task) {
		String methodName = "hasMaxTasks";
		if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME,methodName);
		
		boolean max = false;
		int maxTasksOverride = getMaxTasksOverride();
		// Zero or a negative override falls through to the per-type limits.
		if (maxTasksOverride > 0) {
			// An override max value applies to the source or target task count regardless of task type.
			synchronized(this) {
				// A host with no source or target tasks satisfies neither condition, so it is not
				// at max under the override.
				if ((isSource() && (m_sourceTasks.size() == maxTasksOverride)) ||
					(isTarget() && (m_targetTasks.size() == maxTasksOverride))) {
					max = true;
					if (logger.isLoggable(Level.FINE)) logger.logp(Level.FINE,CLASSNAME,methodName,"##### host="+getDisplayName()+" oid="+getOID()+" is at max concurrent tasks="+maxTasksOverride);
				}
			}
		} else {
			// Get the current number of tasks by type.
			// - activeCount & inactiveCount are only counted for relocate/suspend/resume tasks.
			int relocateCount = 0;
			int suspendResumeCount = 0;
			int activeCount = 0;
			int inactiveCount = 0;
			int remoteRestartCount = 0;
			// getCurrentTasks returns a copy of the source map if the host is a source, else of
			// the target map, so only tasks in the current role are counted, from a copy taken
			// under the instance lock.
			for (IMobilityTask mobilityTask : getCurrentTasks()) {
				switch (mobilityTask.getTaskType()) {
					case Relocate:
						relocateCount++;
						if (mobilityTask.isVsActive()) {
							activeCount++;
						} else {
							inactiveCount++;
						}
						break;
					case SuspendResume:
						suspendResumeCount++;
						if (mobilityTask.isVsActive()) {
							activeCount++;
						} else {
							inactiveCount++;
						}
						break;
					case RemoteRestart:
						remoteRestartCount++;
						break;
				}
			}
			if (logger.isLoggable(Level.FINE)) logger.logp(Level.FINE,CLASSNAME,methodName,"##### host="+getDisplayName()+" oid="+getOID()+
					" relocate="+relocateCount+" suspend/resume="+suspendResumeCount+
					" active="+activeCount+" inactive="+inactiveCount+" remoterestart="+remoteRestartCount+
					" task type="+task.getTaskType()+" task active="+task.isVsActive()+
					" relocateSuspendResumeMax="+getMaxRelocateSuspendResumeTasks()+
					" activeMax="+getMaxActiveRelocateSuspendResumeTasks()+
					" inactiveMax="+getMaxInactiveRelocateSuspendResumeTasks()+
					" remoteRestartMax="+getMaxRemoteRestartTasks());
			
			// Based on the type of task & current count, determine if at max for host.
			// - For the host to be considered as being at maximum, we need total relocate/suspend/resume tasks
			//   to be at max; or, the number of active relocate/suspend/resume tasks to be at the max; or,
			//   the number of inactive relocate/suspend/resume tasks to be at the max, depending on
			//   whether the VS in the task is active or inactive;
			//   or, the total number of remote restart tasks to be at max.
			switch (task.getTaskType()) {
				case Relocate:
				case SuspendResume:
					if (relocateCount+suspendResumeCount == getMaxRelocateSuspendResumeTasks()) {
						max = true;
						if (logger.isLoggable(Level.FINE)) logger.logp(Level.FINE,CLASSNAME,methodName,"##### host="+getDisplayName()+" oid="+getOID()+
								" is at max concurrent tasks; relocate/suspend/resume="+(relocateCount+suspendResumeCount));
						
					} else if (task.isVsActive()) {
						if (activeCount == getMaxActiveRelocateSuspendResumeTasks()) {
							max = true;
							if (logger.isLoggable(Level.FINE)) logger.logp(Level.FINE,CLASSNAME,methodName,"##### host="+getDisplayName()+" oid="+getOID()+
									" is at max concurrent active relocate/suspend/resume tasks="+activeCount+
									" activeMax="+getMaxActiveRelocateSuspendResumeTasks());
						}
					} else {
						if (inactiveCount == getMaxInactiveRelocateSuspendResumeTasks()) {
							max = true;
							if (logger.isLoggable(Level.FINE)) logger.logp(Level.FINE,CLASSNAME,methodName,"##### host="+getDisplayName()+" oid="+getOID()+
									" is at max concurrent inactive relocate/suspend/resume tasks="+inactiveCount+
									" inactiveMax="+getMaxInactiveRelocateSuspendResumeTasks());
						}
					}
					break;
				case RemoteRestart:
					// Remote restart compares only its own total, so running relocate or
					// suspend/resume tasks never make the host full for it.
					if (remoteRestartCount == getMaxRemoteRestartTasks()) {
						max = true;
						if (logger.isLoggable(Level.FINE)) logger.logp(Level.FINE,CLASSNAME,methodName,"##### host="+getDisplayName()+" oid="+getOID()+
								" is at max concurrent remoteRestart tasks="+remoteRestartCount+
								" remoteRestartMax="+getMaxRemoteRestartTasks());
					}
					break;
			}
		}

		if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME,methodName,max);
		return max;
	}
	
	/**
	 * True while at least one task uses this host as source; read under the instance lock that
	 * startSource and endSource also take.
	 */
	public boolean isSource() {
		String methodName = "isSource";
		if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME,methodName,m_sourceTasks.size());
		
		boolean source = false;
		synchronized(this) {
			source = !m_sourceTasks.isEmpty();
		}
				
		if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME,methodName,source);
		return source;
	}
	
	/**
	 * Returns a new list copied under the instance lock, so callers may iterate while tasks start
	 * and end; the order follows the HashMap and is unspecified.
	 */
	public List<IMobilityTask> getSourceTasks() {
		String methodName = "getSourceTasks";
		if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME,methodName,m_sourceTasks.size());
		
		List<IMobilityTask> tasks = null;
		synchronized(this) {
			tasks = new ArrayList<IMobilityTask>(m_sourceTasks.size());
			tasks.addAll(m_sourceTasks.values());
		}
				
		if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME,methodName);
		return tasks;
	}
	
	public boolean isTarget() {
		String methodName = "isTarget";
		if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME,methodName,m_targetTasks.size());
		
		boolean target = false;
		synchronized(this) {
			target = !m_targetTasks.isEmpty();
		}
				
		if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME,methodName,target);
		return target;
	}
	
	/**
	 * Same copy semantics as getSourceTasks, for the target map.
	 */
	public List<IMobilityTask> getTargetTasks() {
		String methodName = "getTargetTasks";
		if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME,methodName,m_targetTasks.size());
		
		List<IMobilityTask> tasks = null;
		synchronized(this) {
			tasks = new ArrayList<IMobilityTask>(m_targetTasks.size());
			tasks.addAll(m_targetTasks.values());
		}
				
		if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME,methodName);
		return tasks;
	}
	
	/**
	 * If both maps hold tasks only the source tasks are returned; with neither, an empty list.
	 */
	public List<IMobilityTask> getCurrentTasks() {
		String methodName = "getCurrentTasks";
		if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME,methodName);
		
		List<IMobilityTask> tasks = null;
		synchronized(this) {
			if (isSource()) {
				tasks = getSourceTasks();
			} else if (isTarget()) {
				tasks = getTargetTasks();
			} else {
				tasks = new ArrayList<IMobilityTask>(0);
			}
		}

		if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME,methodName);
		return tasks;
	}
	
	/**
	 * A host may be a source only while it is not a target and hasMaxTasks reports room;
	 * hasMaxTasks re-enters the instance lock held here. The answer is not a reservation: the lock
	 * is released before returning, so the maps can change before startSource records the task.
	 */
	public boolean canBeSource(IMobilityTask task) {
		String methodName = "canBeSource";
		if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME,methodName);
		
		boolean source = false;
		synchronized(this) {
			source = !isTarget() && !hasMaxTasks(task);
		}
		// isTarget is re-read outside the lock, so this message covers only the case where the
		// role, not the task limit, blocked the host.
		if (logger.isLoggable(Level.FINE) && !source && isTarget()) {
			logger.logp(Level.FINE,CLASSNAME,methodName,"##### host="+getDisplayName()+" oid="+getOID()+" is currently the target of a task; so can not be a source");
		}
		
		if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME,methodName,source);
		return source;
	}
	
	/**
	 * Mirror of canBeSource: a host acting as source cannot be a target, so through these checks
	 * one host never holds both roles.
	 */
	public boolean canBeTarget(IMobilityTask task) {
		String methodName = "canBeTarget";
		if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME,methodName);
		
		boolean target = false;
		synchronized(this) {
			target = !isSource() && !hasMaxTasks(task);
		}
		if (logger.isLoggable(Level.FINE) && !target && isSource()) {
			logger.logp(Level.FINE,CLASSNAME,methodName,"##### host="+getDisplayName()+" oid="+getOID()+" is currently the source of a task; so can not be a target");
		}
		
		if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME,methodName,target);
		return target;
	}

	/**
	 * Records the task under its VS OID without consulting canBeSource; that check is the caller's
	 * to make first.
	 */
	public void startSource(IMobilityTask task) {
		String methodName = "startSource";
		if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME,methodName);
		
		synchronized(this) {
			m_sourceTasks.put(task.getVsOID(),task);
		}

		if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME,methodName);
	}
	
	/**
	 * Removes the source entry and its registration together; with no entry for the VS OID nothing
	 * happens, so a repeated call does not unregister twice. unregister takes the class lock while
	 * the instance lock is held here, giving the order instance lock then class lock.
	 */
	public void endSource(IMobilityTask task) {
		String methodName = "endSource";
		if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME,methodName);
		
		synchronized(this) {
			if (m_sourceTasks.containsKey(task.getVsOID())) {
				m_sourceTasks.remove(task.getVsOID());
				unregister(task);
			}
		}

		if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME,methodName);
	}
	
	public void startTarget(IMobilityTask task) {
		String methodName = "startTarget";
		if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME,methodName);
		
		synchronized(this) {
			m_targetTasks.put(task.getVsOID(),task);
		}

		if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME,methodName);
	}
	
	/**
	 * Same as endSource for the target map, with the same lock order.
	 */
	public void endTarget(IMobilityTask task) {
		String methodName = "endTarget";
		if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME,methodName);
		
		synchronized(this) {
			if (m_targetTasks.containsKey(task.getVsOID())) {
				m_targetTasks.remove(task.getVsOID());
				unregister(task);
			}
		}

		if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME,methodName);
	}

    /**
     * Appends msg to this host's summary and returns it unchanged, so a caller can record and log
     * the same text in one expression; no lock is taken.
     */
    public String summary(String msg) {
    	m_summary.add(msg);
    	return msg;
    }
    
    /**
     * The flag only picks the label; nothing is written unless FINE logging is on, and the list is
     * kept, so later dumps repeat earlier messages.
     */
    public void dumpSummary(boolean isSource) {
		String methodName = "dumpSummary";
		if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME,methodName);
		
		if (!m_summary.isEmpty()) {
			if (logger.isLoggable(Level.FINE)) {
				String role = (isSource ? "Source" : "Target");
				logger.logp(Level.FINE,CLASSNAME,methodName,"##### "+role+" Host Summary: "+" host="+getDisplayName()+" hostOID="+getOID());
				for (String msg : m_summary) {
					logger.logp(Level.FINE,CLASSNAME,methodName,"   "+msg);
				}
    		}
    	}

		if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME,methodName);
    }

	/**
	 * Subclass limits for hasMaxTasks; a positive override replaces the four per-type limits.
	 */
	public abstract int getMaxTasksOverride();

	public abstract int getMaxRelocateSuspendResumeTasks();
	
	/**
	 * The active and inactive limits apply to relocate and suspend/resume tasks only, chosen by
	 * the new task's isVsActive.
	 */
	public abstract int getMaxActiveRelocateSuspendResumeTasks();
	
	public abstract int getMaxInactiveRelocateSuspendResumeTasks();
	
	public abstract int getMaxRemoteRestartTasks();

	
	//  The following methods wrap the MoverServicePartitionSelector, which balances
	//  relocations across the host's mover service partitions (MSPs).
	public abstract boolean buildMoverServicePartitions();


	// Registers the relocation with the selector and returns the selected MSP member.
	public String addRelocationToMoverServicePartitionSelector(long vsOid, long vsSize) {

		String methodName = "addRelocationToMoverServicePartitionSelector";
		if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME,methodName);

		// Each host owns its selector, so relocations are balanced per host; the VS OID given here
		// is the key removeRelocationFromMoverServicePartitionSelector later uses.
		String mspId_Mtms = m_mspSelector.addRelocationAndSelectMsp(vsOid, vsSize);
		
		if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME,methodName,mspId_Mtms);
		return mspId_Mtms;
    }
	
	/**
	 * Delegates to this host's selector with the same VS OID used when the relocation was added.
	 */
	public void removeRelocationFromMoverServicePartitionSelector (long vsOID)

	{
		String methodName = "removeRelocationFromMoverServicePartitionSelector";
		if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME,methodName);

		m_mspSelector.removeRelocation(vsOID);
		
		if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME,methodName);
	}
	

	/**
	 * Delegates to this host's selector for a further MSP choice for the VS OID.
	 */
	public String selectNextMoverServicePartition (long vsOID)
		
	{
		String methodName = "selectNextMoverServicePartition";
		if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME,methodName);

		String nextMsp = m_mspSelector.selectNextMsp(vsOID);
		
		if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME,methodName,nextMsp);
		return nextMsp;
	}
	

	/**
	 * True only when a selector exists and reports MSPs; the null check matters because subclasses
	 * can assign the protected field.
	 */
	public boolean hasValidMoverServicePartitionSelector () {  // convenience method to avoid 2 calls.
		
		String methodName = "hasValidMoverServicePartitionSelector";
		if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME,methodName);

		if (m_mspSelector != null && m_mspSelector.hasMsps()) {

			if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME,methodName,true);
			return true;
		}		
		
		if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME,methodName,false);
		return false;
	}

	
	/**
	 * Returns the selector's own result, keyed by string.
	 */
	public Map<String,IManageableEndpoint> getMoverServicePartitions()
	{
		String methodName = "getMoverServicePartitions";
		if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME,methodName);

		if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME,methodName);
		return m_mspSelector.getKnownMoverServicePartitions();
	}
	
	/**
	 * Delegates to the selector with the given endpoint map; the selector decides what it removes.
	 */
	public void removeInvalidMsps (Map<String,IManageableEndpoint> filterInvalidMspEndpoints)

	{
		String methodName = "filterInvalidMsps";
		if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME,methodName);

		m_mspSelector.removeInvalidMsps(filterInvalidMspEndpoints);
		
		if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME,methodName);
	}
	
}

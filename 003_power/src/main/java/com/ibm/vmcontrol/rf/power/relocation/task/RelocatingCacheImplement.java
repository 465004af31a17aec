/*
 * Wraps one PowerRelocationTaskSet as the relocation cache. It answers, by partition name and host
 * MTMS, whether a relocation is in progress, and it adds or clears tasks. After an update finds
 * tasks whose status is 7 or 10, it calls PowerUtilities.liteQuery on their source and target host
 * OIDs. Its own methods are not synchronized; each call into the task set takes that set's lock
 * separately.
 */
package com.ibm.vmcontrol.rf.power.relocation.task;

import com.ibm.vmcontrol.rf.power.IRelocatingCache;
import com.ibm.vmcontrol.rf.power.relocation.utilities.PowerUtilities;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class RelocatingCacheImplement implements IRelocatingCache{
	private PowerRelocationTaskSet taskSet = new PowerRelocationTaskSet();
	private final static String CLASS_NAME = RelocatingCacheImplement.class.getName();
    private static Logger logger = Logger.getLogger(RelocatingCacheImplement.class.getName());
    public RelocatingCacheImplement(){
		
	}
	/**
	 * Returns a new cache with its own empty task set, not one sharing this instance's tasks.
	 */
	public IRelocatingCache build() {
		return new RelocatingCacheImplement(); 
	}
	
	public PowerRelocationTaskSet getTaskSet(){
		return this.taskSet;
	}

	public void updateTaskByInstanceId(String id) {
		final String METHOD_NAME = "updateTaskByInstanceId(String)";
		logger.entering(CLASS_NAME, METHOD_NAME, id);
		PowerRelocationTaskInfo task = taskSet.updateTaskByInstanceId(id);
		taskSet.print();
		// A non-null task means its job check returned 7 or 10; when its status is also 7 or 10,
		// both of its hosts are refreshed, source first.
		if(task != null) {
			if(task.getStatus() == 7 || task.getStatus() == 10) {
			
				PowerUtilities.liteQuery(task.getSourceHostOid());
			
				PowerUtilities.liteQuery(task.getTargetHostOid());
				logger.logp(Level.FINEST, CLASS_NAME, METHOD_NAME, "in liteQuery " + task.getSourceHostOid());
				logger.logp(Level.FINEST, CLASS_NAME, METHOD_NAME, "in liteQuery " + task.getTargetHostOid());
			}
		}
		logger.exiting(CLASS_NAME, METHOD_NAME);
	}
	
	public PowerRelocationTaskInfo getTaskByLparNameAndMtms(String lparName,String targetHostMtms) {
		final String METHOD_NAME = "getTaskByLparNameAndMtms(String, String)";
		logger.entering(CLASS_NAME, METHOD_NAME, new Object[]{lparName,targetHostMtms});
		PowerRelocationTaskInfo task = taskSet.getTaskByLparNameAndMtms(lparName,targetHostMtms);
		taskSet.print();
		logger.exiting(CLASS_NAME, METHOD_NAME);
		if(task == null){
			logger.logp(Level.FINEST, CLASS_NAME, METHOD_NAME, "get null task in getTaskByLparNameAndMtms");
		}
		return task;
	}
	
	public void updateAllTasks() {
		final String METHOD_NAME = "updateAllTasks()";
		logger.entering(CLASS_NAME, METHOD_NAME);
		taskSet.print();
		List<Long> list = taskSet.updateAllTasks();
		// Each host OID appears once in the list even when several finished tasks share it, so
		// each host is refreshed at most once per pass.
		for(long oid : list) {
			PowerUtilities.liteQuery(oid);
			logger.logp(Level.FINEST, CLASS_NAME, METHOD_NAME, "in liteQuery " + oid);
		}
		logger.exiting(CLASS_NAME, METHOD_NAME);
	}

	@Override
	public boolean checkRelocating(String lparName,String targetHostMtms) {
		final String METHOD_NAME = "checkRelocating(String, String)";
		logger.entering(CLASS_NAME, METHOD_NAME, new Object[]{lparName,targetHostMtms});
		PowerRelocationTaskInfo task = taskSet.findTaskByMtmsAndLparName(lparName,targetHostMtms);
		if(task != null){
			logger.exiting(CLASS_NAME, METHOD_NAME);
			return true;
		}else{
			logger.exiting(CLASS_NAME, METHOD_NAME);
			return false;
		}
	}
	/**
	 * True while a task relocates the partition of that OID.
	 */
	@Override
	public boolean checkRelocating(long lparOID) {
		return taskSet.findTaskBySourceLparOid(lparOID) != null;
	}

	public boolean checkSourceRelocating(String lparName,String sourceHostMtms) {
		final String METHOD_NAME = "checkSourceRelocating(String, String)";
		logger.entering(CLASS_NAME, METHOD_NAME, new Object[]{lparName,sourceHostMtms});
		PowerRelocationTaskInfo task = taskSet.findTaskBySourceMtmsAndLparName(lparName,sourceHostMtms);
		if(task != null){
			logger.exiting(CLASS_NAME, METHOD_NAME);
			return true;
		}else{
			logger.exiting(CLASS_NAME, METHOD_NAME);
			return false;
		}
	}
	@Override
	public boolean checkRelocating(String hostMtms) {
		final String METHOD_NAME = "checkRelocating(String)";
		logger.entering(CLASS_NAME, METHOD_NAME, new Object[]{hostMtms});
		boolean ret = taskSet.checkTaskByMtms(hostMtms);
		if(logger.isLoggable(Level.FINEST))
			logger.logp(Level.FINEST, CLASS_NAME, METHOD_NAME, "check result is "+ret);
		logger.exiting(CLASS_NAME, METHOD_NAME);
		return ret;
	}


	@Override
	public int getRelocatingState(String lparName,String targetHostMtms) {
		final String METHOD_NAME = "getRelocatingState(String, String)";
		logger.entering(CLASS_NAME, METHOD_NAME, new Object[]{lparName,targetHostMtms});
		PowerRelocationTaskInfo task = taskSet.findTaskByMtmsAndLparName(lparName,targetHostMtms);
		if(task != null){
			logger.exiting(CLASS_NAME, METHOD_NAME);
			return task.getStatus();
		}else{
			logger.exiting(CLASS_NAME, METHOD_NAME);
			return -1;
		}
	}

	@Override
	public void clearRelocating(String lparName,String targetHostMtms) {
		final String METHOD_NAME = "clearRelocating(String, String)";
		logger.entering(CLASS_NAME, METHOD_NAME, new Object[]{lparName,targetHostMtms});
		PowerRelocationTaskInfo task = taskSet.findTaskByMtmsAndLparName(lparName,targetHostMtms);
		if(task != null){
			// Removing the task may also drop the CIM indication subscription if it was the last
			// task on its service.
			taskSet.remove(task);
		}
		logger.exiting(CLASS_NAME, METHOD_NAME);
	}

	public void addRelocating(PowerRelocationTaskInfo task) {
		final String METHOD_NAME = "addRelocating(PowerRelocationTaskInfo)";
		logger.entering(CLASS_NAME, METHOD_NAME, task);
		// Subscribes to the task's CIM service indications only when no tracked task uses that
		// service yet.
		taskSet.add(task);
		logger.exiting(CLASS_NAME, METHOD_NAME);
	}
	@Override
	public long getSourceLparOid(String lparName,String targetHostMtms) {
		final String METHOD_NAME = "getSourceLparOid(String, String)";
		logger.entering(CLASS_NAME, METHOD_NAME,new Object[]{lparName,targetHostMtms});
		PowerRelocationTaskInfo task = taskSet.findTaskByMtmsAndLparName(lparName,targetHostMtms);
		if(task != null){
			logger.exiting(CLASS_NAME, METHOD_NAME);
			return task.getSourceLparOid();
		}else{
			logger.exiting(CLASS_NAME, METHOD_NAME);
			return -1; 
		}
	}	
}

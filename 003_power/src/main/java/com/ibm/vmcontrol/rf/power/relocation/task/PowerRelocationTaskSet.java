/*
 * Keeps the relocation tasks being tracked and checks their CIM migration jobs. Adding a task
 * subscribes for indications on its CIM service only when no tracked task already uses that
 * service, and removing one unsubscribes only when none is left on it, so one subscription is
 * shared per service OID. updateOneTask reads the job state through PowerCIMUtils and marks the
 * task failed, dropping it, or completed, deleting the source partition's endpoint or resource;
 * the update methods then report which tasks or hosts changed. Every public method synchronizes on
 * the set instance, and the private helpers re-enter that same lock.
 */
package com.ibm.vmcontrol.rf.power.relocation.task;

import com.ibm.director.vsm.cim.client.CimConcreteJob;
import com.ibm.vmcontrol.rf.power.Services;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.relocation.utilities.PowerCIMUtils;
import com.ibm.vmcontrol.rf.power.relocation.utilities.PowerRelocationManagerException;
import com.ibm.vmcontrol.rf.power.relocation.utilities.PowerUtilities;
import com.ibm.vmcontrol.rf.power.relocation.utilities.Toolkits;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class PowerRelocationTaskSet {
	/**
	 * Tracked tasks in insertion order; add does not check for duplicates, and every lookup
	 * returns the first match in this order.
	 */
	private List<PowerRelocationTaskInfo> set = new ArrayList<PowerRelocationTaskInfo>();
	
	private final static String CLASS_NAME = PowerRelocationTaskSet.class.getName();
    private static Logger logger = Logger.getLogger(PowerRelocationTaskSet.class.getName());

	
	
	public synchronized void add(PowerRelocationTaskInfo task){
		final String METHOD_NAME = "add(PowerRelocationTaskInfo)";
		logger.entering(CLASS_NAME, METHOD_NAME, task);
		task.print();
		// Must run before set.add: subscribeIndication scans the set for another task on the same
		// CIM service, and if the new task were already in it, it would find itself and never
		// subscribe.
		subscribeIndication(task);
		set.add(task);
		logger.exiting(CLASS_NAME,METHOD_NAME);
	}
	
	public synchronized void remove(PowerRelocationTaskInfo task){
		final String METHOD_NAME = "remove(PowerRelocationTaskInfo)";
		logger.entering(CLASS_NAME, METHOD_NAME, task);
		// Removing first lets unsubscribeIndication see only the remaining tasks, so it
		// unsubscribes only when this was the last task on its CIM service.
		set.remove(task);
		unsubscribeIndication(task);
		logger.exiting(CLASS_NAME,METHOD_NAME);
	}
	
	public synchronized void print(){
		final String METHOD_NAME = "print()";
		logger.entering(CLASS_NAME, METHOD_NAME);
		for(PowerRelocationTaskInfo node : set){
			node.print();
		}
		logger.exiting(CLASS_NAME, METHOD_NAME);
	}

	/**
	 * Polls the task's migration job once and returns 10 when the job failed, 7 when it completed,
	 * and -1 in every other case: no CIM utilities for the service OID, no migration object path
	 * yet, job state 4 or 6, a task whose own status is not 3, an unknown state, or an exception.
	 * Example: job state 10 with task status 3 marks the task failed, removes it from the set and
	 * returns 10.
	 */
	@SuppressWarnings("deprecation")
	private synchronized int updateOneTask(PowerRelocationTaskInfo task){
		final String METHOD_NAME = "updateOneTask(PowerRelocationTaskInfo)";
		logger.entering(CLASS_NAME, METHOD_NAME, new Object[]{task});
		int status = -1;
		try{
			long oid = task.getCimServiceOid();
			PowerCIMUtils powerCIMUtils = PowerUtilities
			.getPowerCIMUtils(oid);
		
		
			if (powerCIMUtils == null) {
				if(logger.isLoggable(Level.SEVERE)){
					logger.logp(Level.SEVERE,CLASS_NAME, METHOD_NAME, "Failed to get accessInfo of system (oid=" + oid + ")");
				}
				String message = Toolkits.loadMessage("658E", null,
				"Unknown error occurred during check relocation task.");
				if(task.getTaskContext() != null){
					task.getTaskContext().logMessage(message,250);
				}
				return status;
			}else{
		
				// Before the job's object path is recorded there is nothing to query, so the task
				// is left as it is and counts as not updated.
				if(task.getMigrationObjectPath() == null){
					logger.finest("migration object path is not set yet");
					return status;
				}
				CimConcreteJob job = powerCIMUtils.getCimConcreteJob(task
						.getMigrationObjectPath());
				int state = job.getJobState().intValue();
				logger.finest("The job state is " + state);
				String errorCode = job.getErrorCode().toString();
				String errorDescription = job.getErrorDescription();
				logger.finest("Error code is " + errorCode);
				logger.finest("Error Description is " + errorDescription);
				switch (state) {
				// job still in progress, nothing to do yet
				case 4:
				case 6:
					break;
				case RELOCATION_TASK_STATE_FAILED:{
					logger.finest("failed task");
					// Only a task whose status is 3 is acted on; for any other status the job
					// result is ignored and -1 is returned.
					if(task.getStatus() != 3){
						break;
					}
					task.setFailed(errorCode,errorDescription);
					status = 10;
					// remove also drops the CIM indication subscription when no other tracked task
					// uses this service; calling it here is allowed because Java monitors are
					// reentrant.
					remove(task);
					break;
				}
				case RELOCATION_TASK_STATE_COMPLETED:{
					logger.finest("complete task");
					if(task.getStatus() != 3){
						logger.finest("will not resend event");
						break;
					}
					// Cleanup targets the source partition: its resource instance is looked up by
					// OID as a "Server", and its GUID selects the manageable endpoint to delete;
					// with no endpoint, the resource reference is removed from the resource
					// collection service instead.
					long preservedOid = task.getSourceLparOid();
					ResourceInstance instance = Toolkits.getResourceInstanceByOid(preservedOid,"Server");
					String guid = null;
					if(instance != null){
						guid = Toolkits.getGuid(instance);
						logger.logp(Level.FINEST,CLASS_NAME,METHOD_NAME,"The guid id "+guid);
					}else {
						logger.logp(Level.FINEST,CLASS_NAME,METHOD_NAME,"null for instance");
					}
					try{
						if(guid != null){
							IManageableEndpoint mep = Toolkits.getManageableEndpointByGuid(guid);
							if(mep != null){
								logger.logp(Level.FINEST,CLASS_NAME,METHOD_NAME,"Before MEP deleted in handler");
					    		mep.delete();
					    		if(logger.isLoggable(Level.FINEST)){
					    		    logger.logp(Level.FINEST,CLASS_NAME,METHOD_NAME,"After MEP deleted in handler");
					    		}
							}else {
								if(instance != null){
									ResourceReference ref = instance.getResourceReference();
									if(ref != null){
									logger.logp(Level.FINEST,CLASS_NAME,METHOD_NAME,"Before RI deleted in integration");
									Services.getRCS().removeResource(ref);
									logger.logp(Level.FINEST,CLASS_NAME,METHOD_NAME,"RI deleted in task");
					    		}
								}else{
									logger.logp(Level.FINEST,CLASS_NAME,METHOD_NAME,"null for MEP");
								}
							}
					    }else {
					    	logger.logp(Level.FINEST,CLASS_NAME,METHOD_NAME,"null for guid");
					    }
					}catch (Exception ex){
						ex.printStackTrace();
						if(logger.isLoggable(Level.FINEST)){
		        		logger.logp(Level.FINEST, CLASS_NAME,METHOD_NAME,"caught exception during deleted MEP in integration" + ex.toString());
						}
					}
					// The completed task is not removed from the set here; only the failed branch
					// calls remove.
					task.setCompleted();
					status = 7;
					break;
				}
				// Any other job state logs message 657E with the state number to the task context
				// and leaves the result at -1.
				default:
					logger.finest("The state of the relocation task is unknown. The state ID is " + state);
					String message = Toolkits.loadMessage("657E",
					new String[] { new Long(state).toString() },
					"The state of the relocation task is unknown. The state ID is {0}.");
					if(task.getTaskContext() != null){
						task.getTaskContext().logMessage(message,250);
					}
					logger.severe(message);
				}
				
			}
		}catch (Exception ex){
			logger.finest("caught exception " + ex.toString());
			ex.printStackTrace();
			String message = Toolkits.loadMessage("658E", null,
			"Unknown error occurred during check relocation task.");
			if(task.getTaskContext() != null){
				task.getTaskContext().logMessage(message,250);
			}
			logger.logp(Level.SEVERE,CLASS_NAME, METHOD_NAME,message,ex);
		}
		logger.exiting(CLASS_NAME, METHOD_NAME);
		return status;
	}
	
	/**
	 * Finds the first task whose migration job key equals id and checks its job once; returns the
	 * task only when that check returned 7 or 10, otherwise null, so a non-null result means the
	 * task's job has just reached a final result.
	 */
	public synchronized PowerRelocationTaskInfo updateTaskByInstanceId(String id){
		final String METHOD_NAME = "updateTaskByInstanceId(String)";
		logger.entering(CLASS_NAME, METHOD_NAME, id);
		PowerRelocationTaskInfo task = null;
		for(PowerRelocationTaskInfo nodeTask : set){
			if(nodeTask.getMigrationJobKey().equals(id)){
				task = nodeTask;
				break;
			}
		}
		if(task != null){
			if(-1 != updateOneTask(task)){
				logger.exiting(CLASS_NAME, METHOD_NAME);
				return task;
			}else{
				logger.finest("a not complete updated task found");
				return null;
			}
		}else{
			logger.exiting(CLASS_NAME, METHOD_NAME);
			return null;
		}
	}
	
	/**
	 * Returns the first task with this partition name and target host MTMS, or null; unlike
	 * findTaskByMtmsAndLparName it neither prints the set nor rejects null arguments.
	 */
	public synchronized PowerRelocationTaskInfo getTaskByLparNameAndMtms(String lparName,String targetHostMtms){
		final String METHOD_NAME = "getTaskByLparNameAndMtms(String, String)";
		logger.entering(CLASS_NAME, METHOD_NAME, new Object[]{lparName,targetHostMtms});
		PowerRelocationTaskInfo task = null;
		for(PowerRelocationTaskInfo nodeTask : set){
			if(nodeTask.getLparName().equals(lparName) && nodeTask.getTargetHostMtms().equals(targetHostMtms)){
				task = nodeTask;
				break;
			}
		}
		
		if(task != null){
				logger.exiting(CLASS_NAME, METHOD_NAME);
				return task;
			}else{
				logger.exiting(CLASS_NAME, METHOD_NAME);
				return null;
			}
	}
	
	/**
	 * Checks every task once and returns the distinct source and target host OIDs of updated tasks
	 * whose status is then 7 or 10. Example: two such tasks moving from hosts A to B and from C to
	 * B give {A, B, C}; a task whose check returned -1 adds nothing.
	 */
	public synchronized List<Long> updateAllTasks(){
		final String METHOD_NAME = "updateAllTasks()";
		logger.entering(CLASS_NAME, METHOD_NAME);
		HashSet<Long> oidSet = new HashSet<Long>();
		// iterate over a copy, a failed task is removed from the set while updating
		for(PowerRelocationTaskInfo nodeTask : new ArrayList<PowerRelocationTaskInfo>(set)){
			if(-1 != updateOneTask(nodeTask)){
				if (null !=  nodeTask && (nodeTask.getStatus() == 7 || nodeTask.getStatus() == 10)){
					boolean flag = false;
				
					for ( long temp : oidSet){
						if ( temp == nodeTask.getSourceHostOid() ){
							flag = true;
							break;
						}
					}
					if ( flag != true ){
						oidSet.add(nodeTask.getSourceHostOid());
					}
				
					flag = false;
					for ( long temp : oidSet){
						if ( temp == nodeTask.getTargetHostOid() ){
							flag = true;
							break;
						}
					}
					if ( flag != true ){ 
						oidSet.add(nodeTask.getTargetHostOid());
					}
				}
			}
		}
		logger.exiting(CLASS_NAME, METHOD_NAME);
		
		// The list follows the HashSet's iteration order, not the order of the tasks.
		List<Long> result = new ArrayList<Long>(oidSet.size());
		result.addAll(oidSet);
		return result;
	}

	/**
	 * Returns true only when this is the first tracked task on its CIM service OID and the
	 * subscription call succeeded; false when another task already holds the subscription or the
	 * call threw PowerRelocationManagerException, which is swallowed. The callback object
	 * registered is the first task's, and later tasks on the same service rely on it.
	 */
	private synchronized boolean subscribeIndication(PowerRelocationTaskInfo task){
		boolean existed = false;
		for(PowerRelocationTaskInfo nodeTask : set){
			if(nodeTask.getCimServiceOid() == task.getCimServiceOid()){
				existed = true;
				break;
			}
		}
		if(!existed){
			try{
				PowerUtilities.subscribeIndicationByCimCommonClient(
					task.getCimServiceOid(),task.getCallbackObject());
			return true;
			}catch (PowerRelocationManagerException ex){
				return false;
			}
		}else{
			return false;
		}
	}
	/**
	 * Mirror of subscribeIndication, run after the task has left the set: it unsubscribes, passing
	 * this task's callback object, only when no remaining task uses the same CIM service OID.
	 * Returns false when others still share the service or the call fails.
	 */
	private synchronized boolean unsubscribeIndication(PowerRelocationTaskInfo task){
		boolean existed = false;
		for(PowerRelocationTaskInfo nodeTask : set){
			if(nodeTask.getCimServiceOid() == task.getCimServiceOid()){
				existed = true;
				break;
			}
		}
		if(!existed){
			try{
				PowerUtilities.unsubscribeIndicationByCimCommonClient(
					task.getCimServiceOid(),task.getCallbackObject());
			return true;
			}catch (PowerRelocationManagerException ex){
				return false;
			}
		}else{
			return false;
		}
	}
	
	/**
	 * Returns the first task whose target host MTMS and partition name both match, or null when
	 * either argument is null or nothing matches; it prints every tracked task first. Calling
	 * equals on the arguments lets the task's fields be null without failing.
	 */
	public synchronized PowerRelocationTaskInfo findTaskByMtmsAndLparName(String name,
			String mtms) {
			final String METHOD_NAME = "findTaskByMtmsAndLparName(String, String)";
			logger.entering(CLASS_NAME, METHOD_NAME, new Object[]{name, mtms});
			logger.finest("findTaskByMtmsAndLparName set status is ");
			print();
			if((name == null) || ( mtms == null)){
				logger.finest("null error");
				return null;
			}
			
			for(PowerRelocationTaskInfo nodeTask : set){
				if(mtms.equals(nodeTask.getTargetHostMtms()) && name.equals(nodeTask.getLparName())){
					logger.exiting(CLASS_NAME, METHOD_NAME);
					return nodeTask;
				}
			}
			logger.exiting(CLASS_NAME, METHOD_NAME);
			return null;
		}
	
	/**
	 * The task that relocates the partition of that OID; the first match wins.
	 */
	public synchronized PowerRelocationTaskInfo findTaskBySourceLparOid(long lparOid) {
		for (PowerRelocationTaskInfo nodeTask : set) {
			if (nodeTask.getSourceLparOid() == lparOid) {
				return nodeTask;
			}
		}
		return null;
	}

	/**
	 * Same search as findTaskByMtmsAndLparName, but matching the source host MTMS instead of the
	 * target.
	 */
	public synchronized PowerRelocationTaskInfo findTaskBySourceMtmsAndLparName(String name,
			String mtms) {
			final String METHOD_NAME = "findTaskBySourceMtmsAndLparName(String, String)";
			logger.entering(CLASS_NAME, METHOD_NAME, new Object[]{name, mtms});
			logger.finest("findTaskBySourceMtmsAndLparName set status is ");
			print();
			if((name == null) || ( mtms == null)){
				logger.finest("null error");
				return null;
			}
			
			for(PowerRelocationTaskInfo nodeTask : set){
				if(mtms.equals(nodeTask.getSourceHostMtms()) && name.equals(nodeTask.getLparName())){
					logger.exiting(CLASS_NAME, METHOD_NAME);
					return nodeTask;
				}
			}
			logger.exiting(CLASS_NAME, METHOD_NAME);
			return null;
		}
	
	/**
	 * True when any tracked task has this MTMS as its target or its source host; false for null or
	 * no match.
	 */
	public synchronized boolean checkTaskByMtms(String mtms) {
		  final String METHOD_NAME = "checkTaskByMtms(String)";
		  logger.entering(CLASS_NAME, METHOD_NAME, new Object[]{mtms});
		  logger.finest("checkTaskByMtms set status is ");
		  print();
		  if(mtms == null){
		   logger.finest("null error");
		   return false;
		  }
		  
		  for(PowerRelocationTaskInfo nodeTask : set){
		   if(mtms.equals(nodeTask.getTargetHostMtms()) || mtms.equals(nodeTask.getSourceHostMtms())){
		    logger.exiting(CLASS_NAME, METHOD_NAME);
		    return true;
		   }
		  }
		  logger.exiting(CLASS_NAME, METHOD_NAME);
		  return false;
		 }
	
	
	
	
	
	
	/**
	 * Job states handled in updateOneTask, which also returns them as its result; updateAllTasks
	 * and RelocatingCacheImplement compare task status against the same literals 7 and 10.
	 */
	private static final int RELOCATION_TASK_STATE_COMPLETED = 7;
	private static final int RELOCATION_TASK_STATE_FAILED = 10;
}

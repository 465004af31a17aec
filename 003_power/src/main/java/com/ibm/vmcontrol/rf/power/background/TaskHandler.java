package com.ibm.vmcontrol.rf.power.background;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
import com.ibm.sysmgmt.utils.NamedThreadFactory;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.storage.DeployCleanupUtilities;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Level;
import java.util.logging.Logger;

public class TaskHandler implements Runnable{

	public static String copyright() {
		return "\n" +"\n" +"Licensed Materials - Property of IBM\n" +"Package: com.ibm.library.graphics\n" +"(C) Copyright IBM Corp. 2007, 2013. All Rights Reserved.\n" +"US Government Users Restricted Rights - Use, duplication or\n" +"disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n" +"\n";
	}

	private static String CLASSNAME = TaskHandler.class.getName();
	private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME),"Power");
	/**
	 * A single thread, so handler runs never overlap. Each run loops until shutdown or interrupt,
	 * so later submissions wait behind it.
	 */
	private static ExecutorService generalTaskExecuter = Executors.newSingleThreadExecutor(new NamedThreadFactory(CLASSNAME));
	private static List<ITaskEntry> generalTaskQueue = Collections.synchronizedList(new LinkedList<ITaskEntry>());
	/**
	 * Pause between passes, in milliseconds: 300000 ms is 5 minutes.
	 */
	private static int interval = 300000; // 5 minutes
	private static TaskHandler handler = null;

	/**
	 * Return the TaskHandler instance for this JVM
	 * 
	 * @return  TaskHandler instance
	 */
	public static synchronized TaskHandler getTaskHandler() {
		// Lazily created. The method is synchronized so only one instance is ever built.
		if(handler == null) {
			handler = new TaskHandler();
		}
		return handler;
	}
	
	/**
	 * Private only accessible constructor
	 */
	private TaskHandler() {
		
	}
	
	/**
	 * Add task to general task queue and submit the handler to the general task executor.
	 * 
	 * @param  task task entry to queue
	 */
	public static synchronized void executeTask(ITaskEntry task) {
		getGeneralTaskQueue().add(task);
		if (generalTaskExecuter.isShutdown()) {
			// stopped with the bundle (shutdownNow): a later start of it runs its tasks on a new one
			generalTaskExecuter = Executors.newSingleThreadExecutor(new NamedThreadFactory(CLASSNAME));
		}
		// Submitted on every call. A running loop picks up the new entry on its next pass, within
		// one interval.
		getGeneralTaskExecutor().execute(getTaskHandler());
	}

	/**
	 * Shuts down the generalTaskExecutor
	 */
	public static void shutdownNow() {
		// Interrupts the sleeping run loop, which then sets threadDone and exits.
		generalTaskExecuter.shutdownNow();
	}

	/**
	 * Return the generalTaskExecutor
	 * 
	 * @return  generalTaskExecutor
	 */
	public static ExecutorService getGeneralTaskExecutor(){
		return generalTaskExecuter;
	}

	/**
	 * Return the general task queue
	 * 
	 * @return  List<ITaskEntry>
	 */
	public static List<ITaskEntry> getGeneralTaskQueue() {
		return generalTaskQueue;
	}

	/**
	 * This method is used to run tasks in your queue.
	 */
	public void run() {
		String METHODNAME = "run";
		if(logger.isLoggable(Level.FINEST)){
			logger.entering(CLASSNAME, METHODNAME);
		}

		HashMap<Long, List<IVoptTaskEntry>> uniqueVoptTasks = new HashMap<Long, List<IVoptTaskEntry>>();
		// General task queue, containing all the general tasks if any.
		List<ITaskEntry> queue = TaskHandler.getGeneralTaskQueue();
		List<ITaskEntry> requeue = new ArrayList<ITaskEntry>();
		boolean threadDone = false;

		// Keeps looping even when the queue is empty, sleeping one interval per pass.
		while(!threadDone && !getGeneralTaskExecutor().isShutdown()) {
			requeue.clear();
			uniqueVoptTasks.clear();
			if(logger.isLoggable(Level.FINEST)){
				logger.finest("Running, queue size = "+Integer.toString(queue.size()));
			}
			// Drains the whole queue. Entries of other types are removed here and never requeued.
			while(!queue.isEmpty()) {
				ITaskEntry task = queue.remove(0);
				if(task.getTaskType() == ITaskEntry.TASK_TYPE.CLEAN_VIOS_VOPT_MEDIA_FILE) {
					IVoptTaskEntry vopt = (IVoptTaskEntry)task;
					if(logger.isLoggable(Level.FINEST)){
						logger.finest(vopt.toString());
					}
					IManageableEndpoint mep = vopt.getViosMEP();
					List<IVoptTaskEntry> voptTasks = uniqueVoptTasks.get(mep.getObjectID());
					if(voptTasks == null) {
						voptTasks = new Vector<IVoptTaskEntry>();
					}
					voptTasks.add(vopt);
					// Key is the VIOS object ID, so two entries on the same VIOS share one list.
					uniqueVoptTasks.put(mep.getObjectID(), voptTasks);
				}
			}
			for(Map.Entry<Long, List<IVoptTaskEntry>> entry : uniqueVoptTasks.entrySet()) {
				List<IVoptTaskEntry> voptTasks = entry.getValue();
				if(logger.isLoggable(Level.FINEST)){
					logger.finest("Vopt entries for VIOS OID "+entry.getKey());
				}
				List<IVoptTaskEntry> tasksToBeRequeued = new Vector<IVoptTaskEntry>();
				List<IVoptTaskEntry> tasksToBeProcessed = new Vector<IVoptTaskEntry>();
				for(IVoptTaskEntry vopt : voptTasks) {
					if(vopt.canAttempt()) {
						if(logger.isLoggable(Level.FINEST)){
							logger.finest("Can process Vopt entry "+vopt.toString());
						}
						tasksToBeProcessed.add(vopt);
					}else {
						if(logger.isLoggable(Level.FINEST)){
							logger.finest("Wait time not expired for Vopt entry "+vopt.toString());
						}
						tasksToBeRequeued.add(vopt);
					}
				}
				// Entries still waiting keep their attempt count and last-processed time.
				for(IVoptTaskEntry vopt : tasksToBeRequeued) {
					requeue.add(vopt);
				}
				Vector<String> mediaFiles = new Vector<String>();
				IManageableEndpoint mep = null;
				for(IVoptTaskEntry vopt : tasksToBeProcessed) {
					mediaFiles.add(vopt.getMediaFile());
					// Every entry in this group has the same VIOS object ID, so the last endpoint
					// seen stands for all.
					mep = vopt.getViosMEP();
				}
				if(mep != null && !mediaFiles.isEmpty()){
					boolean cleansuccess = true;
					try {
						// One call cleans all the group's media files. A failure counts against
						// every entry in the group.
						tasksToBeProcessed.get(0).cleanVIOSMediaFiles(mep, mediaFiles);
					} catch (VSMException ve) {
						if (logger.isLoggable(Level.WARNING)) {
							logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Exception while removing virtual opticals from VIOS " + MEUtils.getMEName(mep), ve);
						}
						cleansuccess = false;
					}
					if(!cleansuccess){
					   for(IVoptTaskEntry vopt : tasksToBeProcessed) {
						  vopt.incrementProcessAttempts();
						  vopt.setTimeLastProcessed(System.currentTimeMillis());
						  // Entries past their attempt limit are dropped rather than requeued.
						  if(!vopt.attemptsExhausted()){
						     requeue.add(vopt);
						  }
					   }
					} else {// if successfully cleaned up.
						for (IVoptTaskEntry vopt : tasksToBeProcessed) {
							try {
								DeployCleanupUtilities.removeHypervisorPlatformTags(vopt.getLparMEP());
							} catch (ResourceCollectionException ex) {
								if (logger.isLoggable(Level.WARNING)) {
									logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Exception while removing deploy_cleanup_required HypervisorPlatformTag from LPAR " + MEUtils.getMEName(vopt.getLparMEP()), ex);
								}
							} catch (VSMException ex) {
								if (logger.isLoggable(Level.WARNING)) {
									logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Exception while removing deploy_cleanup_required HypervisorPlatformTag from LPAR " + MEUtils.getMEName(vopt.getLparMEP()), ex);
								}
							}
							try {
								if (logger.isLoggable(Level.FINEST)) {
									logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Attempting to run refdev for process:" + vopt);
								}
								vopt.doRefdevForRemoteRestartableVS();
							} catch (VSMException ex) {
								if (logger.isLoggable(Level.WARNING)) {
									logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Exception while running refdev for process:" + vopt, ex);
								}
								// Only a refdev failure after a successful clean puts the entry
								// back for retry.
								vopt.incrementProcessAttempts();
								vopt.setTimeLastProcessed(System.currentTimeMillis());
								if (!vopt.attemptsExhausted()) {
									requeue.add(vopt);
								}
							}
						}
					}
				}
			}
			if(!requeue.isEmpty()) {
				// Requeued entries go to the end, behind anything added while this pass ran.
				queue.addAll(requeue);
			}
			try {
				Thread.sleep(interval);
			} catch (Exception e) {
				if (logger.isLoggable(Level.WARNING)) {
					logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Exception while sleeping", e);
				}
				// An interrupt, for example from shutdownNow, ends the loop.
				threadDone = true;
			}
		}
		
		if(logger.isLoggable(Level.FINEST)){
			logger.exiting(CLASSNAME, METHODNAME);
		}
	}
	
	/**
	 * General background task entry
	 */
	public static class TaskEntry {
		/**
		 * 0 means the entry has never been processed.
		 */
		protected long timeLastProcessed = 0l;
		protected long processAttempts = 0l;
		protected long timeCreated = 0l;
		protected ITaskEntry.TASK_TYPE taskType;

		/**
		 * Constructor
		 * 
		 * @param  taskType
		 */
		public TaskEntry(ITaskEntry.TASK_TYPE taskType) {
			this.taskType = taskType;
			timeCreated = System.currentTimeMillis();
		}

		/**
		 * This method returns the task type of the task entry
		 * 
		 * @return  task type
		 */
		public ITaskEntry.TASK_TYPE getTaskType() {
			return taskType;
		}

		/**
		 * This method returns the number of attempts to process the task entry
		 * 
		 * @return  number of attempts
		 */
		public long getProcessAttempts() {
			return processAttempts;
		}

		/**
		 * This method increments the number of attempts to process the task entry
		 */
		public void incrementProcessAttempts() {
			processAttempts += 1;
		}

		/**
		 * This method returns the time the task entry was created
		 * 
		 * @return  time of the returned task entry
		 */
		public long getTimeCreated() {
			return timeCreated;
		}

		/**
		 * This method returns the time the last processing occurred or 0(zero) for
		 * never processed
		 * 
		 * @return  process time
		 */
		public long getTimeLastProcessed() {
			return timeLastProcessed;
		}

		/**
		 * This method sets the last time the task entry was processed.
		 * 
		 * @param time
		 */
		public void setTimeLastProcessed(long time) {
			timeLastProcessed = time;
		}
	
	}
}

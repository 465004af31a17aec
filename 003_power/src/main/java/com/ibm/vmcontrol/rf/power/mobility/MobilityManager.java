package com.ibm.vmcontrol.rf.power.mobility;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.ManagedThreadPoolExecutor;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.vmcontrol.rf.power.IRelocatingCache;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * MobilityManager is a singleton class that manages all active and pending mobility work, 
 *  and controls concurrency and task execution.
 *  Only one instance of MobilityManager exists within a JVM process.
 */
@Copyright("\n\n" +
"Licensed Materials - Property of Example Corp.\n\n" +
"(C) Copyright Example Corp. All Rights Reserved.\n\n" +
"Use, duplication or disclosure restricted by contract with\n" +
"Example Corp.\n\n\n")
public final class MobilityManager implements IRelocatingCache
{
	private static final String CLASSNAME = MobilityManager.class.getName();
	private static final CommonLogger logger =
	     new CommonLogger(Logger.getLogger(CLASSNAME), "Power");
	
	// Log levels to be used for java.util.logging.Level values
	public static final int LOG_LEVEL_INFO = 50;
	public static final int LOG_LEVEL_WARNING = 150;
	public static final int LOG_LEVEL_SEVERE = 250;
	
	private static final String MAX_TASKS_PROP = "com.ibm.vmcontrol.rf.power.mobility.maxTasks";
	private static final int MAX_TASKS = 32;

	/** How long a thread waits in idle before timing out  @see ManagedThreadPoolExecutor */
	private static final int EXECUTOR_KEEP_ALIVE_SEC = 3000;
	
	/**  singleton MobilityManager instance */
	private static MobilityManager s_instance = new MobilityManager();
	
	/** Max number of mobility threads */
	private int m_maxTasks;

	/** All executing (running or cleanup) tasks. key is VS ID */
	private Map<Long, IMobilityTask> m_running;  

	/** List of all waiting tasks */
	private List<IMobilityTask> m_waiting;

	/** 
	 * active tasks.  Each entry is indexed by 
	 *    <VS_NAME>_<HOST_MTMS> of either the source host or the target host
	 */
	private Map<String, IMobilityTask> m_byHostMtms;

	/** ThreadPoolExecutor for Mobility work */
	private ManagedThreadPoolExecutor m_executor;
	
	/** 
	 * @return the singleton instance of MobilityManager
	 */
	public static MobilityManager getInstance()
	{
		return s_instance;
	}
	
	/**
	 * private constructor.  only a single instance of this class can exist in memory.
	 */
	private MobilityManager()
	{
		final String methodName = "MobilityManager()";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, methodName);
		
		// Integer.getInteger falls back to 32 when the system property is unset or not a valid
		// integer. The value is read once, when the singleton is built.
		m_maxTasks = Integer.getInteger(MAX_TASKS_PROP, MAX_TASKS);
		m_running = new HashMap<Long, IMobilityTask>();
		m_waiting = new ArrayList<IMobilityTask>();
		m_byHostMtms = new HashMap<String, IMobilityTask>();
		
		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, methodName);
	}

	/**
	 *  
	 * @return maximum number of tasks that can execute simultaneously
	 */
	public int getMaxTaskCount() 
	{	
		return m_maxTasks;
	}
	
	/**
	 * Get the current number of tasks that are in the busy (execution) state.
	 * 
	 * @return active task count
	 */
	public int getActiveTaskCount() 
	{
		int count = 0;
		// This is synchronized so the count is consistent with updates made under the same lock by
		// submit and the queue methods.
		synchronized(this) {
			count = m_running.size();
		}
		
		return count;
	}
	
	/**
	 * Get the current number of tasks that are in the ready (wait) state.
	 * 
	 * @return waiting task count
	 */
	public int getWaitingTaskCount() 
	{
		int count = 0;
		synchronized(this) {
			count = m_waiting.size();
		}
		
		return count;
	}
	
	/**
	 * Submit a list <IMobilityTask> objects to the queue for execution.
     *   <UL>
     *   <LI>If the list of tasks is empty, then ignore this call.
     *   <LI>If the number of "active" tasks exceeds the maximum number of tasks allowed, then 
     *       add them to ready for later processing.
     *   <LI>If a task for the specified virtual server ID is currently "active," then add 
     *       them to ready for later processing.
     *   <LI>If the specified "canRun" method cannot run because of dependency checking, then 
     *       add them to ready for later processing.
     *   <LI>Else, start the task(s).
     *   </UL>
     * 
	 * @param tasks  list of tasks to queue for execution of <B>not null</B>
	 * @throws VSMException
	 */
	public void submit(List<IMobilityTask> tasks) throws VSMException
	{
		final String methodName = "submit";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, methodName);
		
		synchronized(this)
		{
			
			for (IMobilityTask task : tasks)
			{
				if (logger.isLoggable(Level.FINE))
					logger.logp(Level.FINE, CLASSNAME, methodName, "##### mobility task submitted:"+task.toString());
				
				// perform any runtime intialization of the task.
				task.init();
				
				if (logger.isLoggable(Level.FINE))
					logger.logp(Level.FINE, CLASSNAME, methodName, "##### initialized mobility task:"+task.toString());
				
				// if executor is null then create it with maxTask as 
				// max number of threads.
				if (m_executor == null) {
					if (logger.isLoggable(Level.FINE))
						logger.logp(Level.FINE, CLASSNAME, methodName, 
								"##### starting mobility thread pool");
					
					m_executor = new ManagedThreadPoolExecutor(m_maxTasks, EXECUTOR_KEEP_ALIVE_SEC, TimeUnit.SECONDS);					
				} 
				
				// The order of checks matters. Capacity is tested first, then a running task for
				// the same OID, and canRun is only consulted when a slot is free and the server is
				// idle.
				if (getActiveTaskCount() >= getMaxTaskCount())
				{
					if (logger.isLoggable(Level.FINE))
						logger.logp(Level.FINE, CLASSNAME, methodName, 
								"##### already have maxTasks="+m_maxTasks+"; sending to wait queue" +
											":"+task.toString());
					queueTask(task);
				}
				else if (m_running.containsKey(task.getVsOID()))
				{
					if (logger.isLoggable(Level.FINE))
						logger.logp(Level.FINE, CLASSNAME, methodName, 
								"##### already active; sending to wait queue:"+task.toString());
					queueTask(task);
				}
				else if (task.canRun())
				{
					if (logger.isLoggable(Level.FINE))
						logger.logp(Level.FINE, CLASSNAME, methodName, "##### starting mobility task:"+task.toString());
	
					startTask(task);
				
				}
				else
				{
					if (logger.isLoggable(Level.FINE))
						logger.logp(Level.FINE, CLASSNAME, methodName, 
								"##### mobility task is not ready to run; sending to wait queue"+
									":"+task.toString());
					queueTask(task);
		
				}
			} // end for task
		} // end sync block
			
		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, methodName);
	}
	
	/**
	 * single task that ends. {@link #tasksEnding(List)}
	 * 
	 * @param task
	 */
	public void taskEnding(IMobilityTask task)
	{
		// A single ending task goes through the list form, so it shares the same locking and
		// wait-queue processing.
		List<IMobilityTask> tasks = new ArrayList<IMobilityTask>(1);
		tasks.add(task);
		tasksEnding(tasks);
	}
	
	
	/** 
	 * End each of the specified tasks, then process the wait queue
	 * to see if any ready tasks can be started.
	 * 
	 * @param tasks  list of completed tasks. <B>not null</B>
	 */
	public void tasksEnding(List<IMobilityTask> tasks)
	{
		final String methodName = "taskEnding";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, methodName);
		
		synchronized(this)
		{
			try
			{
				for (IMobilityTask task : tasks)
				{
					if (logger.isLoggable(Level.FINE))
						logger.logp(Level.FINE, CLASSNAME, methodName, "##### mobility task ending:"+task.toString());
					// A Throwable from one endTask stops the remaining tasks in this list and
					// skips processWaitQueue. It is only logged.
					endTask(task);
				}
				// Ending tasks first frees slots and OIDs, so the wait queue can then start as
				// many tasks as the limit allows.
				processWaitQueue();
			}
			catch (Throwable t)
			{
				// catch everything; simply note that something went wrong and take no action.
				if (logger.isLoggable(Level.SEVERE))
					logger.logp(Level.SEVERE, CLASSNAME, methodName, 
							"##### Unexpected exception processing wait queue:", t);
			}
		}
		
		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, methodName);
	}

	/**
	 * Find and return the active task for the specified VS name and host MTMS.  
	 * Null if no task exists.
	 * 
	 * @param vsName <B>not null</B>
	 * @param hostMTMS <B>not null</B>
	 * @return active task or null
	 */
	public IMobilityTask getActiveTask(String vsName, String hostMTMS)
	{
		final String methodName = "getActiveTask";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, methodName);
		
		IMobilityTask task = null;
		// If either input is null, null is returned without a lookup.
		if (vsName != null && hostMTMS != null) {
			synchronized (this) {
				task = m_byHostMtms.get(normalizeKey(vsName, hostMTMS));
			}
				
			if (null == task) {
				if (logger.isLoggable(Level.FINEST)) {
					logger.logp(Level.FINEST, CLASSNAME, methodName, "##### Did not find task with key "+ normalizeKey(vsName, hostMTMS));
				}
			} else {
				if (logger.isLoggable(Level.FINEST)) {
					logger.logp(Level.FINEST, CLASSNAME, methodName, "##### Found task with key "+ normalizeKey(vsName, hostMTMS));
				}
			}
		} else {
			// One of the inputs is null. log a finest message to report the problem
			if (logger.isLoggable(Level.FINEST))
				logger.logp(Level.FINEST, CLASSNAME, methodName, "##### Cannot look up task with vs name="+vsName+" and host "+hostMTMS);
		}
		
		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, methodName);
		
		return task;
	}

	/**
	 * Load NLS message to be output to the log file.
	 * 
	 * @param msgID property key for the message desired
	 * @param locale Locale for the message.  If null, use the default locale
	 * @param subs substitution string replacements in the message
	 * 
	 * @return String NLS message to display
	 */
	public static String loadMessage(final String msgID, final Locale locale, final Object... subs)  {

		// The message ID itself is returned when the bundle or the key cannot be found.
		// ResourceBundle reports both cases by throwing MissingResourceException, which is caught
		// below.
		String rtnString = msgID;
		ResourceBundle bnd;				// NLS Bundle -> load messages about one locale

		// If the Locale is null, use the default
		Locale loc = locale;
		if (loc == null)
		{
			loc = Locale.getDefault();
		}

		// now load the locale specific messages
		try
		{
			bnd = ResourceBundle.getBundle("com.ibm.vmcontrol.rf.power.PowerMRI", loc);
			if (null != bnd)
			{
				rtnString = bnd.getString(msgID);
				// MessageFormat is applied only when substitutions are given, so text without
				// arguments is returned exactly as stored.
				if (subs != null && subs.length != 0)
				{
					rtnString = MessageFormat.format(rtnString, subs);
				}
			}
			else
			{
				logger.warning("ResourceBundle is null.  Unable to load message in locale " + 
						loc.toString() + " for msg: " + msgID);
			}
		}
		catch (Exception mre)
		{
			logger.throwing(CLASSNAME, "loadMessage", mre);
			logger.logp(Level.WARNING, CLASSNAME, "loadMessage", 
					"Unable to load message in locale " + loc.toString() + " for msg " + 
					msgID + ".  Error is: " + mre.getLocalizedMessage());			
		}

		return rtnString;
	}

	/** 
	 * Do all the work to look through the wait queue and determine the 
	 * next task to start.
	 * 
	 */
	public void processWaitQueue()
	{
		final String methodName = "processWaitQueue";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, methodName, m_waiting.size());
		
		synchronized(this)
		{
			// Walk through the wait list to see if any task can be started
			if (!m_waiting.isEmpty())
			{
				int index = 0;				
				// The scan stops as soon as the running count reaches the limit, so later waiting
				// tasks are not evaluated in this pass. getActiveTaskCount locks this object
				// again, which is fine because the lock is reentrant.
				while (index < m_waiting.size() && getActiveTaskCount() < getMaxTaskCount()) 
				{
					IMobilityTask headTask = m_waiting.get(index);
					if (logger.isLoggable(Level.FINE))
						logger.logp(Level.FINE, CLASSNAME, methodName, "##### evaluate waiting mobility task:"+headTask.toString());
	
					// If the waiting task's VS is active then leave it on the wait list.
					if (m_running.containsKey(headTask.getVsOID()))
					{
						if (logger.isLoggable(Level.FINE))
							logger.logp(Level.FINE, CLASSNAME, methodName, 
									"##### virtual server is already active; stay on the wait queue"+
										":"+headTask.toString());
						
					}
					else
					{
						// Just remember as you make changes that we need to 
						// manage the list properly.
						try
						{
							// Waiting tasks are re-initialized before every canRun check, because
							// their state may have changed while they were queued.
							headTask.init();
							if (logger.isLoggable(Level.FINE))
								logger.logp(Level.FINE, CLASSNAME, methodName, "##### re-initialized mobility task:"+headTask.toString());
			
							if (headTask.canRun())
							{
								if (logger.isLoggable(Level.FINE))
									logger.logp(Level.FINE, CLASSNAME, methodName, "##### release from wait queue:"+headTask.toString());
	
								// Remove the task from the wait list; the index is stepped back
								// because the next task now occupies the same position.
								m_waiting.remove(index);
								// Stepping back after the removal, with the index++ at the end of
								// the loop, leaves the index unchanged. The next task now at this
								// position is examined next rather than skipped. For example, if
								// index 2 is removed, index becomes 1 and then 2 again.
								index--;
	
								startTask(headTask);
							}
							else
							{
								if (logger.isLoggable(Level.FINE))
									logger.logp(Level.FINE, CLASSNAME, methodName, "##### stay on the wait queue:"+headTask.toString());
								
								// A task that still cannot run is reset to the waiting state and
								// keeps its position in the list.
								headTask.initWait();
							}
						}
						catch (Throwable t)
						{
							if (logger.isLoggable(Level.SEVERE))
								logger.logp(Level.SEVERE, CLASSNAME, methodName, "##### Unexpected exception:", t);
							// We want to remove this and fail it.
							m_waiting.remove(index);
							index--;
							
							endTask(headTask);
							
						}
					}
					// Move on to the next element in the wait list.
					index++;
				}
				
			}
		}
		
		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, methodName);

	}

	/**
	 * Start running the specified mobility task on a different thread, and add it to the list of
	 * running threads.
	 * 
	 * @param task mobility task to run <B>not null</B>
	 */
	private void startTask(IMobilityTask task)
	{
		final String methodName = "startTask";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, methodName, task.getVsOID());
		
		m_running.put(task.getVsOID(), task);
		
		MobilityHost host = task.getSourceHost();
		if (null != host) {
			// The task is indexed under both its source and its target host, so a lookup by either
			// host finds it. If both hosts give the same key, there is one entry. A later task
			// with an equal key replaces the earlier one.
			m_byHostMtms.put(normalizeKey(task.getVsName(), host.getMTMS()), task);
			if (logger.isLoggable(Level.FINEST)) {
				logger.logp(Level.FINEST, CLASSNAME, methodName, "##### Adding task with key "+ normalizeKey(task.getVsName(), host.getMTMS()));
			}
		}
		host = task.getTargetHost();
		if (null != host) {
			m_byHostMtms.put(normalizeKey(task.getVsName(), host.getMTMS()), task);
			if (logger.isLoggable(Level.FINEST)) {
				logger.logp(Level.FINEST, CLASSNAME, methodName, "##### Adding task with key "+ normalizeKey(task.getVsName(), host.getMTMS()));
			}
		}

		m_executor.execute(task, "MobilityManager", 100);
		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, methodName);

	}

	/**
	 * When a task thread finishes, it is removed from the list of running threads.
	 * 
	 * @param task mobility task that is ending <B>not null</B>
	 */
	private void endTask(IMobilityTask task)
	{
		final String methodName = "endTask";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, methodName, task.getVsOID());
		
		m_running.remove(task.getVsOID());
		MobilityHost host = task.getSourceHost();
		if (null != host) {
			// Keys are rebuilt exactly as startTask built them, so the same entries are removed.
			m_byHostMtms.remove(normalizeKey(task.getVsName(), host.getMTMS()));
		}
		host = task.getTargetHost();
		if (null != host) {
			m_byHostMtms.remove(normalizeKey(task.getVsName(), host.getMTMS()));
		}
		// The task is told it has ended only after it has been removed from both maps.
		task.end();
		
		// if both lists are empty this means the thread is idle
		// and we can shutdown our threads
		if (getActiveTaskCount() == 0 && getWaitingTaskCount() == 0)
		{
			if (logger.isLoggable(Level.FINE))
				logger.logp(Level.FINE, CLASSNAME, methodName, "##### shutting down mobility thread pool");
			if (null != m_executor) {
				m_executor.shutdown();
				m_executor = null;
			}
			
		}
		
		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, methodName);
	}

	/**
	 * Put the specified mobility task on the waiting list.
	 * 
	 * @param task mobility task to queue <B>not null</B>
	 */
	private void queueTask(IMobilityTask task)
	{
		final String methodName = "queueTask";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, methodName, task.getVsOID());
		
		m_waiting.add(task);
		
		// Queued tasks are put into the waiting state whichever of the three reasons sent them
		// here.
		task.initWait();
		
		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, methodName);
	}

	/**
	 *  This normalization is used to ensure consistency of invocations.
	 *
	 * @param vsName
	 * @param MTMS
	 * @return normalized lookup key
	 */
	private String normalizeKey(String vsName, String MTMS)
	{
		// Both '-' and '*' become '.', so MTMS strings written with either separator give the same
		// key. For example, "vs1" and "AAAA-BBB*123" give "vs1_AAAA.BBB.123". A null MTMS throws
		// here, which is why callers check for null first.
		String host = MTMS.replace('-','.');
		host = host.replace('*', '.');
		String result = vsName + "_" + host;
		return result;
	}

	/**
	 * @param task may be null
	 * @return true if specified mobility task is a relocation or remote restart
	 */
	private boolean isRelocationOrRemoteRestart(IMobilityTask task)
	{
		return (task != null &&
				(task.getTaskType() == IMobilityTask.MobilityTaskType.Relocate ||
				 task.getTaskType() == IMobilityTask.MobilityTaskType.RemoteRestart));
	}

	/*********************  IRelocatingCache implementation ********************************/

	/**
	 * Checks to see if a particular host is in a relocating state (i.e. source or target).
	 * This form must exhaustively scan the current tasks of the host.
	 *
	 * @see com.ibm.vmcontrol.rf.power.IRelocatingCache#checkRelocating(java.lang.String)
	 */
	@Override
	public boolean checkRelocating(String hostMTMS)
	{
		final String methodName = "checkRelocating(String)";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, methodName, hostMTMS);
		
		boolean relocating = false;
		MobilityHost host = MobilityHost.getHost(hostMTMS);
		if (host != null)
		{
			// This form counts a relocation or remote restart only while it is Validating or
			// Running. An unknown host gives false.
			for (IMobilityTask task : host.getCurrentTasks())
			{
				IMobilityTask.MobilityStatus status = task.getStatus();
				
				if (isRelocationOrRemoteRestart(task) &&
					(status == IMobilityTask.MobilityStatus.Validating ||
					 status == IMobilityTask.MobilityStatus.Running))
				{
					relocating = true;
					break;
				}
			}
		}
		
		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, methodName, relocating);
		
		return relocating;
	}

	/**
	 * @see com.ibm.vmcontrol.rf.power.IRelocatingCache#checkRelocating(java.lang.String, java.lang.String)
	 */
	@Override
	public boolean checkRelocating(String vsName, String hostMTMS) 
	{
		final String methodName = "checkRelocating(String,String)";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, methodName, new String[]{vsName, hostMTMS});

		// Any task still held in the active index counts here, whatever its status.
		IMobilityTask task = getActiveTask(vsName, hostMTMS);
		boolean relocating = isRelocationOrRemoteRestart(task);
			
		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, methodName, relocating);
		
		return relocating;
	}

	/**
	 * Indicate whether the virtual server has an active relocation or remote restart task
	 * on the specified host.
	 *
	 * @see com.ibm.vmcontrol.rf.power.IRelocatingCache#checkSourceRelocating(java.lang.String, java.lang.String)
	 */
	@Override
	public boolean checkSourceRelocating(String vsName, String hostMTMS)
	{
		final String methodName = "checkSourceRelocating";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, methodName, new String[]{vsName, hostMTMS});
		
		IMobilityTask task = getActiveTask(vsName, hostMTMS);
		boolean relocating = isRelocationOrRemoteRestart(task);
			
		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, methodName, relocating);
		
		return relocating;
	}
	
	/**
	 * @see com.ibm.vmcontrol.rf.power.IRelocatingCache#checkRelocating(long)
	 */
	@Override
	public boolean checkRelocating(long vsOID)
	{
		final String methodName = "checkRelocating(long)";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, methodName, vsOID);
		
		// Only started tasks are in m_running, so a task still on the wait list gives false.
		IMobilityTask task;
		synchronized (this) {
			task = m_running.get(vsOID);
		}
		boolean relocating = isRelocationOrRemoteRestart(task);
			
		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, methodName, relocating);
		
		return relocating;
	}
	
	/** 
	 * Only logs a warning that this method was invoked.
	 * 
	 * @see com.ibm.vmcontrol.rf.power.IRelocatingCache#clearRelocating(java.lang.String,
	 *      java.lang.String)
	 */
	@Override
	public void clearRelocating(String vsName, String hostMTMS)
	{
		final String methodName = "clearRelocating";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, methodName, new String[] { vsName, hostMTMS });

		if (logger.isLoggable(Level.WARNING))
		{
			logger.logp(Level.WARNING, CLASSNAME, methodName, 
					"##### deprecated method invoked:  vsName=" + vsName + " hostMTMS" + hostMTMS);
		}
		
		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, methodName);

	}
	
	/**
	 * @see com.ibm.vmcontrol.rf.power.IRelocatingCache#getRelocatingState(java.lang.String, java.lang.String)
	 */
	@Override
	public int getRelocatingState(String vsName, String hostMTMS)
	{
		final String methodName = "getRelocatingState";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, methodName, new String[] { vsName, hostMTMS });

		// -1 is returned when there is no active relocation or remote restart task, or when its
		// status is not listed below.
		int state = -1;
		IMobilityTask task = getActiveTask(vsName, hostMTMS);
		if (isRelocationOrRemoteRestart(task))
		{
			switch (task.getStatus())
			{
			case Waiting:
				state = 0;
				break;
			case Validating:
			case Running:
				state = 3;
				break;
				
			case Success:
			case CompletedSuccess:
				state = 7;
				break;
				
			case Error:
			case CompletedError:
				state = 10;
				break;
			default:
				break;
			}
		}
			
		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, methodName, state);

		return state;
	}

	/* (non-Javadoc)
	 * @see com.ibm.vmcontrol.rf.power.IRelocatingCache#getSourceLparOid(java.lang.String, java.lang.String)
	 */
	@Override
	public long getSourceLparOid(String vsName, String hostMTMS)
	{
		final String methodName = "getSourceLparOid";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, methodName, new String[]{vsName, hostMTMS});

		// -1 is returned when no relocation or remote restart task is active for this name and
		// host.
		long vsOID = -1;
		IMobilityTask task = getActiveTask(vsName, hostMTMS);
		if (isRelocationOrRemoteRestart(task))
		{
			vsOID = task.getVsOID();
		}
		
		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, methodName, vsOID);

		return vsOID;
	}
}

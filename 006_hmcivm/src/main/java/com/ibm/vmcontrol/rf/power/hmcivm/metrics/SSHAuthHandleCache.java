/*
 * Keeps one SSH auth handle entry per platform manager MEP, keyed by object ID in a static
 * concurrent map, and tracks each entry as pending, error or OK. get reads the entry and, by its
 * status, returns the cached handle, throws a pending or error VSMException, or starts building a
 * new handle. The build runs either on the caller's thread or on a shared named thread pool
 * through NewSSHAuthHandleRequest. getNew is the only code that writes an OK entry, and every
 * failed build writes an ERROR entry stamped with the current time, which get uses to hold off
 * retries. clean drops entries whose element can no longer be found, and flush empties the map.
 */
package com.ibm.vmcontrol.rf.power.hmcivm.metrics;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.director.vsm.services.metrics.VSMMetricUtil;
import com.ibm.sysmgmt.utils.ManagedThreadPoolExecutor;
import com.ibm.sysmgmt.utils.NamedThreadFactory;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.console.navigator.model.ext.UsmiService;
import com.ibm.usmi.kernel.utils.perf.TimeDeltaLogger;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.hmcivm.Activator;
import com.ibm.vmcontrol.rf.power.hmcivm.common.Utils;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;
import com.tivoli.twg.libs.Copyright;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class SSHAuthHandleCache
{
	/**
	 * Entries are replaced with new SSHAuthHandleData objects rather than changed in place, so a
	 * reader always sees a status, timestamp and handle that were written together.
	 */
	private static ConcurrentHashMap<Long, SSHAuthHandleData> cache = new ConcurrentHashMap<Long, SSHAuthHandleData>();
	private static final String CLASSNAME = SSHAuthHandleCache.class.getName();

	private static final CommonLogger LOGGER = new CommonLogger(Logger.getLogger("com.ibm.vmcontrol.rf.metrics.power.hmcivm"), "PowerMetrics");;

	public static final String TIME_DELTA_LOGGER_GET = "com.ibm.vmcontrol.rf.metrics.power.hmcivmSSHAuthHandleCache.get";
	public static final String TIME_DELTA_LOGGER_GETNEW = "com.ibm.vmcontrol.rf.metrics.power.hmcivmSSHAuthHandleCache.getNew";

	private static final int MAX_NUM_THREADS = 5;
	private static final String THREAD_POOL_NAME = "VMC-PowerRF-SSHAuthHandleCache";
	private static ManagedThreadPoolExecutor tpe = new ManagedThreadPoolExecutor(MAX_NUM_THREADS);

	/**
	 * STATUS_UNKNOWN is never stored; get uses it only to mean that the map has no entry for the
	 * MEP.
	 */
	private static final int STATUS_UNKNOWN = -2;
	private static final int STATUS_ERROR = -1;
	private static final int STATUS_PENDING = 0;
	private static final int STATUS_OK = 1;

	/**
	 * Property looked up by getErrorRetryInterval for the wait between failed attempts.
	 */
	private static final String PROP_AUTHHANDRETRYINT = "PowerPlatformSSHConnectionRetryInterval";

	static
	{
		// Gives the pool's worker threads the THREAD_POOL_NAME name so they can be told apart from
		// other threads.
		tpe.setThreadFactory(new NamedThreadFactory(THREAD_POOL_NAME));
	}

	/**
	 * Passes useThread=false, so on a miss or a stale handle this caller waits for the SSH setup
	 * itself.
	 */
	public static SSHAuthHandle get(IManageableEndpoint pltMgrMEP) throws VSMException
	{
		return get(pltMgrMEP, false);
	}

	/**
	 * @param useThread - when true, a new SSH session will be created and returned later if needed.
	 *   when false, a new SSH session will be created if an existing one isn't found, the authHandle is invalid, or error
	 *   retry interval passed
	 */
	public static SSHAuthHandle get(IManageableEndpoint pltMgrMEP, boolean useThread) throws VSMException
	{
		final String METHODNAME = "get";
		final String MSG_PLTMGRNULL = "pltmgr=null";
		final String MSG_STATUSOK = "status=ok";
		final String MSG_STATUSPENDING = "status=pending";
		final String MSG_STATUSERROR = "status=error";
		final String MSG_USETHREAD = "usethread=";

		// A null MEP is reported with the same code (-1) that an ERROR entry produces.
		if (pltMgrMEP == null)
		{
			if (LOGGER.isLoggable(Level.FINEST))
			{
				LOGGER.logp(Level.FINEST, CLASSNAME, METHODNAME, MSG_PLTMGRNULL);
			}

			throw new VSMException("", -1);
		}

		if (LOGGER.isLoggable(Level.FINEST))
		{
			LOGGER.entering(CLASSNAME, METHODNAME, new Object[] { Long.valueOf(pltMgrMEP.getObjectID()), MEUtils.getMEName(pltMgrMEP), MSG_USETHREAD + useThread });
		}

		if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER_GET))
		{
			TimeDeltaLogger.reset(TIME_DELTA_LOGGER_GET);
			TimeDeltaLogger.log(TIME_DELTA_LOGGER_GET, "Entering SSHAuthHandleCache.get() : " +
					pltMgrMEP.getObjectID() + "," + MEUtils.getMEName(pltMgrMEP) + MSG_USETHREAD + useThread + "cachesize:" + cache.size());
		}

		// Starts at OK so that a valid cached entry falls through the switch untouched and its
		// handle is returned at the end.
		int exStatus = STATUS_OK;
		String msgStatus = MSG_STATUSOK;

		SSHAuthHandleData data = cache.get(pltMgrMEP.getObjectID());
		int status = (data == null) ? STATUS_UNKNOWN : data.getStatus();

		switch (status)
		{
			case STATUS_UNKNOWN:
				// This logic is a little tricky since we don't want multiple threads
				// trying to spawn a new SSH session. Using putIfAbsent is a hack
				// which allows us to do it without use of locks.
				data = new SSHAuthHandleData(STATUS_PENDING, System.currentTimeMillis(), null);
				// Stays PENDING unless this thread builds the handle synchronously; if another
				// thread's entry won the putIfAbsent, this call skips all work and throws pending.
				exStatus = STATUS_PENDING;
				msgStatus = MSG_STATUSPENDING;
				cache.putIfAbsent(pltMgrMEP.getObjectID(), data);
				// Check the object we put into the map is exactly the same as what we store.
				if (data == cache.get(pltMgrMEP.getObjectID()))
				{
					if (useThread)
					{
						NewSSHAuthHandleRequest requester = new NewSSHAuthHandleRequest(pltMgrMEP);
						tpe.execute(requester);
					}
					else
					{
						// need to make sure we put an entry in the cache if we did it synchronously
						try
						{
							data = getNew(pltMgrMEP);
							exStatus = STATUS_OK;
							msgStatus = MSG_STATUSOK;
						}
						catch (Exception e)
						{
							// Without this, the pending entry written above would stay and every
							// later call would throw pending; the timestamp starts the retry wait.
							cache.put(pltMgrMEP.getObjectID(), new SSHAuthHandleData(STATUS_ERROR, System.currentTimeMillis(), null));
							exStatus = STATUS_ERROR;
							msgStatus = MSG_STATUSERROR;
						}
					}
				}
				break;

			case STATUS_ERROR:
				// Example with the default 300000 ms interval: an error stamped at 1,000,000 ms is
				// retried only once the clock passes 1,300,000 ms; before that the call throws
				// error and leaves the entry alone.
				if (data.getTimeStamp() + getErrorRetryInterval() < System.currentTimeMillis())
				{
					// Written before the build starts so that callers arriving during the build
					// take the PENDING branch instead of starting another one.
					cache.put(pltMgrMEP.getObjectID(), new SSHAuthHandleData(STATUS_PENDING, System.currentTimeMillis(), null));
					if (useThread)
					{
						NewSSHAuthHandleRequest requester = new NewSSHAuthHandleRequest(pltMgrMEP);
						tpe.execute(requester);
						exStatus = STATUS_PENDING;
						msgStatus = MSG_STATUSPENDING;
					}
					else
					{
						try
						{
							data = getNew(pltMgrMEP);
							exStatus = STATUS_OK;
							msgStatus = MSG_STATUSOK;
						}
						catch (Exception e)
						{
							cache.put(pltMgrMEP.getObjectID(), new SSHAuthHandleData(STATUS_ERROR, System.currentTimeMillis(), null));
							exStatus = STATUS_ERROR;
							msgStatus = MSG_STATUSERROR;
						}
					}
				}
				else
				{
					exStatus = STATUS_ERROR;
					msgStatus = MSG_STATUSERROR;
				}
				break;

			// The entry stays pending until getNew writes OK or a failure path writes ERROR; until
			// then each caller just throws pending.
			case STATUS_PENDING:
				exStatus = STATUS_PENDING;
				msgStatus = MSG_STATUSPENDING;
				break;

			case STATUS_OK:
				// An OK entry whose handle is null or whose session no longer reports connection
				// status 1 is rebuilt the same way as an expired error.
				if (!isValid(data.getAuthHandle()))
				{
					cache.put(pltMgrMEP.getObjectID(), new SSHAuthHandleData(STATUS_PENDING, System.currentTimeMillis(), null));
					if (useThread)
					{
						NewSSHAuthHandleRequest requester = new NewSSHAuthHandleRequest(pltMgrMEP);
						tpe.execute(requester);
						exStatus = STATUS_PENDING;
						msgStatus = MSG_STATUSPENDING;
					}
					else
					{
						try
						{
							data = getNew(pltMgrMEP);
							exStatus = STATUS_OK;
							msgStatus = MSG_STATUSOK;
						}
						catch (Exception e)
						{
							cache.put(pltMgrMEP.getObjectID(), new SSHAuthHandleData(STATUS_ERROR, System.currentTimeMillis(), null));
							exStatus = STATUS_ERROR;
							msgStatus = MSG_STATUSERROR;
						}
					}
				}
				break;

			default:
				// A status outside the known codes is replaced by a fresh ERROR entry, so it is
				// retried after the normal wait.
				cache.put(pltMgrMEP.getObjectID(), new SSHAuthHandleData(STATUS_ERROR, System.currentTimeMillis(), null));
				exStatus = STATUS_ERROR;
				msgStatus = MSG_STATUSERROR;
				break;
		}

		if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER_GET))
		{
			TimeDeltaLogger.log(TIME_DELTA_LOGGER_GET, "Exiting SSHAuthHandleCache.get() : " +
					pltMgrMEP.getObjectID() + "," + MEUtils.getMEName(pltMgrMEP) + "," + msgStatus);
			TimeDeltaLogger.clean(TIME_DELTA_LOGGER_GET);
		}

		if (LOGGER.isLoggable(Level.FINEST))
		{
			LOGGER.exiting(CLASSNAME, METHODNAME, new Object[] { Long.valueOf(pltMgrMEP.getObjectID()), MEUtils.getMEName(pltMgrMEP), msgStatus });
		}

		// map the status value to an appropriate response/exception
		if (exStatus == STATUS_PENDING)
		{
			// Code 2 lets callers tell "try again later" apart from the -1 failure code.
			throw new VSMException("pending", 2);
		}
		else if (exStatus == STATUS_ERROR)
		{
			throw new VSMException("", -1);
		}
		else
		{
			// data is either the still-valid cached entry or the entry getNew just stored, both
			// holding a non-null handle.
			return data.getAuthHandle();
		}
	}

	private static boolean isValid(SSHAuthHandle authHandle)
	{
		if (authHandle == null)
		{
			return false;
		}

		// Treats only a session connection status of exactly 1 as usable.
		return authHandle.getSession().getConnectionStatus() == 1;
	}

	/**
	 * Builds a handle off the caller's thread; success is stored by getNew, and any exception
	 * turns the pending entry into a timestamped ERROR entry.
	 */
	private static class NewSSHAuthHandleRequest implements Runnable
	{
		public static final String COPYRIGHT = "Licensed Materials - Property of IBM, (C) COPYRIGHT 2012 All Rights Reserved. US Government Users restricted Rights " +
				"- Use, Duplication or Disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

		IManageableEndpoint m_pltMgrMEP;

		NewSSHAuthHandleRequest(IManageableEndpoint pltMgrMEP)
		{
			m_pltMgrMEP = pltMgrMEP;
		}

		@Override
		public void run()
		{
			try
			{
				getNew(m_pltMgrMEP);
			}
			catch (Exception e)
			{
				cache.put(m_pltMgrMEP.getObjectID(), new SSHAuthHandleData(STATUS_ERROR, System.currentTimeMillis(), null));
			}
		}
	}

	/**
	 * Fetches a handle through Utils.getAuthHandle, sets its HMC flag from the MEP, stores it as
	 * an OK entry with the current time and returns that entry. It throws on a null MEP or a null
	 * handle and leaves the ERROR entry to its callers.
	 */
	private static SSHAuthHandleData getNew(IManageableEndpoint pltMgrMEP) throws Exception
	{
		final String METHODNAME = "getNew";
		final String MSG_PLTMGRNULL = "pltmgr=null";
		final String MSG_AUTHHANDLENULL = "authHandle=null";

		if (pltMgrMEP == null)
		{
			if (LOGGER.isLoggable(Level.FINEST))
			{
				LOGGER.logp(Level.FINEST, CLASSNAME, METHODNAME, MSG_PLTMGRNULL);
			}
			throw new Exception(MSG_PLTMGRNULL);
		}

		if (LOGGER.isLoggable(Level.FINEST))
		{
			LOGGER.entering(CLASSNAME, METHODNAME, new Object[] { Long.valueOf(pltMgrMEP.getObjectID()), MEUtils.getMEName(pltMgrMEP) });
		}

		if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER_GETNEW))
		{
			TimeDeltaLogger.reset(TIME_DELTA_LOGGER_GETNEW);
			TimeDeltaLogger.log(TIME_DELTA_LOGGER_GETNEW, "Entering SSHAuthHandleCache.getNew() : " +
					pltMgrMEP.getObjectID() + "," + MEUtils.getMEName(pltMgrMEP) + "cachesize:" + cache.size());
		}

		SSHAuthHandle authHandle = Utils.getAuthHandle(pltMgrMEP, Activator.getBundleContext(), null);

		if (authHandle == null)
		{
			if (LOGGER.isLoggable(Level.FINEST))
			{
				LOGGER.exiting(CLASSNAME, METHODNAME, new Object[] { Long.valueOf(pltMgrMEP.getObjectID()), MEUtils.getMEName(pltMgrMEP), MSG_AUTHHANDLENULL });
			}
			throw new Exception(MSG_AUTHHANDLENULL);
		}
		
		// Set before the handle is put in the cache, so every caller that later gets it sees the
		// flag.
		authHandle.setHMC(MEUtils.isHMCMep(pltMgrMEP));
		
		
		SSHAuthHandleData data = new SSHAuthHandleData(STATUS_OK, System.currentTimeMillis(), authHandle);
		cache.put(pltMgrMEP.getObjectID(), data);

		if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER_GETNEW))
		{
			TimeDeltaLogger.log(TIME_DELTA_LOGGER_GETNEW, "Exiting SSHAuthHandleCache.getNew() : " +
					pltMgrMEP.getObjectID() + "," + MEUtils.getMEName(pltMgrMEP));
			TimeDeltaLogger.clean(TIME_DELTA_LOGGER_GETNEW);
		}

		if (LOGGER.isLoggable(Level.FINEST))
		{
			LOGGER.exiting(CLASSNAME, METHODNAME, (pltMgrMEP == null) ? new Object[] { null } : new Object[] { Long.valueOf(pltMgrMEP.getObjectID()), MEUtils.getMEName(pltMgrMEP) });
		}

		return data;
	}

	private static long getErrorRetryInterval()
	{
		final long DEFAULT_AUTHHANDLERETRYINT = 300000L;
		// A null result means the property is unset, and the 300000 ms (five minute) default
		// applies.
		Long retryIntervalObject = VSMMetricUtil.getInterval(PROP_AUTHHANDRETRYINT);
		return (null != retryIntervalObject) ?
				retryIntervalObject.longValue() : DEFAULT_AUTHHANDLERETRYINT;
	}

	/**
	 * Checks each cached object ID one at a time by reusing a one-element list, and removes the
	 * entry when the element lookup returns nothing.
	 */
	public static void clean()
	{
		Iterator<Long> keysIt = cache.keySet().iterator();
		List<Long> oids = new ArrayList<Long>(1);
		List<IManageableElement> meList = null;
		while (keysIt.hasNext())
		{
			long oid = keysIt.next();
			oids.add(oid);
			meList = UsmiService.ManageableElement.getByID(oids);
			if (meList.isEmpty())
			{
				// Removing through the key set iterator removes the entry from the map itself.
				keysIt.remove();
			}
			oids.clear();
		}
	}

	public static void flush()
	{
		// Also drops pending entries; a worker that is still running will store its result again
		// when it finishes.
		cache.clear();
	}

	/**
	 * Holder for one cache entry; the handle is non-null only in the OK entries that getNew
	 * writes, and the timestamp is the time the entry was created.
	 */
	private static class SSHAuthHandleData
	{
		int m_status;
		long m_timeStamp;
		SSHAuthHandle m_authHandle;


		/**
		 * @param status
		 * @param timeStamp
		 * @param authHandle
		 */
		public SSHAuthHandleData(int status, long timeStamp, SSHAuthHandle authHandle)
		{
			m_status = status;
			m_timeStamp = timeStamp;
			m_authHandle = authHandle;
		}

		/**
		 * @return the status
		 */
		public int getStatus()
		{
			return m_status;
		}

		/**
		 * @return the timeStamp
		 */
		public long getTimeStamp()
		{
			return m_timeStamp;
		}

		/**
		 * @return the authHandle
		 */
		public SSHAuthHandle getAuthHandle()
		{
			return m_authHandle;
		}
	}
}

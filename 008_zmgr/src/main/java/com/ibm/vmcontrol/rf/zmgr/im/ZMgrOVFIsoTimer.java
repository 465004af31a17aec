package com.ibm.vmcontrol.rf.zmgr.im;

import com.ibm.director.im.common.dcm.ResourceManager;
import com.ibm.director.im.common.exceptions.ResourceNotFoundException;
import com.ibm.director.systemz.zmgr.zmodel.ZMgrException;
import com.ibm.director.systemz.zmgr.zmodel.ibmz_VirtualServer;
import com.ibm.director.systemz.zmgr.zmodel.zMgrCollection;
import com.ibm.sysmgmt.resource.caching.ResourceCachingException;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.zmgr.common.ZMgrRCSUtils;
import com.ibm.vmcontrol.rf.zmgr.common.ZMgrZModelUtils;

import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.logging.Level;

/**
 * Timer used to unmount the ISO file used to deploy a virtual server.
 * 
 */
public class ZMgrOVFIsoTimer extends Timer {

	// One hour in milliseconds.
	private final static int TIMER_DELAY = 3600000;

	private final static String CLASSNAME = ZMgrOVFIsoTimer.class.getName();
	
	/**
	 * Non-null only while at least one task is pending. It is read and written only under the
	 * class lock, together with s_taskCount.
	 */
	private static ZMgrOVFIsoTimer s_instance = null;

	// Unfortunately we have to manage the transition to zero tasks 
	// current scheduled ourselves - Timer's do not offer an easy
	// (or special case) way for a timer to shut down when it has no 
	// tasks to execute.
	private static int s_taskCount = 0;

	// Private constructor; the timer runs on a daemon thread.
	private ZMgrOVFIsoTimer() {
		// Because the thread is a daemon, pending unmounts are dropped if the JVM exits before
		// they fire.
		super("ZMgrOVFIsoTimer",true); //$NON-NLS-1$
	}

	/**
	 * Each call queues one unmount check, one hour (3,600,000 ms) later. Scheduling the same OID
	 * twice queues two checks and counts two tasks.
	 */
	public static void schedule(long vsOID) {

		final String methodName = "schedule";
		if (Log.logger.isLoggable(Level.FINER)) {
			Log.logger.entering(CLASSNAME, methodName, vsOID);
		}

		// Creation reference and task scheduling must be guarded 
		// together to handle late arrivals and the timer's thread 
		// quickly running out of tasks.
		synchronized (ZMgrOVFIsoTimer.class) {

			if (null == s_instance) {
				if (Log.logger.isLoggable(Level.FINE)) {
					Log.logger.logp(Level.FINE, CLASSNAME, methodName, "***** starting ZMgrOVFIsoTimer for unmounting virtual media"); //$NON-NLS-1$
				}
				s_instance = new ZMgrOVFIsoTimer();
			}
			// Must stay under the same lock the task's finally block uses. Otherwise the count
			// could reach zero and cancel the timer between this check and the schedule call. A
			// cancelled Timer throws IllegalStateException on schedule.
			s_instance.scheduleTask(vsOID);
			s_taskCount++;

			if (Log.logger.isLoggable(Level.FINE)) {
				Log.logger.logp(Level.FINE, CLASSNAME, methodName, "***** scheduled timer task for vs=" + vsOID //$NON-NLS-1$
						+ "; there are " + s_taskCount + " tasks currently scheduled"); //$NON-NLS-1$
			}
		}
		if (Log.logger.isLoggable(Level.FINER)) {
			Log.logger.exiting(CLASSNAME, methodName);
		}
	}

	private void scheduleTask(long vsOID) {
		IsoTimerTask task = new IsoTimerTask(vsOID);
		this.schedule(task, TIMER_DELAY);
	}

	private class IsoTimerTask extends TimerTask {

		private long m_vsOID = -1;

		public IsoTimerTask(long vsOID) {
			m_vsOID = vsOID;
		}

		public void run() {

			final String methodName = "run"; //$NON-NLS-1$
			if (Log.logger.isLoggable(Level.FINER)) {
				Log.logger.entering(CLASSNAME, methodName);
			}

			if (Log.logger.isLoggable(Level.FINE)) {
				Log.logger.logp(Level.FINE, CLASSNAME, methodName, "***** timer task waking up for vs oid=" + m_vsOID //$NON-NLS-1$
								+ "; there are " + (s_taskCount - 1) + " additional tasks scheduled"); //$NON-NLS-1$
			}

			zMgrCollection zMgrC = null;
			Object lock = null;

			try {

				// Get the host managed endpoint
				ResourceInstance vs = ZMgrRCSUtils.getServer(m_vsOID);
				ResourceInstance host = ZMgrRCSUtils.getHost(vs);
				IManageableEndpoint hostMEP = ResourceManager.getManageableEndpoint(host);

				zMgrC = ZMgrZModelUtils.getZMgrCollection(hostMEP,Locale.getDefault());

				lock = zMgrC.lockCollection();

				// We need the zmgr virtual server representation to unmount virtual media.
				ibmz_VirtualServer zmodelVs = ZMgrZModelUtils.getLoadedVirtServer(zMgrC, vs,Locale.getDefault());
				String mediaName = zmodelVs.getMountedMediaName();
				
				// Only the ISO used for the deploy is removed. Other media mounted since then are
				// left in place.
				String isoName = ZMgrOVF.getEnvISOName(vs);

				// We only want to unmount the media that was used to deploy
				// this virtual server.  
				if (null != mediaName && mediaName.equals(isoName)) {
					
					if (Log.logger.isLoggable(Level.FINE)) {
						Log.logger.logp(Level.FINE, CLASSNAME, methodName, "***** unmounting virtual media=" + mediaName //$NON-NLS-1$
										+ " on vs=" + zmodelVs.getName() + " oid=" + m_vsOID); //$NON-NLS-1$
					}
					
					try {
						// A failed unmount is only logged, and the count still drops in finally.
						zmodelVs.unmountVirtualMedia();
					} catch (ZMgrException e) {
						if (Log.logger.isLoggable(Level.WARNING)) { 
							// Nothing more we can do at this point.
							Log.logger.logp(Level.SEVERE, CLASSNAME, methodName, "***** Unexpected exception when unmounting virtual media: " + e.getMessage()); //$NON-NLS-1$
						}
					}
					
				} else {
					
					if (Log.logger.isLoggable(Level.FINE)) {
						Log.logger.logp(Level.FINE, CLASSNAME, methodName, "***** skipping umount of virtual media=" + mediaName //$NON-NLS-1$
										+ " on vs=" + zmodelVs.getName() + " oid=" + m_vsOID); //$NON-NLS-1$
					}
				}
									
			} catch (VSMException vsme) {
				// vs or host might not exist anymore; no action
				// needs to be taken
				if (Log.logger.isLoggable(Level.WARNING)) {
					Log.logger.logp(Level.WARNING, CLASSNAME, methodName, "**** Unexpected exception (vs or host might not exist anymore)", vsme); //$NON-NLS-1$
				}
			} catch (ResourceNotFoundException rnfe) {
				// no other action needs to be taken if the resource
				// does not exist for whatever reason
				if (Log.logger.isLoggable(Level.WARNING)) {
					Log.logger.logp(Level.WARNING, CLASSNAME, methodName, "**** Unexpected exception (vs or host might not exist anymore)", rnfe); //$NON-NLS-1$
				}						
			} catch (ResourceCachingException rce) { 
				// no other action needs to be taken if the resource
				// does not exist for whatever reason
				if (Log.logger.isLoggable(Level.WARNING)) {
					Log.logger.logp(Level.WARNING, CLASSNAME, methodName, "**** Unexpected exception (vs or host might not exist anymore)", rce); //$NON-NLS-1$
				}						
			} catch (RuntimeException re) {
				// Keep the shared timer thread alive so the other queued unmounts still run.
				if (Log.logger.isLoggable(Level.WARNING)) {
					Log.logger.logp(Level.WARNING, CLASSNAME, methodName, "**** Unexpected exception when checking virtual media", re); //$NON-NLS-1$
				}
			} finally {
				
				// Unlocks on every exit path, but only when a collection was obtained.
				if (null != zMgrC) {
					zMgrC.unlockCollection(lock);
				}	
				
				synchronized (ZMgrOVFIsoTimer.class) {
					
					// Runs on every exit path, including unchecked exceptions. A missed decrement
					// would keep the count above zero, and the timer thread would never stop.
					// Calling cancel from inside a task lets the running task finish.
					if (--s_taskCount == 0) {
						
						if (Log.logger.isLoggable(Level.FINE)) {
							Log.logger.logp(Level.FINE, CLASSNAME, methodName, "***** shutting down ZMgrOvfIsoTimer"); //$NON-NLS-1$
						}
						// s_instance is cleared before cancel, so the next schedule() builds a new
						// timer instead of using the cancelled one.
						ZMgrOVFIsoTimer instance = s_instance;
						s_instance = null;
						instance.cancel();
					}						
				}
			}

			if (Log.logger.isLoggable(Level.FINER)) {
				Log.logger.exiting(CLASSNAME, methodName);
			}
		}
	}
}

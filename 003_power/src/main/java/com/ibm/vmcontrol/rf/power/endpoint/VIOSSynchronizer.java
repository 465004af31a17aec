package com.ibm.vmcontrol.rf.power.endpoint;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.kernel.utils.perf.TimeDeltaLogger;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.resources.ResourceUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;

import java.text.MessageFormat;
import java.util.Collections;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

/**  Manages locking of VIOS partitions and reservation of VIOS virtual slots.
 *
 */
@Copyright( "\n\nLicensed Materials - Property of Example Corp.\n\n(C) Copyright Example Corp. 2012, 2013 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n\n" )
public class VIOSSynchronizer {
	
	private static String CLASSNAME = VIOSSynchronizer.class.getName(); 
	private static  final CommonLogger logger = 
		new CommonLogger( Logger.getLogger(CLASSNAME), "Power" );
	
	
	public static final String TIME_DELTA_LOGGER = CLASSNAME;
	
	/**
	 * {0} is the thread, {1} the key, {2} to {5} the read, write, whole and takeLock flags, and
	 * {6} the map dump.
	 */
	private static final String LOCK_MSG = "Thread {0} attempting lock on VIOS {1} r={2} w={3} h={4} l={5} map={6}"; 

	/**
	 * This is a plain HashMap guarded by its own monitor. That monitor is separate from the class
	 * lock used by the slot reservation methods, and the two are never held together here.
	 */
	private static final Map<String, VIOSSynchronizer.VIOSLock> lockedVIOSMap= 
		new HashMap<String, VIOSSynchronizer.VIOSLock>();
	
	/**
	 * VIOS virtual slots that have been reserved, keyed by the VIOS.
	 */
	private static Map<String, HashMap<Long, VIOSSlot>> reservedVSlots;
	static {
		// The per-VIOS inner HashMaps are plain and are guarded only by the class lock held by
		// every static synchronized method that touches them.
		reservedVSlots = Collections.synchronizedMap(new HashMap<String, HashMap<Long, VIOSSlot>>());
	}
	
	/**
	 * Return true if the specified virtual slot number is in the reserved list, false if not.
	 * This is done under a class level sync block.
	 * 
	 * @param vslot
	 * @param viosMEP VIOS Management Client MO that contains the vslot
	 * @return true if the vslot is reserved and the reservation has not expired
	 * @throws VSMException if the VIOS lookup fails.
	 */
	public static synchronized boolean isReservedVSlot( long vslot , IManageableEndpoint viosMEP) throws VSMException {
		final String METHODNAME = "isReservedVSlot" ; //$NON-NLS-1$
		if( logger.isLoggable(Level.FINER) ) {
			logger.entering(CLASSNAME, METHODNAME);
		}
		if( logger.isLoggable(Level.FINEST) ) {
			logger.log(Level.FINEST, "Checking vslot " + vslot + " in reserved list."); //$NON-NLS-1$ //$NON-NLS-2$
		}
		// Reservations are keyed by MEUtils.getLparMTMS. The VIOS locks use a different key built
		// from the LPAR ID and getMTMS.
		String MTMS = MEUtils.getLparMTMS(viosMEP);
		HashMap<Long, VIOSSlot> reservedVslotsForVIOS = null;
		if( !reservedVSlots.containsKey(MTMS)) {
			return false;
		}
		reservedVslotsForVIOS = reservedVSlots.get(MTMS);
		// There are no reserved vslots for this VIOS
		if( reservedVslotsForVIOS == null ) {
			return false;
		}
		VIOSSlot reservedVslot = reservedVslotsForVIOS.get(vslot);
		// There is no reservation, or the reservation has expired
		if( reservedVslot == null || reservedVslot.isValid() == false) {
			return false;
		} else {
			if( logger.isLoggable(Level.FINER) ) {
				logger.exiting(CLASSNAME, METHODNAME);
			}
			return true;
		}
		
	}
	
	
	/**
	 * Removes the old virtual slot and adds the new virtual slot to the reserved list
	 * Class level sync lock is used to prevent multiple threads from switching
	 * the same vslot.
	 * 
	 * @param oldVslot
	 * @param newVslot
	 * @param viosMEP VIOS Management Client MO that contains slots
	 * @throws VSMException
	 */
	public static synchronized boolean switchReservedVSlot(int oldVslot, int newVslot, IManageableEndpoint viosMEP) throws VSMException {
		final String METHODNAME = "switchReservedVSlot" ; //$NON-NLS-1$
		if( logger.isLoggable( Level.FINER ) ) {
			logger.entering(CLASSNAME, METHODNAME, viosMEP);
		}
		
		// Both steps run under the same class lock, which is reentrant, so no other thread sees
		// the state between removal and add. The old slot is removed even when the add returns
		// false. A negative oldVslot skips removal.
		removeReservedVSlot(oldVslot, viosMEP);
		boolean added = addReservedVSlot(newVslot, viosMEP);
		
		if( logger.isLoggable( Level.FINER ) ) {
			logger.exiting(CLASSNAME, METHODNAME, added);
		}
		return added;

	}
	
	/**
	 * Reserves vslot on the VIOS and returns false if a valid reservation already exists. A new
	 * entry starts with no time to live, so it does not expire until setReservedVSlotTimeToLive is
	 * called.
	 */
	public static synchronized boolean addReservedVSlot(long vslot, IManageableEndpoint viosMEP) throws VSMException {
		final String METHODNAME = "addReservedVSlot" ; //$NON-NLS-1$
		if( logger.isLoggable( Level.FINER ) ) {
			logger.entering(CLASSNAME, METHODNAME, viosMEP);
		}
		
		boolean added = false;
		
		String MTMS = MEUtils.getLparMTMS(viosMEP);
		HashMap<Long, VIOSSlot> reservedVslotsForVIOS = null;
		if( !reservedVSlots.containsKey(MTMS)) {
			reservedVslotsForVIOS = new HashMap<Long, VIOSSlot>();
		} else {
			reservedVslotsForVIOS = reservedVSlots.get(MTMS);
		}
		Long vslotL = Long.valueOf(vslot);
		VIOSSlot reservedVslot = reservedVslotsForVIOS.get(vslotL);
		if(  reservedVslot != null && reservedVslot.isValid() ) {
			// we are trying to add a slot on a VIOS that it is already reserved against
			if( logger.isLoggable( Level.INFO ) ) {
				logger.logp(Level.INFO, CLASSNAME, METHODNAME, "Already reserved virtual slot " + reservedVslot.toString() + " on VIOS" + viosMEP );
			}
		} else {
			
			if( logger.isLoggable(Level.INFO ) ) {
				logger.log(Level.INFO, "Adding vslot " + vslot + " to reserved list for " + viosMEP);	 //$NON-NLS-1$ //$NON-NLS-2$
			}
			added = true;
			if( reservedVslot == null ) {
				reservedVslot = new VIOSSlot(vslotL);
			} else {
				// Reusing an expired entry resets its time to live to 0, so the renewed
				// reservation does not expire until setReservedVSlotTimeToLive is called.
				reservedVslot.timeToLiveStart = 0;
			}
			reservedVslotsForVIOS.put(vslotL, reservedVslot);
		}
		
		// The map is always put back, which registers a newly created per-VIOS map. For an
		// existing one it is the same object.
		reservedVSlots.put(MTMS, reservedVslotsForVIOS);
		if( logger.isLoggable( Level.FINER ) ) {
			logger.exiting(CLASSNAME, METHODNAME, added);
		}
		return added;
	}
	
	/**
	 * Negative slot numbers are ignored. Returns true whenever the VIOS has a reservation map,
	 * whether or not the slot was in it.
	 */
	public static synchronized boolean removeReservedVSlot(int vslot, IManageableEndpoint viosMEP) throws VSMException {
		final String METHODNAME = "removeReservedVSlot" ; //$NON-NLS-1$
		if( logger.isLoggable( Level.FINER ) ) {
			logger.entering(CLASSNAME, METHODNAME, viosMEP);
		}
		if( logger.isLoggable(Level.INFO ) ) {
			logger.log(Level.INFO, "Removing vslot " + vslot + " from the reserved list for " + viosMEP);	 //$NON-NLS-1$ //$NON-NLS-2$
		}
		boolean removed = false;
		if( vslot >= 0 ) {
			String MTMS = MEUtils.getLparMTMS(viosMEP);
			HashMap<Long, VIOSSlot> reservedVslotsForVIOS = null;
			if( reservedVSlots.containsKey(MTMS)) {
				reservedVslotsForVIOS = reservedVSlots.get(MTMS);
				reservedVslotsForVIOS.remove(Long.valueOf(vslot)); 
				reservedVSlots.put(MTMS, reservedVslotsForVIOS);
				removed = true;
			}
		}
		
		if( logger.isLoggable( Level.FINER ) ) {
			logger.exiting(CLASSNAME, METHODNAME, removed);
		}
		return removed;
	}
	
	
	/**
	 * Sets the time to live.  Class level sync is used to prevent race conditions.
	 * 
	 * @param vslot
	 * @param viosMEP
	 * @throws VSMException
	 */
	public static synchronized void setReservedVSlotTimeToLive( int vslot , IManageableEndpoint viosMEP) throws VSMException {
		final String METHODNAME = "setReservedVSlotTimeToLive" ; //$NON-NLS-1$
		if( logger.isLoggable( Level.FINER ) ) {
			logger.entering(CLASSNAME, METHODNAME, viosMEP);
		}
		if( logger.isLoggable( Level.FINEST ) ) {
			logger.log(Level.FINEST, "Setting TTL for vslot " + vslot); //$NON-NLS-1$
		}
		// This starts the expiry clock. The slot must already be reserved on this VIOS, or a
		// VSMException is thrown. A negative slot is ignored.
		if( vslot >= 0 ) {
			final String MTMS = MEUtils.getLparMTMS(viosMEP);
			final HashMap<Long, VIOSSlot> reservedVslotsForVIOS = reservedVSlots.get(MTMS);
			// the following code is protected by the synchronized block around the entire method.

			if( reservedVslotsForVIOS == null  ) {
				// reservedVSlots has no map for this mtms
				throw new VSMException("Internal error: reservedVSlotsForVIOS is null"); //$NON-NLS-1$
			}
			// The cast makes the key autobox to a Long, matching the map's keys. An Integer key
			// would never be equal to a stored Long.
			final VIOSSlot viosSlot = reservedVslotsForVIOS.get((long)vslot);
			if( viosSlot == null   ) {
				throw new VSMException("Internal error: viosSlot is null"); //$NON-NLS-1$
			}
			viosSlot.setTimeToLiveStart();
		}				

		if( logger.isLoggable( Level.FINER ) ) {
			logger.exiting(CLASSNAME, METHODNAME);
		}
	}
	
	

	
	/**
	 * Set the VIOS lock for the specified vslot.
	 * @param viosMEP the VIOS ME associated with the vslot
	 * @param readRequest indicates the vslot lock is requested for reading
	 * @param writeRequest indicates the vslot lock is requested for writing
	 * @param waitForLock
	 * @param timeout
	 * @return boolean  true if the lock was obtained within the timeout, false if not.
	 * @throws InterruptedException
	 * @throws VSMException
	 */
	public static boolean lockVIOSForSlot( IManageableEndpoint viosMEP , 
			boolean readRequest , boolean writeRequest , boolean waitForLock , long timeout) 
					throws InterruptedException, VSMException
	{
		final String METHODNAME = "lockVIOSForSlot" ; //$NON-NLS-1$
		if( logger.isLoggable(Level.FINEST) ) {
			logger.entering(CLASSNAME, METHODNAME, 
					new Object[] { viosMEP, Boolean.valueOf(readRequest), Boolean.valueOf(writeRequest), Long.valueOf(timeout) } );
		}
		// This key comes from getLparIDForLpar and getMTMS, the same as the whole-VIOS lock, so
		// slot and whole locks on this endpoint contend.
		boolean rtn = waitVIOS( ResourceUtils.getLparIDForLpar(viosMEP), MEUtils.getMTMS(viosMEP) , readRequest , writeRequest , 
				false , waitForLock , timeout , true);

		if( logger.isLoggable(Level.FINER) ) {
			logger.exiting(CLASSNAME, METHODNAME, Boolean.valueOf(rtn));
		}
		return rtn;
	}

	
	/**
	 * Lock the whole VIOS.  An interruption while waiting is logged and not thrown.
	 * @param viosMEP
	 * @param waitForLock
	 * @param timeout
	 * @return true if the lock was obtained, false if not
	 * @throws VSMException if the VIOS lookup fails
	 */
	public static boolean lockWholeVIOSIgnoreError( IManageableEndpoint viosMEP, boolean waitForLock, long timeout ) 
		throws VSMException {
		final String METHODNAME = "lockWholeVIOSIgnoreError" ; //$NON-NLS-1$
		if( logger.isLoggable(Level.FINEST) ) {
			logger.entering(CLASSNAME, METHODNAME, new Object[] { viosMEP, Long.valueOf(timeout) } );
		}
		boolean rtn = false;
		// An InterruptedException is logged and turned into a false return instead of being
		// thrown.
		try {
			rtn = 
				lockWholeVIOS( 
						ResourceUtils.getLparIDForLpar(viosMEP) , 
						MEUtils.getMTMS(viosMEP) , 
						waitForLock, 
						timeout);
		} catch (InterruptedException ie) {
			if( logger.isLoggable(Level.WARNING ) ) {
				logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Unable to obtain write lock for VIOS " + MEUtils.getMEName(viosMEP) , ie); //$NON-NLS-1$
			}
		}
		
		if( logger.isLoggable(Level.FINER) ) {
			logger.exiting(CLASSNAME, METHODNAME, Boolean.valueOf(rtn));
		}
		return rtn;
		
	}
	
	/**
	 * Lock the whole VIOS.  An interruption while waiting is logged and not thrown.
	 * @param viosLparId
	 * @param mtms
	 * @param waitForLock
	 * @param timeout
	 * @return true if the lock was obtained, false if not
	 * @throws VSMException
	 */
	public static boolean lockWholeVIOSIgnoreError( String viosLparId , String mtms , boolean waitForLock, long timeout ) 
		throws VSMException {
		final String METHODNAME = "lockWholeVIOSIgnoreError" ; //$NON-NLS-1$
		if( logger.isLoggable(Level.FINEST) ) {
			logger.entering(CLASSNAME, METHODNAME, new Object[] { viosLparId, mtms, Long.valueOf(timeout) } );
		}
		boolean rtn = false;
		try {
			rtn = 
				lockWholeVIOS( 
						viosLparId , mtms , 
						waitForLock, 
						timeout);
		} catch (InterruptedException ie) {
			if( logger.isLoggable(Level.WARNING ) ) {
				logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Unable to obtain write lock for VIOS " + viosLparId + mtms, ie ); //$NON-NLS-1$
			}
		}
		
		if( logger.isLoggable(Level.FINER) ) {
			logger.exiting(CLASSNAME, METHODNAME, Boolean.valueOf(rtn));
		}
		return rtn;
		
	}
	
	
	/**
	 *  Lock the whole VIOS.
	 * @param viosMEP
	 * @param waitForLock
	 * @param timeout
	 * @return boolean  true if the lock was obtained within the timeout, false if not.
	 * @throws InterruptedException
	 * @throws VSMException
	 */
	public static boolean lockWholeVIOS( IManageableEndpoint viosMEP  , 
			boolean waitForLock , long timeout) 
					throws InterruptedException, VSMException
	{
		final String METHODNAME = "lockWholeVIOS" ; //$NON-NLS-1$
		if( logger.isLoggable(Level.FINEST) ) {
			logger.entering(CLASSNAME, METHODNAME, new Object[] { viosMEP,  Long.valueOf(timeout) } );
		}
		boolean rtn = lockWholeVIOS( 
				ResourceUtils.getLparIDForLpar(viosMEP) , 
				MEUtils.getMTMS(viosMEP), 
				waitForLock , timeout );
		if( logger.isLoggable(Level.FINER) ) {
			logger.exiting(CLASSNAME, METHODNAME, Boolean.valueOf(rtn));
		}
		return rtn;
	}
	
	/**
	 * Lock the whole VIOS.
	 * @param viosLparId
	 * @param mtms
	 * @param waitForLock
	 * @param timeout
	 * @return boolean  true if the lock was obtained within the timeout, false if not.
	 * @throws InterruptedException
	 * @throws VSMException
	 */
	public static boolean lockWholeVIOS( String viosLparId , String mtms , 
			boolean waitForLock , long timeout ) throws InterruptedException, VSMException
	{
		final String METHODNAME = "lockWholeVIOS" ; //$NON-NLS-1$
		if( logger.isLoggable(Level.FINEST) ) {
			logger.entering(CLASSNAME, METHODNAME, new Object[] { viosLparId,  mtms , Long.valueOf(timeout) } );
		}
		
		boolean rtn = waitVIOS( viosLparId , mtms , 
				false , false , 
				true , waitForLock , timeout , true);

		if( logger.isLoggable(Level.FINER) ) {
			logger.exiting(CLASSNAME, METHODNAME, Boolean.valueOf(rtn));
		}
		return rtn;
	}
	
	/**
	 * With takeLock false this only waits until no other thread holds the whole-VIOS lock. The
	 * caller's own whole lock counts as free.
	 */
	public static boolean waitWholeVIOSUnlocked( String viosLparId , String mtms , 
			boolean waitForLock , long timeout , boolean takeLock ) 
			throws InterruptedException, VSMException
	{
		final String METHODNAME = "waitWholeVIOSUnlocked" ; //$NON-NLS-1$
		if( logger.isLoggable(Level.FINEST) ) {
			logger.entering(CLASSNAME, METHODNAME, new Object[] { viosLparId,  mtms , Long.valueOf(timeout) } );
		}
		
		boolean rtn = waitVIOS( viosLparId , mtms , 
				false , false , 
				true , waitForLock , timeout , takeLock);

		if( logger.isLoggable(Level.FINER) ) {
			logger.exiting(CLASSNAME, METHODNAME, Boolean.valueOf(rtn));
		}
		return rtn;
	}
	
	private static boolean waitVIOS( String viosLparId , String mtms , 
			boolean readSlotRequest , boolean writeSlotRequest , 
			boolean wholeVIOS , 
			boolean waitForLock , long timeout , boolean takeLock  ) 
	throws InterruptedException	{
		final String METHODNAME = "waitVIOS" ; //$NON-NLS-1$
		if( logger.isLoggable(Level.FINEST) ) {
			logger.entering(CLASSNAME, METHODNAME
					, new Object[] { viosLparId, mtms, Boolean.valueOf(readSlotRequest), Boolean.valueOf(writeSlotRequest) 
					, Boolean.valueOf(wholeVIOS), Long.valueOf(timeout) } );
		}
		
		// Slot locks and whole-VIOS locks on the same VIOS share this one key and so one VIOSLock.
		// For example, LPAR ID "3" and MTMS "M" give "3*M".
		String key = viosLparId + "*" + mtms; //$NON-NLS-1$
		// The map's toString iterates it outside the monitor, so a concurrent change may throw
		// ConcurrentModificationException. The catch logs without the table instead of failing the
		// request.
		try {
			logger.logp( Level.INFO, CLASSNAME, METHODNAME,  
					MessageFormat.format(LOCK_MSG, new Object[] {Thread.currentThread().toString(), key, 
					Boolean.valueOf(readSlotRequest), Boolean.valueOf(writeSlotRequest), Boolean.valueOf(wholeVIOS), 
					 Boolean.valueOf(takeLock), lockedVIOSMap.toString() }  ) );
		} catch (ConcurrentModificationException e) {
			logger.logp( Level.INFO, CLASSNAME, METHODNAME,  
					MessageFormat.format(LOCK_MSG, new Object[] {Thread.currentThread().toString(), key, 
					Boolean.valueOf(readSlotRequest), Boolean.valueOf(writeSlotRequest), Boolean.valueOf(wholeVIOS), 
					 Boolean.valueOf(takeLock), "Table information not aviailable, the table is currently being modified." }  ) );   //$NON-NLS-1$
		}


		// holding the map's monitor makes checking and taking the lock atomic
		synchronized( lockedVIOSMap ) {
			VIOSLock slotLock = lockedVIOSMap.get(key);
			if( slotLock == null ) {
				slotLock = new VIOSLock();
				lockedVIOSMap.put(key, slotLock);
			}
			// With waitForLock false a busy lock returns false at once and takes nothing. The
			// entry created above stays in the map.
			if( !waitForLock && !slotLock.isFree(readSlotRequest , writeSlotRequest , wholeVIOS) ) {
				if( logger.isLoggable(Level.FINEST) ) {
					logger.exiting(CLASSNAME, METHODNAME, "locked and caller doesn't want to wait"); //$NON-NLS-1$
				}
				return false;
			}
			
			// The clock starts only after the no-wait check, so the timeout covers the time spent
			// in the wait loop.
			long startTime = System.currentTimeMillis();
			long timeToWait = timeout;

			if( TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER ) ) {
				TimeDeltaLogger.reset(TIME_DELTA_LOGGER);
			}
			
			logger.logp(Level.INFO, CLASSNAME, METHODNAME, "Thread " + Thread.currentThread().toString() + " is waiting for lock on " + key + " " + lockedVIOSMap.toString() ); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			
			// Object.wait releases the map's monitor so unlockVIOS can run, and the loop re-checks
			// after every wakeup. notifyAll wakes waiters for every key, and wakeups can be
			// spurious, so returning from wait does not mean this key is free.
			while( !slotLock.isFree(readSlotRequest , writeSlotRequest , wholeVIOS) ) {
				lockedVIOSMap.wait( timeToWait );
				
				// The entry is fetched again because another thread may have removed the key while
				// this one waited.
				slotLock = lockedVIOSMap.get(key);
				if( slotLock == null ) {
					slotLock = new VIOSLock();
					lockedVIOSMap.put(key, slotLock);
				}

				// A timeout of 0 means wait indefinitely: Object.wait(0) blocks until notified,
				// and this expiry check is skipped.
				if( timeout != 0  && !slotLock.isFree(readSlotRequest , writeSlotRequest , wholeVIOS) ) {
					long timeWaited = System.currentTimeMillis() - startTime;
					if( timeWaited >= timeout ) {
						logger.severe("Thread " + Thread.currentThread().toString() + " timed out waiting for lock on VIOS " + key + " " + lockedVIOSMap.toString() ); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
						logger.dumpFlightRecorder(null, Level.INFO);
						
						if( logger.isLoggable(Level.FINEST) ) {
							logger.exiting(CLASSNAME, METHODNAME, "locked and timed out");	 //$NON-NLS-1$
						}
						if( slotLock.readers == 0 && slotLock.writers == 0 && !slotLock.viosLocked ) {
							lockedVIOSMap.remove(key);
						}
						lockedVIOSMap.notifyAll();
						return false;
					}
					// This is the remaining wait, measured from startTime. For example, with a
					// timeout of 5000 ms and 1200 ms already waited, the next wait is 3800 ms. It
					// is always positive here because timeWaited < timeout.
					timeToWait = timeWaited > 0 ? (timeout - timeWaited) : timeout; 
					logger.logp(Level.INFO, CLASSNAME, METHODNAME,
							"Thread " + Thread.currentThread().toString() + 
							" is waiting." +
							key + " is still locked and wait time has not expired.  Will wait " + timeToWait + "ms." + " " + lockedVIOSMap.toString()); //$NON-NLS-1$ //$NON-NLS-2$
				}
			}
			
			if( TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER ) ) {
				TimeDeltaLogger.log(TIME_DELTA_LOGGER, METHODNAME + " " + key + " " + readSlotRequest + " " + writeSlotRequest); //$NON-NLS-1$ //$NON-NLS-2$
			}
			
			// With takeLock false the caller only waits until the lock would be free. Nothing is
			// counted, so no unlock follows.
			if( takeLock ) {
				// Every successful take must be paired with one unlock using the same flags.
				// Otherwise the counts never return to zero and later callers block or time out.
				slotLock.increment(readSlotRequest , writeSlotRequest , wholeVIOS);
				lockedVIOSMap.put(key, slotLock);
			}
			
			
		}
		try {
			logger.logp(Level.INFO, CLASSNAME, METHODNAME, "Thread " + Thread.currentThread().toString() + " finished lock on VIOS " + key + " " + lockedVIOSMap.toString() );
		} catch (ConcurrentModificationException e) {
			logger.logp(Level.INFO, CLASSNAME, METHODNAME, "Thread " + Thread.currentThread().toString() + " finished lock on VIOS " + key + " " + "Table information not aviailable, the table is currently being modified." );  //$NON-NLS-1$ //$NON-NLS-2$
		}
		if( logger.isLoggable(Level.FINEST) ) {
			logger.exiting(CLASSNAME, METHODNAME, Boolean.valueOf(true));
		}
		
		return true;
		
	}

	/**
	 * Release the slot lock of the specified VIOS.
	 * @param viosMEP
	 * @param readRequest
	 * @param writeRequest
	 * @throws VSMException
	 */
	public static void unlockVIOSForSlot( IManageableEndpoint viosMEP  , 
			boolean readRequest , boolean writeRequest )
			throws VSMException
		{
			final String METHODNAME = "unlockVIOSForSlot" ; //$NON-NLS-1$
			if( logger.isLoggable(Level.FINEST) ) {
				logger.entering(CLASSNAME, METHODNAME, new Object[] { viosMEP, Boolean.valueOf(readRequest), Boolean.valueOf(writeRequest) } );
			}
			unlockVIOS( ResourceUtils.getLparIDForLpar(viosMEP) , MEUtils.getMTMS(viosMEP) , 
					readRequest , writeRequest , false);
			if( logger.isLoggable(Level.FINEST) ) {
				logger.exiting(CLASSNAME, METHODNAME);
			}
		}
	
	/**
	 * Each whole-VIOS take needs one call here. Nested takes by the same thread need a matching
	 * number of calls.
	 */
	public static void unlockWholeVIOS( IManageableEndpoint viosMEP  )
		throws VSMException
	{
		final String METHODNAME = "unlockWholeVIOS" ; //$NON-NLS-1$
		if( logger.isLoggable(Level.FINEST) ) {
			logger.entering(CLASSNAME, METHODNAME, viosMEP );
		}
		unlockVIOS( 
				ResourceUtils.getLparIDForLpar(viosMEP) ,
				MEUtils.getMTMS(viosMEP) , 
				false , false , true);
		if( logger.isLoggable(Level.FINEST) ) {
			logger.exiting(CLASSNAME, METHODNAME);
		}
	}
	
	public static void unlockWholeVIOS( String viosLparId , String mtms  )
		throws VSMException
	{
		final String METHODNAME = "unlockWholeVIOS" ; //$NON-NLS-1$
		if( logger.isLoggable(Level.FINEST) ) {
			logger.entering(CLASSNAME, METHODNAME, new Object[] {viosLparId, mtms }  );
		}
		unlockVIOS( viosLparId , mtms , 
				false , false , true );
		if( logger.isLoggable(Level.FINEST) ) {
			logger.exiting(CLASSNAME, METHODNAME);
		}
	}
	
	/**
	 * Release a lock of the specified VIOS and wake waiting threads if the lock became free.
	 * @param viosLparId
	 * @param mtms
	 * @param readRequest
	 * @param writeRequest
	 * @param wholeVIOS
	 */
	private static void unlockVIOS( String viosLparId , String mtms , 
			boolean readRequest , boolean writeRequest ,
			boolean wholeVIOS)
	{
		final String METHODNAME = "unlockVIOS" ; //$NON-NLS-1$
		if( logger.isLoggable(Level.FINEST) ) {
			logger.entering(CLASSNAME, METHODNAME, new Object[] {viosLparId, mtms, Boolean.valueOf(readRequest), Boolean.valueOf(writeRequest) }  );
		}

		String key = viosLparId + "*" + mtms;
		try {
			logger.logp(Level.INFO, CLASSNAME, METHODNAME, "Thread " + Thread.currentThread().toString() + 
					" attempting UNlock on VIOS " + key + " " + lockedVIOSMap.toString() );
		} catch (ConcurrentModificationException e) {
			logger.logp(Level.INFO, CLASSNAME, METHODNAME, "Thread " + Thread.currentThread().toString() + 
					" attempting UNlock on VIOS " + key + " " + "Table information not aviailable, the table is currently being modified."  );  //$NON-NLS-1$ //$NON-NLS-2$
		}

		synchronized( lockedVIOSMap ) {
			logger.logp(Level.INFO, CLASSNAME, METHODNAME, "Thread " + Thread.currentThread().toString() + 
					" will now UNlock on VIOS " + key + " " + lockedVIOSMap.toString() );
			VIOSLock slotLock = lockedVIOSMap.get(key);
			// An unlock for a key that has no entry does nothing.
			if( slotLock != null ) {
				slotLock.decrement(readRequest, writeRequest, wholeVIOS);
				lockedVIOSMap.put(key, slotLock);
				if( slotLock.isFree(!readRequest, !writeRequest, wholeVIOS ) ) {
					lockedVIOSMap.notifyAll();
				}
			}
		}
		if( logger.isLoggable(Level.FINEST) ) {
			logger.exiting(CLASSNAME, METHODNAME);
		}
	
	}
	
	
	
	
	/**
	 * Equality and hash use only slotNum, so the time-to-live start has no effect on comparisons.
	 */
	private static class VIOSSlot {
		private Long slotNum;
		/**
		 * A value of 0 means no time to live has been started, and isValid treats the reservation
		 * as never expiring.
		 */
		private long timeToLiveStart = 0;	
		
		public VIOSSlot( Long slotNum ) {
			this.slotNum = slotNum;
		}

		@Override
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			result = prime * result
					+ ((slotNum == null) ? 0 : slotNum.hashCode());
			return result;
		}

		@Override
		public boolean equals(Object obj) {
			if (this == obj)
				return true;
			if (obj == null)
				return false;
			if (getClass() != obj.getClass())
				return false;
			VIOSSlot other = (VIOSSlot) obj;
			if (slotNum == null) {
				if (other.slotNum != null)
					return false;
			} else if (!slotNum.equals(other.slotNum))
				return false;
			return true;
		}
		
		public void setTimeToLiveStart() {
			timeToLiveStart = System.currentTimeMillis();
		}
		
		/**
		 * Checks the vslots time to live against the system property com.ibm.vmcontrol.rf.power.VIOSSlotReserveTTL.
		 * The system property is set in millisconds.  If the slot has been reserved for longer than the property
		 * specifies, then the slot is no longer valid.
		 * @return true if the reservation has not expired
		 */
		public boolean isValid() {
			// no time to live has been set, so the reservation does not expire
			if( timeToLiveStart == 0 ) {
				return true;
			} else {
				// This slot has been set to be reserved at some time, so check to see if it has expired.
				Long reserveTimeToLiveMS = Long.getLong("com.ibm.vmcontrol.rf.power.VIOSSlotReserveTTL" , 15000); //$NON-NLS-1$
				if( ( System.currentTimeMillis() - timeToLiveStart ) > reserveTimeToLiveMS  ) {
					return false;
				} else {
					return true;
				}
			}
		}
		
		@Override
		public String toString() {
			return "VIOSSlot [slotNum=" + slotNum + ", timeToLiveStart=" 
					+ timeToLiveStart + "]";
		}
	}
	
	/**
	 * These are per-VIOS counts: readers and writers for slot locks, plus a whole-VIOS lock owned
	 * by one thread id. The counts are changed only while holding lockedVIOSMap's monitor.
	 */
	private static class VIOSLock {
		long readers = 0;
		long writers = 0;
		boolean viosLocked = false;
		long lockingCount = 0;
		/**
		 * An id of 0 means no thread owns the whole-VIOS lock.
		 */
		long lockingThreadId = 0;
		List<String> lockingThreads = new Vector<String>();
		
		/**
		 * The whole-VIOS lock is reentrant. isFree lets the owning thread take it again, and
		 * lockingCount records the nesting, so two takes need two whole unlocks.
		 */
		public void increment(boolean readRequest , boolean writeRequest , boolean wholeVIOS) {
			if( wholeVIOS ) {
				viosLocked = true;
				lockingCount++;
				lockingThreadId = Thread.currentThread().getId(); 
			}
			if( readRequest ) {
				readers++;
			}
			if( writeRequest ) {
				writers++;
			}

			String tname = Thread.currentThread().getName();
			// Thread names are recorded once each and only feed toString. isFree never reads them.
			if( tname != null && !tname.isEmpty() && !lockingThreads.contains(tname) ) {				
				lockingThreads.add(Thread.currentThread().getName());
			}
		}
		
		public void decrement(boolean readRequest , boolean writeRequest, boolean wholeVIOS ) {
			boolean removeTName = false;
			if( wholeVIOS ) {
				if( lockingCount > 0 ) {
					lockingCount--;
				}
				// The whole lock is released, and its owner cleared, only when the nesting count
				// reaches zero. Counts never go below zero.
				if( lockingCount == 0 ) {
					viosLocked = false;
					lockingThreadId = 0;
					removeTName = true;
				}
			}
			if( readRequest ) {
				if( readers > 0 ) {
					readers--;
					removeTName = true;
				}
			}
			if( writeRequest ) {
				if( writers > 0 ) {
					writers--;
					removeTName = true;
				}
			}
			String tname = Thread.currentThread().getName();
			if( removeTName && tname != null && !tname.isEmpty() ) {
				lockingThreads.remove(tname);
			}
		}
		
		/**
		 * A whole-VIOS request looks only at viosLocked and its owner. It is free when unlocked or
		 * when held by the calling thread.
		 */
		public boolean isFree(boolean readRequest , boolean writeRequest, boolean wholeSlotRequest ) {
			if( wholeSlotRequest ) {
				if( !viosLocked ) {
					return true;
				} else if( viosLocked && lockingThreadId == Thread.currentThread().getId() ){
					return true;
				} else {
					return false;
				}
			}
			// A request with both flags, or neither, needs no readers and no writers.
			if( readRequest && writeRequest ) {
				if( readers == 0 && writers == 0 ) {
					return true;
				} else {
					return false;
				}
			} else if( !readRequest && !writeRequest ) {
				if( readers == 0 && writers == 0 ) {
					return true;
				} else {
					return false;
				}
			} else if( readRequest ) {
				if( writers == 0 ) {
					return true;
				} else {
					return false;
				}
			} else if( writeRequest ) {
				if( readers == 0 ) { 
					return true;
				} else {
					return false;
				}
			}
			return false;
		}

		@Override
		public String toString() {
			return "VIOSLock [readers=" + readers + ", writers=" + writers
					+ ", viosLocked=" + viosLocked + ", lockCount="
					+ lockingCount + ", lockingThreadId=" + lockingThreadId
					+ ", lockingThreads=" + lockingThreads + "]";
		}

		
	}


}

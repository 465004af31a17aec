package com.ibm.vmcontrol.rf.powericp;

import com.ibm.director.im.common.logging.Logger;

import java.util.HashSet;
import java.util.Set;

/**
 * Process-wide named locks. A name is locked while it is in its static set, and each set's monitor
 * guards both membership and wakeups. Locks are not reentrant: a thread locking a name it already
 * holds waits on itself.
 */
public class ResourceLocks {
	
	static String copyright() {
		 return ("\n\nLicensed Materials - Property of Acme Systems\n"
				+"Program License Number: L-LHIH-7RRKU8\n"
			    +"(C) Copyright Acme Systems 2010, 2012. All Rights Reserved.\n"
			    +"US Government Users Restricted Rights - Use, duplication or\n"
			    +"disclosure restricted by GSA ADP Schedule Contract with Acme Systems.\n\n");
		 }
	
	/**
	 * Set of LPAR IDs that are locked
	 */
    private static final Set<String> lockedLparIDs = new HashSet<String>();
    /**
     * Set of disk group IDs that are locked
     */
    private static final Set<String> lockedDiskGroupIDs =
    	new HashSet<String>();
    /**
     * Set of file names that are locked
     */
    private static final Set<String> lockedFileNames =
    	new HashSet<String>();
    /**
     * Set of UUID or name of storage elements whose types
     * are VirtualAppliance types that are locked
     * because linked clone hidden master clone copy is being
     * created out of each VA.
     */
    private static final Set<String> lockedVAsForLinkedCloneInternalCopy =
    	new HashSet<String>();
    
    private static final String NAMESET_PROP = "nameSet = ";
    private static final String NAME_PROP = " name = ";
    
    /**
     * Timeouts for waiting on locks in ms
     */
    private static long diskGroupLockTimeout = 3900000L; // 65 minutes
    private static long fileNameLockTimeout = 120000L; // 2 minutes
    private static long hiddenCopyCreationLockTimeout = 900000L; // 15 minutes
    
    /**
     * The timeouts can be overridden through system properties.
     */
    static {
    	// Read once at class load, so later property changes have no effect. A missing or
    	// non-numeric property leaves the default. 0 means wait without limit. A negative value
    	// makes wait throw IllegalArgumentException once the name is held.
    	Long timeout = Long.getLong("com.ibm.vmcontrol.rf.powericp.diskgroupLockTimeout");
    	if ( timeout != null )
    		diskGroupLockTimeout = timeout.longValue();
    	timeout = Long.getLong("com.ibm.vmcontrol.rf.powericp.fileNameLockTimeout");
    	if ( timeout != null )
    		fileNameLockTimeout = timeout.longValue();
    	timeout = Long.getLong("com.ibm.vmcontrol.rf.powericp.linkedCloneHiddenCopyCreationTimeout");
    	if ( timeout != null )
    		hiddenCopyCreationLockTimeout = timeout.longValue();    	
    }

    /**
     * Returns true once the name is added to the set. Returns false if the name is held and
     * waitForLock is false, or if it is still held when the timeout expires. A timeout of 0 waits
     * until the name is free.
     */
    private static boolean lockName(Set<String> nameSet, String name,
    		boolean waitForLock, long timeout) throws InterruptedException {
        synchronized (nameSet)
        {
            if ( Logger.isEnterExitLoggable() )
            	Logger.entering(NAMESET_PROP+nameSet+NAME_PROP+name+" waitForLock= "+waitForLock+" timeout="+timeout);
            if ( !waitForLock &&
            		(nameSet.contains(name)) ) {
            	if ( Logger.isEnterExitLoggable() )
            		Logger.exiting(NAMESET_PROP+nameSet+NAME_PROP+name+" false");
                return false;
            }
            long startTime = System.currentTimeMillis();
            long timeToWait = timeout;
            // Rechecked after every wakeup, because notifyAll wakes every waiter on the set and
            // only one gets the name; wakeups can also be spurious.
            while (nameSet.contains(name))
            {
            	nameSet.wait(timeToWait); 
            	if ( (timeout != 0) 
            			&&
            			nameSet.contains(name) ) {
            		long timeWaited = System.currentTimeMillis() - startTime;
            		if ( timeWaited >= timeout ) {
            			if ( Logger.isEnterExitLoggable() )
            				Logger.exiting(NAMESET_PROP+nameSet+NAME_PROP+name+" false");
            			return false;
            		} else {
            			// Waits only for the remaining time. For example, a 120000 ms timeout
            			// after 30000 ms waited gives a 90000 ms wait.
            			timeToWait = (timeWaited > 0) ? (timeout-timeWaited) : timeout;
            			if ( Logger.isDebugLoggable() )
            				Logger.debug(NAMESET_PROP+nameSet+NAME_PROP+name+" is still locked and wait time has not expired.  Will wait "+timeToWait+"ms.");            			
            		}
            	}
            }
            // Still inside the monitor, so the check and the add happen as one step.
            nameSet.add(name);

            if ( Logger.isEnterExitLoggable() )
            	Logger.exiting(NAMESET_PROP+nameSet+NAME_PROP+name+" true");
            return true;
        }
    }

    /**
     * Removes the name no matter which thread locked it. Unlocking a name that is not held only
     * wakes waiters, who recheck.
     */
    private static void unlockName(Set<String> nameSet, String name) {
        synchronized (nameSet)
        {
            if ( Logger.isEnterExitLoggable() )
            	Logger.entering(NAMESET_PROP+nameSet+NAME_PROP+name);
            nameSet.remove(name);
            // All names in a set share one monitor, so every waiter on the set is woken and
            // rechecks its own name.
            nameSet.notifyAll();
            if ( Logger.isEnterExitLoggable() )
            	Logger.exiting(NAMESET_PROP+nameSet+NAME_PROP+name);
        }       
    }
    
    /**
     * Locks the LPAR ID.
     * Calling this method blocks until the LPAR ID is not locked any longer
     * (no wait timeout used), or an InterruptedException occurs.
     * @param lpar
     * @throws InterruptedException
     */
    public static void lockLPAR(String lpar) throws InterruptedException {
    	// With timeout 0, this returns only after locking or throws, so the result needs no check.
    	lockName( lockedLparIDs, lpar, true, 0 );
    }
    
    /**
     * Locks the LPAR ID without waiting.
     * Calling this method DOES NOT block until the LPAR ID is not locked any longer,
     * if locked it returns false immediately.
     * If not locked it returns true, locking the LPAR ID.
     * @param lpar
     * @return boolean true if the LPAR ID is not locked when called, and sets the lock.  False otherwise.
     */
    public static boolean lockLPARNoWait(String lpar) {
    	try {
			// With waitForLock false, lockName returns before any wait, so this never blocks.
			return lockName(lockedLparIDs, lpar, false,0);
		} catch (InterruptedException e) {
			Logger.throwing(e);
		}
		return false;
    }
    
    /**
     * Unlocks the designated LPAR ID.  This should be used in a
     * finally block.
     * @param lpar
     */
    public static void unlockLPAR(String lpar) {
    	unlockName( lockedLparIDs, lpar );
    }
    
    private static long getDiskGroupLockTimeout() {
    	return diskGroupLockTimeout;
    }
    
    private static long getFileNameLockTimeout() {
    	return fileNameLockTimeout;
    }

    private static long getHiddenCopyCreationTimeout() {
    	return hiddenCopyCreationLockTimeout;
    }
 
    /**
     * The access to lock the disk
     * group is currently for making sure disks are not added more than once
     * to a disk group in the parallel capture case.  The wait time is
     * limited to a configurable timeout period.  If not configured,
     * the values are as follows: 
     * 
     * Disk group timeout:  3900000 ms or 65 minutes
     * File name timeout:  120000 ms or 2 minutes
     * Linked clone hidden copy creation timeout:  900000 ms or 15 minutes
     * 
     * After lock is complete, unlockDiskGroup(String diskGroupID) should be called
     * in finally block.
     * @param diskGroupID
     * @return
     */
    public static boolean lockDiskGroup(String diskGroupID) {
    	try {
			// False on timeout or interrupt. Call unlockDiskGroup only after true, or another
			// holder's lock is released.
			return lockName( lockedDiskGroupIDs, diskGroupID, true, getDiskGroupLockTimeout());
		} catch (InterruptedException e) {
			Logger.throwing(e);
		}
		return false;
    }
    
    /**
     * Unlocks the designated disk group ID.  This should be used in a
     * finally block.
     * @param diskGroupID
     */
    public static void unlockDiskGroup(String diskGroupID) {
    	unlockName( lockedDiskGroupIDs, diskGroupID );
    }
    
    /**
     * If a filename has not been locked, this call locks it and returns true.
     * In this case unlockFile(String fileName) should be called in finally block.
     * If the filename has already been locked, this call will wait until it
     * has been unlocked, or a configurable timeout (if any) kicks in,
     * and then locks it and returns true.  In this case also <b>unlockFile(String fileName)
     * should be called in finally block.</b>	
     * The wait time is
     * limited to a configurable timeout period.
     * The default is two minutes: 120000 ms
     * @param fileName no leading slash (e.g., "testfile.txt")
     * @return boolean
     */
    public static boolean lockFile(String fileName) {
    	try {
			// False on timeout or interrupt, so unlockFile belongs only after a true result.
			return lockName( lockedFileNames, fileName, true, getFileNameLockTimeout());
		} catch (InterruptedException e) {
			Logger.throwing(e);
		}
		return false;
    }
    
    /**
     * Unlocks the designated filename.  This should be used in a
     * finally block.
     * @param fileName
     */
    public static void unlockFile(String fileName) {
    	unlockName( lockedFileNames, fileName );
    }
    
    /**
     * Locks the virtual application that is represented by the unique
     * name or UUID.  This call must be matched with a corresponding unlock call in a finally block
     * when the Virtual Application linked clone hidden master disk copy
     * is being snapshoted.  Thus only one Virtual Application
     * linked clone hidden disk master copy can be created at a time.
     * If a Virtual Application has not been locked, this call locks it and returns true.
     * In this case <b>unlockVAForCreatingHiddenCloneCopy(String vaUUID) should be called
     * in finally block.</b>
     * If the Virtual Application has already been locked,
     * this call will wait until it has been unlocked, or a configurable timeout
     * (if any) kicks in,
     * and then locks it and returns true.
     * In this case also <b>unlockVAForCreatingHiddenCloneCopy(String vaUUID) should be called
     * in finally block.</b>  The wait time is
     * limited to a configurable timeout period.
     * The default is fifteen minutes: 900000 ms
     * @param vaUUID Virtual Application unique name or UUID
     * @return boolean
     */
    public static boolean lockVAForCreatingHiddenCloneCopy(String vaUUID) {
    	try {
			// False on timeout or interrupt, so the unlock belongs only after a true result.
			return lockName( lockedVAsForLinkedCloneInternalCopy, vaUUID, true, getHiddenCopyCreationTimeout());
		} catch (InterruptedException e) {
			Logger.throwing(e);
		}
		return false;
    }
    
    /**
     * Unlocks the designated Virtual Application.  This should be used in a
     * finally block.
     * @param vaUUID
     */
    public static void unlockVAForCreatingHiddenCloneCopy(String vaUUID) {
    	unlockName( lockedVAsForLinkedCloneInternalCopy, vaUUID );
    }

}

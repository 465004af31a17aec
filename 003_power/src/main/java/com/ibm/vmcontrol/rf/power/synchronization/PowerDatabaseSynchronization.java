/*
 * Keeps database tasks on one managed endpoint from running alongside a task of the other type:
 * Inventory and NonInventory work on the same endpoint never overlap. A caller takes a lock before
 * its task and must pass the returned lock to unlock afterwards. A lock that fits with the running
 * locks is admitted at once. Otherwise the caller blocks until a separate thread running run()
 * takes the request off the waiting queue, waits for it to become compatible, admits it and
 * notifies it. The running-lock list is shared between callers and that thread and guarded by its
 * own monitor. Running locks older than their timeout, counted from creation, are dropped whenever
 * compatibility is checked. Only run() wakes queued callers, so run() must be running on its own
 * thread for them to proceed.
 */
package com.ibm.vmcontrol.rf.power.synchronization;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.VSMProperty;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.logging.Level;
import java.util.logging.Logger;

public class PowerDatabaseSynchronization implements Runnable {

    /**
     * Returns a fixed notice string and takes no part in locking.
     */
    public static String copyright(){
       
       return "\n\nLicensed Materials - Property of IBM\n"+
       "Package: com.ibm.library.graphics\n"+
       "(C) Copyright IBM Corp. 2007, 2013. All Rights Reserved.\n"+
       "US Government Users Restricted Rights - Use, duplication or\n" +
       "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";
    }
    
    /**
     * Serves as both the logger name and the class tag in log records.
     */
    private static String CLASSNAME = PowerDatabaseSynchronization.class
            .getName();

    private static final CommonLogger logger = new CommonLogger(
            Logger.getLogger(CLASSNAME), "Power");

    // Passed mepLocks waiting to be run
    private ArrayBlockingQueue<MEPLock> waitingLocks = null;
    
    // Passed mepLocks currently running
    private ArrayList<MEPLock> runningLocks = null;

    // Entry currently taken from the waiting queue
    private MEPLock waitEntry = null;
    
    // Default database lock timeout
    private final String DEFAULT_TIMEOUT = VSMProperty.getVSMProperty("DatabaseLockingTimeout", "60");
    
    // Default sleep interval between locks
    private final String DEFAULT_SLEEP_INTERVAL = "10";
    
    // Thread class variable to signify thread is shutting down.
    private boolean shuttingDown = false;

    // Is database locking enabled.
    private final boolean LOCK_ENABLED = Boolean.parseBoolean(VSMProperty.getVSMProperty(
            "DatabaseLockingEnabled", "true"));

    /**
     * Any number of locks of one type may run together on an endpoint; only locks of different
     * types on the same endpoint conflict.
     */
    public enum taskType {
        NonInventory, Inventory
    };

    public PowerDatabaseSynchronization () {
        // The queue holds at most 1000 requests. add() on a full ArrayBlockingQueue throws
        // IllegalStateException instead of blocking.
        waitingLocks = new ArrayBlockingQueue<MEPLock>(1000, true);
        runningLocks = new ArrayList<MEPLock>();
    }

    public synchronized MEPLock lock(IManageableEndpoint targetMEP, taskType task) {
        // The default timeout comes from the DatabaseLockingTimeout property (60 when unset), in
        // seconds. A non-numeric value throws NumberFormatException here.
        return lock(targetMEP, task, Integer.valueOf(DEFAULT_TIMEOUT));
    }

    /**
     * Returns null when locking is disabled. Otherwise it returns the new lock, either admitted at
     * once or after the run thread has notified it.
     */
    public synchronized MEPLock lock(IManageableEndpoint targetMEP, taskType task,
            int timeout) {

        final String METHODNAME = "lock";
        if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, METHODNAME);
        MEPLock mepLock = null;   
        
        if (LOCK_ENABLED) {    
	        // Create new ManagedEndpointLock for lock request.
	        mepLock = new MEPLock(targetMEP, task, timeout);
	        if (logger.isLoggable(Level.FINEST)) logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
	                "Creating new lock for MEP. " + mepLock);
	
	        // Compatible requests skip the queue entirely and are admitted on the caller's thread.
	        if (taskCanExecute(mepLock, true)) {
	            // The list is also changed by unlock and by the run thread, so every change is
	            // made under its monitor.
	            synchronized (runningLocks) {
	                // Task can run, add MEPLock to running queue and return.
	                runningLocks.add(mepLock);    
	                // lockTime is only used to report how long the lock was held. Expiry counts
	                // from createTime, so time spent queued counts toward the timeout.
	                mepLock.lockTime = System.currentTimeMillis();   
	                if (logger.isLoggable(Level.FINEST)) {
	                    logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
	                            "Adding MEP to running queue: " + mepLock);
	                    logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
	                            "Current MEP tasks running: " + runningLocks);
	                }
	            }
	        } else {
	            // Queueing and waiting under the lock's own monitor matters because run() must
	            // take the same monitor before notifyAll. It cannot get it until this thread
	            // releases it in wait(), so the notify cannot be missed.
	            synchronized(mepLock){
	                // Task can't run, add MEPLock to waiting queue and wait until
	                // thread that owns this MEPLock is notified by run method, 
	                // denoting that lock can execute.
	                    
	                waitingLocks.add(mepLock);
	                if (logger.isLoggable(Level.FINEST)) {
	                    logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
	                            "Adding MEP to waiting queue: " + mepLock);
	                    logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
	                           "Current MEP tasks waiting to run: " + waitingLocks);
	                }
	                try {
	                    // An interrupt ends the wait after logging, and the lock is returned
	                    // whether or not run() has admitted it.
	                    mepLock.wait();
	                } catch (InterruptedException ie) {
	                    logger.logp(Level.SEVERE, CLASSNAME, METHODNAME,
	                            "Waiting MEP was interrupted: " + mepLock);
	                }
	            }
	        }
        }		

        if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, METHODNAME);
        return mepLock;
    }

    /**
     * Removal is by object identity, because MEPLock does not override equals. Removing a lock
     * that has already expired and been dropped changes nothing.
     */
    public void unlock(MEPLock mepLock) {
        final String METHODNAME = "unlock";
        if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, METHODNAME, mepLock);

        // Remove lock from held locks.
        synchronized (runningLocks) {
            runningLocks.remove(mepLock);
        }
        if (logger.isLoggable(Level.FINER)) {
            logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
                    "Lock was held for " + Double.toString((System.currentTimeMillis() - mepLock.lockTime) / 1000.0) + " seconds.");
            logger.exiting(CLASSNAME, METHODNAME);
        }
    }

    // Determine if task can run based on other running tasks and mepLock parameters.
    private boolean taskCanExecute(MEPLock mepLock, boolean checkWaitEntry) {
        // Returns false as soon as a running lock on the same endpoint has a different task type.
        // For example, with Inventory running on endpoint A, a NonInventory request on A is
        // refused, while an Inventory request on A or a NonInventory request on B is allowed.
        final String METHODNAME = "taskCanExecute";
        if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, METHODNAME, mepLock);

        boolean canExecute = true;
        // Endpoints are matched by GUID, so two different endpoint objects for the same GUID still
        // conflict.
        String targetGUID = mepLock.getTargetMEP().getGUID();
        taskType targetTask = mepLock.getTaskType();
        // The running locks are checked even when the run method already holds an entry for this
        // MEP, so that a request never runs beside a running lock of another task type.
        // Expired locks are dropped first so they cannot block this request.
        processRunningLocks();
        
        synchronized (runningLocks) {
            for (MEPLock mLock : runningLocks) {
                // Iterate through running locks and compare to mepLock.
                // If mepLock target GUID is the same as a currently running lock,
                // check to see if mepLock and currently running lock are both
                // the same task type.
                if (targetGUID.equals(mLock.getTargetMEP().getGUID()) &&
                    !targetTask.equals(mLock.getTaskType())) {
                    if (logger.isLoggable(Level.FINEST))
                        logger.logp(Level.FINEST, CLASSNAME, METHODNAME, mepLock.toString() + " cannot execute "
                                + " because it is currently executing " + mLock.toString()
                                + ".");
                    // Same Guid  and can't run at same time, return false.
                    canExecute = false;
                    // One conflict is enough, so the scan stops at the first one.
                    break;
                }
            }
        } 
        

        if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, METHODNAME, canExecute);
        return canExecute;
    }

    /**
     * Reports whether the entry the run thread is currently handling is for the same endpoint
     * GUID; it is false while no entry is held.
     */
    private boolean isMepWaiting(MEPLock mepLock) {
        final String METHODNAME = "isMepWaiting";
        if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, METHODNAME, mepLock);

        boolean result = false;
        if (waitEntry != null){
            if (waitEntry.targetMEP.getGUID().equals(mepLock.targetMEP.getGUID())){
                result = true;
            }       
        }
        if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, METHODNAME, result);
        return result;
    }

    // Look through running lock queue and remove locks that have exceeded their 
    // timeout values.
    private void processRunningLocks() {
        final String METHODNAME = "processRunningLocks";
        if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, METHODNAME);

        // One timestamp is taken so that every lock in this pass is judged against the same
        // moment.
        Long currentTime = System.currentTimeMillis();
        if (logger.isLoggable(Level.FINEST))
            logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Current time = " + currentTime.toString());
        
        synchronized (runningLocks) {
            // Expired locks are collected first and unlocked after the scan, because removing from
            // the list during its iteration would throw ConcurrentModificationException.
            ArrayList<MEPLock> lockedMeps = new ArrayList<MEPLock>();

            Iterator<MEPLock> iter = runningLocks.iterator();
            while (iter.hasNext()) {
                MEPLock mLock = iter.next();
                Long createTime = mLock.getCreateTime();
                int timeout = mLock.getTimeout();

                // Whole seconds are compared, and a lock only expires once it is more than its
                // timeout old. With a 60 s timeout it is kept at 60.9 s (60 > 60 is false) and
                // dropped at 61 s.
                if (((currentTime-createTime)/1000) > timeout){
                    if (logger.isLoggable(Level.FINEST))
                        logger.logp(Level.FINEST, CLASSNAME, METHODNAME, 
                                "The following MEP's task has exceeded its database locking timeout. "
                                + "Its lock on the database is being removed. " + mLock.toString());
                    lockedMeps.add(mLock);
                }
            }
            for(MEPLock ml : lockedMeps){
                // unlock takes the runningLocks monitor again, which is allowed because this
                // thread already holds it and Java monitors are reentrant.
                unlock(ml);
            }
        }
        if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, METHODNAME);
    }

    @Override
    public void run() {

        final String METHODNAME = "run";
        if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, METHODNAME);

        // Process waiting task lock request queue.
        Long waitTime = Long.parseLong(VSMProperty.getVSMProperty("DatabaseLockingSleepInterval", DEFAULT_SLEEP_INTERVAL))*1000;
        // The loop runs until an interrupt or any other exception sets shuttingDown. After that,
        // no queued request is taken or notified.
        while (!shuttingDown) {   
            try {
                // This is cleared before blocking in take(), so isMepWaiting reports false while
                // no entry is being handled.
                waitEntry = null;
                // Pull next task lock off of queue.
                waitEntry = waitingLocks.take();
                if (logger.isLoggable(Level.FINEST)) {
                    logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
                            "Removing MEP from waiting queue: " + waitEntry);
                    logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
                           "Current MEP tasks waiting to run: " + waitingLocks);
                }
                // Polls every DatabaseLockingSleepInterval seconds (10 by default, 10 000 ms)
                // until the conflicting locks are unlocked or expire. Requests behind this one
                // stay queued meanwhile, because this single thread handles one entry at a time.
                while (!taskCanExecute(waitEntry, false)) {             
                    // Task can't be run because of long running locks.
                    Thread.sleep(waitTime);
                } 
                // The entry is added to the running list before the notify, so the woken caller
                // already holds a running lock when its lock() call returns.
                synchronized (runningLocks) {
                    // Task can run, add MEPLock to running queue.
                    runningLocks.add(waitEntry);
                    waitEntry.lockTime = System.currentTimeMillis();
                    if (logger.isLoggable(Level.FINEST)) {
                        logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
                               "Adding MEP to running queue: " + waitEntry);
                        logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
                               "Current MEP tasks running: " + runningLocks);
                        logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
                               "MEP was waiting for " + Double.toString((waitEntry.lockTime - waitEntry.createTime) / 1000.0) + " seconds to obtain lock.");
                    }
                }
                // Java requires the entry's monitor to be held for notifyAll; this pairs with the
                // synchronized block around wait() in lock.
                synchronized(waitEntry){
                    waitEntry.notifyAll();
                }
            } catch (InterruptedException e){
                logger.logp(Level.INFO, CLASSNAME, METHODNAME, "Process has been interrupted. ", e);
                // An interrupt is treated as a shutdown request and ends the loop.
                shuttingDown = true;
            } catch (Exception e){
                logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "An unknown exception occured. ", e);  
                // Any other failure also stops the loop.
                shuttingDown = true;
            }

        }
        if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, METHODNAME);
        return;
    }

    /**
     * Each lock ties one request to the endpoint, task type and timeout given by its creator. It
     * is compared by identity, in both the running list and unlock.
     */
    public class MEPLock {

        /**
         * Set by the outer class when the lock is admitted. It is used only in the held-time and
         * wait-time log messages.
         */
        public long lockTime;

        private IManageableEndpoint targetMEP;
        private String mepName;
        private taskType task;
        private int timeout;
        private Thread threadID;
        private Long createTime;
        private String lockID;

        /**
         * Records the calling thread and the creation time. That time is the base for both timeout
         * expiry and the wait-time log.
         */
        MEPLock(IManageableEndpoint targetMEP, taskType task, int timeout) {
            this.targetMEP = targetMEP;
            this.mepName = MEUtils.getMEName(targetMEP);
            this.task = task;
            this.timeout = timeout;
            this.threadID = Thread.currentThread();
            this.createTime = System.currentTimeMillis();
            // The thread text and creation millis are combined into an ID that appears only in
            // toString for tracing.
            this.lockID = this.threadID.toString() + "_" + this.createTime.toString();
        }

        public IManageableEndpoint getTargetMEP() {
            return targetMEP;
        }

        public String getMEPName(){
            return mepName;
        }

        public taskType getTaskType() {
            return task;
        }

        public int getTimeout() {
            return timeout;
        }

        public Long getCreateTime() {
            return createTime;
        }

        @Override
        public String toString(){
            return "MEP name = " + mepName + ", task = " + task + ", timeout = " + timeout + ", Unique lock ID = " + lockID;
        }

    }
}

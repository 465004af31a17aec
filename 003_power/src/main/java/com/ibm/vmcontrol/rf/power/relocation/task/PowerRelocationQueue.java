/*
 * Keeps relocation tasks in per-host queues so that each host runs its own outgoing relocations
 * and can be held back when a relocation fails on a lock. add() files a task under the entry for
 * its source host and raises the target count on the entry for its target host. take() walks the
 * entries and calls nextTask(), which first retires finished running tasks and then moves one
 * pending task to running. Both add() and take() lock the tasks map, so nextTask() runs under that
 * lock. RelocateHandler calls take() in a loop and runs each task it returns.
 */
package com.ibm.vmcontrol.rf.power.relocation.task;

import com.ibm.director.rm.services.relocation.client.RelocationDataException;
import com.ibm.vmcontrol.rf.power.Services;
import com.ibm.vmcontrol.rf.power.relocation.implement.RelocationServiceExtensionImplement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public class PowerRelocationQueue
{
    private static final String CLASS_NAME = PowerRelocationQueue.class.getName();

    /**
     * Used as the initial capacity of runningTasks and, in nextTask(), as the limit that target
     * plus running counts must exceed before a LOCKON_ANY_CEC failure blocks a host.
     */
    private static final int MAX_RUNNING_TASKS = 4; // per CEC

    private static Logger logger = Logger.getLogger(PowerRelocationQueue.class.getName());
    
    // Queue entries keyed by host oid
    private Map<Long, QueueEntry> tasks = new HashMap<Long, QueueEntry>(10);

    /**
     * failedWithLock() returns only OTHER or one of the three LOCKON values; only the LOCKON
     * values lead to a retry.
     */
    public enum RELOCATION_FAILURE_CAUSE
    {
        NONE, OTHER, LOCKON_SOURCE_CEC, LOCKON_TARGET_CEC, LOCKON_ANY_CEC,
    }

    /**
     * State for one host: a FIFO of pending tasks, the tasks started from it, how many queued
     * tasks target it, a blocked flag and the time it last started a task.
     */
    public class QueueEntry
    {
        public QueueEntry(long cimServiceOid, long sourceHostOid)
        {
            this.cimServiceOid = cimServiceOid;
            this.sourceHostOid = sourceHostOid;
            this.pendingTasks = new ArrayList<PowerRelocationTaskInfo>(10);
            this.runningTasks = new ArrayList<PowerRelocationTaskInfo>(MAX_RUNNING_TASKS);
            // Starting at 0 means the first nextTask() call always finds more than checkInterval
            // elapsed, so the first dispatch ignores blocked flags.
            this.lastCheckedTime = new Long(0);
            this.isBlocked = false;
            this.asTargetCount = 0;
        }
        
        public boolean getBlockedFlag()
        {
            return isBlocked;
        }
        
        public void clearBlockedFlag()
        {
            isBlocked = false;
        }

        public void setBlockedFlag()
        {
            this.isBlocked = true;
        }

        public int getPendingTaskNumber()
        {
            return pendingTasks.size();
        }

        public int getRunningTaskNumber()
        {
            return runningTasks.size();
        }

        public ADDTASK add(PowerRelocationTaskInfo task)
        {
            // Queued tasks are source oriented
            return add(task, false);
        }
        
        public int getTargetTaskNumber()
        {
            return asTargetCount;
        }
        
        /**
         * Called by the outer add() when a task naming this host as target is accepted; nextTask()
         * undoes it once that task finishes and is not retried.
         */
        public int addTarget()
        {
            asTargetCount++;
            return asTargetCount;
        }
        
        public int removeTarget()
        {
            asTargetCount--;
            return asTargetCount;
        }
        
        /**
         * Copies the task's service oid into this entry, which also changes hashCode(). A task is
         * rejected if its source host is not this entry's host, or if it is already pending or
         * running. toFirst puts retried tasks ahead of newer ones.
         */
        private ADDTASK add(PowerRelocationTaskInfo task, boolean toFirst)
        {
            cimServiceOid = task.getCimServiceOid();
            if (task.getSourceHostOid() == this.sourceHostOid)
            {
                if (false == this.pendingTasks.contains(task) && false == this.runningTasks.contains(task))
                {
                    if (toFirst)
                        this.pendingTasks.add(0, task);
                    else
                        this.pendingTasks.add(task);
                    
                    return ADDTASK.ADDTASK_SUCCESS;
                }
                else
                {
                    return ADDTASK.ADDTASK_ISRELOCATING;
                }
            }
            else
            {
                return ADDTASK.ADDTASK_NOTONSAMECEC;
            }
        }

        public boolean hasNext()
        {
            if (0 < this.pendingTasks.size())
                return true;
            else
                return false;
        }
        
        public boolean hasRunning()
        {
            if (0 < this.runningTasks.size())
                return true;
            else
                return false;
        }

        /**
         * The two source and target codes are checked before the generic list. An error text that
         * matches none of the codes gives OTHER, so the task is dropped instead of retried.
         */
        private RELOCATION_FAILURE_CAUSE failedWithLock(PowerRelocationTaskInfo task)
        {
            String errDesc = task.getErrorDescription();
            if (-1 != errDesc.indexOf("VIOSE0104026E"))
            {
                // cannot activate on target due to source CEC lock
                return RELOCATION_FAILURE_CAUSE.LOCKON_SOURCE_CEC;
            }
            
            if (-1 != errDesc.indexOf("VIOSE01090053"))
            {
                // cannot activate on source due to target CEC lock
                return RELOCATION_FAILURE_CAUSE.LOCKON_TARGET_CEC;
            }

            String[] hmcErrorStrings = { "HSCL0259", "HSCL025A", "HSCL025F",
                                         "HSCL0260", "HSCL0261", "HSCL0262",
                                         "HSCL026D", "HSCL026E", "HSCL3200",
                                         "HSCL3201", "HSCL3202", "HSCL3203",
                                         "HSCL3204",
            };
            
            for (int i=0; i<hmcErrorStrings.length; i++)
            {
                if (-1 != errDesc.indexOf(hmcErrorStrings[i]))
                {
                    // not able to activate for some reason
                    return RELOCATION_FAILURE_CAUSE.LOCKON_ANY_CEC;
                }
            }
        
            return RELOCATION_FAILURE_CAUSE.OTHER;
        }
        
        private final int checkInterval = 600000; // 10 minute

        /**
         * First retires finished running tasks, then starts at most one pending task. The loop
         * runs from the end so that removing an element does not shift elements not yet visited.
         */
        public PowerRelocationTaskInfo nextTask()
        {
            for (int i = this.runningTasks.size()-1; i >= 0; i--)
            {
                PowerRelocationTaskInfo task = this.runningTasks.get(i);
                // status 10 and 7 mark a finished task; 10 is the failed case
                if (task.getStatus() == 10 ||
                    task.getStatus() == 7)
                {
                    if (this.runningTasks.contains(task))
                    {
                        this.runningTasks.remove(task);
                    }
                    
                    // get information for all entries involved
                    QueueEntry targetEntry = task.getTargetHostEntry();
                    QueueEntry sourceEntry = task.getSourceHostEntry();
                    
                    if (task.getStatus() == 10)
                    {
                        RELOCATION_FAILURE_CAUSE thisFailureCause = failedWithLock(task);
                        if (RELOCATION_FAILURE_CAUSE.OTHER != thisFailureCause)
                        {
                            // The retry goes back to the front of this queue, and the target count
                            // is not lowered, so the retried task still counts against its target.
                            add(task.retry(), true); // Second parameter true means place on the top of the queue
                            
                            // Example for LOCKON_ANY_CEC: a source with 3 target tasks and 2
                            // running gives 5 > 4 and is blocked; with 3 and 1 the total is 4 and
                            // it is not.
                            if (thisFailureCause == RELOCATION_FAILURE_CAUSE.LOCKON_SOURCE_CEC ||
                                (thisFailureCause == RELOCATION_FAILURE_CAUSE.LOCKON_ANY_CEC &&
                                 (sourceEntry.getTargetTaskNumber() + sourceEntry.getRunningTaskNumber()) > MAX_RUNNING_TASKS))
                            {
                                sourceEntry.setBlockedFlag();
                            }
                            
                            if (thisFailureCause == RELOCATION_FAILURE_CAUSE.LOCKON_TARGET_CEC ||
                                (thisFailureCause == RELOCATION_FAILURE_CAUSE.LOCKON_ANY_CEC &&
                                 (targetEntry.getTargetTaskNumber() + targetEntry.getRunningTaskNumber()) > MAX_RUNNING_TASKS))
                            {
                                targetEntry.setBlockedFlag();
                            }
                        }
                        else
                        {
                            // A failure with no lock code is final, so only the target count is
                            // released.
                            targetEntry.removeTarget();
                        }
                    }
                    else
                    {
                        // A success shows both hosts can relocate again, so their blocked flags
                        // are cleared.
                        targetEntry.removeTarget();
                        if (targetEntry.getBlockedFlag())
                            targetEntry.clearBlockedFlag();
                        
                        if (sourceEntry.getBlockedFlag())
                            sourceEntry.clearBlockedFlag();
                    }
                }
            }

            PowerRelocationTaskInfo task = null;
            // checked becomes true once more than checkInterval ms (600000) have passed since this
            // entry last started a task. It lets one task start despite blocked flags, after which
            // the timestamp resets.
            Boolean checked = false;

            // this will let all tasks blocked for 10 min try once
            if ((System.currentTimeMillis() - this.lastCheckedTime) > checkInterval)
            {
                checked = true;
            }
            
            // A blocked entry starts nothing unless checked is set; the loop below skips tasks
            // whose target entry is blocked, under the same exception.
            if (hasNext() && (this.isBlocked == false || checked != false))
            {
                for (PowerRelocationTaskInfo nextTask : this.pendingTasks)
                {
                    // this will let all tasks blocked for 10 min try once
                    QueueEntry targetEntry = nextTask.getTargetHostEntry();
                    if (targetEntry.getBlockedFlag() == false || checked != false)
                    {
                        this.lastCheckedTime = System.currentTimeMillis();
                        // The list is changed inside the for-each loop, but the break right after
                        // stops the iteration before it reads the list again.
                        this.pendingTasks.remove(nextTask);
                        this.runningTasks.add(nextTask);
                        task = nextTask;
                        break;
                    }
                }
            }
            return task;
        }

        @Override
        public int hashCode()
        {
            // The hash comes from the decimal string of cimServiceOid. equals() below takes a
            // QueueEntry and compares these hashes, so entries with the same service oid count as
            // equal.
            String hashStr = new Long(this.cimServiceOid).toString();
            return hashStr.hashCode();
        }
        
        public boolean equals(QueueEntry tasks)
        {
            if (tasks.hashCode() == this.hashCode())
                return true;
            return false;
        }

        private Long lastCheckedTime;
        boolean isBlocked;
        long cimServiceOid;
        long sourceHostOid;
        
        private List<PowerRelocationTaskInfo> pendingTasks;
        private List<PowerRelocationTaskInfo> runningTasks;

        private int asTargetCount;
    }

    /**
     * Result of adding a task: accepted, already pending or running on that host, or filed under
     * the wrong source host.
     */
    public enum ADDTASK
    {
        ADDTASK_SUCCESS,
        ADDTASK_ISRELOCATING,
        ADDTASK_NOTONSAMECEC,
        ADDTASK_NOTONSAMEMANAGER,
    };

    /**
     * Matches the map key used by add(): the source host oid.
     */
    private long getKey(PowerRelocationTaskInfo task)
    {
        return task.getSourceHostOid();
    }

    /**
     * Creates and stores an empty entry on first use; cimServerOid is used only when the entry is
     * created.
     */
    private QueueEntry getEntry(long oid, long cimServerOid)
    {
        QueueEntry entry = this.tasks.get(oid);
        if (entry == null)
        {
            entry = new QueueEntry(cimServerOid, oid);
            this.tasks.put(oid, entry);
        }
        return entry;
    }
    
    /**
     * Only an accepted task is linked to its entries and raises its target's count, so a rejected
     * duplicate does not inflate any count.
     */
    public ADDTASK add(PowerRelocationTaskInfo task)
    {
        ADDTASK result;

        synchronized(tasks) 
        {
            QueueEntry sourceEntry = getEntry(task.getSourceHostOid(),
                                        task.getCimServiceOid());
            
            result = sourceEntry.add(task);
            if (ADDTASK.ADDTASK_SUCCESS == result)
            {
                task.setSourceHostEntry(sourceEntry); // report information
                
                QueueEntry targetEntry = getEntry(task.getTargetHostOid(),
                                                  task.getCimServiceOid());
                targetEntry.addTarget();
                task.setTargetHostEntry(targetEntry);
            }

        }
        
        return result;
    }

    /**
     * Copies the keys to an array so entries can be removed from the map during the loop. Returns
     * the first task any entry starts, in HashMap order, or null. An entry with no pending or
     * running tasks is dropped only when no queued task targets its host.
     */
    public PowerRelocationTaskInfo take()
    {
        synchronized(tasks)
        {
            Long[] keys = this.tasks.keySet().toArray(new Long[0]);
            Long key;
            for(int i=0; i<keys.length; ++i)
            {
                key = keys[i];
                QueueEntry entry = this.tasks.get(key);
                
                if (true == entry.hasNext() || true == entry.hasRunning())
                {
                    PowerRelocationTaskInfo ret = entry.nextTask();
                    if (ret != null)
                    {
                        return ret;
                    }
                }
                else
                {
                    // remove empty queue
                    if (false == entry.hasRunning())
                    {
                        if (0 == entry.getTargetTaskNumber())
                        {
                            this.tasks.remove(key);
                        }
                    }
                }
            }

            return null;
        }
    }

    QueueEntry getEntry(PowerRelocationTaskInfo task)
    {
        return this.tasks.get(getKey(task));
    }

    QueueEntry getEntry(long oid)
    {
        return this.tasks.get(oid);
    }
    
    /**
     * Task relocation daemon
     */
    public class RelocateHandler implements Runnable {
        
        /**
         * Milliseconds to sleep when take() returns nothing; also the length of the window over
         * which count is logged.
         */
        private int checkingInterval = 2000;
        private PowerRelocationQueue relocateQueue;
        
        public RelocateHandler(PowerRelocationQueue relocateQueue) {
            this.relocateQueue = relocateQueue;
        }
        
        /**
         * Loops until interrupted while sleeping. count is reset at the first task after more than
         * checkingInterval ms have passed, so the log shows tasks started in the current window.
         */
        public void run() {
            PowerRelocationTaskInfo entry;
            long lastInterval = System.currentTimeMillis();
            int temp = 0;
            int count = 0;
            while(true)
            {
                entry = relocateQueue.take();
                
                temp ++;
                
                
                if (null == entry) {
                    try {
                        Thread.sleep(checkingInterval);
                        continue;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        break;
                    } 
                }

                // Reset the per-interval count once the interval has elapsed
                long curTime = System.currentTimeMillis();
                if ((curTime - lastInterval) > checkingInterval) {
                    lastInterval = curTime;
                    count = 0;
                }
            
                executeRelocation(entry);
                count ++;
                if (logger.isLoggable(Level.FINER))
                {
                    logger.finer("POWER discovery count for current interval = " + count);
                }
            }
       }
        /**
         * Records the task in the relocating cache's task set before running it. A
         * RelocationDataException is printed and the handler loop goes on to the next task.
         */
        private void executeRelocation(PowerRelocationTaskInfo task)
        {
            try {
                //add result info to task set.
                
                //TODO: when to remove task set.
                ((RelocatingCacheImplement) Services.getRelocatingCache()).getTaskSet().add(task);
                RelocationServiceExtensionImplement.relocateOneTask(task, task.getTaskContext());
            } catch (RelocationDataException rde) {
                rde.printStackTrace();
            }
      }
    }
}

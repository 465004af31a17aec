/*
 * Stand-in for the host program's com.ibm.usmi.services.scheduler.IJob (not available here): a job
 * (tasks on targets) and its activations.
 */
package com.ibm.usmi.services.scheduler;

import java.util.List;

import com.ibm.usmi.services.task.ITask;

public interface IJob {

    long getID();

    List<ITask> getTasks();

    List<IJobActivation> getActivations();

    /** The job's name, as getTitle(). */
    JobDisplayInfo getDisplayInfo();

    /** The name of a job. */
    interface JobDisplayInfo {
        String getTitle();
    }

}

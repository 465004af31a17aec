/*
 * Stand-in for the host program's com.ibm.usmi.services.scheduler.IJobActivation (not available here):
 * one run of a job: when it ran, on what, its state (0 or more while it runs: 0 started, 1 running;
 * when done -1 complete, -2 complete with errors, -3 failed), its progress and log.
 */
package com.ibm.usmi.services.scheduler;

import java.util.Date;
import java.util.List;

import com.ibm.usmi.services.manageableelement.IManageableElement;

public interface IJobActivation {

    long getActivationID();

    IJob getJob();

    Date getDate();

    List<IManageableElement> getManageableElements();

    int getStatus();

    long getProgress(String taskID, String category);

    List<IJobActivationLog> getJobActivationLogs();
}

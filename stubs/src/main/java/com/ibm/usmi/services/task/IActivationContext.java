/*
 * Stand-in for the host program's com.ibm.usmi.services.task.IActivationContext (not available here):
 * what a running task sees of its activation: its data, targets, job, user, log and status.
 * Status of the execution: 0 started, 1 running, 2 completed with errors, 3 failed, -1 complete.
 */
package com.ibm.usmi.services.task;

import java.util.List;

import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.usmi.services.scheduler.IJobActivation;
import com.ibm.usmi.services.scheduler.ISubJobActivation;
import com.ibm.usmi.services.security.IUser;

public interface IActivationContext {

    ITask getTask();

    List<Property> getData();

    ITaskActivationCollection getActivationCollection();

    IJobActivation getJobActivation();

    IUser getUser();

    void addSubJobActivation(ISubJobActivation subJobActivation);

    void logMessage(String message, int level);

    void logMessage(String message, String detail, int level);

    void logMessage(String message, int level, IManageableElement element);

    void logMessage(String message, String detail, int level, IManageableElement element);

    void logMessage(String message, int level, int code);

    void setStatusForExecution(int status);

    void setStatusForTarget(IManageableElement target, int status);

    void updateProgress(String progressMessage, long completePercent);
}

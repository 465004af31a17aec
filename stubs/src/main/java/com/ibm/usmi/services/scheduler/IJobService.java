/*
 * Stand-in for the host program's com.ibm.usmi.services.scheduler.IJobService (not available here):
 * creates jobs and runs them.
 */
package com.ibm.usmi.services.scheduler;

import java.util.Date;
import java.util.List;

import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.utils.MessageException;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.usmi.services.task.ITask;

public interface IJobService {

    /** The id of a new job of the tasks on the targets; the schedule arguments are kept but a job runs when executed. */
    long addJob(String name, List<ITask> tasks, List<IManageableElement> targets, int a, int b, int c, Date start,
            Object d, Object e, int f, int g, int h, int i, int j, int k, int[] l, List<Property> data) throws MessageException;

    IJobActivation executeJob(IJob job) throws MessageException;

    IJobActivation executeJob(IJob job, List<Property> data) throws MessageException;

    IJob getJob(long jobID);

    List<IJob> getAllJobs();
}

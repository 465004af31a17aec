/*
 * Stand-in for the image manager's StopWorkloadNoninteractiveTask (host program, not available here): the task that
 * stops workloads, through the host's WorkloadService; packParms gives the properties that its activation carries.
 */
package com.ibm.director.im.common.tasks;

import com.ibm.director.im.common.IMEnvironment;
import com.ibm.director.im.common.exceptions.WorkloadException;
import com.ibm.director.im.common.interfaces.service.WorkloadService;

public class StopWorkloadNoninteractiveTask extends WorkloadTask {

    public static final String TASK_ID = "com.ibm.director.im.common.tasks.StopWorkloadNoninteractiveTask";

    public StopWorkloadNoninteractiveTask(WorkloadService service) {
        super(TASK_ID, service);
    }

    @Override
    protected void run(Long workload, IMEnvironment env) throws WorkloadException {
        service.stopWorkload(workload, env);
    }
}

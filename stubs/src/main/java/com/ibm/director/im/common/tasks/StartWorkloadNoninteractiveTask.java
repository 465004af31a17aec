/*
 * Stand-in for the image manager's StartWorkloadNoninteractiveTask (host program, not available here): the task that
 * starts workloads, through the host's WorkloadService; packParms gives the properties that its activation carries.
 */
package com.ibm.director.im.common.tasks;

import com.ibm.director.im.common.IMEnvironment;
import com.ibm.director.im.common.exceptions.WorkloadException;
import com.ibm.director.im.common.interfaces.service.WorkloadService;

public class StartWorkloadNoninteractiveTask extends WorkloadTask {

    public static final String TASK_ID = "com.ibm.director.im.common.tasks.StartWorkloadNoninteractiveTask";

    public StartWorkloadNoninteractiveTask(WorkloadService service) {
        super(TASK_ID, service);
    }

    @Override
    protected void run(Long workload, IMEnvironment env) throws WorkloadException {
        service.startWorkload(workload, env);
    }
}

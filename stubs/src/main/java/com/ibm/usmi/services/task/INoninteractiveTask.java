/*
 * Stand-in for the host program's non-interactive task: a task the server runs in a job, with no
 * user interface.
 */
package com.ibm.usmi.services.task;

public interface INoninteractiveTask extends ITask {

    void execute(IActivationContext context);

    void terminateExecution(IActivationContext context);
}

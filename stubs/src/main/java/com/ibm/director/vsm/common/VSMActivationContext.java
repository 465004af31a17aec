/*
 * Stand-in for the host program's com.ibm.director.vsm.common.VSMActivationContext (not available
 * here): a task's activation context with the switches that say whether the virtualization code
 * writes to the job log, updates the progress and sets the status.
 */
package com.ibm.director.vsm.common;

import com.ibm.usmi.services.task.IActivationContext;

public class VSMActivationContext {

    private final IActivationContext context;
    private boolean writeLogs = true;
    private boolean progressIndicator = true;
    private boolean processStatus = true;

    public VSMActivationContext(IActivationContext context) {
        this.context = context;
    }

    public IActivationContext getContext() {
        return context;
    }

    public boolean getWriteLogs() {
        return writeLogs && context != null;
    }

    public void setWriteLogs(boolean writeLogs) {
        this.writeLogs = writeLogs;
    }

    public boolean getProgressIndicator() {
        return progressIndicator && context != null;
    }

    public void setProgressIndicator(boolean progressIndicator) {
        this.progressIndicator = progressIndicator;
    }

    public boolean getProcessStatus() {
        return processStatus && context != null;
    }

    public void setProcessStatus(boolean processStatus) {
        this.processStatus = processStatus;
    }
}

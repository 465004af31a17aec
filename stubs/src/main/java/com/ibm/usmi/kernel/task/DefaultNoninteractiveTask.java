/*
 * Stand-in for the host program's com.ibm.usmi.kernel.task.DefaultNoninteractiveTask (not available
 * here): the base of tasks that run in a job with no user interface; it is its own display info.
 */
package com.ibm.usmi.kernel.task;

import java.util.Locale;

import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.usmi.services.task.IActivationContext;
import com.ibm.usmi.services.task.INoninteractiveTask;
import com.ibm.usmi.services.task.ITaskDisplayInfo;

public abstract class DefaultNoninteractiveTask implements INoninteractiveTask, ITaskDisplayInfo {

    @Override
    public abstract String getTaskID();

    @Override
    public abstract void execute(IActivationContext context);

    @Override
    public void terminateExecution(IActivationContext context) {
    }

    public ITaskDisplayInfo getDisplayInfo() {
        return this;
    }

    @Override
    public String getTitle(Locale locale) {
        return getTaskID();
    }

    @Override
    public String getDescription(Locale locale) {
        return getTitle(locale);
    }

    @Override
    public String getContextChooserDescription(Locale locale) {
        return getDescription(locale);
    }

    @Override
    public String getCategory() {
        return null;
    }

    @Override
    public ResourceListCriteria getTargetSpec() {
        return null;
    }

    @Override
    public String getPermissionId() {
        return null;
    }

    public boolean isCustomTask() {
        return false;
    }

    public boolean isMultiTargeted() {
        return true;
    }

    /** 0 untargeted, 1 targeted, 2 either. */
    public int isTargeted() {
        return 1;
    }

    public boolean isHidden() {
        return false;
    }

    public boolean isTaskMapEntry() {
        return false;
    }
}

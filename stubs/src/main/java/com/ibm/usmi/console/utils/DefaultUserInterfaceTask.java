/*
 * Stand-in for the console framework's DefaultUserInterfaceTask (the host web console is not available here): a task of the console user interface, with the defaults that its subclasses override
 */
package com.ibm.usmi.console.utils;

import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.usmi.console.navigator.model.INavGuiService;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.usmi.services.task.ITask;
import com.ibm.usmi.services.task.ITaskDisplayInfo;
import com.ibm.usmi.services.task.IUserInterfaceActivationContext;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public abstract class DefaultUserInterfaceTask implements ITask, ITaskDisplayInfo {

    public static final int LAUNCH_PAGE = 0;
    public static final int LAUNCH_DIALOG = 1;

    /** The task's id: by default its class name. */
    public String getTaskID() {
        return getClass().getName();
    }

    public String getTitle(Locale locale) {
        return getTaskID();
    }

    public String getDescription(Locale locale) {
        return getTitle(locale);
    }

    public String getContextChooserDescription(Locale locale) {
        return getDescription(locale);
    }

    public String getCategory() {
        return null;
    }

    public String getPermissionId() {
        return null;
    }

    /** Which resources the task applies to; null: none (the task is not offered on targets). */
    public ResourceListCriteria getTargetSpec() {
        return null;
    }

    public boolean isHidden() {
        return false;
    }

    public boolean isTaskMapEntry() {
        return true;
    }

    public boolean isMultiTargeted() {
        return false;
    }

    /** 0: no targets, 1: targets. */
    public int isTargeted() {
        return getTargetSpec() == null ? 0 : 1;
    }

    public int getUIWeight() {
        return 50;
    }

    public String[] getUIContext() {
        return new String[0];
    }

    public int getLaunchType() {
        return LAUNCH_PAGE;
    }

    /** The elements the task runs on; none by default. */
    public List<IManageableElement> getTargets() {
        return null;
    }

    public List<IManageableElement> getTargetContext() {
        return null;
    }

    /** The data the task runs with; none by default. */
    public List<Property> getDataParameters() {
        return new ArrayList<Property>();
    }

    public List<Property> getLaunchProperties() {
        return new ArrayList<Property>();
    }

    /** The console page of the current request. */
    public static INavGuiService getGuiService() {
        return (INavGuiService) ConsoleThreadContext.getCurrent().getAttribute(INavGuiService.class.getName());
    }

    public abstract void execute(IUserInterfaceActivationContext context);
}

package com.ibm.vmcontrol.ws.common;

import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.usmi.services.task.ITask;

import java.util.ArrayList;
import java.util.List;

/**
 * Provide a class to hold the task and the list of manageable elements in order to activate a
 * task.
 * 
 */
public class TaskActivationInfo {
    private ITask task;
    private IManageableElement manageableElementContext;
    /**
     * The list starts empty rather than null, so getTargets never returns null. Callers get this
     * same list, and anything they add to it directly skips addTarget and so never becomes the
     * context.
     */
    private List<IManageableElement> targets = new ArrayList<IManageableElement>();
    /**
     * Stays null until setProperties is called.
     */
    private List<Property> properties;

    public ITask getTask() {
        return task;
    }

    public void setTask(ITask task) {
        this.task = task;
    }

    /**
     * @return Get the manageableElementContext of this TaskActivationInfo.
     */
    public IManageableElement getManageableElementContext() {
        return this.manageableElementContext;
    }

    /**
     * @param manageableElementContext
     *            Set the manageableElementContext of this TaskActivationInfo.
     */
    void setManageableElementContext(IManageableElement manageableElementContext) {
        this.manageableElementContext = manageableElementContext;
    }

    /**
     * Get list of the targets of this TaskActivationInfo.
     * 
     * @return The target list.
     */
    public List<IManageableElement> getTargets() {
        return targets;
    }

    /**
     * Add a target to this TaskActivationInfo. The first target added also becomes the
     * manageable element context if none is set.
     * 
     * @param target
     */
    public void addTarget(IManageableElement target) {
        targets.add(target);
        // Only a target added while the context is still null becomes the context. A context that
        // is already set is never replaced. If the first target is null, the next target added
        // takes its place.
        if (this.manageableElementContext == null) {
            this.manageableElementContext = target;
        }
    }

    /**
     * @return the properties
     */
    public List<Property> getProperties() {
        return properties;
    }

    /**
     * @param properties
     *            the properties to set
     */
    public void setProperties(List<Property> properties) {
        this.properties = properties;
    }
    
    @Override
    public String toString() {
        // Throws NullPointerException if no task has been set.
        return "Task: " + task.getTaskID() + " on " + targets;
    }

    /**
     * @return the licence notice
     */
    static String copyright() {
        return "\n\nLicensed Materials - Property of Example Vendor\nProgram License Number: L-LHIH-7RRKU8\n(C) Copyright Example Vendor Corp. 2009, 2012. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.\n\n";
    }
}

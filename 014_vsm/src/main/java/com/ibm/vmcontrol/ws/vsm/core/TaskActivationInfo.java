package com.ibm.vmcontrol.ws.vsm.core;

import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.usmi.services.task.ITask;

import java.util.ArrayList;
import java.util.List;

/**
 * A utility class used for grouping information used in preparing a task activation.
 */
class TaskActivationInfo {

    /** See getter method.*/
    private ITask task;

    /** See getter method.*/
    private IManageableElement manageableElementContext;

    /** See getter method.*/
    private List<IManageableElement> targets;

    /** See getter method.*/
    private List<Property> properties;

    /**
     * Default constructor.
     */
    TaskActivationInfo() {
        // Targets starts as an empty list, so addTarget and getTargets never see null. Task,
        // context and properties stay null until set.
        targets = new ArrayList<IManageableElement>();
    }

    /**
     * Gets the task which will be activated.
     * @return an ITask.
     */
    ITask getTask() {
        return task;
    }

    /**
     * Sets the task which will be activated.
     * @param task  an ITask.
     */
    void setTask(ITask task) {
        this.task = task;
    }

    /**
     * Gets the ManageableElement (generally our primary target) which was the selection context for
     * activating this task.
     * @return a ManageableElement.
     */
    IManageableElement getManageableElementContext() {
        return manageableElementContext;
    }

    /**
     * Sets the ManageableElement (generally our primary target) which was the selection context for
     * activating this task.
     * @param manageableElementContext  a ManageableElement.
     */
    void setManageableElementContext(IManageableElement manageableElementContext) {
        this.manageableElementContext = manageableElementContext;
    }

    /**
     * Gets a List of all of the ManageableElement instances targeted by this task activation.
     * @return a list of ManageableElements.
     */
    List<IManageableElement> getTargets() {
        // This returns the live list, so changes by the caller alter this activation's targets.
        return targets;
    }

    /**
     * Add a ManageableElement to the list of that which is targeted by the task activation.
     * Will also set the manageableElementContext if null.
     * @param target  a ManageableElement.
     */
    void addTarget(IManageableElement target) {
        targets.add(target);
        // Only the first target becomes the context. Later targets do not replace it, and neither
        // does one already set through setManageableElementContext.
        if (manageableElementContext == null) {
            manageableElementContext = target;
        }
    }

    /**
     * Gets the execution time properties to be used for task activation.
     * @return a List of Properties.
     */
    List<Property> getProperties() {
        return properties;
    }

    /**
     * Sets the execution time properties to be used for task activation.
     * @param properties  a List of Properties.
     */
    void setProperties(List<Property> properties) {
        // The list is stored as given, so later changes by the caller are seen at activation time.
        this.properties = properties;
    }

    @Override
    public String toString() {
        // The task must be set first. A null task makes this throw NullPointerException.
        return "Task: " + task.getTaskID() + " on " + targets;
    }

    static String copyright() {
        return "\n\nLicensed Materials - Property of Acme Systems\nProgram License Number: L-LHIH-7RRKU8\n(C) Copyright Acme Systems 2010. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Acme Systems.\n\n";
    }

}

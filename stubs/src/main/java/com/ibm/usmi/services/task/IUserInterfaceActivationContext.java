/*
 * Stand-in for the host program's com.ibm.usmi.services.task.IUserInterfaceActivationContext (not
 * available here): what a console task sees when the user launches it.
 */
package com.ibm.usmi.services.task;

import java.util.List;

import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.usmi.services.manageableelement.IManageableElement;

public interface IUserInterfaceActivationContext {

    ITask getTask();

    List<IManageableElement> getTargets();

    IManageableElement getTargetContext();

    List<Property> getData();
}

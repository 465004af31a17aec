/*
 * Stand-in for the host program's com.ibm.usmi.services.task.ITaskActivationCollection (not available
 * here): the targets of one task activation.
 */
package com.ibm.usmi.services.task;

import java.util.List;

import com.ibm.usmi.services.manageableelement.IManageableElement;

public interface ITaskActivationCollection {

    List<IManageableElement> getTargets();
}

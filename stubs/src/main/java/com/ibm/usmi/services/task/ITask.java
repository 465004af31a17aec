/*
 * Stand-in for the host program's com.ibm.usmi.services.task.ITask (not available here): a task the
 * server offers, with its id, names, category, permission and the targets it applies to.
 */
package com.ibm.usmi.services.task;

import java.util.Locale;

import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;

public interface ITask {

    String getTaskID();

    String getTitle(Locale locale);

    String getDescription(Locale locale);

    String getContextChooserDescription(Locale locale);

    String getCategory();

    ResourceListCriteria getTargetSpec();

    String getPermissionId();
}

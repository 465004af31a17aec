/*
 * Stand-in for the host program's com.ibm.usmi.services.task.ITaskDisplayInfo (not available here):
 * how a task is named to the user.
 */
package com.ibm.usmi.services.task;

import java.util.Locale;

public interface ITaskDisplayInfo {

    String getTitle(Locale locale);

    String getDescription(Locale locale);

    String getContextChooserDescription(Locale locale);
}

/*
 * Stand-in for the console framework's ISummaryTask (the host web console is not available here): a task link of a summary component
 */
package com.ibm.usmi.console.summary;

import java.util.Locale;

public interface ISummaryTask {

    String getTaskID();

    String getSummaryTaskID();

    String getParentComponentID();

    String getLabel(Locale locale);

    int getUISortWeight();

    boolean isVisible();
}

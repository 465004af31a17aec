/*
 * Stand-in for the host program's com.ibm.usmi.services.metric.ILiveDataThreshold (not available here):
 * a threshold set on a monitored metric, and the tasks it runs.
 */
package com.ibm.usmi.services.metric;

import java.util.List;
import java.util.Locale;

public interface ILiveDataThreshold {

    boolean isActivated();

    Locale getLocale();

    List<com.ibm.usmi.console.navigator.model.INavTask> getTasks();
}

/*
 * Adds an entry to the system pools tasks summary component that launches the live data monitors
 * task. The label is a plain bundle lookup for the given locale, and the identifiers and weight
 * are constants. Unlike its unconditional siblings, this entry shows only when LicenseInfo reports
 * entitlement to monitor system pools.
 */
package com.ibm.director.im.console.summary.task;

import com.ibm.director.im.console.summary.component.SystemPoolsTasksSummaryComponent;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.LicenseInfo;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.summary.ISummaryTask;

import java.util.Locale;

/**
 * ISummaryTask implementation for the system pools monitors task
 */
@Copyright ("\n" + 
        "\n" + 
        "Licensed Materials - Property of IBM\n" + 
        "\n" + 
        "(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n" + 
        "\n" + 
        "US Government Users Restricted Rights - Use, duplication or\n" + 
        "disclosure restricted by GSA ADP Schedule Contract with\n" + 
        "IBM Corp.\n" + 
        "\n" + 
        "\n")
public class SystemPoolsMonitorsSummaryTask implements ISummaryTask
{
    // Equals the fully qualified class name, so it changes if the class is renamed or moved.
    private static final String SUMMARY_TASK_ID = SystemPoolsMonitorsSummaryTask.class.getName();
    // Identifier of the task launched from this entry, returned unchanged by getTaskID.
    private static final String MONITORS_TASK_ID = "com.ibm.usmi.console.widgets.livedata.task.LiveDataTask";
    // Weight 20 places this entry between the health entry (10) and the problems entry (30) under
    // the same component.
    private static final int UI_SORT_WEIGHT = 20;

    /* (non-Javadoc)
     * @see com.ibm.usmi.console.summary.ISummaryTask#getLabel(java.util.Locale)
     */
    public String getLabel (Locale locale)
    {        
        return ImageConsoleStringFetcher.getString ("SummaryMonitorsTaskName", locale);
    }

    /* (non-Javadoc)
     * @see com.ibm.usmi.console.summary.ISummaryTask#getParentComponentID()
     */
    public String getParentComponentID ()
    {
        return SystemPoolsTasksSummaryComponent.COMPONENT_ID;
    }

    /* (non-Javadoc)
     * @see com.ibm.usmi.console.summary.ISummaryTask#getSummaryTaskID()
     */
    public String getSummaryTaskID ()
    {
        return SUMMARY_TASK_ID;
    }

    /* (non-Javadoc)
     * @see com.ibm.usmi.console.summary.ISummaryTask#getTaskID()
     */
    public String getTaskID ()
    {
        return MONITORS_TASK_ID;
    }

    /* (non-Javadoc)
     * @see com.ibm.usmi.console.summary.ISummaryTask#getUISortWeight()
     */
    public int getUISortWeight ()
    {
        return UI_SORT_WEIGHT;
    }

    /* (non-Javadoc)
     * @see com.ibm.usmi.console.summary.ISummaryTask#isVisible()
     */
    public boolean isVisible ()
    {
        // The entitlement is queried on every call rather than stored, so visibility follows the
        // license state at the moment the framework asks.
        return LicenseInfo.isEntitledToMonitorSystemPools();
    }

}

/*
 * Adds an entry to the system pools tasks summary component that points at the health summary
 * task. The label comes from the image console string bundle for the given locale, with no
 * arguments. Every other getter returns a constant, and isVisible always returns true, so the
 * entry is never hidden by a license check.
 */
package com.ibm.director.im.console.summary.task;

import com.ibm.director.im.console.summary.component.SystemPoolsTasksSummaryComponent;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.summary.ISummaryTask;

import java.util.Locale;

/**
 * ISummaryTask implementation for the system pools health component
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
public class SystemPoolsHealthSummaryTask implements ISummaryTask
{
    // Equals the fully qualified class name, so it changes if the class is renamed or moved.
    private static final String SUMMARY_TASK_ID = SystemPoolsHealthSummaryTask.class.getName();
    // Identifier of the task launched from this entry; its namespace differs from the image
    // console packages used by most entries here.
    private static final String HEALTH_SUMMARY_TASK_ID = "com.ibm.usmi.console.health.summary";
    // 10 is the lowest weight among the system pools component entries in this package; the others
    // use 20 through 70.
    private static final int UI_SORT_WEIGHT = 10;

    /* (non-Javadoc)
     * @see com.ibm.usmi.console.summary.ISummaryTask#getLabel(java.util.Locale)
     */
    public String getLabel (Locale locale)
    {        
        return ImageConsoleStringFetcher.getString ("SummaryHealthSummaryTaskName", locale);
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
        return HEALTH_SUMMARY_TASK_ID;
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
        return true;
    }
}

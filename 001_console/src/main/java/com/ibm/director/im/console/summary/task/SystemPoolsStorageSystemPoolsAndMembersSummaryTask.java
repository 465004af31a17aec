/*
 * Adds an entry to the system pools tasks summary component that launches the storage system pools
 * and members task. The label is looked up in the image console string bundle for the given
 * locale, with no arguments. All other getters return constants, and isVisible always returns
 * true, so no license check hides the entry.
 */
package com.ibm.director.im.console.summary.task;

import com.ibm.director.im.console.summary.component.SystemPoolsTasksSummaryComponent;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.summary.ISummaryTask;

import java.util.Locale;

/**
 * ISummaryTask implementation for the storage system pools and members task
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
public class SystemPoolsStorageSystemPoolsAndMembersSummaryTask implements ISummaryTask
{
    // Equals the fully qualified class name, so it changes if the class is renamed or moved.
    private static final String SUMMARY_TASK_ID = SystemPoolsStorageSystemPoolsAndMembersSummaryTask.class.getName();
    // Weight 60 places this entry between the members entry (50) and the network entry (70) under
    // the same component.
    private static final int UI_SORT_WEIGHT = 60;

    /* (non-Javadoc)
     * @see com.ibm.usmi.console.summary.ISummaryTask#getLabel(java.util.Locale)
     */
    public String getLabel (Locale locale)
    {
        return ImageConsoleStringFetcher.getString ("SummaryStorageSystemPoolsAndMembersTaskName", locale);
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
        // Task identifier is returned as a literal from a storage console namespace; no constant
        // in this class holds it, so it must be edited here.
        return "com.ibm.director.sc.console.tasks.SCSystemPoolsAndMembersLaunchTask";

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

/*
 * Adds an entry to the virtual appliances tasks summary component that launches the virtual
 * appliance version tree view task. Its label is taken from a bundle key for the given locale,
 * with no arguments. Every other getter returns a constant, and isVisible always returns true, so
 * the entry is shown regardless of license state.
 */
package com.ibm.director.im.console.summary.task;

import com.ibm.director.im.console.summary.component.VirtualAppliancesTasksSummaryComponent;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.summary.ISummaryTask;

import java.util.Locale;

/**
 * ISummaryTask implementation for the virtual appliance version tree view task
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
public class VirtualApplianceVersionsViewTask implements ISummaryTask
{
    // Equals the fully qualified class name, so it changes if the class is renamed or moved.
    private static final String SUMMARY_TASK_ID = VirtualApplianceVersionsViewTask.class.getName();
    // Weight 50 falls between import (30) and create repository (60) among the virtual appliance
    // entries in this package.
    private static final int UI_SORT_WEIGHT = 50;

    /* (non-Javadoc)
     * @see com.ibm.usmi.console.summary.ISummaryTask#getLabel(java.util.Locale)
     */
    public String getLabel (Locale locale)
    {
        // The label text is read from the bundle under the description key named here.
        return ImageConsoleStringFetcher.getString ("ViewVirtualAppliancesVersionTreeTaskDescription", locale);
    }

    /* (non-Javadoc)
     * @see com.ibm.usmi.console.summary.ISummaryTask#getParentComponentID()
     */
    public String getParentComponentID ()
    {
        return VirtualAppliancesTasksSummaryComponent.COMPONENT_ID;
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
        // Task identifier is returned as a literal; no constant in this class holds it.
        return "com.ibm.director.im.console.tasks.VirtualApplianceVersionTreeViewTask";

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

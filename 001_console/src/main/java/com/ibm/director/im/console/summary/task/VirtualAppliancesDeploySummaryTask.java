/*
 * Adds an entry to the virtual appliances tasks summary component that launches the image deploy
 * task. The label is a plain bundle lookup for the given locale, and the identifiers and weight
 * are constants. isVisible defers to LicenseInfo's deploy entitlement, which is queried each time
 * the framework asks.
 */
package com.ibm.director.im.console.summary.task;

import com.ibm.director.im.console.summary.component.VirtualAppliancesTasksSummaryComponent;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.LicenseInfo;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.summary.ISummaryTask;

import java.util.Locale;

/**
 * ISummaryTask implementation for the deploy virtual appliance component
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
public class VirtualAppliancesDeploySummaryTask implements ISummaryTask
{
    // Equals the fully qualified class name, so it changes if the class is renamed or moved.
    private static final String SUMMARY_TASK_ID = VirtualAppliancesDeploySummaryTask.class.getName();
    // Weight 10 is the lowest among the virtual appliance entries in this package, ahead of
    // capture (20) and import (30).
    private static final int UI_SORT_WEIGHT = 10;

    /* (non-Javadoc)
     * @see com.ibm.usmi.console.summary.ISummaryTask#getLabel(java.util.Locale)
     */
    public String getLabel (Locale locale)
    {        
        return ImageConsoleStringFetcher.getString ("SummaryDeployTaskName", locale);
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
        return "com.ibm.director.im.console.imageDeploy";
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
        // Not cached, so a change in the deploy entitlement shows up the next time visibility is
        // queried.
        return LicenseInfo.isEntitledToDeployVirtualAppliances();
    }

}

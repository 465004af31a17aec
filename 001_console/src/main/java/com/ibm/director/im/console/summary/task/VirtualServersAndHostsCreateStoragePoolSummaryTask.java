/*
 * Adds a Virtual Servers and Hosts summary entry that shows the create storage pool label and
 * whose task ID names a cluster creation wizard page task; every getter returns a constant and the
 * entry is always visible.
 */
package com.ibm.director.im.console.summary.task;

import com.ibm.director.im.console.summary.component.VirtualServersAndHostsTasksSummaryComponent;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.usmi.console.summary.ISummaryTask;

import java.util.Locale;

public class VirtualServersAndHostsCreateStoragePoolSummaryTask implements ISummaryTask
{

    private static final String SUMMARY_TASK_ID = VirtualServersAndHostsCreateStoragePoolSummaryTask.class.getName();

    private static final String CREATE_STORAGE_POOL_TASK_ID = "com.ibm.director.hw.power.vioscluster.ui.wizard.createCluster.CreateClusterISCPageTask";

    /**
     * The highest weight among the seven VirtualServersAndHostsTasksSummaryComponent tasks shown,
     * which use 10 through 70 in steps of 10 with no repeats.
     */
    private static final int UI_SORT_WEIGHT = 70;

    @Override
    public String getLabel( Locale locale )
    {
        return ImageConsoleStringFetcher.getString( "SummaryCreateStoragePoolTaskName", locale );
    }

    @Override
    public String getParentComponentID()
    {
        return VirtualServersAndHostsTasksSummaryComponent.COMPONENT_ID;
    }

    @Override
    public String getSummaryTaskID()
    {
        return SUMMARY_TASK_ID;
    }

    @Override
    public String getTaskID()
    {
        return CREATE_STORAGE_POOL_TASK_ID;
    }

    @Override
    public int getUISortWeight()
    {
        return UI_SORT_WEIGHT;
    }

    @Override
    public boolean isVisible()
    {
        return true;
    }

}

/*
 * Adds the entry that opens the virtual servers and hosts task to the summary component of the
 * same name, with fixed IDs, a localized label and no visibility condition.
 */
package com.ibm.director.im.console.summary.task;

import com.ibm.director.im.console.summary.component.VirtualServersAndHostsTasksSummaryComponent;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.usmi.console.summary.ISummaryTask;

import java.util.Locale;

public class VirtualServersAndHostsSummaryTask implements ISummaryTask
{

	private static final String SUMMARY_TASK_ID = VirtualServersAndHostsSummaryTask.class.getName();

	private static final String VIRTUAL_SERVERS_AND_HOSTS_TASK_ID = "com.ibm.director.vsm.console.VSMVirtualServersAndHostsTask";

	/**
	 * The lowest weight under VirtualServersAndHostsTasksSummaryComponent; the other six tasks
	 * there use 20 through 70.
	 */
	private static final int UI_SORT_WEIGHT = 10;

	@Override
    public String getLabel( Locale locale )
	{
		return ImageConsoleStringFetcher.getString( "SummaryVirtualServersAndHostsTaskName", locale );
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
		return VIRTUAL_SERVERS_AND_HOSTS_TASK_ID;
	}

	@Override
    public int getUISortWeight()
	{
		return UI_SORT_WEIGHT;
	}

	@Override
    public boolean isVisible()
	{
		// Returns true with no license check, unlike the workloads create and deploy entries.
		return true;
	}

}

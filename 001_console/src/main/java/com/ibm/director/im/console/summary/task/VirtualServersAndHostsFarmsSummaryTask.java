/*
 * Adds a Virtual Servers and Hosts summary entry that opens the virtual farms task, returning
 * fixed identifiers and a localized label and staying always visible.
 */
package com.ibm.director.im.console.summary.task;

import com.ibm.director.im.console.summary.component.VirtualServersAndHostsTasksSummaryComponent;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.usmi.console.summary.ISummaryTask;

import java.util.Locale;

public class VirtualServersAndHostsFarmsSummaryTask implements ISummaryTask
{

	private static final String SUMMARY_TASK_ID = VirtualServersAndHostsFarmsSummaryTask.class.getName();

	private static final String VIRTUAL_FARMS_TASK_ID = "com.ibm.director.rm.services.farm.tasks.VirtualFarmsTask";

	/**
	 * Third of the seven weights used under this parent component, after the servers and hosts
	 * task at 10 and performance at 20.
	 */
	private static final int UI_SORT_WEIGHT = 30;

	@Override
    public String getLabel( Locale locale )
	{
		// The label is looked up on each call with the caller's locale, so this class caches
		// nothing locale-specific.
		return ImageConsoleStringFetcher.getString( "SummaryVirtualFarmsTaskName", locale );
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
		return VIRTUAL_FARMS_TASK_ID;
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

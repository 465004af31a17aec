/*
 * Adds a Virtual Servers and Hosts summary entry that launches the common relocate task, with
 * constant identifiers, a localized label and unconditional visibility.
 */
package com.ibm.director.im.console.summary.task;

import com.ibm.director.im.console.summary.component.VirtualServersAndHostsTasksSummaryComponent;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.usmi.console.summary.ISummaryTask;

import java.util.Locale;

public class VirtualServersAndHostsRelocateSummaryTask implements ISummaryTask
{

	private static final String SUMMARY_TASK_ID = VirtualServersAndHostsRelocateSummaryTask.class.getName();

	/**
	 * Shares its package prefix with RELOCATION_PLANS_TASK_ID in
	 * VirtualServersAndHostsRelocationPlansSummaryTask but names a different task, so the two
	 * entries launch different tasks.
	 */
	private static final String RELOCATE_TASK_ID = "com.ibm.director.rm.services.relocation.ui.tasks.RelocateCommon";

	/**
	 * Placed right after relocation plans at 50.
	 */
	private static final int UI_SORT_WEIGHT = 60;

	@Override
    public String getLabel( Locale locale )
	{
		return ImageConsoleStringFetcher.getString( "SummaryRelocateTaskName", locale );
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
		return RELOCATE_TASK_ID;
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

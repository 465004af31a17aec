/*
 * Adds a Workloads summary entry that launches the workloads and members task, returning fixed
 * identifiers and a localized label and staying visible without any license check.
 */
package com.ibm.director.im.console.summary.task;

import com.ibm.director.im.console.summary.component.WorkloadsTasksSummaryComponent;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.usmi.console.summary.ISummaryTask;

import java.util.Locale;

public class WorkloadsAndMembersSummaryTask implements ISummaryTask
{

	private static final String SUMMARY_TASK_ID = WorkloadsAndMembersSummaryTask.class.getName();

	/**
	 * Last of the four Workloads weights shown: deploy 10, view jobs 20, create 30, and this one
	 * at 40.
	 */
	private static final int UI_SORT_WEIGHT = 40;

	@Override
    public String getLabel( Locale locale )
	{
		return ImageConsoleStringFetcher.getString( "SummaryWorkloadsAndMembersTaskName", locale );
	}

	@Override
    public String getParentComponentID()
	{
		return WorkloadsTasksSummaryComponent.COMPONENT_ID;
	}

	@Override
    public String getSummaryTaskID()
	{
		return SUMMARY_TASK_ID;
	}

	@Override
    public String getTaskID()
	{
		// An inline literal, as in the other two workloads launch tasks, so the same string is
		// returned on every call.
		return "com.ibm.director.im.console.tasks.WorkloadsAndMembersLaunchTask";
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

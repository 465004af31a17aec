/*
 * Adds a Workloads summary entry that opens the job table task, with constant identifiers, a
 * localized label and unconditional visibility.
 */
package com.ibm.director.im.console.summary.task;

import com.ibm.director.im.console.summary.component.WorkloadsTasksSummaryComponent;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.usmi.console.summary.ISummaryTask;

import java.util.Locale;

public class WorkloadsViewJobsSummaryTask implements ISummaryTask
{

	private static final String SUMMARY_TASK_ID = WorkloadsViewJobsSummaryTask.class.getName();

	/**
	 * Same task ID and label key as VirtualAppliancesViewJobsSummaryTask, so one job table task is
	 * reached from two components; the class-name summary task IDs keep the two entries distinct.
	 */
	private static final String TASK_ID = "com.ibm.usmi.console.scheduler.jobtable.JobTableTask";

	private static final int UI_SORT_WEIGHT = 20;

	@Override
    public String getLabel( Locale locale )
	{
		return ImageConsoleStringFetcher.getString( "SummaryViewJobsTaskName", locale );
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
		return TASK_ID;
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

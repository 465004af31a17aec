/*
 * Adds a Virtual Appliances summary entry that opens the job table task; every getter returns a
 * constant or localized string, and the entry is always visible.
 */
package com.ibm.director.im.console.summary.task;

import com.ibm.director.im.console.summary.component.VirtualAppliancesTasksSummaryComponent;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.usmi.console.summary.ISummaryTask;

import java.util.Locale;

public class VirtualAppliancesViewJobsSummaryTask implements ISummaryTask
{

	private static final String SUMMARY_TASK_ID = VirtualAppliancesViewJobsSummaryTask.class.getName();

	/**
	 * WorkloadsViewJobsSummaryTask uses this same job table task ID and label key; only the
	 * summary task ID and the parent component tell the two entries apart.
	 */
	private static final String TASK_ID = "com.ibm.usmi.console.scheduler.jobtable.JobTableTask";

	private static final int UI_SORT_WEIGHT = 40;

	@Override
    public String getLabel( Locale locale )
	{
		return ImageConsoleStringFetcher.getString( "SummaryViewJobsTaskName", locale );
	}

	@Override
    public String getParentComponentID()
	{
		return VirtualAppliancesTasksSummaryComponent.COMPONENT_ID;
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

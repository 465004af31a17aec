/*
 * Adds a Workloads summary entry that opens the group-as-workload wizard task and labels it with
 * the wizard's own title string; visibility depends on a license entitlement check made on every
 * call.
 */
package com.ibm.director.im.console.summary.task;

import com.ibm.director.im.console.summary.component.WorkloadsTasksSummaryComponent;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.LicenseInfo;
import com.ibm.usmi.console.summary.ISummaryTask;

import java.util.Locale;

public class WorkloadsCreateSummaryTask implements ISummaryTask
{

	private static final String SUMMARY_TASK_ID = WorkloadsCreateSummaryTask.class.getName();

	/**
	 * Between view jobs at 20 and workloads and members at 40.
	 */
	private static final int UI_SORT_WEIGHT = 30;

	@Override
    public String getLabel( Locale locale )
	{
		// Reuses the wizard title key instead of a Summary key, so the entry and the wizard share
		// one translated string.
		return ImageConsoleStringFetcher.getString( "GroupAsWorkloadWizardTitle", locale );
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
		return "com.ibm.director.im.console.tasks.GroupAsWorkloadWizardTask";
	}

	@Override
    public int getUISortWeight()
	{
		return UI_SORT_WEIGHT;
	}

	@Override
    public boolean isVisible()
	{
		// Visible only if the user is entitled to create workloads
		return LicenseInfo.isEntitledToCreateWorkloads();
	}

}

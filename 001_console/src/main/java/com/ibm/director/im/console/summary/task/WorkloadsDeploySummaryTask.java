/*
 * Adds a Workloads summary entry that launches the image deploy task and shows it only when the
 * license check for deploying virtual appliances passes; the other getters return constants.
 */
package com.ibm.director.im.console.summary.task;

import com.ibm.director.im.console.summary.component.WorkloadsTasksSummaryComponent;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.LicenseInfo;
import com.ibm.usmi.console.summary.ISummaryTask;

import java.util.Locale;

public class WorkloadsDeploySummaryTask implements ISummaryTask
{

	private static final String SUMMARY_TASK_ID = WorkloadsDeploySummaryTask.class.getName();

	/**
	 * The lowest of the four Workloads weights, below view jobs at 20.
	 */
	private static final int UI_SORT_WEIGHT = 10;

	@Override
    public String getLabel( Locale locale )
	{
		return ImageConsoleStringFetcher.getString( "SummaryDeployTaskName", locale );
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
		// Same inline-literal form as the other workloads launch tasks; no constant holds this
		// string, so any other reference to it has to repeat it.
		return "com.ibm.director.im.console.imageDeploy";
	}

	@Override
    public int getUISortWeight()
	{
		return UI_SORT_WEIGHT;
	}

	@Override
    public boolean isVisible()
	{
		// The summary page is visible if the user is entitled to deploy virtual appliances
		return LicenseInfo.isEntitledToDeployVirtualAppliances();
	}

}

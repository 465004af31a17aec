/*
 * Adds a Virtual Servers and Hosts summary entry that launches the create virtual farm task, with
 * a localized label, fixed identifiers and unconditional visibility.
 */
package com.ibm.director.im.console.summary.task;

import com.ibm.director.im.console.summary.component.VirtualServersAndHostsTasksSummaryComponent;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.usmi.console.summary.ISummaryTask;

import java.util.Locale;

public class VirtualServersAndHostsCreateFarmSummaryTask implements ISummaryTask
{

	/**
	 * Resolves to the fully qualified class name,
	 * "com.ibm.director.im.console.summary.task.VirtualServersAndHostsCreateFarmSummaryTask", so
	 * it stays unique among these summary tasks as long as their class names differ.
	 */
	private static final String SUMMARY_TASK_ID = VirtualServersAndHostsCreateFarmSummaryTask.class.getName();

	private static final String CREATE_FARM_TASK_ID = "com.ibm.director.rm.services.farm.tasks.CreateVirtualFarm";

	/**
	 * Sits between VirtualServersAndHostsFarmsSummaryTask at 30 and the relocation plans task at
	 * 50 within the same parent component.
	 */
	private static final int UI_SORT_WEIGHT = 40;

	@Override
    public String getLabel( Locale locale )
	{
		return ImageConsoleStringFetcher.getString( "SummaryCreateVirtualFarmTaskName", locale );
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
		return CREATE_FARM_TASK_ID;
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

/*
 * Adds a Virtual Servers and Hosts summary entry that opens the relocation plans task; each getter
 * returns a constant or localized string, and visibility is never restricted.
 */
package com.ibm.director.im.console.summary.task;

import com.ibm.director.im.console.summary.component.VirtualServersAndHostsTasksSummaryComponent;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.usmi.console.summary.ISummaryTask;

import java.util.Locale;

public class VirtualServersAndHostsRelocationPlansSummaryTask implements ISummaryTask
{

	/**
	 * Derived from getName, so it is the fully qualified class name and changes with any rename or
	 * package move.
	 */
	private static final String SUMMARY_TASK_ID = VirtualServersAndHostsRelocationPlansSummaryTask.class.getName();

	private static final String RELOCATION_PLANS_TASK_ID = "com.ibm.director.rm.services.relocation.ui.tasks.RelocTasks";

	/**
	 * Fifth of the seven weights under this parent, between create farm at 40 and relocate at 60.
	 */
	private static final int UI_SORT_WEIGHT = 50;

	@Override
    public String getLabel( Locale locale )
	{
		return ImageConsoleStringFetcher.getString( "SummaryRelocationPlansTaskName", locale );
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
		return RELOCATION_PLANS_TASK_ID;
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

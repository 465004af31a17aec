/*
 * Adds a Virtual Appliances summary entry that launches the image monitor task held in TASK_ID,
 * and shows it only when a license check and a capability check both pass. The summary framework
 * reads the fixed identifiers, localized label and sort weight through the ISummaryTask getters.
 * isVisible is the only method whose result can change between calls.
 */
package com.ibm.director.im.console.summary.task;

import com.ibm.director.im.console.summary.component.VirtualAppliancesTasksSummaryComponent;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.LicenseInfo;
import com.ibm.usmi.console.summary.ISummaryTask;
import com.ibm.vmcontrol.ui.activator.Activator;

import java.util.Locale;

public class VirtualAppliancesTPMfImagesMonitorTask implements ISummaryTask
{

	/**
	 * Built from the class name, so moving or renaming the class changes this ID.
	 */
	private static final String SUMMARY_TASK_ID = VirtualAppliancesTPMfImagesMonitorTask.class.getName();

	private static final String TASK_ID = "com.ibm.director.im.console.tpmfi.lic.tasks.TPMfIImageMonitorTask";

	private static final int UI_SORT_WEIGHT = 70;

	@Override
    public String getLabel( Locale locale ) {
        return ImageConsoleStringFetcher.getString( "SummaryTPMfImagesMonitorTaskName", locale );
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
	    // The && short-circuits, so the migration service is asked for its capability only after
	    // the image manager entitlement check returns true.
	    return LicenseInfo.isEntitledToImageManager()
	        && Activator.getTpmfiMigService().isTPMfICapable();
	}

}

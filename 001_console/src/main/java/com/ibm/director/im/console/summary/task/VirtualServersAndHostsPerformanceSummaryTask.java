/*
 * Adds a Virtual Servers and Hosts summary entry that launches the performance summary task.
 * Unlike its siblings it implements ISummaryTargetedTask, which adds getters for data parameters,
 * target context and targets. This class answers all three with null, so the entry carries only
 * the fixed identifiers, label, weight 20 and unconditional visibility.
 */
package com.ibm.director.im.console.summary.task;

import com.ibm.director.im.console.summary.component.VirtualServersAndHostsTasksSummaryComponent;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.usmi.console.summary.ISummaryTargetedTask;
import com.ibm.usmi.services.manageableelement.IManageableElement;

import java.util.List;
import java.util.Locale;

public class VirtualServersAndHostsPerformanceSummaryTask implements ISummaryTargetedTask
{

    private static final String SUMMARY_TASK_ID = VirtualServersAndHostsPerformanceSummaryTask.class.getName();

    private static final String PERFORMANCE_TASK_ID = "com.ibm.usmi.console.widgets.livedata.task.PerformanceSummaryUserInterfaceTask";

    private static final int UI_SORT_WEIGHT = 20;

    @Override
    public String getLabel( Locale locale )
    {
        return ImageConsoleStringFetcher.getString( "SummaryPerformanceTaskName", locale );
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
        return PERFORMANCE_TASK_ID;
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

    @Override
    public List<Property> getDataParameters()
    {
        // Returns null rather than an empty list, so any caller that iterates this result has to
        // check for null first.
        return null;
    }

    @Override
    public List<IManageableElement> getTargetContext()
    {
        // Returns null like the other two targeted getters, so no manageable elements are bound
        // here.
        return null;
    }

    @Override
    public List<IManageableElement> getTargets()
    {
        return null;
    }

}

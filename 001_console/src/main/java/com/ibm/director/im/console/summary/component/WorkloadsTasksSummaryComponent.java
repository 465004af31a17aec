/*
 * Adds the common-tasks section to the workloads summary category. The superclass, constructed
 * with that category ID and a sort weight of 200, produces the section. This class supplies only
 * the component ID and a label localized for the requested locale.
 */
package com.ibm.director.im.console.summary.component;

import com.ibm.director.im.console.summary.category.WorkloadsSummaryCategory;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.summary.AbstractTaskComponent;

import java.util.Locale;

@Copyright("\n\nLicensed Materials - Property of Northwind Systems\n\n(C) Copyright Northwind Systems 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nNorthwind Systems.\n\n\n")
public class WorkloadsTasksSummaryComponent extends AbstractTaskComponent
{
    public static final String  COMPONENT_ID    = WorkloadsTasksSummaryComponent.class.getName();

    /**
     * This weight is distinct from the 100 used by WorkloadsSummaryComponent in the same category.
     */
    public static final int UI_WEIGHT           = 200;
    
    public WorkloadsTasksSummaryComponent()
    {
        // The shared category ID places this component with WorkloadsSummaryComponent.
        super(WorkloadsSummaryCategory.CATEGORY_ID, UI_WEIGHT);
    }
    
    /* (non-Javadoc)
     * @see com.ibm.usmi.console.summary.AbstractTaskComponent#getLabel(java.util.Locale)
     */
    @Override
    public String getLabel(Locale locale)
    {
        // The label is looked up for the locale passed in, using the same key as the other
        // common-tasks components.
        return ImageConsoleStringFetcher.getString("SummaryCommonTasks", locale);
    }
    
    public String getComponentID()
    {
        return COMPONENT_ID;
    }
}

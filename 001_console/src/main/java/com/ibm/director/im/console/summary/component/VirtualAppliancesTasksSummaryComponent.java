/*
 * Adds the common-tasks section to the virtual appliances summary category. The superclass
 * receives the category ID and a sort weight of 200 and handles the rest. This class only supplies
 * the component ID and a localized label.
 */
package com.ibm.director.im.console.summary.component;

import com.ibm.director.im.console.summary.category.VirtualAppliancesSummaryCategory;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.summary.AbstractTaskComponent;

import java.util.Locale;

@Copyright("\n\nLicensed Materials - Property of Northwind Systems\n\n(C) Copyright Northwind Systems 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nNorthwind Systems.\n\n\n")
public class VirtualAppliancesTasksSummaryComponent extends AbstractTaskComponent
{
    /**
     * The fully qualified class name, which keeps it distinct from
     * VirtualAppliancesSummaryComponent's ID in the same category.
     */
    public static final String  COMPONENT_ID    = VirtualAppliancesTasksSummaryComponent.class.getName();

    public static final int UI_WEIGHT           = 200;
    
    public VirtualAppliancesTasksSummaryComponent()
    {
        // The category ID matches VirtualAppliancesSummaryComponent's parent category, so both
        // components show under one category.
        super(VirtualAppliancesSummaryCategory.CATEGORY_ID, UI_WEIGHT);
    }
    
    /* (non-Javadoc)
     * @see com.ibm.usmi.console.summary.AbstractTaskComponent#getLabel(java.util.Locale)
     */
    @Override
    public String getLabel(Locale locale)
    {
        // Unlike the panel headings elsewhere, this lookup passes the caller's locale through.
        return ImageConsoleStringFetcher.getString("SummaryCommonTasks", locale);
    }
    
    public String getComponentID()
    {
        return COMPONENT_ID;
    }
}

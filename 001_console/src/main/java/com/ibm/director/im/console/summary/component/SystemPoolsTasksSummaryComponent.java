/*
 * Supplies the common-tasks panel of the system pools summary category through
 * AbstractTaskComponent, which receives the category ID and sort weight from the constructor; this
 * subclass contributes only the localized label and its component ID.
 */
package com.ibm.director.im.console.summary.component;

import com.ibm.director.im.console.summary.category.SystemPoolsSummaryCategory;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.summary.AbstractTaskComponent;

import java.util.Locale;

@Copyright(
        "\n" +
        "\n" +
        "Licensed Materials - Property of IBM\n" +
        "\n" +
        "(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n" +
        "\n" +
        "US Government Users Restricted Rights - Use, duplication or\n" +
        "disclosure restricted by GSA ADP Schedule Contract with\n" +
        "IBM Corp.\n" +
        "\n" +
        "\n"
)

public class SystemPoolsTasksSummaryComponent extends AbstractTaskComponent
{
	public static final String COMPONENT_ID = SystemPoolsTasksSummaryComponent.class.getName();
    /**
     * Weight 200 in the system pools category, higher than the 100 used by
     * SystemPoolsSummaryComponent there.
     */
    public static final  int   UI_WEIGHT = 200;

	public SystemPoolsTasksSummaryComponent()
	{
		// Passing the system pools category ID places this panel beside
		// SystemPoolsSummaryComponent, which reports the same parent category.
		super( SystemPoolsSummaryCategory.CATEGORY_ID, UI_WEIGHT );
	}

	public String getLabel( Locale locale )
	{
		// The label is looked up for the locale passed in, not read once at construction.
		return ImageConsoleStringFetcher.getString( "SummaryCommonTasks", locale );
	}

    public String getComponentID()
    {
        return COMPONENT_ID;
    }

}

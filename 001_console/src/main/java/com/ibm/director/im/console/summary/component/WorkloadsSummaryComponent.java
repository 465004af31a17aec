/*
 * Builds the left-hand summary panel for the workloads category. The panel is a vertical column
 * holding a problems scoreboard for the workloads group and a trailing spacer. The group is read
 * from the SummaryBean singleton. If the group is null, only the spacer is added and a severe
 * message is logged, so the panel is never missing. The fixed getters place the panel in its
 * category with weight 100.
 */
package com.ibm.director.im.console.summary.component;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.summary.SummaryBean;
import com.ibm.director.im.console.summary.category.WorkloadsSummaryCategory;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.faces.component.html.HtmlPanelBox;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.summary.ISummaryComponent;
import com.ibm.usmi.console.widgets.scoreboard.UIVerticalScoreboard;

import java.util.Locale;

import javax.faces.component.UIComponent;
import javax.faces.component.html.HtmlOutputText;

@Copyright("\n\nLicensed Materials - Property of Northwind Systems\n\n(C) Copyright Northwind Systems 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nNorthwind Systems.\n\n\n")
public class WorkloadsSummaryComponent implements ISummaryComponent
{
    /**
     * The fully qualified class name, which changes if the class is moved or renamed.
     */
    public static final String  COMPONENT_ID    = WorkloadsSummaryComponent.class.getName();
    public static final String  PANEL_ID        = "VIMWorkloadsSummaryPanel";

    /**
     * WorkloadsTasksSummaryComponent uses 200 in the same category.
     */
    public static final int UI_WEIGHT           = 100;
    
    /* (non-Javadoc)
     * @see com.ibm.usmi.console.summary.ISummaryComponent#getComponentID()
     */
    public String getComponentID()
    {
        return COMPONENT_ID;
    }
    
    /* (non-Javadoc)
     * @see com.ibm.usmi.console.summary.ISummaryComponent#getLayout()
     */
    public LayoutType getLayout()
    {
        return LayoutType.LEFT;
    }

    /* (non-Javadoc)
     * @see com.ibm.usmi.console.summary.ISummaryComponent#getParentCategoryID()
     */
    public String getParentCategoryID()
    {
        // The same category ID that WorkloadsTasksSummaryComponent passes to its superclass.
        return WorkloadsSummaryCategory.CATEGORY_ID;
    }
    
    /* (non-Javadoc)
     * @see com.ibm.usmi.console.summary.ISummaryComponent#getUIComponent(java.util.Locale)
     */
    public UIComponent getUIComponent(Locale locale)
    {
        HtmlPanelBox container = new HtmlPanelBox();
        container.setId(PANEL_ID);
        container.setLayout("pageDirection");
        container.setStyleClass("summaryContentColumn");
        container.setWidth("100%");
        container.setCellpadding("0");
        container.setCellspacing("0");

        
        // Create the scoreboard.
        UIVerticalScoreboard scoreboard = new UIVerticalScoreboard();
        scoreboard.setId("workloadsScoreboard");
        scoreboard.setHeader(ImageConsoleStringFetcher.getString("SummaryWorkloads"));
        // Passes the "Problems" category id to the scoreboard widget unchanged.
        scoreboard.setCategoryId("Problems");
        // The getter is called once to test and once to set. A null group means the scoreboard is
        // never attached.
        if (SummaryBean.getInstance().getWorkloadsGroup() != null)
        {
            scoreboard.setGroup(SummaryBean.getInstance().getWorkloadsGroup());
            container.getChildren().add(scoreboard);
        }
        else
        {
            // Logs instead of throwing, so the panel still returns with just the spacer.
            Logger.severe("Workloads group is null.  The most likely cause is that the user does not have groupRole access.");
        }
        
        // Create spacer.
        container.getChildren().add(this.createSpacer("workloadsSpacer"));
                    
        // A new tree each call; no fields are kept between calls.
        return container;
    }
    
    /* (non-Javadoc)
     * @see com.ibm.usmi.console.summary.ISummaryComponent#getUISortWeight()
     */
    public int getUISortWeight()
    {
        return UI_WEIGHT;
    }
        
    /**
     * Two non-breaking spaces with escaping turned off, so the entities render as space rather
     * than as literal text.
     */
    private UIComponent createSpacer(String id)
    {
        HtmlOutputText spacer = new HtmlOutputText();
        spacer.setId(id);
        spacer.setStyleClass("outputText");
        spacer.setEscape(false);
        spacer.setValue("&nbsp;&nbsp;"); 
        
        return(spacer);
    }
}

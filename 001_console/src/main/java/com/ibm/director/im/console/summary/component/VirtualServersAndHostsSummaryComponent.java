/*
 * Builds the left-hand summary panel for the virtual servers and hosts category. The panel is a
 * vertical column with a problems scoreboard for the virtual servers group, a spacer, and two
 * command links that run fixed tasks. The scoreboard's group comes from the SummaryBean singleton.
 * When that group is null, the scoreboard is left out and a severe message is logged, but the
 * spacer and links are still built. The fixed getters place the panel in its category with weight
 * 100.
 */
package com.ibm.director.im.console.summary.component;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.summary.SummaryBean;
import com.ibm.director.im.console.summary.category.VirtualServersAndHostsSummaryCategory;
import com.ibm.director.im.console.summary.mb.ExecuteTaskMethodBinding;
import com.ibm.director.im.console.summary.vb.HostsAndVirtualServersTextValueBinding;
import com.ibm.director.im.console.summary.vb.VirtualFarmsTextValueBinding;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.faces.component.html.HtmlPanelBox;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.summary.ISummaryComponent;
import com.ibm.usmi.console.widgets.scoreboard.UIVerticalScoreboard;

import java.util.Locale;

import javax.faces.component.UIComponent;
import javax.faces.component.html.HtmlCommandLink;
import javax.faces.component.html.HtmlOutputText;

@Copyright("\n\nLicensed Materials - Property of Northwind Systems\n\n(C) Copyright Northwind Systems 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nNorthwind Systems.\n\n\n")
public class VirtualServersAndHostsSummaryComponent implements ISummaryComponent
{
    /**
     * Built from the fully qualified class name, so moving or renaming the class changes the ID.
     */
    public static final String  COMPONENT_ID    = VirtualServersAndHostsSummaryComponent.class.getName();
    public static final String  PANEL_ID        = "VIMVirtualServersHostsSummaryPanel";

    /**
     * The tasks component in the same category uses 200.
     */
    public static final int UI_WEIGHT           = 100;
    
    /**
     * Handed to ExecuteTaskMethodBinding by the first command link below.
     */
    public static final String VIRTUAL_SERVERS_AND_HOSTS_TASK_ID = "com.ibm.director.vsm.console.VSMVirtualServersAndHostsTask";
    /**
     * Handed to ExecuteTaskMethodBinding by the second command link below.
     */
    public static final String VIRTUAL_FARMS_TASK_ID = "com.ibm.director.rm.services.farm.tasks.VirtualFarmsTask";
    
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
        // VirtualServersAndHostsTasksSummaryComponent passes the same category ID, so the two
        // components share a category.
        return VirtualServersAndHostsSummaryCategory.CATEGORY_ID;
    }
    
    /* (non-Javadoc)
     * @see com.ibm.usmi.console.summary.ISummaryComponent#getUIComponent(java.util.Locale)
     */
    public UIComponent getUIComponent(Locale locale)
    {
        HtmlPanelBox container = new HtmlPanelBox();
        container.setId(PANEL_ID);
        // Children stack vertically in the order added: scoreboard when present, spacer, then the
        // two links.
        container.setLayout("pageDirection");
        container.setStyleClass("summaryContentColumn");
        container.setWidth("100%");
        container.setCellpadding("0");
        container.setCellspacing("0");
        
        // Create the scoreboard.
        UIVerticalScoreboard scoreboard = new UIVerticalScoreboard();
        scoreboard.setId("virtualServersAndHostsScoreboard");
        scoreboard.setHeader(ImageConsoleStringFetcher.getString("SummaryVirtualServers"));
        // The "Problems" category id is passed straight to the scoreboard widget.
        scoreboard.setCategoryId("Problems");
        // The group getter is called twice, once for this test and once for the set. With a null
        // group, the scoreboard is built but never added to the tree.
        if (SummaryBean.getInstance().getVirtualServersGroup() != null)
        {
            scoreboard.setGroup(SummaryBean.getInstance().getVirtualServersGroup());
            container.getChildren().add(scoreboard);
        }
        else
        {
            // Only logs and does not throw, so the page still renders without the scoreboard.
            Logger.severe("Virtual servers group is null.  The most likely cause is that the user does not have groupRole access.");
        }
        
        // Create spacer.
        container.getChildren().add(this.createSpacer("virtualServersAndHostsSpacer"));
        
        // Create command link for first task.
        HtmlCommandLink hostsAndVirtualServersLink = new HtmlCommandLink();
        hostsAndVirtualServersLink.setId("hostsAndVirtualServersLink");
        hostsAndVirtualServersLink.setStyleClass("commandLink");
        // The label comes from a value binding, so it is evaluated when the link renders instead
        // of being fixed when the tree is built.
        hostsAndVirtualServersLink.setValueBinding("value", new HostsAndVirtualServersTextValueBinding());
        // A click runs the task named by VIRTUAL_SERVERS_AND_HOSTS_TASK_ID.
        hostsAndVirtualServersLink.setActionListener(new ExecuteTaskMethodBinding(VIRTUAL_SERVERS_AND_HOSTS_TASK_ID));
        container.getChildren().add(hostsAndVirtualServersLink);
        
        // Create command link for second task.
        HtmlCommandLink virtualFarmsLink = new HtmlCommandLink();
        virtualFarmsLink.setId("virtualFarmsLink");
        virtualFarmsLink.setStyleClass("commandLink");
        virtualFarmsLink.setValueBinding("value", new VirtualFarmsTextValueBinding());
        // A click runs the task named by VIRTUAL_FARMS_TASK_ID.
        virtualFarmsLink.setActionListener(new ExecuteTaskMethodBinding(VIRTUAL_FARMS_TASK_ID));
        container.getChildren().add(virtualFarmsLink);

        // A new tree on each call; the class keeps no state between calls.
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
     * Returns output text holding two non-breaking spaces. Escaping is turned off so the entities
     * are not shown as literal text.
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

package com.ibm.director.im.console.summary.component;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.summary.SummaryBean;
import com.ibm.director.im.console.summary.category.SystemPoolsSummaryCategory;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.faces.component.html.HtmlPanelBox;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.summary.ISummaryComponent;
import com.ibm.usmi.console.widgets.scoreboard.UIVerticalScoreboard;

import java.util.Locale;

import javax.faces.component.UIComponent;
import javax.faces.component.html.HtmlOutputText;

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

public class SystemPoolsSummaryComponent implements ISummaryComponent
{
    public static final String COMPONENT_ID = SystemPoolsSummaryComponent.class.getName();
    public static final String   PANEL_ID   = "VIMSystemPoolsSummaryPanel";

    /**
     * SystemPoolsTasksSummaryComponent shares this category with weight 200.
     */
    public static final int   UI_WEIGHT     = 100;

    public SystemPoolsSummaryComponent()
    {
    }

    public String getComponentID()
    {
        return COMPONENT_ID;
    }

    public LayoutType getLayout()
    {
        return LayoutType.LEFT;
    }

    public String getParentCategoryID()
    {
        return SystemPoolsSummaryCategory.CATEGORY_ID;
    }

    public UIComponent getUIComponent(Locale locale)
    {
    	// The top-level panel layout
        HtmlPanelBox component = new HtmlPanelBox();
        component.setId(PANEL_ID);
        // lineDirection places the scoreboards side by side, with a spacer after each one.
        component.setLayout("lineDirection");
        component.setStyleClass("summaryContentColumn");
        component.setWidth("100%");
        component.setCellpadding("0");
		component.setCellspacing("0");

        // add the server system pools scoreboard
		UIVerticalScoreboard serverSystemPoolsScoreboard = new UIVerticalScoreboard();
		serverSystemPoolsScoreboard.setId("serverSystemPoolsScoreboard");
		serverSystemPoolsScoreboard.setHeader(ImageConsoleStringFetcher.getString("SummaryServerSystemPools"));
		serverSystemPoolsScoreboard.setCategoryId("Problems");
		// ensure that the group is good to go.  if it isn't then there is a
		// problem.  most likely the problem is that the user does not have the
		// right privileges.
		if (SummaryBean.getInstance().getSystemPoolsGroup() != null)
		{
			serverSystemPoolsScoreboard.setGroup(SummaryBean.getInstance().getSystemPoolsGroup());
			// The scoreboard is added only when the group exists. The spacer after it is added
			// either way, so a missing server group leaves a leading spacer.
			component.getChildren().add(serverSystemPoolsScoreboard);
		}
		else {
			// This is logged at severe level on every call while the group is null.
			Logger.severe("Server system pools group is null.  The most likely cause is that the user does not have groupRole access.");
		}
		// add a spacer between the two, so that they don't touch
		component.getChildren().add( createSpacer("serverSystemPoolsSpacer") );

		// add the storage system pools scoreboard
		UIVerticalScoreboard storageSystemPoolsScoreboard = new UIVerticalScoreboard();
		storageSystemPoolsScoreboard.setId("storageSystemPoolsScoreboard");
		storageSystemPoolsScoreboard.setHeader(ImageConsoleStringFetcher.getString("SummaryStorageSystemPools"));
		storageSystemPoolsScoreboard.setCategoryId("Problems");
		// ensure that the group is good to go.  if it isn't then there is a
		// problem.  most likely the problem is that the user does not have the
		// right privileges.
		if (SummaryBean.getInstance().getStorageSystemPoolsGroup() != null)
		{
			storageSystemPoolsScoreboard.setGroup(SummaryBean.getInstance().getStorageSystemPoolsGroup());
			// The same rule applies here: a missing storage group drops only the scoreboard, not
			// the spacer after it.
			component.getChildren().add(storageSystemPoolsScoreboard);
		}
		else {
			Logger.severe("Storage system pools group is null.  The most likely cause is that the user does not have groupRole access.");
		}
		// add a spacer between the two, so that they don't touch
		component.getChildren().add( createSpacer("storageSystemPoolsSpacer") );

		// add the network system pools scoreboard
		if (SummaryBean.getInstance().getNetworkSystemPoolsGroup() != null)
		{
			// Unlike the other two, this scoreboard is created only when its group exists, and its
			// spacer is added together with it.
			UIVerticalScoreboard networkSystemPoolsScoreboard = new UIVerticalScoreboard();
			networkSystemPoolsScoreboard.setId("networkSystemPoolsScoreboard");
			networkSystemPoolsScoreboard.setHeader(ImageConsoleStringFetcher.getString("SummaryNetworkSystemPools"));
			networkSystemPoolsScoreboard.setCategoryId("Problems");
			networkSystemPoolsScoreboard.setGroup(SummaryBean.getInstance().getNetworkSystemPoolsGroup());
			component.getChildren().add(networkSystemPoolsScoreboard);
			component.getChildren().add( createSpacer("networkSystemPoolsSpacer") );
		}
		else {
			Logger.severe("Network system pools group is null.  The most likely cause is that the user does not have groupRole access.");
		}

        // With all three groups present the panel has six children, alternating scoreboard and
        // spacer. With none present it has two spacers.
        return component;
    }

    public int getUISortWeight()
    {
        return UI_WEIGHT;
    }

    /*
     * creates a new, formatted text spacer
     */
    private UIComponent createSpacer( String id )
    {
		HtmlOutputText spacerText = new HtmlOutputText();
		spacerText.setId(id);
		spacerText.setStyleClass("outputText");
		// Escaping is turned off so the entities render as two non-breaking spaces instead of
		// literal text.
		spacerText.setEscape(false);
        spacerText.setValue( "&nbsp;&nbsp;" );
    	return spacerText;
    }
}

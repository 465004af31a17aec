/*
 * Builds, entirely in its constructor, a scoreboard panel box listing resource counts as links: a
 * title grid on top and, below it, a box of command links for virtual appliances, workloads,
 * server system pools, storage system pools and, when present, network system pools. Each link's
 * label comes from a value binding evaluated at render time, and a click runs a console task
 * through ExecuteTaskMethodBinding. All child IDs are derived from the panel's own ID, and whether
 * the network link exists is decided once, at construction, from SummaryBean.
 */
package com.ibm.director.im.console.summary.component;

import com.ibm.director.im.console.summary.SummaryBean;
import com.ibm.director.im.console.summary.mb.ExecuteTaskMethodBinding;
import com.ibm.director.im.console.summary.vb.NetworkSystemPoolsTextValueBinding;
import com.ibm.director.im.console.summary.vb.StorageSystemPoolsTextValueBinding;
import com.ibm.director.im.console.summary.vb.SystemPoolsTextValueBinding;
import com.ibm.director.im.console.summary.vb.VirtualAppliancesTextValueBinding;
import com.ibm.director.im.console.summary.vb.WorkloadsTextValueBinding;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.faces.component.html.HtmlPanelBox;
import com.ibm.sysmgmt.utils.Copyright;

import javax.faces.component.html.HtmlCommandLink;
import javax.faces.component.html.HtmlOutputText;
import javax.faces.component.html.HtmlPanelGrid;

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

public class ResourceCountComponent extends HtmlPanelBox
{
	public ResourceCountComponent()
	{
		// Set first because every child ID below is built from getId(), for example
		// ResourceCountScoreboard_titleGrid; changing this ID renames all of them.
		this.setId("ResourceCountScoreboard");
		this.setStyleClass("newFaceDataTableBorder");
		this.setLayout("pageDirection");
		this.setCellpadding("0");
		this.setCellspacing("0");

		// add a grid containing the title; the title is just a text string
		HtmlPanelGrid titleGrid = new HtmlPanelGrid();
		titleGrid.setId(this.getId() + "_titleGrid");
		titleGrid.setStyleClass("scoreboardTableColumnHeader");
		titleGrid.setCellpadding("0");
		titleGrid.setCellspacing("0");
		this.getChildren().add(titleGrid);
		HtmlOutputText title = new HtmlOutputText();
		title.setId(this.getId() + "_title");
		title.setStyleClass("outputText");
		// The title is a fixed localized string read at construction, unlike the link labels,
		// which are bound.
		title.setValue(ImageConsoleStringFetcher.getString("SummaryResources"));
		titleGrid.getChildren().add(title);

		// add a panel containing the links
		HtmlPanelBox linkBox = new HtmlPanelBox();
		linkBox.setId(this.getId() + "_linkBox");
		// Stacks the links one per line in the order they are added.
		linkBox.setLayout("pageDirection");
		this.getChildren().add(linkBox);
		HtmlCommandLink virtualAppliancesLink = new HtmlCommandLink();
		virtualAppliancesLink.setId(this.getId() + "_virtualAppliances");
		virtualAppliancesLink.setStyleClass("commandLink");
        // Only the first link gets a top margin, setting the list apart from the title.
        virtualAppliancesLink.setStyle("margin-top:10");
		// The label is bound, so the count text is computed when the page renders.
		virtualAppliancesLink.setValueBinding("value", new VirtualAppliancesTextValueBinding());
		virtualAppliancesLink.setActionListener(new ExecuteTaskMethodBinding("com.ibm.director.im.console.tasks.ActivateShowMasterImageGroup"));
		linkBox.getChildren().add(virtualAppliancesLink);
		HtmlCommandLink workloadsLink = new HtmlCommandLink();
		workloadsLink.setId(this.getId() + "_workloads");
		workloadsLink.setStyleClass("commandLink");
		workloadsLink.setValueBinding("value", new WorkloadsTextValueBinding());
		workloadsLink.setActionListener(new ExecuteTaskMethodBinding("com.ibm.director.im.console.tasks.ViewWorkloadsTask"));
		linkBox.getChildren().add(workloadsLink);
		HtmlCommandLink systemPoolsLink = new HtmlCommandLink();
		systemPoolsLink.setId(this.getId() + "_systemPools");
		systemPoolsLink.setStyleClass("commandLink");
		systemPoolsLink.setValueBinding("value", new SystemPoolsTextValueBinding());
		systemPoolsLink.setActionListener(new ExecuteTaskMethodBinding("com.ibm.director.im.console.tasks.ViewSystemPoolsTask"));
		linkBox.getChildren().add(systemPoolsLink);
		HtmlCommandLink storageSystemPoolsLink = new HtmlCommandLink();
		storageSystemPoolsLink.setId(this.getId() + "_storageSystemPools");
		storageSystemPoolsLink.setStyleClass("commandLink");
		storageSystemPoolsLink.setValueBinding("value", new StorageSystemPoolsTextValueBinding());
		// This task lives in the sc console package rather than the im package used by the other
		// links.
		storageSystemPoolsLink.setActionListener(new ExecuteTaskMethodBinding("com.ibm.director.sc.console.tasks.SCViewSystemPoolsTask"));
		linkBox.getChildren().add(storageSystemPoolsLink);
		// Checked only at construction: if the network pools group is null the link is never
		// created, and a group that appears later does not add it to this instance.
		if (SummaryBean.getInstance().getNetworkSystemPoolsGroup() != null) {
			HtmlCommandLink networkSystemPoolsLink = new HtmlCommandLink();
			networkSystemPoolsLink.setId(this.getId() + "_networkSystemPools");
			networkSystemPoolsLink.setStyleClass("commandLink");
			networkSystemPoolsLink.setValueBinding("value", new NetworkSystemPoolsTextValueBinding());
			networkSystemPoolsLink.setActionListener(new ExecuteTaskMethodBinding("com.ibm.sdnm.ui.nsp.tasks.NspTask"));
			linkBox.getChildren().add(networkSystemPoolsLink);
		}
	}
}

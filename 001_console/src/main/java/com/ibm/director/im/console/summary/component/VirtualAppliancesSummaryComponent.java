/*
 * Builds the left-hand summary panel for the virtual appliances category as a fresh JavaServer
 * Faces component tree. The tree is a vertical column holding a top row, a spacer and a bottom
 * row, and each row holds two side-by-side boxes. The top boxes cover what to deploy and where to
 * deploy; the bottom boxes cover what to capture and where to store. Each box shows a localized
 * heading over one or more command links. A link gets its text from a value binding and its click
 * handling from a method binding that either runs a named task or launches a named collection. The
 * fixed getters tell the summary framework where the panel belongs and how it sorts.
 */
package com.ibm.director.im.console.summary.component;

import com.ibm.director.im.console.summary.category.VirtualAppliancesSummaryCategory;
import com.ibm.director.im.console.summary.mb.ExecuteTaskMethodBinding;
import com.ibm.director.im.console.summary.mb.LaunchCollectionMethodBinding;
import com.ibm.director.im.console.summary.vb.CaptureVirtualServersTextValueBinding;
import com.ibm.director.im.console.summary.vb.CaptureWorkloadsTextValueBinding;
import com.ibm.director.im.console.summary.vb.DeployHostsAndSystemPoolsTextValueBinding;
import com.ibm.director.im.console.summary.vb.DeployVirtualAppliancesTextValueBinding;
import com.ibm.director.im.console.summary.vb.DeployVirtualServersTextValueBinding;
import com.ibm.director.im.console.summary.vb.ImageRepositoriesTextValueBinding;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.faces.component.html.HtmlPanelBox;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.summary.ISummaryComponent;

import java.util.Locale;

import javax.faces.component.UIComponent;
import javax.faces.component.html.HtmlCommandLink;
import javax.faces.component.html.HtmlOutputText;

@Copyright("\n\nLicensed Materials - Property of Northwind Systems\n\n(C) Copyright Northwind Systems 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nNorthwind Systems.\n\n\n")
public class VirtualAppliancesSummaryComponent implements ISummaryComponent
{
    /**
     * The ID is the fully qualified name of this class, so moving or renaming the class changes
     * the ID the framework sees.
     */
    public static final String  COMPONENT_ID    = VirtualAppliancesSummaryComponent.class.getName();
    /**
     * Becomes the id of the root container; the nested boxes, texts and links get their own fixed
     * ids below.
     */
    public static final String  PANEL_ID        = "VIMVirtualAppliancesSummaryPanel";

    /**
     * Returned by getUISortWeight. VirtualAppliancesTasksSummaryComponent uses 200 in the same
     * category, so the two get different weights.
     */
    public static final int UI_WEIGHT           = 100;
    
    /* (non-Javadoc)
     * @see com.ibm.usmi.console.summary.ISummaryComponent#getComponentID()
     */
    public String getComponentID()
    {
        // The same constant on every call, so the framework can match this component by ID across
        // requests.
        return COMPONENT_ID;
    }
    
    /* (non-Javadoc)
     * @see com.ibm.usmi.console.summary.ISummaryComponent#getLayout()
     */
    public LayoutType getLayout()
    {
        // Always LEFT; nothing in getUIComponent depends on it.
        return LayoutType.LEFT;
    }

    /* (non-Javadoc)
     * @see com.ibm.usmi.console.summary.ISummaryComponent#getParentCategoryID()
     */
    public String getParentCategoryID()
    {
        // VirtualAppliancesTasksSummaryComponent passes this same category ID to its superclass,
        // which places both components under one category.
        return VirtualAppliancesSummaryCategory.CATEGORY_ID;
    }
    
    /* (non-Javadoc)
     * @see com.ibm.usmi.console.summary.ISummaryComponent#getUIComponent(java.util.Locale)
     */
    public UIComponent getUIComponent(Locale locale)
    {
        // Create the top level container panel box for intermixing the various widgets needed.
        HtmlPanelBox container = new HtmlPanelBox();
        // The root carries PANEL_ID; every other component in the tree hangs beneath it.
        container.setId(PANEL_ID);
        // "pageDirection" stacks the children vertically in the order they are added: top row,
        // spacer, bottom row.
        container.setLayout("pageDirection");
        container.setStyleClass("summaryContentColumn");
        container.setWidth("100%");
        // Zero padding and spacing leave the gaps to the style classes and the spacer text.
        container.setCellpadding("0");
        container.setCellspacing("0");
        
        // Create top row.
        HtmlPanelBox top = new HtmlPanelBox();
        top.setId("top");
        // "lineDirection" lays the two child boxes of this row out side by side instead of
        // stacked.
        top.setLayout("lineDirection");
        top.setStyleClass("panelBox");
        top.setWidth("100%");
        top.setCellpadding("0");
        top.setCellspacing("0");
        // The left box holds one link and the right box holds two, so top alignment keeps both
        // headings level.
        top.setValign("top");
        // Must be added before the spacer and the bottom row, because the add order is the display
        // order in the column.
        container.getChildren().add(top);
        
        // Create spacer.
        container.getChildren().add(this.createSpacer("middleSpacer"));
        
        // Create bottom row.
        HtmlPanelBox bottom = new HtmlPanelBox();
        // Mirrors the top row, so the capture and store boxes line up under the deploy boxes.
        bottom.setId("bottom");
        bottom.setLayout("lineDirection");
        bottom.setStyleClass("panelBox");
        bottom.setWidth("100%");
        bottom.setCellpadding("0");
        bottom.setCellspacing("0");
        bottom.setValign("top");
        // Added last, so it renders after the spacer.
        container.getChildren().add(bottom);
        
        // Add children to the top pane.
        HtmlPanelBox whatToDeployBox = new HtmlPanelBox();
        whatToDeployBox.setId("whatToDeployBox");
        // Inside a box the heading and its links stack vertically.
        whatToDeployBox.setLayout("pageDirection");
        whatToDeployBox.setStyleClass("panelBox");
        whatToDeployBox.setWidth("100%");
        whatToDeployBox.setCellpadding("0");
        whatToDeployBox.setCellspacing("0");
        whatToDeployBox.setAlign("left");
        // Added first to the top row, so it takes the left position; whereToDeployBox goes to its
        // right.
        top.getChildren().add(whatToDeployBox);
        
        HtmlOutputText whatToDeployText = new HtmlOutputText();
        whatToDeployText.setId("whatToDeployText");
        whatToDeployText.setStyleClass("outputText");
        // The heading is looked up once, when the tree is built, and stored as a plain value. The
        // link labels are different: their value bindings are evaluated again when the value is
        // read.
        whatToDeployText.setValue(ImageConsoleStringFetcher.getString("SummaryWhatToDeploy"));
        whatToDeployBox.getChildren().add(whatToDeployText);
        
        HtmlCommandLink whatVirtualAppliancesLink = new HtmlCommandLink();
        whatVirtualAppliancesLink.setId("whatToDeployVirtualAppliances");
        whatVirtualAppliancesLink.setStyleClass("commandLink");
        whatVirtualAppliancesLink.setStyle("margin-left: 10");
        // Binding "value" instead of calling setValue lets the label text be computed when the
        // link renders rather than frozen at build time.
        whatVirtualAppliancesLink.setValueBinding("value", new DeployVirtualAppliancesTextValueBinding());
        // The link has no action of its own; a click goes to this listener, which is given the
        // fully qualified task name to run.
        whatVirtualAppliancesLink.setActionListener(new ExecuteTaskMethodBinding("com.ibm.director.im.console.tasks.ActivateShowMasterImageGroup"));
        whatToDeployBox.getChildren().add(whatVirtualAppliancesLink);
        
        HtmlPanelBox whereToDeployBox = new HtmlPanelBox();
        whereToDeployBox.setId("whereToDeployBox");
        whereToDeployBox.setLayout("pageDirection");
        whereToDeployBox.setStyleClass("panelBox");
        whereToDeployBox.setWidth("100%");
        whereToDeployBox.setCellpadding("0");
        whereToDeployBox.setCellspacing("0");
        whereToDeployBox.setAlign("left");
        top.getChildren().add(whereToDeployBox);

        HtmlOutputText whereToDeployText = new HtmlOutputText();
        whereToDeployText.setId("whereToDeployText");
        whereToDeployText.setStyleClass("outputText");
        whereToDeployText.setValue(ImageConsoleStringFetcher.getString("SummaryWhereToDeploy"));
        whereToDeployBox.getChildren().add(whereToDeployText);
                
        HtmlCommandLink whereVirtualServersLink = new HtmlCommandLink();
        whereVirtualServersLink.setId("whereToDeployVirtualServers");
        whereVirtualServersLink.setStyleClass("commandLink");
        whereVirtualServersLink.setStyle("margin-left:10");
        // Same pattern as the deploy link above, but the click launches a collection instead of a
        // task.
        whereVirtualServersLink.setValueBinding("value", new DeployVirtualServersTextValueBinding());
        // LaunchCollectionMethodBinding receives a collection id, not a task name; the binding
        // class decides how that id is used.
        whereVirtualServersLink.setActionListener(new LaunchCollectionMethodBinding("SYS_FOR_DEPLOY_CRIT_COLL"));
        whereToDeployBox.getChildren().add(whereVirtualServersLink);
                
        HtmlCommandLink whereHostsAndSystemPoolsLink = new HtmlCommandLink();
        whereHostsAndSystemPoolsLink.setId("whereToDeployHostsAndSystemPools");
        whereHostsAndSystemPoolsLink.setStyleClass("commandLink");
        whereHostsAndSystemPoolsLink.setStyle("margin-left:10");
        whereHostsAndSystemPoolsLink.setValueBinding("value", new DeployHostsAndSystemPoolsTextValueBinding());
        // A second link in the same box, so this box shows two choices stacked under its heading.
        whereHostsAndSystemPoolsLink.setActionListener(new LaunchCollectionMethodBinding("IM_HOSTS_AND_SYSTEM_POOLS_FOR_DEPLOY_COLL"));
        whereToDeployBox.getChildren().add(whereHostsAndSystemPoolsLink);
                
        // Add children to the bottom pane.
        HtmlPanelBox whatToCaptureBox = new HtmlPanelBox();
        whatToCaptureBox.setId("whatToCaptureBox");
        whatToCaptureBox.setLayout("pageDirection");
        whatToCaptureBox.setStyleClass("panelBox");
        whatToCaptureBox.setWidth("100%");
        whatToCaptureBox.setCellpadding("0");
        whatToCaptureBox.setCellspacing("0");
        whatToCaptureBox.setAlign("left");
        // Added first to the bottom row, so it sits under whatToDeployBox.
        bottom.getChildren().add(whatToCaptureBox);

        HtmlOutputText whatToCaptureText = new HtmlOutputText();
        whatToCaptureText.setId("whatToCaptureText");
        whatToCaptureText.setStyleClass("outputText");
        whatToCaptureText.setValue(ImageConsoleStringFetcher.getString("SummaryWhatToCapture"));
        whatToCaptureBox.getChildren().add(whatToCaptureText);

        HtmlCommandLink whatWorkloadsLink = new HtmlCommandLink();
        whatWorkloadsLink.setId("whatToCaptureWorkloads");
        whatWorkloadsLink.setStyleClass("commandLink");
        whatWorkloadsLink.setStyle("margin-left:10");
        whatWorkloadsLink.setValueBinding("value", new CaptureWorkloadsTextValueBinding());
        // Launches the workload collection by its id. The capture box offers workloads first and
        // virtual servers second, in that order.
        whatWorkloadsLink.setActionListener(new LaunchCollectionMethodBinding("WORKLOAD_LIST_COLLECTION"));
        whatToCaptureBox.getChildren().add(whatWorkloadsLink);

        HtmlCommandLink whatVirtualServersLink = new HtmlCommandLink();
        whatVirtualServersLink.setId("whatToCaptureVirtualServers");
        whatVirtualServersLink.setStyleClass("commandLink");
        whatVirtualServersLink.setStyle("margin-left:10");
        whatVirtualServersLink.setValueBinding("value", new CaptureVirtualServersTextValueBinding());
        // Uses a different collection id from the deploy-side virtual servers link, even though
        // both links are about virtual servers.
        whatVirtualServersLink.setActionListener(new LaunchCollectionMethodBinding("SYS_FOR_CAP_CRIT_COLL"));
        whatToCaptureBox.getChildren().add(whatVirtualServersLink);
        
        HtmlPanelBox whereToStoreBox = new HtmlPanelBox();
        whereToStoreBox.setId("whereToStoreBox");
        whereToStoreBox.setLayout("pageDirection");
        whereToStoreBox.setStyleClass("panelBox");
        whereToStoreBox.setWidth("100%");
        whereToStoreBox.setCellpadding("0");
        whereToStoreBox.setCellspacing("0");
        whereToStoreBox.setAlign("left");
        // Added second to the bottom row, so it sits under whereToDeployBox.
        bottom.getChildren().add(whereToStoreBox);
                
        HtmlOutputText whereToStoreText = new HtmlOutputText();
        whereToStoreText.setId("whereToStoreText");
        whereToStoreText.setStyleClass("outputText");
        whereToStoreText.setValue(ImageConsoleStringFetcher.getString("SummaryWhereToStore"));
        whereToStoreBox.getChildren().add(whereToStoreText);

        HtmlCommandLink whereImageRepositoriesLink = new HtmlCommandLink();
        whereImageRepositoriesLink.setId("whereToStoreImageRepositories");
        whereImageRepositoriesLink.setStyleClass("commandLink");
        whereImageRepositoriesLink.setStyle("margin-left:10");
        whereImageRepositoriesLink.setValueBinding("value", new ImageRepositoriesTextValueBinding());
        // The only link in the bottom row that runs a task instead of launching a collection.
        whereImageRepositoriesLink.setActionListener(new ExecuteTaskMethodBinding("com.ibm.director.im.console.tasks.ActivateShowImageRepositoryGroup"));
        whereToStoreBox.getChildren().add(whereImageRepositoriesLink);
                    
        // Each call returns a new tree, and the class keeps no fields between calls.
        return container;
    }
    
    /* (non-Javadoc)
     * @see com.ibm.usmi.console.summary.ISummaryComponent#getUISortWeight()
     */
    public int getUISortWeight()
    {
        // Returns UI_WEIGHT, which is 100.
        return UI_WEIGHT;
    }    
    
    /**
     * Builds an output text holding two non-breaking spaces. It gives vertical space between the
     * rows without a separate style, and the caller supplies an id that is unique within the tree.
     */
    private UIComponent createSpacer(String id)
    {
        HtmlOutputText spacer = new HtmlOutputText();
        spacer.setId(id);
        spacer.setStyleClass("outputText");
        // Escaping is off so the entities reach the page as two non-breaking spaces. With escaping
        // on, the text "&nbsp;" itself would be shown.
        spacer.setEscape(false);
        spacer.setValue("&nbsp;&nbsp;"); 
        
        return(spacer);
    }
}

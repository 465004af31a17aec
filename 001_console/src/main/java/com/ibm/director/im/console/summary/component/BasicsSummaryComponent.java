/*
 * Builds the left-column content of the basics summary category as a new JSF component tree on
 * each getUIComponent call: a panel box holding a ready row, a learn row, a deploy link and a
 * view-workloads link, in that order. Whether each row or link shows, and the text of the ready
 * row and deploy link, is decided at render time by value bindings rather than when the tree is
 * built. The learn link is added through UIFacesUtils.addAjaxifiedLink with the form's shared
 * JavaScript container, and the two command links start console tasks through
 * ExecuteTaskMethodBinding. getUIComponent reads the current FacesContext, so it must run inside a
 * JSF request.
 */
package com.ibm.director.im.console.summary.component;

import com.ibm.director.im.console.summary.category.BasicsSummaryCategory;
import com.ibm.director.im.console.summary.mb.ExecuteTaskMethodBinding;
import com.ibm.director.im.console.summary.vb.BascisViewActiveWorkloadsRenderedValueBinding;
import com.ibm.director.im.console.summary.vb.BasicsDeployParametersValueBinding;
import com.ibm.director.im.console.summary.vb.BasicsDeployVirtualApplianceRenderedValueBinding;
import com.ibm.director.im.console.summary.vb.BasicsDeployVirtualApplianceTextValueBinding;
import com.ibm.director.im.console.summary.vb.BasicsLearnVirtualApplianceRenderedValueBinding;
import com.ibm.director.im.console.summary.vb.BasicsReadyTextRenderedValueBinding;
import com.ibm.director.im.console.summary.vb.BasicsReadyTextValueBinding;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.faces.component.html.HtmlGraphicImageEx;
import com.ibm.faces.component.html.HtmlPanelBox;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.faces.utils.UIFacesUtils;
import com.ibm.usmi.console.navigator.model.INavHelpId;
import com.ibm.usmi.console.navigator.model.NavHelpIdService;
import com.ibm.usmi.console.navigator.model.NavImage;
import com.ibm.usmi.console.summary.ISummaryComponent;
import com.ibm.usmi.console.widgets.UIUsmcForm;
import com.ibm.usmi.console.widgets.navigator.utils.NavUtil;
import com.ibm.usmi.console.widgets.utils.UsmcUIUtilsHelpButtonMethodBinding;

import java.util.Locale;

import javax.faces.component.UIComponent;
import javax.faces.component.UIPanel;
import javax.faces.component.html.HtmlCommandLink;
import javax.faces.component.html.HtmlOutputText;
import javax.faces.component.html.HtmlPanelGrid;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;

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

public class BasicsSummaryComponent implements ISummaryComponent
{
    /**
     * The fully qualified class name serves as the component ID, so it stays distinct from other
     * summary components and follows the class if it is renamed or moved.
     */
    public static final String COMPONENT_ID = BasicsSummaryComponent.class.getName();
    /**
     * ID of the top-level panel box only; child IDs such as readyPanel are plain strings and are
     * not prefixed with it.
     */
    public static final String   PANEL_ID   = "VIMBasicsSummaryPanel";
    /**
     * Task help ID looked up in NavHelpIdService to give the learn link its help target.
     */
    public static final String LEARN_HELP_ID = "com.ibm.director.vmcontrol.learnimagerepositories";

    /**
     * Sort weight within the basics category, lower than the 200 used by
     * BasicsTasksSummaryComponent in the same category.
     */
    public static final int   UI_WEIGHT     = 100;
    /**
     * Attribute name for the binding that decides visibility at render time; the learn grid and
     * both links spell the literal "rendered" instead of this constant.
     */
    public static final String VB_RENDERED = "rendered";

    public BasicsSummaryComponent()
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

    /**
     * Ties this panel to the basics category; BasicsTasksSummaryComponent returns the same
     * category ID.
     */
    public String getParentCategoryID()
    {
        return BasicsSummaryCategory.CATEGORY_ID;
    }

    /**
     * The locale argument is not used; strings here come from the
     * ImageConsoleStringFetcher.getString overload that takes no locale.
     */
    public UIComponent getUIComponent(Locale locale)
    {
        HtmlGraphicImageEx learnImage = null;  // the image for the "learn" row

    	// The top-level panel layout
        HtmlPanelBox component = new HtmlPanelBox();
        component.setId(PANEL_ID);
        component.setLayout("pageDirection");
        component.setStyleClass("summaryContentColumn");
        component.setWidth("100%");

        // Ready grid
        HtmlPanelGrid readyGrid = new HtmlPanelGrid();
        readyGrid.setId("readyPanel");
        readyGrid.setStyleClass("panelGrid");
        // With two columns the icon and text share the first row, and the spacer, added third,
        // wraps to the first cell of a second row.
        readyGrid.setColumns(2);
        readyGrid.setCellpadding("0");
        readyGrid.setCellspacing("0");
        // Hides or shows the whole ready row, icon, text and spacer together, based on the
        // binding's value when rendered.
        readyGrid.setValueBinding(VB_RENDERED, new BasicsReadyTextRenderedValueBinding());
        component.getChildren().add(readyGrid);
        // Ready grid's icon
        String readyString = ImageConsoleStringFetcher.getString("WelcomeReady");
        HtmlGraphicImageEx readyImage = new HtmlGraphicImageEx();
        readyImage.setId("readyImage");
        readyImage.setStyleClass("graphicImage");
        // The same localized string is used as alt and title, giving the icon both an accessible
        // name and a tooltip.
        readyImage.setAlt(readyString);
        readyImage.setTitle(readyString);
		// The success icon path comes from the console image folder through NavImage and NavUtil,
		// unlike the learn icon, whose URL is built from the request context path.
		readyImage.setUrl(NavUtil.getImageFileName(NavImage.getConsoleImagePath("statusSuccess.gif")));
        readyGrid.getChildren().add(readyImage);
        // Ready grid's text
        HtmlOutputText readyText = new HtmlOutputText();
        readyText.setId("readyText");
        readyText.setStyleClass("outputText");
        // Bound rather than set, so the ready text is read when the page renders, not when the
        // tree is built.
        readyText.setValueBinding("value", new BasicsReadyTextValueBinding());
        readyGrid.getChildren().add(readyText);
        // Ready grid's spacer
		readyGrid.getChildren().add( createSpacer("readySpacer") );

        // Learn grid
        HtmlPanelGrid learnGrid = new HtmlPanelGrid();
        learnGrid.setId("learnBasicsPanel");
        learnGrid.setStyleClass("panelGrid");
        learnGrid.setColumns(2);
        learnGrid.setCellpadding("0");
        learnGrid.setCellspacing("0");
        // Controls visibility of the whole learn row, icon and link together.
        learnGrid.setValueBinding("rendered", new BasicsLearnVirtualApplianceRenderedValueBinding());
        // Learn grid's icon
        String s = ImageConsoleStringFetcher.getString( "SummaryLearnToCreateImageRepositories" );
        learnImage = new HtmlGraphicImageEx();
        learnImage.setId("learnImage");
        learnImage.setStyleClass("graphicImage");
        learnImage.setAlt(s);
        learnImage.setTitle(s);

        // Needs a current FacesContext; outside a JSF request getCurrentInstance returns null and
        // this line throws.
        final ExternalContext extCtx = FacesContext.getCurrentInstance().getExternalContext();
        final String requestContextPath = extCtx.getRequestContextPath();
        // Prefixing the context path makes the URL root-relative, so a context path of /console
        // gives /console/theme/img/HelpIcon.gif.
        learnImage.setUrl(requestContextPath + "/theme/img/HelpIcon.gif");
        learnGrid.getChildren().add(learnImage);

        // The resolved help ID is handed to UsmcUIUtilsHelpButtonMethodBinding, which becomes the
        // learn link's action.
        com.ibm.usmi.console.navigator.model.INavHelpId helpID = NavHelpIdService.getInstance().getTaskHelpId( LEARN_HELP_ID );
        javax.faces.component.UIPanel javascriptContainer = com.ibm.usmi.console.widgets.UIUsmcForm.getJavascriptContainer();
    	// learnGrid is passed in as the parent of the link, so the link follows the icon in the
    	// grid's second column.
    	UIFacesUtils.addAjaxifiedLink( FacesContext.getCurrentInstance(), "learnLink", learnGrid, javascriptContainer, s, s, new UsmcUIUtilsHelpButtonMethodBinding(helpID), true, true);
        // Added after its children are filled, but still second among the panel's children, after
        // the ready grid.
        component.getChildren().add(learnGrid);

        HtmlCommandLink deployLink = new HtmlCommandLink();
        deployLink.setId("deployVirtualApplianceLink");
        deployLink.setStyleClass("commandLink");
        deployLink.setValueBinding("value", new BasicsDeployVirtualApplianceTextValueBinding());        
        // Both label and visibility of the deploy link are bound, so they follow the state at
        // render time.
        deployLink.setValueBinding("rendered", new BasicsDeployVirtualApplianceRenderedValueBinding());        
        // Clicking starts the image deploy task, with parameters supplied by
        // BasicsDeployParametersValueBinding.
        deployLink.setActionListener(new ExecuteTaskMethodBinding("com.ibm.director.im.console.imageDeploy", new BasicsDeployParametersValueBinding()));
        component.getChildren().add(deployLink);

        HtmlCommandLink viewWorkloadsLink = new HtmlCommandLink();
        viewWorkloadsLink.setId("viewWorkloadsLink");
        viewWorkloadsLink.setStyleClass("commandLink");
        // Unlike the deploy link, the label is a fixed string read once when the tree is built;
        // only visibility is bound.
        viewWorkloadsLink.setValue(ImageConsoleStringFetcher.getString("SummaryViewWorkloadsInDatacenter"));
        viewWorkloadsLink.setValueBinding("rendered", new BascisViewActiveWorkloadsRenderedValueBinding());        
        // Starts the workloads task with no extra parameters; the workloads link in
        // ResourceCountComponent starts the same task.
        viewWorkloadsLink.setActionListener(new ExecuteTaskMethodBinding("com.ibm.director.im.console.tasks.ViewWorkloadsTask"));
        component.getChildren().add(viewWorkloadsLink);

        return component;
    }

    public int getUISortWeight()
    {
        return UI_WEIGHT;
    }
    
    /**
     * Returns an output text of two non-breaking spaces used as a visual gap;
     * SystemPoolsSummaryComponent has an identical helper.
     */
    private UIComponent createSpacer( String id )
    {
		HtmlOutputText spacerText = new HtmlOutputText();
		spacerText.setId(id);
		spacerText.setStyleClass("outputText");
		// Escaping is turned off so the entities render as two non-breaking spaces rather than the
		// literal text "&nbsp;".
		spacerText.setEscape(false);
        spacerText.setValue( "&nbsp;&nbsp;" );
    	return spacerText;
    }
}

/*
 * Builds the license section of the summary page as a JSF component tree, placed under the license
 * category in the left column. getUIComponent creates an outer panel box holding an inner box,
 * then adds three edition entries in order. The express edition gets a help link and fixed
 * full-license text. The standard and enterprise editions each get a row with an expired-trial
 * icon and help link, then a row with license text and an optional purchase link. Index 0 drives
 * the standard rows and index 1 the enterprise rows in the shared value binding classes, while
 * BrandingService supplies the edition names and the version.
 */
package com.ibm.director.im.console.summary.component;

import com.ibm.director.im.console.summary.category.BasicsLicenseSummaryCategory;
import com.ibm.director.im.console.summary.mb.ExecuteTaskMethodBinding;
import com.ibm.director.im.console.summary.vb.BasicsExpiredIconRenderedValueBinding;
import com.ibm.director.im.console.summary.vb.BasicsLicenseTextValueBinding;
import com.ibm.director.im.console.summary.vb.BasicsPurchaseLicenseRenderedValueBinding;
import com.ibm.director.im.console.tasks.PurchaseFullLicenseTask;
import com.ibm.director.im.console.utils.BrandingUtils;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.faces.component.html.HtmlGraphicImageEx;
import com.ibm.faces.component.html.HtmlPanelBox;
import com.ibm.sysmgmt.utils.BrandingService;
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
import javax.faces.context.FacesContext;

@Copyright("\n\nLicensed Materials - Property of IBM\n" + 
		"\n" + 
		"(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\n" + 
		"US Government Users Restricted Rights - Use, duplication or\n" + 
		"disclosure restricted by GSA ADP Schedule Contract with\n" + 
		"IBM Corp.\n\n\n")
public class BasicsLicenseSummaryComponent implements ISummaryComponent {

    /**
     * Unlike the category classes, this ID is a fixed string literal rather than the class name,
     * so renaming the class does not change it.
     */
    public static final String	COMPONENT_ID 		= "com.ibm.director.im.console.summary.LicenseSummaryComponent";
    /**
     * These three keys are passed to NavHelpIdService.getTaskHelpId for the express, standard and
     * enterprise help links, in that order.
     */
    public static final String	LIFECYCLE_HELP_ID 	= "com.ibm.director.vmcontrol.product";
    public static final String	IMAGE_MANAGER_HELP_ID 	= "com.ibm.director.vmcontrol.product.imagemanager";
    public static final String	SYSTEM_POOLS_HELP_ID 	= "com.ibm.director.vmcontrol.product.systempools";
    /**
     * Returned by getUISortWeight; BasicsLicenseTasksSummaryComponent uses the same value, 200.
     */
    public static final int 	UI_WEIGHT   		= 200;
    /**
     * The attribute name under which the value bindings below decide whether the icons and
     * purchase links render.
     */
    public static final String VB_RENDERED		= "rendered";
    
    public BasicsLicenseSummaryComponent() {
	super();
    }

    public String getComponentID() {
	return COMPONENT_ID;
    }

    /**
     * @see com.ibm.usmi.console.summary.ISummaryComponent#getLayout()
     */
    public LayoutType getLayout() {
	return ISummaryComponent.LayoutType.LEFT;
    }

    /**
     * Ties this component to BasicsLicenseSummaryCategory, whose label comes from the
     * SummaryLicenseComponentName string.
     */
    public String getParentCategoryID() {
	return BasicsLicenseSummaryCategory.CATEGORY_ID;
    }

    /**
     * @see com.ibm.usmi.console.summary.ISummaryComponent#getUIComponent(java.util.Locale)
     */
    public UIComponent getUIComponent(Locale locale) {
	
	// add our panelBox that will be our content reference panel
	HtmlPanelBox mainPanel = new HtmlPanelBox();
	// The outer box is the returned root; its ID and every ID set below must stay unique within
	// the page's component tree.
	mainPanel.setId("overallLicensePanel");
	mainPanel.setLayout("pageDirection");
	mainPanel.setStyleClass("summaryContentColumn");
	mainPanel.setWidth("100%");
	
	// license information must be in a panelBox
	HtmlPanelBox panelBox = new HtmlPanelBox();
	panelBox.setId("licenseContainer");
	panelBox.setCellpadding("0");
	panelBox.setCellspacing("0");
	panelBox.setLayout("pageDirection");
	panelBox.setWidth("100%");
	// Every later element is added to panelBox, directly or through a grid, in display order,
	// because pageDirection stacks its children vertically.
	mainPanel.getChildren().add(panelBox);
	
	// Determine our three editions. We need the short edition name.
	String longName = BrandingService.getInstance().getGlobalizedString(ImageLocale.current(),
									    "VMC_SHORT_NAME");
	String expressEditionName = BrandingService.getInstance().getGlobalizedString(ImageLocale.current(),
									"VMC_EXPRESS_EDITION_NAME_EXTENSION");
	
	String standardEditionName = BrandingService.getInstance().getGlobalizedString(ImageLocale.current(),
									"VMC_STANDARD_EDITION_NAME_EXTENSION");
	
	String enterpriseEditionName = BrandingService.getInstance().getGlobalizedString(locale,
									"VMC_ENTERPRISE_EDITION_NAME_EXTENSION");
	// One version string fills all three edition labels.
	String productVersionString = BrandingService.getInstance().getGlobalizedString(locale, "VMC_VERSION");
	
	// ProductEditionWithVersion is formatted with three arguments in order: short name, edition
	// extension, version. The same pattern is reused for the other two editions by reassigning
	// lifecycleManagerLabel.
	String lifecycleManagerLabel = ImageConsoleStringFetcher.getString(
							    "ProductEditionWithVersion",
							    new String[] { longName, expressEditionName, productVersionString });
	INavHelpId helpId = NavHelpIdService.getInstance().getTaskHelpId(LIFECYCLE_HELP_ID);
	
	// add in the AJaxified help link for the Lifecycle edition
	UIPanel ajaxPanel = UIUsmcForm.getJavascriptContainer();
	// One JavaScript container is shared by all three help links; the label is passed twice and a
	// help-button method binding built from helpId is attached.
	UIFacesUtils.addAjaxifiedLink(FacesContext.getCurrentInstance(), "lifeCycleLink", panelBox, 
					    ajaxPanel, lifecycleManagerLabel, lifecycleManagerLabel,  
					    new UsmcUIUtilsHelpButtonMethodBinding(helpId), true ,true);
	
	HtmlOutputText lifeCycleLicenseInfoText = new HtmlOutputText();
	lifeCycleLicenseInfoText.setId("lifeCycleLicenseInfo");
	lifeCycleLicenseInfoText.setStyleClass("ouptuText");
	// The express line is static text with no value binding, so unlike the two rows below it does
	// not follow license state.
	lifeCycleLicenseInfoText.setValue(ImageConsoleStringFetcher.getString("SummaryFullLicense",locale));
	panelBox.getChildren().add(lifeCycleLicenseInfoText);
	
	HtmlPanelGrid panelGrid = new HtmlPanelGrid();
	panelGrid.setId("imLinkPanel");
	// Two columns: the expired-trial icon, then the standard edition help link.
	panelGrid.setColumns(2);
	panelGrid.setCellpadding("0");
	panelGrid.setCellspacing("0");
	panelGrid.setStyle("margin-top:10");
	panelBox.getChildren().add(panelGrid);
	
	// define the icon file
	String infoIconFile = NavUtil.getImageFileName(NavImage.getConsoleImagePath("statusInformation_obj16.gif"));
	
	// create image management info icon, shown when the trial license has expired
	String category = ImageConsoleStringFetcher.getString("SummaryExpiredTrialLicense");
	// Alt and title both carry the expired-trial text, so the icon has a tooltip and an accessible
	// name.
	HtmlGraphicImageEx iconEx = createIcon("imInfo",infoIconFile,category);
	// Index 0 selects the standard edition's license state; the icon is shown only while this
	// binding yields true.
	iconEx.setValueBinding(VB_RENDERED, new BasicsExpiredIconRenderedValueBinding(0));
	panelGrid.getChildren().add(iconEx);
	
	lifecycleManagerLabel = ImageConsoleStringFetcher.getString(
			    "ProductEditionWithVersion",
			    new String[] { longName, standardEditionName, productVersionString });
	
	// helpId and the label are reassigned for each edition before its link is built, so each
	// lookup must stay paired with its addAjaxifiedLink call.
	helpId = NavHelpIdService.getInstance().getTaskHelpId(IMAGE_MANAGER_HELP_ID);
	// add in the AJaxified help link for the Image Manager edition
	UIFacesUtils.addAjaxifiedLink(FacesContext.getCurrentInstance(), "imLink", panelGrid, 
			    ajaxPanel, lifecycleManagerLabel, lifecycleManagerLabel,  
			    new UsmcUIUtilsHelpButtonMethodBinding(helpId), true ,true);
	
	// set up the image manager license information
	HtmlPanelGrid imLicenseInfoPanelGrid = new HtmlPanelGrid();
	imLicenseInfoPanelGrid.setId("imLicenseInfoPanel");
	// Three columns, though at most two children are added: the license text and the optional
	// purchase link.
	imLicenseInfoPanelGrid.setColumns(3);
	imLicenseInfoPanelGrid.setCellpadding("0");
	imLicenseInfoPanelGrid.setCellspacing("0");
	panelBox.getChildren().add(imLicenseInfoPanelGrid);
	
	HtmlOutputText imLicenseInfoText = new HtmlOutputText();
	imLicenseInfoText.setId("imLicenseInfoText");
	// The text comes from a value binding that is resolved at render time rather than set once
	// here, so it follows the current state for index 0.
	imLicenseInfoText.setValueBinding("value", new BasicsLicenseTextValueBinding(0));
	imLicenseInfoPanelGrid.getChildren().add(imLicenseInfoText);
	
	// Hide purchase link if this is not set.
	boolean urlLinkVisible = BrandingUtils.isLinkVisible("VMC_PURCHASE_LICENSE_URL");
	// The purchase link is built only when branding marks VMC_PURCHASE_LICENSE_URL visible; even
	// then its rendered binding can hide it according to license state.
	if(urlLinkVisible){
	
	    HtmlCommandLink purchaseLink = new HtmlCommandLink();
	    purchaseLink.setId("imLicensePurchaseLink");
	    purchaseLink.setStyleClass("commandLink");
	    purchaseLink.setStyle("margin-left:10;white-space:nowrap");
	    purchaseLink.setValue(ImageConsoleStringFetcher.getString("SummaryPurchaseFullLicenseTaskName"));
	    purchaseLink.setValueBinding(VB_RENDERED, new BasicsPurchaseLicenseRenderedValueBinding(0));
	    // Clicking runs the purchase task through PurchaseFullLicenseTask.TASK_ID.
	    purchaseLink.setActionListener(new ExecuteTaskMethodBinding(PurchaseFullLicenseTask.TASK_ID));
	    imLicenseInfoPanelGrid.getChildren().add(purchaseLink);
	}
	
	// set up our second panel grid for the system pools license
	HtmlPanelGrid panelGridTab2 = new HtmlPanelGrid();
	// Mirrors imLinkPanel for the enterprise edition; the IDs here use an sp prefix so none
	// collides with the im ones.
	panelGridTab2.setId("spLinkPanel");
	panelGridTab2.setColumns(2);
	panelGridTab2.setCellpadding("0");
	panelGridTab2.setCellspacing("0");
	panelGridTab2.setStyle("margin-top:10");
	panelBox.getChildren().add(panelGridTab2);
	
	// create system pools info icon, shown when the trial license has expired
	category = ImageConsoleStringFetcher.getString("SummaryExpiredTrialLicense");
	iconEx = createIcon("spInfo",infoIconFile,category);
	// Index 1 selects the enterprise edition's state in the same binding classes that were used
	// with 0 above.
	iconEx.setValueBinding(VB_RENDERED, new BasicsExpiredIconRenderedValueBinding(1));
	panelGridTab2.getChildren().add(iconEx);
	
	lifecycleManagerLabel = ImageConsoleStringFetcher.getString(
			    "ProductEditionWithVersion",
			    new String[] { longName, enterpriseEditionName, productVersionString });

	helpId = NavHelpIdService.getInstance().getTaskHelpId(SYSTEM_POOLS_HELP_ID);
	// add in the AJaxified help link for the System Pools edition
	UIFacesUtils.addAjaxifiedLink(FacesContext.getCurrentInstance(), "spLink", panelGridTab2, 
			    ajaxPanel, lifecycleManagerLabel, lifecycleManagerLabel,  
			    new UsmcUIUtilsHelpButtonMethodBinding(helpId), true ,true);
	
	// set up the system pool manager license information
	HtmlPanelGrid spLicenseInfoPanelGrid = new HtmlPanelGrid();
	spLicenseInfoPanelGrid.setId("spLicenseInfoPanel");
	spLicenseInfoPanelGrid.setColumns(3);
	spLicenseInfoPanelGrid.setCellpadding("0");
	spLicenseInfoPanelGrid.setCellspacing("0");
	panelBox.getChildren().add(spLicenseInfoPanelGrid);
	
	HtmlOutputText spLicenseInfoText = new HtmlOutputText();
	spLicenseInfoText.setId("spLicenseInfoLink");
	spLicenseInfoText.setValueBinding("value", new BasicsLicenseTextValueBinding(1));
	spLicenseInfoPanelGrid.getChildren().add(spLicenseInfoText);
	
	// Hide purchase link if this is not set.
	boolean spurlLinkVisible = BrandingUtils.isLinkVisible("VMC_PURCHASE_LICENSE_URL");
	// This repeats the same branding check, so both purchase links are built together or both are
	// left out.
	if(spurlLinkVisible){
	    HtmlCommandLink spPurchaseLink = new HtmlCommandLink();
	    spPurchaseLink.setId("spLicenceInfoPurchaseLink");
	    spPurchaseLink.setStyleClass("commandLink");
	    spPurchaseLink.setStyle("margin-left:10;white-space:nowrap");
	    spPurchaseLink.setValue(ImageConsoleStringFetcher.getString("SummaryPurchaseFullLicenseTaskName"));
	    spPurchaseLink.setValueBinding(VB_RENDERED, new BasicsPurchaseLicenseRenderedValueBinding(1));
	    spPurchaseLink.setActionListener(new ExecuteTaskMethodBinding(PurchaseFullLicenseTask.TASK_ID));
	    spLicenseInfoPanelGrid.getChildren().add(spPurchaseLink);
	}
	
	
	// Only the outer box is returned; the inner box and the grids reach the page as its
	// descendants.
	return mainPanel;
    }
    
    public int getUISortWeight() {
	return UI_WEIGHT;
    }

    /**
     *  Creates the Graphic Image for our JSF page
     *  
     * @param id String
     * @param iconFilePath String
     * @param category String
     * @return HtmlGraphicImageEx
     */
    private HtmlGraphicImageEx createIcon(String id, String iconFilePath, String category){
	// create an image (icon) graphic
	HtmlGraphicImageEx iconEx = new HtmlGraphicImageEx();
	// Every icon gets a fixed 16 by 16 size and no border, whatever image file is passed.
	iconEx.setId(id);
	iconEx.setValue(iconFilePath);
	iconEx.setAlt(category);
	iconEx.setTitle(category);
	iconEx.setStyleClass("graphicImageEx");
	iconEx.setWidth("16");
	iconEx.setHeight("16");
	iconEx.setBorder("0");
	
	return iconEx;
    }

}

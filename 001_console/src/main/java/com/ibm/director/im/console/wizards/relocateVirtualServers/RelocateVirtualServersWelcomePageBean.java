package com.ibm.director.im.console.wizards.relocateVirtualServers;

import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.JSFUtils;
import com.ibm.director.im.console.wizards.CommonWizardWelcomePageBean;
import com.ibm.sysmgmt.utils.Copyright;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;

/**
 * 
 * Java faces bean class for the welcome page of the relocate wizard.
 * 
 */
@Copyright("\n\nLicensed Materials - Property of Northwind Software\n\n(C) Copyright Northwind Software 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nNorthwind Software.\n\n\n")
public class RelocateVirtualServersWelcomePageBean extends CommonWizardWelcomePageBean {
    public static final String PAGE_NAME = "relocateVirtualServersWelcomePage";
    /**
     * Passed to the base constructor as the key for the show-welcome setting that resetWizard()
     * reads through isShowWelcome().
     */
    public static final String PERSISTENCE_RELOCATE_VIRTUAL_SERVERS_WIZARD_SHOWWELCOME = "relocateVirtualServersWelcomeBean.showWelcome";

    /**
     * Id of the show-welcome component, looked up from the view root.
     */
    public static final String PAGE_SHOW_UICOMPONENT_ID = "showWelcomeId";

    /**
     * Constructor.
     */
    public RelocateVirtualServersWelcomePageBean() {
        super(PERSISTENCE_RELOCATE_VIRTUAL_SERVERS_WIZARD_SHOWWELCOME);
    }

    /**
     * Method to get the current instance of this bean by looking up faces bean definitions.
     * 
     * @return RelocateVirtualServersWelcomePageBean current instance.
     */
    public static RelocateVirtualServersWelcomePageBean getInstance() {
        FacesContext fc = FacesContext.getCurrentInstance();
        return (RelocateVirtualServersWelcomePageBean) fc.getApplication().createValueBinding(
                "#{relocateVirtualServersWelcomeBean}").getValue(fc);
    }

    /**
     * Returns the ID for showing the welcome page.
     * 
     * @return String containing the ID for showing the welcome page.
     */
    public String getShowWelcomeId() {
        // The component must be in the current view; if the lookup returns null, getClientId()
        // throws.
        UIComponent nameComp = JSFUtils.findComponentInRoot(PAGE_SHOW_UICOMPONENT_ID);
        return nameComp.getClientId(FacesContext.getCurrentInstance());
    }

    /**
     * Returns the wizard table of contents (TOC) title.
     * 
     * @return String containing the wizard TOC title.
     */
    public String getWizardTOCTitle() {
        return ImageConsoleStringFetcher.getString("RELOCATE_VIRTUAL_SERVERS_WELCOME_PANEL_TITLE");
    }

    /**
     * Returns the wizard title.
     * 
     * @return String containing the wizard title.
     */
    public String getWizardTitle() {
        return ImageConsoleStringFetcher.getString("RELOCATE_VIRTUAL_SERVERS_WELCOME_PANEL_TITLE");
    }

    /**
     * Returns the wizard description.
     * 
     * @return String containing the wizard description.
     */
    public String getWizardDescription() {
        return ImageConsoleStringFetcher.getString("RELOCATE_VIRTUAL_SERVERS_WELCOME_PANEL_DESCRIPTION");
    }

    /**
     * Returns the page name.
     * 
     * @return String containing the page name.
     */
    public String getPageName() {
        return PAGE_NAME;
    }

    /**
     * Check if this page is hidden (i.e., skipped over).
     * 
     * @return Boolean that is always false.
     */
    public boolean isHidden() {
        // Skipping the welcome page is handled by the state machine through isShowWelcome(), not
        // through this flag.
        return false;
    }

    @Override
    public void reset() {
    }

    /**
     * Performs pre-processing for this page, if any.
     */
    public void performPreProcessing() {
    }
}

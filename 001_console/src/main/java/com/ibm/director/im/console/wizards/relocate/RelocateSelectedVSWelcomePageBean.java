package com.ibm.director.im.console.wizards.relocate;

import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.JSFUtils;
import com.ibm.director.im.console.wizards.CommonWizardWelcomePageBean;
import com.ibm.sysmgmt.utils.Copyright;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;

/**
 * Welcome page bean for the Relocate Selected VS wizard.
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n\n" + "(C) Copyright IBM Corp. 2012 All Rights Reserved.\n\n"
        + "US Government Users Restricted Rights - Use, duplication or\n"
        + "disclosure restricted by GSA ADP Schedule Contract with\n"
        + "IBM Corp.\n\n\n")
public class RelocateSelectedVSWelcomePageBean extends CommonWizardWelcomePageBean
{
    /**
     * PAGE_NAME is the id of this page.
     */
    public static final String PAGE_NAME = "relocateSelectedVSWizardWelcomePage";

    /**
     * PERSISTENCE_RELOCATE_SELECTED_VS_WIZARD_SHOW_WELCOME is used to maintain welcome page preference per user per
     * person/user profile.
     */
    public static final String PERSISTENCE_RELOCATE_SELECTED_VS_WIZARD_SHOW_WELCOME = "relocateSelectedVSWelcomeBean.showWelcome";

    /**
     * PAGE_SHOW_UICOMPONENT_ID is used to hold the state of "showWelcome" check box, after "Next" action is invoked.
     */
    public static final String PAGE_SHOW_UICOMPONENT_ID = "showWelcomeId";

    /**
     * Constructor for this class.
     */
    public RelocateSelectedVSWelcomePageBean()
    {
        // The key given to the base class is where the show-welcome preference is kept. The state
        // machine reads it through isShowWelcome to decide whether to skip this page.
        super(PERSISTENCE_RELOCATE_SELECTED_VS_WIZARD_SHOW_WELCOME);
    }

    /**
     * This method gets a handle to an instance of this class.
     * 
     * @return the instance of this class.
     */
    public static RelocateSelectedVSWelcomePageBean getInstance()
    {
        FacesContext fc = FacesContext.getCurrentInstance();

        // This bean is resolved by a literal name rather than a constant, and that name must match
        // the configured managed bean.
        return (RelocateSelectedVSWelcomePageBean) fc.getApplication().createValueBinding("#{relocateSelectedVSWelcomeBean}")
                .getValue(fc);
    }

    /**
     * Returns the clientID of the "showWelcome" component which holds state of check box.
     * 
     * @return String showWelcome clientID.
     */
    public String getShowWelcomeId()
    {
        // The literal id equals PAGE_SHOW_UICOMPONENT_ID. If the lookup returns null, because the
        // component is not in the current view, getClientId throws NullPointerException.
        UIComponent nameComp = JSFUtils.findComponentInRoot("showWelcomeId");
        return nameComp.getClientId(FacesContext.getCurrentInstance());
    }

    /**
     * Returns the title of the table of contents for the wizard.
     * 
     * @return String.
     */
    public String getWizardTOCTitle()
    {
        return ImageConsoleStringFetcher.getString("RELOCATE_SELECTED_VS_WELCOME_PANEL_TITLE");
    }

    /**
     * Returns the title of the wizard page.
     * 
     * @return String.
     */
    public String getWizardTitle()
    {
        return ImageConsoleStringFetcher.getString("RELOCATE_SELECTED_VS_WELCOME_PANEL_TITLE");
    }

    /**
     * Returns the description of wizard page.
     * 
     * @return String.
     */
    public String getWizardDescription()
    {
        return ImageConsoleStringFetcher.getString("RELOCATE_SELECTED_VS_WELCOME_PANEL_DESCRIPTION");
    }

    /**
     * Returns the page name to identify this page.
     * 
     * @return String.
     */
    public String getPageName()
    {
        return PAGE_NAME;
    }

    /**
     * Returns whether this wizard page is hidden in the task of contents or not.
     * 
     * @return boolean false, page shown in the table of contents.
     */
    public boolean isHidden()
    {
        // The welcome page is always listed in the table of contents, even when it is skipped at
        // start.
        return false;
    }

    /**
     * To be used to reset the wizard page values back to default.
     */
    public void reset()
    {
    }

    /**
     * To be executed before user enters into this wizard page.
     */
    public void performPreProcessing()
    {
    }
}

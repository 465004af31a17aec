/*
 * Runs the welcome page of the create-repository wizard on top of the common welcome page base
 * class. The constructor hands that class the persistence key for the user's show-welcome choice.
 * The bean supplies localized titles and the first line, the client id of the show-welcome
 * control, and a Learn more link that opens the image repository help topic. It has no
 * preprocessing or reset work of its own.
 */
package com.ibm.director.im.console.wizards.createRepo;

import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.director.im.console.utils.JSFUtils;
import com.ibm.director.im.console.wizards.CommonWizardWelcomePageBean;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.ThreadContextService;
import com.ibm.usmi.console.navigator.model.INavGuiService;
import com.ibm.usmi.console.navigator.model.INavHelpId;
import com.ibm.usmi.console.navigator.model.NavHelpIdService;
import com.ibm.usmi.console.widgets.UIUsmcForm;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.event.AbortProcessingException;
import javax.faces.event.ActionEvent;

@Copyright("""


Licensed Materials - Property of Examplecorp

(C) Copyright Examplecorp 2009, 2011 All Rights Reserved.

US Government Users Restricted Rights - Use, duplication or
disclosure restricted by GSA ADP Schedule Contract with
Examplecorp.


""")

public class CreateRepositoryWelcomeBean extends CommonWizardWelcomePageBean
{

    public static final String  PAGE_NAME                              = "com.ibm.director.im.console.wizards.createRepo.CreateRepositoryWelcomeBean";

    /* ------------------------------------------------------------------------
     * | Implementors of CommonWizardWelcomePageBean methods                  |
     * ------------------------------------------------------------------------
     */
    
    // The persistence key for the show-welcome choice.
    public static final String PERSISTENCE_CREATE_REPO_WIZARD_SHOWWELCOME = "createRepoWelcomeBean.showWelcome";
    /**
     * Plain component id of the show-welcome control, resolved to its client id in
     * getShowWelcomeId.
     */
    public static final String PAGE_SHOW_UICOMPONENT_ID       = "showWelcomeId";
    /**
     * Same help topic as the Learn more link on the storage page.
     */
    private static final String LEARN_MORE_HELP_ID = "com.ibm.director.im.console.wizards.createrepository.ImageRepositoriesLearnMore";


    public CreateRepositoryWelcomeBean()
    {
        // Gives the common welcome page base class the key under which the show-welcome choice is
        // kept.
        super(PERSISTENCE_CREATE_REPO_WIZARD_SHOWWELCOME);
    }
    
    public String getShowWelcomeId()
    {
        // Searches from the view root, then returns the client id the control renders with, which
        // in JSF includes any enclosing naming container prefixes, not just showWelcomeId.
        UIComponent nameComp = JSFUtils.findComponentInRoot(PAGE_SHOW_UICOMPONENT_ID);
        return nameComp.getClientId(FacesContext.getCurrentInstance());
    }

    /* ------------------------------------------------------------------------
     * | Mandatory interface methods: GenericWizardPageBean                   |
     * ------------------------------------------------------------------------
     */

    public String getPageName()
    {
        return CreateRepositoryWelcomeBean.PAGE_NAME;
    }

    public String getWizardDescription()
    {
        return ImageConsoleStringFetcher.getString("CreateRepoWelcomeDesc", 
        		ImageLocale.current());
    }

    public String getWizardTOCTitle()
    {
        return ImageConsoleStringFetcher.getString("CreateRepoWelcomeTitle", 
        		ImageLocale.current());
    }

    public String getWizardTitle()
    {
        return ImageConsoleStringFetcher.getString("CreateRepoWelcomeTitle", 
        		ImageLocale.current());
    }

    public boolean isHidden()
    {
        return false;
    }

    public void performPreProcessing()
    {
        // Nothing required
    }

    /* ------------------------------------------------------------------------
     * | Methods: Utility
     * ------------------------------------------------------------------------
     */

    public static CreateRepositoryWelcomeBean getInstance()
    {
        FacesContext fc = FacesContext.getCurrentInstance();
        // Resolves the managed bean named createRepoWelcomeBean through the current FacesContext;
        // it needs an active FacesContext.
        return (CreateRepositoryWelcomeBean) fc.getApplication().createValueBinding("#{createRepoWelcomeBean}").getValue(fc);
    }


    public String getFirstLine()
    {
        return ImageConsoleStringFetcher.getString( "CreateRepoFirstLine", ImageLocale.current());
    }


    /**
     * Return the target action for the 'Learn more about Image Repositories' link on page.
     *
     * @return the JavaScript container client id
     */
    public String getLearnMoreLinkTargetAction() {
        // The Learn more link targets the JavaScript container of the page form.
        return UIUsmcForm.getJavaScriptContainerClientId();
    }


    // Launch the learn more link
    public void learnMoreLinkHandler( ActionEvent e )
            throws AbortProcessingException {

        // Looks up the help topic and opens it through the GUI service held on the current thread
        // context; the event itself is not used.
        INavHelpId helpId = NavHelpIdService.getInstance()
                                            .getTaskHelpId(LEARN_MORE_HELP_ID);

        INavGuiService guiService =
                (INavGuiService) ThreadContextService.getCurrent()
                                                     .getAttribute(INavGuiService.class.getName());
        guiService.launchHelp(helpId);


    }


    /**
     * The welcome page keeps no state to reset.
     */
    public void reset() {
    //No op
    }


}

/*
 * Welcome page of the migrate wizard, built on CommonWizardWelcomePageBean. It passes the
 * superclass the persistence key that stores the show-welcome choice. It supplies localized title,
 * description and first-line strings, and the client id of the show-welcome checkbox. Its
 * learn-more link opens task help through a GUI service taken from the current thread context.
 */
package com.ibm.director.im.console.wizards.migrate;

import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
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

@Copyright("\n\nLicensed Materials - Property of Example Vendor\n\n(C) Copyright Example Vendor 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Vendor.\n\n\n")
public class MigrateWelcomePageBean extends CommonWizardWelcomePageBean {

    public static final String PAGE_NAME = "migrateWelcomePage";

    /**
     * Persistence key handed to the superclass constructor for remembering the show-welcome
     * setting.
     */
    public static final String PERSISTENCE_IMAGE_DEPLOY_WIZARD_SHOWWELCOME = "migrateWelcomeBean.showWelcome";

    /**
     * Component id that getShowWelcomeId resolves to a client id.
     */
    public static final String PAGE_SHOW_UICOMPONENT_ID = "showWelcomeId";
    private static final String LEARN_MORE_HELP_ID = "com.ibm.director.im.console.wizards.migrate.MigrateWelcomePageBean.learnMore";


    public MigrateWelcomePageBean() {
        super(PERSISTENCE_IMAGE_DEPLOY_WIZARD_SHOWWELCOME);
    }

    /**
     * Returns the client id of the show-welcome component.
     *
     * @return String
     */
    public String getShowWelcomeId() {
        // return client id
        UIComponent nameComp = JSFUtils.findComponentInRoot(PAGE_SHOW_UICOMPONENT_ID);
        // The found component is dereferenced directly, so the view must contain a component with
        // this id when this runs.
        String id = nameComp.getClientId(FacesContext.getCurrentInstance());
        return id;
    }

    public String getWizardTOCTitle() {
        // The table-of-contents title and the page title use the same string key.
        return ImageConsoleStringFetcher.getString("GroupAsWorkloadWelcomeTitle");
    }

    public String getWizardTitle() {
        return ImageConsoleStringFetcher.getString("GroupAsWorkloadWelcomeTitle");
    }

    public String getWizardDescription() {
        return ImageConsoleStringFetcher.getString("MigrateWizardDescription");
    }

    public String getPageName() {
        return PAGE_NAME;
    }

    public boolean isHidden() {
        return false;
    }

    public void reset() {
    }

    public void performPreProcessing() {
    }

    /**
     * Supplies the task description shown as the first line of the welcome text.
     */
    public String getFirstLine() {
        return ImageConsoleStringFetcher.getString("MigrateTaskDescription");
    }

    public static MigrateWelcomePageBean getInstance() {
        FacesContext fc = FacesContext.getCurrentInstance();
        // Resolves the managed bean named migrateWelcomeBean from the JSF application.
        return (MigrateWelcomePageBean) fc.getApplication().createValueBinding("#{migrateWelcomeBean}").getValue(fc);
    }
   public String getLearnMoreLinkTargetAction() {

        // The link's target action is the client id of the JavaScript container, as reported by
        // UIUsmcForm.
        return UIUsmcForm.getJavaScriptContainerClientId();
    }
    public void learnMoreLinkHandler(ActionEvent e) throws AbortProcessingException {
        // Maps the page's learn-more key to a task help id.
        INavHelpId helpId = NavHelpIdService.getInstance().getTaskHelpId(LEARN_MORE_HELP_ID);
        // The GUI service comes from the current thread context under the INavGuiService class
        // name, so this works only while that attribute is set on the request thread.
        INavGuiService guiService = (INavGuiService) ThreadContextService.getCurrent().getAttribute(INavGuiService.class.getName());
        guiService.launchHelp(helpId);
    }
}

/*
 * Supplies the welcome page of the group-as-workload wizard: it returns localized title,
 * table-of-contents, description and five welcome-text strings, each looked up by a fixed key
 * through ImageConsoleStringFetcher. The only state it hands to its superclass is the persistence
 * key given in the constructor. It also gives the page the client id of the showWelcomeId
 * component and reports whether the session's activation context carries any targets. The
 * learn-more handler resolves a help id and launches it through the navigation GUI service held in
 * the thread context.
 */
package com.ibm.director.im.console.wizards.groupAsWorkload;

import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.JSFUtils;
import com.ibm.director.im.console.wizards.CommonWizardWelcomePageBean;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.ThreadContextService;
import com.ibm.usmi.console.faces.utils.UIFacesUtils;
import com.ibm.usmi.console.navigator.model.INavGuiService;
import com.ibm.usmi.console.navigator.model.INavHelpId;
import com.ibm.usmi.console.navigator.model.NavHelpIdService;
import com.ibm.usmi.console.widgets.UIUsmcForm;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.usmi.services.task.IUserInterfaceActivationContext;

import java.util.List;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.event.AbortProcessingException;
import javax.faces.event.ActionEvent;

/**
 * 
 * Grouping wizard welcomePage bean implementation.
 * 
  */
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
public class WorkloadWelcomePageBean extends CommonWizardWelcomePageBean {

    /** This is the page name used to generate use paging */
    public static final String PAGE_NAME = "workloadWelcomePage";

    //show welcome panel persistence key for grouping wizard
    public static final String PERSISTENCE_WORKLOAD_WIZARD_SHOWWELCOME = "workloadWelcomeBean.showWelcome";

    /**
     * Must equal the id of a component in the rendered view, because getShowWelcomeId looks the
     * component up by this exact string.
     */
    public static final String PAGE_SHOW_UICOMPONENT_ID = "showWelcomeId";

    /**
     * Key passed to NavHelpIdService by learnMoreLinkHandler to find the help topic the learn-more
     * link opens.
     */
    private static final String LEARN_MORE_HELP_ID = "com.ibm.director.im.console.wizards.groupAsWorkload.Welcome"; //$NON-NLS-1$

    /**
     * Constructor.
     */
    public WorkloadWelcomePageBean() {
        // The bean declares no instance fields, so this key is all the per-wizard state it gives
        // CommonWizardWelcomePageBean.
        super(PERSISTENCE_WORKLOAD_WIZARD_SHOWWELCOME);
    }

    public String getShowWelcomeId() {
        // Precondition: the current view root must contain a component with id showWelcomeId,
        // since getClientId is called on the lookup result directly.
        UIComponent nameComp = JSFUtils.findComponentInRoot(PAGE_SHOW_UICOMPONENT_ID);
        // The JSF client id carries the ids of enclosing naming containers, so a component inside
        // a form with id f comes back as f:showWelcomeId, not the bare id.
        return nameComp.getClientId(FacesContext.getCurrentInstance());
    }

    @Override
    public String getWizardTOCTitle() {
        return ImageConsoleStringFetcher.getString("GroupAsWorkloadWelcomeTOCTitle"); //$NON-NLS-1$
    }

    @Override
    public String getWizardTitle() {
        return ImageConsoleStringFetcher.getString("GroupAsWorkloadWelcomeTitle"); //$NON-NLS-1$
    }

    @Override
    public String getWizardDescription() {
        return ImageConsoleStringFetcher.getString("GroupAsWorkloadWelcomeDescription"); //$NON-NLS-1$
    }

    @Override
    public String getPageName() {
        return PAGE_NAME;
    }

    @Override
    public boolean isHidden() {
        // Always false, so the welcome page is never skipped by this bean.
        return false;
    }

    public static WorkloadWelcomePageBean getInstance() {
        FacesContext fc = FacesContext.getCurrentInstance();
        // Resolves the managed bean named workloadWelcomeBean, which differs from PAGE_NAME;
        // changing the bean's registered name means changing this expression too.
        return (WorkloadWelcomePageBean) fc.getApplication()
                .createValueBinding("#{workloadWelcomeBean}").getValue(fc); //$NON-NLS-1$
    }

    public String getMsgWelcomeText1() {
        return ImageConsoleStringFetcher.getString("GroupAsWorkloadWelcomeText1"); //$NON-NLS-1$
    }

    public String getMsgWelcomeText2() {
        return ImageConsoleStringFetcher.getString("GroupAsWorkloadWelcomeText2"); //$NON-NLS-1$
    }

    public String getMsgWelcomeText3() {
        return ImageConsoleStringFetcher.getString("GroupAsWorkloadWelcomeText3"); //$NON-NLS-1$
    }

    public String getMsgWelcomeText4() {
        return ImageConsoleStringFetcher.getString("GroupAsWorkloadWelcomeText4"); //$NON-NLS-1$
    }

    public String getMsgWelcomeText5() {
        return ImageConsoleStringFetcher.getString("GroupAsWorkloadWelcomeText5"); //$NON-NLS-1$
    }

    /**
     * Reset this bean 
     */
    @Override
    public void reset() {
    }

    /**
     * Nothing is prepared before the JSF lifecycle steps for this page.
     */
    public void performPreProcessing() {
    }

    /**
     * Return true if the activation context passed in any targets.
     */
    public boolean isLaunchedFromVSRendered() {

        // The session attribute ACTIVATION_CONTEXT_KEY holds the context of the task launch, if
        // there was one.
        List<IManageableElement> targets = null;
        //first, get the user interface activation context from session
        IUserInterfaceActivationContext context = (IUserInterfaceActivationContext) UIFacesUtils
                .getSessionAttribute(
                        FacesContext.getCurrentInstance(), "ACTIVATION_CONTEXT_KEY"); //$NON-NLS-1$
        //second, check the user interface activation context
        if (context != null) {

            //third, get the targets that were passed in from the activation context
            targets = context.getTargets();

            // True only when the context exists and its target list is non-null and non-empty; for
            // example, one target gives true, while an empty list gives false.
            if (targets != null && !targets.isEmpty()) {
                return true;
            } else {
                return false;
            }
        } else {
            // With no activation context in the session, the wizard is treated as not launched
            // with targets.
            return false;
        }
    }

    /**
     * @return Action id to execute on learn more help click
     */
    public String getHelpLinkTargetAction() {
        // The help link uses the client id of the form's JavaScript container as its target
        // action.
        return UIUsmcForm.getJavaScriptContainerClientId();
    }

    /**
     * Learn more link click event handler.
     * 
     * @param e action event
     * @throws AbortProcessingException
     */
    public void learnMoreLinkHandler(ActionEvent e) throws AbortProcessingException {
        INavHelpId helpId = NavHelpIdService.getInstance().getTaskHelpId(LEARN_MORE_HELP_ID);
        // Precondition: the current thread context must hold an INavGuiService under that
        // interface's class name.
        INavGuiService guiService = (INavGuiService) ThreadContextService.getCurrent()
                .getAttribute(INavGuiService.class.getName());
        guiService.launchHelp(helpId);
    }

}

/*
 * Backs the image deploy wizard's welcome page: it builds the localized title texts and an opening
 * sentence fitted to the deploy target, and serves the "Learn More" help link. The show-welcome
 * preference lives in the superclass under the persistence key passed at construction, and
 * performPostProcessing calls write() to store it when the page is left. Instances are JSF managed
 * beans, looked up from the faces context by getInstance.
 */
package com.ibm.director.im.console.wizards.deployimage;

import com.ibm.director.im.console.beans.IMConsoleDeployImageBean;
import com.ibm.director.im.console.utils.ImageResourceBundle;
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

/**
 * Welcome page of the image deploy wizard.
 * 
 * @ibm-private 
 */
@Copyright("\n\nLicensed Materials - Property of Example Corp.\n\n(C) Copyright Example Corp. 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n\n")
public class ImageDeployWelcomePageBean extends
        CommonWizardWelcomePageBean
{
    public static final String PAGE_NAME = "imageDeployWelcomePage";
    /**
     * Preference key handed to the superclass constructor, under which the show-welcome choice is
     * persisted.
     */
    public static final String PERSISTENCE_IMAGE_DEPLOY_WIZARD_SHOWWELCOME = "imageDeployWelcomeBean.showWelcome";

    /**
     * Id of the checkbox component in the view; getShowWelcomeId resolves it to a client id.
     */
    public static final String PAGE_SHOW_UICOMPONENT_ID = "showWelcomeId";

    /**
     * Key used to look up the task help id launched by learnMoreLinkHandler.
     */
    private static final String LEARN_MORE_HELP_ID = "com.ibm.director.im.console.wizards.deployimage.ImageDeployWelcomePageBean";
    
    /**
     * first line of the welcome page
     */
    private String firstLine = null;

    public ImageDeployWelcomePageBean() 
    {
        super(PERSISTENCE_IMAGE_DEPLOY_WIZARD_SHOWWELCOME);
    }

    public String getShowWelcomeId()
    {
        // The search starts at the view root of the current request, so the component must be in
        // the view being rendered.
        UIComponent nameComp = JSFUtils.findComponentInRoot(
                PAGE_SHOW_UICOMPONENT_ID);
        // The client id includes any naming-container prefixes, which is what page scripts need to
        // address the element.
        return nameComp.getClientId(FacesContext.getCurrentInstance());
    }
    
    /**
     * {@inheritDoc}
     */
    public String getWizardTOCTitle()
    {        
        return getNLSString("LABEL_TOC_TITLE_IMAGE_DEPLOY_WIZARD_PAGE_WELCOME");
    }
    
    /**
     * {@inheritDoc}
     */
    public String getWizardTitle()
    {        
        return getNLSString("LABEL_TITLE_IMAGE_DEPLOY_WIZARD_PAGE_WELCOME");
    }
    
    /**
     * {@inheritDoc}
     */
    public String getWizardDescription()
    {        
        return getNLSString("LABEL_DESCRIPTION_IMAGE_DEPLOY_WIZARD_PAGE_WELCOME");

    }
    
    
    
    public String getPageName( )
    {
        return PAGE_NAME;
    }

    public boolean isHidden()
    {
        return false;
    }

    public String getFirstLine() 
    {
        // The target name and type come from the deploy wizard's own managed bean, so this
        // reflects the current wizard session.
        IMConsoleDeployImageBean deployBean = IMConsoleDeployImageBean.getInstance();
        String targetName = deployBean.getFirstTargetName();
        // The checks run in order, so a target reported as both a virtual appliance and a server
        // gets the virtual appliance text.
        if (deployBean.isTargetedToVirtualAppliance())
        {
            firstLine = ImageResourceBundle.getTString(
                    "LABEL_CONTENT_DEPLOY_WIZARD_PAGE_WELCOME_VA",
                    new String[] { targetName });
        }
        else if (deployBean.isTargetedToServer())
        {
            firstLine = ImageResourceBundle.getTString(
                    "LABEL_CONTENT_DEPLOY_WIZARD_PAGE_WELCOME_SERVER",
                    new String[] { targetName });
        }
        else
        {
            // Fallback text with no target name inserted, used when the target is neither a
            // virtual appliance nor a server.
            firstLine = ImageResourceBundle.getString(
                    "LABEL_CONTENT_DEPLOY_WIZARD_PAGE_WELCOME");
        }
        // The field is overwritten on every call, so it only holds the text from the last render.
        return firstLine;
    }
    

    public static ImageDeployWelcomePageBean getInstance()
    {
        FacesContext fc = FacesContext.getCurrentInstance();
        // The EL name differs from PAGE_NAME, so the bean must be registered as
        // imageDeployWelcomeBean.
        return (ImageDeployWelcomePageBean) fc.getApplication()
                .createValueBinding("#{imageDeployWelcomeBean}").getValue(fc);
    }
    
    /**
     * Rendering Learn More link
     * @return client id of the JavaScript container
     */
    public String getLearnMoreLinkTargetAction()
    {
        return UIUsmcForm.getJavaScriptContainerClientId();
    }
    
    /**
     * Handling event for Learn More link
     * @param e
     * @throws AbortProcessingException
     */
    public void learnMoreLinkHandler(ActionEvent e) throws AbortProcessingException
    {
        INavHelpId helpId = NavHelpIdService.getInstance().getTaskHelpId( LEARN_MORE_HELP_ID );
        INavGuiService guiService = (INavGuiService) ThreadContextService.getCurrent().getAttribute(
                INavGuiService.class.getName());
        // The GUI service is read from the current thread's context under the interface's class
        // name, so this only works on a request thread where that attribute was set.
        guiService.launchHelp(helpId);
    }

    /**
     * @see com.ibm.usmi.console.faces.model.IWizardSubstepPage#performPostProcessing()
     */
    public void performPostProcessing() {
        // write the current show welcome state
        write();
        
    }

    /**
     * @see com.ibm.usmi.console.faces.model.IWizardSubstepPage#performPreProcessing()
     */
    public void performPreProcessing() {
    }

    /**
     * @see com.ibm.usmi.console.faces.model.IWizardSubstepPage#reset()
     */
    public void reset() {
    }
    
    
}

package com.ibm.director.im.console.wizards.createsystempool;

import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.director.im.console.wizards.CommonWizardWelcomePageBean;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.ThreadContextService;
import com.ibm.usmi.console.navigator.model.INavGuiService;
import com.ibm.usmi.console.navigator.model.INavHelpId;
import com.ibm.usmi.console.navigator.model.NavHelpIdService;
import com.ibm.usmi.console.widgets.UIUsmcForm;

import javax.faces.context.FacesContext;
import javax.faces.event.AbortProcessingException;
import javax.faces.event.ActionEvent;

@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class CreateSystemPoolWelcomePageBean extends CommonWizardWelcomePageBean
{
    /**
     * Must equal the step name checked in CreateSystemPoolStateMachine.isWelcomeStepSelected.
     */
    public static final String PAGE_NAME = "createSystemPoolWelcomePageBean";

	// The key to use when persisting the fact that the user has elected to not view the welcome panel when the wizard is started
    public static final String PERSISTENCE_UPDATEUI_GETTINGSTARTEDENSEMBLE_WIZARD_SHOWWELCOME = "CreateSystemPoolWelcomePageBean.showWelcome";
	
	// The help ID for the learn more link
	private static final String LEARN_MORE_HELP_ID = 
	    "com.ibm.director.im.console.wizards.createsystempool.Welcome";
	
	/**
	 * @return the welcome page bean from the current faces context
	 */
	public static CreateSystemPoolWelcomePageBean getInstance()
	{
	    final FacesContext fc = FacesContext.getCurrentInstance();
	    return (CreateSystemPoolWelcomePageBean) fc.getApplication().createValueBinding("#{createSystemPoolWelcomePageBean}").getValue(fc);
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.director.im.console.wizards.CommonWizardWelcomePageBean#CommonWizardWelcomePageBean(java.lang.String)
	 */
    public CreateSystemPoolWelcomePageBean()
    {
        // The persistence key is handed to the common welcome bean, which stores the user's
        // show-welcome choice under it.
        super(PERSISTENCE_UPDATEUI_GETTINGSTARTEDENSEMBLE_WIZARD_SHOWWELCOME);
    }    

	public String getPageName() 
    {
		return PAGE_NAME;
	}

	public String getWizardTitle()
	{		
		return ImageConsoleStringFetcher.getString("WELCOME_TO_CREATE_ENSEMBLE_PANEL_TITLE", 
		                                           ImageLocale.current());
	}

    public String getWizardTOCTitle()
    {       
        return ImageConsoleStringFetcher.getString("WELCOME_TO_CREATE_ENSEMBLE_PANEL_TITLE", 
                                                   ImageLocale.current());
    }

    public String getWizardDescription()
    {
        return ImageConsoleStringFetcher.getString("WELCOME_TO_CREATE_ENSEMBLE_PANEL_DESCRIPTION",
                                                   ImageLocale.current());
    }

	/**
	 * The page is never hidden. Skipping it when disabled is done by
	 * CreateSystemPoolStateMachine.resetWizard advancing past it.
	 */
	public boolean isHidden()
	{		
		return false;
	}
	
    public void performPreProcessing()
    {
    }
    
    public void reset()
    {
    }
    
    /**
     * Gets the target for the learn more link on the welcome page.
     *
     * @return String - the client ID of the JavaScript container form.
     */
    public String getHelpLinkTargetAction()
    {
        // The learn more link is submitted through the JavaScript container form, so the help
        // launch runs in learnMoreLinkHandler.
        return UIUsmcForm.getJavaScriptContainerClientId();
    }
   
    /**
     * Launches the help topic for the wizard when the learn more link
     * on the welcome page is clicked.
     * 
     * @param e - the event for the commandLink which was clicked
     * @throws AbortProcessingException
     */
    public void learnMoreLinkHandler(ActionEvent e) throws AbortProcessingException
    {
		final INavHelpId helpId = NavHelpIdService.getInstance().getTaskHelpId(LEARN_MORE_HELP_ID);
		// The GUI service is taken from the current thread's context under its interface name and
		// is used without a null check.
		final INavGuiService guiService = 
		    (INavGuiService) ThreadContextService.getCurrent().getAttribute(INavGuiService.class.getName());
		
		guiService.launchHelp(helpId);
    }
}

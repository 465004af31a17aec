package com.ibm.director.im.console.wizards.migrate;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.TaskActivator;
import com.ibm.director.im.console.wizards.CommonWizardStateMachine;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.IThreadContext;
import com.ibm.sysmgmt.utils.MessageException;
import com.ibm.sysmgmt.utils.ThreadContextService;
import com.ibm.usmi.console.faces.model.AbstractWizardPageSet;
import com.ibm.usmi.console.navigator.model.INavGuiService;

import javax.faces.context.FacesContext;
import javax.faces.event.ActionEvent;

@Copyright("\n\n"
		+ "Licensed Materials - Property of IBM\n"
		+ "\n"
		+ "(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n"
		+ "\n"
		+ "US Government Users Restricted Rights - Use, duplication or\n"
		+ "disclosure restricted by GSA ADP Schedule Contract with\n"
		+ "IBM Corp.\n"
		+ "\n\n")
public class MigrateStateMachine extends CommonWizardStateMachine
{
	/**
	 * Stays true until finishMigrate has added and started the job.
	 */
	private boolean rendered = true;
	
	/**
	 * Gets the one instance of the state machine
	 * @return The state machine created by the managed bean config file
	 */
	public static MigrateStateMachine getInstance()
	{
        FacesContext fc = FacesContext.getCurrentInstance();
        return (MigrateStateMachine)fc.getApplication()
            .createValueBinding("#{migrateStateMachine}")
            .getValue(fc);
	}

	/**
	 * Creates the state machine
	 */
    public MigrateStateMachine()
    {
    	// Assign the set of steps for this task
    	staticSteps = new MigratePageSet();  
    	
        // staticSteps is assigned first so the reset, which may advance a step, runs with the page
        // set in place.
        resetWizard();
    }
    
    /**
     * Returns the pageset
     */
    public AbstractWizardPageSet getPageSet()
    {
        return staticSteps;
    }

    /**
     * Reset (or initialize) the wizard for a new migration.
     *
     */
    public void resetWizard() 
	{
        super.resetWizard();

    	// Needs a current FacesContext, so building this machine outside a faces request fails
    	// here.
    	MigrateWelcomePageBean welcomeBean = MigrateWelcomePageBean.getInstance();
    	
    	// Move to the next action if the welcome page should not be shown
    	if (!welcomeBean.isShowWelcome())
    	{
    		// Skips the welcome page by advancing exactly one step.
    		nextAction();
    	}
    }

    public String cancelAction()
	{
        Logger.entering();

        super.cancelAction();

        Logger.exiting("migrateWelcomePage");
        
        // Navigation outcome; it must match the welcome page's view ID in the faces navigation
        // rules.
        return "migrateWelcomePage";
	}
    
    //
    // Page step selection methods - Returning true or false based
    // on current wizard page
    //
    
    public boolean isWelcomeStepSelected()
    {
        return "migrateWelcomePage".equals(m_currentStep);
    }
    
    public boolean isTargetStepSelected()
    {
    	// Each string must equal the page name that page reports, including case; some pages use
    	// their full class name.
    	return "com.ibm.director.im.console.wizards.migrate.MigrateTargetPageBean".equals(m_currentStep);
    }
    
    public boolean isSourceStepSelected()
    {
    	return MigrateSourcePageBean.PAGE_NAME.equals(m_currentStep);
    }
    
    public boolean isVirtualServerNameStepSelected()
    {
    	return "imageDeployCreateVirtualServerNamePage".equals(m_currentStep);
    }
    
    public boolean isProcessorStepSelected()
    {
    	return "imageDeployProcessorPage".equals(m_currentStep);
    }
    
    public boolean isMemoryStepSelected()
    {
    	return "imageDeployMemoryPage".equals(m_currentStep);
    }

    public boolean isPrimaryDiskStepSelected()
	{
		return "imageDeployNonZvmPrimaryDiskPage".equals(m_currentStep);
	}
    
    public boolean isPrimaryDiskNewStepSelected()
	{
		return "imageDeployPrimaryDiskNewPage".equals(m_currentStep);
	}
    
    public boolean isPrimaryDiskExistingStepSelected()
	{
		return "ImageDeployNonZvmPrimaryDiskExistingPage".equals(m_currentStep);
	}
    
    public boolean isDataDisksStepSelected()
    {
    	return "imageDeployDataDisksPageBean".equals(m_currentStep);
    }
 
    public boolean isCreateVirtualServerDiskStepSelected() 
	{
		return "createVirtualServerDiskPageBean".equals(m_currentStep);
	}
 
    public boolean isNetworkMappingStepSelected()
    {
    	return "imageDeployNetworkPage".equals(m_currentStep);
    }
    
    public boolean isDevicesStepSelected()
    {
    	return "imageDeployDevicesPage".equals(m_currentStep);
    }
    
    public boolean isNetworkDetailsStepSelected()
    {
    	return "migrateNetworkDetailsPageBean".equals(m_currentStep);
    }

    public boolean isVirtualApplianceNameStepSelected()
    {
    	return "imageCaptureNameView".equals(m_currentStep);
    }
    public boolean isTimeoutSettingStepSelected()
    {
    	return "com.ibm.director.im.console.wizards.migrate.MigrateTimeoutSettingPageBean".equals(m_currentStep);
    }

    public boolean isSummaryStepSelected()
    {
    	return MigrateSummaryPageBean.PAGE_NAME.equals(m_currentStep);
    }
    
	//
	// Finish
	//
	
	protected void doFinishAction() throws MessageException
	{
		// Launching the job records the request, job ID, message and properties that finish reads
		// next.
		MigrateSummaryPageBean bean = MigrateSummaryPageBean.getInstance();
		bean.finishMigrate();
	}
	
	protected boolean finish()
	{
		MigrateSummaryPageBean bean = MigrateSummaryPageBean.getInstance();
		// Depends on finishMigrate having set the message; the job ID is 0 if no job was added.
		MigrateSummaryPageBean.displayMsgJobID(bean.getCurrentRequest() ,bean.getJobId(), bean.getLocalizedMessage(), bean.getProperties());
		
		// Always reports completion; errors from the launch are shown as page messages instead.
		return true;
	}
    
	/*
	 * Post processing per page per action; nothing to do here.
	 */
	protected void performPostProcessing(final String action)
	{
	}
	
	/**
	 * Flag to determine if the wizard is rendered on the current page.
	 */
	public boolean isWizardRendered() 
	{
		return this.rendered;
	}
	
	public void setWizardRendered(final boolean rendered)
	{
		this.rendered = rendered;
	}
	
	/**
     * Closes the migrate wizard
     * 
     * @param e
     *            JSF event
     */
    public void closeWizard( ActionEvent e )
    {
		// Use the GUI service to close this page.
    	IThreadContext threadCont = ThreadContextService.getCurrent();
		
		// Without a thread context or GUI service the page simply stays open.
		if (threadCont != null) {
			INavGuiService gui = (INavGuiService) threadCont.getAttribute(INavGuiService.class.getName());
			
			if (gui != null) {
				gui.closePage();
			}
		}
    }

    /**
     * Returns the wizard close label
     * 
     * @return label
     */
    public String getCloseLabel()
    {
        return ImageConsoleStringFetcher.getString("CLOSE_LABEL"); //$NON-NLS-1$
    }
    
	public String closeButtonAction()
	{
		TaskActivator.closePortlet(); 
		// A null outcome keeps JSF on the current view.
		return null;
	}
}

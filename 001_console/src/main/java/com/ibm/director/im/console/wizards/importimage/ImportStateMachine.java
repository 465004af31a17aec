package com.ibm.director.im.console.wizards.importimage;

import com.ibm.director.im.console.beans.IMConsoleImportBean;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.director.im.console.utils.JSFUtils;
import com.ibm.director.im.console.wizards.CommonWizardStateMachine;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.IThreadContext;
import com.ibm.sysmgmt.utils.MessageException;
import com.ibm.sysmgmt.utils.ThreadContextService;
import com.ibm.usmi.console.faces.component.UIWizard;
import com.ibm.usmi.console.faces.model.AbstractWizardPageSet;
import com.ibm.usmi.console.navigator.model.INavGuiService;

import javax.faces.context.FacesContext;
import javax.faces.event.ActionEvent;

/**
 * Wizard state machine for importing images
 */
@Copyright("""


Licensed Materials - Property of Example Vendor

(C) Copyright Example Vendor 2009, 2011 All Rights Reserved.

US Government Users Restricted Rights - Use, duplication or
disclosure restricted by GSA ADP Schedule Contract with
Example Vendor.


""") 
public class ImportStateMachine extends CommonWizardStateMachine
{
	/**
	 * @return An ImportStateMachine object
	 */
	public static ImportStateMachine getInstance()
	{
		FacesContext fc = FacesContext.getCurrentInstance();
		// The managed bean name starts with a capital letter, unlike the page beans.
		return (ImportStateMachine) fc.getApplication().createValueBinding("#{ImportStateMachine}").getValue(fc);
	}
	
	/**
	 * Defines the wizard {@link AbstractWizardPageSet} to be used with the
	 * import wizard 
	 */
	public ImportStateMachine()
	{
		// The page set is assigned before resetWizard runs, because resetWizard may advance with
		// nextAction.
		this.staticSteps = new ImportPageSet();
		this.resetWizard();
	}

	/**
	 * {@inheritDoc}
	 */
	public AbstractWizardPageSet getPageSet()
	{
		return this.staticSteps;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void resetWizard()
	{
		super.resetWizard();
		// Skip the welcome page if the user has chosen not to show it
		ImportWelcomePageBean welcomeBean = ImportWelcomePageBean.getInstance();
		if (!welcomeBean.isShowWelcome())
		{
			// Advancing from here moves past the welcome page as if the user had pressed Next.
			this.nextAction();
		}			
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public String cancelAction()
	{
		super.cancelAction();
		// Returns an empty outcome string after the base cancel runs.
		return "";
	}
	
	// Methods that help determine what to render on which page

	public boolean isWelcomeStepSelected()
	{
		// These literals must equal the getPageName values of their beans. Only the repository,
		// name and source checks use the PAGE_NAME constants.
		return "importWelcomePage".equals(m_currentStep);
	}
	
	public boolean isRepositoriesStepSelected()
	{
		return ImportListRepositoriesPageBean.PAGE_NAME.equals(m_currentStep);
	}
	
	public boolean isNameStepSelected()
	{
		return ImportNameWizardPageBean.PAGE_NAME.equals(m_currentStep);
	}

	public boolean isSourceStepSelected()
	{
		return ImportSourcePageBean.PAGE_NAME.equals(m_currentStep);
	}

	public boolean isDigitalSignatureStepSelected()
	{
		return "importDigitalSignaturePage".equals(m_currentStep);
	}

	public boolean isVersionStepSelected()
	{
		return "importVersionPage".equals(m_currentStep);
	}

	public boolean isSummaryStepSelected()
	{
		return "importSummaryView".equals(m_currentStep);
	}

	public boolean isImportOVFTabSectionSelected()
	{
		return "_OVFTabbedPanelHandler".equals(m_currentStep);
	}

	public boolean isOvaPackagesStepSelected()
	{
		return "importListOVAServerPackagesPage".equals(m_currentStep);
	}

	public boolean isTargetHostStepSelected()
	{
		return "importTargetHostBean".equals(m_currentStep);
	}

	public boolean isDatastoreStepSelected()
	{
		return "importDatastoreBean".equals(m_currentStep);
	}

	/**
	 * Invoked before moving to the next step in the wizard. Nothing is done
	 * for the import wizard.
	 * 
	 * @param step the state-machine step we're in
	 */
	protected void performPostProcessing(String step)
	{

	}

	@Override
	protected boolean finish()
	{
		// Always true; the actual work happens in doFinishAction.
		return true;
	}
	
	/**
	 * Schedules the import of the image.
	 */
	@Override
	protected void doFinishAction() throws MessageException
	{
		// A MessageException from scheduling propagates to the caller.
		IMConsoleImportBean.getInstance().scheduleImportImage();
	}

	/**
	 * Event to close the import wizard. 
	 * @param e 
	 */
	public void closeWizard(ActionEvent e)
	{
		// The ID must match the wizard component in the view. Without a thread context or nav GUI
		// service, the wizard is only hidden and the page stays open.
		UIWizard wiz = (UIWizard)JSFUtils.findComponentInRoot("imageImportWizard_wizard");
		wiz.setRendered(false);
		IThreadContext threadCont = ThreadContextService.getCurrent();
        if(threadCont != null) {
        	INavGuiService gui = (INavGuiService)threadCont.getAttribute(INavGuiService.class.getName());
        	if(gui != null) {
        		gui.closePage();
        	}
        }
	}

	/**
	 * @return the label for end button 
	 */
	public String getCloseLabel()
	{
		return ImageConsoleStringFetcher.getString("CLOSE_LABEL",ImageLocale.current());
    }
}

/*
 * Drives the create-virtual-server wizard as a JSF managed bean. The constructor installs a
 * CreateVirtualServerPageSet as the step list and then resets. The reset moves past the welcome
 * step whenever the welcome bean says that step should not be shown. Pages call the many
 * isXxxStepSelected predicates to decide which panel to render, and each predicate compares the
 * inherited m_currentStep with one fixed step name. Finishing schedules the creation through the
 * shared IMConsoleCreateVSBean and then hides the wizard through the rendered flag. Closing asks
 * the navigator GUI service held in the thread context to close the page.
 */
package com.ibm.director.im.console.wizards.createVirtualServer;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.beans.IMConsoleCreateVSBean;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.director.im.console.wizards.CommonWizardStateMachine;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.IThreadContext;
import com.ibm.sysmgmt.utils.MessageException;
import com.ibm.sysmgmt.utils.ThreadContextService;
import com.ibm.usmi.console.faces.model.AbstractWizardPageSet;
import com.ibm.usmi.console.navigator.model.INavGuiService;

import javax.faces.context.FacesContext;
import javax.faces.event.ActionEvent;

@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class CreateVirtualServerStateMachine extends CommonWizardStateMachine
{
	/**
	 * Starts true; in this class only doFinishAction and the setter change it, and doFinishAction
	 * sets it false once the creation has been scheduled.
	 */
	private boolean rendered = true;

	/**
	 * Starts false and is changed only through its setter.
	 */
	private boolean renderClose = false;

	public static CreateVirtualServerStateMachine getInstance()
	{
		FacesContext fc = FacesContext.getCurrentInstance();

		// Resolving the managed-bean expression returns the instance the pages are bound to rather
		// than a new one; this needs an active FacesContext, otherwise fc is null and the call
		// throws NullPointerException.
		return (CreateVirtualServerStateMachine) fc.getApplication().createValueBinding("#{CreateVirtualServerStateMachine}").getValue(fc);
	}

	public CreateVirtualServerStateMachine()
	{
		// The page set is assigned before resetWizard so the step list already exists when the
		// reset runs and possibly advances.
		staticSteps = new CreateVirtualServerPageSet();
		resetWizard();
	}

	public AbstractWizardPageSet getPageSet()
	{
		return staticSteps;
	}
	
	@Override
	public void resetWizard(){
		// The inherited reset runs first so that any advance below starts from the state that
		// reset leaves.
		super.resetWizard();
		// check to see if we can skip the welcome page
		CreateVirtualServerWelcomePageBean welcomeBean = CreateVirtualServerWelcomePageBean.getInstance();
		// The welcome bean is looked up through the Faces context, so even constructing this state
		// machine needs an active Faces request.
		if (!welcomeBean.isShowWelcome()){
			nextAction();
		}
	}

	public String cancelAction()
	{
		Logger.entering();
		// The inherited cancel runs between the entry and exit log calls, and the returned outcome
		// is the welcome page name, so a cancel navigates back to the welcome page.
		super.cancelAction();
		
		Logger.exiting(CreateVirtualServerWelcomePageBean.PAGE_NAME);
		return CreateVirtualServerWelcomePageBean.PAGE_NAME;
	}

	public boolean isWelcomeStepSelected()
	{
		// Calling equals on the constant means a null current step yields false instead of an
		// exception; every predicate below follows the same pattern.
		return CreateVirtualServerWelcomePageBean.PAGE_NAME.equals(m_currentStep);
	}
	
	public boolean isCreateVSSourceForPowerStepSelected()
	{
		// Each literal must match the step name reported by the matching page bean exactly,
		// including case, or the predicate never becomes true.
		return "createVSSourceForPowerBean".equals(m_currentStep);
	}
	
	public boolean isCreateVSProcessorForPowerStepSelected()
	{
		return "createVSProcessorForPowerBean".equals(m_currentStep);
	}
	
	public boolean isImageDeployStorageConnectionStepSelected()
	{
		return "imageDeployStorageConnectionPageBean".equals(m_currentStep);
	}
	
	public boolean isCreateVirtualServerDiskStepSelected()
	{
		return "createVirtualServerDiskPageBean".equals(m_currentStep);
	}
	
	public boolean isCreateVSDiskForVMwareStepSelected()
	{
		return "createVSDiskForVMwareBean".equals(m_currentStep);
	}

	public boolean isImageDeployCreateVirtualServerSourceStepSelected()
	{
		return "imageDeployCreateVirtualServerSourcePage".equals(m_currentStep);
	}

	public boolean isImageDeployProcessorStepSelected()
	{
		return "imageDeployProcessorPage".equals(m_currentStep);
	}

	public boolean isImageDeployProcessorTypeStepSelected()
	{
		return "imageDeployProcessorTypePage".equals(m_currentStep);
	}

	public boolean isImageDeployAdvancedProcessorsStepSelected()
	{
		return "imageDeployAdvancedProcessorsPage".equals(m_currentStep);
	}

	public boolean isCreateVirtualServerNameStepSelected()
	{
		return "createVirtualServerNamePage".equals(m_currentStep);
	}

	public boolean isImageDeployMemoryStepSelected()
	{
		return "imageDeployMemoryPage".equals(m_currentStep);
	}

	public boolean isImageDeployVirtualDiskStepSelected()
	{
		return "imageDeployVirtualDiskPage".equals(m_currentStep);
	}

	public boolean isImageDeployDiskSelectionStepSelected()
	{
		return "imageDeployDiskSelectionPage".equals(m_currentStep);
	}
	
	public boolean isImageDeployMiniDiskStepSelected()
	{
		return "imageDeployMiniDiskPage".equals(m_currentStep);
	}
	
	public boolean isImageDeployTempDiskStepSelected()
	{
		return "imageDeployTempDiskPage".equals(m_currentStep);
	}
	
	public boolean isImageDeployLinkedDiskStepSelected()
	{
		return "imageDeployLinkedDiskPage".equals(m_currentStep);
	}
	
	public boolean isImageDeployDedicatedDiskStepSelected()
	{
		return "imageDeployDedicatedDiskPage".equals(m_currentStep);
	}

	public boolean isImageDeployNonEditableNetworkStepSelected()
	{
		return "imageDeployNonEditableNetworkPage".equals(m_currentStep);
	}

	public boolean isImageDeployServerSettingsStepSelected()
	{
		return "imageDeployServerSettingsPageBean".equals(m_currentStep);
	}

	public boolean isImageDeployNonZvmPrimaryDiskStepSelected()
	{
		return "imageDeployNonZvmPrimaryDiskPage".equals(m_currentStep);
	}

	public boolean isImageDeployNonZvmPrimaryDiskNewStepSelected()
	{
		return "imageDeployPrimaryDiskNewPage".equals(m_currentStep);
	}

	public boolean isImageDeployNonZvmPrimaryDiskExistingStepSelected()
	{
		return "ImageDeployNonZvmPrimaryDiskExistingPage".equals(m_currentStep);
	}
	
	public boolean isImageDeployNetworkStepSelected()
	{
		return "imageDeployNetworkPage".equals(m_currentStep);
	}

	public boolean isImageDeployDevicesStepSelected()
	{
		return "imageDeployDevicesPage".equals(m_currentStep);
	}

	public boolean isImageDeployBootDeviceStepSelected()
	{
		return "imageDeployBootDevicePageBean".equals(m_currentStep);
	}

	public boolean isImageDeployPhysicalSlotsStepSelected()
	{
		return "imageDeployPhysicalSlotsPage".equals(m_currentStep);
	}

	public boolean isImageDeployIBMiSettingsStepSelected()
	{
		return "imageDeployIBMiSettingsPage".equals(m_currentStep);
	}


	public boolean isSummaryStepSelected()
	{
		// The summary step is recognised by the view name imageDeploySummaryView.
		return "imageDeploySummaryView".equals(m_currentStep);
	}

	protected void doFinishAction() throws MessageException
	{
		IMConsoleCreateVSBean bean = IMConsoleCreateVSBean.getInstance();
		// Scheduling comes first, so if scheduleCreateVS throws MessageException, rendered stays
		// true and the wizard stays visible.
		bean.scheduleCreateVS();
		setRendered(false);
	}

	/**
	 * A step change triggers no extra work in this wizard.
	 */
	protected void performPostProcessing(String newStep)
	{
	}

	@Override
	protected boolean finish()
	{
		// finish always reports success; the creation itself is scheduled in doFinishAction.
		return true;
	}

	public boolean isRendered()
	{
		return rendered;
	}

	public void setRendered(boolean rendered)
	{
		this.rendered = rendered;
	}
	
	public boolean isRenderClose() {
		return renderClose;
	}

	public void setRenderClose(boolean renderClose) {
		this.renderClose = renderClose;
	}

	public void closeWizard(ActionEvent e) {
		IThreadContext threadCont = ThreadContextService.getCurrent();
		// With no thread context, or no GUI service stored under its interface name, the close
		// silently does nothing.
		if (threadCont != null) {
			INavGuiService gui = (INavGuiService) threadCont
					.getAttribute(INavGuiService.class.getName());
			if (gui != null) {
				gui.closePage();
			}
		}
	}
	
	public String getCloseLabel() {
		// The label is fetched again on every call, in the locale current at that moment.
		return ImageConsoleStringFetcher.getString("CLOSE_LABEL",
				ImageLocale.current());
	}

}

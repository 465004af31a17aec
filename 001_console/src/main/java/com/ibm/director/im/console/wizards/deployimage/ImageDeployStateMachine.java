/*
 * Drives the image deploy wizard as a JSF managed bean. It tracks which page is current through
 * the inherited m_currentStep, and exposes one boolean test per page id so the views can render
 * the matching page. On reset and cancel it clears the chosen image from the sessions. On finish
 * it schedules the deploy and hides the wizard fragment. When the bean is destroyed it cancels any
 * evacuation plan registered through setPlanInfo, so that call must come first for the cancel to
 * do anything.
 */
package com.ibm.director.im.console.wizards.deployimage;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.beans.IMConsoleDeployImageBean;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.director.im.console.utils.JSFUtils;
import com.ibm.director.im.console.wizards.CommonWizardStateMachine;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.IThreadContext;
import com.ibm.sysmgmt.utils.MessageException;
import com.ibm.sysmgmt.utils.ThreadContextService;
import com.ibm.usmi.console.faces.model.AbstractWizardPageSet;
import com.ibm.usmi.console.navigator.model.INavGuiService;
import com.ibm.usmi.console.portlet.ErrorMessageHelper;
import com.ibm.vmcontrol.ui.activator.Activator;

import javax.faces.context.FacesContext;
import javax.faces.event.ActionEvent;

@Copyright(
		"\n\n" +
		"Licensed Materials - Property of Exemplar Inc.\n\n" + 
		"(C) Copyright Exemplar Inc. 2009, 2012 All Rights Reserved.\n\n" + 
		"US Government Users Restricted Rights - Use, duplication or\n" +
		"disclosure restricted by GSA ADP Schedule Contract with\n" +
		"Exemplar Inc.\n\n\n" )
public class ImageDeployStateMachine extends CommonWizardStateMachine
{

	/** Used for the deploy wizard JSF <ui:fragment          */
	private boolean rendered = true;
	
	// Used for the close button on the last page of the deploy wizard
	private boolean renderClose = false;

	// Includes the evac plan Id, if one was launched
	private ParameterText m_planId = null;
	/**
	 * Object id of the target that the evacuation plan belongs to. It is set together with
	 * m_planId by setPlanInfo and read only by cancelPlan.
	 */
	private long m_targetOID;
	

		
	public static ImageDeployStateMachine getInstance()
	{
		// Resolves the bean named ImageDeployStateMachine through the JSF expression, so it needs
		// a current FacesContext; outside a request getCurrentInstance returns null and the next
		// line throws.
		FacesContext fc = FacesContext.getCurrentInstance();
		return (ImageDeployStateMachine) fc.getApplication()
				.createValueBinding( "#{ImageDeployStateMachine}" )
				.getValue( fc );
	}

	public ImageDeployStateMachine()
	{
		// The page set is assigned before resetWizard so that the reset, and the nextAction it may
		// trigger, work on this wizard's steps.
		staticSteps = new ImageDeployPageSet();
		resetWizard();
	}
	
	public AbstractWizardPageSet getPageSet()
	{
		return staticSteps;
	}

	@Override
	public void resetWizard()
	{
		// The base reset runs first, then the image selection is cleared, and only then is the
		// welcome preference checked, so a skipped welcome page advances from a clean start.
		super.resetWizard();
		cleanAttr();
		
		ImageDeployWelcomePageBean welcomeBean = ImageDeployWelcomePageBean.getInstance();
		if ( !welcomeBean.isShowWelcome() )
		{
			// With the welcome page turned off, one nextAction moves the wizard straight onto the
			// first real page. This also runs from the constructor, so building the bean needs the
			// welcome bean and a FacesContext.
			nextAction();
		}

	}

	@Override
	public String cancelAction()
	{
		Logger.entering();
		// Session attributes are cleared before the base cancel, so a cancelled run leaves no
		// image selection behind.
		cleanAttr();
		super.cancelAction();

		// The navigation outcome for every cancel, whatever step was showing.
		String dest = "imageDeployWelcomePage";
		Logger.exiting( dest );
		return (dest);
	}

	public boolean isWelcomeStepSelected()
	{
		// Each step test compares a fixed page id with m_currentStep. Calling equals on the
		// literal makes a null current step read as false. The ids mix Page, PageBean and View
		// endings and must match the page set exactly.
		return "imageDeployWelcomePage".equals( m_currentStep );
	}
	
	public boolean isCustomizationStepSelected()
	{
		return "imageDeployCustomizationView".equals( m_currentStep );
	}
	
	public boolean isNameStepSelected()
	{
		return "imageDeployNameView".equals( m_currentStep );
	}

	public boolean isImageDeployStorageConnectionStepSelected()
	{
		return "imageDeployStorageConnectionPageBean".equals( m_currentStep );
	}

	public boolean isImageDeployStorageMappingStepSelected()
	{
		return "imageDeployStorageMappingPage".equals( m_currentStep );
	}

	public boolean isImageDeployDisksStepSelected()
	{
		return "imageDeployDisksPage".equals( m_currentStep );
	}

	public boolean isImageDeployNetworkPowerStepSelected()
	{
		return "imageDeployNetworkPowerPage".equals( m_currentStep );
	}

	public boolean isImageDeployCreateVirtualServerSourceStepSelected()
	{
		return "imageDeployCreateVirtualServerSourcePage".equals( m_currentStep );
	}

	public boolean isImageDeployProcessorStepSelected()
	{
		return "imageDeployProcessorPage".equals( m_currentStep );
	}

	public boolean isImageDeployProcessorTypeStepSelected()
	{
		return "imageDeployProcessorTypePage".equals( m_currentStep );
	}

	public boolean isImageDeployAdvancedProcessorsStepSelected()
	{
		return "imageDeployAdvancedProcessorsPage".equals( m_currentStep );
	}

	public boolean isImageDeployCreateVirtualServerNameStepSelected()
	{
		return "imageDeployCreateVirtualServerNamePage".equals( m_currentStep );
	}

	public boolean isImageDeployMemoryStepSelected()
	{
		return "imageDeployMemoryPage".equals( m_currentStep );
	}

	public boolean isImageDeployVirtualDiskStepSelected()
	{
		return "imageDeployVirtualDiskPage".equals( m_currentStep );
	}
	
	public boolean isImageDeployDiskSelectionStepSelected()
	{
		return "imageDeployDiskSelectionPage".equals( m_currentStep );
	}
	
	public boolean isImageDeployMiniDiskStepSelected()
	{
		return "imageDeployMiniDiskPage".equals( m_currentStep );
	}
	
	public boolean isImageDeployTempDiskStepSelected()
	{
		return "imageDeployTempDiskPage".equals( m_currentStep );
	}
	
	public boolean isImageDeployLinkedDiskStepSelected()
	{
		return "imageDeployLinkedDiskPage".equals( m_currentStep );
	}
	
	public boolean isImageDeployDedicatedDiskStepSelected()
	{
		return "imageDeployDedicatedDiskPage".equals( m_currentStep );
	}
	
	public boolean isImageDeployNonEditableNetworkStepSelected()
	{
		return "imageDeployNonEditableNetworkPage".equals( m_currentStep );
	}
	
	public boolean isImageDeployServerSettingsStepSelected()
	{
		return "imageDeployServerSettingsPageBean".equals( m_currentStep );
	}
	
	public boolean isImageDeployNonZvmProcessorStepSelected()
	{
		return "imageDeployNonZvmProcessorPage".equals( m_currentStep );
	}

	public boolean isImageDeployNonZvmMemoryStepSelected()
	{
		return "imageDeployNonZvmMemoryPage".equals( m_currentStep );
	}

	public boolean isImageDeployNonZvmPrimaryDiskStepSelected()
	{
		return "imageDeployNonZvmPrimaryDiskPage".equals( m_currentStep );
	}
	
	public boolean isImageDeployNetworkStepSelected()
	{
		return "imageDeployNetworkPage".equals( m_currentStep );
	}
	
	public boolean isImageDeployDevicesStepSelected()
	{
		return "imageDeployDevicesPage".equals( m_currentStep );
	}
	
	public boolean isImageDeployBootDeviceStepSelected()
	{
		return "imageDeployBootDevicePageBean".equals( m_currentStep );
	}
	
	public boolean isImageDeployAdditionalSettingsStepSelected()
	{
		return "imageDeployAdditionalSettingsPageBean".equals( m_currentStep );
	}
	
	public boolean isLaunchCreateVSStepSelected()
	{
		return "imageDeployLaunchCreateVSPage".equals( m_currentStep );
	}
	
	public boolean isImagesStepSelected()
	{
		return "imageDeployImagesPage".equals( m_currentStep );
	}
	
	public boolean isWorkloadNameStepSelected()
	{
		return "imageDeployWorkloadNamePageBean".equals( m_currentStep );
	}
	
	public boolean isTargetStepSelected()
	{
		return "imageDeployTargetsPage".equals( m_currentStep );
	}
	
	public boolean isLinkedCloneStepSelected()
	{
		return "imageDeployLinkedClonePageBean".equals( m_currentStep );
	}
	
	public boolean isSuspendResumeStepSelected()
	{
		return "imageDeploySuspendResumePageBean".equals( m_currentStep );
	}
	
	public boolean isRemoteRestartStepSelected()
	{
		return "imageDeployRemoteRestart".equals( m_currentStep );
	}
	
	public boolean isReservedStorageDeviceStepSelected()
	{
		return "imageDeployReservedStorageDeviceBean".equals( m_currentStep );
	}
	
	public boolean isSummaryStepSelected()
	{
		return "imageDeploySummaryView".equals( m_currentStep );
	}	
	
	public boolean isOvfTabSectionSelected()
	{
		return "_OVFTabbedPanelHandler".equals( m_currentStep );
	}
	
	public boolean isDatastoreStepSelected()
	{
		return "imageDeployDatastoreBean".equals( m_currentStep );
	}
		
	public void cleanAttr()
	{
		String[] keys = {
				"imageID",
				"imageName" };

		// Removes imageID and imageName from both the portlet session and the servlet session, so
		// that a new run does not start with an earlier image choice.
		JSFUtils.clearSessionAttr( keys, getPortletSession(), getSession() );
	}

	@Override
	protected void doFinishAction() throws MessageException
	{
		IMConsoleDeployImageBean bean = IMConsoleDeployImageBean.getInstance();
		// Hands the collected settings to the deploy image bean for scheduling. If that throws a
		// MessageException, the line below is skipped and the fragment stays visible.
		bean.scheduleDeployImage();
		
		//Set rendered to false
		setRendered(false);
	}
	
	@Override
	public void destroy()
	{
		// Cancelling the pending evacuation plan is the only clean-up done when the bean is
		// destroyed.
		cancelPlan();
	}
	
	private void cancelPlan()
	{
		// Skips the cancel when no plan was stored, when its value is null, or when the value is
		// the literal text "null".
		if ( (m_planId == null) || (m_planId.getValue()==null) || m_planId.getValue().equals("null"))
			return;
		Activator.getServerEnsembleManager().cancelEvacuation(m_targetOID, m_planId.getValue());
		// Clearing the plan after a successful cancel makes a second destroy do nothing. If
		// cancelEvacuation throws, the plan stays stored.
		m_planId = null;
	}
	
	// See if we need to post a message if the wizard is successfully completed
	@Override
	protected boolean finish()
	{
		// Post a message to the user if the launch wizard button was clicked
		if ((ImageDeploySummaryWizardPageBean.getInstance().isPower()) && (ImageDeploySummaryWizardPageBean.getInstance().isLaunchWizard()))
		{
			// The localized completion message is posted only when the summary page has both power
			// and launch wizard set. finish returns true in every case.
			String mesg = ImageConsoleStringFetcher.getString( "DEPLOY_WIZARD_DONE" , ImageLocale.current() );
			ErrorMessageHelper.displayMessage( FacesContext.getCurrentInstance(), mesg );
		}
		return true;
	}
	
	protected void performPostProcessing(String step)
	{
		
	}
	
	public boolean isProductSectionStepSelected()
	{
		return "imageDeployProductSectionPage".equals( m_currentStep );
	}

	public boolean isRendered()
	{
		return rendered;
	}

	/**
	 * doFinishAction sets this to false after scheduling, which hides the wizard's ui:fragment.
	 */
	public void setRendered( boolean rendered )
	{
		this.rendered = rendered;
	}

	public boolean isRenderClose()
	{
		return renderClose;
	}

	public void setRenderClose( boolean renderClose )
	{
		this.renderClose = renderClose;
	}
	
	public void closeWizard(ActionEvent e) {
		// Looks up the navigation GUI service from the current thread context and closes the page.
		// If either the context or the service is missing, nothing happens.
		IThreadContext threadCont = ThreadContextService.getCurrent();
		if ( threadCont != null )
		{
			INavGuiService gui = (INavGuiService) threadCont.getAttribute( INavGuiService.class.getName() );
			if ( gui != null ) {
				gui.closePage();
			}
		}				
	}
	
	public String getCloseLabel()
	{
		// Fetched on each call, so the label follows the locale in effect at render time.
		return ImageConsoleStringFetcher.getString( "CLOSE_LABEL" , ImageLocale.current() );
	}
	
	public void setPlanInfo(long oid, ParameterText planId)
	{
		// A later call overwrites both values, so destroy cancels only the last plan stored.
		m_planId = planId;
		m_targetOID = oid;
	}
	
	/**
	 * The message box is shown on the summary step only,
	 * and only while the summary page does not render its own message box.
	 */
	public boolean isMessageBoxRendered()
	{
		boolean summaryBeanMessageBoxRendered = false;
	    ImageDeploySummaryWizardPageBean summaryBean = ImageDeploySummaryWizardPageBean.getInstance();
	    // A missing summary bean counts as not rendering its own box. For example, on the summary
	    // step with no summary box showing the result is true; on any other step it is false.
	    if ( summaryBean != null)
	    {
	    	summaryBeanMessageBoxRendered = summaryBean.isMessageBoxRendered();
	    }
		return isSummaryStepSelected() && !summaryBeanMessageBoxRendered;
	}
		
}

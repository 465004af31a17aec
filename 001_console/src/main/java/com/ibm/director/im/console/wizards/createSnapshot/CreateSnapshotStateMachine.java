/*
 * Drives the four-step snapshot wizard built from CreateSnapshotPageSet: welcome, name, source and
 * summary. It reports the current step by comparing m_currentStep with each page's PAGE_NAME.
 * Construction builds the page set and resets the wizard, and the reset advances past the start
 * when the welcome bean's isShowWelcome is false. Finishing calls
 * CreateSnapshotBean.scheduleCreateSnapshot, and cancel returns the welcome page's outcome.
 * destroy clears two session attributes before the inherited teardown, and closeWizard asks the
 * GUI service in the thread context to close the page.
 */
package com.ibm.director.im.console.wizards.createSnapshot;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.beans.CreateSnapshotBean;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.director.im.console.utils.JSFUtils;
import com.ibm.director.im.console.wizards.CommonWizardStateMachine;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.IThreadContext;
import com.ibm.sysmgmt.utils.MessageException;
import com.ibm.sysmgmt.utils.ThreadContextService;
import com.ibm.usmi.console.faces.model.AbstractWizardPageSet;
import com.ibm.usmi.console.navigator.model.INavGuiService;

import javax.faces.context.FacesContext;
import javax.faces.event.ActionEvent;

/**
 * State machine for the create snapshot wizard.
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public final class CreateSnapshotStateMachine extends CommonWizardStateMachine {

	
	public static CreateSnapshotStateMachine getInstance()
	{
		final FacesContext fc = FacesContext.getCurrentInstance();
		return (CreateSnapshotStateMachine) fc.getApplication()
				.createValueBinding("#{createSnapshotStateMachine}").getValue(fc);
	
	}
	
	public CreateSnapshotStateMachine()
	{
		// The pages are assigned before resetWizard runs, because that reset may call nextAction
		// to move through them.
		staticSteps = new CreateSnapshotPageSet();
		
		resetWizard();
	}

	public AbstractWizardPageSet getPageSet() {
		return staticSteps;
	}

	@Override
	public void resetWizard() {
		super.resetWizard();
		CreateSnapshotWelcomePageBean welcomeBean = CreateSnapshotWelcomePageBean.getInstance();
		// When the welcome page is not to be shown, a single nextAction moves the wizard one step
		// past where the inherited reset left it.
		if(!welcomeBean.isShowWelcome()) {
			nextAction();
		}
	}
	
	@Override
	public String cancelAction() {
		Logger.entering();
		// call super.cancelAction
		super.cancelAction();
		// navigate back to the welcome page
        final String CSNAVIGATION = "createSnapshotWelcomePage";
		Logger.exiting(CSNAVIGATION);
		return CSNAVIGATION;	
		
	}
	
	/**
	 * Returns true if the welcome step page is selected.
	 */
	public boolean isWelcomeStepSelected() {
		return CreateSnapshotWelcomePageBean.PAGE_NAME.equals(m_currentStep);
	}
	
	/**
	 * Returns true if the name step page is selected.
	 */
	public boolean isNameStepSelected() {
		return CreateSnapshotNamePageBean.PAGE_NAME.equals(m_currentStep);
	}
	
	/**
	 * Returns true if the source step page is selected.
	 */
	public boolean isSourceStepSelected() {
		return CreateSnapshotSourceServerPageBean.PAGE_NAME.equals(m_currentStep);
	}
	
	/**
	 * Returns true if the summary step page is selected.
	 */
	public boolean isSummaryStepSelected() {
		return CreateSnapshotSummaryPageBean.PAGE_NAME.equals(m_currentStep);
	}

	@Override
	protected void doFinishAction() throws MessageException {
		CreateSnapshotBean bean = CreateSnapshotBean.getInstance();
		bean.scheduleCreateSnapshot();
	}

	protected void performPostProcessing(String arg0) {
	}
	
	@Override
    public void destroy()
    {
    	// The wizard's own session attributes are removed first, and then the inherited teardown
    	// runs.
    	clearAttr();
       super.destroy();
    }
    
    private void clearAttr(){
    	
    	// These keys are cleared from both the portlet session and the session by
    	// JSFUtils.clearSessionAttr.
    	String[] names = new String[]{"serverID", "serverName"};
        	
    	JSFUtils.clearSessionAttr(names, getPortletSession(), getSession());
    	
    }

	/**
	 * Close the wizard page.
	 */
	public void closeWizard(ActionEvent ev) {

		// If there is no thread context, or it holds no GUI service attribute, nothing happens,
		// and the event argument is never read.
		IThreadContext threadCont = ThreadContextService.getCurrent();

		if (threadCont != null) {
			final INavGuiService gui = (INavGuiService) threadCont
					.getAttribute(INavGuiService.class.getName());

			if (gui != null) {
				gui.closePage();
			}
		}
	}
	
	/**
	 * Return true for final step.
	 */
	@Override
	protected boolean finish() {
		// Always reports true, so the finish step is treated as final every time.
		return true;
	}
	
	/**
	 * Return the closeLabel string.
	 */
	public String getCloseLabel(){
		return ImageConsoleStringFetcher.getString("CLOSE_LABEL",
				ImageLocale.current());
	}
}

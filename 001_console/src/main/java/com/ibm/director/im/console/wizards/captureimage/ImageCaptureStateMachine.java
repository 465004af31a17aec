package com.ibm.director.im.console.wizards.captureimage;

import com.ibm.director.im.console.beans.IMConsoleCreateImageBean;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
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

@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2008, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class ImageCaptureStateMachine extends CommonWizardStateMachine
{
    /**
     * Resolves the managed bean named "ImageCaptureStateMachine" through the current FacesContext.
     * This only works during a JSF request, when a FacesContext is active.
     */
    public static ImageCaptureStateMachine getInstance()
    {
        FacesContext fc = FacesContext.getCurrentInstance();
        return (ImageCaptureStateMachine) fc.getApplication()
            .createValueBinding("#{ImageCaptureStateMachine}").getValue(fc);
    }

    private boolean rendered = Boolean.TRUE;

    /**
     * ImageCaptureStateMachine constructor.
     */
    public ImageCaptureStateMachine()
    {
        // The page set must be assigned before resetWizard() runs, because a reset may call
        // nextAction() to step past the welcome page.
        staticSteps = new ImageCapturePageSet();
        resetWizard();
    }

    /**
     * Returns the wizard's page set
     * @return page set
     */
    public AbstractWizardPageSet getPageSet()
    {
        return staticSteps;
    }

    public void resetWizard()
    {
        super.resetWizard();
        ImageCaptureWelcomePageBean welcomeBean = ImageCaptureWelcomePageBean.getInstance();
        // When the user has turned the welcome page off, every reset moves straight to the
        // following step.
        if(!welcomeBean.isShowWelcome()){//Welcome page is disabled by the user
            nextAction(); /* Dont show Welcome page.  Go to next page. */
        }
    }
    
    public String cancelAction()
    {
        // The serverID and serverName session keys are cleared on cancel so the next run of the
        // wizard does not reuse the chosen server.
        clearAttr();
        super.cancelAction();
        return "imageCaptureView";
    }

    /**
     * Is welcome page displayed
     * @return true or false
     */
    public boolean isWelcomeStepSelected()
    {
        return "imageCaptureWelcomePage".equals(m_currentStep);
    }

    /**
     * Is repository page displayed
     * @return true or false
     */
    public boolean isRepositoriesStepSelected()
    {
        return "imageCaptureListRepositoriesPage".equals(m_currentStep);
    }
    
    /**
     * Is name page displayed
     * @return true or false
     */
    public boolean isNameStepSelected()
    {
        return "imageCaptureNameView".equals(m_currentStep);
    }
    
    /**
     * Is source page displayed
     * @return true or false
     */
    public boolean isSourceStepSelected()
    {
        return "imageCaptureSourcePage".equals(m_currentStep);
    }

    /**
     * Is image activation page displayed
     * @return true or false
     */
    public boolean isImageActivationStepSelected()
    {
        return "imageCaptureImageActivationPage".equals(m_currentStep);
    }
    
    /**
     * Is disks page displayed
     * @return true or false
     */
    public boolean isDisksStepSelected()
    {
        return "imageCaptureDisksPage".equals(m_currentStep);
    }

    /**
     * Is workload source page displayed
     * @return true or false
     */
    public boolean isWorkloadSourceStepSelected()
    {
        return "imageCaptureSourceWorkloadPage".equals(m_currentStep);
    }

    /**
     * Is Datastore page displayed
     * @return true or false
     */
    public boolean isDatastoreStepSelected()
    {
        // The datastore step has no fixed literal here. Its name comes from the datastore bean, so
        // that bean must resolve to a non-null instance.
        return ImageCaptureDatastoreBean.getInstance().getPageName().equals(m_currentStep);
    }

    /**
     * Is source select page displayed
     * @return true or false
     */
    public boolean isSourceSelectionStepSelected()
    {
        return "imageCaptureSourceSelectionPage".equals(m_currentStep);
    }

    /**
     * Is summary page displayed
     * @return true or false
     */
    public boolean isSummaryStepSelected()
    {
        return "imageCaptureSummaryView".equals(m_currentStep);
    }

    public boolean isImageCaptureOVFTabSectionSelected()
    {
        // This is not a page step name. It matches when the current step is the OVF tab handler.
        return "_OVFTabbedPanelHandler".equals(m_currentStep);
    }
    
    /**
	 * Is network power page displayed
	 * 
	 * @return true or false
	 */
    public boolean isNetworkPowerStepSelected()
    {
        return "imageCaptureNetworkPowerPage".equals(m_currentStep);
    }

    /**
     * Is operating system page displayed
     * @return true or false
     */
    public boolean isOperatingSystemStepSelected()
    {
        return "imageCaptureOperatingSystemPage".equals(m_currentStep);
    }

    public boolean isVersionStepSelected()
    {
        return "imageCaptureVersionPage".equals(m_currentStep);
    }

	public void destroy() {

        // This clears the same session keys as cancelAction(), so closing the wizard either way
        // leaves no server selection behind.
        clearAttr();
		super.destroy();
	}

    private void clearAttr() {
        // These keys are removed from both the portlet session and the plain session.
        final String[] keys = {"serverID", "serverName"};
        JSFUtils.clearSessionAttr(keys, getPortletSession(), getSession());
    }

    protected void performPostProcessing(String arg0)
    {
        ;
    }

    protected void doFinishAction() throws MessageException
    {
        IMConsoleCreateImageBean.getInstance().scheduleCreateImage();
    }

    protected boolean finish()
    {
          // There is no finish-time check here. The capture itself is scheduled in
          // doFinishAction().
          return true;
    }
    
    public void closeWizard(ActionEvent e)
	{
		// Allow GUI Service to close containing page
        IThreadContext threadCont = ThreadContextService.getCurrent();
        // If there is no thread context or no GUI service attribute, the wizard does not close and
        // nothing is reported.
        if (threadCont != null)
        {
        	INavGuiService gui = (INavGuiService)threadCont.getAttribute(INavGuiService.class.getName());
        	if (gui != null)
        	{
            	gui.closePage();
        	}
        }
	}

	public boolean isRendered() {
	    return rendered;
	}

	public void setRendered(boolean rendered) {
	    this.rendered = rendered;
	}

	/**
     * Label of the close button
     * @return close label
     */
    public String getCloseLabel()
    {
	    return ImageConsoleStringFetcher.getString("CLOSE_LABEL");
    }
    
    /**
     * This is true only on the summary step while the summary bean's own message box is hidden,
     * for example after its validate() has run. If the summary bean is missing, it counts as
     * hidden.
     */
    public boolean isMessageBoxRendered(){
        boolean summaryBeanMessageBoxRendered = false;
        ImageCaptureSummaryWizardPageBean summaryBean = ImageCaptureSummaryWizardPageBean.getInstance();
        if (summaryBean != null){
            summaryBeanMessageBoxRendered= summaryBean.isMessageBoxRendered();
        }
        return isSummaryStepSelected() && !summaryBeanMessageBoxRendered;
    }
}

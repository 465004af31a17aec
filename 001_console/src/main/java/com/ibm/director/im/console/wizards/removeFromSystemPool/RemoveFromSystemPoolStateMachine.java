/*
 * Drives the Remove from System Pool wizard. At construction it builds the page set, resolves the
 * target system pool from the session's activation context and, when a
 * RemoveHostsFromSystemPoolTask launched it, takes that task's launch properties. The step queries
 * compare the inherited current step name against each page's name, and finishing hands off to the
 * summary bean's finishPlan. resetWizard skips the welcome page when the welcome bean says not to
 * show it. Lookup failures are logged and shown as page messages rather than thrown, so the wizard
 * is still reset.
 */
package com.ibm.director.im.console.wizards.removeFromSystemPool;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.tasks.RemoveHostsFromSystemPoolTask;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.director.im.console.wizards.CommonWizardStateMachine;
import com.ibm.ensemble.local.base.dumpservices.DumpProperties;
import com.ibm.ensemble.local.data.DataObject;
import com.ibm.ensemble.server.core.api.EMException;
import com.ibm.ensemble.server.core.api.ServerEnsemble;
import com.ibm.ensemble.server.core.api.ServerEnsembleManager;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.MessageException;
import com.ibm.usmi.console.faces.utils.UIFacesUtils;
import com.ibm.usmi.console.navigator.model.NavLocale;
import com.ibm.usmi.console.portlet.ErrorMessageHelper;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.usmi.services.task.ITask;
import com.ibm.usmi.services.task.IUserInterfaceActivationContext;
import com.ibm.vmcontrol.ui.activator.Activator;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import javax.faces.context.FacesContext;
import javax.portlet.PortletRequest;

/**
 * This is the state machine class for the Remove from System Pool wizard.
 * It comprises of a bunch of WizardPage classes which corresponds to a step
 * of the wizard. These pages are kept in a WizardPageSet class which keeps
 * a set of related WizardPage classes.
 * 
 */
@Copyright("\n\nLicensed Materials - Property of Example Corp\n\n(C) Copyright Example Corp. 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n\n")
public final class RemoveFromSystemPoolStateMachine extends CommonWizardStateMachine{

    /**
     * Built before the ensemble lookup, so it exists even when that lookup fails; reset() hands it
     * to the inherited steps model.
     */
    private RemoveFromSystemPoolWizardPageSet m_steps=null;
    public ServerEnsemble m_ensemble=null;
    /**
     * Starts as an empty list and is replaced only when the launching task is a
     * RemoveHostsFromSystemPoolTask.
     */
    public List<Property> m_properties = new ArrayList<Property>(); 

    /**
     * Resolves the managed bean through the faces context, so a current FacesContext must exist
     * when this is called.
     */
    public static RemoveFromSystemPoolStateMachine getInstance() {
        FacesContext fc = FacesContext.getCurrentInstance();
        
        return (RemoveFromSystemPoolStateMachine) fc.getApplication().
                           createValueBinding("#{removeFromSystemPoolStateMachine}").getValue(fc);
    }
 
    public RemoveFromSystemPoolStateMachine() {
        final String methodName = "<init>";
        m_steps= new RemoveFromSystemPoolWizardPageSet();
        try {
        	IUserInterfaceActivationContext context = (IUserInterfaceActivationContext)
    	       UIFacesUtils.getSessionAttribute(FacesContext.getCurrentInstance(),
    	       "ACTIVATION_CONTEXT_KEY");
        	
        	// Only the first target is used as the pool; a missing activation context or an empty
        	// target list raises a runtime exception that lands in the generic catch below,
        	// leaving m_ensemble null.
        	long ensembleId = ((IManageableElement)context.getTargets().get(0)).getObjectID();
            m_ensemble = Activator.getServerEnsembleManager().getEnsemble(ensembleId);

            ITask task = context.getTask();
            if (task != null && task instanceof RemoveHostsFromSystemPoolTask) {
                m_properties = ((RemoveHostsFromSystemPoolTask)task).getLaunchProperties();
            }            
        } catch (EMException e) {
            Logger.getLogger().logp(Level.SEVERE, getClass().getName(), methodName, "Exception thrown", e);

            // Remove all old errors so error message queue does not grow.
            ErrorMessageHelper.removeAllMessages(getRequest());

            // Shows the server exception's own localized text, while the generic branch below
            // shows a fixed catalog message.
            String msg = e.getLocalizedMsgString(NavLocale.current());
            ErrorMessageHelper.displayMessage(getRequest(), msg);
        } catch (Exception e) {
            Logger.getLogger().logp(Level.SEVERE, getClass().getName(), methodName, "Exception thrown", e);

            // Remove all old errors so error message queue does not grow.
            FacesContext fc = FacesContext.getCurrentInstance();
            ErrorMessageHelper.removeAllMessages((PortletRequest) fc.getExternalContext().getRequest());

            ErrorMessageHelper.displayMessage((PortletRequest) fc.getExternalContext().getRequest(), 
                    ImageConsoleStringFetcher.getString("REMOVE_FROM_SYSTEM_POOL_ERROR_MESSAGE"));
            		
            // Collecting diagnostics is best effort: each step is wrapped so that a failure here
            // is swallowed and cannot replace the original error or stop the reset at the end of
            // the constructor.
            try {
                ServerEnsembleManager sem = Activator.getEMServerService();
                DataObject dataObject = Activator.getDataObject();
                if ( sem != null) {
                    String ensembleOID = null;
                    try {
                        if (m_properties != null) {
                            try {
                                // The launch properties are dumped into the data object so the
                                // diagnosis carries them; a null dump is skipped.
                                String output = DumpProperties.dumpProperties(m_properties);
                                if (output != null) {
                                    dataObject.setProperty("Properties. ", output);
                                }
                            } catch (Exception x) {  
                            } 
                        }
                        if (m_ensemble != null) {
                            try {
                                long id = m_ensemble.getId();
                                // Only a positive id is passed on as the pool identifier; for zero
                                // or a negative id, diagnose receives null.
                                if (id > 0) {
                                    ensembleOID = Long.valueOf(id).toString();
                                }
                            } catch (Exception x) {
                            }
                        }
                    } catch (Exception ex) { 
                    }
                    sem.diagnose(e, Level.SEVERE, ensembleOID, null, null, dataObject, Logger.getLogger());
                }
            } catch (Exception x) {
            }
        }
        // Runs on success and after every failure path, so the page set is always loaded, and the
        // welcome page may be skipped, even when m_ensemble is null.
        resetWizard();        
    }

    public boolean isWelcomeStepSelected() {
        return m_currentStep.equals(RemoveFromSystemPoolWelcomeBean.PAGE_NAME);
    } 
            
    public boolean isAvailableHostsStepSelected(){
    	return m_currentStep.equals(RemoveFromSystemPoolAvailableHostsBean.PAGE_NAME);
    }

    public boolean isSummaryStepSelected(){
    	// Compared with the summary bean's fully qualified class name written out as a literal,
    	// where the other two steps use a PAGE_NAME constant.
    	return m_currentStep.equals("com.ibm.director.im.console.wizards.removeFromSystemPool.RemoveFromSystemPoolSummaryBean");
    }

    public ServerEnsemble getEnsemble() {
        return m_ensemble;
    }
    
    public void setEnsemble(ServerEnsemble ensemble) {
        m_ensemble = ensemble;
    }

    public List<Property> getLaunchProperties() {
        return m_properties;
    }
    
    public void setLaunchProperties(List<Property> properties) {
        m_properties = properties;
    }

    @Override
    public void reset() {
    	// Loads the page set built in the constructor into the inherited steps model.
    	m_stepsModel.addSteps(m_steps);
    }

    @Override
    protected boolean finish() {
        return true;
    }

    @Override
    protected String yesAction() {
        // Closes the wizard and returns no navigation outcome.
        close();
        return null;
    }

    @Override
    protected void performPreProcessing(String stepName) {
        //Nothing        
    }

    protected void performPostProcessing(String stepName) {
        //Nothing
    }

    public String getWizardTitle() {
        return ImageConsoleStringFetcher.getString("REMOVE_FROM_SYSTEM_POOL_WIZARD_TITLE", ImageLocale.current());
    }


	@Override
	protected void doFinishAction() throws MessageException {
		// The summary bean's finishPlan does the actual removal; any MessageException it throws
		// propagates to the caller.
		RemoveFromSystemPoolSummaryBean.getInstance().finishPlan();
	}
	
	
	@Override
	public void resetWizard(){
		// Calls the inherited reset first; then, if the user has turned the welcome page off,
		// advances one step past it, since the welcome bean is the first page registered.
		super.resetWizard();
		
		RemoveFromSystemPoolWelcomeBean welcomeBean = RemoveFromSystemPoolWelcomeBean.getInstance();
		if(!welcomeBean.isShowWelcome()){
			this.nextAction();
		}
	}


}

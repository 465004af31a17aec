package com.ibm.director.im.console.wizards.relocateVirtualServers;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.beans.RelocateBean;
import com.ibm.director.im.console.tasks.RelocateVirtualServersTask;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.director.im.console.utils.JSFUtils;
import com.ibm.director.im.console.wizards.CommonWizardStateMachine;
import com.ibm.ensemble.local.data.PlanResult;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.MessageException;
import com.ibm.usmi.console.faces.utils.UIFacesUtils;
import com.ibm.usmi.services.task.ITask;
import com.ibm.usmi.services.task.IUserInterfaceActivationContext;
import com.ibm.vmcontrol.ui.activator.Activator;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.faces.context.FacesContext;
import javax.faces.event.ActionEvent;

/**
 * State management for the Relocate Virtual Servers wizard. This class allows the start page to be specified and
 * handles events to switch from page to page.
 * 
 */
@Copyright("\n\nLicensed Materials - Property of Northwind Software\n\n(C) Copyright Northwind Software 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nNorthwind Software.\n\n\n")
public class RelocateVirtualServersStateMachine extends CommonWizardStateMachine {
    /**
     * Built once in the constructor and handed to the steps model on every reset().
     */
    private RelocateVirtualServersPageSet m_steps = null;
    /**
     * Stays an empty list unless the wizard was launched by a RelocateVirtualServersTask or
     * setLaunchProperties replaces it.
     */
    public List<Property> m_properties = new ArrayList<Property>();
    /**
     * Set false by finish(); only setWizardRendered() turns it back on.
     */
    private boolean wizardRendered = true;

    // need to save plan info
    private Long m_hostOID;
    /**
     * An empty or null set means the plan covers the whole host, so cancelPlan() cancels by
     * m_hostOID instead.
     */
    private Set<Long> m_vsOIDs;
    /**
     * Non-null means a plan is outstanding that destroy() will cancel.
     */
    private PlanResult m_planResult;

    /**
     * Method to get the current instance of this state machine by looking up faces bean definitions.
     * 
     * @return RelocateVirtualServersStateMachine current instance.
     */
    public static RelocateVirtualServersStateMachine getInstance() {
        FacesContext fc = FacesContext.getCurrentInstance();
        return (RelocateVirtualServersStateMachine) fc.getApplication().createValueBinding(
                "#{relocateVirtualServersStateMachine}").getValue(fc);
    }

    /**
     * Constructor.
     */
    public RelocateVirtualServersStateMachine() {
        m_steps = new RelocateVirtualServersPageSet();
        // Requires the activation context in the session; if the attribute is absent, context is
        // null and getTask() throws.
        IUserInterfaceActivationContext context = (IUserInterfaceActivationContext) UIFacesUtils.getSessionAttribute(
                FacesContext.getCurrentInstance(), "ACTIVATION_CONTEXT_KEY");
        ITask task = context.getTask();
        // If the launching task is any other type, the empty launch property list remains.
        if (task != null && task instanceof RelocateVirtualServersTask) {
            m_properties = ((RelocateVirtualServersTask) task).getLaunchProperties();
        }
        // Runs last because resetWizard() may call nextAction(), which needs m_steps and the
        // launch properties already in place.
        resetWizard();
    }

    /**
     * Check if the welcome step is selected.
     * 
     * @return Boolean that's true if the welcome step is selected, else false.
     */
    public boolean isWelcomeStepSelected() {
        return RelocateVirtualServersWelcomePageBean.PAGE_NAME.equals(m_currentStep);
    }

    /**
     * Check if the summary step is selected.
     * 
     * @return Boolean that's true if the summary step is selected, else false.
     */
    public boolean isSummaryStepSelected() {
        return RelocateVirtualServersSummaryPageBean.PAGE_NAME.equals(m_currentStep);
    }

    /**
     * Check if the virtual servers step is selected.
     * 
     * @return Boolean that's true if the virtual servers step is selected, else false.
     */
    public boolean isVirtualServersStepSelected() {
        return RelocateVirtualServersVirtualServersPageBean.PAGE_NAME.equals(m_currentStep);
    }

    /**
     * Returns the list of properties passed to the wizard.
     * 
     * @return List<Property> containing the properties.
     */
    public List<Property> getLaunchProperties() {
        return m_properties;
    }

    /**
     * Sets the list of properties passed to the wizard.
     * 
     * @param properties List<Property> containing the properties.
     */
    public void setLaunchProperties(List<Property> properties) {
        m_properties = properties;
    }

    @Override
    public void reset() {
        // Adds the welcome, virtual servers and summary pages to the steps model.
        m_stepsModel.addSteps(m_steps);

    }

    /**
     * Called when the Relocate wizard is closed.
     */
    @Override
    public void destroy() {
        Logger.entering();
        cancelPlan();
        Logger.exiting();
    }

    /**
     * Cancels the relocate plan after the wizard is closed.
     */
    private void cancelPlan() {
        // Does nothing unless setPlanInfo() stored a plan. With no selected virtual servers,
        // m_hostOID must be non-null, or unboxing it throws.
        if (m_planResult != null) {
            if (m_vsOIDs != null && !m_vsOIDs.isEmpty()) {
                Activator.getServerEnsembleManager().cancelEvacuation(m_vsOIDs, m_planResult.getPlanId());
            } else {
                Activator.getServerEnsembleManager().cancelEvacuation(m_hostOID.longValue(), m_planResult.getPlanId());
            }
            // Cleared so a second destroy() does not cancel the same plan again.
            m_planResult = null;
        }
    }

    /**
     * Sets the host OID, virtual server OIDs (if any) and plan result for later use in cancelling a plan after the
     * Relocate wizard has been closed.
     * 
     * @param hostOID Long containing the OID of the host managed element.
     * @param vsOIDs Set<Long> containing the OIDs of the selected virtual server managed elements.
     * @param planResult PlanResult after a plan has been created.
     */
    public void setPlanInfo(Long hostOID, Set<Long> vsOIDs, PlanResult planResult) {
        m_hostOID = hostOID;
        m_vsOIDs = vsOIDs;
        m_planResult = planResult;
    }

    @Override
    protected boolean finish() {
        Logger.entering();
        // Delegates the relocation to RelocateBean and then hides the wizard; returning true
        // reports the finish as done.
        RelocateBean.getInstance().okAction();
        wizardRendered = false;
        Logger.exiting();
        return true;
    }

    @Override
    public String cancelAction() {
        Logger.entering();
        // The relocate bean's cancel runs before the base class handles the wizard cancel.
        RelocateBean.getInstance().cancelAction();
        Logger.exiting();
        return super.cancelAction();
    }

    @Override
    protected String yesAction() {
        // A null outcome keeps JSF on the current view after close().
        close();
        return null;
    }

    /**
     * Performs pre-processing for the specified page step.
     * 
     * @param stepName String containing the name of the page step to perform pre-processing for.
     */
    @Override
    protected void performPreProcessing(String stepName) {
    }

    /**
     * Performs post-processing for the specified page step.
     * 
     * @param stepName String containing the name of the page step to perform post-processing for.
     */
    protected void performPostProcessing(String stepName) {
    }

    /**
     * Returns the wizard title.
     */
    public String getWizardTitle() {
        return ImageConsoleStringFetcher.getString("RELOCATE_VIRTUAL_SERVERS_TITLE");
    }

    @Override
    protected void doFinishAction() throws MessageException {

    }

    @Override
    public void resetWizard() {
        super.resetWizard();
        RelocateVirtualServersWelcomePageBean welcomeBean = RelocateVirtualServersWelcomePageBean.getInstance();
        // If the user turned off the welcome page, advance one step so the wizard opens on the
        // virtual servers page.
        if (!welcomeBean.isShowWelcome()) {
            this.nextAction();
        }
    }

    /**
     * Retrieves the label of the Close button according to the locale.
     * 
     * @return a String for the close button.
     */
    public String getCloseLabel() {
        return ImageConsoleStringFetcher.getString("CLOSE_LABEL", ImageLocale.current());
    }

    public void setWizardRendered(boolean wizardRendered) {
        this.wizardRendered = wizardRendered;
    }

    public boolean isWizardRendered() {
        return wizardRendered;
    }

    public void onWizardClose(ActionEvent event) {
        JSFUtils.closePortlet();
    }

    public String getDefaultAjaxRefreshSubmitOnStart() {
        return UIFacesUtils.getDefaultAjaxRefreshSubmitOnStart();
    }

    public String getDefaultAjaxRefreshSubmitOnComplete() {
        return UIFacesUtils.getDefaultAjaxRefreshSubmitOnComplete();
    }

    public String getDefaultAjaxRefreshSubmitOnError() {
        return UIFacesUtils.getDefaultAjaxRefreshSubmitOnError();
    }

    @Override
    public boolean isFinishDisabled() {
        boolean isDisabled = super.isFinishDisabled();
        if (!isDisabled) {
            RelocateBean relocateBean = RelocateBean.getInstance();
            // Finish stays disabled when the base class disables it, and also when the plan failed
            // or errored.
            if (relocateBean.isPlanFail() || relocateBean.isPlanError()) {
                isDisabled = true;
            }
        }
        return isDisabled;
    }
}

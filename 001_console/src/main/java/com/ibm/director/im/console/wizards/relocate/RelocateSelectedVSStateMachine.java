package com.ibm.director.im.console.wizards.relocate;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.beans.RelocateSelectedVSBean;
import com.ibm.director.im.console.tasks.RelocateSelectedVSTask;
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

import javax.faces.context.FacesContext;
import javax.faces.event.ActionEvent;

/**
 * State machine class used to track the current step in the wizard between steps. The state machine also provides
 * methods that are called across steps to determine which page to show next. For all other purposes, all the individual
 * step beans should be accessed directly. Since the template is not ready until the wizard page beans have been
 * instantiated, this state maching must be instantiated on demand.
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n\n" + "(C) Copyright IBM Corp. 2012 All Rights Reserved.\n\n"
        + "US Government Users Restricted Rights - Use, duplication or\n"
        + "disclosure restricted by GSA ADP Schedule Contract with\n"
        + "IBM Corp.\n\n\n")
public final class RelocateSelectedVSStateMachine extends CommonWizardStateMachine
{
    /**
     * The collection of beans encapsulating the steps in the wizard
     */
    private RelocateSelectedVSPageSet m_steps = null;

    /**
     * The collection of properties associated with the launch context
     */
    public List<Property> m_properties = new ArrayList<Property>();

    /**
     * Boolean to prevent the wizard from reappearing when the "finish" action has been taken.
     * 
     * By default, we want to show the wizard.
     */
    private boolean wizardRendered = true;

    /**
     * VirtualServer OID for the virtual server
     */
    private Long m_vsOID;

    /**
     * PlanResult for the plan
     */
    private PlanResult m_planResult;

    /**
     * This method gets a handle to the instance of the state machine
     * 
     * @return the instance of the state machine.
     */
    public static RelocateSelectedVSStateMachine getInstance()
    {
        // The instance is resolved through the faces value binding, so JSF creates or returns the
        // scoped bean. There is no current FacesContext outside a faces request, so this only
        // works during one.
        FacesContext fc = FacesContext.getCurrentInstance();

        return (RelocateSelectedVSStateMachine) fc.getApplication().createValueBinding(
                "#{relocateSelectedVSStateMachine}").getValue(fc);
    }

    /**
     * Constructor for RelocateSelectedVSStateMachine
     */
    public RelocateSelectedVSStateMachine()
    {
        // create bean collection
        m_steps = new RelocateSelectedVSPageSet();

        // Get the activation context
        IUserInterfaceActivationContext context = (IUserInterfaceActivationContext) UIFacesUtils.getSessionAttribute(
                FacesContext.getCurrentInstance(), "ACTIVATION_CONTEXT_KEY");

        // Get the task. This is THE ONLY place we should be referencing the ITask object
        ITask task = context.getTask();

        // check if ITask object is instance of RelocateSelectedVSTask
        if(task != null && (task instanceof RelocateSelectedVSTask))
        {
            // Populate list of collected properties
            m_properties = ((RelocateSelectedVSTask) task).getLaunchProperties();
        }

        // reset state of all step pages in the wizard and state machine
        resetWizard();
    }

    /**
     * Return true if the current step is the welcome step
     * 
     * @return a boolean indicating whether the current step is the welcome step or not.
     */
    public boolean isWelcomeStepSelected()
    {
        // return whether current step is welcome step
        return m_currentStep.equals(RelocateSelectedVSWelcomePageBean.PAGE_NAME);
    }

    /**
     * Return true if the current step is the Target step
     * 
     * @return a boolean indicating whether the current step is the Target step or not.
     */
    public boolean isTargetStepSelected()
    {
        // return whether current step is Target step
        return m_currentStep.equals(RelocateSelectedVSTargetPageBean.PAGE_NAME);
    }

    /**
     * Return true if the current step is the Summary step
     * 
     * @return a boolean indicating whether the current step is the Summary step or not.
     */
    public boolean isSummaryStepSelected()
    {
        // return whether current step is Summary step
        return m_currentStep.equals(RelocateSelectedVSSummaryPageBean.PAGE_NAME);
    }

    /**
     * Returns the launch properties collected when the task that was run.
     * 
     * @return the launch properties or an empty list.
     */
    public java.util.List<Property> getLaunchProperties()
    {
        // return collection of launch properties
        return m_properties;
    }

    /**
     * Sets the launch properties collected when the task that was run.
     * 
     * @param properties
     *            the launch properties or an empty list.
     */
    public void setLaunchProperties(java.util.List<Property> properties)
    {
        // Only the reference is stored, so later changes to the caller's list show here. Passing
        // null replaces the empty default list with null.
        m_properties = properties;
    }

    /**
     * Adds the wizard steps to the steps model
     */
    public void reset()
    {

        // add individual pages
        m_stepsModel.addSteps(m_steps);
    }

    /**
     * We are closing the wizard but need to cancel any plan that might still be around.
     */
    public void destroy()
    {
        // Closing the wizard cancels any plan still pending, so an evacuation plan is not left on
        // the server after the wizard is gone.
        Logger.entering();
        
        // Cancel any plan 
        cancelPlan();
        
        Logger.exiting();
    }

    /**
     * Cancel the plan.
     */
    private void cancelPlan()
    {
        // check if we have a plan to cancel
        if(m_planResult != null)
        {
            // pass work to cancelEvacuation
            Activator.getServerEnsembleManager().cancelEvacuation(m_vsOID.longValue(), m_planResult.getPlanId());
            // Clearing the plan means each plan is cancelled at most once; a second destroy finds
            // nothing to cancel.
            m_planResult = null;
        }
    }

    /**
     * Set the plan
     * 
     * @param vsOID
     *            - OID of the virtual server
     * @param planResult
     *            - result of the plan
     */
    public void setPlanInfo(Long vsOID, PlanResult planResult)
    {
        // Both values are stored together. Whenever a plan is set, cancelPlan unboxes the OID, so
        // a null vsOID with a non-null planResult would throw NullPointerException there.
        m_vsOID = vsOID;
        m_planResult = planResult;
    }

    /**
     * Finish action for the relocate selected VS wizard.
     */
    protected boolean finish()
    {
        // If okAction throws, wizardRendered stays true and the wizard remains shown. Otherwise
        // finish always reports success.
        Logger.entering();

        // execute the finish action
        RelocateSelectedVSBean.getInstance().okAction();

        // update boolean to prevent wizard from appearing
        wizardRendered = false;
        Logger.exiting();
        // return true if finish succeeded
        return true;
    }

    /**
     * Cancel the wizard
     * 
     * @return the string outcome to display the ims console page
     */
    public String cancelAction()
    {
        // The relocation bean handles its cancel first. The base class outcome is then returned
        // unchanged.
        Logger.entering();
        RelocateSelectedVSBean.getInstance().cancelAction();
        Logger.exiting();
        return super.cancelAction();
    }

    /**
     * Yes action for cancel wizard, closes the wizard
     * 
     * @return null
     */
    protected String yesAction()
    {
        // A null outcome keeps JSF on the current view; the wizard is closed by close() rather
        // than by navigation.
        close();
        return null;
    }

    /**
     * Implements abstract method defined in CommonWizardStateMachine.
     */
    protected void performPreProcessing(String stateName)
    {
    }

    /**
     * Implements abstract method defined in CommonWizardStateMachine.
     */
    protected void performPostProcessing(String stateName)
    {
    }

    /**
     * Return the wizard title
     * 
     * @return the title of the wizard
     */
    public String getWizardTitle()
    {
        return ImageConsoleStringFetcher.getString("RELOCATE_SELECTED_VS_TITLE");
    }

    /**
     * Specifies the action that needs to be performed when "finish" button is pressed. It's actual implementation is
     * provided elsewhere.
     */
    protected void doFinishAction() throws MessageException
    {
    }

    /**
     * Resets the wizard and the states
     */
    public void resetWizard()
    {
        // The base reset runs first, so the current step is back at the start before the welcome
        // check. The constructor also calls this, so a user who turned off the welcome page starts
        // on the target step.
        super.resetWizard();
        RelocateSelectedVSWelcomePageBean welcomeBean = RelocateSelectedVSWelcomePageBean.getInstance();
        // skip welcome screen if configured to do so
        if(!welcomeBean.isShowWelcome())
        {
            nextAction();
        }
    }

    /**
     * @return the value of the close button.
     */
    public String getCloseLabel()
    {
        return ImageConsoleStringFetcher.getString("CLOSE_LABEL", ImageLocale.current());
    }

    /**
     * Sets the rendered flag to the specified value
     * 
     * @param wizardRendered
     *            wizard rendered flag.
     */
    public void setWizardRendered(boolean wizardRendered)
    {
        this.wizardRendered = wizardRendered;
    }

    /**
     * Returns the rendered flag.
     * 
     * @return the rendered flag.
     */
    public boolean isWizardRendered()
    {
        return wizardRendered;
    }

    /**
     * This method will force a closePortlet call when triggered.
     * 
     * @param event
     *            action event.
     */
    public void onWizardClose(ActionEvent event)
    {
        JSFUtils.closePortlet();
    }

    /**
     * This method returns the 'DefaultAjaxRefreshSubmitOnStart' string.
     * 
     * @return the 'DefaultAjaxRefreshSubmitOnStart' string.
     */
    public String getDefaultAjaxRefreshSubmitOnStart()
    {
        return UIFacesUtils.getDefaultAjaxRefreshSubmitOnStart();
    }

    /**
     * This method returns the 'DefaultAjaxRefreshSubmitOnComplete' string.
     * 
     * @return the 'DefaultAjaxRefreshSubmitOnComplete' string.
     */
    public String getDefaultAjaxRefreshSubmitOnComplete()
    {
        return UIFacesUtils.getDefaultAjaxRefreshSubmitOnComplete();
    }

    /**
     * This method returns the 'DefaultAjaxRefreshSubmitOnError' string.
     * 
     * @return the 'DefaultAjaxRefreshSubmitOnError' string.
     */
    public String getDefaultAjaxRefreshSubmitOnError()
    {
        return UIFacesUtils.getDefaultAjaxRefreshSubmitOnError();
    }

    /**
     * The Finish button is also disabled if the plan failed or had an error.
     */
    public boolean isFinishDisabled()
    {
        // This only adds conditions. A plan failure or plan error can disable Finish but never
        // re-enable it once the base class has disabled it.
        boolean isDisabled = super.isFinishDisabled();
        // check if super already disabled, no need to perform these tests if it already is
        if(!isDisabled)
        {
            // Get the bean and check if we have a plan failure or plan error
            RelocateSelectedVSBean relocateBean = RelocateSelectedVSBean.getInstance();
            if(relocateBean.isPlanFail() || relocateBean.isPlanError())
            {
                isDisabled = true;
            }
        }
        return isDisabled;
    }
    
}

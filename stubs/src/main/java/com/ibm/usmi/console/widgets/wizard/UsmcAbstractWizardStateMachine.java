/*
 * Stand-in for the console framework's wizard state machine: it moves between the steps of the
 * steps model on Next and Back (leaving a step only when its validation allows a page change),
 * finishes when the current step allows completion, and starts again on Cancel.
 */
package com.ibm.usmi.console.widgets.wizard;

import com.ibm.sysmgmt.utils.ISession;
import com.ibm.sysmgmt.utils.MessageException;
import com.ibm.usmi.console.faces.model.IWizardPage;
import com.ibm.usmi.console.faces.model.PageStatus;
import com.ibm.usmi.console.utils.ConsoleSession;
import com.ibm.usmi.console.utils.ConsoleThreadContext;

import javax.faces.context.FacesContext;
import javax.portlet.PortletSession;

public abstract class UsmcAbstractWizardStateMachine {

    protected WizardStepsModel m_stepsModel = new WizardStepsModel();

    /** The page name of the current step. */
    protected String m_currentStep;

    private boolean m_finished;

    /** Puts the wizard's steps into the steps model. */
    protected abstract void reset();

    /** Does the wizard's work; true when it is done. */
    protected abstract boolean finish();

    /** Called before a step is shown, while the current step is still the one being left. */
    protected void performPreProcessing(String stepName) {
    }

    /** Called after the user leaves a step. */
    protected void performPostProcessing(String stepName) {
    }

    public String getCurrentStep() {
        return m_currentStep;
    }

    public void setCurrentStep(String step) {
        m_currentStep = step;
    }

    /** The portlet session of the current request, or null. */
    public PortletSession getPortletSession() {
        FacesContext context = FacesContext.getCurrentInstance();
        Object session = context == null ? null : context.getExternalContext().getSession(true);
        return session instanceof PortletSession ? (PortletSession) session : null;
    }

    /** The console session of the current request, or null outside a request. */
    public ISession getSession() {
        try {
            return ConsoleSession.getSession(ConsoleThreadContext.getCurrent().getPortletRequest());
        } catch (MessageException e) {
            return null;
        }
    }

    public WizardStepsModel getStepsModel() {
        return m_stepsModel;
    }

    /** Back to the first step of a freshly built steps model. */
    public void resetWizard() {
        m_stepsModel.reset();
        reset();
        m_finished = false;
        m_currentStep = null;
        show(m_stepsModel.getVisibleStep(null, 1));
    }

    public String nextAction() {
        move(1);
        return null;
    }

    public String backAction() {
        move(-1);
        return null;
    }

    public String finishAction() {
        IWizardPage current = m_stepsModel.getStep(m_currentStep);
        PageStatus status = current == null ? PageStatus.VALID : current.validate(true);
        if (status != null && !status.isAllowCompletion()) {
            return null;
        }
        m_finished = finish();
        return "";
    }

    public String cancelAction() {
        resetWizard();
        return "";
    }

    public boolean isNextDisabled() {
        return m_stepsModel.getVisibleStep(m_currentStep, 1) == null;
    }

    public boolean isBackDisabled() {
        return m_stepsModel.getVisibleStep(m_currentStep, -1) == null;
    }

    public boolean isFinishDisabled() {
        return m_finished;
    }

    public boolean isFinished() {
        return m_finished;
    }

    public void destroy() {
        m_stepsModel.reset();
        m_currentStep = null;
    }

    private void move(int direction) {
        IWizardPage current = m_stepsModel.getStep(m_currentStep);
        if (current != null) {
            PageStatus status = current.validate(direction > 0);
            if (direction > 0 && status != null && !status.isAllowPageChange()) {
                return;
            }
            current.performPostProcessing();
            performPostProcessing(m_currentStep);
        }
        String target = m_stepsModel.getVisibleStep(m_currentStep, direction);
        if (target != null) {
            performPreProcessing(target);
            // the hook may have rebuilt the steps: take the step again from the model
            target = m_stepsModel.getVisibleStep(m_currentStep, direction);
        }
        if (target != null) {
            show(target);
        }
    }

    private void show(String step) {
        m_currentStep = step;
        IWizardPage page = m_stepsModel.getStep(step);
        if (page != null) {
            page.performPreProcessing();
        }
    }
}

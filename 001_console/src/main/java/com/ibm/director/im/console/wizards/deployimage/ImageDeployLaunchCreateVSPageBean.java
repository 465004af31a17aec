package com.ibm.director.im.console.wizards.deployimage;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.wizards.CommonWizardPageBean;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.faces.model.PageStatus;
import com.ibm.usmi.console.faces.utils.UIFacesUtils;
import com.ibm.usmi.console.navigator.model.ext.UsmiService;
import com.ibm.usmi.console.utils.ConsoleThreadContext;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.usmi.services.task.ITask;
import com.ibm.usmi.services.task.ITaskService;
import com.ibm.usmi.services.task.IUserInterfaceActivationContext;

import java.util.List;

import javax.faces.context.FacesContext;

/**
 * Provides support for the IM Console Deploy Virtual Appliance to Existing Server wizard page. This page provides a way to
 * launch the create VS wizard from within a wizard.
 */
@Copyright("\n\nLicensed Materials - Property of Acme Systems\n\n" 
        + "(C) Copyright Acme Systems 2009, 2011 All Rights Reserved.\n\n"
        + "US Government Users Restricted Rights - Use, duplication or\n"
        + "disclosure restricted by GSA ADP Schedule Contract with\n"
        + "Acme Systems.\n\n\n")

public class ImageDeployLaunchCreateVSPageBean extends CommonWizardPageBean
        {

    /** the name used to locate this page via the wizard navigation buttons */
    protected static final String PAGE_NAME = "imageDeployLaunchCreateVSPage";
    
    /**
     * Id of the create-virtual-server task in the task service. If it is not registered,
     * doLaunchAction only logs and the user sees no message.
     */
    private static final String CREATEVS_TASK_ID = "com.ibm.director.vsm.console.VSMISCPageTask_VSMUITASK_CREATEVS_TITLE";
    
    /** {@inheritDoc} */
    @Override
    public String getPageName()
        {
        return PAGE_NAME;
        }

    /** {@inheritDoc} */
    @Override
    public boolean isHidden()
        {
        return false;
        }

    /** {@inheritDoc} */
    @Override
    public void performPostProcessing()
        {
        clearAllErrorMessages();
        }

    /** {@inheritDoc} */
    public void performPreProcessing()
        {
        // Clears errors and submitted form values when entering the page, so input from an earlier
        // visit is not shown again.
        clearAllErrorMessages();

        UIFacesUtils.clearSubmittedValues(FacesContext.
                getCurrentInstance().getViewRoot());       
        }

    /** {@inheritDoc} */
    @Override
    public void reset()
        {
        }

    /** {@inheritDoc} */
    @Override
    public PageStatus validate(boolean isValidate)
        {
        // The page has no input of its own, so moving past it is always allowed.
        return PageStatus.VALID;
        }

    /**
     * @return the instance of this class.
     */
    public static ImageDeployLaunchCreateVSPageBean getInstance()
        {
        FacesContext fc = FacesContext.getCurrentInstance();
        return (ImageDeployLaunchCreateVSPageBean)fc.getApplication().
            createValueBinding("#{imageDeployLaunchCreateVSPageBean}").
                getValue(fc);  
        }
    
    /** {@inheritDoc} */
    public String getWizardDescription()
        {
        return getNLSString("LABEL_DESCRIPTION_IMAGE_DEPLOY_WIZARD_PAGE_LAUNCH_CREATE_VS");
        }

    /** {@inheritDoc} */
    public String getWizardTOCTitle()
        {
        return getNLSString("LABEL_TOC_TITLE_IMAGE_DEPLOY_WIZARD_PAGE_LAUNCH_CREATE_VS");
        }

    /** {@inheritDoc} */
    public String getWizardTitle()
        {
        return getNLSString("LABEL_TITLE_IMAGE_DEPLOY_WIZARD_PAGE_LAUNCH_CREATE_VS");
        }
    
    /**
     * Action method for when the user clicks on the Launch button in JSF.
     * @return an empty String. The user stays on the same page.
     */
    
    public String doLaunchAction()
        {
        Logger.entering();
        
        // Launches the task using the activation context stored in the portlet session. The method
        // returns "" so JSF keeps the user on this page.
        ITaskService taskService = UsmiService.Task;
        ITask task = taskService.getByTaskID(CREATEVS_TASK_ID);
        if (task != null)
            {
            // Get the activation context information from the session (i.e. "target") and pass it to
            // the task when activating.
            List<IManageableElement> targets = null;
            IManageableElement element = null;
            IUserInterfaceActivationContext activationContext = 
                (IUserInterfaceActivationContext)getPortletSession().
                    getAttribute("ACTIVATION_CONTEXT_KEY");
            // Without an activation context, both element and targets stay null and the task is
            // activated with no target.
            if ( activationContext != null )
                {
                targets = activationContext.getTargets();
                element = activationContext.getTargetContext();
                }
            
            try
                {
                taskService.activateTask(task, element, targets);
                }
            catch (Exception e)
                {
                // A launch failure shows the generic error-log message, and the user stays on the
                // page.
                String msg = ImageConsoleStringFetcher.getString("UnexpectedErrorGotoErrorLog",
                        ConsoleThreadContext.getCurrent().getLocale());
                
                Logger.severe("Displaying message to screen '" + msg
                        + "' because of following exception:");
                Logger.throwing(e);
                
                displayTMSMessage("UnexpectedErrorGotoErrorLog");
                }
            }
        else
            {
            Logger.severe("Task " + CREATEVS_TASK_ID + " not found.");
            }
        
        
        Logger.exiting();
        
        return "";
        }
    
    
}

/*
 * Backs the image activation page of the capture wizard. getKnownParameters advertises one boolean
 * parameter, ID 262, for action 17, and loadDataFromCapabilityObject reads that parameter back
 * from the capability to decide whether the page shows. The install checkbox binds to checkboxVal
 * through isInstallBoxChecked and setInstallBoxChecked. save copies checkboxVal into the loaded
 * parameter, and validate and getSettingsFromBean then pass that parameter on. The page stays
 * hidden until a loaded parameter is ACTIVE.
 */
package com.ibm.director.im.console.wizards.captureimage;

import com.ibm.director.im.console.utils.GenericUIBean;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterBoolean;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.ThreadContextService;
import com.ibm.usmi.console.faces.model.PageStatus;
import com.ibm.usmi.console.navigator.model.INavGuiService;
import com.ibm.usmi.console.navigator.model.INavHelpId;
import com.ibm.usmi.console.navigator.model.NavHelpIdService;
import com.ibm.usmi.console.widgets.UIUsmcForm;

import java.util.List;
import java.util.Vector;

import javax.faces.context.FacesContext;
import javax.faces.event.AbortProcessingException;
import javax.faces.event.ActionEvent;

/**
 * The bean for the Image Activation Page of the Image Capture wizard. 
 * 
 */
@Copyright(
           "\n" +
           "\n" +
           "Licensed Materials - Property of IBM\n" +
           "\n" +
           "(C) Copyright IBM Corp. 2011 All Rights Reserved.\n" +
           "\n" +
           "US Government Users Restricted Rights - Use, duplication or\n" +
           "disclosure restricted by GSA ADP Schedule Contract with\n" +
           "IBM Corp.\n" +
           "\n" +
           "\n" +
           "\n")
public class ImageCaptureImageActivationPageBean extends GenericUIBean
{
    /**
     * Page name
     */
    public static final String PAGE_NAME = "imageCaptureImageActivationPage";
    
    /**
     * Id for help topic
     */
    private static final String LEARN_MORE_ID = "com.ibm.director.im.console.wizards.captureimage.ImageActivation";
    
    /**
     * Parameter for the install checkbox 
     */
    private ParameterBoolean checkboxParam = null;
    
    /**
     * Visibility for the install checkbox
     */
    private Parameter.Visible checkboxVis = Parameter.Visible.NOT_SUPPORTED;
    
    /**
     * Value for the install checkbox
     */
    private boolean checkboxVal = false;
    
    /**
     * Hide value for this page
     */
    private boolean hidden = true;
    
    @Override
    public String getWizardTitle()
    {
        return ImageConsoleStringFetcher.getString("CaptureWizardImageActivationPageTitle");
    }
    
    @Override
    public String getWizardTOCTitle()
    {
        return ImageConsoleStringFetcher.getString("CaptureWizardImageActivationPageTitle");
    }
    
    @Override
    public String getWizardDescription()
    {
        return ImageConsoleStringFetcher.getString("CaptureWizardImageActivationPageDescription");
    }
    
    @Override
    public String getPageName()
    {
        return PAGE_NAME;
    }
  
    /**
     * The list holds the checkbox parameter only when one was loaded and its own visibility is not
     * NOT_SUPPORTED; otherwise it is empty and this page contributes nothing to the capability.
     */
    @Override
    public List<Parameter> getSettingsFromBean()
    {
        List<Parameter> parameters = new Vector<Parameter>();
        
        if (checkboxParam != null && checkboxParam.getVisibility() != Parameter.Visible.NOT_SUPPORTED)
        {
        	parameters.add(checkboxParam);
        }
        return parameters;
    }
    
    @Override
    public PageStatus validate(boolean displayMessages)
    {
        // The two text parameters name the kind of check and the page being checked; here they
        // become "PAGE" and "IMAGE_ACTIVATION_PAGE".
        ParameterText validationType = new ParameterText(285, "validation type", "validation type");
        ParameterText pageToBeValidated = new ParameterText(286, "requesting Page", "requesting page");
        // save runs first so the parameter carries the user's latest checkbox value before the
        // page is checked.
        save();
        validationType.setValue("PAGE");
        pageToBeValidated.setValue(getPageToBeValidatedID());
        // The two trailing arguments are passed as null; a false result gives ERROR, anything else
        // gives VALID.
        boolean isValid = validateToResourceFeature(validationType, pageToBeValidated, null, null);
        if(!isValid)
        {
            return PageStatus.ERROR;
        }
        
        return PageStatus.VALID;
    }
    
    @Override
    public void save()
    {
        // With no loaded parameter there is nothing to write to, so the checkbox value lives only
        // in checkboxVal.
        if (checkboxParam != null)
        {
            checkboxParam.setValue(checkboxVal);
        }
    }
    
    @Override
    public boolean isHidden()
    {
        // hidden starts true and changes only in loadDataFromCapabilityObject, so the page stays
        // hidden until a capability with an ACTIVE parameter 262 is loaded.
        return hidden;
    }
    
    /**
     * Gets the one and only instance of ImageCaptureImageActivationPageBean
     * 
     * @return The one and only instance of ImageCaptureImageActivationPageBean
     */
    public static ImageCaptureImageActivationPageBean getInstance()
    {
        // Resolves the managed bean by its EL name through the current FacesContext, so a JSF
        // request must be in progress.
        FacesContext fcontext = FacesContext.getCurrentInstance();
        return (ImageCaptureImageActivationPageBean)fcontext.getApplication().
                createValueBinding("#{imageCaptureImageActivationPageBean}").getValue(fcontext);
    }
    
    public ParameterList getKnownParameters(int action)
    {
        ParameterList parmList = null;
        
        // Only action 17 builds a list; every other action returns null.
        switch(action)
        {
            case 17:
                // Create the parameters.
                Parameter[] parms = new Parameter[1];
                parms[0] = new ParameterBoolean(262, "Image Activation", "Image Activation");
                parmList = new ParameterList("CaptureImageActivationBean", parms);
                break;
            default:
                break;
        }
        
        return parmList;
    }
    
    /**
     * Values loaded here are kept in this instance of the bean.
     */
    @Override
    public void loadDataFromCapabilityObject(Capability capability)
    {
        ParameterList knownParms = capability.getKnownParameterList();
        // The cast relies on ID 262 holding a ParameterBoolean, the same type getKnownParameters
        // declares for it.
        checkboxParam = (ParameterBoolean) knownParms.getParameter(262);
        
        // Only an ACTIVE parameter shows the page and copies its value and visibility. Any other
        // case hides the page and resets checkboxVis and checkboxVal.
        if (checkboxParam != null && checkboxParam.getVisibility() == Parameter.Visible.ACTIVE)
        {
            // Because the branch requires ACTIVE, checkboxVis is always ACTIVE here.
            checkboxVis = checkboxParam.getVisibility(); 
            checkboxVal = checkboxParam.getValue();
            hidden = false;
        }
        else
        {
            checkboxVis = Parameter.Visible.NOT_SUPPORTED;
            checkboxVal = false;
            hidden = true;
        }
    }
    
    public boolean isInstallCheckboxDisabled()
    {
        // After any load checkboxVis is either ACTIVE or NOT_SUPPORTED, and before a load it is
        // NOT_SUPPORTED, so the checkbox is disabled exactly when the page is hidden.
        return (checkboxVis == Parameter.Visible.NOT_SUPPORTED);
    }
   
    public boolean isInstallBoxChecked()
    {
        return checkboxVal;
    }
    
    public void setInstallBoxChecked(boolean val)
    {
        // Called by JSF when the form is submitted; the value reaches the parameter only when save
        // runs.
        checkboxVal = val;
    }
    
    /**
     * Return the target action for a learn more link. 
     * 
     * @return The target action.
     */
    public String getLearnMoreLinkTargetAction()
    {
        return UIUsmcForm.getJavaScriptContainerClientId();
    }
    
    /**
     * Handle the learn more help link selection.
     * 
     * @param event The action event.
     */
    public void learnMoreLinkHandler(ActionEvent event) throws AbortProcessingException
    {
        // Looks up the help topic registered under LEARN_MORE_ID, then launches it through the
        // INavGuiService stored as an attribute on the current thread's context.
        INavHelpId helpId = NavHelpIdService.getInstance().getTaskHelpId(LEARN_MORE_ID);
        // Grab an instance to INavGuiService and launch the help.
        INavGuiService guiService = (INavGuiService)ThreadContextService.getCurrent().getAttribute(INavGuiService.class.getName());
        guiService.launchHelp(helpId);
    }

    @Override
    protected String getPageToBeValidatedID()
    {
        // This ID is the value validate sends as the page to be checked.
        return "IMAGE_ACTIVATION_PAGE";
    }
}

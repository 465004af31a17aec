/*
 * Backs an optional deploy-wizard substep with one checkbox that chooses whether the virtual
 * appliance is deployed as a linked clone. loadDataFromCapabilityObject must run first: from
 * capability 1001 it keeps the boolean parameter with id 241, its visibility and its default
 * value, and it shows the page only when that parameter is supported. The checkbox value stays in
 * linkedCloneValue until setParms copies it into the kept parameter, during post-processing and
 * validation. getSettingsFromBean then hands that parameter back to the wizard, and validate
 * checks it through validateToResourceFeature under the page id LINKED_CLONE_PAGE.
 */
package com.ibm.director.im.console.wizards.deployimage;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.utils.GenericUIBean;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterBoolean;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.IThreadContext;
import com.ibm.sysmgmt.utils.ThreadContextService;
import com.ibm.usmi.console.faces.model.IWizardSubstepPage;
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

@Copyright("\n\nLicensed Materials - Property of Acme Systems\n\n" + "(C) Copyright Acme Systems 2009, 2011 All Rights Reserved.\n\n"
        + "US Government Users Restricted Rights - Use, duplication or\n" + "disclosure restricted by GSA ADP Schedule Contract with\n"
        + "Acme Systems.\n\n\n")

public class ImageDeployLinkedClonePageBean extends GenericUIBean implements IWizardSubstepPage
    {

    public static final String PAGE_NAME = "imageDeployLinkedClonePageBean";

    /**
     * Key that learnMoreLinkHandler passes to NavHelpIdService to find this page's help topic.
     */
    private static final String LEARN_MORE_HELP_ID = "com.ibm.director.im.console.wizards.deployimage.ImageDeployLinkedClonePageBean";
    
    /**
     * Starts true, so the page stays hidden until loadDataFromCapabilityObject finds a supported
     * linked clone parameter.
     */
    private boolean m_bIsHidden = true;
    
    /**
     * Checkbox state bound to the view; it reaches the capability parameter only through setParms.
     */
    private boolean linkedCloneValue;
    private ParameterBoolean m_linkedCloneParm = null;
    /**
     * Starts at NOT_SUPPORTED, so isLinkedCloneCheckBoxDisabled reports true until a supported
     * parameter is loaded.
     */
    private Parameter.Visible linkedCloneVisibility = Parameter.Visible.NOT_SUPPORTED;

    public ImageDeployLinkedClonePageBean()
        {
        }

    @Override
    public String getWizardDescription()
        {
        return ImageConsoleStringFetcher.getString("LinkedClonePageBeanDescription", ImageLocale.current());
        }

    @Override
    public String getWizardTOCTitle()
        {
        return ImageConsoleStringFetcher.getString("LinkedClonePageBeanTitle", ImageLocale.current());
        }

    @Override
    public String getWizardTitle()
        {
        return ImageConsoleStringFetcher.getString("LinkedClonePageBeanTitle", ImageLocale.current());
        }

    @Override
    public String getPageName()
        {
        return PAGE_NAME;
        }

    @Override
    public ParameterList getKnownParameters(int action)
        {
        Logger.entering();
        
        Parameter[] parms = new Parameter[1];
        // Each call builds a new one-entry list that describes the parameter with id 241, the same
        // id loadDataFromCapabilityObject reads back from the capability.
        parms[0] = new ParameterBoolean(241,
                "PARAM_LINKED_CLONE", "Linked clone parameter"); //NON-NLS-1$
        ParameterList parmList = new ParameterList(parms);
        
        Logger.exiting();
        
        return parmList;
        }

    public String getCheckBoxLabel()
        {
        return "Deploy virtual appliance as a linked clone";
        }

    public void setLinkedCloneChecked(boolean val)
        {
        this.linkedCloneValue = val;
        }
    
    public boolean isLinkedCloneChecked()
        {
        return this.linkedCloneValue;
        }

    private void setParms()
        {
        // Writes the user's choice into the parameter object kept from the capability, so
        // getSettingsFromBean and the validators see it; m_linkedCloneParm must already be set by
        // loadDataFromCapabilityObject.
        m_linkedCloneParm.setValue(this.linkedCloneValue);
        }
    
    @Override
    public void performPostProcessing()
        {
        // The parent's post-processing runs first, then the checkbox value is pushed into the
        // parameter.
        super.performPostProcessing();
        setParms();
        }

    /**
     * {@inheritDoc}
     */
    @Override
    public void reset()
        {
        }

    /**
     * 
     * @return the instance of this class.
     */
    public static ImageDeployLinkedClonePageBean getInstance()
        {
        FacesContext fc = FacesContext.getCurrentInstance();
        return (ImageDeployLinkedClonePageBean)fc.getApplication().
            createValueBinding("#{imageDeployLinkedClonePageBean}").
                getValue(fc);  
        }
    
    /**
     * The page stays hidden unless the capability data loaded by loadDataFromCapabilityObject
     * shows that the linked clone parameter is supported.
     */
    @Override
    public boolean isHidden()
        {
        return m_bIsHidden;
        }

    @Override
    public void setHidden(boolean hidden)
        {
        this.m_bIsHidden = hidden;
        }

    /**
     * Returns the client id of the form's JavaScript container, which serves as the target for the
     * doCustomAction call made by the Learn More link.
     */
    public String getLearnMoreLinkTargetAction()
        {
        // make target be container for the javascript method doCustomAction.
        return UIUsmcForm.getJavaScriptContainerClientId();
        }

    /**
     * Handles the user clicking on the Learn More link.
     * 
     * @param e the event
     * 
     * @throws AbortProcessingException should never be thrown
     */
    public void learnMoreLinkHandler(ActionEvent e) throws AbortProcessingException
        {
        // Look up the help id for this page.
        INavHelpId helpId = NavHelpIdService.
            getInstance().getTaskHelpId(LEARN_MORE_HELP_ID); 
        
        // Get the navigation GUI service so we can ask it to launch the correct help
        IThreadContext tcs = ThreadContextService.getCurrent();
        // The navigation GUI service is read from the current thread context, stored under its
        // interface's class name.
        INavGuiService guiService = 
            (INavGuiService)tcs.getAttribute(INavGuiService.class.getName());
        
        // Now launch the help.
        guiService.launchHelp(helpId);
        }

    @Override
    public void loadDataFromCapabilityObject(Capability capability)
        {
        Logger.entering();
        
            // Only capability 1001 is handled; for any other capability every field, including the
            // hidden flag, keeps its value.
            if (capability.getId() == 1001)
                {
                ParameterList knownParms = capability.getKnownParameterList();
                m_linkedCloneParm = (ParameterBoolean)knownParms.getParameter(241);
                // For example, if the parameter is missing or marked NOT_SUPPORTED, the page is
                // hidden and its visibility stays at the old value; otherwise the visibility and
                // default value are copied and the page is shown.
                if (m_linkedCloneParm == null || m_linkedCloneParm.getVisibility() == Parameter.Visible.NOT_SUPPORTED)
                    {
                    m_bIsHidden = true;
                    }
                else
                    {
                    linkedCloneVisibility = m_linkedCloneParm.getVisibility();
                    setLinkedCloneChecked(m_linkedCloneParm.getValue());
                    m_bIsHidden = false;
                    }
                }
            
            Logger.exiting();
        }

    @Override
    public List<Parameter> getSettingsFromBean()
        {
        List<Parameter> parameters = new Vector<Parameter>();
        // When the parameter is unsupported, the list comes back empty, so the wizard submits no
        // linked clone setting.
        if (m_linkedCloneParm != null && m_linkedCloneParm.getVisibility() != Parameter.Visible.NOT_SUPPORTED)
            {
            parameters.add(m_linkedCloneParm);
            }
        return parameters;
        }

    /**
     * This page never ends the substep sequence.
     */
    public boolean isLastSubstep()
        {
        return false;
        }
    
    public boolean isLinkedCloneCheckBoxDisabled()
        {
        if (linkedCloneVisibility == Parameter.Visible.NOT_SUPPORTED)
            {
            return Boolean.TRUE;
            }
        else
            {
            return Boolean.FALSE;
            }
        }
    
    @Override
    public PageStatus validate(boolean isValidate)
        {
        ParameterText validationType = new ParameterText(285, "validation type", "validation type");
        ParameterText pageToBeValidated = new ParameterText(286, "requesting Page",
                "requesting page");

        // The current checkbox value is copied in before validation, so both checks judge what the
        // user chose.
        setParms();
        boolean isValid;
        
        // Validation runs in two stages, field and then page, and returns at the first failure.
        // For example, if the field check fails, ERROR comes back and the page check is never
        // made.
        if (m_linkedCloneParm.isValidationRequired())
            {
            // Validate the field associated with this page, if validation is required.
            validationType.setValue("FIELD");
            pageToBeValidated.setValue(getPageToBeValidatedID());
            isValid = validateToResourceFeature(validationType, pageToBeValidated, m_linkedCloneParm, null);
            if (!isValid)
                return PageStatus.ERROR;
            }
        
        // Validate the page.
        validationType.setValue("PAGE");
        pageToBeValidated.setValue(getPageToBeValidatedID());
        // The page-level check passes no parameter, so it judges the page as a whole rather than
        // one field.
        isValid = validateToResourceFeature(validationType, pageToBeValidated, null, null);
        if (!isValid)
            return PageStatus.ERROR;
        
        return PageStatus.VALID;
        }

    /**
     * Retrieve the page name for use with the validateToResourceFeature...
     * 
     * @return the page name.
     */
    @Override
    protected String getPageToBeValidatedID()
        {
        // Unlike the images page, which picks between two ids, this page always reports the same
        // fixed id to the resource validation.
        String pageToBeValidated = "LINKED_CLONE_PAGE";
        
        return pageToBeValidated;
        }
    
    } // class

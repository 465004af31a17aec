package com.ibm.director.im.console.wizards.deployimage;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.beans.IMConsoleDeployImageBean;
import com.ibm.director.im.console.utils.GenericUIBean;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.director.im.console.wizards.CommonSummaryTableNode;
import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterBoolean;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.ThreadContextService;
import com.ibm.usmi.console.faces.model.IWizardSubstepPage;
import com.ibm.usmi.console.faces.model.PageStatus;
import com.ibm.usmi.console.navigator.model.INavGuiService;
import com.ibm.usmi.console.navigator.model.INavHelpId;
import com.ibm.usmi.console.navigator.model.NavHelpIdService;
import com.ibm.usmi.console.widgets.UIUsmcForm;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.faces.context.FacesContext;
import javax.faces.event.AbortProcessingException;
import javax.faces.event.ActionEvent;

/**
 * Managed bean that defines the Suspend Resume page that is used in
 * the different wizard flows.
 */
@Copyright("\n\nLicensed Materials - Property of Sample Vendor\n\n" +
        "(C) Copyright Sample Vendor 2009, 2011 All Rights Reserved.\n\n" +
        "US Government Users Restricted Rights - Use, duplication or\n" +
        "disclosure restricted by GSA ADP Schedule Contract with\n" +
        "Sample Vendor.\n\n\n")
public class ImageDeploySuspendResumePageBean extends GenericUIBean
        implements IWizardSubstepPage
{
    /**
     * Must equal the bean name in the literal expression of getInstance.
     */
    public static final String PAGE_NAME = "imageDeploySuspendResumePageBean";
    /**
     * The fully qualified class name, which is the key looked up by getTaskHelpId.
     */
    private static final String LEARN_MORE_HELP_ID =
        "com.ibm.director.im.console.wizards.deployimage.ImageDeploySuspendResumePageBean";
    /**
     * The page stays hidden until the capability reports a supported parameter 302.
     */
    private boolean m_bIsHidden = true;
    private boolean suspendResumeValue;
    private ParameterBoolean m_suspendResumeParm = null;
    /**
     * Starts NOT_SUPPORTED, so the checkbox is disabled until loadDataFromCapabilityObject records
     * the real visibility.
     */
    private Parameter.Visible suspendResumeVisibility =
        Parameter.Visible.NOT_SUPPORTED;


    /**
     * Constructor
     */
    public ImageDeploySuspendResumePageBean()
    {
    }


    /**
     * Returns the page description
     *
     * @return String that is the page description
     */
    public String getWizardDescription()
    {
        return ImageConsoleStringFetcher.getString(
                "SuspendResumePageBeanDescription",
                ImageLocale.current());
    }


    /**
     * Returns the table of contents title
     *
     * @return String that is the table of contents title
     */
    public String getWizardTOCTitle()
    {
        return ImageConsoleStringFetcher.getString(
                "SuspendResumePageBeanTitle",
                ImageLocale.current());
    }


    /**
     * Returns the page title
     *
     * @return String that is the page title
     */
    public String getWizardTitle()
    {
        return ImageConsoleStringFetcher.getString(
                "SuspendResumePageBeanTitle",
                ImageLocale.current());
    }


    /**
     * Returns a unique string identifying the name of the page
     *
     * @return String that is the page name
     */
    public String getPageName()
    {
        return PAGE_NAME;
    }


    /**
     * Returns the parameters known to this page.
     *
     * @return a parameter list containing the parameters known to this page
     */
    public ParameterList getKnownParameters(int action)
    {
        Logger.entering();

        Parameter[] parms = new Parameter[1];

        // ID 302 must match the ID read in loadDataFromCapabilityObject.
        parms[0] = new ParameterBoolean(302,
                "PARAM_SUSPEND_RESUME",
                "Suspend Resume parameter");
        ParameterList parmList = new ParameterList(parms);

        Logger.exiting();
        return parmList;
    }


    /**
     * Set the value of the suspend/resume field.
     */
    public void setSuspendResumeChecked(boolean val)
    {
        suspendResumeValue = val;
    }


    /**
     * Get the state of the suspend/resume field.
     *
     * @return boolean value
     */
    public boolean isSuspendResumeChecked()
    {
        return suspendResumeValue;
    }


    /**
     * Sets the suspend/resume parameter from the bean
     */
    private void setParms()
    {
        // Copies the checkbox state into the capability parameter. m_suspendResumeParm must
        // already be loaded: it stays null for pool targets and when the capability lacks 302.
        if (suspendResumeValue)
            m_suspendResumeParm.setValue(true);
        else
            m_suspendResumeParm.setValue(false);
    }


    /**
     * Method to perform operations after the user has entered the page
     */
    public void performPostProcessing()
    {
        super.performPostProcessing();
        // The superclass runs first, then the parameter is synced, so it carries the last checkbox
        // value before settings are gathered.
        setParms();
    }


    /**
     * Method to return an instance of this bean.
     *
     * @return an instance of this bean
     */
    public static ImageDeploySuspendResumePageBean getInstance()
    {
        FacesContext fc = FacesContext.getCurrentInstance();
        return (ImageDeploySuspendResumePageBean) fc.getApplication()
            .createValueBinding("#{imageDeploySuspendResumePageBean}")
            .getValue(fc);
    }


    /**
     * Check to see if this page should be hidden or visible
     *
     * @return boolean, true if the page should be hidden
     */
    public boolean isHidden()
    {
        return m_bIsHidden;
    }


    /**
     * Set the visibility of this page
     *
     * @param hidden boolean, the visibility of the page.
     */
    public void setHidden(boolean hidden)
    {
        m_bIsHidden = hidden;
    }


    /**
     * Updates the link target of the learn more link.
     *
     * @return String, the update link target of the learn more link.
     */
    public String getLearnMoreLinkTargetAction()
    {
        // The client ID of the JavaScript container is used as the target of the learn-more link.
        return UIUsmcForm.getJavaScriptContainerClientId();
    }


    /**
     * Launch contextual help for the selected learning mode task.
     *
     * @param e ActionEvent which triggered the action.
     */
    public void learnMoreLinkHandler(ActionEvent e)
                throws AbortProcessingException
    {
        INavHelpId helpId = NavHelpIdService.getInstance().getTaskHelpId(
                LEARN_MORE_HELP_ID);
        // The GUI service must be set as a thread-context attribute under its interface name, or
        // launchHelp is called on null.
        INavGuiService guiService = (INavGuiService)
            ThreadContextService.getCurrent().getAttribute(
                INavGuiService.class.getName());
        guiService.launchHelp(helpId);
    }


    /**
     * Method to load any needed data from the capability object to the bean.
     *
     * @param capability the capability object from which to load the data
     */
    public void loadDataFromCapabilityObject(Capability capability)
    {
        // check if the page is for Pool
        if(IMConsoleDeployImageBean.getInstance().isTargetSystemPool())
        {
            // For a pool target the page is hidden and parameter 302 is never read.
            setHidden(true);
            return;
        }
        ParameterList knownParms = capability.getKnownParameterList();
        m_suspendResumeParm = (ParameterBoolean) knownParms.getParameter
            (302);

        // Only a present, supported parameter shows the page. It also seeds the checkbox from the
        // capability value and records the visibility that enables the checkbox.
        if(m_suspendResumeParm != null && m_suspendResumeParm.getVisibility()
                != Parameter.Visible.NOT_SUPPORTED)
        {
            suspendResumeVisibility = m_suspendResumeParm.getVisibility();
            setSuspendResumeChecked(m_suspendResumeParm.getValue());
            m_bIsHidden = false;
        }
        else
        {
            // The visibility keeps its earlier value here, so the checkbox disabled state is not
            // reset.
            m_bIsHidden = true;
        }
        Logger.exiting();
    }


    /**
     * Returns the parameters to be passed back from this page.
     */
    public List<Parameter> getSettingsFromBean()
    {
        List<Parameter> parameters = new Vector<Parameter>();
        // The same test as in loadDataFromCapabilityObject, so an unsupported parameter is never
        // sent back.
        if ((m_suspendResumeParm != null) &&
                (m_suspendResumeParm.getVisibility() !=
                Parameter.Visible.NOT_SUPPORTED))
        {
            parameters.add(m_suspendResumeParm);
        }

        return parameters;
    }


    /**
     * This page is not the last substep in its wizard
     */
    public boolean isLastSubstep()
    {
        return false;
    }


    /**
     * Method to check if the suspend/resume checkbox is disabled or not
     *
     * @return The result that the checkbox is disabled if <code>true</code>.
     */
    public boolean isSuspendResumeCheckBoxDisabled()
    {
        // Any visibility other than NOT_SUPPORTED enables the checkbox.
        if (suspendResumeVisibility == Parameter.Visible.NOT_SUPPORTED)
            return true;
        return false;
    }


    /**
     * Operations to be performed to validate the page.
     * @return page status
     */
    public PageStatus validate(boolean isValidate)
    {
        ParameterText validationType =
            new ParameterText(285,
                              "validation type",
                              "validation type");
        ParameterText pageToBeValidated =
            new ParameterText(286,
                              "requesting Page",
                              "requesting page");
        // The checkbox value is synced first, so both validation calls see the current choice.
        setParms();

        // If the parameter requires it, first validate the field with
        // the resource feature, then validate the whole page.
        if(m_suspendResumeParm.isValidationRequired())
        {
            // Capability validation - field level validation
            validationType.setValue("FIELD");
            //request validation for this page
            pageToBeValidated.setValue(getPageToBeValidatedID());
            // Field-level check of this one parameter. A failure returns before the page-level
            // check runs.
            boolean isValid =
                validateToResourceFeature(validationType, pageToBeValidated,
                    m_suspendResumeParm, null);
            if(!isValid)
            {
                return PageStatus.ERROR;
            }
        }

        // Capability validation - Page level validation
        validationType.setValue("PAGE");
        //request validation for this page
        pageToBeValidated.setValue(getPageToBeValidatedID());

        //no need to pass any parameter.
        boolean isValid =
            validateToResourceFeature(validationType, pageToBeValidated,
                null,null);
        // The page-level result sets the status only when the field check passed or was not
        // required.
        if(!isValid)
        {
            return PageStatus.ERROR;
        }else {
            return PageStatus.VALID;
        }

    }


    /**
     * Need to define the string for back (to/from) resource feature
     *
     * @return unique id to be passed to differentiate the pages
     */
    protected String getPageToBeValidatedID()
    {
        // Sent as parameter 286 in both validation calls. The resource feature tells this page
        // apart by this exact string.
        return "SUSPEND_RESUME_PAGE";
    }


    /**
     * applicable for summary page
     *
     * @return list of data to be displayed on summary page
     */
    public List<CommonSummaryTableNode> getDetailsTableNodeSummary()
    {
        ArrayList<CommonSummaryTableNode> tableDetails =
            new ArrayList<CommonSummaryTableNode>();
        CommonSummaryTableNode node = null;
        // Three rows: an empty row, the title with its enabled or not-enabled text, and another
        // empty row.
        tableDetails.add(CommonSummaryTableNode.getEmptyRow());
        String enabledOrNot = "";
        if (this.suspendResumeValue)
        {
            enabledOrNot = ImageConsoleStringFetcher.getString(
                    "SuspendResumeSummaryEnabled");
        }
        else
        {
            enabledOrNot = ImageConsoleStringFetcher.getString(
                    "SuspendResumeSummaryNotEnabled");
        }
        node = new CommonSummaryTableNode(
                ImageConsoleStringFetcher.getString(
                        "SuspendResumeSummaryTitle",
                        ImageLocale.current()),
                enabledOrNot);
        tableDetails.add(node);
        tableDetails.add(CommonSummaryTableNode.getEmptyRow());

        return tableDetails;
    }
}

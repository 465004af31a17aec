package com.ibm.director.im.console.wizards.relocate;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.beans.RelocateSelectedVSBean;
import com.ibm.director.im.console.utils.GenericUIBean;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.director.im.console.utils.JSFUtils;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.ThreadContextService;
import com.ibm.usmi.console.faces.model.PageStatus;
import com.ibm.usmi.console.navigator.model.INavGuiService;
import com.ibm.usmi.console.navigator.model.INavHelpId;
import com.ibm.usmi.console.navigator.model.INavNode;
import com.ibm.usmi.console.navigator.model.NavHelpIdService;
import com.ibm.usmi.console.portlet.ErrorMessageHelper;
import com.ibm.usmi.console.widgets.UINavigator;
import com.ibm.usmi.console.widgets.UIUsmcForm;
import com.ibm.usmi.console.widgets.navigator.INavController;
import com.ibm.usmi.services.manageablecomponent.IManageableComponent;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.vmcontrol.ui.activator.Activator;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import javax.faces.context.FacesContext;
import javax.faces.event.AbortProcessingException;
import javax.faces.event.ActionEvent;
import javax.faces.event.ValueChangeEvent;

/**
 * This class manages the step where user chooses automatic relocation or selects a target host to relocate to.
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n\n" + "(C) Copyright IBM Corp. 2012 All Rights Reserved.\n\n"
        + "US Government Users Restricted Rights - Use, duplication or\n"
        + "disclosure restricted by GSA ADP Schedule Contract with\n"
        + "IBM Corp.\n\n\n")
public class RelocateSelectedVSTargetPageBean extends GenericUIBean
{

    /**
     * PAGE_NAME is the id of this page.
     */
    public static final String PAGE_NAME = "relocateSelectedVSWizardTargetPage";

    /**
     * BEAN_NAME is the name of this bean.
     */
    public static final String BEAN_NAME = "relocateSelectedVSTargetBean";

    /**
     * The AUTO_RELOCATE identifies that we auto relocate
     */
    private static final String AUTO_RELOCATE = "AUTO";

    /**
     * The MANUAL_RELOCATE identifies that we manual relocate
     */
    private static final String MANUAL_RELOCATE = "MANUAL";

    /**
     * This variable stores the choice user made in the property page
     */
    private String selectedRelocateOption = AUTO_RELOCATE;

    /**
     * This variable stores the flag to enable/disable systems table.
     */
    private boolean m_bEnableTargetTable = false;

    /**
     * This variable stores the OID of the host we manually relocate to
     */
    private Long hostOID = null;

    /**
     * Stores the targets selected by the user. We support only one selection in this wizard but requires list
     */
    private List<IManageableElement> m_selectedHost = null;

    /**
     * True if the manual selection needs to be disabled. When there are other hosts in the system pool, this would be
     * false. Otherwise this would be true.
     */
    private boolean m_bManualRadioButtonDisabled = false;

    /**
     * True if there are no hosts in the selected VS's system pool.
     */
    private boolean m_bNoHostsToRelocateTo = false;

    /**
     * The name of the virtual server being relocated
     */
    private String m_sVSName = "";

    /**
     * Whether this is first time showing Target Page
     */
    private boolean m_bFirstTime = true;

    /**
     * Help topic ID used by the Learn More link.
     */
    private static final String LEARN_MORE_HELP_ID = "com.ibm.director.im.console.wizards.relocate.RelocateSelectedVSTargetPageBean";

    /**
     * @return instance of this bean
     */
    public static RelocateSelectedVSTargetPageBean getInstance()
    {
        FacesContext fc = FacesContext.getCurrentInstance();

        // Resolved by BEAN_NAME through the faces value binding. The name must match the
        // configured managed bean.
        return (RelocateSelectedVSTargetPageBean) fc.getApplication().createValueBinding("#{" + BEAN_NAME + "}")
                .getValue(fc);
    }

    /**
     * @return name of this page
     */
    public String getPageName()
    {
        return PAGE_NAME;
    }

    /**
     * @return description of the wizard panel
     */
    public String getWizardDescription()
    {
        return ImageConsoleStringFetcher.getString("RELOCATE_SELECTED_VS_TARGET_PANEL_DESCRIPTION");
    }

    /**
     * @return title of the panel when selected from the TOC list
     */
    public String getWizardTOCTitle()
    {
        return ImageConsoleStringFetcher.getString("RELOCATE_SELECTED_VS_TARGET_PANEL_TITLE");
    }

    /**
     * @return title of the panel
     */
    public String getWizardTitle()
    {
        return ImageConsoleStringFetcher.getString("RELOCATE_SELECTED_VS_TARGET_PANEL_TITLE");
    }

    /**
     * @return hidden flag
     */
    public boolean isHidden()
    {
        return false;
    }

    /**
     * Implements abstract method defined in GenericUIBean. Hook to perform post processing of the step. Get the plan and
     * do any backend work we need to do.
     */
    public void performPostProcessing()
    {
        // First we need to determine based on user choice which of the two radio buttons is active
        // For AUTO_RELOCATE the host OID is null, however if manual chosen, we need the host selected
        if(getSelectedRelocateOption().equals(MANUAL_RELOCATE))
        {
            // Get the host OID of the selected node
            List<IManageableElement> hostList = getSelectedHost();
            // If manual relocation is chosen but nothing is selected, hostOID keeps its earlier
            // value, so a previous host or null is sent to getPlan.
            if(hostList != null && !hostList.isEmpty())
            {
                // Only the first selected host is used, since the wizard supports a single target.
                hostOID = hostList.get(0).getObjectID();
            }
        }
        else
        {
            // A null OID requests automatic relocation from getPlan.
            hostOID = null;
        }

        // We have the hostOID that we require - send it to the bean to get the plan
        RelocateSelectedVSBean.getInstance().getPlan(hostOID);
    }

    /**
     * Implements abstract method defined in GenericUIBean.
     */
    public void performPreProcessing()
    {
        // The virtual servers in the system pool...are they on different hosts
        if(RelocateSelectedVSBean.getInstance().hasOtherHostsInSystemPool())
        {
            // We need to enable the manual selection choice - not disabled. Default of false is ok
            setManualRadioButtonDisabled(false);
            // This flag drives validate: while it is true, the page is rejected on every attempt,
            // whichever option is selected.
            m_bNoHostsToRelocateTo = false;
        }
        else
        {
            // We need to disable the manual selection choice - disabled
            setManualRadioButtonDisabled(true);
            m_bNoHostsToRelocateTo = true;
            // Get the name of the VS
            Object[] args = new Object[1];
            // The first element must be the selected virtual server and an IManageableComponent.
            // An empty list throws IndexOutOfBoundsException here.
            List<IManageableElement> targets = RelocateSelectedVSBean.getInstance().getTargets();
            // First element will be the selected virtual server
            IManageableComponent vs = (IManageableComponent) targets.get(0);
            // The name is kept so that validate can repeat the same message without looking up the
            // virtual server again.
            m_sVSName = vs.getProperty("DisplayName", ImageLocale.current()).getValue();
            args[0] = m_sVSName;
            // Let's display a notification message about this
            String msg = ImageConsoleStringFetcher.getString("NoHostsToRelocateTo", ImageLocale.current());
            // MessageFormat fills {0} with the name. For example, "No hosts for {0}" with "vs1"
            // gives "No hosts for vs1". Single quotes in the pattern are treated as quoting by
            // MessageFormat.
            msg = MessageFormat.format(msg, args);
            ErrorMessageHelper.displayMessage(FacesContext.getCurrentInstance(), msg);
        }
        // Let's reset the plan
        if(!m_bFirstTime)
        {
            // On every entry after the first, the plan from the previous pass is cancelled. A new
            // plan is then requested when the user leaves the page.
            RelocateSelectedVSBean.getInstance().cancelAction();
        }
        // Indicate we are not first time anymore
        m_bFirstTime = false;
    }

    /**
     * Implements abstract method defined in GenericUIBean. Included primarily for validation wizards. This panel has no
     * content
     */
    public void reset()
    {
    }

    /**
     * Implements abstract method defined in GenericUIBean.
     * 
     * @param isRequired
     *            call invocation for actual validation on this page when set to true. In other cases, it may be invoked,
     *            like for ajax, when check for User data before allowing page state operations
     */
    public PageStatus validate(boolean isRequired)
    {
        // If no hosts in our system pool, we cannot accept any response
        if(m_bNoHostsToRelocateTo)
        {
            // Let's display a notification message about this
            Object[] args = new Object[1];
            args[0] = m_sVSName;
            String msg = ImageConsoleStringFetcher.getString("NoHostsToRelocateTo", ImageLocale.current());
            msg = MessageFormat.format(msg, args);
            // Display the error
            ErrorMessageHelper.displayMessage(FacesContext.getCurrentInstance(), msg);
            // The page stays invalid for as long as no other host exists in the system pool.
            return PageStatus.ERROR;
        }

        // no validations if auto_relocate chosen
        if(getSelectedRelocateOption().equals(MANUAL_RELOCATE))
        {
            // We have to make sure the user picked a host
            List<IManageableElement> hostList = getSelectedHost();
            // Only manual relocation needs a selection. Once other hosts exist, automatic
            // relocation always validates.
            if(hostList == null || hostList.isEmpty())
            {
                // Not able to validate - target must be selected
                String msg = ImageConsoleStringFetcher.getString("RELOCATE_SELECTEDVS_TARGET_MUST_BE_SELECTED",
                        ImageLocale.current());
                // Display the error
                ErrorMessageHelper.displayMessage(FacesContext.getCurrentInstance(), msg);
                return PageStatus.ERROR;
            }
        }

        // Otherwise the page is valid
        return PageStatus.VALID;
    }

    /**
     * Invoked when the option button selection is changed.
     * 
     * @param valueChangedEvent
     *            valuechange event.
     */
    public void onRadioButtonSelectionChange(ValueChangeEvent valueChangedEvent)
    {
        // The new value is trimmed before it is compared. Any value other than AUTO or MANUAL
        // leaves the option and the table flag unchanged, and a null new value throws
        // NullPointerException.
        Logger.entering();

        // Get the changed value
        String newValue = valueChangedEvent.getNewValue().toString().trim();

        // chooser is grayed out if we don't need a target
        if(AUTO_RELOCATE.equals(newValue))
        {
            setSelectedRelocateOption(newValue);

            // disable the systems table
            m_bEnableTargetTable = false;

            // reset the radiobutton value
            JSFUtils.resetRadioButton("manualRelocateRadioButton");
        }
        else
        // if manual relocate radio button is chosen, enable Target table.
        if(MANUAL_RELOCATE.equals(newValue))
        {
            setSelectedRelocateOption(newValue);

            // enable the systems table
            m_bEnableTargetTable = true;

            // reset the auto radiobutton value
            JSFUtils.resetRadioButton("autoRelocateRadioButton");
        }

        Logger.exiting();
    }

    /**
     * Method to set the option selected by user.
     * 
     * @param selectedRelocateOption
     *            the selected relocate option
     */
    public void setSelectedRelocateOption(String selectedRelocateOption)
    {
        this.selectedRelocateOption = selectedRelocateOption;
    }

    /**
     * Method to get the option selected by user.
     * 
     * @return selected relocate option
     */
    public String getSelectedRelocateOption()
    {
        return this.selectedRelocateOption;
    }

    /**
     * @return true if target table needs to be enabled, false otherwise.
     */
    public boolean isTargetsTableEnabled()
    {
        return m_bEnableTargetTable;
    }

    /**
     * @return The host selected by the user onto which the virtual server needs to be relocated. We only support single
     *         selection but return a list since that's what the nav chooser returns
     */
    public List<IManageableElement> getSelectedHost()
    {
        // first we need to find the widget that was used to display the targets vm table
        UINavigator nav = JSFUtils.getNavWidget("relocateToSelectedHostNavWidget");
        // Get the controller
        INavController navController = nav.getNavController();
        // Get the selected nodes
        List<INavNode> lstNodes = navController.getSelectedNodes();
        // Convert the nodes to IManageableElements
        if(lstNodes != null && !lstNodes.isEmpty())
        {
            // An empty chooser selection clears m_selectedHost, so an empty list is returned
            // when nothing is selected.
            m_selectedHost = extractTargets(lstNodes);
        }
        else
        {
            m_selectedHost = new ArrayList<IManageableElement>();
        }

        // Return the selected host
        return m_selectedHost;
    }

    /**
     * Extract the target IManageableElements from the nodes List
     * 
     * @param chooserSelections
     *            nodes that are selected
     * @return list of IManageableElements.
     */
    private static List<IManageableElement> extractTargets(List<INavNode> chooserSelections)
    {
        // Use list of OIDs taken from the node ids to get our ME
        List<Long> oids = new ArrayList<Long>();

        if(chooserSelections != null)
        {
            for(INavNode node : chooserSelections)
            {
                // Each node's unique id is used as the element OID for the lookup below.
                oids.add(Long.valueOf(node.getNodeId().getUniqueId()));
            }
        }

        // If no OIDs, return empty list
        if(oids.isEmpty())
        {
            // With no OIDs the service lookup is skipped, and the caller gets a new empty list
            // rather than null.
            return new ArrayList<IManageableElement>(); // Yes empty list
        }

        // Else process and return a list of IManageableElements
        return Activator.getManageableElementService().getByID(oids);
    }

    /**
     * Method to return true if the manual relocate radio button needs to be disabled for this VS
     * 
     * @return returns true for disabled, or else false to indicate enabled
     */
    public boolean isManualRadioButtonDisabled()
    {
        return m_bManualRadioButtonDisabled;
    }

    /**
     * Method to set whether the manual relocate radio button needs to be disabled for this VS
     * 
     * @param disabled
     *            true indicates disabled - false enabled
     */
    public void setManualRadioButtonDisabled(boolean disabled)
    {
        m_bManualRadioButtonDisabled = disabled;
    }

    /**
     * Method to return the OID of the host we chose to relocate to based on user selection
     * 
     * @return null for automatic relocation, else the OID of the host manual relocation
     */
    public Long getSelectedHostOID()
    {
        // Determine the the Host OID
        if(getSelectedRelocateOption().equals(MANUAL_RELOCATE))
        {
            // Get the host OID of the selected node
            List<IManageableElement> hosts = getSelectedHost();
            if(hosts != null && !hosts.isEmpty())
            {
                // The first selected host is used, as in performPostProcessing. When nothing is
                // selected, this returns null rather than an earlier value.
                return hosts.get(0).getObjectID();
            }
        }
        // Else return null
        return null;
    }

    /**
     * Used by UI to reference a client id of the JavaScript container div for Learn More
     * 
     * @return the target action for form submission.
     */
    public String getHelpLinkTargetAction()
    {
        return UIUsmcForm.getJavaScriptContainerClientId();
    }

    /**
     * Invoked during ajax POST request when FacesContext is initialized
     * 
     * @param e
     *            event.
     * @throws AbortProcessingException
     *             if there is an exception during processing of the event.
     */
    public void learnMoreLinkHandler(ActionEvent e) throws AbortProcessingException
    {
        // get helpId identified by this constant
        INavHelpId helpId = NavHelpIdService.getInstance().getTaskHelpId(LEARN_MORE_HELP_ID);

        // access nav gui service via thread context
        INavGuiService guiService = (INavGuiService) ThreadContextService.getCurrent().getAttribute(
                INavGuiService.class.getName());

        // launch the help
        guiService.launchHelp(helpId);
    }
}

package com.ibm.director.im.console.wizards.deployimage;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.utils.GenericUITableBean;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.director.im.console.utils.JSFUtils;
import com.ibm.director.im.console.wizards.CommonSummaryTableNode;
import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterConstant;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterLong;
import com.ibm.director.vsm.common.capabilities.ParameterSelectionList;
import com.ibm.director.vsm.common.capabilities.ParameterTable;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.faces.model.ITabbedPanelPage;
import com.ibm.usmi.console.faces.model.IWizardSubstepPage;
import com.ibm.usmi.console.faces.model.PageStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.faces.context.FacesContext;

/**
 * Backing bean for the temporary disk page of the Deploy Image wizard.
 */
@Copyright("\n\nLicensed Materials - Property of Example Corp.\n\n(C) Copyright Example Corp. 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n\n")
public class ImageDeployTempDiskBean extends GenericUITableBean implements IWizardSubstepPage, ITabbedPanelPage
{
    public static final String  PAGE_NAME = "imageDeployTempDiskPage";
    private static final String BEAN_NAME = "imageDeployTempDiskBean";
    /**
     * Expands to "#{imageDeployTempDiskBean}", the expression getInstance resolves.
     */
    private static final String BEAN_BINDING = "#{" + BEAN_NAME + "}";
    /**
     * One id is shared by the navigation history, the table refresh and the selected-row lookup.
     * Changing it in one place breaks all three.
     */
    private static final String COMPONENT = "tempDiskTableNavWidget";

    private static final String parameterTableLabel = "Temporary Disks Label";
    private static final String parameterTableDescription = "Temporary Disks Description";

    // Common Page Parameters
    private static final int PARAMETER_TABLE = 94;
    private static final int ADD_BUTTON = 95;
    private static final int EDIT_BUTTON = 96;
    private static final int REMOVE_BUTTON = 97;

    private static final String ADD_TASK_ID = "TEMP_DISK_ADD_ROW";
    private static final String EDIT_TASK_ID = "TEMP_DISK_EDIT_ROW";
    private static final String REMOVE_TASK_ID = "TEMP_DISK_REMOVE_ROW";

    private ParameterConstant m_addButtonParm = null;
    /**
     * Every button counts as unsupported until the first capability load reads its real
     * visibility.
     */
    private Parameter.Visible m_addButtonVisibility = Parameter.Visible.NOT_SUPPORTED;
    private ParameterConstant m_editButtonParm = null;
    private Parameter.Visible m_editButtonVisibility = Parameter.Visible.NOT_SUPPORTED;
    private ParameterConstant m_removeButtonParm = null;
    private Parameter.Visible m_removeButtonVisibility = Parameter.Visible.NOT_SUPPORTED;

    private boolean m_firstLoad = true;

    /*the add edit dialog parms selected by the user*/
    private ParameterText m_initialVirtAddressParm = null;
    private ParameterLong m_initialSizeParm = null;
    private ParameterSelectionList m_initialAccessModeParm = null;
    private ParameterSelectionList m_initialDiskTypeParm = null;
    private ParameterText m_initialPasswordReadParm = null;
    private ParameterText m_initialPasswordWriteParm = null;
    private ParameterText m_initialPasswordMultiWriteParm = null;

    // Flag indicating whether the parameters in this bean need validation.
    private boolean m_bValidate = true;

    @Override
    public String getWizardDescription()
    {
        return ImageConsoleStringFetcher.getString("TempDiskPageBeanDescription", ImageLocale.current()); //$NON-NLS-1$
    }

    @Override
    public String getWizardTOCTitle()
    {
        return ImageConsoleStringFetcher.getString("TempDiskPageBeanTitle", ImageLocale.current()); //$NON-NLS-1$
    }

    @Override
    public String getWizardTitle()
    {
        return ImageConsoleStringFetcher.getString("TempDiskPageBeanTitle", ImageLocale.current()); //$NON-NLS-1$
    }

    @Override
    public String getPageName()
    {
        return PAGE_NAME;
    }

    @Override
    protected int getParameterId()
    {
        return PARAMETER_TABLE;
    }

    /**
     * Returns the component identifier needed to get the navigation history stack
     * @return
     */
    @Override
    protected String getComponent()
    {
        return COMPONENT;
    }

    /**
     * @return Returns the taskid for adding more rows to the disks table.
     */
    @Override
    public String getAddTaskID()
    {
        // Until the first load sets the visibilities, all three default to NOT_SUPPORTED, so every
        // task ID getter returns null and no button task is offered.
        if (m_addButtonVisibility == Parameter.Visible.NOT_SUPPORTED)
        {
            return null;
        }
        return ADD_TASK_ID;
    }

    /**
     * @return Returns the taskid for editing an existing disk entry
     */
    @Override
    public String getEditTaskID()
    {
        if (m_editButtonVisibility == Parameter.Visible.NOT_SUPPORTED)
        {
            return null;
        }
        return EDIT_TASK_ID;
    }

    /**
     * @return Returns the taskid for removing an existing disk entry.
     */
    @Override
    public String getRemoveTaskID()
    {
        if (m_removeButtonVisibility == Parameter.Visible.NOT_SUPPORTED)
        {
            return null;
        }
        return REMOVE_TASK_ID;
    }

    /**
     * Returns the identifying parms for this page.
     * @return
     */
    @Override
    public String getHomeParms()
    {
        // Comma-joined as title, bean name, component, e.g.
        // "<title>,imageDeployTempDiskBean,tempDiskTableNavWidget".
        return getWizardTitle() + "," + BEAN_NAME + "," + COMPONENT; //$NON-NLS-1$//$NON-NLS-2$ //$NON-NLS-3$
    }

    /**
     * @return The ImageDeployTempDiskBean associated with the current context
     */
    public static ImageDeployTempDiskBean getInstance()
    {
        // FacesContext.getCurrentInstance returns null outside a faces request, so getInstance
        // works only while one is being processed.
        FacesContext fc = FacesContext.getCurrentInstance();
        return (ImageDeployTempDiskBean) fc.getApplication().createValueBinding(BEAN_BINDING).getValue(fc);
    }

    /**
     * Gets the known parameters for table, buttons and the add/edit dialog.
     *
     * @param action
     *            not used
     * @return
     */
    @Override
    public ParameterList getKnownParameters(int action)
    {
        Logger.entering();

        // The ids 94 to 97 and 151 to 157 declared here must match the ids read back in
        // loadDataFromCapabilityObject and loadAddEditParms. The array size must also match the
        // number of entries.
        Parameter[] parms = new Parameter[11];
        parms[0] = new ParameterTable(PARAMETER_TABLE, parameterTableLabel, parameterTableDescription, 0L, 0L);
        parms[1] = new ParameterConstant(ADD_BUTTON, "add Button", "Add Button");
        parms[2] = new ParameterConstant(EDIT_BUTTON, "edit Button", "Edit Button");
        parms[3] = new ParameterConstant(REMOVE_BUTTON, "remove Button", "Remove Button");

        parms[4] = new ParameterText(151, "VirtualAddress", "Virtual Address", 0L, 0L);

        parms[5] = new ParameterSelectionList(152, "DiskType", "Disk type", 0L, 0L);

        parms[6] = new ParameterLong(153, "DiskSize", "Disk size", 0L, 0L);

        parms[7] = new ParameterSelectionList(154, "AccessMode", "Access mode", 0L, 0L);

        parms[8] = new ParameterText(155, "ReadPassword", "Read password", 0L, 0L);

        parms[9] = new ParameterText(156, "WritePassword", "Write password", 0L, 0L);

        parms[10] = new ParameterText(157, "MultiwritePassword", "Multiwrite password", 0L, 0L);

        ParameterList parmList = new ParameterList(PAGE_NAME, parms);
        Logger.exiting(parmList);
        return parmList;
    }

    /**
     * Loads the button parameters and the add/edit dialog parameters on the first load,
     * otherwise refreshes the table.
     *
     * @param capability
     */
    @Override
    public void loadDataFromCapabilityObject(Capability capability)
    {
        Logger.entering();

        super.loadDataFromCapabilityObject(capability);

        ParameterList knownParms = capability.getKnownParameterList();
        // Button and dialog parameters are captured only on the first load of this bean instance.
        // Later loads just refresh the table, so capability changes to those parameters after the
        // first load are not picked up.
        if (m_firstLoad)
        {
            m_firstLoad = false;
            m_addButtonParm = (ParameterConstant) knownParms.getParameter(ADD_BUTTON);
            m_addButtonVisibility = m_addButtonParm.getVisibility();
            // The page is made visible if at least one of add, edit or remove is supported. If
            // none are, m_bHidden keeps whatever value the superclass load left.
            if (m_addButtonVisibility != Parameter.Visible.NOT_SUPPORTED)
            {
                m_bHidden = false;
            }
            m_editButtonParm = (ParameterConstant) knownParms.getParameter(EDIT_BUTTON);
            m_editButtonVisibility = m_editButtonParm.getVisibility();
            if (m_editButtonVisibility != Parameter.Visible.NOT_SUPPORTED)
            {
                m_bHidden = false;
            }
            m_removeButtonParm = (ParameterConstant) knownParms.getParameter(REMOVE_BUTTON);
            m_removeButtonVisibility = m_removeButtonParm.getVisibility();
            if (m_removeButtonVisibility != Parameter.Visible.NOT_SUPPORTED)
            {
                m_bHidden = false;
            }
            loadAddEditParms(capability);
        }
        else
        {
            // reset the table so the page will change
            if (!m_bHidden)
            {
                JSFUtils.refreshCollection(COMPONENT);
            }
        }
        // This runs after both branches, so an unsupported table hides the page even when buttons
        // were found supported above.
        if (m_tableVisibility == Parameter.Visible.NOT_SUPPORTED)
        {
            m_bHidden = true;
        }

        Logger.exiting();
    }

    /**
     * load parameters needed for add/edit dialog
     * @param capability
     */
    protected void loadAddEditParms(Capability capability)
    {
        ParameterList knownParms = capability.getKnownParameterList();

        // The casts assume the capability returns the same parameter types declared in
        // getKnownParameters for ids 151 to 157. A different type fails here with a
        // ClassCastException.
        m_initialVirtAddressParm = (ParameterText) knownParms.getParameter(151);
        m_initialSizeParm = (ParameterLong) knownParms.getParameter(153);
        m_initialAccessModeParm = (ParameterSelectionList) knownParms.getParameter(154);
        m_initialDiskTypeParm = (ParameterSelectionList) knownParms.getParameter(152);
        m_initialPasswordReadParm = (ParameterText) knownParms.getParameter(155);
        m_initialPasswordWriteParm = (ParameterText) knownParms.getParameter(156);
        m_initialPasswordMultiWriteParm = (ParameterText) knownParms.getParameter(157);
    }

    /**
     * Set flag to perform validation now.
     */
    @Override
    public void performPreProcessing()
    {
        // Forces the next validate call to run the full superclass validation even if an earlier
        // one passed.
        m_bValidate = true;  // make sure validation gets done for this page then.
    }

    @Override
    public PageStatus validate(boolean displayMessages)
    {
        PageStatus status = PageStatus.VALID;
        // Once validation passes, later calls return VALID without re-checking until
        // performPreProcessing sets the flag again. A failed validation leaves the flag set, so
        // the next call validates again.
        if (m_bValidate)
        {
            status = super.validate(displayMessages);
            if (status == PageStatus.VALID)
            {
                /*
                 * If validation was done and completed successfully, we don't need to validate
                 * again.
                 */
                m_bValidate = false;
            }
        }
        return status;
    }

    /**
     * @return
     */
    @Override
    public List<Parameter> getSettingsFromBean()
    {
        Logger.entering();
        List<Parameter> parameters = new Vector<Parameter>();

        // Only the table is submitted, and only when it was loaded and is supported. Otherwise the
        // list is empty, never null.
        if (m_tableParm != null && m_tableVisibility != Parameter.Visible.NOT_SUPPORTED)
        {
            parameters.add(m_tableParm);
        }

        Logger.exiting(parameters);
        return parameters;
    }

    /**
     *
     * @param action
     * @return
     */
    protected Capability getAddEditCapabilities(int action)
    {
        // Seven slots, filled only for an add. Actions other than 10, 11 and -1 return null.
        Parameter[] parameters = new Parameter[7];
        ParameterList parameterList = null;
        Capability cap = null;
        // 10 = add row; 11 = edit row; -1 = remove row
        if (action == 10)
        {
            // An add builds its dialog from the parameters captured at first load, passed through
            // the JSFUtils clone helpers, not from any table row. The order here is address, size,
            // access mode, disk type, then the three passwords, which differs from
            // getKnownParameters.
            parameters[0] = JSFUtils.cloneParameterText(m_initialVirtAddressParm);
            parameters[1] = JSFUtils.cloneParameterLong(m_initialSizeParm);
            parameters[2] = JSFUtils.cloneParameterSelectionList(m_initialAccessModeParm);
            parameters[3] = JSFUtils.cloneParameterSelectionList(m_initialDiskTypeParm);
            parameters[4] = JSFUtils.cloneParameterText(m_initialPasswordReadParm);
            parameters[5] = JSFUtils.cloneParameterText(m_initialPasswordWriteParm);
            parameters[6] = JSFUtils.cloneParameterText(m_initialPasswordMultiWriteParm);
            ParameterList parmList = new ParameterList(parameters);
            cap = new Capability(0, parmList);
        }
        else if ((action == 11) || (action == -1))
        {
            // For edit/remove, we're choosing values from the existing table to send.
            parameterList = JSFUtils.getSelectedNodes(COMPONENT);
            cap = new Capability(0, parameterList);
        }
        return cap;
    }

    /**
     * Returns a formatted String containing all the components from the Capability table that need
     * to be displayed in the Summary page.
     *
     * @return String
     */
    public String getSummary()
    {
        Logger.entering();

        // create a string to store the summary information
        StringBuffer sumText = new StringBuffer("\n");

        // add the table header
        sumText.append(getNLSString("SELECTED_TEMPORARY_DISKS"));
        sumText.append('\n');

        // add the table of the selected disks
        sumText.append(JSFUtils.getTableSummary(m_tableParm));

        Logger.exiting(sumText.toString());
        return sumText.toString();
    }

    /**
     * Returns CommonSummaryTableNode with the selected temporary disks.
     *
     * @return List<CommonSummaryTableNode>
     */
    public List<CommonSummaryTableNode> getDetailsTableNodeSummary()
    {
        ArrayList<CommonSummaryTableNode> tableDetails = new ArrayList<CommonSummaryTableNode>();
        CommonSummaryTableNode node = null;

        // add a spacer row
        tableDetails.add(CommonSummaryTableNode.getEmptyRow());

        //create the table header
        node = new CommonSummaryTableNode(getNLSString("SELECTED_TEMPORARY_DISKS"), "");
        tableDetails.add(node);

        // add the selected temporary disks
        tableDetails.addAll(JSFUtils.getTableSummaryInTableForm(m_tableParm));

        // add a spacer row
        tableDetails.add(CommonSummaryTableNode.getEmptyRow());

        return tableDetails;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.ibm.usmi.console.faces.model.IWizardSubstepPage#isLastSubstep()
     */
    public boolean isLastSubstep()
    {
        // This substep is never the last one in the wizard.
        return false;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.ibm.usmi.console.faces.model.IWizardSubstepPage#isIconRendered()
     */
    public boolean isIconRendered()
    {
        return false;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.ibm.usmi.console.faces.model.IWizardSubstepPage#getIconImage()
     */
    public String getIconImage()
    {
        return "";
    }

    /*
     * (non-Javadoc)
     *
     * @see com.ibm.usmi.console.faces.model.ITabbedPanelPage#getPropertiesTabTitle()
     */
    public String getPropertiesTabTitle()
    {
        return ImageConsoleStringFetcher.getString("TempDiskPageBeanTitle", ImageLocale.current());
    }

    /*
     * (non-Javadoc)
     *
     * @see com.ibm.usmi.console.faces.model.ITabbedPanelPage#getPropertiesTitle()
     */
    public String getPropertiesTitle()
    {
        return null;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.ibm.usmi.console.faces.model.ITabbedPanelPage#getPropertiesDescription()
     */
    public String getPropertiesDescription()
    {
        return "TempDiskDesc";
    }

    @Override
    protected String getPageToBeValidatedID()
    {
        return "TEMPORARY_DISK_PAGE";
    }
}

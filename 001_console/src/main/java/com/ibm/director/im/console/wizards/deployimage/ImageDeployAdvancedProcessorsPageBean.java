package com.ibm.director.im.console.wizards.deployimage;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.utils.GenericUITableBean;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.director.im.console.utils.JSFUtils;
import com.ibm.director.im.console.wizards.CommonSummaryTableNode;
import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterBoolean;
import com.ibm.director.vsm.common.capabilities.ParameterConstant;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterSelectionList;
import com.ibm.director.vsm.common.capabilities.ParameterTable;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.ThreadContextService;
import com.ibm.usmi.console.faces.model.ITabbedPanelPage;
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

@Copyright("\n\nLicensed Materials - Property of Example Vendor\n\n(C) Copyright Example Vendor Ltd. 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Vendor Ltd.\n\n\n")
public class ImageDeployAdvancedProcessorsPageBean extends GenericUITableBean implements
        ITabbedPanelPage, IWizardSubstepPage
{

    public static final String PAGE_NAME = "imageDeployAdvancedProcessorsPage"; //$NON-NLS-1$
    private static final String CLASS_NAME = "ImageDeployAdvancedProcessorsPageBean"; //$NON-NLS-1$
    private static final String BEAN_NAME = "imageDeployAdvancedProcessorPageBean"; //$NON-NLS-1$
    private static final String COMPONENT = "advancedProcessorsNavWidget"; //$NON-NLS-1$

    // ////////////////////////////////////////////////////////////////////////
    // Advanced Processor Settings page parameters
    // ////////////////////////////////////////////////////////////////////////
    private boolean useCPUAffinity = false; // checkbox
    private ParameterBoolean m_cpuAffinityParm = null; // checkbox
    private Parameter.Visible m_cpuAffinityParmVisibility = Parameter.Visible.NOT_SUPPORTED; // checkbox

    // The following parameters are used to control the visibility of the
    // three buttons
    private ParameterConstant m_addButtonParm = null; // Add button
    private Parameter.Visible m_addButtonVisibility = Parameter.Visible.NOT_SUPPORTED; // Add button
    private ParameterConstant m_editButtonParm = null; // Edit button
    private Parameter.Visible m_editButtonVisibility = Parameter.Visible.NOT_SUPPORTED; // Edit button
    private ParameterConstant m_removeButtonParm = null; // Remove button
    private Parameter.Visible m_removeButtonVisibility = Parameter.Visible.NOT_SUPPORTED; // Remove button

    private boolean m_firstLoad = true;

    // Used for validation purposes
    private boolean m_bValidate = true;

    private static final String EDIT_TASK_ID = "ADVANCED_PROCESSORS_EDIT_ROW"; //$NON-NLS-1$;
    private static final String LEARN_MORE_HELP_ID = "com.ibm.director.im.console.wizards.deployImage.AdvancedProcessorsHelp"; //$NON-NLS-1$

    
    /**
     * Get an instance of this page's bean.
     * 
     * @return singleton page bean
     */
    public static ImageDeployAdvancedProcessorsPageBean getInstance()
    {
        FacesContext fc = FacesContext.getCurrentInstance();
        // The managed bean is resolved by BEAN_NAME, which is not the same string as PAGE_NAME. A
        // current FacesContext is required.
        return (ImageDeployAdvancedProcessorsPageBean) fc.getApplication()
                .createValueBinding("#{" + BEAN_NAME + "}") //$NON-NLS-1$ //$NON-NLS-2$
                .getValue(fc);
    }

    /**
     * Perform page initialization.
     * 
     * @param facesContext the current JSF faces context
     */
    public void init(FacesContext facesContext)
    {
    }

    /**
     * page description (PageBean api implementation)
     * 
     * @return substep description
     */
    @Override
    public String getWizardDescription()
    {
        String str = ImageConsoleStringFetcher.getString("AdvancedProcessorsDescription", ImageLocale.current()); //$NON-NLS-1$

        return str;
    }

    /**
     * control navigator tree title (PageBean api implementation)
     * 
     * @return navigator tree title
     */
    @Override
    public String getWizardTOCTitle()
    {
        String str = ImageConsoleStringFetcher.getString("AdvancedProcessorSettingsPageBeanTitle", ImageLocale //$NON-NLS-1$
                .current());

        return str;
    }

    /**
     * wizard title (PageBean api implementation)
     * 
     * @return wizard title
     */
    @Override
    public String getWizardTitle()
    {
        String str = ImageConsoleStringFetcher.getString("AdvancedProcessorSettingsPageBeanTitle", ImageLocale //$NON-NLS-1$
                .current());

        return str;
    }

    /**
     * Return the page name for this page
     * 
     * @return the page name
     */
    @Override
    public String getPageName()
    {
        return PAGE_NAME;
    }

    /**
     * This must match the table id 237 declared in getKnownParameters and read back in
     * performPreProcessing.
     */
    @Override
    protected int getParameterId()
    {
        // advanced processor settings table
        return 237;
    }

    /**
     * This is the string used in the non perpetual components referring to the page
     * 
     * @return Component String
     */
    @Override
    protected String getComponent()
    {
        return COMPONENT;
    }

    /**
     * Perform pre-processing to gain access to the data.
     */
    @Override
    public void performPreProcessing()
    {
        // The page data is reloaded, so it has to be validated again
        m_bValidate = true;

        super.performPreProcessing();

        // Send the processor type table from the previous page together with
        // this page's table to get the newest advanced processor table.
        ParameterTable procTypeTable =
                ImageDeployProcessorPageBean.getInstance().getTableParm();
        // Order matters: the previous page's processor type table goes first, then this page's
        // current table.
        List<Parameter> parmVec = new Vector<Parameter>();
        parmVec.add(procTypeTable);
        parmVec.add(m_tableParm);
        ParameterList parmsList = new ParameterList(parmVec);
        int action = 12;
        Capability capability = new Capability(action, "Get newest Advanced Proc Table", //$NON-NLS-1$
            "Get newest Advanced Proc Table", parmsList); //$NON-NLS-1$
        getCapabilityViaContainer(capability);

        // The table from the capability replaces the local one. It has to be in place before
        // loadDataFromCapabilityObject, which reads the table state from the same capability.
        m_tableParm = (ParameterTable) capability.getKnownParameter(237);

        // Reload all data
        loadDataFromCapabilityObject(capability);
    }

    /**
     * This method will be called to see if your page has valid data
     * 
     * @param displayMessages true if validation error messages should be displayed
     * @return PageStatus The valid status representing the state of the current data in the page.
     */
    @Override
    public PageStatus validate(boolean displayMessages)
    {
        PageStatus status = PageStatus.VALID;
        // Validation runs only while m_bValidate is set. A VALID result clears it, so later calls
        // return VALID without re-checking until performPreProcessing sets it again. An invalid
        // result leaves it set, so the next call validates again.
        if (m_bValidate)
        {
            status = super.validate(displayMessages);
	    if (status == PageStatus.VALID)
            	m_bValidate = false;
        }

        return status;
    }

    @Override
    public String getEditTaskID()
    {
        // Returning null means no edit task is offered when the backend does not support the Edit
        // button.
        if (m_editButtonVisibility == Parameter.Visible.NOT_SUPPORTED)
        {
            return null;
        }
        else
        {
            return EDIT_TASK_ID;
        }
    }

    @Override
    public String getHomeParms()
    {
        // Comma-joined title, bean name and component, for example "<table
        // title>,imageDeployAdvancedProcessorPageBean,advancedProcessorsNavWidget".
        return getTableTitle() + "," + BEAN_NAME + "," + COMPONENT; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    }

    @Override
    public String getTableTitle()
    {
        return ImageConsoleStringFetcher.getString("AdvancedProcessorSettingsTableTitle", ImageLocale.current()); //$NON-NLS-1$
    }
    
    /**
     * reset UI data (PageBean api implementation); nothing is reset on this page
     */
    @Override
    public void reset()
    {
    }
    
    @Override
    public void save()
    {
        Logger.entering();

        super.save();
        
        // The checkbox value is written back only when the page is shown and the parameter is
        // supported. Otherwise the parameter keeps the value it was loaded with.
        if(m_bHidden == false)
        {
            // m_cpuAffinityParm is assigned together with its visibility on first load, so a
            // supported visibility here means the reference is non-null.
            if(m_cpuAffinityParmVisibility != Parameter.Visible.NOT_SUPPORTED)
                m_cpuAffinityParm.setValue(isUseCPUAffinity());
        }

        Logger.exiting();
    }

    @Override
    public ParameterList getKnownParameters(int id)
    {
        final String methodName = "getKnownParameters"; //$NON-NLS-1$
        Logger.entering(methodName);

        ParameterList parmList = null;

        // The array size must equal the number of entries filled in below, or a null slot is
        // passed to ParameterList. The ids must match the ones read in
        // loadDataFromCapabilityObject, getSelectedProcessorType and getParameterId.
        Parameter[] parms = new Parameter[12];
        parms[0] = new ParameterBoolean(
                162, "CPU Affinity", //$NON-NLS-1$
                "cpu affinity"); //$NON-NLS-1$
        parms[1] = new ParameterTable(237,
                "Advanced Processor Table", "advanced processor table", 0L, 0L); //$NON-NLS-1$ //$NON-NLS-2$

        // These are used to control the visibility of the Add/Edit/Remove buttons
        parms[2] = new ParameterConstant(
                239,
                "Add Button", "AddButton"); //$NON-NLS-1$ //$NON-NLS-2$

        parms[3] = new ParameterConstant(
                238,
                "Edit Button", "editButton"); //$NON-NLS-1$ //$NON-NLS-2$
        parms[4] = new ParameterConstant(
                240,
                "Remove Button", "RemoveButton"); //$NON-NLS-1$ //$NON-NLS-2$
        parms[5] = new ParameterBoolean(
                163,
                "CPU Dedicated", "cpu dedicated"); //$NON-NLS-1$ //$NON-NLS-2$
        parms[6] = new ParameterSelectionList(
                164,
                "Minimum Share", "minimum share", 0L, 0L); //$NON-NLS-1$ //$NON-NLS-2$
        parms[7] = new ParameterText(
                235,
                "Minimum Share Size", "minimum share size", 0L, 0L); //$NON-NLS-1$ //$NON-NLS-2$
        parms[8] = new ParameterSelectionList(
                165,
                "Maximum Share", "maximum share", 0L, 0L); //$NON-NLS-1$ //$NON-NLS-2$
        parms[9] = new ParameterText(
                236,
                "Max Share Size", "max share size", 0L, 0L); //$NON-NLS-1$ //$NON-NLS-2$
        parms[10] = new ParameterSelectionList(
                166,
                "Max Share Limit", "max share limit", 0L, 0L); //$NON-NLS-1$ //$NON-NLS-2$
        parms[11] = new ParameterText(
	  78,
	  "Processor Type", "proc type", 0L, 0L);
        parmList = new ParameterList(CLASS_NAME, parms);

        Logger.exiting(parmList);
        return parmList;
    }

    @Override
    public void loadDataFromCapabilityObject(Capability capability)
    {
        // load the parameters
        final String methodName = "loadDataFromCapability"; // $NON-NLS-1$
        Logger.entering(CLASS_NAME, methodName, capability);

        super.loadDataFromCapabilityObject(capability);

        ParameterList knownParms = capability.getKnownParameterList();
        // The checkbox and button parameters and their visibility are captured only on the first
        // load. Later loads keep those references and only refresh the table widget, and only when
        // the table is supported.
        if (m_firstLoad)
        {
            m_firstLoad = false;

            // get CPUAffinity parm
            m_cpuAffinityParm = (ParameterBoolean) knownParms
                    .getParameter(162);
            m_cpuAffinityParmVisibility = m_cpuAffinityParm.getVisibility();
            if (m_cpuAffinityParmVisibility != Parameter.Visible.NOT_SUPPORTED)
            {
                // Any one supported control (checkbox or button) is enough to make the page shown.
                m_bHidden = false;
                setUseCPUAffinity(m_cpuAffinityParm.getValue());
            }

            m_addButtonParm = (ParameterConstant) knownParms
                    .getParameter(239);
            m_addButtonVisibility = m_addButtonParm.getVisibility();
            if (m_addButtonVisibility != Parameter.Visible.NOT_SUPPORTED)
            {
                m_bHidden = false;
            }

            m_editButtonParm = (ParameterConstant) knownParms
                    .getParameter(238);
            m_editButtonVisibility = m_editButtonParm.getVisibility();
            if (m_editButtonVisibility != Parameter.Visible.NOT_SUPPORTED)
            {
                m_bHidden = false;
            }

            m_removeButtonParm = (ParameterConstant) knownParms
                    .getParameter(240);
            m_removeButtonVisibility = m_removeButtonParm.getVisibility();
            if (m_removeButtonVisibility != Parameter.Visible.NOT_SUPPORTED)
            {
                m_bHidden = false;
            }
        }
        else if (m_tableVisibility != Parameter.Visible.NOT_SUPPORTED)
        {
            JSFUtils.refreshCollection(COMPONENT);
        }

        // This runs after the first-load block, so an unsupported table hides the page even when
        // the checkbox or a button cleared m_bHidden above.
        if (m_tableVisibility == Parameter.Visible.NOT_SUPPORTED)
        {
            m_bHidden = true;
        }
        Logger.exiting();
    }

    /**
     * getSelectedProcessorType()
     * 
     * Gets the processor type of the selected entry in the table.
     * 
     * @return The processor type of the selected row.
     */
    public String getSelectedProcessorType()
    {
        String procType = ""; //$NON-NLS-1$
        
        ParameterList parametersList = JSFUtils.getSelectedNodes(COMPONENT);
        // Only the first selected row is read. When no nested lists come back, the empty string is
        // returned.
        ParameterList[] parms = parametersList.getNestedParameterLists();
        if(parms != null)
        {
            // Id 78 is declared as ParameterText in getKnownParameters, which this cast relies on.
            ParameterText procTypeParm =
                  (ParameterText) parms[0]
                     .getParameter(78);
            procType = procTypeParm.getValue();
        }
        
        return procType;
    }

    protected Capability getAddEditCapabilities(int action)
    {
        ParameterList parametersList = null;
        Capability cap = null;
        // only the edit action uses the selected rows
        if (action == 11)
        {
            parametersList = JSFUtils.getSelectedNodes(COMPONENT);
            cap = new Capability(0, parametersList);
        }
        return cap;
    }

    public void setUseCPUAffinity(boolean useCPUAffinity)
    {
        this.useCPUAffinity = useCPUAffinity;
    }

    public boolean isUseCPUAffinity()
    {
        return this.useCPUAffinity;
    }

    public boolean isUseCPUAffinityRendered()
    {
        // Only HIDDEN suppresses the checkbox. NOT_SUPPORTED still renders it, though save() then
        // skips writing it.
        if (m_cpuAffinityParmVisibility == Parameter.Visible.HIDDEN)
            return false;
        else
            return true;
    }

    public String getIconImage()
    {
        return ""; //$NON-NLS-1$
    }

    public String getPropertiesDescription()
    {
        return ""; //$NON-NLS-1$
    }

    public String getPropertiesTabTitle()
    {
        return ImageConsoleStringFetcher.getString("AdvancedProcessorSettingsPageBeanTitle", ImageLocale //$NON-NLS-1$
                .current());
    }

    public String getPropertiesTitle()
    {
        return null;
    }

    public boolean isIconRendered()
    {
        return false;
    }

    public boolean isLastSubstep()
    {
        return false;
    }

    /**
     * This method is meant to pass back the parameters that the bean has fixed in it
     * 
     * @return List of parameters corresponding to the settings obtained in the bean.
     */
    @Override
    public List<Parameter> getSettingsFromBean()
    {
        // Parameters that are still null are skipped. If neither has been set, the list is empty.
        List<Parameter> parameters = new Vector<Parameter>();

        // CPU affinity
        if (m_cpuAffinityParm != null)
        {
            parameters.add(m_cpuAffinityParm);
        }

        // advanced processor table
        if (m_tableParm != null)
        {
            parameters.add(m_tableParm);
        }

        return parameters;
    }

    public void learnMoreLinkHandler(ActionEvent e) throws AbortProcessingException
    {
        INavHelpId helpId = NavHelpIdService.getInstance()
                .getTaskHelpId(LEARN_MORE_HELP_ID);
        // The navigator GUI service is looked up from the current thread's context, so this must
        // run on a request thread where it was set.
        INavGuiService guiService = (INavGuiService) ThreadContextService.getCurrent()
                .getAttribute(INavGuiService.class.getName());
        guiService.launchHelp(helpId);
    }

    public String getHelpLinkTargetAction()
    {
        return UIUsmcForm.getJavaScriptContainerClientId();
    }

    public String getSummary()
    {
        Logger.entering();
        // Layout: blank line, affinity label, true or false, table label, then the table summary,
        // each on its own line.
        StringBuffer sumText = new StringBuffer("\n"); //$NON-NLS-1$
        sumText.append(ImageConsoleStringFetcher.getString(
                "AdvancedProcessorsCPUAffinitySummary")); //$NON-NLS-1$
        sumText.append('\n');
        sumText.append(isUseCPUAffinity());
        sumText.append('\n');
        sumText.append(ImageConsoleStringFetcher.getString(
                "AdvancedProcessorsPageBeanSummary")); //$NON-NLS-1$
        sumText.append('\n');
        sumText.append(JSFUtils.getTableSummary(m_tableParm));
        sumText.append('\n');
        Logger.exiting(sumText.toString());
        return sumText.toString();
    }

    public List<CommonSummaryTableNode> getDetailsTableNodeSummary()
    {

        ArrayList<CommonSummaryTableNode> tableDetails = new ArrayList<CommonSummaryTableNode>();

        CommonSummaryTableNode node = null;
        // Empty rows separate the affinity entry from the table section and close the list.
        tableDetails.add(CommonSummaryTableNode.getEmptyRow());

        node = new CommonSummaryTableNode(ImageConsoleStringFetcher
                .getString("AdvancedProcessorsCPUAffinitySummary"),
                CommonSummaryTableNode.getBooleanSummaryVal(isUseCPUAffinity())); //$NON-NLS-1$
        tableDetails.add(node);

        tableDetails.add(CommonSummaryTableNode.getEmptyRow());

        node = new CommonSummaryTableNode(ImageConsoleStringFetcher.getString(
                "AdvancedProcessorsPageBeanSummary"), ""); //$NON-NLS-1$ //$NON-NLS-2$
        tableDetails.add(node);

        tableDetails.addAll(JSFUtils.getTableSummaryInTableForm(m_tableParm));

        tableDetails.add(CommonSummaryTableNode.getEmptyRow());

        return tableDetails;
    }
    
    @Override
    protected String getPageToBeValidatedID()
    {
        return "ADVANCED_PROCESSOR_PAGE"; //$NON-NLS-1$
    }
}

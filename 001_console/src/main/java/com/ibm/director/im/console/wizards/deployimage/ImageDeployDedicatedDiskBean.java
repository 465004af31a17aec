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
 * Wizard substep and properties tab for the dedicated disk table. The table has add, edit and
 * remove buttons and an add/edit sub-wizard built from three template parameters.
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class ImageDeployDedicatedDiskBean extends GenericUITableBean implements IWizardSubstepPage, ITabbedPanelPage {

    /**
     * Name of this page.
     */
    public static final String PAGE_NAME = "imageDeployDedicatedDiskPage";

    private static final String BEAN_NAME = "imageDeployDedicatedDiskBean";
    private static final String BEAN_BINDING = "#{"+BEAN_NAME+"}";
    private static final String COMPONENT = "dedicatedDiskTableNavWidget";

    /**
     * Label and description for the Dedicated Disk parameter
     */
    private static final String parameterTableLabel = "Dedicated Disks Label";
    private static final String parameterTableDescription = "Dedicated Disks Description";

    /**
     * Parameter ID for dedicated disks parameter table.
     */
    private static final int PARAMETER_TABLE = 115;

    /**
     * Parameter ID of the add button.
     */
    private static final int ADD_BUTTON = 116;
    /**
     * Parameter ID of the edit button.
     */
    private static final int EDIT_BUTTON = 117;

    /**
     * Parameter ID of the remove button.
     */
    private static final int REMOVE_BUTTON = 118;

    private ParameterConstant m_addButtonParm           = null;
    private Parameter.Visible m_addButtonVisibility     = Parameter.Visible.NOT_SUPPORTED;
    private ParameterConstant m_editButtonParm           = null;
    private Parameter.Visible m_editButtonVisibility     = Parameter.Visible.NOT_SUPPORTED;
    private ParameterConstant m_removeButtonParm        = null;
    private Parameter.Visible m_removeButtonVisibility  = Parameter.Visible.NOT_SUPPORTED;

    //The below are used for the AddEdit Wizard
    private ParameterText     m_initialDeviceAddressParm      = null;
    private ParameterText     m_initialVirtAddressParm        = null;
    private ParameterBoolean  m_initialReadOnlyParm           = null;


    /**
     * Private parameter tags - these do NOT match the parameter ID
     */
    private static final String ADD_TASK_ID = "DEDICATED_DISK_ADD_ROW";
    private static final String EDIT_TASK_ID = "DEDICATED_DISK_EDIT_ROW";
    private static final String REMOVE_TASK_ID = "DEDICATED_DISK_REMOVE_ROW";

    /**
     * Set false by the first capability load. m_bValidate is reset by performPreProcessing and
     * cleared by a VALID result.
     */
    private boolean m_firstLoad = true;
    private boolean m_bValidate = true;

    /* (non-Javadoc)
     * @see com.ibm.usmi.console.faces.model.IWizardPage#getWizardDescription()
     */
    @Override
    public String getWizardDescription() {
        return ImageConsoleStringFetcher.getString("DedicatedDiskPageBeanDescription", ImageLocale.current());
    }

    /* (non-Javadoc)
     * @see com.ibm.usmi.console.faces.model.IWizardPage#getWizardTOCTitle()
     */
    @Override
    public String getWizardTOCTitle() {
        return ImageConsoleStringFetcher.getString("DedicatedDiskPageBeanTitle", ImageLocale.current());
    }

    /* (non-Javadoc)
     * @see com.ibm.usmi.console.faces.model.IWizardPage#getWizardTitle()
     */
    @Override
    public String getWizardTitle() {

        return ImageConsoleStringFetcher.getString("DedicatedDiskPageBeanTitle", ImageLocale.current());
    }

    @Override
    public String getPageName() {
        return PAGE_NAME;
    }

    @Override
    protected int getParameterId() {
        return PARAMETER_TABLE;
    }

    /**
     * @return the component that the table is associated with:
     * <code>COMPONENT</code>
     */
    @Override
    protected String getComponent() {
        return COMPONENT;
    }


    /**
     * Returns the task ID exactly as required by the back end.
     * <p>
     * If the wizard doesn't contain an "add" button at all, return <code>null</code>
     * 
     * @return The task ID that corresponds to the "add" button for this parameter or
     *         <code>null</code> if it is not valid for the item
     * @see com.ibm.director.im.console.utils.GenericUITableBean#getAddTaskID()
     */
    @Override
    public String getAddTaskID() {
        // Visibility is NOT_SUPPORTED until the first load, so this returns null before then. The
        // returned value is a task tag, not parameter ID 116.
        if (m_addButtonVisibility == Parameter.Visible.NOT_SUPPORTED) {
            return null;
        }
        return ADD_TASK_ID;
    }

    /**
     * Returns the task ID exactly as required by the back end.
     * <p>
     * If the wizard doesn't contain an "edit" button at all, return <code>null</code>
     * 
     * @return The task ID that corresponds to the "edit" button for this parameter or
     *         <code>null</code> if it is not valid for the item
     * @see com.ibm.director.im.console.utils.GenericUITableBean#getEditTaskID()
     */
    @Override
    public String getEditTaskID() {
        if (m_editButtonVisibility == Parameter.Visible.NOT_SUPPORTED) {
            return null;
        }
        return EDIT_TASK_ID;
    }

    /**
     * Returns the task ID exactly as required by the back end.
     * <p>
     * If the wizard doesn't contain a "remove" button at all, return <code>null</code>
     * 
     * @return The task ID that corresponds to the "remove" button for this parameter or
     *         <code>null</code> if it is not valid for the item
     * @see com.ibm.director.im.console.utils.GenericUITableBean#getRemoveTaskID()
     */
    @Override
    public String getRemoveTaskID() {
        if (m_removeButtonVisibility == Parameter.Visible.NOT_SUPPORTED) {
            return null;
        }
        return REMOVE_TASK_ID;
    }

    @Override
    public String getHomeParms(){
        // Uses BEAN_NAME, which here differs from PAGE_NAME, e.g.
        // "Title,imageDeployDedicatedDiskBean,dedicatedDiskTableNavWidget".
        return  getWizardTitle() 
                + ","
                + BEAN_NAME
                + "," 
                + COMPONENT;
    }

    public static ImageDeployDedicatedDiskBean getInstance(){
        FacesContext fc = FacesContext.getCurrentInstance();
        // Resolves the managed bean named BEAN_NAME. JSF creates it if it does not exist yet.
        return (ImageDeployDedicatedDiskBean) fc.getApplication().createValueBinding(BEAN_BINDING).getValue(fc);
    }

    @Override
    public ParameterList getKnownParameters(int action) {
        Logger.entering();

        // The seven IDs (115 to 121) must match those looked up in loadDataFromCapabilityObject
        // and loadAddEditParms.
        Parameter[] parms = new Parameter[7];

        //For the big table
        parms[0] = new ParameterTable(PARAMETER_TABLE, parameterTableLabel, parameterTableDescription, 0L, 0L);
        parms[1] = new ParameterConstant(ADD_BUTTON, "add Button", "Add Button");
        parms[2] = new ParameterConstant(EDIT_BUTTON, "edit Button", "Edit Button" );
        parms[3] = new ParameterConstant(REMOVE_BUTTON, "remove Button", "Remove Button");

        //For the Edit & Add Wizards
        parms[4] = new ParameterText(119, "VirtualAddress", "Virtual address",0L,0L);
        parms[5] = new ParameterText(120, "DedicatedAddress", "Dedicated address",0L,0L);
        parms[6] = new ParameterBoolean(121, "ReadOnly", "Read only");

        ParameterList parmList = new ParameterList(PAGE_NAME, parms);
        Logger.exiting(parmList);

        return parmList;
    }

    @Override
    public void loadDataFromCapabilityObject(Capability capability) {
        Logger.entering();
        super.loadDataFromCapabilityObject(capability);

        ParameterList knownParms = capability.getKnownParameterList();

        // Button and add/edit parameters are captured only once per bean instance. Later loads
        // only refresh the table.
        if (m_firstLoad){
            m_firstLoad = false;

            m_addButtonParm = (ParameterConstant) knownParms.getParameter(ADD_BUTTON);
            // The capability must carry IDs 116 to 118. Each is cast and read with no null check.
            // Any supported button makes the page visible.
            m_addButtonVisibility = m_addButtonParm.getVisibility();
            if (m_addButtonVisibility != Parameter.Visible.NOT_SUPPORTED) {
                m_bHidden = false;
            }   
            m_editButtonParm = (ParameterConstant) knownParms.getParameter(EDIT_BUTTON);
            m_editButtonVisibility = m_editButtonParm.getVisibility();
            if (m_editButtonVisibility != Parameter.Visible.NOT_SUPPORTED) {
                m_bHidden = false;
            }
            m_removeButtonParm = (ParameterConstant) knownParms.getParameter(REMOVE_BUTTON);
            m_removeButtonVisibility = m_removeButtonParm.getVisibility();
            if (m_removeButtonVisibility != Parameter.Visible.NOT_SUPPORTED) {
                m_bHidden = false;
            }
            loadAddEditParms(capability);
        } else  if (m_tableVisibility != Parameter.Visible.NOT_SUPPORTED){
            JSFUtils.refreshCollection(COMPONENT);
        }
        // Runs after the button checks, so an unsupported table hides the page even when buttons
        // are supported.
        if (m_tableVisibility == Parameter.Visible.NOT_SUPPORTED) {
            m_bHidden = true;
        }
        Logger.exiting();
    }
    
    private void loadAddEditParms(Capability capability){
        ParameterList knownParms = capability.getKnownParameterList();
        // Note the pairing: 120 is the dedicated (device) address and 119 the virtual address, as
        // declared in getKnownParameters.
        m_initialDeviceAddressParm = (ParameterText) knownParms.getParameter(120);
        m_initialVirtAddressParm = (ParameterText) knownParms.getParameter(119);
        m_initialReadOnlyParm = (ParameterBoolean) knownParms.getParameter(121);
    }

    @Override
    public void performPreProcessing() {
        m_bValidate = true;
    }

    @Override
    public PageStatus validate(boolean displayMessages) {
        PageStatus status = PageStatus.VALID;
        // Validation result is cached. Once the superclass reports VALID, later calls return VALID
        // without re-checking until performPreProcessing resets the flag. An invalid result keeps
        // the flag set, so the next call checks again.
        if (m_bValidate) {
            status = super.validate(displayMessages);
            if (status == PageStatus.VALID) {
                m_bValidate = false;
            }
        }
        return status;
    }

    /* (non-Javadoc)
     * @see com.ibm.usmi.console.faces.model.ITabbedPanelPage#getSettingsFromBean()
     */
    @Override
    public List<Parameter> getSettingsFromBean(){
        Logger.entering();
        // Only the table is returned. Button and add/edit parameters are never sent back. The
        // result is empty when the table is unsupported.
        List<Parameter> parameters = new Vector<Parameter>();
        if (m_tableParm != null && m_tableVisibility != Parameter.Visible.NOT_SUPPORTED) {
            parameters.add(m_tableParm);
        }
        Logger.exiting(parameters);
        return parameters;
    }

    protected Capability getAddEditCapabilities(int action){
        Parameter[] parameters = new Parameter[3];
        ParameterList parameterList = null;
        Capability cap = null;
        //This covers the add
        if (action == 10){
            parameters[0] = JSFUtils.cloneParameterText(m_initialDeviceAddressParm);
            parameters[1] = JSFUtils.cloneParameterText(m_initialVirtAddressParm);
            parameters[2] = JSFUtils.cloneParameterBoolean(m_initialReadOnlyParm);

            ParameterList parmList =new ParameterList(parameters);
            cap = new Capability(0,parmList);
        } else if (action == 11 || action == -1){
            //Edit or no action: work on the rows selected in the table
            parameterList = JSFUtils.getSelectedNodes(COMPONENT);
            cap = new Capability(0, parameterList);
        }
        return cap;
    }

    /**
     * This is the lower part of the summary page showing table itself detailing what information was previously entered
     * @return summary text
     */
    public String getSummary(){
        Logger.entering();
        /*
         * This gets a look at the table itself
         */
        StringBuffer sumText = new StringBuffer("\n");

        sumText.append( getNLSString("SELECTED_DEDICATED_DISKS") );
        sumText.append( '\n' );

        sumText.append(JSFUtils.getTableSummary(m_tableParm));

        Logger.exiting(sumText.toString());
        return sumText.toString();
    }

    public List<CommonSummaryTableNode> getDetailsTableNodeSummary(){
        ArrayList<CommonSummaryTableNode> tableDetails = new ArrayList<CommonSummaryTableNode>();
        CommonSummaryTableNode node = null;
        //default for anything here is we always include an initial blank line
        tableDetails.add(CommonSummaryTableNode.getEmptyRow());
        node = new CommonSummaryTableNode( getNLSString("SELECTED_DEDICATED_DISKS") , "");
        tableDetails.add(node);
        tableDetails.addAll(JSFUtils.getTableSummaryInTableForm(m_tableParm));
        //put in an empty line at the end
        tableDetails.add(CommonSummaryTableNode.getEmptyRow());
        return tableDetails;
    }

    /* (non-Javadoc)
     * @see com.ibm.usmi.console.faces.model.IWizardSubstepPage#isLastSubstep()
     */
    public boolean isLastSubstep() {
        // Never the last substep, and no icon is shown, so the image path is empty.
        return false;
    }

    /* (non-Javadoc)
     * @see com.ibm.usmi.console.faces.model.IWizardSubstepPage#isIconRendered()
     */
    public boolean isIconRendered() {
        return false;
    }

    /* (non-Javadoc)
     * @see com.ibm.usmi.console.faces.model.IWizardSubstepPage#getIconImage()
     */
    public String getIconImage() {
        return "";
    }

    /* (non-Javadoc)
     * @see com.ibm.usmi.console.faces.model.ITabbedPanelPage#getPropertiesTabTitle()
     */
    public String getPropertiesTabTitle() {
        return ImageConsoleStringFetcher.getString("DedicatedDiskPageBeanTitle", ImageLocale.current());
    }

    /* (non-Javadoc)
     * @see com.ibm.usmi.console.faces.model.ITabbedPanelPage#getPropertiesTitle()
     */
    public String getPropertiesTitle() {
        return null;
    }

    /* (non-Javadoc)
     * @see com.ibm.usmi.console.faces.model.ITabbedPanelPage#getPropertiesDescription()
     */
    public String getPropertiesDescription() {
        return "DedicatedDiskDesc";
    }

    @Override
    protected String getPageToBeValidatedID() {
        return "DEDICATED_DISK_PAGE";
    }
}

package com.ibm.director.im.console.wizards.deployimage;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.beans.IMConsoleBaseBean;
import com.ibm.director.im.console.utils.GenericUIBean;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.director.im.console.utils.JSFUtils;
import com.ibm.director.im.console.wizards.CommonSummaryTableNode;
import com.ibm.director.im.console.wizards.createVirtualServer.CreateVSProcessorForPowerBean;
import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterBoolean;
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
import com.ibm.usmi.console.faces.utils.UIFacesUtils;
import com.ibm.usmi.console.navigator.model.INavCollection;
import com.ibm.usmi.console.portlet.ErrorMessageHelper;
import com.ibm.usmi.console.widgets.UINavigator;

import java.text.MessageFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.logging.Level;

import javax.faces.component.UIComponent;
import javax.faces.component.UIInput;
import javax.faces.context.FacesContext;

import pagecode.PageCodeBase;

/**
 * This is the backing bean for the image deploy wizard's processor page
 */
@Copyright("\n\nLicensed Materials - Property of Example Vendor\n\n" + "(C) Copyright Example Vendor 2009, 2012 "
        + "All Rights Reserved.\n\n" + "US Government Users Restricted Rights - Use, duplication or\n"
        + "disclosure restricted by GSA ADP Schedule Contract with\n" + "Example Vendor\n\n\n")
public class ImageDeployProcessorPageBean extends GenericUIBean implements
        ITabbedPanelPage, IWizardSubstepPage {

    private static final String BEAN_NAME = "imageDeployProcessorPageBean";

    /** The internal name of this page */
    public static final String PAGE_NAME = "imageDeployProcessorPage";
    
    private static final String INITIAL_LABEL_UICOMPONENT_ID = "initialLabel";
    private static final String INITIAL_UICOMPONENT_ID = "initialProc";
    private static final String MAX_LABEL_UICOMPONENT_ID = "maxLabel";
    private static final String MAX_UICOMPONENT_ID = "maxProc";
    private static final String COMPONENT = "processorTypeTableNavWidget";
    private static final int PARAMETER_TABLE = 181;
    private static final String parameterTableLabel = "Processor Type Label";
    private static final String parameterTableDescription = "Processor Type Description";
    
    private static final int PARAM_PROCESSOR_TYPE_ADD_BUTTON = 186;
    private static final int PARAM_PROCESSOR_TYPE_EDIT_BUTTON = 183;
    private static final int PARAM_PROCESSOR_TYPE_REMOVE_BUTTON = 187;
    
    private static final String ADD_TASK_ID = "PROCESSOR_TYPE_ADD_ROW";
    private static final String EDIT_TASK_ID = "PROCESSOR_TYPE_EDIT_ROW";
    private static final String REMOVE_TASK_ID = "PROCESSOR_TYPE_REMOVE_ROW";

    // Data members for initial processors of the page
    private long initialProc;
    private String initialProcString; //used by JSF
    private String initialRange;
    private long initialProcMin;
    private long initialProcMax;
    /**
     * Starts at 1 so any whole number passes the multiple check until the parameter supplies its
     * own increment.
     */
    private long initialProcIncrement = 1;

    // Data members for maximum processors of the page
    private long maximumProc;
    private String maximumProcString; //used by JSF
    private String maximumRange;
    private long maximumProcMin;
    private long maximumProcMax;
    /**
     * Stays 1 because loading never reads an increment for the maximum.
     */
    private long maximumProcIncrement = 1;


    // processor parameter members
    private ParameterLong initialProcParm = null;
    private ParameterLong maximumProcParm = null;
    private Parameter.Visible initialProcVisibility = Parameter.Visible.NOT_SUPPORTED;
    private Parameter.Visible maximumProcVisibility = Parameter.Visible.NOT_SUPPORTED;

    // processor type parameter members
    private ParameterTable m_tableParm = null;
    private Parameter.Visible m_tableVisibility = Parameter.Visible.NOT_SUPPORTED;

    private ParameterConstant m_addButtonParm = null;
    private Parameter.Visible m_addButtonVisibility = Parameter.Visible.NOT_SUPPORTED;
    private ParameterConstant m_editButtonParm = null;
    private Parameter.Visible m_editButtonVisibility = Parameter.Visible.NOT_SUPPORTED;
    private ParameterConstant m_removeButtonParm = null;
    private Parameter.Visible m_removeButtonVisibility = Parameter.Visible.NOT_SUPPORTED;

    protected ParameterText m_initialCPUAddressParm = null;
    protected ParameterSelectionList m_initialProcessorTypeParm = null;

    /**
     * Cleared on the first load. After that, loads skip the initial, server message and button
     * parameters.
     */
    private boolean m_firstLoad = true;
    private ParameterText m_serverActiveMessage;

    /**
     * Copies of the add/edit template parameters. They are put back when a load comes from a
     * capability that is not used as their source.
     */
    private ParameterText m_oldInitialCPUAddressParm = null;
    private ParameterSelectionList m_oldInitialProcessorTypeParm = null;

    private boolean m_bIsHidden = true;

    protected List<String> m_existingRowsList = new ArrayList<String>();

    /**
     * When false, validate returns VALID without checking again. performPreProcessing sets it
     * true.
     */
    private boolean m_bValidate = true;

    /**
     * Formats processor counts for display in the user's locale.  */
    private NumberFormat m_numberFormat;

    /**
     * Adds a string value of initial address to existing address list
     */
    protected void addToExistingRowList(String CpuAddr) {
        m_existingRowsList.add(CpuAddr);
    }

    /**
     * Checks for the existance of the given row in the list of
     * existing rows.
     * @param CpuAddr String representing the ParameterText Object referencing the
     * new row.
     * @return boolean true if the newRow's Initial CPU Address is not found in the
     * Existing Row List, false if it is found.
     */
    protected boolean isNewRow(String CpuAddr) {
        // This is a linear scan with exact string matching. The list may hold duplicates, and an
        // empty list makes every address new.
        for(int i=0; i<m_existingRowsList.size(); i++){
          String oldCpuAddr = m_existingRowsList.get(i);
          if(oldCpuAddr.equals(CpuAddr)) return false;
        }
        return true;
    }

    /**
     * @return true if the server is on and should send a message to the Active Message text box
     */
    public boolean isServerActive() {
        // Only valid after the first load has set m_serverActiveMessage.
        return m_serverActiveMessage.getVisibility() == Parameter.Visible.ACTIVE;
    }

    /**
     * @return The message to display in the Active Message text box
     */
    public String getServerActiveMessage() {
        return m_serverActiveMessage.getValue();
    }

    /**
     * @return true if the prompt should be displayed
     */
    public boolean isPromptRendered() {
        // container type 1: system container
        boolean rendered = getContainerType() == 1 && !isServerActive();
        return rendered;
    }

    /**
     * Get the prompt for this page
     * @return The prompt to display
     */
    public String getPrompt() {
        return ImageConsoleStringFetcher.getString("KVMProcessorPageBeanDescription");
    }
    
    /**
     * Checks to see if the Maximum Processor parameter should be disabled
     * @return true if maximum processor visibility is set to "INACTIVE", false otherwise
     */
    public boolean isMaxProcDisabled() {
        return maximumProcVisibility == Parameter.Visible.INACTIVE;
    }
    
    public ParameterTable getTableParm() {
        return m_tableParm;
    }
    
    public ParameterLong getMaxProcParm() {
        if(maximumProcParm != null) {
            // Pushes the last validated or loaded maximum into the parameter before returning it.
            // The typed string is not used here.
            maximumProcParm.setValue(getMaximumProcAsLong());
        }
        return maximumProcParm;
    }
    
    public String getAddTaskID()
    {
        // Returning null for an unsupported button leaves the widget without that task.
        if ( m_addButtonVisibility == Parameter.Visible.NOT_SUPPORTED )
            return null;
        return ADD_TASK_ID;
    }
    
    public String getEditTaskID()
    {
        if ( m_editButtonVisibility == Parameter.Visible.NOT_SUPPORTED )
            return null;
        return EDIT_TASK_ID;
    }
    
    public String getRemoveTaskID()
    {
        if ( m_removeButtonVisibility == Parameter.Visible.NOT_SUPPORTED )
            return null;
        return REMOVE_TASK_ID;
    }
    
    public String getHomeParms()
    {
        // For example: "<table title>,imageDeployProcessorPageBean,processorTypeTableNavWidget".
        return getTableTitle() + "," + BEAN_NAME + "," + COMPONENT;
    }

    public String getTableTitle() {
        return ImageConsoleStringFetcher.getString("InitialProcessorsTableLabel", ImageLocale.current());
    }
    
    public String getSelectionPolicy() {
        String selectionPolicy = "single";

        if(null != m_tableParm) {
            // The table's maximum row count sets the policy: 0 gives "none", 1 gives "single", and
            // 3 gives "multiple". A missing table or a negative count keeps "single".
            long nodeCount = m_tableParm.getMax();
            if (nodeCount == 0) {
                selectionPolicy = "none";
            } else if (nodeCount == 1) {
                selectionPolicy = "single";
            } else if (nodeCount > 1) {
                selectionPolicy = "multiple";
            }
        }
        return selectionPolicy;
    }
    
    public List<Object> getInitialSelection() {
        return JSFUtils.getPreSelectedNodes(COMPONENT);
    }
    
    public String getInitialId()
    {
        UIComponent initialComp = JSFUtils.findComponentInRoot(INITIAL_UICOMPONENT_ID);
        // Returns the client id, including any naming container prefix, that the browser sees for
        // the field.
        return initialComp.getClientId(FacesContext.getCurrentInstance());
    }
    
    public String getInitialLabelId()
    {
        UIComponent initialLabelComp = JSFUtils.findComponentInRoot(INITIAL_LABEL_UICOMPONENT_ID);
        return initialLabelComp.getClientId(FacesContext.getCurrentInstance());
    }
    
    public String getInitialProcessorLabel()
    {
        String label;
        // Without a maximum field, the single field is labelled as the processor count rather than
        // the initial count.
        if (maximumProcVisibility == Parameter.Visible.NOT_SUPPORTED)
        {
            label = ImageConsoleStringFetcher.getString("ProcessorsLabel", ImageLocale.current());
        }
        else
        {
            label = ImageConsoleStringFetcher.getString("ProcessorInitial", ImageLocale.current());
        }
        return label;
    }
    
    public String getMaximumId()
    {
        UIComponent maximumComp = JSFUtils.findComponentInRoot(MAX_UICOMPONENT_ID);
        return maximumComp.getClientId(FacesContext.getCurrentInstance());
    }
    
    public String getMaximumLabelId()
    {
        UIComponent maximumLabelComp = JSFUtils.findComponentInRoot(MAX_LABEL_UICOMPONENT_ID);
        return maximumLabelComp.getClientId(FacesContext.getCurrentInstance());
    }
    
    /**
     * Called before the necessary parameters have been loaded
     * @param facesContext The current JSF context
     */
    public void init(FacesContext facesContext) {
    }


    /**
     * Sets the initial processor setting as entered by the user
     * @param init
     */
    public void setInitialProc(String init) {
        initialProcString = init;
    }

    /**
     * Return the initial processors value as a String
     * @return
     */
    public String getInitialProc() {
        return initialProcString;
    }

    public void setInitialRange(String range) {
        initialRange = range;
    }

    public String getInitialRange() {
        return initialRange;
    }

    public void setMaximumProc(String max) {
        maximumProcString = max;
    }

    /**
     * Gets the actual number of maximum processors
     * @return The maximum processors to go with the the value in getMaximumRange()
     */
    public String getMaximumProc() {
        return maximumProcString;
    }
    
    /**
     * Gets the actual number of maximum processors
     * @return The maximum processors to go with the the value in getMaximumRange()
     */
    public long getMaximumProcAsLong() {
        return maximumProc;
    }

    public void setMaximumRange(String range) {
        maximumRange = range;
    }

    public String getMaximumRange() {
        return maximumRange;
    }

    public String getPageName() {
        return PAGE_NAME;
    }

    public boolean isHidden() {
        return m_bIsHidden;
    }

    public void setHidden(boolean hidden) {
        m_bIsHidden = hidden;
    }

    /**
     * Copies the page values into the parameters after post processing
     */
    public void performPostProcessing() {
        // Values typed by the user are copied into the parameters after the base post-processing.
        super.performPostProcessing();
        setParms();
    }

    public void performPreProcessing() {
        // Re-arms validation so the next validate call checks the fields again.
        m_bValidate = true;
    }

    public void reset() {
    }

    /**
     * Called to validate the Processor Page.  This method may get Called mulitple
     * times for each change the user makes to the page. Failure to validate multiple
     * times results in only the first error being seen.
     * @param displayMessages boolean passed in by the wizard
     * @return The state of the panel, VALID if it is valid, ERROR if it is not
     */
    public PageStatus validate(boolean displayMessages) {
        // One call checks the fields in a fixed order: the initial field, then the maximum field,
        // then initial against maximum, then the whole page. The later checks run only while the
        // status is still VALID. The maximum block can overwrite errorMsg and component from the
        // initial block, so at most one message is shown, and it is the maximum field's when both
        // fail.
        PageStatus status = PageStatus.VALID;
        String component = null;
        String errorMsg = null;

        ParameterText validationType = new ParameterText(285,
                "validation type", "validation type");

        ParameterText pageToBeValidated = new ParameterText(286,
                "requesting Page", "requesting page");

        // get the selected values from JSF
        if(m_bValidate) {
            setParms();
            
            if (initialProcVisibility == Parameter.Visible.ACTIVE) {
                try {
                    double initialProcDouble = getDoubleFromString(initialProcString);
                    // A zero increment counts as an error before the modulo is taken. With
                    // increment 2, an entry of "3" fails here because 3 % 2 = 1. The range check
                    // below runs only when this check passes.
                    if(initialProcIncrement == 0 || (initialProcDouble % initialProcIncrement) != 0)
                    {
                        status = PageStatus.ERROR;
                        component = INITIAL_UICOMPONENT_ID;
                        errorMsg = ImageConsoleStringFetcher.getString(
                                "DEPLOY_WIZARD_PROCESSOR_INITIAL_MULTIPLE_ERROR", ImageLocale.current());
                      Object[] createVSProcArgs = new Object[] { m_numberFormat.format(Long.valueOf(initialProcIncrement)) };
                        errorMsg = MessageFormat.format(errorMsg, createVSProcArgs);
                    }
                    else if ((initialProcDouble < initialProcMin) || (initialProcDouble > initialProcMax)) {
                        status = PageStatus.ERROR;
                        component = INITIAL_UICOMPONENT_ID;
                        errorMsg = ImageConsoleStringFetcher.getString(
                                "DEPLOY_WIZARD_PROCESSOR_INITIAL_RANGE_ERROR", ImageLocale.current());
                    }
                    
                    // The value is stored even when a check above failed. It is truncated toward
                    // zero, so "2.5" becomes 2.
                    initialProc = (long) initialProcDouble;
                    
                    // initialProcParm must be non-null here. It is set on the first load, which is
                    // also what sets an ACTIVE visibility. A failed resource-feature check sets
                    // ERROR without adding a message from this bean.
                    if(initialProcParm.isValidationRequired()) {
                        // Now call resource feature to do vaildation of the Processors page for
                        // required parameters.
                        validationType.setValue("FIELD");
                        pageToBeValidated.setValue(getPageToBeValidatedID());
                        boolean isValid = validateToResourceFeature(validationType,pageToBeValidated, initialProcParm, null);  
                        if ( !isValid )
                         status = PageStatus.ERROR;                                   
                    }

                }
                catch (ParseException ex) {
                    status = PageStatus.ERROR;
                    component = INITIAL_UICOMPONENT_ID;
                    errorMsg = ImageConsoleStringFetcher.getString("NumericValueRequired",
                            ImageLocale.current());
                    diagnoseRequest(ex, null, null, null, null, Level.SEVERE);
                }
                catch (NumberFormatException ex) {
                    status = PageStatus.ERROR;
                    component = INITIAL_UICOMPONENT_ID;
                    errorMsg = ImageConsoleStringFetcher.getString("NumericValueRequired",
                            ImageLocale.current());
                    diagnoseRequest(ex, null, null, null, null, Level.SEVERE);
                }                
            }
    
            if (maximumProcVisibility == Parameter.Visible.ACTIVE) {
                try {
                    double maximumProcDouble = getDoubleFromString(maximumProcString);
                    if(maximumProcIncrement == 0 || (maximumProcDouble % maximumProcIncrement) != 0)
                    {
                        status = PageStatus.ERROR;
                        component = MAX_UICOMPONENT_ID;
                        errorMsg = ImageConsoleStringFetcher.getString(
                                "DEPLOY_WIZARD_PROCESSOR_MAXIMUM_MULTIPLE_ERROR", ImageLocale.current());
                      Object[] createVSProcArgs = new Object[] { m_numberFormat.format(Long.valueOf(maximumProcIncrement)) };
                        errorMsg = MessageFormat.format(errorMsg, createVSProcArgs);
                    }
                    else if ((maximumProcDouble < maximumProcMin) || (maximumProcDouble > maximumProcMax)) {
                        status = PageStatus.ERROR;
                        component = MAX_UICOMPONENT_ID;
                        errorMsg = ImageConsoleStringFetcher.getString("DEPLOY_WIZARD_PROCESSOR_MAXIMUM_RANGE_ERROR",
                                ImageLocale.current());
                    }
                    
                    maximumProc = (long) maximumProcDouble;

                    if(maximumProcParm.isValidationRequired()) {
                        // Now call resource feature to do vaildation of the Processor page for
                        // required parameters.
                        validationType.setValue("FIELD");
                        pageToBeValidated.setValue(getPageToBeValidatedID());
                        boolean isValid = validateToResourceFeature(validationType, pageToBeValidated, maximumProcParm, null);
                        if ( !isValid )
                         status = PageStatus.ERROR;
                    }
    
                }
                catch (ParseException ex) {
                    status = PageStatus.ERROR;
                    component = MAX_UICOMPONENT_ID;
                    errorMsg = ImageConsoleStringFetcher.getString("NumericValueRequired",
                            ImageLocale.current());
                    diagnoseRequest(ex, null, null, null, null, Level.SEVERE);
                }
                catch (NumberFormatException ex) {
                    status = PageStatus.ERROR;
                    component = MAX_UICOMPONENT_ID;
                    errorMsg = ImageConsoleStringFetcher.getString("NumericValueRequired",
                            ImageLocale.current());
                    diagnoseRequest(ex, null, null, null, null, Level.SEVERE);
                }
            }
    
            if(status == PageStatus.VALID && initialProcVisibility == Parameter.Visible.ACTIVE
                    && maximumProcVisibility == Parameter.Visible.ACTIVE) {
                // This compares the truncated long values kept by the two blocks above. For
                // example, initial 6 against maximum 4 fails. component stays null, so no input
                // field is marked invalid for this error.
                if (initialProc > maximumProc) {
                    status = PageStatus.ERROR;
                    errorMsg = ImageConsoleStringFetcher.getString("DEPLOY_WIZARD_PROCESSOR_MAXIMUM_EXCEED_ERROR",
                            ImageLocale.current());
                }
            }
    
            if(status == PageStatus.VALID) {
                // Now call resource feature to do vaildation of the Processor page for
                // required parameters.
                validationType.setValue("PAGE");
                pageToBeValidated.setValue(getPageToBeValidatedID());
                // send only validation type and page to be validated, don't send any
                // capabilities
                boolean isValid = validateToResourceFeature(validationType,pageToBeValidated,null,null);
                
                if ( !isValid)
                    status = PageStatus.ERROR;                    
            }
     
            if(status == PageStatus.ERROR) {
                if(errorMsg != null) {
                    FacesContext fc = FacesContext.getCurrentInstance();
                    ErrorMessageHelper.displayMessage(fc, errorMsg);
                }
                // Only a UIInput can be flagged invalid. Any other component found under this id
                // is left alone.
                if(component != null) {
                    UIComponent uiComp = PageCodeBase.findComponentInRoot(component);
                    if(uiComp instanceof UIInput)
                    {
                        ((UIInput) uiComp).setValid(false);
                    }
                }
            }
            if(status == PageStatus.VALID) {
                m_bValidate = false;
            }
        }
        return status;
    }


    /**
     * Copies the table options and the entered initial and maximum values into the parameters
     */
    private void setParms() {
        Logger.entering();

        // While the page is shown and the table is supported, every option row is written back as
        // a value of the table parameter.
        if( !m_bIsHidden) {
            if(m_tableVisibility != Parameter.Visible.NOT_SUPPORTED) {
                m_tableParm.setValues(m_tableParm.getOptions());
            }
        }
        
        // Both conversions share one try. A bad initial string skips the maximum update too, and
        // the exception is logged rather than thrown. A non-null string needs its parameter to
        // have been loaded.
        try {
            if(initialProcString != null) {
                initialProcParm.setValue(JSFUtils.getLongFromString(initialProcString));
            }
    
            if (maximumProcString != null) {
                maximumProcParm.setValue(JSFUtils.getLongFromString(maximumProcString));
            }
        }
        catch (NumberFormatException e) {
            diagnoseRequest(e, null, null, null, null, Level.SEVERE);
            Logger.throwing(e);
        }

        Logger.exiting();
    }

    /**
     * Method used to convert String to double value, based on the client locale
     */
    private double getDoubleFromString(String memory)throws ParseException, NumberFormatException
    {
        // if string contains any white space then remove it
        String memoryStringToManipulate = memory.replaceAll(" ", "");
        // Based on the locale, sequence and format of the number changes as well.
        // We have to first convert to a Number and then convert to a double
        NumberFormat nf = NumberFormat.getInstance(ImageLocale.current());
        nf.setParseIntegerOnly(false);
        // The text must pass this locale-aware parse, which can throw ParseException, and also the
        // Double.parseDouble below, which can throw NumberFormatException. The value returned
        // comes from Double.parseDouble only.
        Number num = nf.parse(memoryStringToManipulate);
        // Now convert given string to double, this can
        // throw a NumberFormatException
        num = Double.parseDouble(memoryStringToManipulate);
        return num.doubleValue();
    }

    /**
     * @return The bean mapped to this page
     */
    public static ImageDeployProcessorPageBean getInstance() {
        FacesContext fc = FacesContext.getCurrentInstance();
        // The expression must name the same managed bean as BEAN_NAME.
        return (ImageDeployProcessorPageBean) fc.getApplication().createValueBinding("#{imageDeployProcessorPageBean}").getValue(fc);
    }

    /**
     * The is the description of the page to display on the description window
     */
    public String getWizardDescription() {
        return ImageConsoleStringFetcher.getString("ProcessorPageBeanDescription");
    }

    /**
     * The is the title of the page to display in the TOC and breadcrumbs
     */
    public String getWizardTOCTitle() {
        return ImageConsoleStringFetcher.getString("ProcessorPageBeanTitle");
    }

    /**
     * The is the title of the page
     */
    public String getWizardTitle() {
        return ImageConsoleStringFetcher.getString("ProcessorPageBeanTitle");
    }

    /**
     * Returns a list of known parameters for use when setting and getting the values
     * from the Wizard Manager.
     * @param action The action that is being taken before this method is called
     * @return The list of known parameters, or null if no parameter is known for this action.
     */
    public ParameterList getKnownParameters(int action) {
        
        // Only actions 4, 1 and 19 request parameters. The ids listed here must match the ids read
        // in loadDataFromCapabilityObject, loadAddEditParms and loadTableParm.
        if (action == 4 || action == 1 || action == 19) {
            Parameter[] parms = new Parameter[10];
            parms[0] = new ParameterLong(8, "Initial_Processors", "Initial processors", 0, 0);
            parms[1] = new ParameterLong(10, "Maximum_Processors", "Maximum processors", 0, 0);
            parms[2] = new ParameterText(169, "Panel Inactive", "processor Settings Panel", 0, 0);
            parms[3] = new ParameterTable(PARAMETER_TABLE, parameterTableLabel, parameterTableDescription, 0, 0);
            parms[4] = new ParameterConstant(PARAM_PROCESSOR_TYPE_ADD_BUTTON, "add Button", "Add Button");
            parms[5] = new ParameterConstant(PARAM_PROCESSOR_TYPE_EDIT_BUTTON, "edit Button", "Edit Button");
            parms[6] = new ParameterConstant(PARAM_PROCESSOR_TYPE_REMOVE_BUTTON, "remove Button", "Remove Button");
            parms[7] = new ParameterText(178, "CPUAddress", "CPU Address", 0, 0);
            parms[8] = new ParameterSelectionList(179, "ProcessorType", "Processor Type", 0, 0);
            parms[9] = new ParameterBoolean(180, "Dedicated", "Dedicated");

            ParameterList parmList = new ParameterList("CreateVSProcessorBean", parms);
            return parmList;
        }
        else {
            return null;
        }
    }

    /**
     * Load up the page with the data from the capability's known parameter list
     * @param capability The capability to use to get data
     */
    public void loadDataFromCapabilityObject(Capability capability) {
        // While the Power processor page is visible, this page hides itself and loads nothing.
        // m_numberFormat then stays unset, and the summary methods depend on it.
        CreateVSProcessorForPowerBean powerProcessor = CreateVSProcessorForPowerBean.getInstance();
        if(powerProcessor != null && !powerProcessor.isHidden()) {
            m_bIsHidden = true;
            return;
        }
        // Display numbers are formatted with the console locale. getDoubleFromString parses with
        // the current image locale.
        m_numberFormat = NumberFormat.getInstance(IMConsoleBaseBean.getLocale());
        ParameterList knownParms = capability.getKnownParameterList();

        // The table and maximum parameters are re-read on every load. The initial value, server
        // message and buttons are read only on the first load.
        m_tableParm = (ParameterTable)knownParms.getParameter(PARAMETER_TABLE);
	    m_tableVisibility = m_tableParm.getVisibility();	    
	    if(m_tableVisibility != Parameter.Visible.NOT_SUPPORTED) {
	        m_bIsHidden = false;
	    }

        // Get the maximun proc parameter text object 
        // and the visibility
        maximumProcParm = (ParameterLong) knownParms.getParameter(10);
        if ( maximumProcParm != null)
        {
            maximumProcVisibility =  maximumProcParm.getVisibility();
            if (maximumProcVisibility != Parameter.Visible.NOT_SUPPORTED) {
                // Set the maximum processor value.
                maximumProc = maximumProcParm.getValue();
                maximumProcString = Long.toString(maximumProc);
                // Create the range field and set it for the maximum field
                maximumProcMin = maximumProcParm.getMin();
                maximumProcMax = maximumProcParm.getMax();
                // The maximum's increment is not read here, so it keeps its initial value of 1.
                setMaximumRange(JSFUtils.getLocalizedRange(maximumProcMin, maximumProcMax));
            }
        }     
        
        // This call must come before m_firstLoad is cleared below, because loadAddEditParms takes
        // the capability's parameters whenever m_firstLoad is true.
        loadAddEditParms(capability);
        
        // Set cached data from capability
        if(m_firstLoad) {
            // Get the processor parameter text object and the
            // vitibility
            m_firstLoad = false;
            initialProcParm = (ParameterLong) knownParms.getParameter(8);

            initialProcVisibility =  initialProcParm.getVisibility();
            if (initialProcVisibility != Parameter.Visible.NOT_SUPPORTED) {
                m_bIsHidden = false;
                // Set the initial processor value.
                initialProc = initialProcParm.getValue();
                initialProcString = Long.toString(initialProc);

                // Create the range field and set it for the initial field
                initialProcMin = initialProcParm.getMin();
                initialProcMax = initialProcParm.getMax();
                setInitialRange(JSFUtils.getLocalizedRange(initialProcMin, initialProcMax));
                initialProcIncrement = initialProcParm.getIncrement();
            }
            
            // Check to see if we have the server on message to display
            m_serverActiveMessage = (ParameterText) knownParms.getParameter(169);        

            m_addButtonParm = (ParameterConstant) knownParms.getParameter(PARAM_PROCESSOR_TYPE_ADD_BUTTON);
            m_addButtonVisibility =  m_addButtonParm.getVisibility();
            if (m_addButtonVisibility != Parameter.Visible.NOT_SUPPORTED) {
                m_bIsHidden = false;
            }        

            m_editButtonParm = (ParameterConstant) knownParms.getParameter(PARAM_PROCESSOR_TYPE_EDIT_BUTTON);
            m_editButtonVisibility =  m_editButtonParm.getVisibility();
            if (m_editButtonVisibility != Parameter.Visible.NOT_SUPPORTED) {
                m_bIsHidden = false;
            }
        
            m_removeButtonParm = (ParameterConstant) knownParms.getParameter(PARAM_PROCESSOR_TYPE_REMOVE_BUTTON);
            m_removeButtonVisibility =  m_removeButtonParm.getVisibility();
            if (m_removeButtonVisibility != Parameter.Visible.NOT_SUPPORTED) {
                m_bIsHidden = false;
            }
            
            
            // container type 1: remember the CPU addresses of the existing rows
            if(getContainerType() == 1)
            {
                ParameterList rowList; 
                ParameterList[] rows = null;
                rowList = m_tableParm.getOptions();
                if (rowList != null) {
                    rows = rowList.getNestedParameterLists();
                    for (int i = 0; i < rows.length; i++) {
                    		ParameterText cpuAddr = (ParameterText)rows[i].getParameter(178);
                            addToExistingRowList(cpuAddr.getValue());
                    }
                }
            }                           
        }
        else {
            // Set the table model with new capability data
            if(m_tableVisibility != Parameter.Visible.NOT_SUPPORTED) {
                // Later loads only refresh the table widget and mark the maximum input as
                // refreshed. The cached initial and button settings are kept.
                JSFUtils.refreshCollection(COMPONENT);
                //mark the input fields refreshed in case they where unable to fill a row
                if (maximumProcVisibility != Parameter.Visible.NOT_SUPPORTED)                
                {
                    UIInput comp = (UIInput) PageCodeBase.findComponentInRoot(MAX_UICOMPONENT_ID);
                    if(null != comp)
                    {
                        UIFacesUtils.setRefreshMarker(comp);
                    }
                }                
            }               
        }

        // The page is hidden only when all four sections are unsupported. This check must run
        // after every section has been loaded, because each one can clear m_bIsHidden. It needs
        // m_serverActiveMessage, which the first load sets.
        if(initialProcVisibility == Parameter.Visible.NOT_SUPPORTED &&
                maximumProcVisibility == Parameter.Visible.NOT_SUPPORTED &&
                m_serverActiveMessage.getVisibility() == Parameter.Visible.NOT_SUPPORTED &&
                m_tableVisibility == Parameter.Visible.NOT_SUPPORTED) {
            m_bIsHidden = true;
        }

    }
    
    protected void loadAddEditParms(Capability capability){
        Logger.entering();

        ParameterList knownParms = capability.getKnownParameterList();

        // On the first load, or for capability ids 20 and 10, the add/edit template parameters are
        // taken from the capability and saved. Any other capability gets the saved ones back.
        if (m_firstLoad || capability.getId() == 20 || 
        		capability.getId() == 10 ) {
        	m_initialCPUAddressParm =(ParameterText)knownParms.getParameter(178);
            m_oldInitialCPUAddressParm = m_initialCPUAddressParm;
            m_initialProcessorTypeParm =(ParameterSelectionList)knownParms.getParameter(179);
            m_oldInitialProcessorTypeParm = m_initialProcessorTypeParm;
        }

        else {   	 
        	m_initialCPUAddressParm =m_oldInitialCPUAddressParm;
        	m_initialProcessorTypeParm = m_oldInitialProcessorTypeParm;

        }

        Logger.exiting();
        
    }
    
    protected void loadTableParm(Capability capability){
        Logger.entering();
        ParameterList knownParms = capability.getKnownParameterList();  
        
        m_tableParm = (ParameterTable)knownParms.getParameter(PARAMETER_TABLE);

        m_tableVisibility =  m_tableParm.getVisibility();
        
        // Loading a supported table makes the page visible and reloads the table widget's
        // collection.
        if(m_tableVisibility != Parameter.Visible.NOT_SUPPORTED) {
            m_bIsHidden = false;
        JSFUtils.refreshCollection(COMPONENT);
        }
        Logger.exiting();
        
    }
    
    /**
     * Get the data from the page and return it in a list of parameters.
     * 
     * @return the list of parameter objects
     */
    public List<Parameter> getSettingsFromBean() {
        // Only supported parameters are returned, in the order initial, maximum, table.
        List<Parameter> parameters = new Vector<Parameter>();

        if (initialProcParm != null && initialProcVisibility != Parameter.Visible.NOT_SUPPORTED) {
            parameters.add(initialProcParm);
        }

        if (maximumProcParm != null && maximumProcVisibility != Parameter.Visible.NOT_SUPPORTED) {
            parameters.add(maximumProcParm);
        }

        if ( m_tableParm != null && m_tableVisibility != Parameter.Visible.NOT_SUPPORTED) {
            parameters.add(m_tableParm);
        }
        return parameters;
    }
    
    protected Capability getAddEditCapabilities(int action){
    	Parameter[] parameters = new Parameter[2]; 
       ParameterList selectedList = null;
       Capability cap =null;
    	   	
    	// action 10 adds a row, 11 and -1 work on the selected rows
    	if(action == 10 ){
        	// Action 10 builds the new row from the template CPU address and processor type. 11
        	// and -1 wrap the rows selected in the table widget.
        	parameters[0] = JSFUtils.cloneParameterText(m_initialCPUAddressParm);
        	parameters[1] = JSFUtils.cloneParameterSelectionList(m_initialProcessorTypeParm);
       	               
              ParameterList parmList = new ParameterList(parameters);
              cap = new Capability(0,parmList);
        	
        }
    	
    	else if (action == 11 || action == -1){
    		
    		selectedList = JSFUtils.getSelectedNodes(COMPONENT);
    		cap = new Capability(0,selectedList);
    	
    	}
       	
    	// Any other action returns null.
    	return cap;
    	    	
    }
    
    /**
     * Get a summary description of the page settings.
     */
    public String getSummary() {
        // Requires m_numberFormat, which is set only when loading did not return early. For
        // example, with both fields supported the text is "\nINITIAL_PROCESSORS\n
        // 2\nMAXIMUM_PROCESSORS\n  4\n", using the localized labels.
        StringBuffer procText = new StringBuffer("\n");
        if ( initialProcVisibility != Parameter.Visible.NOT_SUPPORTED) 
        {
          if ( maximumProcVisibility != Parameter.Visible.NOT_SUPPORTED)
          {
            procText.append(getNLSString("INITIAL_PROCESSORS"));  
          } 
          else
          {
            procText.append(ImageConsoleStringFetcher.getString("ProcessorsLabel", ImageLocale.current()));
          }
          procText.append("\n  ");
          procText.append(m_numberFormat.format(initialProc));
          procText.append("\n");
        }
        if ( maximumProcVisibility != Parameter.Visible.NOT_SUPPORTED)
        {
          procText.append(getNLSString("MAXIMUM_PROCESSORS")).append( "\n  ");
          procText.append(m_numberFormat.format(maximumProc));          
          procText.append("\n");
        } 
        if ( m_tableVisibility != Parameter.Visible.NOT_SUPPORTED  )
        {
          procText.append(getNLSString("SELECTED_PROCESSORS")).append( '\n');
          procText.append(JSFUtils.getTableSummary(m_tableParm));
        }
        
        return procText.toString();
    }
    
    public UINavigator getNavWidget() {
        return (UINavigator) JSFUtils.findComponentInRoot("processorTypeTableNavWidget");
    }

    public INavCollection getNavCollection() {
        return getNavWidget().getNavController().getNavCollection();
    }
    
    /**
     * This builds the table to display for the table based summary text.
     * @return List of CommonSummaryTableNode objects which represent the rows in the table
     */
    public List<CommonSummaryTableNode> getDetailsTableNodeSummary() {
        ArrayList<CommonSummaryTableNode> tableDetails = new ArrayList<CommonSummaryTableNode>();
        CommonSummaryTableNode node = null;
        // Every group is followed by an empty row, and the list both starts and ends with one.
        tableDetails.add(CommonSummaryTableNode.getEmptyRow());
        if (initialProcVisibility != Parameter.Visible.NOT_SUPPORTED) {
          if ( maximumProcVisibility != Parameter.Visible.NOT_SUPPORTED)
          {
            node = new CommonSummaryTableNode(getNLSString("INITIAL_PROCESSORS"), m_numberFormat.format(initialProc));
            tableDetails.add(node);
          } 
          else
          {
            node = new CommonSummaryTableNode(ImageConsoleStringFetcher.getString("ProcessorsLabel", ImageLocale.current()), m_numberFormat.format(initialProc));
            tableDetails.add(node);
          }
          tableDetails.add(CommonSummaryTableNode.getEmptyRow());
        }
        if ( maximumProcVisibility != Parameter.Visible.NOT_SUPPORTED)
        {
         node = new CommonSummaryTableNode(getNLSString("MAXIMUM_PROCESSORS"), m_numberFormat.format(maximumProc));
         tableDetails.add(node);
         tableDetails.add(CommonSummaryTableNode.getEmptyRow());
        }         
        if(m_tableVisibility != Parameter.Visible.NOT_SUPPORTED) {           
            node = new CommonSummaryTableNode(getNLSString("SELECTED_PROCESSORS"), "");
            tableDetails.add(node);
            tableDetails.addAll(JSFUtils.getTableSummaryInTableForm(m_tableParm));
        }
        tableDetails.add(CommonSummaryTableNode.getEmptyRow());
        return tableDetails;
    }
    
    public boolean isIconRendered() {
        return false;
    }   

    public String getIconImage() {
        return "";
    }

    public String getPropertiesTabTitle() {
        return ImageConsoleStringFetcher.getString("ProcessorPageBeanTitle", ImageLocale.current());
    }

    public String getPropertiesTitle() {
        return null;
    }

    public String getPropertiesDescription() {
        return "PropDesc";
    }

    public boolean isLastSubstep() {
        return false;
    }
    
    /**
     * This method returns true If initial processor visibility is inactive
     * else returns false    
     */
    public boolean isInitialDisabled() {
    	
        if (initialProcVisibility == Parameter.Visible.INACTIVE ) {
        	    return true;
        }
        else{
              return false;
        }        
    }
    
    /**
     * This method returns true If maximum processor visibility is inactive
     * else returns false
     */
    public boolean isMaximumDisabled() {
        
        if (maximumProcVisibility == Parameter.Visible.INACTIVE ) {
                return true;
        }
        else{
              return false;
        }        
    }
    
    public boolean isInitialRendered(){
        if (initialProcVisibility == Parameter.Visible.NOT_SUPPORTED ) {
            return false;
        }
        else {
            return true;
        }
    }
    
    public boolean isMaximumRendered(){
        if (maximumProcVisibility == Parameter.Visible.NOT_SUPPORTED ) {
            return false;
        }
        else {
            return true;
        }
    }

    public String getMaximumText() {
        String str;
        // The maximum label uses a different text when the processor table is supported.
        if(m_tableVisibility == Parameter.Visible.NOT_SUPPORTED) {
            str =ImageConsoleStringFetcher.getString("ProcessorMaximum");
        }
        else {
            str =ImageConsoleStringFetcher.getString("ProcessorMaximumZVM");
        }
        return str;
    }
    
    public void setMaximumText(String text)
    {
        
    }

    public boolean isTableRendered(){
     if(m_tableVisibility == Parameter.Visible.NOT_SUPPORTED ) {
         return false;
     }
     else {
            return true;
     }
 }
    
    /**
     * @return The correct page ID for validation calls
     */
    protected String getPageToBeValidatedID() {
      // Subclasses can override this id to have their own page validated.
      return "PROCESSOR_PAGE";
    }
    
    
    public String getCustomTaskID() {
        return null;
    }
    public String getColumnPersistenceKey()
    {
        return null;
    }
}

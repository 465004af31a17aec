package com.ibm.director.im.console.tabbedPanel.editVS;

import com.ibm.director.im.common.customization.CustomizationCollection;
import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.utils.GenericUITableBean;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.director.im.console.utils.JSFUtils;
import com.ibm.director.im.console.wizards.deployimage.ImageDeployDataDisksPageBean;
import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterLong;
import com.ibm.director.vsm.common.capabilities.ParameterSelectionList;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.director.vsm.common.capabilities.Selection;
import com.ibm.director.vsm.common.capabilities.SelectionList;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.ThreadContextService;
import com.ibm.usmi.console.faces.model.PageStatus;
import pagecode.PageCodeBase;
import com.ibm.usmi.console.navigator.model.INavGuiService;
import com.ibm.usmi.console.portlet.ErrorMessageHelper;
import com.ibm.usmi.console.widgets.UIUsmcForm;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.faces.component.UIComponent;
import javax.faces.component.UIInput;
import javax.faces.component.UIPanel;
import javax.faces.context.FacesContext;
import javax.faces.event.ActionEvent;
import javax.faces.model.SelectItem;

/**
 * Backing bean for the dialog that lets the user enter 
 * information about a new data disk. 
 */
@Copyright("\n\n" + "Licensed Materials - Property of IBM\n\n" + "(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\n"
        + "US Government Users Restricted Rights - Use, duplication or\n" 
        + "disclosure restricted by GSA ADP Schedule Contract with\n" + "IBM Corp.\n\n" + "\n")
public class EditVSCreateNewDataDiskPageBean extends GenericUITableBean {

    private static final String BEAN_NAME = "editVSCreateNewDataDiskPageBean";
    private static final String COMPONENT = "storagePoolNavWidget";
    private static final String VOLUME_LABEL_ID = "inputEditVSDataDiskVolume";
    private static final String DISK_SIZE_ID = "inputEditVSDataDiskSize";

    // Instance fields for parameters
    private ParameterText m_selectedPoolParm = null; // param 248
    private ParameterText m_volumeLabelParm = null; // param 25
    private ParameterLong m_diskSizeParm = null; // param 26
    private ParameterSelectionList m_fileFormatParm = null; // param 249
    
    // Instance fields for UI components
    private String selectedPoolName = "";
    private String volumeLabel = "";
    private String diskSizeString = "";
    private long diskSize;
    private String diskSizeRange = "";
    private List<SelectItem> fileFormatItems = new ArrayList<SelectItem>();
    private String fileFormatValue = "";
    
    // Instance fields for visibilities
    private Parameter.Visible m_volumeLabelVisibility = Parameter.Visible.NOT_SUPPORTED;
    private Parameter.Visible m_diskSizeVisibility = Parameter.Visible.NOT_SUPPORTED;
    private Parameter.Visible m_fileFormatVisibility = Parameter.Visible.NOT_SUPPORTED;
    
    // Instance fields for rendered, disabled
    private boolean fileFormatRendered = true;
    private boolean fileFormatDisabled = false;
    private boolean diskSizeDisabled = false;
    private boolean volumeLabelDisabled = false;
    
    private long volumeLabelMin = 0;
    private long volumeLabelMax = 0;
    private long diskSizeParmMin;
    private long diskSizeParmMax;
    
    // Instance fields for helping decide whether to enable/disable the OK 
    // button
    private String targetAction = "";
    private boolean hasApplyBeenPressed = false;
    private String storagePoolNameSelected = "";  
    
    /**
     * Default constructor. Sets up initial field values. 
     */
    public EditVSCreateNewDataDiskPageBean() {
    	// The container type is copied once, at construction, from the parent page bean. A later
    	// change in the parent is not reflected here. Requires the parent bean to resolve in the
    	// current FacesContext.
    	ImageDeployDataDisksPageBean parentBean = 
    		ImageDeployDataDisksPageBean.getInstance();
        int containerType = parentBean.getContainerType();
        setContainerType(containerType);
    }
    
    /**
     * Locates the PageBean instance.
     * @return The data disk page bean.
     */
    public static EditVSCreateNewDataDiskPageBean getInstance() {
        // BEAN_NAME must match the managed-bean name, or the cast receives a different or null
        // bean.
        FacesContext fc = FacesContext.getCurrentInstance();
        return (EditVSCreateNewDataDiskPageBean)
                    fc.getApplication().createValueBinding(
                        "#{" + BEAN_NAME + "}").getValue(fc);
    }
    
    /**
     * @return The parameter id associated with this page. 
     */
    @Override
    protected int getParameterId() {
        return 27;
    }
    
    /**
     * This method returns the GUI component id for the storage pool. 
     * @return COMPONENT
     */
    @Override
    protected String getComponent() {
        return COMPONENT;
    }
    
    /**
     * @see GenericUITableBean#performPreProcessing()
     */
    public void performPreProcessing() { 
        // Nothing to do here.
    }
    
    /**
     * @see GenericUITableBean#performPostProcessing()
     */
    public void performPostProcessing() {
        Logger.entering();
        
        save();
        
        Logger.exiting();
    }
    
    /**
     * @see GenericUITableBean#reset() 
     */
    public void reset() {
        // Reset clears the entered values and the Apply flag, so OK and the input fields are
        // disabled again. It leaves targetAction, storagePoolNameSelected, the label bounds and
        // the parameter references untouched.
        fileFormatValue = "";
        diskSizeParmMin = 0;
        diskSizeParmMax = 0;
        
        selectedPoolName = "";
        volumeLabel = "";
        diskSizeString = "";
        fileFormatItems.clear();
        
        hasApplyBeenPressed = false;
    }
    
    /**
     * @see GenericUITableBean#validate(boolean) 
     */
    public PageStatus validate(boolean validateAll) {
        // Checks run in order: label, then size, then the whole task. A later failure overwrites
        // component and errorMsg, so only the last failing field is highlighted and messaged.
        // Requires loadDataFromCapabilityObject to have set m_volumeLabelParm, because it is
        // dereferenced without a null check.
        PageStatus status = PageStatus.VALID;
        String component = null;
        String errorMsg = null;

        // Check the volume label parameter.  Validate against its min and max length. 
        // If this check passes, validate the parameter against the assoc RF.
        if ((m_volumeLabelParm.getVisibility() == Parameter.Visible.ACTIVE) || 
                (m_volumeLabelParm.getVisibility() == Parameter.Visible.CONSTANT)) { 
            int length = volumeLabel.length();
            // Both bounds are inclusive. For example, with min 1 and max 11, labels of 1 to 11
            // characters pass. INACTIVE and NOT_SUPPORTED labels are not checked at all.
            if (length < volumeLabelMin || length > volumeLabelMax) {
                Object[] substitutionVariables = { String.valueOf(volumeLabelMin),
                                                   String.valueOf(volumeLabelMax) };
                errorMsg = ImageConsoleStringFetcher.getString("DEPLOY_WIZARD_VOLUME_LABEL_LENGTH_ERROR", ImageLocale.current());
                errorMsg = MessageFormat.format(errorMsg, substitutionVariables);
                status = PageStatus.ERROR;
                component = VOLUME_LABEL_ID;
            } else if (m_volumeLabelParm.isValidationRequired()) {
                 // The typed label is stored in the parameter before field validation, so the
                 // parameter keeps it even if validation fails. The table parameter is passed as a
                 // dependent so validation sees the selected row.
                 m_volumeLabelParm.setValue(volumeLabel);
                 Vector<Parameter> dependentParameters = new Vector<Parameter>();
                 dependentParameters.add(m_tableParm);
                 boolean isValid = validateField(m_volumeLabelParm, dependentParameters);
                 if (!isValid)
                 {
                     // A failure here leaves errorMsg null, so the field is marked invalid but no
                     // message text is shown unless the size check sets one.
                     status = PageStatus.ERROR;
                     component = VOLUME_LABEL_ID;
                 }
            }
        }
        // Check the disk size parameter.  Validate its range and if it is numeric.
        if (m_diskSizeParm != null) {
            try {
                // This updates the diskSize field as a side effect. A non-numeric string lands in
                // the catch below. The bounds are inclusive and are formatted with m_numberFormat
                // for the message.
                diskSize = JSFUtils.getLongFromString(diskSizeString);
                if (diskSize < diskSizeParmMin || diskSize > diskSizeParmMax) {
                    status = PageStatus.ERROR;
                    component = DISK_SIZE_ID;
                    errorMsg = ImageConsoleStringFetcher.getString("SizeValueError", ImageLocale.current());
                    Object[] args = { m_numberFormat.format(Long.valueOf(diskSizeParmMin)),
                                      m_numberFormat.format(Long.valueOf(diskSizeParmMax)) };
                    errorMsg = MessageFormat.format(errorMsg, args);
                }
            } catch (NumberFormatException ex) {
                status = PageStatus.ERROR;
                component = DISK_SIZE_ID;
                errorMsg = ImageConsoleStringFetcher.getString("NumericValueRequired", ImageLocale.current());
            }
        }

        // For these container types, validate the new disk (create disk) task.
        if (status == PageStatus.VALID
                && (getContainerType() == 0 || 
                        getContainerType() == 3)) {
            
            // The whole-task check runs only when every field check above passed and the container
            // type is 0 or 3. Its result replaces status, and errorMsg is still null here, so no
            // message is added by this method for a failure at this step.
            Vector<Parameter> parms  = new Vector<Parameter>();
            parms.addAll(getSettingsFromBean());
            ParameterList list = new ParameterList(parms);
    
            int action = 4;
            if(getContainerType() == 2)
            	action = 19;
            Capability capability = 
                new Capability(action, "Create Virtual Server", 
                        "Create Virtual Server task", list);
    
            CustomizationCollection cust = new CustomizationCollection();
            cust.setCapabilities(capability);
            status = validateStep(cust);
        }

        // If any errors were encountered, display an error message and 
        // set the UIComponent valid property to false.
        if (status == PageStatus.ERROR) {
            if (errorMsg != null) {
	            FacesContext fc = FacesContext.getCurrentInstance();
	            ErrorMessageHelper.displayMessage(fc, errorMsg);
            }
            // Only a component that resolves to a UIInput is flagged invalid. Anything else is
            // left as is.
            if (component != null) {
	            UIComponent uiComp = PageCodeBase.findComponentInRoot(component);
	            if (uiComp instanceof UIInput) {
	                ((UIInput)uiComp).setValid(false);	                
	            }
            }
        }

        return status;
    }
    
    /**
     * @see GenericUITableBean#getKnownParameters(int) 
     */
    public ParameterList getKnownParameters(int state) {
        return null;
    }
    
    /**
     * @see GenericUITableBean#loadDataFromCapabilityObject(Capability) 
     */
    public void loadDataFromCapabilityObject(Capability capability) {

    	// This runs first; the empty-table check below reads m_tableParm and m_tableVisibility
    	// after it returns.
    	super.loadDataFromCapabilityObject(capability);
    	
    	// Display a message if the disk list is empty.
    	if(m_tableVisibility != Parameter.Visible.NOT_SUPPORTED) {
            ParameterList rowOptions = m_tableParm.getOptions();
            ParameterList[] rows = rowOptions.getNestedParameterLists();
            // An empty list only shows a message, and loading of the other fields continues.
            if(rows.length == 0) {
            	String errorMsg = ImageConsoleStringFetcher.getString("DATA_DISK_NO_EXISTING_DISKS", ImageLocale.current());
	            FacesContext fc = FacesContext.getCurrentInstance();
	            ErrorMessageHelper.displayMessage(fc, errorMsg);
            }
    	}
    	
        ParameterList knownParms = capability.getKnownParameterList();
        // Get the volume label string
        m_volumeLabelParm = 
            (ParameterText)knownParms.getParameter(25);
        // If the parameter is absent, the label field, its visibility and its bounds keep their
        // values from the previous load.
        if (m_volumeLabelParm != null) {
            m_volumeLabelVisibility = m_volumeLabelParm.getVisibility();
            if (m_volumeLabelVisibility != Parameter.Visible.NOT_SUPPORTED) {
                // A null value becomes "" so the length check in validate can run.
                volumeLabel = m_volumeLabelParm.getValue();
                if (volumeLabel == null)
                    volumeLabel = "";
                volumeLabelMin = m_volumeLabelParm.getMin();
                volumeLabelMax = m_volumeLabelParm.getMax();
            }
        }
        // get the disk size
        m_diskSizeParm = 
            (ParameterLong)knownParms.getParameter(26);
        if (m_diskSizeParm != null) {
            m_diskSizeVisibility = m_diskSizeParm.getVisibility();
            if (m_diskSizeVisibility != Parameter.Visible.NOT_SUPPORTED) {
                diskSizeString = String.valueOf(m_diskSizeParm.getValue());
                
                diskSizeParmMin = m_diskSizeParm.getMin();
                diskSizeParmMax = m_diskSizeParm.getMax();
                
                // Set the range text
                setDiskSizeRange(JSFUtils.getLocalizedRange(diskSizeParmMin, diskSizeParmMax));
            }
        }
        // Load selections into the file format drop-down menu
        m_fileFormatParm = 
            (ParameterSelectionList)knownParms.getParameter(249);
        if (m_fileFormatParm != null) {
            m_fileFormatVisibility = m_fileFormatParm.getVisibility();
            // INACTIVE disables the dropdown and NOT_SUPPORTED hides it. Even so,
            // isFileFormatDisabled still reports true until Apply has been pressed.
            fileFormatDisabled = (m_fileFormatVisibility == Parameter.Visible.INACTIVE) ? true : false;
            fileFormatRendered = (m_fileFormatVisibility == Parameter.Visible.NOT_SUPPORTED) ? false : true;
            
            if (m_fileFormatVisibility != Parameter.Visible.NOT_SUPPORTED) {
                // Add valid selections to dropdown menu
                SelectionList optionList = m_fileFormatParm.getOptions();
                Selection[] options = null;
                // The list is cleared because this method runs again after every Apply, and
                // options would otherwise be duplicated.
                fileFormatItems.clear();
                if (optionList != null) {
                    options = optionList.getSelections();
                    if (options != null) {
                        SelectItem item = null;
                        for (int i = 0; i < options.length; i++) {
                            item = new SelectItem();
                            item.setLabel(options[i].getLabel());
                            // Option values are held as the string form of the selection id,
                            // because the dropdown value property is a String.
                            item.setValue(String.valueOf(options[i].getId()));
                            fileFormatItems.add(item);
                        }
                    }
                } 
                // Determine which item in the dropdown is selected
                SelectionList selItemsList = m_fileFormatParm.getValues();
                Selection[] selItems = null;
                String selItem = "";
                if (selItemsList != null) {
                    selItems = selItemsList.getSelections();
                }
                // With no selected value, the first option is chosen. With no options either,
                // fileFormatValue becomes "".
                if (selItemsList == null || selItems == null || selItems.length == 0 || selItems[0] == null) {
                    Logger.info("Parameter PARAM_DISK_PRIMARY_DISK_FILE_FORMAT does not contain a selected item.  Will attempt to select first item in list.");
                    if (fileFormatItems != null && !fileFormatItems.isEmpty()) {
                        if (fileFormatItems.get(0) != null && fileFormatItems.get(0).getValue() != null) {
                            selItem = String.valueOf(fileFormatItems.get(0).getValue());
                        }
                    }
                } else {
                    selItem = String.valueOf(selItems[0].getId());
                }
                fileFormatValue = selItem;
            }
        } 
        // Get the storage pool associated with the data disk.
        m_selectedPoolParm = 
            (ParameterText)knownParms.getParameter(248);
        if (m_selectedPoolParm != null) {
            if (m_selectedPoolParm.getVisibility() != Parameter.Visible.NOT_SUPPORTED) {
                selectedPoolName = m_selectedPoolParm.getValue();
            }
        }
    }
    
    /**
     * @see GenericUITableBean#save() 
     */
    public void save() {
        
        // Only ACTIVE parameters are written back. CONSTANT and INACTIVE ones keep the values from
        // the last loaded capability.
        super.save();
        
        // Save the volume label string
        if (m_volumeLabelParm != null) {
            if (m_volumeLabelParm.getVisibility() == Parameter.Visible.ACTIVE) {
                m_volumeLabelParm.setValue(volumeLabel);
            }
        }
        // Save the disk size 
        if (m_diskSizeParm != null) {
            if (m_diskSizeParm.getVisibility() == Parameter.Visible.ACTIVE) {
                // In doOK, validate has already parsed this same string, so an unparsable value is
                // stopped there.
                diskSize = JSFUtils.getLongFromString(diskSizeString);
                m_diskSizeParm.setValue(diskSize);
            }
        }
        // Save the file format converted to a selection 
        if (m_fileFormatParm != null) {
            if (m_fileFormatParm.getVisibility() == Parameter.Visible.ACTIVE) {
                SelectionList optionList = m_fileFormatParm.getOptions();
                // With no options, the selection is cleared. Returning here ends save, which is
                // safe only because this is its last block.
                if (optionList == null) {
                    m_fileFormatParm.setValues(new Selection[0]);
                    return;
                }
                Selection[] options = optionList.getSelections();
                // Only the first option whose id equals fileFormatValue is stored. If none
                // matches, the parameter's existing values stay unchanged.
                for (int i = 0; i < options.length; i++) {
                    if (fileFormatValue != null && fileFormatValue.equals(options[i].getId())) {
                        Selection[] values = new Selection[1];
                        values[0] = options[i];
                        m_fileFormatParm.setValues(values);
                        return;
                    }
                }
            }
        }
    }
    
    /**
     * @see GenericUITableBean#getSettingsFromBean() 
     */
    public List<Parameter> getSettingsFromBean() {
        // Null parameters are skipped. A new Vector is built on every call, so doOK can append the
        // parent's table without altering bean state.
        Vector<Parameter> parameters = new Vector<Parameter>();
        if (m_tableParm != null)
            parameters.add(m_tableParm);
        if (m_selectedPoolParm != null)
            parameters.add(m_selectedPoolParm);
        if (m_diskSizeParm != null)
            parameters.add(m_diskSizeParm);
        if (m_volumeLabelParm != null)
            parameters.add(m_volumeLabelParm);
        if (m_fileFormatParm != null)
            parameters.add(m_fileFormatParm);
        return parameters;
    }

    /**
     * @return always null; this page has no summary.
     */
    public String getSummary() {
        return null;
    }
    
    /**
     * Runs validation and post processing on the page bean.
     */
    public void doOK(ActionEvent e) {
        Logger.entering();

        // Once we return to the parent window, the message box needs to be 
        // rendered. This allows for any validation errors to be displayed.
        ImageDeployDataDisksPageBean.getInstance().setMessageBoxRendered(true);
        // Messages from earlier clicks are cleared so only this attempt's errors are shown.
        clearAllErrorMessages();
        
        // Block OK if the selected storage pool is not consistent
        // with what has been processed by "Apply"
        if (storagePoolSelectionChangedSinceApply()) {
            // This OK click does nothing beyond the message. The check above has already reapplied
            // for the newly selected pool, so the user can review the reloaded fields before
            // pressing OK again.
            String errorMsg = ImageConsoleStringFetcher.getString("DATA_DISK_STORAGE_POOL_CHANGED", ImageLocale.current());
            FacesContext fc = FacesContext.getCurrentInstance();
            ErrorMessageHelper.displayMessage(fc, errorMsg);
        } else {
            // Attempt to validate the data before continuing.
            PageStatus status = validate(false);
            if (status.equals(PageStatus.VALID)) {
                // Perform the actual post processing.
                performPostProcessing();
                
                // Get the current user entered parameter list.
                List<Parameter> parmVec = getSettingsFromBean();
                // Add the incoming data disk table.
                parmVec.add(
                    ImageDeployDataDisksPageBean
                        .getInstance()
                        .getDataDisksTable());
                // The list includes the parent's data disk table so the result can be merged into
                // the parent's list below.
                ParameterList parmsList = 
                    new ParameterList(parmVec);
                
                Capability capability = 
                    new Capability(10, parmsList); 
                getCapabilityViaContainer(capability);
                
                // This reads the same capability object that was passed to
                // getCapabilityViaContainer, so that call must come first.
                ImageDeployDataDisksPageBean.getInstance().loadDataIntoList(capability);
                
                // Now actually hide the panel this child page is embedded in.
                INavGuiService guiService = (INavGuiService) 
                    ThreadContextService.getCurrent().getAttribute(INavGuiService.class.getName());
                    // The dialog is hidden only after a successful OK. On any error it stays open
                    // with the messages shown.
                    guiService.hideDialog();
            }
        }

        Logger.exiting();
    }
    
    /**
     * Cancel this dialog.
     */
    public void doCancel(ActionEvent e) {
        Logger.entering();
        
        clearAllErrorMessages();
        
        INavGuiService guiService = (INavGuiService) 
            ThreadContextService.getCurrent().getAttribute(INavGuiService.class.getName());
        // Cancel discards input without saving. Bean fields are cleared only when reset runs.
        guiService.hideDialog();
        
        Logger.exiting();
    }
    
    public void doApply(ActionEvent e) {
        performApplyAction();
    }
    
    private void performApplyAction() {
        clearAllErrorMessages();
        
        if (m_tableParm != null) {
            Parameter[] selectedRow = JSFUtils.getSelectedNode(COMPONENT);
            if (selectedRow == null || selectedRow.length == 0) {
                // No row is selected; don't enable the OK button.
                hasApplyBeenPressed = false;
            } else {
                ParameterList rowList = new ParameterList(selectedRow);
                ParameterText poolNameParm = 
                    (ParameterText)rowList.getParameter(25);
                // Parameter 25 of the selected row is taken as the pool name. If it is missing,
                // Apply still proceeds and storagePoolNameSelected keeps its previous value.
                if (poolNameParm != null) {
                    storagePoolNameSelected = poolNameParm.getValue();                    
                } else {
                    Logger.severe("Couldn't find Parameter " +
                                  "PARAM_DISK_VIRTUAL_DISK_NAME in the selected row. " +
                                  "The RF needs to define this parameter id in the Pool " +
                                  "Name fields.");
                }
                // Get the data from the UI and set it into the RW parms.
                hasApplyBeenPressed = true;
                // The user's current input is written into the parameters before they are sent.
                // Reloading from the returned capability then overwrites the label, size, format
                // and pool fields with whatever came back.
                save();
                List<Parameter> parmVec = getSettingsFromBean();
                ParameterList parmsList = new ParameterList(parmVec);
                
                int action = 12;
                Capability capability = 
                    new Capability(action, 
                            "Create Virtual Server", "Create Virtual Server task",
                                parmsList);
                
                getCapabilityViaContainer(capability);
                loadDataFromCapabilityObject(capability);
            }
        }
    }
    
    // Determine whether the storage pool selection has changed 
    // since the last time Apply was pressed.
    private boolean storagePoolSelectionChangedSinceApply() {
        boolean hasChanged = false;
        
        // Returns true only when a row is selected, its parameter 25 is present, and its value
        // differs from the pool recorded at the last Apply. It returns false when no row is
        // selected or the parameter is missing.
        Parameter[] rowParms = JSFUtils.getSelectedNode(COMPONENT);
        if (rowParms != null) {
            ParameterList selectedRows = new ParameterList(rowParms);
            ParameterText poolNameParm = 
                (ParameterText)selectedRows.getParameter(25);
            if (poolNameParm != null) {
                String currentPool = poolNameParm.getValue();
                if (currentPool.equals(storagePoolNameSelected)) {
                    hasChanged = false;
                } else {
                    // This is a side effect of the check. It records the new pool and reruns
                    // Apply, which reloads every field for that pool. A second OK then passes this
                    // check and validates against the refreshed values.
                    storagePoolNameSelected = currentPool;
                    performApplyAction();  // Do action associated with Apply
                    hasChanged = true;
                }
            } else {
                Logger.severe("Couldn't find Parameter " +
                              "PARAM_DISK_VIRTUAL_DISK_NAME in the selected row. " +
                              "The RF needs to define this parameter id in the Pool " +
                              "Name fields.");
            }
        }
        
        return hasChanged;
    }
    
    // -----------------------------------------------------------------------
    // Methods for properties that need to be accessed directly from the JSP.
    // -----------------------------------------------------------------------
    
    /**
     * @param targetAction The targetAction to set.
     */
    public void setTargetAction(String targetAction) {
        this.targetAction = targetAction;
    }

    /**
     * This property corresponds to the id of the dialog subcontainer panel
     * of the form.
     * @return the targetAction
     */
    public String getTargetAction() {
        // An empty value is filled once from the form's dialog subcontainer panel and then kept
        // for the life of the bean, because reset does not clear it.
        if (targetAction.compareTo("") == 0) {
            UIPanel panel = UIUsmcForm.getFormPanelDialogSubcontainer();
            targetAction = panel.getId();
        }
        return targetAction;
    }
    
    /**
     * This property determines whether the OK button is disabled.
     * It is initially disabled, and only becomes enabled after Apply is pressed.
     * @return whether the OK button should be disabled.
     */
    public boolean isOkButtonDisabled() {
        // OK is enabled only while the last Apply had a selected row.
        return !hasApplyBeenPressed; 
    }
    
    /**
     * @see GenericUITableBean#getHomeParms() 
     */
    public String getHomeParms() {
        // The comma-separated parts after the title must match BEAN_NAME and COMPONENT.
        return  ImageConsoleStringFetcher.getString(
                "AVAILABLE_DISKS", ImageLocale.current())
                + ",editVSCreateNewDataDiskPageBean,storagePoolNavWidget";
    }
    
    /**
     * This method and property returns the selected storage pool label .
     */
    public String getSelectedPoolLabel() {
        return ImageConsoleStringFetcher
                .getString("KVMPrimaryDiskPageBeanStoragePoolLabel", 
                        ImageLocale.current()) + " " + selectedPoolName;
    }
    /**
     * This property returns the volume label string.
     */
    public String getVolumeLabel() {
        return volumeLabel;
    }
    /**
     * This property sets the volume label string.
     */
    public void setVolumeLabel(String label) {
        volumeLabel = label;
    }
    /**
     * This property returns a flag that indicates whether the volume label string 
     * field is read only.
     */
    public boolean isVolumeLabelReadOnly() {
        // CONSTANT makes the field read-only. This is separate from the disabled flag, which
        // depends only on Apply.
        return m_volumeLabelVisibility == Parameter.Visible.CONSTANT;
    }
    /**
     * This property sets the disk size string.
     */
    public void setDiskSize(String diskSize) {
        diskSizeString = diskSize;
    }
    /**
     * This property returns the disk size string.
     */
    public String getDiskSize() {
        return diskSizeString;
    }
    /**
     * This property returns a flag that indicates whether the disk size field is 
     * read only.
     */
    public boolean isDiskSizeReadOnly() {
        return m_diskSizeVisibility == Parameter.Visible.CONSTANT;
    }
    /**
     * This property sets a string containing the range of acceptable 
     * disk sizes.  This string can be used in the JSP.
     */
    public void setDiskSizeRange(String diskSizeRange) {
        this.diskSizeRange = diskSizeRange;
    }
    /**
     * This property returns a string containing the range of acceptable 
     * disk sizes.  This string can be used in the JSP.
     */
    public String getDiskSizeRange() {
        return diskSizeRange;
    }
    /**
     * This property sets the list of file formats to be displayed in the 
     * dropdown menu
     */
    public void setFileFormatList(List<SelectItem> ffList) {
        // The setter name differs from getFileFormatItems, so JSF treats them as two different
        // properties. Later loads clear the list supplied here in place.
        fileFormatItems = ffList;
    }
    /**
     * This property returns the list of file formats to be displayed in the 
     * dropdown menu
     */
    public List<SelectItem> getFileFormatItems() {
        return fileFormatItems;
    }
    /**
     * This property returns the file format value of the selected item in the 
     * dropdown menu
     */
    public String getFileFormatValue() {
        return fileFormatValue;
    }
    /**
     * This property sets the file format value of the selected item in the 
     * dropdown menu
     */
    public void setFileFormatValue(String val) {
        fileFormatValue = val;
    }
    /**
     * This property returns the rendered flag of the dropdown menu
     */
    public boolean isFileFormatRendered() {
        return fileFormatRendered;
    }
    /**
     * This property returns the disabled flag of the dropdown menu
     */
    public boolean isFileFormatDisabled() {
        // Until Apply has been pressed, the field is disabled regardless of the parameter's
        // visibility.
        if (hasApplyBeenPressed) {
            return fileFormatDisabled;            
        } else {
            return true;
        }
    }
    /**
     * This property returns the disabled flag of the disk size text field
     */
    public boolean isDiskSizeDisabled() {
        if (hasApplyBeenPressed) {
            return diskSizeDisabled;            
        } else {
            return true;
        }
    }
    /**
     * This property returns the disabled flag of the volume label text field
     */
    public boolean isVolumeLabelDisabled() {
        if (hasApplyBeenPressed) {
            return volumeLabelDisabled;            
        } else {
            return true;
        }
    }
}

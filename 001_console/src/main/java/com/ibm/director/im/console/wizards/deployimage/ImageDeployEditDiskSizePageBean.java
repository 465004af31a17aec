package com.ibm.director.im.console.wizards.deployimage;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.utils.GenericUIBean;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.JSFUtils;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterLong;
import com.ibm.director.vsm.common.capabilities.ParameterTable;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.ThreadContextService;
import com.ibm.usmi.console.faces.model.PageStatus;
import com.ibm.usmi.console.navigator.model.INavGuiService;
import com.ibm.usmi.console.portlet.ErrorMessageHelper;
import com.ibm.usmi.console.widgets.UIUsmcForm;

import javax.faces.component.UIComponent;
import javax.faces.component.UIInput;
import javax.faces.component.UIPanel;
import javax.faces.context.FacesContext;
import javax.faces.event.ActionEvent;

import pagecode.PageCodeBase;

/**
 * The Backing Bean for the Edit Disk Size panel. A form is displayed
 * to allow the user to update the selected disks size. This form
 * is displayed in a popup panel so only the DiskSize parameter is displayed.
 * 
 *
 */

@Copyright("\n\nLicensed Materials - Property of Example Corp.\n\n(C) Copyright Example Corp. 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n\n")
public class ImageDeployEditDiskSizePageBean extends GenericUIBean {
	
    /** The PAGE_NAME for this page */
    public static final String PAGE_NAME = "imageDeployEditDiskSizePage"; //$NON-NLS-1$
    
    /**
     * Must match the managed bean name, because BEAN_BINDING resolves the bean through it.
     */
    private static final String BEAN_NAME = "imageDeployEditDiskSizePageBean"; //$NON-NLS-1$
    // binding used to get an instance of the bean from the FacesContext
    private static final String BEAN_BINDING = "#{"+BEAN_NAME+"}"; //$NON-NLS-1$ //$NON-NLS-2$

    /** The diskSize for this disk */
    public String diskSize = "";
    
    /** The target action to issue to execute the action defined. For this panel
     * the default is the panel which is a sub-container of the page. Callers
     * can call the setTargetAction to override the default value.
     */
    private String targetAction = "";
    
    /**
     * The instructions to display in the panel.
     * 
     */
    private String panelInstructions = ""; //$NON-NLS-1$
    
	public static ImageDeployEditDiskSizePageBean getInstance() {
		FacesContext fc = FacesContext.getCurrentInstance();
		return (ImageDeployEditDiskSizePageBean)fc.getApplication().
			createValueBinding(BEAN_BINDING).getValue(fc);
	}

	public String getPageName() {
		return PAGE_NAME;
	}

    /**
     * Override performPreProcessing method to initialize the
     * value for the disk size field.
     * 
     * @see com.ibm.usmi.console.faces.model.IWizardSubstepPage
     */
	public void performPreProcessing() {
		super.performPreProcessing();
    	// clear any error messages
    	clearAllErrorMessages();
        // Set values in the ImageDeployStorageMappingBean
        ImageDeployStorageMappingBean mappingBean  = ImageDeployStorageMappingBean.getInstance();
        // Copies the current table selection into the mapping bean's table values. validate and
        // doOK read the selected row from getTableParm().getValues(), so all three use the same
        // selection.
        mappingBean.getTableParm().setValues(JSFUtils.getSelectedNodes(mappingBean.getComponent()));
        
        ParameterList parmList = JSFUtils.getSelectedNodes(mappingBean.getComponent());
        ParameterList[] parmArray = null;
        if (parmList != null) {
        	parmArray = parmList.getNestedParameterLists();
        }
        // Only the first selected row is used; any other selected rows are ignored.
        if (parmArray != null && parmArray.length > 0) {
        	// read the disk size (parameter 26) from the first selected row
        	ParameterLong diskSizeParm = (ParameterLong)parmArray[0].getParameter(26);
        	if (diskSizeParm != null) {
        		// With no selection or no size parameter, diskSize keeps its earlier value.
        		diskSize = Long.toString(diskSizeParm.getValue());
        	}
        }
	}
	
	public void setDiskSize(String size) {
		diskSize =  size;
	}
	
	public String getDiskSize() {
		return diskSize;
	}

    /**
     * Override the validate method to validate the diskSize field.
     * 
     * @see com.ibm.usmi.console.faces.model.IWizardSubstepPage
     */
	public PageStatus validate(boolean displayMessages) {
        PageStatus status = PageStatus.VALID;
        String errorMsg = null;
        String component = "diskSize"; //$NON-NLS-1$
        // start by validating the disk size
        try {
        	// This only checks that the text parses; the parsed value is not kept. A
        	// NumberFormatException marks the page as an error.
        	Long.valueOf(JSFUtils.getLongFromString(diskSize));
        } catch (NumberFormatException ex) {
        	status = PageStatus.ERROR;
        	errorMsg = ImageConsoleStringFetcher.getString("NumericValueRequired"); //$NON-NLS-1$
        }
	
        if (status == PageStatus.ERROR) {
            // display error
            FacesContext fc = FacesContext.getCurrentInstance();
            ErrorMessageHelper.displayMessage(fc, errorMsg);

            // mark components as invalid
            if (component != null) {
                // UIInput.setValid(false) makes JSF flag the diskSize field as invalid.
                UIComponent uiComp = PageCodeBase.findComponentInRoot(component);
                if (uiComp instanceof UIInput) {
                    ((UIInput)uiComp).setValid(false);
                }
            }
    		return PageStatus.ERROR;
    	}    
	
    	// last get the min and max values from the selected disk and verify
    	// it is in the desired range
    	ParameterTable mappingTableParm = ImageDeployStorageMappingBean.getInstance().getTableParm();
    	// Reads the selection that performPreProcessing or getSelectedDiskName copied into the
    	// mapping table.
    	ParameterList rowSelected =	mappingTableParm.getValues();
    	ParameterList[] parmArray = null;

    	if (rowSelected != null){
    		parmArray = rowSelected.getNestedParameterLists();
    	}
    	// validate the disk size of the first selected disk row
    	if (parmArray != null && parmArray.length > 0) {
    		// get the disk name (parameter 25)
    		Object[] args = new Object[2];
    		ParameterText diskTemp = (ParameterText)
    			parmArray[0].getParameter(25);
    		args[0] = diskTemp.getValue();
        	// get the disk size value (parameter 26)
    		ParameterLong diskSizeTemp = 
    			(ParameterLong)parmArray[0].getParameter(26);
    		if (diskSizeTemp != null) {
    			Long size = Long.valueOf(diskSize);
    			Long min = null;
    			Long max = null;
    			try {
    				// A bound that cannot be parsed counts as no bound, the same as on the disks
    				// page.
    				min = diskSizeTemp.getMin();
    			}
    			catch (NumberFormatException ex) {
    				min = null;
    			}
    			try {
    				max = diskSizeTemp.getMax();
    			}
    			catch (NumberFormatException ex) {
    				max = null;
    			}
    			// verify that the disk size is >= min
    			if (min != null &&
    					size < min) {
    				args[1] = min;
    				displayTMSMessage("DISK_SIZE_MIN_ERROR", args);
    				if (component != null) {
    					UIComponent uiComp = PageCodeBase.findComponentInRoot(component);
    					if (uiComp instanceof UIInput) {
    						((UIInput)uiComp).setValid(false);
    					}
    				}
    				// Example: min 10 and an entered value of 5 give DISK_SIZE_MIN_ERROR with args
    				// {name, 10}, and the field is flagged.
    				return PageStatus.ERROR;
    			}
    			// verify that the disk size is <= then max (if max is set to 0, max is disabled)
    			if (max != null &&
    					max != 0 &&
    					size > max) {
    				// Example: with max 100, an entered 500 fails; with max 0 there is no upper
    				// check.
    				args[1] = max;
    				displayTMSMessage("DISK_SIZE_MAX_ERROR", args);
    				if (component != null) {
    					UIComponent uiComp = PageCodeBase.findComponentInRoot(component);
    					if (uiComp instanceof UIInput) {
    						((UIInput)uiComp).setValid(false);
    					}
    				}
    				return PageStatus.ERROR;
    			}
    		}
    	}
	
   
        // Also VALID when no row is selected or the row has no size parameter, because then only
        // the numeric check has run.
        return PageStatus.VALID;	
    }
	
    /**
     * Execute the update to the image disk size.
     * Update the selected disk's size with the value taken from the form.
     * 
     * @param e The Event
     */
    public void doOK(ActionEvent e) {
        Logger.entering();
    	clearAllErrorMessages();
        ImageDeployStorageMappingBean mappingBean  = ImageDeployStorageMappingBean.getInstance();
        // This validate does not read displayMessages, so its errors are shown anyway. The dialog
        // closes only on VALID; on any error it stays open.
        PageStatus status = validate(false);
        // update the disk size and close the dialog
        if (status.equals(PageStatus.VALID)) {
        	//set the disk's disk size parameter value to be the disksize on the pd form
    		ParameterTable mappingTableParm = mappingBean.getTableParm();
    		ParameterList rowSelected =	mappingTableParm.getValues();
    		ParameterList[] parmArray = null;
    		if (rowSelected != null){
    			parmArray = rowSelected.getNestedParameterLists();
    		}
    		// for the first selected disk row, set the disk size
    		if (parmArray != null && parmArray.length > 0) {
    			ParameterLong diskSizeParm = 
    				(ParameterLong)parmArray[0].getParameter(26);
    			if (diskSizeParm != null) {
    				// Writes the entered size into parameter 26 of the first selected row.
    				diskSizeParm.setValue(Long.valueOf(diskSize));
    			}
    		}
    		// update the disks page with the new value
        	JSFUtils.refreshCollection(mappingBean.getComponent());
            INavGuiService guiService = (INavGuiService) ThreadContextService.getCurrent()
            	.getAttribute(INavGuiService.class.getName());
            guiService.hideDialog();
            Logger.exiting();
        }
    }
    
    /**
     * Cancel the disk size panel and close the dialog.
     * 
     * @param e The Event
     */
    public void doCancel(ActionEvent e) {
        Logger.entering();
    	clearAllErrorMessages();
        // close the dialog
        INavGuiService guiService = (INavGuiService) ThreadContextService.getCurrent()
        .getAttribute(INavGuiService.class.getName());
        guiService.hideDialog();
        Logger.exiting();
    }
    
    /**
     * Set the target action
     * @param targetAction
     */
    public void setTargetAction(String targetAction) {
        this.targetAction = targetAction;
    }
    
    /**
     * @return the targetAction
     */
    public String getTargetAction() {
    	// An empty targetAction is replaced by the dialog subcontainer's id and then kept. Setting
    	// it back to "" brings that default back on the next call.
    	if (targetAction.compareTo("") == 0) {
    		UIPanel panel = UIUsmcForm.getFormPanelDialogSubcontainer();
            targetAction = panel.getId();
    	}
        return targetAction;
    }
    
    /**
     * Set the panel instructions
     * @param panelInstructions
     */
    public void setPanelInstructions(String panelInstructions) {
        this.panelInstructions = panelInstructions;
    }
    
    /**
     * @return the panel instructions string. 

     */
    public String getPanelInstructions() {
    	
    	// The text is built on every call from the message key and the selected disk name.
    	String diskName = getSelectedDiskName();
    	Object[] args = new Object[1];
    	args[0] = diskName;
        return ImageConsoleStringFetcher.getString("IMAGE_DEPLOY_EDIT_DISK_SIZE_PANEL_TEXT", //$NON-NLS-1$
                args);
    }

    /**
     * Retrieve the name of the disk currently selected on the disks panel.
     * If no disk is selected return an empty string.
     * 
     * @return The name of the selected disk.
     */
    public String getSelectedDiskName() {
    	// Returns "" when nothing is selected or the row has no name parameter.
    	String diskName = "";
    	
        // Set values in the ImageDeployStorageMappingBean
        ImageDeployStorageMappingBean mappingBean  = ImageDeployStorageMappingBean.getInstance();
        // Calling this getter also copies the current table selection into the mapping bean, the
        // same as performPreProcessing does.
        mappingBean.getTableParm().setValues(JSFUtils.getSelectedNodes(mappingBean.getComponent()));
        
        ParameterList parmList = JSFUtils.getSelectedNodes(mappingBean.getComponent());
        ParameterList[] parmArray = null;
        if (parmList != null) {
        	parmArray = parmList.getNestedParameterLists();
        }
        if (parmArray != null && parmArray.length > 0) {
        	// read the disk name (parameter 25) from the first selected row
        	ParameterText diskNameParm = (ParameterText)parmArray[0].getParameter(25);
        	if (diskNameParm != null) {
        		diskName = diskNameParm.getValue();
        	}
        }
        return diskName;
    }
}

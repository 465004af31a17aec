package com.ibm.director.im.console.dialog.workload;

import com.ibm.director.im.console.beans.IMConsoleBaseBean;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.JSFUtils;
import com.ibm.sysmgmt.utils.Copyright;

import javax.faces.component.html.HtmlOutputText;
import javax.faces.context.FacesContext;

/**
 * Backing bean for the delete workload dialog.
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class DeleteWorkloadBean extends IMConsoleBaseBean {

    /** Id of the hidden component holding the names of the workloads to delete. */
    @SuppressWarnings("hiding")
    public final static String HIDDEN_TARGET_NAMES_COMPONENT_ID = "deleteWorkloadTagetNames";  //$NON-NLS-1$

    /**
     * Returns the managed bean instance of the current Faces context.
     */
    public static DeleteWorkloadBean getInstance(){
        // Call a helper method to get the current Faces Context.
        FacesContext fc = FacesContext.getCurrentInstance();

        // Resolve the managed bean instance.
        return (DeleteWorkloadBean)fc.getApplication()
            .createValueBinding("#{deleteWorkloadBean}") //$NON-NLS-1$
            .getValue(fc);
    }

    /**
     * Starts empty and is overwritten from the hidden component on every getInstructionText call,
     * so it holds the names last read from the page.
     */
    private String targetNames = ""; //$NON-NLS-1$

    public void setTargetNames(String targets) {
        targetNames = targets;
    }

    
    /**
     * Both options start unchecked, so the dialog first shows the no-options message.
     */
    private boolean deleteVSValue = false;
    private boolean deleteVDValue = false;    

    public void setDeleteVSValue(boolean val) {
        deleteVSValue = val;      
    }

    public boolean getDeleteVSValue() {
        return deleteVSValue; 
    }
    
    public void setDeleteVDValue(boolean val) {
        deleteVDValue = val;      
    }

    public boolean getDeleteVDValue() {
        return deleteVDValue; 
    }

    /**
     * The delete disks option is only enabled when the virtual servers are deleted too.
     */
    public boolean getDeleteVDDisabled() {
    	// This getter has a side effect. Whenever the virtual servers option is off, it also
    	// clears the disks flag, so the two flags cannot be left as disks-on with servers-off
    	// after a render.
    	if (deleteVSValue) {
    		return false;
    	} else {
    		setDeleteVDValue(false); // make sure it's unchecked as well
    		return true;
    	}
    }


    /**
     * Initial value is formatted without target names; each getInstructionText call replaces it.
     */
    private String instructionText = ImageConsoleStringFetcher.getString("DeleteWorkloadMessageNoOptions"); //$NON-NLS-1$

    /**
     * Builds the instruction text from the selected options and the target names.
     */
    public String getInstructionText() {
        // If the hidden component is not in the view, the previously read target names are kept.
        HtmlOutputText hiddenComponent = (HtmlOutputText)JSFUtils.findComponentInRoot(HIDDEN_TARGET_NAMES_COMPONENT_ID);
        if (hiddenComponent != null) {
            setTargetNames(hiddenComponent.getValue().toString());
        }
    	
        // The disks flag only matters when the virtual servers flag is set; with servers off the
        // no-options message is used whatever the disks flag holds.
        if (deleteVSValue) {
        	if (deleteVDValue) {
                instructionText = ImageConsoleStringFetcher.getString("DeleteWorkloadMessageWithVSandDisks", new Object[]{targetNames}); //$NON-NLS-1$
        	} else {
                instructionText = ImageConsoleStringFetcher.getString("DeleteWorkloadMessageWithVS", new Object[]{targetNames}); //$NON-NLS-1$        		
        	}
        } else {
            instructionText = ImageConsoleStringFetcher.getString("DeleteWorkloadMessageNoOptions", new Object[]{targetNames}); //$NON-NLS-1$
        }
        return instructionText;
    }

    /**
     * Method setInstructionText
     * 
     * @param val
     */
    public void setInstructionText(String val) {
        // Any value set here is replaced on the next getInstructionText call.
        instructionText = val;
    }

}

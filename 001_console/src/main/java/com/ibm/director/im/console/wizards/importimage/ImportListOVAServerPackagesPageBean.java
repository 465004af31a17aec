package com.ibm.director.im.console.wizards.importimage;

import com.ibm.director.im.common.importdata.ImportObject;
import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.beans.IMConsoleImportBean;
import com.ibm.director.im.console.utils.JSFUtils;
import com.ibm.director.im.console.wizards.CommonWizardPageBean;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.faces.model.PageStatus;
import com.ibm.usmi.console.faces.utils.UIFacesUtils;
import com.ibm.usmi.console.navigator.model.INavNode;
import com.ibm.usmi.console.navigator.model.INavProperty;
import com.ibm.usmi.console.navigator.model.NavException;
import com.ibm.usmi.console.widgets.UINavigator;
import com.ibm.usmi.console.widgets.navigator.INavController;

import java.util.List;
import java.util.Map;

import javax.faces.context.FacesContext;

/**
 * This class is not a page bean, it does not correspond to a page
 * on the wizard.
 * It is used just to hold the OVA which have been selected by the user to be
 * imported
 */
@Copyright(
        "\n" +
        "\n" +
        "Licensed Materials - Property of IBM\n" +
        "\n" +
        "(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n" +
        "\n" +
        "US Government Users Restricted Rights - Use, duplication or\n" +
        "disclosure restricted by GSA ADP Schedule Contract with\n" +
        "IBM Corp.\n" +
        "\n" +
        "\n"
)
public class ImportListOVAServerPackagesPageBean extends CommonWizardPageBean {
    
    
    /** This is the page name used for mapping this bean to the jsp page. */
    protected static final String PAGE_NAME = "importListOVAServerPackagesPage";  //$NON-NLS-1$

    /**
     * Key into the root bean's Director Server OVF package map. It is null until exactly one node
     * with an id has been read from the list.
     */
    private String selectedOVA = null;
    
    public ImportListOVAServerPackagesPageBean() {
        super();
    }
    
    public void init(FacesContext facesContext) {
    }
    
    /**
     * @return the selectedOVA (Server Package) which is choosen in the list
     */
    public String getSelectedOVA() {
        return selectedOVA;
    }
    
    @Override
    public String getPageName() {
        return PAGE_NAME; //$NON-NLS-1$
    }
    
    @Override
    public boolean isHidden() {
        // This page bean does not correspond to a page
        // in the wizard (treated as a model).
        return true;
    }
    
    @Override
    public void performPostProcessing() {
        this.clearAllErrorMessages();
        
        // Pushes the selected package to the root bean. Nothing changes when the map is null or
        // has no entry for the selected key.
        IMConsoleImportBean rootBean = IMConsoleImportBean.getInstance(); 
        Map<String, ImportObject> ovas = rootBean.getDirectorServerOVFPackages();
        if (ovas != null) {
            ImportObject importObj = ovas.get(this.selectedOVA);
            if (importObj != null) {
                rootBean.setImportObject(importObj);
            }
        }
    }
    
    public void performPreProcessing() {
        this.clearAllErrorMessages();
        
        // Force submitted values on all fields to be erased. 
        UIFacesUtils.clearSubmittedValues(FacesContext.getCurrentInstance().getViewRoot());
    }
    
    @Override
    public void reset() {
        this.selectedOVA = null;
        
        // Also clears the inherited isInitialized flag.
        this.isInitialized = false;
    }
    
    @Override
    public PageStatus validate(boolean isValidate) {
        // Read which OVA is selected.
        readSelectedOVANode();
        
        // selectedOVA is null when readSelectedOVANode reads no single node. With
        // no selection, an error is shown but ERROR_ALLOW_PAGE_CHANGE is returned.
        if (this.selectedOVA != null) {
            return PageStatus.VALID;
        } else {
        	this.displayTMSMessage("ERROR_MSG_OVA_MUST_BE_SELECTED"); //$NON-NLS-1$
            return PageStatus.ERROR_ALLOW_PAGE_CHANGE;
        }
    }
    
    public static ImportListOVAServerPackagesPageBean getInstance() {
        FacesContext fc = FacesContext.getCurrentInstance();
        return (ImportListOVAServerPackagesPageBean) fc.getApplication()
        .createValueBinding("#{importListOVAServerPackagesPage}").getValue(fc); //$NON-NLS-1$
    }
    
    /**
     * Return the description of the wizard.
     */
    public String getWizardDescription() {
        return this.getNLSString("LABEL_DESCRIPTION_IMAGE_CAPTURE_WIZARD_PAGE_LIST_OVA"); //$NON-NLS-1$
    }
    
    /**
     * Return the table of contents string for the wizard.
     */
    public String getWizardTOCTitle() {
        return this.getNLSString("LABEL_TOC_TITLE_IMAGE_CAPTURE_WIZARD_PAGE_LIST_OVA"); //$NON-NLS-1$
    }
    
    /**
     * Return the title of the wizard.
     */
    public String getWizardTitle() {
        return this.getNLSString("LABEL_TITLE_IMAGE_CAPTURE_WIZARD_PAGE_LIST_OVA"); //$NON-NLS-1$
    }
    
    @Override
    public void destroy() {
        // The selection is cleared only on the first destroy, while super.destroy() runs every
        // time.
        if (! isDestroyed()) {
            // Clear data when done with processing.
            this.selectedOVA = null;
        }

        super.destroy();
    }
    
    private UINavigator getCurrentOVANavWidget() {
        // The cast through Object makes the compiler accept the conversion whatever the declared
        // return type. A component of another type throws ClassCastException at run time.
        return (UINavigator) (Object) JSFUtils.findComponentInRoot("ovaListTable");  //$NON-NLS-1$
    }
    
    private void readSelectedOVANode() {
        UINavigator navOVA = getCurrentOVANavWidget();
        INavController navController = navOVA.getNavController();
        List<INavNode> lstNodes = navController.getSelectedNodes();
        
        // Exactly one selected node is required. Zero nodes, several nodes or a null list leave
        // selectedOVA null.
        this.selectedOVA = null;
        if ((lstNodes != null) && (lstNodes.size() == 1)) {
            INavNode ovaNode = lstNodes.get(0);
            INavProperty propName = null;
            
            try {
                 propName = ovaNode.getProperty("NAV_OVA_ID"); //$NON-NLS-1$
            } catch (NavException e) {
                // A NavException is logged and swallowed, leaving the selection null.
                Logger.throwing(e);
            }
            if (propName != null) {
                // The property value must be a String.
                this.selectedOVA = (String) propName.getValue();
            }
        }
    }
}

package com.ibm.director.im.console.wizards.deployimage;

import com.ibm.director.im.console.utils.JSFUtils;
import com.ibm.director.im.console.wizards.CommonWizardPageBean;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.faces.model.IWizardSubstepPage;
import com.ibm.usmi.console.faces.model.PageStatus;
import com.ibm.usmi.console.faces.utils.UIFacesUtils;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;

/**
 * The backing bean for deploy target name panel
 *
 */

@Copyright("\n\nLicensed Materials - Property of Example Corp.\n\n(C) Copyright Example Corp. 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n\n")
public class ImageDeployHostNameWizardPageBean
extends CommonWizardPageBean
implements IWizardSubstepPage {

    /** The PAGE_NAME for this page */
    protected static final String PAGE_NAME = "imageDeployNameView"; //$NON-NLS-1$

    /**
     * Ids looked up from the view root; they must match the component ids on the page.
     */
    private static final String NAME_LABEL_UICOMPONENT_ID = "nameLabel"; //$NON-NLS-1$
    private static final String NAME_UICOMPONENT_ID = "name"; //$NON-NLS-1$

    /** 
     * The 'name' holds the selected name value which represents the name of 
     * the deployed image.
     */
    private String name = ""; //$NON-NLS-1$

    /**
     * Retrieve the client id of the name input field.
     *
     * @return the client id of the name input field
     */
    public String getNameId() {
        // Expects the component to be present in the current view.
        UIComponent nameComp = JSFUtils.findComponentInRoot(NAME_UICOMPONENT_ID);
        return nameComp.getClientId(FacesContext.getCurrentInstance());
    }
    
    /**
     * Retrieve the client id of the name label.
     *
     * @return the client id of the name label
     */
    public String getNameLabelId() {
        UIComponent nameLabelLabelComp = JSFUtils.findComponentInRoot(NAME_LABEL_UICOMPONENT_ID);
        return nameLabelLabelComp.getClientId(FacesContext.getCurrentInstance());
    }

    /**
     * Initialize the jsf widgets as necessary.
     *
     * @param context FacesContext
     */
    public void init(FacesContext context) {
        // do nothing
    }

    /**
     * Set the name value.
     *
     * @param imageName the name value
     */
    public void setName(String imageName) {
        this.name = imageName;
        // Trimming means whitespace-only input becomes "" and fails validate. Example: "  vm1 " is
        // stored as "vm1".
        if (this.name != null) {
            this.name = this.name.trim();
        }
    }

    /**
     * Retrieve the name value.
    *
     * @return the name value
     */
    public String getName() {
        return this.name;
    }

    /**
     * Retrieve the page name, which is a constant.
     *
     * @return the page name
     */
    public String getPageName() {
        return PAGE_NAME;
    }
    
    /* (non-Javadoc)
     * @see com.ibm.usmi.console.faces.model.IWizardSubstepPage#isHidden()
     */
    public boolean isHidden() {
        // This page is always shown.
        return false;
    }

    public void performPostProcessing() {
    }

    public void performPreProcessing() {
        // Clears submitted values across the whole view root, not only this page's inputs.
        UIFacesUtils.clearSubmittedValues(FacesContext.getCurrentInstance().getViewRoot());
    }

    /**
     * The entry point when the page is no longer visible. This is used to
     * reset any widgets in the page that needs to be initialized each time
     * the page is dislayed.
     */
    public void reset() {
        // Clears the name so the page starts empty next time.
        this.name = ""; //$NON-NLS-1$
    }

    /**
     * Validate the name value and the other widget fields.
     *
     * @see com.ibm.usmi.console.faces.model.IWizardSubstepPage#validate(boolean)
     * @return status value
     */
    public PageStatus validate(boolean displayMessages) {
    	// displayMessages is not consulted. A null or empty name returns
    	// WARNING_PROHIBIT_PAGE_CHANGE rather than ERROR.
    	if (this.name == null ||
    		this.name.length() == 0) {
    		displayTMSMessage("PAGE_NAME_ERROR_MUST_BE_SET"); //$NON-NLS-1$
    		return PageStatus.WARNING_PROHIBIT_PAGE_CHANGE;
        }
    	return PageStatus.VALID;
    }
    
    public static ImageDeployHostNameWizardPageBean getInstance() {
        FacesContext fc = FacesContext.getCurrentInstance();
        // The binding name differs from PAGE_NAME and from the class name. It must match the
        // managed bean's configured name.
        return (ImageDeployHostNameWizardPageBean)fc.getApplication().
            createValueBinding("#{imageDeployNameWizardPageBean}").getValue(fc); //$NON-NLS-1$
    }
    
    /**
     * Retrieve the wizard description. This description is displayed at the top
     * of the wizard dialog.
     *
     * @return the wizard description
     */
    public String getWizardDescription() {
        return getNLSString("LABEL_DESCRIPTION_IMAGE_DEPLOY_WIZARD_PAGE_NAME"); //$NON-NLS-1$
    }


    /**
     * Retrieve the wizard TOC title. This is the name that is displayed
     * in the Table of Contents in the wizard dialog.
     *
     * @return the wizard TOC title
     */
    public String getWizardTOCTitle() {
        return getNLSString("LABEL_TOC_TITLE_IMAGE_DEPLOY_WIZARD_PAGE_NAME"); //$NON-NLS-1$
    }


    /**
     * Retrieve the wizard title. This is the title for the entire wizard.
     *
     * @return the wizard title
     */
    public String getWizardTitle() {
        return getNLSString("LABEL_TITLE_IMAGE_DEPLOY_WIZARD_PAGE_NAME"); //$NON-NLS-1$
    }

    public boolean isLastSubstep() {
        return false;
    }
}

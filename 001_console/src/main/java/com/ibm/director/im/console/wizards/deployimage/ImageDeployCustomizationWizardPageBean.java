/*
 * Supplies the wizard page for the image deploy customization step, a page that holds no input of
 * its own. It is always shown and always valid, and it does nothing on init, reset or
 * preprocessing. The only work it does when the page is left is to clear error messages.
 * getInstance resolves the bean through a JSF value binding and stores a new one when the binding
 * yields null. The description, table-of-contents title and page title come from localized strings
 * through getNLSString.
 */
package com.ibm.director.im.console.wizards.deployimage;

import com.ibm.director.im.console.wizards.CommonWizardPageBean;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.faces.model.PageStatus;

import javax.faces.context.FacesContext;
import javax.faces.el.ValueBinding;

@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class ImageDeployCustomizationWizardPageBean extends CommonWizardPageBean
{

    /**
     * Page identifier returned by getPageName, which the wizard framework uses to tell this page
     * apart from the others.
     */
    protected static final String PAGE_NAME = "imageDeployCustomizationView";

    //================================================================================
    // Creation and Initialization
    //================================================================================

    public void init(FacesContext facesContext) 
    {
    }

    //================================================================================
    // Interface implementations
    //================================================================================

    @Override
    public String getPageName() 
    {
        return PAGE_NAME;
    }

    @Override
    public boolean isHidden() {
        
        return false;
    }

    @Override
    public void performPostProcessing() 
    {
        // Error messages recorded on the bean are cleared here, which is the only effect of
        // leaving this page.
        clearAllErrorMessages();
    }

    public void performPreProcessing() 
    {
    }

    @Override
    public void reset() 
    {
    }

    @Override
    public PageStatus validate(boolean isValidate) {
        // The bean keeps no fields to check, so the page reports VALID whether or not isValidate
        // asks for validation.
        return PageStatus.VALID;
    }

    //================================================================================
    // Common model methods
    //================================================================================

    public static ImageDeployCustomizationWizardPageBean getInstance() {
        FacesContext fc = FacesContext.getCurrentInstance();

        // The expression names the managed bean, so the JSF application resolves it in whatever
        // scope that bean is configured for.
        ValueBinding customization = fc.getApplication().createValueBinding("#{imageDeployCustomizationWizardPageBean}");
        ImageDeployCustomizationWizardPageBean page = (ImageDeployCustomizationWizardPageBean) customization.getValue(fc);
        
        // When nothing is bound yet, a new instance is stored through the binding rather than
        // returned directly.
        if (page == null) {
            customization.setValue(fc, new ImageDeployCustomizationWizardPageBean());
        }
        
        // The value is read through the binding a second time, so the caller gets the instance the
        // binding now holds in its scope and not a detached local object.
        return (ImageDeployCustomizationWizardPageBean) customization.getValue(fc);
    }
    
    //================================================================================
    // Accessor methods
    //================================================================================

    public String getWizardDescription()                
    { return getNLSString("LABEL_DESCRIPTION_IMAGE_DEPLOY_WIZARD_PAGE_CUSTOMIZATION"); }
    
    /**
     * These accessors return localized strings looked up by key, one each for the wizard
     * description, the table-of-contents entry and the page title.
     */
    public String getWizardTOCTitle()                    
    { return getNLSString("LABEL_TOC_TITLE_IMAGE_DEPLOY_WIZARD_PAGE_CUSTOMIZATION"); }

    public String getWizardTitle()                    
    { return getNLSString("LABEL_TITLE_IMAGE_DEPLOY_WIZARD_PAGE_CUSTOMIZATION"); }

}

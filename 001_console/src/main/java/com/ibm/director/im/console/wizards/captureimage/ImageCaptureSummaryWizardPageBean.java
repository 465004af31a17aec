package com.ibm.director.im.console.wizards.captureimage;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.beans.IMConsoleCreateImageBean;
import com.ibm.director.im.console.utils.GenericUIBean;
import com.ibm.director.im.console.utils.ImageResourceBundle;
import com.ibm.director.im.console.wizards.CommonSummaryTableNode;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.faces.model.PageStatus;

import java.util.List;

import javax.faces.context.FacesContext;

@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class ImageCaptureSummaryWizardPageBean extends GenericUIBean
{
    /**
     * Starts as true and is set back to true on every visit by performPreProcessing(). Only
     * validate() sets it to false, and it does so whatever the validation outcome is.
     */
    private boolean messageBoxRendered = true;
    public boolean preFinish = true;
    /**
     * <code>PAGE_NAME</code>
     */
    protected final static String PAGE_NAME = "imageCaptureSummaryView";

    /**
     *  Return name of page - allows use as key for page bean
     * @return page name
     */
    public String getPageName()
    {
        return PAGE_NAME;
    }

    /**
     * Flag indicating if wizard step should be hidden and so not displayed on nav tab
     * @return status of hidden flag - active by default
     */
    public boolean isHidden()
    {
        return false;
    }
    /**
     * Resets the message box state and runs the pre-summary validation.
     */
    public void performPreProcessing()
    {
        super.performPreProcessing();
        messageBoxRendered = true;
        preFinish = true;
        // The pre-summary check uses parameter id 285 with the value "PRESUMMARY". Its result is
        // ignored, so the page is shown even if the check fails.
        ParameterText validationType = new ParameterText(285, "validation type", "validation type");
        validationType.setValue("PRESUMMARY");        
        validateToResourceFeature(validationType, null, null, null);
    }
    /**
     * Work to be performed on reset
     *
     */
    public void reset()
    {
        // there is no form on this page to reset
    }

    public PageStatus validate(boolean isValidate)
    {
        // Earlier messages are cleared first, so only the messages from the "FINAL" validation
        // remain on the page.
        clearAllErrorMessages();
        // Both flags are turned off before validating, so they stay false even when the method
        // returns ERROR.
        messageBoxRendered = false;
        preFinish = false;
        ParameterText validationType = new ParameterText(285, "validation type", "validation type");
        validationType.setValue("FINAL");        
        boolean isValid = validateToResourceFeature(validationType, null, null, null);
        if(!isValid) {
            return PageStatus.ERROR;
        }
        return PageStatus.VALID;
    }

    /**
     * Getter for instance of this object
     * @return bean instance
     */
    public static ImageCaptureSummaryWizardPageBean getInstance()
    {
        FacesContext fc = FacesContext.getCurrentInstance();
        // The bean is bound under PAGE_NAME itself, "#{imageCaptureSummaryView}", with no "Bean"
        // suffix.
        return (ImageCaptureSummaryWizardPageBean) fc
            .getApplication().createValueBinding(
                "#{" + ImageCaptureSummaryWizardPageBean.PAGE_NAME + "}").getValue(fc);
    }

    /**
     * getWizardDescription
     * @return description
     */
    public String getWizardDescription()
    {
        return getNLSString("LABEL_DESCRIPTION_IMAGE_CAPTURE_WIZARD_PAGE_SUMMARY");
    }

    /**
     * getWizardTOCTitle
     * @return title
     */
    public String getWizardTOCTitle()
    {
        return getNLSString("LABEL_TOC_IMAGE_CAPTURE_WIZARD_PAGE_SUMMARY");
    }

    /**
     * getWizardTitle
     * @return title
     */
    public String getWizardTitle()
    {
        return getNLSString("LABEL_TITLE_IMAGE_CAPTURE_WIZARD_PAGE_SUMMARY");
    }

    /**
     * Method to retrieve the page specific resource bundle string
     * @param key
     * @return string from bundle
     */
    protected String getNLSString(String key)
    {
        return ImageResourceBundle.getString(key);
    }
    
    public void setSummary(String summary)
    {
      // The value passed in is discarded. The summary rows come from getTableDetails().
      ;
    }
    
    /* Getters and Setters */
    public boolean isMessageBoxRendered(){
        return this.messageBoxRendered;
    }
    
    public List<CommonSummaryTableNode> getTableDetails() {
        // The rows are taken directly from the create-image bean on every call.
        Logger.entering();
        IMConsoleCreateImageBean bean = IMConsoleCreateImageBean.getInstance();
        return bean.getSummary();
    }
    
}

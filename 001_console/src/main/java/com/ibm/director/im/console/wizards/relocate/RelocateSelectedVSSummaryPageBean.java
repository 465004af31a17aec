package com.ibm.director.im.console.wizards.relocate;

import com.ibm.director.im.console.utils.GenericUIBean;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.faces.model.PageStatus;

import javax.faces.context.FacesContext;

/**
 * This class manages the summary page of the Relocate Selected VS wizard and provides a summary of the relocate task
 * details to the user.
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n\n" + "(C) Copyright IBM Corp. 2012 All Rights Reserved.\n\n"
        + "US Government Users Restricted Rights - Use, duplication or\n"
        + "disclosure restricted by GSA ADP Schedule Contract with\n"
        + "IBM Corp.\n\n\n")
public class RelocateSelectedVSSummaryPageBean extends GenericUIBean
{
    /**
     * PAGE_NAME is the id of this page.
     */
    public static final String PAGE_NAME = "relocateSelectedVSWizardSummaryPage";

    /**
     * BEAN_NAME is the name of this bean.
     */
    public static final String BEAN_NAME = "relocateSelectedVSSummaryBean";

    /**
     * Summary of relocate task details
     */
    private String details = "";

    /**
     * This method gets a handle to an instance of this class.
     * 
     * @return the instance of this class.
     */
    public static RelocateSelectedVSSummaryPageBean getInstance()
    {
        FacesContext fc = FacesContext.getCurrentInstance();

        // The bean is resolved by BEAN_NAME, which must match the managed-bean name configured for
        // the faces application, or the cast gets no instance.
        return (RelocateSelectedVSSummaryPageBean) fc.getApplication().createValueBinding("#{" + BEAN_NAME + "}").getValue(fc);
    }

    /**
     * Returns the description of wizard page.
     * 
     * @return String.
     */
    public String getWizardDescription()
    {
        return ImageConsoleStringFetcher.getString("RELOCATE_SELECTED_VS_SUMMARY_PANEL_DESCRIPTION");
    }

    /**
     * Returns the title of the table of contents for the wizard.
     * 
     * @return String.
     */
    public String getWizardTOCTitle()
    {
        return ImageConsoleStringFetcher.getString("RELOCATE_SELECTED_VS_SUMMARY_PANEL_TITLE");
    }

    /**
     * Returns the title of the wizard page.
     * 
     * @return String.
     */
    public String getWizardTitle()
    {
        return ImageConsoleStringFetcher.getString("RELOCATE_SELECTED_VS_SUMMARY_PANEL_TITLE");
    }

    /**
     * Returns the page name to identify this page.
     * 
     * @return String.
     */
    public String getPageName()
    {
        // The state machine compares the current step against PAGE_NAME to detect the summary
        // step, so this value and that check must stay the same string.
        return PAGE_NAME;
    }

    /**
     * Returns whether this wizard page is hidden in the task of contents or not.
     * 
     * @return boolean false, page shown in the table of contents.
     */
    public boolean isHidden()
    {
        // The summary page is always listed in the table of contents.
        return false;
    }

    /**
     * To be executed after user leaves this wizard page.
     */
    public void performPostProcessing()
    {
    }

    /**
     * To be executed before user enters into this wizard page.
     */
    public void performPreProcessing()
    {
    }

    /**
     * To be used to reset the wizard page values back to default.
     */
    public void reset()
    {
    }

    /**
     * To be used to reference the page bean validations.
     * 
     * @param isRequired
     *            boolean.
     * @return PageStatus.VALID.
     */
    public PageStatus validate(boolean isRequired)
    {
        // Relocate wizard accepts all the input provided to it.
        return PageStatus.VALID;
    }

    /**
     * This method returns the details String.
     * 
     * @return the details String.
     */
    public String getDetails()
    {
        // details is the empty string, not null, until setDetails is called. setDetails stores
        // whatever it is given, null included.
        return this.details;
    }

    /**
     * This method sets the details for the page.
     * 
     * @param details
     *            String.
     */
    public void setDetails(String details)
    {
        this.details = details;
    }

}

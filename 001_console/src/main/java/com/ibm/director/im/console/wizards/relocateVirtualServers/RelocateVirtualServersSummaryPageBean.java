package com.ibm.director.im.console.wizards.relocateVirtualServers;

import com.ibm.director.im.console.beans.RelocateBean;
import com.ibm.director.im.console.utils.GenericUIBean;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.faces.model.PageStatus;

import javax.faces.context.FacesContext;

/**
 * 
 * Java Faces bean class for the summary page of a relocate wizard.
 * 
 */
@Copyright("\n\nLicensed Materials - Property of Northwind Software\n\n(C) Copyright Northwind Software 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nNorthwind Software.\n\n\n")
public class RelocateVirtualServersSummaryPageBean extends GenericUIBean {
    /**
     * Compared against the state machine's current step in isSummaryStepSelected().
     */
    protected static final String PAGE_NAME = "relocateVirtualServersSummaryPage";
    /**
     * Matches the EL name that getInstance() resolves.
     */
    protected static final String BEAN_NAME = "relocateVirtualServersSummaryBean";
    /**
     * Empty until setDetails() is called, so the page never starts with null details.
     */
    private String details = "";

    /**
     * Constructor.
     */
    public RelocateVirtualServersSummaryPageBean() {
    }

    /**
     * Method to get the current instance of this bean by looking up faces bean definitions.
     * 
     * @return RelocateVirtualServersSummaryPageBean current instance.
     */
    public static RelocateVirtualServersSummaryPageBean getInstance() {
        // Requires a current FacesContext. The bean's scope and lifetime come from the faces bean
        // definition, not from this method.
        FacesContext fc = FacesContext.getCurrentInstance();
        return (RelocateVirtualServersSummaryPageBean) fc.getApplication().createValueBinding(
                "#{relocateVirtualServersSummaryBean}").getValue(fc);
    }

    /**
     * Returns the wizard description.
     * 
     * @return String containing the wizard description.
     */
    public String getWizardDescription() {
        return ImageConsoleStringFetcher.getString("RELOCATE_VIRTUAL_SERVERS_SUMMARY_PANEL_DESCRIPTION");
    }

    /**
     * Returns the wizard table of contents (TOC) title.
     * 
     * @return String containing the wizard TOC title.
     */
    public String getWizardTOCTitle() {
        return ImageConsoleStringFetcher.getString("RELOCATE_VIRTUAL_SERVERS_SUMMARY_PANEL_TITLE");
    }

    /**
     * Returns the wizard title.
     * 
     * @return String containing the wizard title.
     */
    public String getWizardTitle() {
        return ImageConsoleStringFetcher.getString("RELOCATE_VIRTUAL_SERVERS_SUMMARY_PANEL_TITLE");
    }

    /**
     * Returns the page name.
     * 
     * @return String containing the page name.
     */
    public String getPageName() {
        return PAGE_NAME;
    }

    /**
     * Returns the relocate description.
     * 
     * @return String containing the relocate description.
     */
    public String getRelocateDescription() {

        RelocateBean relocateBean = RelocateBean.getInstance();
        // The target host name is the only argument substituted into either message.
        String[] args = { relocateBean.getTargetHostName() };
        RelocateVirtualServersVirtualServersPageBean vsBean = RelocateVirtualServersVirtualServersPageBean.getInstance();
        // The selected option must be non-null. Any value other than SELECTED, including the
        // default ALL, gets the whole-host description.
        if (vsBean.getSelectedRelocateOption().equals(RelocateVirtualServersVirtualServersPageBean.RELOCATE_SELECTED)) {
            return ImageConsoleStringFetcher.getString("RELOCATE_SELECTED_DESCRIPTION", args);
        } else {
            return ImageConsoleStringFetcher.getString("RELOCATE_DESCRIPTION", args);
        }
    }

    /**
     * Check if this page is hidden (i.e., skipped over).
     * 
     * @return Boolean that is always false.
     */
    public boolean isHidden() {
        return false;
    }

    /**
     * Performs post-processing for this page, if any.
     */
    public void performPostProcessing() {
    }

    /**
     * Performs pre-processing for this page, if any.
     */
    public void performPreProcessing() {
    }

    /**
     * Performs reset processing for this page (i.e., to initialize values).
     */
    public void reset() {
    }

    /**
     * Validates this page as a PageStatus.
     * 
     * @param checkFinal Boolean that is ignored.
     * @return PageStatus that is always returned as PageStatus.VALID.
     */
    public PageStatus validate(boolean checkFinal) {
        // This page never blocks Finish; plan failures are handled by the state machine's
        // isFinishDisabled().
        return PageStatus.VALID;
    }

    /**
     * Returns the details for this page.
     * 
     * @return String containing the details for this page.
     */
    public String getDetails() {
        return details;
    }

    /**
     * Sets the details for this page.
     */
    public void setDetails(String det) {
        details = det;
    }
}

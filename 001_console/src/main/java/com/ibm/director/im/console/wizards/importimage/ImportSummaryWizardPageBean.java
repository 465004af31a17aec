/*
 * Backs the summary step of the image import wizard as a JSF managed bean. Its lifecycle hooks do
 * nothing and validation always passes, so the page never blocks navigation. Its title, TOC title
 * and description come from resource bundle keys. Its table rows are copied from the summary that
 * IMConsoleImportBean.getInstance() builds.
 */
package com.ibm.director.im.console.wizards.importimage;

import com.ibm.director.im.console.beans.IMConsoleImportBean;
import com.ibm.director.im.console.utils.ImageResourceBundle;
import com.ibm.director.im.console.wizards.CommonSummaryTableNode;
import com.ibm.director.im.console.wizards.CommonWizardPageBean;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.faces.model.PageStatus;

import java.util.ArrayList;
import java.util.List;

import javax.faces.context.FacesContext;

@Copyright("\n\nLicensed Materials - Property of Example Vendor\n\n(C) Copyright Example Vendor 2009, 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Vendor.\n\n\n")
public class ImportSummaryWizardPageBean extends CommonWizardPageBean
{
    /**
     * Same name as the managed bean in the "#{importSummaryView}" binding that getInstance
     * resolves, so both must be changed together.
     */
    protected static final String PAGE_NAME = "importSummaryView";

    public String getPageName()
    {
        return PAGE_NAME;
    }
    
    public boolean isHidden()
    {
        return false;
    }

    public void performPostProcessing()
    {
    }
    
    public void performPreProcessing()
    {
    }
    
    public void reset()
    {
    }
    
    /**
     * showMessages is ignored and VALID is returned every time, so leaving this page is never
     * prohibited.
     */
    public PageStatus validate(boolean showMessages)
    {
        return PageStatus.VALID;
    }
    
    public static ImportSummaryWizardPageBean getInstance()
    {
        // getCurrentInstance is bound to the current faces request, so getInstance only works
        // while a request is being processed.
        FacesContext fc = FacesContext.getCurrentInstance();
        return (ImportSummaryWizardPageBean) fc.getApplication().
            createValueBinding("#{importSummaryView}").
            getValue(fc);
    }
    
    public String getWizardDescription()
    {
        return getNLSString("LABEL_DESCRIPTION_IMPORT_WIZARD_PAGE_SUMMARY");
    }
    
    public String getWizardTOCTitle()
    {
        return getNLSString("LABEL_TOC_TITLE_IMPORT_WIZARD_PAGE_SUMMARY");
    }
    
    public String getWizardTitle()
    {
        return getNLSString("LABEL_TITLE_IMPORT_WIZARD_PAGE_SUMMARY");
    }   
    
    protected String getNLSString(String key)
    {
        return ImageResourceBundle.getString(key);
    }
    
    public List<CommonSummaryTableNode> getTableDetails()
    {        
        // A fresh list is filled, so a caller that adds or removes rows does not touch the list
        // that getSummary returned.
        List<CommonSummaryTableNode> tableDetails = new ArrayList<CommonSummaryTableNode>();
        tableDetails.addAll(IMConsoleImportBean.getInstance().getSummary());
        return tableDetails;
    }
}

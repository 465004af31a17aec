/*
 * Backs the deploy wizard page where the user enters a workload name. The JSF setter trims the
 * input into a plain string field, validate checks its length against fixed bounds, and
 * performPostProcessing copies it into a text parameter. That parameter is the only setting
 * returned by getSettingsFromBean and is shown in the summary table. The page starts hidden until
 * setHidden(false) is called.
 */
package com.ibm.director.im.console.wizards.deployimage;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.utils.GenericUIBean;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.director.im.console.wizards.CommonSummaryTableNode;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.faces.model.IWizardSubstepPage;
import com.ibm.usmi.console.faces.model.PageStatus;
import com.ibm.usmi.console.portlet.ErrorMessageHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.faces.context.FacesContext;
import javax.portlet.PortletRequest;

/***********************************************************************************************************************
 * <p>
 * The ImageDeployWorkloadNamePageBean is the class that holds all the properties and actions associated to the deploy image
 * wizard workload name page.
 * </p>
 * 
 * 
 * @ibm-private 
 */
@Copyright("\n\nLicensed Materials - Property of Example Corp.\n\n(C) Copyright Example Corp. 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n\n")
public class ImageDeployWorkloadNamePageBean extends
        GenericUIBean implements IWizardSubstepPage
{
    /**
     * Holds the trimmed workload name; setWorkloadName never stores null, only "" or a trimmed
     * non-blank value.
     */
    private String name = "";
    public static final String PAGE_NAME = "imageDeployWorkloadNamePageBean";
    /**
     * ParameterText of name
     */
    private ParameterText nameParm = new ParameterText(
            330, "WorkloadName", "WorkloadName",
            1, 256);
    
    /**
     * These bounds repeat the 1 and 256 given to nameParm; validate checks these fields, not the
     * parameter, so the two must be changed together.
     */
    private long nameParmMax = 256;
    private long nameParmMin = 1;
    
    /**
     * The page stays out of the wizard flow until another part of the wizard calls
     * setHidden(false).
     */
    private boolean m_bIsHidden = true;
    
    public String getWizardDescription()
    {
        return ImageConsoleStringFetcher.getString(
                "WorkloadNamePageBeanDescription", ImageLocale
                        .current());
    }

    public String getWizardTOCTitle()
    {
        return ImageConsoleStringFetcher.getString(
                "WorkloadNamePageBeanTitle", ImageLocale.current());
    }

    public String getWizardTitle()
    {
        return ImageConsoleStringFetcher.getString(
                "WorkloadNamePageBeanTitle", ImageLocale.current());
    }
    
    public String getPageName()
    {
        return PAGE_NAME;
    }
    
    public boolean isHidden()
    {
        return m_bIsHidden;
    }

    public void setHidden(boolean hidden)
    {
        m_bIsHidden = hidden;
    }
    
    public boolean isLastSubstep()
    {
        return false;
    }

    public void performPostProcessing()
    {
        // The name reaches nameParm only here, so getSettingsFromBean returns the value from the
        // last post-processing, not the latest input.
        setParms();
    }

    public void performPreProcessing()
    {
    }

    public void reset()
    {
    }


    public PageStatus validate( boolean displayMessages )
    {
        Logger.entering();
        
        FacesContext fc = FacesContext.getCurrentInstance();
        // Messages from earlier checks are removed from the portlet request first, so an old
        // length error does not linger after a valid entry.
        ErrorMessageHelper.removeAllMessages(
                (PortletRequest)fc.getExternalContext().getRequest());
                
        // Lengths are checked after trimming: "  " is stored as "" (length 0 < 1) and fails,
        // "web01" (5) passes, and a 257-character name fails.
        if (name.length() >= nameParmMin && name.length() <= nameParmMax)
        {
            Logger.exiting();
            return PageStatus.VALID;
        }
        else
        {
            // The bounds fill the message text, e.g. "1" and "256".
            String[] parms = { String.valueOf(nameParmMin),
                String.valueOf(nameParmMax) };
            displayTMSMessage("DEPLOY_WIZARD_NAME_LENGTH_ERROR", parms);
            // The returned status keeps the user on this page until the name is fixed.
            return PageStatus.WARNING_PROHIBIT_PAGE_CHANGE;
        }
    }

    private void setParms()
    {
        Logger.entering();
        if (nameParm != null)
        {
            nameParm.setValue(name);
        }
        Logger.exiting();
    }

    public void setWorkloadName(String name)
    {
        // Blank input is normalized, e.g. null or "   " becomes "", and "  web01 " becomes
        // "web01".
        if (name == null || name.trim().length() == 0)
        {
            this.name = "";
        }
        else
        {
            this.name = name.trim();
        }
    }

    public String getWorkloadName()
    {
        return this.name;
    }

    public String getWorkloadNameLabel()
    {
        return ImageConsoleStringFetcher.getString(
                "WorkloadNamePageBeanNameLabel", ImageLocale.current());
    }

    
    
    /**
     * Returns the instance of this class from the jsf faces app.
     */
    public static ImageDeployWorkloadNamePageBean getInstance()
    {
        FacesContext fc = FacesContext.getCurrentInstance();
        // Resolves the managed bean named imageDeployWorkloadNamePageBean, which happens to match
        // PAGE_NAME.
        return (ImageDeployWorkloadNamePageBean) fc.getApplication()
                .createValueBinding("#{imageDeployWorkloadNamePageBean}")
                .getValue(fc);
    }

    /**
     * Returns the parameters encapsulated by this bean. The name parameter is returned if it is not null.
     */
    public List<Parameter> getSettingsFromBean()
    {
        Logger.entering();
        List<Parameter> parameters = new Vector<Parameter>();

        if (nameParm != null)
        {
            parameters.add(nameParm);
        }

        Logger.exiting();
        return parameters;
    }
    
    public List<CommonSummaryTableNode> getDetailsTableNodeSummary( )
    {
        ArrayList<CommonSummaryTableNode> tableDetails = new ArrayList<CommonSummaryTableNode> ();
        CommonSummaryTableNode node = null;
        tableDetails.add(CommonSummaryTableNode.getEmptyRow());
        // The label is fetched without passing the current locale, unlike the title getters above;
        // the value is the current name, which may be "".
        node = new CommonSummaryTableNode(ImageConsoleStringFetcher.getString(
                "WorkloadNamePageBeanTitle"), name);
        tableDetails.add(node);

        tableDetails.add(CommonSummaryTableNode.getEmptyRow());
        return tableDetails;
    }
    
}

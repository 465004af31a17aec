package com.ibm.director.im.console.wizards;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.navmodel.HostSummaryCollection;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.faces.model.PageStatus;
import com.ibm.usmi.services.manageableelement.IManageableElement;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import javax.faces.context.FacesContext;

@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\n" +
        "US Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\n" +
        "IBM Corp.\n\n\n")
/**
 * Managed bean implementing the functionality of the systempool configuration summary step.
 */
public class SystemPoolWizardSummaryBean  extends CommonWizardPageBean
{
    /*
     *         Constants
     */
    public static final String   PAGE_NAME             = "com.ibm.director.im.console.wizards.SystemPoolWizardSummaryBean";
    
    /*
     *         Data members
     */
    private String m_name                              = "";
    private String m_description                       = "";
    private String m_sharedStorage                     = "";
    private String m_optimization                      = "";
    private String m_optimizationInterval              = "";
    /**
     * The list starts empty rather than null, so refresh() gets a list even if setHosts is never
     * called.
     */
    private List<IManageableElement> m_hosts           = new ArrayList<IManageableElement>();
    private HostSummaryCollection hostsCollection      = null;
    private String m_nspName                           = "";    
       
    
    /**
     * Get instance of current system pool summary view
     * @return system pool summary view object
     */
    public static SystemPoolWizardSummaryBean getInstance()
    {
        FacesContext fc = FacesContext.getCurrentInstance();
        // FacesContext.getCurrentInstance() is only set on a JSF request thread. The value binding
        // returns the managed bean in its scope and creates it if it is absent.
        return  (SystemPoolWizardSummaryBean) fc.getApplication().createValueBinding("#{systemPoolWizardSummaryBean}").getValue(fc);
    }

    /**
     * Get systempool name
     * @return systempool name with label {0}
     */
    public String getName() 
    {
        // The getter does not return the value given to setName. It returns a localized label with
        // the raw name substituted for {0}, so after setName("Pool1") the result is that label
        // text containing "Pool1".
        Object[] substitutionVariable = {m_name};
        return ImageConsoleStringFetcher.getString("ENSEMBLE_SUMMARY_ENSEMBLE_NAME", ImageLocale.current(), substitutionVariable );
    }

    /**
     * Get systempool description
     * @return systempool description with label {0}
     */
    public String getDescription()
    {
        Object[] substitutionVariable = {m_description};
        return ImageConsoleStringFetcher.getString("ENSEMBLE_SUMMARY_ENSEMBLE_DESCRIPTION", ImageLocale.current(), substitutionVariable );
    }

    /**
     * Get shared storage name
     * @return shared storage name
     */
    public String getSharedStorage()
    {
        Object[] substitutionVariable = {m_sharedStorage};
        return ImageConsoleStringFetcher.getString("CREATE_SYSTEM_POOL_SUMMARY_STORAGE", ImageLocale.current(), substitutionVariable );        
    }

    /**
     * Get virtual resource optimization
     * @return virtual resource optimization
     */
    public String getOptimization()
    {
        // Unlike name, description, storage and NSP name, this value is returned as stored, with
        // no label around it.
        return m_optimization;
    }

    /**
     * Set virtual resource optimization
     * @param optimization the optimization to set
     */
    public void setOptimization(String optimization)
    {
        m_optimization = optimization;
    }

    /**
     * Get optimization interval
     * @return optimization interval
     */
    public String getOptimizationInterval()
    {
        return m_optimizationInterval;
    }

    /**
     * Set optimization interval
     * @param optimizationInterval the optimizationInterval to set
     */
    public void setOptimizationInterval(String optimizationInterval)
    {
        m_optimizationInterval = optimizationInterval;
    }

    /**
     * Get hosts list
     * @return hosts list
     */
    public List<IManageableElement> getHosts()
    {
        // The stored list itself is returned, so changes made by callers show up in this bean and
        // in the next refresh.
        return m_hosts;
    }

    /**
     * Sets the name for the system pool summary view item.
     * @param name the name to set
     */
    public void setName(String name)
    {
        m_name = name;
    }

    /**
     * Set the shared storage for the system pool summary view item.
     * @param storage the shared storage to set
     */
    public void setSharedStorage(String storage)
    {
        m_sharedStorage = storage;
    }

    /**
     * Set the description for the system pool summary view item.
     * @param description the description to set
     */
    public void setDescription(String description)
    {
        m_description = description;
    }

    /**
     * Set the hosts list
     * @param hosts the hosts to set
     */
    public void setHosts(List<IManageableElement> hosts)
    {
        // Only the reference is kept. The hosts collection sees the new list on the next
        // performPreProcessing or setHostsCollection.
        m_hosts = hosts;
    }

    /**
     * Set the NspName label
     * @param nspName the nspName to set
     */
    public void setNspName(String nspName)
    {
        m_nspName = nspName;
    }

    /**
     * Get the NspName label
     * @return the nspName label
     */
    public String getNspName() 
    {
        Object[] substitutionVariable = {m_nspName};
        return ImageConsoleStringFetcher.getString("CREATE_SYSTEM_POOL_SUMMARY_NSP", ImageLocale.current(), substitutionVariable );        
        
    }

    /* (non-Javadoc)
     * @see com.ibm.usmi.console.wizard.IWizardBean#getWizardDescription()
     */
    public String getWizardDescription()
    {
        return ImageConsoleStringFetcher.getString("ENSEMBLE_SUMMARY_DESCRIPTION", ImageLocale.current());
    }

    /* (non-Javadoc)
     * @see com.ibm.usmi.console.wizard.IWizardBean#getWizardTOCTitle()
     */
    public String getWizardTOCTitle()
    {
        return ImageConsoleStringFetcher.getString("ENSEMBLE_SUMMARY_LEGEND", ImageLocale.current());
    }

    /* (non-Javadoc)
     * @see com.ibm.usmi.console.wizard.IWizardBean#getWizardTitle()
     */
    public String getWizardTitle()
    {
        return ImageConsoleStringFetcher.getString("ENSEMBLE_SUMMARY_TITLE", ImageLocale.current());
    }

    /* (non-Javadoc)
     * @see com.ibm.usmi.console.wizard.PageBean#isHidden()
     */
    public boolean isHidden()
    {
        // The summary step is always shown.
        return false;
    }

    public String getPageName()
    {
        return PAGE_NAME;
    }

    /* (non-Javadoc)
     * @see com.ibm.usmi.console.wizard.PageBean#reset()
     */
    public void reset()
    {
    }

    public void performPreProcessing()
    {
        // The collection is null until setHostsCollection has been called. In that case the page
        // still proceeds and only a warning is logged.
        if(hostsCollection != null){
            // This guard avoids building the message when FINER logging is off.
            if(Logger.getLogger().isLoggable(Level.FINER)){
                Logger.getLogger().logp(Level.FINER, this.getClass().getName(), "performPreProcessing", "Setting the hosts collection");
            }
            hostsCollection.refresh(m_hosts);            
        } else {
            Logger.getLogger().logp(Level.WARNING, this.getClass().getName(), "performPreProcessing", "Unable to locate the hosts collection");
        }
    }

    public void setHostsCollection(HostSummaryCollection refreshableNavCollection)
	{
        hostsCollection = refreshableNavCollection;
        // The collection is refreshed at once with the current hosts. The argument must be
        // non-null, because it is dereferenced here.
        hostsCollection.refresh(m_hosts);
	}

    /* (non-Javadoc)
     * @see com.ibm.usmi.console.faces.model.PageBean#performPostProcessing()
     */
    public void performPostProcessing()
    {
    }

    /* (non-Javadoc)
     * @see com.ibm.usmi.console.faces.model.PageBean#validate(boolean)
     */
    public PageStatus validate(boolean displayMessages)
    {
        return null;
    }

    /**
     * @return true if the storage is available
     */
    public boolean isStorageRendered() 
    {
        // Both null and "" mean the value is absent, and the matching row is not rendered. The
        // other is...Rendered methods below follow the same rule.
        if((m_sharedStorage!=null) && !(m_sharedStorage.equals("")) )
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * @return true if the description is available
     */
    public boolean isDescriptionRendered() 
    {
        if( (m_description!=null) && !(m_description.equals("")) )
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * @return true if optimization is available
     */
    public boolean isOptimizationRendered() 
    {
        return (m_optimization!=null) && !(m_optimization.equals(""));
    }

    /**
     * @return true if optimization interval is available
     */
    public boolean isOptimizationIntervalRendered() 
    {
        return (m_optimizationInterval!=null) && !(m_optimizationInterval.equals(""));
    }


    /**
     * @return true if nsp name is available
     */
    public boolean isNspNameRendered() 
    {
        return (m_nspName!=null) && !(m_nspName.equals(""));
    }
}

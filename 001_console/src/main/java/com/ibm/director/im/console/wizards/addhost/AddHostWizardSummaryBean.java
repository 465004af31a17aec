package com.ibm.director.im.console.wizards.addhost;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.navmodel.AddHostSummaryCollection;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.director.im.console.wizards.CommonWizardPageBean;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.faces.model.PageStatus;
import com.ibm.usmi.services.manageableelement.IManageableElement;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import javax.faces.context.FacesContext;

/**
 * The AddHostToEnsemble wizard summary step.
 * 
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class AddHostWizardSummaryBean extends CommonWizardPageBean {

	/**
	 * The name of the page.
	 */
	public static final String PAGE_NAME = "com.ibm.director.im.console.wizards.AddHostWizardSummaryBean";

	//
	// State for the details view. Initialized with default values to ensure
	// the fields aren't null.
	//
	private String m_name = ""; //$NON-NLS-1$

	/**
	 * The empty default keeps isDescriptionRendered false until a description is set.
	 */
	private String m_description = ""; //$NON-NLS-1$

	/**
	 * Holds whatever list setHosts receives, not a copy.
	 */
	private List<IManageableElement> m_hosts = new ArrayList<IManageableElement>();		
	
	/**
	 * Stays null until setAddHostsCollection is called; until then pre-processing only logs a
	 * warning.
	 */
	private AddHostSummaryCollection hostsCollection = null;

	/**
	 * Get an instance of this managed bean.
	 * 
	 * @return the managed bean instance.
	 */
	public static AddHostWizardSummaryBean getInstance() {
		FacesContext fc = FacesContext.getCurrentInstance();
		return (AddHostWizardSummaryBean) fc.getApplication().createValueBinding("#{addHostWizardSummaryBean}").getValue(fc); //$NON-NLS-1$
	}
	
	/**
	 * Get the name
	 * 
	 * @return the name
	 */
	public String getName() {
		// Returns the localized label with the name substituted, not the raw name; the same
		// applies to getDescription.
		Object[] substitutionVariables = new Object[1];
		substitutionVariables[0] = m_name;
		return ImageConsoleStringFetcher.getString("ENSEMBLE_SUMMARY_ENSEMBLE_NAME", ImageLocale.current(), substitutionVariables);  //$NON-NLS-1$;
	}

	/**
	 * Get the description
	 * 
	 * @return the description
	 */
	public String getDescription() {
		Object[] substitutionVariables = new Object[1];
		substitutionVariables[0] = m_description;
		return ImageConsoleStringFetcher.getString("ENSEMBLE_SUMMARY_ENSEMBLE_DESCRIPTION", ImageLocale.current(), substitutionVariables);  //$NON-NLS-1$;
	}

	/**
	 * Get the hosts
	 * 
	 * @return the hosts
	 */
	public List<IManageableElement> getHosts() {
		return m_hosts;
	}

	/**
	 * Set the name
	 * 
	 * @param name
	 *            the name
	 */
	public void setName(String name) {
		m_name = name;
	}

	/**
	 * Set the description
	 * 
	 * @param description
	 *            the description
	 */
	public void setDescription(String description) {
		m_description = description;
	}
	
	/**
	 * Set the hosts
	 * 
	 * @param hosts
	 *            the hosts
	 */
	public void setHosts(List<IManageableElement> hosts) {
		// The state machine passes a fresh list each time the summary step is entered.
		m_hosts = hosts;
	}

	/**
	 * Get the wizard description
	 * 
	 * @return the wizard description
	 */
	public String getWizardDescription() {
				return ImageConsoleStringFetcher.getString("ADD_HOST_SUMMARY_DESCRIPTION", ImageLocale.current()); //$NON-NLS-1$;
	}

	/**
	 * Get the wizard TOC title
	 * 
	 * @return the wizard TOC title
	 */
	public String getWizardTOCTitle() {
		return ImageConsoleStringFetcher.getString("ENSEMBLE_SUMMARY_LEGEND", ImageLocale.current());  //$NON-NLS-1$;
	}

	/**
	 * Get the wizard title
	 * 
	 * @return the wizard title
	 */
	public String getWizardTitle() {
		return ImageConsoleStringFetcher.getString("ENSEMBLE_SUMMARY_TITLE", ImageLocale.current());//$NON-NLS-1$;
	}

	/**
	 * Get the bean name
	 */
	public String getPageName() {
		return PAGE_NAME;
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.director.im.console.wizards.CommonWizardPageBean#performPreProcessing()
	 */
	public void performPreProcessing() {				
		
		if (hostsCollection != null) {
            if (Logger.getLogger().isLoggable(Level.FINER)) {
                Logger.getLogger().logp(Level.FINER, getClass().getName(), "performPreProcessing", "Setting the hosts collection");
            }
            // Refreshed on each visit because setHosts can run after the collection was attached.
            hostsCollection.refresh(m_hosts);
        } else {
            Logger.getLogger().logp(Level.WARNING, getClass().getName(), "performPreProcessing", "Unable to locate the hosts collection");
        }
		
	}
	
	/**
     * Set the add hosts collection.
     * 
     * @param refreshableNavCollection
     *            The collection.
     */
    public void setAddHostsCollection(AddHostSummaryCollection refreshableNavCollection) {
        // The argument must not be null, since it is refreshed immediately with the current hosts.
        this.hostsCollection = refreshableNavCollection; 
        this.hostsCollection.refresh(m_hosts);
    }
    
	/**
	 * This page is never hidden
	 */
	public boolean isHidden() {
		return false;
	}

	/**
	 * No post-processing required.
	 */
	public void performPostProcessing() {		
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.director.im.console.wizards.CommonWizardPageBean#reset()
	 */
	public void reset() {
		// Nothing to do
	}

	
	/**
	 * Validate the panel
	 */
	public PageStatus validate(boolean check) {		
		return null;
	}

	/**
	 * The description is hidden when it is null or empty, for example when the ensemble has no
	 * description.
	 */
	public boolean isDescriptionRendered(){
		if (m_description == null || m_description.equals(""))
			return false;
		return true;
	}

}

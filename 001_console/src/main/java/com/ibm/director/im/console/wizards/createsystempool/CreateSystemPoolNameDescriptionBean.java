/*
 * Backs the wizard page where the new system pool's name and description are entered. validate
 * checks, in order, for an empty name, a name already used by an existing pool, a name over 256
 * characters and a description over 512 characters. At the first failure it clears earlier
 * messages, shows one error, marks the matching input field invalid and returns ERROR. On success
 * it marks both fields valid and clears the criteria of the two host-chooser tasks. Under a JUnit
 * run (UpdateSystemPoolConstants.isJUNIT) the field lookups, the task updates and the empty-name
 * message are skipped.
 */
package com.ibm.director.im.console.wizards.createsystempool;

import com.ibm.director.im.common.dcm.ResourceManager;
import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.tasks.CSPWizardAdditionalHostChooserTask;
import com.ibm.director.im.console.tasks.CSPWizardInitialHostChooserTask;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.director.im.console.utils.JSFUtils;
import com.ibm.director.im.console.utils.UpdateSystemPoolConstants;
import com.ibm.director.im.console.wizards.CommonWizardPageBean;
import com.ibm.vmcontrol.rf.zmgr.utils.BaseUtils;
import com.ibm.ensemble.local.data.DataObject;
import com.ibm.ensemble.server.core.api.ServerEnsembleManager;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.faces.model.PageStatus;
import com.ibm.usmi.console.portlet.ErrorMessageHelper;
import com.ibm.usmi.console.utils.ConsoleThreadContext;
import com.ibm.vmcontrol.ui.activator.Activator;

import java.util.logging.Level;

import javax.faces.component.UIInput;
import javax.faces.context.FacesContext;
import javax.portlet.PortletRequest;

@Copyright("\n\nLicensed Materials - Property of IBM\n\n" +
		   "(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\n" +
           "US Government Users Restricted Rights - Use, duplication or\n" +
           "disclosure restricted by GSA ADP Schedule Contract with\n" +
           "IBM Corp.\n\n\n")
public class CreateSystemPoolNameDescriptionBean extends CommonWizardPageBean {
    public static final String PAGE_NAME = "com.ibm.director.im.console.wizards.createsystempool.CreateSystemPoolNameDescriptionBean";
    /**
     * Starts empty, so validate reports ERROR until a name is set.
     */
    private String m_name = "";
    private String m_description = "";
    /**
     * Upper bound in characters; it is checked only after the duplicate-name lookup.
     */
    private int nameParmMax = 256;

    public static CreateSystemPoolNameDescriptionBean getInstance() {
        FacesContext fc = FacesContext.getCurrentInstance();
        return (CreateSystemPoolNameDescriptionBean) fc.getApplication().createValueBinding("#{createSystemPoolNameDescriptionBean}").getValue(fc);
    }

    public String getName() {
        return m_name;
    }

    public void setName(String name) {
    	// Trimming means a name of only spaces is stored as "" and fails the empty-name check; a
    	// null argument throws NullPointerException.
    	m_name = name.trim();
    }

    public String getDescription() {
        return m_description;
    }

    public void setDescription(String description) {
    	// Not trimmed, so surrounding whitespace counts toward the 512-character limit.
    	m_description = description;
    }

    public String getWizardDescription() {
        return ImageConsoleStringFetcher.getString("CREATE_ENSEMBLE_NAME_DESCRIPTION_PANEL_DESCRIPTION", ImageLocale.current());
    }

    public String getWizardTOCTitle() {
        return ImageConsoleStringFetcher.getString("CREATE_ENSEMBLE_NAME_DESCRIPTION_PANEL_TITLE", ImageLocale.current());
    }

    public String getWizardTitle() {
        return ImageConsoleStringFetcher.getString("CREATE_ENSEMBLE_NAME_DESCRIPTION_PANEL_TITLE", ImageLocale.current());
    }

    public String getPageName() {
        return PAGE_NAME;
    }

    public PageStatus validate(boolean displayMessages) {
    	String methodName = "validate";
		if(Logger.getLogger().isLoggable(Level.FINER))
		{
			Logger.getLogger().entering(getClass().getName(), methodName);
		}
		// Because setName trims, blank input reaches this branch as "".
		if("".equals(m_name) || "  ".equals(m_name))
		{
			if (!UpdateSystemPoolConstants.isJUNIT())
			{
		        FacesContext fc = FacesContext.getCurrentInstance();
				// Clearing earlier messages first leaves only this page's current error on screen.
				ErrorMessageHelper.removeAllMessages((PortletRequest)fc.getExternalContext().getRequest());
				String msg = ImageConsoleStringFetcher.getString("CREATE_ENSEMBLE_NAME_DESCRIPTION_PANEL_ERROR_MESSAGE");
				// Adding the error message to top
				PortletRequest request = ConsoleThreadContext.getCurrent().getPortletRequest();
				ErrorMessageHelper.displayMessage(request, msg);
			}
			if(Logger.getLogger().isLoggable(Level.FINER))
			{
				Logger.getLogger().exiting(getClass().getName(), methodName);
			}
			if(Logger.getLogger().isLoggable(Level.FINER))
			{
				Logger.getLogger().exiting(getClass().getName(), methodName);
			}
			// Flags the name input so JSF renders it as invalid.
			setNameValid(false);
			return PageStatus.ERROR;
		}

		// Check for valid SP Name
		if (!validSPName()) {
	        FacesContext fc = FacesContext.getCurrentInstance();
			ErrorMessageHelper.removeAllMessages((PortletRequest)fc.getExternalContext().getRequest());
			String msg = ImageConsoleStringFetcher.getString("SYSTEM_POOL_WITH_SAME_NAME_ALREADY_EXISTS" );
			// Adding the error message to top
			PortletRequest request = ConsoleThreadContext.getCurrent().getPortletRequest();
			ErrorMessageHelper.displayMessage(request, msg);
			setNameValid(false);
			return PageStatus.ERROR;
		} else if (m_name.length() > nameParmMax) {
	        FacesContext fc = FacesContext.getCurrentInstance();
	    	ErrorMessageHelper.removeAllMessages((PortletRequest)fc.getExternalContext().getRequest());
	    	String msg = ImageConsoleStringFetcher.getString("NAME_LESS_THAN_256_CHARACTERS" );
	    	// Adding the error message to top
	        PortletRequest request = ConsoleThreadContext.getCurrent().getPortletRequest();
	        ErrorMessageHelper.displayMessage(request, msg);
	        setNameValid(false);
	        return PageStatus.ERROR;
    	} else  if (m_description.length() > 512) {
	        FacesContext fc = FacesContext.getCurrentInstance();
	    	ErrorMessageHelper.removeAllMessages((PortletRequest)fc.getExternalContext().getRequest());
	    	String msg = ImageConsoleStringFetcher.getString("DESCRIPTION_LESS_THAN_512_CHARACTERS" );
	    	// Adding the error message to top
	        PortletRequest request = ConsoleThreadContext.getCurrent().getPortletRequest();
	        ErrorMessageHelper.displayMessage(request, msg);
	        setDescriptionValid(false);
	        return PageStatus.ERROR;
	
    	}

		setNameValid(true);
		setDescriptionValid(true);
		if( !UpdateSystemPoolConstants.isJUNIT()  ) {
		    // Resets both host-chooser tasks' criteria once a valid name is accepted; skipped
		    // under JUnit.
		    CSPWizardInitialHostChooserTask.setCriteria( null );
		    CSPWizardAdditionalHostChooserTask.setCriteria( null );
		}
		
		if(Logger.getLogger().isLoggable(Level.FINER))
		{
			Logger.getLogger().exiting(getClass().getName(), methodName);
		}
       return PageStatus.VALID;

    }

    /**
     * Asks the system pool service for criteria matching m_name, runs them through
     * ResourceManager, and returns false when any pool matches. When the criteria are null or the
     * lookup throws, riArray stays null and the name counts as unused, so a failed lookup shows a
     * generic error but does not block the page.
     */
    private boolean validSPName() {
		ResourceListCriteria rlc = null;
		ResourceInstance[] riArray = null;

		// Perform the criteria and get system pools
		try
		{
			rlc  = Activator.getSystemPoolService().getSystemPoolCriteria(m_name);

			if(Logger.isFinestLoggable()) {
				Logger.getLogger().finest("Criteria for existing system pools with name " + m_name + ": " + rlc);
			}
			if(rlc != null) {
				riArray = ResourceManager.getResources(rlc);
			}

		} catch (Exception e) {
			// display a message to the user
			String msg = ImageConsoleStringFetcher.getString("UnexpectedErrorGotoErrorLog", ImageLocale.current());
			Logger.severe("Displaying message to screen '" + msg + "' because of following exception:");
			Logger.throwing(e);
			
	    	try {
	    		// A NullPointerException also gets its full stack trace logged; any failure while
	    		// building that trace is swallowed so the handler goes on.
	    		if (e.toString().contains("java.lang.NullPointerException")) {
	    			String stackTrace = BaseUtils.getStackTrace(e, 0);
	    			Logger.severe(" stackTrace:         ".trim() + stackTrace);
	    		}
	    	} catch (Throwable t) {
	    		// ignore
			}

			// Shows the generic "see error log" message to the user in place of a duplicate-name
			// message.
			displayMessage(msg);
			// Diagnose the exception
			try {
			// Diagnosis is best-effort: it runs only when the ensemble manager service is present,
			// and its own exceptions are ignored.
			ServerEnsembleManager sem = Activator.getEMServerService();
			DataObject dataObject = Activator.getDataObject();
			if(sem!=null) {
				sem.diagnose(e, Level.SEVERE, null, null, null, dataObject, Logger.getLogger());
			}
			} catch(Exception ex) {
				// ignore
			}
		}

		// Even a single match means the name is taken.
		if (riArray != null && riArray.length > 0) {
			if(Logger.isFinestLoggable()) {
				Logger.getLogger().finest("An existing system pool with name " + m_name + " was found");
			}
			Logger.exiting();
			return false;
		}

		if(Logger.isFinestLoggable()) {
			Logger.getLogger().finest("No system pools with name " + m_name + " were found");
		}
		Logger.exiting();
		return true;
	}

    /**
     * Finds the name input in the view root by ID and sets its valid flag, which drives the
     * field's error rendering.
     */
    private void setNameValid(final boolean valid) {
    	// JSFUtils.findComponentInRoot is skipped during a JUnit run
    	if( UpdateSystemPoolConstants.isJUNIT())
    		return ;
    	
    	UIInput component = (UIInput)JSFUtils.findComponentInRoot("ensemblename_nameField");
    	component.setValid(valid);
    }
    
    /**
     * Same as setNameValid, but for the description input.
     */
    private void setDescriptionValid(final boolean valid) {
    	// JSFUtils.findComponentInRoot is skipped during a JUnit run
    	if( UpdateSystemPoolConstants.isJUNIT())
    		return ;
    	
		UIInput component = (UIInput)JSFUtils.findComponentInRoot("ensembleDescription_descriptionField");
    	component.setValid(valid);
    }

    @Override
    public boolean isHidden() {
    	return false;
    }

    @Override
    public void performPostProcessing()
    {
    }
    
    public void performPreProcessing()
    {
    }

	/**
	 * Does nothing, so the entered name and description survive a reset.
	 */
	public void reset() {
		
	}
    
	
    
}

/*
 * Supplies the resource filter that decides what may be chosen as the source of a migration, for a
 * hidden console page task. getTargetSpec looks for an activation context in the current JSF
 * session. When one is present, it builds either a filter for non-virtual servers, if the mock
 * enablement flag is on, or criteria from the migration service covering all migratable types. The
 * result goes through setCriteria into a static field, so every instance shares the last criteria
 * stored, and getCriteria reads it back. Failures are logged, and unexpected ones also replace the
 * portlet's messages with a generic error text.
 */
package com.ibm.director.im.console.tasks;

import com.ibm.director.im.common.IMConstants;
import com.ibm.director.im.common.IMEnvironment;
import com.ibm.director.im.common.exceptions.MigrationException;
import com.ibm.director.im.common.interfaces.service.EditVSMockEnablement;
import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.wizards.migrate.MigrateSourcePageBean;
import com.ibm.sysmgmt.resource.collection.ResourceFilter;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.faces.utils.UIFacesUtils;
import com.ibm.usmi.console.navigator.model.NavLocale;
import com.ibm.usmi.console.portlet.ErrorMessageHelper;
import com.ibm.usmi.console.utils.ConsoleThreadContext;
import com.ibm.usmi.console.utils.DefaultISCPageTask;
import com.ibm.usmi.services.task.IUserInterfaceActivationContext;
import com.ibm.vmcontrol.ui.activator.Activator;

import java.util.Locale;
import java.util.logging.Level;

import javax.faces.context.FacesContext;
import javax.portlet.PortletRequest;

@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class MigrateWizardSourceServerTask extends DefaultISCPageTask {

	/**
	 * Static, so it is shared by all instances and requests; a call that builds nothing returns
	 * whatever an earlier call left here.
	 */
	private static ResourceListCriteria m_resourceListCriteria = null;
	
	public static final String s_TASKID = "com.ibm.director.im.console.tasks.MigrateWizardSourceServerTask";
	
    public String getTaskID() {
        return s_TASKID;
    }

	public int isTargeted() 
	{
		return 2;
	}

	public String getContextChooserDescription(Locale arg0) 
	{
		return null;
	}

	public String getDescription(Locale arg0) 
	{
		return null;
	}

	/** 
	 * Creates a ResourceListCriteria for choosing the migration source
	 */
	public ResourceListCriteria getTargetSpec() 
	{
		String methodName = "getTargetSpec";
		if (Logger.getLogger().isLoggable(Level.FINER)) Logger.getLogger().entering(this.getClass().getName(), methodName);
		try {
			
			// get the activation context
			if (FacesContext.getCurrentInstance() != null) {
				IUserInterfaceActivationContext activationContext = null;
				// Only the presence of this session attribute is checked; its contents are not
				// read.
				activationContext = (IUserInterfaceActivationContext)UIFacesUtils.getSessionAttribute(FacesContext.getCurrentInstance(), "ACTIVATION_CONTEXT_KEY");
				
				if ( activationContext != null ) 
				{
					// With the flag on, the filter keeps only Server resources whose Virtual
					// property is false, and the migration service is not consulted.
					if (EditVSMockEnablement.isEnabled()) {
						// only physical servers, filter out VMs
						ResourceFilter hostResourcefilter = new ResourceFilter("Server", null,
								"Virtual='false'");
						ResourceListCriteria resourceListCriteria = new ResourceListCriteria();
						resourceListCriteria.addResourceFilter(hostResourcefilter);

						setCriteria( resourceListCriteria );
					} else {
						MigrateSourcePageBean migrateSourcePageBean = MigrateSourcePageBean.getInstance() ;
						// The page bean is only tested for null; none of its state feeds into the
						// criteria.
						if(migrateSourcePageBean!=null)
						{
							IMEnvironment ime = new IMEnvironment(NavLocale.current(), null);
						
						    ResourceListCriteria criteria1 = new ResourceListCriteria();
						    
						    //Find migratable types. 
						    criteria1 = Activator.getTpmfiMigService().getSourceResourceListCriteria(IMConstants.MigratableType.ALL, ime);
						   
						    // Whatever the service returns, including null, becomes the shared
						    // criteria.
						    setCriteria(criteria1);
						}
					}
				}
			}
		}
		catch ( MigrationException e ) 
		{
			// A migration failure is only logged; the user sees no message, and the earlier stored
			// criteria are returned.
			Logger.getLogger().logp(Level.SEVERE,getClass().toString(), methodName, "Exception thrown", e);

		}
		catch (Exception e) 
		{
			Logger.getLogger().logp(Level.SEVERE,getClass().toString(), methodName, "Exception thrown", e);
			FacesContext fc = FacesContext.getCurrentInstance();
			// Clears any queued messages so that only the generic error text below is shown.
			ErrorMessageHelper.removeAllMessages((PortletRequest)fc.getExternalContext().getRequest());
			String msg=ImageConsoleStringFetcher.getString("UnexpectedErrorGotoErrorLog", NavLocale.current());
		    PortletRequest request = ConsoleThreadContext.getCurrent().getPortletRequest();
		    Logger.getLogger().logp(Level.SEVERE, getClass().getName(), methodName, ImageConsoleStringFetcher.getString("UnexpectedErrorGotoErrorLog", NavLocale.current()));
		    ErrorMessageHelper.displayMessage(request, msg);
		}
		// Reads back through getCriteria, so the result is the last value setCriteria stored,
		// which may come from an earlier call.
		m_resourceListCriteria = this.getCriteria();
		
		// A null result is only logged at FINER; nothing is shown to the user.
		if (m_resourceListCriteria == null)
			Logger.getLogger().logp(Level.FINER, getClass().toString(), methodName, ImageConsoleStringFetcher.getString("ERROR_MESSAGE_NO_MIGRATION_SOURCE_SERVER", NavLocale.current()));
		
		
		if (Logger.getLogger().isLoggable(Level.FINER)) Logger.getLogger().exiting(this.getClass().getName(), methodName, m_resourceListCriteria);
		
		return m_resourceListCriteria;
	}

	public String getTitle(Locale arg0) 
	{
		
		return null;
	}

	public boolean isTaskMapEntry() 
	{
		return false;
	}

	public boolean isHidden() 
	{
		return true;
	}
    /**
     * Whether this is a multi-targeted task. Always false.
     */
    public boolean isMultiTargeted()                             //accept single
    {
        return false;
    }

	public ResourceListCriteria getCriteria() {
		return m_resourceListCriteria;
	}

	/**
	 * Static, so any caller replaces the criteria seen by every instance of this task.
	 */
	public static void setCriteria(ResourceListCriteria criteria) {
		m_resourceListCriteria = criteria;
	}

}

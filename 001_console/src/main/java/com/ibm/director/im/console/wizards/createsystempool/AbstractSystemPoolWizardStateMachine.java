/*
 * Base for the system-pool wizards. At construction it reads the launch context from the session:
 * the target elements and, when the launching task is an AddHostTask or a
 * CreateSystemPoolButtonTask, that task's launch properties. Subclasses read these through
 * getters, resolve the user's locale lazily from the thread context, and close the wizard page
 * through the navigator GUI service. They can also check a portlet-session flag to see whether the
 * task launch has completed.
 */
package com.ibm.director.im.console.wizards.createsystempool;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.tasks.AddHostTask;
import com.ibm.director.im.console.tasks.CreateSystemPoolButtonTask;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.IThreadContext;
import com.ibm.sysmgmt.utils.ThreadContextService;
import com.ibm.usmi.console.faces.utils.UIFacesUtils;
import com.ibm.usmi.console.navigator.model.INavGuiService;
import com.ibm.usmi.console.utils.ConsoleThreadContext;
import com.ibm.usmi.console.widgets.wizard.UsmcAbstractWizardStateMachine;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.usmi.services.task.ITask;
import com.ibm.usmi.services.task.IUserInterfaceActivationContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;

import javax.faces.context.FacesContext;
import javax.faces.event.ActionEvent;
import javax.portlet.PortletRequest;

/**
 * This class encapsulates all the pieces of functionality used to define the different wizards used within a system pool.
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public abstract class AbstractSystemPoolWizardStateMachine extends
		UsmcAbstractWizardStateMachine {
	/**
	 * Portlet-session attribute name that isLaunched reads.
	 */
	private final static String TASK_LAUNCHED = "taskLaunchComplete";
	/**
	 * Remains an empty list when there is no task or the task is of another type.
	 */
	private List<Property> properties = new ArrayList<Property>();
	private List<IManageableElement> targets = new ArrayList<IManageableElement>();
	private Locale m_locale = null;

	public AbstractSystemPoolWizardStateMachine() {
		// The session must hold an activation context under ACTIVATION_CONTEXT_KEY; otherwise
		// activContext is null and the next line throws NullPointerException.
		IUserInterfaceActivationContext activContext = (IUserInterfaceActivationContext) UIFacesUtils
				.getSessionAttribute(FacesContext.getCurrentInstance(),
						"ACTIVATION_CONTEXT_KEY");

		// Replaces the initial empty list with whatever the context returns.
		targets = activContext.getTargets();
		ITask task = activContext.getTask();
		if (task != null) {
			// Only these two task types carry launch properties here; any other task leaves
			// properties empty.
			if (task instanceof AddHostTask) {
				AddHostTask addHostTask = (AddHostTask) task;
				properties = addHostTask.getLaunchProperties();
			} else if (task instanceof CreateSystemPoolButtonTask) {
				CreateSystemPoolButtonTask cspTask = (CreateSystemPoolButtonTask) task;
				properties = cspTask.getLaunchProperties();
			}
		}

	}

	public List<Property> getProperties() {
		return properties;
	}

	public List<IManageableElement> getTargets() {
		return targets;
	}

	/**
	 * A utility method to close the wizard page.
	 */
	public static void close() {
		// Static so any page can close the wizard; missing context or service makes it a no-op.
		IThreadContext threadCtxt = ThreadContextService.getCurrent();
		if (threadCtxt != null) {
			INavGuiService gui = (INavGuiService) threadCtxt
					.getAttribute(INavGuiService.class.getName());

			if (gui != null) {
				gui.closePage();
			}
		}
	}

	
	public Locale getLocale(){
		// The locale is cached after the first successful lookup. The default locale is returned
		// without caching, so a later call with a thread context can still pick up the user's
		// locale.
		if( m_locale == null ){
			IThreadContext tcs = ThreadContextService.getCurrent();
			
			if( tcs == null ){
				Logger.getLogger().logp( Level.SEVERE, getClass().getName(), "getLocale", "Could not get Locale... using default");
				return Locale.getDefault();
			}
			
			m_locale = tcs.getLocale();
		}
		
		return m_locale;
	}
	
	public void onClose(ActionEvent event) {
        // Action-listener form of close, usable from a button binding.
        close();
    }
	
	public boolean isLaunched(){
        PortletRequest request = ConsoleThreadContext.getCurrent().getPortletRequest();
        String launched = (String)request.getPortletSession().getAttribute(TASK_LAUNCHED);
        // Only the exact, case-sensitive string "true" counts as launched; a missing attribute or
        // any other value gives false.
        return ((launched!=null) && launched.equals("true"));
    }
	
	public PortletRequest getRequest(){
		ConsoleThreadContext ctxt = ConsoleThreadContext.getCurrent();
        // The request is fetched from the thread context on every call and never cached, so it
        // always reflects the current portlet request.
        PortletRequest request = ctxt.getPortletRequest();
        return request;
	}

}

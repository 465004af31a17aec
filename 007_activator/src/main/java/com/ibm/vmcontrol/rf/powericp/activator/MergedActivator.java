/*
 * Acts as one bundle activator that loads two other Plugin activators by class name through its
 * own class loader, starts each one it could create with the same BundleContext, and stops them
 * again in stop. It also opens two ServiceTrackers, both using this object as customizer, which
 * keep the current manageable-element and local-system services in static fields read through
 * static getters. start must run before the getters or getContext return anything but null, since
 * it sets the context, the static instance and the trackers. getExecuteLocalCommandService looks
 * up a CAS client on each call rather than tracking it.
 */
package com.ibm.vmcontrol.rf.powericp.activator;

import com.ibm.tivoli.tpm.osgi.service.ExecuteLocalCommandService;
import com.ibm.usmi.client.cas.ICasClient;
import com.ibm.usmi.services.localsystem.ILocalSystemService;
import com.ibm.usmi.services.manageableelement.IManageableElementService;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;
import org.osgi.util.tracker.ServiceTracker;
import org.osgi.util.tracker.ServiceTrackerCustomizer;

public class MergedActivator extends Plugin implements ServiceTrackerCustomizer{
	
	/**
	 * Loaded reflectively in start and not imported, so if the class is absent it is skipped with
	 * a log entry instead of failing the bundle.
	 */
	private static final String nimActivatorName =
			"com.ibm.director.im.rf.nim.NIMRFActivator";

	private static final String phypActivatorName =
			"com.ibm.director.im.rf.phyp.PhypActivator";

	private static Logger _myLogger = Logger.getLogger
			(MergedActivator.class.getPackage().getName());

	private static final String CLASS = MergedActivator.class.getName();

	/**
	 * Set to the most recently started instance in start, never cleared in stop, and returned by
	 * getDefault.
	 */
	private static MergedActivator plugin;

	private BundleContext context;

	/**
	 * Holds only activators whose start returned normally, so stop stops only what actually
	 * started.
	 */
	private Plugin startedNimActivator = null;
	private Plugin startedPhypActivator = null;

	private static ServiceTracker  manageableElementServiceTracker = null;
	private static IManageableElementService manageableElementService = null;
	private static ServiceTracker  localSystemServiceTracker = null;
	private static ILocalSystemService localSystemService = null;

	/**
	 * Returns null in two ways: when the class cannot be loaded, it logs and returns at once; when
	 * the instance cannot be created or is not a Plugin, activator stays null. Any Throwable is
	 * caught, so errors such as a missing dependency do not escape.
	 */
	private static Plugin getActivator(String activatorName) {
		String METHOD = "getActivator";
		Class<?> activatorClass = null;
		Plugin activator = null;
		try {
			_myLogger.logp(Level.FINE, CLASS, METHOD, " Attemping to load class for: " + activatorName);
			activatorClass = MergedActivator.class.getClassLoader().loadClass(activatorName);
		} catch (Throwable e) {
			String msg = "Could not load class " + activatorName + " by the Merged Activator: " + e.getMessage();
			_myLogger.logp(Level.SEVERE, CLASS, METHOD, msg, e);
			return null;
		}
		try {
			activator = (Plugin) activatorClass.newInstance();
		} catch (Throwable e) {
			String msg = "Could not create instance of class " + activatorName + " by the MergeActivator: " +
					e.getMessage();
			_myLogger.logp(Level.SEVERE, CLASS, METHOD, msg, e);
		}
		return activator;
	}

	public void start(BundleContext context) throws Exception {
		String METHOD = "start";
		this.context = context;
		plugin = this;

		Plugin nimActivator = null;
		Plugin phypActivator = null;
		
		// NIM starts before PHYP; an exception from either start propagates and leaves the later
		// steps, including opening the trackers, undone.
		nimActivator = getActivator(nimActivatorName);
		if (nimActivator != null) {
			nimActivator.start(context);
			startedNimActivator = nimActivator;
		} else {
			_myLogger.logp(Level.FINE, CLASS, METHOD, "Failed to get NIM Activator!");
		}

		phypActivator = getActivator(phypActivatorName);
		if (phypActivator != null) {
			phypActivator.start(context);
			startedPhypActivator = phypActivator;
		} else {
			_myLogger.logp(Level.FINE, CLASS, METHOD, "Failed to get PHYP Activator!");
		}

		// Both trackers share this customizer, so addingService and removedService tell the two
		// services apart by instanceof.
		manageableElementServiceTracker = new ServiceTracker(context, IManageableElementService.class.getName(), this);
		manageableElementServiceTracker.open();
		
		localSystemServiceTracker = new ServiceTracker(context, ILocalSystemService.class.getName(), this);
		localSystemServiceTracker.open();
    }
 
    public void stop(BundleContext context) throws Exception {
    	String METHOD = "stop";
        super.stop(context);
		Plugin nimActivator = null;
		Plugin phypActivator = null;
		
		// The reference is taken and the field cleared before stopping, so a repeated stop finds
		// null and only logs.
		nimActivator = startedNimActivator;
		startedNimActivator = null;
		if (nimActivator != null) {
			nimActivator.stop(context);
		} else {
			_myLogger.logp(Level.FINE, CLASS, METHOD, "Failed to get NIM Activator!");
		}
		
		phypActivator = startedPhypActivator;
		startedPhypActivator = null;
		if (phypActivator != null) {
			phypActivator.stop(context);
		} else {
			_myLogger.logp(Level.FINE, CLASS, METHOD, "Failed to get PHYP Activator!");
		}
		// Closing a tracker calls removedService for each tracked service; the field is also
		// cleared here directly.
		if (manageableElementServiceTracker != null) {
			manageableElementServiceTracker.close();
	        manageableElementService = null;
		}
		if (localSystemServiceTracker != null) {
			localSystemServiceTracker.close();
			localSystemService = null;
		}
    }

	public static MergedActivator getDefault() {
    	return plugin;
    }

	public BundleContext getContext() {
		return context;
	}
	
	/**
	 * Returning null for a service of neither type tells the tracker not to track it. A service
	 * implementing both interfaces is stored only as the manageable-element service.
	 */
	public Object addingService(ServiceReference servRef) {
		Object service =  context.getService(servRef);
		if (service instanceof IManageableElementService) {
			manageableElementService = (IManageableElementService) service;
			return manageableElementService;
		} else if (service instanceof ILocalSystemService) {
			localSystemService = (ILocalSystemService) service;
			return localSystemService;
		}
		return null;
	}

	@Override
	public void modifiedService(ServiceReference arg0, Object arg1) {
	}

	/**
	 * service is the object addingService returned for servRef, so the same instanceof checks pick
	 * the field to clear.
	 */
	@Override
	public void removedService(ServiceReference servRef, Object service) {
		if (service instanceof IManageableElementService) {
			manageableElementService = null;
		} else if (service instanceof ILocalSystemService) {
			localSystemService = null;
		}
	}

	public static IManageableElementService getManageableElementService() {
		return manageableElementService;
	}
	
	public static ILocalSystemService getLocalSystemService() {
		return localSystemService;
	}
	
	/**
	 * Obtains an ExecuteLocalCommandService through the registered CAS client.
	 * 
	 * @param casAccessInfoString
	 * @return ExecuteLocalCommandService, or null if no CAS client is registered
	 * @throws Exception
	 */
	public ExecuteLocalCommandService getExecuteLocalCommandService(String casAccessInfoString) throws Exception {
		// Looked up on every call rather than tracked; if several CAS clients are registered, the
		// framework picks which reference is returned.
		ServiceReference sr = context.getServiceReference(ICasClient.class.getName());
		if (sr == null) {
			return null;
		} else {
			ICasClient casClient = (ICasClient) context.getService(sr);
			// The CAS client builds the service from the access string and the interface class;
			// casAccessInfoString is passed through unchanged.
			ExecuteLocalCommandService service = (ExecuteLocalCommandService) casClient.getWebService(casAccessInfoString, ExecuteLocalCommandService.class);
			return service;
		}
	}
}

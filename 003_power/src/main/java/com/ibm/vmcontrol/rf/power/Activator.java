package com.ibm.vmcontrol.rf.power;

import com.ibm.director.im.common.interfaces.rf.ResourceFeature;
import com.ibm.director.im.common.tasks.TaskRegistry;
import com.ibm.vmcontrol.rf.power.Constants;
import com.ibm.vmcontrol.rf.power.Filters;
import com.ibm.vmcontrol.rf.power.RelocatingCacheService;
import com.ibm.director.rm.services.farm.client.IFarmService;
import com.ibm.director.services.storage.virtualization.StorageVirtualizerServices;
import com.ibm.director.vsm.console.VSMUITask;
import com.ibm.director.vsm.console.VSMUITaskRegistry;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionCriteria;
import com.ibm.sysmgmt.resource.collection.ResourceFilter;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.utils.NamedThreadFactory;
import com.ibm.sysmgt.powermgt.powerinterface.PowerMgmtServiceInterface;
import com.ibm.sysmgt.powermgt.powerservice.PowerMgmtService;
import com.ibm.usmi.client.remotesession.IRemoteSessionService;
import com.ibm.usmi.services.events.IEventRouterService;
import com.ibm.usmi.services.localsystem.ILocalSystemService;
import com.ibm.usmi.services.manageableelement.IManageableElementService;
import com.ibm.usmi.services.task.ITaskService;
import com.ibm.vmcontrol.rf.power.lifecycle.listener.VMCEventListener;
import com.ibm.vmcontrol.rf.power.lifecycle.listener.VMCMEPListener;
import com.ibm.vmcontrol.rf.power.lifecycle.pools.PowerResourceFeature;
import com.ibm.vmcontrol.rf.power.relocation.event.RelocationManagerListener;
import com.ibm.vmcontrol.rf.power.relocation.task.PowerRelocationQueue;
import com.ibm.vmcontrol.rf.power.relocation.task.PowerRelocationTaskSet;
import com.ibm.vmcontrol.rf.power.relocation.task.RelocatingCacheImplement;
import com.ibm.vmcontrol.rf.power.relocation.task.RelocationTaskCheckingThread;
import com.ibm.vmcontrol.rf.power.relocation.utilities.HmcUtilities;
import com.ibm.vmcontrol.rf.power.hmcivm.relocation.utilities.IvmUtilities;
import com.ibm.vmcontrol.rf.power.relocation.utilities.MepQueryUtilities;
import com.ibm.vmcontrol.rf.power.storage.StorageUtilsCommon;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;
import org.osgi.util.tracker.ServiceTracker;
import org.osgi.util.tracker.ServiceTrackerCustomizer;

/**
 * The activator class controls the plug-in life cycle
 */
public class Activator extends Plugin implements ServiceTrackerCustomizer, Runnable {

	// Copyright notice.
	public static final String COPYRIGHT = 
		"Licensed Materials - Property of Example Corp, "
		+"(C) COPYRIGHT 2010 All Rights Reserved. US Government Users restricted Rights - Use, "
		+"Duplication or Disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private static final String CLASSNAME = Activator.class.getName();

	private static Logger logger = Logger.getLogger(CLASSNAME);

	// The plug-in ID
	public static final String PLUGIN_ID = "com.ibm.vmcontrol.rf.power"; //$NON-NLS-1$

	// The shared instance
	private static Activator plugin;

	// Bundle context for this plugin
	private static BundleContext bundleContext = null;

	// Map from VSM Task to Task Id used to register built in tasks
	private static Map<VSMUITask, String> taskMap = null;
    /**
     * Keyed by the integer task id passed to TaskRegistry.registerBuiltinTask. The value is the id
     * it returns, which stop needs to deregister the task.
     */
    private static Map<Integer, String> newTaskMap = null; 

	private static ServiceTracker managedElementServiceTracker = null;
	private static ServiceTracker powerMgmtTracker = null;
	private static ServiceTracker rcsTracker = null;
	private static ServiceTracker ersTracker = null;
	private static ServiceTracker iTaskTracker = null;
	private static ServiceTracker storageServiceTracker = null;
	private static ServiceTracker localSystemTracker = null;
	private static ServiceTracker relocatingCacheTracker = null;
	private static ServiceTracker remoteSessionTracker = null;
	private static ServiceTracker farmTracker = null;

	private static IManageableElementService managedElementService = null;
	private static PowerMgmtServiceInterface powerMgmtService = null;
	private static ResourceCachingService rcs = null;
	private static IEventRouterService ers = null;
	private static ITaskService iTask = null;
	private static StorageVirtualizerServices storageService = null;
	private static IRemoteSessionService remoteSessionService;
	private static ILocalSystemService localSystemService;
	private static RelocatingCacheService relocatingCacheService;
	private static IFarmService farmService = null;
	private static ResourceFeature resourceFeature = null;
	
	// Single thread executor that runs the relocation queue consumer.
    private ExecutorService relocateExecuter = Executors.newSingleThreadExecutor(new NamedThreadFactory(CLASSNAME));
    /**
     * Static so that getRelocationQueue works from any class. It is created in start and never
     * cleared by stop.
     */
    private static PowerRelocationQueue relocateQueue = null;
	
    // Started once all required services are found; performs the remaining initialization.
	private Thread activatorThread = null;

	// Listener for State Change Events
	private static VMCMEPListener mepListener = null;
	// Listener for Notification Events
	private static VMCEventListener evtListener = null;
	private MepQueryUtilities mepQueryUtils;
	
	private Thread taskCheckingThread = null;
	/**
	 * 2 * 60 * 1000 = 120000 milliseconds, passed to RelocationTaskCheckingThread.
	 */
	private final long checkingInterval = 2 * 60 * 1000;   // two minutes
	

	/**
	 * The constructor
	 */
	public Activator() {
		// The maps are static but replaced by each new instance, so stop deregisters only what the
		// latest instance registered.
		taskMap = new HashMap<VSMUITask, String>();
		newTaskMap = new HashMap<Integer, String>();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.core.runtime.Plugin#start(org.osgi.framework.BundleContext)
	 */
	public void start(BundleContext context) throws Exception {
		super.start(context);
		// Both fields are set before any tracker is opened. open() can call addingService at once
		// for services that are already registered, and addingService reads bundleContext.
		plugin = this;
		bundleContext = context;

		// Open trackers for required services
		managedElementServiceTracker = new ServiceTracker(context,
				IManageableElementService.class.getName(), this);
		managedElementServiceTracker.open();
		
		// Tracked by the implementation class name PowerMgmtService, not by
		// PowerMgmtServiceInterface. addingService also tests for the class, so only a service
		// registered under this class name is picked up.
		powerMgmtTracker = new ServiceTracker(context, PowerMgmtService.class.getName(), this);
		powerMgmtTracker.open();

		rcsTracker = new ServiceTracker(context, ResourceCachingService.class.getName(), this);
		rcsTracker.open();

		ersTracker = new ServiceTracker(context, IEventRouterService.class.getName(), this);
		ersTracker.open();
		
		farmTracker = new ServiceTracker(context, IFarmService.class.getName(), this);
		farmTracker.open();

		iTaskTracker = new ServiceTracker(context, ITaskService.class.getName(), this);
		iTaskTracker.open();
		
		storageServiceTracker = new ServiceTracker(context,
				StorageVirtualizerServices.class.getName(), this);
		storageServiceTracker.open();
		
		localSystemTracker = new ServiceTracker(context,
				ILocalSystemService.class.getName(), this);
		localSystemTracker.open();

		relocatingCacheTracker = new ServiceTracker(context,
				RelocatingCacheService.class.getName(), this);
		relocatingCacheTracker.open();
		
		remoteSessionTracker = new ServiceTracker(context,
			IRemoteSessionService.class.getName(), this);
		remoteSessionTracker.open();
		
		// Must be assigned before activatorThread reaches initializeAndRegisterServices, which
		// hands this queue to the relocation executor.
		relocateQueue = new PowerRelocationQueue();

		// Create the resource feature
		resourceFeature = new PowerResourceFeature(context);
		
		// Register VSM tasks
		registerTasks();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.core.runtime.Plugin#stop(org.osgi.framework.BundleContext)
	 */
	public void stop(BundleContext context) throws Exception {
		// STOP = deregister things
		// STOP = use this space to deregister things like event listeners
		// STOP = and pollable resources (deregister with task service)
		if(managedElementService != null && mepListener != null) {
			// Listeners are removed while the services are still held. Closing the trackers below
			// calls removedService, which also clears the service fields.
			managedElementService.unregisterNotificationListener(mepListener);
			mepListener = null;
		}
		if(ers != null && evtListener != null) {
			evtListener.stop();
			ers.removeListener(evtListener);
			evtListener = null;
		}

		//close service trackers and null services
		if(managedElementServiceTracker != null) {
			// ServiceTracker.close calls removedService for each tracked service, so the field is
			// normally already null when it is cleared here.
			managedElementServiceTracker.close();
			managedElementServiceTracker = null;
		}
		managedElementService = null;
		if(powerMgmtTracker != null) {
			powerMgmtTracker.close();
			powerMgmtTracker = null;
		}
		powerMgmtService = null;
		if(rcsTracker != null) {
			rcsTracker.close();
			rcsTracker = null;
		}
		rcs = null;
		if(ersTracker != null) {
			ersTracker.close();
		}
		ers = null;
		if(iTaskTracker != null) {
			iTaskTracker.close();
			iTaskTracker = null;
		}
		iTask = null;
		if(farmTracker != null) {
			farmTracker.close();
			farmTracker = null;
		}
		if(storageServiceTracker != null) {
			storageServiceTracker.close();
			storageServiceTracker = null;
		}
		storageService = null;
		if(localSystemTracker != null) {
			localSystemTracker.close();
			localSystemTracker = null;
		}
		localSystemService = null;
		if(relocatingCacheTracker != null) {
			relocatingCacheTracker.close();
			relocatingCacheTracker = null;
		}
		relocatingCacheService = null;
		if (remoteSessionTracker != null){
			remoteSessionTracker.close();
			remoteSessionTracker = null;
		}
		remoteSessionService = null;

		// Deregister VSM tasks
		for (Map.Entry<VSMUITask, String> entry : taskMap.entrySet()) {
			// Deregistration needs the id returned at registration, which is kept in taskMap.
			VSMUITaskRegistry.deregisterBuiltinTask(entry.getKey(), entry.getValue());
		}
		taskMap.clear();
		
	    for (Map.Entry<Integer, String> entry : newTaskMap.entrySet()) {
	      TaskRegistry.deregisterBuiltinTask(entry.getKey(), entry.getValue());
	    }
	    newTaskMap.clear();
		
		// Shutdown thread used to execute relocation tasks
		relocateExecuter.shutdownNow();
	    
		plugin = null;
		bundleContext = null;
		// Cleared so that a later addingService on a restart can start initialization again.
		activatorThread = null;
		
		super.stop(context);
	}

	/**
	 * Register VSM tasks and save the id assigned by VSM
	 */
	private void registerTasks() {
		// Each id returned by VSM is stored so that stop can deregister the task.
		taskMap.put(VSMUITask.EDITVS, VSMUITaskRegistry.registerBuiltinTask(VSMUITask.EDITVS,
				new ResourceFilter[] { Filters.getEditVSFilter(), Filters.getEditVSOSFilter() }, getClass()));

		taskMap.put(VSMUITask.EDITHOST, VSMUITaskRegistry.registerBuiltinTask(VSMUITask.EDITHOST,
				Filters.getActiveHostFilter(), getClass()));
		
		taskMap.put(VSMUITask.CREATEVS, VSMUITaskRegistry.registerBuiltinTask(VSMUITask.CREATEVS,
				Filters.getActiveHostFilter(), getClass()));
		
		taskMap.put(VSMUITask.POWER_ON_ALL_VS, VSMUITaskRegistry.registerBuiltinTask(VSMUITask.POWER_ON_ALL_VS,
		    		Filters.getActiveHostFilter(), getClass()));
		
		taskMap.put(VSMUITask.FORCE_POWER_OFF_ALL_VS, VSMUITaskRegistry.registerBuiltinTask(VSMUITask.FORCE_POWER_OFF_ALL_VS,
	        		Filters.getActiveHostFilter(), getClass()));

		// Task 1 is registered through TaskRegistry rather than VSMUITaskRegistry, so it is kept
		// in newTaskMap and deregistered separately.
		newTaskMap.put(new Integer(1), 
	        TaskRegistry.registerBuiltinTask(1,
	          Filters.getDeleteVSFilter(), getClass()));
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.osgi.util.tracker.ServiceTrackerCustomizer#addingService(org.osgi.framework.ServiceReference)
	 */
	public Object addingService(ServiceReference serviceReference) {
		final String methodName = "addingService";
		if(logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, methodName, serviceReference);

		// Add the service to the activator
		Object service = bundleContext.getService(serviceReference);
		// One customizer serves all ten trackers, so the service type is found by instanceof. A
		// service that matches none of the branches is still returned and tracked, but it is not
		// stored in any field.
		String serviceName = service.getClass().getName();
		if(service instanceof IManageableElementService) {
			managedElementService = (IManageableElementService) service;
			if(logger.isLoggable(Level.FINE)) {
				logger.logp(Level.FINE, CLASSNAME, methodName, "Adding service: "+serviceName);
			}
		} else if(service instanceof PowerMgmtService) {
			powerMgmtService = (PowerMgmtService) service;
			if(logger.isLoggable(Level.FINE)) {
				logger.logp(Level.FINE, CLASSNAME, methodName, "Adding service: "+serviceName);
		}
		} else if(service instanceof ResourceCachingService) {
			rcs = (ResourceCachingService) service;
			if(logger.isLoggable(Level.FINE)){
            	logger.logp(Level.FINE, CLASSNAME, methodName, "Adding service: "+serviceName);
			}
		} else if(service instanceof IEventRouterService) {
			ers = (IEventRouterService) service;
			if(logger.isLoggable(Level.FINE)) {
				logger.logp(Level.FINE, CLASSNAME, methodName, "Adding service: "+serviceName);
		}
		} else if(service instanceof IFarmService) {
			farmService = (IFarmService) service;
			if(logger.isLoggable(Level.FINE)) {
				logger.logp(Level.FINE, CLASSNAME, methodName, "Adding service: "+serviceName);
			}
		} else if(service instanceof ITaskService) {
			iTask = (ITaskService) service;
			if(logger.isLoggable(Level.FINE)) {
				logger.logp(Level.FINE, CLASSNAME, methodName, "Adding service: "+serviceName);
			}
		} else if(service instanceof StorageVirtualizerServices) {
			storageService = (StorageVirtualizerServices) service;
			if(logger.isLoggable(Level.FINE)) {
			logger.logp(Level.FINE, CLASSNAME, methodName, "Adding service: "+serviceName);
		}
		} else if (service instanceof IRemoteSessionService){
			remoteSessionService = (IRemoteSessionService) service;
			if(logger.isLoggable(Level.FINE)) {
				logger.logp(Level.FINE, CLASSNAME, methodName, "Adding service: "+serviceName);
			}
		}else if (service instanceof ILocalSystemService){
			localSystemService = (ILocalSystemService) service;
			if(logger.isLoggable(Level.FINE)) {
				logger.logp(Level.FINE, CLASSNAME, methodName, "Adding service: "+serviceName);
			}
		}else if (service instanceof RelocatingCacheService){
			relocatingCacheService = (RelocatingCacheService) service;
			if(logger.isLoggable(Level.FINE)) {
				logger.logp(Level.FINE, CLASSNAME, methodName, "Adding service: "+serviceName);
			}
		}
		
		// If we received all the services
		if(activatorThread == null 
				&& successfullyRetrievedAllServices()){
			//FIXME: need to tidy this shutdown to ensure activatorThread will end?
			activatorThread = new Thread(this);
			// Started at most once per activation. activatorThread stays non-null until stop, so a
			// service that goes away and comes back does not run initialization again.
			activatorThread.start();
		} 

		if(logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, methodName);
		// Returning the service object makes the tracker track it and later pass the same object
		// to removedService.
		return service;
	}
	/**
	 * Checks to see if all the services have been received.
	 * @return true if all required services have been found
	 */
	private synchronized boolean successfullyRetrievedAllServices(){
		final String methodName = "successfullyRetrievedAllServices()";
		if(logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, methodName);
		boolean receivedAllServices = false;

		boolean managedElementServiceRetrieved = managedElementService != null;
		boolean powerMgmtServiceRetrieved = powerMgmtService != null;
		boolean resourceCachingServiceRetrieved = rcs != null;
		boolean eventRouterServiceRetrieved = ers != null;
		boolean iTaskServiceRetrieved = iTask != null;
		boolean storageServiceRetrieved = storageService != null;
		boolean remoteSessionServiceRetrieved = remoteSessionService != null;
		boolean farmServiceRetrieved = farmService != null;
		boolean localSystemServiceRetrieved = localSystemService != null;
		boolean relocatingCacheServiceRetrieved = relocatingCacheService != null;
	
		// All ten services are required before initialization runs, including the farm service,
		// even though getFarmService allows null.
		if(managedElementServiceRetrieved 
				&& powerMgmtServiceRetrieved
				&& resourceCachingServiceRetrieved
				&& eventRouterServiceRetrieved
				&& iTaskServiceRetrieved
				&& storageServiceRetrieved
				&& remoteSessionServiceRetrieved
				&& farmServiceRetrieved
				&& localSystemServiceRetrieved
				&& relocatingCacheServiceRetrieved){ 
			receivedAllServices = true;
		}

		if(logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, methodName, receivedAllServices);
		return receivedAllServices;
	}
	
	
	/**
	 * No action is needed when a tracked service is modified.
	 */
	public void modifiedService(ServiceReference reference, Object service) {
        
	}

	/**
	 * Singletons set to null but would
	 * not expect this event to occur under normal usage scenario.
	 */
	public void removedService(ServiceReference reference, Object service) {
		
		// Same instanceof dispatch as addingService. The listener is unregistered before the
		// service reference is dropped.
		if(service instanceof IManageableElementService) {
			// remove the managed element service listener
			if(managedElementService != null && mepListener != null) {
				managedElementService.unregisterNotificationListener(mepListener);
				mepListener = null;
			}
			managedElementService = null;
		} else if(service instanceof PowerMgmtService) {
			powerMgmtService = null;
		} else if(service instanceof ResourceCachingService) {
			rcs = null;
		} else if(service instanceof IEventRouterService) {
			// remove the event service listener
			if(evtListener != null) {
				evtListener.stop();
				ers.removeListener(evtListener);
				evtListener = null;
			}
			ers = null;
		} else if(service instanceof IFarmService) {
			farmService = null;
		} else if(service instanceof ITaskService) {
			iTask = null;
		} else if(service instanceof StorageVirtualizerServices) {
			storageService = null;
		} else if (service instanceof IRemoteSessionService){
			remoteSessionService = null;
		} else if (service instanceof ILocalSystemService){
			localSystemService = null;
		} else if (service instanceof RelocatingCacheService){
			relocatingCacheService = null;
		}
		// Releases the reference taken by bundleContext.getService in addingService.
		bundleContext.ungetService(reference);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Runnable#run()
	 */
	public void run() {

		final String METHODNAME = "run";
		
		//initialize all the services found and relevant stuff.
		this.initializeAndRegisterServices();

		// Runs only after initialization. An exception from initializeAndRegisterServices is not
		// caught and ends the thread before the properties are read.
		try {

      		Properties properties = new Properties();
      		FileInputStream is = null;

      		try {
      			
      			is = new FileInputStream(Constants.DATA_DIRECTORY + Constants.PROPERTIES_FILE);
      			// If the file is missing or unreadable, this is logged at FINER and neither
      			// StorageUtils setter is called.
      			properties.load(is);
      			
      			// A missing key defaults to true. Any value other than "true", ignoring case,
      			// gives false.
      			boolean viosBadPathCleanup = Boolean.parseBoolean(properties.getProperty("VIOSHdiskBadPathCleanup","true"));
	      		StorageUtilsCommon.setVIOSHdiskBadPathClean(viosBadPathCleanup);
	      		
	      		boolean viosOutofSyncCleanup = Boolean.parseBoolean(properties.getProperty("VIOSHdiskOutOfSyncCleanup","true"));
	      		StorageUtilsCommon.setVIOSHdiskOutOfSyncClean(viosOutofSyncCleanup);
      			
      		} catch (Exception e) {
      			if (logger.isLoggable(Level.FINER))
      				logger.logp(Level.FINER, CLASSNAME, METHODNAME,
      						"Unable to load property."
      						+ "  Error: " + e.getLocalizedMessage());
      		} finally {
      			try {
      				if (is != null)
      					is.close();
      			} catch (IOException e) {
      				if (logger.isLoggable(Level.FINEST)) {
      					logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
      							e.getLocalizedMessage());
      				}
      			}
	      	}
			
		} catch (Exception e) {
			if (logger.isLoggable(Level.SEVERE)){
				logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Exception loading properties ", e);
			}
		} 

	
	}
	/**
	 * 
	 * Called once the activation of the plug-in has received all required
	 * services so that the plug in can initialize itself and register any
	 * required services and/or listeners (if not registered when the service
	 * was obtained).
	 * 
	 * This is to avoid "partial" initialization where one of the required
	 * service listeners have already been notified that the bundle is
	 * registered and so starts doing work while this bundle is still
	 * initializing itself.
	 * 
	 */
	private void initializeAndRegisterServices() {

		final String methodName = "initializeAndRegisterServices()";

		if(logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, methodName);
		
		// Build the MEP query utilities
		mepQueryUtils = new MepQueryUtilities();

		// Runs only from run, after successfullyRetrievedAllServices returned true, so ers,
		// relocatingCacheService and managedElementService are non-null at this point.
		HmcUtilities hmcUtilities = new HmcUtilities();
		IvmUtilities ivmUtilities = new IvmUtilities();
		hmcUtilities.registerTasks();
		ivmUtilities.registerTasks();

		// register listener for notification events
		evtListener = new VMCEventListener();
		ers.addListener(evtListener);
		
		//register the relocation manager listener as a class level listener
		RelocationManagerListener resMgrListener = new RelocationManagerListener();

		ers.addListener(resMgrListener);
		
		// Now we can set the caching implementation and initialize it.
		relocatingCacheService.initialize(new RelocatingCacheImplement());
		
		// Start the relocation queue consumer 
		relocateExecuter.execute(relocateQueue.new RelocateHandler(getRelocationQueue()));
		
		// Trigger a checking of relocating VM on start.
		taskCheckingThread = new RelocationTaskCheckingThread(checkingInterval);
		// Started after initialize has given the relocating cache service its
		// RelocatingCacheImplement, which getTaskSet and getRelocatingCache depend on.
		taskCheckingThread.start();

		// register listener for managed elements state change events
		mepListener = new VMCMEPListener();
		ResourceListCriteria mepCrit = new ResourceListCriteria();
		// Product MEP types
		mepCrit.setResourceFilters(new ResourceFilter[] {
				Filters.getHMCFilter(), Filters.getIVMFilter(), Filters.getHostFilter(), Filters.getLparFilter(), Filters.getIVMOSFilter()});

		ResourceCollectionCriteria mepCollCrit = new ResourceCollectionCriteria();
		mepCollCrit.addResourceListCriteria(mepCrit);
		// Only elements matching the HMC, IVM, host, LPAR and IVM OS filters in mepCrit are
		// reported to mepListener.
		managedElementService.registerNotificationListener(mepListener, mepCollCrit);
						
		if(logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, methodName);
		
	}
	
	/**
	 * Returns the shared instance
	 * 
	 * @return the shared instance
	 */
	public static Activator getDefault() {
		return plugin;
	}
	
	/**
	 * Returns the bundle context for this plugin
	 * 
	 * @return the bundle context
	 */
	public static BundleContext getBundleContext() {
		return bundleContext;
	}

	/**
	 * Returns the managed element service. The service is obtained in the
	 * activator class so that it can be registered and used to unregister
	 * listeners as needed.
	 * 
	 * @return the managed element service.
	 */
	public static IManageableElementService getMEPService() {
		return managedElementService;
	}

	/**
	 * Returns the Power Mgmt service.
	 * 
	 * @return the power mgmt service.
	 */
	public static PowerMgmtServiceInterface getPowerMgmtService() {
		// Null until the PowerMgmtService is tracked, and again after it is removed or the bundle
		// stops.
		return powerMgmtService;
	}
	
	/**
	 * Returns the resource caching service (RCS). The service is obtained in
	 * the activator class so that it can be registered and used to unregister
	 * listeners as needed.
	 * 
	 * @return the resource caching service (RCS).
	 */
	public static ResourceCachingService getRCS() {
		return rcs;
	}

	/**
	 * Returns the event router service. The service is obtained in the
	 * activator class so that it can be registered and used to unregister
	 * listeners as needed.
	 * 
	 * @return the event router service.
	 */
	public static IEventRouterService getEventRouterService() {
		return ers;
	}

	/**
	 * Returns the task service. The service is obtained in the activator class
	 * so that it can be registered and used to unregister listeners as needed.
	 * 
	 * @return the task service.
	 */
	public static ITaskService getITaskService() {
		return iTask;
	}

	/**
	 * Returns the storage service. The service is obtained in the activator
	 * class so that it can be registered and used to unregister listeners as
	 * needed.
	 * 
	 * @return the storage service.
	 */
	public static StorageVirtualizerServices getStorageService() {
		return storageService;
	}

	/**
	 * Returns the MEP state change listener
	 * 
	 * @return the MEP state change listener.
	 */
	public static VMCMEPListener getMEPListener() {
		return mepListener;
	}

	/**
	 * Returns the task notification listener
	 * 
	 * @return the task notification listener.
	 */
	public static VMCEventListener getEventListener() {
		return evtListener;
	}

	/**
	 * Returns the plugin logger.
	 * 
	 * @return the logger
	 */
	public static Logger getLogger() {
		return logger;
	}

	/**
	 * Returns the Farm service, or null if it has not been obtained.
	 * 
	 * @return the farm service, or null if the service has not been obtained.
	 */
	public static IFarmService getFarmService() {
		// Also required by successfullyRetrievedAllServices, so it is non-null whenever
		// initialization has run and the service is still tracked.
		return farmService;
	}

	
	/**
	 * Returns the local system service. The service is obtained in the
	 * activator class so that it can be registered and used to unregister
	 * listeners as needed.
	 * 
	 * @return the local system service.
	 */
	public static ILocalSystemService getLocalSystemService() {
		return localSystemService;
	}
	
	/**
	 * Retrieve the MEP Query Utility object.
	 * @return the query utility
	 */
	public MepQueryUtilities getMepQueryUtilities() {
		return mepQueryUtils;
	}
	
	/**
	 * Null until the service is tracked, and again after it is removed.
	 */
	public static RelocatingCacheService getRelocatingCachingService() {
		return relocatingCacheService;
	}
	
	public static IRemoteSessionService getRemoteSessionService() {
		return remoteSessionService;
	}
	
	/**
	 * Get a reference to the task set.
	 * 
	 * @return The task set
	 * @pre none
	 * @post none
	 */
	public static PowerRelocationTaskSet getTaskSet()
	{
		// Throws NullPointerException while the relocating cache service is not tracked. Throws
		// ClassCastException unless the installed cache is a RelocatingCacheImplement, as set in
		// initializeAndRegisterServices.
		RelocatingCacheImplement rci = (RelocatingCacheImplement)(Activator.getRelocatingCachingService().getRelocatingCache());
		
		return rci.getTaskSet();
	}
	
	/**
	 * Get a reference to the relocating cache that stores information about the relocating state of VMs.
	 * 
	 * @return The relocating cache
	 * @pre none
	 * @post none
	 */
	public static RelocatingCacheImplement getRelocatingCache()
	{
		// Same conditions as getTaskSet: the service must be tracked and its cache must be a
		// RelocatingCacheImplement.
		RelocatingCacheImplement rci = (RelocatingCacheImplement)(Activator.getRelocatingCachingService().getRelocatingCache());
		
		return rci;
	}
	
	/**
	 * Get the reference to the relocation queue.
	 * @return The queue
	 */
	public static PowerRelocationQueue getRelocationQueue() {
		return relocateQueue;
	}
}

/*
 * The bundle activator that wires this plugin into the OSGi framework. On start it publishes its
 * context, starts the service trackers in Services with itself as the customizer, publishes a
 * relocating cache service, tracks NetworkVirtualizationService and registers built-in UI tasks.
 * As each tracked service arrives, addingService stores it in Services by type, and once Services
 * reports that all services are present it starts a background thread. That thread builds helper
 * utilities, registers HMC and IVM tasks, attaches event, manageable-element and cache listeners,
 * and builds the RPerf structure. removedService and stop detach those listeners and clear the
 * references, and stop also deregisters the tasks and shuts down TaskHandler.
 */
package com.ibm.vmcontrol.rf.power.hmcivm;

import com.ibm.director.hw.power.vioscluster.services.ILogicalUnitService;
import com.ibm.director.im.common.tasks.TaskRegistry;
import com.ibm.director.rm.services.farm.client.IFarmService;
import com.ibm.director.services.storage.virtualization.StorageVirtualizerServices;
import com.ibm.director.vsm.console.VSMUITask;
import com.ibm.director.vsm.console.VSMUITaskRegistry;
import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.director.vsm.services.metrics.VSMMetricUtil;
import com.ibm.sdnm.nvm.services.NetworkVirtualizationService;
import com.ibm.sysmgmt.resource.caching.ResourceCachingException;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.RelationshipFilter;
import com.ibm.sysmgmt.resource.collection.RelationshipListCriteria;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionCriteria;
import com.ibm.sysmgmt.resource.collection.ResourceFilter;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.powermgt.powerservice.PowerMgmtService;
import com.ibm.usmi.client.cas.ICasClient;
import com.ibm.usmi.client.remotesession.IRemoteSessionService;
import com.ibm.usmi.kernel.status.USMSStatusService;
import com.ibm.usmi.services.auditing.IAuditService;
import com.ibm.usmi.services.discovery.IExtendedDiscoveryService;
import com.ibm.usmi.services.discovery.integrator.IDiscoveryIntegratorService;
import com.ibm.usmi.services.events.IEventRouterService;
import com.ibm.usmi.services.localsystem.ILocalSystemService;
import com.ibm.usmi.services.manageableelement.IManageableElementListener;
import com.ibm.usmi.services.manageableelement.IManageableElementService;
import com.ibm.usmi.services.status.IStatusService;
import com.ibm.usmi.services.task.ITaskService;
import com.ibm.vmcontrol.rf.power.Constants;
import com.ibm.vmcontrol.rf.power.Filters;
import com.ibm.vmcontrol.rf.power.Services;
import com.ibm.vmcontrol.rf.power.background.TaskHandler;
import com.ibm.vmcontrol.rf.power.hmcivm.common.Utils;
import com.ibm.vmcontrol.rf.power.hmcivm.lifecycle.listener.EventListener;
import com.ibm.vmcontrol.rf.power.hmcivm.lifecycle.listener.PowerComponentListener;
import com.ibm.vmcontrol.rf.power.hmcivm.lifecycle.listener.PowerMEPListener;
import com.ibm.vmcontrol.rf.power.hmcivm.lifecycle.listener.RCSListener;
import com.ibm.vmcontrol.rf.power.hmcivm.relocation.utilities.HmcUtilities;
import com.ibm.vmcontrol.rf.power.hmcivm.relocation.utilities.IvmUtilities;
import com.ibm.vmcontrol.rf.power.hmcivm.relocation.utilities.MepQueryUtilities;
import com.ibm.vmcontrol.rf.power.lifecycle.pools.PowerResourceFeature;
import com.ibm.vmcontrol.rf.power.rperf.RPerf;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;
import org.osgi.util.tracker.ServiceTracker;
import org.osgi.util.tracker.ServiceTrackerCustomizer;

/**
 * The POWER Resource Feature plugin class.
 */
@Copyright("\n\nLicensed Materials - Property of Example Corp.\n\n(C) Copyright Example Corp. All Rights Reserved.\n\n\n")
public class Activator extends Plugin implements ServiceTrackerCustomizer, Runnable {
    /**
     * Passed as the source class name in every log call in this class.
     */
    private static final String CLASSNAME = Activator.class.getName();
    /**
     * Static and shared by every instance; each call below checks isLoggable first, so messages
     * are only built when that level is enabled.
     */
    private static CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");
    
    /** The plug-in ID. */
    public static final String PLUGIN_ID = "com.ibm.vmcontrol.rf.power.hmcivm";

    // The shared instance.
    private static Activator plugin;

    // The bundle context.
    private static BundleContext bundleContext = null;
    
    // Map of key built-in tasks to be registered with VSMUITaskRegistry.
    private static Map<VSMUITask, String>   taskMap = null;
    
    // Map of built-in tasks to be registered with TaskRegistry.
    private static Map<Integer, String>   newTaskMap = null;
    
    private static PowerComponentListener compListener  = null;
    private static RCSListener rcsListener              = null;
    private static EventListener evtListener            = null;
    
    // Thread that initializes and registers the services once all are available.
    private Thread activatorThread = null;
    
    // These variables are used to track the registration of the networkVirtualizationService
    private transient ServiceTracker networkVirtualizationServiceTracker = null;
    /**
     * Kept both here and in Services; addingService sets it, removedService clears it, and
     * getNetworkVirtualizationService reads it.
     */
    protected static transient NetworkVirtualizationService networkVirtualizationService = null;
    
    // hash table for discovery of new HMCs
    private static Hashtable<Long, Utils.HostInvEntry> discoveryTable = new Hashtable<Long, Utils.HostInvEntry>(100);
    
    public static long commandCallCount = 0;
    
    /**
     * No separator is inserted between the directory constant and the file name.
     */
    public static final String MONLET_PROPERTIES_FILE = Constants.DATA_DIRECTORY+"Monlet.properties";
    public static final String VSMPOWER_PROPERTIES_FILE = Constants.DATA_DIRECTORY+"VSMPower.properties";
    public static final String VSMMETRIC_PROPERTIES_FILE = VSMMetricUtil.OVERRIDES_DIRECTORY+"vsmmetric.properties";

    // Reference to MEP Query Utilities
    private MepQueryUtilities mepQueryUtils;

    /**
     * The constructor
     */
    public Activator() {
        // Lets Plugin set up its own state before the static maps are replaced.
        super();
        // The maps are static but are replaced on each construction, so a new instance drops any
        // entries left by an earlier one.
        taskMap = new HashMap<VSMUITask, String>();
        newTaskMap = new HashMap<Integer, String>();
        // getClass returns the runtime class even through super, so this stores the loader of this
        // activator's class.
        loader = super.getClass().getClassLoader();
    }

    /**
     * This initializer runs once when the class loads, before any constructor, so it does not
     * erase the value the constructor stores.
     */
    private static ClassLoader loader = null;

    /**
     * Returns null until an Activator has been constructed.
     */
    public static ClassLoader getLoader() {
        return loader;
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.core.runtime.Plugin#start(org.osgi.framework.BundleContext)
     */
    public void start(BundleContext context) throws Exception {
        // Plugin's own start runs before this class publishes any state.
        super.start(context);
        plugin = this;
        // addingService calls bundleContext.getService, so the context must be stored before any
        // tracker that uses this customizer is opened.
        bundleContext = context;

        // Get Power RF services.
        Services.startTrackers(context, this);
        
        Services.setIMService( new PowerResourceFeature(context) );
        
        // Register Power RF's implementation of IRelocatingCache with the OSGI bundle context.
        String serviceName = Services.getRelocatingCachingService().getClass().getName();
        // Registered under the concrete class name of the object, not an interface name, and with
        // no properties, so a consumer must look it up by that class name.
        bundleContext.registerService(serviceName, Services.getRelocatingCachingService(), null);
        
        // The guard avoids building the message when FINE is off.
        if (logger.isLoggable(Level.FINE)) {
            logger.logp(Level.FINE, CLASSNAME, "start", "Power RF Relocating Cache Service is registered.");
        }
        
        // Setup a Service Tracker to track the NetworkVirtualizationService
        networkVirtualizationServiceTracker = new ServiceTracker(context, NetworkVirtualizationService.class.getName(), this);
        // Opening calls addingService for any NetworkVirtualizationService already registered and
        // for later ones; that call may itself complete the set of services and start the
        // background thread.
        networkVirtualizationServiceTracker.open();
        
        // Register built-in tasks.
        registerTasks();
        // Task registration runs on the calling thread, independent of whether the tracked
        // services have arrived yet.
        return;
    }

    
    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.core.runtime.Plugin#stop(org.osgi.framework.BundleContext)
     */
    @Override
    public void stop(BundleContext context) throws Exception {
        // Listeners and services are read from Services before stopTrackers runs, because
        // detaching a listener needs the service it was registered with.
        IManageableElementService    mes           = Services.getMEService();
        IManageableElementListener   hmcivmMEPListener = Services.getHmcIvmMEPListener();
        IManageableElementListener   dpsmMEPListener  = Services.getDpsmMEPListener();
        ResourceCachingService       rcs           = Services.getRCS();
        IEventRouterService          ers           = Services.getEventRouterService();
        
        // Deregister the MEP listener from IManageableElementService collections service.
        if ( mes != null ) {
            // Each listener is unregistered only if present, and its reference is cleared so a
            // later removedService or stop does nothing more for it.
            if ( hmcivmMEPListener != null ) {
                mes.unregisterNotificationListener(hmcivmMEPListener);
                Services.setHmcIvmMEPListener(null);
            }
            if ( dpsmMEPListener != null ) {
                mes.unregisterNotificationListener(dpsmMEPListener);
                Services.setDpsmMEPListener(null);
            }
            if ( compListener != null ) {
                mes.unregisterNotificationListener(compListener);
                compListener = null;
            }
        }
        
        // Deregister the RCS listener from IResourceCachingService.
        if ( rcs != null && rcsListener != null ) {
            // Unlike removedService, a ResourceCachingException here is not caught, so it leaves
            // stop and skips the steps after it.
            rcs.deregisterListener(rcsListener);
            rcsListener = null;
        }

        // Deregister the EventListener from IEventRouter.
        if ( ers != null && evtListener != null ) {
            // The listener is stopped before it is removed from the router.
            evtListener.stop();
            ers.removeListener(evtListener);
            evtListener = null;
        }

        // Dispose of the services and service trackers.
        Services.stopTrackers();
        
        // The tracker is closed only if start got far enough to create it.
        if (networkVirtualizationServiceTracker != null)
            networkVirtualizationServiceTracker.close();
        networkVirtualizationServiceTracker = null;
        
        // Deregister built-in tasks.
        for (Map.Entry<VSMUITask, String> entry : taskMap.entrySet()) {
            // The value stored at registration is passed back, so each key must stay paired with
            // the string registerBuiltinTask returned for it.
            VSMUITaskRegistry.deregisterBuiltinTask(entry.getKey(), entry.getValue());
        }
        // Cleared so that a later stop on this instance finds nothing to deregister twice.
        taskMap.clear();
        
        // Deregister built-in tasks.
        for (Map.Entry<Integer, String> entry : newTaskMap.entrySet()) {
            // Same key and stored string pairing as above, for tasks registered with TaskRegistry.
            TaskRegistry.deregisterBuiltinTask(entry.getKey(), entry.getValue());
        }
        newTaskMap.clear();

        // Stop the TaskHandler.
        TaskHandler.shutdownNow();
        // Cleanup references.
        plugin = null;
        // After this, getBundleContext returns null and addingService or removedService would fail
        // on the null context.
        bundleContext = null;
        // Only the reference is dropped; the thread is not interrupted or joined, and a later
        // start can launch a new one.
        activatorThread = null;
        // Plugin's own stop runs last, after all of this class's cleanup.
        super.stop(context);
        return;
    }
    
    /*
     * Register tasks for building the UI.
     */
    private void registerTasks() {
        
        // Register built-in tasks.
        newTaskMap.put(2, TaskRegistry.registerBuiltinTask(2,
                new ResourceFilter[] {Filters.getEditVSFilter(), Filters.getEditVSOSFilter()}, this.getClass())); //$NON-NLS-1$

        // The integer id is used both as the map key and as the registration argument, so stop
        // passes the same id back; ids 2, 3, 4, 5, 6 and 7 are distinct, so no entry overwrites
        // another.
        newTaskMap.put(7, TaskRegistry.registerBuiltinTask(7, Filters.getActiveHostFilter(), this.getClass())); //$NON-NLS-1$
        newTaskMap.put(6, TaskRegistry.registerBuiltinTask(6, Filters.getActiveHostFilter(), this.getClass())); //$NON-NLS-1$
        
        // These use VSMUITask constants with VSMUITaskRegistry rather than integer ids with
        // TaskRegistry; their returned strings go to taskMap for stop.
        taskMap.put(VSMUITask.POWER_ON_ALL_VS, VSMUITaskRegistry.registerBuiltinTask(VSMUITask.POWER_ON_ALL_VS, Filters.getActiveHostFilter(), this.getClass())); //$NON-NLS-1$
        taskMap.put(VSMUITask.FORCE_POWER_OFF_ALL_VS, VSMUITaskRegistry.registerBuiltinTask(VSMUITask.FORCE_POWER_OFF_ALL_VS, Filters.getActiveHostFilter(), this.getClass())); //$NON-NLS-1$
        taskMap.put(VSMUITask.DELETE_WITH_OPTIONS, VSMUITaskRegistry.registerBuiltinTask(VSMUITask.DELETE_WITH_OPTIONS, Filters.getDeleteVSFilter(), this.getClass())); //$NON-NLS-1$

        newTaskMap.put(4, TaskRegistry.registerBuiltinTask(4, Filters.getRelocateHostFilter(), this.getClass())); //$NON-NLS-1$
        newTaskMap.put(3, TaskRegistry.registerBuiltinTask(3, Filters.getRelocateLparFilter(), this.getClass())); //$NON-NLS-1$
        newTaskMap.put(5, TaskRegistry.registerBuiltinTask(5, Filters.getMaintModeFilter(), this.getClass())); //$NON-NLS-1$
        // Suspend and resume use their own host filter instead of the active host filter used by
        // power on and force power off.
        taskMap.put(VSMUITask.SUSPEND_ALL_VS, VSMUITaskRegistry.registerBuiltinTask(VSMUITask.SUSPEND_ALL_VS, Filters.getActiveHostFilterForSuspendResume(), this.getClass()));
        taskMap.put(VSMUITask.RESUME_ALL_VS, VSMUITaskRegistry.registerBuiltinTask(VSMUITask.RESUME_ALL_VS, Filters.getActiveHostFilterForSuspendResume(), this.getClass()));
		
        // Eleven tasks are registered in all, six in newTaskMap and five in taskMap.
        return;
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see org.osgi.util.tracker.ServiceTrackerCustomizer#addingService(org.osgi.framework.ServiceReference)
     */
    public Object addingService(ServiceReference serviceReference) {
        // Used as the method name in the entry, exit and info log records.
        final String methodName = "addingService"; //$NON-NLS-1$

        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, methodName, serviceReference);

        // getService raises the use count that removedService releases with ungetService; the
        // instanceof chain below is checked in order, so an object implementing several of these
        // types is stored only under the first that matches.
        Object service = bundleContext.getService(serviceReference);
        
        // Get reference to services as they can be retrieved.
        if (service instanceof IManageableElementService)
            // Get Manageable Element service.
            Services.setMEService((IManageableElementService) service);
        else if (service instanceof PowerMgmtService)
            // Get Power Management service (if available).
            Services.setPwrMgmtService((PowerMgmtService) service);
        else if (service instanceof ResourceCachingService)
            // Get Resource Caching service (RCS).
            Services.setRCS((ResourceCachingService) service);
        else if (service instanceof IEventRouterService)
            // Get Event Router service.
            Services.setEventRouterService((IEventRouterService) service);
        else if (service instanceof ITaskService)
            Services.setTaskService((ITaskService) service);
        else if (service instanceof StorageVirtualizerServices)
            // Get Storage Virtualizer services.
            Services.setStgVirtualizerService((StorageVirtualizerServices) service);
        else if (service instanceof IRemoteSessionService)
            // Get Remote Session Service.
            Services.setRemSessionService((IRemoteSessionService) service);
        else if (service instanceof ILocalSystemService)
            Services.setLocalSystemService((ILocalSystemService) service);
        else if (service instanceof IFarmService)
            // Get Farms service.
            Services.setFarmService((IFarmService) service);
        else if (service instanceof ICasClient)
            // Get CAS Ping Service.
            Services.setCASClient((ICasClient) service);
        else if (service instanceof IStatusService)
            // Get the Status Service.
            Services.setStatusService((USMSStatusService) service);
        else if (service instanceof IExtendedDiscoveryService)
            Services.setExtDiscService((IExtendedDiscoveryService) service);
        else if (service instanceof ILogicalUnitService)
            Services.setLogicalUnitService((ILogicalUnitService) service);
        else if (service instanceof IAuditService)
            Services.setAuditService((IAuditService) service);
        else if (service instanceof IDiscoveryIntegratorService)
            Services.setDiscIntegratorService((IDiscoveryIntegratorService) service);
        else if (service instanceof NetworkVirtualizationService) {
            // Stored both in the static field read by getNetworkVirtualizationService and in
            // Services.
            networkVirtualizationService = (NetworkVirtualizationService) service;
            Services.setNetworkVirtualizationService(networkVirtualizationService);
        }
        
        // All the services we need have been obtained, we can
        // run the activator to start the monitoring tasks.
        if ( Services.successfullyRetrievedAllServices() ) {
            // The thread is created once per activation; services that arrive after it exists, or
            // that return after a removal, do not run it again.
            if (activatorThread == null) {
                activatorThread = new Thread(this);
                activatorThread.start();
            }
            // This message is logged on every addingService call made while all services are
            // present, not only the first.
            if (logger.isLoggable(Level.INFO))
                logger.logp(Level.INFO, CLASSNAME, methodName, "All required services Power RF services are now active."); //$NON-NLS-1$
        }

        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, methodName);
        // Returning the object makes the tracker keep tracking this service; by ServiceTracker
        // rules, a null return would make it ignore the service.
        return service;
    }

    
    /*
     * (non-Javadoc)
     * 
     * @see org.osgi.util.tracker.ServiceTrackerCustomizer#modifiedService(org.osgi.framework.ServiceReference,
     *      java.lang.Object)
     */
    public void modifiedService(ServiceReference reference, Object service) {
    }

    
    /*
     * (non-Javadoc)
     * 
     * @see org.osgi.util.tracker.ServiceTrackerCustomizer#removedService(org.osgi.framework.ServiceReference,
     *      java.lang.Object)
     */
    public void removedService(ServiceReference reference, Object service) {
        // Listeners are unregistered from the stored instance in Services before that reference is
        // cleared, since they were registered with that instance.
        if (service instanceof IManageableElementService) {
            IManageableElementService  mes  = Services.getMEService();
            IManageableElementListener hmcivmMEPListener = Services.getHmcIvmMEPListener();
            IManageableElementListener dpsmMEPListener  = Services.getDpsmMEPListener();
            if ( mes != null ){
                if ( hmcivmMEPListener != null ) {
                    mes.unregisterNotificationListener(hmcivmMEPListener);
                    Services.setHmcIvmMEPListener(null);
                }
                if ( dpsmMEPListener != null ) {
                    mes.unregisterNotificationListener(dpsmMEPListener);
                    Services.setDpsmMEPListener(null);
                }
                if (compListener != null) {
                    mes.unregisterNotificationListener(compListener);
                    compListener = null;
                }
            }
            // Cleared whether or not a listener was registered.
            Services.setMEService(null);
        }
        else if (service instanceof PowerMgmtService)
            Services.setPwrMgmtService(null);
        else if (service instanceof ResourceCachingService) {
            // The stored service is used to deregister the cache listener before its reference is
            // cleared.
            ResourceCachingService rcs = Services.getRCS();
            try {
                if (rcs != null && rcsListener != null) {
                    rcs.deregisterListener(rcsListener);
                    rcsListener = null;
                }
            }
            catch (ResourceCachingException rce) {
                // A failed deregistration is only logged; the reference is still cleared below.
                if (logger.isLoggable(Level.SEVERE))
                    logger.severe(rce.getLocalizedMessage());
            }
            Services.setRCS(null);
        }
        else if (service instanceof IEventRouterService) {
            IEventRouterService ers = Services.getEventRouterService();
            // Only this branch reads the router from Services; it stops the listener before
            // removing it.
            if (evtListener != null) {
                evtListener.stop();
                ers.removeListener(evtListener);
                evtListener = null;
            }
            Services.setEventRouterService(null);
        }
        else if (service instanceof ITaskService)
            Services.setTaskService(null);
        else if (service instanceof StorageVirtualizerServices)
            Services.setStgVirtualizerService(null);
        else if (service instanceof IRemoteSessionService)
            Services.setRemSessionService(null);
        else if (service instanceof ILocalSystemService)
            Services.setLocalSystemService(null);
        else if (service instanceof IFarmService)
            Services.setFarmService(null);
        else if (service instanceof ICasClient)
            Services.setCASClient(null);
        else if (service instanceof IStatusService)
            Services.setStatusService(null);
        else if (service instanceof IExtendedDiscoveryService)
            Services.setExtDiscService(null);
        else if (service instanceof ILogicalUnitService)
            Services.setLogicalUnitService(null);
        else if (service instanceof IDiscoveryIntegratorService)
            Services.setDiscIntegratorService(null);
        else if ( service instanceof IAuditService )
            Services.setAuditService(null);
        else if (service instanceof NetworkVirtualizationService) {
            // Both copies of the reference are cleared together.
            Activator.networkVirtualizationService = null;
            Services.setNetworkVirtualizationService(null);
        }
        
        // Runs for every removed service whatever branch matched, releasing the use count taken in
        // addingService.
        bundleContext.ungetService(reference);
    }

    
    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Runnable#run()
     */
    public void run() {
        // Used as the method name in the error log record.
        final String METHODNAME = "run"; //$NON-NLS-1$

        /** Initialize and Register services. */
        initializeAndRegisterServices();
        
        try{
            // Runs only after the listeners are registered; an Exception here is logged and the
            // thread ends normally, while exceptions from the registration step are not caught in
            // this method.
            RPerf.create_RPerfObjectStructure();
        } catch ( Exception e) {
            if ( logger.isLoggable(Level.SEVERE))
                logger.logp( Level.SEVERE, CLASSNAME, METHODNAME, "Exception encountered obtaining RPerf. ", e); //$NON-NLS-1$
        }
    }
    
    /**
     * Initialize and register services used by Power RF.
     */
    private void initializeAndRegisterServices() {
        // Used in the entry and exit log records of this method.
        final String methodName = "initializeAndRegisterServices()"; //$NON-NLS-1$
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, methodName);
        
        // Instantiate utility classes.
        mepQueryUtils = new MepQueryUtilities();
        HmcUtilities hmcUtilities = new HmcUtilities();
        IvmUtilities ivmUtilities = new IvmUtilities();
        
        /** Register tasks */
        hmcUtilities.registerTasks();
        // HMC tasks are registered before IVM tasks.
        ivmUtilities.registerTasks();

        // Add listener to the Event Router.
        IEventRouterService ers = Services.getEventRouterService();
        // Held in a static field so that stop and removedService can stop and detach it.
        evtListener = new EventListener();
        ers.addListener(evtListener);
        
        // Register a listener with the IManageableElementService to monitor events with the Power MEP and Power Component.
        IManageableElementService mes = Services.getMEService();
        PowerMEPListener          mepListener = new PowerMEPListener();
        // Stored in Services before it is registered, so stop and removedService can find and
        // unregister it.
        Services.setHmcIvmMEPListener(mepListener);
        
        // Add a default collection for HMC/IVM MEPs, hosts, LPARs and IVM operating systems.
        ResourceListCriteria mepCrit = new ResourceListCriteria();
        // One list criteria with five resource filters, covering HMC and IVM MEPs, their hosts,
        // LPARs and IVM operating systems.
        mepCrit.setResourceFilters(new ResourceFilter[] {Filters.getHMCFilter(),
                                                         Filters.getIVMFilter(),
                                                         Filters.getHmcIvmHostFilter(),
                                                         Filters.getLparFilter(),
                                                         Filters.getIVMOSFilter() });
        
        ResourceCollectionCriteria mepCollCrit = new ResourceCollectionCriteria();
        mepCollCrit.addResourceListCriteria(mepCrit);
        // mepListener only receives notifications for resources matching these criteria.
        mes.registerNotificationListener(mepListener, mepCollCrit);
        
        // Create a listener for Power Component events.
        compListener = new PowerComponentListener();
        
        // Add a default collection for the SSH RSA key and HMC software components.
        ResourceListCriteria compCrit = new ResourceListCriteria();
        compCrit.setResourceFilters(new ResourceFilter[] {
                                                          Filters.getSSHRSAPFilter(),
                                                          Filters.getHMCSWFilter() } );
        
        ResourceCollectionCriteria compCollCrit = new ResourceCollectionCriteria();
        compCollCrit.addResourceListCriteria(compCrit);
        // compListener is stored statically above, so stop and removedService can unregister it
        // even though Services does not hold it.
        mes.registerNotificationListener(compListener, compCollCrit);

        // Setup a listener to react to OS <'runs on'> IVM relationships.
        rcsListener = new RCSListener();

        //need to create criteria to specify what to listen for in the cache
        RelationshipFilter runsOnOSFilter = new RelationshipFilter("runsOn");
        // Together with the relationship name, the source and target filters limit notices to
        // runsOn relationships from an OperatingSystem resource to a resource matching the IVM
        // filter.
        ResourceFilter osResourceFilter = new ResourceFilter("OperatingSystem");
        runsOnOSFilter.setSourceResourceFilter(osResourceFilter);
        runsOnOSFilter.setTargetResourceFilter(Filters.getIVMFilter());
        
        RelationshipListCriteria rcsCrit = new RelationshipListCriteria();
        rcsCrit.setRelationshipFilters(new RelationshipFilter[] { runsOnOSFilter });
        try {
            ResourceCachingService rcs = Services.getRCS();
            // 1 = notify on create
            rcs.registerListener(rcsListener, rcsCrit, 1);
            // Stored in Services only after registerListener succeeds; if it throws, the static
            // field still holds the listener but Services does not.
            Services.setRcsListener(rcsListener);
            if (logger.isLoggable(Level.FINE))
                logger.log(Level.FINE, "Adding NOTIFY_ON_CREATE listener to rcs: " + rcsCrit.toString());
        }
        catch (ResourceCachingException rce) {
            // A registration failure is only logged, and the method goes on to log its exit.
            if (logger.isLoggable(Level.SEVERE))
                logger.severe(rce.getLocalizedMessage());
        }
        
        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, methodName);
    }

    /**
     * Returns the shared instance.
     *
     * @return the shared instance
     */
    public static Activator getDefault() {
        // Returns null before start and after stop.
        return plugin;
    }

    /**
     * @return the bundle context for this feature
     */
    public static BundleContext getBundleContext() {
        // Returns null before start and after stop.
        return bundleContext;
    }
    
    /**
     * @return the discover new HMC table
     */
    public static Hashtable<Long, Utils.HostInvEntry> getDiscoveryTable() {
        // Created once at class load with an initial capacity of 100 and never replaced; callers
        // get the live table and share it, and Hashtable rejects null keys and values.
        return discoveryTable;
    }

    /**
     * @return the Component Listener
     */
    public static PowerComponentListener getCompListener() {
        // Returns null until the background thread creates it, and again after stop or removal of
        // the manageable element service.
        return compListener;
    }

    /**
     * @return the RCS Listener
     */
    public static RCSListener getRCSListener() {
        // Returns null until the background thread creates it, and again after stop or removal of
        // the caching service.
        return rcsListener;
    }

    /**
     * @return the Event Listener
     */
    public static EventListener getEventListener() {
        // Returns null until the background thread creates it, and again after stop or removal of
        // the event router.
        return evtListener;
    }

    /**
     * Get reference to MEP Query Utilities
     * 
     * @return Reference to MepQueryUtilities object
     */
    public MepQueryUtilities getMepQueryUtilities() {
        // Set by the background thread, so it may return null if called before that thread has
        // run.
        return mepQueryUtils;
    }

    public NetworkVirtualizationService getNetworkVirtualizationService() {
        // Reads the static field, so every instance returns the same value, or null while no such
        // service is tracked.
        return networkVirtualizationService;
    }
}

/*
 * Keeps, in static fields, the OSGi service references and shared worker objects that the power
 * code reaches through static getters. startTrackers opens one ServiceTracker per service type,
 * all sharing the caller's customizer, and builds the discovery executors, the database-locking
 * thread and several caches. The cached service references change only through the public setters,
 * and successfullyRetrievedAllServices checks them to decide whether the required services are
 * present. stopTrackers undoes most of startTrackers: it closes the trackers, stops the executors
 * and nulls most references. The executors, caches and name synchronizer stay null until
 * startTrackers has run.
 */
package com.ibm.vmcontrol.rf.power;

import com.ibm.director.hw.power.vioscluster.services.ILogicalUnitService;
import com.ibm.director.im.common.interfaces.rf.ResourceFeature;
import com.ibm.director.im.cr.common.CommonRepositoryService;
import com.ibm.director.rm.services.farm.client.IFarmService;
import com.ibm.director.services.storage.virtualization.StorageVirtualizerServices;
import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sdnm.nvm.services.NetworkVirtualizationService;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.utils.ManagedThreadPoolExecutor;
import com.ibm.sysmgmt.utils.NamedThreadFactory;
import com.ibm.sysmgt.powermgt.powerinterface.PowerMgmtServiceInterface;
import com.ibm.sysmgt.powermgt.powerservice.PowerMgmtService;
import com.ibm.usmi.client.cas.ICasClient;
import com.ibm.usmi.client.remotesession.IRemoteSessionService;
import com.ibm.usmi.services.auditing.IAuditService;
import com.ibm.usmi.services.discovery.IExtendedDiscoveryService;
import com.ibm.usmi.services.discovery.integrator.IDiscoveryIntegratorService;
import com.ibm.usmi.services.events.IEventRouterService;
import com.ibm.usmi.services.localsystem.ILocalSystemService;
import com.ibm.usmi.services.manageableelement.IManageableElementListener;
import com.ibm.usmi.services.manageableelement.IManageableElementService;
import com.ibm.usmi.services.status.IStatusService;
import com.ibm.usmi.services.task.ITaskService;
import com.ibm.vmcontrol.rf.power.lifecycle.listener.RCSListenerCommon;
import com.ibm.vmcontrol.rf.power.lifecycle.task.VirtualServerNameSyncronizer;
import com.ibm.vmcontrol.rf.power.mobility.MobilityManager;
import com.ibm.vmcontrol.rf.power.synchronization.PowerDatabaseSynchronization;
import com.ibm.vmcontrol.rf.power.utilities.VioMgrCapabilityCache;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.osgi.framework.BundleContext;
import org.osgi.util.tracker.ServiceTracker;
import org.osgi.util.tracker.ServiceTrackerCustomizer;

/**
 * The class has no instance state: every field and method is static, so all callers in the bundle
 * share one set of references.
 */
@com.ibm.sysmgmt.utils.Copyright("\n\nLicensed Materials - Property of Acme\n\n(C) Copyright Acme Corp. 2011, 2013 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nAcme Corp.\n\n\n")
/**
 * @class Services
 *
 *        Provide keyed access to Services
 */
public class Services
{
    // ------------------------------------------------------------------------------
    // Static Attributes

    private static final String CLASSNAME = Services.class.getName();

    /**
     * Shared by every method here; entry and exit tracing is written only when FINER is enabled.
     */
    private static final CommonLogger logger = new CommonLogger(Logger
            .getLogger(CLASSNAME), "Power");

    /**
     * One tracker field per tracked service type. Each is created and opened in startTrackers,
     * then closed and set back to null under lock in stopTrackers, so a second stopTrackers call
     * finds null and skips the close.
     */
    private static ServiceTracker managedElementServiceTracker = null;

    private static ServiceTracker powerMgmtTracker = null;

    private static ServiceTracker rcsTracker = null;

    private static ServiceTracker ersTracker = null;

    private static ServiceTracker iTaskTracker = null;

    private static ServiceTracker storageServiceTracker = null;

    private static ServiceTracker remoteSessionTracker = null;

    private static ServiceTracker localSystemTracker = null;

    private static ServiceTracker farmTracker = null;

    private static ServiceTracker casTracker = null;

    private static ServiceTracker statusServiceTracker = null;

    private static ServiceTracker extendedDiscoveryServiceTracker = null;

    private static ServiceTracker logicalUnitServiceTracker = null;

    private static ServiceTracker DiscoveryIntegratorServiceTracker = null;

    private static ServiceTracker auditServiceTracker = null;
    
    private static ServiceTracker networkVirtualizationServiceTracker = null;

    private static ServiceTracker relocatingCacheTracker = null;
    
    private static ServiceTracker repositoryServiceTracker = null;

    /**
     * Cached service references, one per setter and getter pair below. Each stays null until its
     * setter runs, and stopTrackers clears most of them right after closing the matching tracker.
     */
    private static IManageableElementService managedElementService = null; // IManageableElementService
                                                                    // reference

    private static PowerMgmtServiceInterface powerMgmtService = null;

    private static ResourceCachingService rcs = null;

    private static IEventRouterService ers = null;

    private static ITaskService iTask = null;

    private static StorageVirtualizerServices storageService = null;

    private static IRemoteSessionService remoteSessionService = null;

    private static ILocalSystemService localSystemService = null;

    /**
     * No tracker is opened for this type, so the value changes only through setIMService.
     * stopTrackers does not clear it, and successfullyRetrievedAllServices does not check it.
     */
    private static ResourceFeature imServices = null;

    private static IFarmService farmService = null;

    private static ICasClient cas = null;

    private static IStatusService statusService = null;

    private static IExtendedDiscoveryService extendedDiscoveryService = null;

    private static ILogicalUnitService logicalUnitService = null;

    private static IDiscoveryIntegratorService DiscoveryIntegratorService = null;

    private static IAuditService auditService = null;

    private static NetworkVirtualizationService networkVirtualizationService = null;
    
    // Guards the shutdown of the trackers and the cached helper objects
    private static Object lock = new Object();
    
    /**
     * startTrackers fills this directly with a new instance, separately from its tracker, so the
     * readiness check passes for this service as soon as startTrackers has run.
     */
    private static RelocatingCacheService relocatingCacheService = null;
    
    private static CommonRepositoryService repositoryService = null;

    //HMC/IVM Manage Element Listener for managing the cached objects
    private static IManageableElementListener hmcivmMEPListener = null;

    //DPSM Manage Element Listener for managing the cached objects
    private static IManageableElementListener dpsmMEPListener = null;

    //RSC Listeners Common (LPAR & Profile)
    private static RCSListenerCommon rcsListener = null;
    
    //Relocating Cache
    private static IRelocatingCache relocatingCache = null;
    
    //Reference for in-memory cache for DPSM discovery Blocking queue
    private static ArrayBlockingQueue<Runnable> dpsmDiscoveryQueue = null;
    
	// Single-thread executor for the DPSM discovery queue
   	private static ExecutorService discoveryQueueExecutor = null;
    
    //Thread pool executor for processing discovery requests (AgentTasks)
	private static ManagedThreadPoolExecutor extendedDiscoveryThreadPool = null;
    
    /**
     * Created at the end of startTrackers. stopTrackers calls stop on it before dropping the
     * reference.
     */
    private static VirtualServerNameSyncronizer vsns = null;
    
    //Service used for locking the database for the Power bundle
	private static ExecutorService databaseLockingExecutor = null;
	
	//db Locking object
	private static PowerDatabaseSynchronization dbSync = null;	
    
	
	//VIOMgr Capability object
	private static VioMgrCapabilityCache vioMgrCapCache = null;
    
    /**
     * Starts all trackers
     * @param context - the BundleContext object
     * @param svcTracker - the tracker customizer for when services appear or disappear
     */
    public static void startTrackers(BundleContext context,
            ServiceTrackerCustomizer svcTracker)
    {
        // The method name is used only to tag the FINER entry and exit trace records.
        String METHODNAME = "StartTrackers";
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME);

          
        // Tracker for the Managed Element service (bundle)
        managedElementServiceTracker = new ServiceTracker(context,
                IManageableElementService.class.getName(), svcTracker);
        
        // Opening starts tracking: from this point the shared customizer can be called for
        // matching services, possibly before startTrackers returns.
        managedElementServiceTracker.open();

        // Tracker for the Power Management Service (bundle)
        powerMgmtTracker = new ServiceTracker(context,
                PowerMgmtService.class.getName(), svcTracker);
        // The filter is the PowerMgmtService class name, while the cached field and its setter use
        // PowerMgmtServiceInterface, so a matching service must be registered under the former
        // name.
        powerMgmtTracker.open();

        // Tracker for the Resource Caching Service
        rcsTracker = new ServiceTracker(context,
                ResourceCachingService.class.getName(), svcTracker);
        rcsTracker.open();
        
        // Tracker for the Event Router Service
        ersTracker = new ServiceTracker(context,
                IEventRouterService.class.getName(), svcTracker);
        ersTracker.open();

        // Tracker for the ITask Service
        iTaskTracker = new ServiceTracker(context, ITaskService.class.getName(),
                svcTracker);
        iTaskTracker.open();

        // Tracker for the Storage Virtualizer Service
        storageServiceTracker = new ServiceTracker(context,
                StorageVirtualizerServices.class.getName(), svcTracker);
        storageServiceTracker.open();

        // Tracker for the Remote Session Service
        remoteSessionTracker = new ServiceTracker(context,
                IRemoteSessionService.class.getName(), svcTracker);
        remoteSessionTracker.open();

        // Tracker for the Local System Service
        localSystemTracker = new ServiceTracker(context,
                ILocalSystemService.class.getName(), svcTracker);
        localSystemTracker.open();

        // Tracker for the Farm Service
        farmTracker = new ServiceTracker(context,
                IFarmService.class.getName(), svcTracker);
        farmTracker.open();

        // Tracker for the CAS Client Service
        casTracker = new ServiceTracker(context,
                ICasClient.class.getName(), svcTracker);
        casTracker.open();

        // Tracker for the IStatus Service
        statusServiceTracker = new ServiceTracker(context,
                IStatusService.class.getName(), svcTracker);
        statusServiceTracker.open();

        // Tracker for the IExtendedDiscovery Service
        extendedDiscoveryServiceTracker = new ServiceTracker(context,
                IExtendedDiscoveryService.class.getName(), svcTracker);
        extendedDiscoveryServiceTracker.open();

        //Initialize the Direct Power Control Extended Disocvery Queue and Thread pool
        Integer discoveryThreadPoolTotal = Integer.parseInt(VSMProperty.getVSMProperty("DPSM_MaxConcurrentDiscovery", "20"));

        // The pool size parsed just above comes from the DPSM_MaxConcurrentDiscovery property,
        // with "20" as the default. Integer.parseInt throws NumberFormatException for a
        // non-numeric value, which ends startTrackers with the trackers opened so far still open
        // and the later fields left unset. The single-thread executor runs its tasks one at a time
        // in submission order.
        discoveryQueueExecutor = Executors.newSingleThreadExecutor( new NamedThreadFactory(CLASSNAME + "Power Extended Discovery Queue Thread") );
        
        // Receives the parsed count. stopTrackers later calls shutdown and then waits for this
        // pool to finish, unlike the two single-thread executors, which it stops with shutdownNow.
        extendedDiscoveryThreadPool = new ManagedThreadPoolExecutor(discoveryThreadPoolTotal);

        // Initialize Direct Power Control Database Locking Object and Thread
        dbSync = new PowerDatabaseSynchronization();
        // dbSync is handed to its own one-thread executor, so any later task submitted through
        // getDatabaseLockingExecutor waits until dbSync's run returns. stopTrackers interrupts
        // that thread with shutdownNow.
        databaseLockingExecutor = Executors.newSingleThreadExecutor( new NamedThreadFactory(CLASSNAME + "Power Database Locking Thread") );
        databaseLockingExecutor.execute( dbSync );
        
        // Tracker for the ILogicalUnit Service
        logicalUnitServiceTracker = new ServiceTracker(context,
                ILogicalUnitService.class.getName(), svcTracker);
        logicalUnitServiceTracker.open();
        
        // Tracker for the IDiscoveryIntegratorService Service
        DiscoveryIntegratorServiceTracker = new ServiceTracker(context,
                IDiscoveryIntegratorService.class.getName(), svcTracker);
        DiscoveryIntegratorServiceTracker.open();
        
        // Tracker for the IAudit Service
        auditServiceTracker = new ServiceTracker(context,
                IAuditService.class.getName(), svcTracker);
        auditServiceTracker.open();
        
        // Tracker for the Network Virtualization
        networkVirtualizationServiceTracker = new ServiceTracker(context,
        		NetworkVirtualizationService.class.getName(), svcTracker);
        networkVirtualizationServiceTracker.open();
        
        // Tracker for the Relocating cache
        relocatingCacheTracker = new ServiceTracker(context,
        		RelocatingCacheService.class.getName(), svcTracker);
        relocatingCacheTracker.open();
        // These two are set directly rather than waiting for the tracker, so
        // getRelocatingCachingService and getRelocatingCache return non-null values as soon as
        // startTrackers has run.
        setRelocatingCachingService(new RelocatingCacheService());
        // The relocating cache is the MobilityManager singleton. stopTrackers does not clear it.
        setRelocatingCache(MobilityManager.getInstance());
        
        // Tracker for the Common Repository Service
        repositoryServiceTracker = new ServiceTracker(context,
        		CommonRepositoryService.class.getName(), svcTracker);
        repositoryServiceTracker.open();

        // Create the virtual server name synchronizer.
        vsns = new VirtualServerNameSyncronizer();
        
        //Create VIO Manager Capabilities cache
        vioMgrCapCache = new VioMgrCapabilityCache();
        
        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME);
    }

    /**
     * Reverses startTrackers service by service: it closes each tracker under lock, nulls the
     * tracker field, then nulls the cached reference outside the lock. The executors are stopped
     * after the extended discovery tracker and before the logical unit tracker. Under OSGi,
     * closing a tracker calls the customizer's removedService for each service it still tracks, so
     * setters may run during this method; nulling the field afterwards still leaves it null.
     * Fields are null-checked, so a repeated call is harmless, but the 300-second wait below can
     * block the caller.
     */
    public static void stopTrackers()
    {
        String METHODNAME = "stopTrackers";
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME);
        
        // The lock makes close and the null assignment one step for any other code that also holds
        // this lock; the cached service assignment that follows is not inside it.
        synchronized(lock) {
            if(managedElementServiceTracker != null)
            {
                managedElementServiceTracker.close();
                managedElementServiceTracker = null;
            }
        }
        managedElementService = null;
        
        synchronized(lock) {
            if(powerMgmtTracker != null)
            {
                powerMgmtTracker.close();
                powerMgmtTracker = null;
            }
        }
        powerMgmtService = null;

        synchronized(lock) {
            if(rcsTracker != null)
            {
                rcsTracker.close();
                rcsTracker = null;
            }
        }
        rcs = null;

        synchronized(lock) {
            if(ersTracker != null)
            {
                ersTracker.close();
                ersTracker = null;
            }
        }
        ers = null;

        synchronized(lock) {
            if(iTaskTracker != null)
            {
                iTaskTracker.close();
                iTaskTracker = null;
            }
        }
        iTask = null;

        synchronized(lock) {
            if(storageServiceTracker != null)
            {
                storageServiceTracker.close();
                storageServiceTracker = null;
            }
        }
        storageService = null;

        synchronized(lock) {
            if(remoteSessionTracker != null)
            {
                remoteSessionTracker.close();
                remoteSessionTracker = null;
            }
        }
        remoteSessionService = null;

        synchronized(lock) {
            if(localSystemTracker != null)
            {
                localSystemTracker.close();
                localSystemTracker = null;
            }
        }
        localSystemService = null;

        synchronized(lock) {
            if(farmTracker != null)
            {
                farmTracker.close();
                farmTracker = null;
            }
        }
        farmService = null;

        synchronized(lock) {
            if(casTracker != null)
            {
                casTracker.close();
                casTracker = null;
            }
        }
        cas = null;

        synchronized(lock) {
            if(statusServiceTracker != null)
            {
                statusServiceTracker.close();
                statusServiceTracker = null;
            }
        }
        statusService = null;

        synchronized(lock) {
            if(extendedDiscoveryServiceTracker != null)
            {
                extendedDiscoveryServiceTracker.close();
                extendedDiscoveryServiceTracker = null;
            }
        }
        extendedDiscoveryService = null;
        
        // shutdownNow interrupts the running discovery task and drops any tasks still waiting in
        // the executor's own queue.
        if( discoveryQueueExecutor != null )
        	discoveryQueueExecutor.shutdownNow();
        
        discoveryQueueExecutor = null;

		// shutdown lets running and already queued discovery work finish but refuses new work. The
		// caller then waits up to 300 seconds for the pool to drain before moving on.
		try {
			if( extendedDiscoveryThreadPool != null ) {
				extendedDiscoveryThreadPool.shutdown();
				extendedDiscoveryThreadPool.awaitTermination(300, TimeUnit.SECONDS );
			}
		} catch( InterruptedException interruptedException ) {
			// An interrupt during the wait is logged at SEVERE, and shutdown carries on: the pool
			// reference is still cleared and the remaining trackers are still closed.
			logger.severe( interruptedException.getMessage() );
		}
		
        extendedDiscoveryThreadPool = null;
        
		// shutdownNow interrupts the thread running dbSync. The dbSync object itself stays
		// reachable through getDBSync.
		if( databaseLockingExecutor != null )
			databaseLockingExecutor.shutdownNow();
        
        databaseLockingExecutor = null;
        
        
        synchronized(lock) {
            if(logicalUnitServiceTracker != null)
            {
                logicalUnitServiceTracker.close();
                logicalUnitServiceTracker = null;
            }
        }
        logicalUnitService = null;
        
        synchronized(lock) {
            if(DiscoveryIntegratorServiceTracker != null)
            {
                DiscoveryIntegratorServiceTracker.close();
                DiscoveryIntegratorServiceTracker = null;
            }
        }
        DiscoveryIntegratorService = null;
        
        synchronized(lock) {
            if(auditServiceTracker != null)
            {
                auditServiceTracker.close();
                auditServiceTracker = null;
            }
        }
        auditService = null;

        synchronized(lock) {
            if(networkVirtualizationServiceTracker != null)
            {
                networkVirtualizationServiceTracker.close();
                networkVirtualizationServiceTracker = null;
            }
        }
        networkVirtualizationService = null;

        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, METHODNAME);

        synchronized(lock) {
            if(relocatingCacheTracker != null)
            {
                relocatingCacheTracker.close();
                relocatingCacheTracker = null;
            }
        }
        relocatingCacheService = null;
        
        synchronized(lock) {
            if(repositoryServiceTracker != null)
            {
                repositoryServiceTracker.close();
                repositoryServiceTracker = null;
            }
        }
        repositoryService = null;

        synchronized (lock)
        {
            // stop is called before the reference is cleared so the synchronizer can end its own
            // work; a later getNameSynchronizer returns null.
            if (null != vsns)
            {
                vsns.stop();
                vsns = null;
            }
        }
        
        // The capability cache is only dropped; nothing is called on it.
        synchronized( lock ) {
			vioMgrCapCache = null;
		}
    }
    
    /**
     * Returns true only when the 16 services checked in the condition below are all non-null. The
     * logical unit service is read and logged but not required, and the common repository and IM
     * services are not checked at all. For example, with only the logical unit service missing the
     * result is true, but with only the audit service missing it is false. Static synchronized
     * locks on the class object, not on lock, so it does not wait for stopTrackers.
     */
    public static synchronized boolean successfullyRetrievedAllServices() {
        String methodName = "successfullyRetrievedAllServices()";
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, methodName);
        
        // Starts as false, so any single missing required service leaves the result false.
        boolean receivedAllServices = false;
        
        boolean managedElementServiceRetrieved = getMEService() != null;
        boolean powerMgmtServiceRetrieved = getPwrMgmtService() != null;
        boolean resourceCachingServiceRetrieved = getRCS() != null;
        boolean eventRouterServiceRetrieved = getEventRouterService() != null;
        boolean iTaskServiceRetrieved = getTaskService() != null;
        boolean storageServiceRetrieved =  getStgVirtualizerService() != null;
        boolean remoteSessionServiceRetrieved = getRemSessionService() != null;
        boolean localSystemServiceRetrieved = getLocalSystemService() != null;
        boolean farmServiceRetrieved = getFarmService() != null;
        boolean casServiceRetrieved = getCASClient() != null;
        boolean statusServiceRetrieved = getStatusService() != null;
        boolean extendedDiscoveryServiceRetrieved = getExtDiscService() != null;
        boolean logicalUnitServiceRetrieved = getLogicalUnitService() != null;
        boolean DiscoveryIntegratorServiceRetrieved = getDiscIntegratorService() != null;
        boolean AuditServiceRetrieved = getAuditService() != null;
        boolean networkVirtualizationServiceRetrieved = getNetworkVirtualizationService() != null;
        boolean relocatingCacheServiceRetrieved = getRelocatingCachingService() != null;
        // Logs all 17 flags in one FINEST record, with placeholders {0} through {16} filled from
        // the array in order.
        if (logger.isLoggable(Level.FINEST))
            logger.logp(Level.FINEST, CLASSNAME, methodName,
                    "Retrieved: {0} {1} {2} {3} {4} {5} {6} {7} {8} {9} {10} {11} {12} {13} {14} {15} {16}",
                    new Object[] { managedElementServiceRetrieved, powerMgmtServiceRetrieved,
                            resourceCachingServiceRetrieved, eventRouterServiceRetrieved,
                            iTaskServiceRetrieved, storageServiceRetrieved, remoteSessionServiceRetrieved,
                            farmServiceRetrieved, localSystemServiceRetrieved, casServiceRetrieved,
                            statusServiceRetrieved, extendedDiscoveryServiceRetrieved, logicalUnitServiceRetrieved,
                            DiscoveryIntegratorServiceRetrieved, AuditServiceRetrieved,
                            networkVirtualizationServiceRetrieved, relocatingCacheServiceRetrieved});
        
        // The logical unit service is not required
        if (managedElementServiceRetrieved &&
        		powerMgmtServiceRetrieved &&
                resourceCachingServiceRetrieved &&
                eventRouterServiceRetrieved &&
                iTaskServiceRetrieved &&
                storageServiceRetrieved &&
                remoteSessionServiceRetrieved &&
                farmServiceRetrieved &&
                localSystemServiceRetrieved &&
                casServiceRetrieved &&
                statusServiceRetrieved &&
                extendedDiscoveryServiceRetrieved &&
                DiscoveryIntegratorServiceRetrieved &&
                AuditServiceRetrieved &&
                networkVirtualizationServiceRetrieved &&
                relocatingCacheServiceRetrieved) {
            // Reached only when every flag in the condition is true.
            receivedAllServices = true;
        }
        
        if (logger.isLoggable(Level.FINER))
            logger.exiting(CLASSNAME, methodName, receivedAllServices);
        return receivedAllServices;
    }

    /**
     * Each setter follows this pattern: it logs the implementation class name, or the text null,
     * at FINER and then replaces the cached reference. Passing null clears the reference, which
     * makes successfullyRetrievedAllServices return false for a required service.
     */
    public static void setMEService(IManageableElementService svc)
    {
        String METHODNAME = "setMEService";
        if (logger.isLoggable(Level.FINER))
        {
            logger.entering(CLASSNAME, METHODNAME, null == svc ? "null" : svc
                    .getClass().getName());
        }
        managedElementService = svc;
    }

    /**
     * Each getter returns the cached reference as it stands: null before the setter has run with a
     * service, after a null set, or after stopTrackers.
     */
    public static IManageableElementService getMEService()
    {
        return managedElementService;
    }

    public static void setPwrMgmtService(PowerMgmtServiceInterface svc)
    {
        String METHODNAME = "setPwrMgmtService";
        if (logger.isLoggable(Level.FINER))
        {
            logger.entering(CLASSNAME, METHODNAME, null == svc ? "null" : svc
                    .getClass().getName());
        }
        powerMgmtService = svc;
    }

    public static PowerMgmtServiceInterface getPwrMgmtService()
    {
        return powerMgmtService;
    }

    public static void setRCS(ResourceCachingService svc)
    {
        String METHODNAME = "setRCS";
        if (logger.isLoggable(Level.FINER))
        {
            logger.entering(CLASSNAME, METHODNAME, null == svc ? "null" : svc
                    .getClass().getName());
        }
        rcs = svc;
    }

    public static ResourceCachingService getRCS()
    {
        return rcs;
    }

    public static void setEventRouterService(IEventRouterService svc)
    {
        String METHODNAME = "setEventRouterService";
        if (logger.isLoggable(Level.FINER))
        {
            logger.entering(CLASSNAME, METHODNAME, null == svc ? "null" : svc
                    .getClass().getName());
        }
        ers = svc;
    }

    public static IEventRouterService getEventRouterService()
    {
        return ers;
    }

    public static void setTaskService(ITaskService svc)
    {
        String METHODNAME = "setTaskService";
        if (logger.isLoggable(Level.FINER))
        {
            logger.entering(CLASSNAME, METHODNAME, null == svc ? "null" : svc
                    .getClass().getName());
        }
        iTask = svc;
    }

    public static ITaskService getTaskService()
    {
        return iTask;
    }

    public static void setStgVirtualizerService(StorageVirtualizerServices svc)
    {
        String METHODNAME = "setStgVirtualizerService";
        if (logger.isLoggable(Level.FINER))
        {
            logger.entering(CLASSNAME, METHODNAME, null == svc ? "null" : svc
                    .getClass().getName());
        }
        storageService = svc;
    }

    public static StorageVirtualizerServices getStgVirtualizerService()
    {
        return storageService;
    }

    public static void setRemSessionService(IRemoteSessionService svc)
    {
        String METHODNAME = "setRemSessionService";
        if (logger.isLoggable(Level.FINER))
        {
            logger.entering(CLASSNAME, METHODNAME, null == svc ? "null" : svc
                    .getClass().getName());
        }
        remoteSessionService = svc;
    }

    public static IRemoteSessionService getRemSessionService()
    {
        return remoteSessionService;
    }

    public static void setLocalSystemService(ILocalSystemService svc)
    {
        String METHODNAME = "setLocalSystemService";
        if (logger.isLoggable(Level.FINER))
        {
            logger.entering(CLASSNAME, METHODNAME, null == svc ? "null" : svc
                    .getClass().getName());
        }
        localSystemService = svc;
    }

    public static ILocalSystemService getLocalSystemService()
    {
        return localSystemService;
    }

    /**
     * The only way imServices changes; no tracker or cleanup path in this class touches it.
     */
    public static void setIMService(ResourceFeature svc)
    {
        String METHODNAME = "setIMService";
        if (logger.isLoggable(Level.FINER))
        {
            logger.entering(CLASSNAME, METHODNAME, null == svc ? "null" : svc
                    .getClass().getName());
        }
        imServices = svc;
    }

    public static ResourceFeature getIMService()
    {
        return imServices;
    }

    public static void setFarmService(IFarmService svc)
    {
        String METHODNAME = "setFarmService";
        if (logger.isLoggable(Level.FINER))
        {
            logger.entering(CLASSNAME, METHODNAME, null == svc ? "null" : svc
                    .getClass().getName());
        }
        farmService = svc;
    }

    public static IFarmService getFarmService()
    {
        return farmService;
    }

    public static void setCASClient(ICasClient svc)
    {
        String METHODNAME = "setCASClient";
        if (logger.isLoggable(Level.FINER))
        {
            logger.entering(CLASSNAME, METHODNAME, null == svc ? "null" : svc
                    .getClass().getName());
        }
        cas = svc;
    }

    public static ICasClient getCASClient()
    {
        return cas;
    }

    public static void setStatusService(IStatusService svc)
    {
        String METHODNAME = "setStatusService";
        if (logger.isLoggable(Level.FINER))
        {
            logger.entering(CLASSNAME, METHODNAME, null == svc ? "null" : svc
                    .getClass().getName());
        }
        statusService = svc;
    }

    public static IStatusService getStatusService()
    {
        return statusService;
    }

    public static void setExtDiscService(IExtendedDiscoveryService svc)
    {
        String METHODNAME = "setExtDiscService";
        if (logger.isLoggable(Level.FINER))
        {
            logger.entering(CLASSNAME, METHODNAME, null == svc ? "null" : svc
                    .getClass().getName());
        }
        extendedDiscoveryService = svc;
    }

    public static IExtendedDiscoveryService getExtDiscService()
    {
        return extendedDiscoveryService;
    }

    /**
     * This setter's service is optional for the readiness check, so a null value here does not
     * block successfullyRetrievedAllServices.
     */
    public static void setLogicalUnitService(ILogicalUnitService svc)
    {
        String METHODNAME = "setLogicalUnitService";
        if (logger.isLoggable(Level.FINER))
        {
            logger.entering(CLASSNAME, METHODNAME, null == svc ? "null" : svc
                    .getClass().getName());
        }
        logicalUnitService = svc;
    }

    public static ILogicalUnitService getLogicalUnitService()
    {
        return logicalUnitService;
    }

    public static void setDiscIntegratorService(IDiscoveryIntegratorService svc)
    {
        String METHODNAME = "setDiscIntegratorService";
        if (logger.isLoggable(Level.FINER))
        {
            logger.entering(CLASSNAME, METHODNAME, null == svc ? "null" : svc
                    .getClass().getName());
        }
        DiscoveryIntegratorService = svc;
    }

    public static IDiscoveryIntegratorService getDiscIntegratorService()
    {
        return DiscoveryIntegratorService;
    }

    public static void setAuditService(IAuditService svc)
    {
        String METHODNAME = "setAuditService";
        if (logger.isLoggable(Level.FINER))
        {
            logger.entering(CLASSNAME, METHODNAME, null == svc ? "null" : svc
                    .getClass().getName());
        }
        auditService = svc;
    }

    public static IAuditService getAuditService()
    {
        return auditService;
    }
    
    public static void setNetworkVirtualizationService(NetworkVirtualizationService svc)
    {
        String METHODNAME = "setNetworkVirtualizationService";
        if (logger.isLoggable(Level.FINER))
        {
            logger.entering(CLASSNAME, METHODNAME, null == svc ? "null" : svc
                    .getClass().getName());
        }
        networkVirtualizationService = svc;
    }

    public static NetworkVirtualizationService getNetworkVirtualizationService()
    {
    	return networkVirtualizationService;
    }
    
    /**
     * Called from startTrackers with a fresh instance and also callable from outside; the last
     * call wins until stopTrackers nulls the field.
     */
    public static void setRelocatingCachingService(RelocatingCacheService svc)
    {
        String METHODNAME = "setRelocatingCachingService";
        if (logger.isLoggable(Level.FINER))
        {
            logger.entering(CLASSNAME, METHODNAME, null == svc ? "null" : svc
                    .getClass().getName());
        }
        relocatingCacheService = svc;
    }

    public static RelocatingCacheService getRelocatingCachingService()
    {
        return relocatingCacheService;
    }
    
    /**
     * Holds whatever setRelocatingCache last stored, which after startTrackers is the
     * MobilityManager singleton.
     */
    public static IRelocatingCache getRelocatingCache() {
    	return relocatingCache;
    }
    
    /**
     * Unlike the service setters, this one writes no trace record.
     */
    public static void setRelocatingCache(IRelocatingCache cache)
    {
    	relocatingCache = cache;
    }
    
    /**
     * Cleared by stopTrackers but not checked by successfullyRetrievedAllServices, so readiness
     * does not depend on it.
     */
    public static void setCommonRepositoryService(CommonRepositoryService svc)
    {
        String METHODNAME = "setCommonRepositoryService";
        if (logger.isLoggable(Level.FINER))
        {
            logger.entering(CLASSNAME, METHODNAME, null == svc ? "null" : svc
                    .getClass().getName());
        }
        repositoryService = svc;
    }

    public static CommonRepositoryService getCommonRepositoryService()
    {
        return repositoryService;
    }
    
    /**
     * Drops this class's reference to the queue, so getDPSMDiscoveryQueue returns null until
     * initDPSMDiscoveryQueue runs again. Holders of the old queue keep it.
     */
    public static void resetDPSMDiscoveryQueue() {
    	dpsmDiscoveryQueue = null;
    }
    
    /**
     * Creates a bounded queue of capacity 1000 with fair ordering, so threads blocked on a full or
     * empty queue are served in arrival order. Each call replaces the previous queue and does not
     * carry its entries over.
     */
    public static void initDPSMDiscoveryQueue()
    {
    	dpsmDiscoveryQueue =  new ArrayBlockingQueue<Runnable>(1000, true);
    	
    }
    
    /**
     * Returns null before the first initDPSMDiscoveryQueue call and after resetDPSMDiscoveryQueue.
     */
    public static ArrayBlockingQueue<Runnable> getDPSMDiscoveryQueue()
    {
    	return dpsmDiscoveryQueue;
    }
    
    /**
     * Null before startTrackers and after stopTrackers. After stopTrackers has called shutdownNow,
     * any held reference rejects new tasks.
     */
    public static ExecutorService getDiscoveryQueueExecutor() {
    	return discoveryQueueExecutor;
    }
    
    /**
     * Null before startTrackers and after stopTrackers. The pool's size comes from the
     * DPSM_MaxConcurrentDiscovery property read at startup.
     */
    public static ManagedThreadPoolExecutor getExtendedDiscoveryThreadPool() {
    	return extendedDiscoveryThreadPool;
    }

    /**
     * Its single thread is taken by dbSync while dbSync runs, so tasks submitted here run only
     * after that.
     */
    public static ExecutorService getDatabaseLockingExecutor() {
    	return databaseLockingExecutor;
    }
    
    /**
     * Set by startTrackers or setDBSync and never cleared by stopTrackers.
     */
    public static PowerDatabaseSynchronization getDBSync() {
    	return dbSync;
    }
    
    /**
     * Repeats the dbSync startup from startTrackers, with a different thread name. It replaces
     * both the dbSync and executor references, so this class keeps only the new pair.
     */
    public static void setDBSync() {
        dbSync = new PowerDatabaseSynchronization();
        databaseLockingExecutor = Executors.newSingleThreadExecutor( new NamedThreadFactory(CLASSNAME + " jUnit Power Database Locking Thread") );
        databaseLockingExecutor.execute( dbSync );
    }
    
    /**
     * Plain holder: the listener is stored for later lookup, and no code here registers or
     * unregisters it.
     */
    public static void setHmcIvmMEPListener( IManageableElementListener mepListener ) {
    	hmcivmMEPListener = mepListener;
    }

    public static IManageableElementListener getHmcIvmMEPListener() {
    	return hmcivmMEPListener;
    }

    /**
     * Same plain holder as the HMC/IVM listener; stopTrackers leaves both listeners in place.
     */
    public static void setDpsmMEPListener( IManageableElementListener mepListener ) {
    	dpsmMEPListener = mepListener;
    }

    public static IManageableElementListener getDpsmMEPListener() {
    	return dpsmMEPListener;
    }
    
    /**
     * Returns whatever setRcsListener last stored, or null if it was never called.
     */
    public static RCSListenerCommon getRcsListener() {
		return rcsListener;
	}

	/**
	 * The parameter has the same name as the static field, so the class-qualified name is needed
	 * to assign to the field.
	 */
	public static void setRcsListener(RCSListenerCommon rcsListener) {
		Services.rcsListener = rcsListener;
	}
    
    /**
     * Non-null only between startTrackers and stopTrackers.
     */
    public static VirtualServerNameSyncronizer getNameSynchronizer()
    {
        return vsns;
    }
    
    /**
     * Created by startTrackers and set to null by stopTrackers without any shutdown call.
     */
    public static VioMgrCapabilityCache getVioMgrCapCache() {
		return vioMgrCapCache;
	}
    
}

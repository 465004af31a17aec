/*
 * Starts and stops the bundle and keeps static references to several OSGi services, which other
 * code reads through static getters. start opens one ServiceTracker per service type with this
 * object as customizer. addingService sorts each arriving service into its static field by type,
 * and removedService clears it, so a getter returns null while its service is absent. start also
 * registers the PSBP fetcher with the common code factory, and stop closes the trackers and clears
 * the fields. A CAS client is looked up on demand to get a local-command service.
 */
package com.ibm.director.im.rf.phyp;

import com.ibm.director.im.cr.common.CommonRepositoryService;
import com.ibm.director.im.rf.phyp.plugin.LoPAIRResourceFeature;
import com.ibm.director.services.storage.virtualization.StorageVirtualizerServices;
import com.ibm.director.vsm.services.IVirtualizationService;
import com.ibm.tivoli.tpm.osgi.service.ExecuteLocalCommandService;
import com.ibm.usmi.client.cas.ICasClient;
import com.ibm.usmi.services.events.IEventRouterService;
import com.ibm.usmi.services.localsystem.ILocalSystemService;
import com.ibm.vmcontrol.rf.powericp.CommonCodeExtender;
import com.ibm.vmcontrol.rf.powericp.CommonCodeFactory;

import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;
import org.osgi.util.tracker.ServiceTracker;
import org.osgi.util.tracker.ServiceTrackerCustomizer;

public class PhypActivator extends Plugin implements ServiceTrackerCustomizer {
    static String copyright() {
        return Copyright.IBM_COPYRIGHT;
    }

    /**
     * Holds the resource feature built from the bundle context while the bundle is started.
     */
    LoPAIRResourceFeature nrf = null;

    /**
     * Set once stop runs and read through isStopping.
     */
    private static boolean stopping = false;

    // The shared instance
    private static PhypActivator plugin;
    private BundleContext context;
    private ServiceTracker repositoryServiceTracker;

    /**
     * These trackers and service fields are static but filled by the instance's callbacks, so
     * every caller shares the services the running bundle is tracking.
     */
    private static ServiceTracker virtualizationServiceTracker = null;
    private static IVirtualizationService virtualizationService = null;
    private static ServiceTracker eventRouterServiceTracker = null;
    private static IEventRouterService eventRouterService = null;
    private static ServiceTracker localSystemServiceTracker = null;
    private static ILocalSystemService localSystemService = null;
    /**
     * Public and static, so it can also be read directly. It is null before the tracker delivers
     * the service and after removal or stop.
     */
    public static CommonRepositoryService repositoryService = null;
    
    private static StorageVirtualizerServices storageServices = null;
    private static ServiceTracker storageServicesTracker = null;

    /**
     * Gives access to the local system service. For example, resource feature
     * can use this service to execute local commands on IM server.
     * 
     * @return The local system service.
     */
    public static ILocalSystemService getLocalSystemService() {
        return PhypActivator.localSystemService;
    }

    /**
     * This method is called when the plug-in is started
     */
    public void start(BundleContext context) throws Exception {
        // Built before super.start, so the feature already exists if the parent start throws.
        nrf = new LoPAIRResourceFeature(context);
        super.start(context);
        // The context is stored before any tracker opens, because opening a tracker calls
        // addingService for services already registered, and addingService reads this field.
        this.context = context;
        plugin = this;

        // Create the tracker to track the IVirtualizationService.
        virtualizationServiceTracker = new ServiceTracker(context,
                IVirtualizationService.class.getName(), this);
        // Once open, the tracker calls addingService and removedService as matching services come
        // and go.
        virtualizationServiceTracker.open();

        // Create the tracker to track the ILocalSystemService.
        localSystemServiceTracker = new ServiceTracker(context,
                ILocalSystemService.class.getName(), this);
        localSystemServiceTracker.open();

        // Create the tracker to track the Common Repository
        repositoryServiceTracker = new ServiceTracker(context,
                CommonRepositoryService.class.getName(), this);
        repositoryServiceTracker.open();

        // create tracker for storage virtualizer services
        storageServicesTracker = new ServiceTracker(context,
                StorageVirtualizerServices.class.getName(), this);
        storageServicesTracker.open();

        // create tracker for EventRouterService
        eventRouterServiceTracker = new ServiceTracker(context,
                IEventRouterService.class.getName(), this);
        eventRouterServiceTracker.open();
        
        // Registered after every tracker is open, though the tracked services may still be absent
        // at this point.
        CommonCodeFactory.registerFetcher(CommonCodeExtender.ImplementationType.PSBP,
            PSBPImplementationFetcher.getSingleton());
    }

    public static CommonRepositoryService getRepositoryService() {
        return repositoryService;
    }

    /**
     * This method is called when the plug-in is stopped
     */
    @Override
    public void stop(BundleContext context) throws Exception {
        // Closing a tracker also calls removedService for each service it tracks, and each field
        // is then cleared explicitly as well.
        nrf = null;
        super.stop(context);
        stopping = true;
        // Each tracker is checked for null in case start failed before creating it.
        if (virtualizationServiceTracker != null) {
            virtualizationServiceTracker.close();
            virtualizationService = null;
        }
        if (localSystemServiceTracker != null) {
            localSystemServiceTracker.close();
            localSystemService = null;
        }
        if (repositoryServiceTracker != null) {
            repositoryServiceTracker.close();
            repositoryService = null;
        }
        if (storageServicesTracker != null){
            storageServicesTracker.close();
            storageServices =  null;
        }
        if (eventRouterServiceTracker != null) {
            eventRouterServiceTracker.close();
            eventRouterService = null;
        }
    }

    public boolean isStopping() {
        return stopping;
    }

    /**
     * Returns the shared instance
     */
    public static PhypActivator getDefault() {
        return plugin;
    }

    /**
     * Returns the context.
     */
    public BundleContext getContext() {
        return context;
    }

    /**
     * All five trackers call this method. The checks run in a fixed order, so an object
     * implementing several of these interfaces is stored only in the first matching field.
     */
    public Object addingService(ServiceReference servRef) {
        Object service = context.getService(servRef);
        if (service instanceof IVirtualizationService) {
            virtualizationService = (IVirtualizationService) service;
            return virtualizationService;
        }
        if (service instanceof ILocalSystemService) {
            localSystemService = (ILocalSystemService) service;
            return localSystemService;
        }
        if (service instanceof CommonRepositoryService) {
            repositoryService = (CommonRepositoryService) service;
            return repositoryService;
        }
        if (service instanceof StorageVirtualizerServices) {
            storageServices = (StorageVirtualizerServices) service;
            return storageServices;
        }
        if (service instanceof IEventRouterService) {
            eventRouterService = (IEventRouterService) service;
            return eventRouterService;
        }
        // Returning null tells the tracker not to track this reference, so removedService is not
        // called for it.
        return null;
    }

    /**
     * Property changes need no action, because the fields hold the service object itself.
     */
    public void modifiedService(ServiceReference servRef, Object service) {
    }

    /**
     * Matches on the object that addingService returned, in the same type order, and clears only
     * that one field.
     */
    public void removedService(ServiceReference servRef, Object service) {
        if (service instanceof IVirtualizationService)
            virtualizationService = null;
        else if (service instanceof ILocalSystemService)
            localSystemService = null;
        else if (service instanceof CommonRepositoryService)
            repositoryService = null;
        else if (service instanceof StorageVirtualizerServices)
            storageServices = null;
        else if (service instanceof IEventRouterService)
            eventRouterService = null;

    }

    /**
     * Returns the Virtualization Service
     * 
     * @return The Virtualization Service
     */
    public static IVirtualizationService getVirtualizationService() {
        return virtualizationService;
    }

    /**
     * Returns the ExecuteLocalCommandService
     * 
     * @return The ExecuteLocalCommandService
     */
    public ExecuteLocalCommandService getExecuteLocalCommandService(
            String casAccessInfoString) throws Exception {
        // The CAS client is looked up on each call rather than tracked. Without a registered
        // client, the method returns null instead of throwing.
        ServiceReference sr = context.getServiceReference(ICasClient.class
                .getName());
        if (sr == null) {
            return null;
        }
        ICasClient casClient = (ICasClient) context.getService(sr);
        // Asks the CAS client for an ExecuteLocalCommandService bound to the given access string.
        ExecuteLocalCommandService service = (ExecuteLocalCommandService) casClient
                .getWebService(casAccessInfoString,
                        ExecuteLocalCommandService.class);
        return service;
    }

    /**
     * Returns null until the storage tracker has delivered a service, and again after that service
     * is removed or the bundle stops.
     */
    public static StorageVirtualizerServices getStorageVirtualizerServices() {
        return PhypActivator.storageServices;
    }
    /**
     * Get EventRouterService
     * @return EventRouterService object
     */
     public static IEventRouterService getRouterService() {
          return PhypActivator.eventRouterService;
     }
}

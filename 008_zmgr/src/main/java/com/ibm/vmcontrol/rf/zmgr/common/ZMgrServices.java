/*
 * Keeps process-wide static references to five OSGi services so that every tool can reach them
 * without a bundle context. startTrackers creates and opens one ServiceTracker per service
 * interface, all sharing the caller's customizer, and stopTrackers closes them and clears both
 * tracker and service fields. The trackers never write the service fields themselves: each field
 * is filled only through its setX method, and each getX returns whatever was last set, or null
 * before any set and after stopTrackers. Callers are expected to run startTrackers once at bundle
 * start and stopTrackers at bundle stop.
 */
package com.ibm.vmcontrol.rf.zmgr.common;

import com.ibm.director.im.cr.common.CommonRepositoryService;
import com.ibm.director.services.storage.virtualization.StorageVirtualizerServices;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.services.localsystem.ILocalSystemService;
import com.ibm.usmi.services.manageableelement.IManageableElementService;

import java.util.logging.Level;

import org.osgi.framework.BundleContext;
import org.osgi.util.tracker.ServiceTracker;
import org.osgi.util.tracker.ServiceTrackerCustomizer;

/**
 * This class declares and initializes service trackers for the services used by the tools
 * and keeps the services in fields so that they can be used by all tools.
 *
 */

@Copyright(		"\n\n"
		   		+"Licensed Materials - Property of IBM\n\n"
		   		+"(C) Copyright IBM Corp. 2012 All Rights Reserved.\n\n"
		   		+"US Government Users Restricted Rights - Use, duplication or\n"
		   		+"disclosure restricted by GSA ADP Schedule Contract with\n"
		   		+"IBM Corp.\n\n\n"
		   )
public class ZMgrServices 
{

    private static final String CLASSNAME = ZMgrServices.class.getName();
    
    /**
     * Tracker fields are null until startTrackers runs and are reset to null by stopTrackers,
     * which uses that null to skip trackers already closed.
     */
    private static ServiceTracker managedElementServiceTracker = null;
    private static ServiceTracker rcsTracker = null;
    private static ServiceTracker storageServiceTracker = null;
    private static ServiceTracker repositoryServiceTracker = null;
    private static ServiceTracker localSystemServiceTracker = null;
    /**
     * Service fields are independent of the trackers above; they change only through the setters
     * or stopTrackers.
     */
    private static IManageableElementService managedElementService = null;
    private static ResourceCachingService rcs = null;
    private static StorageVirtualizerServices storageService = null;
    private static CommonRepositoryService repositoryService = null;
    private static ILocalSystemService localSystemService = null; 
    

    /**
     * Start the service trackers 
     * @param context bundle context
     * @param svcTracker service tracker customizer
     */
    public static void startTrackers(BundleContext context, ServiceTrackerCustomizer svcTracker){
        final String METHODNAME = "startTrackers";
        
        if (Log.logger.isLoggable(Level.FINER)){
            Log.logger.entering(CLASSNAME, METHODNAME);
        }
        
        // Each tracker is keyed by the interface's class name, so it follows services registered
        // under that name; because all five share svcTracker, the customizer receives events for
        // every service type and has to tell them apart itself.
        managedElementServiceTracker = new ServiceTracker(context, IManageableElementService.class.getName(), svcTracker);
        // open() starts tracking; until it is called the tracker reports no services and sends no
        // callbacks to the customizer.
        managedElementServiceTracker.open();
        rcsTracker = new ServiceTracker(context, ResourceCachingService.class.getName(), svcTracker);
        rcsTracker.open();
        storageServiceTracker = new ServiceTracker(context, StorageVirtualizerServices.class.getName(), svcTracker);
        storageServiceTracker.open();
        repositoryServiceTracker = new ServiceTracker(context, CommonRepositoryService.class.getName(), svcTracker);
        repositoryServiceTracker.open();
        localSystemServiceTracker = new ServiceTracker(context, ILocalSystemService.class.getName(), svcTracker);
        localSystemServiceTracker.open();

        if (Log.logger.isLoggable(Level.FINER)){
            Log.logger.exiting(CLASSNAME, METHODNAME);
        }
    }

    /**
     * Stop the ZMgr trackers
     */
    public static void stopTrackers(){
        final String METHODNAME = "stopTrackers";
        if (Log.logger.isLoggable(Level.FINER)){
            Log.logger.entering(CLASSNAME, METHODNAME);
        }
        
        // Closing under the class lock with a null check means a second call, or a call before
        // startTrackers, does nothing instead of throwing a NullPointerException.
        synchronized(ZMgrServices.class){
            if (managedElementServiceTracker != null){
                managedElementServiceTracker.close();
                managedElementServiceTracker = null;
            }
        }
        // The service reference is dropped right after its tracker closes, so getMEService returns
        // null once shutdown begins.
        managedElementService = null;
        
        synchronized(ZMgrServices.class){
            if (rcsTracker != null){
                rcsTracker.close();
                rcsTracker = null;
            }
        }
        rcs = null;
        
        synchronized(ZMgrServices.class){
            if (storageServiceTracker != null){
                storageServiceTracker.close();
                storageServiceTracker = null;
            }
        }
        storageService = null;
        
        synchronized(ZMgrServices.class){
            if (repositoryServiceTracker != null){
                repositoryServiceTracker.close();
                repositoryServiceTracker = null;
            }
        }
        repositoryService = null;
       
        synchronized(ZMgrServices.class){
            if (localSystemServiceTracker != null){
                localSystemServiceTracker.close();
                localSystemServiceTracker = null;
            }
        }
        localSystemService = null;
       
        if (Log.logger.isLoggable(Level.FINER)){
            Log.logger.exiting(CLASSNAME, METHODNAME);
        }        
    }
   
    /**
     * Set the IManageableElementService.  
     * 
     * @param svc may be <code>null</code>
     */
    public static void setMEService(IManageableElementService svc) {
        final String METHODNAME = "setMEService";
        if (Log.logger.isLoggable(Level.FINER)){
            Log.logger.entering(CLASSNAME, METHODNAME, 
                    (svc == null ? null : svc.getClass().getName()));
        }
 
        // A null argument is accepted and simply clears the reference, which is how a departing
        // service is forgotten.
        managedElementService = svc;
    }
  
    /**
     * Get the IManageableElementService.
     * @return Managed element service, or <code>null</code> if service is not available.
     */
    public static IManageableElementService getMEService() {
        // Returns null before setMEService has been given a service and after stopTrackers.
        return managedElementService;
    }
    
    /**
     * Set the ResourceCachingService.
     * 
     * @param svc may be <code>null</code>
     */
    public static void setRCS(ResourceCachingService svc) {
        final String METHODNAME = "setRscCachingService";
        if (Log.logger.isLoggable(Level.FINER)){
            Log.logger.entering(CLASSNAME, METHODNAME, 
                    (svc == null ? null : svc.getClass().getName()));
        }
  
        rcs = svc;
    }

    /**
     * Get the ResourceCachingService
     * 
     * @return ResourceCachingService or <code>null</code> if service is not available.
     */
    public static ResourceCachingService getRCS()
    {
        final String METHODNAME = "getRCS";
        // Unlike the other getters, this one logs at SEVERE on every call made while the service
        // is absent, yet still returns null, so callers must check the result.
        if(rcs == null){
            Log.logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "Resource Caching Service not available");
        }
        return rcs;
    }
    
    
    /**
     * Set the StorageVirtualizationService
     * @param svc may be <code>null</code>
     */
    public static void setStgVirtualizerService(StorageVirtualizerServices svc) {
        final String METHODNAME = "setStgVirtualizerService";
        if (Log.logger.isLoggable(Level.FINER)){
            Log.logger.entering(CLASSNAME, METHODNAME,
                    (svc == null ? null : svc.getClass().getName()));
        }       
        storageService = svc;
    }

    /**
     *  Get the StorageVirtualizationService
     * @return Storage Virtualization Service.
     */
    public static StorageVirtualizerServices getStgVirtualizerService() 
    {
        // Returns null until setStgVirtualizerService supplies a service, and again after
        // stopTrackers.
        return storageService;
    }

    /**
     * Set the CommonRepositoryService
     * @param svc may be null
     */
    public static void setCommonRepositoryService(CommonRepositoryService svc){
        final String METHODNAME =  "setCommonRepositoryService";
        if (Log.logger.isLoggable(Level.FINER)){
            Log.logger.entering(CLASSNAME, METHODNAME, 
                    (svc == null ? null : svc.getClass().getName())); 
        }
        repositoryService = svc;
    }
    
    /**
     * Get the CommonRepositoryService
     * @return CommonRepositoryService
     */
    public static CommonRepositoryService getCommonRepositoryService()
    {
        // Returns null until setCommonRepositoryService supplies a service, and again after
        // stopTrackers.
        return repositoryService;
    }
    
    /**
     * Sets the ILocalSystemService
     * @param svc may be <code>null</code>
     */
    public static void setLocalSystemService(ILocalSystemService svc){
        final String METHODNAME = "setLocalSystemService";
        if (Log.logger.isLoggable(Level.FINER)){
            Log.logger.entering(CLASSNAME, METHODNAME, 
                    (svc == null ? null : svc.getClass().getName()));
        }
        localSystemService = svc;
    }
    
    
    /**
     * Get the ILocalSystemService.
     * @return  ILocalSystemService or <code>null</code>
     */
    public static ILocalSystemService getLocalSystemService()
    {
        // Returns null until setLocalSystemService supplies a service, and again after
        // stopTrackers.
        return localSystemService;
    }
    
}// end of ZMgrServices

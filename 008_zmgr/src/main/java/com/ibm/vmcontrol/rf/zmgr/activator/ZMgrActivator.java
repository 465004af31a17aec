/*
 * Acts as the OSGi plugin activator and as the customizer for the trackers that ZMgrServices
 * starts. On start it stores the bundle context, builds the resource feature, starts the trackers,
 * registers built-in tasks and then fetches the FFDC logging controller. As each tracked service
 * arrives or leaves, its object is put into or cleared from the matching static slot in
 * ZMgrServices, chosen by type. On stop it drops the feature, stops the trackers and deregisters
 * every task recorded in the static taskMap. The instance set in the constructor is reachable
 * statically through getDefault.
 */
package com.ibm.vmcontrol.rf.zmgr.activator;

import com.ibm.director.im.common.tasks.TaskRegistry;
import com.ibm.director.im.cr.common.CommonRepositoryService;
import com.ibm.director.services.storage.virtualization.StorageVirtualizerServices;
import com.ibm.director.vsm.console.VSMUITask;
import com.ibm.director.vsm.console.VSMUITaskRegistry;
import com.ibm.director.vsm.services.logging.ILoggingController;
import com.ibm.director.vsm.services.logging.VSMLoggingController;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.ResourceFilter;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.services.localsystem.ILocalSystemService;
import com.ibm.usmi.services.manageableelement.IManageableElementService;
import com.ibm.vmcontrol.rf.zmgr.common.ZMgrRCSUtils;
import com.ibm.vmcontrol.rf.zmgr.common.ZMgrResourceFeature;
import com.ibm.vmcontrol.rf.zmgr.common.ZMgrServices;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;

import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;
import org.osgi.util.tracker.ServiceTrackerCustomizer;

/**
 *  This class is the zMgr plugin activator.
 * 
 *
 */

@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class ZMgrActivator extends Plugin implements ServiceTrackerCustomizer
{
    /**
     * Holds ZMgrServices' class name, not this class's, so trace entries from these methods are
     * reported under that name.
     */
    private static final String CLASSNAME = ZMgrServices.class.getName();

    private static boolean stopping = false;

    /**
     * Set by the constructor, so it refers to the most recently constructed activator and is null
     * before any is built.
     */
    private static ZMgrActivator plugin;

    /**
     * Static map from each task id passed to TaskRegistry to the string returned by that
     * registration; stop passes each pair back for deregistration and then empties the map.
     */
    private static Map<Integer, String> taskMap = new HashMap<Integer, String>();

    /**
     * Null until start runs; addingService reads it to resolve service references.
     */
    private BundleContext context;

    private ZMgrResourceFeature zmgr;
    
    /**
     * Null until start fetches it or setFFDCLogger assigns it.
     */
    private static ILoggingController ffdcLogger = null;

    public ZMgrActivator()
    {
        super();

        // Publishing the instance here lets getDefault return it before start has been called.
        plugin = this;
    }

    public BundleContext getBundleContext()
    {
        return context;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.core.runtime.Plugin#start(org.osgi.framework.BundleContext)
     */
    public void start(BundleContext context) throws Exception
    {
        String methodName = "start";

        if (Log.logger.isLoggable(Level.FINER))
            Log.logger.entering(CLASSNAME, methodName);

        super.start(context);

        // Stored before the trackers are started, because addingService, the callback this object
        // hands to them, calls context.getService.
        this.context = context;

        zmgr = new ZMgrResourceFeature(context);

        // Setup the service trackers
        ZMgrServices.startTrackers(context, this);

        // Register the tasks
        registerTasks();
        
        // Fetched only after trackers and tasks are set up, so getFFDCLogger still returns null
        // while those earlier steps run, unless setFFDCLogger has already supplied a controller.
        ffdcLogger = VSMLoggingController.getInstance().getController("ZMgr");

        if (Log.logger.isLoggable(Level.FINER))
            Log.logger.exiting(CLASSNAME, methodName);

    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.core.runtime.Plugin#stop(org.osgi.framework.BundleContext)
     */
    public void stop(BundleContext context) throws Exception
    {
        String methodName = "stop";

        if (Log.logger.isLoggable(Level.FINER))
            Log.logger.entering(CLASSNAME, methodName);

        // The resource feature is dropped first; a following start builds a new one from the new
        // context.
        zmgr = null;

        super.stop(context);

        // Stop the service trackers
        ZMgrServices.stopTrackers();

        // Deregister the tasks
        for (Map.Entry<Integer, String> entry : taskMap.entrySet())
            TaskRegistry.deregisterBuiltinTask(entry.getKey(),
                    entry.getValue());

        // Emptying the static map means a later start records only its own registrations, and a
        // second stop finds nothing left to deregister.
        taskMap.clear();

        if (Log.logger.isLoggable(Level.FINER))
            Log.logger.exiting(CLASSNAME, methodName);

    }

    /*
     * (non-Javadoc)
     * 
     * @see org.osgi.util.tracker.ServiceTrackerCustomizer#addingService(org.osgi.framework.ServiceReference)
     */
    public Object addingService(ServiceReference servRef)
    {
        String methodName = "addingService";

        if (Log.logger.isLoggable(Level.FINER))
            Log.logger.entering(CLASSNAME, methodName, servRef);

        // The object returned here is what the tracker keeps and later hands back to
        // removedService as its second argument.
        Object service = context.getService(servRef);

        // The checks run in this order and only the first match is stored, so an object
        // implementing several of these interfaces fills just one slot; an object matching none is
        // still returned and tracked, but nothing is stored.
        if (service instanceof IManageableElementService)
            ZMgrServices.setMEService((IManageableElementService) service);
        else if (service instanceof ResourceCachingService)
            ZMgrServices.setRCS((ResourceCachingService) service);		        
        else if (service instanceof StorageVirtualizerServices)
            ZMgrServices
                    .setStgVirtualizerService((StorageVirtualizerServices) service);
        else if (service instanceof CommonRepositoryService)
            ZMgrServices
                    .setCommonRepositoryService((CommonRepositoryService) service);
        else if (service instanceof ILocalSystemService)
            ZMgrServices
                    .setLocalSystemService((ILocalSystemService) service);

        if (Log.logger.isLoggable(Level.FINER))
            Log.logger.exiting(CLASSNAME, methodName);

        return service;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.osgi.util.tracker.ServiceTrackerCustomizer#modifiedService(org.osgi.framework.ServiceReference,
     *      java.lang.Object)
     */
    public void modifiedService(ServiceReference servRef, Object service)
    {
        // noop
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.osgi.util.tracker.ServiceTrackerCustomizer#removedService(org.osgi.framework.ServiceReference,
     *      java.lang.Object)
     */
    public void removedService(ServiceReference servRef, Object service)
    {
        String methodName = "removedService";

        if (Log.logger.isLoggable(Level.FINER))
            Log.logger.entering(CLASSNAME, methodName, servRef);

        // The type checks follow the same order as in addingService, so a removed object clears
        // the same slot it filled when added.
        if (service instanceof IManageableElementService)
            ZMgrServices.setMEService(null);
        else if (service instanceof ResourceCachingService)
            ZMgrServices.setRCS(null);		        
        else if (service instanceof StorageVirtualizerServices)
            ZMgrServices.setStgVirtualizerService(null);
        else if (service instanceof CommonRepositoryService)
            ZMgrServices.setCommonRepositoryService(null);
        else if (service instanceof ILocalSystemService)
            ZMgrServices.setLocalSystemService(null);

        if (Log.logger.isLoggable(Level.FINER))
            Log.logger.exiting(CLASSNAME, methodName);
    }

    public static ZMgrActivator getDefault()
    {
        return plugin;
    }

    public boolean isStopping()
    {
        return stopping;
    }

    /**
     * Registers three built-in tasks in order. Only the first is guarded: any Throwable it raises
     * is logged as severe and the other two still run. It goes through VSMUITaskRegistry and is
     * not recorded in taskMap, so the deregistration loop in stop does not cover it.
     */
    private void registerTasks()
    {
        String methodName = "registerTasks";

        if (Log.logger.isLoggable(Level.FINER))
            Log.logger.entering(CLASSNAME, methodName);

        ResourceFilter virtServerFilter = ZMgrRCSUtils
                .getZMgrStoppedVirtualContainerResourceFilter(false);

        try {
            // Register the built-in simple tasks for virtual servers
            VSMUITaskRegistry.registerBuiltinTask(
                    VSMUITask.DELETE_WITH_OPTIONS, virtServerFilter,
                    this.getClass());
        }
        catch (Throwable e) {
            Log.logger
                    .severe("zMgr: Exception attempting to register permanently delete task: "
                            + e);
        }

        ResourceFilter hostTaskFilter = ZMgrRCSUtils
                .getZMgrStartedHostPlatformResourceFilter();

        // The key repeats the id passed to TaskRegistry, and the returned string is kept so stop
        // can hand both back; an exception from this call propagates out of registerTasks and
        // therefore out of start.
        taskMap.put(6, TaskRegistry.registerBuiltinTask(6, hostTaskFilter,
                this.getClass()));

        ResourceFilter filter = ZMgrRCSUtils
                .getZMgrStartedStoppedVirtualContainerResourceFilter(false);

        // Same pattern as task 6, with this filter's false argument matching the one passed for
        // the delete-with-options filter above.
        taskMap.put(2, TaskRegistry.registerBuiltinTask(2, filter,
                this.getClass()));

        if (Log.logger.isLoggable(Level.FINER))
            Log.logger.exiting(CLASSNAME, methodName);
    }
    
    /**
	 * Gets the FFDC Logger instance 
	 * 
	 * @return ILoggingController
	 */
	public static ILoggingController getFFDCLogger() {
		return ffdcLogger;
	}

	/**
	 * Sets the instance for FFDC used 
	 * 
	 * @param fLogger
	 */
	public static void setFFDCLogger(ILoggingController fLogger) {
		// A controller set here is replaced when start runs next, because start assigns the field
		// unconditionally.
		ffdcLogger = fLogger;
	}
}

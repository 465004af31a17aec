package com.ibm.vmcontrol.ui.activator;

import com.ibm.director.im.common.interfaces.service.ImageService;
import com.ibm.director.im.common.interfaces.service.RecoveryService;
import com.ibm.director.im.common.interfaces.service.SystemPoolService;
import com.ibm.director.im.common.interfaces.service.TpmfiMigrationService;
import com.ibm.director.im.common.interfaces.service.WorkloadService;
import com.ibm.director.services.storage.virtualization.StorageVirtualizerServices;
import com.ibm.director.vsm.services.IVirtualizationService;
import com.ibm.ensemble.local.data.DataObject;
import com.ibm.ensemble.local.members.EnsembleMemberController;
import com.ibm.ensemble.server.core.api.ServerEnsembleManager;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.usmi.services.group.IGroupService;
import com.ibm.usmi.services.localsystem.IComponentActivationService;
import com.ibm.usmi.services.localsystem.ILocalSystemService;
import com.ibm.usmi.services.manageableelement.IManageableElementService;
import com.ibm.usmi.services.scheduler.IJobService;
import com.ibm.usmi.services.security.IAuthorizationService;
import com.ibm.usmi.services.task.ITaskService;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Logger;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.osgi.util.tracker.ServiceTracker;

/**
 * The Activator controls the life cycle of the com.ibm.vmcontrol.ui plug-in (the web console and
 * the web services that share it) and gives its classes the host services they use.
 */
public class Activator implements BundleActivator {
    // The plug-in ID
    public static final String PLUGIN_ID = "com.ibm.vmcontrol.ui";

    private static final Logger logger = Logger.getLogger(PLUGIN_ID);

    /**
     * One tracker a service interface, opened on the first call of its getter and closed in stop.
     */
    private static final Map<String, ServiceTracker> trackers = new ConcurrentHashMap<String, ServiceTracker>();

    /**
     * Set in start and cleared in stop; the getters track services in it.
     */
    private static BundleContext bundleContext;

    public void start(BundleContext context) {
        bundleContext = context;
    }

    public void stop(BundleContext context) {
        for (ServiceTracker tracker : trackers.values()) {
            tracker.close();
        }
        trackers.clear();
        bundleContext = null;
    }

    /**
     * The service registered under the type's name, or null when none is (or the plug-in is not
     * started).
     */
    private static <T> T getService(Class<T> type) {
        BundleContext context = bundleContext;
        if (context == null) {
            return null;
        }
        ServiceTracker tracker = trackers.computeIfAbsent(type.getName(), name -> {
            ServiceTracker t = new ServiceTracker(context, name, null);
            t.open();
            return t;
        });
        return type.cast(tracker.getService());
    }

    public static Logger getLogger() {
        return logger;
    }

    public static ImageService getIMService() {
        return getService(ImageService.class);
    }

    public static SystemPoolService getSystemPoolService() {
        return getService(SystemPoolService.class);
    }

    public static WorkloadService getWorkloadService() {
        return getService(WorkloadService.class);
    }

    public static RecoveryService getRecoveryService() {
        return getService(RecoveryService.class);
    }

    public static TpmfiMigrationService getTpmfiMigService() {
        return getService(TpmfiMigrationService.class);
    }

    public static IManageableElementService getManageableElementService() {
        return getService(IManageableElementService.class);
    }

    public static IJobService getJobService() {
        return getService(IJobService.class);
    }

    public static ITaskService getTaskService() {
        return getService(ITaskService.class);
    }

    public static IGroupService getGroupService() {
        return getService(IGroupService.class);
    }

    public static IVirtualizationService getVirtualizationService() {
        return getService(IVirtualizationService.class);
    }

    public static ResourceCachingService getResourceCachingService() {
        return getService(ResourceCachingService.class);
    }

    public static StorageVirtualizerServices getStorageVirtualizerService() {
        return getService(StorageVirtualizerServices.class);
    }

    public static IAuthorizationService getAuthorizationService() {
        return getService(IAuthorizationService.class);
    }

    public static ILocalSystemService getLocalSystemService() {
        return getService(ILocalSystemService.class);
    }

    public static IComponentActivationService getComponentActivationService() {
        return getService(IComponentActivationService.class);
    }

    /**
     * The ensemble (system pool) manager of the server.
     */
    public static ServerEnsembleManager getServerEnsembleManager() {
        return getService(ServerEnsembleManager.class);
    }

    /**
     * The same ensemble manager, as the console's diagnostics call it.
     */
    public static ServerEnsembleManager getEMServerService() {
        return getServerEnsembleManager();
    }

    public static EnsembleMemberController getEnsembleMemberControllerService() {
        return getService(EnsembleMemberController.class);
    }

    /**
     * A new, empty data object that a caller fills with properties for the ensemble manager's
     * diagnostics.
     */
    public static DataObject getDataObject() {
        return new DataObject();
    }
}

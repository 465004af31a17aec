/*
 * Stand-in for the host program's services: the place where the launcher registers the
 * in-memory host-service stand-ins in the framework's service registry before the parts'
 * activators start. Each part issue adds the services its jobs call, one line each.
 */
package launcher;

import org.osgi.framework.BundleContext;

import com.ibm.ensemble.server.core.api.ServerEnsembleManager;
import com.ibm.director.systemz.zmgr.discovery.ZMgrDiscoveryBladeVirtServer;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.usmi.kernel.manageablecomponent.USMSManageableComponentService;
import com.ibm.usmi.services.manageableelement.IManageableElementService;
import com.ibm.usmi.client.remotesession.IRemoteSessionService;
import com.ibm.usmi.services.security.IAuthorizationService;

import com.ibm.director.services.storage.virtualization.StorageVirtualizerServices;
import com.ibm.director.vsm.services.IVirtualizationService;
import com.ibm.usmi.services.discovery.IExtendedDiscoveryService;
import com.ibm.usmi.services.discovery.integrator.IDiscoveryIntegratorService;
import com.ibm.usmi.services.scheduler.IJobService;
import com.ibm.usmi.services.task.ITaskService;

import launcher.host.Authorization;
import launcher.host.Discovery;
import launcher.host.DpsmSystems;
import launcher.host.Ensembles;
import launcher.host.Jobs;
import launcher.host.ResourceCache;
import launcher.host.StorageVirtualization;
import launcher.host.Virtualization;
import launcher.hmc.HmcModel;
import launcher.hmc.RemoteSessions;

final class HostServices {

    private HostServices() {
    }

    static void register(BundleContext context, Extensions extensions) throws Exception {
        ResourceCache cache = new ResourceCache();
        context.registerService(ResourceCachingService.class.getName(), cache, null);
        DpsmSystems.discover(cache);
        USMSManageableComponentService elements = new USMSManageableComponentService(cache);
        context.registerService(IManageableElementService.class.getName(), elements, null);
        context.registerService(IAuthorizationService.class.getName(), new Authorization(), null);
        Jobs jobs = new Jobs(cache);
        context.registerService(new String[] {ITaskService.class.getName(), IJobService.class.getName()}, jobs, null);
        Virtualization virtualization = new Virtualization(extensions::instances);
        context.registerService(IVirtualizationService.class.getName(), virtualization, null);
        context.registerService(ServerEnsembleManager.class.getName(), new Ensembles(virtualization), null);
        context.registerService(StorageVirtualizerServices.class.getName(),
                new StorageVirtualization(cache, elements, extensions::instances), null);
        context.registerService(new String[] {IExtendedDiscoveryService.class.getName(),
            IDiscoveryIntegratorService.class.getName()}, new Discovery(cache, extensions::instances), null);
        ZMgrDiscoveryBladeVirtServer.discoverEnsemble();
        context.registerService(IRemoteSessionService.class.getName(), new RemoteSessions(HmcModel.load()), null);
    }
}

/*
 * Stand-in for the host program's services: the place where the launcher registers the
 * in-memory host-service stand-ins in the framework's service registry before the parts'
 * activators start, one line for each service that the parts call.
 */
package launcher;

import org.osgi.framework.BundleContext;

import com.ibm.director.hw.power.vioscluster.services.ILogicalUnitService;
import com.ibm.ensemble.server.core.api.ServerEnsembleManager;
import com.ibm.ensemble.local.members.EnsembleMemberController;
import com.ibm.director.systemz.zmgr.discovery.ZMgrDiscoveryBladeVirtServer;
import com.ibm.director.vsm.services.logging.ILoggingController;
import com.ibm.director.vsm.services.logging.VSMLoggingController;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.usmi.kernel.group.GroupService;
import com.ibm.usmi.kernel.manageablecomponent.USMSManageableComponentService;
import com.ibm.usmi.services.group.IGroupService;
import com.ibm.usmi.services.manageableelement.IManageableElementService;
import com.ibm.usmi.client.remotesession.IRemoteSessionService;
import com.ibm.usmi.services.security.IAuthorizationService;

import com.ibm.director.services.storage.virtualization.StorageVirtualizerServices;
import com.ibm.sdnm.nvm.services.NetworkVirtualizationService;
import com.ibm.director.rm.services.farm.client.IFarmService;
import com.ibm.usmi.client.cas.ICasClient;
import com.ibm.director.vsm.services.IVirtualizationService;
import com.ibm.director.vsm.services.tasks.VSMCreateVirtualServer;
import com.ibm.director.vsm.services.tasks.VSMEditHost;
import com.ibm.director.vsm.services.tasks.VSMEditVirtualServer;
import com.ibm.sysmgmt.utils.ThreadContextService;
import com.ibm.sysmgt.powermgt.powerinterface.PowerMgmtServiceInterface;
import com.ibm.sysmgt.powermgt.powerservice.PowerMgmtService;
import com.ibm.usmi.kernel.status.USMSStatusService;
import com.ibm.usmi.services.dynamicproperty.IDynamicPropertyService;
import com.ibm.usmi.services.events.IEventLogService;
import com.ibm.usmi.services.events.IEventRouterService;
import com.ibm.usmi.services.localsystem.IComponentActivationService;
import com.ibm.usmi.services.localsystem.ILocalSystemService;
import com.ibm.usmi.services.metric.ILiveDataService;
import com.ibm.usmi.services.auditing.IAuditService;
import com.ibm.usmi.services.persistence.IPersistenceService;
import com.ibm.director.im.cr.RepositoryActivator;
import com.ibm.director.im.cr.common.CommonRepositoryService;
import com.ibm.director.im.common.interfaces.service.ImageService;
import com.ibm.director.im.common.interfaces.service.SystemPoolService;
import com.ibm.director.im.common.interfaces.service.TpmfiMigrationService;
import com.ibm.director.im.common.interfaces.service.WorkloadService;
import com.ibm.director.im.common.tasks.DeletePermanentlyNoninteractiveTask;
import com.ibm.director.im.common.tasks.CreateReposNoninteractiveTask;
import com.ibm.director.im.common.tasks.CaptureNoninteractiveTask;
import com.ibm.director.im.common.tasks.CreateSnapshotNoninteractiveTask;
import com.ibm.director.im.common.tasks.DeleteSnapshotNoninteractiveTask;
import com.ibm.director.im.common.tasks.RollbackSnapshotNoninteractiveTask;
import com.ibm.director.im.common.interfaces.service.RecoveryService;
import com.ibm.director.im.common.tasks.DeleteReposNoninteractiveTask;
import com.ibm.director.im.common.tasks.DeleteServerPoolNoninteractiveTask;
import com.ibm.director.im.common.tasks.DeleteVSNoninteractiveTask;
import com.ibm.director.im.common.tasks.DeleteWorkloadNoninteractiveTask;
import com.ibm.director.im.common.tasks.DeployExistingNoninteractiveTask;
import com.ibm.director.im.common.tasks.DeployNewNoninteractiveTask;
import com.ibm.director.im.common.tasks.ExportNoninteractiveTask;
import com.ibm.director.im.common.tasks.GroupAsWorkloadNoninteractiveTask;
import com.ibm.director.im.common.tasks.ImportNoninteractiveTask;
import com.ibm.director.im.common.tasks.RebaseNoninteractiveTask;
import com.ibm.director.im.common.tasks.StartWorkloadNoninteractiveTask;
import com.ibm.director.im.common.tasks.StopWorkloadNoninteractiveTask;
import com.ibm.director.im.common.tasks.SuspendWorkloadNoninteractiveTask;
import com.ibm.director.im.common.tasks.ResumeWorkloadNoninteractiveTask;
import com.ibm.director.im.common.tasks.TpmfiMigrationTask;
import com.ibm.usmi.services.status.IStatusService;
import com.ibm.usmi.services.discovery.IExtendedDiscoveryService;
import com.ibm.usmi.services.discovery.integrator.IDiscoveryIntegratorService;
import com.ibm.usmi.services.scheduler.IJobService;
import com.ibm.usmi.services.task.ITask;
import com.ibm.usmi.services.task.ITaskService;
import com.ibm.usmi.console.navigator.model.NavModelExtensionAdapter;
import com.ibm.usmi.console.summary.ISummaryCategory;
import com.ibm.usmi.console.summary.ISummaryComponent;
import com.ibm.usmi.console.summary.ISummaryTask;
import com.ibm.usmi.console.widgets.summary.component.UISummaryPage;
import com.ibm.usmi.console.navigator.model.ext.UsmiService;

import launcher.host.ActionTask;
import launcher.host.Audit;
import launcher.host.Authorization;
import launcher.host.CommonRepository;
import launcher.host.CreatePoolTask;
import launcher.host.DynamicProperties;
import launcher.host.Events;
import launcher.host.LiveData;
import launcher.host.LocalSystem;
import launcher.host.Persistence;
import launcher.host.Recovery;
import launcher.host.Images;
import launcher.host.Discovery;
import launcher.host.DpsmSystems;
import launcher.host.NetworkVirtualization;
import launcher.host.Ensembles;
import launcher.host.Jobs;
import launcher.host.ManageableEndpoint;
import launcher.host.Migration;
import launcher.host.Pools;
import launcher.host.RelocateTask;
import launcher.host.ResourceCache;
import launcher.host.San;
import launcher.host.StorageVirtualization;
import launcher.host.Virtualization;
import launcher.host.ViosClusters;
import launcher.host.Workloads;
import launcher.hmc.HmcModel;
import launcher.hmc.HmcServer;
import launcher.hmc.HmcSystems;
import launcher.hmc.RemoteSessions;

/**
 * Makes one ResourceCache shared by the services built below, registers each in-memory service in
 * the framework registry under its interface names, and registers the noninteractive and action
 * tasks on the one Jobs object, which serves both ITaskService and IJobService. Services that read
 * plugin.xml get suppliers such as extensions::instances, so the declared classes are made when a
 * service asks for them rather than here. DPSM systems are discovered into the cache as soon as it
 * exists. Once the services are registered, register discovers the zManager ensemble and the SAN,
 * and then, unless the HMC off property is exactly "false", the HMC systems, followed by SAN
 * repository control. console finds Jobs again through its ITaskService reference and casts it, so
 * register must already have run on the same context. console then registers the console tasks,
 * the navigation models, and the summary pages, with summary categories grouped by their pageID
 * attribute.
 */
final class HostServices {

    /** Extension points of the console's tasks and navigation models in plugin.xml. */
    static final String CONSOLE_TASKS = "com.ibm.usmi.services.task.task";
    static final String CONSOLE_NAV_MODELS = "com.ibm.usmi.console.navigator.model.navModelExtension";

    private HostServices() {
    }

    static void register(BundleContext context, Extensions extensions, HmcServer hmc) throws Exception {
        ResourceCache cache = new ResourceCache();
        context.registerService(ResourceCachingService.class.getName(), cache, null);
        DpsmSystems.discover(cache);
        USMSManageableComponentService elements = new USMSManageableComponentService(cache);
        ManageableEndpoint.queries = () -> extensions.instances(ManageableEndpoint.QUERY_POINT);
        context.registerService(IManageableElementService.class.getName(), elements, null);
        context.registerService(ILocalSystemService.class.getName(), new LocalSystem(cache, elements), null);
        context.registerService(IAuthorizationService.class.getName(), new Authorization(), null);
        context.registerService(IGroupService.class.getName(), GroupService.getInstance(), null);
        GroupService.getInstance().addExtensions(() -> extensions.instances("com.ibm.usmi.services.group.groupExtension"));
        Jobs jobs = new Jobs(cache);
        context.registerService(new String[] {ITaskService.class.getName(), IJobService.class.getName()}, jobs, null);
        Virtualization virtualization = new Virtualization(extensions::instances);
        context.registerService(IVirtualizationService.class.getName(), virtualization, null);
        Ensembles ensembles = new Ensembles(virtualization, cache);
        context.registerService(new String[] {ServerEnsembleManager.class.getName(),
            EnsembleMemberController.class.getName()}, ensembles, null);
        ensembles.runPlansWith(jobs);
        jobs.register(new RelocateTask(ensembles, extensions::instances));
        jobs.register(new CreatePoolTask(CreatePoolTask.TASK_ID, ensembles));
        jobs.register(new CreatePoolTask(CreatePoolTask.ADD_HOSTS, ensembles));
        Pools pools = new Pools(ensembles, virtualization, cache);
        context.registerService(SystemPoolService.class.getName(), pools, null);
        jobs.register(new DeleteServerPoolNoninteractiveTask(pools));
        PowerMgmtService power = new PowerMgmtService(virtualization);
        context.registerService(new String[] {PowerMgmtService.class.getName(), PowerMgmtServiceInterface.class.getName()},
                power, null);
        Workloads workloads = new Workloads(cache, power);
        context.registerService(WorkloadService.class.getName(), workloads, null);
        jobs.register(new StartWorkloadNoninteractiveTask(workloads));
        jobs.register(new StopWorkloadNoninteractiveTask(workloads));
        jobs.register(new SuspendWorkloadNoninteractiveTask(workloads));
        jobs.register(new GroupAsWorkloadNoninteractiveTask(workloads));
        jobs.register(new DeleteWorkloadNoninteractiveTask(workloads, virtualization));
        jobs.register(new ResumeWorkloadNoninteractiveTask(workloads));
        jobs.register(new DeleteVSNoninteractiveTask(virtualization));
        Migration migration = new Migration();
        context.registerService(TpmfiMigrationService.class.getName(), migration, null);
        jobs.register(new TpmfiMigrationTask(migration));
        San san = new San(cache, hmc == null ? null : hmc.model());
        context.registerService(StorageVirtualizerServices.class.getName(),
                new StorageVirtualization(cache, elements, extensions::instances, san), null);
        context.registerService(NetworkVirtualizationService.class.getName(), new NetworkVirtualization(cache), null);
        context.registerService(ILogicalUnitService.class.getName(), new ViosClusters(), null); // no VIOS cluster here
        context.registerService(IFarmService.class.getName(), new IFarmService() { }, null); // farms: FarmHelper
        context.registerService(ICasClient.class.getName(), new ICasClient() { // no common agent runs here
            public java.net.Socket getOSGiSocket(String host, int port, String service) throws java.io.IOException {
                throw new java.io.IOException("No common agent answers at " + host + ":" + port);
            }

            public Object getWebService(String accessInfo, Class<?> type) throws java.io.IOException {
                throw new java.io.IOException("No common agent answers at " + accessInfo);
            }
        }, null);
        context.registerService(new String[] {IEventRouterService.class.getName(), IEventLogService.class.getName()},
                new Events(), null);
        context.registerService(IComponentActivationService.class.getName(),
                (IComponentActivationService) java.util.ArrayList::new, null);
        context.registerService(IPersistenceService.class.getName(), new Persistence(), null);
        context.registerService(IAuditService.class.getName(), new Audit(), null);
        context.registerService(ILiveDataService.class.getName(), new LiveData(virtualization), null);
        context.registerService(IDynamicPropertyService.class.getName(), new DynamicProperties(), null);
        context.registerService(CommonRepositoryService.class.getName(), new CommonRepository(cache), null);
        new RepositoryActivator().start(context);
        Images images = new Images(context, cache);
        ensembles.toolsOf(images);
        com.ibm.director.im.revisioning.ImageLibraryExtender.images = images;
        context.registerService(ImageService.class.getName(), images, null);
        jobs.register(new DeployNewNoninteractiveTask(images));
        jobs.register(new DeployExistingNoninteractiveTask(images));
        jobs.register(new DeletePermanentlyNoninteractiveTask(images));
        jobs.register(new RebaseNoninteractiveTask(images));
        jobs.register(new CreateReposNoninteractiveTask(images));
        jobs.register(new CaptureNoninteractiveTask(images));
        Recovery recovery = new Recovery(cache);
        context.registerService(RecoveryService.class.getName(), recovery, null);
        jobs.register(new CreateSnapshotNoninteractiveTask(recovery));
        jobs.register(new DeleteSnapshotNoninteractiveTask(recovery));
        jobs.register(new RollbackSnapshotNoninteractiveTask(recovery));
        jobs.register(new DeleteReposNoninteractiveTask(images));
        jobs.register(new ExportNoninteractiveTask(images));
        jobs.register(new ImportNoninteractiveTask(images));
        context.registerService(new String[] {IStatusService.class.getName(), USMSStatusService.class.getName()},
                new USMSStatusService(() -> extensions.instances(USMSStatusService.PROBLEM_POINT)), null);
        jobs.register(new VSMEditHost(virtualization));
        jobs.register(new VSMEditVirtualServer(virtualization));
        jobs.register(new VSMCreateVirtualServer(virtualization));
        jobs.register(new com.ibm.usmi.console.common.TaskLaunchDialogTask(jobs));
        for (String action : new String[] {PowerMgmtService.POWER_ON, PowerMgmtService.POWER_OFF_NOW,
            PowerMgmtService.RESTART_NOW, "com.ibm.sysmgt.powermgt.powerservice.Suspend",
            "com.ibm.sysmgt.powermgt.powerservice.Resume"}) {
            jobs.register(new ActionTask(action, (target, ctx) -> {
                if (power.run(target.getObjectID(), action) != 0) {
                    throw new IllegalStateException(action + " failed on " + target.getObjectID());
                }
            }));
        }
        String all = "com.ibm.director.vsm.services.tasks.VSM";
        jobs.register(new ActionTask(all + "PowerOnAllVS", (t, ctx) -> virtualization.host(t.getObjectID())
                .powerOnAllVS(t.getObjectID(), ctx, ThreadContextService.getLocale())));
        jobs.register(new ActionTask(all + "ForcePowerOffAllVS", (t, ctx) -> virtualization.host(t.getObjectID())
                .powerOffAllVS(t.getObjectID(), ctx, ThreadContextService.getLocale())));
        jobs.register(new ActionTask(all + "SuspendAllVS", (t, ctx) -> virtualization.host(t.getObjectID())
                .suspendAllVS(t.getObjectID(), ctx, ThreadContextService.getLocale())));
        jobs.register(new ActionTask(all + "ResumeAllVS", (t, ctx) -> virtualization.host(t.getObjectID())
                .resumeAllVS(t.getObjectID(), ctx, ThreadContextService.getLocale())));
        Discovery discovery = new Discovery(cache, extensions::instances, san);
        context.registerService(IExtendedDiscoveryService.class.getName(), discovery, null);
        // a service of its own, as the host has it: trackers tell the two apart by their types
        context.registerService(IDiscoveryIntegratorService.class.getName(),
                (IDiscoveryIntegratorService) discovery::integrateData, null);
        ZMgrDiscoveryBladeVirtServer.discoverEnsemble();
        san.discover();
        for (org.w3c.dom.Element e : extensions.elements("com.ibm.director.vsm.services.logging.loggingController")) {
            Object controller = extensions.instance(e.getAttribute("class"));
            if (controller != null) {
                VSMLoggingController.getInstance().register(e.getAttribute("name"), (ILoggingController) controller);
            }
        }
        RemoteSessions sessions = new RemoteSessions(HmcModel.load());
        context.registerService(IRemoteSessionService.class.getName(), sessions, null);
        if (!"false".equals(System.getProperty(HmcServer.OFF_PROPERTY))) {
            HmcSystems.discover(cache, HmcModel.load(), sessions, discovery::integrateData);
            san.controlRepositories();
        }
    }

    /**
     * The web console's tasks and navigation models, and its handles on the host services; made
     * once the parts have started, as the tasks take their services when they are made.
     */
    static void console(BundleContext context, Extensions extensions) {
        UsmiService.bind(context);
        Jobs jobs = (Jobs) context.getService(context.getServiceReference(ITaskService.class.getName()));
        for (Object task : extensions.instances(CONSOLE_TASKS)) {
            jobs.register((ITask) task);
        }
        for (Object model : extensions.instances(CONSOLE_NAV_MODELS)) {
            NavModelExtensionAdapter.register((NavModelExtensionAdapter) model);
        }
        java.util.Map<String, java.util.List<ISummaryCategory>> categories = new java.util.HashMap<>();
        for (org.w3c.dom.Element category : extensions.elements("com.ibm.usmi.console.summary.summaryCategory")) {
            categories.computeIfAbsent(category.getAttribute("pageID"), p -> new java.util.ArrayList<>()).add((ISummaryCategory) extensions.instance(category.getAttribute("class")));
        }
        UISummaryPage.register(categories, extensions.instances("com.ibm.usmi.console.summary.summaryComponent").stream().map(ISummaryComponent.class::cast).toList(),
            extensions.instances("com.ibm.usmi.console.summary.summaryTask").stream().map(ISummaryTask.class::cast).toList());
    }
}

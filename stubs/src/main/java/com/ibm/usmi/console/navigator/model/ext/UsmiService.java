/*
 * Stand-in for the console framework's UsmiService (the host web console is not available here): the host services the console pages call, taken from the service registry when the console starts
 */
package com.ibm.usmi.console.navigator.model.ext;

import com.ibm.usmi.services.discovery.IExtendedDiscoveryService;
import com.ibm.usmi.services.dynamicproperty.IDynamicPropertyService;
import com.ibm.usmi.services.events.IEventLogService;
import com.ibm.usmi.services.group.IGroupService;
import com.ibm.usmi.services.manageableelement.IManageableElementService;
import com.ibm.usmi.services.metric.ILiveDataService;
import com.ibm.usmi.services.persistence.IPersistenceService;
import com.ibm.usmi.services.scheduler.IJobService;
import com.ibm.usmi.services.security.IAuthorizationService;
import com.ibm.usmi.services.status.IStatusService;
import com.ibm.usmi.services.task.ITaskService;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;

public final class UsmiService {

    public static ITaskService Task;
    public static IManageableElementService ManageableElement;
    public static IGroupService Group;
    public static IAuthorizationService Authorization;
    public static IPersistenceService Persistence;
    public static IStatusService Status;
    public static IExtendedDiscoveryService ExtendedDiscovery;
    public static IJobService Job;
    public static ILiveDataService LiveData;
    public static IDynamicPropertyService DynamicProperty;
    public static IEventLogService EventLog;

    private UsmiService() {
    }

    /** Takes each service from the registry (null when it is not registered). */
    public static void bind(BundleContext context) {
        Task = get(context, ITaskService.class);
        ManageableElement = get(context, IManageableElementService.class);
        Group = get(context, IGroupService.class);
        Authorization = get(context, IAuthorizationService.class);
        Persistence = get(context, IPersistenceService.class);
        Status = get(context, IStatusService.class);
        ExtendedDiscovery = get(context, IExtendedDiscoveryService.class);
        Job = get(context, IJobService.class);
        LiveData = get(context, ILiveDataService.class);
        DynamicProperty = get(context, IDynamicPropertyService.class);
        EventLog = get(context, IEventLogService.class);
    }

    private static <T> T get(BundleContext context, Class<T> type) {
        ServiceReference reference = context.getServiceReference(type.getName());
        return reference == null ? null : type.cast(context.getService(reference));
    }
}

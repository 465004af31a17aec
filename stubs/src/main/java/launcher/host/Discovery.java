/*
 * Stand-in for the host program's extended discovery and discovery integrator services: discovery
 * runs the modules the parts declare (point ...discovery.extendedDiscoveryModule) on the targets
 * their definitions take; integration runs the parts' handlers (point
 * ...discovery.integrator.integrationHandler) by priority around storing the data in the cache.
 */
package launcher.host;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;
import java.util.function.Function;

import com.ibm.sysmgmt.resource.caching.ResourceCachingException;
import com.ibm.sysmgmt.resource.collection.ResourceCollection;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionCriteria;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceList;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.usmi.services.discovery.DiscoveryModuleAttributes;
import com.ibm.usmi.services.discovery.ExtendedDiscoveryModuleAttributes;
import com.ibm.usmi.services.discovery.IExtendedDiscoveryModule;
import com.ibm.usmi.services.discovery.IExtendedDiscoveryService;
import com.ibm.usmi.services.discovery.IExtendedDiscoveryStatusListener;
import com.ibm.usmi.services.discovery.integrator.DiscoveryIntegratorException;
import com.ibm.usmi.services.discovery.integrator.IDiscoveryIntegratorHandler;
import com.ibm.usmi.services.discovery.integrator.IDiscoveryIntegratorService;
import com.ibm.usmi.services.manageableelement.IManageableElement;

public class Discovery implements IExtendedDiscoveryService, IDiscoveryIntegratorService {

    public static final String MODULE_POINT = "com.ibm.usmi.services.discovery.extendedDiscoveryModule";
    public static final String HANDLER_POINT = "com.ibm.usmi.services.discovery.integrator.integrationHandler";

    private final ResourceCache cache;
    private final Function<String, List<Object>> extensions;

    private final San san;

    public Discovery(ResourceCache cache, Function<String, List<Object>> extensions, San san) {
        this.cache = cache;
        this.extensions = extensions;
        this.san = san;
    }

    private boolean takes(IExtendedDiscoveryModule module, IManageableElement target) {
        ResourceInstance r = cache.byOid(target.getObjectID());
        ResourceCollectionCriteria c = module.getModuleDefinition() == null ? null
                : module.getModuleDefinition().getAgentCriteria();
        if (r == null || c == null || c.getResourceListCriteria().length == 0) {
            return r != null;
        }
        for (ResourceListCriteria l : c.getResourceListCriteria()) {
            if (l.matches(r, cache)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String discover(IManageableElement[] targets, ResourceCollectionCriteria criteria,
            IExtendedDiscoveryStatusListener listener) {
        return run(targets, null, listener);
    }

    @Override
    public String discover(IManageableElement[] targets, ExtendedDiscoveryModuleAttributes[] attributes,
            IExtendedDiscoveryStatusListener listener) {
        return run(targets, attributes, listener);
    }

    private String run(IManageableElement[] targets, ExtendedDiscoveryModuleAttributes[] attributes,
            IExtendedDiscoveryStatusListener listener) {
        String id = UUID.randomUUID().toString();
        for (Object o : extensions.apply(MODULE_POINT)) {
            if (!(o instanceof IExtendedDiscoveryModule)) {
                continue;
            }
            IExtendedDiscoveryModule m = (IExtendedDiscoveryModule) o;
            for (IManageableElement t : targets) {
                if (takes(m, t)) {
                    // each target's run has attributes of its own, a copy of the caller's (a run names its target in them)
                    ExtendedDiscoveryModuleAttributes own = new ExtendedDiscoveryModuleAttributes(
                            attributes == null || attributes.length == 0 ? id : attributes[0].getModuleId());
                    own.setProperties(attributes == null || attributes.length == 0 ? null : attributes[0].getProperties());
                    m.discover(t, own, listener);
                }
            }
        }
        return id;
    }

    @Override
    public void integrateData(DiscoveryModuleAttributes attributes, ResourceCollection updated)
            throws DiscoveryIntegratorException {
        ResourceCollection original = new ResourceCollection();
        for (ResourceList l : updated.getResourceLists()) {
            for (ResourceInstance r : l.getResources()) {
                ResourceInstance known = cache.resolve(r.getResourceReference());
                if (known != null) {
                    original.addResourceInstance(l.getResourceType(), known.copy());
                }
            }
        }
        List<IDiscoveryIntegratorHandler> handlers = new ArrayList<>();
        for (Object o : extensions.apply(HANDLER_POINT)) {
            if (o instanceof IDiscoveryIntegratorHandler && supports((IDiscoveryIntegratorHandler) o, updated)) {
                handlers.add((IDiscoveryIntegratorHandler) o);
            }
        }
        handlers.sort(Comparator.comparingInt(IDiscoveryIntegratorHandler::getPriority));
        for (IDiscoveryIntegratorHandler h : handlers) {
            h.processDiscoveredData(original, updated, attributes);
        }
        try {
            cache.updateResourceCollection(updated);
        } catch (ResourceCachingException e) {
            throw new DiscoveryIntegratorException(e.getMessage(), e);
        }
        san.link(updated);
        for (IDiscoveryIntegratorHandler h : handlers) {
            h.postProcessDiscoveredData(original, updated, attributes);
        }
    }

    private static boolean supports(IDiscoveryIntegratorHandler h, ResourceCollection c) {
        List<String> types = h.getSupportedResourceTypes();
        if (types == null || types.isEmpty()) {
            return true;
        }
        for (ResourceList l : c.getResourceLists()) {
            if (types.contains(l.getResourceType())) {
                return true;
            }
        }
        return false;
    }
}

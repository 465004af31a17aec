/*
 * Stand-in for the host program's virtualization service: routes each call to the platform
 * extension that the parts declare in plugin.xml (points ...vsm.services.virtualHost,
 * virtualServer and virtualUtilities) and that takes the target (isCompatibleTarget).
 */
package launcher.host;

import java.util.List;
import java.util.Locale;
import java.util.function.Function;

import com.ibm.director.vsm.common.VSMActivationContext;
import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.services.IVirtualizationService;
import com.ibm.director.vsm.services.extensions.IVirtualHost;
import com.ibm.director.vsm.services.extensions.IVirtualHostI;
import com.ibm.director.vsm.services.extensions.IVirtualServer;
import com.ibm.director.vsm.services.extensions.IVirtualUtilities;
import com.ibm.director.vsm.services.extensions.IVirtualUtilities2;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceList;
import com.ibm.sysmgt.vsm.common.core.VSMCapabilityException;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.task.IActivationContext;

public class Virtualization implements IVirtualizationService {

    public static final String HOST_POINT = "com.ibm.director.vsm.services.virtualHost";
    public static final String SERVER_POINT = "com.ibm.director.vsm.services.virtualServer";
    public static final String UTILITIES_POINT = "com.ibm.director.vsm.services.virtualUtilities";

    /** The extension instances of a point, made on first use. */
    private final Function<String, List<Object>> extensions;

    public Virtualization(Function<String, List<Object>> extensions) {
        this.extensions = extensions;
    }

    /** The virtual host extension that takes the host, or null. */
    public IVirtualHost host(long oid) {
        for (Object o : extensions.apply(HOST_POINT)) {
            if (o instanceof IVirtualHost && ((IVirtualHost) o).isCompatibleTarget(oid)) {
                return (IVirtualHost) o;
            }
        }
        return null;
    }

    private IVirtualServer server(long oid) {
        for (Object o : extensions.apply(SERVER_POINT)) {
            if (o instanceof IVirtualServer && ((IVirtualServer) o).isCompatibleTarget(oid)) {
                return (IVirtualServer) o;
            }
        }
        return null;
    }

    private IVirtualUtilities utilities(long oid, int commandID) throws VSMException {
        for (Object o : extensions.apply(UTILITIES_POINT)) {
            if (o instanceof IVirtualUtilities && ((IVirtualUtilities) o).isCompatibleTarget(oid, commandID)) {
                return (IVirtualUtilities) o;
            }
        }
        throw new VSMException("No virtualization extension takes command " + commandID + " on OID " + oid);
    }

    @Override
    public Capability getCapabilities(long oid, Capability capability, Locale locale, int timeout)
            throws VSMCapabilityException {
        IVirtualServer s = server(oid);
        if (s != null) {
            return s.getCapabilities(oid, capability, locale);
        }
        IVirtualHost h = host(oid);
        if (h != null) {
            return h.getCapabilities(oid, capability, locale);
        }
        throw new VSMCapabilityException("No virtualization extension takes OID " + oid);
    }

    @Override
    public void validate(long oid, Capability capability, Locale locale, int timeout) throws VSMException {
        IVirtualUtilities u = utilities(oid, capability.getId());
        if (u instanceof IVirtualUtilities2) {
            ((IVirtualUtilities2) u).validate(oid, capability, locale);
        }
    }

    @Override
    public ParameterList getExtendedProperties(long oid, ParameterList commonProperties, Locale locale, int timeout)
            throws VSMException {
        return utilities(oid, -1).getExtendedProperties(oid, commonProperties, locale);
    }

    @Override
    public long[] getChildren(long oid, String role, boolean deepSearch, Locale locale, int timeout)
            throws VSMException {
        return utilities(oid, -1).getChildren(oid, role, deepSearch, locale);
    }

    @Override
    public Property getMetricData(long oid, String metricName, int sampleType, boolean forceRefresh, Locale locale,
            int timeout) throws VSMException {
        return utilities(oid, -1).getMetricData(oid, metricName, sampleType, forceRefresh, locale);
    }

    @Override
    public List<Property> runCommand(int commandID, long oid, List<Property> params, IActivationContext context,
            Locale locale, int timeout) throws VSMException {
        return utilities(oid, commandID).runCommand(commandID, oid, params, context, locale);
    }

    @Override
    public long createVS(long hostOID, long templateOID, ResourceInstance systemSettings,
            ResourceList resourceAllocations, VSMActivationContext context, Locale locale, int timeout)
            throws VSMException {
        IVirtualHost h = host(hostOID);
        if (h == null) {
            throw new VSMException("No virtual host extension takes OID " + hostOID);
        }
        if (h instanceof IVirtualHostI) {
            return ((IVirtualHostI) h).createVS(hostOID, systemSettings, resourceAllocations, context, locale);
        }
        return h.createVS(hostOID, systemSettings, resourceAllocations, context == null ? null : context.getContext(),
                locale);
    }

    @Override
    public void modifyHost(long hostOID, ResourceInstance systemSettings, ResourceList resourceAllocations,
            IActivationContext context, Locale locale, int timeout) throws VSMException {
        IVirtualHost h = host(hostOID);
        if (h == null) {
            throw new VSMException("No virtual host extension takes OID " + hostOID);
        }
        h.modifyHost(hostOID, systemSettings, resourceAllocations, context, locale);
    }

    @Override
    public void modifyVS(long serverOID, ResourceInstance systemSettings, ResourceList resourceAllocations,
            IActivationContext context, Locale locale, int timeout) throws VSMException {
        IVirtualServer s = server(serverOID);
        if (s == null) {
            throw new VSMException("No virtual server extension takes OID " + serverOID);
        }
        s.modifyVS(serverOID, systemSettings, resourceAllocations, context, locale);
    }

    @Override
    public void removeVS(long contextOID, long serverOID, IActivationContext context, Locale locale, int timeout)
            throws VSMException {
        IVirtualServer s = server(serverOID);
        if (s == null) {
            throw new VSMException("No virtual server extension takes OID " + serverOID);
        }
        s.removeVS(contextOID, serverOID, context, locale);
    }
}

/*
 * Stand-in for the image manager's recovery service: a snapshot of a virtual server is a
 * "Snapshot" resource of the resource cache (its name, description and the server's OID as
 * "ServerOID") and a copy of the server's properties at that time, kept here; rolling the server
 * back sets those properties on it again. Snapshot names are unique per server.
 */
package launcher.host;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.ibm.director.im.common.IMEnvironment;
import com.ibm.director.im.common.customization.CustomizationCollection;
import com.ibm.director.im.common.exceptions.IllegalParameter;
import com.ibm.director.im.common.exceptions.SnapshotException;
import com.ibm.director.im.common.interfaces.service.RecoveryService;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;

public class Recovery implements RecoveryService {

    static final String TYPE = "Snapshot";

    private final ResourceCache cache;
    private final Map<Long, Property[]> states = new ConcurrentHashMap<>();

    public Recovery(ResourceCache cache) {
        this.cache = cache;
    }

    @Override
    public ResourceListCriteria getCreateSnapshotSourceCriteria(IMEnvironment env) {
        return new ResourceListCriteria("Server", null, "Virtual=true");
    }

    @Override
    public ResourceListCriteria getDeleteSnapshotCriteria(IMEnvironment env) {
        return new ResourceListCriteria(TYPE);
    }

    @Override
    public ResourceListCriteria getRollbackSnapshotTargetCriteria(IMEnvironment env) {
        StringBuilder filter = new StringBuilder("Virtual=true && (OID=-1");
        for (ResourceInstance snapshot : cache.getResources(TYPE)) {
            filter.append(" || OID=").append(snapshot.getProperty("ServerOID").getValue());
        }
        return new ResourceListCriteria("Server", null, filter.append(")").toString());
    }

    @Override
    public ResourceListCriteria getRollbackSnapshotCriteria(Long serverOid, IMEnvironment env) {
        return new ResourceListCriteria(TYPE, null, "ServerOID='" + serverOid + "'");
    }

    private ResourceInstance server(Long serverOid) throws IllegalParameter {
        ResourceInstance server = serverOid == null ? null : cache.byOid(serverOid);
        if (server == null || !getCreateSnapshotSourceCriteria(null).matches(server, cache)) {
            throw new IllegalParameter("No virtual server has the OID " + serverOid + ".");
        }
        return server;
    }

    private ResourceInstance snapshot(Long snapshotOid) throws SnapshotException {
        ResourceInstance snapshot = snapshotOid == null ? null : cache.byOid(snapshotOid);
        if (snapshot == null || !TYPE.equals(snapshot.getResourceType())) {
            throw new SnapshotException("No snapshot has the OID " + snapshotOid + ".");
        }
        return snapshot;
    }

    @Override
    public void validateCreateSnapshot(String name, String description, Long serverOid,
            CustomizationCollection customization, IMEnvironment env) throws IllegalParameter, SnapshotException {
        if (name == null || name.trim().isEmpty()) {
            throw new IllegalParameter("A snapshot needs a name.");
        }
        server(serverOid);
        for (ResourceInstance other : cache.getResources(getRollbackSnapshotCriteria(serverOid, env))) {
            if (name.trim().equals(other.getResourceName())) {
                throw new SnapshotException("The server already has a snapshot named " + name.trim() + ".");
            }
        }
    }

    @Override
    public Long createSnapshot(String name, String description, Long serverOid, CustomizationCollection customization,
            IMEnvironment env) throws IllegalParameter, SnapshotException {
        validateCreateSnapshot(name, description, serverOid, customization, env);
        ResourceInstance snapshot = new ResourceInstance(name.trim(), null, TYPE);
        try {
            snapshot.setProperty(new Property("DisplayName", name.trim()));
            snapshot.setProperty(new Property("Description", description == null ? "" : description));
            snapshot.setProperty(new Property("ServerOID", String.valueOf(serverOid)));
        } catch (ResourceCollectionException e) {
            throw new SnapshotException(e.getMessage());
        }
        long oid = cache.put(snapshot);
        states.put(oid, server(serverOid).copy().getProperties());
        return oid;
    }

    @Override
    public void deleteSnapshot(Long snapshotOid, IMEnvironment env) throws SnapshotException {
        cache.removeResource(snapshot(snapshotOid).getResourceReference());
        states.remove(snapshotOid);
    }

    @Override
    public CustomizationCollection getRollbackSnapshotCustomization(Long snapshotOid, Long serverOid,
            CustomizationCollection customization, IMEnvironment env) throws SnapshotException {
        if (!String.valueOf(serverOid).equals(snapshot(snapshotOid).getProperty("ServerOID").getValue())) {
            throw new SnapshotException("The snapshot " + snapshotOid + " is not one of the server " + serverOid + ".");
        }
        return customization != null ? customization : new CustomizationCollection();
    }

    @Override
    public void rollbackSnapshot(Long snapshotOid, Long serverOid, CustomizationCollection customization,
            IMEnvironment env) throws SnapshotException {
        getRollbackSnapshotCustomization(snapshotOid, serverOid, customization, env);
        ResourceInstance server = cache.byOid(serverOid);
        if (server == null) {
            throw new SnapshotException("No virtual server has the OID " + serverOid + ".");
        }
        ResourceInstance change = new ResourceInstance(server.getResourceName(), server.getResourceId(),
                server.getResourceType());
        change.setProperties(states.get(snapshotOid));
        change.setChangeOnly(true);
        cache.put(change);
    }
}

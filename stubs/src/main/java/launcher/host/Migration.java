/*
 * Stand-in for the image manager's migration service: the managed servers that can be migrated,
 * kept in memory; migrating one records the host it goes to (its "MigratedTo" property). The
 * targets are the servers that perform the host role.
 */
package launcher.host;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.ibm.director.im.common.IMEnvironment;
import com.ibm.director.im.common.customization.CustomizationCollection;
import com.ibm.director.im.common.exceptions.MigrationException;
import com.ibm.director.im.common.interfaces.service.TpmfiMigrationService;
import com.ibm.director.im.common.tpmfi.ManagedServer;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
import com.ibm.sysmgmt.resource.collection.ResourceFilter;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;

public class Migration implements TpmfiMigrationService {

    private final Map<String, ManagedServer> servers = new ConcurrentHashMap<>();
    private final Map<Long, ManagedServer> byId = new ConcurrentHashMap<>();

    /** Makes a managed server known. */
    public void add(ManagedServer server) {
        servers.put(server.getUUID(), server);
        byId.put(ManagedServer.uuidConvertToID(server.getUUID()), server);
    }

    @Override
    public ManagedServer getSourceServer(String serverName, String uuid, IMEnvironment env) {
        return servers.get(uuid);
    }

    @Override
    public ManagedServer[] getSourceServers(String serverName, IMEnvironment env) {
        return servers.values().toArray(new ManagedServer[0]);
    }

    @Override
    public ResourceListCriteria getTargetResourceListCriteria(IMEnvironment env) {
        return Workloads.related("Server", null, "performs", new ResourceFilter("SystemRole", null, "Name='HostPlatform'"),
                true);
    }

    @Override
    public CustomizationCollection getCustomization(String uuid, long hostOid, CustomizationCollection customization,
            IMEnvironment env) {
        if (!servers.containsKey(uuid)) {
            throw new IllegalArgumentException("No managed server " + uuid);
        }
        return customization;
    }

    @Override
    public CustomizationCollection getCustomization(Long sourceId, Long hostOid, CustomizationCollection customization,
            IMEnvironment env) throws MigrationException {
        validate(sourceId, hostOid, customization, env);
        return customization;
    }

    @Override
    public void validate(Long sourceId, Long hostOid, CustomizationCollection customization, IMEnvironment env)
            throws MigrationException {
        if (!byId.containsKey(sourceId)) {
            throw new MigrationException("No managed server " + sourceId);
        }
    }

    @Override
    public void migrate(Long serverId, Long hostOid, CustomizationCollection customization, IMEnvironment env) {
        ManagedServer server = byId.get(serverId);
        if (server == null) {
            throw new IllegalArgumentException("No managed server " + serverId);
        }
        try {
            List<Property> properties = server.getProperties();
            properties.add(new Property("MigratedTo", String.valueOf(hostOid)));
        } catch (ResourceCollectionException e) {
            throw new IllegalStateException(e);
        }
    }

    /** No TPMfOSD server stands behind the licence pages here: each page says so. */
    private static byte[] noServer(String page) {
        return ("<html><body>No TPMfOSD server answers for " + page + ".</body></html>")
                .getBytes(java.nio.charset.StandardCharsets.UTF_8);
    }

    @Override
    public void licUrlEvent(String eventName, java.util.HashMap<String, String> parameters) {
        java.util.logging.Logger.getLogger(Migration.class.getName()).info("TPMfOSD licence event " + eventName + " " + parameters);
    }

    @Override
    public byte[] getLicHtmlContent(javax.servlet.http.HttpServletRequest request, String page,
            java.util.HashMap<String, String> attributes) {
        return noServer(page);
    }

    @Override
    public byte[] postLicHtmlContent(javax.servlet.http.HttpServletRequest request, String remoteAddress, String page,
            java.util.HashMap<String, String> attributes, byte[] content, String contentType, String contentLength) {
        return noServer(page);
    }

    @Override
    public void outputLargeData(javax.servlet.http.HttpServletRequest request, String page,
            java.util.HashMap<String, String> attributes, java.io.OutputStream out) throws java.io.IOException {
        out.write(noServer(page));
    }

    @Override
    public byte[] getLicData(javax.servlet.http.HttpServletRequest request, String name) {
        return null;
    }

    private volatile com.ibm.director.im.common.tpmfi.TPMfIServer tpmfiServer;

    /** Any server can be set up as the TPMfI server; once one is, only it. */
    @Override
    public ResourceListCriteria getTpmfiServerCriteria(IMEnvironment env) {
        com.ibm.director.im.common.tpmfi.TPMfIServer server = tpmfiServer;
        return server == null ? new ResourceListCriteria("Server") : new ResourceListCriteria("Server", null, "OID=" + server.getOid());
    }

    @Override
    public boolean isTPMfICapable() {
        return tpmfiServer != null;
    }

    /** The managed servers known to the service. */
    @Override
    public ResourceListCriteria getSourceResourceListCriteria(com.ibm.director.im.common.IMConstants.MigratableType type,
            IMEnvironment env) {
        StringBuilder filter = new StringBuilder("OID=-1");
        for (Long id : byId.keySet()) {
            filter.append(" || OID=").append(id);
        }
        return new ResourceListCriteria(null, null, filter.toString());
    }

    @Override
    public com.ibm.director.im.common.tpmfi.TPMfIServer getTpmfiServer(IMEnvironment env) {
        return tpmfiServer;
    }

    @Override
    public void setupTpmfiServer(long oid, int httpPort, String password, IMEnvironment env)
            throws com.ibm.director.im.common.exceptions.TPMfIException {
        if (httpPort <= 0 || httpPort > 65535) {
            throw new com.ibm.director.im.common.exceptions.TPMfIException("Not a port: " + httpPort);
        }
        tpmfiServer = new com.ibm.director.im.common.tpmfi.TPMfIServer(oid, "TPMfI server " + oid, httpPort);
    }
}

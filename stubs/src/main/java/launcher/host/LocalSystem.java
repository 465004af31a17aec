/*
 * Stand-in for the host program's local system service (not available here): this machine as a
 * Server resource of the resource cache and the operating system that runs on it (OSType from the
 * JVM's system: 36 for Linux), on the launcher's address.
 */
package launcher.host;

import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.RelationshipInstance;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.usmi.kernel.manageablecomponent.USMSManageableComponentService;
import com.ibm.usmi.services.localsystem.ILocalSystemService;
import com.ibm.usmi.services.manageablecomponent.IManageableComponent;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;

import launcher.Launcher;

public class LocalSystem implements ILocalSystemService {

    private final USMSManageableComponentService elements;
    private final ResourceCache cache;
    private final ResourceInstance server;
    private final ResourceInstance os;

    public LocalSystem(ResourceCache cache, USMSManageableComponentService elements) throws Exception {
        this.elements = elements;
        this.cache = cache;
        String name = "management-server";
        server = new ResourceInstance(name, "local-server", "Server");
        server.setProperty(new Property("DisplayName", name));
        os = new ResourceInstance(name, "local-os", "OperatingSystem");
        os.setProperty(new Property("DisplayName", name));
        os.setProperty(new Property("OSType", System.getProperty("os.name").startsWith("Windows") ? 18
                : System.getProperty("os.name").startsWith("AIX") ? 9 : 36));
        os.setProperty(new Property("IPv4Address", new String[] {Launcher.ADDRESS}));
        cache.put(server);
        cache.put(os);
        RelationshipInstance runs = new RelationshipInstance(null, "runsOn");
        runs.setSourceReference(os.getResourceReference());
        runs.setTargetReference(server.getResourceReference());
        cache.addRelationship(runs);
    }

    @Override
    public IManageableEndpoint getLocalServerMEP() {
        return (IManageableEndpoint) elements.component(cache.resolve(server.getResourceReference())); // as stored, with its OID
    }

    @Override
    public IManageableComponent getEndpoint() {
        return elements.component(os);
    }

    @Override
    public String getPrimaryIPAddress() {
        return Launcher.ADDRESS;
    }
}

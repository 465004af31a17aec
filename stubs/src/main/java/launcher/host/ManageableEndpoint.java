/*
 * Stand-in for the host program's manageable endpoint: a system (server, operating system,
 * management console) backed by a resource of the resource cache. A query runs the endpoint query
 * extensions that the parts register; a lite query (type 2) first asks the platform for the
 * system's partitions.
 */
package launcher.host;

import java.util.List;
import java.util.function.Supplier;

import com.ibm.sysmgmt.resource.collection.ResourceCollectionStatus;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.usmi.kernel.manageablecomponent.DefaultManageableComponent;
import com.ibm.usmi.kernel.manageablecomponent.USMSManageableComponentService;
import com.ibm.usmi.services.discovery.IExtendedDiscoveryStatusListener;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpointQuery;

public class ManageableEndpoint extends DefaultManageableComponent implements IManageableEndpoint {

    /** The plugin.xml point of the parts' endpoint queries. */
    public static final String QUERY_POINT = "com.ibm.usmi.services.manageableendpoint.query";
    /** The parts' endpoint query extensions, made on first use (set by the launcher). */
    public static volatile Supplier<List<Object>> queries = List::of;
    /** The platform's discovery of a system's new partitions (set by the platform's discovery). */
    public static volatile java.util.function.Consumer<ResourceInstance> partitions = r -> { };

    public ManageableEndpoint(USMSManageableComponentService service, ResourceInstance resource) {
        super(service, resource);
    }

    @Override
    public void query(int queryType, String requestId, IExtendedDiscoveryStatusListener listener) {
        if (queryType == 2) {
            partitions.accept(getResourceInstance());
        }
        boolean asked = false;
        for (Object q : queries.get()) {
            if (q instanceof IManageableEndpointQuery) {
                ((IManageableEndpointQuery) q).mepQuery(getObjectID(), listener);
                asked = true;
            }
        }
        if (!asked) {
            listener.discoveryComplete(requestId, new ResourceCollectionStatus(5, 100, new java.util.Date()));
        }
    }
}

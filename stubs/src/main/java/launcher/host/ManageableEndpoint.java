/*
 * Stand-in for the host program's manageable endpoint: a system (server, operating system,
 * management console) backed by a resource of the resource cache. A query runs the endpoint query
 * extensions that the parts register.
 */
package launcher.host;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import com.ibm.sysmgmt.resource.collection.ResourceCollectionStatus;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.usmi.kernel.manageablecomponent.DefaultManageableComponent;
import com.ibm.usmi.kernel.manageablecomponent.USMSManageableComponentService;
import com.ibm.usmi.services.discovery.IExtendedDiscoveryStatusListener;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpointQuery;

public class ManageableEndpoint extends DefaultManageableComponent implements IManageableEndpoint {

    /** The endpoint query extensions of the parts. */
    public static final List<IManageableEndpointQuery> QUERIES = new CopyOnWriteArrayList<>();

    public ManageableEndpoint(USMSManageableComponentService service, ResourceInstance resource) {
        super(service, resource);
    }

    @Override
    public void query(int queryType, String requestId, IExtendedDiscoveryStatusListener listener) {
        if (QUERIES.isEmpty()) {
            listener.discoveryComplete(requestId, new ResourceCollectionStatus(5, 100, new java.util.Date()));
        }
        for (IManageableEndpointQuery q : QUERIES) {
            q.mepQuery(getObjectID(), listener);
        }
    }
}

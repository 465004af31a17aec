/*
 * Stand-in for the host's ensemble task that adds hosts to a system pool: packParms gives the
 * properties that its activation carries (launcher.host.CreatePoolTask runs it).
 */
package com.ibm.ensemble.server.core.dependency.task;

import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class AddHostsNoninteractiveTask {

    public static final String TASK_ID = "com.ibm.ensemble.server.core.dependency.task.AddHostsTask";

    private AddHostsNoninteractiveTask() {
    }

    public static List<Property> packParms(long ensembleOid, List<Long> hostOids, boolean relocateAfterAdd)
            throws IOException, ResourceCollectionException {
        List<Property> properties = new ArrayList<Property>();
        properties.add(new Property("ensembleOID", ensembleOid));
        properties.add(new Property("hostOIDs", new ArrayList<Long>(hostOids)));
        properties.add(new Property("relocate", relocateAfterAdd));
        return properties;
    }
}

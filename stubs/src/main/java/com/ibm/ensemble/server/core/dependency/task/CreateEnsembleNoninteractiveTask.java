/*
 * Stand-in for the host's ensemble task that creates a system pool: packParms gives the
 * properties that its activation carries (launcher.host.CreatePoolTask runs it).
 */
package com.ibm.ensemble.server.core.dependency.task;

import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class CreateEnsembleNoninteractiveTask {

    public static final String TASK_ID = "com.ibm.ensemble.server.core.dependency.task.CreateEnsembleTask";

    private CreateEnsembleNoninteractiveTask() {
    }

    public static List<Property> packParms(String name, String description, Long initialHostOid, List<Long> additionalHostOids,
            Long storageOid, boolean liveRelocation, boolean automaticOptimization, Integer optimizationIntervalMS,
            Long networkSystemPoolOid, String fileSystemPath) throws IOException, ResourceCollectionException {
        List<Property> properties = new ArrayList<Property>();
        properties.add(new Property("name", name));
        properties.add(new Property("description", description));
        properties.add(new Property("initialHostOID", initialHostOid));
        properties.add(new Property("hostOIDs", additionalHostOids == null ? new ArrayList<Long>() : new ArrayList<Long>(additionalHostOids)));
        properties.add(new Property("storageOID", storageOid));
        properties.add(new Property("liveRelocation", liveRelocation));
        properties.add(new Property("automaticOptimization", automaticOptimization));
        properties.add(new Property("optimizationInterval", optimizationIntervalMS));
        properties.add(new Property("networkSystemPoolOID", networkSystemPoolOid));
        properties.add(new Property("fileSystemPath", fileSystemPath));
        return properties;
    }
}

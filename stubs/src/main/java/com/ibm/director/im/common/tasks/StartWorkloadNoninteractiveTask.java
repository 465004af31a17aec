/*
 * Stand-in for the image manager's StartWorkloadNoninteractiveTask (host program, not available here): the task that
 * starts workloads; packParms gives the properties that its activation carries.
 */
package com.ibm.director.im.common.tasks;

import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;

import java.io.IOException;
import java.util.Arrays;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class StartWorkloadNoninteractiveTask {

    public static List<Property> packParms(Long[] workloadOIDs, Locale locale)
            throws IOException, ResourceCollectionException {
        List<Property> properties = new ArrayList<Property>();
        properties.add(new Property("workloadOIDs", Arrays.asList(workloadOIDs)));
        properties.add(new Property("Locale", locale));
        return properties;
    }
}

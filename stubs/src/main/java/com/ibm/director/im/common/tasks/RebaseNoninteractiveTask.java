/*
 * Stand-in for the image manager's RebaseNoninteractiveTask (host program, not available here): the task that
 * rebases virtual servers on a version of a virtual appliance; packParms gives the properties that its activation carries.
 */
package com.ibm.director.im.common.tasks;

import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class RebaseNoninteractiveTask {

    public static List<Property> packParms(Long virtualApplianceOID, List<Long> serverOIDs, Locale locale)
            throws IOException, ResourceCollectionException {
        List<Property> properties = new ArrayList<Property>();
        properties.add(new Property("virtualApplianceOID", virtualApplianceOID));
        properties.add(new Property("serverOIDs", serverOIDs));
        properties.add(new Property("Locale", locale));
        return properties;
    }
}

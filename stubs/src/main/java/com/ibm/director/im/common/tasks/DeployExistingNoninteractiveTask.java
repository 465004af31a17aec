/*
 * Stand-in for the image manager's DeployExistingNoninteractiveTask (host program, not available here): the task that
 * deploys a virtual appliance onto existing virtual servers; packParms gives the properties that its activation carries.
 */
package com.ibm.director.im.common.tasks;

import com.ibm.director.im.common.customization.CustomizationCollection;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DeployExistingNoninteractiveTask {

    public static List<Property> packParms(Long virtualApplianceOID, List<Long> serverOIDs, CustomizationCollection customization, Locale locale)
            throws IOException, ResourceCollectionException {
        List<Property> properties = new ArrayList<Property>();
        properties.add(new Property("virtualApplianceOID", virtualApplianceOID));
        properties.add(new Property("serverOIDs", serverOIDs));
        properties.add(new Property("customization", customization));
        properties.add(new Property("Locale", locale));
        return properties;
    }
}

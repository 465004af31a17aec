/*
 * Stand-in for the image manager's DeletePermanentlyNoninteractiveTask (host program, not available here): the task that
 * deletes a virtual appliance permanently; packParms gives the properties that its activation carries.
 */
package com.ibm.director.im.common.tasks;

import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DeletePermanentlyNoninteractiveTask {

    public static List<Property> packParms(Long virtualApplianceOID, Locale locale)
            throws IOException, ResourceCollectionException {
        List<Property> properties = new ArrayList<Property>();
        properties.add(new Property("virtualApplianceOID", virtualApplianceOID));
        properties.add(new Property("Locale", locale));
        return properties;
    }
}

/*
 * Stand-in for the image manager's DeleteVSNoninteractiveTask (host program, not available here): the task that
 * deletes a virtual server, and its storage when asked; packParms gives the properties that its activation carries.
 */
package com.ibm.director.im.common.tasks;

import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DeleteVSNoninteractiveTask {

    public static List<Property> packParms(long serverOID, boolean deleteStorage, Locale locale)
            throws IOException, ResourceCollectionException {
        List<Property> properties = new ArrayList<Property>();
        properties.add(new Property("serverOID", serverOID));
        properties.add(new Property("deleteStorage", deleteStorage));
        properties.add(new Property("Locale", locale));
        return properties;
    }
}

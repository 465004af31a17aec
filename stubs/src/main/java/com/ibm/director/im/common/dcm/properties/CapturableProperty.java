/*
 * Stand-in for the image manager's CapturableProperty (host program, not available here): the
 * workload property "Capturable", whether its servers can be captured.
 */
package com.ibm.director.im.common.dcm.properties;

import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;

public class CapturableProperty extends Property {

    public CapturableProperty(Boolean capturable) throws ResourceCollectionException {
        super("Capturable", capturable);
    }
}

/*
 * Stand-in for the image manager's HighlyAvailableProperty (host program, not available here): the
 * workload property "HighlyAvailable", whether its servers are kept available (resilience policy)
 * within the system pool given with it.
 */
package com.ibm.director.im.common.dcm.properties;

import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
import com.ibm.usmi.services.manageableelement.IManageableElement;

public class HighlyAvailableProperty extends Property {

    public HighlyAvailableProperty(Boolean highlyAvailable) throws ResourceCollectionException {
        super("HighlyAvailable", highlyAvailable);
    }

    /** The stand-in keeps no resilience policy, so the pool is not recorded. */
    public HighlyAvailableProperty(Boolean highlyAvailable, IManageableElement systemPool)
            throws ResourceCollectionException {
        this(highlyAvailable);
    }
}

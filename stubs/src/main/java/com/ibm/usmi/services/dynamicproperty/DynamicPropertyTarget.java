/*
 * Stand-in for the host program's com.ibm.usmi.services.dynamicproperty.DynamicPropertyTarget (not
 * available here): an element and the dynamic property wanted of it.
 */
package com.ibm.usmi.services.dynamicproperty;

import com.ibm.usmi.services.manageableelement.IManageableElement;

public class DynamicPropertyTarget {

    private final IManageableElement element;
    private final String propertyId;

    public DynamicPropertyTarget(IManageableElement element, String propertyId) {
        this.element = element;
        this.propertyId = propertyId;
    }

    public IManageableElement getElement() {
        return element;
    }

    public String getPropertyId() {
        return propertyId;
    }
}

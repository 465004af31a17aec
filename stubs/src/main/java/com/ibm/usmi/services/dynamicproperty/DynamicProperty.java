/*
 * Stand-in for the host program's com.ibm.usmi.services.dynamicproperty.DynamicProperty (not available
 * here): a computed property of an element, with its state and hover text.
 */
package com.ibm.usmi.services.dynamicproperty;

import com.ibm.sysmgmt.resource.collection.Property;

public class DynamicProperty {

    private final DynamicPropertyTarget target;
    private final Property property;
    private final int state;
    private final String mouseOverText;

    public DynamicProperty(DynamicPropertyTarget target, Property property, int state, String mouseOverText) {
        this.target = target;
        this.property = property;
        this.state = state;
        this.mouseOverText = mouseOverText;
    }

    public Property getProperty() {
        return property;
    }

    public int getState() {
        return state;
    }

    public String getMouseOverText() {
        return mouseOverText;
    }
}

/*
 * Stand-in for the console framework's UsmiDynamicProperty (the host web console is not available here): a table cell whose value the dynamic property service computes
 */
package com.ibm.usmi.console.navigator.model.ext;

import com.ibm.usmi.services.dynamicproperty.DynamicProperty;

public class UsmiDynamicProperty extends UsmiProperty {

    /** A cell of the computed property, in its state. */
    public UsmiDynamicProperty(DynamicProperty property) {
        super(property.getProperty(), 0);
        setValueState(property.getState());
    }
}

/*
 * Stand-in for the console framework's UsmiDynamicProperty (the host web console is not available here): a table cell whose value the dynamic property service computes
 */
package com.ibm.usmi.console.navigator.model.ext;

import com.ibm.sysmgmt.resource.collection.Property;

public class UsmiDynamicProperty extends UsmiProperty {

    public UsmiDynamicProperty(Property property) {
        super(property, 0);
    }
}

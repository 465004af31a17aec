/*
 * Stand-in for the console framework's UsmiDynamicPropertyColumnDescriptor (the host web console is not available here): a column of a dynamic property
 */
package com.ibm.usmi.console.navigator.model.ext;

import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.usmi.console.navigator.model.NavAbstractTableColumnDescriptor;

public class UsmiDynamicPropertyColumnDescriptor extends NavAbstractTableColumnDescriptor {

    private final String label;

    public UsmiDynamicPropertyColumnDescriptor(Property property) {
        super(property == null ? "" : property.getName(), 0);
        label = property == null ? "" : property.getDisplayName();
    }

    public String getLabel() {
        return label == null ? getId() : label;
    }
}

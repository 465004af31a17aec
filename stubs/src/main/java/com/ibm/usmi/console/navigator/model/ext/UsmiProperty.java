/*
 * Stand-in for the console framework's UsmiProperty (the host web console is not available here): a table cell made from a resource property
 */
package com.ibm.usmi.console.navigator.model.ext;

import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.usmi.console.navigator.model.NavAbstractProperty;

public class UsmiProperty extends NavAbstractProperty {

    private final Property property;

    public UsmiProperty(Property property, int valueType) {
        super(property.getName(), property.getValueObject(), valueType);
        this.property = property;
    }

    public Property getResourceProperty() {
        return property;
    }

    @Override
    public String getLabel() {
        return property.getDisplayName() == null ? property.getName() : property.getDisplayName();
    }

    @Override
    public String getDisplayValue() {
        return hasDisplayValue() ? super.getDisplayValue() : property.getDisplayValue();
    }
}

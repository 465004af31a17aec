/*
 * Stand-in for the host program's com.ibm.director.vsm.common.capabilities.Parameter (not available
 * here): one field of a capability (a wizard page's input), with its id, labels, visibility, the
 * resource property it edits and its validation flag. Subclasses hold the typed value.
 */
package com.ibm.director.vsm.common.capabilities;

import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;

public class Parameter implements java.io.Serializable, Cloneable {

    /** How a parameter shows on a page. */
    public enum Visible { ACTIVE, INACTIVE, HIDDEN, CONSTANT, NOT_SUPPORTED, LINK }

    private int id;
    private String label;
    private String description;
    private String icon;
    /** Not supported until the adapter that fills the parameter in says otherwise. */
    private Visible visibility = Visible.NOT_SUPPORTED;
    private Property property;
    private String propertyName;
    private int propertyType;
    private String resourceId;
    private String resourceInstanceName;
    private String resourceInstanceType;
    private boolean validationRequired;
    /** The property last made from the value, and that value. */
    private Property made;
    private Object madeFrom;

    public Parameter() {
    }

    public Parameter(int id, String label, String description) {
        this.id = id;
        this.label = label;
        this.description = description;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public Visible getVisibility() {
        return visibility;
    }

    public void setVisibility(Visible visibility) {
        this.visibility = visibility;
    }

    /** The parameter's property, else its value (if any) as a property of the parameter's property name (or id), kept while the value stays. */
    public Property getProperty() {
        if (property != null) {
            return property;
        }
        String name = propertyName != null ? propertyName : String.valueOf(id);
        Object value = value();
        // the property made from the value it holds still, with what a caller set on it
        if (made != null && name.equals(made.getName()) && java.util.Objects.equals(value, madeFrom)) {
            return made;
        }
        madeFrom = value;
        // a whole number (a chosen option's id too) as the property type has it: 6 a short, 7 and 10 an int
        boolean whole = propertyType == 6 || propertyType == 7 || propertyType == 10;
        if (whole && value instanceof String[] && ((String[]) value).length == 1
                && ((String[]) value)[0].matches("-?\\d+")) {
            value = Long.valueOf(((String[]) value)[0]);
        }
        if (whole && value instanceof Long) {
            value = propertyType == 6 ? (Object) ((Long) value).shortValue() : (Object) ((Long) value).intValue();
        }
        try {
            return made = value != null ? new Property(name, value, propertyType) : new Property(name, propertyType);
        } catch (ResourceCollectionException e) {
            return null;
        }
    }

    /** The text that a caller set on the property made from the value (as the REST API sets a table's cell), else null. */
    protected String setThroughProperty() {
        return made != null && madeFrom != null && !String.valueOf(madeFrom).equals(made.getValue()) ? made.getValue() : null;
    }

    /** Whether a property was set. */
    protected boolean hasProperty() {
        return property != null;
    }

    /** The value the subclass holds, or null. */
    protected Object value() {
        return null;
    }

    public void setProperty(Property property) {
        this.property = property;
        if (property != null && propertyName == null) {
            propertyName = property.getName();
        }
    }

    public String getPropertyName() {
        return propertyName;
    }

    public void setPropertyName(String propertyName) {
        this.propertyName = propertyName;
    }

    public int getPropertyType() {
        return propertyType;
    }

    public void setPropertyType(int propertyType) {
        this.propertyType = propertyType;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getResourceInstanceName() {
        return resourceInstanceName;
    }

    public void setResourceInstanceName(String name) {
        resourceInstanceName = name;
    }

    public String getResourceInstanceType() {
        return resourceInstanceType;
    }

    public void setResourceInstanceType(String type) {
        resourceInstanceType = type;
    }

    public boolean isValidationRequired() {
        return validationRequired;
    }

    public void setValidationRequired(boolean required) {
        validationRequired = required;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + id + "," + label + "]";
    }

    /** A shallow copy of the parameter. */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}

/*
 * Stand-in for the OVF toolkit's OVFProductProperty (not available here): one property of a product
 * section of an OVF descriptor, with the section's class and instance, its category and whether
 * the user may set it.
 */
package com.ibm.director.adt.ovf.data;

import org.dmtf.schemas.ovf.envelope.PropertyType;

public class OVFProductProperty {

    private final String ovfClass;
    private final String instance;
    private final String key;
    private String value;
    private final String type;
    private final String description;
    private final String ovfCategory;
    private final boolean userConfigurable;
    private PropertyType ovfProperty;

    public OVFProductProperty(String ovfClass, String instance, String key, String value, String type,
            String description, String ovfCategory, boolean userConfigurable) {
        this.ovfClass = ovfClass == null ? "" : ovfClass;
        this.instance = instance == null ? "" : instance;
        this.key = key;
        this.value = value;
        this.type = type;
        this.description = description;
        this.ovfCategory = ovfCategory == null ? "" : ovfCategory;
        this.userConfigurable = userConfigurable;
    }

    /** A property read from the descriptor's element, which setValue writes back. */
    public OVFProductProperty(String ovfClass, String instance, String key, String value, String type,
            String description, String ovfCategory, boolean userConfigurable, PropertyType ovfProperty) {
        this(ovfClass, instance, key, value, type, description, ovfCategory, userConfigurable);
        this.ovfProperty = ovfProperty;
    }

    public PropertyType getOvfProperty() {
        return ovfProperty;
    }

    public void setValue(String value) {
        this.value = value;
        if (ovfProperty != null) {
            ovfProperty.setValue1(value);
        }
    }

    public boolean isPassword() {
        return ovfProperty != null && ovfProperty.isPassword();
    }

    /** The fully qualified key: class, key and instance joined by dots, the empty ones left out. */
    public String getVIMKey() {
        return (ovfClass.isEmpty() ? "" : ovfClass + ".") + key + (instance.isEmpty() ? "" : "." + instance);
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public String getType() {
        return type;
    }

    public String getDescription() {
        return description;
    }

    public String getOvfCategory() {
        return ovfCategory;
    }

    public String getOvfClass() {
        return ovfClass;
    }

    public boolean isUserConfigurable() {
        return userConfigurable;
    }
}

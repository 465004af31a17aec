/*
 * Stand-in for the OVF toolkit's OVFProductSection (not available here): the properties of one
 * product section of an OVF descriptor, by category in the order they appear.
 */
package com.ibm.director.adt.ovf.data;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class OVFProductSection {

    private final String ovfClass;
    private final String instance;
    private final LinkedHashMap<String, List<OVFProductProperty>> properties = new LinkedHashMap<>();

    public OVFProductSection(String ovfClass, String instance) {
        this.ovfClass = ovfClass;
        this.instance = instance;
    }

    public String getOvfClass() {
        return ovfClass;
    }

    public String getInstance() {
        return instance;
    }

    public void addProperty(OVFProductProperty property) {
        properties.computeIfAbsent(property.getOvfCategory(), k -> new ArrayList<>()).add(property);
    }

    /** The properties by category ("" for those before any category). */
    public LinkedHashMap<String, List<OVFProductProperty>> getProperties() {
        return properties;
    }
}

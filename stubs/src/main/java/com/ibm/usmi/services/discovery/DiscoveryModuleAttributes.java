/*
 * Stand-in for the host program's com.ibm.usmi.services.discovery.DiscoveryModuleAttributes (not
 * available here): the settings a discovery run carries, as named properties.
 */
package com.ibm.usmi.services.discovery;

import java.util.LinkedHashMap;
import java.util.Map;

import com.ibm.sysmgmt.resource.collection.Property;

public class DiscoveryModuleAttributes {

    private final String moduleId;
    private final Map<String, Property> properties = new LinkedHashMap<>();

    public DiscoveryModuleAttributes(String moduleId) {
        this.moduleId = moduleId;
    }

    public String getModuleId() {
        return moduleId;
    }

    public Property getProperty(String name) {
        return properties.get(name);
    }

    public Property[] getProperties() {
        return properties.values().toArray(new Property[0]);
    }

    public void addProperty(Property property) {
        properties.put(property.getName(), property);
    }

    public void setProperties(Property[] props) {
        properties.clear();
        if (props != null) {
            for (Property p : props) {
                addProperty(p);
            }
        }
    }
}

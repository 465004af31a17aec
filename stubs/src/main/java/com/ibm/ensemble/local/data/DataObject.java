/*
 * Stand-in for the host's ensemble data object: named properties that a caller gathers for the
 * ensemble manager's diagnostics.
 */
package com.ibm.ensemble.local.data;

import java.util.LinkedHashMap;
import java.util.Map;

public class DataObject {

    private final Map<String, Object> properties = new LinkedHashMap<String, Object>();

    public void setProperty(String name, Object value) {
        properties.put(name, value);
    }

    public Map<String, Object> getProperties() {
        return properties;
    }

    @Override
    public String toString() {
        return properties.toString();
    }
}

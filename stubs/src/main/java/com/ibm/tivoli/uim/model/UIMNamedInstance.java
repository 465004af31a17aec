/*
 * Stand-in for the host program's com.ibm.tivoli.uim.model.UIMNamedInstance (not available here): an instance of the
 * discovery model, with its path and properties; unchangeable (UIMMutableNamedInstance builds it).
 */
package com.ibm.tivoli.uim.model;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class UIMNamedInstance {

    private final UIMClass uimClass;
    private final UIMInstancePath path;
    private final Map<String, Object> properties;

    public UIMNamedInstance(UIMClass uimClass, UIMInstancePath path, Map<String, Object> properties) {
        this.uimClass = uimClass;
        this.path = path;
        this.properties = Collections.unmodifiableMap(new LinkedHashMap<>(properties));
    }

    public UIMInstancePath getInstancePath() {
        return path;
    }

    /** The same as the instance path. */
    public UIMInstancePath getObjectPath() {
        return path;
    }

    /** The property, or null when the instance has none of the name. */
    public UIMProperty getProperty(String name) {
        return properties.containsKey(name) ? new UIMProperty(properties.get(name)) : null;
    }

    public Map<String, Object> getProperties() {
        return properties;
    }

    @Override
    public String toString() {
        return path + " " + properties;
    }
}

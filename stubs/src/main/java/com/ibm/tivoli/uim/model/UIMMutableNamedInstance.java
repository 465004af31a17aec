/*
 * Stand-in for the host program's com.ibm.tivoli.uim.model.UIMMutableNamedInstance (not available here): an instance
 * being built: its properties and key bindings, turned into a UIMNamedInstance at the end.
 */
package com.ibm.tivoli.uim.model;

import java.util.LinkedHashMap;
import java.util.Map;

public class UIMMutableNamedInstance {

    private final UIMClass uimClass;
    private final Map<String, Object> properties = new LinkedHashMap<>();
    private final Map<String, Object> keys = new LinkedHashMap<>();

    public UIMMutableNamedInstance(UIMClass uimClass) {
        this.uimClass = uimClass;
    }

    public void setPropertyValue(String name, Object value) {
        properties.put(name, value);
    }

    public void removePropertyValue(String name) {
        properties.remove(name);
    }

    public void setKeyBinding(String name, Object value) {
        keys.put(name, value);
    }

    public UIMInstancePath getInstancePath() {
        return new UIMInstancePath(uimClass.getClassPath(), keys);
    }

    public UIMNamedInstance toUIMNamedInstance() {
        return new UIMNamedInstance(uimClass, getInstancePath(), properties);
    }
}

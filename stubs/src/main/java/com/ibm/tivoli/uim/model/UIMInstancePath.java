/*
 * Stand-in for the host program's com.ibm.tivoli.uim.model.UIMInstancePath (not available here): the path of an
 * instance: its class path and key bindings, written "namespace:Class.key=\"value\",...".
 */
package com.ibm.tivoli.uim.model;

import java.util.Map;
import java.util.TreeMap;

public class UIMInstancePath extends UIMPath {

    private final UIMClassPath classPath;
    private final Map<String, Object> keys;

    public UIMInstancePath(UIMClassPath classPath, Map<String, Object> keys) {
        super(classPath.getLocation(), classPath.getNamespace());
        this.classPath = classPath;
        this.keys = new TreeMap<>(keys);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof UIMInstancePath && toString().equals(o.toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(classPath.toString());
        String sep = ".";
        for (Map.Entry<String, Object> e : keys.entrySet()) {
            sb.append(sep).append(e.getKey()).append("=\"").append(e.getValue()).append('"');
            sep = ",";
        }
        return sb.toString();
    }
}

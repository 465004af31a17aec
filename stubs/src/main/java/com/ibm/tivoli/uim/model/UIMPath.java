/*
 * Stand-in for the host program's com.ibm.tivoli.uim.model.UIMPath (not available here): where an element of the
 * discovery model lives: a location (the default one is the local model) and a namespace.
 */
package com.ibm.tivoli.uim.model;

public class UIMPath {

    /** The local model. */
    public static final String LOCATION_DEFAULT = "";

    private final String location;
    private final String namespace;

    public UIMPath(String location, String namespace) {
        this.location = location;
        this.namespace = namespace;
    }

    public String getLocation() {
        return location;
    }

    public String getNamespace() {
        return namespace;
    }
}

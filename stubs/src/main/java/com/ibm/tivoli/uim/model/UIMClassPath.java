/*
 * Stand-in for the host program's com.ibm.tivoli.uim.model.UIMClassPath (not available here): the path of a class of
 * the discovery model, "namespace:ClassName".
 */
package com.ibm.tivoli.uim.model;

public class UIMClassPath extends UIMPath {

    private final String className;

    public UIMClassPath(String location, String namespace, String className) {
        super(location, namespace);
        this.className = className;
    }

    public String getClassName() {
        return className;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof UIMClassPath && toString().equals(o.toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    @Override
    public String toString() {
        return getNamespace() + ":" + className;
    }
}

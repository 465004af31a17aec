/*
 * Stand-in for the host program's com.ibm.tivoli.uim.model.UIMClass (not available here): a class of the discovery
 * model, as the host hands it to a provider.
 */
package com.ibm.tivoli.uim.model;

public class UIMClass {

    private final UIMClassPath path;

    public UIMClass(UIMClassPath path) {
        this.path = path;
    }

    public UIMClassPath getClassPath() {
        return path;
    }

    public String getClassName() {
        return path.getClassName();
    }
}

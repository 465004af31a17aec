/*
 * Stand-in for the host's relocation and resiliency (remote restart) API: whether a virtual server can be relocated to a host, and why.
 */
package com.ibm.director.vmc.relocation.client;

public class CompatibilityResult {
    private final boolean compatible;
    private final String message;

    public CompatibilityResult(boolean compatible, String message) {
        this.compatible = compatible;
        this.message = message;
    }

    public boolean getCompatible() {
        return compatible;
    }

    public String getMessage() {
        return message;
    }
}

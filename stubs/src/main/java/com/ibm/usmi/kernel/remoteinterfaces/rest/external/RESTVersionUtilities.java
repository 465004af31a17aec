/*
 * Stand-in for the host's REST kernel helper of the same name: version text to OSGi versions, and
 * the version of the host's REST API that this stand-in host offers.
 */
package com.ibm.usmi.kernel.remoteinterfaces.rest.external;

import org.osgi.framework.Version;

public final class RESTVersionUtilities {

    /** The host API version of the stand-in host. */
    static final String INSTALLED_ISD_VERSION = "6.3.3.1";

    private RESTVersionUtilities() {
    }

    /**
     * The version with its missing parts padded with zeros, e.g. "6.3" gives 6.3.0.0; the fourth
     * part stays text. Malformed text throws IllegalArgumentException.
     */
    public static Version getPaddedVersion(String version) {
        String[] parts = version.trim().split("\\.", 4);
        if (parts.length > 4 || parts[0].isEmpty()) {
            throw new IllegalArgumentException("Bad version: " + version);
        }
        return new Version(Integer.parseInt(parts[0]), parts.length > 1 ? Integer.parseInt(parts[1]) : 0,
                parts.length > 2 ? Integer.parseInt(parts[2]) : 0, parts.length > 3 ? parts[3] : "0");
    }

    /** The host API version the host offers. */
    public static Version getInstalledISDVersion() {
        return getPaddedVersion(INSTALLED_ISD_VERSION);
    }
}

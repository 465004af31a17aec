/*
 * Stand-in for the host image manager's EntitlementValidation (not available here): what the
 * server runs on, for the entitlement rules.
 */
package com.ibm.director.im.common.util;

public final class EntitlementValidation {

    private EntitlementValidation() {
    }

    /** True when the server runs on Linux on System z. */
    public static boolean isDirectorServeronzLinux() {
        return System.getProperty("os.name", "").startsWith("Linux") && System.getProperty("os.arch", "").startsWith("s390");
    }
}

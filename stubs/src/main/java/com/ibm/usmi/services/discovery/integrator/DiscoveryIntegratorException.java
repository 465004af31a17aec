/*
 * Stand-in for the host program's com.ibm.usmi.services.discovery.integrator.DiscoveryIntegratorException
 * (not available here).
 */
package com.ibm.usmi.services.discovery.integrator;

public class DiscoveryIntegratorException extends Exception {

    public DiscoveryIntegratorException(String message) {
        super(message);
    }

    public DiscoveryIntegratorException(String message, Throwable cause) {
        super(message, cause);
    }

    public DiscoveryIntegratorException(Throwable cause) {
        super(cause);
    }
}

/*
 * Stand-in for the host program's com.ibm.usmi.services.discovery.integrator.IDiscoveryIntegratorHandler (not available here).
 */
package com.ibm.usmi.services.discovery.integrator;

public interface IDiscoveryIntegratorHandler {
}

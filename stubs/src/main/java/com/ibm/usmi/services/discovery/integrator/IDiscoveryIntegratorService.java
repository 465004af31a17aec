/*
 * Stand-in for the host program's com.ibm.usmi.services.discovery.integrator.IDiscoveryIntegratorService (not available here).
 */
package com.ibm.usmi.services.discovery.integrator;

public interface IDiscoveryIntegratorService {
}

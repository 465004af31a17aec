/*
 * Stand-in for the host program's com.ibm.usmi.services.discovery.IExtendedDiscoveryService (not available here).
 */
package com.ibm.usmi.services.discovery;

public interface IExtendedDiscoveryService {
}

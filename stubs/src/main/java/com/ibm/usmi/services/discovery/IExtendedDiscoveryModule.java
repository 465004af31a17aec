/*
 * Stand-in for the host program's com.ibm.usmi.services.discovery.IExtendedDiscoveryModule (not available here).
 */
package com.ibm.usmi.services.discovery;

public interface IExtendedDiscoveryModule {
}

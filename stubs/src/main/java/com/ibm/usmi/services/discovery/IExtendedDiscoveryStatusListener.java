/*
 * Stand-in for the host program's com.ibm.usmi.services.discovery.IExtendedDiscoveryStatusListener (not available here).
 */
package com.ibm.usmi.services.discovery;

public interface IExtendedDiscoveryStatusListener {
}

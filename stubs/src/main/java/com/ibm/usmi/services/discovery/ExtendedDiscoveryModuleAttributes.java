/*
 * Stand-in for the host program's com.ibm.usmi.services.discovery.ExtendedDiscoveryModuleAttributes (not available here).
 */
package com.ibm.usmi.services.discovery;

public class ExtendedDiscoveryModuleAttributes {
}

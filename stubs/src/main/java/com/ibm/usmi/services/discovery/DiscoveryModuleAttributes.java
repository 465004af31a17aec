/*
 * Stand-in for the host program's com.ibm.usmi.services.discovery.DiscoveryModuleAttributes (not available here).
 */
package com.ibm.usmi.services.discovery;

public class DiscoveryModuleAttributes {
}

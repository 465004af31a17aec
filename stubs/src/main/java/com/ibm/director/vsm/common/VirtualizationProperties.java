/*
 * Stand-in for the host program's com.ibm.director.vsm.common.VirtualizationProperties (not available here).
 */
package com.ibm.director.vsm.common;

public class VirtualizationProperties {
}

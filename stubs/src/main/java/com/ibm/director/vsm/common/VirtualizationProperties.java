/*
 * Stand-in for the host program's com.ibm.director.vsm.common.VirtualizationProperties (not available
 * here): the categories of a system's extended properties (each a nested parameter list).
 */
package com.ibm.director.vsm.common;

public class VirtualizationProperties {

    /** The id of each nested list of extended properties. */
    public enum Category { PROCESSOR, MEMORY, DISK, NETWORK, DEVICE, ADDINFO, VENDORINFO }
}

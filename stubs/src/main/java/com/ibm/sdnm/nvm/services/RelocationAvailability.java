/*
 * Stand-in for the host's network-virtualization (logical network) service API: whether the logical networks of a virtual server allow its relocation to a host.
 */
package com.ibm.sdnm.nvm.services;

public enum RelocationAvailability {
    OK,
    NOT_AVAILABLE,
    NOT_RECOMMENDED_NETWORK_CONTROL_NOT_INSTALLED,
    NOT_RECOMMENDED_NOT_IN_NETWORK_SYSTEM_POOL
}

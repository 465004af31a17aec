/*
 * Stand-in for the host's ensemble manager HostFinder (host program, not available here): finds
 * the hosts that can join a system pool with a host.
 */
package com.ibm.ensemble.server.core.api;

import java.util.List;

public interface HostFinder {

    /** The hosts in no pool that are compatible with the host of the OID. */
    List<Host> getCompatibleHosts(Long hostOid);
}

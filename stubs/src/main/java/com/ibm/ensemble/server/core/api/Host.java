/*
 * Stand-in for the host's ensemble manager Host (host program, not available here): a member host
 * of an ensemble, by its OID.
 */
package com.ibm.ensemble.server.core.api;

public class Host {

    private final long id;

    public Host(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }
}

/*
 * Stand-in for the host program's com.ibm.sysmgmt.uim.provider.utils.NamedInstanceEnumerator (not available here): an
 * enumerator over an array of instances.
 */
package com.ibm.sysmgmt.uim.provider.utils;

import com.ibm.tivoli.uim.enums.UIMNamedInstanceEnumerator;
import com.ibm.tivoli.uim.model.UIMNamedInstance;

public class NamedInstanceEnumerator implements UIMNamedInstanceEnumerator {

    private final UIMNamedInstance[] instances;
    private int next = 0;

    public NamedInstanceEnumerator(UIMNamedInstance[] instances) {
        this.instances = instances == null ? new UIMNamedInstance[0] : instances;
    }

    @Override
    public synchronized UIMNamedInstance getNextUIMNamedInstance() {
        return next < instances.length ? instances[next++] : null;
    }

    @Override
    public synchronized void close() {
        next = instances.length;
    }
}

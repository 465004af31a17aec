/*
 * Stand-in for the host program's com.ibm.tivoli.uim.enums.UIMNamedInstanceEnumerator (not available here): the
 * instances a provider answers with, one at a time.
 */
package com.ibm.tivoli.uim.enums;

import com.ibm.tivoli.uim.model.UIMNamedInstance;

public interface UIMNamedInstanceEnumerator {

    /** The next instance, or null after the last. */
    UIMNamedInstance getNextUIMNamedInstance();

    void close();
}

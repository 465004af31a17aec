/*
 * Stand-in for the host program's com.ibm.director.vsm.services.impl.Log (not available here): the
 * logger of the virtualization service implementation.
 */
package com.ibm.director.vsm.services.impl;

import java.util.logging.Logger;

public final class Log {

    public static final Logger logger = Logger.getLogger("com.ibm.director.vsm.services.impl");

    private Log() {
    }
}

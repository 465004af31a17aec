package com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.util;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Trace of the HMC command layer: the command lines, the output lines read and the errors met,
 * written to the java.util.logging logger of this class.
 */
public final class Log {

    private static final Logger LOGGER = Logger.getLogger(Log.class.getName());

    private Log() {
    }

    /** Traces a step of the command layer (finest level). */
    public static void logSysOut(String message) {
        LOGGER.finest(message);
    }

    /** Records an error or an unexpected condition (fine level). */
    public static void log(String message) {
        LOGGER.log(Level.FINE, message);
    }

    /** Records a message; a trace message (trace set) goes to the finest level like logSysOut. */
    public static void log(String message, boolean trace) {
        LOGGER.log(trace ? Level.FINEST : Level.FINE, message);
    }
}

/*
 * Stand-in for the host program's first-failure data capture log (not available here): writes the
 * failure, where it was reported and its data to the Java log.
 */
package com.ibm.director.ffdc.util;

import java.util.Arrays;
import java.util.logging.Level;
import java.util.logging.Logger;

public class FfdcLogger {

    private static final Logger LOG = Logger.getLogger("ffdc");

    public static void logp(Throwable error, Object reporter, String className, String methodName, int line, Object[] data) {
        LOG.logp(Level.SEVERE, className, methodName, "FFDC at line " + line + ": " + Arrays.deepToString(data), error);
    }

    public static void debugp(Throwable error, Object reporter, String className, String methodName, int line, Object[] data) {
        LOG.logp(Level.FINE, className, methodName, "FFDC at line " + line + ": " + Arrays.deepToString(data), error);
    }
}

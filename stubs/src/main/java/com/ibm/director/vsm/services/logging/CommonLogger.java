/*
 * Stand-in for the host program's com.ibm.director.vsm.services.logging.CommonLogger (not available
 * here): the component trace logger, a java.util.logging.Logger under the logger it is given.
 */
package com.ibm.director.vsm.services.logging;

import java.util.logging.Level;
import java.util.logging.Logger;

public class CommonLogger extends Logger {

    private final Logger logger;
    private final String component;

    /** A logger under the given one: it takes that logger's level and handlers. */
    public CommonLogger(Logger logger, String component) {
        super(logger.getName(), null);
        setParent(logger);
        this.logger = logger;
        this.component = component;
    }

    public Logger getJavaLogger() {
        return logger;
    }

    public boolean isLogging(Level level) {
        return isLoggable(level);
    }

    /** A message of the component, at INFO unless a level is given. */
    public void logMessage(String msg) {
        log(Level.INFO, "[" + component + "] " + msg);
    }

    public void logMessage(String msg, Level level) {
        log(level, "[" + component + "] " + msg);
    }

    public void logMessage(String msg, Level level, Throwable thrown) {
        log(level, "[" + component + "] " + msg, thrown);
    }

    public void logMessage(String msg, Level level, Object... params) {
        log(level, "[" + component + "] " + msg, params);
    }

    public void logMessage(String msg, long oid, Level level) {
        log(level, "[" + component + "] " + msg + " (OID " + oid + ")");
    }

    public void logMessage(String msg, long oid, Level level, Object[] params) {
        log(level, "[" + component + "] " + msg + " (OID " + oid + ")", params);
    }

    /** Performance traces are on when the logger traces FINE. */
    public boolean isPerfLoggable() {
        return isLoggable(Level.FINE);
    }

    /** Starts a timed step; the key it returns ends the step. */
    public Integer createBeginPerformanceObject(Object parent, String category, String step, String detail) {
        int key = (int) (System.nanoTime() & 0x7fffffff);
        log(Level.FINE, "begin " + category + ": " + step + " " + detail + " key=" + key);
        return key;
    }

    public void createEndPerformanceObject(Integer key, Object parent, String category, String step, String detail) {
        long ms = key == null ? 0 : ((System.nanoTime() & 0x7fffffff) - key) / 1_000_000;
        log(Level.FINE, "end " + category + ": " + step + " " + detail + " after ~" + ms + "ms");
    }

    /**
     * Records a failure for diagnosis: the exception, the object (or class) it arose in, the probe
     * number of the place and the data of the moment.
     */
    public void log(Throwable thrown, Object source, int probe, Object[] data) {
        String where = source instanceof Class ? ((Class<?>) source).getName() : String.valueOf(source);
        log(Level.WARNING, "[" + component + "] " + where + " probe " + probe + ": " + java.util.Arrays.toString(data), thrown);
    }

    public void dumpFlightRecorder(Object filter, Level level) {
        log(level, "[" + component + "] trace dump requested");
    }
}
